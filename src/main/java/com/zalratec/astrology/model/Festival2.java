/*
 * Holds one festival as Gson reads it from JSON: its name, date, page and image links, page views
 * and content as strings, plus a list of Muhurat entries.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model class to store festivals.
 */

public final class Festival2 implements Serializable {
    @Expose
    @SerializedName("festival_name")
    public String festivalName;
    @Expose
    @SerializedName("festival_date")
    public String festivalDate;
    @Expose
    @SerializedName("festival_url")
    public String festivalUrl;
    @Expose
    @SerializedName("festival_image_url")
    public String festivalImageUrl;
    @Expose
    @SerializedName("festival_page_view")
    public String festivalPageView;
    /**
     * The key is spelled festival_contant, and it has to match the data exactly for this field to
     * fill.
     */
    @Expose
    @SerializedName("festival_contant")
    public String festivalContent;
    /**
     * Has no initial list, so it stays null when the key is absent.
     */
    @Expose
    @SerializedName("festival_muhurat")
    public List<Muhurat> festivalMuhurat;
}
