/*
 * Collects a date and time of birth on one screen, either from pickers (a date dialog, plus a time
 * dialog or a separate picker activity on older platform versions) or from text typed into two
 * fields, and gathers them in the shared BirthTime held in dateTimeInfo. Picker callbacks write
 * dateTimeInfo directly and remember the text they displayed in pickedDate and pickedTime. The
 * next button compares the fields with that text to decide whether to reuse the picked values or
 * to validate and parse the typed text. On success the BirthTime is stored in the saved user
 * profile and the place-of-birth screen is started.
 */
package com.zalratec.astrology.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalratec.astrology.R;
import com.zalratec.astrology.customcontrols.MyNewCustomTimePicker;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.CustomTimePickerDialog;
import com.zalratec.astrology.util.TypefaceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own click listener: loadData registers it on five views, and onClick
 * dispatches on the view id.
 */
public class DateTimeOfBirthActivity extends BaseActivity {

    /**
     * Both fields stay editable, so their text can differ from what a picker last wrote; onClick
     * checks for this.
     */
    EditText dateField, timeField;
    private Calendar calendar;
    /**
     * Used only to open the date dialog on today's date; month is zero-based as in Calendar.
     */
    private int year, month, day;
    private TextView description, birthDateText;
    private Button nextButton;
    private DatePickerDialog datePickerDialog;
    /**
     * Compiled again on every next-button press that reaches the time check.
     */
    private Pattern timePattern;
    private Matcher timeMatcher;
    /**
     * The single BirthTime that the date callback, both time paths and the typed-text path write
     * into, and that saveDateTimeOfBirth stores. Month is kept zero-based: picker months are
     * stored as given and typed months have one subtracted.
     */
    BirthTime dateTimeInfo;
    ImageView datePickerImage, timePickerImage;
    private Toolbar toolbar;
    private ImageView backImage;
    private TextView dateOfBirthText, timeOfBirthText;
    private LinearLayout skipLayout;
    /**
     * Set to true only inside the picker result handlers; onClick combines them with pickedDate
     * and pickedTime.
     */
    boolean dateSet;
    boolean timeSet;
    /**
     * Exact field text written by the pickers; if the user edits a field afterwards, the strings
     * differ and the typed text is parsed instead.
     */
    private String pickedDate, pickedTime;

    /**
     * Checks whether the given text is a valid date in the "dd/mm/yyyy" format.
     */

