package com.zalralor.android.model;

/**
 * The note of one day of the notes calendar; month is 1-12. A day without a note has an empty
 * or null note.
 */
public class Note {
    public int day;
    public int month;
    public int year;
    public String note;
    public boolean isToday;
}
