package com.zalratec.astrology.dasha;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zalratec.astrology.ChartMath;
import com.zalratec.astrology.ChartTables;
import com.zalratec.astrology.PlanetDetail;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.PlanetSection;
import com.zalratec.astrology.PlanetSubDetail;
import com.zalratec.astrology.StarChart;
import com.zalratec.astrology.exception.CalculationException;
import com.zalratec.astrology.exception.ChartDataException;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.BirthDetailData;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.ChartBundle;
import com.zalratec.astrology.model.ChartData;
import com.zalratec.astrology.model.ChartData2;
import com.zalratec.astrology.model.ChartInfo;
import com.zalratec.astrology.model.ChartXmlLoader;
import com.zalratec.astrology.model.DashaData;
import com.zalratec.astrology.model.GeoLocation;
import com.zalratec.astrology.model.HoroDatabaseHelper;
import com.zalratec.astrology.model.HouseContents;
import com.zalratec.astrology.model.HouseData;
import com.zalratec.astrology.model.IndexedValues;
import com.zalratec.astrology.model.PlanetData;
import com.zalratec.astrology.model.PlanetTexts;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.model.WeightedIndex;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeSet;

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

    /** The degrees from the sun within which Moon to Pluto are combust; the nodes and the outer planets never are. */
    private static final double[] COMBUST_ORBS = {12, 17, 14, 11, 10, 15, 0, 0, 0, 0, 0};

    /** The planet tables' notes of Sun to Pluto: "R" where the planet is retrograde, else "". */
    public static String[] getRetrogradeMarks(AppSettings chart) {
        String[] marks = new String[12];
        for (int i = 0; i < marks.length; i++) {
            marks[i] = chart.retrograde[i] ? "R" : "";
        }
        return marks;
    }

    /**
     * The planet tables' notes of Moon to Pluto: "C" where the planet is combust, within its orb
     * of the sun (two degrees less for Mercury and Venus when retrograde), else "".
     */
    public static String[] getCombustMarks(AppSettings chart) {
        double[] degrees = getPlanetDegrees(chart);
        String[] marks = new String[11];
        for (int i = 1; i <= marks.length; i++) {
            double orb = COMBUST_ORBS[i - 1] - ((i == 3 || i == 5) && chart.retrograde[i] ? 2 : 0);
            marks[i - 1] = Math.abs(ChartBuilder.arc(degrees[0], degrees[i])) < orb ? "C" : "";
        }
        return marks;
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

    /** The lord of the Vimshottari dasha running at the birth (the moon's nakshatra), 0 Ketu to 8 Mercury. */
    public int getLagnaRashi(PlanetData chart) {
        return DashaCalculator.lordIndexOf(chart.moon);
    }

    /**
     * The balance of that dasha at the birth, the years left of the first period of the dasha
     * screen, as years + months / 60 + days / 3600 (months of 365 / 12 days, as the dasha dates
     * count them), so that AppUtils.toDegreeMinuteSecond gives it back as [days, months, years].
     */
    public double getLagnaDegree(PlanetData chart) {
        double years = new DashaCalculator().proportionOf(chart.moon);
        double months = (years - (int) years) * 12;
        return (int) years + (int) months / 60.0 + Math.round((months - (int) months) * 365 / 12) / 3600.0;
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

    /** The signs of a divisional chart kept as text (AppSession.vargaCharts), as numbers. */
    public static int[] convertVargaSigns(String signs) {
        String[] parts = signs.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /** Numbers as AppSession keeps them (divisional chart signs, bindus): comma separated. */
    public static String joinSigns(int[] signs) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < signs.length; i++) {
            text.append(i > 0 ? "," : "").append(signs[i]);
        }
        return text.toString();
    }

    /**
     * Where each planet's ashtakvarga gets a bindu: for the planet (Sun .. Saturn) and each giver
     * (Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn, lagna), the houses counted from the
     * giver's sign (Parashara's tables).
     */
    private static final int[][][] ASHTAKVARGA_BINDUS = {
            {{1, 2, 4, 7, 8, 9, 10, 11}, {3, 6, 10, 11}, {1, 2, 4, 7, 8, 9, 10, 11}, {3, 5, 6, 9, 10, 11, 12},
                    {5, 6, 9, 11}, {6, 7, 12}, {1, 2, 4, 7, 8, 9, 10, 11}, {3, 4, 6, 10, 11, 12}},
            {{3, 6, 7, 8, 10, 11}, {1, 3, 6, 7, 10, 11}, {2, 3, 5, 6, 9, 10, 11}, {1, 3, 4, 5, 7, 8, 10, 11},
                    {1, 4, 7, 8, 10, 11, 12}, {3, 4, 5, 7, 9, 10, 11}, {3, 5, 6, 11}, {3, 6, 10, 11}},
            {{3, 5, 6, 10, 11}, {3, 6, 11}, {1, 2, 4, 7, 8, 10, 11}, {3, 5, 6, 11},
                    {6, 10, 11, 12}, {6, 8, 11, 12}, {1, 4, 7, 8, 9, 10, 11}, {1, 3, 6, 10, 11}},
            {{5, 6, 9, 11, 12}, {2, 4, 6, 8, 10, 11}, {1, 2, 4, 7, 8, 9, 10, 11}, {1, 3, 5, 6, 9, 10, 11, 12},
                    {6, 8, 11, 12}, {1, 2, 3, 4, 5, 8, 9, 11}, {1, 2, 4, 7, 8, 9, 10, 11}, {1, 2, 4, 6, 8, 10, 11}},
            {{1, 2, 3, 4, 7, 8, 9, 10, 11}, {2, 5, 7, 9, 11}, {1, 2, 4, 7, 8, 10, 11}, {1, 2, 4, 5, 6, 9, 10, 11},
                    {1, 2, 3, 4, 7, 8, 10, 11}, {2, 5, 6, 9, 10, 11}, {3, 5, 6, 12}, {1, 2, 4, 5, 6, 7, 9, 10, 11}},
            {{8, 11, 12}, {1, 2, 3, 4, 5, 8, 9, 11, 12}, {3, 5, 6, 9, 11, 12}, {3, 5, 6, 9, 11},
                    {5, 8, 9, 10, 11}, {1, 2, 3, 4, 5, 8, 9, 10, 11}, {3, 4, 5, 8, 9, 10, 11}, {1, 2, 3, 4, 5, 8, 9, 11}},
            {{1, 2, 4, 7, 8, 10, 11}, {3, 6, 11}, {3, 5, 6, 10, 11, 12}, {6, 8, 9, 10, 11, 12},
                    {5, 6, 11, 12}, {6, 11, 12}, {3, 5, 6, 11}, {1, 3, 4, 6, 10, 11}}
    };

    /**
     * The bindus of the seven planets' ashtakvargas in the twelve signs (Aries first), and their
     * sum, the sarvashtakvarga, kept as AppSession.Ashtakvarga.rahu.
     */
    public static AppSession.Ashtakvarga getAshtakvarga(AppSettings chart) {
        int[] givers = {signOf(chart.sunLongitude), signOf(chart.moonLongitude), signOf(chart.marsLongitude),
                signOf(chart.mercuryLongitude), signOf(chart.jupiterLongitude), signOf(chart.venusLongitude),
                signOf(chart.saturnLongitude), signOf(chart.lagnaLongitude)};
        int[][] bindus = new int[8][12];
        for (int planet = 0; planet < 7; planet++) {
            for (int giver = 0; giver < 8; giver++) {
                for (int house : ASHTAKVARGA_BINDUS[planet][giver]) {
                    int sign = (givers[giver] - 1 + house - 1) % 12;
                    bindus[planet][sign]++;
                    bindus[7][sign]++;
                }
            }
        }
        AppSession.Ashtakvarga ashtakvarga = new AppSession.Ashtakvarga();
        ashtakvarga.sun = joinSigns(bindus[0]);
        ashtakvarga.moon = joinSigns(bindus[1]);
        ashtakvarga.mars = joinSigns(bindus[2]);
        ashtakvarga.mercury = joinSigns(bindus[3]);
        ashtakvarga.jupiter = joinSigns(bindus[4]);
        ashtakvarga.venus = joinSigns(bindus[5]);
        ashtakvarga.saturn = joinSigns(bindus[6]);
        ashtakvarga.rahu = joinSigns(bindus[7]);
        return ashtakvarga;
    }

    // ------------------------------------------------------------------------------------------
    // KP (Krishnamurti) tables, from the chart's cusps and bodies (kpData). Planets are numbered
    // 0 Sun .. 8 Ketu, houses 1 to 12; a planet occupies the bhava from its cusp to the next one,
    // and owns the houses whose cusp falls in a sign it rules (Rahu and Ketu act for the lord of
    // their sign).

    /** The thirteen longitudes of the KP chart: Sun .. Pluto, then the lagna. */
    public static double[] getKpPlanetDegrees(PlanetData chart) {
        return new double[]{chart.sun, chart.moon, chart.mars, chart.mercury, chart.jupiter, chart.venus, chart.saturn,
                chart.rahu, chart.ketu, chart.uranus, chart.neptune, chart.pluto, chart.lagna};
    }

    /** The twelve cusps, house 1 first. */
    public static double[] getKpCuspDegrees(PlanetData chart) {
        return ChartHelper.getPlanetLongitudes(chart);
    }

    /** The sign (1 to 12) of each of the thirteen of getKpPlanetDegrees. */
    public static int[] getKpPlanetSigns(PlanetData chart) {
        double[] degrees = getKpPlanetDegrees(chart);
        int[] signs = new int[degrees.length];
        for (int i = 0; i < degrees.length; i++) {
            signs[i] = signOf(degrees[i]);
        }
        return signs;
    }

    /**
     * The star (nakshatra) lord, sub lord and sub-sub lord of a longitude: the nakshatra of
     * 13 deg 20 min is split among the nine lords in proportion to their Vimshottari years,
     * starting from its own lord, and each sub again in the same way from the sub lord.
     */
    public static int[] getKpLords(double degree) {
        double d = ((degree % 360) + 360) % 360;
        double span = 360.0 / 27;
        int nakshatra = (int) (d / span);
        int first = nakshatra % 9;
        double part = (d - nakshatra * span) / span * 120;
        int sub = first;
        for (int i = 0; i < 9; i++) {
            sub = (first + i) % 9;
            if (part < ChartTables.dashaYears[sub] || i == 8) {
                break;
            }
            part -= ChartTables.dashaYears[sub];
        }
        part = part / ChartTables.dashaYears[sub] * 120;
        int subSub = sub;
        for (int i = 0; i < 9; i++) {
            subSub = (sub + i) % 9;
            if (part < ChartTables.dashaYears[subSub] || i == 8) {
                break;
            }
            part -= ChartTables.dashaYears[subSub];
        }
        return new int[]{ChartTables.nakshatraLords[first], ChartTables.nakshatraLords[sub], ChartTables.nakshatraLords[subSub]};
    }

    /**
     * The planetary positions table: row 0 the lagna, rows 1 to 12 Sun .. Pluto; column 0 the
     * degree in the sign, column 1 "sign lord-star lord-sub lord-sub-sub lord". The lord names
     * come from the sign lord names (by sign) and the nakshatra lord names (by nakshatra).
     */
    public static String[][] getKpPlanetaryPositions(PlanetData chart, String[] signLordNames, String[] nakshatraLordNames,
                                                     String degreeSign, String minuteSign, String secondSign) {
        double[] degrees = getKpPlanetDegrees(chart);
        String[][] rows = new String[13][2];
        for (int i = 0; i < 13; i++) {
            double degree = i == 0 ? degrees[12] : degrees[i - 1];
            rows[i][0] = AppUtils.formatAngle(degree, degreeSign, minuteSign, secondSign);
            rows[i][1] = lordsText(degree, signLordNames, nakshatraLordNames);
        }
        return rows;
    }

    /** The cuspal positions table: row h the cusp of house h + 1, its full longitude and its lords. */
    public static String[][] getKpCuspalPositions(PlanetData chart, String[] signLordNames, String[] nakshatraLordNames,
                                                  String degreeSign, String minuteSign, String secondSign) {
        double[] cusps = getKpCuspDegrees(chart);
        String[][] rows = new String[12][2];
        for (int h = 0; h < 12; h++) {
            rows[h][0] = AppUtils.formatAyanamsa(cusps[h], degreeSign, minuteSign, secondSign);
            rows[h][1] = lordsText(cusps[h], signLordNames, nakshatraLordNames);
        }
        return rows;
    }

    private static String lordsText(double degree, String[] signLordNames, String[] nakshatraLordNames) {
        int[] lords = getKpLords(degree);
        return signLordNames[signOf(degree) - 1] + "-" + planetName(lords[0], nakshatraLordNames) + "-"
                + planetName(lords[1], nakshatraLordNames) + "-" + planetName(lords[2], nakshatraLordNames);
    }

    /** A planet's name from the nakshatra lord names, whose first nine follow the Vimshottari order. */
    private static String planetName(int planet, String[] nakshatraLordNames) {
        for (int i = 0; i < 9; i++) {
            if (ChartTables.nakshatraLords[i] == planet) {
                return nakshatraLordNames[i];
            }
        }
        return "";
    }

    /** The houses each planet signifies (AppSession.kpSignifications), text 0 Sun .. text 8 Ketu. */
    public static String[] getPlanetSignifications(PlanetTexts significations) {
        return ChartHelper.toStringArray(significations);
    }

    /** The planets signifying each house. */
    public static HouseContents getHouseSignifications(PlanetTexts significations) {
        return ChartHelper.buildSignIndex(significations);
    }

    /**
     * The houses each planet signifies, at the four KP levels: the houses its star lord occupies,
     * that it occupies, that its star lord owns and that it owns; space separated, ascending.
     */
    public static PlanetTexts getKpSignifications(PlanetData chart) {
        PlanetTexts texts = new PlanetTexts();
        String[] t = new String[9];
        for (int p = 0; p < 9; p++) {
            int[] houses = housesOf(chart, p);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < houses.length; i++) {
                text.append(i > 0 ? " " : "").append(houses[i]);
            }
            t[p] = text.toString();
        }
        texts.text0 = t[0];
        texts.text1 = t[1];
        texts.text2 = t[2];
        texts.text3 = t[3];
        texts.text4 = t[4];
        texts.text5 = t[5];
        texts.text6 = t[6];
        texts.text7 = t[7];
        texts.text8 = t[8];
        return texts;
    }

    /**
     * The significator table, one row per planet: the planet (size), 1 when no other planet is in
     * its star (marker), the house its star lord occupies (start), the house it occupies (end), the
     * houses its star lord owns (indexes) and the houses it owns (offsets).
     */
    public static DashaData[] getSignificators(PlanetData chart) {
        double[] planets = getKpPlanetDegrees(chart);
        DashaData[] rows = new DashaData[9];
        for (int p = 0; p < 9; p++) {
            int star = getKpLords(planets[p])[0];
            DashaData row = new DashaData();
            row.size = p;
            row.marker = 1;
            for (int q = 0; q < 9; q++) {
                if (q != p && getKpLords(planets[q])[0] == p) {
                    row.marker = 0;
                }
            }
            row.start = occupiedHouse(chart, star);
            row.end = occupiedHouse(chart, p);
            row.indexes = ownedHouses(chart, star);
            row.offsets = ownedHouses(chart, p);
            rows[p] = row;
        }
        return rows;
    }

    /** The nakshatra nadi table: each planet, its star lord and its sub lord, with the houses each signifies. */
    public static ChartBundle[] getNakshatraNadi(PlanetData chart) {
        double[] planets = getKpPlanetDegrees(chart);
        ChartBundle[] bundles = new ChartBundle[9];
        for (int p = 0; p < 9; p++) {
            int[] lords = getKpLords(planets[p]);
            ChartBundle bundle = new ChartBundle();
            bundle.primaryChart = new IndexedValues(p, housesOf(chart, p));
            bundle.secondaryChart = new IndexedValues(lords[0], housesOf(chart, lords[0]));
            bundle.tertiaryChart = new IndexedValues(lords[1], housesOf(chart, lords[1]));
            bundles[p] = bundle;
        }
        return bundles;
    }

    /**
     * The planet table of the cuspal interlinks: each planet (size) with the houses signified by
     * itself, its star lord, its sub lord and its sub-sub lord.
     */
    public static HouseData[] getKcil(PlanetData chart) {
        double[] planets = getKpPlanetDegrees(chart);
        HouseData[] rows = new HouseData[9];
        for (int p = 0; p < 9; p++) {
            int[] lords = getKpLords(planets[p]);
            HouseData row = new HouseData();
            row.size = p;
            row.primary = housesOf(chart, p);
            row.secondary = housesOf(chart, lords[0]);
            row.tertiary = housesOf(chart, lords[1]);
            row.quaternary = housesOf(chart, lords[2]);
            rows[p] = row;
        }
        return rows;
    }

    /**
     * The cuspal interlinks: for each cusp (size, 0 for house 1), the houses signified by the star
     * lord of its sub lord (values), by the sub lord (labels) and by the sub lord of the sub lord
     * (extras), and the house the sub lord occupies (mode).
     */
    public static ChartData2[] getCil(PlanetData chart) {
        double[] cusps = getKpCuspDegrees(chart);
        double[] planets = getKpPlanetDegrees(chart);
        ChartData2[] rows = new ChartData2[12];
        for (int h = 0; h < 12; h++) {
            int sub = getKpLords(cusps[h])[1];
            int[] subLords = getKpLords(planets[sub]);
            ChartData2 row = new ChartData2();
            row.size = h;
            row.values = housesOf(chart, subLords[0]);
            row.labels = housesOf(chart, sub);
            row.extras = housesOf(chart, subLords[1]);
            row.mode = occupiedHouse(chart, sub);
            rows[h] = row;
        }
        return rows;
    }

    /**
     * The four-step table: for each planet, the planet itself, its star lord, its sub lord and
     * the star lord of its sub lord, each with the houses it signifies (StarChart gives the
     * planets conjunct and aspecting it).
     */
    public static PlanetSection[] getFourStep(PlanetData chart) {
        double[] planets = getKpPlanetDegrees(chart);
        StarChart starChart = new StarChart(planets, getKpCuspDegrees(chart));
        PlanetSection[] sections = new PlanetSection[9];
        for (int p = 0; p < 9; p++) {
            int[] lords = getKpLords(planets[p]);
            int subStar = getKpLords(planets[lords[1]])[0];
            sections[p] = new PlanetSection(stepDetail(chart, starChart, p, lords[0] == p),
                    stepDetail(chart, starChart, lords[0], false), stepDetail(chart, starChart, lords[1], false),
                    stepDetail(chart, starChart, subStar, false));
        }
        return sections;
    }

    private static PlanetDetail stepDetail(PlanetData chart, StarChart starChart, int planet, boolean joined) {
        double[] cusps = getKpCuspDegrees(chart);
        ArrayList<Integer> subCusps = new ArrayList<>();
        for (int h = 0; h < 12; h++) {
            if (getKpLords(cusps[h])[1] == planet) {
                subCusps.add(h + 1);
            }
        }
        int[] subValues = null;
        if (!subCusps.isEmpty()) {
            subValues = new int[subCusps.size()];
            for (int i = 0; i < subValues.length; i++) {
                subValues[i] = subCusps.get(i);
            }
        }
        return new PlanetDetail(planet, housesOf(chart, planet), planet >= 7 ? subDetail(chart, agentOf(chart, planet)) : null, true, joined,
                subCusps.size(), subValues, subDetails(chart, starChart.getAspectPlanets(planet)),
                subDetails(chart, starChart.getNearbyPlanets(planet)));
    }

    private static ArrayList<PlanetSubDetail> subDetails(PlanetData chart, int[] planets) {
        ArrayList<PlanetSubDetail> details = new ArrayList<>();
        if (planets != null) {
            for (int planet : planets) {
                details.add(subDetail(chart, planet));
            }
        }
        return details;
    }

    /** A linked planet with its houses; Rahu and Ketu also with the lord of their sign and its houses. */
    private static PlanetSubDetail subDetail(PlanetData chart, int planet) {
        int agent = agentOf(chart, planet);
        return new PlanetSubDetail(planet, housesOf(chart, planet), agent, planet >= 7 ? housesOf(chart, agent) : null);
    }

    /** The planet a node acts for, the lord of its sign; any other planet itself. */
    private static int agentOf(PlanetData chart, int planet) {
        return planet >= 7 ? ChartTables.signLords[signOf(getKpPlanetDegrees(chart)[planet])] : planet;
    }

    /** All the houses a planet signifies at the four levels, ascending, each once. */
    static int[] housesOf(PlanetData chart, int planet) {
        int star = getKpLords(getKpPlanetDegrees(chart)[planet])[0];
        TreeSet<Integer> houses = new TreeSet<>();
        houses.add(occupiedHouse(chart, star));
        houses.add(occupiedHouse(chart, planet));
        for (int h : ownedHouses(chart, star)) {
            houses.add(h);
        }
        for (int h : ownedHouses(chart, planet)) {
            houses.add(h);
        }
        int[] result = new int[houses.size()];
        int i = 0;
        for (int h : houses) {
            result[i++] = h;
        }
        return result;
    }

    /** The bhava (1 to 12) the planet is in: from its cusp up to the next cusp. */
    static int occupiedHouse(PlanetData chart, int planet) {
        double[] cusps = getKpCuspDegrees(chart);
        double degree = getKpPlanetDegrees(chart)[planet];
        for (int h = 0; h < 12; h++) {
            int house = ChartMath.houseBetween(cusps[(h + 1) % 12], cusps[h], h, degree);
            if (house > 0) {
                return house;
            }
        }
        return 1;
    }

    /** The houses whose cusp is in a sign the planet rules (for Rahu and Ketu, their sign lord). */
    static int[] ownedHouses(PlanetData chart, int planet) {
        int lord = agentOf(chart, planet);
        double[] cusps = getKpCuspDegrees(chart);
        ArrayList<Integer> houses = new ArrayList<>();
        for (int h = 0; h < 12; h++) {
            if (ChartTables.signLords[signOf(cusps[h])] == lord) {
                houses.add(h + 1);
            }
        }
        int[] result = new int[houses.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = houses.get(i);
        }
        return result;
    }

    /**
     * The ruling planets of the chart's moment: the ayanamsa choice (ayanamsa), the lord of the
     * weekday (rightFirstValue), the lagna's sign, star and sub lords (leftSecondValue,
     * rightSecondValue, leftFourthValue) and the moon's sign and star lords (leftThirdValue,
     * rightThirdValue).
     */
    public static ChartInfo getRulingPlanets(PlanetData chart, String[] signLordNames, String[] nakshatraLordNames) {
        ChartInfo info = new ChartInfo();
        AppSession session = AppSession.getInstance();
        info.name = chart.name;
        info.ayanamsa = String.valueOf(session.currentProfile.aspectMode);
        int[] lagnaLords = getKpLords(chart.lagna);
        int[] moonLords = getKpLords(chart.moon);
        // The weekdays from Sunday are ruled by the planets 0 Sun to 6 Saturn in turn.
        info.rightFirstValue = planetName(weekday(session.birthData.dateTime) - 1, nakshatraLordNames);
        info.leftSecondValue = signLordNames[signOf(chart.lagna) - 1];
        info.rightSecondValue = planetName(lagnaLords[0], nakshatraLordNames);
        info.leftThirdValue = signLordNames[signOf(chart.moon) - 1];
        info.rightThirdValue = planetName(moonLords[0], nakshatraLordNames);
        info.leftFourthValue = planetName(lagnaLords[1], nakshatraLordNames);
        return info;
    }

    /** The civil weekday of a moment, 1 Sunday to 7 Saturday. */
    public static int weekday(BirthTime time) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(time.year, time.month, time.day, time.hour, time.minute, time.second);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The chart's place for the KP misc table: its name, latitude and longitude in degrees, and
     * its time zone in hours from GMT.
     */
    public static GeoLocation getKpMisc(PlanetData chart, String[] signLordNames, String[] nakshatraLordNames) {
        ChartInfo info = AppSession.getInstance().chartInfo;
        GeoLocation location = new GeoLocation();
        location.name = AppSession.getInstance().currentProfile.location.placeName;
        location.latitude = info.latitude;
        location.longitude = info.longitude;
        location.timeZone = String.valueOf(AppSession.getInstance().currentProfile.location.timeZone);
        return location;
    }

    /** The birth details of the chart shown, from the session's profile and chart. */
    public static BirthDetailData getBirthDetails() {
        AppSession session = AppSession.getInstance();
        UserProfile2 profile = session.currentProfile;
        BirthTime time = session.birthData.dateTime;
        BirthDetailData details = new BirthDetailData();
        details.name = profile.name;
        details.birthDate = time.day + "/" + (time.month + 1) + "/" + time.year;
        details.birthTime = String.format(java.util.Locale.US, "%02d:%02d:%02d", time.hour, time.minute, time.second);
        details.birthPlace = profile.location.placeName;
        // The view reads "Male"; profiles keep "M" or "F".
        details.gender = profile.gender.equalsIgnoreCase("M") ? "Male" : profile.gender;
        details.ayanamsaIndex = String.valueOf(profile.aspectMode);
        details.timeZone = String.valueOf(profile.location.timeZone);
        int mars = (signOf(session.planetChart.marsLongitude) - signOf(session.planetChart.lagnaLongitude) + 12) % 12 + 1;
        details.nakshatraIndex = mars == 1 || mars == 2 || mars == 4 || mars == 7 || mars == 8 || mars == 12 ? 1 : 0;
        details.rashiNumber = signOf(session.planetChart.moonLongitude);
        return details;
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
