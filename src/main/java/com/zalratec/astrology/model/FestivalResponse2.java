/*
 * Wraps the two festival lists that one response carries, each parsed by Gson into Festival2
 * items.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class to store lists of festival data.
 */

public class FestivalResponse2 implements Serializable {
    /**
     * Either list stays null when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("festivalapidata")
    public ArrayList<Festival2> festivalApiData;
    @Expose
    @SerializedName("indiancalendarapi")
    public ArrayList<Festival2> indianCalendarApi;
}
