/*
 * Checks that PanchangCalendar, even when called through a TableData reference, reads
 * lookupEntry's first argument as the row while TableData reads the second, and that row 7 still
 * reads while row 8 is past its table.
 */
package com.pelnovia.calendar;

import static org.junit.Assert.assertEquals;

import com.pelnovia.tables.TableData;

import org.junit.Test;

public class PanchangCalendarTest {

    @Test
    public void lookupEntryTakesFirstArgumentAsRowEvenThroughTableData() {
        TableData calendar = new PanchangCalendar();
        // Row 1, column 2; TableData itself reads row 2, column 1 for the same arguments.
        assertEquals(6, calendar.lookupEntry(1, 2));
        assertEquals(4, new TableData().lookupEntry(1, 2));
        assertEquals(0, calendar.lookupEntry(7, 0));
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rowBeyondTableThrows() {
        new PanchangCalendar().lookupEntry(8, 0);
    }
}
