/*
 * Hosts a three-tab place picker (city search, custom city, GPS) in a ViewPager and hands the
 * chosen place back to the caller as an activity result. onCreate reads the module type, language
 * and an optional Place from the launching Intent. It passes that Place to the custom-city tab as
 * the "customCityValue" argument and sets the tab fonts. The PlaceSelectListener callbacks copy
 * the given Bundle into a RESULT_OK Intent and finish. onRestart sets a flag so that onResume
 * refreshes the GPS tab's location only after the activity has been stopped and brought back.
 */
package com.zalratec.astrology.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TabPagerAdapter;
import com.zalratec.astrology.fragment.CitySearchFragment;
import com.zalratec.astrology.fragment.CustomCityFragment;
import com.zalratec.astrology.fragment.GpsSearchFragment;
import com.zalratec.astrology.listener.PlaceSelectListener;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActPlaceSearch extends BaseActivity2 implements
        PlaceSelectListener {
    /**
     * Read from the "ModuleType" extra in onCreate, and 0 when the extra is absent.
     */
    public int moduleType;
    /**
     * Holds the language value taken from KundalisoftwareApplication.
     */
    public int appId;
    protected Map<String, String> params = new HashMap<String, String>();
    double latitude = 0.000000;
    double longitude = 0.000000;
    protected SQLiteDatabase database = null;
    EditText cityInput = null;
    EditText countryInput = null;
    EditText latInput = null;
    EditText lngInput = null;
    EditText tzInput = null;
    List<String> suggestions = new ArrayList<String>();
    GpsSearchFragment gpsFragment;
    private Toolbar toolbar;
    private TextView titleView;
    private boolean isLoading = false;
    private String[][] searchResults = null;
    boolean cityEnabled = true;
    boolean manualEnabled = true;
    String manualMode = "Manual_Lat_Long";
    public boolean restarted = false;
    public Place place = null;
    public final int startYear = 2020;

    ImageView toggleImage;

    /**
     * Passes the app name string id up to BaseActivity2.
     */
    public ActPlaceSearch() {
        super(R.string.app_name);
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the back navigation runs, so it is not left open over the
        // previous screen.
        AppUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    ViewPager viewPager;

    TabLayout tabLayout;

    /**
     * One title per page, in the same order the fragments are added to the adapter, so index 2 is
     * the GPS tab that onResume checks.
     */
    String[] tabTitles = new String[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_place_search);

        // get toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        titleView = (TextView) toolbar.findViewById(R.id.tvTitle);
        toggleImage = (ImageView) findViewById(R.id.ivToggleImage);
        toggleImage.setVisibility(View.GONE);

        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(toolbar);
        // This will display an Up icon (<-)
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().show();

        moduleType = getIntent().getIntExtra("ModuleType", 0);
        KundalisoftwareApplication kundalisoftwareApplication = (KundalisoftwareApplication) this
                .getApplication();
        appId = kundalisoftwareApplication.language;
        // Null when the caller sends no "Place_ben_key" extra, and that null is then passed on to
        // the custom-city tab.
        place = (Place) getIntent().getSerializableExtra("Place_ben_key");
        // Kept in a field so onResume can call refreshLocation on the same instance the pager
        // shows.
        gpsFragment = new GpsSearchFragment();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);
        tabTitles[0] = getResources().getString(R.string.city_search);
        tabTitles[1] = getResources().getString(R.string.custom_city);
        tabTitles[2] = getResources().getString(R.string.gps);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customCityValue", place);
        // Creating TabPagerAdapter adapter

        final TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        // The order of these addFragment calls fixes the page indices: 0 city search, 1 custom
        // city, 2 GPS.
        pagerAdapter.addFragment(new CitySearchFragment(), tabTitles[0]);
        CustomCityFragment customCityFragment = new CustomCityFragment();
        customCityFragment.setArguments(bundle);
        pagerAdapter.addFragment(customCityFragment, tabTitles[1]);
        pagerAdapter.addFragment(gpsFragment, tabTitles[2]);

        // Assigning ViewPager View and setting the adapter
        viewPager.setAdapter(pagerAdapter);

        // Add a listener that will be invoked whenever the page changes or is incrementally scrolled

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (tabLayout != null && pagerAdapter != null) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds the tabs from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Runs only after the tabs exist, because it walks the TabLayout's child views.
        applyTabFonts();
    }

    /**
     * Treats the TabLayout's first child as a strip holding one ViewGroup per tab. Each TextView
     * directly inside a tab gets the bold Raleway font, and a child that is not a ViewGroup makes
     * the cast throw ClassCastException.
     */
    private void applyTabFonts() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();

            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TypefaceUtils.applyTextViewTypeface(this, (TextView) tabViewChild, "fonts/Raleway-Bold.ttf");
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow finishes without calling setResult, so the caller receives RESULT_CANCELED.
        // The method still falls through to super and returns its value.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPlaceSelected(Bundle bundle) {
        Intent in = new Intent();
        in.putExtras(bundle);
        setResult(Activity.RESULT_OK, in);
        finish();
    }

    @Override
    public final void onPlaceSelectedNoCity(Bundle bundle) {
        Intent in = new Intent();
        bundle.putString("CityID", "-1");
        in.putExtras(bundle);
        setResult(Activity.RESULT_OK, in);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the user is on the GPS tab, leaves the app and comes back. onRestart sets
        // restarted, getCurrentItem() is 2, and the location is refreshed. Nothing clears
        // restarted, so once it is set, every later resume on the GPS tab refreshes again.
        if (restarted && viewPager.getCurrentItem() == 2) {
            gpsFragment.refreshLocation();
        }
        // The title text, font and colour are applied again on every resume.
        String title = getResources().getString(R.string.search_place);
        TypefaceUtils.applyTextViewTypeface(this, titleView, "fonts/Raleway-SemiBold.ttf");
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity loses the foreground.
        AppUtils.hideKeyboard(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
