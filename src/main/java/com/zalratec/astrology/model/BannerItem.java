package com.zalratec.astrology.model;

import java.io.Serializable;

public final class BannerItem implements Serializable{

    /**
     * The annotated name imgurl differs from the field name imageUrl.
     */
    @com.google.a.a.c_2(a = "imgurl")
    public String imageUrl;

    @com.google.a.a.c_2(a = "deepLinkUrl")
    public String deepLinkUrl;

}
