/*
 * Holds one video entry as Gson reads it: its id, title, description, image, thumbnail and video
 * links, and a featured flag kept as a string.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class is used to store video details .
 */
public final class VideoItem implements Serializable {
    @SerializedName("Videoid")
    public String videoId;

    @SerializedName("Title")
    public String title;

    @SerializedName("Isfeatured")
    public String isFeatured;

    @SerializedName("Description")
    public String description;

    @SerializedName("ImageURL")
    public String imageUrl;

    @SerializedName("ThumbnailImageURL")
    public String thumbnailImageUrl;

    @SerializedName("VideoURL")
    public String videoUrl;

    /**
     * Has no SerializedName, so Gson matches it to a key named position; it stays 0 when that key
     * is absent.
     */
    public int position = 0;
}
