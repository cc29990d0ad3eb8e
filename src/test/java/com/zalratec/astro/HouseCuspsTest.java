package com.zalratec.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Reference times come from the standard ascendant formula (Meeus, ch. 13-14) with the Lahiri
 * ayanamsa of 24.19 degrees for January 2024.
 */
public class HouseCuspsTest {

    static final double JD = PanchangCalculator.julianDay(2024, 1, 25);

    @Test
    public void lagnaAtSunriseAndItsEnd() {
        double[] entry = HouseCusps.getSignEntry(JD, PanchangCalculatorTest.DELHI);
        // Makara lagna (279.2 degrees) at sunrise, ending at 08:21 IST
        assertEquals(10.0, entry[0], 0.0);
        assertEquals(8.358, entry[1], 0.05);
        assertEquals(279.2, entry[2], 0.5);
    }

    @Test
    public void signBoundariesRunThroughTwelveSignsInOrder() {
        double[] b = HouseCusps.getSignBoundaries(JD, PanchangCalculatorTest.DELHI);
        assertEquals(24, b.length);
        for (int i = 0; i < 12; i++) {
            assertEquals((9 + i) % 12 + 1, b[2 * i], 0.0);
            assertTrue(i == 0 || b[2 * i + 1] > b[2 * i - 1]);
        }
        assertEquals(9.815, b[3], 0.05);
        assertEquals(19.327, b[13], 0.05);
    }

    @Test
    public void signBoundariesAtHighLatitude() {
        // Moscow: Aquarius and Pisces rise in well under an hour
        double[] b = HouseCusps.getSignBoundaries(JD, new GeoLocation(55.75, 37.6, 3.0));
        assertEquals(9.36, b[1], 0.05);
        assertEquals(10.775, b[5], 0.05);
        assertEquals(32.224, b[23], 0.1);
    }
}
