package com.zalratec.astrology.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalratec.astro.CalendarTables;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.LagnaAdapter;
import com.zalratec.astrology.adapter.MuhuratAdapter2;
import com.zalratec.astrology.adapter.PanchakBhadraAdapter;
import com.zalratec.astrology.model.LagnaPeriod;
import com.zalratec.astrology.model.MuhuratPeriod;
import com.zalratec.astrology.model.PanchakBhadra;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The day's muhurat tools for a date and place, computed on the device: hora, choghadiya, rahu
 * kaal, Panchak and Bhadra of the month, the lagna table and the do ghati muhurats, one tab each.
 * The module type of the home screen's muhurat group (EXTRA_MODULE_TYPE or "ModuleType") picks the
 * first tab. A tap on a period of the hora, choghadiya, rahu kaal or do ghati list shows its
 * details (MuhuratInputFragment).
 */
public class AstrologerMuhuratHomeActivity extends BaseActivity2 {

    /** The module types of the tabs, in tab order. */
    static final int[] TYPES = {17, 18, 31, 181, 182, 186, 19};
    /** The karanas (1-60, six degrees of elongation each) that are Vishti, the Bhadra. */
    static final int[] VISHTI_KARANAS = {8, 15, 22, 29, 36, 43, 50, 57};

    public Calendar selectedDate;
    public Place place;
    public int selectedType;
    /** What the tab shown lists: periods of the day, Panchak or Bhadra periods, or lagnas. */
    public List<MuhuratPeriod> periods = new ArrayList<>();
    public ArrayList<PanchakBhadra> panchakBhadraList = new ArrayList<>();
    public List<LagnaPeriod> lagnas = new ArrayList<>();

    TextView dateView;
    TextView placeView;
    TextView headingView;
    ListView periodList;
    RecyclerView tableList;
    TabLayout tabLayout;

