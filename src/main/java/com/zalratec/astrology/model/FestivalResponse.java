/*
 * Gson wrapper reading the "festivalapidata" array into a list of Festival objects; the list stays
 * null when the key is absent.
 */
package com.zalratec.astrology.model;

import java.util.List;

public class FestivalResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("festivalapidata")
    public List<Festival> festivals = null;


}
