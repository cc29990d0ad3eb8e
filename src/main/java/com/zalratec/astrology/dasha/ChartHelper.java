/*
 * Static helpers reshape a PlanetData record and a PlanetTexts record into the forms other code
 * consumes: fixed-order double arrays, two-column string tables, a per-house index, and the
 * GeoLocation and ChartInfo summaries. Each table cell and summary field comes from passing one
 * stored angle to an AppUtils helper. That helper is either a formatter or an index function whose
 * result selects an entry from a caller-supplied name array, so those arrays must be long enough
 * for whatever index AppUtils returns. The class keeps no state and its methods are independent of
 * one another. Any exception, including an out-of-range array index, reaches the caller unchanged.
 */
package com.zalratec.astrology.dasha;

import com.zalratec.astrology.model.ChartInfo;
import com.zalratec.astrology.model.GeoLocation;
import com.zalratec.astrology.model.HouseContents;
import com.zalratec.astrology.model.PlanetData;
import com.zalratec.astrology.model.PlanetTexts;
import com.zalratec.astrology.util.AppUtils;

/**
 * Turns chart data into value arrays, display tables and summary objects.
 */
public final class ChartHelper
{
    /**
     * Copies house1 through house12 into a new twelve-element array, so index k holds house k+1;
     * getHouseLongitudes below does the same for the nine fields sun through ketu.
     */
    public static double[] getPlanetLongitudes(PlanetData planet)
    {
        double[] dd = {
                planet.house1, planet.house2, planet.house3, planet.house4, planet.house5, planet.house6, planet.house7,
                planet.house8, planet.house9, planet.house10, planet.house11, planet.house12
        };
        return dd;
    }

    /**
     * Builds a nine-element array in the fixed order sun, moon, mars, mercury, jupiter, venus,
     * saturn, rahu, ketu; uranus, neptune and pluto are left out, unlike in buildDetailTable.
     */
    public static double[] getHouseLongitudes(PlanetData planetData) {
        double[] dd = {
                planetData.sun, planetData.moon, planetData.mars,
                planetData.mercury, planetData.jupiter, planetData.venus,
                planetData.saturn, planetData.rahu, planetData.ketu
        };
        return dd;
    }

    /**
     * Returns the nine text fields as a new array in field order, with index k holding textk.
     */
    public static String[] toStringArray(PlanetTexts planetTexts) {
        try
        {
            String[] arr_string = new String[9];
            int i = 0;
            while(i < 9)
            {
                arr_string[i] = new String();
                ++i;
            }
            // Every slot is overwritten from here on, so a null text field leaves a null entry
            // rather than the placeholder set by the loop above.
            arr_string[0] = planetTexts.text0;
            arr_string[1] = planetTexts.text1;
            arr_string[2] = planetTexts.text2;
            arr_string[3] = planetTexts.text3;
            arr_string[4] = planetTexts.text4;
            arr_string[5] = planetTexts.text5;
            arr_string[6] = planetTexts.text6;
            arr_string[7] = planetTexts.text7;
            arr_string[8] = planetTexts.text8;
            return arr_string;
        }
        catch(Exception exception) {
            throw exception;
        }
    }

    /**
     * Fills a GeoLocation from planet.latitude and planet.longitude. The latitude value goes to
     * both AppUtils.signIndex and AppUtils.timeZoneIndex, and the two results pick the name from
     * signNames and the time zone from timeZones.
     */
    public static GeoLocation createPlanetSummary(PlanetData planet, String[] signNames, String[] timeZones) {
        try {
            GeoLocation summary = new GeoLocation();
            int zodiacIndex = AppUtils.signIndex(planet.latitude);
            summary.name = signNames[zodiacIndex];
            summary.latitude = planet.latitude;
            zodiacIndex = AppUtils.timeZoneIndex(planet.latitude);
            summary.timeZone = timeZones[zodiacIndex];
            summary.longitude = planet.longitude;
            return summary;
        }
        catch(Exception exception) {
            throw exception;
        }
    }

