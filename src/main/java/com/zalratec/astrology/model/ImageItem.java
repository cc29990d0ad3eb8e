package com.zalratec.astrology.model;

import android.graphics.Bitmap;

/**
 * A class to store an image with its name
 */

public final class ImageItem {
    /**
     * Bitmap is held directly, and this class does not implement Serializable.
     */
    public String name;
    public Bitmap bitmap;
}
