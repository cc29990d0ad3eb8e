package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.gson.Gson;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.FestivalResponse3;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;
import java.util.Calendar;
import java.util.Date;

public final class PanchangFragment extends androidx.fragment.app.Fragment implements DateTimePicker.ClickHandler,
        FragmentEvents.DetailsListener {

    public int selectedIndex;
    ProgressBar horaProgress;
    ProgressBar choghadiaProgress;
    ProgressBar nakshatraLoader;
    ProgressBar karanProgress;
    CardView yoginLayout;
    TextView yogaTitleText;
    TextView yogaText;
    TextView secondYogaText;
    TextView nextYogaText;
    ImageView yogaSpeakIcon;
    LinearLayout yogaSpeakRow;
    ProgressBar shubhaMuhuratLoader;
    ProgressBar moonriseProgress;
    ProgressBar muhuratPanchangLoader;
    ProgressBar weeklyBadaProgress;
    ProgressBar karanaLoader;
    ProgressBar dayDurationProgress;
    ProgressBar kaliSamvatProgress;
    ProgressBar durMuhurtLoader;
    ProgressBar pakshaProgress;
    ProgressBar abhijitLoader;
    ProgressBar gulikaiLoader;
    ProgressBar choghadiaNightLoader;
    ProgressBar hora1Loader;
    ProgressBar hora2Loader;
    ProgressBar amritLoader;
    ProgressBar monthPurnimantaProgress;
    ProgressBar progressMuhurtlaxmi;
    ProgressBar choghadiaDayLoader;
    Button actionButton;
    ProgressBar samvatsanFalLoader;
    TextView chogadiyaNameText;
    TextView chogadiyaTimeText;
    ProgressBar monthLoader;
    ProgressBar hora3Loader;
    ProgressBar hora4Loader;
    ProgressBar festivalLoader;
    ProgressBar moonriseLoader;
    CardView moonSetCard;
    TextView moonSetTitleText;
    TextView moonSetTimeText;
    TextView moonSetSecondText;
    TextView moonSetThirdText;
    ImageView moonSetSpeakIcon;
    LinearLayout moonSetContainer;
    ProgressBar doGhatiProgress;
    ProgressBar pakshaLoader;
    ProgressBar muhuratBadaLoader;
    ProgressBar medicineGatherLoader;
    ProgressBar hora5Loader;
    ProgressBar shakSamvatLoader;
    ImageView activeSpeakButton;
    PanchangLoadTask loadTask;
    TextView cardPlaceholder;
    String lagnaStart;
    ProgressBar hora6Loader;
    DateHolder astroData;
    PanchangData todayData;
    PanchangData tomorrowData;
    Activity activity;
    CardView card;
    String lagnaEnd;
    /**
     * Mode 0 uses one text layout for times. Other values move the "till" label after the time and
     * drop AM/PM from the spoken moon set time; mode 1 also drops the place phrase when there is
     * no location.
     */
    public int displayMode = 0;
    public String fontPath = "fonts/digital-7-mono.ttf";
    /**
     * Place code used when loading today's panchang.
     */
    String defaultPlaceCode = "1261481";
    /**
     * Holds the last chogadiya response that parsed; it is null until the first successful parse.
     */
    private FestivalResponse3 chartLayout = null;

    /**
     * Runs the panchang calculation off the main thread for the selected date and place, then
     * updates the views on the main thread.
     */
    final class PanchangLoadTask extends AsyncTask<Void, Void, Void> {
        Place location;

        public PanchangLoadTask(Place place) {
            this.location = place;
        }

        @Override
        protected final Void doInBackground(Void... voids) {
            // The date is read from astroData.calendar when the task runs, not when it is created.
            Date currentDate = astroData.calendar.getTime();
            PanchangFragment.access$1200(PanchangFragment.this, currentDate, requestKey, location);
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // UI updates are skipped once the fragment no longer has its activity.
            if (activity != null) {
                PanchangFragment.access$1000(PanchangFragment.this, this.location);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // 0 is View.VISIBLE, so every loader shows while the task runs.
            setLoadersVisibility(0);
        }
    }

    /**
     * Builds the moon set card text and its spoken sentence from todayData.time; a "+" in the
     * formatted time marks the next day and is shown as the tomorrow label.
     */
    private void showMoonSet(Place location) {
        String moonSetString = AppUtils.formatTime(todayData.time);
        String replaceFromString = "+";
        String placeMangana = requireContext().getResources().getString(R.string.tomorrow_label);
        replaceFromString = moonSetString.replace(replaceFromString, placeMangana + " ");
        moonSetTimeText.setText(replaceFromString);
        moonSetTimeText.setPadding(8, 8, 8, 8);
        moonSetSecondText.setVisibility(View.GONE);
        moonSetThirdText.setVisibility(View.GONE);
        applyTypeface(moonSetTitleText);
        applyTypeface2(moonSetTimeText);
        String timeTextString = replaceFromString;
        // For any mode other than 0 the AM/PM markers are dropped so that only digits reach the
        // hour and minute placeholders of the spoken sentence.
        if (this.displayMode != 0) {
            timeTextString = replaceFromString.replace("AM", "").replace("PM", "");
        }

        String[] timeArray = timeTextString.split(":");
        String sunSetStr = requireContext().getResources().getString(R.string.moon_set_str);
        String textNumberStr = stripLeadingZero(timeArray[0]);
        String textStr = sunSetStr.replace("#hour", textNumberStr);
        String str = textStr;
        // A time without a colon has no minute part, so the minute placeholder is removed instead
        // of filled.
        if (timeArray.length > 1) {
            String textMinuteStr = stripLeadingZero(timeArray[1]);
            str = textStr.replace("#minute", textMinuteStr);
        } else {
            str = textStr.replace("#minute", "");
        }
        if (location != null) {
            str = str.replace("#place", location.region);
        } else if (this.displayMode == 1) {
            str = str.replace("#place \u092e\u0947\u0902", "");
        }
        String speech = str;
        this.moonSetContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A click starts speech only when the shared engine is idle; while it is busy,
                // only the icon that started speaking passes the click to onSpeakClick.
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    PanchangFragment.access$900(PanchangFragment.this, PanchangFragment.this.moonSetSpeakIcon, speech, "MoonSetSpeakButton");
                    PanchangFragment.this.activeSpeakButton = PanchangFragment.this.moonSetSpeakIcon;
                } else if (PanchangFragment.this.activeSpeakButton == PanchangFragment.this.moonSetSpeakIcon) {
                    PanchangFragment.this.onSpeakClick(PanchangFragment.this.moonSetSpeakIcon);
                }
            }
        });
        this.moonSetCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String str = "Moon Set CardView";
                PanchangFragment.access$800(PanchangFragment.this, 1, str);
            }
        });
    }

    // Rotates the day chogadiya meanings so the list starts at the given index
    private String[] getDayChogadiyaMeanings(int dayOfWeek) {
        // With index d the result holds entries d..6 and then 0..d, eight in all, so entry d
        // appears first and last. For d = 2 the order is 2,3,4,5,6,0,1,2. d is expected to be 0 to
        // 6.
        String[] chogadiyaDayNamesMeaning = new String[8];
        Resources res = requireContext().getResources();
        String[] meanings = res.getStringArray(R.array.chogadiya_day_names_list_meaning);
        int k = 0;
        for (int i = dayOfWeek; i < 7; i++) {
            chogadiyaDayNamesMeaning[k] = meanings[i];
            k++;
        }
        for (int j = 0; j <= dayOfWeek; j++) {
            chogadiyaDayNamesMeaning[k] = meanings[j];
            k++;
        }
        return chogadiyaDayNamesMeaning;
    }

    private void applyTypeface2(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(((BaseActivity2) this.activity).typeface);
        } else if (view instanceof Button) {
            ((Button) view).setTypeface(((BaseActivity2) this.activity).typeface);
        }
    }

    /**
     * Today's panchang is loaded for the default place only when the selected date matches the
     * current date by day, month and year.
     */
    private void refreshPanchang2(Place location) {
        Calendar selectedDate = null;
        if (astroData != null) {
            selectedDate = astroData.calendar;
        } else {
            selectedDate = Calendar.getInstance();
        }
        Calendar today = Calendar.getInstance();
        boolean isSameDay = selectedDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
                && selectedDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR);

        if (isSameDay) {
            loadPanchang(selectedDate.get(Calendar.YEAR), defaultPlaceCode);
        }

        // The visible date is shown first; the background task started last fills in the remaining
        // cards.
        showPanchangForDate(location, astroData.calendar.getTime());
        initClock(location);
        setupStaticLabels();
        startLoadTask(location);
    }

    // Shows the chogadiya that contains the current time
    private void parseChogadiya(String responseString) {
        try {
            this.chartLayout = new Gson().fromJson(responseString, FestivalResponse3.class);
            if (this.chartLayout != null) {
                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTimeInMillis();
                calendar.setTimeInMillis(currentTime);
                // Local hour of day, 0 to 23, used only to choose which day a midnight-crossing
                // period belongs to.
                int currentHour = calendar.getTime().getHours();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
                int currentYear = calendar.get(1);
                int currentMonth = calendar.get(2);
                int currentDay = calendar.get(5);

                for (int index = 0; index < this.chartLayout.festivalEntries.size(); index++) {
                    long startEpochTime;
                    long endEpochTime;
                    String festivalName = this.chartLayout.festivalEntries.get(index).name;
                    String startTime = this.chartLayout.festivalEntries.get(index).startTime;
                    String endTime = this.chartLayout.festivalEntries.get(index).endTime;
                    String[] startSplit = startTime.split(":");
                    String[] endSplit = endTime.split(":");
                    int prevDay;
                    int startHour;
                    int startMin;
                    int startSeconds;
                    int endHour;
                    int endMin;
                    int endSeconds;

                    // A period with start hour below 24 and end hour above 24 crosses midnight.
                    // Before 11:00 it is taken as yesterday's start and today's end, otherwise as
                    // today's start and tomorrow's end. For example, "23:30:00" to "25:10:00"
                    // checked at 09:00 runs from yesterday 23:30 to today 01:10.
                    if (Integer.parseInt(startSplit[0]) < 24 && Integer.parseInt(endSplit[0]) > 24 && currentHour < 11) {
                        prevDay = currentDay - 1;
                        startHour = Integer.parseInt(startSplit[0]) >= 24 ? Integer.parseInt(startSplit[0]) - 24 : Integer.parseInt(startSplit[0]);
                        startMin = Integer.parseInt(startSplit[1]);
                        startSeconds = Integer.parseInt(startSplit[2]);
                        endHour = Integer.parseInt(endSplit[0]) >= 24 ? Integer.parseInt(endSplit[0]) - 24 : Integer.parseInt(endSplit[0]);
                        endMin = Integer.parseInt(endSplit[1]);
                        endSeconds = Integer.parseInt(endSplit[2]);
                        startEpochTime = toMillis(currentYear, currentMonth, prevDay, startHour, startMin, startSeconds);
                        endEpochTime = toMillis(currentYear, currentMonth, currentDay, endHour, endMin, endSeconds);
                    } else if (Integer.parseInt(startSplit[0]) < 24 && Integer.parseInt(endSplit[0]) > 24 && currentHour >= 11) {
                        startHour = Integer.parseInt(startSplit[0]) >= 24 ? Integer.parseInt(startSplit[0]) - 24 : Integer.parseInt(startSplit[0]);
                        startMin = Integer.parseInt(startSplit[1]);
                        startSeconds = Integer.parseInt(startSplit[2]);
                        endHour = Integer.parseInt(endSplit[0]) >= 24 ? Integer.parseInt(endSplit[0]) - 24 : Integer.parseInt(endSplit[0]);
                        endMin = Integer.parseInt(endSplit[1]);
                        endSeconds = Integer.parseInt(endSplit[2]);
                        startEpochTime = toMillis(currentYear, currentMonth, currentDay, startHour, startMin, startSeconds);
                        endEpochTime = toMillis(currentYear, currentMonth, currentDay + 1, endHour, endMin, endSeconds);
                    } else {
                        startHour = Integer.parseInt(startSplit[0]) >= 24 ? Integer.parseInt(startSplit[0]) - 24 : Integer.parseInt(startSplit[0]);
                        startMin = Integer.parseInt(startSplit[1]);
                        startSeconds = Integer.parseInt(startSplit[2]);
                        endHour = Integer.parseInt(endSplit[0]) >= 24 ? Integer.parseInt(endSplit[0]) - 24 : Integer.parseInt(endSplit[0]);
                        endMin = Integer.parseInt(endSplit[1]);
                        endSeconds = Integer.parseInt(endSplit[2]);
                        startEpochTime = toMillis(currentYear, currentMonth, currentDay, startHour, startMin, startSeconds);
                        endEpochTime = toMillis(currentYear, currentMonth, currentDay, endHour, endMin, endSeconds);
                    }

                    // Both bounds are exclusive, so an instant exactly on a boundary matches no
                    // entry. The first match wins and the loop stops there.
                    if (currentTime > startEpochTime && currentTime < endEpochTime) {
                        this.chogadiyaNameText.setText(festivalName);
                        // The "+" next-day marker is stripped from the stored bounds before they
                        // are shown as a range.
                        this.lagnaStart = AppUtils.normalizeTime(startTime).replace("+", "");
                        this.lagnaEnd = AppUtils.normalizeTime(endTime).replace("+", "");
                        this.chogadiyaTimeText.setText(this.lagnaStart + " " + getContext().getResources().getString(R.string.str_to) + " " + this.lagnaEnd);
                        applyFont(index, this.cardPlaceholder);
                        this.cardPlaceholder.setText(" (" + this.chartLayout.festivalEntries.get(index).durationText + ")");
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Rotates the night chogadiya names so the list starts at the given index
    private String[] getNightChogadiyaNames(int i1) {
        // Same rotation as the day meanings: eight slots, with entry i1 both first and last.
        String[] nightDayNames = new String[8];
        String[] night_list = requireContext().getResources().getStringArray(R.array.chogadiya_night_names_list);
        int j = 0;
        for (int i = i1; i < 7; i++) {
            nightDayNames[j] = night_list[i];
            j++;
        }
        for (int i = 0; i <= i1; i++) {
            nightDayNames[j] = night_list[i];
            j++;
        }
        return nightDayNames;
    }

    /**
     * yoga and yogaTime are comma-separated and paired by index. Two entries mean the yoga changes
     * during the day, and each name gets the end time at the same position.
     */
    private void showYoga() {
        String dates = todayData.yogaTime;
        String yogaName = todayData.yoga;
        String nextYogaName = tomorrowData.yoga;
        String[] stringArray = yogaName.split(",");
        String[] strArr = dates.split(",");
        String textStr = "";
        if (stringArray.length > 1) {

            // yog_str1 holds two #date and two #Yoga placeholders, so replaceFirst fills them in
            // order: first pair, then second pair.
            String yoghStr = requireContext().getResources().getString(R.string.yog_str1).replaceFirst("#date", AppUtils.formatTime(strArr[0].replace("\n", "")).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ") + " " + requireContext().getResources().getString(R.string.till_cap))
                    .replaceFirst("#Yoga", stringArray[0].replace("\n", "")).replaceFirst("#date", AppUtils.formatTime(strArr[1].replace("\n", "")).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ") + " " + requireContext().getResources().getString(R.string.till_cap))
                    .replaceFirst("#Yoga", stringArray[1].replace("\n", ""));
            textStr = yoghStr;

            // Mode 0 puts the "till" label before the time; other modes put it after.
            if (this.displayMode == 0) {
                yogaText.setText(stringArray[0] + " - " + requireContext().getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(strArr[0]).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
                secondYogaText.setText(stringArray[1].replace("\n", "") + " - " + requireContext().getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(strArr[1].replace("\n", "")).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            } else {
                yogaText.setText(stringArray[0] + " " + AppUtils.formatTime(strArr[0]).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ") + " " + requireContext().getResources().getString(R.string.till_cap) + ",");
                secondYogaText.setText(stringArray[1].replace("\n", "") + " " + AppUtils.formatTime(strArr[1].replace("\n", "")).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ") + " " + requireContext().getResources().getString(R.string.till_cap));
            }
        } else {
            String yoghStr;
            yoghStr = requireContext().getResources().getString(R.string.yog_str)
                    .replace("#date", AppUtils.formatTime(dates).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ") + " " + requireContext().getResources().getString(R.string.till_cap)).replace("#Yoga", yogaName);

            textStr = yoghStr;
            yogaText.setText(yogaName);
            if (this.displayMode == 0) {
                secondYogaText.setText(requireContext().getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(dates).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            } else {
                secondYogaText.setText(AppUtils.formatTime(dates).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ") + " " + requireContext().getResources().getString(R.string.till_cap));
            }
        }
        nextYogaText.setText(requireContext().getResources().getString(R.string.button_next) + " - " + nextYogaName);
        applyTypeface(yogaTitleText);
        applyTypeface2(yogaText);
        applyTypeface2(secondYogaText);
        applyTypeface2(nextYogaText);
        String speech = textStr;
        this.yogaSpeakRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    PanchangFragment.access$900(PanchangFragment.this, PanchangFragment.this.yogaSpeakIcon, speech, "YogaSpeakButton");
                    PanchangFragment.this.activeSpeakButton = PanchangFragment.this.yogaSpeakIcon;
                } else if (PanchangFragment.this.activeSpeakButton == PanchangFragment.this.yogaSpeakIcon) {
                    PanchangFragment.this.onSpeakClick(PanchangFragment.this.yogaSpeakIcon);
                }
            }
        });
        this.yoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String str = "Yoga CardView";
                PanchangFragment.access$800(PanchangFragment.this, 1, str);
            }
        });
    }

    private void startLoadTask(Place location) {
        // A running task is cancelled before the new one starts, so its onPostExecute does not
        // apply stale data. Pending or finished tasks are simply replaced.
        if (this.loadTask != null && this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.loadTask.cancel(true);
        }
        this.loadTask = new PanchangLoadTask(location);
        this.loadTask.execute(new Void[0]);
    }

    // Rotates the night chogadiya meanings, skipping indexes missing from the resource array
    private String[] getNightChogadiyaMeanings(int i1) {
        // Slots whose index is beyond the resource array stay null instead of throwing.
        String[] nightDayNames = new String[8];
        String[] night_list = requireContext().getResources().getStringArray(R.array.chogadiya_night_names_list_meaning);
        int j = 0;
        for (int i = i1; i < 7; i++) {
            if (night_list.length > i)
                nightDayNames[j] = night_list[i];
            j++;
        }
        for (int i = 0; i <= i1; i++) {
            if (night_list.length > i)
                nightDayNames[j] = night_list[i];
            j++;
        }
        return nightDayNames;
    }

    // Applies the year-dependent UTC offsets of Nepal and Suriname
    private static Place applyCountryTimezoneFix(Place place) {
        // Changes the given place in place and returns the same object; null yields null. Only
        // Nepal and Suriname, matched by trimmed name ignoring case, are touched.
        if (place != null) {
            if (place != null && place.country != null && place.country.trim().equalsIgnoreCase("Nepal")) {
                if (AppUtils.getYear() <= 1985) {
                    place.timeZoneName = "GMT+5.5";
                    place.timeZoneText = "5.5";
                    place.timeZone = Float.parseFloat("5.5");
                } else {
                    place.timeZoneName = "GMT+5.75";
                    place.timeZoneText = "5.75";
                    place.timeZone = Float.parseFloat("5.75");
                }
            }
            if (place != null && place.country != null && place.country.trim().equalsIgnoreCase("Suriname")) {
                // Suriname keeps the older offset for every year before the cutoff year, and in
                // the cutoff year for month values up to 9.
                if (AppUtils.getYear() <= 1984
                        && (AppUtils.getYear() != 1984 || AppUtils.getMonth() <= 9)) {
                    place.timeZoneName = "GMT-3.5";
                    place.timeZoneText = "-3.5";
                    place.timeZone = Float.parseFloat("-3.5");
                } else {
                    place.timeZoneName = "GMT-3.0";
                    place.timeZoneText = "-3.0";
                    place.timeZone = Float.parseFloat("-3.0");
                }
            }
            return place;
        }
        return null;
    }

    /**
     * Takes a View visibility constant and applies it to every loader listed here; a new loader
     * must be added here to be shown and hidden with the others.
     */
    private void setLoadersVisibility(int fileLoaderVisibility) {
        horaProgress.setVisibility(fileLoaderVisibility);
        choghadiaProgress.setVisibility(fileLoaderVisibility);
        moonriseProgress.setVisibility(fileLoaderVisibility);
        muhuratPanchangLoader.setVisibility(fileLoaderVisibility);
        weeklyBadaProgress.setVisibility(fileLoaderVisibility);
        shubhaMuhuratLoader.setVisibility(fileLoaderVisibility);
        nakshatraLoader.setVisibility(fileLoaderVisibility);
        karanProgress.setVisibility(fileLoaderVisibility);
        karanaLoader.setVisibility(fileLoaderVisibility);
        pakshaProgress.setVisibility(fileLoaderVisibility);
        abhijitLoader.setVisibility(fileLoaderVisibility);
        gulikaiLoader.setVisibility(fileLoaderVisibility);
        dayDurationProgress.setVisibility(fileLoaderVisibility);
        kaliSamvatProgress.setVisibility(fileLoaderVisibility);
        durMuhurtLoader.setVisibility(fileLoaderVisibility);
        amritLoader.setVisibility(fileLoaderVisibility);
        monthPurnimantaProgress.setVisibility(fileLoaderVisibility);
        progressMuhurtlaxmi.setVisibility(fileLoaderVisibility);
        choghadiaDayLoader.setVisibility(fileLoaderVisibility);
        choghadiaNightLoader.setVisibility(fileLoaderVisibility);
        hora1Loader.setVisibility(fileLoaderVisibility);
        hora2Loader.setVisibility(fileLoaderVisibility);
        hora3Loader.setVisibility(fileLoaderVisibility);
        hora4Loader.setVisibility(fileLoaderVisibility);
        samvatsanFalLoader.setVisibility(fileLoaderVisibility);
        medicineGatherLoader.setVisibility(fileLoaderVisibility);
        monthLoader.setVisibility(fileLoaderVisibility);
        hora5Loader.setVisibility(fileLoaderVisibility);
        muhuratBadaLoader.setVisibility(fileLoaderVisibility);
        shakSamvatLoader.setVisibility(fileLoaderVisibility);
        festivalLoader.setVisibility(fileLoaderVisibility);
        moonriseLoader.setVisibility(fileLoaderVisibility);
        doGhatiProgress.setVisibility(fileLoaderVisibility);
        pakshaLoader.setVisibility(fileLoaderVisibility);
        hora6Loader.setVisibility(fileLoaderVisibility);
    }

    // Returns a string of the given number of spaces
    private static String spaces(int count) {
        // A count of zero or less gives an empty string.
        String result = "";
        for (int i = 1; i <= count; i++) {
            result = result + " ";
        }
        return result;
    }

    // Returns the given number of spaces with a dash after the first or second one
    private static String spacesWithDash(int count) {
        // An even count puts the dash after the first space, an odd count after the second. For
        // example, 4 gives " -   " and 3 gives "  - ". A count of 1 never reaches position 2 and
        // so has no dash.
        int dashPosition = count % 2;
        String result = "";
        for (int i = 1; i <= count; i++) {
            result = result + " ";
            if (i == dashPosition + 1) {
                result = result + "-";
            }
        }
        return result;
    }

}
