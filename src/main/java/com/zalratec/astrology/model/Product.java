/*
 * Holds a product's id, category id and its prices in dollars and rupees, all as strings read by
 * Gson.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO for storing the product details like productId, price, etc.
 */
public final class Product implements Serializable {

    @Expose
    @SerializedName("P_Id")
    public String productId;
    @Expose
    @SerializedName("P_CatId")
    public String categoryId;
    /**
     * The key is spelled P_PriceInDoller and must match the data as it stands.
     */
    @Expose
    @SerializedName("P_PriceInDoller")
    public String priceInDollar;
    @Expose
    @SerializedName("P_PriceInRs")
    public String priceInRupees;
}
