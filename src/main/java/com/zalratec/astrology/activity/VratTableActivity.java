package com.zalratec.astrology.activity;

import com.zalratec.astro.FestivalDates;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Festival2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

/**
 * The year's fasts at a place, in date order: Ekadashi, Pradosh, Sankashti Chaturthi, Masik
 * Shivratri, Purnima and Amavasya on the days their tithis fall, and each Sankranti.
 */
public class VratTableActivity extends CalendarListActivity {

    /** The tithis of the fasts; vrat_names names them in the same order, then the Sankranti. */
    static final int[] TITHIS = {11, 26, 13, 28, 19, 29, 15, 30};

    @Override
    int titleId() {
        return R.string.vrat_table_title;
    }

    @Override
    int step() {
        return Calendar.YEAR;
    }

    /** The row of a fast's day, under a key that orders the days and then the fasts. */
    private void add(TreeMap<Integer, Festival2> days, int[] day, int fast, String name) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(day[0], day[1] - 1, day[2]);
        days.put((day[1] * 32 + day[2]) * 16 + fast, row(name, format("dd MMM yyyy, EEEE", date)));
    }

    @Override
    ArrayList<Festival2> buildRows(GeoLocation location) {
        int year = calendarDate.get(Calendar.YEAR);
        String[] fasts = getResources().getStringArray(R.array.vrat_names);
        TreeMap<Integer, Festival2> days = new TreeMap<>();
        for (int i = 0; i < TITHIS.length; i++) {
            String name = fasts[i] + " (" + names.getPakshaName(TITHIS[i] <= 15 ? 0 : 1) + ")";
            for (int[] day : FestivalDates.tithiDays(year, TITHIS[i], location)) {
                add(days, day, i, name);
            }
        }
        for (int[] day : FestivalDates.sankrantiDays(year, location)) {
            add(days, day, TITHIS.length, names.getMonthNames()[day[3]] + " " + fasts[TITHIS.length]);
        }
        return new ArrayList<>(days.values());
    }
}
