package com.zalratec.astrology.vartauser.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Holds a date and time, initialised to the current moment
 */
public final class DateTimeInfo implements Serializable {
    /**
     * year int
     */
    public int year ;
    /**
     * month int
     */
    public int month ;
    /**
     * day int
     */
    public int day ;
    /**
     * hour int
     */
    public int hour ;
    /**
     * minute int
     */
    public int minute ;
    /**
     * second int
     */
    public int second ;
    /**
     * offset float
     */
    private float offset;

    public DateTimeInfo() {
        this.year = 0;
        this.month = 0;
        this.day = 0;
        this.hour = 0;
        this.minute = 0;
        this.second = 0;
        this.offset = 0;
        // The zero assignments above are overwritten here with the current time in the default
        // time zone. Offset stays 0.
        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so January is stored as 0.
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DATE);
        this.hour = c.get(Calendar.HOUR_OF_DAY);
        this.minute = c.get(Calendar.MINUTE);
        this.second = c.get(Calendar.SECOND);
    }
}
