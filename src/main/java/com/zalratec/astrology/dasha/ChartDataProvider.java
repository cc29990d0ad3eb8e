package com.zalratec.astrology.dasha;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zalratec.astrology.exception.CalculationException;
import com.zalratec.astrology.exception.ChartDataException;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.ChartData;
import com.zalratec.astrology.model.ChartXmlLoader;
import com.zalratec.astrology.model.HoroDatabaseHelper;
import com.zalratec.astrology.model.PlanetData;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.model.WeightedIndex;
import com.zalratec.astrology.util.AppSession;

import java.util.ArrayList;

/**
 * What the kundli screens read of a chart (ChartBuilder puts it in AppSession: planetChart, an
 * AppSettings of sidereal longitudes, and kpData, a PlanetData with the house cusps), the
 * Vimshottari dasha, and the birth profiles kept on this device (tblHoroPersonalInfo).
 * Longitude arrays run Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn, Rahu, Ketu, Uranus,
 * Neptune, Pluto, lagna; signs are numbered 1 (Aries) to 12 (Pisces).
 */
public class ChartDataProvider {

    public ChartDataProvider() {
    }

    /** The mahadashas from the birth: nine periods, each with its lord and the year it ends. */
    public static WeightedIndex[] calculate(double decimalDate, AppSettings settings) throws CalculationException {
        try {
            return new DashaCalculator(decimalDate, 0).build(settings);
        } catch (Exception e) {
            throw new CalculationException("Dasha not calculated", e);
        }
    }

    /** The nine sub-periods of periods[index], the first starting where that period starts. */
    public static WeightedIndex[] calculate(double decimalDate, double latitude, int index, WeightedIndex[] periods) throws CalculationException {
        try {
            return new DashaCalculator().buildFrom(index, periods);
        } catch (Exception e) {
            throw new CalculationException("Dasha not calculated", e);
        }
    }

    /** The nine sub-periods of periods[index], the first starting at start. */
    public static WeightedIndex[] calculate(double decimalDate, double latitude, int index, WeightedIndex[] periods, double start) throws CalculationException {
        try {
            return new DashaCalculator().buildWith(index, periods, start);
        } catch (Exception e) {
            throw new CalculationException("Dasha not calculated", e);
        }
    }

    /** The thirteen longitudes of the chart. */
    public static double[] getPlanetDegrees(AppSettings chart) {
        return new double[]{chart.sunLongitude, chart.moonLongitude, chart.marsLongitude, chart.mercuryLongitude,
                chart.jupiterLongitude, chart.venusLongitude, chart.saturnLongitude, chart.rahuLongitude,
                chart.ketuLongitude, chart.uranusLongitude, chart.neptuneLongitude, chart.plutoLongitude,
                chart.lagnaLongitude};
    }

    /** The sign of each of the thirteen, 1 to 12. */
    public static int[] getPlanetSigns(AppSettings chart) {
        double[] degrees = getPlanetDegrees(chart);
        int[] signs = new int[degrees.length];
        for (int i = 0; i < degrees.length; i++) {
            signs[i] = signOf(degrees[i]);
        }
        return signs;
    }

    /**
     * The bhava chalit chart: each body in the sign as many signs from the lagna's as its bhava
     * (between two bhava starts of the chart's cusps, kpData) is from the first; the lagna keeps
     * its sign.
     */
    public static int[] getHouseSigns(AppSettings chart) {
        double[] degrees = getPlanetDegrees(chart);
        double[] starts = getBhavaStartDegrees(AppSession.getInstance().kpData, chart);
        int lagnaSign = signOf(chart.lagnaLongitude);
        int[] signs = new int[degrees.length];
        for (int i = 0; i < degrees.length - 1; i++) {
            int bhava = 0;
            for (int h = 0; h < 12; h++) {
                double span = starts[(h + 1) % 12] - starts[h];
                if (span <= 0) {
                    span += 360;
                }
                double offset = degrees[i] - starts[h];
                if (offset < 0) {
                    offset += 360;
                }
                if (offset < span) {
                    bhava = h;
                    break;
                }
            }
            signs[i] = (lagnaSign - 1 + bhava) % 12 + 1;
        }
        signs[degrees.length - 1] = lagnaSign;
        return signs;
    }

