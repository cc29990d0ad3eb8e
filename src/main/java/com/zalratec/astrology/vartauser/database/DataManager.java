/*
 * Writes bookmarks and notifications to the local SQLite database defined by DatabaseHelper, and
 * reads or clears bookmarks. Each method opens a database from the one helper, runs its statement
 * and closes it. The column names used here must match the tables created in
 * DatabaseHelper.onCreate.
 */
package com.zalratec.astrology.vartauser.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalratec.astrology.vartauser.model.AppNotification;
import com.zalratec.astrology.vartauser.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides functionality to add, update or delete items locally
 */
public final class DataManager {
    private Context context;
    /**
     * Created once per DataManager; every method obtains its database through it.
     */
    public DatabaseHelper dbHelper;


    public DataManager(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

    /**
     * Inserts a new bookmark
     *
     * @param bookmark the bookmark to store
     * @return the row id of the inserted row, or -1 on failure
     */
    public int insertBookmark(Bookmark bookmark) {
        // The finally block closes the database even when insert throws.
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("astrologer_id", bookmark.astrologerId);
            values.put("bookmark_status", bookmark.bookmarkStatus);
            // insert returns a long row id, or -1 on failure; the cast to int would truncate ids
            // above Integer.MAX_VALUE.
            return (int) (writableDatabase.insert("BOOKMARK", null, values));
        } finally {
            writableDatabase.close();
        }
    }

    /**
     * Inserts a new notification
     *
     * @param notification the notification to store
     * @return the row id of the inserted row, or -1 on failure
     */
    public int insertNotification(AppNotification notification) {
        // Same pattern as insertBookmark: one row into NOTIFICATION, with the database closed in
        // finally.
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("message", notification.message);
            values.put("title", notification.title);
            values.put("link", notification.link);
            values.put("ntId", notification.ntId);
            values.put("extra", notification.extra);
            values.put("imgUrl", notification.imgUrl);
            values.put("blogId", notification.blogId);
            values.put("notificationType", notification.notificationType);
            values.put("timestamp", notification.timestamp);
            return (int) (writableDatabase.insert("NOTIFICATION", null, values));
        } finally {
            writableDatabase.close();
        }
    }

    /**
     * Retrieves all bookmarks
     *
     * @return all stored bookmarks
     */
    public List<Bookmark> getBookmarks() {
        List bookmarks = new ArrayList<Bookmark>();
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        try {
            // Columns are read by position, 0 id, 1 astrologer_id, 2 bookmark_status, following
            // the column order of the BOOKMARK CREATE TABLE; reordering that table would shift
            // these reads.
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM BOOKMARK", null);
            try {
                // On an empty table moveToFirst is false and an empty list is returned.
                if (cursor.moveToFirst()) {
                    do {
                        Bookmark bookmarkItem = new Bookmark();
                        bookmarkItem.bookmarkId = cursor.getInt(0);
                        bookmarkItem.astrologerId = cursor.getString(1);
                        bookmarkItem.bookmarkStatus = cursor.getString(2);
                        bookmarks.add(bookmarkItem);
                    } while (cursor.moveToNext());
                }
            } finally {
                // The inner finally closes the cursor before the outer one closes the database.
                cursor.close();
            }
        } finally {
            readableDatabase.close();
        }
        return bookmarks;
    }

    /**
     * Function to clear all local bookmarks in the db
     */
    public void clearBookmarks() {
        // Unlike the insert methods, errors here are caught and printed, so callers are not told
        // whether the delete happened.
        try {
            SQLiteDatabase writeable_db = dbHelper.getWritableDatabase();
            // DELETE without WHERE removes every row. Because the id is AUTOINCREMENT, SQLite
            // keeps counting from the previous highest id rather than restarting.
            writeable_db.execSQL("DELETE FROM BOOKMARK");
            writeable_db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
