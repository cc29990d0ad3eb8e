package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * The panchang of one day at one place, as misc.PanchangBuilder computes it. Times are text in
 * "HH:mm:ss" form counted from the day's midnight, so hours from 24 up fall on the next day. Where
 * an element changes during the day, its names and end times are lists joined with ",\n", entry
 * for entry.
 */
public class PanchangData implements Serializable {
    /** True when the place's own coordinates were used, false for the New Delhi fallback. */
    public boolean useCoordinates;
    /** Sunrise and sunset in clock hours. */
    public double sunrise;
    public double sunset;
    public String sunRise;
    public String sunSet;
    public String moonrise;
    public String moonset;
    public String dayDuration;
    public String weekday;
    public String paksha;
    public String ritu;
    public String dishaShool;
    public String amantMonth;
    public String purnimantMonth;
    public String shakaSamvat;
    public String shakaSamvatName;
    public String vikramSamvat;
    public String kaliSamvat;

    /** Pairs of tithi number and end time: {n0, t0, n1, t1, ...}. */
    public double[] tithiTimes;
    public String tithi1;
    public String tithi;
    public String tithiTime;
    public String nakshatra1;
    public String nakshatra;
    public String nakshatraTime;
    public String karana1;
    public String karana;
    public String karanaTime;
    public String yoga1;
    public String yoga;
    public String yogaTime;
    public String moonSign1;
    public String moonSign;
    /** When the moon changes sign this day, the time it does; null otherwise. */
    public String chandraBalaEnd;
    public String chandraBala;
    public String taraBala;
    public String taraBalaEnd;

    public String muhurtaPeriod;
    public String abhijitStart;
    public String abhijitEnd;
    public String auspiciousPeriod;
    /** One or two periods, starts joined with "\n" and ends with ",\n". */
    public String dustMuhuratStart;
    public String dustMuhuratEnd;
    public String firstPeriod;
    public String kulikaStart;
    public String kulikaEnd;
    public String secondPeriod;
    public String kantakaStart;
    public String kantakaEnd;
    public String thirdPeriod;
    public String kalavelaStart;
    public String kalavelaEnd;
    public String fourthPeriod;
    public String yamghantaStart;
    public String yamghantaEnd;
    public String fifthPeriod;
    public String rahuKaalStart;
    public String rahuKaalEnd;
    public String sixthPeriod;
    public String gulikaStart;
    public String gulikaEnd;
    public String seventhPeriod;
    public String yamagandaStart;
    public String yamagandaEnd;

    public String getTithi() {
        return tithi;
    }

    public String getTithiEndTime() {
        return tithiTime;
    }

    public double[] getTithiNumbers() {
        return tithiTimes;
    }

    public String getNakshatra() {
        return nakshatra;
    }

    public String getNakshatraEndTime() {
        return nakshatraTime;
    }

    public String getKaran() {
        return karana;
    }

    public String getKaranEndTime() {
        return karanaTime;
    }

    public String getYoga() {
        return yoga;
    }

    public String getPaksha() {
        return paksha;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getLunarMonth() {
        return amantMonth;
    }

    public String getMonthName() {
        return purnimantMonth;
    }

    public String getShakaSamvat() {
        return shakaSamvat;
    }

    public String getVikramSamvat() {
        return vikramSamvat;
    }

    public String getKaliSamvat() {
        return kaliSamvat;
    }

    public String getDayDuration() {
        return dayDuration;
    }
}
