package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.customviews.basic.BasicView;
import com.zalratec.astrology.helper.CalendarSettings;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.FestivalResponse3;
import com.zalratec.astrology.model.MuhuratEntry;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AstroUtil;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astro.CalendarTables;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class PanchangFragment extends androidx.fragment.app.Fragment implements DateTimePicker.ClickHandler, FragmentEvents.DetailsListener {

    /**
     * Loads panchang data for one place off the UI thread. Progress is shown before the load, and
     * results are applied only while activity is non-null.
     */
    final class PanchangLoadTask extends AsyncTask {

        Place place;

        public PanchangLoadTask(Place place) {
            this.place = place;
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            // Reads the selected date when the task runs, not when it was created.
            Date time = PanchangFragment.this.astroData.calendar.getTime();
            PanchangFragment.this.addPanchangData(time, PanchangFragment.this.languageCode, this.place);
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            // doInBackground always returns null, so this casts null to Void.
            super.onPostExecute((Void) obj);
            if (PanchangFragment.this.activity != null) {
                PanchangFragment.this.applyAll(this.place);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            PanchangFragment.this.showProgressDialog();
        }
    }

    public int dayOffset;
    public int displayMode = 0;
    public String fontPath = "fonts/digital-7-mono.ttf";
    Button button1;
    Button button2;
    BasicView basicView;
    ImageView mainIcon;
    CardView mainCard;
    TextView mainText;

    TextView headerText1;
    TextView headerText2;
    TextView headerText3;
    TextView headerText4;
    TextView headerText5;
    TextView headerText6;
    TextView headerText7;
    TextView headerText8;
    TextView headerText9;
    ImageView headerIcon1;
    ImageView headerIcon2;
    LinearLayout headerLayout;
    ProgressBar headerProgress;
    TextView infoText1;
    TextView infoText2;
    TextView infoText3;
    TextView infoText4;
    TextView infoText5;
    TextView infoText6;
    TextView infoText7;
    ImageView infoIcon1;
    ImageView infoIcon2;
    ImageView infoIcon3;
    ImageView infoIcon4;
    ImageView infoIcon5;

    // Each card group: the card, its texts, icon, layout and progress bar
    CardView card1;
    TextView card1Text1;
    TextView card1Text2;
    TextView card1Text3;
    TextView card1Text4;
    ImageView card1Icon;
    LinearLayout card1Layout;
    ProgressBar card1Progress;

    CardView card2;
    TextView card2Text1;
    TextView card2Text2;
    TextView card2Text3;
    TextView card2Text4;
    ImageView card2Icon;
    LinearLayout card2Layout;
    ProgressBar card2Progress;

    CardView card3;
    TextView card3Text1;
    TextView card3Text2;
    TextView card3Text3;
    TextView card3Text4;
    ImageView card3Icon;
    LinearLayout card3Layout;
    ProgressBar card3Progress;

    CardView card4;
    TextView card4Text1;
    TextView card4Text2;
    TextView card4Text3;
    TextView card4Text4;
    ImageView card4Icon;
    LinearLayout card4Layout;
    ProgressBar card4Progress;

    CardView card5;
    TextView card5Text1;
    TextView card5Text2;
    TextView card5Text3;
    TextView card5Text4;
    ImageView card5Icon;
    LinearLayout card5Layout;
    ProgressBar card5Progress;

    CardView card6;
    TextView card6Text1;
    TextView card6Text2;
    TextView card6Text3;
    TextView card6Text4;
    ImageView card6Icon;
    LinearLayout card6Layout;
    ProgressBar card6Progress;

    CardView card7;
    TextView card7Text1;
    TextView card7Text2;
    TextView card7Text3;
    TextView card7Text4;
    ImageView card7Icon;
    LinearLayout card7Layout;
    ProgressBar card7Progress;

    CardView card8;
    TextView card8Text1;
    TextView card8Text2;
    TextView card8Text3;
    TextView card8Text4;
    ImageView card8Icon;
    LinearLayout card8Layout;
    ProgressBar card8Progress;

    CardView card9;
    TextView card9Text1;
    TextView card9Text2;
    TextView card9Text3;
    TextView card9Text4;
    ImageView card9Icon;
    LinearLayout card9Layout;
    ProgressBar card9Progress;

    CardView card10;
    TextView card10Text1;
    TextView card10Text2;
    TextView card10Text3;
    TextView card10Text4;
    ImageView card10Icon;
    LinearLayout card10Layout;
    ProgressBar card10Progress;

    CardView card11;
    TextView card11Text1;
    TextView card11Text2;
    TextView card11Text3;
    TextView card11Text4;
    ImageView card11Icon;
    LinearLayout card11Layout;
    ProgressBar card11Progress;

    CardView card12;
    TextView card12Text1;
    TextView card12Text2;
    TextView card12Text3;
    TextView card12Text4;
    ImageView card12Icon;
    LinearLayout card12Layout;
    ProgressBar card12Progress;

    CardView card13;
    TextView card13Text1;
    TextView card13Text2;
    TextView card13Text3;
    TextView card13Text4;
    ImageView card13Icon;
    LinearLayout card13Layout;
    ProgressBar card13Progress;

    CardView card14;
    TextView card14Text1;
    TextView card14Text2;
    TextView card14Text3;
    TextView card14Text4;
    ImageView card14Icon;
    LinearLayout card14Layout;
    ProgressBar card14Progress;

    CardView card15;
    TextView card15Text1;
    TextView card15Text2;
    TextView card15Text3;
    TextView card15Text4;
    ImageView card15Icon;
    LinearLayout card15Layout;
    ProgressBar card15Progress;

    CardView card16;
    TextView card16Text1;
    TextView card16Text2;
    TextView card16Text3;
    TextView card16Text4;
    ImageView card16Icon;
    LinearLayout card16Layout;
    ProgressBar card16Progress;

    CardView card17;
    TextView card17Text1;
    TextView card17Text2;
    TextView card17Text3;
    TextView card17Text4;
    ImageView card17Icon;
    LinearLayout card17Layout;
    ProgressBar card17Progress;

    CardView card18;
    TextView card18Text1;
    TextView card18Text2;
    TextView card18Text3;
    TextView card18Text4;
    ImageView card18Icon;
    LinearLayout card18Layout;
    ProgressBar card18Progress;

    CardView card19;
    TextView card19Text1;
    TextView card19Text2;
    TextView card19Text3;
    TextView card19Text4;
    ImageView card19Icon;
    LinearLayout card19Layout;
    ProgressBar card19Progress;

    CardView card20;
    TextView card20Text1;
    TextView card20Text2;
    TextView card20Text3;
    TextView card20Text4;
    ImageView card20Icon;
    LinearLayout card20Layout;
    ProgressBar card20Progress;

    CardView card21;
    TextView card21Text1;
    TextView card21Text2;
    TextView card21Text3;
    TextView card21Text4;
    ImageView card21Icon;
    LinearLayout card21Layout;
    ProgressBar card21Progress;

    CardView card22;
    TextView card22Text1;
    TextView card22Text2;
    TextView card22Text3;
    TextView card22Text4;
    ImageView card22Icon;
    LinearLayout card22Layout;
    ProgressBar card22Progress;

    CardView card23;
    TextView card23Text1;
    TextView card23Text2;
    TextView card23Text3;
    TextView card23Text4;
    ImageView card23Icon;
    LinearLayout card23Layout;
    ProgressBar card23Progress;

    CardView card24;
    TextView card24Text1;
    TextView card24Text2;
    TextView card24Text3;
    TextView card24Text4;
    ImageView card24Icon;
    LinearLayout card24Layout;
    ProgressBar card24Progress;

    CardView card25;
    TextView card25Text1;
    TextView card25Text2;
    TextView card25Text3;
    TextView card25Text4;
    ImageView card25Icon;
    LinearLayout card25Layout;
    ProgressBar card25Progress;

    CardView card26;
    TextView card26Text1;
    TextView card26Text2;
    TextView card26Text3;
    TextView card26Text4;
    ImageView card26Icon;
    LinearLayout card26Layout;
    ProgressBar card26Progress;

    CardView card27;
    TextView card27Text1;
    TextView card27Text2;
    ImageView card27Icon;
    LinearLayout card27Layout;
    ProgressBar card27Progress;

    CardView card28;
    TextView card28Text1;
    TextView card28Text2;
    TextView card28Text3;
    ImageView card28Icon;
    LinearLayout card28Layout;
    ProgressBar card28Progress;

    CardView card29;
    TextView card29Text1;
    TextView card29Text2;
    TextView card29Text3;
    TextView card29Text4;
    ImageView card29Icon1;
    ImageView card29Icon2;
    LinearLayout card29Layout1;
    LinearLayout card29Layout2;
    ProgressBar card29Progress1;
    ProgressBar card29Progress2;

    CardView card30;
    TextView card30Text1;
    TextView card30Text2;
    TextView card30Text3;
    TextView card30Text4;
    ImageView card30Icon1;
    ImageView card30Icon2;
    LinearLayout card30Layout1;
    LinearLayout card30Layout2;
    ProgressBar card30Progress1;
    ProgressBar card30Progress2;

    CardView card31;
    TextView card31Text1;
    TextView card31Text2;
    TextView card31Text3;
    TextView card31Text4;
    ImageView card31Icon;
    LinearLayout card31Layout;
    ProgressBar card31Progress;

    CardView card32;
    TextView card32Text1;
    TextView card32Text2;
    TextView card32Text3;
    TextView card32Text4;
    ImageView card32Icon;
    LinearLayout card32Layout;
    ProgressBar card32Progress;

    CardView card33;
    TextView card33Text1;
    TextView card33Text2;
    TextView card33Text3;
    TextView card33Text4;
    ImageView card33Icon;
    LinearLayout card33Layout;
    ProgressBar card33Progress;

    CardView card34;
    TextView card34Text1;
    TextView card34Text2;
    TextView card34Text3;
    TextView card34Text4;
    ImageView card34Icon;
    LinearLayout card34Layout;
    ProgressBar card34Progress;

    CardView card35;
    TextView card35Text1;
    TextView card35Text2;
    TextView card35Text3;
    TextView card35Text4;
    ImageView card35Icon;
    LinearLayout card35Layout;
    ProgressBar card35Progress;

    CardView card36;
    TextView card36Text1;
    TextView card36Text2;
    TextView card36Text3;
    TextView card36Text4;
    ImageView card36Icon;
    LinearLayout card36Layout;
    ProgressBar card36Progress;

    int hourIndex;
    DateHolder astroData;
    boolean isLoading = true;
    int dayIndexA;
    int dayIndexB;
    PanchangData todayData;
    PanchangData tomorrowData;
    PanchangData yesterdayData;
    String defaultPlaceCode = "1261481";
    String languageCode;
    Activity activity;
    View rootView;
    TextView extraText1;
    int slotCount;
    LinearLayout extraLayout1;
    TextView extraText2;
    Button button3;
    Button button4;
    TextView extraText3;
    String summaryText;
    int columnCount = 2;
    int rowCount = 3;
    CalendarSettings dataHelper;
    LinearLayout currentRow = null;
    ImageView extraIcon1;
    com.android.volley.RequestQueue requestQueue;
    int lastSlot = -1;
    int currentSlot = -1;
    String shareText;
    /**
     * Holds 30 drawables. Indices 0..14 are the light set (14 numbered icons plus a final one),
     * and 15..29 are the dark set in the same order, so the dark counterpart of index k is k + 15.
     */
    int[] moonIconIds = new int[]{R.drawable.moon_light_1, R.drawable.moon_light_2,
            R.drawable.moon_light_3, R.drawable.moon_light_4, R.drawable.moon_light_5,
            R.drawable.moon_light_6, R.drawable.moon_light_7, R.drawable.moon_light_8,
            R.drawable.moon_light_9, R.drawable.moon_light_10, R.drawable.moon_light_11,
            R.drawable.moon_light_12, R.drawable.moon_light_13, R.drawable.moon_light_14,
            R.drawable.ic_moon_light,
            R.drawable.moon_light_dark_1, R.drawable.moon_light_dark_2, R.drawable.moon_light_dark_3,
            R.drawable.moon_light_dark_4, R.drawable.moon_light_dark_5, R.drawable.moon_light_dark_6,
            R.drawable.moon_light_dark_7, R.drawable.moon_light_dark_8, R.drawable.moon_light_dark_9,
            R.drawable.moon_light_dark_10, R.drawable.moon_light_dark_11, R.drawable.moon_light_dark_12,
            R.drawable.moon_light_dark_13, R.drawable.moon_light_dark_14,
            R.drawable.ic_moon_dark};
    Place birthChart;
    DateFormat dateFormat;
    PanchangLoadTask loadTask;
    private LinearLayout extraLayout2;
    TextView extraText4;
    private ImageView extraIcon2;
    /**
     * These are the fallback location and offset for zero coordinates. The offset is in hours, so
     * 5.5 means 5 h 30 min.
     */
    private double latitude = 28.360000, longitude = 77.120000;
    private double timeZoneOffset = 5.50000;
    private FestivalResponse3 chartLayout = null;
    private AstroUtil progressHelper;
    private String timeZoneId = "Asia/Kolkata";
    String lagnaStart;
    String lagnaEnd;

    /**
     * DatePicker reports a 0-based month, which is stored as is. The time is reset to midnight,
     * and the date is saved before applyDate redraws.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            astroData.setDate(monthOfYear, dayOfMonth, year);
            astroData.year = year;
            astroData.month = monthOfYear;
            astroData.day = dayOfMonth;
            astroData.hour = 0;
            astroData.minute = 0;
            astroData.second = 0;

            AppUtils.saveDate(activity, astroData, true);

            applyDate(astroData, birthChart);
        }

    };

    /**
     * Appends 16 named entries, eight day slots then eight night slots, each set starting at an
     * index that depends on the weekday. The month is 0-based as GregorianCalendar expects. Each
     * of the four name arrays must hold at least 8 items. The year is returned unchanged.
     */
    private int countSameEvents(int year, int month, int day, List<MuhuratEntry> dayMuhuratList) {
        GregorianCalendar calendar2 = new GregorianCalendar(year, month, day);
        int dayofWeek = calendar2.get(GregorianCalendar.DAY_OF_WEEK);
        // The day start index advances by 3 mod 7 per weekday: Sunday 0, Monday 3, Tuesday 6,
        // Wednesday 2 (9 - 7). DAY_OF_WEEK is always 1..7, so the default branch never runs and
        // dayIndexA is always set.
        switch (dayofWeek) {
            case Calendar.SUNDAY:
                dayIndexA = 0;
                break;
            case Calendar.MONDAY:
                dayIndexA = 3;
                break;
            case Calendar.TUESDAY:
                dayIndexA = 6;
                break;
            case Calendar.WEDNESDAY:
                dayIndexA = 2;
                break;
            case Calendar.THURSDAY:
                dayIndexA = 5;
                break;
            case Calendar.FRIDAY:
                dayIndexA = 1;
                break;
            case Calendar.SATURDAY:
                dayIndexA = 4;
                break;
            default:
                break;
        }

        // The night start index advances by 2 mod 7 per weekday: Sunday 0, Monday 2, Wednesday 6,
        // Thursday 1 (8 - 7).
        switch (dayofWeek) {
            case Calendar.SUNDAY:
                dayIndexB = 0;
                break;
            case Calendar.MONDAY:
                dayIndexB = 2;
                break;
            case Calendar.TUESDAY:
                dayIndexB = 4;
                break;
            case Calendar.WEDNESDAY:
                dayIndexB = 6;
                break;
            case Calendar.THURSDAY:
                dayIndexB = 1;
                break;
            case Calendar.FRIDAY:
                dayIndexB = 3;
                break;
            case Calendar.SATURDAY:
                dayIndexB = 5;
                break;
            default:
                break;
        }
        // Create temp arrays for use.
        String[] tmpX = getChogadiyaDayNames(dayIndexA);
        String[] tmpX2 = getMonthNames(dayIndexB);
        String[] tmp24 = getDayChogadiyaMeanings(dayIndexA);
        String[] tmp26 = getNightChogadiyaMeanings(dayIndexB);
        for (int i1 = 0; i1 < 8; i1++) {

            MuhuratEntry entry = new MuhuratEntry();
            // Day slot name and meaning
            entry.name = tmpX[i1];
            entry.description = tmp24[i1];
            dayMuhuratList.add(entry);
        }

        for (int i2 = 0; i2 < 8; i2++) {

            MuhuratEntry entry = new MuhuratEntry();
            // Night slot name and meaning
            entry.name = tmpX2[i2];
            entry.description = tmp26[i2];
            dayMuhuratList.add(entry);


        }
        return year;
    }

    /**
     * Returns the index k of the first slot that contains the current time, or 0 when none does. A
     * slot runs from dayMuhuratList[k].startTime to NightMuhuratList[k].endTime, so both lists
     * must be index-paired as addPanchangSection builds them, with times written as "HH:mm:ss".
     */
    private static int countMatching(List<MuhuratEntry> dayMuhuratList, List<MuhuratEntry> NightMuhuratList) {
        int matching = 0;
        try {

            // Holds the last end time read, so when the second list is shorter than the first, the
            // previous slot's end is reused.
            String[] timeStringsEndTime = null;
            Calendar today = Calendar.getInstance();
            Calendar cal_Startendtime = Calendar.getInstance();

            Calendar cal_endEndtime = Calendar.getInstance();
            for (int i = 0; i <= dayMuhuratList.size(); i++) {

                String[] timeStrings1 = dayMuhuratList.get(i).startTime.split(":");

                if (NightMuhuratList.size() > i) {
                    String hour = NightMuhuratList.get(i).endTime;
                    timeStringsEndTime = hour.split(":");

                }

                // Hours past midnight are written as 24..30
                if (Integer.parseInt(timeStringsEndTime[0]) >= 24) {
                    if (Integer.parseInt(timeStringsEndTime[0]) == 24) {
                        timeStringsEndTime[0] = "00";
                    }
                    if (Integer.parseInt(timeStringsEndTime[0]) == 25) {
                        timeStringsEndTime[0] = "01";
                    }
                    if (Integer.parseInt(timeStringsEndTime[0]) == 26) {
                        timeStringsEndTime[0] = "02";
                    }
                    if (Integer.parseInt(timeStringsEndTime[0]) == 27) {
                        timeStringsEndTime[0] = "03";
                    }
                    if (Integer.parseInt(timeStringsEndTime[0]) == 28) {
                        timeStringsEndTime[0] = "04";
                    }
                    if (Integer.parseInt(timeStringsEndTime[0]) == 29) {
                        timeStringsEndTime[0] = "05";
                    }
                    if (Integer.parseInt(timeStringsEndTime[0]) == 30) {
                        timeStringsEndTime[0] = "06";
                    }
                }


                // Start hours are folded the same way. Hours above 30 pass through, and Calendar's
                // lenient default rolls them into the next day.
                if (Integer.parseInt(timeStrings1[0]) >= 24) {
                    if (Integer.parseInt(timeStrings1[0]) == 24) {
                        timeStrings1[0] = "00";
                    }
                    if (Integer.parseInt(timeStrings1[0]) == 25) {
                        timeStrings1[0] = "01";
                    }
                    if (Integer.parseInt(timeStrings1[0]) == 26) {
                        timeStrings1[0] = "02";
                    }
                    if (Integer.parseInt(timeStrings1[0]) == 27) {
                        timeStrings1[0] = "03";
                    }
                    if (Integer.parseInt(timeStrings1[0]) == 28) {
                        timeStrings1[0] = "04";
                    }
                    if (Integer.parseInt(timeStrings1[0]) == 29) {
                        timeStrings1[0] = "05";
                    }
                    if (Integer.parseInt(timeStrings1[0]) == 30) {
                        timeStrings1[0] = "06";
                    }
                }
                // Start and end fall on today's date in the default time zone. Only hour, minute
                // and second are replaced, so the milliseconds come from the current instant.
                long timeNow = today.getTimeInMillis();
                cal_Startendtime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStrings1[0]));
                cal_Startendtime.set(Calendar.MINUTE, Integer.parseInt(timeStrings1[1]));
                cal_Startendtime.set(Calendar.SECOND, Integer.parseInt(timeStrings1[2]));
                long timeStart = cal_Startendtime.getTimeInMillis();

                cal_endEndtime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStringsEndTime[0]));
                cal_endEndtime.set(Calendar.MINUTE, Integer.parseInt(timeStringsEndTime[1]));
                cal_endEndtime.set(Calendar.SECOND, Integer.parseInt(timeStringsEndTime[2]));
                long timeEnd = cal_endEndtime.getTimeInMillis();


                if (timeStart > timeEnd) {
                    // slot ends after midnight
                    timeEnd += 86400000L;
                }
                // A current time earlier than the slot start is compared as tomorrow. For example,
                // a slot from 22:00 to 01:30 has its end moved to 25:30, and 00:45 becomes 24:45,
                // which falls inside the slot.
                if (timeNow < timeStart) {
                    long tomarrowTime = 86400000L;
                    timeNow += tomarrowTime;
                }
                // Both bounds are inclusive, so a time equal to one slot's end and the next slot's
                // start picks the earlier slot.
                if (timeNow >= timeStart && timeNow <= timeEnd) {
                    matching = i;
                    break;

                }
            }

        } catch (Exception e) {
            // Any parse or index failure stops the search, and the method returns 0.
            System.out.println(e.getMessage().toString());
        }

        return matching;
    }

    /**
     * Builds an instant in the default time zone with milliseconds cleared, so equal inputs give
     * equal results. The month is 0-based, and out-of-range fields roll over under Calendar's
     * lenient default.
     */
    private static long toMillis(int year, int month, int day, int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Appends 16 paired entries to each list: indices 0..7 are day slots counted from sunrise and
     * 8..15 are night slots counted from sunset. Entry k of dayMuhuratList carries the start of
     * slot k, and entry k of NightMuhuratList carries its end. Sunrise and sunset are read from
     * todayData, so todayData must be set first.
     */
    private void addPanchangSection(int year, int month, int dayOfMonth, String currentLat, String currentLong, String currentTimezone, List<MuhuratEntry> dayMuhuratList, List<MuhuratEntry> NightMuhuratList) {
        // Calendar months are 0-based while julianDay takes a 1-based month. The result is
        // truncated to a whole number.
        int julianDate = (int) PanchangCalculator.julianDay(year, month + 1, dayOfMonth);
        Double Horasunriset = todayData.sunrise;
        Double Horasunset = todayData.sunset;
        // A value that fails to parse leaves its field as it was, either from an earlier call or
        // the default.
        try {
            latitude = Double.parseDouble(currentLat);
            longitude = Double.parseDouble(currentLong);
            timeZoneOffset = Double.parseDouble(currentTimezone);
        } catch (Exception e) {
        }

        // DST is tested at the current moment, not at the requested date. When it is active, one
        // hour is added to the offset, so 1.0 becomes 2.0.
        if (birthChart != null && AstroUtil.isDstActive(birthChart.zone, Calendar.getInstance().getTime())) {
            timeZoneOffset = timeZoneOffset + 1;
        }

        // A coordinate of exactly 0 counts as missing. All three defaults are then restored, which
        // also discards the DST hour.
        if (latitude == 0.0 || longitude == 0.0) {
            latitude = 28.360000;
            longitude = 77.120000;
            timeZoneOffset = 5.50000;

        }
        GeoLocation gl = new GeoLocation(latitude, longitude, timeZoneOffset);
        // Day chogadiya slots: start times go to the first list, end times to the second
        for (hourIndex = 0; hourIndex < 9; hourIndex++) {

            MuhuratEntry entry = new MuhuratEntry();
            if (hourIndex <= 7) {
                entry.startTime = AppUtils.formatTime(CalendarTables.evenlySpacedTimes(julianDate, gl, Horasunriset, 8)[hourIndex]);
                dayMuhuratList.add(entry);

            }
            if (hourIndex > 0) {
                entry.endTime = AppUtils.formatTime(CalendarTables.evenlySpacedTimes(julianDate, gl, Horasunriset, 8)[hourIndex]);
                NightMuhuratList.add(entry);

            }

        }
        // Night chogadiya slots
        for (int i = 0; i < 9; i++) {

            // The night slots follow the same pairing, using sunset and evenlySpacedHoraTimes.
            // They land at indices 8..15.
            MuhuratEntry entry = new MuhuratEntry();
            if (i <= 7) {
                entry.startTime = AppUtils.formatTime(CalendarTables.evenlySpacedHoraTimes(julianDate, gl, Horasunset, 8)[i]);
                dayMuhuratList.add(entry);

            }
            if (i > 0) {
                entry.endTime = AppUtils.formatTime(CalendarTables.evenlySpacedHoraTimes(julianDate, gl, Horasunset, 8)[i]);
                NightMuhuratList.add(entry);

            }

        }

    }
}
