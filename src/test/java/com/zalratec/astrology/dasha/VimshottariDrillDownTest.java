package com.zalratec.astrology.dasha;

import static org.junit.Assert.assertEquals;

import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.WeightedIndex;

import org.junit.Test;

/** The dasha levels as DasaFragment asks for them, from the moon's longitude and the birth year. */
public class VimshottariDrillDownTest {

    @Test
    public void moonInAshwiniStartsWithTheRestOfKetuAndSubPeriodsShareTheirParent() throws Exception {
        AppSettings chart = new AppSettings();
        // 10 degrees: three quarters of Ashwini (Ketu, 7 years) are gone at the birth in 2000.0
        chart.longitude = 10.0;
        WeightedIndex[] maha = ChartDataProvider.calculate(2000.0, chart);
        assertEquals(0, maha[0].index);
        assertEquals(2001.75, maha[0].weight, 1e-9);
        assertEquals(1, maha[1].index);
        assertEquals(2021.75, maha[1].weight, 1e-9);
        assertEquals(8, maha[8].index);
        assertEquals(2001.75 + 113, maha[8].weight, 1e-9);

        // Antardashas of Ketu run from its start before the birth (1994.75) to its end
        WeightedIndex[] antar = ChartDataProvider.calculate(2000.0, 0, 0, maha);
        assertEquals(0, antar[0].index);
        assertEquals(1994.75 + 7 * 7 / 120.0, antar[0].weight, 1e-9);
        assertEquals(2001.75, antar[8].weight, 1e-9);
        // Venus's first antardasha is Venus's own: 20 * 20 / 120 years
        assertEquals(2001.75 + 400 / 120.0, ChartDataProvider.calculate(2000.0, 0, 1, maha)[0].weight, 1e-9);

        // Pratyantars of Ketu-Ketu: the fragment hands the end of the mahadasha as the start
        WeightedIndex[] pratyantar = ChartDataProvider.calculate(2000.0, 0, 0, antar, maha[0].weight);
        assertEquals(1994.75 + (49 / 120.0) * 7 / 120.0, pratyantar[0].weight, 1e-9);
        assertEquals(antar[0].weight, pratyantar[8].weight, 1e-9);
    }
}
