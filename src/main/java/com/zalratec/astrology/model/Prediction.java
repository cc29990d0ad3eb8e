/*
 * Gson target for a prediction split into seven text sections, six life areas plus a remedy, each
 * read from a capitalised JSON key.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Prediction {

    /**
     * Any key missing from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("Health")
    public String health;

    @Expose
    @SerializedName("Wealth")
    public String wealth;

    @Expose
    @SerializedName("Family")
    public String family;

    @Expose
    @SerializedName("LoveMatters")
    public String loveMatters;

    @Expose
    @SerializedName("Occupation")
    public String occupation;

    @Expose
    @SerializedName("MarriedLife")
    public String marriedLife;

    @Expose
    @SerializedName("Remedy")
    public String remedy;
}
