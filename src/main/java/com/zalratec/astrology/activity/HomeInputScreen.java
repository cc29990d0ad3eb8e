package com.zalratec.astrology.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalratec.astrology.Listener.ProfileCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.fragment.AddProfileFragment;
import com.zalratec.astrology.fragment.SearchFragment;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.BookingRequest;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

/**
 * Where a kundli is asked for: tab 0 lists the saved charts (SearchFragment), tab 1 takes birth
 * details (AddProfileFragment); the chart of the profile picked or entered opens in
 * OutputMasterActivity on the module and sub-module this screen was opened for.
 * Extras: ModuleType, SubModuleType, PAGER_INDEX (tab, 1 when absent), IS_EDIT_KUNDLI (the form
 * holds the chart shown, AppSession's current profile) and IS_PREFILL_KUNDLI (the form holds the
 * user's own birth profile).
 */
public class HomeInputScreen extends BaseActivity2 implements ProfileCallback {

    /** The form holds a profile being edited; set and cleared by AddProfileFragment. */
    public static boolean isEditingProfile;
    public static boolean isProceedClicked;
    /** The next change of the name field is the screen's own filling, not the user's typing. */
    public static boolean skipNameValidation;

    public SearchFragment searchFragment;
    public AddProfileFragment addProfileFragment;
    /** The module and sub-module the chart opens on. */
    public int zodiacId;
    public int planetId;
    /** The module asked for; 3 (KP) keeps the KP ayanamsa in the form. */
    public int screenType;
    public boolean isEditMode;
    /** Leave the form's ayanamsa as the profile loaded into it has it. */
    public boolean skipDefaultAyanamsa;
    private boolean prefill;
    private ViewPager pager;

    public HomeInputScreen() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zodiacId = getIntent().getIntExtra("ModuleType", 0);
        planetId = getIntent().getIntExtra("SubModuleType", 0);
        screenType = zodiacId;
        isEditMode = getIntent().getBooleanExtra("IS_EDIT_KUNDLI", false);
        prefill = getIntent().getBooleanExtra("IS_PREFILL_KUNDLI", false);
        skipDefaultAyanamsa = isEditMode;
        searchFragment = new SearchFragment();
        addProfileFragment = new AddProfileFragment();
        setContentView(R.layout.home_input_screen);

        Toolbar toolbar = findViewById(R.id.tool_barAppModule);
        TextView title = toolbar.findViewById(R.id.tvTitle);
        title.setTypeface(titleTypeface);
        title.setText(R.string.kundli_input_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final String[] titles = {getString(R.string.saved_kundli), getString(R.string.new_kundli)};
        pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? searchFragment : addProfileFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra("PAGER_INDEX", 1));
    }

    /** Fills the form with the chart being edited or the user's own profile, when asked to. */
    @Override
    public void onAddProfileCreated() {
        UserProfile2 profile = null;
        if (isEditMode) {
            profile = AppSession.getInstance().currentProfile;
        } else if (prefill && AppUtils.isValidProfile(AppUtils.getUserProfile2(this))) {
            profile = AppUtils.getUserProfile2(this);
        }
        if (profile != null) {
            skipNameValidation = true;
            addProfileFragment.loadPersonalInfo(profile);
        }
    }

    /**
     * Keeps the profile among the saved charts and opens its chart; opened for a result (the
     * question screen or the personalised horoscope asking for the birth details), keeps them as the
     * question's details and hands them back instead.
     */
    @Override
    public void onProfileSelected(UserProfile2 profile, boolean isNew) {
        new ChartDataProvider().saveChart(this, profile);
        if (getCallingActivity() != null) {
            AppUtils.saveStringPreference(this, "UserProfileAstroChat", new Gson().toJson(birthDetails(profile)));
            setResult(RESULT_OK, new Intent().putExtra("profile", profile));
            finish();
            return;
        }
        new ChartBuilder(profile, AppUtils.isNetworkAvailable(this), this, regularTypeface, zodiacId, 2, false, 0, 0, planetId).build();
    }

    /** A chart's birth details as an order for an astrologer's service carries them. */
    public static BookingRequest birthDetails(UserProfile2 profile) {
        BookingRequest details = new BookingRequest();
        details.registeredName = profile.name;
        details.gender = profile.gender;
        details.dateOfBirth = String.valueOf(profile.birthTime.day);
        details.monthOfBirth = String.valueOf(profile.birthTime.month + 1);
        details.yearOfBirth = String.valueOf(profile.birthTime.year);
        details.hourOfBirth = String.valueOf(profile.birthTime.hour);
        details.minuteOfBirth = String.valueOf(profile.birthTime.minute);
        details.secondOfBirth = String.valueOf(profile.birthTime.second);
        details.birthPlace = profile.location.placeName;
        details.state = profile.location.district;
        details.country = profile.location.country;
        return details;
    }

    @Override
    public void openDatePicker(BirthTime birthTime) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                addProfileFragment.setDateFields(day, month, year);
            }
        }, birthTime.year, birthTime.month, birthTime.day).show();
    }

    @Override
    public void openTimePicker(final BirthTime birthTime) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                BirthTime time = new BirthTime();
                time.hour = hour;
                time.minute = minute;
                time.second = 0;
                addProfileFragment.setTimeFields(time);
            }
        }, birthTime.hour, birthTime.minute, true).show();
    }

    @Override
    public void openPlacePicker(Place place) {
        Intent intent = new Intent(this, ActPlaceSearch.class);
        intent.putExtra("ModuleType", false);
        intent.putExtra("Place_ben_key", place);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            addProfileFragment.setBirthPlace(AppUtils.getPlaceFromBundle(data.getExtras()));
        }
    }

    @Override
    public void onClick(View v) {
    }

    /** Buy now in UpgradePlanFragment: the purchase of the chosen plan opens. */
    public void onUpgradePlanResult(boolean buyNow, String planKey) {
        if (buyNow) {
            AppUtils.handleUserChoice(this, languageCode, 1006, planKey, "home_input_screen");
        }
    }
}
