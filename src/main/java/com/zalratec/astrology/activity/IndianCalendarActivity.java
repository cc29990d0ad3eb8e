package com.zalratec.astrology.activity;

import com.zalratec.astro.GeoLocation;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Festival2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The Indian national (Saka) calendar year that begins in a year: Chaitra 1 falls on 22 March (21
 * in a leap year) and has 30 days (31 in a leap year), the next five months 31 and the last six
 * 30; the Saka year is the Gregorian one less 78.
 */
public class IndianCalendarActivity extends CalendarListActivity {

    @Override
    int titleId() {
        return R.string.indian_calender_title;
    }

    @Override
    int step() {
        return Calendar.YEAR;
    }

    @Override
    ArrayList<Festival2> buildRows(GeoLocation location) {
        int year = calendarDate.get(Calendar.YEAR);
        boolean leap = new GregorianCalendar().isLeapYear(year);
        String[] months = getResources().getStringArray(R.array.saka_month_names);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, Calendar.MARCH, leap ? 21 : 22);
        ArrayList<Festival2> list = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            int days = month == 0 ? (leap ? 31 : 30) : month <= 5 ? 31 : 30;
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.DATE, days - 1);
            list.add(row(months[month] + " " + (year - 78), format("dd MMM", start) + " - " + format("dd MMM yyyy", end)));
            start.add(Calendar.DATE, days);
        }
        return list;
    }
}
