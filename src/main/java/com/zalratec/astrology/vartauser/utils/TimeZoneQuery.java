/*
 * Reads every row of tblTimeZone into an array with one two-element entry per row, holding the
 * trimmed values of columns 1 and 2.
 */
package com.zalratec.astrology.vartauser.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class TimeZoneQuery {

    public static String[][] queryTimeZones(SQLiteDatabase database) {
        String[][] timezones = null;
        Cursor cursor = null;
        try {
            // Passing null for columns, selection and order returns all columns of all rows in the
            // database's own order.
            cursor = database.query("tblTimeZone", null,
                    null, null, null, null, null, null);
            // With zero rows the array is never created and the method returns null.
            if (cursor.getCount() > 0) {
                timezones = new String[cursor.getCount()][2];
                if (cursor.moveToFirst()) {
                    int counter = 0;
                    do {
                        // Column 0 is skipped; a null in column 1 or 2 makes trim throw
                        // NullPointerException.
                        timezones[counter][0] = cursor.getString(1).trim();
                        timezones[counter][1] = cursor.getString(2).trim();
                        counter++;

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            // The exception is rethrown unchanged, and the finally block still closes the cursor.
            throw ex;
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return timezones;
    }

}
