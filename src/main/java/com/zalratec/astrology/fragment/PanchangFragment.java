/*
 * Builds the daily panchang screen. onCreateView binds the cards of every section and settles the
 * date and place, then calls applyDate. applyDate relabels the date button and runs
 * refreshPanchang2, which starts a PanchangLoadTask. The task's background step fills todayData,
 * tomorrowData and panchangYesterday from a cache or from PanchangBuilder. Its UI step calls
 * showPanchangDetails, which fills every card and builds each card's spoken text from string
 * templates. The current hora, chogadiya and do-ghati are found by splitting sunrise-to-sunset and
 * sunset-to-sunrise into equal parts and comparing them with the clock; activeSpeakButton records
 * which speaker may stop the shared speech engine.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astro.CalendarTables;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.activity.BaseSpeechActivity;
import com.zalratec.astrology.activity.DetailedHoroscope;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.customviews.basic.BasicView;
import com.zalratec.astrology.listener.CalendarSettings;
import com.zalratec.astrology.misc.PanchangBuilder;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.FestivalList;
import com.zalratec.astrology.model.FestivalResponse3;
import com.zalratec.astrology.model.MuhuratEntry;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.AstroUtil;
import com.zalratec.astrology.util.CustomDatePickerDialog;
import com.zalratec.astrology.util.TypefaceUtils;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the daily panchang for a place as cards for hora, rahu kaal, tithi, karan, nakshatra,
 * samvat years and more. Each card has a speaker button that reads a filled-in text template.
 *
 * Fragment that displays the daily panchang. These members bind the muhurat time cards and
 * their speak buttons.
 *
 * Shows the panchang for the date in astroData and a chosen place as a set of cards. Each card can
 * read its text aloud through the shared text-to-speech engine and opens a detail screen when
 * tapped.
 *
 * Panchang dashboard screen. It shows a place and date picker, a main tithi card, a clock, and a
 * long list of cards. Most cards share one layout made of a heading, name, time, auspicious text,
 * speaker icon and progress bar.
 */
public final class PanchangFragment extends androidx.fragment.app.Fragment implements DateTimePicker.ClickHandler, FragmentEvents.DetailsListener {

    /**
     * Runs one load for a place. doInBackground reads or computes the three days of panchang data
     * off the UI thread, and onPostExecute then fills the cards on the UI thread. startLoadTask
     * cancels a still-running instance before it starts a new one. AsyncTask calls onCancelled
     * instead of onPostExecute for a cancelled instance, so only a task that was not cancelled
     * refreshes the views.
     */
    final class PanchangLoadTask extends AsyncTask {

        /**
         * Place handed to loadPanchangData and then to showPanchangDetails. A null place makes the
         * background step return at once with nothing loaded, and onPostExecute then skips the
         * card refresh too.
         */
        Place place;

        public PanchangLoadTask(Place place) {
            this.place = place;
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            // The date is read from astroData when the worker runs, not when the task was built,
            // so a date change made between execute and this call is the one that gets loaded.
            Date time = PanchangFragment.this.astroData.calendar.getTime();
            // Writes todayData, tomorrowData and panchangYesterday on this worker thread.
            // AsyncTask makes writes done in doInBackground visible to onPostExecute on the UI
            // thread, which is where they are read.
            loadPanchangData(PanchangFragment.this, time, PanchangFragment.this.languageCode, this.place);
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            // The background step always returns null, so this cast only satisfies the parent's
            // signature.
            super.onPostExecute((Void) obj);
            // Skips the refresh once onDetach has cleared activity, because showPanchangDetails
            // reads the fragment's resources and casts the activity for typefaces, which needs an
            // attached fragment.
            if (PanchangFragment.this.activity != null && this.place != null) {
                showPanchangDetails(PanchangFragment.this, this.place);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Shows every loader that setLoadersVisibility manages before the work starts;
            // showPanchangDetails hides them again as its last step.
            PanchangFragment.this.setLoadersVisibility(View.VISIBLE);
        }
    }

    public int dayOffset;
    /**
     * Language mode read from the application in onCreateView; the code tests for 0 and 1. Mode 1
     * adds the till word after time ranges. Every mode other than 0 strips AM and PM before times
     * are split for speech. The value is also sent as the language of the year-data request and is
     * part of the panchang cache key.
     */
    public int displayMode = 0;
    // typeface path for the clock view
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

    // index of the time slot currently being filled
    int hourIndex;
    /**
     * Selected date shared by every loader. onCreateView creates it; applyDate, the date pickers
     * and the navigation buttons update it. The previous-day and next-day buttons move its
     * calendar in place and then copy year, month and day back into the fields, so that calendar
     * and the fields are kept in step.
     */
    DateHolder astroData;
    boolean isLoading = true;
    /**
     * Rotation starts for the day and night chogadiya name lists. countSameEvents sets them from
     * the weekday just before it builds the sixteen chogadiya entries, and the rotation helpers
     * read them through their argument.
     */
    int dayIndexA;
    int dayIndexB;
    /**
     * Panchang data for the selected date; tomorrowData holds the next day and panchangYesterday
     * the day before. loadPanchangData writes them on the worker thread. Every bind method reads
     * todayData, and the tithi, karan, nakshatra, yoga, tara bala and chandra bala cards also read
     * tomorrowData, so these must be filled before showPanchangDetails runs.
     */
    PanchangData todayData;
    PanchangData tomorrowData;
    PanchangData yesterdayData;
    /**
     * City id that refreshPanchang2 passes to loadPanchang when the selected date is today.
     */
    String defaultPlaceCode = "1261481";
    /**
     * Language code passed to PanchangBuilder and to the panchang text calculator.
     * loadPanchangData treats an empty code as en.
     */
    String languageCode;
    /**
     * Host activity, set in onAttach and cleared in onDetach. The code casts it to BaseActivity,
     * BaseActivity2, CalendarSettings and, in setUserVisibleHint, to InputPanchangActivity, so the
     * host has to match each type that the code in use casts it to.
     */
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
    /**
     * Base indent of the share text built by appendSpeechLine. With 2, a title and its value are
     * separated by two spaces, and continuation lines are indented by this value plus the title
     * length plus three.
     */
    int columnCount = 2;
    int rowCount = 3;
    /**
     * Host activity seen as CalendarSettings; openItem asks it to switch to a page by position.
     */
    CalendarSettings dataHelper;
    LinearLayout currentRow = null;
    ImageView extraIcon1;
    /**
     * Shared Volley queue taken from VolleySingleton in onCreate. loadPanchang reads the cache of
     * this same queue, so a response stored by loadYearData can be found there again by its URL.
     */
    com.android.volley.RequestQueue requestQueue;
    int lastSlot = -1;
    int currentSlot = -1;
    /**
     * Text handed to the share sheet. sharePanchang resets it to empty and appendSpeechLine
     * appends to it one entry at a time.
     */
    String shareText;
    /**
     * Thirty moon drawables: fifteen light ones followed by fifteen dark ones. showPanchangDetails
     * picks one with the tithi number minus one, so tithi 1 gives the first light icon, 15 the
     * last light one and 30 the last dark one. The tithi number must stay in 1 to 30 to index
     * inside the array.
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
    /**
     * Chosen place after applyCountryTimezoneFix, or null. It decides whether an extra
     * daylight-saving hour is added in the time computations, and it is the place printed in the
     * share header. onCreateView, updatePlace and setUserVisibleHint set it, and applyDate passes
     * it on to the loader.
     */
    Place birthChart;
    /**
     * Medium date format of the device locale. bindNavigation uses it for the platform date
     * dialog's title on API levels up to 23.
     */
    DateFormat dateFormat;
    /**
     * Latest PanchangLoadTask, kept so that startLoadTask and onDetach can cancel it while it is
     * running.
     */
    PanchangLoadTask loadTask;
    private LinearLayout extraLayout2;
    TextView extraText4;
    private ImageView extraIcon2;
    /**
     * Coordinates and offset in hours used by the slot calculations. addPanchangSection,
     * computeHoraTimes and computeDayTimes overwrite them from their string arguments. When a
     * parse fails they keep whatever the previous call left, which starts from these defaults.
     */
    private double latitude = 28.360000, longitude = 77.120000;
    private double timeZoneOffset = 5.50000;
    /**
     * Lagna list parsed by parseChogadiya from the calculator text; applyFont reads its entries by
     * index.
     */
    private FestivalResponse3 chartLayout = null;
    private AstroUtil progressHelper;
    /**
     * Zone id of the clock and of the spoken current time. initClock and showPanchangDetails set
     * it from the place's zone, and computeHoraTimes checks it for daylight saving.
     */
    private String timeZoneId = "Asia/Kolkata";
    /**
     * Start and end of the lagna that contains the current time, normalized and with the plus mark
     * removed. parseChogadiya sets them, and sharePanchang joins them with a dash in the current
     * lagna line.
     */
    String lagnaStart;
    String lagnaEnd;

    /**
     * Receives a date from the platform date dialog. The time of day is reset to midnight, the
     * date is saved with AppUtils.saveDate, and applyDate reloads every card. The dialog's custom
     * positive button in bindNavigation calls this listener too, with the picker's current values.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // setDate takes month, day and year in that order. The month is zero-based, as the
            // picker supplies it and as formatDate indexes its month names.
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


    BasicView baseView;
    CardView card;
    TextView labelView;
    TextView cityView;
    Button actionButton;
    private FestivalResponse3 festivalResponse = null;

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
    PanchangData panchangYesterday;
    CardView panchangCard;
    TextView headerTitle;

    /**
     * Fallback location for computeHoraTimes and computeDayTimes, used when either parsed
     * coordinate is exactly zero. addPanchangSection applies the same numbers written inline.
     */
    private static final double LOCATION_DEFAULT_LATITUDE = 28.36;
    private static final double LOCATION_DEFAULT_LONGITUDE = 77.12;
    private static final double LOCATION_DEFAULT_TIMEZONE_OFFSET = 5.5;
    // the speak button that started the current speech
    // Speak icon of the card that started the current speech
    ImageView activeSpeakButton;
    CardView chogdiyaCard;
    LinearLayout chogdiyaLayout;
    TextView choghadiaHeading;
    TextView chogdiyaNameView;
    TextView choghadiaTime;
    TextView choghadiaAuspicious;
    TextView headerLabelSeven;
    ImageView clockImage;
    ImageView speakButton;
    Button firstButton;

    TextView headerTitleText, headerSubtitleText, headerInfoText, headerDetailText, headerExtraText;
    ImageView headerIcon, headerSubIcon;
    //Purnimanta month section
    CardView monthCard;
    TextView monthHeading, monthName, monthLabel, monthAuspicious;
    ImageView monthSpeakIcon;
    LinearLayout monthPurnimantaSpeakerContainer;
    //Yamghanta section
    TextView yamghantaHeading, yamghantaName, yamghantaEnd, yamghantaAuspicious;
    ImageView yamghantaSpeakIcon;
    LinearLayout yamghantaSpeakLayout;
    CardView yamghantaCard;
    //kulika section
    CardView kulikaCard;
    TextView kulikaHeading, kulikaName, kulikaEnd, kulikaAuspicious;
    ImageView kulikaSpeakIcon;
    LinearLayout kulikaSpeakLayout;
    //kalvela section
    CardView kalavelaCard;
    TextView kalavelaHeading, kalavelaName, kalavelaEnd, kalavelaAuspicious;
    ImageView kalavelaSpeakIcon;
    LinearLayout kalavelaSpeakLayout;
    //yamganda section
    CardView yamagandaCard;
    TextView yamagandaHeading, yamagandaName, yamagandaAuspicious;
    TextView yamagandaEnd;
    ImageView yamagandaSpeakIcon;
    LinearLayout yamagandaSpeakLayout;
    //Abhijit section
    CardView abhijitCard;
    TextView abhijitHeading, abhijitName, abhijitEnd, abhijitAuspicious;
    ImageView abhijitSpeakIcon;
    LinearLayout abhijitSpeakLayout;
    //Dust Muhurat section
    CardView dushtaMuhuratCard;
    TextView dushtaMuhuratHeading, dushtaMuhuratName, dushtaMuhuratTime, dushtaMuhuratAuspicious;
    ImageView dushtaMuhuratSpeaker;
    LinearLayout dushtaMuhuratSpeakerContainer;
    //Kantka section
    CardView kantakaCard;
    TextView kantakaHeading, kantakaName, kantakaTime, kantakaAuspicious;
    ImageView kantakaSpeaker;
    LinearLayout kantakaSpeakerContainer;

    TextView weekDayName;
    TextView hinduMonthLabel;
    TextView currentDoghatiLabel;
    TextView dateLabel;
    TextView dayLabel;
    TextView placeLabel;
    TextView timeZoneLabel;
    TextView sunriseLabel;
    TextView sunsetLabel;
    TextView footerLabel;
    ImageView menuButton;
    Button viewHoroscopeButton;
    Button horoscopeActionButton;
    CardView dishaShoolCard;
    TextView dishaShoolHeading;
    TextView dishaShoolValue;
    ImageView dishaShoolSpeakIcon;
    LinearLayout dishaShoolSpeakLayout;
    CardView taraBalaCard;
    TextView taraBalaTitle;
    TextView taraBalaValue;
    TextView nextTaraBalaTitle;
    TextView nextTaraBalaValue;
    ImageView taraBalaSpeakIcon;
    ImageView nextTaraBalaSpeakIcon;
    LinearLayout taraBalaSpeakLayout;
    LinearLayout nextTaraBalaSpeakLayout;
    CardView gulikaKaalCard;
    TextView gulikaKaalHeading;
    TextView gulikaKaalName;
    TextView gulikaKaalTime;
    TextView gulikaKaalAuspicious;
    ImageView gulikaKaalSpeaker;
    LinearLayout gulikaKaalSpeakerContainer;
    CardView rituCard;
    TextView rituHeading;
    TextView rituValue;
    TextView rituNextTitle;
    TextView rituNextValue;
    ImageView rituSpeakIcon;
    LinearLayout rituSpeakLayout;
    CardView chandraBalaCard;
    TextView chandraBalaTitle;
    TextView chandraBalaValue;
    TextView nextChandraBalaTitle;
    TextView nextChandraBalaValue;
    ImageView chandraBalaSpeakIcon;
    ImageView nextChandraBalaSpeakIcon;
    LinearLayout chandraBalaSpeakLayout;
    LinearLayout nextChandraBalaSpeakLayout;
    TextView todayButton;
    DateFormat dateFormat2;
    CardView moonSignCard;
    TextView moonSignHeading;
    TextView moonSignValue;
    TextView moonSignNextTitle;
    TextView moonSignNextValue;
    ImageView moonSignSpeakIcon;
    LinearLayout moonSignSpeakLayout;
    TextView datePickerButton;

    ImageView hinduMonthIcon;
    ImageView auspiciousHeadingIcon;
    ImageView sunMoonIcon;
    TextView todaysPanchangLabel;
    TextView auspiciousHeading;
    TextView sunMoonLabel;
    ImageView currentMuhuratIcon;
    CardView doGhatiCard;
    TextView doGhatiHeading;
    TextView doGhatiName;
    TextView doGhatiTime;
    TextView doGhatiAuspicious;
    LinearLayout doGhatiSpeakerContainer;
    Button secondaryButton;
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
    /**
     * Upper index, inclusive, of the 16 chogadiya slots.
     */
    private static final int MAX_RANGE = 15;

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
    TextView cardPlaceholder;
    ProgressBar hora6Loader;

    ImageView sunMoonHeadingIcon;
    TextView horaAuspicious;
    ImageView horaSpeaker;
    CardView choghadiaCard;
    ImageView choghadiaSpeaker;
    ImageView rahuKalSpeaker;
    LinearLayout layoutRahukaal;
    TextView panchangTithiName;
    TextView panchangTithiDay;
    TextView panchangTithiStartTime;
    TextView panchangTithiEndTime;
    TextView panchangTithiDayName;
    TextView panchangTithiDate;
    TextView panchangTithiPaksha;
    TextView panchangTithiSecondPaksha;
    TextView panchangTithiFestival;
    ImageView panchangTithiImage;
    ImageView headerIconTwo;
    LinearLayout panchangTithiSpeakerContainer;
    TextView placeNameText;
    TextView placeDetailsText;
    TextView placeHeading;
    TextView panchangHeading;
    TextView sunMoonHeading;
    ImageView placeHeadingIcon;
    ImageView panchangHeadingIcon;
    ImageView karanSpeaker;
    TextView nakshatraAuspicious;
    ImageView nakshatraSpeaker;
    ProgressBar nakshatraProgress;
    CardView yogaCard;
    TextView yogaHeading;
    TextView yogaName;
    TextView yogaTime;
    TextView yogaAuspicious;
    ImageView yogaSpeaker;
    LinearLayout yogaSpeakerContainer;
    ProgressBar yogaProgress;
    ProgressBar rahuKaalProgress;
    ImageView doGhatiSpeaker;
    TextView tithiAuspicious;
    ImageView tithiSpeaker;
    ProgressBar tithiProgress;
    ImageView pakshaSpeaker;
    ImageView kaliSamvatSpeaker;
    ImageView vikramSamvatSpeaker;
    ProgressBar vikramSamvatProgress;
    CardView monthAmantaCard;
    TextView monthAmantaHeading;
    TextView monthAmantaName;
    TextView monthAmantaTime;
    TextView monthAmantaAuspicious;
    ImageView monthAmantaSpeaker;
    ProgressBar monthAmantaProgress;
    CardView monthPurnimantaCard;
    TextView monthPurnimantaHeading;
    TextView monthPurnimantaName;
    TextView monthPurnimantaTime;
    TextView monthPurnimantaAuspicious;
    ImageView monthPurnimantaSpeaker;
    ImageView daySpeaker;
    ProgressBar dayProgress;
    ImageView shakaSamvatSpeaker;
    ProgressBar shakaSamvatProgress;
    ImageView dayDurationSpeaker;
    Button todayHoroscopeButton;
    TextView yamaghantaHeading;
    TextView yamaghantaName;
    TextView yamaghantaTime;
    TextView yamaghantaAuspicious;
    ImageView yamaghantaSpeaker;
    LinearLayout yamaghantaSpeakerContainer;
    ProgressBar yamaghantaProgress;
    ImageView kulikaSpeaker;
    ProgressBar kulikaProgress;
    ImageView kalavelaSpeaker;
    ProgressBar kalavelaProgress;
    ProgressBar abhijitProgress;
    ProgressBar dushtaMuhuratProgress;
    ProgressBar kantakaProgress;
    CardView yamaghantaCard;
    Button shareButton;
    ImageView bhadraSpeakerIcon;
    LinearLayout bhadraSpeakerContainer;
    ProgressBar bhadraProgress;
    ProgressBar dishaShoolProgress;
    TextView lagnaKundliText;
    TextView lagnaStartTimeText;
    ImageView lagnaSpeaker;
    ProgressBar lagnaProgress;
    CardView tarabalCard;
    TextView tarabalTaraHeading;
    TextView tarabalTaraDescription;
    Typeface languageFont;
    LinearLayout placeHolderLayout;
    CardView panchakCard;
    TextView panchakHeading;
    TextView panchakName;
    TextView panchakTime;
    TextView panchakAuspicious;
    ImageView panchakSpeaker;
    LinearLayout panchakSpeakerContainer;
    CardView bhadraCard;
    TextView bhadraHeading;
    TextView bhadraName;
    TextView bhadraTime;
    TextView bhadraAuspicious;
    LinearLayout lagnaNatureLayout;
    ImageView lagnaNatureIcon;
    ProgressBar chandrabalSecondProgress;
    ProgressBar rituProgress;
    ProgressBar moonSignProgress;

		public int	currentPosition;
		int	currentYear;
		Button	primaryButton;
		String	panchangParam;
		TextView titleLabel;
		TextView headerLabel;

