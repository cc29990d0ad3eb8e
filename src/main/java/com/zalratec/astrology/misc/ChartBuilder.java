package com.zalratec.astrology.misc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PlanetPositions;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.lookup.NameLookup;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.ChartHouses;
import com.zalratec.astrology.model.ChartInfo;
import com.zalratec.astrology.model.PanchangDetails;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.PlanetData;
import com.zalratec.astrology.model.TajikData;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AstroUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calculates the kundli of a birth profile on this device and opens the chart screen
 * (OutputMasterActivity) on it: the planets' sidereal longitudes with the profile's ayanamsa, the
 * lagna and the house cusps, kept in AppSession for the chart screens. The birth time is the
 * clock time at the birth place, one hour ahead with DST.
 */
public final class ChartBuilder {

    /**
     * Ayanamsa choices as the ayanamsa dialog numbers them: 0 Lahiri, 1 KP new, 2 KP old,
     * 3 Raman, 4 KP Khullar, 5 Sayana; each in degrees from the Lahiri value (Sayana is tropical).
     */
    private static final double[] AYANAMSA_FROM_LAHIRI = {0.0, -0.0953, -0.1146, -1.4150, -0.2775};

    private final UserProfile2 profile;
    private final boolean isOnline;
    private final Activity activity;
    private final Typeface typeface;
    private final int moduleType;
    private final int screenId;
    private final boolean calculateKundli;
    private final int varshphalYear;
    private final int lalKitabYear;
    private final int subModuleType;

    /**
     * isOnline tells whether the network is up; the chart is calculated on the device either way.
     * The module, screen, years and sub-module are what the chart screen opens on.
     */
    public ChartBuilder(UserProfile2 profile, boolean isOnline, Activity activity, Typeface typeface, int moduleType,
                        int screenId, boolean calculateKundli, int varshphalYear, int lalKitabYear, int subModuleType) {
        this.profile = profile;
        this.isOnline = isOnline;
        this.activity = activity;
        this.typeface = typeface;
        this.moduleType = moduleType;
        this.screenId = screenId;
        this.calculateKundli = calculateKundli;
        this.varshphalYear = varshphalYear;
        this.lalKitabYear = lalKitabYear;
        this.subModuleType = subModuleType;
    }

    /** Calculates the chart in the background, then opens it. */
    public void build() {
        new ChartTask(profile, isOnline).execute();
    }

    /** Calculates the chart at once and opens it. */
    public void generate() {
        calculate(profile);
        openChart();
    }

    /** The divisions of the divisional charts kept in the session. */
    private static final int[] VARGAS = {2, 3, 4, 7, 9, 10, 12, 16, 20, 24, 27, 30, 40, 45, 60};

    /** The planets ruling the weekdays, Sunday first. */
    private static final String[] WEEKDAY_LORDS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn"};

