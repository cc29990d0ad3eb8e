/*
 * Rebuilds, on each updateCalendar call, a grid of rows of seven equal-width cells for the month
 * that contains the given date. A header row of weekday names cut to three letters comes first.
 * Then come blank cells up to the weekday of the 1st, the day numbers, and blank cells that fill
 * the last week. Each day cell is bold for today and orange for any given date on the same day. A
 * click tells the fragment to show that day for the place, sets it as the selected date, then
 * calls the event handler if one is set.
 */
package com.zalratec.astrology.customviews.basic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.MonthViewFragment;
import com.zalratec.astrology.model.Place;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/**
 * The month grid of the monthly calendar tab: the weekday heads, Sunday first, then the days of the
 * month of the date shown, week by week. The dates given are marked; a tap on a day shows that
 * day's panchang in the fragment, marks it and tells the event handler.
 */
public class CalendarView extends LinearLayout {

    public interface DateEventListener {
        /**
         * Called after a tapped day has been passed to the fragment.
         */
        void onDateEvent();
    }

    private DateEventListener eventHandler;

    public CalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEventHandler(DateEventListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Draws the month of date again. A day is marked when one of the dates falls on it; today is
     * bold.
     */
    public void updateCalendar(final MonthViewFragment fragment, HashSet<Date> dates,
                               final Place place, Date date) {
        // Each call starts from an empty view, so nothing of the previous month remains.
        removeAllViews();
        Calendar month = Calendar.getInstance();
        month.setTime(date);
        // Moving to the 1st lets DAY_OF_WEEK give the starting column and gives each day's clone
        // the right month.
        month.set(Calendar.DAY_OF_MONTH, 1);

        String[] weekDays = getResources().getStringArray(R.array.week_day_sunday_to_saturday_list);
        LinearLayout row = newRow();
        for (String weekDay : weekDays) {
            // Each head is cut to at most three characters; a shorter name stays whole.
            TextView head = newCell(weekDay.substring(0, Math.min(3, weekDay.length())));
            head.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(head);
        }
        addView(row);

        Calendar today = Calendar.getInstance();
        Calendar marked = Calendar.getInstance();
        // getActualMaximum gives the month's real length, for example 29 for a leap-year February.
        int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Cells before the 1st stay empty: DAY_OF_WEEK is 1 for Sunday.
        int cell = month.get(Calendar.DAY_OF_WEEK) - 1;
        row = newRow();
        for (int i = 0; i < cell; i++) {
            row.addView(newCell(""));
        }
        for (int day = 1; day <= lastDay; day++) {
            // Each day gets its own clone, made final, so its click listener keeps that date; the
            // clone also keeps the time of day of date.
            final Calendar dayCalendar = (Calendar) month.clone();
            dayCalendar.set(Calendar.DAY_OF_MONTH, day);
            TextView dayView = newCell(String.valueOf(day));
            // sameDay compares the year and day of year, so the time of day is ignored.
            if (sameDay(dayCalendar, today)) {
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (dates != null) {
                // Every given date is checked against every day, with one Calendar reused for the
                // comparisons.
                for (Date d : dates) {
                    marked.setTime(d);
                    if (sameDay(dayCalendar, marked)) {
                        dayView.setBackgroundColor(Color.rgb(255, 152, 0));
                        dayView.setTextColor(Color.WHITE);
                    }
                }
            }
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler is called only after both fragment calls have run.
                    fragment.updateCalendar(dayCalendar, place);
                    fragment.setSelectedDate(dayCalendar.getTime());
                    if (eventHandler != null) {
                        eventHandler.onDateEvent();
                    }
                }
            });
            row.addView(dayView);
            cell++;
            // cell counts every cell so far, leading blanks included, and each multiple of 7
            // closes a week row. For a 31-day month starting on Wednesday, 3 blanks bring cell to
            // 34, and one trailing blank brings it to 35.
            if (cell % 7 == 0) {
                addView(row);
                row = newRow();
            }
        }
        // A month that ends on Saturday has already added its last row in the loop.
        if (cell % 7 != 0) {
            while (cell % 7 != 0) {
                row.addView(newCell(""));
                cell++;
            }
            addView(row);
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // 8 dp is converted to pixels for the top and bottom padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        // Width 0 with weight 1 gives all seven cells of a row the same width.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
