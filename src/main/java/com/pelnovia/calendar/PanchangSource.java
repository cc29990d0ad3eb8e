package com.pelnovia.calendar;

/**
 * Fixed names and times, supplied by PanchangCalendar.
 */
public interface PanchangSource {
    String getMoonsetTime();

    String getPurnimaName();

    String getVyaghataName();

    String getVisitName();

    String getMerName();

    String getShuklaName();

    String getSunriseTime();
}
