package com.zalratec.astrology.misc;

import android.graphics.drawable.Drawable;

/**
 * the listItem class which contains title , icon and index
 */

public final class ListItem {
    public String title;
    public Drawable icon;
    /**
     * The constructor always overwrites this default.
     */
    public int index = 0;
    // whether this item is selected
    public boolean selected;

    public ListItem(String title, Drawable icon, int index) {
        this.title = title;
        this.icon = icon;
        this.index = index;
        // New items always start unselected.
        this.selected = false;
    }
}
