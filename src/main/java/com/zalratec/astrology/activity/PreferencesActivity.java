/*
 * Shows and edits chart settings: chart style radio buttons, a language spinner, an ayanamsa
 * spinner and two check boxes. onCreate binds the views and builds the spinner adapters, which
 * read the activity's font fields, so the fonts are loaded first. It then calls loadSettings to
 * fill the controls from the "KundliPref_new" store and from the language code in "langPref". Save
 * writes the controls back, turning the spinner position into a stored language code, updates the
 * application's language field and returns to the home screen. Default resets the stored chart
 * settings and reloads the controls, and Cancel closes the screen.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.RalewayTypefaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference Activity to set kundli setting
 */
public class PreferencesActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Language code read from the "ASHL" key of "langPref" in onCreate; a value of 0 also switches
     * the three buttons to all caps.
     */
    public int savedLanguage;
    /**
     * Language code chosen on Save after the spinner position is mapped to a code; it is written
     * to "ASHL" and to the application's language field.
     */
    public int selectedLanguage;
    /**
     * regularFont and mediumFont follow the application's current language and style the labels,
     * buttons, ayanamsa rows and title; uiFont is the default typeface for language rows other
     * than position 1.
     */
    public Typeface regularFont, mediumFont,uiFont;
    TextView
            chooseOutputLabel;
    TextView chartStyleLabel, languageLabel, ayanamsaLabel;
    RadioButton northRadio, southRadio, eastRadio;
    Spinner languageSpinner, ayanSpinner;
    CheckBox hidePlanetsCheckBox, calendarCheckBox;
    Button cancelButton, saveButton, defaultButton;
    TabLayout tabLayout;
    private TextView titleView;
    private Toolbar toolbar;

    /**
     * Builds the language list adapter. Row 1 is drawn with the typeface RalewayTypefaces returns
     * for "hi" and every other row with uiFont, both at 16sp; the collapsed view also gets padding
     * and a white background. The position test applies to whatever list is shown, including the
     * filtered one.
     */
    private ArrayAdapter<CharSequence> buildAdapter(String[] strings) {
        return new ArrayAdapter<CharSequence>(this,
                R.layout.spinner_list_item, strings) {

            @Override
            public View getDropDownView(int position, View convertView,
                                         ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (position == 1) {
                    ((TextView) v).setTypeface(RalewayTypefaces.getRalewayTypeface(PreferencesActivity.this, "hi"));
                }else{
                    ((TextView) v).setTypeface(uiFont);
                }
                ((TextView) v).setTextSize(16f);
                return v;
            }

            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == 1) {
                    ((TextView) v).setTypeface(RalewayTypefaces.getRalewayTypeface(PreferencesActivity.this, "hi"));
                }else{
                    ((TextView) v).setTypeface(uiFont);
                }
                ((TextView) v).setTextSize(16f);
                ((TextView) v).setPadding(10, 5, 10, 0);
                ((TextView) v).setBackgroundColor
                        (getResources().getColor(R.color.white));
                return (v);
            }

        };
    }

    /**
     * Checks the radio button for a stored style code: 0 is north, 1 south and 2 east. Any other
     * value leaves the radios as they are.
     */
    private void selectChartStyle(int style) {
        switch (style) {
            case 0:
                northRadio.setChecked(true);
                break;
            case 1:
                southRadio.setChecked(true);
                break;
            case 2:
                eastRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    public void gotoCancel() {
        finish();
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen without saving, and the item is still passed on
        // to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_prefrence_screen);
        // Fonts are loaded before any adapter is built because both adapters read these fields
        // when rows are drawn.
        regularFont = AppUtils.getTypeface(this, ((KundalisoftwareApplication) getApplication()).language, "Regular");
        mediumFont = AppUtils.getTypeface(this, ((KundalisoftwareApplication) getApplication()).language, "Medium");
        uiFont = AppUtils.getDefaultTypeface(getApplicationContext());
        cancelButton = (Button) findViewById
                (R.id.buttonCancel);
        saveButton = (Button) findViewById
                (R.id.buttonSave);
        defaultButton = (Button) findViewById
                (R.id.buttonDefault);
        // Each button gets its own ButtonClickListener, and the listener tells the buttons apart
        // by view id.
        cancelButton.setOnClickListener(new ButtonClickListener());
        saveButton.setOnClickListener(new ButtonClickListener());
        defaultButton.setOnClickListener(new ButtonClickListener());
        chartStyleLabel = (TextView) findViewById
                (R.id.tvChartStyle);
        languageLabel = (TextView) findViewById
                (R.id.tvLanguage);
        ayanamsaLabel = (TextView) findViewById
                (R.id.tvAyanamsa);
        chooseOutputLabel = (TextView) findViewById
                (R.id.tvChooseOutput);
        northRadio = (RadioButton) findViewById
                (R.id.radioNorth);
        southRadio = (RadioButton) findViewById
                (R.id.radioSouth);
        eastRadio = (RadioButton) findViewById
                (R.id.radioEast);
        hidePlanetsCheckBox = (CheckBox) findViewById
                (R.id.checkBoxUrNePl);
        calendarCheckBox = (CheckBox) findViewById
                (R.id.checkBoxCalendar);
        ayanSpinner = (Spinner) findViewById
                (R.id.ics_spinner_ayanOptions);
        languageSpinner = (Spinner) findViewById
                (R.id.ics_spinner_lang);
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        titleView = (TextView) toolbar.findViewById(R.id.tvTitle);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs are part of the shared toolbar layout and are hidden on this screen.
        tabLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // for setting language spinner adapter
        if (Build.VERSION.SDK_INT > 14) {
            languageSpinner
                    .setAdapter(buildAdapter
                            (getResources()
                                    .getStringArray(R.array
                                            .language_options)));
            if (Build.VERSION.SDK_INT > 19) {
                // The custom popup background is applied to both spinners only above API 19.
                languageSpinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
                ayanSpinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
            }
        } else {
            // language specified string array
            languageSpinner
                    .setAdapter(
                            buildAdapter
                                    (getResources()
                                            .getStringArray(R.array
                                                    .language_options_hi_eng)));
        }
        // This replaces the adapter set above. Every entry equal to the gujarati string is
        // dropped, so the entries after it each move up one position. The position-to-code
        // mappings in Save and loadSettings branch on the same API level.
        if (Build.VERSION.SDK_INT < 23) {
            // Gujarati is left out below API 23
            Spinner spinner = (Spinner) languageSpinner;
            String[] array = getResources().getStringArray(
                    R.array.language_options);
            List<String> tempArray = new ArrayList<>();
            for (int i = 0; i < array.length; i++) {
                if (!array[i].equals(getResources().getString(R.string.gujarati)))
                    tempArray.add(array[i]);
            }
            spinner.setAdapter(buildAdapter(tempArray.toArray(new String[tempArray.size()])));
        }
        // for setting ayan spinner adapter
        LanguageSpinnerAdapter ayan = new LanguageSpinnerAdapter(
                PreferencesActivity.this, this, getResources()
                .getStringArray(R.array.ayan_list));
        // The ayanamsa rows use regularFont through LanguageSpinnerAdapter, and the selected
        // position is stored unchanged under "Ayanmasha".
        ayanSpinner.setAdapter(ayan);

        // load data to UI
        savedLanguage = getSharedPreferences("langPref", 0).getInt("ASHL", 0);
        // A missing "ASHL" key reads as 0. loadSettings has to run after both adapters are set
        // because it selects positions in them.
        loadSettings(savedLanguage);
        // The all-caps flag depends on the saved language, while the upper-casing further down
        // depends on the application's language field.
        if (Build.VERSION.SDK_INT >= 14) {
            if (savedLanguage == 0) {
                saveButton.setAllCaps(true);
                cancelButton.setAllCaps(true);
                defaultButton.setAllCaps(true);
            }
        }
        // Texts and fonts are applied in code after the settings load, so they follow the current
        // resources and regularFont.
        chooseOutputLabel.setText(R.string.choose_output);
        chartStyleLabel.setText(R.string.chart_style);
        languageLabel.setText(R.string.language);
        ayanamsaLabel.setText(R.string.ayanamsa);
        northRadio.setText(R.string.north);
        southRadio.setText(R.string.south);
        eastRadio.setText(R.string.east);
        hidePlanetsCheckBox.setText(R.string.dont_show_ur_np_pl);
        calendarCheckBox.setText(R.string.use_custome_calendar);
        cancelButton.setText(R.string.cancel);
        saveButton.setText(R.string.save);
        defaultButton.setText(R.string.set_default_setting1);
        chooseOutputLabel.setTypeface(regularFont);
        chartStyleLabel.setTypeface(regularFont);
        languageLabel.setTypeface(regularFont);
        ayanamsaLabel.setTypeface(regularFont);
        northRadio.setTypeface(regularFont);
        southRadio.setTypeface(regularFont);
        eastRadio.setTypeface(regularFont);
        hidePlanetsCheckBox.setTypeface(regularFont);
        calendarCheckBox.setTypeface(regularFont);
        cancelButton.setTypeface(regularFont);
        saveButton.setTypeface(regularFont);
        defaultButton.setTypeface(regularFont);
        if (((KundalisoftwareApplication) getApplication()).language == 0) {
            cancelButton.setText(getResources().getString(R.string.cancel).toUpperCase());
            saveButton.setText(getResources().getString(R.string.save).toUpperCase());
            defaultButton.setText(getResources().getString(R.string.set_default_setting1).toUpperCase());
        }
        // AppUtils places an advertisement in the advLayout container.
        AppUtils.loadAdvertisement(PreferencesActivity.this,
                (LinearLayout) findViewById(R.id.advLayout));
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * The title is set on every resume using mediumFont; titleView is assigned in onCreate, which
     * runs before the first resume.
     */
    public void onResume() {
        super.onResume();

        Typeface typeface = mediumFont;
        String pageTitle = getResources().getString(R.string.set_pref_title);
        titleView.setTypeface(typeface);
        titleView.setText(pageTitle != null ? pageTitle : "");

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles Cancel, Save and Default by the clicked view's id; any other id does nothing.
     */
    final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonCancel:
                    gotoCancel();
                    break;
                case R.id.buttonSave:
                    SharedPreferences sharedPreferences = getSharedPreferences("KundliPref_new", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    int style;
                    // If no radio button is checked, the style falls back to 2, the same code as
                    // east.
                    if (northRadio.isChecked())
                        style = 0;
                    else if (southRadio.isChecked())
                        style = 1;
                    else
                        style = 2;
                    editor.putInt("ChartStyle", style);
                    // map the spinner position to the stored language code
                    int selectedItemPosition = languageSpinner
                            .getSelectedItemPosition();
                    // Turns the spinner position into a stored language code, and positions 0 to 2
                    // keep their value. Below API 23, position 3 becomes 6, 4 becomes 5, 5 becomes
                    // 9, 6 becomes 4 and 7 becomes 8. For example, choosing position 5 saves code
                    // 9, and loadSettings applies the reverse.
                    if (Build.VERSION.SDK_INT < 23) {
                        if (selectedItemPosition == 3) {
                            selectedItemPosition = 6;
                        } else if (selectedItemPosition == 4) {
                            selectedItemPosition = 5;
                        } else {
                            if (selectedItemPosition == 5) {
                                selectedItemPosition = 9;
                            } else if (selectedItemPosition == 6) {
                                selectedItemPosition = 4;
                            } else if (selectedItemPosition == 7) {
                                selectedItemPosition = 8;
                            }
                        }
                    } else {
                        // From API 23 positions 3 to 6 map the same way, while positions 7 and 8
                        // keep their numbers. So position 7 saves code 7 here but code 8 below API
                        // 23.
                        if (selectedItemPosition == 3) {
                            selectedItemPosition = 6;
                        } else if (selectedItemPosition == 4) {
                            selectedItemPosition = 5;
                        } else if (selectedItemPosition == 5) {
                            selectedItemPosition = 9;
                        } else if (selectedItemPosition == 6) {
                            selectedItemPosition = 4;
                        } else if (selectedItemPosition == 7) {
                            selectedItemPosition = 7;
                        } else if (selectedItemPosition == 8) {
                            selectedItemPosition = 8;
                        }
                    }
                    selectedLanguage = selectedItemPosition;
                    editor.putInt("Ayanmasha",
                            (int) (ayanSpinner.getSelectedItemPosition()));
                    editor.putBoolean("NotShowPlUnNa",
                            hidePlanetsCheckBox.isChecked());
                    editor.putBoolean(
                            "UserWantCustomDatePickerNewVersion",
                            calendarCheckBox.isChecked());
                    // commit writes synchronously, so these settings are stored before the home
                    // screen starts.
                    editor.commit();

                    SharedPreferences sharedPreferencesLang =
                            getSharedPreferences("langPref", 0);
                    SharedPreferences.Editor editorLang =
                            sharedPreferencesLang.edit();
                    // The language code goes to the separate "langPref" store and is also set on
                    // the application object, so the running app sees it at once.
                    editorLang.putInt("ASHL", selectedLanguage);
                    ((KundalisoftwareApplication) getApplication()).language =
                            selectedLanguage;
                    editorLang.commit();

                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    // CLEAR_TOP removes any activities above an existing home activity in the
                    // task, and this screen also finishes itself.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.buttonDefault:
                    SharedPreferences prefsObject = getSharedPreferences(
                            "KundliPref_new", 0);
                    SharedPreferences.Editor editorObj = prefsObject.edit();
                    // Defaults also reset MainModule and SubModule, which this screen does not
                    // show, and they leave the language stored in "langPref" as it is.
                    editorObj.putInt("MainModule", 0);
                    editorObj.putInt("SubModule", 0);
                    editorObj.putInt("ChartStyle", 0);
                    editorObj.putInt("Ayanmasha", 0);
                    editorObj.putBoolean("NotShowPlUnNa", false);
                    editorObj.putBoolean(
                            "UserWantCustomDatePickerNewVersion", false);
                    editorObj.commit();
                    // Reloads the controls with language code 0, which selects spinner position 0;
                    // the stored language changes only if Save is pressed afterwards.
                    loadSettings(0);
                    break;
            }
        }
    }

    /**
     * Fills the controls from "KundliPref_new", using 0 or false for missing keys, and selects the
     * spinner position for the given language code. Both spinners must already have their
     * adapters.
     */
    final void loadSettings(int language) {
        SharedPreferences prefsObject = getSharedPreferences(
                "KundliPref_new", 0);
        int style = prefsObject.getInt("ChartStyle", 0);
        selectChartStyle(style);
        // map the stored language code to the spinner position
        int temp = language;
        // Reverses the Save mapping, with codes 0 to 2 unchanged. Below API 23, code 6 selects
        // position 3, 5 selects 4, 9 selects 5, 4 selects 6 and 8 selects 7, so a stored 9 shows
        // position 5.
        if (Build.VERSION.SDK_INT < 23) {
            if (temp == 6) {
                temp = 3;
            } else if (temp == 5) {
                temp = 4;
            } else if (temp == 9) {
                temp = 5;
            } else if (temp == 4) {
                temp = 6;
            } else if (temp == 8) {
                temp = 7;
            }
        } else {
            // From API 23 codes 7 and 8 select the positions with the same number.
            if (temp == 6) {
                temp = 3;
            } else if (temp == 5) {
                temp = 4;
            } else if (temp == 9) {
                temp = 5;
            } else if (temp == 4) {
                temp = 6;
            } else if (temp == 7) {
                temp = 7;
            } else if (temp == 8) {
                temp = 8;
            }
        }

        // Any code not listed above passes through unchanged as the position.
        languageSpinner.setSelection(temp);
        int ayanLoaded = prefsObject.getInt("Ayanmasha", 0);
        // The ayanamsa value is stored as a spinner position, so it needs no mapping.
        ayanSpinner.setSelection(ayanLoaded);
        hidePlanetsCheckBox.setChecked(prefsObject.getBoolean("NotShowPlUnNa",
                false));
        calendarCheckBox.setChecked(prefsObject
                .getBoolean("UserWantCustomDatePickerNewVersion", false));
    }
}
