package com.zalratec.astrology.model;

import com.zalratec.astrology.model.PanchangData;

/**
 * Most fields start with non-empty defaults, so an unfilled instance still shows those texts. Only
 * summary, rashi and nakshatraPada start empty.
 */
public final class PanchangDetails extends PanchangData {

    public String summary = "";

    // paksha in english
    public String paksha = "Sukla";

    // weekday in english
    private String weekday = "Sunday";

    // Tithi in english
    public String tithi = "Chaturthi";

    // Nakshatra in english
    private String nakshatra = "Mriga(2)";

    // Yoga in english
    public String yoga = "Sukarma";

    // Karana in english
    public String karana = "Vanij";

    // Time in english(10:30 a.m to 00:14 p.m)
    private String nakshatraTime = "10:30 a.m to 00:14 p.m";

    // rashi in english
    public String rashi = "";

    // pada in english
    public String nakshatraPada = "";

    // startHour
    public int startHour = 0;

    // startMinute
    public int startMinute = 0;

}
