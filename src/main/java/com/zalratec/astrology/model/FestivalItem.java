/*
 * Gson model for one festival, read from the "festival_name_1" key.
 */
package com.zalratec.astrology.model;

public final class FestivalItem     {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("festival_name_1")
   public String festivalName1;
}