    /**
     * Builds a twelve-row table with one row per field house1..house12 in order, so t[k] describes
     * house k+1. Column 0 is the AppUtils.formatAngle text built with the three marker strings,
     * and column 1 is the label AppUtils.formatAngleLabel derives using signNames and zodiacIcons.
     */
    public static String[][] buildPlanetTable(final PlanetData pd, final String[] signNames, final String[] zodiacIcons, final String degreeSign, final String rSign, final String s) {
        final String[][] t = new String[12][2];
        try {
            t[0][0] = AppUtils.formatAngle(pd.house1, degreeSign, rSign, s);
            t[0][1] = AppUtils.formatAngleLabel(pd.house1, signNames, zodiacIcons);
            t[1][0] = AppUtils.formatAngle(pd.house2, degreeSign, rSign, s);
            t[1][1] = AppUtils.formatAngleLabel(pd.house2, signNames, zodiacIcons);
            t[2][0] = AppUtils.formatAngle(pd.house3, degreeSign, rSign, s);
            t[2][1] = AppUtils.formatAngleLabel(pd.house3, signNames, zodiacIcons);
            t[3][0] = AppUtils.formatAngle(pd.house4, degreeSign, rSign, s);
            t[3][1] = AppUtils.formatAngleLabel(pd.house4, signNames, zodiacIcons);
            t[4][0] = AppUtils.formatAngle(pd.house5, degreeSign, rSign, s);
            t[4][1] = AppUtils.formatAngleLabel(pd.house5, signNames, zodiacIcons);
            t[5][0] = AppUtils.formatAngle(pd.house6, degreeSign, rSign, s);
            t[5][1] = AppUtils.formatAngleLabel(pd.house6, signNames, zodiacIcons);
            t[6][0] = AppUtils.formatAngle(pd.house7, degreeSign, rSign, s);
            t[6][1] = AppUtils.formatAngleLabel(pd.house7, signNames, zodiacIcons);
            t[7][0] = AppUtils.formatAngle(pd.house8, degreeSign, rSign, s);
            t[7][1] = AppUtils.formatAngleLabel(pd.house8, signNames, zodiacIcons);
            t[8][0] = AppUtils.formatAngle(pd.house9, degreeSign, rSign, s);
            t[8][1] = AppUtils.formatAngleLabel(pd.house9, signNames, zodiacIcons);
            t[9][0] = AppUtils.formatAngle(pd.house10, degreeSign, rSign, s);
            t[9][1] = AppUtils.formatAngleLabel(pd.house10, signNames, zodiacIcons);
            t[10][0] = AppUtils.formatAngle(pd.house11, degreeSign, rSign, s);
            t[10][1] = AppUtils.formatAngleLabel(pd.house11, signNames, zodiacIcons);
            t[11][0] = AppUtils.formatAngle(pd.house12, degreeSign, rSign, s);
            t[11][1] = AppUtils.formatAngleLabel(pd.house12, signNames, zodiacIcons);
            return t;
        }
        catch (Exception exc) {
            throw exc;
        }
    }

    /**
     * Uses the same two-column layout as buildPlanetTable but with thirteen rows: house1 first,
     * then sun, moon, mars, mercury, jupiter, venus, saturn, rahu, ketu, uranus, neptune and
     * pluto.
     */
    public static String[][] buildDetailTable(final PlanetData pd, final String[] signNames, final String[] zodiacIcons, final String degreeSign, final String rSign, final String s) {
        final String[][] t = new String[13][2];
        try {
            t[0][0] = AppUtils.formatAngle(pd.house1, degreeSign, rSign, s);
            t[0][1] = AppUtils.formatAngleLabel(pd.house1, signNames, zodiacIcons);
            // From this row on, the row index is the body's position in getHouseLongitudes plus
            // one: t[1] is sun and t[9] is ketu.
            t[1][0] = AppUtils.formatAngle(pd.sun, degreeSign, rSign, s);
            t[1][1] = AppUtils.formatAngleLabel(pd.sun, signNames, zodiacIcons);
            t[2][0] = AppUtils.formatAngle(pd.moon, degreeSign, rSign, s);
            t[2][1] = AppUtils.formatAngleLabel(pd.moon, signNames, zodiacIcons);
            t[3][0] = AppUtils.formatAngle(pd.mars, degreeSign, rSign, s);
            t[3][1] = AppUtils.formatAngleLabel(pd.mars, signNames, zodiacIcons);
            t[4][0] = AppUtils.formatAngle(pd.mercury, degreeSign, rSign, s);
            t[4][1] = AppUtils.formatAngleLabel(pd.mercury, signNames, zodiacIcons);
            t[5][0] = AppUtils.formatAngle(pd.jupiter, degreeSign, rSign, s);
            t[5][1] = AppUtils.formatAngleLabel(pd.jupiter, signNames, zodiacIcons);
            t[6][0] = AppUtils.formatAngle(pd.venus, degreeSign, rSign, s);
            t[6][1] = AppUtils.formatAngleLabel(pd.venus, signNames, zodiacIcons);
            t[7][0] = AppUtils.formatAngle(pd.saturn, degreeSign, rSign, s);
            t[7][1] = AppUtils.formatAngleLabel(pd.saturn, signNames, zodiacIcons);
            t[8][0] = AppUtils.formatAngle(pd.rahu, degreeSign, rSign, s);
            t[8][1] = AppUtils.formatAngleLabel(pd.rahu, signNames, zodiacIcons);
            t[9][0] = AppUtils.formatAngle(pd.ketu, degreeSign, rSign, s);
            t[9][1] = AppUtils.formatAngleLabel(pd.ketu, signNames, zodiacIcons);
            t[10][0] = AppUtils.formatAngle(pd.uranus, degreeSign, rSign, s);
            t[10][1] = AppUtils.formatAngleLabel(pd.uranus, signNames, zodiacIcons);
            t[11][0] = AppUtils.formatAngle(pd.neptune, degreeSign, rSign, s);
            t[11][1] = AppUtils.formatAngleLabel(pd.neptune, signNames, zodiacIcons);
            t[12][0] = AppUtils.formatAngle(pd.pluto, degreeSign, rSign, s);
            t[12][1] = AppUtils.formatAngleLabel(pd.pluto, signNames, zodiacIcons);
            return t;
        }
        catch (Exception exc) {
            throw exc;
        }
    }

