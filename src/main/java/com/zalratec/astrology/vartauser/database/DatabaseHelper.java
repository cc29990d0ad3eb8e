/*
 * Defines the schema of the local NOTIFICATION.DB file: a NOTIFICATION table and a BOOKMARK table.
 * SQLiteOpenHelper calls onCreate when the file is first created and onUpgrade when its stored
 * version is below DATABASE_VERSION.
 */
package com.zalratec.astrology.vartauser.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class to perform database operations
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /*Database Name*/
    private static final String DATABASE_NAME = "NOTIFICATION.DB";
    /*Database Version code*/
    private static final int DATABASE_VERSION = 2;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run again from onUpgrade without failing on tables
        // already present.
        try {
            /*NOTIFICATION Table*/
            String CREATE_NOTIFICATION_TABLE = "CREATE TABLE IF NOT EXISTS NOTIFICATION(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, title TEXT, link TEXT," +
                    " ntId TEXT, extra TEXT, imgUrl TEXT, blogId TEXT, " +
                    "notificationType INTEGER, timestamp TEXT" +
                    ");";
            db.execSQL(CREATE_NOTIFICATION_TABLE);

            /*BOOKMARK Table*/
            String CREATE_BOOKMARK_TABLE = "CREATE TABLE IF NOT EXISTS BOOKMARK(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, astrologer_id TEXT, bookmark_status TEXT" +
                    ");";
            db.execSQL(CREATE_BOOKMARK_TABLE);

        } catch (Exception e) {
            // Failures are printed and swallowed, so the helper still reports the database as
            // opened.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only reruns onCreate, so existing tables keep their columns and data, and
        // only missing tables are added.
        onCreate(db);
    }
}
