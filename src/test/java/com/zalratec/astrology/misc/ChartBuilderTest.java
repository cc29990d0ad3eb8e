package com.zalratec.astrology.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.HouseCusps;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppSession;

import org.junit.Test;

/** The rules the kundli rests on: positions of known births, ayanamsa and DST, houses, navamsa. */
public class ChartBuilderTest {

    static AppSettings chart(int y, int m, int d, double hour, String lat, String lon, float zone, int ayanamsa, int dst) {
        UserProfile2 p = new UserProfile2();
        p.birthTime.year = y;
        p.birthTime.month = m - 1;
        p.birthTime.day = d;
        p.birthTime.hour = (int) hour;
        p.birthTime.minute = (int) Math.round((hour % 1) * 60);
        p.birthTime.second = 0;
        p.location.latitudeText = lat;
        p.location.longitudeText = lon;
        p.location.timeZone = zone;
        p.aspectMode = ayanamsa;
        p.houseSystem = dst;
        ChartBuilder.calculate(p);
        return AppSession.getInstance().planetChart;
    }

    @Test
    public void publishedChartsOfKnownBirths() {
        // M. K. Gandhi, Porbandar 1869-10-02 07:12 local mean time: Libra lagna, Moon in Ashlesha (Cancer)
        AppSettings gandhi = chart(1869, 10, 2, 7.2, "21.6417", "69.6293", 4.64f, 0, 0);
        assertEquals(7, ChartDataProvider.getPlanetSigns(gandhi)[12]);
        assertEquals(4, ChartDataProvider.getPlanetSigns(gandhi)[1]);
        assertEquals(8, (int) (gandhi.moonLongitude / (360 / 27.0)));
        // J. Nehru, Allahabad 1889-11-14 23:03: Cancer lagna and Moon in Cancer
        int[] nehru = ChartDataProvider.getPlanetSigns(chart(1889, 11, 14, 23.05, "25.4358", "81.8463", 5.45f, 0, 0));
        assertEquals(4, nehru[12]);
        assertEquals(4, nehru[1]);
    }

    @Test
    public void almanacOfDelhiOnPaushPurnima2024() {
        // Punarvasu gives way to Pushya (93°20') at 08:16 IST; Makara lagna at sunrise as HouseCusps has it
        assertEquals(93.0, chart(2024, 1, 25, 8.0, "28.6139", "77.2090", 5.5f, 0, 0).moonLongitude, 0.33);
        assertEquals(93.6, chart(2024, 1, 25, 8.5, "28.6139", "77.2090", 5.5f, 0, 0).moonLongitude, 0.33);
        GeoLocation delhi = new GeoLocation(28.6139, 77.2090, 5.5);
        double jd = PanchangCalculator.julianDay(2024, 1, 25);
        double sunrise = PanchangCalculator.computeSunrise(jd, delhi);
        assertEquals(HouseCusps.getSignEntry(jd, delhi)[2], chart(2024, 1, 25, sunrise, "28.6139", "77.2090", 5.5f, 0, 0).lagnaLongitude, 0.5);
    }

    @Test
    public void ayanamsaChoiceAndDaylightSaving() {
        AppSettings lahiri = chart(2024, 1, 25, 7.5, "28.6139", "77.2090", 5.5f, 0, 0);
        double sun = lahiri.sunLongitude;
        assertEquals(24.19, lahiri.ayanamsa, 0.01);
        assertEquals(sun + 24.19, chart(2024, 1, 25, 7.5, "28.6139", "77.2090", 5.5f, 5, 0).sunLongitude, 0.01);
        assertEquals(sun + 1.415, chart(2024, 1, 25, 7.5, "28.6139", "77.2090", 5.5f, 3, 0).sunLongitude, 0.01);
        // a clock one hour ahead (DST) is the moment of one hour earlier
        AppSettings summer = chart(2024, 1, 25, 8.5, "28.6139", "77.2090", 5.5f, 0, 1);
        assertEquals(lahiri.lagnaLongitude, summer.lagnaLongitude, 1e-9);
    }

    @Test
    public void housesCountFromTheLagna() {
        AppSettings c = chart(1889, 11, 14, 23.05, "25.4358", "81.8463", 5.45f, 0, 0);
        double[] mid = ChartDataProvider.getBhavaMidDegrees(AppSession.getInstance().kpData, c);
        assertEquals(c.lagnaLongitude, mid[0], 1e-9);
        assertEquals((c.lagnaLongitude + 180) % 360, mid[6], 1e-9);
        double[] start = ChartDataProvider.getBhavaStartDegrees(AppSession.getInstance().kpData, c);
        assertEquals((mid[11] + mid[0]) / 2, start[0], 1e-9);
        // the Moon shares the lagna's sign, so it is in the first house; the Sun (Libra) in the fourth
        assertEquals(1, ChartDataProvider.getChartData(c).planetList.get(0).direction);
        assertEquals(0, ChartDataProvider.getChartData(c).nakshatraList.get(0).direction);
    }

    @Test
    public void navamsaStartsFromTheMovableSignOfTheElement() {
        AppSettings c = new AppSettings();
        c.sunLongitude = 1;
        c.moonLongitude = 31;
        c.marsLongitude = 61;
        c.mercuryLongitude = 91;
        c.jupiterLongitude = 359;
        c.lagnaLongitude = 3.4;
        int[] d9 = ChartDataProvider.getVarChartSigns(c, 9);
        assertArrayEquals(new int[]{1, 10, 7, 4, 12}, new int[]{d9[0], d9[1], d9[2], d9[3], d9[4]});
        assertEquals(2, d9[12]);
    }
}
