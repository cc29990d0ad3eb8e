/*
 * Holds one astrologer's name, image link and field of expertise, read by Gson from the JSON keys
 * given in SerializedName.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO containing details of an Astrologer
 */
public final class Astrologer implements Serializable {
    /**
     * Expose matters only when Gson is built to skip fields that lack it.
     */
    @Expose
    @SerializedName("AstrologerName")
    public String astrologerName;
    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;
    @Expose
    @SerializedName("ExpertIn")
    public String expertIn;
}
