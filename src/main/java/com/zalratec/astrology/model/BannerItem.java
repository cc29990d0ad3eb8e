/*
 * Gson model for one banner: the image URL read from "imgurl" and the deep link URL it opens.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

public final class BannerItem implements Serializable{

    @com.google.gson.annotations.SerializedName("imgurl")
    public String imageUrl;

    @com.google.gson.annotations.SerializedName("deepLinkUrl")
    public String deepLinkUrl;

}
