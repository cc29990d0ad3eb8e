/*
 * Holds the list of payment cards that Gson reads from the payOptions key.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model class for payment options
 */

public class PayOptions implements Serializable {
    /**
     * Starts as an empty list, so it is not null when the key is absent.
     */
    @Expose
    @SerializedName("payOptions")
    public List<PayCard> payOptions = new ArrayList<>();
}