    /** The chart of the profile, kept as the session's current chart. */
    public static void calculate(UserProfile2 profile) {
        Place place = profile.location;
        double latitude = coordinate(place.latitudeText, place.latDeg, place.latMin, place.latNS, "S");
        double longitude = coordinate(place.longitudeText, place.longDeg, place.longMin, place.longEW, "W");
        completePlace(place, latitude, longitude);

        double hour = birthHour(profile);
        GeoLocation location = new GeoLocation(latitude, longitude, place.timeZone);
        int year = profile.birthTime.year;
        int month = profile.birthTime.month + 1;
        int day = profile.birthTime.day;
        double[] tropical = PlanetPositions.compute(year, month, day, hour, location);
        double ayanamsa = ayanamsa(profile, year, month, day, hour, location);
        double[] l = sidereal(tropical, ayanamsa);

        AppSettings chart = settings(l, ayanamsa);
        chart.dateTime = profile.birthTime;
        // A planet is retrograde when an hour later it stands further back.
        double[] later = PlanetPositions.compute(year, month, day, hour + 1, location);
        for (int i = 0; i < chart.retrograde.length; i++) {
            chart.retrograde[i] = arc(tropical[i], later[i]) < 0;
        }

        PlanetData cusps = new PlanetData();
        cusps.name = profile.name;
        cusps.sun = l[0];
        cusps.moon = l[1];
        cusps.mars = l[2];
        cusps.mercury = l[3];
        cusps.jupiter = l[4];
        cusps.venus = l[5];
        cusps.saturn = l[6];
        cusps.rahu = l[7];
        cusps.ketu = l[8];
        cusps.uranus = l[9];
        cusps.neptune = l[10];
        cusps.pluto = l[11];
        cusps.lagna = l[12];
        cusps.latitude = latitude;
        cusps.longitude = ayanamsa;
        cusps.house1 = l[12];
        cusps.house10 = l[13];
        double[] houses = ChartDataProvider.getBhavaMidDegrees(cusps, chart);
        cusps.house2 = houses[1];
        cusps.house3 = houses[2];
        cusps.house4 = houses[3];
        cusps.house5 = houses[4];
        cusps.house6 = houses[5];
        cusps.house7 = houses[6];
        cusps.house8 = houses[7];
        cusps.house9 = houses[8];
        cusps.house11 = houses[10];
        cusps.house12 = houses[11];

        ChartInfo info = new ChartInfo();
        info.name = profile.name;
        info.ayanamsa = String.valueOf(profile.aspectMode);
        info.latitude = latitude;
        info.longitude = longitude;

        AppSession session = AppSession.getInstance();
        session.currentProfile = profile;
        session.userProfile = profile;
        session.settings = chart;
        session.planetChart = chart;
        session.kpData = cusps;
        session.chartInfo = info;

        // The rest of the session's chart, from the same positions.
        AppSession.VargaCharts vargas = new AppSession.VargaCharts();
        String[] signs = new String[VARGAS.length];
        for (int i = 0; i < VARGAS.length; i++) {
            signs[i] = ChartDataProvider.joinSigns(ChartDataProvider.getVarChartSigns(chart, VARGAS[i]));
        }
        vargas.d2 = signs[0];
        vargas.d3 = signs[1];
        vargas.d4 = signs[2];
        vargas.d7 = signs[3];
        vargas.d9 = signs[4];
        vargas.d10 = signs[5];
        vargas.d12 = signs[6];
        vargas.d16 = signs[7];
        vargas.d20 = signs[8];
        vargas.d24 = signs[9];
        vargas.d27 = signs[10];
        vargas.d30 = signs[11];
        vargas.d40 = signs[12];
        vargas.d45 = signs[13];
        vargas.d60 = signs[14];
        session.vargaCharts = vargas;

        AppSession.CurrentChart current = new AppSession.CurrentChart();
        current.planetData = cusps;
        current.ayanamsaValue = ayanamsa;
        session.currentChart = current;
        AppSession.Birth birth = new AppSession.Birth();
        birth.dateTime = profile.birthTime;
        birth.birthDate = profile.birthTime;
        session.birthData = birth;
        session.birthDetails = birth;
        session.profile = new AppSession.Profile();
        session.profile.birthDetails = profile.birthTime;
        session.chartDetails = new AppSession.ChartDetails();

        // The chart of two halves is the hora chart: the lagna's hora sign, then the bodies'.
        int[] hora = ChartDataProvider.getVarChartSigns(chart, 2);
        ChartHouses labelChart = new ChartHouses();
        labelChart.slSigns = hora[12] + "," + ChartDataProvider.joinSigns(Arrays.copyOf(hora, 12));
        session.chartHouses = labelChart;

        session.ashtakvarga = ChartDataProvider.getAshtakvarga(chart);
        session.kpSignifications = ChartDataProvider.getKpSignifications(cusps);
        session.panchang = panchang(profile, l, location);
        session.tajikData = tajik(profile, l[0], Calendar.getInstance().get(Calendar.YEAR), location);
    }

    /** The ayanamsa of the profile's choice at a moment (Sayana has none). */
    private static double ayanamsa(UserProfile2 profile, int year, int month, int day, double hour, GeoLocation location) {
        if (profile.aspectMode >= 0 && profile.aspectMode < AYANAMSA_FROM_LAHIRI.length) {
            return PlanetPositions.lahiriAyanamsa(year, month, day, hour, location) + AYANAMSA_FROM_LAHIRI[profile.aspectMode];
        }
        return 0;
    }

