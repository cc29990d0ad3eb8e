package com.zalratec.astrology.activity;

import com.zalratec.astro.FestivalDates;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Festival2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Hindu (amanta) months that begin in a year at a place: each runs from the day after a new
 * moon (Shukla Pratipada) to the next new moon. An extra month (adhik) is marked.
 */
public class HinduCalendarActivity extends CalendarListActivity {

    @Override
    int titleId() {
        return R.string.hindu_calendar_title;
    }

    @Override
    int step() {
        return Calendar.YEAR;
    }

    @Override
    ArrayList<Festival2> buildRows(GeoLocation location) {
        int year = calendarDate.get(Calendar.YEAR);
        List<int[]> starts = FestivalDates.tithiDays(year, 1, location);
        starts.add(FestivalDates.tithiDays(year + 1, 1, location).get(0));
        PanchangCalculator calculator = new PanchangCalculator();
        ArrayList<Festival2> list = new ArrayList<>();
        for (int i = 0; i + 1 < starts.size(); i++) {
            int[] start = starts.get(i);
            // Taken at the next sunrise, which a Pratipada that begins after a new moon's sunrise
            // has not reached.
            int[] month = calculator.lunarMonthInfo(PanchangCalculator.julianDay(start[0], start[1], start[2]) + 1, location);
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(start[0], start[1] - 1, start[2]);
            int[] next = starts.get(i + 1);
            Calendar last = Calendar.getInstance();
            last.clear();
            last.set(next[0], next[1] - 1, next[2]);
            last.add(Calendar.DATE, -1);
            String name = names.getMonthName(month[0] - 1) + (month[1] == 1 ? " " + names.getLabel(3) : "");
            list.add(row(name, format("dd MMM", first) + " - " + format("dd MMM yyyy", last)));
        }
        return list;
    }
}
