package com.zalratec.astrology.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

/**
 * The local database of saved horoscopes: table tblHoroPersonalInfo, one row per saved birth
 * profile (its online chart id, its time stamp on this device, the name, and the profile as Gson
 * JSON). Sign-out empties it.
 */
public class HoroDatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE = "tblHoroPersonalInfo";

    public HoroDatabaseHelper(Context context) {
        super(context, "horoscope.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tblHoroPersonalInfo (_id integer primary key autoincrement, ChartId text, Timestamp integer, Name text, Profile text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Keeps the profile in place of the row of the same online chart id (remark) or, for a
     * profile not on the server, of the same time stamp.
     */
    public void insertProfile(UserProfile2 profile) {
        SQLiteDatabase db = getWritableDatabase();
        boolean online = !profile.remark.equals("") && !profile.remark.equals("-1");
        db.delete(TABLE, "Timestamp = ? and Timestamp != -1", new String[]{String.valueOf(profile.timestamp)});
        if (online) {
            db.delete(TABLE, "ChartId = ?", new String[]{profile.remark});
        }
        ContentValues values = new ContentValues();
        values.put("ChartId", profile.remark);
        values.put("Timestamp", profile.timestamp);
        values.put("Name", profile.name);
        values.put("Profile", new Gson().toJson(profile));
        db.insert(TABLE, null, values);
        close();
    }
}
