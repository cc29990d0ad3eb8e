/*
 * Maps one product from JSON through Gson, mostly as strings: ids, names, prices in two
 * currencies, stock, images, links and order details. Identity rests on productId alone: equals
 * compares it ignoring case and hashCode folds case the same way, so the object works as a key in
 * hash collections and list lookups. Every other field is ignored for equality, and a null
 * productId makes both methods throw.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Product2 implements Serializable {

    @Expose
    @SerializedName("P_Id")
    public String productId;

    @Expose
    @SerializedName("P_Name")
    public String productName;

    @Expose
    @SerializedName("P_SmallDesc")
    public String smallDesc;

    @Expose
    @SerializedName("P_PriceInRs")
    public String priceInRs;

    @Expose
    @SerializedName("P_OriginalPriceInRs")
    public String originalPriceInRs;

    @Expose
    @SerializedName("P_PriceInDoller")
    public String priceInDollar;

    @Expose
    @SerializedName("P_OriginalPriceInDollar")
    public String originalPriceInDollar;

    @Expose
    @SerializedName("P_OutOfStock")
    public String outOfStock;

    @Expose
    @SerializedName("P_ParentId")
    public String parentId;

    @Expose
    @SerializedName("P_ImgUrl")
    public String imageUrl;

    @Expose
    @SerializedName("P_SavePercentOfRs")
    public String savePercentOfRs;

    @Expose
    @SerializedName("P_SaveAmountInRs")
    public String saveAmountInRs;

    @Expose
    @SerializedName("P_SaveAmountInDollar")
    public String saveAmountInDollar;

    @Expose
    @SerializedName("haschild")
    public String hasChild;

    /**
     * Defaults to "true" and showProfileScreen to "0"; Gson runs the no-argument constructor, so
     * these hold whenever the key is absent.
     */
    @Expose
    @SerializedName("IsDefault")
    public String isDefault="true";

    @Expose
    @SerializedName("P_IsShowProfileScreen")
    public String showProfileScreen="0";

    @Expose
    @SerializedName("P_url_text")
    public String urlText;

    @Expose
    @SerializedName("P_VirtualName")
    public String virtualName;

    @Expose
    @SerializedName("P_Deep_Link_Url")
    public String deepLinkUrl;

    @Expose
    @SerializedName("P_LargeImgUrl")
    public String largeImageUrl;

    @Expose
    @SerializedName("largeImage")
    public ArrayList<String> largeImages;

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("key")
    public String key;

    @Expose
    @SerializedName("P_CatId")
    public String catId;

    public String note;

    @Expose
    @SerializedName("P_Status")
    public String status;

    @Expose
    @SerializedName("D_Date")
    public String date;

    @Expose
    @SerializedName("O_Date")
    public String orderDate;

    @Expose
    @SerializedName("O_Id")
    public String orderId;

    @Expose
    @SerializedName("MessageOfCloudPlan1")
    public String messageCloudPlan1;

    @Expose
    @SerializedName("MessageOfCloudPlan2")
    public String messageCloudPlan2;

    public Product2() {
    }

    /**
     * Sets only productId, which is all that equals and hashCode read.
     */
    public Product2(String productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object inputObject) {
        if (inputObject == null)
            return false;
        if (!(inputObject instanceof Product2))
            return false;
        Product2 productObj = (Product2) inputObject;
        // Throws NullPointerException when this productId is null; a null productId on the other
        // object just gives false.
        if (!productId.equalsIgnoreCase(productObj.productId))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        // Steps by code point, so a surrogate pair counts as one character.
        for (int i = 0; i < productId.length(); ) {
            int cp = productId.codePointAt(i);
            // Upper then lower case folds both ways, so ids equal under equalsIgnoreCase hash
            // alike; "Ab" and "aB" both give 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }
}
