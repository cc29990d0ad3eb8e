/*
 * Holds one astrologer's record as Gson reads it from JSON, with each field bound by
 * @SerializedName to a capitalised key such as "AstrologerID".
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Astrologer2 implements Serializable {
    @Expose
    @SerializedName("AstrologerID")
    public Integer astrologerId;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("ImageURL")
    public String imageUrl;
    @Expose
    @SerializedName("Description")
    public String description;
    @Expose
    @SerializedName("FocusAreas")
    public String focusAreas;
    @Expose
    @SerializedName("Experience")
    public String experience;
    @Expose
    @SerializedName("UrlText")
    public String urlText;

}