    private static double[] sidereal(double[] tropical, double ayanamsa) {
        double[] l = new double[tropical.length];
        for (int i = 0; i < l.length; i++) {
            l[i] = ((tropical[i] - ayanamsa) % 360 + 360) % 360;
        }
        return l;
    }

    /** The sidereal longitudes of PlanetPositions.compute as a chart. */
    private static AppSettings settings(double[] l, double ayanamsa) {
        AppSettings chart = new AppSettings();
        chart.sun = chart.sunLongitude = l[0];
        chart.moon = chart.moonLongitude = l[1];
        chart.mars = chart.marsLongitude = l[2];
        chart.mercury = chart.mercuryLongitude = l[3];
        chart.jupiter = chart.jupiterLongitude = l[4];
        chart.venus = chart.venusLongitude = l[5];
        chart.saturn = chart.saturnLongitude = l[6];
        chart.rahu = chart.rahuLongitude = l[7];
        chart.ketu = chart.ketuLongitude = l[8];
        chart.uranus = chart.uranusLongitude = l[9];
        chart.neptune = chart.neptuneLongitude = l[10];
        chart.pluto = chart.plutoLongitude = l[11];
        chart.lagna = chart.lagnaLongitude = l[12];
        chart.longitude = l[1];
        chart.ayanamsa = ayanamsa;
        return chart;
    }

    /** The clock hour of the profile's birth at its place (an hour back with DST). */
    private static double birthHour(UserProfile2 profile) {
        return profile.birthTime.hour + profile.birthTime.minute / 60.0 + profile.birthTime.second / 3600.0
                - (profile.houseSystem == 1 ? 1 : 0);
    }

    /**
     * The panchang of the birth moment: tithi and paksha from the moon's distance ahead of the
     * sun (12 degrees a tithi, 6 a karan), the weekday from sunrise to sunrise and its lord, and
     * when the birth tithi began and ends.
     */
    static PanchangDetails panchang(UserProfile2 profile, double[] l, GeoLocation location) {
        NameLookup names = AstroUtil.getNameLookup(0);
        BirthTime time = profile.birthTime;
        double elongation = ((l[1] - l[0]) % 360 + 360) % 360;
        int tithi = (int) (elongation / 12);
        PanchangDetails panchang = new PanchangDetails();
        panchang.tithi = names.getTithiName(tithi + 1);
        panchang.paksha = names.getPakshaName(tithi < 15 ? 0 : 1);
        panchang.karan = names.getKaranaName((int) (elongation / 6) + 1);

        int weekday = ChartDataProvider.weekday(time) - 1;
        double sunrise = PanchangCalculator.computeSunrise(PanchangCalculator.julianDay(time.year, time.month + 1, time.day), location);
        if (birthHour(profile) < sunrise) {
            weekday = (weekday + 6) % 7;
        }
        panchang.vaara = WEEKDAY_LORDS[weekday];
        // Monday first: Sunday (0) is the last.
        panchang.nakshatraIndex = (weekday + 6) % 7;

        panchang.startDate = clockText(time, elongationHours(profile, location, tithi * 12.0));
        panchang.endDate = clockText(time, elongationHours(profile, location, (tithi + 1) * 12.0));
        return panchang;
    }

    /**
     * The hours from the birth to the moment the moon is the given degrees ahead of the sun,
     * within the birth's tithi (Newton steps on the moon's mean gain of 12.19 degrees a day).
     */
    private static double elongationHours(UserProfile2 profile, GeoLocation location, double target) {
        BirthTime time = profile.birthTime;
        double hour = birthHour(profile);
        double offset = 0;
        for (int i = 0; i < 6; i++) {
            double[] positions = PlanetPositions.compute(time.year, time.month + 1, time.day, hour + offset, location);
            double elongation = ((positions[1] - positions[0]) % 360 + 360) % 360;
            double difference = arc(elongation, target);
            offset += difference / 12.19 * 24;
        }
        return offset;
    }

