/*
 * Wraps the database helper and time zone lookups so that any exception reaches the caller as a
 * DatabaseException carrying the original cause.
 */
package com.zalratec.astrology.vartauser.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalratec.astrology.vartauser.database.DatabaseHelper;

public final class DatabaseUtils {

    public static DatabaseHelper createDatabase(Context context) throws DatabaseException {
        try {
            new DatabaseHelperFactory();
            return DatabaseHelperFactory.getHelper(context);
        } catch (Exception e) {
            throw new DatabaseException("Unable to create database .", e);
        }
    }

    public static String[][] getTimeZoneList(SQLiteDatabase database)
            throws DatabaseException {
        try {
            new DatabaseHelperFactory();
            new TimeZoneQuery();
            // An empty time zone table yields null here, not an exception, so callers must check
            // for null.
            return TimeZoneQuery.queryTimeZones(database);
        } catch (Exception e) {
            throw new DatabaseException("Time Zone list not found", e);
        }
    }

}