    /**
     * Fills dayMuhuratList with sixteen chogadiya entries, eight for the day followed by eight for
     * the night, each with a name and a meaning. The weekday of the given date decides where the
     * seven-name lists start, so entry 0 is the first day chogadiya and entry 8 the first night
     * one. These indexes line up with the start and end lists of addPanchangSection. The month is
     * zero-based, as GregorianCalendar expects.
     */
    private int countSameEvents(int year, int month, int day, List<MuhuratEntry> dayMuhuratList) {
        GregorianCalendar calendar2 = new GregorianCalendar(year, month, day);
        int dayofWeek = calendar2.get(GregorianCalendar.DAY_OF_WEEK);
        // Day rotation start by weekday: Sunday 0, Monday 3, Tuesday 6, Wednesday 2, Thursday 5,
        // Friday 1, Saturday 4. Each weekday moves the start three places on, modulo seven;
        // Wednesday, for example, is 9 modulo 7, which is 2.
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

        // Night rotation start: Sunday 0, Monday 2, Tuesday 4, Wednesday 6, Thursday 1, Friday 3,
        // Saturday 5, which is two places further per weekday, modulo seven. On a Monday the night
        // names therefore begin at index 2 of the resource list.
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
        // Each rotated array has eight slots filled from seven names, so the name at the rotation
        // start appears again in the last slot. With a start of 3 the order is 3, 4, 5, 6, 0, 1,
        // 2, 3.
        String[] tmpX2 = getNightChogadiyaNames(dayIndexB);
        String[] tmp24 = getDayChogadiyaMeanings(dayIndexA);
        String[] tmp26 = getNightChogadiyaMeanings(dayIndexB);
        // Day entries are added first and take list indexes 0 to 7.
        for (int i1 = 0; i1 < 8; i1++) {

            MuhuratEntry entry = new MuhuratEntry();
            // Day slot name and meaning
            entry.name = tmpX[i1];
            entry.description = tmp24[i1];
            dayMuhuratList.add(entry);
        }

        // Night entries follow and take indexes 8 to 15, so a slot index found over the sixteen
        // start and end times picks the name and meaning at the same index.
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
     * Returns the index of the slot whose span contains the current wall-clock time. Slots pair
     * the start time of dayMuhuratList with the end time of NightMuhuratList at the same index.
     * showPanchangDetails passes the 24 hora starts and ends from computeDayTimes, and the index
     * then picks the hora planet. Times are read as H:mm:ss on today's date. An exception is
     * printed, and the method returns 0 unless a slot had already matched.
     */
    private static int countMatching(List<MuhuratEntry> dayMuhuratList, List<MuhuratEntry> NightMuhuratList) {
        int matching = 0;
        try {

            String[] timeStringsEndTime = null;
            Calendar today = Calendar.getInstance();
            Calendar cal_Startendtime = Calendar.getInstance();

            Calendar cal_endEndtime = Calendar.getInstance();
            for (int i = 0; i <= dayMuhuratList.size(); i++) {

                // Hour comes first, then minute and second; all three parts must be present,
                // because the second part is parsed as well.
                String[] timeStrings1 = dayMuhuratList.get(i).startTime.split(":");

                if (NightMuhuratList.size() > i) {
                    String hour = NightMuhuratList.get(i).endTime;
                    timeStringsEndTime = hour.split(":");

                }

                // Hours past midnight are written as 24..30
                if (Integer.parseInt(timeStringsEndTime[0]) >= 24) {
                    // Only hours 24 to 30 are rewritten, 25 becoming 01 and so on. An hour above
                    // 30 is passed on unchanged, and Calendar's lenient set carries it into the
                    // next day.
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


                // The same rewrite for the start time. A night slot starting at 25:20:00 is set as
                // 01:20:00 on today's date, and the day shifts below put it in order.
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
                // The current time is read from the same Calendar on every pass, so it is the same
                // value each time; only this local copy is shifted below.
                long timeNow = today.getTimeInMillis();
                // The start and end calendars keep today's date from getInstance; only hour,
                // minute and second are replaced.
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
                // A current time before the slot start is treated as belonging to the next day.
                // For a slot from 23:00 to 00:30 checked at 00:10, the end first moves to tomorrow
                // 00:30 and the time moves to tomorrow 00:10, which falls inside the span.
                if (timeNow < timeStart) {
                    long tomarrowTime = 86400000L;
                    timeNow += tomarrowTime;
                }
                // Both ends are inclusive and the first match wins, so at a time equal to one
                // slot's end and the next slot's start the earlier slot is returned.
                if (timeNow >= timeStart && timeNow <= timeEnd) {
                    matching = i;
                    break;

                }
            }

        } catch (Exception e) {
            System.out.println(String.valueOf(e.getMessage()));
        }

        return matching;
    }

    /**
     * Epoch milliseconds for a wall-clock time in the device's default zone, with a zero-based
     * month. The lenient Calendar normalises fields out of range, so day 0 means the last day of
     * the previous month and a day past the month's end rolls into the next month. parseChogadiya
     * relies on this for its previous-day and next-day cases.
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
     * Fills the chogadiya time lists: dayMuhuratList gets the sixteen start times and
     * NightMuhuratList the sixteen end times, day slots first, so index k in both lists describes
     * one slot. The day half divides todayData's sunrise-based span into eight parts and the night
     * half its sunset-based span, so todayData must be loaded first. The three strings are parsed
     * as latitude, longitude and zone offset; showPanchangDetails passes the place's city, state
     * and province fields into them.
     */
    private void addPanchangSection(int year, int month, int dayOfMonth, String currentLat, String currentLong, String currentTimezone, List<MuhuratEntry> dayMuhuratList, List<MuhuratEntry> NightMuhuratList) {
        // Calendar months are 0-based while julianDay takes a 1-based month. The result is
        // truncated to a whole number.
        int julianDate = (int) PanchangCalculator.julianDay(year, month + 1, dayOfMonth);
        Double Horasunriset = todayData.sunrise;
        Double Horasunset = todayData.sunset;
        try {
            // A string that fails to parse leaves the earlier field value in place. The catch is
            // empty, so there is no default here beyond what the fields already hold.
            latitude = Double.parseDouble(currentLat);
            longitude = Double.parseDouble(currentLong);
            timeZoneOffset = Double.parseDouble(currentTimezone);
        } catch (Exception e) {
        }

        // Adds one hour when the chosen place's zone is in daylight saving at the real current
        // moment, not at the selected date. With no place the offset is not adjusted here.
        if (birthChart != null && AstroUtil.isDaylightTime(birthChart.zone, Calendar.getInstance().getTime())) {
            timeZoneOffset = timeZoneOffset + 1;
        }

        // A zero latitude or longitude is taken as no location. All three values fall back to the
        // defaults, which also drops the daylight-saving hour added above.
        if (latitude == 0.0 || longitude == 0.0) {
            latitude = 28.360000;
            longitude = 77.120000;
            timeZoneOffset = 5.50000;

        }
        // The location object shared by both halves of the split below.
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

    /**
     * Colours textView by the nature of lagna entry i in chartLayout. Movable, fixed and dual each
     * get their own colour, compared without regard to case; any other nature leaves the colour
     * unchanged. chartLayout must hold entry i, which parseChogadiya ensures by calling this from
     * inside its loop over the entries.
     */
    private void applyFont(int i, TextView textView) {
        if (chartLayout.festivalEntries.get(i).lagnaNature.equalsIgnoreCase(AppConstants.FESTIVAL_TYPE_MOVABLE))
            textView.setTextColor(getContext().getResources().getColor(R.color.color_text_movable));
        else if (chartLayout.festivalEntries.get(i).lagnaNature.equalsIgnoreCase(AppConstants.FESTIVAL_TYPE_FIXED))
            textView.setTextColor(getContext().getResources().getColor(R.color.color_text_fixed));
        else if (chartLayout.festivalEntries.get(i).lagnaNature.equalsIgnoreCase(AppConstants.FESTIVAL_TYPE_DUAL)) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_text_dual));
        }
    }

    /**
     * Fetches year data for a city with a Volley request and, when the body is JSON, hands it to
     * showMessage, which puts the first festival name in the header. The URL carries displayMode,
     * city id and year. The form parameters also carry the selected date and, when a place is set,
     * the city id. Failures are only logged by type, so the header keeps whatever it showed
     * before.
     */
    private void loadYearData(int year, String cityId) {
        final String url = AppConstants.YEAR_DATA_URL + displayMode + "&cityid=" + cityId + "&year=" + year;
        // 1 is the POST method
        Request request = new com.android.volley.toolbox.StringRequest(1, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Volley's string request delivers the body as a String, so this cast holds.
                String responseString = (String) response;
                // A null or empty body is ignored, as is one that is neither a JSON object nor a
                // JSON array. Exceptions thrown while showing it are swallowed.
                if (responseString != null && !responseString.isEmpty()) {
                    try {
                        if (isValidJson(responseString))
                            showMessage(responseString, url);
                    } catch (Exception e) {

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each error type is only logged; nothing is shown to the user and no request
                // follows beyond the retry policy set below.
                if (error instanceof TimeoutError) {
                    VolleyLog.d(("TimeoutError: " + error.getMessage()));
                } else if (error instanceof NoConnectionError) {
                    VolleyLog.d(("NoConnectionError: " + error.getMessage()));
                } else if (error instanceof AuthFailureError) {
                    VolleyLog.d(("AuthFailureError: " + error.getMessage()));
                } else if (error instanceof ServerError) {
                    VolleyLog.d(("ServerError: " + error.getMessage()));
                } else if (error instanceof NetworkError) {
                    VolleyLog.d(("NetworkError: " + error.getMessage()));
                } else if (error instanceof ParseError) {
                    VolleyLog.d(("ParseError: " + error.getMessage()));
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", "YOUR_API_KEY");
                params.put("isapi", "1");
                params.put("language", String.valueOf(displayMode));
                params.put("date", formatDate(astroData.calendar.getTime(), "dd-MM-yyyy"));
                params.put("lid", birthChart != null ? String.valueOf(cityId) : "");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return super.getBodyContentType();
            }
        };

        // Sixty-second socket timeout with one retry. Volley grows the timeout by itself times the
        // backoff multiplier before retrying, so with 1 the retry waits up to 120 seconds.
        int socketTimeout = 60000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1, 1F);
        request.setRetryPolicy(policy);
        // Caching lets loadPanchang serve a later request for the same URL from the queue's cache
        // without a network call.
        request.setShouldCache(true);
        requestQueue.add(request);
    }

    /**
     * Records an analytics event under eventName, then asks the host, through dataHelper, to show
     * the page at position. Cards use 1 and the horoscope button uses 2. dataHelper is null after
     * onDetach, so this has to run while the fragment is attached.
     */
    static void openItem(PanchangFragment fragment, int position, String eventName) {
        AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, eventName, null);
        fragment.dataHelper.selectPage(position);
    }

