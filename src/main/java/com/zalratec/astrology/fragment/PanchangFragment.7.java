package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Cache;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.activity.BaseSpeechActivity;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.misc.PanchangCalculator;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.MuhuratEntry;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

@SuppressWarnings("ALL")
public final class PanchangFragment extends androidx.fragment.app.Fragment implements DateTimePicker.ClickHandler, FragmentEvents.DetailsListener {
    ImageView hinduMonthIcon;
    ImageView auspiciousHeadingIcon;
    ImageView sunMoonIcon;
    TextView currentDoghatiLabel;
    TextView todaysPanchangLabel;
    TextView hinduMonthLabel;
    TextView auspiciousHeading;
    TextView sunMoonLabel;
    ImageView currentMuhuratIcon;
    ImageView clockImage;
    CardView doGhatiCard;
    TextView doGhatiHeading;
    TextView doGhatiName;
    TextView doGhatiTime;
    TextView doGhatiAuspicious;
    LinearLayout doGhatiSpeakerContainer;
    Button secondaryButton;
    Button actionButton;
    LinearLayout sunSetSpeakerContainer;
    CardView moonRiseCard;
    TextView moonRiseHeading;
    TextView moonRiseTime;
    TextView moonRiseExtraLabel;
    TextView moonRiseNoteLabel;
    ImageView moonRiseSpeakIcon;
    LinearLayout moonRiseLayout;
    CardView sunRiseCard;
    TextView sunRiseHeading;
    TextView sunRiseTime;
    TextView sunRiseExtraLabel;
    TextView sunRiseNoteLabel;
    ImageView sunRiseSpeakIcon;
    LinearLayout sunRiseSpeakerContainer;
    CardView sunSetCard;
    TextView sunSetHeading;
    TextView sunSetTime;
    TextView sunSetExtraLabel;
    TextView sunSetNoteLabel;
    ImageView sunSetSpeakIcon;
    ImageView activeSpeakButton;
    PanchangData todayData;
    Activity activity;
    public int dayOffset;
    /**
     * Controls the language of speech and labels. Mode 0 keeps AM/PM in speech, and mode 1 uses
     * the "#place में" phrase and the "till" suffix.
     */
    public int displayMode = 0;
    public String fontPath = "fonts/digital-7-mono.ttf";
    /**
     * Upper index, inclusive, of the slots searched by findCurrentSlot, giving 16 slots.
     */
    private static final int MAX_RANGE = 15;
    /**
     * Zone used for the spoken current time.
     */
    private String timeZoneId = "Asia/Kolkata";