    /** The chart's bodies filed by sign and by house from the lagna (HouseBuilder). */
    public static ChartData getChartData(AppSettings chart) {
        return new HouseBuilder().build(chart);
    }

    /**
     * The middle of each of the twelve bhavas: the ascendant and the midheaven of the cusps, moved
     * to the chart's ayanamsa, and the quadrants between them in thirds.
     */
    public static double[] getBhavaMidDegrees(PlanetData cusps, AppSettings chart) {
        return HouseBuilder.computeCusps(cusps, chart);
    }

    /** Where each bhava starts: half-way from the middle of the one before to its own middle. */
    public static double[] getBhavaStartDegrees(PlanetData cusps, AppSettings chart) {
        double[] mid = getBhavaMidDegrees(cusps, chart);
        double[] start = new double[12];
        for (int i = 0; i < 12; i++) {
            double previous = mid[(i + 11) % 12];
            double span = mid[i] - previous;
            if (span < 0) {
                span += 360;
            }
            start[i] = (previous + span / 2) % 360;
        }
        return start;
    }

    /**
     * The sign of each of the thirteen in the divisional chart D-division (2, 3, 4, 7, 9, 10, 12,
     * 16, 20, 24, 27, 30, 40, 45, 60); any other division gives the birth chart's signs.
     */
    public static int[] getVarChartSigns(AppSettings chart, int division) {
        double[] degrees = getPlanetDegrees(chart);
        int[] signs = new int[degrees.length];
        for (int i = 0; i < degrees.length; i++) {
            signs[i] = vargaSign(degrees[i], division);
        }
        return signs;
    }

    public int getLagnaRashi(PlanetData chart) {
        return signOf(chart.lagna);
    }

    public double getLagnaDegree(PlanetData chart) {
        return chart.lagna % 30;
    }

    static int signOf(double degree) {
        double d = degree % 360;
        if (d < 0) {
            d += 360;
        }
        return (int) (d / 30) % 12 + 1;
    }

    private static int vargaSign(double degree, int division) {
        int sign = signOf(degree) - 1;
        double inSign = ((degree % 30) + 30) % 30;
        boolean odd = sign % 2 == 0;
        int part;
        int start;
        switch (division) {
            case 2:
                // Hora: the first half of an odd sign is Leo's, of an even sign Cancer's.
                return (inSign < 15) == odd ? 5 : 4;
            case 3:
                part = (int) (inSign / 10);
                start = sign + 4 * part;
                break;
            case 4:
                part = (int) (inSign / 7.5);
                start = sign + 3 * part;
                break;
            case 7:
                part = (int) (inSign * 7 / 30);
                start = (odd ? sign : sign + 6) + part;
                break;
            case 9:
                // Navamsa: from the movable sign of the sign's element.
                part = (int) (inSign * 9 / 30);
                start = (sign % 4) * 9 + part;
                break;
            case 10:
                part = (int) (inSign / 3);
                start = (odd ? sign : sign + 8) + part;
                break;
            case 12:
                part = (int) (inSign / 2.5);
                start = sign + part;
                break;
            case 16:
                part = (int) (inSign * 16 / 30);
                start = (sign % 3) * 4 + part;
                break;
            case 20:
                part = (int) (inSign * 20 / 30);
                start = new int[]{0, 8, 4}[sign % 3] + part;
                break;
            case 24:
                part = (int) (inSign * 24 / 30);
                start = (odd ? 4 : 3) + part;
                break;
            case 27:
                part = (int) (inSign * 27 / 30);
                start = (sign % 4) * 3 + part;
                break;
            case 30:
                // Trimshamsa: unequal parts ruled by Mars, Saturn, Jupiter, Mercury, Venus.
                if (odd) {
                    return inSign < 5 ? 1 : inSign < 10 ? 11 : inSign < 18 ? 9 : inSign < 25 ? 3 : 7;
                }
                return inSign < 5 ? 2 : inSign < 12 ? 6 : inSign < 20 ? 12 : inSign < 25 ? 10 : 8;
            case 40:
                part = (int) (inSign * 40 / 30);
                start = (odd ? 0 : 6) + part;
                break;
            case 45:
                part = (int) (inSign * 45 / 30);
                start = (sign % 3) * 4 + part;
                break;
            case 60:
                part = (int) (inSign * 2);
                start = sign + part;
                break;
            default:
                return sign + 1;
        }
        return start % 12 + 1;
    }

