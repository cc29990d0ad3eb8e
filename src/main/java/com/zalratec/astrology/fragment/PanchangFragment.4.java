package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalratec.astrocalc.DayDivision;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.customviews.basic.BasicView;
import com.zalratec.astrology.misc.PanchangBuilder;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.FestivalList;
import com.zalratec.astrology.model.MuhuratEntry;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.AstroUtil;
import com.zalratec.astrology.util.TypefaceUtils;

import java.io.StringReader;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class PanchangFragment extends androidx.fragment.app.Fragment implements
        DateTimePicker.ClickHandler, FragmentEvents.DetailsListener {
    /**
     * Defaults used when a parsed latitude or longitude is zero. The 5.5 hour offset goes with the
     * Asia/Kolkata default zone.
     */
    private static final double LOCATION_DEFAULT_LATITUDE = 28.36;
    private static final double LOCATION_DEFAULT_LONGITUDE = 77.12;
    private static final double LOCATION_DEFAULT_TIMEZONE_OFFSET = 5.5;
    int columnCount = 2;
    // the speak button that started the current speech
    ImageView activeSpeakButton;
    BasicView baseView;
    com.android.volley.RequestQueue requestQueue;
    // index of the time slot currently being filled
    int hourIndex;
    String shareText;
    public int dayOffset;
    public int displayMode = 0;
    // typeface path for the clock view
    public String fontPath = "fonts/digital-7-mono.ttf";
    private double latitude = LOCATION_DEFAULT_LATITUDE;
    private double longitude = LOCATION_DEFAULT_LONGITUDE;
    private double timeZoneOffset = LOCATION_DEFAULT_TIMEZONE_OFFSET;
    private String timeZoneId = "Asia/Kolkata";
    Place birthChart;
    DateHolder astroData;
    PanchangData todayData;
    PanchangData tomorrowData;
    PanchangData panchangYesterday;
    Activity activity;
    CardView card, chogdiyaCard;
    LinearLayout chogdiyaLayout;
    TextView choghadiaHeading;
    TextView chogdiyaNameView;
    TextView choghadiaTime;
    TextView choghadiaAuspicious;
    TextView headerLabelSeven;
    ImageView clockImage;
    ImageView speakButton;
    Button firstButton;
    Button actionButton;

    private void initClock(Place place) {
        // A null place keeps the current zone id, which is Asia/Kolkata by default.
        if (place != null) {
            timeZoneId = place.zone;
        }
        TypefaceUtils.applyTextViewTypeface(activity, baseView, fontPath);
        baseView.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // start speaking the clock text unless speech is already running
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, speakButton,
                            getClockSpeechText(PanchangFragment.this), "ClockSpeakButton");
                    activeSpeakButton = speakButton;
                    return;
                }
                // tapping the same button again stops the speech
                if (activeSpeakButton == speakButton) {
                    stopSpeaking(speakButton);
                }
            }
        });
    }

    private void refreshPanchang(Place place, Date dateToday) {
        String text = buildPanchangText(place, dateToday);
        parseChogadiya(text);
    }

    /**
     * Computes three days of panchang in the background, then draws them on the main thread.
     */
    final class PanchangLoadTask extends AsyncTask {
        Place location;

        public PanchangLoadTask(Place place) {
            this.location = place;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // load the day's panchang off the main thread
            Date dateToday = astroData.calendar.getTime();
            loadPanchangData(PanchangFragment.this, dateToday, languageCode, location);
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            // Skips drawing once the activity reference has been cleared.
            if (activity != null) {
                displayPanchang(PanchangFragment.this, location);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            showLoading(PanchangFragment.this);
        }
    }

    static void loadPanchangData(PanchangFragment fragment, Date dateToday, String language, Place location) {
        String lang = language;
        // An empty language code falls back to English.
        if (language.equals("")) {
            lang = "en";
        }

        Place place = applyCountryTimezoneFix(location);
        String minutes = "";
        if (place != null) {
            minutes = String.valueOf(place.minutes);
        }
        // Fallback minutes value used when no place is given.
        if (minutes.equals("")) {
            minutes = "1261481";
        }

        // place must not be null here, since its fields are read without a check.
        String city = place.city;
        String state = place.state;
        String province = place.province;
        String zone = place.zone;
        String country = place.region;

        if (fragment.activity != null) {
            // try the cache before computing each of the three days
            String keyToday = AppUtils.buildCacheKey(dateToday, country, fragment.displayMode);
            fragment.todayData = AppUtils.loadCachedPanchang(fragment.activity, keyToday);
            if (fragment.todayData == null) {
                PanchangBuilder pb = new PanchangBuilder(dateToday, minutes, lang,
                        city, state, province, zone);
                fragment.todayData = pb.buildPanchang();
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(dateToday);
            // Calendar.add rolls over month and year ends, so 31 Dec becomes 1 Jan.
            cal.add(Calendar.DATE, 1);
            Date dateTomorrow = cal.getTime();
            String keyTomorrow = AppUtils.buildCacheKey(dateTomorrow, country, fragment.displayMode);
            fragment.tomorrowData = AppUtils.loadCachedPanchang(fragment.activity, keyTomorrow);
            if (fragment.tomorrowData == null) {
                PanchangBuilder pb = new PanchangBuilder(dateTomorrow, minutes, lang,
                        city, state, province, zone);
                fragment.tomorrowData = pb.buildPanchang();
            }

            Calendar calYes = Calendar.getInstance();
            calYes.setTime(dateToday);
            calYes.add(Calendar.DATE, -1);
            Date dateYesterday = calYes.getTime();
            String keyYesterday = AppUtils.buildCacheKey(dateYesterday, country, fragment.displayMode);
            fragment.panchangYesterday = AppUtils.loadCachedPanchang(fragment.activity, keyYesterday);
            if (fragment.panchangYesterday == null) {
                PanchangBuilder pb = new PanchangBuilder(dateYesterday, minutes, lang,
                        city, state, province, zone);
                fragment.panchangYesterday = pb.buildPanchang();
            }

            // save the three days' data to the cache for later use
            if (fragment.activity != null && AppUtils.isCacheable(dateToday)) {
                AppUtils.saveCachedPanchang(fragment.activity, keyToday, fragment.todayData);
                AppUtils.saveCachedPanchang(fragment.activity, keyTomorrow, fragment.tomorrowData);
                AppUtils.saveCachedPanchang(fragment.activity, keyYesterday, fragment.panchangYesterday);
            }
        }
    }

    static void showChogdiya(PanchangFragment fragment, List<MuhuratEntry> startTimes,
            List<MuhuratEntry> endTimes, List<MuhuratEntry> entries) {
        // Each list is checked against the index separately, so a short list leaves its view
        // unchanged.
        int index = findCurrentIndex(startTimes, endTimes);
        String startTime = "";
        String endTime = "";
        String name = "";
        String result = "";
        if (entries.size() > index) {
            name = entries.get(index).title;
            fragment.chogdiyaNameView.setText(name);
        }
        if (startTimes.size() > index && endTimes.size() > index) {
            // A "+" in the formatted time is replaced by the tomorrow label, for slots that run
            // past midnight.
            startTime = AppUtils.toDisplayTime(startTimes.get(index).startTime)
                    .replace("+",
                    fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.tomorrow_label) + " ");
            endTime = AppUtils.toDisplayTime(endTimes.get(index).endTime)
                    .replace("+",
                    fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.tomorrow_label) + " ");
            TextView timeView;
            StringBuilder builder;
            // Mode 1 appends the "till" word after the range.
            if (fragment.displayMode == 1) {
                timeView = fragment.choghadiaTime;
                builder = new StringBuilder();
                builder.append(startTime);
                builder.append(" ");
                builder.append(fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.str_to));
                builder.append(" ");
                builder.append(endTime);
                builder.append(" ");
                builder.append(fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.till));
            } else {
                timeView = fragment.choghadiaTime;
                builder = new StringBuilder();
                builder.append(startTime);
                builder.append(" ");
                builder.append(fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.str_to));
                builder.append(" ");
                builder.append(endTime);
            }
            timeView.setText(builder.toString());
        }
        if (entries.size() > index) {
            result = entries.get(index).subtitle;
            fragment.choghadiaAuspicious.setText(entries.get(index).subtitle);
        }
        fragment.applyPrimaryStyle(fragment.choghadiaHeading);
        fragment.applySecondaryStyle(fragment.chogdiyaNameView);
        fragment.applyPrimaryStyle(fragment.choghadiaTime);
        fragment.applySecondaryStyle(fragment.choghadiaAuspicious);
        // AM/PM is removed before speech outside mode 0. Both times must be in hour:minute form so
        // that split yields two parts.
        if (fragment.displayMode != 0) {
            startTime = startTime.replace("AM", "").replace("PM", "");
            endTime = endTime.replace("AM", "").replace("PM", "");
        }
        String[] startParts = startTime.split(":");
        String[] endParts = endTime.split(":");
        final String speechText = fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.chogdiya_str)
                .replace("#chogdiya", name).replace("#result", result)
                .replace("#starthour", toSpokenNumber(startParts[0]))
                .replace("#startminute", toSpokenNumber(startParts[1]))
                .replace("#endhour", toSpokenNumber(endParts[0]))
                .replace("#endminute", toSpokenNumber(endParts[1]));
        // Tapping the detail layout speaks the current choghadiya, and tapping the card shows or
        // hides that layout.
        fragment.chogdiyaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakText(fragment, view, speechText, "ChogdiyaSpeakButton");
            }
        });
        fragment.chogdiyaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.chogdiyaLayout.setVisibility(
                        fragment.chogdiyaLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    // shows the first festival title from the JSON text, if there is one
    private void showMessage(String jBreakingNews, String MsgNotAvailable) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            com.google.gson.stream.JsonReader jReader = new com.google.gson.stream.JsonReader(new StringReader(jBreakingNews));
            jReader.setLenient(true);
            FestivalList festivalList = (FestivalList) gson.fromJson(jReader, FestivalList.class);
            // With an empty festival list, the header keeps its current visibility.
            if (festivalList.festivals.size() > 0) {
                if (festivalList.festivals.get(0).title != null
                        && !festivalList.festivals.get(0).title.trim().isEmpty()) {
                    headerLabelSeven.setVisibility(View.VISIBLE);
                    headerLabelSeven.setText(festivalList.festivals.get(0).title.trim());
                } else {
                    headerLabelSeven.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            requestQueue.getCache().remove(MsgNotAvailable);
        }
    }

    private void appendSpeechLine(String title, String data, String data1, String comma, int lang) {
        // Language 1 puts a dash between the two values, while others use spaces. An empty data1
        // writes a single value.
        if (lang == 1) {
            if (data1.equals("")) {
                shareText = shareText + title + buildSpaces(columnCount) + data + comma;
            } else {
                if (!data.contains("\n")) {
                    shareText = shareText + title + buildSpaces(columnCount) + data +
                            buildAlignedDash(columnCount) + data1 + comma;
                } else {
                    // Multi-line values become two aligned rows. Both data and data1 must split
                    // into at least two parts.
                    String dataArr = data.contains(",") ? ",\n" : "\n";
                    String[] arr1 = data.split(dataArr);
                    String[] arr2 = data1.split(data1.contains(",") ? ",\n" : "\n");
                    shareText = shareText + title + " : \n";
                    // The indent is title length plus 3 for " : ", so wrapped values line up. For
                    // example, columnCount 2 and title "Tithi" give 10 spaces.
                    shareText = shareText + buildSpaces(columnCount + title.length() + 3) + arr1[0] + buildAlignedDash(columnCount) + arr2[0] + comma;
                    shareText = shareText + buildSpaces(columnCount + title.length() + 3) + arr1[1] + buildAlignedDash(columnCount) + arr2[1] + comma;
                }
            }
        } else {
            if (!data.contains(",\n")) {
                shareText = shareText + title + buildSpaces(columnCount) + data +
                        buildSpaces(columnCount) + data1 + comma;
            } else {
                String[] arr1 = data.split(",\n");
                String[] arr2 = data1.split(",\n");
                shareText = shareText + title + " :\n";
                shareText = shareText + buildSpaces(columnCount + title.length() + 3) + arr1[0] + buildSpaces(columnCount) + arr2[0] + comma;
                shareText = shareText + buildSpaces(columnCount + title.length() + 3) + arr1[1] + buildSpaces(columnCount) + arr2[1] + comma;
            }
        }
    }

    private double[] computeHoraTimes(int year, int month, int day, String latitudeStr,
            String longitudeStr, String offsetStr, String zoneId,
            List<MuhuratEntry> dayHoraChandTimes, List<MuhuratEntry> nightHoraChandTimes) {

        // The month is zero-based, as from Calendar, hence the +1. The cast drops the fractional
        // part of the Julian day.
        int jdn = (int) PanchangCalculator.julianDay(year, month + 1, day);
        double sunrise = todayData.sunrise;
        double sunset = todayData.sunset;
        // If parsing fails, the values from the previous call stay in place, because these are
        // fields rather than locals.
        try {
            latitude = Double.parseDouble(latitudeStr);
            longitude = Double.parseDouble(longitudeStr);
            timeZoneOffset = Double.parseDouble(offsetStr);
        } catch (Exception ignored) {
        }

        // Daylight saving can add an hour here and another one below for zoneId at the selected
        // date. Up to two hours can be added in total.
        if (this.birthChart != null
                && AstroUtil.observesDst(this.birthChart.zone,
                        Calendar.getInstance().getTime())) {
            timeZoneOffset += 1;
        }
        // A zero latitude or longitude resets all three values, which drops the hour added above.
        // The zoneId check comes after this reset, so its hour still applies.
        if (latitude == 0 || longitude == 0) {
            latitude = LOCATION_DEFAULT_LATITUDE;
            longitude = LOCATION_DEFAULT_LONGITUDE;
            timeZoneOffset = LOCATION_DEFAULT_TIMEZONE_OFFSET;
        }
        new AstroUtil();
        if (AstroUtil.observesDst(zoneId, astroData.calendar.getTime())) {
            timeZoneOffset += 1;
        }
        GeoLocation loc = new GeoLocation(latitude, longitude, timeZoneOffset);
        // The shared MuhuratEntry is added to both lists for indices 1 to 14, so it carries a
        // start and an end time. Index 0 goes only to the first list and index 15 only to the
        // second, giving 15 entries each per pass. This requires evenlySpacedTimes to return at
        // least 16 values.
        for (hourIndex = 0; hourIndex < 16; hourIndex++) {
            MuhuratEntry horaLong = new MuhuratEntry();
            if (hourIndex <= 14) {
                double[] dayHoraTimes = DayDivision.evenlySpacedTimes(jdn, loc, sunrise, 15);
                horaLong.startTime = AppUtils.formatDecimalTime(dayHoraTimes[hourIndex]);

                DayDivision.evenlySpacedTimes(jdn, loc, sunrise, 8);
                dayHoraChandTimes.add(horaLong);
            }
            if (hourIndex > 0) {
                double[] dayHoraTimes = DayDivision.evenlySpacedTimes(jdn, loc, sunrise, 15);
                horaLong.endTime = AppUtils.formatDecimalTime(dayHoraTimes[hourIndex]);
                nightHoraChandTimes.add(horaLong);
            }
        }

        // The sunset-based series is appended after the sunrise-based one, so each list ends up
        // with 30 entries: day slots first, then night slots.
        for (int i = 0; i < 16; i++) {
            MuhuratEntry horaShort = new MuhuratEntry();
            if (i <= 14) {
                double[] horaTimes = DayDivision.evenlySpacedHoraTimes(jdn, loc, sunset, 15);
                horaShort.startTime = AppUtils.formatDecimalTime(horaTimes[i]);
                dayHoraChandTimes.add(horaShort);
            }
            if (i > 0) {
                double[] horaTimes = DayDivision.evenlySpacedHoraTimes(jdn, loc, sunset, 15);
                horaShort.endTime = AppUtils.formatDecimalTime(horaTimes[i]);
                nightHoraChandTimes.add(horaShort);
            }
        }
        return DayDivision.evenlySpacedTimes(jdn, loc, sunrise, 15);
    }

    private int[] buildHoraPlanets(int dayOfWeek, boolean isDayList,
            List<MuhuratEntry> dayHoraSunTimes, List<MuhuratEntry> nightHoraSunTimes) {

        int[] entryIndex = new int[24];
        try {
            String planets[] = requireContext().getResources()
                    .getStringArray(com.zalratec.astrology.R.array.hora_planets);
            String planetsMeaning[] = requireContext().getResources()
                    .getStringArray(com.zalratec.astrology.R.array.hora_planets_meaning);

            String planetsFractionalMean[] = requireContext().getResources()
                    .getStringArray(com.zalratec.astrology.R.array.pla_mean);

            for (int i = 0; i < 24; i++) {
                // hora lords cycle through the seven planets
                entryIndex[i] = (dayOfWeek + (i * 5)) % 7;

                MuhuratEntry dayHoraEntry = new MuhuratEntry();
                dayHoraEntry.title = planets[entryIndex[i]];
                dayHoraEntry.subtitle = planetsMeaning[entryIndex[i]];
                dayHoraEntry.meaning = planetsFractionalMean[entryIndex[i]];
                if (isDayList) {
                    dayHoraSunTimes.add(dayHoraEntry);
                } else {
                    nightHoraSunTimes.add(dayHoraEntry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entryIndex;
    }

    private double[] computeDayTimes(int year, int month, int day, String latitudeStr,
            String longitudeStr, String offsetStr, boolean showSunTimes, List<MuhuratEntry> dayGhatiList,
            List<MuhuratEntry> nightGhatiList, List<MuhuratEntry> dayBinazaList,
            List<MuhuratEntry> nightBinazaList) {

        // Like computeHoraTimes but with 12 divisions. showSunTimes picks which pair of lists
        // receives the entries.
        int jdn = (int) PanchangCalculator.julianDay(year, month + 1, day);
        try {
            latitude = Double.parseDouble(latitudeStr);
            longitude = Double.parseDouble(longitudeStr);
            timeZoneOffset = Double.parseDouble(offsetStr);
        } catch (Exception ignored) {
        }

        if (this.birthChart != null
                && AstroUtil.observesDst(this.birthChart.zone,
                        Calendar.getInstance().getTime())) {
            timeZoneOffset += 1;
        }
        if (latitude == 0 || longitude == 0) {
            latitude = LOCATION_DEFAULT_LATITUDE;
            longitude = LOCATION_DEFAULT_LONGITUDE;
            timeZoneOffset = LOCATION_DEFAULT_TIMEZONE_OFFSET;
        }
        GeoLocation loc = new GeoLocation(latitude, longitude, timeZoneOffset);
        double jd = jdn;
        // Sunrise and sunset are computed here from the location, unlike computeHoraTimes, which
        // takes them from todayData.
        Double sunrise = PanchangCalculator.computeSunrise(jd, loc);
        Double sunset = PanchangCalculator.computeSunset(jd, loc);

        try {
            for (hourIndex = 0; hourIndex < 13; hourIndex++) {
                MuhuratEntry ghatiLong = new MuhuratEntry();
                if (hourIndex <= 11) {
                    double[] horaTimes = DayDivision.evenlySpacedTimes(jd, loc, sunrise.doubleValue(), 12);
                    ghatiLong.startTime = AppUtils.formatDecimalTime(horaTimes[hourIndex]);

                    DayDivision.evenlySpacedTimes(jd, loc, sunrise.doubleValue(), 8);
                    if (showSunTimes) {
                        dayGhatiList.add(ghatiLong);
                    } else {
                        nightGhatiList.add(ghatiLong);
                    }
                }
                if (hourIndex > 0) {
                    double[] horaTimes = DayDivision.evenlySpacedTimes(jd, loc, sunrise.doubleValue(), 12);
                    ghatiLong.endTime = AppUtils.formatDecimalTime(horaTimes[hourIndex]);
                    if (showSunTimes) {
                        dayBinazaList.add(ghatiLong);
                    } else {
                        nightBinazaList.add(ghatiLong);
                    }
                }
            }

            for (int i = 0; i < 13; i++) {
                MuhuratEntry piSunBazaList = new MuhuratEntry();
                if (i <= 11) {
                    double[] horaTimesGhati = DayDivision.evenlySpacedHoraTimes(jd, loc, sunset.doubleValue(), 12);
                    piSunBazaList.startTime = AppUtils.formatDecimalTime(horaTimesGhati[i]);

                    if (showSunTimes) {
                        dayGhatiList.add(piSunBazaList);
                    } else {
                        nightGhatiList.add(piSunBazaList);
                    }
                }
                if (i > 0) {
                    double[] horaTimesGhati = DayDivision.evenlySpacedHoraTimes(jd, loc, sunset.doubleValue(), 12);
                    piSunBazaList.endTime = AppUtils.formatDecimalTime(horaTimesGhati[i]);
                    if (showSunTimes) {
                        dayBinazaList.add(piSunBazaList);
                    } else {
                        nightBinazaList.add(piSunBazaList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so a failure in the division call still propagates here.
        return DayDivision.evenlySpacedTimes(jd, loc, sunrise.doubleValue(), 12);
    }

    private int[] buildGhatiList(List<MuhuratEntry> mInfoList) {

        int[] chogName = new int[30];

        String[] timePeriod = requireContext().getResources()
                .getStringArray(com.zalratec.astrology.R.array.do_ghati_name_list);
        String[] timePeriodMuhurat = requireContext().getResources()
                .getStringArray(com.zalratec.astrology.R.array.do_ghati_name_list_Muhurat);
        String[] timePeriodMuhuratMeaning = requireContext().getResources()
                .getStringArray(com.zalratec.astrology.R.array.do_ghati_muhurut_meaning);
        String[] timePeriodMeaningSecond = requireContext().getResources()
                .getStringArray(com.zalratec.astrology.R.array.do_ghati_name_list_meaning_second);
        String[] timePeriodMeaning = requireContext().getResources()
                .getStringArray(com.zalratec.astrology.R.array.do_ghati_name_list_meaning);
        String[] huhurat = requireContext().getResources()
                .getStringArray(com.zalratec.astrology.R.array.do_ghati_huhurat);

        for (int i = 0; i < 30; i++) {
            MuhuratEntry ghatiList = new MuhuratEntry();
            // consecutive ghatis share one period name
            if (i == 0) {
                ghatiList.title = timePeriod[0];
            } else if (i <= 2) {
                ghatiList.title = timePeriod[0];
            } else if (i == 3) {
                ghatiList.title = timePeriod[1];
            } else if (i <= 5) {
                ghatiList.title = timePeriod[1];
            } else if (i == 6) {
                ghatiList.title = timePeriod[2];
            } else if (i <= 8) {
                ghatiList.title = timePeriod[2];
            } else if (i == 9) {
                ghatiList.title = timePeriod[3];
            } else if (i <= 11) {
                ghatiList.title = timePeriod[3];
            } else if (i == 12) {
                ghatiList.title = timePeriod[4];
            } else if (i <= 14) {
                ghatiList.title = timePeriod[4];
            } else if (i == 15) {
                ghatiList.title = timePeriod[5];
            } else if (i <= 17) {
                ghatiList.title = timePeriod[5];
            } else if (i == 18) {
                ghatiList.title = timePeriod[6];
            } else if (i <= 21) {
                ghatiList.title = timePeriod[6];
            } else if (i == 22) {
                ghatiList.title = timePeriod[7];
            } else if (i <= 22) {
                ghatiList.title = timePeriod[7];
            } else if (i == 23) {
                ghatiList.title = timePeriod[8];
            } else if (i <= 27) {
                ghatiList.title = timePeriod[8];
            } else if (i == 28) {
                ghatiList.title = timePeriod[9];
            } else if (i <= 29) {
                ghatiList.title = timePeriod[9];
            }
            // Every per-ghati resource array needs at least 30 items, or this throws.
            ghatiList.subtitle = timePeriodMuhurat[i];
            ghatiList.secondaryMeaning = timePeriodMeaningSecond[i];
            ghatiList.primaryMeaning = timePeriodMeaning[i];
            ghatiList.meaning = timePeriodMuhuratMeaning[i];
            ghatiList.note = huhurat[i];
            mInfoList.add(ghatiList);
        }
        return chogName;
    }
}
