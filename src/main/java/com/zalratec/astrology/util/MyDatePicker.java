/*
 * Lets the user pick a month, day and year on three platform number pickers inflated from a
 * layout, and keeps the month, dayOfMonth and year fields in step with them. Each picker's change
 * listener updates those fields and recomputes the day picker's upper bound with daysInMonth. When
 * the day or month wraps around its range, the listener also moves the neighbouring picker.
 * Changes are reported to the OnDateChangedListener as (month, day, year) through methods named
 * for hours, minutes and seconds. The constructor installs a no-op listener before any setter
 * runs, and SavedState carries the three values across instance-state saves.
 */
package com.zalratec.astrology.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zalratec.astrology.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * A view for selecting a day, month and year with three number pickers.
 */
@TargetApi(11)
public class
        MyDatePicker extends FrameLayout {

    /**
     * Pads to at least two digits in Locale.ENGLISH, so ASCII digits are shown whatever the device
     * locale: day 5 shows as "05", and a year such as 1999 stays "1999".
     */
    public static final android.widget.NumberPicker.Formatter TWO_DIGIT_FORMATTER = value -> String.format(Locale.ENGLISH, "%02d", value);
    /**
     * The month picker holds indexes 0 to 11, matching Calendar's 0-based month constants, and
     * shows the short names set in setupMonthPicker.
     */
    private final android.widget.NumberPicker monthPicker;
    private final android.widget.NumberPicker dayPicker;
    private final android.widget.NumberPicker yearPicker;

    // state
    int maxDayOfMonth = 0;
    private boolean isAm;
    /**
     * month, dayOfMonth and year mirror the pickers and are the values the getters and the
     * listener report.
     */
    private int month = 0;
    private int dayOfMonth = 0;
    private int year = 0;
    Boolean is24HourView = false;

    // callbacks
    private OnDateChangedListener dateChangedListener;

    public MyDatePicker(Context context) {
        this(context, null);
    }

    public MyDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public MyDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views go directly under this FrameLayout, so the
        // findViewById calls below can find the pickers.
        inflater.inflate(R.layout.date_picker_widget, this, true);

        monthPicker = findViewById(R.id.month);
        setDividerColor(monthPicker);

        dayPicker = findViewById(R.id.date);
        setDividerColor(dayPicker);
        dayPicker.setMinValue(1);
        // Here month and year are still 0, so daysInMonth(0, 0) takes the January case and the day
        // picker starts with a maximum of 31.
        maxDayOfMonth = this.daysInMonth(month, year);//get Maximum day value
        dayPicker.setMaxValue(maxDayOfMonth);

        dayPicker.setFormatter(TWO_DIGIT_FORMATTER);

        yearPicker = findViewById(R.id.year);
        setDividerColor(yearPicker);

        yearPicker.setMinValue(1600);
        yearPicker.setMaxValue(2400);
        yearPicker.setFormatter(TWO_DIGIT_FORMATTER);

        // day
        dayPicker.setOnValueChangedListener((spinner, oldVal, newVal) -> {
            // Scrolling from the last day to 1 is read as moving into the next month, and
            // scrolling from 1 to the last day as moving into the previous month; the month and
            // year pickers are pushed along to match.
            dayOfMonth = newVal;
            // Example: December 31 scrolled to 1 gives month 0 and year + 1, while January 31
            // scrolled to 1 gives month 1 with the day bound set to 28 or 29.
            if (newVal == 1 && maxDayOfMonth == oldVal) {
                if (month == 11) {
                    month = 0;
                    monthPicker.setValue(month);
                    year = year + 1;
                    yearPicker.setValue(year);
                } else {
                    month = month + 1;
                    monthPicker.setValue(month);
                    maxDayOfMonth = daysInMonth(month, year);
                    dayPicker.setMaxValue(maxDayOfMonth);
                }
            }

            // Example: January 1 scrolled back to 31 gives December of the previous year, and
            // March 1 scrolled back gives February.
            if ((newVal == maxDayOfMonth) && oldVal == 1) {
                if (month == 0) {
                    month = 11;
                    monthPicker.setValue(month);
                    year = year - 1;
                    yearPicker.setValue(year);
                } else if (month == 11) {
                    month = 10;
                    monthPicker.setValue(month);
                } else {
                    month = month - 1;
                    monthPicker.setValue(month);
                }
            }

            // The bound is recomputed for whatever month and year are now set. setMaxValue lowers
            // the day picker's value when it is above the new bound, so the day is read back from
            // the picker: March 1 scrolled back to 31 ends on February 28 in a non-leap year.
            maxDayOfMonth = daysInMonth(month, year);
            dayPicker.setMaxValue(maxDayOfMonth);
            dayOfMonth = dayPicker.getValue();

            notifyDateChanged();
        });

        // year
        yearPicker.setOnValueChangedListener((spinner, oldVal, newVal) -> {
            // Only February depends on the year: going from a leap year to a non-leap year while
            // on day 29 lets setMaxValue clamp the day to 28.
            year = newVal;

            maxDayOfMonth = daysInMonth(month, newVal);
            dayPicker.setMaxValue(maxDayOfMonth);
            dayOfMonth = dayPicker.getValue();

            notifyDateChanged();
        });

        // month
        monthPicker.setOnValueChangedListener((spinner, oldVal, newVal) -> {
            // The bound uses the new month with the current year, before any year change below.
            // Only February depends on the year, so the December/January wrap is not affected.
            month = newVal;
            maxDayOfMonth = daysInMonth(newVal, year);
            dayPicker.setMaxValue(maxDayOfMonth);
            dayOfMonth = dayPicker.getValue();

            // Scrolling past December to January moves the year forward by one, and scrolling back
            // from January to December moves it back by one.
            if (oldVal == 11 && newVal == 0) {
                year = year + 1;
                yearPicker.setValue(year);
            }

            if (oldVal == 0 && newVal == 11) {
                year = year - 1;
                yearPicker.setValue(year);
            }

            notifyDateChanged();
        });

        // The month range and names must be in place before the setters below put a month index
        // into the picker.
        setupMonthPicker();


        // initialize to current time
        Calendar cal = Calendar.getInstance();
        // This must come before the setters, which call dateChangedListener directly and would
        // otherwise dereference a null field.
        setOnDateChangedListener(NO_OP_LISTENER);

        // Starts on today's month, day and year; each setter notifies the listener, which at this
        // point is the no-op one.
        setCurrentHour(cal.get(Calendar.MONTH));
        setCurrentMinute(cal.get(Calendar.DAY_OF_MONTH));
        setCurrentSecond(cal.get(Calendar.YEAR));


        isAm = month < 12;


        // A view that is already disabled at this point has that state passed on to the three
        // pickers through the overridden setEnabled.
        if (!isEnabled()) {
            setEnabled(false);
        }
    }

    /**
     * To get maxDay of MONTH
     *
     * @param month Integer
     * @param year  Integer
     * @return number of days in the month, or 0 for an invalid month
     */
    public static int daysInMonth(int month, int year) {
        // Month uses Calendar's 0-based constants, so 0 is January and 11 is December; any other
        // value, such as 12, returns 0.
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return (isLeapYear(year) ? 29 : 28);
            default:
                return 0;
        }
    }

    /**
     * To update month value
     * */
    private void updateMonthPicker() {
        int currentHour = month;
        if (!is24HourView) {
            if (currentHour > 12) {
                currentHour -= 12;
            } else if (currentHour == 0) {
                currentHour = 12;
            }
        }
        monthPicker.setValue(currentHour);
        isAm = month < 12;
        // Notifies the listener, so dateChangedListener must already be set before this runs.
        notifyDateChanged();
    }

    /**
     * To check year is LeapYear or not
     * */
    private static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, while 1900 and 2023 are not.
        if (year % 4 != 0) {
            // not divisible by 4
            return false;
        } else if (year % 400 == 0) {
            // end of century and divisible by 400
            return true;
        } else // not end of century (and divisible by 4)
        {
            return year % 100 != 0;
        }
    }

    private void setupMonthPicker() {
        // Indexes 0 to 11 line up with the twelve names below, so index 0 shows as Jan.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);

        String[] months =
                new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        monthPicker.setDisplayedValues(months);
        monthPicker.setFormatter(null);
    }

    private void notifyDateChanged() {
        // Reports month, day of month and year in the order the interface's parameters use.
        this.dateChangedListener.onDateChanged(getCurrentHour(), getCurrentMinute(),
                getCurrentSeconds());
    }

    /**
     * Replaces the picker's selection divider drawable via reflection.
     */
    private void setDividerColor(android.widget.NumberPicker picker) {
        // Scans the platform NumberPicker's declared fields for mSelectionDivider, opens it with
        // setAccessible and swaps in the app's divider drawable. Any exception is printed and the
        // picker keeps its own divider, and the loop stops at the first match.
        java.lang.reflect.Field[] pickerFields = android.widget.NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getDrawable(R.drawable.number_picker_divider));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public int getBaseline() {
        // Aligns this view in baseline-aligned layouts by the month picker's text.
        return monthPicker.getBaseline();
    }

    /**
     * getCurrentHour, getCurrentMinute and getCurrentSeconds return the month index (0 to 11), the
     * day of month and the year, in that order.
     */
    public Integer getCurrentHour() {
        return month;
    }

    public Integer getCurrentMinute() {
        return dayOfMonth;
    }

    public Integer getCurrentSeconds() {
        return year;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below. Year is set first, then
        // month, then day; each setter calls the listener, so it fires three times.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentSecond(ss.year);
        setCurrentHour(ss.hour);
        setCurrentMinute(ss.minute);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // hour carries the month and minute the day of month; year is not a constructor argument
        // and is assigned on the next line.
        SavedState ss = new SavedState(superState, month, dayOfMonth);
        ss.year = year;
        return ss;
    }

    public void setCurrentHour(Integer currentHour) {
        this.month = currentHour;
        updateMonthPicker();
    }

    public void setCurrentMinute(Integer currentMinute) {
        this.dayOfMonth = currentMinute;
        dayPicker.setValue(dayOfMonth);

        this.dateChangedListener.onDateChanged(getCurrentHour(), getCurrentMinute(),
                getCurrentSeconds());
    }

    public void setCurrentSecond(Integer currentMinute) {
        this.year = currentMinute;
        yearPicker.setValue(year);

        this.dateChangedListener.onDateChanged(getCurrentHour(), getCurrentMinute(),
                getCurrentSeconds());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passed on so the three pickers follow this view's enabled state.
        dayPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
    }

    public void setIs24HourView(Boolean is24HourView) {
        // Does nothing when the flag is unchanged. Otherwise it rebuilds the month picker and
        // pushes the month to it again, which also notifies the listener.
        if (this.is24HourView != is24HourView) {
            this.is24HourView = is24HourView;

            // Reset value of month picker
            setupMonthPicker();

            updateMonthPicker();
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.dateChangedListener = onDateChangedListener;
    }

    /**
     * A callback interface invoked when the selected values change.
     */
    public interface OnDateChangedListener {

        /**
         * @param hourOfDay value of {@link #getCurrentHour()}.
         * @param minute    value of {@link #getCurrentMinute()}.
         * @param year      value of {@link #getCurrentSeconds()}.
         */
        void onDateChanged(int hourOfDay, int minute, int year);
    }

    /**
     * A No-Op OnDateChangedListener which serves as a default in order to avoid null checks
     * when notifying the real listener
     */
    private static final OnDateChangedListener NO_OP_LISTENER = (hourOfDay, minute, year) -> {

    };

    /**
     * The saved state of this view.
     */
    static final class SavedState extends BaseSavedState {

        /**
         * Lets the framework recreate a SavedState from a Parcel through the private Parcel
         * constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {


            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * hour holds the month and minute the day of month; year is not final because
         * onSaveInstanceState assigns it after construction.
         */
        final int hour;
        final int minute;
        int year;


        private SavedState(Parcelable superState, int hour, int minute) {
            super(superState);
            this.hour = hour;
            this.minute = minute;
        }

        private SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: hour first, then minute, then year.
            this.hour = in.readInt();
            this.minute = in.readInt();
            this.year = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.hour);
            dest.writeInt(this.minute);
            dest.writeInt(this.year);
        }
    }
}
