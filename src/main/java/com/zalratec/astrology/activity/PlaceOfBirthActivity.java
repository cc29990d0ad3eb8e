/*
 * Collects a birth place and calculation settings for the stored user profile, then sends the user
 * to the dashboard. setListeners finds and styles the views, fills the two spinners from string
 * arrays and clears any saved location. loadData then routes taps to onClick, so it needs those
 * views found first. Picking a place opens a search screen under request code 1001, and
 * onActivityResult writes the chosen place into both the session profile and the saved profile.
 * The dashboard button writes the text field and spinner choices into that same profile object and
 * saves it.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ResourceShapeHelper;
import com.zalratec.astrology.util.TypefaceUtils;

/**
 * Lets the user choose a birth place and optional calculation settings.
 */
public class PlaceOfBirthActivity extends BaseActivity {

    /**
     * Place read from AppUtils.getSelectedPlace just before the search screen opens, and passed to
     * it as the starting value.
     */
    private Place birthPlace;
    /**
     * Profile loaded in setListeners and saved again after each change. onActivityResult and the
     * dashboard button both write into this same instance.
     */
    private UserProfile2 userProfile;
    /**
     * Ayanamsa names in spinner order. The selected position indexes this array when the profile
     * is saved.
     */
    private String[] ayanNames;
    private Spinner ayanSpinner;
    private Spinner dstSpinner;
    private ResourceShapeHelper drawableHelper;
    private TextView placePickerLabel;
    private TextView birthPlaceText;
    private Button dashboardButton;
    private TextView descText;
    /**
     * Starts false, so the first tap on the advanced-settings icon sets the section VISIBLE and
     * the next sets it GONE.
     */
    private boolean advancedVisible;
    private ImageView advanceSettingsButton;
    private LinearLayout advancedSettingsLayout;
    private EditText kpHoraryField;
    private boolean moduleType;
    private TextView ayanLabel;
    private TextView dstLabel;
    private TextView kpHoraryLabel;
    private TextView otherCalcHeading;
    private LinearLayout skipLayout;
    private ImageView backButton;
    private TextView placeOfBirthText;
    private Toolbar toolbar;


    @Override
    protected final void initViews() {
        // Stores this activity in the inherited field that the adapters and typeface calls use as
        // their context.
        activity = this;
    }

    @Override
    protected final void setListeners() {
        dashboardButton = findViewById(R.id.btn_goto_dashboard);
        placePickerLabel = findViewById(R.id.tv_place_picker);
        birthPlaceText = findViewById(R.id.tv_birth_place);
        placeOfBirthText = findViewById(R.id.tv_place_of_birth);
        descText = findViewById(R.id.tv_desc);
        advanceSettingsButton = findViewById(R.id.iv_advance_settings);
        advancedSettingsLayout = findViewById(R.id.ll_include);
        dstLabel = findViewById(R.id.textViewDst);
        ayanLabel = findViewById(R.id.textViewAyan);
        kpHoraryLabel = findViewById(R.id.textViewKPHorary);
        otherCalcHeading = findViewById(R.id.textViewHeadingOtherCalc);
        kpHoraryField = findViewById(R.id.etKPHorary);
        drawableHelper = new ResourceShapeHelper();

        advanceSettingsButton.setPadding(10, 10, 10, 10);
        advanceSettingsButton.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(ResourceShapeHelper
                .getColorResource(this, 0), 40, 2));

        placePickerLabel.setPadding(40, 0, 0, 0);


        // The string resource holds a # placeholder, which is replaced with the inherited
        // pleaseWaitMessage text.
        birthPlaceText.setText(getResources().getString(R.string.select_your_birth_place).replace("#", pleaseWaitMessage));


        //This is for populating Ayanamsa Spinner

        ayanSpinner = findViewById(R.id.ics_spinner_ayan);
        ayanNames = getResources().getStringArray(R.array.ayan_list);
        // Styling runs on every call because the adapter may reuse a recycled convertView. The
        // closed spinner also gets 16sp text and 10px side padding, while dropdown rows keep their
        // layout's size.
        ArrayAdapter ayanAdapter = new ArrayAdapter(this, R.layout.spinner_list_item, ayanNames) {

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);

                TextView mTextView = (TextView) mView;
                TypefaceUtils.applyTextViewTypeface(activity,
                        mTextView, "fonts/Raleway-Medium.ttf");

