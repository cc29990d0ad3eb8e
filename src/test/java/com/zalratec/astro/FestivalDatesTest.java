/*
 * Checks FestivalDates for Delhi: the days of a tithi across several years, days where a tithi is
 * skipped or repeated, and the twelve sankranti days with their signs.
 */
package com.zalratec.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/** The rules the yearly fast lists rest on. */
public class FestivalDatesTest {
    /**
     * Latitude, longitude and UTC offset in hours; 5.5 is India's +05:30.
     */
    private static final GeoLocation DELHI = new GeoLocation(28.6139, 77.2090, 5.5);

    @Test
    public void aYearHasTwelveOrThirteenFullMoonsEachOnItsTithi() {
        for (int year = 2023; year <= 2026; year++) {
            List<int[]> days = FestivalDates.tithiDays(year, 15, DELHI);
            assertTrue(days.size() == 12 || days.size() == 13);
            for (int[] day : days) {
                double[] t = new PanchangCalculator().tithiPhaseTimes(PanchangCalculator.julianDay(day[0], day[1], day[2]), DELHI);
                // && binds tighter than ||, so a day passes if its first tithi is 15, or if a
                // third entry exists and is 15.
                assertTrue(t[0] == 15 || t.length > 2 && t[2] == 15);
            }
        }
    }

    @Test
    public void skippedAndRepeatedTithisFallOnOneDay() {
        // 2025: Trayodashi runs between two sunrises on 11 January; Amavasya holds 19 and 20 December.
        assertEquals(11, FestivalDates.tithiDays(2025, 13, DELHI).get(0)[2]);
        List<int[]> amavasya = FestivalDates.tithiDays(2025, 30, DELHI);
        assertEquals(19, amavasya.get(amavasya.size() - 1)[2]);
    }

    @Test
    public void theSunEntersTheSignsInOrder() {
        List<int[]> days = FestivalDates.sankrantiDays(2025, DELHI);
        assertEquals(12, days.size());
        assertEquals(14, days.get(0)[2]);
        for (int i = 0; i < 12; i++) {
            // (i + 9) % 12 + 1 gives 10, 11 and 12, then 1 to 9, so the year's first ingress is
            // into sign 10.
            assertEquals((i + 9) % 12 + 1, days.get(i)[3]);
        }
    }
}
