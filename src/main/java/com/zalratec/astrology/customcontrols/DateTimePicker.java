package com.zalratec.astrology.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/**
 * A date picker and a time picker in one view. reset() goes back to the values last given to
 * setDateTime.
 */
public class DateTimePicker extends LinearLayout {

    /** The screen that owns the picker. */
    public interface ClickHandler {
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private ClickHandler listener;
    private int year, month, day, hour, minute, second;

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        addView(datePicker);
        addView(timePicker);
    }

    public void setDateChangedListener(ClickHandler listener) {
        this.listener = listener;
    }

    /** The month is 0-based, as in Calendar. */
    public void setDateTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /** Shows the values last given to setDateTime. */
    public void updateDisplay() {
        datePicker.updateDate(year, month, day);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
    }

    public void refresh() {
        updateDisplay();
    }

    public void resetDateTime() {
        updateDisplay();
    }

    public void reset() {
        resetDateTime();
    }
}
