package com.zalratec.astrology.misc;

import com.google.gson.Gson;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.HouseCusps;
import com.zalratec.astrology.model.FestivalResponse3;
import com.zalratec.astrology.model.LagnaPeriod;
import com.zalratec.astrology.model.SunriseLagna;
import com.zalratec.astrology.util.AstroUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The lagna table of one day at one place: the rising sign at sunrise and the time each of the
 * next twelve signs takes over, computed with com.zalratec.astro.HouseCusps. Times are "HH:mm:ss"
 * counted from the day's midnight, so hours from 24 up fall on the next day.
 */
public final class PanchangCalculator {

    private static final String[] NATURES = {"Movable", "Fixed", "Dual"};

    private final Date date;
    private final int language;
    private final GeoLocation location;

    /**
     * latitude, longitude and the zone offset in hours are text, as a Place holds them; text that
     * is not a number stands for New Delhi, as in PanchangBuilder.
     */
    public PanchangCalculator(Date date, String languageCode, String latitude, String longitude, String timeZone) {
        this.date = date;
        this.language = Language.fromCode(languageCode);
        GeoLocation place;
        try {
            place = new GeoLocation(Double.parseDouble(latitude), Double.parseDouble(longitude),
                    Double.parseDouble(timeZone));
        } catch (NumberFormatException | NullPointerException e) {
            place = new GeoLocation(28.6139, 77.2090, 5.5);
        }
        this.location = place;
    }

    /** The lagna at sunrise and the day's lagna periods, in the shape of the lagna table reply. */
    public FestivalResponse3 calculate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        double julianDay = com.zalratec.astro.PanchangCalculator.julianDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        double sunrise = com.zalratec.astro.PanchangCalculator.computeSunrise(julianDay, location);
        double[] entry = HouseCusps.getSignEntry(julianDay, location);
        double[] crossings = HouseCusps.getSignBoundaries(julianDay, location);
        FestivalResponse3 response = new FestivalResponse3();
        response.festivalHeader = new SunriseLagna();
        response.festivalHeader.sunrise = AstroUtil.formatDegrees(sunrise);
        response.festivalHeader.lagnaValue = String.valueOf((int) entry[0]);
        String[] degrees = AstroUtil.formatDegrees(entry[2] % 30.0).split(":");
        response.festivalHeader.lagnaDeg = degrees[0];
        response.festivalHeader.lagnaMin = degrees[1];
        response.festivalHeader.lagnaSec = degrees[2];
        // crossings holds {sign, hour at which that sign sets} for twelve signs from sunrise on.
        response.festivalEntries = new ArrayList<>();
        double start = sunrise;
        for (int i = 0; i < crossings.length; i += 2) {
            int sign = (int) crossings[i];
            LagnaPeriod period = new LagnaPeriod();
            period.lagnaName = AstroUtil.getNameLookup(language).getMoonSignName(sign);
            period.lagnaStart = AstroUtil.formatDegrees(start);
            period.lagnaEnd = AstroUtil.formatDegrees(crossings[i + 1]);
            period.lagnaNatureNum = String.valueOf((sign - 1) % 3 + 1);
            period.lagnaNature = NATURES[(sign - 1) % 3];
            response.festivalEntries.add(period);
            start = crossings[i + 1];
        }
        return response;
    }

    /** The result as the JSON text of the lagna table reply, after the given prefix. */
    public static String toText(FestivalResponse3 result, String prefix) {
        return prefix + new Gson().toJson(result);
    }
}
