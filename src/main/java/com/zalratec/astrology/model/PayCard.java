/*
 * Holds one payment card entry, a single string that Gson reads from the cardsList key.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for payment cards
 */

public final class PayCard implements Serializable {
    @Expose
    @SerializedName("cardsList")
    public String cardsList;
}
