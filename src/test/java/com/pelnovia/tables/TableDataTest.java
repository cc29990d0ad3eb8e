/*
 * Pins TableData's fixed tables: sample sign degrees, rows of the two date tables, a lookup cell
 * and marks, and the 180-degree gaps between opposite signs and between the two constants. Rows
 * and cells with no data read as zeros, out-of-range signs and marks throw, and getOffsets hands
 * out a new array on each call.
 */
package com.pelnovia.tables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TableDataTest {

    private final TableData tables = new TableData();

    @Test
    public void tablesGiveTheirFixedValues() {
        // A delta of 0 means the degrees must match exactly.
        assertEquals(174.65398489518d, tables.getASignDegree(1), 0d);
        assertEquals(147.414023927425d, tables.getASignDegree(12), 0d);
        assertArrayEquals(new int[] {11, 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, tables.getEphemerisDatesToChief(1));
        assertArrayEquals(new int[] {5, 0, 3, 8, 6, 11, 4, 8, 10, 4, 1, 8, 5, 0}, tables.getChiefDatesToEphemeris(4));
        // The second argument selects the row: row 2, column 1.
        assertEquals(4, tables.lookupEntry(1, 2));
        assertTrue(tables.isMarked(6));
        assertFalse(tables.isMarked(7));
    }

    @Test
    public void oppositeSignsAndConstantsDifferBy180() {
        for (int sign = 1; sign <= 6; sign++) {
            // Sign s and s + 6 are opposite, e.g. 1 and 7, so their degrees differ by 180 either
            // way round.
            assertEquals(180d, Math.abs(tables.getASignDegree(sign + 6) - tables.getASignDegree(sign)), 1e-11);
        }
        assertEquals(180d, tables.getConstantL() - tables.getConstantK(), 1e-9);
    }

    @Test
    public void unfilledCellsReadZeroAndArraysAreFresh() {
        assertArrayEquals(new int[13], tables.getEphemerisDatesToChief(9));
        assertArrayEquals(new int[14], tables.getChiefDatesToEphemeris(16));
        assertEquals(0, tables.lookupEntry(12, 6));
        assertFalse(tables.isMarked(0));
        // Writing 99 into one returned array leaves index 0 of the next call at 24, so each call
        // returns its own array.
        tables.getOffsets()[0] = 99;
        assertEquals(24, tables.getOffsets()[0]);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void signOutsideOneToTwelveThrows() {
        tables.getASignDegree(13);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void markOutsideZeroToTwelveThrows() {
        tables.isMarked(13);
    }
}
