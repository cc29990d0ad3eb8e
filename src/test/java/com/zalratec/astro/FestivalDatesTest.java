package com.zalratec.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/** The rules the yearly fast lists rest on: each tithi once a lunation, sankrantis in sign order. */
public class FestivalDatesTest {
    private static final GeoLocation NEW_DELHI = new GeoLocation(28.6139, 77.2090, 5.5);

    private static boolean holds(int[] day, int tithi) {
        double[] times = new PanchangCalculator().tithiPhaseTimes(PanchangCalculator.julianDay(day[0], day[1], day[2]), NEW_DELHI);
        return times[0] == tithi || times.length > 2 && times[2] == tithi;
    }

    @Test
    public void aYearHasTwelveOrThirteenFullMoonsOneLunationApart() {
        for (int year = 2023; year <= 2026; year++) {
            List<int[]> purnimas = FestivalDates.tithiDays(year, 15, NEW_DELHI);
            assertTrue(purnimas.size() == 12 || purnimas.size() == 13);
            for (int i = 0; i < purnimas.size(); i++) {
                assertTrue(holds(purnimas.get(i), 15));
                if (i > 0) {
                    double gap = PanchangCalculator.julianDay(purnimas.get(i)[0], purnimas.get(i)[1], purnimas.get(i)[2])
                            - PanchangCalculator.julianDay(purnimas.get(i - 1)[0], purnimas.get(i - 1)[1], purnimas.get(i - 1)[2]);
                    assertTrue(gap >= 29 && gap <= 30);
                }
            }
        }
        // 2025: Paush Purnima on 13 January.
        assertEquals(13, FestivalDates.tithiDays(2025, 15, NEW_DELHI).get(0)[2]);
    }

    @Test
    public void aTithiSkippedAtSunriseStillFallsOnTheDayItRuns() {
        // Trayodashi of 11 January 2025 begins and ends between two sunrises.
        List<int[]> pradosh = FestivalDates.tithiDays(2025, 13, NEW_DELHI);
        assertEquals(1, pradosh.get(0)[1]);
        assertEquals(11, pradosh.get(0)[2]);
        // Amavasya of 19 December 2025 holds two sunrises and falls on the first.
        List<int[]> amavasya = FestivalDates.tithiDays(2025, 30, NEW_DELHI);
        assertEquals(19, amavasya.get(amavasya.size() - 1)[2]);
    }

    @Test
    public void theSunEntersTheTwelveSignsInOrder() {
        List<int[]> sankrantis = FestivalDates.sankrantiDays(2025, NEW_DELHI);
        assertEquals(12, sankrantis.size());
        // Makar Sankranti, 14 January.
        assertEquals(10, sankrantis.get(0)[3]);
        assertEquals(14, sankrantis.get(0)[2]);
        for (int i = 1; i < 12; i++) {
            assertEquals(sankrantis.get(i - 1)[3] % 12 + 1, sankrantis.get(i)[3]);
        }
    }
}