                return mView;
            }


            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextSize(16);
                TypefaceUtils.applyTextViewTypeface(activity,
                        tv, "fonts/Raleway-Medium.ttf");
                tv.setPadding(10, 0, 10, 0);
                return view;
            }
        };
        ayanSpinner.setAdapter(ayanAdapter);


        //This is for populating Daylight Saving Spinner
        String[] dstNames = getResources().getStringArray(R.array.dst_list);
        dstSpinner = findViewById(R.id.ics_spinner_dst);
        // Styled the same way as the ayanamsa adapter. Its selected position is saved as the
        // profile's houseSystem.
        ArrayAdapter dstAdapter = new ArrayAdapter(this, R.layout.spinner_list_item, dstNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);

                TextView mTextView = (TextView) mView;
                TypefaceUtils.applyTextViewTypeface(activity,
                        mTextView, "fonts/Raleway-Medium.ttf");

                return mView;
            }


            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                TypefaceUtils.applyTextViewTypeface(activity,
                        tv, "fonts/Raleway-Medium.ttf");
                tv.setTextSize(16);
                tv.setPadding(10, 0, 10, 0);
                return view;
            }
        };
        dstSpinner.setAdapter(dstAdapter);

        TypefaceUtils.applyTextViewTypeface(activity, birthPlaceText, "fonts/Raleway-Bold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, descText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, placePickerLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, placeOfBirthText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, otherCalcHeading, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, dstLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, ayanLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, kpHoraryLabel, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, kpHoraryField, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, dashboardButton, "fonts/Raleway-Bold.ttf");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The skip and back controls sit inside the toolbar layout, so they are looked up through
        // the toolbar view.
        skipLayout = toolbar.findViewById(R.id.btnSkipLL);
        backButton = toolbar.findViewById(R.id.toolbar_iv_back);

        userProfile = AppUtils.getUserProfile2(this);
        // Clearing and saving the location each time this screen sets up means the stored profile
        // has no place until one comes back through onActivityResult.
        userProfile.location = null;
        AppUtils.saveUserProfile2(this, userProfile);
    }

    @Override
    protected final void loadData() {
        // Every listener is this activity, so all taps arrive in onClick and are told apart by
        // view id. These fields are assigned in setListeners; if they are still null here, the
        // calls throw NullPointerException.
        dashboardButton.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        advanceSettingsButton.setOnClickListener(this);
        placePickerLabel.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_of_birth);
    }

    /**
     * Toggles the advanced settings section, such as Daylight Saving Time
     */
    private void showAdvancedSettings() {
        if (!advancedVisible) {
            advancedSettingsLayout.setVisibility(View.VISIBLE);
            advancedVisible = true;
        } else {
            advancedSettingsLayout.setVisibility(View.GONE);
            advancedVisible = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar_iv_back:
                finish();
                break;

            case R.id.tv_place_picker:
                // Request code 1001 must match the check in onActivityResult, which is the only
                // place the chosen place is stored.
                birthPlace = AppUtils.getSelectedPlace(this);
                Place place = this.birthPlace;
                Intent intent = new Intent(this, ActPlaceSearch.class);
                intent.putExtra("ModuleType", moduleType);
                intent.putExtra("Place_ben_key", place);
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_goto_dashboard:

                try {
                    // An empty field keeps dashaMode at 0. Non-numeric text throws before any
                    // profile field is changed, so nothing is saved, no navigation happens and the
                    // field shows an error.
                    int dashaMode = 0;
                    // Any text that parses as an int is stored unchanged, including zero or
                    // negative values. Digits beyond the int range also throw
                    // NumberFormatException.
                    if (kpHoraryField.getText().toString().trim().length() > 0)
                        dashaMode = Integer.parseInt(kpHoraryField.getText().toString().trim());

                    userProfile.isDirty = true;
                    userProfile.dashaMode = dashaMode;
                    // The ayanamsa choice is saved twice: as the name at the selected position
                    // and, in aspectMode, as the position itself. For example, picking the third
                    // entry saves ayanNames[2] and 2.
                    userProfile.ayanamsa = ayanNames[ayanSpinner.getSelectedItemPosition()];
                    userProfile.aspectMode = ayanSpinner.getSelectedItemPosition();
                    userProfile.houseSystem = dstSpinner.getSelectedItemPosition();
                    AppUtils.saveUserProfile2(this, userProfile);

                    AppUtils.hideKeyboard(activity);

                    Intent intent1 = new Intent(activity, DashBoardActivity.class);
                    startActivity(intent1);
                    // Starting the dashboard and then finishing the whole task removes this screen
                    // and the ones beneath it. Back from the dashboard therefore does not return
                    // here.
                    androidx.core.app.ActivityCompat.finishAffinity(this);

                } catch (NumberFormatException e) {
                    kpHoraryField.setError(getResources().getString(R.string.please_enter_number_between_1_249_v1));
                    kpHoraryField.requestFocus();
                } catch (Exception e) {
                    // Any other failure is only logged. By this point the profile may already be
                    // saved even though no navigation happened.
                    e.printStackTrace();
                }
                break;
            case R.id.iv_advance_settings:

                showAdvancedSettings();
                break;
            case R.id.btnSkipLL:
                skipLoginFlow();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one for another request, leaves the profile and the label
        // untouched.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Place place = AppUtils.getPlaceFromBundle(bundle);
                // The place goes into the in-memory session profile as well as the saved profile,
                // so both hold the same place without a reload.
                AppSession.getInstance().currentProfile.location = place;
                userProfile.location = place;
                AppUtils.saveUserProfile2(this, userProfile);
                // The label shows "region, district" when a district is present, so region A with
                // district B gives "A, B". Otherwise it shows only the region.
                if (place.district != null) {
                    placePickerLabel.setText(place.region + ", " + place.district);
                } else {
                    placePickerLabel.setText(place.region);
                }
                // Persisted flag recording that a birth place has been chosen.
                AppUtils.saveBooleanPreference(activity, "isBirthPlaceSet", true);

                // Keep the soft keyboard hidden
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                AppUtils.hideKeyboard(PlaceOfBirthActivity.this);
            }
        }
    }
}
