package com.zalratec.astrology.model;

public final class FestivalItem     {

    /**
     * The annotated name festival_name_1 differs from the field name festivalName1.
     */
    @com.google.a.a.a_2
    @com.google.a.a.c_2(a = "festival_name_1")
   public String festivalName1;
}
