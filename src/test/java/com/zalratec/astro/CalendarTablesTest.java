/*
 * Checks CalendarTables for Delhi: the eighth and fifteenth divisions of the day, night horas
 * running past midnight, the weekday tables over one full week, and the auspicious-count lists.
 * Times are hours of the day, e.g. 13.9 is 13:54.
 */
package com.zalratec.astro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalendarTablesTest {

    /**
     * Shared with PanchangCalculatorTest so both suites use one location.
     */
    static final GeoLocation DELHI = PanchangCalculatorTest.DELHI;

    @Test
    public void rahuKaalAndNightHorasForDelhi() {
        // Thursday 2024-01-25: Rahu Kaal is the sixth eighth of the daytime, 13:54 to 15:14 IST
        double jd = PanchangCalculator.julianDay(2024, 1, 25);
        double sunrise = PanchangCalculator.computeSunrise(jd, DELHI);
        double[] eighths = CalendarTables.evenlySpacedTimes(jd, DELHI, sunrise, 8);
        int rahu = CalendarTables.weekdaySpanTriples(jd)[0];
        assertEquals(6, rahu);
        // rahu is 1-based, so eighths[5] starts the sixth part and eighths[6] ends it; a tolerance
        // of 0.05 h allows 3 minutes.
        assertEquals(13.9, eighths[rahu - 1], 0.05);
        assertEquals(15.23, eighths[rahu], 0.05);
        double[] fifteen = CalendarTables.fifteenStepTimes(jd, DELHI);
        // Index 15, the last boundary, equals sunset exactly.
        assertEquals(PanchangCalculator.computeSunset(jd, DELHI), fifteen[15], 1e-9);
        // twelve night horas run from sunset to the next sunrise
        double[] horas = CalendarTables.evenlySpacedHoraTimes(jd, DELHI, PanchangCalculator.computeSunset(jd, DELHI), 12);
        assertEquals(13, horas.length);
        // Twelve spans need 13 boundaries, and the next sunrise has 24 added so the times keep
        // rising past midnight.
        assertEquals(PanchangCalculator.computeSunrise(jd + 1, DELHI) + 24.0, horas[12], 1e-9);
    }

    @Test
    public void weekdayTablesFollowTheWeekdayFromSunday() {
        // Sunday 2024-01-28 to Saturday 02-03: Rahu, Gulika and Yamaganda eighths; Sunday's
        // Durmuhurta is the 14th of 15
        int[] rahu = {8, 2, 7, 5, 6, 4, 3};
        int[] gulika = {7, 6, 5, 4, 3, 2, 1};
        int[] yama = {5, 4, 3, 2, 1, 7, 6};
        double sunday = PanchangCalculator.julianDay(2024, 1, 28);
        for (int d = 0; d < 7; d++) {
            // Adding d to Sunday's Julian day steps forward one weekday at a time.
            assertArrayEquals(new int[]{rahu[d], gulika[d], yama[d]}, CalendarTables.weekdaySpanTriples(sunday + d));
        }
        assertArrayEquals(new int[]{14}, CalendarTables.weekdaySpanSets(sunday));
    }

    @Test
    public void auspiciousCountsSkipExcludedRemainders() {
        assertArrayEquals(new int[]{1, 3, 5, 7, 8, 9, 10, 12, 14, 16, 17, 18, 19, 21, 23, 25, 26, 27},
                CalendarTables.auspiciousDays(8));
        assertArrayEquals(new int[]{1, 2, 5, 6, 9, 11}, CalendarTables.auspiciousMonths(11));
    }
}
