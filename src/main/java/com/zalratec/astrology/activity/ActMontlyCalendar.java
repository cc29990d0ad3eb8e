package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.view.View;

import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.HinduMonthDialogFragment;
import com.zalratec.astrology.model.Festival2;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The astrologer's monthly calendar: each day of a month with its tithi at sunrise, its fortnight
 * and its Hindu month, counted amanta (from new moon) or purnimanta (from full moon) as chosen in
 * HinduMonthDialogFragment ("hindumonthkey" 0 or 1).
 */
public class ActMontlyCalendar extends CalendarListActivity {

    @Override
    int titleId() {
        return R.string.monthly_calendar_title;
    }

    @Override
    int step() {
        return Calendar.MONTH;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionView.setVisibility(View.VISIBLE);
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HinduMonthDialogFragment().show(getSupportFragmentManager(), "HinduMonth");
            }
        });
    }

    @Override
    ArrayList<Festival2> buildRows(GeoLocation location) {
        boolean purnimanta = AppUtils.getInt(this, "hindumonthkey", 0) == 1;
        optionView.setText(purnimanta ? R.string.purnimanta_months : R.string.amanta_months);
        PanchangCalculator calculator = new PanchangCalculator();
        Calendar day = (Calendar) calendarDate.clone();
        ArrayList<Festival2> list = new ArrayList<>();
        while (day.get(Calendar.MONTH) == calendarDate.get(Calendar.MONTH)) {
            double julianDay = PanchangCalculator.julianDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
            int tithi = (int) calculator.tithiPhaseTimes(julianDay, location)[0];
            int[] month = calculator.lunarMonthInfo(julianDay, location);
            // A purnimanta month begins at the full moon, so its dark fortnight is the amanta
            // month's before the next.
            int monthIndex = purnimanta && tithi > 15 ? month[0] % 12 + 1 : month[0];
            String name = names.getPakshaName(tithi > 15 ? 1 : 0) + " " + names.getTithiName(tithi) + ", "
                    + names.getMonthName(monthIndex - 1) + (month[1] == 1 ? " " + names.getLabel(3) : "");
            list.add(row(name, format("dd MMM, EEE", day)));
            day.add(Calendar.DATE, 1);
        }
        return list;
    }
}