    // ------------------------------------------------------------------------------------------
    // Birth profiles kept on this device

    /** Up to count kept profiles from the offset start, in the order they were kept. */
    public ArrayList<UserProfile2> getProfiles(Context context, int start, int count) {
        ArrayList<UserProfile2> profiles = new ArrayList<>();
        HoroDatabaseHelper helper = new HoroDatabaseHelper(context);
        Cursor cursor = helper.getReadableDatabase().rawQuery("select Profile from " + HoroDatabaseHelper.TABLE
                + " order by _id limit " + count + " offset " + start, null);
        try {
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                profiles.add(gson.fromJson(cursor.getString(0), UserProfile2.class));
            }
        } finally {
            cursor.close();
            helper.close();
        }
        return profiles;
    }

    /**
     * Keeps a profile on this device, in place of the one kept with the same chart id or time
     * stamp. A new profile gets the time it is first kept as its time stamp, which is returned.
     */
    public long saveChart(Context context, UserProfile2 profile) {
        if (profile.timestamp == -1) {
            profile.timestamp = System.currentTimeMillis();
        }
        new HoroDatabaseHelper(context).insertProfile(profile);
        return profile.timestamp;
    }

    /** Deletes a kept profile: by its time stamp when fromMobile, else by its online chart id. */
    public void deleteChart(Context context, UserProfile2 profile, boolean fromMobile) {
        HoroDatabaseHelper helper = new HoroDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (fromMobile) {
            db.delete(HoroDatabaseHelper.TABLE, "Timestamp = ?", new String[]{String.valueOf(profile.timestamp)});
        } else {
            db.delete(HoroDatabaseHelper.TABLE, "ChartId = ?", new String[]{profile.remark});
        }
        helper.close();
    }

    /** Keeps the profile again after the server gave it its chart id (remark). */
    public static void persistProfile(Activity activity, UserProfile2 profile) {
        new ChartDataProvider().saveChart(activity, profile);
    }

    /**
     * Asks the server for the user's charts whose name holds the text; the answer goes to the
     * screen given as context (ChartXmlLoader).
     */
    public void searchChart(Context context, String name, String userId, String password, String key, String isApi) throws ChartDataException {
        try {
            new ChartXmlLoader().fetchCharts(context, name, userId, password, key, isApi);
        } catch (Exception e) {
            throw new ChartDataException("Charts not searched", e);
        }
    }

    // ------------------------------------------------------------------------------------------
    // The device, language and chart style a signed-in user works with. The code sends them to
    // no server it names, so they are kept here, per user, for this device.

    public static void registerDevice(Activity activity, String deviceId, int language, String userId) {
        keepUserSetting(activity, userId, "DeviceId", deviceId);
        keepUserSetting(activity, userId, "Language", String.valueOf(language));
    }

    public void saveChartData(Context context, String deviceId, int language, String userId) {
        keepUserSetting(context, userId, "DeviceId", deviceId);
        keepUserSetting(context, userId, "Language", String.valueOf(language));
    }

    public void syncChartSettings(Context context, String chartStyle, int language, String userId) {
        keepUserSetting(context, userId, "ChartStyle", chartStyle);
        keepUserSetting(context, userId, "Language", String.valueOf(language));
    }

    public void getLeaf(Context context, String languageCode, int language, String userId) {
        keepUserSetting(context, userId, "Language", String.valueOf(language));
    }

    private static void keepUserSetting(Context context, String userId, String name, String value) {
        context.getSharedPreferences("ChartUserSettings", Context.MODE_PRIVATE).edit()
                .putString(userId + "_" + name, value).apply();
    }
}
