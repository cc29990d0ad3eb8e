package com.zalratec.astro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PanchangCalculatorTest {

    static final GeoLocation DELHI = new GeoLocation(28.6139, 77.2090, 5.5);
    static final double MIN2 = 2.0 / 60.0;

    private final PanchangCalculator calc = new PanchangCalculator();

    @Test
    public void panchangForDelhiOnPaushPurnima2024() {
        // Thursday 2024-01-25: sunrise 07:13, sunset 17:54 IST; full moon 17:54 UTC (23:24 IST)
        // closes Purnima; Punarvasu gives way to Pushya at about 08:16; moonrise 17:30.
        double jd = PanchangCalculator.julianDay(2024, 1, 25);
        assertEquals(4, PanchangCalculator.weekdayIndex(jd));
        assertEquals(7.21, PanchangCalculator.computeSunrise(jd, DELHI), MIN2);
        assertEquals(17.9, PanchangCalculator.computeSunset(jd, DELHI), MIN2);
        double[] tithi = calc.tithiPhaseTimes(jd, DELHI);
        assertEquals(15.0, tithi[0], 0.0);
        assertEquals(23.4, tithi[1], 0.1);
        double[] nakshatra = calc.nakshatraTimes(jd, DELHI);
        assertEquals(7.0, nakshatra[0], 0.0);
        assertEquals(8.27, nakshatra[1], 0.15);
        assertEquals(17.5, new MoonRiseSet().calculateRiseSet(jd, DELHI)[0], MIN2);
    }

    @Test
    public void julianDayAndCalendarDateRoundTrip() {
        assertEquals(2451545.0, PanchangCalculator.julianDay(2000, 1, 1), 0.0);
        // the Julian calendar runs up to 1582-10-04, the next day is the Gregorian 10-15
        assertEquals(2299160.0, PanchangCalculator.julianDay(1582, 10, 4), 0.0);
        assertEquals(2299161.0, PanchangCalculator.julianDay(1582, 10, 15), 0.0);
        assertArrayEquals(new int[]{2024, 2, 29}, PanchangCalculator.toCalendarDate(PanchangCalculator.julianDay(2024, 2, 29)));
        assertArrayEquals(new int[]{2024, 3, 1}, PanchangCalculator.toCalendarDate(PanchangCalculator.julianDay(2024, 2, 29) + 1));
        assertArrayEquals(new int[]{1999, 12, 31}, PanchangCalculator.toCalendarDate(PanchangCalculator.julianDay(1999, 12, 31)));
    }

    @Test
    public void sunTimesAreLocalClockHoursOnBothSidesOfGreenwich() {
        double jd = PanchangCalculator.julianDay(2024, 6, 21);
        // New York 05:25 / 20:31 EDT, given here on standard time (UTC-5)
        GeoLocation newYork = new GeoLocation(40.7128, -74.0060, -5.0);
        assertEquals(4.42, PanchangCalculator.computeSunrise(jd, newYork), MIN2);
        assertEquals(19.52, PanchangCalculator.computeSunset(jd, newYork), MIN2);
        // Tokyo 04:25 / 19:00 JST: the sunrise falls on the previous UTC day
        GeoLocation tokyo = new GeoLocation(35.6762, 139.6503, 9.0);
        assertEquals(4.43, PanchangCalculator.computeSunrise(jd, tokyo), MIN2);
        assertEquals(19.01, PanchangCalculator.computeSunset(jd, tokyo), MIN2);
        // polar night in Tromso: no sunrise, reported as 0
        GeoLocation tromso = new GeoLocation(69.65, 18.96, 1.0);
        assertEquals(0.0, PanchangCalculator.computeSunrise(PanchangCalculator.julianDay(2024, 12, 21), tromso), 0.0);
    }

    @Test
    public void segmentsEndingWithinTheDayRollOverAfterTheLast() {
        // new moon 2024-01-11 11:57 UTC (17:27 IST): karana 60 ends then and karana 1 follows
        double[] karana = calc.ghatiTimes(PanchangCalculator.julianDay(2024, 1, 11), DELHI);
        assertEquals(60.0, karana[0], 0.0);
        assertEquals(17.45, karana[1], 0.1);
        assertEquals(1.0, karana[2], 0.0);
        // 2024-04-09: Revati (27) ends after sunrise and Ashwini (1) ends before the next sunrise
        double[] nakshatra = calc.nakshatraTimes(PanchangCalculator.julianDay(2024, 4, 9), DELHI);
        assertEquals(27.0, nakshatra[0], 0.0);
        assertEquals(1.0, nakshatra[2], 0.0);
        // karana 30 closes with tithi 15
        double jd = PanchangCalculator.julianDay(2024, 1, 25);
        assertEquals(calc.tithiPhaseTimes(jd, DELHI)[1], calc.ghatiTimes(jd, DELHI)[3], 1e-9);
    }

    @Test
    public void lunarMonthPakshaAndYears() {
        double purnima = PanchangCalculator.julianDay(2024, 1, 25);
        // Pausha in both reckonings on the full moon; a week later the purnimanta month is Magha
        assertArrayEquals(new int[]{10, 0, 10}, calc.lunarMonthInfo(purnima, DELHI));
        assertEquals(0, calc.pakshaIndex(purnima, DELHI));
        double krishna = PanchangCalculator.julianDay(2024, 2, 1);
        assertArrayEquals(new int[]{10, 0, 11}, calc.lunarMonthInfo(krishna, DELHI));
        assertEquals(1, calc.pakshaIndex(krishna, DELHI));
        // Adhik Shravana 2023 (July 18 to August 16)
        assertArrayEquals(new int[]{5, 1, 5}, calc.lunarMonthInfo(PanchangCalculator.julianDay(2023, 7, 25), DELHI));
        // Kali 5124, Shaka 1945, Vikram 2080
        int[] years = calc.getSamvatParts(purnima, DELHI, 10);
        assertEquals(5124, years[0]);
        assertEquals(1945, years[1]);
        assertEquals(2080, years[2]);
    }
}
