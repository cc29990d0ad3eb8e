package com.zalratec.astrology.misc;

import android.content.Context;

/**
 * The HoroscopeService job's loader when the daily horoscope is turned off
 * (AppConstants.dailyHoroscopeKey false): the sign's horoscope of the week, posted as the daily
 * one is.
 */
public class AlternateHoroscopeLoader extends DailyHoroscopeLoader {

    public AlternateHoroscopeLoader(Context context, String zodiacSignName) {
        super(context, zodiacSignName, "weekly");
    }
}
