package com.zalralor.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One sign's horoscope for a period, as an item of the horoscope feed: the sign, the date the
 * period starts ("EEE, dd MMM yyyy HH:mm:ss"), the text (HTML), the lucky number, and the
 * sections (a title and a text each) that some periods carry.
 */
public final class GenericHoroscopePrediction {
    public String sign = "";
    public String date = "";
    public String prediction = "";
    public String luckyNumber = "";
    public final List<String> sectionTitles = new ArrayList<>();
    public final List<String> sectionTexts = new ArrayList<>();

    public String getDate() {
        return date;
    }
}
