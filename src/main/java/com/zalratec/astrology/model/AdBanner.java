/*
 * Gson-mapped banner settings: a list of banner items, a show flag and a slot, with the flag and
 * slot kept as strings.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AdBanner implements Serializable {


    @Expose
    @SerializedName("ImageObj")
    public List<BannerItem> imageList = null;

    @Expose
    @SerializedName("IsShowBanner")
    public String isShowBanner;

    @Expose
    @SerializedName("slot")
    public String slot;

}
