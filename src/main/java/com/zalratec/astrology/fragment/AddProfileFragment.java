/*
 * Collects a person's name, gender, birth date, time and place, two spinner choices and an
 * optional number from 1 to 249, and hands the result to the host activity as a UserProfile2. The
 * host must implement ProfileCallback and is also cast to HomeInputScreen. It opens the pickers
 * and sends their results back through setDateFields, setTimeFields and setBirthPlace, or prefills
 * the form through loadPersonalInfo. birthDateTime, birthPlace and personalInfo hold the working
 * state that these calls and the text fields update. Choosing a place reselects the DST spinner
 * and applies country-specific offset overrides. Proceed validates the form, writes the ayanamsa
 * choice to shared preferences, builds the profile, stores it again when it matches the saved
 * default, and reports it through onProfileSelected.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zalratec.astrology.Listener.ProfileCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.AstroUtil;
import com.zalratec.astrology.util.GetDefaultKundliDataService;
import com.zalratec.astrology.util.ResourceShapeHelper;
import com.zalratec.astrology.util.TypefaceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handles its own clicks in onClick(), which dispatches on view id for the place picker, the
 * advanced-settings icon, both gender blocks, the proceed button and both picker icons.
 */
public class AddProfileFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

    public Activity activity;
    /**
     * Working profile that Proceed fills and reports. onCreateView starts it empty with the
     * default place, loadPersonalInfo swaps in the profile being edited, and a Proceed that is not
     * an edit replaces it with a fresh object.
     */
    public UserProfile2 personalInfo = null;
    ProfileCallback callback;
    /**
     * Birth date and time being edited. The month is zero-based (0 = January), while the month
     * text field shows month + 1. After loadPersonalInfo this is the same object as the loaded
     * profile's birthTime, so later edits write into it.
     */
    BirthTime birthDateTime;
    /**
     * Selected birth place. setBirthPlace and loadPersonalInfo replace it, and
     * adjustTimezoneForCountry may rewrite its offset fields in place.
     */
    Place birthPlace;
    ImageView datePickerIcon;
    ImageView timePickerIcon;
    EditText dayField, monthField, yearField;
    EditText hourField, minuteField, secondField;
    int defaultIndex = 0;
    /**
     * Set when the view is rebuilt from saved state. The bundle itself is not read; the profile is
     * reloaded in onResume() from AppSession.
     */
    boolean restoreNeeded = false;
    /**
     * Spinner position used for the ayanamsa when the host's screenType is 3, in place of the
     * saved preference.
     */
    int defaultAyanIndex = 1;
    private TextView addProfileTitle;
    private TextView fullNameLabel;
    private EditText fullNameField;
    // dateEntered and timeEntered booleans used for validating date or time
    private boolean dateEntered, timeEntered;
    private Spinner ayanamsaSpinner, dstSpinner;
    private TextView dateOfBirthLabel;
    private TextView timeOfBirthLabel;
    private TextView placeOfBirthText;
    private ResourceShapeHelper drawableHelper;
    private ImageView advanceSettingsIcon;
    private LinearLayout advancedSettingsLayout;
    /**
     * Flipped by each tap on the settings icon. It starts false, so the first tap makes the block
     * VISIBLE.
     */
    private boolean advancedSettingsShown;
    private TextView placePickerText;
    private Button proceedButton;
    private ScrollView scrollView;
    private LinearLayout maleLayout;
    private LinearLayout femaleLayout;
    /**
     * Holds AppConstants.GENDER_MALE or GENDER_FEMALE as set by colorSelectedGender; Proceed turns
     * it into "M" or "F".
     */
    private int selectedGender;
    private TextView dstLabel, ayanamsaLabel, kpHoraryLabel, otherCalcHeading;
    private EditText kpHoraryEdit;

    public AddProfileFragment() {
        setHasOptionsMenu(false);
    }

    /**
     * Shows a short dark-purple snackbar with white 16sp text, anchored to the given view. Only a
     * missing resource is caught and logged, and in that case nothing is shown.
     */
    private void showSnackbar(View view, String text) {
        try {
            Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(requireContext().getResources().getColor(R.color.dark_purple));
            TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarTextView.setTextColor(Color.WHITE);
            snackbarTextView.setTextSize(16);
            TypefaceUtils.applyTypeface(getActivity(), snackbarTextView, "fonts/Raleway-SemiBold.ttf");
            snackbar.show();
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks one field, shows a snackbar for the first problem and returns false; any other view
     * returns true without checks. The name must be non-blank after trimming and must not be
     * flagged by AppUtils.isInvalidName. The KP field may be empty, but otherwise it must parse to
     * a value from 1 to 249, so "0" and "250" fail and "12" passes. Messages for both fields are
     * anchored on the name field.
     */
    private boolean validateField(EditText view) {
        boolean status = true;
        if (view == fullNameField) {
            if (fullNameField.getText().toString().trim().isEmpty()) {
                showSnackbar(fullNameField, getString(R.string.please_enter_name_v));
                status = false;
            } else if (AppUtils.isInvalidName(view.getText().toString().trim())) {
                showSnackbar(fullNameField, getString(R.string.please_enter_valid_name_v));
                status = false;
            }
        }

        if (view == kpHoraryEdit) {
            if (view.getText().toString().trim().length() > 0)
                if (Integer.parseInt(view.getText().toString().trim()) > 249 ||
                        Integer.parseInt(view.getText().toString().trim()) <= 0) {
                    showSnackbar(fullNameField, getString(R.string.please_enter_number_between_1_249_v1));
                    status = false;
                }
        }

        return status;
    }

    /**
     * Takes the picker's zero-based month. For example, (5, 2, 1990) puts formatNumber(5) in the
     * day field, formatNumber(3) in the month field and "1990" in the year field, and stores month
     * 2 in birthDateTime.
     */
    public void setDateFields(int day, int month, int year) {
        dateEntered = true;
        dayField.setText(AppUtils.formatNumber(day));
        monthField.setText(AppUtils.formatNumber(month + 1));
        yearField.setText(String.valueOf(year));
        birthDateTime.day = day;
        birthDateTime.month = month;
        birthDateTime.year = year;
    }

    /**
     * Copies only the hour, minute and second; the date part of birthDateTime is left as it is.
     */
    public void setTimeFields(BirthTime dateTime) {
        birthDateTime.hour = dateTime.hour;
        birthDateTime.minute = dateTime.minute;
        birthDateTime.second = dateTime.second;
        timeEntered = true;
        hourField.setText(String.valueOf(dateTime.hour));
        minuteField.setText(String.valueOf(dateTime.minute));
        secondField.setText(String.valueOf(dateTime.second));
    }

    /**
     * Prefills the form from a stored profile and sets HomeInputScreen.isEditingProfile, so
     * Proceed updates this profile instead of creating a new one. A gender of "Male" or "M" in any
     * case clicks the male block and anything else clicks the female block. performClick runs
     * onClick, which recolours the blocks and sets selectedGender.
     */
    public void loadPersonalInfo(UserProfile2 info) {
        HomeInputScreen.isEditingProfile = true;
        personalInfo = info;
        fullNameField.setText(info.name);
        birthPlace = info.location;
        birthDateTime = info.birthTime;
        (info.gender.equalsIgnoreCase("Male") || info.gender.equalsIgnoreCase("M") ? maleLayout : femaleLayout).performClick();
        // A place with neither region nor district is replaced by the app default, and the profile
        // is updated to match.
        if (birthPlace.region == null && birthPlace.district == null) {
            birthPlace = AppUtils.getDefaultPlace(getActivity());
            personalInfo.location = birthPlace;
        }
        // The label reads "region, district", or just the region when the district is missing or
        // empty.
        String country = birthPlace.region == null ? "" : birthPlace.region;
        String state = birthPlace.district == null ? "" : birthPlace.district;
        if (state.equalsIgnoreCase(""))
            placePickerText.setText(country);
        else
            placePickerText.setText(country + ", " + state);

        // These fields are filled with String.valueOf, so day 5 shows as "5" here, whereas
        // setDateFields goes through AppUtils.formatNumber. The month is shown one-based.
        dayField.setText(String.valueOf(info.birthTime.day));
        monthField.setText(String.valueOf(info.birthTime.month + 1));
        yearField.setText(String.valueOf(info.birthTime.year));
        hourField.setText(String.valueOf(info.birthTime.hour));
        minuteField.setText(String.valueOf(info.birthTime.minute));
        secondField.setText(String.valueOf(info.birthTime.second));

        dateEntered = true;
        timeEntered = true;

        // Only a stored value from 1 to 249 is shown; 0 and anything outside that range leave the
        // field blank, matching Proceed's use of 0 for an empty field.
        kpHoraryEdit.setText(info.dashaMode > 0 && info.dashaMode <= 249 ? String.valueOf(info.dashaMode) : "");
        // The spinners take the stored positions directly: aspectMode for the ayanamsa and
        // houseSystem for DST, the same fields Proceed writes from them.
        ayanamsaSpinner.setSelection(info.aspectMode);
        dstSpinner.setSelection(info.houseSystem);
    }

    /**
     * Gives the tapped block the filled background and the other block the border. A view with any
     * other id changes nothing.
     */
    private void colorSelectedGender(LinearLayout view) {

        if (view.getId() == R.id.maleLL) {
            maleLayout.setBackground(ContextCompat.getDrawable(
                    getActivity(), R.drawable.bg_selected_blue));
            femaleLayout.setBackground(ContextCompat.getDrawable(
                    getActivity(), R.drawable.bg_border_blue));
            selectedGender = AppConstants.GENDER_MALE;
        } else if (view.getId() == R.id.femaleLL) {
            femaleLayout.setBackground(ContextCompat.getDrawable(
                    getActivity(), R.drawable.bg_selected_blue));
            maleLayout.setBackground(ContextCompat.getDrawable(
                    getActivity(), R.drawable.bg_border_blue));
            selectedGender = AppConstants.GENDER_FEMALE;
        }
    }

    /**
     * Receives the place picker's result. personalInfo must already exist, which onCreateView
     * ensures. After updating the label it hides the keyboard, then reselects DST for the new zone
     * and applies the country-specific offset overrides.
     */
    public void setBirthPlace(Place place) {
        birthPlace = place;
        personalInfo.location = birthPlace;
        String country = place.region == null ? "" : place.region;
        String state = place.district == null ? "" : place.district;
        if (state.equalsIgnoreCase(""))
            placePickerText.setText(country);
        else
            placePickerText.setText(country + ", " + state);

        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppUtils.hideKeyboard(getActivity());
        updateDstSelection();
        adjustTimezoneForCountry();
    }

    /**
     * Check if we need to select a default ayanamsa or saved previously
     */
    private void selectSavedAyanamsa() {
        // Precedence: skipDefaultAyanamsa keeps whatever is already selected, screenType 3 forces
        // defaultAyanIndex, and otherwise the saved "Ayanmasha" position is used (0 if it was
        // never saved).
        if (((HomeInputScreen) activity).skipDefaultAyanamsa) {
            return;
        }

        if (((HomeInputScreen) activity).screenType == 3) {
            ayanamsaSpinner.setSelection(defaultAyanIndex);
            return;
        }

        SharedPreferences prefs = activity.getSharedPreferences(
                "KundliPref_new", 0);
        int pos = prefs.getInt("Ayanmasha", 0);
        ayanamsaSpinner.setSelection(pos);
    }

    /**
     * Applies the saved position first, so the spinner shows the stored choice even when
     * selectSavedAyanamsa returns early. For screenType 3 that position is then overridden: a
     * saved 4 ends at 1.
     */
    public void restorePreferredAyanamsa() {
        SharedPreferences prefs = activity.getSharedPreferences(
                "KundliPref_new", 0);
        int pos = prefs.getInt("Ayanmasha", 0);
        ayanamsaSpinner.setSelection(pos);
        selectSavedAyanamsa();
    }

    public void selectAyanamsa(int pos) {
        ayanamsaSpinner.setSelection(pos);
    }

    /**
     * Gregorian rule: 2024 and 2000 are leap years, while 1900 and 2023 are not.
     */
    private static boolean isLeapYear(int year) {
        if ((year % 4) == 0) {
            if ((year % 100) == 0) {
                if ((year % 400) == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the month as typed (one-based) and converts it to 0..11. The day must be at least 1
     * and no more than the month's length, with February 29 allowed only in leap years. The year
     * must be positive and has no upper bound. For example, "29", "2", "2023" gives m = 1 in a
     * non-leap year, and 29 > 28, so the result is false. Text that is not an integer makes
     * parseInt throw NumberFormatException to the caller.
     */
    private static boolean isValidDate(String day, String month, String year) {
        int m = Integer.parseInt(month) - 1;
        int d = Integer.parseInt(day);
        int y = Integer.parseInt(year);

        if (((m <= 11) && (m >= 0))) {

            if (d <= 0) {
                return (false);
            }

            if (y <= 0) {
                return (false);
            }
            if (isLeapYear(y)) {
                // Zero-based months 0, 2, 4, 6, 7, 9 and 11 are the 31-day months; month 1 is
                // February and the rest have 30 days.
                if (m == 0 || m == 2 || m == 4 || m == 6 || m == 7 || m == 9 || m == 11) {
                    if (d > 31) {
                        return false;
                    }
                } else if (m == 1) {
                    if (d > 29) {
                        return false;
                    }
                } else if (d > 30) {
                    return false;
                }
            } else {
                if (m == 0 || m == 2 || m == 4 || m == 6 || m == 7 || m == 9 || m == 11) {
                    if (d > 31) {
                        return false;
                    }
                } else if (m == 1) {
                    if (d > 28) {
                        return false;
                    }
                } else if (d > 30) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uses a 24-hour clock with seconds: "23", "59", "59" is valid and "24", "0", "0" is not.
     * Non-numeric text throws NumberFormatException.
     */
    private static boolean isValidTime(String hour, String minute, String second) {
        boolean isValid = true;
        int h = Integer.parseInt(hour);
        int m = Integer.parseInt(minute);
        int s = Integer.parseInt(second);
        if (!((h >= 0 && h <= 23) && (m >= 0 && m <= 59) && (s >= 0 && s <= 59))) {
            isValid = false;
        }

        return isValid;
    }

    private static boolean isMatchingDate(String timeZone, Date date) {
        AstroUtil astroUtil = new AstroUtil();
        return astroUtil.isDaylightTime(timeZone, date);
    }

    /**
     * Builds day-Mon-year from a zero-based month. For example, month 2 and year 1990 give
     * AppUtils.formatDayOfMonth(day) + "-Mar-1990". The month must be 0..11, or the array lookup
     * throws.
     */
    private static String formatDate(BirthTime personalInfo) {
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        String date = AppUtils.formatDayOfMonth(personalInfo.day) + "-" + months[personalInfo.month] + "-" + personalInfo.year;
        return date;
    }

    /**
     * Parses with the US locale so the English month abbreviations from formatDate match "MMM"
     * whatever the device locale. On a parse failure the trace is printed and null is returned.
     */
    private static Date parseDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String inSec = "";
        Date inSecDate = null;
        try {
            inSecDate = inputFormat.parse(date);
            System.out.println(inSecDate);
            inSec = inputFormat.format(inSecDate);
            System.out.println(inSec);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inSecDate;
    }

    /**
     * Resets the working state to a blank birth time, the default place and an empty profile on
     * every view creation. A saved-state bundle only sets restoreNeeded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        birthDateTime = new BirthTime();
        birthPlace = AppUtils.getDefaultPlace(activity);
        personalInfo = new UserProfile2();
        personalInfo.location = birthPlace;
        // The saved bundle is not read here; reloading waits until onResume().
        if (savedInstanceState != null)
            restoreNeeded = true;

        View view = inflater.inflate(R.layout.fragment_add_profile, container, false);


        maleLayout = view.findViewById(R.id.maleLL);
        femaleLayout = view.findViewById(R.id.femaleLL);
        // Male is preselected until the user, or loadPersonalInfo, clicks the other block.
        colorSelectedGender(maleLayout);

        addProfileTitle = view.findViewById(R.id.tv_add_new_profile);
        fullNameField = view.findViewById(R.id.et_full_name);
        fullNameLabel = view.findViewById(R.id.tv_full_name);
        datePickerIcon = view.findViewById(R.id.date_picker_iv);
        timePickerIcon = view.findViewById(R.id.time_picker_iv);
        dayField = view.findViewById(R.id.day_et);
        monthField = view.findViewById(R.id.month_et);
        yearField = view.findViewById(R.id.year_et);
        hourField = view.findViewById(R.id.hour_et);
        minuteField = view.findViewById(R.id.minute_et);
        secondField = view.findViewById(R.id.second_et);
        dateOfBirthLabel = view.findViewById(R.id.tv_date_of_birth);
        timeOfBirthLabel = view.findViewById(R.id.tv_time_of_birth);
        placeOfBirthText = view.findViewById(R.id.tv_place_of_birth);

        advanceSettingsIcon = view.findViewById(R.id.iv_advance_settings);
        advancedSettingsLayout = view.findViewById(R.id.ll_include);
        placePickerText = view.findViewById(R.id.tv_place_picker);
        // Applies the same region/district label rule as setBirthPlace, here to the default place.
        String country = birthPlace.region == null ? "" : birthPlace.region;
        String state = birthPlace.district == null ? "" : birthPlace.district;
        if (state.equalsIgnoreCase(""))
            placePickerText.setText(country);
        else
            placePickerText.setText(country + ", " + state);

        scrollView = view.findViewById(R.id.scroll_view);
        proceedButton = view.findViewById(R.id.btn_proceed);

        //adding padding to texts
        placePickerText.setPadding(40, 0, 0, 0);
        fullNameField.setPadding(40, 0, 0, 0);

        //adding shape drawables
        drawableHelper = new ResourceShapeHelper();
        advanceSettingsIcon.setPadding(10, 10, 10, 10);
        advanceSettingsIcon.setBackgroundDrawable(
                ResourceShapeHelper.createCircleDrawable(
                        ResourceShapeHelper.getColorResource(getActivity(), 0),
                        40, 2));

        dstLabel = view.findViewById(R.id.textViewDst);
        ayanamsaLabel = view.findViewById(R.id.textViewAyan);
        kpHoraryLabel = view.findViewById(R.id.textViewKPHorary);
        otherCalcHeading = view.findViewById(R.id.textViewHeadingOtherCalc);
        kpHoraryEdit = view.findViewById(R.id.etKPHorary);

        // apply typeface to views
        TypefaceUtils.applyTypeface(getActivity(), addProfileTitle, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTypeface(getActivity(), fullNameLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), fullNameField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), dateOfBirthLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), timeOfBirthLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), placePickerText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), placeOfBirthText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), otherCalcHeading, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTypeface(getActivity(), dstLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), ayanamsaLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), kpHoraryLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), kpHoraryEdit, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), proceedButton, "fonts/Raleway-Bold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), dayField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), monthField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), yearField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), hourField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), minuteField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTypeface(getActivity(), secondField, "fonts/Raleway-SemiBold.ttf");

        fullNameField.addTextChangedListener(new ProfileTextWatcher(fullNameField));

        kpHoraryEdit = view.findViewById(R.id.etKPHorary);
        kpHoraryEdit.addTextChangedListener(new ProfileTextWatcher(kpHoraryEdit));

        // Starts out not focusable, so the name field does not take focus or open the keyboard
        // when the form appears; the touch listener below enables focus on the first touch.
        fullNameField.setFocusable(false);
        // Any typed or pasted text that contains one of these characters is dropped whole, and
        // names are capped at 50 characters.
        InputFilter forbiddenCharFilter = new ForbiddenCharFilter(this, new char[]{'?', '&', '<', '>', '\'', '%', ';'});
        fullNameField.setFilters(new InputFilter[]{forbiddenCharFilter, new InputFilter.LengthFilter(50)});

        ayanamsaSpinner = view.findViewById(R.id.ics_spinner_ayan);
        String[] ayanList = activity.getResources().getStringArray(R.array.ayan_list);
        // Both spinner adapters apply the host's regularTypeface to the closed view and to the
        // dropdown rows, which relies on the activity being a HomeInputScreen.
        ArrayAdapter<CharSequence> ayanAdapter = new ArrayAdapter<CharSequence>(activity, R.layout.spinner_list_item, ayanList) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                ((TextView) view).setTypeface(
                        ((HomeInputScreen) activity).regularTypeface);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTypeface(((HomeInputScreen) activity).regularTypeface);
                tv.setTextSize(16);
                tv.setPadding(10, 0, 10, 0);

                return view;
            }
        };

        // the name field becomes focusable on its first touch
        fullNameField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                // Returning false lets the EditText go on to handle the same touch as usual.
                return false;
            }
        });

        ayanamsaSpinner.setAdapter(ayanAdapter);
        String[] dstList = activity.getResources().getStringArray(R.array.dst_list);
        dstSpinner = (Spinner) view.findViewById(R.id.ics_spinner_dst);
        ArrayAdapter<CharSequence> dstAdapter = new ArrayAdapter<CharSequence>(activity, R.layout.spinner_list_item, dstList) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                ((TextView) view).setTypeface(
                        ((HomeInputScreen) activity).regularTypeface);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTypeface(((HomeInputScreen) activity).regularTypeface);
                tv.setTextSize(16);
                tv.setPadding(10, 0, 10, 0);

                return view;
            }
        };

        dstSpinner.setAdapter(dstAdapter);

        // Dropdown backgrounds are replaced only on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            dstSpinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
            ayanamsaSpinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
        }

        // Does nothing on selection. The DST position is set by updateDstSelection and read only
        // at Proceed.
        dstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs after both adapters are attached, so the positions are set on filled spinners. DST
        // is first judged from the default place and the fresh birth time.
        restorePreferredAyanamsa();
        updateDstSelection();

        placePickerText.setOnClickListener(this);
        advanceSettingsIcon.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        datePickerIcon.setOnClickListener(this);
        timePickerIcon.setOnClickListener(this);


        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (ProfileCallback) activity;
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        this.activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Selects the DST option for the birth place's zone on the birth date.
     */
    public void updateDstSelection() {

        // Round-trips birthDateTime through "dd-MMM-yyyy" to get a Date, then asks whether the
        // place's zone is in daylight time on that date: yes selects position 1 and no selects
        // position 0. A place without a zone leaves the spinner unchanged.
        Date date = parseDate(formatDate(birthDateTime));
        if (birthPlace.zone != null) {
            if (AddProfileFragment.isMatchingDate(birthPlace.zone, date)) {
                dstSpinner.setSelection(1);
            } else {
                dstSpinner.setSelection(0);
            }
        }
    }

    /**
     * specific locations time zone handle
     */
    public void adjustTimezoneForCountry() {
        // The overrides depend on AppUtils.getSelectedYear() and getSelectedMonth(), not on
        // birthDateTime. postalCode, province and timeZone are always written together with the
        // same offset, as "GMT+x", "x" and the float x.
        if (birthPlace != null && birthPlace.country != null &&
                birthPlace.country.trim().equalsIgnoreCase("Nepal")) {
            // Nepal: 1985 or earlier gets +5.5, and 1986 onward gets +5.75.
            if (AppUtils.getSelectedYear() <= 1985) {
                birthPlace.postalCode = "GMT+5.5";
                birthPlace.province = "5.5";
                birthPlace.timeZone = Float.parseFloat("5.5");
            } else {
                birthPlace.postalCode = "GMT+5.75";
                birthPlace.province = "5.75";
                birthPlace.timeZone = Float.parseFloat("5.75");
            }
        }

        if (birthPlace != null && birthPlace.country != null &&
                birthPlace.country.trim().equalsIgnoreCase("Suriname")) {
            // Suriname: a year before 1984, or 1984 with a selected month of 9 or less, gets -3.5.
            // For example, 1984 with month 10 fails the inner test and gets -3.0, as does any
            // later year.
            if (AppUtils.getSelectedYear() <= 1984 &&
                    (AppUtils.getSelectedYear() != 1984 || AppUtils.getSelectedMonth() <= 9)) {
                birthPlace.postalCode = "GMT-3.5";
                birthPlace.province = "-3.5";
                birthPlace.timeZone = Float.parseFloat("-3.5");
            } else {
                birthPlace.postalCode = "GMT-3.0";
                birthPlace.province = "-3.0";
                birthPlace.timeZone = Float.parseFloat("-3.0");
            }
        }
    }

    /**
     * Stores the profile and starts the service that loads its default kundli data.
     */
    private void saveDefaultKundli(UserProfile2 curProfile) {
        AppUtils.saveObject(activity, curProfile);
        Intent newIntent = new Intent(activity, GetDefaultKundliDataService.class);
        // Passed under the "beanHoroPersonalInfo" key; putExtra accepts the profile only because
        // it is a Serializable or Parcelable type.
        newIntent.putExtra("beanHoroPersonalInfo", curProfile);
        activity.startService(newIntent);
    }

    /**
     * Revalidates the name or KP field after every edit, so errors show while the user types.
     */
    private class ProfileTextWatcher implements TextWatcher {

        private View view;

        private ProfileTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.et_full_name:
                    // A pending HomeInputScreen.skipNameValidation suppresses exactly one name
                    // validation and is cleared here.
                    if (HomeInputScreen.skipNameValidation) {
                        HomeInputScreen.skipNameValidation = false;
                        return;
                    } else
                        validateField(fullNameField);
                    break;
                case R.id.etKPHorary:
                    validateField(kpHoraryEdit);
                    break;
            }
        }

        public void beforeTextChanged(CharSequence sequence, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence sequence, int start, int before,
                                  int count) {
        }
    }

    /**
     * Picker icons first copy complete, valid typed values into birthDateTime so the picker opens
     * on them. The place picker receives the profile's current location.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_place_picker:
                callback.openPlacePicker(personalInfo.location);
                break;
            case R.id.iv_advance_settings:
                if (advancedSettingsShown) {
                    advancedSettingsLayout.setVisibility(View.GONE);
                    advancedSettingsShown = false;
                } else {
                    advancedSettingsLayout.setVisibility(View.VISIBLE);
                    advancedSettingsShown = true;
                }
                break;
            case R.id.maleLL:
                colorSelectedGender((LinearLayout) view);
                break;
            case R.id.femaleLL:
                colorSelectedGender((LinearLayout) view);
                break;
            case R.id.btn_proceed:
                // Proceed needs a network connection. The checks then run in order: name, KP field
                // (skipped when the name already failed, because || stops early), date and time
                // presence, date range and time range. Each failure shows one snackbar and stops.
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    showSnackbar(fullNameField, requireContext().getResources().getString(R.string.no_internet));
                    break;
                } else {
                    HomeInputScreen.isProceedClicked = true;

                    // Presence is recomputed from the text fields here, overriding the flags set
                    // earlier by the pickers or by loadPersonalInfo.
                    if (TextUtils.isEmpty(dayField.getText().toString()) || TextUtils.isEmpty(monthField.getText().toString()) || TextUtils.isEmpty(yearField.getText().toString())) {
                        dateEntered = false;
                    } else
                        dateEntered = true;

                    if (TextUtils.isEmpty(hourField.getText().toString()) || TextUtils.isEmpty(minuteField.getText().toString()) || TextUtils.isEmpty(secondField.getText().toString())) {
                        timeEntered = false;
                    } else
                        timeEntered = true;

                    boolean isProceedValid = true;
                    if (!validateField(fullNameField) || !validateField(kpHoraryEdit)) {
                        isProceedValid = false;
                    }

                    if (isProceedValid) {
                        if (!dateEntered || !timeEntered) {
                            fullNameField.clearFocus();
                            showSnackbar(fullNameField, getString(R.string.please_select_date_time));
                            return;
                        }
                        if (isValidDate(dayField.getText().toString(), monthField.getText().toString(), yearField.getText().toString())) {
                            birthDateTime.day = Integer.parseInt(dayField.getText().toString());
                            // The typed month is one-based and birthDateTime stores it zero-based,
                            // so "3" becomes 2.
                            birthDateTime.month = Integer.parseInt(monthField.getText().toString()) - 1;
                            birthDateTime.year = Integer.parseInt(yearField.getText().toString());
                        } else {
                            showSnackbar(fullNameField, requireContext().getResources().getString(R.string.dob_validation));
                            return;
                        }
                        if (isValidTime(hourField.getText().toString(), minuteField.getText().toString(), secondField.getText().toString())) {
                            birthDateTime.hour = Integer.parseInt(hourField.getText().toString());
                            birthDateTime.minute = Integer.parseInt(minuteField.getText().toString());
                            birthDateTime.second = Integer.parseInt(secondField.getText().toString());
                        } else {
                            showSnackbar(fullNameField, requireContext().getResources().getString(R.string.dot_validation));
                            return;
                        }
                        // Saves the ayanamsa position except on screenType 3, where
                        // selectSavedAyanamsa uses defaultAyanIndex instead. commit() writes
                        // synchronously before the profile is handed on.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("KundliPref_new", 0).edit();
                        if (((HomeInputScreen) activity).screenType != 3) {
                            editor.putInt("Ayanmasha",
                                    ayanamsaSpinner.getSelectedItemPosition());
                        }
                        editor.commit();
                        // The editing flag is cleared either way, so the next Proceed also starts
                        // from a new object unless loadPersonalInfo runs again.
                        if (!HomeInputScreen.isEditingProfile) {
                            // A birth typed in is a kundli of its own, not the one the last Proceed kept.
                            personalInfo = new UserProfile2();
                        }
                        HomeInputScreen.isEditingProfile = false;
                    } else
                        break;
                    // Reached only after validation passes. The following lines copy the form:
                    // trimmed name, place, birth time, "M" or "F", the KP number or 0 when blank,
                    // and both spinner positions.
                    if (personalInfo == null)
                        personalInfo = new UserProfile2();
                    personalInfo.name = fullNameField.getText().toString().trim();
                    personalInfo.location = birthPlace;
                    personalInfo.birthTime = birthDateTime;
                    personalInfo.gender = selectedGender == AppConstants.GENDER_MALE ? "M": "F";
                    personalInfo.dashaMode = kpHoraryEdit.getText().toString().trim().length() > 0 ?
                            Integer.parseInt(kpHoraryEdit.getText().toString().trim()) : 0;
                    personalInfo.aspectMode = ayanamsaSpinner.getSelectedItemPosition();
                    personalInfo.houseSystem = dstSpinner.getSelectedItemPosition();

                    // check here to save default kundli or not.
                    UserProfile2 curProfile = personalInfo;// use this current profile for setting later.
                    // When the submitted profile is the stored default one, store it again
                    UserProfile2 savedProfile = (UserProfile2) AppUtils.readSavedObject(activity);
                    // A profile matches the stored default when its non-empty remark equals the
                    // saved remark, or, when its remark is empty, when its timestamp equals the
                    // saved timestamp. For example, remark "" with timestamp 1234 against a saved
                    // 1234 is stored again. A profile with timestamp -1 and an empty remark is
                    // never compared.
                    if (savedProfile != null && curProfile != null && (curProfile.timestamp != -1 || !curProfile.remark.equals(""))) {
                        boolean isSaved = curProfile.remark.equals("") ? (curProfile.timestamp == savedProfile.timestamp) : curProfile.remark.equals(savedProfile.remark);
                        if (isSaved) {
                            saveDefaultKundli(curProfile);
                        }
                    }
                    // The host receives the profile with true, and both static flags are then set.
                    callback.onProfileSelected(curProfile, true);
                    AppUtils.trackEvent(AppConstants.PROCEED_EVENT_CATEGORY, AppConstants.PROCEED_EVENT_LABEL);
                    AppConstants.profileSubmitted = true;
                    AppConstants.profileUpdated = true;
                }
                break;
            case R.id.date_picker_iv:
                SharedPreferences prefs = getActivity().getSharedPreferences(
                        "KundliPref_new", 0);
                try {
                    // Only a complete, valid date replaces birthDateTime's date. Parse errors are
                    // swallowed, so the picker opens on the last stored date.
                    if (!(TextUtils.isEmpty(dayField.getText().toString()) || TextUtils.isEmpty(monthField.getText().toString()) || TextUtils.isEmpty(yearField.getText().toString()))) {
                        if (isValidDate(dayField.getText().toString(), monthField.getText().toString(), yearField.getText().toString())) {
                            birthDateTime.day = Integer.parseInt(dayField.getText().toString());
                            birthDateTime.month = Integer.parseInt(monthField.getText().toString()) - 1;
                            birthDateTime.year = Integer.parseInt(yearField.getText().toString());
                        }
                    }
                } catch (Exception ignored) {
                }
                callback.openDatePicker(birthDateTime);
                break;
            case R.id.time_picker_iv:
                try {
                    // Only a complete, valid time replaces birthDateTime's time; otherwise the
                    // picker opens on the last stored time.
                    if (!(TextUtils.isEmpty(hourField.getText().toString()) || TextUtils.isEmpty(minuteField.getText().toString()) || TextUtils.isEmpty(secondField.getText().toString()))) {
                        if (isValidTime(hourField.getText().toString(), minuteField.getText().toString(), secondField.getText().toString())) {
                            birthDateTime.hour = Integer.parseInt(hourField.getText().toString());
                            birthDateTime.minute = Integer.parseInt(minuteField.getText().toString());
                            birthDateTime.second = Integer.parseInt(secondField.getText().toString());
                        }
                    }
                } catch (Exception ignored) {
                }
                callback.openTimePicker(birthDateTime);
                break;
        }
    }

    /**
     * Hides the keyboard on every resume. After recreation the form is refilled from AppSession's
     * current profile, which also puts the fragment in editing mode. restoreNeeded is then
     * cleared, so later resumes keep the user's edits.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppUtils.hideKeyboard(getActivity());
        if (restoreNeeded) {
            loadPersonalInfo(AppSession.getInstance().currentProfile);
            restoreNeeded = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the host once the activity is created, when this fragment's views already exist
        // for the host's setter calls.
        callback.onAddProfileCreated();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
