package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.MuhuratEntry;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.AstroUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows the daily panchang for a place as cards for hora, rahu kaal, tithi, karan, nakshatra,
 * samvat years and more. Each card has a speaker button that reads a filled-in text template.
 */
public final class PanchangFragment extends androidx.fragment.app.Fragment
        implements DateTimePicker.Listener, FragmentEvents.DetailsListener {
    public int selectedPosition;
    CardView horaCard;
    TextView horaHeading;
    TextView horaName;
    TextView horaTime;
    TextView horaResult;
    LinearLayout horaSpeakerContainer;
    CardView rahuKaalCard;
    TextView rahuKaalHeading;
    TextView rahuKaalName;
    TextView rahuKaalTime;
    TextView rahuKaalAuspicious;
    LinearLayout rahuKaalSpeakerContainer;
    TextView tithiNameText;
    TextView tithiNumberText;
    TextView tithiStartText;
    TextView tithiEndText;
    TextView weekdayText;
    TextView dateText;
    TextView monthText;
    TextView extraText;
    TextView headerSubtitle;
    ImageView moonImage;
    ImageView panchangSpeakerIcon;
    LinearLayout panchangSpeakerContainer;
    ProgressBar panchangTithiProgress;
    TextView sunriseHeading;
    TextView sunriseTime;
    TextView sunsetHeading;
    TextView sunsetTime;
    TextView moonriseTime;
    TextView moonsetTime;
    ImageView sunImage;
    TextView karanHeading;
    TextView karanName;
    TextView karanTime;
    TextView karanAuspicious;
    LinearLayout karanSpeakerContainer;
    CardView nakshatraCard;
    TextView nakshatraHeading;
    TextView nakshatraName;
    TextView nakshatraTime;
    TextView nakshatraNext;
    LinearLayout nakshatraSpeakerContainer;
    CardView dayCard;
    TextView dayHeading;
    TextView dayName;
    CardView tithiCard;
    TextView tithiHeading;
    TextView tithiName;
    TextView tithiTime;
    TextView tithiNext;
    LinearLayout tithiSpeakerContainer;
    CardView pakshaCard;
    TextView pakshaHeading;
    TextView pakshaName;
    TextView pakshaTime;
    TextView pakshaAuspicious;
    LinearLayout pakshaSpeakerContainer;
    CardView karanCard;
    LinearLayout kaliSamvatSpeakerContainer;
    CardView vikramSamvatCard;
    TextView vikramSamvatHeading;
    TextView vikramSamvatName;
    TextView vikramSamvatTime;
    TextView vikramSamvatAuspicious;
    LinearLayout vikramSamvatSpeakerContainer;
    CardView amantMonthCard;
    TextView amantMonthHeading;
    TextView amantMonthName;
    TextView amantMonthTime;
    TextView amantMonthAuspicious;
    LinearLayout monthAmantaSpeakerContainer;
    TextView dayTime;
    TextView dayAuspicious;
    LinearLayout daySpeakerContainer;
    CardView shakaSamvatCard;
    TextView shakaSamvatHeading;
    TextView shakaSamvatName;
    TextView shakaSamvatTime;
    TextView shakaSamvatAuspicious;
    LinearLayout shakaSamvatSpeakerContainer;
    CardView dayDurationCard;
    TextView dayDurationHeading;
    TextView dayDurationName;
    TextView dayDurationTime;
    TextView dayDurationAuspicious;
    LinearLayout dayDurationSpeakerContainer;
    CardView kaliSamvatCard;
    TextView kaliSamvatHeading;
    TextView kaliSamvatName;
    TextView kaliSamvatTime;
    TextView kaliSamvatAuspicious;
    Button previousDayButton;
    Button nextDayButton;
    CardView lagnaCard;
    TextView lagnaHeading;
    TextView lagnaName;
    TextView lagnaTime;
    LinearLayout lagnaSpeakerContainer;
    TextView lagnaDetails;
    private AstroUtil progressHelper;
    DateHolder astroData;
    PanchangData todayData;
    PanchangData tomorrowData;
    PanchangData panchangYesterday;
    Activity activity;
    CardView panchangCard;
    TextView headerTitle;
    /**
     * Mode 1 appends the till label after time ranges and shows the month name instead of the
     * lunar month. Any non-zero mode strips AM/PM from spoken times and places the time before the
     * till label instead of after it.
     */
    public int displayMode = 0;
    public String fontPath = "fonts/digital-7-mono.ttf";
    boolean isLoading = true;
    /**
     * This default zone stays until showPanchangDetails copies in the zone of the shown place.
     */
    private String timeZoneId = "Asia/Kolkata";


    /**
     * Loads the panchang data for astroData's date off the main thread, then fills the views on
     * the main thread.
     */
    final class PanchangLoadTask extends AsyncTask<Object, Void, Void> {

        Place location;

        public PanchangLoadTask(Place object) {
            location = object;
        }

        @Override
        protected final Void doInBackground(Object... params) {
            // The date is read when the task runs, not when it is built, so a change to astroData
            // before execution is picked up.
            Date todayDate = astroData.calendar.getTime();
            loadPanchangData(todayDate, timeText, location);
            return null;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            showLoadingState();
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (activity != null) {
                showPanchangDetails(PanchangFragment.this, location);
            }
        }
    }

    // Fills the panchang views once the data for the given place has been loaded.
    static void showPanchangDetails(PanchangFragment fragment, Place location) {
        // This sets view text directly, so it must run on the UI thread. Each list below is handed
        // empty to the build and compute calls.
        fragment.isLoading = true;
        List<MuhuratEntry> horaStartTimes = new ArrayList<>();
        List<MuhuratEntry> sunRiseArray = new ArrayList<>();
        List<MuhuratEntry> sunSetArray = new ArrayList<>();
        List<MuhuratEntry> horaPlants = new ArrayList<MuhuratEntry>();
        List<MuhuratEntry> horaAuspicious = new ArrayList<>();
        List<MuhuratEntry> auspiciousSunrise = new ArrayList<>();
        fragment.progressHelper = new AstroUtil();
        Place updateLocation = applyCountryTimezoneFix(location);
        String userPlace = updateLocation.city;
        String userStatePlace = updateLocation.state;
        String userCountryPlace = updateLocation.province;
        Calendar horaCalendar = fragment.astroData.getCalendar();
        // Calendar.HOUR is the 12-hour field (0–11), so the sunrise comparison below only holds
        // together with the AM_PM == 0 check.
        int currentHour = horaCalendar.get(Calendar.HOUR);
        int currentMinutes = horaCalendar.get(Calendar.MINUTE);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so day is 0–6 with Sunday as 0.
        int day = horaCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // This first pass, with the flag true, supplies the entry whose start time decides which
        // weekday's hora applies. Both methods are then called again below with the flag false.
        fragment.buildHoraPlanets(day, true, horaPlants, horaStartTimes);
        fragment.computeDayTimes(horaCalendar.get(Calendar.YEAR), horaCalendar.get(Calendar.MONTH), horaCalendar.get(Calendar.DAY_OF_MONTH), userPlace, userStatePlace, userCountryPlace, true, horaAuspicious, sunRiseArray, auspiciousSunrise, sunSetArray);
        // The first start time is read as "HH:mm", with characters 0–1 as the hour and 3–4 as the
        // minutes. "05:42" gives 5 and 42, so 05:30 AM falls before sunrise. A shorter or
        // differently shaped string makes substring or parseInt throw.
        if (horaAuspicious.size() > 0) {
            // Before sunrise the hora still belongs to the previous day.
            if (horaCalendar.get(Calendar.AM_PM) == 0 && (currentHour < Integer.parseInt(horaAuspicious.get(0).getStartTime().substring(0, 2))
                    || (currentHour == Integer.parseInt(horaAuspicious.get(0).getStartTime().substring(0, 2)) && currentMinutes < Integer.parseInt(horaAuspicious.get(0).getStartTime().substring(3, 5))))) {
                // day is 0 for Sunday, so on a Sunday before sunrise this passes -1 as the
                // previous weekday.
                fragment.buildHoraPlanets(day - 1, false, horaPlants, horaStartTimes);
                fragment.computeDayTimes(horaCalendar.get(Calendar.YEAR), horaCalendar.get(Calendar.MONTH), horaCalendar.get(Calendar.DAY_OF_MONTH), userPlace, userStatePlace, userCountryPlace, false, horaAuspicious, sunRiseArray, auspiciousSunrise, sunSetArray);
            } else {
                fragment.buildHoraPlanets(day, false, horaPlants, horaStartTimes);
                fragment.computeDayTimes(horaCalendar.get(Calendar.YEAR), horaCalendar.get(Calendar.MONTH), horaCalendar.get(Calendar.DAY_OF_MONTH), userPlace, userStatePlace, userCountryPlace, false, horaAuspicious, sunRiseArray, auspiciousSunrise, sunSetArray);
            }
            // isLoading drops to false only when the first pass returned entries. The later
            // sections set it back to true.
            fragment.isLoading = false;
        }
        // Every read at this index is guarded by a size check. When the index is out of range,
        // hora, str and both times stay empty.
        int horaIndex = countMatching(sunRiseArray, sunSetArray);
        String str = "";
        String sunsetTime = "";
        String sunriseTime = "";
        String hora = "";

        if (horaStartTimes.size() > horaIndex) {
            hora = horaStartTimes.get(horaIndex).name;
            fragment.horaName.setText(hora);
        }
        if (sunRiseArray.size() > horaIndex && sunSetArray.size() > horaIndex) {
            // A "+" in the formatted time marks a time on the next day, so it is replaced by the
            // tomorrow label and a space.
            sunriseTime = AppUtils.formatTime(sunRiseArray.get(horaIndex).getStartTime()).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ");
            sunsetTime = AppUtils.formatTime(sunSetArray.get(horaIndex).endTime).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ");
            if (fragment.displayMode == 1) {
                fragment.horaTime.setText(sunriseTime + " " + fragment.getResources().getString(R.string.str_to) + " " + sunsetTime + " " + fragment.getResources().getString(R.string.till));
            } else {
                fragment.horaTime.setText(sunriseTime + " " + fragment.getResources().getString(R.string.str_to) + " " + sunsetTime);
            }
        }
        if (horaStartTimes.size() > horaIndex) {
            str = horaStartTimes.get(horaIndex).result;
            fragment.horaResult.setText(str);
        }
        fragment.applyTypeface(fragment.horaHeading);
        fragment.applyTypeface2(fragment.horaName);
        fragment.applyTypeface(fragment.horaTime);
        fragment.applyTypeface2(fragment.horaResult);

        // In any mode other than 0, AM/PM is dropped before the times are split for speech. Mode 0
        // keeps it attached to the minute part.
        if (fragment.displayMode != 0) {
            sunriseTime = sunriseTime.replace("AM", "").replace("PM", "");
            sunsetTime = sunsetTime.replace("AM", "").replace("PM", "");
        }
        // Both times must contain ':' at this point. Splitting "06:05" gives "06" and "05", which
        // fill #starthour and #startminute. An empty time, left when the size check above failed,
        // yields one element, and index 1 is then out of range.
        String[] startHour = sunriseTime.split(":");
        String[] endHour = sunsetTime.split(":");
        String horaStr = fragment.getResources().getString(R.string.hora_str).replace("#hora", hora)
                .replace("#result", str).replace("#starthour", stripLeadingZero(startHour[0])).replace("#startminute", stripLeadingZero(startHour[1])).replace("#endhour", stripLeadingZero(endHour[0])).replace("#endminute", stripLeadingZero(endHour[1]));
        fragment.horaSpeakerContainer.setOnClickListener(v -> fragment.speakText(horaStr));
        fragment.horaCard.setOnClickListener(v -> fragment.onCardClick(v));
        int horaApiYear = fragment.astroData.getYear();
        int horaApiNo_of_month = fragment.astroData.getMonth();
        int horaApiDay = fragment.astroData.getDay();
        fragment.isLoading = true;
        List<MuhuratEntry> lagna = new ArrayList<>();
        List<MuhuratEntry> chogadia = new ArrayList<>();
        List<MuhuratEntry> dyness = new ArrayList<>();
        Place place = applyCountryTimezoneFix(location);
        String userCity = place.getCity();
        String userState = place.getState();
        String userCountry = place.getProvince();
        fragment.countSameEvents(horaApiYear, horaApiNo_of_month, horaApiDay, lagna);
        fragment.addPanchangSection(horaApiYear, horaApiNo_of_month, horaApiDay, userCity, userState, userCountry, chogadia, dyness);
        if (fragment.activity != null) {
            // runOnUiThread runs the action at once when already on the UI thread, as it is when
            // this method is reached from onPostExecute. The choghadiya views are therefore filled
            // before the ghati section starts.
            fragment.activity.runOnUiThread(() -> fragment.showChoghadiya(chogadia, dyness, lagna));
        }
        // The date is read from astroData again for the ghati section.
        horaApiYear = fragment.astroData.getYear();
        horaApiNo_of_month = fragment.astroData.getMonth();
        horaApiDay = fragment.astroData.getDay();
        fragment.isLoading = true;
        List<MuhuratEntry> ghati = new ArrayList<>();
        List<MuhuratEntry> ghatiC = new ArrayList<>();
        List<MuhuratEntry> ghatiD = new ArrayList<>();
        Place userLocation = applyCountryTimezoneFix(location);
        String placeName = userLocation.getCity();
        String stateName = userLocation.getState();
        String countryName = userLocation.getProvince();
        // The place's zone replaces timeZoneId and remains in the field after this method returns.
        fragment.timeZoneId = userLocation.zone;
        fragment.astroData.getCalendar().get(Calendar.DAY_OF_WEEK);
        fragment.buildGhatiList(ghati);
        fragment.computeHoraTimes(horaApiYear, horaApiNo_of_month, horaApiDay, placeName, stateName, countryName, fragment.timeZoneId, ghatiC, ghatiD);
        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(() -> fragment.showGhati(ghatiC, ghatiD, ghati));
        }
        fragment.panchangTithiProgress.setVisibility(View.GONE);
        fragment.tithiNameText.setText(fragment.todayData.getTithi().split(",")[0]);
        // The cast binds before %, so the whole tithi number folds into a 1–15 day within its
        // paksha. 20 gives 5, while 15 or 30 give 0, which is shown as 15.
        int tithiNumber = (int) fragment.todayData.getTithiNumbers()[0] % 15;
        fragment.tithiNumberText.setText(String.valueOf(tithiNumber == 0 ? 15 : tithiNumber).trim());
        // Today's tithi began when the last tithi listed for yesterday ended. Its start is
        // therefore that entry, which is the second one when yesterday lists two.
        String[] splitDate = fragment.panchangYesterday.getTithiEndTime().split(",");
        String todayDate = splitDate[0];
        if (splitDate.length > 1) {
            todayDate = splitDate[1].replace("\n", "");
        }
        String timeStr = AppUtils.formatTime(todayDate);
        // Here a "+" means yesterday's end time fell past midnight, on today's date, so it is
        // dropped. Without it, the start is labelled as yesterday.
        if (timeStr.contains("+")) {
            timeStr = timeStr.replace("+", " ");
        } else {
            timeStr = fragment.getResources().getString(R.string.yesterday_label) + " " + timeStr;
        }

        fragment.tithiStartText.setText(fragment.getResources().getString(R.string.start) + ": " + timeStr);

        todayDate = fragment.todayData.getTithiEndTime().split(",")[0];
        // The tithi end is the first entry of today's end-time list.
        fragment.tithiEndText.setText(fragment.getResources().getString(R.string.end) + ": " + AppUtils.formatTime(todayDate).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
        fragment.weekdayText.setText(fragment.todayData.getWeekday());
        fragment.dateText.setText(formatDate(fragment.astroData.getCalendar().getTime(), "MMM dd, yyyy"));

        if (fragment.displayMode == 1) {
            fragment.monthText.setText(fragment.todayData.getMonthName() + " - " + fragment.todayData.getPaksha());
        } else {
            fragment.monthText.setText(fragment.todayData.getLunarMonth() + " - " + fragment.todayData.getPaksha());
        }
        fragment.extraText.setVisibility(View.GONE);
        // Tithi numbers start at 1, so tithi 1 maps to index 0. The number must lie between 1 and
        // the length of moonIconIds.
        fragment.moonImage.setImageResource(fragment.moonIconIds[(int) fragment.todayData.getTithiNumbers()[0] - 1]);
        fragment.applyTypeface(fragment.headerTitle);
        fragment.applyTypeface(fragment.tithiNameText);
        fragment.applyTypeface(fragment.tithiNumberText);
        fragment.applyTypeface2(fragment.tithiStartText);
        fragment.applyTypeface2(fragment.tithiEndText);
        fragment.applyTypeface(fragment.weekdayText);
        fragment.applyTypeface(fragment.headerSubtitle);
        fragment.applyTypeface2(fragment.dateText);
        fragment.applyTypeface2(fragment.monthText);
        fragment.applyTypeface2(fragment.extraText);
        String panchang = fragment.getResources().getString(R.string.panchang_str);
        Calendar calendar = fragment.astroData.getCalendar();
        String[] months = fragment.getResources().getStringArray(R.array.MonthName);
        String date_month_year = calendar.get(Calendar.DAY_OF_MONTH) + " " + months[calendar.get(Calendar.MONTH)] + ", " + calendar.get(Calendar.YEAR);
        // These placeholders are filled with replaceFirst, so each call takes the earliest match.
        // "#tithi" is a prefix of "#tithiend", and likewise "#nakshtra", "#karan" and "#yog", so
        // the template must hold them in the order of the calls. Otherwise a short tag eats the
        // start of a long one. replaceFirst also treats its replacement as a regex replacement, so
        // a '$' or '\' in any value alters or breaks the result.
        panchang = panchang.replace("#currendate", date_month_year).replace("#vaar", fragment.todayData.getWeekday()).replace("#samvat", fragment.todayData.getVikramSamvat()).replace("#paksh", fragment.todayData.getPaksha()).replaceFirst("#tithi", fragment.todayData.getTithi()).replaceFirst("#month", fragment.todayData.getMonthName()).replaceFirst("#tithiend", AppUtils.formatEndTime(fragment.todayData.getTithiEndTime())).replaceFirst("#tithi", fragment.todayData.getTithi())
                .replaceFirst("#nakshtra", fragment.todayData.getNakshatra()).replaceFirst("#nakshtraend", AppUtils.formatEndTime(fragment.todayData.getNakshatraEndTime())).replaceFirst("#nakshtra", fragment.todayData.getNakshatra()).replaceFirst("#karan", fragment.todayData.getKaran().split(",")[0]).replaceFirst("#karanend", AppUtils.formatEndTime(fragment.todayData.getKaranEndTime().split(",")[0]));
        // With a single karan, the karan_till text is removed instead. replaceFirst reads that
        // resource text as a regex, so any metacharacters in it are not matched literally.
        if (fragment.todayData.getKaran().split(",").length > 1) {
            panchang = panchang.replaceFirst("#karan", fragment.todayData.getKaran().split(",")[1]).replaceFirst("#karanend", AppUtils.formatEndTime(fragment.todayData.getKaranEndTime().split(",")[1]));
        } else {
            panchang = panchang.replaceFirst(fragment.getResources().getString(R.string.karan_till), "");
        }

        // Newlines are removed last, after every value is in, so the spoken text comes out as one
        // line.
        panchang = panchang.replaceFirst("#yog", fragment.todayData.getYoga()).replaceFirst("#yogend", AppUtils.formatEndTime(fragment.todayData.yogaEndTime)).replaceFirst("#yog", fragment.todayData.getYoga()).replace("\n", "");
        final String textPDetails = panchang;
        fragment.panchangSpeakerContainer.setOnClickListener(v -> fragment.speakText(textPDetails));
        fragment.panchangCard.setOnClickListener(v -> fragment.onCardClick(v));
        String timeRahukaalStart = AppUtils.formatTime(fragment.todayData.rahuKaalStart).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ");
        String timeRahukaalEnd = AppUtils.formatTime(fragment.todayData.rahuKaalEnd).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ");
        fragment.rahuKaalName.setText(fragment.getResources().getString(R.string.currentrahukaal));
        fragment.rahuKaalName.setVisibility(View.GONE);
        if (fragment.displayMode == 1) {
            fragment.rahuKaalTime.setText(timeRahukaalStart + " " + fragment.getResources().getString(R.string.str_to) + " " + timeRahukaalEnd + " " + fragment.getResources().getString(R.string.till));
        } else {
            fragment.rahuKaalTime.setText(timeRahukaalStart + " " + fragment.getResources().getString(R.string.str_to) + " " + timeRahukaalEnd);
        }
        fragment.rahuKaalAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.rahuKaalHeading);
        fragment.applyTypeface2(fragment.rahuKaalName);
        fragment.applyTypeface(fragment.rahuKaalTime);
        Calendar.getInstance();
        if (fragment.displayMode != 0) {
            timeRahukaalStart = timeRahukaalStart.replace("AM", "").replace("PM", "");
            timeRahukaalEnd = timeRahukaalEnd.replace("AM", "").replace("PM", "");
        }
        String[] timeRahuKalStartHour = timeRahukaalStart.split(":");
        String[] timeRahuKalEndHour = timeRahukaalEnd.split(":");
        String rahuStr = fragment.getResources().getString(R.string.rahukaal_str).replace("#starthour", stripLeadingZero(timeRahuKalStartHour[0])).replace("#startminute", stripLeadingZero(timeRahuKalStartHour[1])).replace("#endhour", stripLeadingZero(timeRahuKalEndHour[0])).replace("#endminute", stripLeadingZero(timeRahuKalEndHour[1]));
        fragment.rahuKaalSpeakerContainer.setOnClickListener(v -> fragment.speakText(rahuStr));
        fragment.rahuKaalCard.setOnClickListener(v -> fragment.onCardClick(v));
        String endTime = fragment.todayData.getTithiEndTime();
        String tithiOne = fragment.todayData.getTithi();
        String hindiMonth = fragment.todayData.getPaksha();
        String tithiNext = fragment.tomorrowData.getTithi();

        // A tithi list with two entries assumes the end-time list has two as well, since index 1
        // is read from both.
        String[] endTimeSplit = endTime.split(",");
        String[] tithiSplit = tithiOne.split(",");
        String tithiStr;
        if (tithiSplit.length > 1) {
            // tithi_str1 holds two #date/#tithi pairs, and each replaceFirst fills the earliest
            // remaining one. The first pair gets entry 0 and the second gets entry 1.
            tithiStr = fragment.getResources().getString(R.string.tithi_str1).replaceFirst("#date",
                    AppUtils.formatTime(endTimeSplit[0].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ")
                            + " " + fragment.getResources().getString(R.string.till_cap))
                    .replaceFirst("#tithi", tithiSplit[0].replace("\n", ""))
                    .replaceFirst("#date", AppUtils.formatTime(endTimeSplit[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ")
                            + " " + fragment.getResources().getString(R.string.till_cap))
                    .replaceFirst("#tithi", tithiSplit[1].replace("\n", ""));
            if (fragment.displayMode == 0) {
                fragment.tithiName.setText(tithiSplit[0] + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(endTimeSplit[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
                fragment.tithiTime.setText(tithiSplit[1].replace("\n", "") + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(endTimeSplit[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
            } else {
                fragment.tithiName.setText(tithiSplit[0] + " " + AppUtils.formatTime(endTimeSplit[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap) + ",");
                fragment.tithiTime.setText(tithiSplit[1].replace("\n", "") + " " + AppUtils.formatTime(endTimeSplit[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap));
            }
        } else {
            // With one tithi, replace fills every occurrence of each placeholder, not just the
            // first.
            tithiStr = fragment.getResources().getString(R.string.tithi_str)
                    .replace("#month", fragment.todayData.getLunarMonth())
                    .replace("#paksh", hindiMonth)
                    .replace("#tithi", tithiOne)
                    .replace("#date", AppUtils.formatTime(endTimeSplit[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap));
            fragment.tithiName.setText(tithiSplit[0]);
            if (fragment.displayMode == 0) {
                fragment.tithiTime.setText(fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(endTimeSplit[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));

            } else {
                fragment.tithiTime.setText(AppUtils.formatTime(endTimeSplit[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap));
            }
        }
        fragment.tithiNext.setText(fragment.getResources().getString(R.string.button_next) + " - " + tithiNext);
        fragment.applyTypeface(fragment.tithiHeading);
        fragment.applyTypeface2(fragment.tithiName);
        fragment.applyTypeface2(fragment.tithiTime);
        fragment.applyTypeface2(fragment.tithiNext);
        final String str2 = tithiStr;
        fragment.tithiSpeakerContainer.setOnClickListener(v -> fragment.speakText(str2));
        fragment.tithiCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.pakshaName.setText(fragment.todayData.getPaksha());
        fragment.pakshaAuspicious.setVisibility(View.GONE);
        fragment.pakshaTime.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.pakshaHeading);
        fragment.applyTypeface2(fragment.pakshaName);
        fragment.applyTypeface(fragment.pakshaTime);
        final String str3 = fragment.getResources().getString(R.string.paksh_str)
                .replace("#", fragment.todayData.getPaksha());
        fragment.pakshaSpeakerContainer.setOnClickListener(v -> fragment.speakText(str3));
        fragment.pakshaCard.setOnClickListener(v -> fragment.onCardClick(v));
        String karanTime = fragment.todayData.getKaran();
        String karanTimeTill = fragment.todayData.getKaranEndTime();
        String karanNext = fragment.tomorrowData.getKaran();
        fragment.karanAuspicious.setText(fragment.getResources().getString(R.string.button_next) + " - " + karanNext);
        String karanStr = fragment.getResources().getString(R.string.karan_Str);
        // karanStr starts with the first karan and its end time, and the second pair is filled
        // only when a second karan exists. Unlike the view text, these spoken times keep any "+"
        // exactly as formatted.
        karanTime = karanTime.split(",")[0].replace("\n", "");
        karanStr = karanStr.replaceFirst("#karan", karanTime)
                .replaceFirst("#date", AppUtils.formatTime(karanTimeTill.split(",")[0].replace("\n", "")));

        String[] karankalhour = fragment.todayData.getKaran().split(",");
        String[] karankaltill = fragment.todayData.getKaranEndTime().split(",");
        if (fragment.todayData.getKaran().split(",").length > 1) {
            karanStr = karanStr.replaceFirst("#karan", fragment.todayData.getKaran().split(",")[1].replace("\n", "")).replaceFirst("#date", AppUtils.formatTime(fragment.todayData.getKaranEndTime().split(",")[1].replace("\n", "")));
            if (fragment.displayMode != 0) {
                fragment.karanName.setText(karankalhour[0] + " " + AppUtils.formatTime(karankaltill[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap) + ",");
                fragment.karanTime.setText(karankalhour[1].replace("\n", "") + " " + AppUtils.formatTime(karankaltill[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap));

            } else {
                fragment.karanName.setText(karankalhour[0] + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(karankaltill[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
                fragment.karanTime.setText(karankalhour[1].replace("\n", "") + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(karankaltill[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));

            }
        } else {
            // The karan_after_that text is removed as a regex match, then newlines are stripped.
            // The two-karan branch keeps its newlines in karanStr.
            karanStr = karanStr.replaceFirst(fragment.getResources().getString(R.string.karan_after_that), "");
            karanStr = karanStr.replace("\n", "");

            if (fragment.displayMode != 0) {
                fragment.karanName.setText(karankalhour[0] + " " + AppUtils.formatTime(karankaltill[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap));
            } else {
                fragment.karanName.setText(karankalhour[0] + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(karankaltill[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
            }


        }

        fragment.applyTypeface(fragment.karanHeading);

        fragment.applyTypeface2(fragment.karanName);
        fragment.applyTypeface2(fragment.karanTime);
        fragment.applyTypeface2(fragment.karanAuspicious);
        final String str4 = karanStr;
        fragment.karanSpeakerContainer.setOnClickListener(v -> fragment.speakText(str4));
        fragment.karanCard.setOnClickListener(v -> fragment.onCardClick(v));
        String nakshatraTime = fragment.todayData.getNakshatraEndTime();
        String nakshtraName = fragment.todayData.getNakshatra();
        String nakshtraNext = fragment.tomorrowData.getNakshatra();

        String[] nakshatraKalhour = nakshtraName.split(",");
        String[] nakshatramtime = nakshatraTime.split(",");
        String str5;
        // With two nakshatras in a day, entry 0 ends first and entry 1 follows. Each end time
        // takes the tomorrow label if it carries a "+".
        if (nakshatraKalhour.length > 1) {
            str5 = fragment.getResources().getString(R.string.nakshtra_str1).replaceFirst("#date",
                    AppUtils.formatTime(nakshatramtime[0].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ")
                            + " " + fragment.getResources().getString(R.string.till_cap)).replaceFirst("#Nakshatra", nakshatraKalhour[0].replace("\n", ""))
                    .replaceFirst("#date", AppUtils.formatTime(nakshatramtime[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ")
                            + " " + fragment.getResources().getString(R.string.till_cap)).replaceFirst("#Nakshatra", nakshatraKalhour[1].replace("\n", ""));
            if (fragment.displayMode == 0) {
                fragment.nakshatraName.setText(nakshatraKalhour[0] + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(nakshatramtime[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
                fragment.nakshatraTime.setText(nakshatraKalhour[1].replace("\n", "") + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(nakshatramtime[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
            } else {
                fragment.nakshatraName.setText(nakshatraKalhour[0] + " " + AppUtils.formatTime(nakshatramtime[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap) + ",");
                fragment.nakshatraTime.setText(nakshatraKalhour[1].replace("\n", "") + " " + AppUtils.formatTime(nakshatramtime[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap));

            }
        } else {

            // With one nakshatra, the whole unsplit name fills the template.
            str5 = fragment.getResources().getString(R.string.nakshtra_str)
                    .replace("#date", AppUtils.formatTime(nakshatramtime[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ")
                            + " " + fragment.getResources().getString(R.string.till_cap)).replace("#Nakshatra", nakshtraName);
            fragment.nakshatraName.setText(nakshatraKalhour[0]);
            if (fragment.displayMode == 0) {
                fragment.nakshatraTime.setText(fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(nakshatramtime[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));

            } else {
                fragment.nakshatraTime.setText(AppUtils.formatTime(nakshatramtime[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap));

            }
        }
        fragment.nakshatraNext.setText(fragment.getResources().getString(R.string.button_next) + " - " + nakshtraNext);
        fragment.applyTypeface(fragment.nakshatraHeading);
        fragment.applyTypeface2(fragment.nakshatraName);
        fragment.applyTypeface2(fragment.nakshatraTime);
        fragment.applyTypeface2(fragment.nakshatraNext);
        final String str6 = str5;
        fragment.nakshatraSpeakerContainer.setOnClickListener(v -> fragment.speakText(str6));
        fragment.nakshatraCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.showYoga();
        fragment.dayName.setText(fragment.todayData.getWeekday());
        fragment.dayTime.setVisibility(View.GONE);
        fragment.dayAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.dayHeading);
        fragment.applyTypeface2(fragment.dayName);
        fragment.applyTypeface(fragment.dayTime);
        final String str7 = fragment.getResources().getString(R.string.var_str).replace("#", fragment.todayData.getWeekday());
        fragment.daySpeakerContainer.setOnClickListener(v -> fragment.speakText(str7));
        fragment.dayCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.shakaSamvatName.setText(fragment.todayData.getShakaSamvat());

        fragment.shakaSamvatTime.setVisibility(View.GONE);
        fragment.shakaSamvatAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.shakaSamvatHeading);
        fragment.applyTypeface2(fragment.shakaSamvatName);
        fragment.applyTypeface(fragment.shakaSamvatTime);
        String str8 = fragment.getResources().getString(R.string.current_samvat_str)
                .replace("#samvat", fragment.getResources().getString(R.string.shaka_samvat))
                .replace("#year", fragment.todayData.getShakaSamvat());
        final String str9 = str8;
        fragment.shakaSamvatSpeakerContainer.setOnClickListener(v -> fragment.speakText(str9));
        fragment.shakaSamvatCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.dayDurationName.setText(fragment.todayData.getDayDuration());
        fragment.dayDurationTime.setVisibility(View.GONE);
        fragment.dayDurationAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.dayDurationHeading);
        fragment.applyTypeface2(fragment.dayDurationName);
        fragment.applyTypeface(fragment.dayDurationTime);
        final String str10 = fragment.getResources().getString(R.string.day_duration_str)
                .replace("#", fragment.todayData.getDayDuration());
        fragment.dayDurationSpeakerContainer.setOnClickListener(v -> fragment.speakText(str10));
        fragment.dayDurationCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.kaliSamvatName.setText(fragment.todayData.getKaliSamvat());
        fragment.kaliSamvatTime.setVisibility(View.GONE);
        fragment.kaliSamvatAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.kaliSamvatHeading);
        fragment.applyTypeface2(fragment.kaliSamvatName);
        fragment.applyTypeface(fragment.kaliSamvatTime);
        String str11 = fragment.getResources().getString(R.string.current_samvat_str)
                .replace("#samvat", fragment.getResources().getString(R.string.kali_samvat))
                .replace("#year", fragment.todayData.getKaliSamvat());
        final String str12 = str11;
        fragment.kaliSamvatSpeakerContainer.setOnClickListener(v -> fragment.speakText(str12));
        fragment.kaliSamvatCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.vikramSamvatName.setText(fragment.todayData.getVikramSamvat());
        fragment.vikramSamvatTime.setVisibility(View.GONE);
        fragment.vikramSamvatAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.vikramSamvatHeading);
        fragment.applyTypeface2(fragment.vikramSamvatName);
        fragment.applyTypeface(fragment.vikramSamvatTime);
        String str13 = fragment.getResources().getString(R.string.current_samvat_str)
                .replace("#samvat", fragment.getResources().getString(R.string.vikram_samvat))
                .replace("#year", fragment.todayData.getVikramSamvat());
        final String str14 = str13;
        fragment.vikramSamvatSpeakerContainer.setOnClickListener(v -> fragment.speakText(str14));
        fragment.vikramSamvatCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.amantMonthName.setText(fragment.todayData.amantMonth);
        fragment.amantMonthTime.setVisibility(View.GONE);
        fragment.amantMonthAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.amantMonthHeading);
        fragment.applyTypeface2(fragment.amantMonthName);
        fragment.applyTypeface(fragment.amantMonthTime);
        final String str15 = fragment.requireContext().getResources().getString(R.string.amant_hmonth_str)
                .replace("#", fragment.todayData.amantMonth);
        fragment.monthAmantaSpeakerContainer.setOnClickListener(v -> fragment.speakText(str15));
        fragment.amantMonthCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.bindPurnimantMonth();
        fragment.bindAbhijit();
        fragment.bindDustMuhurat();
        fragment.bindKantka();
        fragment.bindSamvatSection();
        fragment.bindKulika();
        fragment.bindKalavela();
        fragment.bindYamaganda();
        fragment.bindGulikaKal();
        fragment.bindDishaShool();

        fragment.applyTypeface(fragment.lagnaHeading);
        fragment.applyTypeface(fragment.lagnaTime);
        fragment.applyTypeface2(fragment.lagnaName);
        fragment.applyTypeface2(fragment.lagnaDetails);
        fragment.lagnaSpeakerContainer.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.lagnaCard.setOnClickListener(v -> fragment.onCardClick(v));
        fragment.bindTaraBala();
        fragment.bindChandraBala();
        fragment.refreshPanchang(location);
        fragment.showSunSet(location);
        fragment.showMoonRise(location);
        fragment.showMoonSet(location);
        fragment.bindRitu();
        fragment.bindMoonSign();
        fragment.bindNavigation();
        fragment.bindHoroscope();
        fragment.setLanguage(8);
    }

}