    /**
     * Starts speech for a card. When the shared engine exists and is idle, view becomes the
     * activity's played view, its icon switches to speaker_off, and the text, cut to
     * BaseActivity.maxSpeechLength characters, is spoken with queue mode 0, which flushes anything
     * already queued. Otherwise onSpeakClick resets the icon and stops speech if any is running.
     * view must be an ImageView; with a null text only the played view is recorded.
     */
    static void speakText(PanchangFragment fragment, View view, String text, String eventName) {
        AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, eventName, null);
        if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
            ((BaseActivity) fragment.activity).setPlayedView(view);
            if (text != null) {
                ((ImageView) view).setImageResource(R.drawable.speaker_off);
                Log.i("TTS", "button clicked: " + text);
                HashMap<String, String> params = new HashMap<>();
                // A time-based utterance id lets the engine's progress callbacks tell one request
                // from another; two calls in the same millisecond would get the same id.
                params.put("utteranceId", "" + System.currentTimeMillis());
                // Only the first maxSpeechLength characters are spoken
                String speech = text.length() > BaseActivity.maxSpeechLength
                        ? text.substring(0, BaseActivity.maxSpeechLength) : text;
                // A return of -1 is the engine's error code; it is only logged, and the icon stays
                // switched.
                if (BaseActivity.textToSpeech != null
                        && BaseActivity.textToSpeech.speak(speech, 0, params) == -1) {
                    Log.e("TTS", "Error in converting Text to Speech!");
                }
                return;
            }
        } else {
            fragment.onSpeakClick(view);
        }
    }

    // Fills the panchang views once the data for the given place has been loaded.
    static void showPanchangDetails(PanchangFragment fragment, Place location) {
        // Runs on the UI thread from onPostExecute and fills the cards in three timed blocks: the
        // current hora, then the chogadiya, then the do-ghati. After them come the tithi header
        // card, the named cards and the bind methods. Each block builds its own lists and finds
        // the slot that contains the current time. isLoading is raised at the start of each block.
        fragment.isLoading = true;
        // Lists of the hora block. buildHoraPlanets fills horaPlants when its flag is true and
        // horaStartTimes when false. computeDayTimes fills horaAuspicious and auspiciousSunrise
        // when its flag is true and sunRiseArray and sunSetArray when false. The card is built
        // from horaStartTimes, sunRiseArray and sunSetArray; the flag-true pass is used to find
        // the first hora start.
        List<MuhuratEntry> horaStartTimes = new ArrayList<>();
        List<MuhuratEntry> sunRiseArray = new ArrayList<>();
        List<MuhuratEntry> sunSetArray = new ArrayList<>();
        List<MuhuratEntry> horaPlants = new ArrayList<MuhuratEntry>();
        List<MuhuratEntry> horaAuspicious = new ArrayList<>();
        List<MuhuratEntry> auspiciousSunrise = new ArrayList<>();
        fragment.progressHelper = new AstroUtil();
        // Returns the same Place object after adjusting its zone fields for some countries; each
        // block below calls it again on that object.
        Place updateLocation = applyCountryTimezoneFix(location);
        String userPlace = updateLocation.city;
        String userStatePlace = updateLocation.state;
        String userCountryPlace = updateLocation.province;
        Calendar horaCalendar = fragment.astroData.getCalendar();
        // HOUR is the 12-hour field, 0 to 11. It is only compared below when AM_PM is 0, where it
        // equals the 24-hour hour.
        int currentHour = horaCalendar.get(Calendar.HOUR);
        int currentMinutes = horaCalendar.get(Calendar.MINUTE);
        // Weekday as 0 for Sunday through 6 for Saturday, the form buildHoraPlanets expects.
        int day = horaCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        fragment.buildHoraPlanets(day, true, horaPlants, horaStartTimes);
        fragment.computeDayTimes(horaCalendar.get(Calendar.YEAR), horaCalendar.get(Calendar.MONTH), horaCalendar.get(Calendar.DAY_OF_MONTH), userPlace, userStatePlace, userCountryPlace, true, horaAuspicious, sunRiseArray, auspiciousSunrise, sunSetArray);
        // The second pass, which fills the lists the card uses, runs only when the first pass
        // produced start times. The AM test compares the hour, then the minutes, with the HH and
        // mm of the first start. With a first hora at 06:12:30, both 05:40 AM and 06:05 AM count
        // as before sunrise and use the previous weekday's planets, while 06:12 AM does not.
        if (horaAuspicious.size() > 0) {
            // Before sunrise the hora still belongs to the previous day.
            if (horaCalendar.get(Calendar.AM_PM) == 0 && (currentHour < Integer.parseInt(horaAuspicious.get(0).getStartTime().substring(0, 2))
                    || (currentHour == Integer.parseInt(horaAuspicious.get(0).getStartTime().substring(0, 2)) && currentMinutes < Integer.parseInt(horaAuspicious.get(0).getStartTime().substring(3, 5))))) {
                // day is 0 for Sunday, so on a Sunday before sunrise the previous weekday wraps
                // to 6.
                fragment.buildHoraPlanets((day + 6) % 7, false, horaPlants, horaStartTimes);
                // The times are still computed for the selected date; only the planet order moves
                // back one weekday.
                fragment.computeDayTimes(horaCalendar.get(Calendar.YEAR), horaCalendar.get(Calendar.MONTH), horaCalendar.get(Calendar.DAY_OF_MONTH), userPlace, userStatePlace, userCountryPlace, false, horaAuspicious, sunRiseArray, auspiciousSunrise, sunSetArray);
            } else {
                fragment.buildHoraPlanets(day, false, horaPlants, horaStartTimes);
                fragment.computeDayTimes(horaCalendar.get(Calendar.YEAR), horaCalendar.get(Calendar.MONTH), horaCalendar.get(Calendar.DAY_OF_MONTH), userPlace, userStatePlace, userCountryPlace, false, horaAuspicious, sunRiseArray, auspiciousSunrise, sunSetArray);
            }
            fragment.isLoading = false;
        }
        // Index of the hora that contains the current time, among the 24 pairs of sunRiseArray
        // starts and sunSetArray ends. The same index picks the planet from horaStartTimes, which
        // holds 24 entries.
        int horaIndex = countMatching(sunRiseArray, sunSetArray);
        String str = "";
        String sunsetTime = "";
        String sunriseTime = "";
        String hora = "";

        if (horaStartTimes.size() > horaIndex) {
            hora = horaStartTimes.get(horaIndex).title;
            fragment.horaName.setText(hora);
        }
        if (sunRiseArray.size() > horaIndex && sunSetArray.size() > horaIndex) {
            // A plus sign in a formatted time marks the next day and is replaced by the tomorrow
            // label followed by a space.
            sunriseTime = AppUtils.formatTime(sunRiseArray.get(horaIndex).getStartTime()).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ");
            sunsetTime = AppUtils.formatTime(sunSetArray.get(horaIndex).endTime).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ");
            // Mode 1 adds the till word after the range; other modes show only the start, the to
            // word and the end.
            if (fragment.displayMode == 1) {
                fragment.horaTime.setText(sunriseTime + " " + fragment.getResources().getString(R.string.str_to) + " " + sunsetTime + " " + fragment.getResources().getString(R.string.till));
            } else {
                fragment.horaTime.setText(sunriseTime + " " + fragment.getResources().getString(R.string.str_to) + " " + sunsetTime);
            }
        }
        if (horaStartTimes.size() > horaIndex) {
            str = horaStartTimes.get(horaIndex).subtitle;
            fragment.horaResult.setText(str);
        }
        fragment.applyTypeface(fragment.horaHeading);
        fragment.applyTypeface2(fragment.horaName);
        fragment.applyTypeface(fragment.horaTime);
        fragment.applyTypeface2(fragment.horaResult);

        // Every mode except 0 strips AM and PM before the times are split into hour and minute for
        // speech. In mode 0 the minute part keeps whatever follows the colon, suffix included.
        if (fragment.displayMode != 0) {
            sunriseTime = sunriseTime.replace("AM", "").replace("PM", "");
            sunsetTime = sunsetTime.replace("AM", "").replace("PM", "");
        }
        String[] startHour = sunriseTime.split(":");
        String[] endHour = sunsetTime.split(":");
        // Fills the hora speech template; stripLeadingZero makes 06 read as 6. startHour and
        // endHour each need a part after a colon, which holds when the card times above were
        // filled.
        String horaStr = fragment.getResources().getString(R.string.hora_str).replace("#hora", hora)
                .replace("#result", str).replace("#starthour", stripLeadingZero(startHour[0])).replace("#startminute", stripLeadingZero(startHour[1])).replace("#endhour", stripLeadingZero(endHour[0])).replace("#endminute", stripLeadingZero(endHour[1]));
        // The listeners receive the fragment and, for the speaker, the finished text; the text is
        // fixed at this point and is not rebuilt on a later tap.
        fragment.horaSpeakerContainer.setOnClickListener(new HoraSpeakClickListener(fragment, horaStr));
        fragment.horaCard.setOnClickListener(new HoraCardClickListener(fragment));
        // Chogadiya block. countSameEvents puts the sixteen names and meanings in lagna,
        // addPanchangSection puts the matching starts in chogadia and ends in dyness, and the
        // runnable receives starts, ends and names in that order.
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
            // runOnUiThread runs the runnable at once when called on the UI thread, which is where
            // this method runs, so it finishes before the code below continues.
            fragment.activity.runOnUiThread(new RefreshDataRunnable(fragment, chogadia, dyness, lagna));
        }
        // Do-ghati block. buildGhatiList adds thirty names, and computeHoraTimes adds thirty
        // starts to ghatiC and thirty ends to ghatiD, fifteen day slots followed by fifteen night
        // slots.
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
        // timeZoneId is set here, before computeHoraTimes checks daylight saving for this zone at
        // the selected date; the clock speech uses the same value.
        fragment.timeZoneId = userLocation.zone;
        fragment.astroData.getCalendar().get(Calendar.DAY_OF_WEEK);
        fragment.buildGhatiList(ghati);
        fragment.computeHoraTimes(horaApiYear, horaApiNo_of_month, horaApiDay, placeName, stateName, countryName, fragment.timeZoneId, ghatiC, ghatiD);
        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new StartDayByDayTryoutLoaderRunnable(fragment, ghatiC, ghatiD, ghati));
        }
        fragment.panchangTithiProgress.setVisibility(View.GONE);
        // Only the first tithi of a comma-separated pair is shown in the header.
        fragment.tithiNameText.setText(fragment.todayData.getTithi().split(",")[0]);
        // Tithis run 1 to 30 across both fortnights. Modulo 15 gives the day within the fortnight,
        // with 0 shown as 15: tithi 17 shows 2, and tithis 15 and 30 both show 15.
        int tithiNumber = (int) fragment.todayData.getTithiNumbers()[0] % 15;
        fragment.tithiNumberText.setText(String.valueOf(tithiNumber == 0 ? 15 : tithiNumber).trim());
        // Today's tithi began when yesterday's last tithi ended, so the start comes from
        // panchangYesterday: its second end time when it lists two, otherwise its only one.
        String[] splitDate = fragment.panchangYesterday.getTithiEndTime().split(",");
        String todayDate = splitDate[0];
        if (splitDate.length > 1) {
            todayDate = splitDate[1].replace("\n", "");
        }
        String timeStr = AppUtils.formatTime(todayDate);
        // A plus sign means yesterday's tithi ended after midnight, on the selected day, so only
        // the mark is removed. Without it the end fell on the previous day and the yesterday label
        // is put in front.
        if (timeStr.contains("+")) {
            timeStr = timeStr.replace("+", " ");
        } else {
            timeStr = fragment.getResources().getString(R.string.yesterday_label) + " " + timeStr;
        }

        // The start line joins the start word, a colon and the time built above.
        fragment.tithiStartText.setText(fragment.getResources().getString(R.string.start) + ": " + timeStr);

        // The end shown is the first of today's comma-separated end times, with a plus mark turned
        // into the tomorrow label.
        todayDate = fragment.todayData.getTithiEndTime().split(",")[0];
        fragment.tithiEndText.setText(fragment.getResources().getString(R.string.end) + ": " + AppUtils.formatTime(todayDate).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
        fragment.weekdayText.setText(fragment.todayData.getWeekday());
        fragment.dateText.setText(formatDate(fragment.astroData.getCalendar().getTime(), "MMM dd, yyyy"));

        // Mode 1 shows the month name with the paksha; other modes show the lunar month field
        // instead.
        if (fragment.displayMode == 1) {
            fragment.monthText.setText(fragment.todayData.getMonthName() + " - " + fragment.todayData.getPaksha());
        } else {
            fragment.monthText.setText(fragment.todayData.getLunarMonth() + " - " + fragment.todayData.getPaksha());
        }
        fragment.extraText.setVisibility(View.GONE);
        // Tithi number 1 to 30 picks moonIconIds entry 0 to 29.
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
        // Builds the spoken summary from panchang_str. replaceFirst fills repeated placeholders
        // one occurrence at a time, in the order written here. The plain #tithi must appear in the
        // template before #tithiend, since #tithi also matches the start of #tithiend; the same
        // holds for #nakshtra, #karan and #yog and their end forms.
        String panchang = fragment.getResources().getString(R.string.panchang_str);
        Calendar calendar = fragment.astroData.getCalendar();
        String[] months = fragment.getResources().getStringArray(R.array.MonthName);
        String date_month_year = calendar.get(Calendar.DAY_OF_MONTH) + " " + months[calendar.get(Calendar.MONTH)] + ", " + calendar.get(Calendar.YEAR);
        panchang = panchang.replace("#currendate", date_month_year).replace("#vaar", fragment.todayData.getWeekday()).replace("#samvat", fragment.todayData.getVikramSamvat()).replace("#paksh", fragment.todayData.getPaksha()).replaceFirst("#tithi", fragment.todayData.getTithi()).replaceFirst("#month", fragment.todayData.getMonthName()).replaceFirst("#tithiend", AppUtils.formatEndTime(fragment.todayData.getTithiEndTime())).replaceFirst("#tithi", fragment.todayData.getTithi())
                .replaceFirst("#nakshtra", fragment.todayData.getNakshatra()).replaceFirst("#nakshtraend", AppUtils.formatEndTime(fragment.todayData.getNakshatraEndTime())).replaceFirst("#nakshtra", fragment.todayData.getNakshatra()).replaceFirst("#karan", fragment.todayData.getKaran().split(",")[0]).replaceFirst("#karanend", AppUtils.formatEndTime(fragment.todayData.getKaranEndTime().split(",")[0]));
        // A second karan, when present, fills the next #karan and #karanend. Otherwise the
        // karan_till resource text is removed; replaceFirst reads that text as a regular
        // expression.
        if (fragment.todayData.getKaran().split(",").length > 1) {
            panchang = panchang.replaceFirst("#karan", fragment.todayData.getKaran().split(",")[1]).replaceFirst("#karanend", AppUtils.formatEndTime(fragment.todayData.getKaranEndTime().split(",")[1]));
        } else {
            panchang = panchang.replaceFirst(fragment.getResources().getString(R.string.karan_till), "");
        }

        // Newlines in the data are removed so the whole summary is spoken as one line.
        panchang = panchang.replaceFirst("#yog", fragment.todayData.getYoga()).replaceFirst("#yogend", AppUtils.formatEndTime(fragment.todayData.yogaTime)).replaceFirst("#yog", fragment.todayData.getYoga()).replace("\n", "");
        final String textPDetails = panchang;
        fragment.panchangSpeakerContainer.setOnClickListener(new TithiAndDaySpeakClickListener(fragment, textPDetails));
        fragment.panchangCard.setOnClickListener(new TithiDetailCardClickListener(fragment));
        // Rahu kaal range; the name line is set and then hidden, so the card shows the heading and
        // the range.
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
        // Split the same way as the hora speech: hour and minute of start and end fill
        // rahukaal_str.
        String[] timeRahuKalStartHour = timeRahukaalStart.split(":");
        String[] timeRahuKalEndHour = timeRahukaalEnd.split(":");
        String rahuStr = fragment.getResources().getString(R.string.rahukaal_str).replace("#starthour", stripLeadingZero(timeRahuKalStartHour[0])).replace("#startminute", stripLeadingZero(timeRahuKalStartHour[1])).replace("#endhour", stripLeadingZero(timeRahuKalEndHour[0])).replace("#endminute", stripLeadingZero(timeRahuKalEndHour[1]));
        fragment.rahuKaalSpeakerContainer.setOnClickListener(new RahuKalSpeakClickListener(fragment, rahuStr));
        fragment.rahuKaalCard.setOnClickListener(new RahuKalCardClickListener(fragment));
        // Tithi card. A comma in the tithi text means two tithis fall on the day, each paired by
        // index with an end time in the comma-separated end list.
        String endTime = fragment.todayData.getTithiEndTime();
        String tithiOne = fragment.todayData.getTithi();
        String hindiMonth = fragment.todayData.getPaksha();
        String tithiNext = fragment.tomorrowData.getTithi();

        String[] endTimeSplit = endTime.split(",");
        String[] tithiSplit = tithiOne.split(",");
        String tithiStr;
        // The first #date and first #tithi in tithi_str1 get the first tithi and its end, and the
        // second ones get the second tithi and its end; newlines are removed from each part.
        if (tithiSplit.length > 1) {
            tithiStr = fragment.getResources().getString(R.string.tithi_str1).replaceFirst("#date",
                    AppUtils.formatTime(endTimeSplit[0].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ")
                            + " " + fragment.getResources().getString(R.string.till_cap))
                    .replaceFirst("#tithi", tithiSplit[0].replace("\n", ""))
                    .replaceFirst("#date", AppUtils.formatTime(endTimeSplit[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ")
                            + " " + fragment.getResources().getString(R.string.till_cap))
                    .replaceFirst("#tithi", tithiSplit[1].replace("\n", ""));
            // Mode 0 shows name, till word, then time. Other modes show name, time, then till
            // word, with a comma closing the first line.
            if (fragment.displayMode == 0) {
                fragment.tithiName.setText(tithiSplit[0] + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(endTimeSplit[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
                fragment.tithiTime.setText(tithiSplit[1].replace("\n", "") + " - " + fragment.getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(endTimeSplit[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " "));
            } else {
                fragment.tithiName.setText(tithiSplit[0] + " " + AppUtils.formatTime(endTimeSplit[0]).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap) + ",");
                fragment.tithiTime.setText(tithiSplit[1].replace("\n", "") + " " + AppUtils.formatTime(endTimeSplit[1].replace("\n", "")).replace("+", fragment.getResources().getString(R.string.tomorrow_label) + " ") + " " + fragment.getResources().getString(R.string.till_cap));
            }
        } else {
            // One tithi: tithi_str takes month, paksha, tithi and end time, and replace fills
            // every occurrence of each placeholder.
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
        // The next tithi is tomorrow's full tithi text, which may itself list two.
        fragment.tithiNext.setText(fragment.getResources().getString(R.string.button_next) + " - " + tithiNext);
        fragment.applyTypeface(fragment.tithiHeading);
        fragment.applyTypeface2(fragment.tithiName);
        fragment.applyTypeface2(fragment.tithiTime);
        fragment.applyTypeface2(fragment.tithiNext);
        final String str2 = tithiStr;
        fragment.tithiSpeakerContainer.setOnClickListener(new TithiSpeakClickListener(fragment, str2));
        fragment.tithiCard.setOnClickListener(new TithiCardClickListener(fragment));
        fragment.pakshaName.setText(fragment.todayData.getPaksha());
        fragment.pakshaAuspicious.setVisibility(View.GONE);
        fragment.pakshaTime.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.pakshaHeading);
        fragment.applyTypeface2(fragment.pakshaName);
        fragment.applyTypeface(fragment.pakshaTime);
        // Every # in paksh_str becomes the paksha name.
        final String str3 = fragment.getResources().getString(R.string.paksh_str)
                .replace("#", fragment.todayData.getPaksha());
        fragment.pakshaSpeakerContainer.setOnClickListener(new PakshaSpeakClickListener(fragment, str3));
        fragment.pakshaCard.setOnClickListener(new PakshaCardClickListener(fragment));
        // Karan card. The next karan is tomorrow's text; the speech gets the first karan and the
        // time of its end.
        String karanTime = fragment.todayData.getKaran();
        String karanTimeTill = fragment.todayData.getKaranEndTime();
        String karanNext = fragment.tomorrowData.getKaran();
        fragment.karanAuspicious.setText(fragment.getResources().getString(R.string.button_next) + " - " + karanNext);
        String karanStr = fragment.getResources().getString(R.string.karan_Str);
        karanTime = karanTime.split(",")[0].replace("\n", "");
        karanStr = karanStr.replaceFirst("#karan", karanTime)
                .replaceFirst("#date", AppUtils.formatTime(karanTimeTill.split(",")[0].replace("\n", "")));

        String[] karankalhour = fragment.todayData.getKaran().split(",");
        String[] karankaltill = fragment.todayData.getKaranEndTime().split(",");
        // With two karans the second pair of placeholders is filled and both lines are shown.
        // Otherwise the karan_after_that text is cut from the template, again read as a regular
        // expression by replaceFirst.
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
        fragment.karanSpeakerContainer.setOnClickListener(new KaranSpeakClickListener(fragment, str4));
        fragment.karanCard.setOnClickListener(new KaranCardClickListener(fragment));
        // Nakshatra card, built like the tithi card. A comma means two nakshatras, each paired by
        // index with an end time, and nakshtra_str1 takes two #date and #Nakshatra pairs filled in
        // order.
        String nakshatraTime = fragment.todayData.getNakshatraEndTime();
        String nakshtraName = fragment.todayData.getNakshatra();
        String nakshtraNext = fragment.tomorrowData.getNakshatra();

        String[] nakshatraKalhour = nakshtraName.split(",");
        String[] nakshatramtime = nakshatraTime.split(",");
        String str5;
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

            // With one nakshatra, nakshtra_str takes the full name text and its first end time.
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
        fragment.nakshatraSpeakerContainer.setOnClickListener(new NakshatraSpeakClickListener(fragment, str6));
        fragment.nakshatraCard.setOnClickListener(new NakshatraCardClickListener(fragment));
        // The yoga card has its own method with the same one-or-two layout.
        fragment.showYoga();
        fragment.dayName.setText(fragment.todayData.getWeekday());
        fragment.dayTime.setVisibility(View.GONE);
        fragment.dayAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.dayHeading);
        fragment.applyTypeface2(fragment.dayName);
        fragment.applyTypeface(fragment.dayTime);
        // var_str with every # replaced by the weekday name.
        final String str7 = fragment.getResources().getString(R.string.var_str).replace("#", fragment.todayData.getWeekday());
        fragment.daySpeakerContainer.setOnClickListener(new DaySpeakClickListener(fragment, str7));
        fragment.dayCard.setOnClickListener(new DayCardClickListener(fragment));
        fragment.shakaSamvatName.setText(fragment.todayData.getShakaSamvat());

        fragment.shakaSamvatTime.setVisibility(View.GONE);
        fragment.shakaSamvatAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.shakaSamvatHeading);
        fragment.applyTypeface2(fragment.shakaSamvatName);
        fragment.applyTypeface(fragment.shakaSamvatTime);
        // current_samvat_str serves all three samvat cards: #samvat takes the era name and #year
        // the year from todayData.
        String str8 = fragment.getResources().getString(R.string.current_samvat_str)
                .replace("#samvat", fragment.getResources().getString(R.string.shaka_samvat))
                .replace("#year", fragment.todayData.getShakaSamvat());
        final String str9 = str8;
        fragment.shakaSamvatSpeakerContainer.setOnClickListener(new ShakaSamvatSpeakClickListener(fragment, str9));
        fragment.shakaSamvatCard.setOnClickListener(new ShakaSamvatCardClickListener(fragment));
        fragment.dayDurationName.setText(fragment.todayData.getDayDuration());
        fragment.dayDurationTime.setVisibility(View.GONE);
        fragment.dayDurationAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.dayDurationHeading);
        fragment.applyTypeface2(fragment.dayDurationName);
        fragment.applyTypeface(fragment.dayDurationTime);
        // day_duration_str with every # replaced by the day duration text.
        final String str10 = fragment.getResources().getString(R.string.day_duration_str)
                .replace("#", fragment.todayData.getDayDuration());
        fragment.dayDurationSpeakerContainer.setOnClickListener(new DayDurationSpeakClickListener(fragment, str10));
        fragment.dayDurationCard.setOnClickListener(new DayDurationCardClickListener(fragment));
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
        fragment.kaliSamvatSpeakerContainer.setOnClickListener(new KaliSamvatSpeakClickListener(fragment, str12));
        fragment.kaliSamvatCard.setOnClickListener(new KaliSamvatCardClickListener(fragment));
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
        fragment.vikramSamvatSpeakerContainer.setOnClickListener(new VikramSamvatSpeakClickListener(fragment, str14));
        fragment.vikramSamvatCard.setOnClickListener(new VikramSamvatCardClickListener(fragment));
        fragment.amantMonthName.setText(fragment.todayData.amantMonth);
        fragment.amantMonthTime.setVisibility(View.GONE);
        fragment.amantMonthAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface(fragment.amantMonthHeading);
        fragment.applyTypeface2(fragment.amantMonthName);
        fragment.applyTypeface(fragment.amantMonthTime);
        // amant_hmonth_str with every # replaced by the Amanta month.
        final String str15 = fragment.requireContext().getResources().getString(R.string.amant_hmonth_str)
                .replace("#", fragment.todayData.amantMonth);
        fragment.monthAmantaSpeakerContainer.setOnClickListener(new MonthAmantaSpeakClickListener(fragment, str15));
        fragment.amantMonthCard.setOnClickListener(new MonthAmantaCardClickListener(fragment));
        // The remaining cards bind themselves from todayData and, for tara bala and chandra bala,
        // tomorrowData.
        fragment.bindPurnimantMonth();
        fragment.bindAbhijit();
        fragment.bindDustMuhurat();
        fragment.bindKantka();
        fragment.bindYamghanta();
        fragment.bindKulika();
        fragment.bindKalavela();
        fragment.bindYamaganda();
        fragment.bindGulikaKal();
        fragment.bindDishaShool();

        fragment.applyTypeface(fragment.lagnaHeading);
        fragment.applyTypeface(fragment.lagnaTime);
        fragment.applyTypeface2(fragment.lagnaName);
        fragment.applyTypeface2(fragment.lagnaDetails);
        fragment.lagnaSpeakerContainer.setOnClickListener(new LagnaSpeakClickListener(fragment));
        fragment.lagnaCard.setOnClickListener(new LagnaCardClickListener(fragment));
        fragment.bindTaraBala();
        fragment.bindChandraBala();
        // These four take the location as passed in; a null place changes only the #place part of
        // their speech.
        fragment.showSunRise(location);
        fragment.showSunSet(location);
        fragment.showMoonRise(location);
        fragment.showMoonSet(location);
        fragment.bindRitu();
        fragment.bindMoonSign();
        fragment.bindNavigation();
        fragment.bindHoroscope();
        // Loaders are hidden only after every card is filled.
        fragment.setLoadersVisibility(View.GONE);
    }

    private void initClock(Place place) {
        // The clock follows the place's zone; with no place it keeps the previous timeZoneId.
        if (place != null) {
            timeZoneId = place.zone;
        }
        // The clock gets the typeface at fontPath before its zone is set.
        TypefaceUtils.applyTextViewTypeface(activity, baseView, fontPath);
        baseView.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // start speaking the clock text unless speech is already running
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    // Speaks the current time in timeZoneId and records the clock's icon as the
                    // one that may stop it.
                    speakText(PanchangFragment.this, speakButton,
                            getCurrentTimeSpeech(PanchangFragment.this), "ClockSpeakButton");
                    activeSpeakButton = speakButton;
                    return;
                }
                // tapping the same button again stops the speech
                if (activeSpeakButton == speakButton) {
                    onSpeakClick(speakButton);
                }
            }
        });
    }

    /**
     * Computes the day's panchang text for the place and date and passes it to parseChogadiya,
     * which picks the lagna in effect now. This runs on the UI thread, before the background load
     * starts.
     */
    private void refreshPanchang(Place place, Date dateToday) {
        String text = buildPanchangText(place, dateToday);
        parseChogadiya(text);
    }

    /**
     * Fills todayData, tomorrowData and panchangYesterday for the selected date and place on the
     * worker thread. Each day is read from the cache by a key of date, region and displayMode, and
     * is built with PanchangBuilder only on a miss. All three are written back when
     * AppUtils.isCacheable accepts the date. A null place ends the call with nothing changed, and
     * nothing is loaded once the fragment is detached.
     */
    static void loadPanchangData(PanchangFragment fragment, Date dateToday, String language, Place location) {
        String lang = language;
        if (language.equals("")) {
            lang = "en";
        }

        Place place = applyCountryTimezoneFix(location);
        String minutes = "";
        if (place != null) {
            minutes = String.valueOf(place.minutes);
        }
        // An empty minutes value falls back to the same id as defaultPlaceCode.
        if (minutes.equals("")) {
            minutes = "1261481";
        }

        if (place == null) {
            return;
        }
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

            // Tomorrow and yesterday are the selected date plus and minus one calendar day;
            // Calendar.add carries across month and year ends.
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateToday);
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

    /**
     * Fills the chogadiya card with the slot that contains the current time. findCurrentSlot gives
     * the index over the sixteen starts and ends, or 0 when none matches; entries gives the name
     * and meaning at the same index. The speech fills chogdiya_str with name, meaning and the hour
     * and minute of each end. Tapping the card shows or hides its speaker container.
     */
    static void showChogdiya(PanchangFragment fragment, List<MuhuratEntry> startTimes,
            List<MuhuratEntry> endTimes, List<MuhuratEntry> entries) {
        int index = findCurrentSlot(startTimes, endTimes);
        String startTime = "";
        String endTime = "";
        String name = "";
        String result = "";
        // Size checks keep a short list from throwing; the speech then uses empty strings for what
        // is missing.
        if (entries.size() > index) {
            name = entries.get(index).name;
            fragment.chogdiyaNameView.setText(name);
        }
        if (startTimes.size() > index && endTimes.size() > index) {
            // toDisplayTime formats the stored time; a plus mark in it becomes the tomorrow label.
            startTime = AppUtils.toDisplayTime(startTimes.get(index).startTime)
                    .replace("+",
                    fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.tomorrow_label) + " ");
            endTime = AppUtils.toDisplayTime(endTimes.get(index).endTime)
                    .replace("+",
                    fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.tomorrow_label) + " ");
            TextView timeView;
            StringBuilder builder;
            // Mode 1 puts the till word after the range; other modes end with the end time.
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
            result = entries.get(index).description;
            fragment.choghadiaAuspicious.setText(entries.get(index).description);
        }
        fragment.applyTypeface(fragment.choghadiaHeading);
        fragment.applyTypeface2(fragment.chogdiyaNameView);
        fragment.applyTypeface(fragment.choghadiaTime);
        fragment.applyTypeface2(fragment.choghadiaAuspicious);
        // As in the other cards, every mode except 0 drops AM and PM before the speech split.
        if (fragment.displayMode != 0) {
            startTime = startTime.replace("AM", "").replace("PM", "");
            endTime = endTime.replace("AM", "").replace("PM", "");
        }
        String[] startParts = startTime.split(":");
        String[] endParts = endTime.split(":");
        final String speechText = fragment.requireContext().getResources().getString(com.zalratec.astrology.R.string.chogdiya_str)
                .replace("#chogdiya", name).replace("#result", result)
                .replace("#starthour", stripLeadingZero(startParts[0]))
                .replace("#startminute", stripLeadingZero(startParts[1]))
                .replace("#endhour", stripLeadingZero(endParts[0]))
                .replace("#endminute", stripLeadingZero(endParts[1]));
        // This speaker calls speakText directly, so a tap while speech runs stops it whichever
        // card started it, and activeSpeakButton is left unchanged.
        fragment.chogdiyaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakText(fragment, fragment.choghadiaSpeaker, speechText, "ChogdiyaSpeakButton");
            }
        });
        // Card taps toggle the speaker container between visible and gone rather than opening a
        // detail page.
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
            // A lenient reader accepts JSON that strict parsing rejects, such as unquoted names.
            com.google.gson.stream.JsonReader jReader = new com.google.gson.stream.JsonReader(new StringReader(jBreakingNews));
            jReader.setLenient(true);
            FestivalList festivalList = (FestivalList) gson.fromJson(jReader, FestivalList.class);
            // An empty festival list leaves the label as it was; a null or blank first name hides
            // it.
            if (festivalList.festivals.size() > 0) {
                if (festivalList.festivals.get(0).festivalName1 != null
                        && !festivalList.festivals.get(0).festivalName1.trim().isEmpty()) {
                    headerLabelSeven.setVisibility(View.VISIBLE);
                    headerLabelSeven.setText(festivalList.festivals.get(0).festivalName1.trim());
                } else {
                    headerLabelSeven.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // On any failure the cached response for this key, which callers pass as the request
            // URL, is removed, so the next loadPanchang goes to the network again.
            e.printStackTrace();
            requestQueue.getCache().remove(MsgNotAvailable);
        }
    }

    /**
     * Appends one entry to the share text. lang 1 joins a start and end with a spaced dash: title
     * X, data 06:10 and data1 07:00 give X, two spaces, 06:10, space, dash, space, 07:00, then the
     * comma argument, which callers pass as a line break. lang 0 separates the two values with
     * spaces only and adds them even when data1 is empty. When data spans two lines, the title
     * stands alone and each pair is written on its own indented line.
     */
    private void appendSpeechLine(String title, String data, String data1, String comma, int lang) {
        if (lang == 1) {
            // With lang 1 and no second value, the line is just title, spaces and data.
            if (data1.equals("")) {
                shareText = shareText + title + spaces(columnCount) + data + comma;
            } else {
                if (!data.contains("\n")) {
                    shareText = shareText + title + spaces(columnCount) + data +
                            spacesWithDash(columnCount) + data1 + comma;
                } else {
                    // The separator is comma plus newline when the value has a comma, else a bare
                    // newline; both values need at least two parts, one for each written line.
                    String dataArr = data.contains(",") ? ",\n" : "\n";
                    String[] arr1 = data.split(dataArr);
                    String[] arr2 = data1.split(data1.contains(",") ? ",\n" : "\n");
                    shareText = shareText + title + " : \n";
                    // Continuation lines are indented by columnCount plus the title length plus
                    // three, which lines them up under the value column.
                    shareText = shareText + spaces(columnCount + title.length() + 3) + arr1[0] + spacesWithDash(columnCount) + arr2[0] + comma;
                    shareText = shareText + spaces(columnCount + title.length() + 3) + arr1[1] + spacesWithDash(columnCount) + arr2[1] + comma;
                }
            }
        } else {
            // lang 0 splits only on comma plus newline; any other value is written on one line as
            // it is.
            if (!data.contains(",\n")) {
                shareText = shareText + title + spaces(columnCount) + data +
                        spaces(columnCount) + data1 + comma;
            } else {
                String[] arr1 = data.split(",\n");
                String[] arr2 = data1.split(",\n");
                shareText = shareText + title + " :\n";
                shareText = shareText + spaces(columnCount + title.length() + 3) + arr1[0] + spaces(columnCount) + arr2[0] + comma;
                shareText = shareText + spaces(columnCount + title.length() + 3) + arr1[1] + spaces(columnCount) + arr2[1] + comma;
            }
        }
    }

    /**
     * Builds thirty do-ghati slots: fifteen equal parts of the sunrise-based span and fifteen of
     * the sunset-based span. Starts go to dayHoraChandTimes and ends to nightHoraChandTimes, so
     * index k in both is one slot, day first. It uses todayData's sunrise and sunset, parses the
     * location strings like computeDayTimes, and returns the sunrise-based array.
     */
    private double[] computeHoraTimes(int year, int month, int day, String latitudeStr,
            String longitudeStr, String offsetStr, String zoneId,
            List<MuhuratEntry> dayHoraChandTimes, List<MuhuratEntry> nightHoraChandTimes) {

        int jdn = (int) PanchangCalculator.julianDay(year, month + 1, day);
        double sunrise = todayData.sunrise;
        double sunset = todayData.sunset;
        try {
            latitude = Double.parseDouble(latitudeStr);
            longitude = Double.parseDouble(longitudeStr);
            timeZoneOffset = Double.parseDouble(offsetStr);
        } catch (Exception ignored) {
        }

        // Daylight saving can add an hour here, or else below for zoneId at the selected date.
        // At most one hour is added in total.
        boolean daylightAdded = false;
        if (this.birthChart != null
                && AstroUtil.isDaylightTime(this.birthChart.zone,
                        Calendar.getInstance().getTime())) {
            timeZoneOffset += 1;
            daylightAdded = true;
        }
        // Falling back to the default location also clears daylightAdded, so the zone check below
        // may still add its hour to the default offset.
        if (latitude == 0 || longitude == 0) {
            latitude = LOCATION_DEFAULT_LATITUDE;
            longitude = LOCATION_DEFAULT_LONGITUDE;
            timeZoneOffset = LOCATION_DEFAULT_TIMEZONE_OFFSET;
            daylightAdded = false;
        }
        new AstroUtil();
        // Checked at the selected date in astroData, unlike the place check above, which uses the
        // current moment.
        if (!daylightAdded && AstroUtil.isDaylightTime(zoneId, astroData.calendar.getTime())) {
            timeZoneOffset += 1;
        }
        GeoLocation loc = new GeoLocation(latitude, longitude, timeZoneOffset);
        // Sixteen passes: starts for parts 0 to 14 and ends for parts 1 to 15, so
        // evenlySpacedTimes with 15 must return at least sixteen times and slot k spans times k
        // and k+1. The counter is the hourIndex field.
        for (hourIndex = 0; hourIndex < 16; hourIndex++) {
            MuhuratEntry horaLong = new MuhuratEntry();
            if (hourIndex <= 14) {
                double[] dayHoraTimes = CalendarTables.evenlySpacedTimes(jdn, loc, sunrise, 15);
                horaLong.startTime = AppUtils.formatDecimalTime(dayHoraTimes[hourIndex]);

                CalendarTables.evenlySpacedTimes(jdn, loc, sunrise, 8);
                dayHoraChandTimes.add(horaLong);
            }
            if (hourIndex > 0) {
                double[] dayHoraTimes = CalendarTables.evenlySpacedTimes(jdn, loc, sunrise, 15);
                horaLong.endTime = AppUtils.formatDecimalTime(dayHoraTimes[hourIndex]);
                nightHoraChandTimes.add(horaLong);
            }
        }

        // Night half from the sunset-based split, appended after the fifteen day slots so night
        // slots take indexes 15 to 29.
        for (int i = 0; i < 16; i++) {
            MuhuratEntry horaShort = new MuhuratEntry();
            if (i <= 14) {
                double[] horaTimes = CalendarTables.evenlySpacedHoraTimes(jdn, loc, sunset, 15);
                horaShort.startTime = AppUtils.formatDecimalTime(horaTimes[i]);
                dayHoraChandTimes.add(horaShort);
            }
            if (i > 0) {
                double[] horaTimes = CalendarTables.evenlySpacedHoraTimes(jdn, loc, sunset, 15);
                horaShort.endTime = AppUtils.formatDecimalTime(horaTimes[i]);
                nightHoraChandTimes.add(horaShort);
            }
        }
        return CalendarTables.evenlySpacedTimes(jdn, loc, sunrise, 15);
    }

    /**
     * Builds 24 hora entries for one day, each with a planet name, a meaning and a further meaning
     * from three parallel string arrays. They go to dayHoraSunTimes when isDayList is true and to
     * nightHoraSunTimes otherwise. Returns the planet index of each hora. An exception, such as an
     * array shorter than seven, is printed and leaves the list and the result partly filled.
     */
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

    /**
     * Builds 24 hora slots: twelve equal parts of the day from sunrise and twelve of the night
     * from sunset, adding starts to one list and ends to another so index k in both is one slot.
     * Unlike the other two builders it computes sunrise and sunset itself from the whole Julian
     * day and the location. showSunTimes picks the lists: the first and third list arguments when
     * true, the second and fourth when false. Daylight saving is checked only for the place's
     * zone, at the current moment.
     */
    private double[] computeDayTimes(int year, int month, int day, String latitudeStr,
            String longitudeStr, String offsetStr, boolean showSunTimes, List<MuhuratEntry> dayGhatiList,
            List<MuhuratEntry> nightGhatiList, List<MuhuratEntry> dayBinazaList,
            List<MuhuratEntry> nightBinazaList) {

        int jdn = (int) PanchangCalculator.julianDay(year, month + 1, day);
        try {
            latitude = Double.parseDouble(latitudeStr);
            longitude = Double.parseDouble(longitudeStr);
            timeZoneOffset = Double.parseDouble(offsetStr);
        } catch (Exception ignored) {
        }

        if (this.birthChart != null
                && AstroUtil.isDaylightTime(this.birthChart.zone,
                        Calendar.getInstance().getTime())) {
            timeZoneOffset += 1;
        }
        if (latitude == 0 || longitude == 0) {
            latitude = LOCATION_DEFAULT_LATITUDE;
            longitude = LOCATION_DEFAULT_LONGITUDE;
            timeZoneOffset = LOCATION_DEFAULT_TIMEZONE_OFFSET;
        }
        GeoLocation loc = new GeoLocation(latitude, longitude, timeZoneOffset);
        // jd is the whole-number Julian day from above, widened back to double.
        double jd = jdn;
        Double sunrise = PanchangCalculator.computeSunrise(jd, loc);
        Double sunset = PanchangCalculator.computeSunset(jd, loc);

        try {
            // Thirteen passes: starts for parts 0 to 11 and ends for parts 1 to 12, so slot k
            // spans times k and k+1 of the split and evenlySpacedTimes with 12 must return at
            // least thirteen. The counter is the hourIndex field.
            for (hourIndex = 0; hourIndex < 13; hourIndex++) {
                MuhuratEntry ghatiLong = new MuhuratEntry();
                if (hourIndex <= 11) {
                    double[] horaTimes = CalendarTables.evenlySpacedTimes(jd, loc, sunrise.doubleValue(), 12);
                    ghatiLong.startTime = AppUtils.formatDecimalTime(horaTimes[hourIndex]);

                    CalendarTables.evenlySpacedTimes(jd, loc, sunrise.doubleValue(), 8);
                    if (showSunTimes) {
                        dayGhatiList.add(ghatiLong);
                    } else {
                        nightGhatiList.add(ghatiLong);
                    }
                }
                if (hourIndex > 0) {
                    double[] horaTimes = CalendarTables.evenlySpacedTimes(jd, loc, sunrise.doubleValue(), 12);
                    ghatiLong.endTime = AppUtils.formatDecimalTime(horaTimes[hourIndex]);
                    if (showSunTimes) {
                        dayBinazaList.add(ghatiLong);
                    } else {
                        nightBinazaList.add(ghatiLong);
                    }
                }
            }

            // Night half from the sunset-based split, appended after the twelve day slots so night
            // horas take indexes 12 to 23.
            for (int i = 0; i < 13; i++) {
                MuhuratEntry piSunBazaList = new MuhuratEntry();
                if (i <= 11) {
                    double[] horaTimesGhati = CalendarTables.evenlySpacedHoraTimes(jd, loc, sunset.doubleValue(), 12);
                    piSunBazaList.startTime = AppUtils.formatDecimalTime(horaTimesGhati[i]);

                    if (showSunTimes) {
                        dayGhatiList.add(piSunBazaList);
                    } else {
                        nightGhatiList.add(piSunBazaList);
                    }
                }
                if (i > 0) {
                    double[] horaTimesGhati = CalendarTables.evenlySpacedHoraTimes(jd, loc, sunset.doubleValue(), 12);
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
        return CalendarTables.evenlySpacedTimes(jd, loc, sunrise.doubleValue(), 12);
    }

    /**
     * Adds thirty do-ghati entries to mInfoList, each with a group title and five texts taken by
     * index from parallel string arrays. Those arrays need at least thirty entries; a shorter one
     * throws out of this method, since nothing here catches it.
     */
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

        // The title branches amount to timePeriod[i / 3]: entries 0 to 2 take period 0, 3 to 5
        // period 1, and so on up to 27 to 29 with period 9. Entry 7, for example, takes period 2.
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
            } else if (i <= 20) {
                ghatiList.title = timePeriod[6];
            } else if (i == 21) {
                ghatiList.title = timePeriod[7];
            } else if (i <= 23) {
                ghatiList.title = timePeriod[7];
            } else if (i == 24) {
                ghatiList.title = timePeriod[8];
            } else if (i <= 26) {
                ghatiList.title = timePeriod[8];
            } else if (i == 27) {
                ghatiList.title = timePeriod[9];
            } else if (i <= 29) {
                ghatiList.title = timePeriod[9];
            }
            ghatiList.subtitle = timePeriodMuhurat[i];
            ghatiList.secondaryMeaning = timePeriodMeaningSecond[i];
            ghatiList.primaryMeaning = timePeriodMeaning[i];
            ghatiList.meaning = timePeriodMuhuratMeaning[i];
            ghatiList.note = huhurat[i];
            mInfoList.add(ghatiList);
        }
        return chogName;
    }

    // Purnimanta month card; the second label and the auspicious label stay hidden.
    private void bindPurnimantMonth() {
        // The card shows only the Purnimanta month name; typefaces are applied to the hidden label
        // as well.
        monthName.setText(todayData.purnimantMonth);
        monthLabel.setVisibility(View.GONE);
        monthAuspicious.setVisibility(View.GONE);
        applyTypeface(monthHeading);
        applyTypeface2(monthName);
        applyTypeface(monthLabel);
        // purnimant_month_str with every # replaced by the month name.
        final String spokenText = requireContext().getResources().getString(R.string.purnimant_month_str)
                .replace("#", todayData.purnimantMonth);
        monthPurnimantaSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle most speakers in this class share: a tap while the engine is idle
                // speaks and records this icon in activeSpeakButton, and a tap while speech runs
                // stops it only if this icon started it, so a tap on another card does nothing
                // until speech ends.
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, monthSpeakIcon, spokenText, "MonthPurnimantSpeakButton");
                    activeSpeakButton = monthSpeakIcon;
                } else if (activeSpeakButton == monthSpeakIcon) {
                    onSpeakClick(monthSpeakIcon);
                }
            }
        });
        monthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card taps open page 1 of the host through openItem.
                openItem(PanchangFragment.this, 1, "Month Purnimanta CardView");
            }
        });
    }

    // Abhijit Muhurat card. A "+" in a time marks the next day and is replaced by the
    // tomorrow label.
    private void bindAbhijit() {
        abhijitAuspicious.setVisibility(View.GONE);
        applyTypeface(abhijitHeading);
        applyTypeface2(abhijitName);
        applyTypeface2(abhijitEnd);
        String spokenText;
        // A start equal to the localized none text means there is no Abhijit muhurat: the card
        // shows none, hides the end line and speaks abhijit_no_str. The data must use exactly that
        // resource text for the check to match.
        if (!todayData.abhijitStart.equals(requireContext().getResources().getString(R.string.none))) {
            abhijitName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.abhijitStart).replace(
                    "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            abhijitEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.abhijitEnd).replace(
                    "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            // abhijit_yes_str gets start and end with plus marks turned into the tomorrow label,
            // as on the card.
            spokenText = requireContext().getResources().getString(R.string.abhijit_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.abhijitStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.abhijitEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            abhijitEnd.setVisibility(View.VISIBLE);
        } else {
            spokenText = requireContext().getResources().getString(R.string.abhijit_no_str);
            abhijitName.setText(requireContext().getResources().getString(R.string.none));
            abhijitEnd.setVisibility(View.GONE);
        }
        abhijitSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, abhijitSpeakIcon, spokenText, "AbhjitSpeakButton");
                    activeSpeakButton = abhijitSpeakIcon;
                } else if (activeSpeakButton == abhijitSpeakIcon) {
                    onSpeakClick(abhijitSpeakIcon);
                }
            }
        });
        abhijitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(PanchangFragment.this, 1, "Abhijit CardView");
            }
        });
    }

    // Dust Muhurat card. Start and end times are newline-separated; a second entry means
    // the muhurat occurs twice in the day.
    private void bindDustMuhurat() {
        // Start and end strings list one time per line; the end list needs an entry for every
        // start that is used.
        final String startTimes = todayData.dustMuhuratStart;
        final String endTimes = todayData.dustMuhuratEnd;
        final String[] startParts = startTimes.split("\n");
        final String[] endParts = endTimes.split("\n");
        String spokenText;

        // Same none check as bindAbhijit, against the localized none text.
        if (!todayData.dustMuhuratStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.dust_yes_str1)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(startParts[0]).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(endParts[0]).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            dushtaMuhuratName.setText(com.zalratec.astrology.util.AppUtils.formatTime(startParts[0]).replace(
                    "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            dushtaMuhuratTime.setText(com.zalratec.astrology.util.AppUtils.formatTime(endParts[0]).replace(
                    "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            dushtaMuhuratTime.setVisibility(View.VISIBLE);
            if (startParts.length > 1) {
                // dust_yes_str2 fills #start1 and #end1 before #start and #end, because replacing
                // #start first would also change the first six characters of #start1.
                spokenText = requireContext().getResources().getString(R.string.dust_yes_str2)
                        .replace("#start1", com.zalratec.astrology.util.AppUtils.formatTime(startParts[1]).replace(
                                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                        .replace("#end1", com.zalratec.astrology.util.AppUtils.formatTime(endParts[1]).replace(
                                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                        .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(startParts[0]).replace(
                                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                        .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(endParts[0]).replace(
                                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
                // Two occurrences are shown as comma-separated starts on the first line and
                // comma-separated ends on the second.
                dushtaMuhuratName.setText(com.zalratec.astrology.util.AppUtils.formatTime(startParts[0]).replace(
                        "+", requireContext().getResources().getString(R.string.tomorrow_label) + " ")
                        + ", " + com.zalratec.astrology.util.AppUtils.formatTime(startParts[1]).replace(
                        "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
                dushtaMuhuratTime.setText(com.zalratec.astrology.util.AppUtils.formatTime(endParts[0]).replace(
                        "+", requireContext().getResources().getString(R.string.tomorrow_label) + " ")
                        + ", " + com.zalratec.astrology.util.AppUtils.formatTime(endParts[1]).replace(
                        "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            }
        } else {
            spokenText = requireContext().getResources().getString(R.string.dust_no_str);
            dushtaMuhuratName.setText(requireContext().getResources().getString(R.string.none));
            dushtaMuhuratTime.setVisibility(View.GONE);
        }
        dushtaMuhuratAuspicious.setVisibility(View.GONE);
        applyTypeface(dushtaMuhuratHeading);
        applyTypeface2(dushtaMuhuratName);
        applyTypeface2(dushtaMuhuratTime);
        final String spokenMessage = spokenText;
        dushtaMuhuratSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, dushtaMuhuratSpeaker, spokenMessage, "DustMuhuratSpeakButton");
                    activeSpeakButton = dushtaMuhuratSpeaker;
                } else if (activeSpeakButton == dushtaMuhuratSpeaker) {
                    onSpeakClick(dushtaMuhuratSpeaker);
                }
            }
        });
        dushtaMuhuratCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(PanchangFragment.this, 1, "Dust Muhurat CardView");
            }
        });
    }

    // Kantka card with its start/end times.
    private void bindKantka() {
        // The times are set before the none check, so the card formats whatever the data holds;
        // only the speech switches to kantka_no_str when the start equals the none text.
        kantakaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kantakaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kantakaTime.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kantakaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kantakaAuspicious.setVisibility(View.GONE);
        applyTypeface(kantakaHeading);
        applyTypeface2(kantakaName);
        applyTypeface2(kantakaTime);
        String spokenText;
        if (!todayData.kantakaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.kantka_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kantakaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kantakaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.kantka_no_str);
        }
        kantakaSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, kantakaSpeaker, spokenText, "KantkaSpeakButton");
                    activeSpeakButton = kantakaSpeaker;
                } else if (activeSpeakButton == kantakaSpeaker) {
                    onSpeakClick(kantakaSpeaker);
                }
            }
        });
        kantakaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(PanchangFragment.this, 1, "Kantka CardView");
            }
        });
    }

    // Yamghanta card with its start/end times.
    private void bindYamghanta() {
        // Same layout as the kantaka card: start on the name line, end on the time line, speech
        // from yamghanta_yes_str or, when the start is the none text, yamghanta_no_str.
        yamghantaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamghantaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        yamghantaEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamghantaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        yamghantaAuspicious.setVisibility(View.GONE);
        applyTypeface(yamghantaHeading);
        applyTypeface2(yamghantaName);
        applyTypeface2(yamghantaEnd);
        String spokenText;
        if (!todayData.yamghantaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.yamghanta_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamghantaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamghantaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.yamghanta_no_str);
        }
        yamghantaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, yamghantaSpeakIcon, spokenText, "YamghantaSpeakButton");
                    activeSpeakButton = yamghantaSpeakIcon;
                } else if (activeSpeakButton == yamghantaSpeakIcon) {
                    onSpeakClick(yamghantaSpeakIcon);
                }
            }
        });
        yamghantaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(PanchangFragment.this, 1, "Yamghanta CardView");
            }
        });
    }

    // Kulika card with its start/end times.
    private void bindKulika() {
        // Same layout again for kulika: start, end, and a speech chosen by comparing the start
        // with the localized none text.
        kulikaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kulikaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kulikaEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kulikaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kulikaAuspicious.setVisibility(View.GONE);
        applyTypeface(kulikaHeading);
        applyTypeface2(kulikaName);
        applyTypeface2(kulikaEnd);
        String spokenText;
        if (!todayData.kulikaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.kulika_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kulikaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kulikaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.kulika_no_str);
        }
        kulikaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, kulikaSpeakIcon, spokenText, "KulikaSpeakButton");
                    activeSpeakButton = kulikaSpeakIcon;
                } else if (activeSpeakButton == kulikaSpeakIcon) {
                    onSpeakClick(kulikaSpeakIcon);
                }
            }
        });
        kulikaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(PanchangFragment.this, 1, "Kulika CardView");
            }
        });
    }

    // Kalavela card with its start/end times.
    private void bindKalavela() {
        // Same layout for kalavela, with kalavela_yes_str or kalavela_no_str as the speech.
        kalavelaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kalavelaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kalavelaEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kalavelaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kalavelaAuspicious.setVisibility(View.GONE);
        applyTypeface(kalavelaHeading);
        applyTypeface2(kalavelaName);
        applyTypeface2(kalavelaEnd);
        String spokenText;
        if (!todayData.kalavelaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.kalavela_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kalavelaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kalavelaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.kalavela_no_str);
        }
        kalavelaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, kalavelaSpeakIcon, spokenText, "KalavelaSpeakButton");
                    activeSpeakButton = kalavelaSpeakIcon;
                } else if (activeSpeakButton == kalavelaSpeakIcon) {
                    onSpeakClick(kalavelaSpeakIcon);
                }
            }
        });
        kalavelaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(PanchangFragment.this, 1, "Kalvela CardView");
            }
        });
    }

    // Yamaganda card with its start/end times.
    private void bindYamaganda() {
        // Same layout for yamaganda, with yamaganda_yes_str or yamaganda_no_str as the speech.
        yamagandaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamagandaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        yamagandaEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamagandaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        yamagandaAuspicious.setVisibility(View.GONE);
        applyTypeface(yamagandaHeading);
        applyTypeface2(yamagandaName);
        applyTypeface2(yamagandaEnd);
        String spokenText;
        if (!todayData.yamagandaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.yamaganda_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamagandaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamagandaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.yamaganda_no_str);
        }
        yamagandaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, yamagandaSpeakIcon, spokenText, "YamgandaSpeakButton");
                    activeSpeakButton = yamagandaSpeakIcon;
                } else if (activeSpeakButton == yamagandaSpeakIcon) {
                    onSpeakClick(yamagandaSpeakIcon);
                }
            }
        });
        yamagandaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(PanchangFragment.this, 1, "Yamaganda CardView");
            }
        });
    }

    /**
     * Formats start and end once and reuses them for the card and the speech; plus marks become
     * the tomorrow label in both.
     */
    private void bindGulikaKal() {
        String gulikaStartTime = AppUtils.formatTime(todayData.gulikaStart);
        String gulikaEndTime = AppUtils.formatTime(todayData.gulikaEnd);
        gulikaKaalName.setText(gulikaStartTime.replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        gulikaKaalTime.setText(gulikaEndTime.replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        gulikaKaalAuspicious.setVisibility(View.GONE);
        applyTypeface(gulikaKaalHeading);
        applyTypeface2(gulikaKaalName);
        applyTypeface2(gulikaKaalTime);
        // Speaks gulikakaal_yes_str with the two times, or gulikakaal_no_str when the raw start
        // equals the none text.
        final String gulikaSpeech = !todayData.gulikaStart.equals(requireContext().getResources().getString(R.string.none)) ? requireContext().getResources().getString(R.string.gulikakaal_yes_str).replace("#start", gulikaStartTime.replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ")).replace("#end", gulikaEndTime.replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ")) : requireContext().getResources().getString(R.string.gulikakaal_no_str);
        gulikaKaalSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, gulikaKaalSpeaker, gulikaSpeech, "GulikakalSpeakButton");
                    activeSpeakButton = gulikaKaalSpeaker;
                } else if (activeSpeakButton == gulikaKaalSpeaker) {
                    onSpeakClick(gulikaKaalSpeaker);
                }
            }
        });
        gulikaKaalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Gulika kal CardView");
            }
        });
    }

    private void bindDishaShool() {
        // The disha shool value is shown as stored and spoken through dishsool_str with every #
        // replaced.
        dishaShoolValue.setText(todayData.dishaShool);
        applyTypeface(dishaShoolHeading);
        applyTypeface2(dishaShoolValue);
        final String dishaSpeech = requireContext().getResources().getString(R.string.dishsool_str).replace("#", todayData.dishaShool);
        dishaShoolSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, dishaShoolSpeakIcon, dishaSpeech, "DishaShoolSpeakButton");
                    activeSpeakButton = dishaShoolSpeakIcon;
                } else if (activeSpeakButton == dishaShoolSpeakIcon) {
                    onSpeakClick(dishaShoolSpeakIcon);
                }
            }
        });
        dishaShoolCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Dish shool CardView");
            }
        });
    }

    private void bindTaraBala() {
        // Two rows: today's tara bala under a title with the time it lasts till, and tomorrow's
        // under the next title. Each row has its own speaker and speech text.
        String todayTaraBala = todayData.taraBala;
        String tomorrowTaraBala = tomorrowData.taraBala;
        // The till time has its plus mark turned into the tomorrow label; mode 0 puts the till
        // word before it, other modes after it.
        String tillTime = AppUtils.formatTime(todayData.taraBalaEnd).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ");
        if (displayMode == 0) {
            taraBalaTitle.setText(requireContext().getResources().getString(R.string.tara_bala_today) + " (" + requireContext().getResources().getString(R.string.till_cap) + " - " + tillTime + ")");
        } else {
            taraBalaTitle.setText(requireContext().getResources().getString(R.string.tara_bala_today) + " (" + tillTime + " " + requireContext().getResources().getString(R.string.till_cap) + ")");
        }
        taraBalaValue.setText(todayTaraBala);
        nextTaraBalaTitle.setText(requireContext().getResources().getString(R.string.next_tara_bala));
        nextTaraBalaValue.setText(tomorrowTaraBala);
        applyTypeface(taraBalaTitle);
        applyTypeface2(taraBalaValue);
        applyTypeface(nextTaraBalaTitle);
        applyTypeface2(nextTaraBalaValue);
        final String taraSpeech = requireContext().getResources().getString(R.string.tara_bala_str).replace("#", todayTaraBala);
        final String nextTaraSpeech = requireContext().getResources().getString(R.string.next_tara_bala_str).replace("#", tomorrowTaraBala);
        taraBalaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, taraBalaSpeakIcon, taraSpeech, "TarabalSpeakButton");
                    activeSpeakButton = taraBalaSpeakIcon;
                } else if (activeSpeakButton == taraBalaSpeakIcon) {
                    onSpeakClick(taraBalaSpeakIcon);
                }
            }
        });
        nextTaraBalaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, nextTaraBalaSpeakIcon, nextTaraSpeech, "TarabalSpeakButton");
                    activeSpeakButton = nextTaraBalaSpeakIcon;
                } else if (activeSpeakButton == nextTaraBalaSpeakIcon) {
                    onSpeakClick(nextTaraBalaSpeakIcon);
                }
            }
        });
        taraBalaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Tarabal CardView");
            }
        });
    }

    private void bindChandraBala() {
        // Chandra bala card. A null chandraBalaEnd means today's value has no end time: the title
        // drops the till part and the tomorrow row and its speaker are hidden.
        String todayChandraBala = todayData.chandraBala;
        String tillTime = todayData.chandraBalaEnd;
        String tomorrowChandraBala = tomorrowData.chandraBala;
        if (tillTime == null) {
            chandraBalaTitle.setText(requireContext().getResources().getString(R.string.chandra_bala_today));
            nextChandraBalaTitle.setVisibility(View.GONE);
            nextChandraBalaValue.setVisibility(View.GONE);
            nextChandraBalaSpeakLayout.setVisibility(View.GONE);
        } else {
            nextChandraBalaTitle.setVisibility(View.VISIBLE);
            nextChandraBalaValue.setVisibility(View.VISIBLE);
            nextChandraBalaSpeakLayout.setVisibility(View.VISIBLE);
            if (displayMode == 0) {
                // Here the till time is formatted with any plus mark kept as it is.
                chandraBalaTitle.setText(requireContext().getResources().getString(R.string.chandra_bala_today) + " (" + requireContext().getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(tillTime) + ")");
            } else {
                chandraBalaTitle.setText(requireContext().getResources().getString(R.string.chandra_bala_today) + " (" + AppUtils.formatTime(tillTime) + " " + requireContext().getResources().getString(R.string.till_cap) + ")");
            }
        }
        chandraBalaValue.setText(todayChandraBala);
        nextChandraBalaTitle.setText(requireContext().getResources().getString(R.string.next_chandrabal));
        nextChandraBalaValue.setText(tomorrowChandraBala);
        applyTypeface(chandraBalaTitle);
        applyTypeface2(chandraBalaValue);
        applyTypeface(nextChandraBalaTitle);
        applyTypeface2(nextChandraBalaValue);
        final String chandraSpeech = requireContext().getResources().getString(R.string.chandra_bala_str).replace("#", todayChandraBala);
        final String nextChandraSpeech = requireContext().getResources().getString(R.string.next_chandra_bala_str).replace("#", tomorrowChandraBala);
        chandraBalaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, chandraBalaSpeakIcon, chandraSpeech, "ChandraBalSpeakButton");
                    activeSpeakButton = chandraBalaSpeakIcon;
                } else if (activeSpeakButton == chandraBalaSpeakIcon) {
                    onSpeakClick(chandraBalaSpeakIcon);
                }
            }
        });
        nextChandraBalaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, nextChandraBalaSpeakIcon, nextChandraSpeech, "ChandraBalSpeakButton");
                    activeSpeakButton = nextChandraBalaSpeakIcon;
                } else if (activeSpeakButton == nextChandraBalaSpeakIcon) {
                    onSpeakClick(nextChandraBalaSpeakIcon);
                }
            }
        });
        chandraBalaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Chandra bal CardView");
            }
        });
    }

    private void bindRitu() {
        // Ritu card: only the season name is shown; the other two lines are hidden.
        String rituText = todayData.ritu;
        rituValue.setText(rituText);
        rituNextTitle.setVisibility(View.GONE);
        rituNextValue.setVisibility(View.GONE);
        applyTypeface(rituHeading);
        applyTypeface2(rituValue);
        final String rituSpeech = requireContext().getResources().getString(R.string.ritu_str).replace("#", rituText);
        rituSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, rituSpeakIcon, rituSpeech, "RituSpeakButton");
                    activeSpeakButton = rituSpeakIcon;
                } else if (activeSpeakButton == rituSpeakIcon) {
                    onSpeakClick(rituSpeakIcon);
                }
            }
        });
        rituCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Ritu CardView");
            }
        });

    }

    private void bindMoonSign() {
        // Moon sign card. It takes its till time from chandraBalaEnd; a plus mark there becomes a
        // space rather than the tomorrow label, and a null end shows the sign alone.
        String moonSign = todayData.moonSign;
        String tillTime = todayData.chandraBalaEnd;
        if (tillTime == null) {
            moonSignValue.setText(moonSign);
        } else {
            String moonSignLabel = AppUtils.formatTime(tillTime).replace("+", " ");
            if (displayMode == 0) {
                moonSignValue.setText(moonSign + " - " + requireContext().getResources().getString(R.string.till_cap) + " - " + moonSignLabel);
            } else {
                moonSignValue.setText(moonSign + " " + moonSignLabel + " " + requireContext().getResources().getString(R.string.till_cap));
            }
        }
        moonSignNextTitle.setVisibility(View.GONE);
        moonSignNextValue.setVisibility(View.GONE);
        applyTypeface(moonSignHeading);
        applyTypeface2(moonSignValue);
        // The speech names the sign only, without the till time.
        final String rashiSpeech = requireContext().getResources().getString(R.string.chandra_rashi_str).replace("#", todayData.moonSign);
        moonSignSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, moonSignSpeakIcon, rashiSpeech, "MoonSignSpeakButton");
                    activeSpeakButton = moonSignSpeakIcon;
                } else if (activeSpeakButton == moonSignSpeakIcon) {
                    onSpeakClick(moonSignSpeakIcon);
                }
            }
        });
        moonSignCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Moon Sign CardView");
            }
        });
    }

    private void bindHoroscope() {
        // The button bound to share_btn opens page 2 of the host; the other opens the horoscope
        // through AppUtils.
        applyTypeface(viewHoroscopeButton);
        applyTypeface(horoscopeActionButton);
        viewHoroscopeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 2, "Horoscope CardView");
            }
        });
        horoscopeActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openHoroscope(activity);
            }
        });
    }

    private void bindNavigation() {
        // Wires the today, previous-day, next-day and date-picker controls. Each date change sets
        // astroData, saves it with AppUtils.setDate and calls applyDate, which reloads every card.
        // An exception while wiring is logged and leaves the controls after it unwired.
        try {
            todayButton.setText(requireContext().getResources().getString(R.string.current_day));
            todayButton.setTypeface(((BaseActivity2) activity).regularTypeface);
            todayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date today = new Date();
                    // Today's date in the device zone; astroData's hour fields are not reset here.
                    Calendar calendar = Calendar.getInstance();
                    astroData.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR));
                    astroData.day = calendar.get(Calendar.DATE);
                    astroData.month = calendar.get(Calendar.MONTH);
                    astroData.year = calendar.get(Calendar.YEAR);
                    AppUtils.setDate(activity, astroData, true);
                    applyDate(astroData, birthChart);
                }
            });
            previousDayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shifts astroData's own calendar by one day, so month and year ends carry
                    // over, and copies the result into the date fields.
                    Calendar calendar = astroData.calendar;
                    calendar.add(Calendar.DATE, -1);
                    astroData.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR));
                    astroData.day = calendar.get(Calendar.DATE);
                    astroData.month = calendar.get(Calendar.MONTH);
                    astroData.year = calendar.get(Calendar.YEAR);
                    AppUtils.setDate(activity, astroData, true);
                    applyDate(astroData, birthChart);
                }
            });
            nextDayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = astroData.calendar;
                    calendar.add(Calendar.DATE, +1);
                    astroData.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR));
                    astroData.day = calendar.get(Calendar.DATE);
                    astroData.month = calendar.get(Calendar.MONTH);
                    astroData.year = calendar.get(Calendar.YEAR);
                    AppUtils.setDate(activity, astroData, true);
                    applyDate(astroData, birthChart);
                }
            });
            datePickerButton.setTypeface(((BaseActivity2) activity).mediumTypeface);
            datePickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses the picker: the custom dialog when enabled in settings or on API 24
                    // and 25, the platform dialog otherwise, and the field dialog of
                    // showDateTimeDialog below API 11.
                    if (AppUtils.isCustomDatePickerEnabled(activity)) {
                        if (Build.VERSION.SDK_INT >= 11) {
                            showDatePicker();
                        } else {
                            showDateTimeDialog(astroData);
                        }
                    } else if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                        showDatePicker();
                    } else if (Build.VERSION.SDK_INT >= 11) {
                        // Platform dialog opened at astroData's date, with dateSetListener
                        // receiving the result.
                        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.AppCompatAlertDialogStyle, dateSetListener,
                                astroData.year, astroData.month, astroData.day);
                        datePickerDialog.setCanceledOnTouchOutside(false);
                        final DatePicker datePickerTeg = datePickerDialog.getDatePicker();
                        int day = datePickerTeg.getDayOfMonth();
                        int month = datePickerTeg.getMonth();
                        int year = datePickerTeg.getYear();
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, day);
                        datePickerDialog.onDateChanged(datePickerDialog.getDatePicker(), year, month, day);
                        // Above API 23 the title is cleared; earlier levels show an icon and the
                        // date in dateFormat.
                        if (Build.VERSION.SDK_INT > 23) {
                            datePickerDialog.setTitle("");
                        } else {
                            datePickerDialog.setIcon(requireContext().getResources().getDrawable(R.drawable.ic_today_black_icon));
                            datePickerDialog.setTitle(dateFormat.format(calendar.getTime()));
                        }
                        // Width is set to match the parent; the copied attributes are applied
                        // after show.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(datePickerDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        datePickerDialog.show();
                        datePickerDialog.getWindow().setAttributes(lp);
                        datePickerTeg.setScaleX(1.1f);
                        AppUtils.styleDatePicker(datePickerDialog, activity);
                        try {
                            if (Build.VERSION.SDK_INT < 21) {
                                datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                            }
                            // The platform title divider is looked up by name and hidden;
                            // failures, including a missing divider, are ignored.
                            int titleDividerId = datePickerDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                            View titleDivider = datePickerDialog.findViewById(titleDividerId);
                            titleDivider.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                        // Looked up after show, when the dialog's buttons exist; their text and
                        // typeface come from the app.
                        Button btnSet = (Button) datePickerDialog.findViewById(android.R.id.button1);
                        Button btnCancel = (Button) datePickerDialog.findViewById(android.R.id.button2);
                        btnSet.setText(R.string.set);
                        btnCancel.setText(R.string.cancel);
                        btnSet.setTypeface(((BaseActivity2) activity).regularTypeface);
                        btnCancel.setTypeface(((BaseActivity2) activity).regularTypeface);
                        AppUtils.styleDialogButtons(datePickerDialog);
                        // The positive action reads the picker at click time and passes its year,
                        // month and day to dateSetListener.
                        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Set", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Hand the picked date to the date-set listener
                                DatePicker picker = datePickerDialog.getDatePicker();
                                dateSetListener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                            }
                        });
                    } else {
                        showDateTimeDialog(astroData);
                    }
                }
            });
            dateLabel.setTypeface(((BaseActivity2) activity).mediumTypeface);
            dayLabel.setTypeface(((BaseActivity2) activity).mediumTypeface);
        } catch (Exception e) {
            Log.i("", e.getMessage());
        }
    }

    private void showSunRise(Place place) {
        // Sunrise card and speech. The shown time has its plus mark turned into the tomorrow
        // label. The speech fills sun_rise_str with hour, minute and the place's region, or, in
        // mode 1 with no place, removes #place together with the text written after it in the
        // code.
        String todaySunRiseTime = AppUtils.formatTime(todayData.sunRise);
        String tomorrowLocal = requireContext().getResources().getString(R.string.tomorrow_label);
        final String tomarrowSunRiseTime = todaySunRiseTime.replace("+", tomorrowLocal + " ");
        sunRiseTime.setText(tomarrowSunRiseTime);
        sunRiseTime.setPadding(8, 8, 8, 8);
        sunRiseExtraLabel.setVisibility(View.GONE);
        sunRiseNoteLabel.setVisibility(View.GONE);
        applyTypeface2(sunRiseHeading);
        applyTypeface(sunRiseTime);

        String sunRiseTimeActual = tomarrowSunRiseTime;
        if (displayMode != 0) {
            sunRiseTimeActual = sunRiseTimeActual.replace("AM", "");
            sunRiseTimeActual = sunRiseTimeActual.replace("PM", "");
        }
        // The hour is the part before the first colon and the minute the part after it.
        String tempTomarrowSunRiseTime[] = sunRiseTimeActual.split(":");
        sunRiseTimeActual = requireContext().getResources().getString(R.string.sun_rise_str);
        sunRiseTimeActual = sunRiseTimeActual.replace("#hour", stripLeadingZero(tempTomarrowSunRiseTime[0]));
        sunRiseTimeActual = sunRiseTimeActual.replace("#minute", stripLeadingZero(tempTomarrowSunRiseTime[1]));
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
                if (BaseSpeechActivity.textToSpeech != null && !BaseSpeechActivity.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, sunRiseSpeakIcon, speaktomarrowSunRiseTime, "SunRiseSpeakButton");
                    activeSpeakButton = sunRiseSpeakIcon;
                } else {
                    if (activeSpeakButton == sunRiseSpeakIcon) {
                        onSpeakClick(sunRiseSpeakIcon);
                    }
                }
            }
        });

        sunRiseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Sun Rise CardView");
            }
        });
    }

    private void showSunSet(Place place) {
        // Sunset card, built like the sunrise card from todayData.sunSet and sun_set_str.
        String todaySunRiseTime = AppUtils.formatTime(todayData.sunSet);
        String tomorrowLocal = requireContext().getResources().getString(R.string.tomorrow_label);
        final String tomarrowSunSetTime = todaySunRiseTime.replace("+", tomorrowLocal + " ");
        sunSetTime.setText(tomarrowSunSetTime);
        sunSetTime.setPadding(8, 8, 8, 8);
        sunSetExtraLabel.setVisibility(View.GONE);
        sunSetNoteLabel.setVisibility(View.GONE);
        applyTypeface2(sunSetHeading);
        applyTypeface(sunSetTime);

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
                    speakText(PanchangFragment.this, sunSetSpeakIcon, speakSunSettomarrowTime, "SunSetSpeakButton");
                    activeSpeakButton = sunSetSpeakIcon;
                } else {
                    if (activeSpeakButton == sunSetSpeakIcon) {
                        onSpeakClick(sunSetSpeakIcon);
                    }

                }
            }
        });

        sunSetCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Sun Set CardView");
            }
        });
    }

    private void showMoonRise(Place place) {
        // Moonrise card, built like the sunrise card. The minute is filled only when the formatted
        // time has a part after a colon.
        String todaySunRiseTime = AppUtils.formatTime(todayData.moonrise);
        String tomorrowLocal = requireContext().getResources().getString(R.string.tomorrow_label);
        final String tomarrowMoonRiseTime_temp = todaySunRiseTime.replace("+", tomorrowLocal + " ");
        moonRiseTime.setText(tomarrowMoonRiseTime_temp);
        moonRiseTime.setPadding(8, 8, 8, 8);
        moonRiseExtraLabel.setVisibility(View.GONE);
        moonRiseNoteLabel.setVisibility(View.GONE);
        applyTypeface2(moonRiseHeading);
        applyTypeface(moonRiseTime);

        String moonrisetimeSpeak = tomarrowMoonRiseTime_temp;
        if (displayMode != 0) {
            moonrisetimeSpeak = moonrisetimeSpeak.replace("AM", "");
            moonrisetimeSpeak = moonrisetimeSpeak.replace("PM", "");
        }
        String tempTomarrowMoonRiseTime[] = moonrisetimeSpeak.split(":");
        moonrisetimeSpeak = requireContext().getResources().getString(R.string.moon_rise_str);
        moonrisetimeSpeak = moonrisetimeSpeak.replace("#hour", stripLeadingZero(tempTomarrowMoonRiseTime[0]));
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
                    speakText(PanchangFragment.this, moonRiseSpeakIcon, speakMoongetTime, "MoonRiseSpeakButton");
                    activeSpeakButton = moonRiseSpeakIcon;
                } else {
                    if (activeSpeakButton == moonRiseSpeakIcon) {
                        onSpeakClick(moonRiseSpeakIcon);
                    }
                }
            }
        });

        moonRiseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(PanchangFragment.this, 1, "Moon Rise CardView");
            }
        });
    }

    private static String stripLeadingZero(String input) {
        // Removes one leading zero only: 07 becomes 7, 00 becomes 0, and an empty string stays
        // empty.
        if (input.startsWith("0")) {
            return input.replaceFirst("0", "");
        }
        return input;
    }

    static String getCurrentTimeSpeech(PanchangFragment fragment) {
        // Current time in timeZoneId as 12-hour hh:mm, spoken through current_time; 09:05 fills
        // #hour with 9 and #minute with 5.
        Calendar now = Calendar.getInstance();
        now.setTimeZone(TimeZone.getTimeZone(fragment.timeZoneId));
        String time = (String) android.text.format.DateFormat.format("hh:mm", now);
        String speech = fragment.requireContext().getResources().getString(R.string.current_time);
        String[] timeParts = time.split(":");
        return speech.replace("#hour", stripLeadingZero(timeParts[0])).replace("#minute", stripLeadingZero(timeParts[1]));
    }

    static void showCurrentMuhurat(final PanchangFragment fragment, List startEntries, List endEntries, List muhuratEntries) {
        // Fills the do-ghati card with the slot that contains the current time: index from
        // findCurrentSlot over the thirty starts and ends, the name as subtitle plus note in
        // brackets, and the range in the form the other cards use. The lists must not be empty,
        // because index 0 is read without a size check when nothing matches. Its speaker only
        // starts speech; a tap while speech runs does nothing.
        int index = findCurrentSlot(startEntries, endEntries);
        String startTime = AppUtils.formatTime(((MuhuratEntry) startEntries.get(index)).startTime)
                .replace("+", fragment.requireContext().getResources().getString(R.string.tomorrow_label) + " ");
        String endTime = AppUtils.formatTime(((MuhuratEntry) endEntries.get(index)).endTime)
                .replace("+", fragment.requireContext().getResources().getString(R.string.tomorrow_label) + " ");
        fragment.doGhatiName.setText(((MuhuratEntry) muhuratEntries.get(index)).subtitle + " ("
                + ((MuhuratEntry) muhuratEntries.get(index)).note + ")");

        StringBuilder timeRange = new StringBuilder();
        timeRange.append(startTime);
        timeRange.append(" ");
        timeRange.append(fragment.requireContext().getResources().getString(R.string.str_to));
        timeRange.append(" ");
        timeRange.append(endTime);
        // Mode 1 adds the till word after the range.
        if (fragment.displayMode == 1) {
            timeRange.append(" ");
            timeRange.append(fragment.requireContext().getResources().getString(R.string.till));
        }
        fragment.doGhatiTime.setText(timeRange.toString());
        fragment.doGhatiAuspicious.setVisibility(View.GONE);
        fragment.applyTypeface2(fragment.doGhatiHeading);
        fragment.applyTypeface(fragment.doGhatiName);
        fragment.applyTypeface2(fragment.doGhatiTime);

        if (fragment.displayMode != 0) {
            startTime = startTime.replace("AM", "").replace("PM", "");
            endTime = endTime.replace("AM", "").replace("PM", "");
        }
        String[] startParts = startTime.split(":");
        String[] endParts = endTime.split(":");
        // In the speech the bracketed note follows the name without a space.
        final String muhurtSpeech = fragment.requireContext().getResources().getString(R.string.muhurt_str)
                .replace("#muhurt",
                        ((MuhuratEntry) muhuratEntries.get(index)).subtitle + "("
                                + ((MuhuratEntry) muhuratEntries.get(index)).note + ")")
                .replace("#starthour", stripLeadingZero(startParts[0]))
                .replace("#startminute", stripLeadingZero(startParts[1]))
                .replace("#endhour", stripLeadingZero(endParts[0]))
                .replace("#endminute", stripLeadingZero(endParts[1]));

        fragment.doGhatiSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseSpeechActivity.textToSpeech != null && !BaseSpeechActivity.textToSpeech.isSpeaking()) {
                    speakText(fragment, fragment.doGhatiSpeaker, muhurtSpeech, "MuhuratSpeakButton");
                }
            }
        });

        fragment.doGhatiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(fragment, 1, "Muhurat CardView");
            }
        });
    }

    public static boolean isValidJson(String text) {
        // True when text parses as a JSON object or, failing that, as a JSON array.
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

    private static String formatDate(Date date, String pattern) {
        // Formats with a SimpleDateFormat of the default locale; a failure is printed and null is
        // returned.
        String dateStr = null;

        DateFormat df = new SimpleDateFormat(pattern);
        try {
            dateStr = df.format(date);
        } catch (Exception ex) {
            System.out.println(ex);
        }

        return dateStr;
    }

    private static String formatDate(DateHolder dateHolder) {
        // Label of the date button: day, dash, short English month, dash, year. applyDate splits
        // this label on the dash to recover day and month.
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        return AppUtils.padWithZero(dateHolder.day) + " - " + months[dateHolder.month] + " - " + dateHolder.year;
    }

    /**
     * Returns the index of the slot whose start-to-end span contains the current time. It checks
     * every index present in both lists, whose times must be in "HH:mm:ss" form. An unparsable
     * time ends the search and returns 0, as does finding no match.
     */
    private static int findCurrentSlot(List<MuhuratEntry> startEntries, List<MuhuratEntry> endEntries) {
        int index = 0;
        try {
            Calendar now = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            for (int i = 0; i < startEntries.size() && i < endEntries.size(); i++) {
                String startTemp[] = startEntries.get(i).startTime.split(":");
                String endTemp[] = endEntries.get(i).endTime.split(":");
                // Hours 24 to 30 mark times after midnight and become 00 to 06 on today's date
                // before comparison.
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
                // An end before its start means the slot crosses midnight, so the end moves one
                // day on; likewise a current time before the start moves one day on before the
                // inclusive range check.
                if (startMillis > endMillis) {

                    endMillis = endMillis + 86400000;
                }
                if (nowMillis < startMillis) {
                    nowMillis = nowMillis + 86400000;

                }
                // The first slot containing the time wins.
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

    private String[] getChogadiyaDayNames(int daynumber) {
        // Returns the seven day chogadiya names rotated to begin at daynumber, in eight slots so
        // the first name repeats at the end. daynumber must be 0 to 6; with 6 the slots are 6, 0,
        // 1, 2, 3, 4, 5, 6.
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

    private String buildPanchangText(Place preLocation, Date date) {
        // Returns the calculator's text for the date and place. City, state and province come from
        // the place or, when it is null, from saved preferences with defaults; a null date means
        // now. The current time is also stored as the last calculation time.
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
        if (date == null)
            date = todayCal.getTime();

        // remember when the panchang was last calculated
        long calculationTime = todayCal.getTimeInMillis();
        AppUtils.putLong(getActivity(), AppConstants.KEY_LAST_CALCULATION_TIME, calculationTime);
        return com.zalratec.astrology.misc.PanchangCalculator.toText(
                new com.zalratec.astrology.misc.PanchangCalculator(date, languageCode, city, state, province).calculate(), "");
    }

    private void loadPanchang(int callerId, final String place) {

        // Shows year data for a city and year; the year arrives as callerId. A cached response for
        // the URL is shown straight away; otherwise the network is used when available, and a
        // toast reports that there is no connection.
        String url = AppConstants.PANCHANG_YEAR_URL + displayMode + "&cityid=" + place + "&year=" + callerId;

        VolleySingleton volleySingleton = VolleySingleton.getInstance(activity);

        // This cache belongs to the same shared Volley queue as requestQueue.
        Cache cache = volleySingleton.requestQueue.getCache();
        Cache.Entry entry = cache.get(url);

        if (entry != null) {
            try {
                // Cached bytes are decoded as UTF-8 before parsing.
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
                if (activity != null) {
                    Toast.makeText(activity, requireContext().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void setHeadingLabels() {
        // Sets the five section headings and their icons, makes the icons visible and gives the
        // labels the regular typeface.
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

    private void applyTypeface2(View view) {
        // Applies the regular typeface of the host, which must be a BaseActivity.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(((BaseActivity) activity).regularTypeface);
        } else if (view instanceof Button) {
            ((Button) view).setTypeface(((BaseActivity) activity).regularTypeface);
        }
    }

    private void showMoonSet(Place location) {
        // Moonset card. A time with no part after a colon replaces #minute with an empty string.
        // With no place in mode 1, the #place placeholder and the escaped text after it are
        // removed.
        String moonSetString = AppUtils.formatTime(todayData.moonset);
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
        if (this.displayMode != 0) {
            timeTextString = replaceFromString.replace("AM", "").replace("PM", "");
        }

        String[] timeArray = timeTextString.split(":");
        String sunSetStr = requireContext().getResources().getString(R.string.moon_set_str);
        String textNumberStr = stripLeadingZero(timeArray[0]);
        String textStr = sunSetStr.replace("#hour", textNumberStr);
        String str = textStr;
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
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakText(PanchangFragment.this, PanchangFragment.this.moonSetSpeakIcon, speech, "MoonSetSpeakButton");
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
                openItem(PanchangFragment.this, 1, str);
            }
        });
    }

    // Rotates the day chogadiya meanings so the list starts at the given index
    private String[] getDayChogadiyaMeanings(int dayOfWeek) {
        // Same rotation as getChogadiyaDayNames, on the meaning list, so name and meaning stay
        // aligned slot for slot.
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

    private void applyTypeface(View view) {
        // Applies the host's main typeface, which requires a BaseActivity2 host; applyTypeface2
        // uses BaseActivity's regular typeface instead.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(((BaseActivity2) this.activity).typeface);
        } else if (view instanceof Button) {
            ((Button) view).setTypeface(((BaseActivity2) this.activity).typeface);
        }
    }

    private void refreshPanchang2(Place location) {
        // Reloads everything for the current astroData date. Year data and the festival header are
        // requested only when the selected date is today, using defaultPlaceCode. Then the lagna
        // is found from the calculator text, the clock is set to the place's zone, the headings
        // are set and the background load starts, in that order.
        Calendar selectedDate = null;
        if (astroData != null) {
            selectedDate = astroData.calendar;
        } else {
            selectedDate = Calendar.getInstance();
        }
        Calendar today = Calendar.getInstance();
        // Compares day, month and year only, so the time of day does not matter.
        boolean isSameDay = selectedDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
                && selectedDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR);

        if (isSameDay) {
            loadPanchang(selectedDate.get(Calendar.YEAR), defaultPlaceCode);
        }

        refreshPanchang(location, astroData.calendar.getTime());
        initClock(location);
        setHeadingLabels();
        startLoadTask(location);
    }

    // Shows the chogadiya that contains the current time
    private void parseChogadiya(String responseString) {
        // Parses the text as a list of lagna periods and shows the one containing the current time
        // in the lagna card, with its range and nature. Times are H:mm:ss, with hours above 23
        // meaning after midnight. When no period contains the time the card keeps its text; a
        // parse failure is printed.
        try {
            this.chartLayout = new Gson().fromJson(responseString, FestivalResponse3.class);
            if (this.chartLayout != null) {
                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTimeInMillis();
                calendar.setTimeInMillis(currentTime);
                // getHours gives the 24-hour hour; fields 1, 2 and 5 are YEAR, MONTH and
                // DAY_OF_MONTH.
                int currentHour = calendar.getTime().getHours();
                int currentYear = calendar.get(1);
                int currentMonth = calendar.get(2);
                int currentDay = calendar.get(5);

                for (int index = 0; index < this.chartLayout.festivalEntries.size(); index++) {
                    long startEpochTime;
                    long endEpochTime;
                    String festivalName = this.chartLayout.festivalEntries.get(index).lagnaName;
                    String startTime = this.chartLayout.festivalEntries.get(index).lagnaStart;
                    String endTime = this.chartLayout.festivalEntries.get(index).lagnaEnd;
                    String[] startSplit = startTime.split(":");
                    String[] endSplit = endTime.split(":");
                    int prevDay;
                    int startHour;
                    int startMin;
                    int startSeconds;
                    int endHour;
                    int endMin;
                    int endSeconds;

                    // A period with start hour below 24 and end hour of 24 or more crosses midnight.
                    // Before 11:00 it is taken as yesterday's start and today's end, otherwise as
                    // today's start and tomorrow's end. For example, "23:30:00" to "25:10:00"
                    // checked at 09:00 runs from yesterday 23:30 to today 01:10.
                    if (Integer.parseInt(startSplit[0]) < 24 && Integer.parseInt(endSplit[0]) >= 24 && currentHour < 11) {
                        prevDay = currentDay - 1;
                        startHour = Integer.parseInt(startSplit[0]) >= 24 ? Integer.parseInt(startSplit[0]) - 24 : Integer.parseInt(startSplit[0]);
                        startMin = Integer.parseInt(startSplit[1]);
                        startSeconds = Integer.parseInt(startSplit[2]);
                        endHour = Integer.parseInt(endSplit[0]) >= 24 ? Integer.parseInt(endSplit[0]) - 24 : Integer.parseInt(endSplit[0]);
                        endMin = Integer.parseInt(endSplit[1]);
                        endSeconds = Integer.parseInt(endSplit[2]);
                        startEpochTime = toMillis(currentYear, currentMonth, prevDay, startHour, startMin, startSeconds);
                        endEpochTime = toMillis(currentYear, currentMonth, currentDay, endHour, endMin, endSeconds);
                    } else if (Integer.parseInt(startSplit[0]) < 24 && Integer.parseInt(endSplit[0]) >= 24 && currentHour >= 11) {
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

                    // Both ends are exclusive, so a time exactly at a boundary matches neither
                    // period.
                    if (currentTime > startEpochTime && currentTime < endEpochTime) {
                        this.chogadiyaNameText.setText(festivalName);
                        // normalizeTime's output has its plus mark removed; the stored values also
                        // feed sharePanchang.
                        this.lagnaStart = AppUtils.normalizeTime(startTime).replace("+", "");
                        this.lagnaEnd = AppUtils.normalizeTime(endTime).replace("+", "");
                        this.chogadiyaTimeText.setText(this.lagnaStart + " " + getContext().getResources().getString(R.string.str_to) + " " + this.lagnaEnd);
                        applyFont(index, this.cardPlaceholder);
                        // The nature appears in brackets, coloured by applyFont.
                        this.cardPlaceholder.setText(" (" + this.chartLayout.festivalEntries.get(index).lagnaNature + ")");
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
        // Same rotation for the night names, driven by dayIndexB.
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

    private void showYoga() {
        // Yoga card, built like the tithi and nakshatra cards. A comma in the yoga text means two
        // yogas, each paired by index with an end time in yogaTime; the next yoga comes from
        // tomorrowData. yog_str1 takes two #date and #Yoga pairs filled in order, and yog_str
        // takes one.
        String dates = todayData.yogaTime;
        String yogaName = todayData.yoga;
        String nextYogaName = tomorrowData.yoga;
        String[] stringArray = yogaName.split(",");
        String[] strArr = dates.split(",");
        String textStr = "";
        if (stringArray.length > 1) {

            String yoghStr = requireContext().getResources().getString(R.string.yog_str1).replaceFirst("#date", AppUtils.formatTime(strArr[0].replace("\n", "")).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ") + " " + requireContext().getResources().getString(R.string.till_cap))
                    .replaceFirst("#Yoga", stringArray[0].replace("\n", "")).replaceFirst("#date", AppUtils.formatTime(strArr[1].replace("\n", "")).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ") + " " + requireContext().getResources().getString(R.string.till_cap))
                    .replaceFirst("#Yoga", stringArray[1].replace("\n", ""));
            textStr = yoghStr;

            // Mode 0 shows name, till word, then time; other modes show name, time, then till
            // word.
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
                    speakText(PanchangFragment.this, PanchangFragment.this.yogaSpeakIcon, speech, "YogaSpeakButton");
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
                openItem(PanchangFragment.this, 1, str);
            }
        });
    }

    private void startLoadTask(Place location) {
        // Cancels a still-running task before starting a new one for location. AsyncTask does not
        // call onPostExecute for a cancelled task, so the older result never reaches the cards. A
        // task that is still pending is not cancelled.
        if (this.loadTask != null && this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.loadTask.cancel(true);
        }
        this.loadTask = new PanchangLoadTask(location);
        // An empty argument array; the task ignores its arguments and reads the date from
        // astroData.
        this.loadTask.execute(new Void[0]);
    }

    // Rotates the night chogadiya meanings, skipping indexes missing from the resource array
    private String[] getNightChogadiyaMeanings(int i1) {
        String[] nightDayNames = new String[8];
        String[] night_list = requireContext().getResources().getStringArray(R.array.chogadiya_night_names_list_meaning);
        int j = 0;
        for (int i = i1; i < 7; i++) {
            // A missing index leaves that slot null.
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
        // Changes the zone name, text and offset on the given object and returns it, so every
        // holder of that Place sees the new zone. Nepal gets 5.5 when AppUtils.getYear() is 1985
        // or earlier and 5.75 after. Suriname gets -3.5 up to 1984, including 1984 when
        // AppUtils.getMonth() is 9 or less, and -3.0 after. Other countries are returned
        // unchanged, and null returns null.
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

    private void setLoadersVisibility(int fileLoaderVisibility) {
        // Shows or hides the 35 loaders listed here. rituProgress, moonSignProgress and
        // chandrabalSecondProgress are not among them, and panchangTithiProgress is hidden on its
        // own in showPanchangDetails.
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
        // count spaces; zero or less gives an empty string.
        String result = "";
        for (int i = 1; i <= count; i++) {
            result = result + " ";
        }
        return result;
    }

    // Returns the given number of spaces with a dash after the first or second one
    private static String spacesWithDash(int count) {
        // count spaces with a dash after the first space when count is even and after the second
        // when odd: 2 gives space, dash, space; 3 gives two spaces, a dash and a space; 1 gives
        // one space and no dash.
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

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity was set by onAttach, which runs before onCreateView.
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(activity);
        astroData = new DateHolder();
        rootView = inflater.inflate(R.layout.panchang_dashbord_layout, container, false);
        dayOffset = 16;
        // The host's application must be a KundalisoftwareApplication; its language field becomes
        // displayMode.
        displayMode = ((KundalisoftwareApplication) activity.getApplication()).language;
        languageFont = AppUtils.getFont(AppUtils.getLanguageCode(activity));
        // The same code names the language the panchang is computed in.
        languageCode = AppUtils.getLanguageCode(activity);

        /**
         *Date picker view view ids
         */
        View viewDatePicker = rootView.findViewById(R.id.place_time_view);
        dateLabel = viewDatePicker.findViewById(R.id.textViewPlaceName);
        // textViewPlaceDetails is bound both here and to dayLabel below. Both fields
        // refer to the same TextView, so text set through either shows in one place.
        placeDetailsText = viewDatePicker.findViewById(R.id.textViewPlaceDetails);
        todayButton = viewDatePicker.findViewById(R.id.btnCurrentDate);
        dayLabel = viewDatePicker.findViewById(R.id.textViewPlaceDetails);
        nextDayButton = viewDatePicker.findViewById(R.id.btnNextDate);
        previousDayButton = viewDatePicker.findViewById(R.id.btnPreviousDate);
        datePickerButton = viewDatePicker.findViewById(R.id.tvDatePicker);
        placeHolderLayout = viewDatePicker.findViewById(R.id.layPlaceHolder);

        /**
         *Panchang detail view ids
         */
        View viewCard = rootView.findViewById(R.id.panchang_detail_view);
        // Each section includes the same card layout, so ids repeat; every lookup goes through
        // that section's root view rather than rootView.
        panchangCard = viewCard.findViewById(R.id.cardview);
        headerTitle = viewCard.findViewById(R.id.tithi);
        tithiNameText = viewCard.findViewById(R.id.tithi_name);
        tithiNumberText = viewCard.findViewById(R.id.tithi_day);
        tithiStartText = viewCard.findViewById(R.id.tithi_start_time);
        tithiEndText = viewCard.findViewById(R.id.tithi_end_time);
        moonImage = viewCard.findViewById(R.id.tithi_image);
        headerIconTwo = viewCard.findViewById(R.id.tithi_speaker);
        panchangSpeakerContainer = viewCard.findViewById(R.id.tithi_speaker_ll);
        panchangTithiProgress = viewCard.findViewById(R.id.progressBar);
        weekdayText = viewCard.findViewById(R.id.tithi_day_name);
        dateText = viewCard.findViewById(R.id.tithi_date);
        monthText = viewCard.findViewById(R.id.tithi_paksha);
        extraText = viewCard.findViewById(R.id.tithi_paksha1);
        headerLabelSeven = viewCard.findViewById(R.id.tithi_festival);

        /*Clock view*/
        View clockView = rootView.findViewById(R.id.clock_view);
        baseView = clockView.findViewById(R.id.timeTV);
        speakButton = clockView.findViewById(R.id.speaker_iv);


        /**
         *Panchang Heading label view ids
         */
        View viewPlaceHeading = rootView.findViewById(R.id.place_heading_view);
        currentDoghatiLabel = viewPlaceHeading.findViewById(R.id.heading_tv);
        View viewPanchangHeading = rootView.findViewById(R.id.panchang_heading_view);
        todaysPanchangLabel = viewPanchangHeading.findViewById(R.id.heading_tv);
        View viewHinduMonth = rootView.findViewById(R.id.hindu_month_year_view);
        hinduMonthLabel = viewHinduMonth.findViewById(R.id.heading_tv);
        View viewAuspicious = rootView.findViewById(R.id.auspicious_inauspicious_view);
        auspiciousHeading = viewAuspicious.findViewById(R.id.heading_tv);
        View viewSunMoon = rootView.findViewById(R.id.sun_moon_calculation_heading_view);
        sunMoonLabel = viewSunMoon.findViewById(R.id.heading_tv);
        //Set heading icon
        currentMuhuratIcon = viewPlaceHeading.findViewById(R.id.heading_iv);
        clockImage = viewPanchangHeading.findViewById(R.id.heading_iv);
        hinduMonthIcon = viewHinduMonth.findViewById(R.id.heading_iv);
        auspiciousHeadingIcon = viewAuspicious.findViewById(R.id.heading_iv);
        sunMoonIcon = viewSunMoon.findViewById(R.id.heading_iv);


        /**
         * Hora View ids
         */
        // Each card's progress bar is kept under the name setLoadersVisibility shows and hides it by.
        View viewHora = rootView.findViewById(R.id.hora_view);
        horaCard = viewHora.findViewById(R.id.cardview);
        horaHeading = viewHora.findViewById(R.id.heading_tv);
        horaName = viewHora.findViewById(R.id.name_tv);
        horaTime = viewHora.findViewById(R.id.time_tv);
        horaResult = viewHora.findViewById(R.id.auspicious_tv);
        horaSpeaker = viewHora.findViewById(R.id.speaker_iv);
        horaSpeakerContainer = viewHora.findViewById(R.id.speaker_container_ll);
        horaProgress = viewHora.findViewById(R.id.progressBar);

        /**
         * Chodgaya View ids
         */
        View viewChogdiya = rootView.findViewById(R.id.chogdiya_view);
        chogdiyaCard = viewChogdiya.findViewById(R.id.cardview);
        choghadiaHeading = viewChogdiya.findViewById(R.id.heading_tv);
        chogdiyaNameView = viewChogdiya.findViewById(R.id.name_tv);
        choghadiaTime = viewChogdiya.findViewById(R.id.time_tv);
        choghadiaAuspicious = viewChogdiya.findViewById(R.id.auspicious_tv);
        choghadiaSpeaker = viewChogdiya.findViewById(R.id.speaker_iv);
        chogdiyaLayout = viewChogdiya.findViewById(R.id.speaker_container_ll);
        choghadiaProgress = viewChogdiya.findViewById(R.id.progressBar);

        /**
         * Rahu kaal Ids
         */
        View viewRahuKaal = rootView.findViewById(R.id.rahukaal_view);
        rahuKaalCard = viewRahuKaal.findViewById(R.id.cardview);
        rahuKaalHeading = viewRahuKaal.findViewById(R.id.heading_tv);
        rahuKaalName = viewRahuKaal.findViewById(R.id.name_tv);
        rahuKaalTime = viewRahuKaal.findViewById(R.id.time_tv);
        rahuKaalAuspicious = viewRahuKaal.findViewById(R.id.auspicious_tv);
        rahuKalSpeaker = viewRahuKaal.findViewById(R.id.speaker_iv);
        rahuKaalSpeakerContainer = viewRahuKaal.findViewById(R.id.speaker_container_ll);
        hora1Loader = viewRahuKaal.findViewById(R.id.progressBar);

        /**
         * Do Ghati Ids
         */
        View viewDoGhati = rootView.findViewById(R.id.do_ghati_view);
        doGhatiCard = viewDoGhati.findViewById(R.id.cardview);
        doGhatiHeading = viewDoGhati.findViewById(R.id.heading_tv);
        doGhatiName = viewDoGhati.findViewById(R.id.name_tv);
        doGhatiTime = viewDoGhati.findViewById(R.id.time_tv);
        doGhatiAuspicious = viewDoGhati.findViewById(R.id.auspicious_tv);
        doGhatiSpeaker = viewDoGhati.findViewById(R.id.speaker_iv);
        doGhatiSpeakerContainer = viewDoGhati.findViewById(R.id.speaker_container_ll);
        doGhatiProgress = viewDoGhati.findViewById(R.id.progressBar);

        /**
         * Tithi Ids
         */
        View viewTithi = rootView.findViewById(R.id.tithi_view);
        tithiCard = viewTithi.findViewById(R.id.cardview);
        tithiHeading = viewTithi.findViewById(R.id.heading_tv);
        tithiName = viewTithi.findViewById(R.id.name_tv);
        tithiTime = viewTithi.findViewById(R.id.time_tv);
        tithiNext = viewTithi.findViewById(R.id.auspicious_tv);
        tithiSpeaker = viewTithi.findViewById(R.id.speaker_iv);
        tithiSpeakerContainer = viewTithi.findViewById(R.id.speaker_container_ll);
        festivalLoader = viewTithi.findViewById(R.id.progressBar);

        /**
         * Paksh Ids
         */
        View viewPaksh = rootView.findViewById(R.id.paksh_view);
        pakshaCard = viewPaksh.findViewById(R.id.cardview);
        pakshaHeading = viewPaksh.findViewById(R.id.heading_tv);
        pakshaName = viewPaksh.findViewById(R.id.name_tv);
        pakshaTime = viewPaksh.findViewById(R.id.time_tv);
        pakshaAuspicious = viewPaksh.findViewById(R.id.auspicious_tv);
        pakshaSpeaker = viewPaksh.findViewById(R.id.speaker_iv);
        pakshaSpeakerContainer = viewPaksh.findViewById(R.id.speaker_container_ll);
        pakshaProgress = viewPaksh.findViewById(R.id.progressBar);

        /**
         * Karan Ids
         */
        View viewKaran = rootView.findViewById(R.id.karan_view);
        karanCard = viewKaran.findViewById(R.id.cardview);
        karanHeading = viewKaran.findViewById(R.id.heading_tv);
        karanName = viewKaran.findViewById(R.id.name_tv);
        karanTime = viewKaran.findViewById(R.id.time_tv);
        karanAuspicious = viewKaran.findViewById(R.id.auspicious_tv);
        karanSpeaker = viewKaran.findViewById(R.id.speaker_iv);
        karanSpeakerContainer = viewKaran.findViewById(R.id.speaker_container_ll);
        karanProgress = viewKaran.findViewById(R.id.progressBar);

        /**
         * Nakshatra Ids
         */
        View viewNakashtra = rootView.findViewById(R.id.nakshatra_view);
        nakshatraCard = viewNakashtra.findViewById(R.id.cardview);
        nakshatraHeading = viewNakashtra.findViewById(R.id.heading_tv);
        nakshatraName = viewNakashtra.findViewById(R.id.name_tv);
        nakshatraTime = viewNakashtra.findViewById(R.id.time_tv);
        nakshatraNext = viewNakashtra.findViewById(R.id.auspicious_tv);
        nakshatraSpeaker = viewNakashtra.findViewById(R.id.speaker_iv);
        nakshatraSpeakerContainer = viewNakashtra.findViewById(R.id.speaker_container_ll);
        nakshatraLoader = viewNakashtra.findViewById(R.id.progressBar);

        /**
         * Yoga Ids
         */
        View viewYoga = rootView.findViewById(R.id.yoga_view);
        yoginLayout = viewYoga.findViewById(R.id.cardview);
        yogaTitleText = viewYoga.findViewById(R.id.heading_tv);
        yogaText = viewYoga.findViewById(R.id.name_tv);
        secondYogaText = viewYoga.findViewById(R.id.time_tv);
        nextYogaText = viewYoga.findViewById(R.id.auspicious_tv);
        yogaSpeakIcon = viewYoga.findViewById(R.id.speaker_iv);
        yogaSpeakRow = viewYoga.findViewById(R.id.speaker_container_ll);
        amritLoader = viewYoga.findViewById(R.id.progressBar);

        /**
         * Vaar Ids
         */
        View viewvaar = rootView.findViewById(R.id.day_view);
        dayCard = viewvaar.findViewById(R.id.cardview);
        dayHeading = viewvaar.findViewById(R.id.heading_tv);
        dayName = viewvaar.findViewById(R.id.name_tv);
        dayTime = viewvaar.findViewById(R.id.time_tv);
        dayAuspicious = viewvaar.findViewById(R.id.auspicious_tv);
        daySpeaker = viewvaar.findViewById(R.id.speaker_iv);
        daySpeakerContainer = viewvaar.findViewById(R.id.speaker_container_ll);
        weeklyBadaProgress = viewvaar.findViewById(R.id.progressBar);

        /**
         * Shak Samvat Ids
         */
        View viewShakSamvat = rootView.findViewById(R.id.shaka_samvat_view);
        shakaSamvatCard = viewShakSamvat.findViewById(R.id.cardview);
        shakaSamvatHeading = viewShakSamvat.findViewById(R.id.heading_tv);
        shakaSamvatName = viewShakSamvat.findViewById(R.id.name_tv);
        shakaSamvatTime = viewShakSamvat.findViewById(R.id.time_tv);
        shakaSamvatAuspicious = viewShakSamvat.findViewById(R.id.auspicious_tv);
        shakaSamvatSpeaker = viewShakSamvat.findViewById(R.id.speaker_iv);
        shakaSamvatSpeakerContainer = viewShakSamvat.findViewById(R.id.speaker_container_ll);
        shakSamvatLoader = viewShakSamvat.findViewById(R.id.progressBar);

        /**
         * Day Duration Ids
         */
        View viewDayDuration = rootView.findViewById(R.id.day_duration_view);
        dayDurationCard = viewDayDuration.findViewById(R.id.cardview);
        dayDurationHeading = viewDayDuration.findViewById(R.id.heading_tv);
        dayDurationName = viewDayDuration.findViewById(R.id.name_tv);
        dayDurationTime = viewDayDuration.findViewById(R.id.time_tv);
        dayDurationAuspicious = viewDayDuration.findViewById(R.id.auspicious_tv);
        dayDurationSpeaker = viewDayDuration.findViewById(R.id.speaker_iv);
        dayDurationSpeakerContainer = viewDayDuration.findViewById(R.id.speaker_container_ll);
        dayDurationProgress = viewDayDuration.findViewById(R.id.progressBar);

        /**
         * Kali-Samvat Ids
         */
        View viewKaliSamvat = rootView.findViewById(R.id.kali_samvat_view);
        kaliSamvatCard = viewKaliSamvat.findViewById(R.id.cardview);
        kaliSamvatHeading = viewKaliSamvat.findViewById(R.id.heading_tv);
        kaliSamvatName = viewKaliSamvat.findViewById(R.id.name_tv);
        kaliSamvatTime = viewKaliSamvat.findViewById(R.id.time_tv);
        kaliSamvatAuspicious = viewKaliSamvat.findViewById(R.id.auspicious_tv);
        kaliSamvatSpeaker = viewKaliSamvat.findViewById(R.id.speaker_iv);
        kaliSamvatSpeakerContainer = viewKaliSamvat.findViewById(R.id.speaker_container_ll);
        kaliSamvatProgress = viewKaliSamvat.findViewById(R.id.progressBar);

        /**
         * Vikram Samvat Ids
         */
        View viewvikramSamvat = rootView.findViewById(R.id.vikarm_samvat_view);
        vikramSamvatCard = viewvikramSamvat.findViewById(R.id.cardview);
        vikramSamvatHeading = viewvikramSamvat.findViewById(R.id.heading_tv);
        vikramSamvatName = viewvikramSamvat.findViewById(R.id.name_tv);
        vikramSamvatTime = viewvikramSamvat.findViewById(R.id.time_tv);
        vikramSamvatAuspicious = viewvikramSamvat.findViewById(R.id.auspicious_tv);
        vikramSamvatSpeaker = viewvikramSamvat.findViewById(R.id.speaker_iv);
        vikramSamvatSpeakerContainer = viewvikramSamvat.findViewById(R.id.speaker_container_ll);
        samvatsanFalLoader = viewvikramSamvat.findViewById(R.id.progressBar);

        /**
         * Maah Amant Ids
         */
        View viewMonthAmant = rootView.findViewById(R.id.month_amanta_view);
        amantMonthCard = viewMonthAmant.findViewById(R.id.cardview);
        amantMonthHeading = viewMonthAmant.findViewById(R.id.heading_tv);
        amantMonthName = viewMonthAmant.findViewById(R.id.name_tv);
        amantMonthTime = viewMonthAmant.findViewById(R.id.time_tv);
        amantMonthAuspicious = viewMonthAmant.findViewById(R.id.auspicious_tv);
        monthAmantaSpeaker = viewMonthAmant.findViewById(R.id.speaker_iv);
        monthAmantaSpeakerContainer = viewMonthAmant.findViewById(R.id.speaker_container_ll);
        monthLoader = viewMonthAmant.findViewById(R.id.progressBar);

        /**
         * Maah Purnimant Ids
         */
        View viewMonthPurnimant = rootView.findViewById(R.id.month_purnimant_view);
        monthCard = viewMonthPurnimant.findViewById(R.id.cardview);
        monthHeading = viewMonthPurnimant.findViewById(R.id.heading_tv);
        monthName = viewMonthPurnimant.findViewById(R.id.name_tv);
        monthLabel = viewMonthPurnimant.findViewById(R.id.time_tv);
        monthAuspicious = viewMonthPurnimant.findViewById(R.id.auspicious_tv);
        monthSpeakIcon = viewMonthPurnimant.findViewById(R.id.speaker_iv);
        monthPurnimantaSpeakerContainer = viewMonthPurnimant.findViewById(R.id.speaker_container_ll);
        monthPurnimantaProgress = viewMonthPurnimant.findViewById(R.id.progressBar);


        /**
         * Abhijit Ids
         */
        View viewAbhijit = rootView.findViewById(R.id.abhijit_view);
        abhijitCard = viewAbhijit.findViewById(R.id.cardview);
        abhijitHeading = viewAbhijit.findViewById(R.id.heading_tv);
        abhijitName = viewAbhijit.findViewById(R.id.name_tv);
        abhijitEnd = viewAbhijit.findViewById(R.id.time_tv);
        abhijitAuspicious = viewAbhijit.findViewById(R.id.auspicious_tv);
        abhijitSpeakIcon = viewAbhijit.findViewById(R.id.speaker_iv);
        abhijitSpeakLayout = viewAbhijit.findViewById(R.id.speaker_container_ll);
        abhijitLoader = viewAbhijit.findViewById(R.id.progressBar);

        /**
         * Dushta Muhurat Ids
         */
        View viewdustaMuhurat = rootView.findViewById(R.id.dusta_muhurat_view);
        dushtaMuhuratCard = viewdustaMuhurat.findViewById(R.id.cardview);
        dushtaMuhuratHeading = viewdustaMuhurat.findViewById(R.id.heading_tv);
        dushtaMuhuratName = viewdustaMuhurat.findViewById(R.id.name_tv);
        dushtaMuhuratTime = viewdustaMuhurat.findViewById(R.id.time_tv);
        dushtaMuhuratAuspicious = viewdustaMuhurat.findViewById(R.id.auspicious_tv);
        dushtaMuhuratSpeaker = viewdustaMuhurat.findViewById(R.id.speaker_iv);
        dushtaMuhuratSpeakerContainer = viewdustaMuhurat.findViewById(R.id.speaker_container_ll);
        durMuhurtLoader = viewdustaMuhurat.findViewById(R.id.progressBar);

        /**
         * Kantak Ids
         */
        View viewKantak = rootView.findViewById(R.id.kantaka_view);
        kantakaCard = viewKantak.findViewById(R.id.cardview);
        kantakaHeading = viewKantak.findViewById(R.id.heading_tv);
        kantakaName = viewKantak.findViewById(R.id.name_tv);
        kantakaTime = viewKantak.findViewById(R.id.time_tv);
        kantakaAuspicious = viewKantak.findViewById(R.id.auspicious_tv);
        kantakaSpeaker = viewKantak.findViewById(R.id.speaker_iv);
        kantakaSpeakerContainer = viewKantak.findViewById(R.id.speaker_container_ll);
        muhuratBadaLoader = viewKantak.findViewById(R.id.progressBar);

        /**
         * Yam Ghanta Ids
         */
        View viewYamGhanta = rootView.findViewById(R.id.yamaghanta_view);
        yamghantaCard = viewYamGhanta.findViewById(R.id.cardview);
        yamghantaHeading = viewYamGhanta.findViewById(R.id.heading_tv);
        yamghantaName = viewYamGhanta.findViewById(R.id.name_tv);
        yamghantaEnd = viewYamGhanta.findViewById(R.id.time_tv);
        yamghantaAuspicious = viewYamGhanta.findViewById(R.id.auspicious_tv);
        yamghantaSpeakIcon = viewYamGhanta.findViewById(R.id.speaker_iv);
        yamghantaSpeakLayout = viewYamGhanta.findViewById(R.id.speaker_container_ll);
        hora2Loader = viewYamGhanta.findViewById(R.id.progressBar);

        /**
         * Kuliak Ids
         */
        View viewKuliak = rootView.findViewById(R.id.kulika_view);
        kulikaCard = viewKuliak.findViewById(R.id.cardview);
        kulikaHeading = viewKuliak.findViewById(R.id.heading_tv);
        kulikaName = viewKuliak.findViewById(R.id.name_tv);
        kulikaEnd = viewKuliak.findViewById(R.id.time_tv);
        kulikaAuspicious = viewKuliak.findViewById(R.id.auspicious_tv);
        kulikaSpeakIcon = viewKuliak.findViewById(R.id.speaker_iv);
        kulikaSpeakLayout = viewKuliak.findViewById(R.id.speaker_container_ll);
        hora3Loader = viewKuliak.findViewById(R.id.progressBar);

        /**
         * Kalvel Ids
         */
        View viewKalvel = rootView.findViewById(R.id.kalvela_view);
        kalavelaCard = viewKalvel.findViewById(R.id.cardview);
        kalavelaHeading = viewKalvel.findViewById(R.id.heading_tv);
        kalavelaName = viewKalvel.findViewById(R.id.name_tv);
        kalavelaEnd = viewKalvel.findViewById(R.id.time_tv);
        kalavelaAuspicious = viewKalvel.findViewById(R.id.auspicious_tv);
        kalavelaSpeakIcon = viewKalvel.findViewById(R.id.speaker_iv);
        kalavelaSpeakLayout = viewKalvel.findViewById(R.id.speaker_container_ll);
        hora4Loader = viewKalvel.findViewById(R.id.progressBar);

        /**
         * Yam Ganda Ids
         */
        View viewYamganda = rootView.findViewById(R.id.yamaganda_view);
        yamagandaCard = viewYamganda.findViewById(R.id.cardview);
        yamagandaHeading = viewYamganda.findViewById(R.id.heading_tv);
        yamagandaName = viewYamganda.findViewById(R.id.name_tv);
        yamagandaEnd = viewYamganda.findViewById(R.id.time_tv);
        yamagandaAuspicious = viewYamganda.findViewById(R.id.auspicious_tv);
        yamagandaSpeakIcon = viewYamganda.findViewById(R.id.speaker_iv);
        yamagandaSpeakLayout = viewYamganda.findViewById(R.id.speaker_container_ll);
        hora5Loader = viewYamganda.findViewById(R.id.progressBar);

        /**
         * Gulik Kaal Ids
         */
        View viewGulikKaal = rootView.findViewById(R.id.gulika_kaal_view);
        gulikaKaalCard = viewGulikKaal.findViewById(R.id.cardview);
        gulikaKaalHeading = viewGulikKaal.findViewById(R.id.heading_tv);
        gulikaKaalName = viewGulikKaal.findViewById(R.id.name_tv);
        gulikaKaalTime = viewGulikKaal.findViewById(R.id.time_tv);
        gulikaKaalAuspicious = viewGulikKaal.findViewById(R.id.auspicious_tv);
        gulikaKaalSpeaker = viewGulikKaal.findViewById(R.id.speaker_iv);
        gulikaKaalSpeakerContainer = viewGulikKaal.findViewById(R.id.speaker_container_ll);
        gulikaiLoader = viewGulikKaal.findViewById(R.id.progressBar);

        /**
         * Panchak Ids
         */
        View viewPanchak = rootView.findViewById(R.id.panchak_view);
        panchakCard = viewPanchak.findViewById(R.id.cardview);
        panchakHeading = viewPanchak.findViewById(R.id.heading_tv);
        panchakName = viewPanchak.findViewById(R.id.name_tv);
        panchakTime = viewPanchak.findViewById(R.id.time_tv);
        panchakAuspicious = viewPanchak.findViewById(R.id.auspicious_tv);
        panchakSpeaker = viewPanchak.findViewById(R.id.speaker_iv);
        panchakSpeakerContainer = viewPanchak.findViewById(R.id.speaker_container_ll);
        hora6Loader = viewPanchak.findViewById(R.id.progressBar);

        /**
         * Bhadra Ids
         */
        View viewBhadra = rootView.findViewById(R.id.bhadra_view);
        bhadraCard = viewBhadra.findViewById(R.id.cardview);
        bhadraHeading = viewBhadra.findViewById(R.id.heading_tv);
        bhadraName = viewBhadra.findViewById(R.id.name_tv);
        bhadraTime = viewBhadra.findViewById(R.id.time_tv);
        bhadraAuspicious = viewBhadra.findViewById(R.id.auspicious_tv);
        bhadraSpeakerIcon = viewBhadra.findViewById(R.id.speaker_iv);
        bhadraSpeakerContainer = viewBhadra.findViewById(R.id.speaker_container_ll);
        karanaLoader = viewBhadra.findViewById(R.id.progressBar);

        /**
         * Disha Shool Ids
         */
        View viewdishaShool = rootView.findViewById(R.id.disha_shool_view);
        dishaShoolCard = viewdishaShool.findViewById(R.id.cardview);
        dishaShoolHeading = viewdishaShool.findViewById(R.id.heading_tv);
        dishaShoolValue = viewdishaShool.findViewById(R.id.disha_shool_val_tv);
        dishaShoolSpeakIcon = viewdishaShool.findViewById(R.id.speaker_iv);
        dishaShoolSpeakLayout = viewdishaShool.findViewById(R.id.speaker_container_ll);
        pakshaLoader = viewdishaShool.findViewById(R.id.progressBar);

        /**
         * Lagna Ids
         */
        View viewLagna = rootView.findViewById(R.id.lagna_view);
        lagnaCard = viewLagna.findViewById(R.id.cardview);
        lagnaHeading = viewLagna.findViewById(R.id.heading_tv);
        chogadiyaNameText = viewLagna.findViewById(R.id.lagna_kundli_tv);
        chogadiyaTimeText = viewLagna.findViewById(R.id.lagna_start_time_tv);
        lagnaSpeaker = viewLagna.findViewById(R.id.speaker_iv);
        lagnaSpeakerContainer = viewLagna.findViewById(R.id.speaker_container_ll);
        progressMuhurtlaxmi = viewLagna.findViewById(R.id.progressBar);
        lagnaNatureLayout = viewLagna.findViewById(R.id.ll_current_lagna_nature);
        lagnaNatureIcon = viewLagna.findViewById(R.id.iv_nature_current);
        cardPlaceholder = viewLagna.findViewById(R.id.tv_lagna_nature_current);

        /**
         * Tara Bal Ids
         */
        View viewTarabal = rootView.findViewById(R.id.tarabal_view);
        // Both sub-layouts are made visible in this view and again in the chandra bala view.
        viewTarabal.findViewById(R.id.tarabal_layout).setVisibility(View.VISIBLE);
        viewTarabal.findViewById(R.id.chandrabal_layout).setVisibility(View.VISIBLE);
        taraBalaCard = viewTarabal.findViewById(R.id.cardview);
        taraBalaTitle = viewTarabal.findViewById(R.id.tara_bal_heading_tv);
        taraBalaValue = viewTarabal.findViewById(R.id.tara_bal_desc_tv);
        nextTaraBalaTitle = viewTarabal.findViewById(R.id.chandra_bal_heading_tv);
        nextTaraBalaValue = viewTarabal.findViewById(R.id.chandra_bal_desc_tv);
        taraBalaSpeakIcon = viewTarabal.findViewById(R.id.tara_bal_speaker_iv);
        taraBalaSpeakLayout = viewTarabal.findViewById(R.id.tara_bal_speaker_ll);
        nextTaraBalaSpeakIcon = viewTarabal.findViewById(R.id.chandra_bal_speaker_iv);
        nextTaraBalaSpeakLayout = viewTarabal.findViewById(R.id.chandra_bal_speaker_ll);
        choghadiaDayLoader = viewTarabal.findViewById(R.id.progressBar);
        choghadiaNightLoader = viewTarabal.findViewById(R.id.progressBar1);

        /**
         * Chandra Bal Ids
         */
        View viewChandrabal = rootView.findViewById(R.id.chandrabal_view);
        viewChandrabal.findViewById(R.id.tarabal_layout).setVisibility(View.VISIBLE);
        viewChandrabal.findViewById(R.id.chandrabal_layout).setVisibility(View.VISIBLE);
        // In the chandra bala view the roles swap: the chandra bala ids hold today's value and the
        // tara bala ids hold the next value.
        chandraBalaCard = viewChandrabal.findViewById(R.id.cardview);
        chandraBalaTitle = viewChandrabal.findViewById(R.id.chandra_bal_heading_tv);
        chandraBalaValue = viewChandrabal.findViewById(R.id.chandra_bal_desc_tv);
        nextChandraBalaTitle = viewChandrabal.findViewById(R.id.tara_bal_heading_tv);
        nextChandraBalaValue = viewChandrabal.findViewById(R.id.tara_bal_desc_tv);
        nextChandraBalaSpeakIcon = viewChandrabal.findViewById(R.id.tara_bal_speaker_iv);
        nextChandraBalaSpeakLayout = viewChandrabal.findViewById(R.id.tara_bal_speaker_ll);
        chandraBalaSpeakIcon = viewChandrabal.findViewById(R.id.chandra_bal_speaker_iv);
        chandraBalaSpeakLayout = viewChandrabal.findViewById(R.id.chandra_bal_speaker_ll);
        medicineGatherLoader = viewChandrabal.findViewById(R.id.progressBar);
        chandrabalSecondProgress = viewChandrabal.findViewById(R.id.progressBar1);

        /**
         * Sun Rise Ids
         */
        View viewSunRise = rootView.findViewById(R.id.sun_rise_view);
        sunRiseCard = viewSunRise.findViewById(R.id.cardview);
        sunRiseHeading = viewSunRise.findViewById(R.id.heading_tv);
        sunRiseExtraLabel = viewSunRise.findViewById(R.id.name_tv);
        sunRiseTime = viewSunRise.findViewById(R.id.time_tv);
        sunRiseNoteLabel = viewSunRise.findViewById(R.id.auspicious_tv);
        sunRiseSpeakIcon = viewSunRise.findViewById(R.id.speaker_iv);
        sunRiseSpeakerContainer = viewSunRise.findViewById(R.id.speaker_container_ll);
        shubhaMuhuratLoader = viewSunRise.findViewById(R.id.progressBar);

        /**
         * Sun Set Ids
         */
        View viewSunSet = rootView.findViewById(R.id.sun_set_view);
        sunSetCard = viewSunSet.findViewById(R.id.cardview);
        sunSetHeading = viewSunSet.findViewById(R.id.heading_tv);
        sunSetExtraLabel = viewSunSet.findViewById(R.id.name_tv);
        sunSetTime = viewSunSet.findViewById(R.id.time_tv);
        sunSetNoteLabel = viewSunSet.findViewById(R.id.auspicious_tv);
        sunSetSpeakIcon = viewSunSet.findViewById(R.id.speaker_iv);
        sunSetSpeakerContainer = viewSunSet.findViewById(R.id.speaker_container_ll);
        muhuratPanchangLoader = viewSunSet.findViewById(R.id.progressBar);

        /**
         * Moon Rise Ids
         */
        View viewMoonRise = rootView.findViewById(R.id.moon_rise_view);
        moonRiseCard = viewMoonRise.findViewById(R.id.cardview);
        moonRiseHeading = viewMoonRise.findViewById(R.id.heading_tv);
        moonRiseExtraLabel = viewMoonRise.findViewById(R.id.name_tv);
        moonRiseTime = viewMoonRise.findViewById(R.id.time_tv);
        moonRiseNoteLabel = viewMoonRise.findViewById(R.id.auspicious_tv);
        moonRiseSpeakIcon = viewMoonRise.findViewById(R.id.speaker_iv);
        moonRiseLayout = viewMoonRise.findViewById(R.id.speaker_container_ll);
        moonriseProgress = viewMoonRise.findViewById(R.id.progressBar);

        /**
         * Moon Set Ids
         */
        View viewMoonSet = rootView.findViewById(R.id.moon_set_view);
        moonSetCard = viewMoonSet.findViewById(R.id.cardview);
        moonSetTitleText = viewMoonSet.findViewById(R.id.heading_tv);
        moonSetSecondText = viewMoonSet.findViewById(R.id.name_tv);
        moonSetTimeText = viewMoonSet.findViewById(R.id.time_tv);
        moonSetThirdText = viewMoonSet.findViewById(R.id.auspicious_tv);
        moonSetSpeakIcon = viewMoonSet.findViewById(R.id.speaker_iv);
        moonSetContainer = viewMoonSet.findViewById(R.id.speaker_container_ll);
        moonriseLoader = viewMoonSet.findViewById(R.id.progressBar);

        /**
         * Ritu  Ids
         */
        View viewRitu = rootView.findViewById(R.id.ritu_view);
        rituCard = viewRitu.findViewById(R.id.cardview);
        rituHeading = viewRitu.findViewById(R.id.heading_tv);
        rituValue = viewRitu.findViewById(R.id.name_tv);
        rituNextTitle = viewRitu.findViewById(R.id.time_tv);
        rituNextValue = viewRitu.findViewById(R.id.auspicious_tv);
        rituSpeakIcon = viewRitu.findViewById(R.id.speaker_iv);
        rituSpeakLayout = viewRitu.findViewById(R.id.speaker_container_ll);
        rituProgress = viewRitu.findViewById(R.id.progressBar);

        /**
         * Moon Sign  Ids
         */
        View viewMoonSign = rootView.findViewById(R.id.moon_sign_view);
        moonSignCard = viewMoonSign.findViewById(R.id.cardview);
        moonSignHeading = viewMoonSign.findViewById(R.id.heading_tv);
        moonSignValue = viewMoonSign.findViewById(R.id.name_tv);
        moonSignNextTitle = viewMoonSign.findViewById(R.id.time_tv);
        moonSignNextValue = viewMoonSign.findViewById(R.id.auspicious_tv);
        moonSignSpeakIcon = viewMoonSign.findViewById(R.id.speaker_iv);
        moonSignSpeakLayout = viewMoonSign.findViewById(R.id.speaker_container_ll);
        moonSignProgress = viewMoonSign.findViewById(R.id.progressBar);

        horoscopeActionButton = rootView.findViewById(R.id.today_horoscope_btn);
        // The button with the share_btn id is the one bindHoroscope wires to page 2.
        viewHoroscopeButton = rootView.findViewById(R.id.share_btn);

        /*Set text color of heading*/
        horaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_hora));
        choghadiaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_choghadia));
        rahuKaalHeading.setTextColor(requireContext().getResources().getColor(R.color.color_red));
        doGhatiHeading.setTextColor(requireContext().getResources().getColor(R.color.color_do_ghati));
        tithiHeading.setTextColor(requireContext().getResources().getColor(R.color.color_tithi));
        tithiNext.setTextColor(requireContext().getResources().getColor(R.color.color_tithi));
        pakshaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_paksh));
        karanHeading.setTextColor(requireContext().getResources().getColor(R.color.color_karan));
        karanAuspicious.setTextColor(requireContext().getResources().getColor(R.color.color_karan));
        nakshatraHeading.setTextColor(requireContext().getResources().getColor(R.color.color_nakshtra));
        nakshatraNext.setTextColor(requireContext().getResources().getColor(R.color.color_nakshtra));
        yogaTitleText.setTextColor(requireContext().getResources().getColor(R.color.color_red));
        nextYogaText.setTextColor(requireContext().getResources().getColor(R.color.color_red));
        dayHeading.setTextColor(requireContext().getResources().getColor(R.color.color_day));
        shakaSamvatHeading.setTextColor(requireContext().getResources().getColor(R.color.color_shaka_samvat));
        dayDurationHeading.setTextColor(requireContext().getResources().getColor(R.color.color_day_duration));
        kaliSamvatHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kali_samvat));
        vikramSamvatHeading.setTextColor(requireContext().getResources().getColor(R.color.color_vikram_samvat));
        amantMonthHeading.setTextColor(requireContext().getResources().getColor(R.color.color_month_amantha));
        monthHeading.setTextColor(requireContext().getResources().getColor(R.color.color_month_purnimantha));
        abhijitHeading.setTextColor(requireContext().getResources().getColor(R.color.color_abhijit));
        dushtaMuhuratHeading.setTextColor(requireContext().getResources().getColor(R.color.color_dust_muhurat));
        kantakaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kantka));
        yamghantaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_yamaghanta));
        kulikaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kulika));
        kalavelaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kalavela));
        yamagandaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_yamganda));
        gulikaKaalHeading.setTextColor(requireContext().getResources().getColor(R.color.color_gulika_kaal));
        panchakHeading.setTextColor(requireContext().getResources().getColor(R.color.color_panchak));
        bhadraHeading.setTextColor(requireContext().getResources().getColor(R.color.color_bhadra));
        dishaShoolHeading.setTextColor(requireContext().getResources().getColor(R.color.color_disha_shool));
        lagnaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kantka));
        nextTaraBalaTitle.setTextColor(requireContext().getResources().getColor(R.color.color_tarabalam));
        nextChandraBalaTitle.setTextColor(requireContext().getResources().getColor(R.color.color_chandrabal));
        sunRiseHeading.setTextColor(requireContext().getResources().getColor(R.color.color_sunrise));
        sunSetHeading.setTextColor(requireContext().getResources().getColor(R.color.color_sunset));
        moonRiseHeading.setTextColor(requireContext().getResources().getColor(R.color.color_moon_rise));
        moonSetTitleText.setTextColor(requireContext().getResources().getColor(R.color.color_moon_set));
        rituHeading.setTextColor(requireContext().getResources().getColor(R.color.color_ritu));
        moonSignHeading.setTextColor(requireContext().getResources().getColor(R.color.color_moon_sign));

        /*Set Title of Heading*/
        horaHeading.setText(requireContext().getResources().getString(R.string.hora_name));
        choghadiaHeading.setText(requireContext().getResources().getString(R.string.chogadia_name));
        rahuKaalHeading.setText(requireContext().getResources().getString(R.string.rahu_kaal));
        doGhatiHeading.setText(requireContext().getResources().getString(R.string.doghati_name));
        tithiHeading.setText(requireContext().getResources().getString(R.string.tithi));
        pakshaHeading.setText(requireContext().getResources().getString(R.string.paksha));
        karanHeading.setText(requireContext().getResources().getString(R.string.karana));
        nakshatraHeading.setText(requireContext().getResources().getString(R.string.nakshatra));
        yogaTitleText.setText(requireContext().getResources().getString(R.string.yoga));
        dayHeading.setText(requireContext().getResources().getString(R.string.day));
        shakaSamvatHeading.setText(requireContext().getResources().getString(R.string.shaka_samvat));
        dayDurationHeading.setText(requireContext().getResources().getString(R.string.day_duration));
        kaliSamvatHeading.setText(requireContext().getResources().getString(R.string.kali_samvat));
        vikramSamvatHeading.setText(requireContext().getResources().getString(R.string.vikram_samvat));
        amantMonthHeading.setText(requireContext().getResources().getString(R.string.month_amanta));
        monthHeading.setText(requireContext().getResources().getString(R.string.month_purnimanta));
        abhijitHeading.setText(requireContext().getResources().getString(R.string.abhijit));
        dushtaMuhuratHeading.setText(requireContext().getResources().getString(R.string.dushta_muhurtas));
        kantakaHeading.setText(requireContext().getResources().getString(R.string.kantaka));
        yamghantaHeading.setText(requireContext().getResources().getString(R.string.yamaghanta));
        kulikaHeading.setText(requireContext().getResources().getString(R.string.kulika));
        kalavelaHeading.setText(requireContext().getResources().getString(R.string.kalavela));
        yamagandaHeading.setText(requireContext().getResources().getString(R.string.yamaganda));
        gulikaKaalHeading.setText(requireContext().getResources().getString(R.string.gulika_kaal));
        panchakHeading.setText(requireContext().getResources().getString(R.string.panchak));
        bhadraHeading.setText(requireContext().getResources().getString(R.string.bhadra));
        dishaShoolHeading.setText(requireContext().getResources().getString(R.string.disha_shoola));
        lagnaHeading.setText(requireContext().getResources().getString(R.string.current_lagna));
        sunRiseHeading.setText(requireContext().getResources().getString(R.string.sun_rises));
        sunSetHeading.setText(requireContext().getResources().getString(R.string.sun_set));
        moonRiseHeading.setText(requireContext().getResources().getString(R.string.moon_rises));
        moonSetTitleText.setText(requireContext().getResources().getString(R.string.moon_set));
        rituHeading.setText(requireContext().getResources().getString(R.string.ritu));
        moonSignHeading.setText(requireContext().getResources().getString(R.string.moon_sign));

        // Registers this fragment as the host's current fragment before the first load.
        BaseActivity3.setCurrentFragment(this);
        Calendar cal = Calendar.getInstance();
        // Date priority: the InputPanchangActivity's selectedDate, else the DetailedHoroscope's
        // horoscopeDate, else today; a saved date below overrides all of them.
        if (activity instanceof InputPanchangActivity) {
            if (((InputPanchangActivity) activity).selectedDate != null) {
                // cal is then the activity's own Calendar; only its fields are read.
                cal = ((InputPanchangActivity) activity).selectedDate;
                cal.get(Calendar.MONTH);
            }
        } else if (activity instanceof DetailedHoroscope && ((DetailedHoroscope) activity).horoscopeDate != null) {
            cal = ((DetailedHoroscope) activity).horoscopeDate;
            cal.get(Calendar.MONTH);
        }
        astroData.setDate(cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
        astroData.day = cal.get(Calendar.DAY_OF_MONTH);
        astroData.month = cal.get(Calendar.MONTH);
        astroData.year = cal.get(Calendar.YEAR);
        DateHolder dateHolder = AppUtils.getSavedDate(activity);
        // getSavedDate may return null. In that case the Calendar date stays in force and
        // datePickerButton keeps whatever text the layout gave it.
        if (dateHolder != null) {
            astroData.setDate(dateHolder.month, dateHolder.day, dateHolder.year);
            astroData.day = dateHolder.day;
            astroData.month = dateHolder.month;
            astroData.year = dateHolder.year;
            System.out.println(dateHolder.day);
            System.out.println(dateHolder.month);
            System.out.println(dateHolder.year);
            datePickerButton.setText(formatDate(astroData));
        }
        // For an InputPanchangActivity host, the place comes from its place field and is passed through
        // applyCountryTimezoneFix; the resulting birthChart must exist before applyDate below uses
        // it.
        birthChart = activity instanceof InputPanchangActivity ? applyCountryTimezoneFix(((InputPanchangActivity) activity).place) : birthChart;
        applyDate(astroData, birthChart);
        return rootView;
    }

		@Override
		public	final void	onAttach(Activity activity)	{
				// Keeps the activity and its CalendarSettings view; a host that does not implement
				// CalendarSettings fails here with a ClassCastException.
				super.onAttach(activity);
				this.activity	=	activity;
				dataHelper=(CalendarSettings)activity;
		}

		@Override
		public	final void	onCreate(Bundle	savedInstanceState)	{
	         super.onCreate(savedInstanceState);
				// Runs after onAttach, so activity is set when the shared queue is fetched.
				currentYear	= Calendar.getInstance().get(Calendar.YEAR)	;
				requestQueue=VolleySingleton.getInstance(activity).requestQueue;
		}

		final	void showDateTimeDialog(final	DateHolder date) {
				// Opens the field-by-field date and time dialog on the given holder, with this
				// fragment as the picker's change handler. Set saves the holder with
				// AppUtils.saveSelectedDate and closes without calling applyDate. Cancel resets
				// the picker and cancels; Reset only resets.
				final Dialog	dialog = new Dialog(activity);
				RelativeLayout	layout = (RelativeLayout)	activity.getLayoutInflater().inflate(R.layout.date_time_dialog,	null);
				final DateTimePicker picker =(DateTimePicker) layout.findViewById(R.id.DateTimePicker);
				picker.setDateChangedListener(this);
				picker.setDateTime(date.year, date.month, date.day,date.hour,
								date.minute, date.second);
				picker.updateDisplay();
				Button	setDateButton	= (Button)	layout.findViewById(R.id.SetDateTime);
				setDateButton.setTypeface(((BaseActivity2)activity).buttonTypeface);
				setDateButton.setOnClickListener(new View.OnClickListener()	{
							@Override
							public	final void onClick(View	v)	{
								AppUtils.saveSelectedDate(activity, date,true);
									picker.clearFocus();
									dialog.dismiss();
							}
				});
				Button	cancel=(Button)	layout.findViewById(R.id.CancelDialog);
				cancel.setTypeface(((BaseActivity2)activity).buttonTypeface);
				cancel.setOnClickListener(new View.OnClickListener()	{
							@Override
							public	final void onClick(View	v)	{
									picker.resetDateTime();
									dialog.cancel();
							}
				});
				Button	resetButton=(Button)	layout.findViewById(R.id.ResetDateTime);
				resetButton.setTypeface(((BaseActivity2)activity).buttonTypeface);
				resetButton.setOnClickListener(new View.OnClickListener()	{
							@Override
							public	final void onClick(View	v)	{
									picker.resetDateTime();
							}
				});
				// The title feature must be requested before setContentView, as Dialog requires.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(layout);
				dialog.show();
		}

		public final void applyDate(final DateHolder dateData, final Place birthData) {
				// Copies the date into astroData, labels the date button, records the day and
				// month shown, and reloads all cards through refreshPanchang2. birthData may be
				// null.
				astroData.year=dateData.year;
				astroData.month =dateData.month;
				astroData.day =dateData.day;
				astroData.setDate(dateData.month, dateData.day,
								dateData.year);
				datePickerButton.setText(formatDate(dateData));
						// Store the day and month shown in the date label
						if(datePickerButton.getText().toString().contains("-")) {
								// The formatDate label has day, month and year separated by
								// dashes.
								String[] date = datePickerButton.getText().toString().split("-");
								// A non-numeric first part throws NumberFormatException here,
								// before the refresh below runs.
								int day = Integer.parseInt(date[0].trim());
								AppUtils.saveSelectedDay(day);
								String[] monthNames = requireContext().getResources().getStringArray(R.array.month_short_name_list);
								int monthIndex = 0;
								// Matches the month part against month_short_name_list without
								// case; formatDate writes fixed English abbreviations, so only a
								// list using those names matches. With no match monthIndex stays 0
								// and January is saved; the saved month is one-based.
								for (int i = 0; i < monthNames.length; i++) {

										String method = monthNames[i];
										if (method.equalsIgnoreCase(date[1].trim())) {
												monthIndex = i;
												break;
										}

								}
								AppUtils.saveSelectedMonth(monthIndex + 1);
						}

					refreshPanchang2(birthData);

		}

	public	final void sharePanchang(String shareSubBody,Place	birthData) {
			// Builds the share text section by section and hands it to the share sheet: a fixed
			// header, the date from the date button and the place, then panchang, sun and moon,
			// Hindu month and year, auspicious and inauspicious timings, the current lagna, and
			// tara and chandra bala. Start and end pairs use lang 1 so they join with a dash. The
			// place is the region alone for manual or current-location entries, region and country
			// otherwise, and a fixed city when null.
			shareText="";
			String currentDayPanchang="\ud83d\udea9\u0936\u094d\u0930\u0940 \u0917\u0923\u0947\u0936\u093e\u092f \u0928\u092e:\ud83d\udea9 "+"\n";
			currentDayPanchang=currentDayPanchang+"\ud83d\udcdc "+requireContext().getResources().getString(R.string.daily_panchang)+" \ud83d\udcdc";
			currentDayPanchang=currentDayPanchang+"\n"+"\n";
			String data = datePickerButton.getText().toString();
			if(birthData!=null) {
					currentDayPanchang = currentDayPanchang + "\u2600 "+ data + "\n";
					if (birthData.region.equals("Manual_Lat_Long") || birthData.region.equals("Current Location"))
							currentDayPanchang =currentDayPanchang + "\u2600 " + birthData.region;
					else
							currentDayPanchang = currentDayPanchang + "\u2600 " + birthData.region + ", " + birthData.country;
			}else {
					currentDayPanchang = currentDayPanchang + "\u2600 " + data + "\n";
					currentDayPanchang = currentDayPanchang + "\u2600 " + "New Delhi, India";
			}
			currentDayPanchang=currentDayPanchang+"\n"+"\n";
			shareText=shareText+currentDayPanchang;
			String text0="\u2600 "+	requireContext().getResources().getString(R.string.panchang_for_today);
			String	textt=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.tithi);
			String	textn=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.nakshatra);
			String	textk=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.karana);
			String	textp=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.paksha);
			String	texty=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.yoga);
			String	textd=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.day);
			String	s1=	"";
			// Section titles pass empty values, so lang 0 writes the title followed by four
			// spaces.
			appendSpeechLine(text0,s1,s1,"\n", 0);
			appendSpeechLine(textt,todayData.tithi,todayData.tithiTime,"\n", 0);
			appendSpeechLine(textn,todayData.nakshatra,todayData.nakshatraTime,"\n", 0);
			appendSpeechLine(textk,todayData.karana,todayData.karanaTime,"\n", 0);
			appendSpeechLine(textp,todayData.paksha,s1,"\n", 0);
			appendSpeechLine(texty,todayData.yoga,todayData.yogaTime,"\n", 0);
			appendSpeechLine(textd,todayData.weekday,s1,"\n"+"\n", 0);


			String text1="\u2600 "+requireContext().getResources().getString(R.string.sun_and_moon_calculation);
			String	text2="\ud83d\udd05 "+requireContext().getResources().getString(R.string.sun_rises);
			String	text3="\ud83d\udd05 "+requireContext().getResources().getString(R.string.moon_rises);
			String	text4="\ud83d\udd05 "+requireContext().getResources().getString(R.string.moon_sign);
			String	text5="\ud83d\udd05 "+requireContext().getResources().getString(R.string.sun_set);
			String	text6="\ud83d\udd05 "+requireContext().getResources().getString(R.string.moon_set);
			String	text7="\ud83d\udd05 "+requireContext().getResources().getString(R.string.ritu);
			String	text8="\u2600 "+requireContext().getResources().getString(R.string.hindu_month_and_year);
			String	text9="\ud83d\udd05 "+requireContext().getResources().getString(R.string.shaka_samvat);
			String	text10="\ud83d\udd05 "+requireContext().getResources().getString(R.string.kali_samvat);
			String	text11="\ud83d\udd05 "+requireContext().getResources().getString(R.string.day_duration);
			String	text12="\ud83d\udd05 "+requireContext().getResources().getString(R.string.vikram_samvat);
			String	text13="\ud83d\udd05 "+requireContext().getResources().getString(R.string.month_amanta);
			String	text14="\ud83d\udd05 "+requireContext().getResources().getString(R.string.month_purnimanta);
			String	text15="\u2600 "+requireContext().getResources().getString(R.string.auspicious_and_inauspicious);
			String	text16="\u2600 "+requireContext().getResources().getString(R.string.auspicious_timings);
			String	text16a="\ud83d\udd05 "+requireContext().getResources().getString(R.string.abhijit);
			String	text17="\u2600 "+requireContext().getResources().getString(R.string.inauspicious_timings);
			String	text18="\ud83d\udd05 "+requireContext().getResources().getString(R.string.dushta_muhurtas);
			String	text19="\ud83d\udd05 "+requireContext().getResources().getString(R.string.kantaka);
			String	text20="\ud83d\udd05 "+requireContext().getResources().getString(R.string.yamaghanta);
			String	text21="\u2600 "+requireContext().getResources().getString(R.string.current_lagna);
			String value="";

			String	text22="\ud83d\udd05 "+requireContext().getResources().getString(R.string.kulika);
			String	text23="\ud83d\udd05 "+requireContext().getResources().getString(R.string.kalavela);
			String	text24="\ud83d\udd05 "+requireContext().getResources().getString(R.string.yamaganda);
			String	text25="\ud83d\udd05 "+requireContext().getResources().getString(R.string.gulika_kaal);
			String	text26="\ud83d\udd05 "+requireContext().getResources().getString(R.string.disha_shoola);
			String	text27="\ud83d\udd05 "+requireContext().getResources().getString(R.string.rahu_kaal);
			String	text28="\u2600 "+requireContext().getResources().getString(R.string.chandrabalam_and_tarabalam);
			String	text29="\u2600 "+requireContext().getResources().getString(R.string.tara_bala);
			String	text29a="\n\ud83d\udd05 "+todayData.taraBala;
			String	text30="\u2600 "+requireContext().getResources().getString(R.string.chandra_bala);
			String	text31="\n\ud83d\udd05 "+todayData.chandraBala;
			appendSpeechLine(text1,s1,s1,"\n", 0);
			appendSpeechLine(text2,todayData.sunRise,s1,"\n", 0);
			appendSpeechLine(text3,todayData.moonrise,s1,"\n", 0);
			appendSpeechLine(text4,todayData.moonSign,s1,"\n", 0);
			appendSpeechLine(text5,todayData.sunSet,s1,"\n", 0);
			appendSpeechLine(text6,todayData.moonset,s1,"\n", 0);
			appendSpeechLine(text7,todayData.ritu,s1,"\n"+"\n", 0);

			appendSpeechLine(text8,s1,s1,"\n", 0);
			appendSpeechLine(text9,todayData.shakaSamvat,todayData.shakaSamvatName,"\n", 0);
			appendSpeechLine(text10,todayData.kaliSamvat,s1,"\n", 0);
			appendSpeechLine(text11,todayData.dayDuration,s1,"\n", 0);
			appendSpeechLine(text12,todayData.vikramSamvat,s1,"\n", 0);
			appendSpeechLine(text13,todayData.amantMonth,s1,"\n", 0);
			appendSpeechLine(text14,todayData.purnimantMonth,s1,"\n"+"\n", 0);

			appendSpeechLine(text15,s1,s1,"\n", 0);
			appendSpeechLine(text16,s1,s1,"\n", 0);
			appendSpeechLine(text16a,todayData.abhijitStart,todayData.abhijitEnd,"\n", 1);
			appendSpeechLine(text17,s1,s1,"\n", 0);
			appendSpeechLine(text18,todayData.dustMuhuratStart,todayData.dustMuhuratEnd,"\n", 1);
			appendSpeechLine(text19,todayData.kantakaStart,todayData.kantakaEnd,"\n", 1);
			appendSpeechLine(text20,todayData.yamghantaStart,todayData.yamghantaEnd,"\n", 1);

            // Current lagna line: name and nature from the lagna card's texts, and the range
            // stored by parseChogadiya.
            appendSpeechLine(text21, chogadiyaNameText.getText().toString() + spaces(2) + cardPlaceholder.getText().toString(), lagnaStart + " - " + lagnaEnd, "\n", 0);

			appendSpeechLine(text22,todayData.kulikaStart,todayData.kulikaEnd,"\n", 1);
			appendSpeechLine(text23,todayData.kalavelaStart,todayData.kalavelaEnd,"\n", 1);
			appendSpeechLine(text24,todayData.yamagandaStart,todayData.yamagandaEnd,"\n", 1);
			appendSpeechLine(text25,todayData.gulikaStart,todayData.gulikaEnd,"\n", 1);
			appendSpeechLine(text26,todayData.dishaShool,value,"\n", 0);
			appendSpeechLine(text27,todayData.rahuKaalStart,todayData.rahuKaalEnd,"\n", 1);

			appendSpeechLine(text28,s1,s1,"\n", 0);
			// text29a and text31 already begin with a newline, so each value prints on the line
			// after its title.
			appendSpeechLine(text29,text29a,s1,"\n", 0);
			appendSpeechLine(text30,text31,s1,"\n"+"\n", 0);
			// The chooser title comes from the activity's resources, so the fragment must still be
			// attached.
			AppUtils.sharePlainText(activity, shareText, shareSubBody, activity.getResources().getString(R.string.share_panchang));
	}

	@Override
		public	final void onSpeakClick(View	view)	{
			// Resets a speaker icon, clears activeSpeakButton and stops speech if any is running.
			// Callers pass the icon that started speech, so the icon resets even when the engine
			// has already finished.
			if(view!=null)    {
					((ImageView)view).setImageResource(R.drawable.speaker);
					activeSpeakButton=null;
					if(BaseActivity3.textToSpeech!=null&&BaseActivity3.textToSpeech.isSpeaking())
					BaseActivity3.textToSpeech.stop();
			}
		}

	@Override
		public final void disableView(View view) {
				// Also removes the click listener, so enableView restores clickability but a
				// listener has to be set again.
				if(view!=null) {
				   view.setClickable(false);
						view.setEnabled(false);
					view.setOnClickListener(null);
			}
		}

	@Override
		public final void enableView(View view) {
        if(view!=null) {
        view.setClickable(true);
        view.setEnabled(true);
       }
	}

		public final void showDatePicker() {
            // Picked dates are set at midnight with the day checked by AppUtils.getValidDay
            // against that month and year, then saved and reloaded through applyDate.
            CustomDatePickerDialog.DateSetListener l=new CustomDatePickerDialog.DateSetListener(){
                @Override
                public final void onDateSet(int y, int m, int d) {
                    astroData.setDate(m,d,y);
                    astroData.year = y;
                    astroData.month = m;
                    astroData.day = AppUtils.getValidDay(d, m, y);
                    astroData.hour = 0;
                    astroData.minute = 0;
                    astroData.second = 0;
                    AppUtils.saveSelectedDate(activity,astroData,true);
                    applyDate(astroData,birthChart);
                }
            };
				CustomDatePickerDialog	d	=new CustomDatePickerDialog(activity,l, astroData.month,astroData.day,astroData.year);
						d.setCanceledOnTouchOutside(false);
				d.setIcon(requireContext().getResources().getDrawable(R.drawable.ic_today_black_icon));
				// On phones the dialog is widened to match the parent once shown; on tablets it
				// keeps its own size.
				if(!requireContext().getResources().getBoolean(R.bool.isTablet)) {
                    WindowManager.LayoutParams params=new WindowManager.LayoutParams();
                    params.copyFrom(d.getWindow().getAttributes());
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    d.show();
                    d.getWindow().setAttributes(params);
                }
				else {
                    d.show();
				}

				try {
						final int	androidVersion	=Build.VERSION.SDK_INT;
						if	(androidVersion	<	Build.VERSION_CODES.LOLLIPOP)	{
								d.getWindow().setBackgroundDrawableResource(android.R.color.white);
						}

						// The title divider is hidden by looking up its platform id by name;
						// failures are ignored.
						int	dividerID=d.getContext().getResources().getIdentifier("android:id/titleDivider",null,null);
						d.findViewById(dividerID).setVisibility(View.GONE);
				}	catch	(Exception	e){}

				Button	okButton=(Button)d.findViewById(android.R.id.button1);
				Button	cBtton=(Button)d.findViewById(android.R.id.button2);
				okButton.setText(R.string.set);
				cBtton.setText(R.string.cancel);
				// Button typeface comes from AppUtils for displayMode, not from the host activity.
				Typeface regularFont= AppUtils.getTypeface((Context) activity,displayMode,"Regular");
				okButton.setTypeface(regularFont);
				cBtton.setTypeface(regularFont);
        }

			@Override
			public final void setUserVisibleHint(boolean isVisibleToUser) {
						// When the tab becomes visible while attached, takes the saved date if one
						// exists, clears it so it applies only once, re-reads the place from
						// InputPanchangActivity and reloads. Any exception, including the cast
						// failing for another host, is swallowed and the reload skipped; the super
						// call always runs.
						try {
							BaseActivity3.setCurrentFragment(this);
							if (activity != null && isVisibleToUser) {
								DateHolder tmp = AppUtils.getSavedDate(activity);
								if (tmp != null) {
										astroData.setDate(tmp.month, tmp.day, tmp.year);
										astroData.day = tmp.day;
										astroData.month = tmp.month;
										astroData.year = tmp.year;
								}
								AppUtils.clearSavedDate(activity);
								isLoading = true;
								birthChart = applyCountryTimezoneFix(((InputPanchangActivity) activity).place);
								applyDate(astroData,birthChart);
							}
						} catch (Exception e) {
						}
					super.setUserVisibleHint(isVisibleToUser);
			}

		@Override
		public final void	onDetach()	{
				super.onDetach();
				// Cancels a running load, then drops the activity and dataHelper references;
				// onPostExecute checks activity for null as well.
				if (loadTask!=null&&loadTask.getStatus()==AsyncTask.Status.RUNNING)	{
						loadTask.cancel(true);
				}
				activity = null;
				dataHelper=null;

		}

		@Override
				public final void	onActivityResult(int requestCode,	int resultCode,	Intent data){}

	@Override
		public final void onResume() {
				// Calls AppUtils.onScreenPause with the activity before the framework's onResume.
				AppUtils.onScreenPause(activity) ;
				super.onResume();
		}
    /**
     * The tab InputPanchangActivity shows; the title is only the tab's name.
     */
    public static PanchangFragment newInstance(String title) {
        // Every call returns a fresh fragment with no arguments; its state comes from the host in
        // onAttach and onCreateView.
        return new PanchangFragment();
    }

    /**
     * Shows the panchang of the same date for a newly chosen place.
     */
    public final void updatePlace(Place place) {
        // Applies the zone adjustments to the new place, keeps it as birthChart and reloads the
        // same date through applyDate.
        birthChart = applyCountryTimezoneFix(place);
        applyDate(astroData, birthChart);
    }

    // The names the listener and runnable classes split out of this fragment call these members by.
    void speak(View view, String text, String eventName) {
        speakText(this, view, text, eventName);
    }

    void openCardDetail(int position, String eventName) {
        openItem(this, position, eventName);
    }

    static String formatTimeValue(String input) {
        // formatTimeValue is stripLeadingZero under another name.
        return stripLeadingZero(input);
    }

    void refreshData(List startTimes, List endTimes, List entries) {
        // Argument order is starts, ends, entries, as showChogdiya takes them.
        showChogdiya(this, startTimes, endTimes, entries);
    }

    void startPanchangDayByDayTryoutLoader(List startEntries, List endEntries, List muhuratEntries) {
        // Argument order is starts, ends, names, as showCurrentMuhurat takes them.
        showCurrentMuhurat(this, startEntries, endEntries, muhuratEntries);
    }
}
