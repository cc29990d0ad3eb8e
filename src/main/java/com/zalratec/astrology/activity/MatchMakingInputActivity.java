/*
 * Collects a second person's name and birth date, time and place, or takes a saved profile
 * instead, pairs that person with the current user and asks a server for their match result.
 * setListeners binds the views and seeds formPerson and birthDateTime, loadData then routes every
 * tap to onClick, and the pickers fill birthDateTime while setting the flags that the proceed
 * check tests. submitForm places the two people in the MatchDataStore singleton as boy and girl
 * profiles, saveChartsThenSubmit stores both charts locally and posts them, and onResponse,
 * telling replies apart by request code, either sends the match request or parses its reply. A
 * parsed MatchResult is left in MatchDataStore and OutputMatchingMasterActivity is started to show
 * it.
 */
package com.zalratec.astrology.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.customcontrols.MyNewCustomTimePicker;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.MatchResult;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.CustomTimePickerDialog;
import com.zalratec.astrology.util.MatchDataStore;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchMakingInputActivity extends BaseActivity implements VolleyCallback {
    /**
     * Request code handed to AppUtils.sendRequest for the chart-save call and given back to
     * onResponse, which branches on it; it has to stay different from matchRequest or a reply
     * would reach the wrong branch.
     */
    private int chartSaveRequest = 0;
    /**
     * Request code for the match call; onResponse parses replies carrying it into a MatchResult.
     */
    private int matchRequest = 1;
    /**
     * Profile of the app's current user, read in setListeners and read again through partner() on
     * each submit, so a profile switch made meanwhile is the one matched.
     */
    private UserProfile2 currentUser;
    /**
     * The other person of the match. It starts with the default place, gets the form's values on
     * each submit, or is replaced by loadedPerson when a saved profile was picked.
     */
    private UserProfile2 formPerson;
    private EditText fullNameInput;
    private TextView fullNameLabel;
    TextView dateView;
    TextView timeView;
    private TextView dateOfBirthView;
    private TextView timeOfBirthView;
    private TextView placeOfBirthView;
    private TextView placePickerView;
    private TextView enterDetailsView;
    private LinearLayout maleLayout;
    private LinearLayout femaleLayout;
    private int selectedGender;
    private Button proceedButton;
    /**
     * Birth place for formPerson: the default place until the place search returns, then that
     * result, which may be null; submitForm copies it into formPerson.location.
     */
    private Place selectedPlace;
    /**
     * dateSelected and timeSelected turn true only once a picker reports a value and are never
     * reset here, so a later proceed still passes after the first pick.
     */
    boolean dateSelected;
    boolean timeSelected;
    /**
     * Set only when the place search returns a non-null place, so the default place from
     * setListeners alone does not pass the proceed check.
     */
    private boolean placeSelected;
    private TextView toolbarTitle;
    private Toolbar toolbar;
    public RoundImage profileImage;
    ImageView printIcon;
    ImageView shareIcon;
    ImageView backIcon;
    TabLayout tabLayout;
    Button loadSavedButton;
    /**
     * Refilled with today's date each time the date picker opens, which is the date the picker
     * starts on.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * serverError and serverMessage are written by handleSaveResponse and by the chart-save branch
     * of onResponse; the save status snackbar shows serverMessage only when serverError is false
     * and the message is not empty.
     */
    private boolean serverError;
    private String serverMessage;
    /**
     * Read from the application in setListeners; sent as LanguageCode with the match request and
     * passed to handleUserChoice.
     */
    private int languageCode;

    private int moduleType;
    /**
     * Birth date and time built up by the pickers: the date picker sets year, month and day,
     * either time picker sets hour, minute and second. month keeps the picker's zero-based value,
     * so January is 0, and the request builders add 1.
     */
    BirthTime birthDateTime;


    /**
     * Only sets the layout; the views are looked up later in setListeners, so nothing here may
     * touch them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchmaking_input);
    }

    /**
     * Stores this activity in the activity field inherited from BaseActivity, which the other
     * methods use as the Context for dialogs, utilities and requests.
     */
    @Override
    protected void initViews() {
        activity = this;
    }

    /**
     * This method binds the views, applies the fonts and prepares the form state
     */
    @Override
    protected void setListeners() {
        // The cast needs the app's Application to be a KundalisoftwareApplication, or it throws
        // ClassCastException; the language value is kept for the match request.
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        toolbar = findViewById(R.id.tool_barAppModule);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        profileImage = (RoundImage) toolbar.findViewById(R.id.ri_profile_img);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        toolbarTitle.setText(getString(R.string.matching));
        printIcon = findViewById(R.id.icPrint);
        shareIcon = findViewById(R.id.icShare);
        backIcon = findViewById(R.id.ivBack);
        // Print, share and tabs are hidden on this screen; the back icon stays and closes it
        // through onClick.
        printIcon.setVisibility(View.GONE);
        shareIcon.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        TypefaceUtils.applyTextViewTypeface(activity, toolbarTitle, "fonts/Raleway-Bold.ttf");
        AppUtils.loadProfileImage(MatchMakingInputActivity.this, AppUtils.getCurrentProfile(this), profileImage);

        maleLayout = (LinearLayout) findViewById(R.id.maleLL);
        femaleLayout = (LinearLayout) findViewById(R.id.femaleLL);
        enterDetailsView = (TextView) findViewById(R.id.tv_enter_details);
        fullNameInput = (EditText) findViewById(R.id.et_full_name);
        fullNameLabel = (TextView) findViewById(R.id.tv_full_name);
        dateView = (TextView) findViewById(R.id.tv_date_picker);
        timeView = (TextView) findViewById(R.id.tv_time_picker);
        dateOfBirthView = (TextView) findViewById(R.id.tv_date_of_birth);
        timeOfBirthView = (TextView) findViewById(R.id.tv_time_of_birth);
        placeOfBirthView = (TextView) findViewById(R.id.tv_place_of_birth);
        placePickerView = (TextView) findViewById(R.id.tv_place_picker);
        proceedButton = (Button) findViewById(R.id.btn_proceed);
        loadSavedButton = (Button) findViewById(R.id.load_saved_btn);
        // setPadding takes raw pixels, so this 40 inset, also given to the date and time views
        // once filled, does not scale with screen density.
        placePickerView.setPadding(40, 0, 0, 0);
        fullNameInput.setPadding(40, 0, 0, 0);


        //show the matchmaking help overlay
        if (AppUtils.shouldShowMatchMakingHelp(this)) {
            Animation fade_in = new AlphaAnimation(0.0f, 1.0f);
            Animation growAnim = new ScaleAnimation(
                    0.1f, 1.0f, 0.1f, 1.0f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            growAnim.setDuration(500);
            fade_in.setDuration(500);
            final Dialog dialog = new Dialog(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.lay_matchmaking_help, null, false);
            // requestFeature must come before setContentView, since the platform throws if a
            // window feature is requested after content is set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            view.startAnimation(fade_in);
            view.startAnimation(growAnim);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.llhelp);
            TextView textFirstHeader = (TextView) dialog.findViewById(R.id.first_profile_txt);
            TextView textSecondHeader = (TextView) dialog.findViewById(R.id.second_profile_txt);
            TypefaceUtils.applyTextViewTypeface(this, textFirstHeader, "fonts/Raleway-Bold.ttf");
            TypefaceUtils.applyTextViewTypeface(this, textSecondHeader, "fonts/Raleway-Bold.ttf");
            // Any touch on the help layout closes the dialog; returning true consumes the event so
            // nothing under it reacts. setCancelable also lets the back key close it.
            linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.dismiss();
                    return true;
                }
            });
            // The window's current attributes are copied so that only width and height change;
            // they are applied after show() so the full-screen size is set on the window as shown.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            AppUtils.setMatchMakingHelpShown(this);
        }


        TypefaceUtils.applyTextViewTypeface(activity, enterDetailsView, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, fullNameLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, fullNameInput, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, dateView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, timeView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, dateOfBirthView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, timeOfBirthView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, placePickerView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, placeOfBirthView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, proceedButton, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, loadSavedButton, "fonts/Raleway-SemiBold.ttf");
        // The form person starts with the app's default place, so the place search opens on it,
        // and birthDateTime starts empty until the pickers fill it.
        currentUser = AppUtils.getCurrentProfile(activity);
        selectedPlace = AppUtils.getDefaultPlace(activity);
        formPerson = new UserProfile2();
        formPerson.location = selectedPlace;
        birthDateTime = new BirthTime();
    }

    /**
     * This method set the click listener
     */
    @Override
    protected void loadData() {
        // Every clickable view uses this activity as its listener, so all taps arrive in onClick
        // and are told apart by view id. The views must already be bound by setListeners, or these
        // calls throw a NullPointerException.
        profileImage.setOnClickListener(this);
        dateView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        placePickerView.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        loadSavedButton.setOnClickListener(this);
    }

    /**
     * This method performs click action of view
     */
    @Override
    public void onClick(View v) {
        // t holds the intent for the place search; the other branches build their own intents.
        Intent t = null;
        switch (v.getId()) {
            // The picker opens on today's date and cannot go past the current moment, so a birth
            // date in the future cannot be chosen.
            case R.id.tv_date_picker:
                calendar = Calendar.getInstance();
                // default the picker to today's date
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH);
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        dateSelected = true;
                        dateView.setPadding(40, 0, 0, 0);
                        // DatePicker months are zero-based, so the text shows month + 1 while
                        // birthDateTime keeps the raw value; picking March stores 2 and shows 3
                        // after formatting.
                        String date = AppUtils.formatTwoDigits(day) + "/" + AppUtils.formatTwoDigits(month + 1) + "/" + year;
                        dateView.setText(date);
                        birthDateTime.year = year;
                        birthDateTime.month = month;
                        birthDateTime.day = day;
                        dateSelected = true;
                    }
                }, selectedYear, selectedMonth, selectedDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;

            // From API 11 on, a CustomTimePickerDialog with seconds opens in place; below that,
            // MyNewCustomTimePicker is started as an activity and its result arrives in
            // onActivityResult under 1002. Both start on the current time.
            case R.id.tv_time_picker:
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int min = cal.get(Calendar.MINUTE);
                int sec = cal.get(Calendar.SECOND);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(this, new CustomTimePickerDialog.TimeSetListener() {
                        @Override
                        public void onTimeSet(int hour, int min, int sec) {
                            timeSelected = true;
                            timeView.setPadding(40, 0, 0, 0);
                            // The string is built without zero padding, so 9 h 5 min 0 s becomes
                            // 9:5:0 before formatTime turns it into display text; birthDateTime
                            // gets the plain numbers.
                            String time = hour + ":" + min + ":" + sec;
                            timeView.setText(AppUtils.formatTime(time));
                            birthDateTime.hour = hour;
                            birthDateTime.minute = min;
                            birthDateTime.second = sec;
                            timeSelected = true;
                        }
                    }, hour, min, sec);

                    // Touches outside do not dismiss the time dialog, so only its buttons end it.
                    timePickerDialog.setCanceledOnTouchOutside(false);
                    timePickerDialog.setIcon(getResources().getDrawable(R.drawable.timer_title));
                    // On phones the window is widened to the full screen width; show() runs first
                    // there so the new size is set on the window that is showing. Tablets keep the
                    // dialog's own size.
                    boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                    if (!isTablet) {
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(timePickerDialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        timePickerDialog.show();
                        timePickerDialog.getWindow().setAttributes(layoutParams);
                    }
                    timePickerDialog.show();
                    // android.R.id.button1 and button2 are the platform ids of a dialog's positive
                    // and negative buttons; they are looked up after show() so the dialog's views
                    // exist, and their labels and fonts are set further down.
                    Button positiveButton = (Button) timePickerDialog.findViewById(android.R.id.button1);
                    Button negativeButton = (Button) timePickerDialog.findViewById(android.R.id.button2);

                    // Styling below is best effort: any exception is swallowed so the picker still
                    // works with its default look.
                    try {
                        if (Build.VERSION.SDK_INT < 21) {
                            timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                        }

                        //this code removes title divider line from dialog
                        Context context = timePickerDialog.getContext();
                        // getIdentifier returns 0 when the platform has no titleDivider id,
                        // findViewById then gives null, and the null check leaves the dialog
                        // unchanged.
                        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
                        View divider = timePickerDialog.findViewById(dividerId);
                        if (divider != null) {
                            divider.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }

                    positiveButton.setText(R.string.set);
                    negativeButton.setText(R.string.cancel);
                    TypefaceUtils.applyTextViewTypeface(this, positiveButton, "fonts/Raleway-Medium.ttf");
                    TypefaceUtils.applyTextViewTypeface(this, negativeButton, "fonts/Raleway-Medium.ttf");
                } else {
                    // The fallback activity receives the current hour, minute and second as H, M
                    // and S extras and sends the picked time back with the same keys.
                    Calendar cal1 = Calendar.getInstance();
                    int hourNew = cal1.get(Calendar.HOUR_OF_DAY);
                    int minNew = cal1.get(Calendar.MINUTE);
                    int secNew = cal1.get(Calendar.SECOND);

                    Intent intent = new Intent(this, MyNewCustomTimePicker.class);
                    intent.putExtra("H", hourNew);
                    intent.putExtra("M", minNew);
                    intent.putExtra("S", secNew);
                    intent.putExtra("ModuleType",moduleType);

                    startActivityForResult(intent, 1002);
                }
                break;

            // The place search starts from formPerson.location, which is the default place from
            // setListeners until a submit copies selectedPlace in; its result arrives under
            // request code 1001.
            case R.id.tv_place_picker:
                Place enterPlace = this.formPerson.location;



                t = new Intent(activity, ActPlaceSearch.class);
                t.putExtra("ModuleType", true);
                t.putExtra("Place_ben_key", enterPlace);
                startActivityForResult(t, 1001);
                break;

            // The two gender layouts act as a pair: the tapped one gets the selected background
            // and the other the plain border.
            case R.id.maleLL:
                maleLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selected_blue));
                femaleLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_blue));
                selectedGender = AppConstants.GENDER_MALE;
                break;

            case R.id.femaleLL:
                femaleLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selected_blue));
                maleLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_blue));
                selectedGender = AppConstants.GENDER_FEMALE;
                break;
            // Checks run in order name, date and time, then place; the first one that fails shows
            // its snackbar and the rest are skipped, and submitForm runs only when all pass.
            case R.id.btn_proceed:
                boolean fgo = true;
                AppUtils.hideKeyboard(activity);

                // A name of only spaces counts as empty because of trim().
                if (fullNameInput.getText().toString().trim().isEmpty()) {
                    fgo = false;
                    showSnackbar(proceedButton, getString(R.string.please_enter_name_v));
                }

                if (fgo) {
                    fullNameInput.clearFocus();


                    if (!dateSelected || !timeSelected) {
                        fgo = false;
                        showSnackbar(proceedButton, getString(R.string.please_select_date_time));
                    } else if (!placeSelected) {
                        fgo = false;
                        showSnackbar(proceedButton, getString(R.string.please_select_birth_place));
                    }
                }

                // save both charts and request the match
                if (fgo) {
                    submitForm();
                }
                break;

            case R.id.ivBack:
                finish();
                break;

            case R.id.ri_profile_img:
                Intent myIntent = new Intent(this, ProfileDialogAct.class);
                myIntent.putExtra(AppConstants.MODULE_TYPE_KEY, AppConstants.MODULE_PROFILE_VIEW);
                startActivity(myIntent);
                break;
            // Opens the profile list in pick mode under request code 1000; the choice is read
            // through AppConstants.matchingProfileChanged in onActivityResult.
            case R.id.load_saved_btn:
                Intent view = new Intent(this, ProfileDialogAct.class);
                view.putExtra(AppConstants.MODULE_TYPE_KEY, AppConstants.MODULE_PROFILE_PICK);
                startActivityForResult(view, 1000);
                break;
        }
    }


    /**
     * This method call on result of activty
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case matches a request code set in onClick: 1001 place search, 1002 fallback time
        // picker, 1000 saved-profile pick.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Only a RESULT_OK reply is used; a cancelled search leaves the place and its text as
            // they were.
            case 1001:
                if (resultCode == RESULT_OK) {
                    AppUtils.hideKeyboard(activity);
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Place place = AppUtils.getPlaceFromExtras(bundle);
                        // selectedPlace takes the result even when it is null, while placeSelected
                        // and the text change only for a non-null place.
                        selectedPlace = place;
                        if (place != null) {
                            placeSelected = true;

                            // A null district is treated as empty so the label shows the region
                            // alone; region X with district Y shows X, Y.
                            String district = place.district == null ? "" : place.district;



                            if (district.length() > 0) {
                                placePickerView.setText(place.region + ", " + district);
                            } else {
                                placePickerView.setText(place.region);
                            }
                        }
                    }
                }
                break;

            case 1002:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    BirthTime barthTime = new BirthTime();
                    // getInt returns 0 for a missing key, so an absent value becomes zero rather
                    // than an error.
                    barthTime.hour = bundle.getInt("H");
                    barthTime.minute = bundle.getInt("M");
                    barthTime.second = bundle.getInt("S");
                    timeSelected = true;

                    timeView.setPadding(40, 0, 0, 0);
                    String time = barthTime.hour + ":" + barthTime.minute + ":" + barthTime.second;
                    timeView.setText(AppUtils.formatTime(time));

                    // Only the time parts of birthDateTime are replaced, so a date already picked
                    // stays.
                    birthDateTime.hour = barthTime.hour;
                    birthDateTime.minute = barthTime.minute;
                    birthDateTime.second = barthTime.second;
                    timeSelected = true;

                }
                break;

            // The result code is not checked here; AppConstants.matchingProfileChanged, raised by
            // the saved-charts list, decides whether a profile was picked. A picked profile is
            // submitted at once, skipping the form checks.
            case 1000:


                if (AppConstants.matchingProfileChanged) {
                    AppUtils.hideKeyboard(activity);
                    // matchingProfileChanged is still true here, so submitForm takes loadedPerson
                    // as the form person and then clears the flag.
                    loadedPerson = AppUtils.getSelectedProfile(this);

                    if (loadedPerson != null) {
                        submitForm();
                    } else {
                        showSnackbar(proceedButton, getString(R.string.server_error_msg));
                    }
                }
                break;
        }
    }

    /**
     * Saved profile read after a pick under request code 1000; submitForm copies it into
     * formPerson while matchingProfileChanged is set.
     */
    public UserProfile2 loadedPerson = null;


    /**
     * Reads a MatchResult from a tagged text reply by string search, not by an XML parser: for
     * each tag it takes the text between the first opening tag and the first closing tag. A null
     * or empty reply gives null, and so does any exception, such as a missing closing tag (indexOf
     * gives -1 and substring throws) or a score that is not a number, so the caller only has to
     * test for null.
     */
    private static MatchResult parseMatchResult(String result) {
        MatchResult mr = new MatchResult();
        try {
            String openTag = "<Varna>";
            String closeTag = "</Varna>";
            if (!TextUtils.isEmpty(result)) {
                // Trace: for a reply starting <Varna>1.0</Varna>, the open tag sits at 0, the
                // value starts at 0 + 7 = 7, the close tag at 10, and substring(7, 10) gives 1.0.
                // The search for <Varna> does not hit <Varna-Prediction>, since the character
                // after Varna differs.
                mr.varna = Double.valueOf(result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag)));

                openTag = "<Vasya>";
                closeTag = "</Vasya>";
                mr.vasya = Double.valueOf(result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag)));

                openTag = "<Tara>";
                closeTag = "</Tara>";
                mr.tara = Double.valueOf(result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag)));

                openTag = "<Yoni>";
                closeTag = "</Yoni>";
                mr.yoni = Double.valueOf(result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag)));

                openTag = "<Maitri>";
                closeTag = "</Maitri>";
                mr.maitri = Double.valueOf(result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag)));

                openTag = "<Bhakoot>";
                closeTag = "</Bhakoot>";
                mr.bhakoot = Double.valueOf(result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag)));

                openTag = "<Nadi>";
                closeTag = "</Nadi>";
                mr.nadi = Double.valueOf(result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag)));

                openTag = "<Gana>";
                closeTag = "</Gana>";
                mr.gana = Double.valueOf(result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag)));

                openTag = "<Conclusion>";
                closeTag = "</Conclusion>";
                // From here on the values are kept as text; only the eight scores above are parsed
                // to Double.
                mr.conclusion = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<BoyRasiNumber>";
                closeTag = "</BoyRasiNumber>";
                mr.boyRasiNumber = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<GirlRasiNumber>";
                closeTag = "</GirlRasiNumber>";
                mr.girlRasiNumber = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<Varna-Prediction>";
                closeTag = "</Varna-Prediction>";
                mr.varnaPrediction = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<Vasya-Prediction>";
                closeTag = "</Vasya-Prediction>";
                mr.vasyaPrediction = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<Tara-Prediction>";
                closeTag = "</Tara-Prediction>";
                mr.taraPrediction = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<Yoni-Prediction>";
                closeTag = "</Yoni-Prediction>";
                mr.yoniPrediction = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<Maitri-Prediction>";
                closeTag = "</Maitri-Prediction>";
                mr.maitriPrediction = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<Bhakoot-Prediction>";
                closeTag = "</Bhakoot-Prediction>";
                mr.bhakootPrediction = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<Nadi-Prediction>";
                closeTag = "</Nadi-Prediction>";
                mr.nadiPrediction = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<Gana-Prediction>";
                closeTag = "</Gana-Prediction>";
                mr.ganaPrediction = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<MoonDegreeOfBoy>";
                closeTag = "</MoonDegreeOfBoy>";
                mr.moonDegreeOfBoy = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<MoonDegreeOfGirl>";
                closeTag = "</MoonDegreeOfGirl>";
                mr.moonDegreeOfGirl = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<BoyMangalDosha>";
                closeTag = "</BoyMangalDosha>";
                mr.boyMangalDosha = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));

                openTag = "<GirlMangalDosha>";
                closeTag = "</GirlMangalDosha>";
                mr.girlMangalDosha = result.substring(result.indexOf(openTag) + openTag.length(), result.indexOf(closeTag));
            } else {
                // An empty reply yields null, which onResponse reports with the matching_result
                // message.
                mr = null;
            }
        } catch (Exception e) {
            mr = null;
        }

        return mr;
    }



    /**
     * Saves the chart through ChartDataProvider and returns its result, which callers store as the
     * profile's timestamp; any exception yields -1. handleSaveResponse calls it again after the
     * server id is put in remark.
     */
    private long savePerson(UserProfile2 p) {
        long res = -1;
        try {
            ChartDataProvider chartDataProvider = new ChartDataProvider();
            res = chartDataProvider.saveChart(getApplicationContext(), p);
        } catch (Exception e) {
            res = -1;
        }
        return res;
    }


    /**
     * Precondition: both profiles are non-null and have a location. The progress dialog opens
     * first and stays up until onResponse or onError hides it, or until the offline check below
     * stops the flow.
     */
    private void saveChartsThenSubmit(UserProfile2 p1, UserProfile2 p2) {
        showProgressDialog();
        // Fills degree and minute fields from decimal text where missing, since
        // buildSaveChartParams and buildMatchParams trim those fields and would throw on null.
        completeDegrees(p1.location);
        completeDegrees(p2.location);

        // Both charts are saved locally before the network check, so they are kept even when the
        // device is offline and no request is sent.
        long timeP1 = savePerson(p1);
        long timeP2 = savePerson(p2);

        p1.timestamp = timeP1;
        p2.timestamp = timeP2;

        if (!AppUtils.isNetworkAvailable((Context) activity)) {
            hideProgressDialog();
            showSnackbar(proceedButton, getString(R.string.internet_is_not_working));
            return;
        }

        // The reply comes back to onResponse with chartSaveRequest, and only that branch goes on
        // to the match request.
        String requestURL = AppConstants.SAVE_CHART_URL;
        AppUtils.sendRequest(MatchMakingInputActivity.this, requestURL, buildSaveChartParams(p1, p2), chartSaveRequest);
    }

    /**
     * Gives a place from the place search, which has its coordinates as decimal text only, the
     * degrees, minutes, N/S and E/W that the chart and match requests send.
     */
    private static void completeDegrees(Place place) {
        // Runs only when the degree fields are empty and decimal text is present; longitudeText
        // must then be set too, and both must parse, or parseDouble throws. Degrees and minutes
        // are truncated, and any remaining seconds are dropped.
        if (place.latDeg == null && place.latitudeText != null) {
            double latitude = Double.parseDouble(place.latitudeText);
            double longitude = Double.parseDouble(place.longitudeText);
            place.latDeg = String.valueOf((int) Math.abs(latitude));
            // Example: latitude -33.8688 gives 33 degrees, 0.8688 * 60 = 52.128 truncated to 52
            // minutes, and S because the value is negative.
            place.latMin = String.valueOf((int) ((Math.abs(latitude) % 1) * 60));
            place.latNS = latitude < 0 ? "S" : "N";
            place.longDeg = String.valueOf((int) Math.abs(longitude));
            place.longMin = String.valueOf((int) ((Math.abs(longitude) % 1) * 60));
            place.longEW = longitude < 0 ? "W" : "E";
        }
    }

    /**
     * Applies one profile's save reply and returns false only for codes 3 or 4 when save errors
     * are not tolerated; codes 2 or 5, any other code and any exception while reading the reply
     * all return true. It writes the shared serverError and serverMessage, so after two calls they
     * hold the second call's outcome.
     */
    private boolean handleSaveResponse(JSONObject responseJSONObject, UserProfile2 p) {
        boolean result_status = true;
        String server_msg = "";
        try {
            String ResultCode = responseJSONObject.getString("ResultCode");
            // Codes 2 and 5 carry OnlineChartId: it is kept in remark and the chart saved again
            // locally, so later save requests send it as the chart id.
            if (ResultCode.equals("2") || ResultCode.equals("5")) {
                String newRemark = responseJSONObject.getString("OnlineChartId");
                p.remark = newRemark;
                savePerson(p);
                server_msg = this.getResources().getString(R.string.chart_saved_on_server);
                serverError = false;
            } else {
                // A refused save with errors not tolerated clears the message and sets
                // serverError, which keeps the status snackbar from showing and makes onResponse
                // show the error dialog.
                if ((ResultCode.equals("3") || ResultCode.equals("4"))
                        && !AppUtils.isSaveErrorTolerated(getApplicationContext())) {
                    serverMessage = "";
                    serverError = true;
                    result_status = false;
                    return result_status;
                }
                server_msg = this.getResources().getString(R.string.chart_not_saved_on_server);
                serverError = false;
            }
            serverMessage = server_msg;
        } catch (Exception e) {
            // A reply without ResultCode or OnlineChartId ends here with true returned and the
            // exception's message shown as status.
            serverError = false;
            if (e.getMessage() != null) {
                serverMessage = e.getMessage();
            }
        }
        return result_status;
    }

    /**
     * Builds the form fields for the chart-save request: account credentials and API key, then one
     * block per profile with suffix boy for p1 and girl for p2. Every string field read here must
     * be non-null, since trim() on null throws.
     */
    private Map<String, String> buildSaveChartParams(UserProfile2 p1, UserProfile2 p2) {
        Map<String, String> params = new HashMap<>();
        String userId = AppUtils.getUserId((Context) activity);
        String userName = AppUtils.extractUserName(userId);
        String password = AppUtils.getPassword((Context) activity);
        String extractedPwd = password;
        params.put("us", userName);
        params.put("pw", extractedPwd);
        params.put("isapi", "1");
        params.put("osname", "Android");
        String key = AppUtils.getApiKey((Context) activity);
        params.put("key", key);

        params.put("nameboy", p1.name.trim());
        params.put("sexboy", p1.gender.trim());
        params.put("dayboy", String.valueOf(p1.birthTime.day).trim());
        // birthTime.month is zero-based, so month 0 is sent as 1.
        params.put("monthboy", String.valueOf(p1.birthTime.month + 1).trim());
        params.put("yearboy", String.valueOf(p1.birthTime.year).trim());
        params.put("hrsboy", String.valueOf(p1.birthTime.hour).trim());
        params.put("minboy", String.valueOf(p1.birthTime.minute).trim());
        params.put("secboy", String.valueOf(p1.birthTime.second).trim());
        params.put("placeboy", p1.location.placeName.trim());
        params.put("longdegboy", p1.location.longDeg.trim());
        params.put("longminboy", p1.location.longMin.trim());
        params.put("longewboy", p1.location.longEW.trim());
        params.put("latdegboy", p1.location.latDeg.trim());
        params.put("latminboy", p1.location.latMin.trim());
        params.put("latnsboy", p1.location.latNS.trim());
        params.put("ayanamsaboy", String.valueOf(p1.aspectMode).trim());
        params.put("timezoneboy", String.valueOf(p1.location.timeZone).trim());
        params.put("dstboy", String.valueOf(p1.houseSystem).trim());
        // A remark of -1 is sent as an empty chartid; any other remark, such as an OnlineChartId
        // stored by handleSaveResponse, is sent as it stands.
        params.put("chartidboy", p1.remark.trim().equals("-1") ? "" : p1.remark.trim());
        params.put("kphnboy", String.valueOf(p1.dashaMode));

        params.put("namegirl", p2.name.trim());
        params.put("sexgirl", p2.gender.trim());
        params.put("daygirl", String.valueOf(p2.birthTime.day).trim());
        params.put("monthgirl", String.valueOf(p2.birthTime.month + 1).trim());
        params.put("yeargirl", String.valueOf(p2.birthTime.year).trim());
        params.put("hrsgirl", String.valueOf(p2.birthTime.hour).trim());
        params.put("mingirl", String.valueOf(p2.birthTime.minute).trim());
        params.put("secgirl", String.valueOf(p2.birthTime.second).trim());
        params.put("placegirl", p2.location.placeName.trim());
        params.put("longdeggirl", p2.location.longDeg.trim());
        params.put("longmingirl", p2.location.longMin.trim());
        params.put("longewgirl", p2.location.longEW.trim());
        params.put("latdeggirl", p2.location.latDeg.trim());
        params.put("latmingirl", p2.location.latMin.trim());
        params.put("latnsgirl", p2.location.latNS.trim());
        params.put("ayanamsagirl", String.valueOf(p2.aspectMode).trim());
        params.put("timezonegirl", String.valueOf(p2.location.timeZone).trim());
        params.put("dstgirl", String.valueOf(p2.houseSystem).trim());
        params.put("chartidgirl", p2.remark.trim().equals("-1") ? "" : p2.remark.trim());
        params.put("kphngirl", String.valueOf(p2.dashaMode));

        return params;
    }
    /**
     * Checks the network once more before the match call; offline, it hides the progress dialog
     * left open by saveChartsThenSubmit and stops with a snackbar.
     */
    private void submitMatchRequest(UserProfile2 p1, UserProfile2 p2) {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            sendMatchRequest(p1, p2);
        } else {
            hideProgressDialog();
            showSnackbar(proceedButton, this.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Send request to get the match making data from the server
     */
    private void sendMatchRequest(UserProfile2 p1, UserProfile2 p2) {

        // Both profiles are stored before the request goes out, so they are stored whether or not
        // the match call succeeds.
        AppUtils.storeProfile((Context) activity, p1);
        AppUtils.storeProfile((Context) activity, p2);
        String requestURL = AppConstants.MATCH_MAKING_URL;
        AppUtils.sendRequest(MatchMakingInputActivity.this, requestURL, buildMatchParams(p1, p2), matchRequest);
    }

    /**
     * Builds the match request with keys numbered 1 for p1, the boy profile, and 2 for p2, the
     * girl profile. It sends no credentials or gender, but it does send LanguageCode and seconds
     * of latitude and longitude.
     */
    private Map<String, String> buildMatchParams(UserProfile2 p1, UserProfile2 p2) {

        int LanguageCode = languageCode;

        Map<String, String> params = new HashMap<>();
        params.put("name1", p1.name.trim());
        params.put("day1", String.valueOf(p1.birthTime.day).trim());
        params.put("month1", String.valueOf(p1.birthTime.month + 1).trim());
        params.put("year1", String.valueOf(p1.birthTime.year).trim());
        params.put("hrs1", String.valueOf(p1.birthTime.hour).trim());
        params.put("min1", String.valueOf(p1.birthTime.minute).trim());
        params.put("sec1", String.valueOf(p1.birthTime.second).trim());
        params.put("dst1", String.valueOf(p1.houseSystem));
        params.put("place1", p1.location.placeName.trim());
        params.put("LongDeg1", p1.location.longDeg.trim());
        params.put("LongMin1", p1.location.longMin.trim());
        // Seconds come from minuteText for longitude and hourText for latitude, with 0 sent when
        // the field is null.
        params.put("LongSec1", p1.location.minuteText != null ? p1.location.minuteText.trim() : "0");
        params.put("LongEW1", p1.location.longEW.trim());
        params.put("LatDeg1", p1.location.latDeg.trim());
        params.put("LatMin1", p1.location.latMin.trim());
        params.put("LatSec1", p1.location.hourText != null ? p1.location.hourText.trim() : "0");
        params.put("LatNS1", p1.location.latNS.trim());
        params.put("timeZone1", String.valueOf(p1.location.timeZone).trim());

        params.put("name2", p2.name.trim());
        params.put("day2", String.valueOf(p2.birthTime.day).trim());
        params.put("month2", String.valueOf(p2.birthTime.month + 1).trim());
        params.put("year2", String.valueOf(p2.birthTime.year).trim());
        params.put("hrs2", String.valueOf(p2.birthTime.hour).trim());
        params.put("min2", String.valueOf(p2.birthTime.minute).trim());
        params.put("sec2", String.valueOf(p2.birthTime.second).trim());
        params.put("dst2", String.valueOf(p2.houseSystem));
        params.put("place2", p2.location.placeName.trim());
        params.put("LongDeg2", p2.location.longDeg.trim());
        params.put("LongMin2", p2.location.longMin.trim());
        params.put("LongSec2", p2.location.minuteText != null ? p2.location.minuteText.trim() : "0");
        params.put("LongEW2", p2.location.longEW.trim());
        params.put("LatDeg2", p2.location.latDeg.trim());
        params.put("LatMin2", p2.location.latMin.trim());
        params.put("LatSec2", p2.location.hourText != null ? p2.location.hourText.trim() : "0");
        params.put("LatNS2", p2.location.latNS.trim());
        params.put("timeZone2", String.valueOf(p2.location.timeZone).trim());
        params.put("LanguageCode", String.valueOf(LanguageCode));

        return params;

    }

    /** The person matched with the form's: the user; null while the screen asks for that person too. */
    protected UserProfile2 partner(UserProfile2 person) {
        // Returns the current profile from AppUtils for any argument; a null return makes
        // submitForm stop without a request.
        return AppUtils.getCurrentProfile(activity);
    }

    /**
     * Builds the second profile from the form or from a loaded profile, pairs it with
     * the current user and saves both charts before requesting the match
     */
    private void submitForm() {

        // A picked saved profile wins over the form: formPerson becomes loadedPerson and the flag
        // is cleared, so the next proceed reads the form again.
        if (AppConstants.matchingProfileChanged) {
            if (formPerson == null) {
                formPerson = new UserProfile2();
            }
            formPerson = loadedPerson;
            AppConstants.matchingProfileChanged = false;
        } else {
            // Otherwise the form values go in; birthTime is the same birthDateTime object, not a
            // copy, so picks made later change it too.
            formPerson.name = fullNameInput.getText().toString().trim();
            formPerson.location = selectedPlace;
            formPerson.birthTime = birthDateTime;
        }




        // The partner is looked up again on each submit; without one nothing is saved or sent, and
        // the progress dialog has not yet opened.
        this.currentUser = partner(formPerson);
        if (this.currentUser == null) {
            return;
        }


        // The user's gender decides the roles, ignoring case: Male or M puts the user as boy and
        // the other person as girl, Female or F the reverse. An empty gender on the other person
        // is set to the opposite one. For any other or null user gender the store keeps the
        // profiles it already held, and those are what is saved and matched.
        if (this.currentUser != null && this.currentUser.gender != null) {
            if(this.currentUser.gender.equalsIgnoreCase("Male") || this.currentUser.gender.equalsIgnoreCase("M") ) {

                if(formPerson.gender == null || formPerson.gender.length() <= 0) {
                    formPerson.gender = "F";
                }

                MatchDataStore.getInstance().boyProfile = this.currentUser;
                MatchDataStore.getInstance().girlProfile = formPerson;

            }else if(this.currentUser.gender.equalsIgnoreCase("Female") || this.currentUser.gender.equalsIgnoreCase("F") ) {

                if(formPerson.gender == null || formPerson.gender.length() <= 0) {
                    formPerson.gender = "M";
                }

                MatchDataStore.getInstance().boyProfile = formPerson;
                MatchDataStore.getInstance().girlProfile = this.currentUser;
            }
        }

        // The boy profile goes first, matching the boy and 1 keys of both requests.
        saveChartsThenSubmit(MatchDataStore.getInstance().boyProfile, MatchDataStore.getInstance().girlProfile);
    }

    /**
     * This method get response from server
     */
    @Override
    public void onResponse(String response, int requestCode) {
        Log.e("onResponse", response);
        // Match reply: the progress dialog closes, a parsed result is put in MatchDataStore for
        // OutputMatchingMasterActivity, and a null parse shows the matching_result message.
        if (requestCode == matchRequest) {
            hideProgressDialog();
            MatchResult result = parseMatchResult(response);
            try {

                if (result != null) {
                    MatchDataStore.getInstance().matchResult = result;
                    Intent t = new Intent(MatchMakingInputActivity.this, OutputMatchingMasterActivity.class);
                    startActivity(t);
                } else {
                    showSnackbar(proceedButton, getResources().getString(R.string.matching_result));
                }
            } catch (Exception e) {
                showSnackbar(proceedButton, getResources().getString(R.string.matching_result));
            }
        }else if (requestCode == chartSaveRequest) {
            // Chart-save reply: a JSON array whose first object holds Result and whose second and
            // third hold the replies for the boy and girl profiles, in that order.
            String server_msg = "";
            try {
                if(!TextUtils.isEmpty(response)) {
                    UserProfile2 p1 = MatchDataStore.getInstance().boyProfile;
                    UserProfile2 p2 = MatchDataStore.getInstance().girlProfile;
                    JSONArray jSONArray = new JSONArray(response);
                    JSONObject errorObjectJSONObject = jSONArray.getJSONObject(0);
                    JSONObject responseObjectJSONObjectP1 = jSONArray.getJSONObject(1);
                    JSONObject responseObjectJSONObjectP2 = jSONArray.getJSONObject(2);
                    if (errorObjectJSONObject != null) {
                        String result = errorObjectJSONObject.getString("Result");
                        // Result 1 means each profile's reply is applied; only when both return
                        // true does the match request go out, and otherwise the progress closes
                        // and error dialog 6 appears.
                        if (result.equals("1")) {
                            boolean statP1 = handleSaveResponse(responseObjectJSONObjectP1, p1);
                            boolean statP2 = handleSaveResponse(responseObjectJSONObjectP2, p2);
                            if (statP1 && statP2) {
                                submitMatchRequest(MatchDataStore.getInstance().boyProfile, MatchDataStore.getInstance().girlProfile);
                            } else {
                                hideProgressDialog();
                                AppUtils.showErrorDialog(activity, 6);
                            }
                        } else {
                            // Any other Result, like an empty reply below, still sends the match
                            // request, with the not-saved status.
                            serverError = false;
                            submitMatchRequest(MatchDataStore.getInstance().boyProfile, MatchDataStore.getInstance().girlProfile);
                            server_msg = this.getResources().getString(R.string.chart_not_saved_on_server);
                            serverMessage = server_msg;
                        }
                    }
                } else {
                    serverError = false;
                    submitMatchRequest(MatchDataStore.getInstance().boyProfile, MatchDataStore.getInstance().girlProfile);
                    server_msg = this.getResources().getString(R.string.chart_not_saved_on_server);
                    serverMessage = server_msg;
                }
            } catch (Exception e) {
                // A parse failure here hides the progress and records the message. No match
                // request is sent from this path.
                hideProgressDialog();
                serverError = false;
                if (e.getMessage() != null) {
                    serverMessage = e.getMessage();
                }
            }

            // Show Snackbar with the chart save status
            if (!serverError) {
                // The status snackbar shows after every chart-save reply unless a refused save set
                // serverError.
                if (!TextUtils.isEmpty(serverMessage)) {
                    showSnackbar(proceedButton, serverMessage);
                }
            }

        }

    }

    /**
     * This method is called when the request fails
     */
    @Override
    public void onError(VolleyError error) {
        // Handles failures of both request kinds: the error text shows in a snackbar and the
        // progress dialog closes, with no retry.
        showSnackbar(proceedButton, error.toString());
        hideProgressDialog();
    }

    /**
     * This method call when user make any choice from the dialog
     *
     * @param isYes true/false
     * @param key   String
     */
    public void onUserChoice(boolean isYes, String key) {
        // Yes passes request code 1006 and this screen's tag to AppUtils.handleUserChoice; no
        // sends the match request straight away with the stored boy and girl profiles.
        if (isYes) {
            AppUtils.handleUserChoice(this, languageCode, 1006, key, "home_match_making_input_screen");
        } else {
            submitMatchRequest(MatchDataStore.getInstance().boyProfile, MatchDataStore.getInstance().girlProfile);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the toolbar image on every return, so a profile change made in ProfileDialogAct
        // shows here.
        AppUtils.loadProfileImage(MatchMakingInputActivity.this, AppUtils.getCurrentProfile(this), profileImage);

        // Raises AppConstants.refreshPending on resume only while refreshOnResumeEnabled is set.
        if (AppConstants.refreshOnResumeEnabled) {
            AppConstants.refreshPending = true;
        }





    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // Home closes the screen; super still runs for every item, and its return value is what
        // this method returns.
        if (id == android.R.id.home) {
            finish();
        }
        // Some item from action bar is selected, so performing
        // the default case
        result = super.onOptionsItemSelected(item);
        return result;
    }
}