    public AstrologerMuhuratHomeActivity() {
        super(R.string.muhurat_tools_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_astrologer_muhurat);
        selectedType = getIntent().getIntExtra(AppConstants.EXTRA_MODULE_TYPE, getIntent().getIntExtra("ModuleType", 17));
        selectedDate = Calendar.getInstance();
        place = AppUtils.getSavedPlace(this);
        if (place == null) {
            place = AppUtils.getDefaultPlace();
        }
        dateView = findViewById(R.id.tvMuhuratDate);
        placeView = findViewById(R.id.tvMuhuratPlace);
        headingView = findViewById(R.id.tvMuhuratHeading);
        periodList = findViewById(R.id.lvMuhurat);
        tableList = findViewById(R.id.rvMuhurat);
        tableList.setLayoutManager(new LinearLayoutManager(this));
        tabLayout = findViewById(R.id.tabs);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.muhurat_tools_title);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnPrevDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDate.add(Calendar.DATE, -1);
                showTable();
            }
        });
        findViewById(R.id.btnNextDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDate.add(Calendar.DATE, 1);
                showTable();
            }
        });
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(AstrologerMuhuratHomeActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        selectedDate.set(year, month, day);
                        showTable();
                    }
                }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE)).show();
            }
        });
        placeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AstrologerMuhuratHomeActivity.this, ActPlaceSearch.class);
                intent.putExtra("ModuleType", selectedType);
                intent.putExtra("Place_ben_key", place);
                startActivityForResult(intent, 1001);
            }
        });
        String[] titles = getResources().getStringArray(R.array.muhurta_list);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        int first = 0;
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == selectedType) {
                first = i;
            }
        }
        selectedType = TYPES[first];
        tabLayout.getTabAt(first).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedType = TYPES[tab.getPosition()];
                showTable();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            place = AppUtils.getPlaceFromBundle(data.getExtras());
            AppUtils.savePlace(this, place);
            showTable();
        }
    }

    /** Computes the tab shown for the date and place, and shows it. */
    void showTable() {
        dateView.setText(new SimpleDateFormat("dd MMM yyyy, EEEE", Locale.ENGLISH).format(selectedDate.getTime()));
        placeView.setText(place.region != null ? place.region : place.placeName);
        GeoLocation location = CalendarListActivity.geoLocation(place);
        double julianDay = PanchangCalculator.julianDay(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DATE));
        // Sunday is 0, as in the hora and choghadiya sequences.
        int weekday = selectedDate.get(Calendar.DAY_OF_WEEK) - 1;
        String month = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(selectedDate.getTime());
        periodList.setVisibility(View.GONE);
        tableList.setVisibility(View.GONE);
        headingView.setText(R.string.muhurat_columns);
        if (selectedType == 17) {
            showPeriods(horas(julianDay, location, weekday), "hora");
        } else if (selectedType == 18) {
            showPeriods(choghadiyas(julianDay, location, weekday), "choghadiya");
        } else if (selectedType == 31) {
            showPeriods(rahuKaal(julianDay, location), "rahukaal");
        } else if (selectedType == 19) {
            showPeriods(doGhatis(julianDay, location), "doghati");
        } else if (selectedType == 186) {
            lagnas = new com.zalratec.astrology.misc.PanchangCalculator(selectedDate.getTime(),
                    AppUtils.getLanguageCode(languageCode), String.valueOf(location.latitude),
                    String.valueOf(location.longitude), String.valueOf(location.timezone)).calculate().festivalEntries;
            tableList.setAdapter(new LagnaAdapter(this, lagnas));
            tableList.setVisibility(View.VISIBLE);
        } else {
            boolean panchak = selectedType == 181;
            panchakBhadraList = panchak ? panchaks(location) : bhadras(location);
            headingView.setText(panchakBhadraList.isEmpty() ? getString(R.string.no_periods, month)
                    : getString(panchak ? R.string.panchak_periods : R.string.bhadra_periods, month));
            String[] englishMonths = Arrays.copyOf(new DateFormatSymbols(Locale.ENGLISH).getShortMonths(), 12);
            tableList.setAdapter(new PanchakBhadraAdapter(this, panchakBhadraList,
                    getResources().getStringArray(R.array.month_short_name_list), englishMonths));
            tableList.setVisibility(View.VISIBLE);
        }
    }

    private void showPeriods(List<MuhuratPeriod> list, String type) {
        periods = list;
        periodList.setAdapter(new MuhuratAdapter2(this, periods, periods, periods, type));
        periodList.setVisibility(View.VISIBLE);
    }

    private static MuhuratPeriod period(String name, String description, String part, double start, double end) {
        MuhuratPeriod period = new MuhuratPeriod();
        period.name = name;
        period.description = description;
        period.period = part;
        period.startTime = AppUtils.formatTime(start);
        period.endTime = AppUtils.formatTime(end);
        return period;
    }

    /** The 24 horas: twelve from sunrise to sunset, twelve from sunset to the next sunrise. */
    List<MuhuratPeriod> horas(double julianDay, GeoLocation location, int weekday) {
        String[] planets = getResources().getStringArray(R.array.hora_planets);
        String[] meanings = getResources().getStringArray(R.array.hora_planets_meaning);
        double[] day = CalendarTables.evenlySpacedTimes(julianDay, location, PanchangCalculator.computeSunrise(julianDay, location), 12);
        double[] night = CalendarTables.evenlySpacedHoraTimes(julianDay, location, PanchangCalculator.computeSunset(julianDay, location), 12);
        List<MuhuratPeriod> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Each hora's lord is the fifth planet on from the last one's in this order.
            int planet = (i * 5 + weekday) % 7;
            double[] times = i < 12 ? day : night;
            MuhuratPeriod hora = period(planets[planet], meanings[planet], getString(i < 12 ? R.string.part_day : R.string.part_night),
                    times[i % 12], times[i % 12 + 1]);
            hora.firstDetail = getString(R.string.hora_detail, planets[planet]);
            list.add(hora);
        }
        return list;
    }

    /** The 16 choghadiyas: eight of the day from sunrise, eight of the night from sunset. */
    List<MuhuratPeriod> choghadiyas(double julianDay, GeoLocation location, int weekday) {
        String[] dayNames = getResources().getStringArray(R.array.chogadiya_day_names_list);
        String[] dayMeanings = getResources().getStringArray(R.array.chogadiya_day_names_list_meaning);
        String[] nightNames = getResources().getStringArray(R.array.chogadiya_night_names_list);
        String[] nightMeanings = getResources().getStringArray(R.array.chogadiya_night_names_list_meaning);
        double[] day = CalendarTables.evenlySpacedTimes(julianDay, location, PanchangCalculator.computeSunrise(julianDay, location), 8);
        double[] night = CalendarTables.evenlySpacedHoraTimes(julianDay, location, PanchangCalculator.computeSunset(julianDay, location), 8);
        List<MuhuratPeriod> list = new ArrayList<>();
        // The day's first choghadiya steps three names on each weekday, the night's two; the
        // eighth repeats the first.
        for (int i = 0; i < 8; i++) {
            int index = (weekday * 3 + i) % 7;
            list.add(period(dayNames[index], dayMeanings[index], getString(R.string.part_day), day[i], day[i + 1]));
        }
        for (int i = 0; i < 8; i++) {
            int index = (weekday * 2 + i) % 7;
            list.add(period(nightNames[index], nightMeanings[index], getString(R.string.part_night), night[i], night[i + 1]));
        }
        return list;
    }

    /** Rahu kaal, Gulika kaal and Yamaganda: the eighths of the day the weekday gives them. */
    List<MuhuratPeriod> rahuKaal(double julianDay, GeoLocation location) {
        double[] steps = CalendarTables.evenlySpacedTimes(julianDay, location, PanchangCalculator.computeSunrise(julianDay, location), 8);
        int[] bands = CalendarTables.weekdaySpanTriples(julianDay);
        int[] names = {R.string.rahu_kaal, R.string.gulika_kaal, R.string.yamaganda};
        List<MuhuratPeriod> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add(period(getString(names[i]), getString(R.string.inauspicious_note), getString(R.string.part_day),
                    steps[bands[i] - 1], steps[bands[i]]));
        }
        return list;
    }

    /** The 30 muhurats of two ghatis: fifteen of the day, fifteen of the night. */
    List<MuhuratPeriod> doGhatis(double julianDay, GeoLocation location) {
        String[][] names = {getResources().getStringArray(R.array.doghati_day_names), getResources().getStringArray(R.array.doghati_night_names)};
        String[][] natures = {getResources().getStringArray(R.array.doghati_day_natures), getResources().getStringArray(R.array.doghati_night_natures)};
        double[][] times = {CalendarTables.fifteenStepTimes(julianDay, location),
                CalendarTables.evenlySpacedHoraTimes(julianDay, location, PanchangCalculator.computeSunset(julianDay, location), 15)};
        List<MuhuratPeriod> list = new ArrayList<>();
        for (int part = 0; part < 2; part++) {
            for (int i = 0; i < 15; i++) {
                MuhuratPeriod muhurat = period(names[part][i], natures[part][i], getString(part == 0 ? R.string.part_day : R.string.part_night),
                        times[part][i], times[part][i + 1]);
                // The do ghati row shows the nature in its second column.
                muhurat.period = natures[part][i];
                muhurat.firstDetail = getString(part == 0 ? R.string.part_day : R.string.part_night);
                list.add(muhurat);
            }
        }
        return list;
    }

    /**
     * Midnight a week before the selected month, from which the scans count hours: a Panchak that
     * runs into the month began up to a week before its Moon's stay in Capricorn ended.
     */
    private Calendar scanStart() {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), 1);
        start.add(Calendar.DATE, -7);
        return start;
    }

    /** Whether a period from start to end (hours after the scan start) touches the selected month. */
    private boolean inMonth(Calendar scanStart, double start, double end) {
        Calendar first = (Calendar) scanStart.clone();
        first.add(Calendar.DATE, 7);
        Calendar last = (Calendar) first.clone();
        last.add(Calendar.MONTH, 1);
        double from = (first.getTimeInMillis() - scanStart.getTimeInMillis()) / 3600000.0;
        double to = (last.getTimeInMillis() - scanStart.getTimeInMillis()) / 3600000.0;
        return end > from && start < to;
    }

    private PanchakBhadra panchakBhadra(Calendar scanStart, double start, double end) {
        SimpleDateFormat date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat time = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
        SimpleDateFormat part = new SimpleDateFormat("a", Locale.ENGLISH);
        Calendar from = (Calendar) scanStart.clone();
        from.add(Calendar.MINUTE, (int) Math.round(start * 60));
        Calendar to = (Calendar) scanStart.clone();
        to.add(Calendar.MINUTE, (int) Math.round(end * 60));
        PanchakBhadra period = new PanchakBhadra();
        period.startDate = date.format(from.getTime());
        period.startTime = time.format(from.getTime());
        period.startPeriod = part.format(from.getTime());
        period.endDate = date.format(to.getTime());
        period.endTime = time.format(to.getTime());
        period.endPeriod = part.format(to.getTime());
        return period;
    }

    /**
     * The Panchak periods touching the selected month: the Moon in Aquarius and Pisces, from the
     * end of its stay in Capricorn (sign 10) to the end of its stay in Pisces (sign 12).
     */
    ArrayList<PanchakBhadra> panchaks(GeoLocation location) {
        Calendar scanStart = scanStart();
        double first = PanchangCalculator.julianDay(scanStart.get(Calendar.YEAR), scanStart.get(Calendar.MONTH) + 1, scanStart.get(Calendar.DATE));
        PanchangCalculator calculator = new PanchangCalculator();
        ArrayList<PanchakBhadra> list = new ArrayList<>();
        double start = -1;
        for (int day = 0; day < 45; day++) {
            // The Moon's sign at the day's sunrise and the hour its stay there ends.
            double[] sign = calculator.tithiTimes(first + day, location);
            double end = day * 24 + sign[1];
            if (sign[0] == 10) {
                start = end;
            } else if (sign[0] == 12 && start >= 0) {
                if (inMonth(scanStart, start, end)) {
                    list.add(panchakBhadra(scanStart, start, end));
                }
                start = -1;
            }
        }
        return list;
    }

    /**
     * The Bhadra periods touching the selected month: each Vishti karana, from the end of the
     * karana before it to its own end.
     */
    ArrayList<PanchakBhadra> bhadras(GeoLocation location) {
        Calendar scanStart = scanStart();
        double first = PanchangCalculator.julianDay(scanStart.get(Calendar.YEAR), scanStart.get(Calendar.MONTH) + 1, scanStart.get(Calendar.DATE));
        PanchangCalculator calculator = new PanchangCalculator();
        ArrayList<PanchakBhadra> list = new ArrayList<>();
        int lastKarana = 0;
        double lastEnd = 0;
        for (int sample = 0; sample < 80; sample++) {
            // The karana at the sample (sunrise, or twelve hours after it) and its end, then the
            // next one and its end if it ends within a day: every karana's end is among these.
            double[] karanas = calculator.ghatiTimes(first + sample * 0.5, location);
            for (int i = 0; i + 1 < karanas.length; i += 2) {
                int karana = (int) karanas[i];
                double end = sample * 12 + karanas[i + 1];
                // Two samples can give the same end (a karana lasts ten hours or more).
                if (karana == lastKarana || end < lastEnd + 2) {
                    continue;
                }
                if (Arrays.binarySearch(VISHTI_KARANAS, karana) >= 0 && lastKarana == karana - 1
                        && inMonth(scanStart, lastEnd, end)) {
                    list.add(panchakBhadra(scanStart, lastEnd, end));
                }
                lastKarana = karana;
                lastEnd = end;
            }
        }
        return list;
    }
}
