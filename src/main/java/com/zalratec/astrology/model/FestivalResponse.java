package com.zalratec.astrology.model;

import java.util.List;

public class FestivalResponse {

    /**
     * Starts as null, not empty, so check before iterating.
     */
    @com.google.a.a.a_2
    @com.google.a.a.c_2(a = "festivalapidata")
    public List<Festival> festivals = null;


}
