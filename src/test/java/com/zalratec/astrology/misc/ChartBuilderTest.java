package com.zalratec.astrology.misc;

import static org.junit.Assert.assertEquals;

import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.HouseCusps;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;

import java.util.Arrays;

/** The rules the kundli rests on: a known birth and an almanac, ayanamsa and DST, houses. */
public class ChartBuilderTest {

    static AppSettings chart(int y, int m, int d, double hour, String lat, String lon, float zone, int ayanamsa, int dst) {
        UserProfile2 p = new UserProfile2();
        p.name = "Asha";
        p.birthTime.year = y;
        p.birthTime.month = m - 1;
        p.birthTime.day = d;
        p.birthTime.hour = (int) hour;
        p.birthTime.minute = (int) Math.round(hour % 1 * 60);
        p.birthTime.second = 0;
        p.location.latitudeText = lat;
        p.location.longitudeText = lon;
        p.location.timeZone = zone;
        p.aspectMode = ayanamsa;
        p.houseSystem = dst;
        ChartBuilder.calculate(p);
        return AppSession.getInstance().planetChart;
    }

    public static AppSettings delhi(double hour, int ayanamsa, int dst) {
        return chart(2024, 1, 25, hour, "28.6139", "77.2090", 5.5f, ayanamsa, dst);
    }

    @Test
    public void publishedChartAndAlmanac() {
        // M. K. Gandhi, Porbandar 1869-10-02 07:12 LMT: Libra lagna, Moon in Ashlesha (Cancer)
        AppSettings gandhi = chart(1869, 10, 2, 7.2, "21.6417", "69.6293", 4.64f, 0, 0);
        assertEquals(7, ChartDataProvider.getPlanetSigns(gandhi)[12]);
        assertEquals(8, (int) (gandhi.moonLongitude / (360 / 27.0)));
        // Delhi 2024-01-25: Punarvasu gives way to Pushya (93°20') at 08:16 IST; lagna at sunrise
        assertEquals(93.0, delhi(8.0, 0, 0).moonLongitude, 0.33);
        assertEquals(93.6, delhi(8.5, 0, 0).moonLongitude, 0.33);
        GeoLocation place = new GeoLocation(28.6139, 77.2090, 5.5);
        double jd = PanchangCalculator.julianDay(2024, 1, 25);
        assertEquals(HouseCusps.getSignEntry(jd, place)[2], delhi(PanchangCalculator.computeSunrise(jd, place), 0, 0).lagnaLongitude, 0.5);
    }

    @Test
    public void ayanamsaChoiceAndDaylightSaving() {
        AppSettings lahiri = delhi(7.5, 0, 0);
        assertEquals(24.19, lahiri.ayanamsa, 0.01);
        assertEquals(lahiri.sunLongitude + 24.19, delhi(7.5, 5, 0).sunLongitude, 0.01);
        assertEquals(lahiri.sunLongitude + 1.415, delhi(7.5, 3, 0).sunLongitude, 0.01);
        // a clock one hour ahead (DST) is the moment of one hour earlier
        assertEquals(lahiri.lagnaLongitude, delhi(8.5, 0, 1).lagnaLongitude, 1e-9);
    }

    @Test
    public void housesCountFromTheLagna() {
        // Makara lagna with the Sun; the Moon in Karka, the seventh
        AppSettings c = delhi(7.5, 0, 0);
        double[] mid = ChartDataProvider.getBhavaMidDegrees(AppSession.getInstance().kpData, c);
        assertEquals(c.lagnaLongitude - 180, mid[6], 1e-9);
        assertEquals((mid[11] + mid[0]) / 2, ChartDataProvider.getBhavaStartDegrees(AppSession.getInstance().kpData, c)[0], 1e-9);
        assertEquals(0, ChartDataProvider.getChartData(c).planetList.get(0).direction);
        assertEquals(1, ChartDataProvider.getChartData(c).aspectList.get(0).direction);
    }

    @Test
    public void planetNotesAndBirthDetails() {
        // Mumbai 1990-08-15 10:30: Saturn, Rahu, Ketu, Uranus and Neptune move back, none is combust
        AppSettings c = chart(1990, 8, 15, 10.5, "19.0760", "72.8777", 5.5f, 0, 0);
        assertEquals("[, , , , , , R, R, R, R, R, ]", Arrays.toString(ChartDataProvider.getRetrogradeMarks(c)));
        assertEquals("[, , , , , , , , , , ]", Arrays.toString(ChartDataProvider.getCombustMarks(c)));
        // the man's details; the Moon's dasha runs at birth, 3 y 3 m 21 d left (to 6/12/1993)
        assertEquals("Male", ChartDataProvider.getBirthDetails().gender);
        ChartDataProvider provider = new ChartDataProvider();
        assertEquals(3, provider.getLagnaRashi(AppSession.getInstance().kpData));
        assertEquals("[21, 3, 3]", Arrays.toString(AppUtils.toDegreeMinuteSecond(provider.getLagnaDegree(AppSession.getInstance().kpData))));
        // London 1985-01-03 06:00: Jupiter 9 degrees from the Sun is combust
        assertEquals("[, , , C, , , , , , , ]", Arrays.toString(ChartDataProvider.getCombustMarks(
                chart(1985, 1, 3, 6.0, "51.5074", "-0.1278", 0f, 0, 0))));
    }
}