    /**
     * Returns a new HouseContents whose houseN lists hold text indexes as strings. Texts are read
     * in order, so each list is ascending by index; for example, text2 = "1 7" and text5 = "7"
     * give house7 the entries "2" then "5".
     */
    public static HouseContents buildSignIndex(final PlanetTexts pt) {
        int res = 0;
        try {
            final String[] text = { pt.text0, pt.text1, pt.text2, pt.text3, pt.text4, pt.text5, pt.text6, pt.text7, pt.text8 };
            final HouseContents t = new HouseContents();
            // each text holds space-separated house numbers; the text's index is listed under every house it names
            while (res < text.length) {
                // Splitting on a single space means a null text throws NullPointerException. An
                // empty text, a leading space or a double space yields an empty token, which
                // Integer.valueOf rejects with NumberFormatException, aborting the whole call.
                final String[] split = text[res].split(" ");

                for (int j = 0; j < split.length; ++j) {
                    // Numbers outside 1..12 fall to the default branch and are skipped, while a
                    // number repeated within one text adds the same index twice.
                    switch (Integer.valueOf(split[j])) {
                        default: {
                            break;
                        }
                        case 1: {
                            t.house1.add(String.valueOf(res));
                            break;
                        }
                        case 2: {
                            t.house2.add(String.valueOf(res));
                            break;
                        }
                        case 3: {
                            t.house3.add(String.valueOf(res));
                            break;
                        }
                        case 4: {
                            t.house4.add(String.valueOf(res));
                            break;
                        }
                        case 5: {
                            t.house5.add(String.valueOf(res));
                            break;
                        }
                        case 6: {
                            t.house6.add(String.valueOf(res));
                            break;
                        }
                        case 7: {
                            t.house7.add(String.valueOf(res));
                            break;
                        }
                        case 8: {
                            t.house8.add(String.valueOf(res));
                            break;
                        }
                        case 9: {
                            t.house9.add(String.valueOf(res));
                            break;
                        }
                        case 10: {
                            t.house10.add(String.valueOf(res));
                            break;
                        }
                        case 11: {
                            t.house11.add(String.valueOf(res));
                            break;
                        }
                        case 12: {
                            t.house12.add(String.valueOf(res));
                            break;
                        }
                    }
                }
                // res is the text index that gets recorded in the lists, so it advances only after
                // every token of the current text has been handled.
                ++res;
            }
            return t;
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Builds a ChartInfo from three angles: lagna, moon and latitude. For each angle, signIndex
     * picks from signNames, while nakshatraIndex and timeZoneIndex both pick from zodiacIcons, so
     * zodiacIcons must be long enough for either index. The name is copied unchanged, and latitude
     * and longitude are also copied as raw values.
     */
    public static ChartInfo createPlanetDetails(final PlanetData pd, final String[] signNames, final String[] zodiacIcons) {
        final ChartInfo pd2 = new ChartInfo();
        try {
            pd2.name = pd.name;
            final int signIndex = AppUtils.signIndex(pd.lagna);
            pd2.signName = signNames[signIndex];
            final int nakshatraIndex = AppUtils.nakshatraIndex(pd.lagna);
            pd2.signDetail = zodiacIcons[nakshatraIndex];
            final int zodiacIndex = AppUtils.timeZoneIndex(pd.lagna);
            pd2.signExtra = zodiacIcons[zodiacIndex];
            final int signIndex2 = AppUtils.signIndex(pd.moon);
            pd2.moonSignName = signNames[signIndex2];
            final int nakshatraIndex2 = AppUtils.nakshatraIndex(pd.moon);
            pd2.moonSignDetail = zodiacIcons[nakshatraIndex2];
            final int zodiacIndex2 = AppUtils.timeZoneIndex(pd.moon);
            pd2.moonSignExtra = zodiacIcons[zodiacIndex2];
            final int signIndex3 = AppUtils.signIndex(pd.latitude);
            pd2.latitudeSign = signNames[signIndex3];
            pd2.latitude = pd.latitude;
            final int zodiacIndex3 = AppUtils.timeZoneIndex(pd.latitude);
            // Unlike lagna and moon, latitude gets no nakshatraIndex lookup, so its only
            // zodiacIcons entry comes from the timeZoneIndex position.
            pd2.latitudeDetail = zodiacIcons[zodiacIndex3];
            pd2.longitude = pd.longitude;
            return pd2;
        }
        catch (Exception exception) {
            throw exception;
        }
    }
}