    private static boolean isValidDateFormat(String dateToValidate) {
        // Non-lenient parsing rejects impossible values such as "31/02/1990" or a month of 13,
        // which lenient parsing would roll into a later date.
        String dateFromat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFromat);
        sdf.setLenient(false);
        try {
            sdf.parse(dateToValidate);
            System.out.println(dateToValidate + " is valid date format");
            return true;
        } catch (ParseException e) {
            System.out.println(dateToValidate + " is Invalid Date format");
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_time_of_birth);
    }


    /**
     * Saves the date and time of birth in the user profile.
     */
    private void saveDateTimeOfBirth() {
        // If no profile is stored, nothing is saved, but both callers still start the next screen.
        UserProfile2 userProfile = AppUtils.getUserProfile2(this);
        if (userProfile != null) {
            // The profile takes the activity's dateTimeInfo object itself as its birth time.
            userProfile.birthTime = dateTimeInfo;
            // The flag is written before the profile itself is saved.
            AppUtils.saveBoolean(DateTimeOfBirthActivity.this, "isDateTimeSet",
                    true);
            AppUtils.saveUserProfile2(DateTimeOfBirthActivity.this, userProfile);
        }
    }

    @Override
    protected final void setListeners() {
        timePickerImage = (ImageView) findViewById(R.id.tv_time_picker_img);
        datePickerImage = (ImageView) findViewById(R.id.tv_date_picker_img);
        nextButton = (Button) findViewById(R.id.btn_next_date_of_birth);
        dateField = (EditText) findViewById(R.id.tv_date_picker);
        timeField = (EditText) findViewById(R.id.tv_time_picker);
        birthDateText = (TextView) findViewById(R.id.tv_birth_date);
        description = (TextView) findViewById(R.id.tv_desc);
        dateOfBirthText = (TextView) findViewById(R.id.tv_date_of_birth);
        timeOfBirthText = (TextView) findViewById(R.id.tv_time_of_birth);


        // The "#" placeholder in the resource text is replaced by pleaseWaitMessage, a value
        // declared outside this class.
        String birthDate = getResources().getString(R.string.select_your_birth_date).replace("#",pleaseWaitMessage);
        birthDateText.setText(birthDate);
        dateField.setTextColor(getResources().getColor(R.color.text_purple));
        timeField.setTextColor(getResources().getColor(R.color.text_purple));

        TypefaceUtils.applyTextViewTypeface(activity, birthDateText, "fonts/Raleway-Bold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, description, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyEditTextTypeface(activity, dateField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyEditTextTypeface(activity, timeField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, dateOfBirthText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, timeOfBirthText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyButtonTypeface(activity, nextButton, "fonts/Raleway-Bold.ttf");

        //Initializing Toolbar and setting it as the actionbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The skip and back views are looked up inside the toolbar rather than in the activity
        // layout.
        skipLayout = (LinearLayout) toolbar.findViewById(R.id.btnSkipLL);
        backImage = (ImageView) toolbar.findViewById(R.id.toolbar_iv_back);
        // Its current values open the time picker, so a reopened picker starts at the last chosen
        // time.
        dateTimeInfo = new BirthTime();
    }


    @Override
    protected final void initViews() {
        activity = this;
    }

    @Override
    protected final void loadData() {
        nextButton.setOnClickListener(this);
        datePickerImage.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        timePickerImage.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100002 is handled, the code used when MyNewCustomTimePicker is
        // launched; other codes and any result other than RESULT_OK are ignored.
        switch (requestCode) {
            case 100002:
                switch (resultCode) {
                    case Activity.RESULT_OK: {

                        // The picker activity returns hour, minute and second under the extras
                        // "H", "M" and "S".
                        Bundle extras = data.getExtras();
                        BirthTime dateTimeInfo = new BirthTime();
                        dateTimeInfo.hour = extras.getInt("H");
                        dateTimeInfo.minute = extras.getInt("M");
                        dateTimeInfo.second = extras.getInt("S");

                        timeSet = true;
                        timeField.setPadding(40, 0, 0, 0);
                        // formatTime receives unpadded parts, such as "14:5:9" for 14:05:09, and
                        // its output is what the field shows.
                        timeField.setText(AppUtils.formatTime(extras.getInt("H")
                                + ":" + extras.getInt("M") + ":" + extras.getInt("S")));
                        // Recorded so onClick can tell whether the field still shows the picked
                        // time.
                        pickedTime = timeField.getText().toString();

                        // These writes go to the activity's field, through this, and are what
                        // later gets saved.
                        this.dateTimeInfo.hour = extras.getInt("H");
                        this.dateTimeInfo.minute = extras.getInt("M");
                        this.dateTimeInfo.second = extras.getInt("S");
                        Log.e("DATE TIME seconds", extras.getInt("H") + "  " + extras.getInt("M") + "  "
                                + extras.getInt("S"));

                        break;
                    }
                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_date_of_birth:
                // Both pickers were used and the fields still show their values, so their
                // callbacks have already filled dateTimeInfo. Otherwise the text in the fields is parsed.
                if (dateSet && timeSet && dateField.getText().toString().equals(pickedDate)
                        && timeField.getText().toString().equals(pickedTime)) {
                    saveDateTimeOfBirth();
                    startActivity(new Intent(activity, PlaceOfBirthActivity.class));
                } else {
                    // Both fields must hold non-blank text; otherwise a single combined
                    // date-and-time message is shown.
                    if (dateField.getText().toString().trim().length() > 0 && timeField.getText().toString().trim().length() > 0) {
                        String date = dateField.getText().toString();
                        String time = timeField.getText().toString();
                        try {
                            // Example: "07/03/1990" passes and is split into day 7, month index 2
                            // and year 1990.
                            if (!isValidDateFormat(date)) {
                                showSnackbar(dateField, getString(R.string.please_select_date));
                            } else {
                                String[] splitDate = date.split("/");
                                dateTimeInfo.day = Integer.parseInt(splitDate[0]);
                                // Converts the typed one-based month to the zero-based index the
                                // date picker also stores.
                                dateTimeInfo.month = Integer.parseInt(splitDate[1]) > 0 ? Integer.parseInt(splitDate[1]) - 1 : 0;
                                dateTimeInfo.year = Integer.parseInt(splitDate[2]);

                                try {
                                    // Accepts 12-hour times with two-digit hours 01 to 12,
                                    // seconds, an optional space and am or pm in any case.
                                    // "07:30:15 PM" matches, while "19:30:15" and "7:30:15 pm" do
                                    // not.
                                    timePattern = Pattern.compile("(1[012]|0[1-9]):[0-5][0-9]:[0-5][0-9](\\s)?(?i)(am|pm)");
                                    timeMatcher = timePattern.matcher(time);
                                    if (!timeMatcher.matches()) {
                                        showSnackbar(dateField, getString(R.string.please_select_time));
                                    } else {
                                        // Locale.ENGLISH keeps the AM and PM markers in English
                                        // whatever the device locale is.
                                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm:ssa", Locale.ENGLISH);
                                        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss a", Locale.ENGLISH);
                                        try {
                                            // Trace: "07:30:15 PM" has its spaces removed to
                                            // "07:30:15PM", is parsed as 12-hour time and is
                                            // formatted as "19:30:15 PM". If parsing fails, time
                                            // keeps its original 12-hour text.
                                            Date _24HourDt = _12HourSDF.parse(time.replaceAll("\\s", ""));
                                            time = _24HourSDF.format(_24HourDt);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // "19:30:15 PM" splits into "19", "30" and "15 PM", giving
                                        // hour 19 and minute 30.
                                        String[] splitTime = time.split(":");
                                        dateTimeInfo.hour = Integer.parseInt(splitTime[0]);
                                        dateTimeInfo.minute = Integer.parseInt(splitTime[1]);
                                        // The seconds part still carries the am/pm suffix, so
                                        // only the leading digits are parsed.
                                        String[] splitSec = splitTime[2].split("\\D");
                                        // "15 PM" split on non-digits leaves "15" first, so second
                                        // becomes 15.
                                        dateTimeInfo.second = Integer.parseInt(splitSec[0]);
                                        saveDateTimeOfBirth();
                                        startActivity(new Intent(activity, PlaceOfBirthActivity.class));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            showSnackbar(dateField, getString(R.string.please_select_date));
                        }
                    } else {
                        showSnackbar(dateField, getString(R.string.please_select_date_time));
                    }
                }
                break;

            case R.id.tv_date_picker_img:
                // The dialog opens on today's date, read from a fresh Calendar.
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(activity,

                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int _year, int _month,
                                                  int _date) {
                                dateSet = true;
                                dateField.setPadding(40, 0, 0, 0);
                                // _month is zero-based, so March arrives as 2 and is shown as
                                // padNumber(3) while 2 is stored. The field shows day, then month,
                                // then year.
                                dateField.setText(AppUtils.padNumber(_date) + "/" + AppUtils.padNumber((_month + 1)) + "/" + _year);
                                pickedDate = dateField.getText().toString();
                                dateTimeInfo.day = _date;
                                dateTimeInfo.month = _month;
                                dateTimeInfo.year = _year;

                            }
                        }, year, month, day);

                // Dates after the current moment cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
                break;

            case R.id.tv_time_picker_img:
                // curTime refers to the same object as dateTimeInfo, so the picker opens on the
                // time stored there.
                BirthTime curTime = dateTimeInfo;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                    CustomTimePickerDialog.TimeSetListener listener = new CustomTimePickerDialog.TimeSetListener() {
                        @Override
                        public void onTimeSet(int hourOfDay, int minute, int second) {
                            BirthTime dateTimeInfo = new BirthTime();
                            dateTimeInfo.hour = hourOfDay;
                            dateTimeInfo.minute = minute;
                            dateTimeInfo.second = second;
                            timeSet = true;
                            timeField.setPadding(40, 0, 0, 0);
                            timeField.setText(AppUtils.formatTime(hourOfDay + ":" + minute + ":" + second));
                            pickedTime = timeField.getText().toString();

                            // Writes go to the outer activity's dateTimeInfo, named explicitly
                            // because a local variable of the same name is declared in this
                            // method.
                            DateTimeOfBirthActivity.this.dateTimeInfo.hour = hourOfDay;
                            DateTimeOfBirthActivity.this.dateTimeInfo.minute = minute;
                            DateTimeOfBirthActivity.this.dateTimeInfo.second = second;
                            Log.e("DATE TIME seconds", hourOfDay + "  " + minute + "  "
                                    + second);
                        }
                    };

                    CustomTimePickerDialog mTimePickerDialog =
                            new CustomTimePickerDialog(this, listener, curTime.hour, curTime.minute, curTime.second);

                    // The dialog can only be closed through its buttons, not by a touch outside
                    // it.
                    mTimePickerDialog.setCanceledOnTouchOutside(false);
                    mTimePickerDialog.setIcon(getResources().getDrawable(R.drawable.timer_title));
                    // On phones the dialog window is widened to the full screen width with height
                    // wrapping its content, and the changed attributes are applied once the dialog
                    // is showing.
                    if (!getResources().getBoolean(R.bool.isTablet)) {
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(mTimePickerDialog.getWindow().getAttributes());
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        mTimePickerDialog.show();
                        mTimePickerDialog.getWindow().setAttributes(params);
                    }
                    mTimePickerDialog.show();
                    // android.R.id.button1 and button2 are the platform ids of the positive and
                    // negative dialog buttons. They are looked up after show(), once the dialog's
                    // views have been created.
                    final Button positiveButton = (Button) mTimePickerDialog.findViewById(android.R.id.button1);
                    final Button negativeButton = (Button) mTimePickerDialog.findViewById(android.R.id.button2);
                    try {
                        // Before Lollipop the dialog window gets a white background.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            mTimePickerDialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.white);
                        }
                        // The title divider is found through the framework id name. If the id or
                        // view is not present, the resulting exception is swallowed so the dialog
                        // still opens.
                        int idDivider = mTimePickerDialog.getContext().getResources()
                                .getIdentifier("android:id/titleDivider", null, null);
                        View divider = mTimePickerDialog.findViewById(idDivider);
                        divider.setVisibility(View.GONE);
                    } catch (Exception e) {
                        //Nothing to do here
                    }
                    // Button labels and fonts are set after the dialog is shown, on the buttons it
                    // created.
                    positiveButton.setText(R.string.set);
                    negativeButton.setText(R.string.cancel);
                    TypefaceUtils.applyButtonTypeface(this, positiveButton, "fonts/Raleway-Medium.ttf");
                    TypefaceUtils.applyButtonTypeface(this, negativeButton, "fonts/Raleway-Medium.ttf");

                } else {

                    // On older platforms the separate picker activity receives the current time
                    // and a ModuleType. Its answer comes back in onActivityResult under request
                    // code 100002.
                    Intent newTimePickerIntent = new Intent(DateTimeOfBirthActivity.this, MyNewCustomTimePicker.class);
                    newTimePickerIntent.putExtra("H", curTime.hour);
                    newTimePickerIntent.putExtra("M", curTime.minute);
                    newTimePickerIntent.putExtra("S", curTime.second);
                    newTimePickerIntent.putExtra("ModuleType", "TIME_PICKER");
                    startActivityForResult(newTimePickerIntent, 100002);

                }
                break;
            case R.id.toolbar_iv_back:
                // Closes this screen without saving anything.
                finish();
                break;
            case R.id.btnSkipLL:
                // skipLoginFlow is inherited and decides where the skip leads.
                skipLoginFlow();
                break;

        }
    }
}
