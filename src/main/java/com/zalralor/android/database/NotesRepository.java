package com.zalralor.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalralor.android.model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of the notes calendar, kept on the device in the SQLite database "notes.db": one note
 * per day, so they come back after a restart.
 */
public class NotesRepository extends SQLiteOpenHelper {

    private static final String TABLE = "notes";

    public NotesRepository(Context context) {
        super(context, "notes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (year INTEGER, month INTEGER, day INTEGER, note TEXT,"
                + " PRIMARY KEY (year, month, day))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The notes of a month (1-12) of a year, by day. */
    public List<Note> getNotes(int month, int year) {
        List<Note> notes = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"day", "note"},
                "year = ? AND month = ?", new String[]{String.valueOf(year), String.valueOf(month)},
                null, null, "day")) {
            while (cursor.moveToNext()) {
                Note note = new Note();
                note.year = year;
                note.month = month;
                note.day = cursor.getInt(0);
                note.note = cursor.getString(1);
                notes.add(note);
            }
        }
        return notes;
    }

    /** Keeps the note of its day, replacing the one before; an empty note removes it. */
    public void saveNote(Note note) {
        SQLiteDatabase db = getWritableDatabase();
        String[] day = {String.valueOf(note.year), String.valueOf(note.month), String.valueOf(note.day)};
        if (note.note == null || note.note.trim().isEmpty()) {
            db.delete(TABLE, "year = ? AND month = ? AND day = ?", day);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("year", note.year);
        values.put("month", note.month);
        values.put("day", note.day);
        values.put("note", note.note);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