    /** The clock time the given hours after the birth, "dd.MM.yyyy HH:mm". */
    private static String clockText(BirthTime time, double hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(time.year, time.month, time.day, time.hour, time.minute, time.second);
        calendar.add(Calendar.MINUTE, (int) Math.round(hours * 60));
        return String.format(Locale.US, "%02d.%02d.%04d %02d:%02d", calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * The tajik chart of a year: the sidereal longitudes at the birth place when the sun, in that
     * year, comes back to its birth longitude (Newton steps on its mean motion of 0.9856 degrees
     * a day, from the birthday).
     */
    static TajikData tajik(UserProfile2 profile, double birthSun, int year, GeoLocation location) {
        BirthTime time = profile.birthTime;
        double hour = birthHour(profile);
        double[] l = null;
        double ayanamsa = 0;
        for (int i = 0; i < 6; i++) {
            ayanamsa = ayanamsa(profile, year, time.month + 1, time.day, hour, location);
            l = sidereal(PlanetPositions.compute(year, time.month + 1, time.day, hour, location), ayanamsa);
            double difference = arc(l[0], birthSun);
            hour += difference / 0.9856 * 24;
        }
        TajikData tajik = new TajikData();
        tajik.chart = settings(l, ayanamsa);
        return tajik;
    }

    /**
     * Degrees of a latitude or longitude: the decimal text when there is one, else whole degrees
     * and minutes, negative on the south or west side.
     */
    private static double coordinate(String decimal, String degrees, String minutes, String side, String negativeSide) {
        if (decimal != null && !decimal.trim().isEmpty()) {
            return Double.parseDouble(decimal.trim());
        }
        double value = Double.parseDouble(degrees.trim()) + Double.parseDouble(minutes.trim()) / 60.0;
        return side != null && side.trim().toUpperCase(Locale.US).startsWith(negativeSide) ? -value : value;
    }

    /**
     * Gives the place both forms of its coordinates and a name, as the chart servers are sent
     * them (degrees, minutes, N/S, E/W) and as the place search gives them (decimal text).
     */
    private static void completePlace(Place place, double latitude, double longitude) {
        place.latitudeText = String.valueOf(latitude);
        place.longitudeText = String.valueOf(longitude);
        if (place.latDeg == null) {
            place.latDeg = String.valueOf((int) Math.abs(latitude));
            place.latMin = String.valueOf((int) Math.round((Math.abs(latitude) % 1) * 60));
            place.latNS = latitude < 0 ? "S" : "N";
            place.longDeg = String.valueOf((int) Math.abs(longitude));
            place.longMin = String.valueOf((int) Math.round((Math.abs(longitude) % 1) * 60));
            place.longEW = longitude < 0 ? "W" : "E";
        }
        if (place.placeName == null) {
            place.placeName = place.region != null ? place.region : "";
        }
        if (place.region == null) {
            place.region = place.placeName;
        }
    }

    /**
     * Opens the chart screen on the module, sub-module, style and years of this builder; the free
     * PDF cell (40) opens the basic screen (6), whose tabs hold the PDF download.
     */
    private void openChart() {
        Intent intent = new Intent().setClassName(activity, "com.zalratec.astrology.activity.OutputMasterActivity");
        intent.putExtra("ModuleType", moduleType == 40 ? 6 : moduleType);
        intent.putExtra("SubModuleType", subModuleType);
        intent.putExtra("ScreenId", screenId);
        intent.putExtra("calculateKundli", calculateKundli);
        intent.putExtra("IsNorthIndian", activity.getSharedPreferences("KundliPref_new", 0).getInt("ChartStyle", 0));
        intent.putExtra("VARSHPHAL_INPUT_YEAR", varshphalYear);
        intent.putExtra("LALKITAB_INPUT_YEAR", lalKitabYear);
        activity.startActivity(intent);
    }

    /**
     * Calculates the kundli of the profile off the main thread, with a progress dialog, then opens
     * it; as with the builder, the network state does not change the calculation.
     */
    public final class ChartTask extends AsyncTask<String, Void, Boolean> {
        private final UserProfile2 taskProfile;
        private MessageProgressDialog progressDialog;

        public ChartTask(UserProfile2 profile, boolean isOnline) {
            this.taskProfile = profile;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new MessageProgressDialog(activity, typeface);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                calculate(taskProfile);
                return true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean calculated) {
            progressDialog.dismiss();
            if (calculated) {
                openChart();
            }
        }
    }

    /** The shorter arc from one longitude to another, in degrees from -180 to 180 (negative: backwards). */
    public static double arc(double from, double to) {
        return ((to - from) % 360 + 540) % 360 - 180;
    }
}
