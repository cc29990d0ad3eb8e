package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astro.GeoLocation;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.AmavasyaDatesAdapter;
import com.zalratec.astrology.lookup.NameLookup;
import com.zalratec.astrology.model.Festival2;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.AstroUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Base of the calendars computed on the device for a place (the Hindu, Indian, vrat and monthly
 * calendars): a title, previous/next around the period shown, the place (a tap opens the place
 * search) and the period's rows, each a name and a date. The calendar says what its rows are.
 */
public abstract class CalendarListActivity extends BaseActivity2 {

    /** The first day of the period shown: a year or a month. */
    public Calendar calendarDate;
    public Place place;
    public ArrayList<Festival2> rows = new ArrayList<>();
    NameLookup names;
    TextView periodView;
    TextView placeView;
    TextView optionView;
    RecyclerView rowList;

    /** The title of the calendar. */
    abstract int titleId();

    /** Calendar.YEAR or Calendar.MONTH: what previous and next step by. */
    abstract int step();

    /** The rows of the period from calendarDate at the place. */
    abstract ArrayList<Festival2> buildRows(GeoLocation location);

    /** The place's coordinates and zone offset; a place without readable ones is New Delhi. */
    public static GeoLocation geoLocation(Place place) {
        try {
            return new GeoLocation(Double.parseDouble(place.latitudeText), Double.parseDouble(place.longitudeText),
                    place.timeZone);
        } catch (NumberFormatException | NullPointerException e) {
            return new GeoLocation(28.6139, 77.2090, 5.5);
        }
    }

    /** A row of the list: a name and a date. */
    static Festival2 row(String name, String date) {
        Festival2 row = new Festival2();
        row.festivalName = name;
        row.festivalDate = date;
        return row;
    }

    static String format(String pattern, Calendar date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_calendar_list);
        names = AstroUtil.getNameLookup(languageCode);
        calendarDate = Calendar.getInstance();
        calendarDate.clear();
        Calendar today = Calendar.getInstance();
        calendarDate.set(today.get(Calendar.YEAR), step() == Calendar.MONTH ? today.get(Calendar.MONTH) : Calendar.JANUARY, 1);
        place = AppUtils.getSavedPlace(this);
        if (place == null) {
            place = AppUtils.getDefaultPlace();
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(titleId());
        periodView = findViewById(R.id.tvCalendarPeriod);
        placeView = findViewById(R.id.tvCalendarPlace);
        optionView = findViewById(R.id.tvCalendarOption);
        rowList = findViewById(R.id.rvCalendar);
        rowList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnCalendarPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarDate.add(step(), -1);
                updateCalendar(calendarDate);
            }
        });
        findViewById(R.id.btnCalendarNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarDate.add(step(), 1);
                updateCalendar(calendarDate);
            }
        });
        placeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalendarListActivity.this, ActPlaceSearch.class);
                intent.putExtra("ModuleType", getIntent().getIntExtra("ModuleType", 0));
                intent.putExtra("Place_ben_key", place);
                startActivityForResult(intent, 1001);
            }
        });
        updateCalendar(calendarDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            place = AppUtils.getPlaceFromBundle(data.getExtras());
            AppUtils.savePlace(this, place);
            updateCalendar(calendarDate);
        }
    }

    /** Shows the period that begins on the date. */
    public void updateCalendar(Calendar date) {
        calendarDate = date;
        periodView.setText(format(step() == Calendar.MONTH ? "MMMM yyyy" : "yyyy", calendarDate));
        placeView.setText(place.region != null ? place.region : place.placeName);
        rows = buildRows(geoLocation(place));
        rowList.setAdapter(new AmavasyaDatesAdapter(this, getSupportFragmentManager(), rows, languageCode, new ArrayList<>()));
    }
}
