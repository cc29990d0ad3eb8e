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

    // The rest is the panchang of a birth moment (ChartBuilder).
    // the weekday's lord, Sun for Sunday ... Saturn for Saturday, from sunrise to sunrise
    public String vaara = "";

    // karan of the moment
    public String karan = "";

    // the civil weekday's name and its number, 1 for Sunday to 7 for Saturday
    public String dayLabel = "";
    public int dayIndex = 0;

    // the weekday from sunrise to sunrise, 0 for Monday to 6 for Sunday
    public int nakshatraIndex = 0;

    // when the tithi of the moment began and ends, "dd.MM.yyyy HH:mm"
    public String startDate = "";
    public String endDate = "";

}
