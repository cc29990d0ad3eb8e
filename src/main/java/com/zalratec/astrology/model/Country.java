/*
 * Holds a country's name, read by Gson from the Cn_Name key.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.SerializedName;

public final class Country {

    @SerializedName("Cn_Name")
    public String countryName;
}