    private void showSunRise(Place place) {
        String todaySunRiseTime = AppUtils.formatTime(todayData.sunRise);
        String tomorrowLocal = requireContext().getResources().getString(R.string.tomorrow_label);
        // Each '+' in the formatted time is replaced by the localized tomorrow label plus a space.
        final String tomarrowSunRiseTime = todaySunRiseTime.replace("+", tomorrowLocal + " ");
        sunRiseTime.setText(tomarrowSunRiseTime);
        sunRiseTime.setPadding(8, 8, 8, 8);
        sunRiseExtraLabel.setVisibility(View.GONE);
        sunRiseNoteLabel.setVisibility(View.GONE);
        applyTypeface2(sunRiseHeading);
        applyTimeTypeface(sunRiseTime);

        // The spoken text is built from the displayed string, so the tomorrow label, when present,
        // stays in the hour part. For example, "Tomorrow 06:12" gives the hour "Tomorrow 06", and
        // no zero is stripped because the text does not start with '0'.
        String sunRiseTimeActual = tomarrowSunRiseTime;
        if (displayMode != 0) {
            sunRiseTimeActual = sunRiseTimeActual.replace("AM", "");
            sunRiseTimeActual = sunRiseTimeActual.replace("PM", "");
        }
        // Index [1] requires a ':' in the time; without one, the split has a single part and this
        // line throws.
        String tempTomarrowSunRiseTime[] = sunRiseTimeActual.split(":");
        sunRiseTimeActual = requireContext().getResources().getString(R.string.sun_rise_str);
        sunRiseTimeActual = sunRiseTimeActual.replace("#hour", stripLeadingZero(tempTomarrowSunRiseTime[0]));
        sunRiseTimeActual = sunRiseTimeActual.replace("#minute", stripLeadingZero(tempTomarrowSunRiseTime[1]));
        // A place fills #place. With no place, only mode 1 removes its "#place में" phrase, so
        // other modes keep the raw token in the speech.
        if (place != null) {
            sunRiseTimeActual = sunRiseTimeActual.replace("#place", place.region);
        } else {
            if (displayMode == 1) {
                sunRiseTimeActual = sunRiseTimeActual.replace("#place में", "");
            }
        }
        final String speaktomarrowSunRiseTime = sunRiseTimeActual;

        sunRiseSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap starts speech only when the engine is idle. While something is speaking, a
                // tap stops it only if this card's icon started it. Taps on other cards are
                // ignored until speech ends.
                if (BaseSpeechActivity.textToSpeech != null && !BaseSpeechActivity.textToSpeech.isSpeaking()) {
                    onSpeakClick(sunRiseSpeakIcon, speaktomarrowSunRiseTime, "SunRiseSpeakButton");
                    activeSpeakButton = sunRiseSpeakIcon;
                } else {
                    if (activeSpeakButton == sunRiseSpeakIcon) {
                        stopSpeaking(sunRiseSpeakIcon);
                    }
                }
            }
        });

        sunRiseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGoogleAnalyticsEvent(1, "Sun Rise CardView");
            }
        });
    }

    private void showSunSet(Place place) {
        // Mirrors showSunRise for the sunset time, including the '+' handling and the ':'
        // requirement.
        String todaySunRiseTime = AppUtils.formatTime(todayData.sunSet);
        String tomorrowLocal = requireContext().getResources().getString(R.string.tomorrow_label);
        final String tomarrowSunSetTime = todaySunRiseTime.replace("+", tomorrowLocal + " ");
        sunSetTime.setText(tomarrowSunSetTime);
        sunSetTime.setPadding(8, 8, 8, 8);
        sunSetExtraLabel.setVisibility(View.GONE);
        sunSetNoteLabel.setVisibility(View.GONE);
        applyTypeface2(sunSetHeading);
        applyTimeTypeface(sunSetTime);

        String sunSetTimeActual = tomarrowSunSetTime;
        if (displayMode != 0) {
            sunSetTimeActual = sunSetTimeActual.replace("AM", "");
            sunSetTimeActual = sunSetTimeActual.replace("PM", "");
        }
        String tempTomarrowSunSetTime[] = sunSetTimeActual.split(":");
        sunSetTimeActual = requireContext().getResources().getString(R.string.sun_set_str);
        sunSetTimeActual = sunSetTimeActual.replace("#hour", stripLeadingZero(tempTomarrowSunSetTime[0]));
        sunSetTimeActual = sunSetTimeActual.replace("#minute", stripLeadingZero(tempTomarrowSunSetTime[1]));
        if (place != null) {
            sunSetTimeActual = sunSetTimeActual.replace("#place", place.region);
        } else {
            if (displayMode == 1) {
                sunSetTimeActual = sunSetTimeActual.replace("#place में", "");
            }
        }
        final String speakSunSettomarrowTime = sunSetTimeActual;
        sunSetSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseSpeechActivity.textToSpeech != null && !BaseSpeechActivity.textToSpeech.isSpeaking()) {
                    onSpeakClick(sunSetSpeakIcon, speakSunSettomarrowTime, "SunSetSpeakButton");
                    activeSpeakButton = sunSetSpeakIcon;
                } else {
                    if (activeSpeakButton == sunSetSpeakIcon) {
                        stopSpeaking(sunSetSpeakIcon);
                    }

                }
            }
        });

        sunSetCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGoogleAnalyticsEvent(1, "Sun Set CardView");
            }
        });
    }

    private void showMoonRise(Place place) {
        String todaySunRiseTime = AppUtils.formatTime(todayData.moonRise);
        String tomorrowLocal = requireContext().getResources().getString(R.string.tomorrow_label);
        final String tomarrowMoonRiseTime_temp = todaySunRiseTime.replace("+", tomorrowLocal + " ");
        moonRiseTime.setText(tomarrowMoonRiseTime_temp);
        moonRiseTime.setPadding(8, 8, 8, 8);
        moonRiseExtraLabel.setVisibility(View.GONE);
        moonRiseNoteLabel.setVisibility(View.GONE);
        applyTypeface2(moonRiseHeading);
        applyTimeTypeface(moonRiseTime);

        String moonrisetimeSpeak = tomarrowMoonRiseTime_temp;
        if (displayMode != 0) {
            moonrisetimeSpeak = moonrisetimeSpeak.replace("AM", "");
            moonrisetimeSpeak = moonrisetimeSpeak.replace("PM", "");
        }
        String tempTomarrowMoonRiseTime[] = moonrisetimeSpeak.split(":");
        moonrisetimeSpeak = requireContext().getResources().getString(R.string.moon_rise_str);
        moonrisetimeSpeak = moonrisetimeSpeak.replace("#hour", stripLeadingZero(tempTomarrowMoonRiseTime[0]));
        // Unlike sunrise and sunset, the moonrise time may lack a ':'. In that case the minute is
        // not filled in and #minute stays in the speech text.
        if (tempTomarrowMoonRiseTime.length >1)
            moonrisetimeSpeak = moonrisetimeSpeak.replace("#minute", stripLeadingZero(tempTomarrowMoonRiseTime[1]));
        if (place != null) {
            moonrisetimeSpeak = moonrisetimeSpeak.replace("#place", place.region);
        } else {
            if (displayMode == 1) {
                moonrisetimeSpeak = moonrisetimeSpeak.replace("#place में", "");
            }
        }
        final String speakMoongetTime = moonrisetimeSpeak;
        moonRiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseSpeechActivity.textToSpeech != null && !BaseSpeechActivity.textToSpeech.isSpeaking()) {
                    onSpeakClick(moonRiseSpeakIcon, speakMoongetTime, "MoonRiseSpeakButton");
                    activeSpeakButton = moonRiseSpeakIcon;
                } else {
                    if (activeSpeakButton == moonRiseSpeakIcon) {
                        stopSpeaking(moonRiseSpeakIcon);
                    }
                }
            }
        });

        moonRiseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGoogleAnalyticsEvent(1, "Moon Rise CardView");
            }
        });
    }

    /**
     * Removes only the first character when it is '0', so "07" becomes "7" and "00" becomes "0".
     * Any other text, including an empty string, is returned unchanged.
     */
    private static String stripLeadingZero(String input) {
        if (input.startsWith("0")) {
            return input.replaceFirst("0", "");
        }
        return input;
    }

    /**
     * Calculates the panchang off the main thread for the given place, then updates the UI.
     */
    final class PanchangLoadTask extends AsyncTask<Object, Integer, Object> {
        Place location;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            onLoadStarted();
        }

        public PanchangLoadTask(Place location) {
            this.location = location;

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Date time = astroData.calendar.getTime();
            calculatePanchang(time, panchangQuery, location);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The UI update runs only while the activity field is set.
            if (activity != null)
                onEventDone(location);
        }
    }

    /**
     * The time is read in the fragment's timeZoneId, not the device zone. "hh" is the 12-hour
     * clock, so 13:05 is spoken as hour 1, minute 5.
     */
    static String getCurrentTimeSpeech(PanchangFragment fragment) {
        Calendar now = Calendar.getInstance();
        now.setTimeZone(TimeZone.getTimeZone(fragment.timeZoneId));
        String time = (String) android.text.format.DateFormat.format("hh:mm", now);
        String speech = fragment.requireContext().getResources().getString(R.string.current_time);
        String[] timeParts = time.split(":");
        return speech.replace("#hour", stripLeadingZero(timeParts[0])).replace("#minute", stripLeadingZero(timeParts[1]));
    }

    /**
     * The same index is read from all three lists, so they must be parallel and each must have an
     * entry at that index.
     */
    static void showCurrentMuhurat(final PanchangFragment fragment, List startEntries, List endEntries, List muhuratEntries) {
        int index = findMuhuratIndex(startEntries, endEntries);
        String startTime = AppUtils.formatTime(((MuhuratEntry) startEntries.get(index)).startTime)
                .replace("+", fragment.requireContext().getResources().getString(R.string.tomorrow_label) + " ");
        String endTime = AppUtils.formatTime(((MuhuratEntry) endEntries.get(index)).endTime)
                .replace("+", fragment.requireContext().getResources().getString(R.string.tomorrow_label) + " ");
        fragment.doGhatiName.setText(((MuhuratEntry) muhuratEntries.get(index)).name + " ("
                + ((MuhuratEntry) muhuratEntries.get(index)).nature + ")");

        StringBuilder timeRange = new StringBuilder();
        timeRange.append(startTime);
        timeRange.append(" ");
        timeRange.append(fragment.requireContext().getResources().getString(R.string.str_to));
        timeRange.append(" ");
        timeRange.append(endTime);
        // Only mode 1 appends the localized "till" word after the range.
        if (fragment.displayMode == 1) {
            timeRange.append(" ");
            timeRange.append(fragment.requireContext().getResources().getString(R.string.till));
        }
        fragment.doGhatiTime.setText(timeRange.toString());
        fragment.doGhatiAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface2(fragment.doGhatiHeading);
        fragment.applyTimeTypeface(fragment.doGhatiName);
        fragment.applyTypeface2(fragment.doGhatiTime);

        // In modes other than 0, AM/PM is removed before splitting. In mode 0 the suffix stays in
        // the minute part, for example "12 AM".
        if (fragment.displayMode != 0) {
            startTime = startTime.replace("AM", "").replace("PM", "");
            endTime = endTime.replace("AM", "").replace("PM", "");
        }
        String[] startParts = startTime.split(":");
        String[] endParts = endTime.split(":");
        final String muhurtSpeech = fragment.requireContext().getResources().getString(R.string.muhurt_str)
                .replace("#muhurt",
                        ((MuhuratEntry) muhuratEntries.get(index)).name + "("
                                + ((MuhuratEntry) muhuratEntries.get(index)).nature + ")")
                .replace("#starthour", stripLeadingZero(startParts[0]))
                .replace("#startminute", stripLeadingZero(startParts[1]))
                .replace("#endhour", stripLeadingZero(endParts[0]))
                .replace("#endminute", stripLeadingZero(endParts[1]));

        // This speaker only starts speech when the engine is idle. Unlike the sun and moon
        // speakers, it has no stop branch and never sets activeSpeakButton.
        fragment.doGhatiSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseSpeechActivity.textToSpeech != null && !BaseSpeechActivity.textToSpeech.isSpeaking()) {
                    fragment.onSpeakClick(view, muhurtSpeech, "MuhuratSpeakButton");
                }
            }
        });

        fragment.doGhatiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.sendGoogleAnalyticsEvent(1, "Muhurat CardView");
            }
        });
    }

    /**
     * The text is valid if it parses as either a JSON object or a JSON array. The object form is
     * tried first.
     */
    public static boolean isValidJson(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException ex) {
            try {
                new JSONArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null if formatting throws. The default locale and time zone of SimpleDateFormat
     * apply.
     */
    private static String formatDate(Date date, String pattern) {
        String dateStr = null;

        DateFormat df = new SimpleDateFormat(pattern);
        try {
            dateStr = df.format(date);
        } catch (Exception ex) {
            System.out.println(ex);
        }

        return dateStr;
    }

    /**
     * month is a zero-based index into the table, so 0 is Jan and 11 is Dec. Any other value
     * throws.
     */
    private static String formatDate(DateHolder dateHolder) {
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        return AppUtils.padWithZero(dateHolder.day) + " - " + months[dateHolder.month] + " - " + dateHolder.year;
    }

    /**
     * Returns the index of the slot whose start-to-end span contains the current time. It checks
     * indices 0 through MAX_RANGE, which is 16 entries. Both lists must have at least that many
     * entries and times in "HH:mm:ss" form. A short list or an unparsable time ends the search and
     * returns 0, as does finding no match.
     */
    private static int findCurrentSlot(List<MuhuratEntry> startEntries, List<MuhuratEntry> endEntries) {
        int index = 0;
        try {
            Calendar now = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            for (int i = 0; i <= MAX_RANGE; i++) {
                String startTemp[] = startEntries.get(i).startTime.split(":");
                String endTemp[] = endEntries.get(i).endTime.split(":");
                // Hours of 24 or more mean a time after midnight. Hours 24 to 30 are mapped back
                // to 00 to 06, so "25:10:00" becomes 01:10:00. Higher hours are left as they are
                // and passed to Calendar unchanged.
                if (Integer.parseInt(endTemp[0]) >= 24) {
                    if (Integer.parseInt(endTemp[0]) == 24) {
                        endTemp[0] = "00";
                    }
                    if (Integer.parseInt(endTemp[0]) == 25) {
                        endTemp[0] = "01";
                    }
                    if (Integer.parseInt(endTemp[0]) == 26) {
                        endTemp[0] = "02";
                    }
                    if (Integer.parseInt(endTemp[0]) == 27) {
                        endTemp[0] = "03";
                    }
                    if (Integer.parseInt(endTemp[0]) == 28) {
                        endTemp[0] = "04";
                    }
                    if (Integer.parseInt(endTemp[0]) == 29) {
                        endTemp[0] = "05";
                    }
                    if (Integer.parseInt(endTemp[0]) == 30) {
                        endTemp[0] = "06";
                    }
                }

                if (Integer.parseInt(startTemp[0]) >= 24) {
                    if (Integer.parseInt(startTemp[0]) == 24) {
                        startTemp[0] = "00";
                    }
                    if (Integer.parseInt(startTemp[0]) == 25) {
                        startTemp[0] = "01";
                    }
                    if (Integer.parseInt(startTemp[0]) == 26) {
                        startTemp[0] = "02";
                    }
                    if (Integer.parseInt(startTemp[0]) == 27) {
                        startTemp[0] = "03";
                    }
                    if (Integer.parseInt(startTemp[0]) == 28) {
                        startTemp[0] = "04";
                    }
                    if (Integer.parseInt(startTemp[0]) == 29) {
                        startTemp[0] = "05";
                    }
                    if (Integer.parseInt(startTemp[0]) == 30) {
                        startTemp[0] = "06";
                    }
                }
                long nowMillis = now.getTimeInMillis();
                start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTemp[0]));
                start.set(Calendar.MINUTE, Integer.parseInt(startTemp[1]));
                start.set(Calendar.SECOND, Integer.parseInt(startTemp[2]));
                long startMillis = start.getTimeInMillis();
                end.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTemp[0]));
                end.set(Calendar.MINUTE, Integer.parseInt(endTemp[1]));
                end.set(Calendar.SECOND, Integer.parseInt(endTemp[2]));
                long endMillis = end.getTimeInMillis();
                // A slot that crosses midnight ends earlier on the clock than it starts. Adding
                // one day (86400000 ms) to the end keeps the span positive. For example, 22:30 to
                // 01:10 becomes 22:30 to 01:10 the next day.
                if (startMillis > endMillis) {

                    endMillis = endMillis + 86400000;
                }
                // A current time earlier than the start is treated as tomorrow's time. This lets
                // 00:40 fall inside a 22:30 to 01:10 slot. As a side effect, it can also push the
                // current time past the end of an ordinary daytime slot.
                if (nowMillis < startMillis) {
                    nowMillis = nowMillis + 86400000;

                }
                if (nowMillis >= startMillis && nowMillis <= endMillis) {
                    index = i;
                    return index;
                }
            }
        } catch (Exception ex) {
            index = 0;
        }
        return index;
    }


    /**
     * Returns 8 names starting at daynumber, wrapping past index 6 back to 0 and ending on
     * daynumber again. For daynumber 2 the order is 2,3,4,5,6,0,1,2. daynumber must be in 0..6.
     */
    private String[] getChogadiyaDayNames(int daynumber) {
        String[] daysList = new String[8];
        String[] day_names_list = requireContext().getResources().getStringArray(R.array.chogadiya_day_names_list);
        int j = 0;
        for (int i = daynumber; i < 7; i++, j++) {
            daysList[j] = day_names_list[i];
        }
        for (int i = 0; i <= daynumber; i++, j++) {
            daysList[j] = day_names_list[i];
        }
        return daysList;
    }

    /**
     * With no place, city, state and province come from preferences, using the AppConstants
     * defaults when they are unset.
     */
    private String buildPanchangText(Place preLocation, Date date) {
        String city = "";
        String state = "";
        String province = "";

        if (preLocation != null) {
            city = preLocation.city;
            state = preLocation.state;
            province = preLocation.province;
            String.valueOf(preLocation.seconds);
        } else {
            city = AppUtils.getPrefString(getActivity(), AppConstants.KEY_CITY, AppConstants.DEFAULT_CITY);
            state = AppUtils.getPrefString(getActivity(), AppConstants.KEY_STATE, AppConstants.DEFAULT_STATE);
            province = AppUtils.getPrefString(getActivity(), AppConstants.KEY_PROVINCE, AppConstants.DEFAULT_PROVINCE);
            AppUtils.getPrefString(getActivity(), AppConstants.KEY_SECONDS, AppConstants.DEFAULT_SECONDS);
        }

        Calendar todayCal = Calendar.getInstance();
        // A null date means now.
        if (date == null)
            date = todayCal.getTime();

        // remember when the panchang was last calculated
        long calculationTime = todayCal.getTimeInMillis();
        // The stored value is the moment of this call, even when a different date is being
        // calculated.
        AppUtils.putLong(getActivity(), AppConstants.KEY_LAST_CALCULATION_TIME, calculationTime);
        return PanchangCalculator.toText(
                new PanchangCalculator(date, AppUtils.getLanguageCode(displayMode), city, state, province).calculate(), "");
    }

    /**
     * callerId is sent as the year parameter of the request.
     */
    private void loadPanchang(int callerId, final String place) {

        String url = AppConstants.PANCHANG_YEAR_URL + displayMode + "&cityid=" + place + "&year=" + callerId;

        VolleySingleton volleySingleton = VolleySingleton.getInstance(activity);

        Cache cache = volleySingleton.getRequestQueue().getCache();
        Cache.Entry entry = cache.get(url);

        // Any cached entry for the exact URL is used here without a network call. The entry's
        // expiry is not checked at this point.
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                showMessage(data, url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Cached response doesn't exists. Make network call here
            if (AppUtils.isNetworkAvailable((Context) activity)) {
                loadYearData(callerId, place);
            } else {
                // With no network, the toast is shown only while activity is set. Otherwise
                // nothing is reported.
                if (activity != null) {
                    Toast.makeText(activity, requireContext().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void setHeadingLabels() {
        currentDoghatiLabel.setText(requireContext().getResources().getString(R.string.current_doghati));
        todaysPanchangLabel.setText(requireContext().getResources().getString(R.string.todays_panchang));
        hinduMonthLabel.setText(requireContext().getResources().getString(R.string.hindu_month_and_year));
        auspiciousHeading.setText(requireContext().getResources().getString(R.string.auspicious_and_inauspicious));
        sunMoonLabel.setText(requireContext().getResources().getString(R.string.sun_and_moon_calculation));
        currentMuhuratIcon.setImageResource(R.drawable.current_muhurat);
        clockImage.setImageResource(R.drawable.panchang);
        hinduMonthIcon.setImageResource(R.drawable.hindu_month);
        auspiciousHeadingIcon.setImageResource(R.drawable.auspicious);
        sunMoonIcon.setImageResource(R.drawable.sun_moon);
        currentMuhuratIcon.setVisibility(View.VISIBLE);
        clockImage.setVisibility(View.VISIBLE);
        hinduMonthIcon.setVisibility(View.VISIBLE);
        auspiciousHeadingIcon.setVisibility(View.VISIBLE);
        sunMoonIcon.setVisibility(View.VISIBLE);
        applyTypeface2(currentDoghatiLabel);
        applyTypeface2(todaysPanchangLabel);
        applyTypeface2(hinduMonthLabel);
        applyTypeface2(auspiciousHeading);
        applyTypeface2(sunMoonLabel);
    }

    /**
     * The host activity must be a BaseActivity, because its regularTypeface is cast from it.
     */
    private void applyTypeface2(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(((BaseActivity) activity).regularTypeface);
        } else if (view instanceof Button) {
            ((Button) view).setTypeface(((BaseActivity) activity).regularTypeface);
        }
    }

}
