/*
 * Keeps the hour in its own field as 0-23 and works it out again from the hour and AM/PM wheels
 * whenever any wheel moves; minute and second are read straight from their wheels. Setters write
 * the wheels and then tell the listener, while the 12/24-hour switch only redraws the hour wheel
 * from the kept hour. Because the hour wheel's range changes with the view, the hour field, not
 * the wheel's value, holds the time.
 */
package com.zalratec.astrology.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * A view for picking a time of day with seconds: wheels for the hour, minute and second, and in
 * 12-hour view one for AM/PM. The hour is always read and set as 0-23.
 */
public class TimePicker extends LinearLayout {

    /**
     * Told of every change of the picked time.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(int hourOfDay, int minute, int second);
    }

    private final android.widget.NumberPicker hourPicker;
    private final android.widget.NumberPicker minutePicker;
    private final android.widget.NumberPicker secondPicker;
    private final android.widget.NumberPicker amPmPicker;
    /**
     * Public, and read by each wheel's change listener; change it through setIs24HourView so the
     * AM/PM wheel and the hour range follow.
     */
    public boolean is24HourView = true;
    /**
     * The hour of day, 0-23, in both views; it starts at 0.
     */
    private int hour;
    private OnTimeChangedListener listener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        android.widget.NumberPicker.Formatter twoDigits = new android.widget.NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Locale.ENGLISH keeps ASCII digits, so 7 shows as "07" whatever the device
                // language.
                return String.format(Locale.ENGLISH, "%02d", value);
            }
        };
        hourPicker = addPicker(context, 0, 23, twoDigits);
        minutePicker = addPicker(context, 0, 59, twoDigits);
        secondPicker = addPicker(context, 0, 59, twoDigits);
        // No formatter is needed: the displayed values AM and PM stand for 0 and 1.
        amPmPicker = addPicker(context, 0, 1, null);
        amPmPicker.setDisplayedValues(new String[]{"AM", "PM"});
        amPmPicker.setVisibility(View.GONE);
    }

    private android.widget.NumberPicker addPicker(Context context, int min, int max,
                                                  android.widget.NumberPicker.Formatter formatter) {
        android.widget.NumberPicker picker = new android.widget.NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // One listener serves every wheel, so a minute or second change also works out the hour
        // again before notifying.
        picker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                if (is24HourView) {
                    hour = hourPicker.getValue();
                } else {
                    // 12-hour example: wheel 12 with AM gives 0, 12 with PM gives 12, and 3 with
                    // PM gives 15.
                    hour = hourPicker.getValue() % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
                }
                notifyTimeChanged();
            }
        });
        addView(picker);
        return picker;
    }

    private void notifyTimeChanged() {
        if (listener != null) {
            listener.onTimeChanged(getCurrentHour(), getCurrentMinute(), getCurrentSeconds());
        }
    }

    /** Shows the hour, in 24-hour view as 0-23, else as 1-12 with AM or PM. */
    private void updateHourPicker() {
        if (is24HourView) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(hour);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            // Example: hour 0 shows as 12 AM, 12 as 12 PM and 13 as 1 PM.
            hourPicker.setValue(hour % 12 == 0 ? 12 : hour % 12);
            amPmPicker.setValue(hour < 12 ? 0 : 1);
        }
    }

    public Integer getCurrentHour() {
        return hour;
    }

    public Integer getCurrentMinute() {
        return minutePicker.getValue();
    }

    public Integer getCurrentSeconds() {
        return secondPicker.getValue();
    }

    public void setCurrentHour(int currentHour) {
        // Stored as given and then drawn by updateHourPicker; callers pass 0-23.
        hour = currentHour;
        updateHourPicker();
        notifyTimeChanged();
    }

    public void setCurrentMinute(int currentMinute) {
        minutePicker.setValue(currentMinute);
        notifyTimeChanged();
    }

    public void setCurrentSecond(int currentSecond) {
        secondPicker.setValue(currentSecond);
        notifyTimeChanged();
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
        // Switching the view does not notify the listener, since the time itself has not changed.
        amPmPicker.setVisibility(is24HourView ? View.GONE : View.VISIBLE);
        updateHourPicker();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }
}
