/*
 * Screen showing twelve muhurat categories as swipeable tabs. onCreate reads the language from the
 * application object and takes the working date from the "date" intent extra, or the current time
 * if there is none. It then builds a TabPagerAdapter with one MuhuratFragment per string-array
 * resource, titled from muhurat_list, links the ViewPager to the TabLayout with custom tab views,
 * and opens the tab named by EXTRA_MODULE_TYPE. Page changes update the toolbar title and send an
 * analytics event. The bottom navigation opens other screens and gets its font from a recursive
 * walk over its child views.
 */
package com.zalratec.astrology.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TabPagerAdapter;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.fragment.MuhuratFragment;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.vartauser.ui.activity.LoginSignUpActivity;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * This class is used to show various  type of muhurats.
 */
public class MuhuratHomeActivity extends BaseActivity3 implements DateTimePicker.ClickHandler {
    /**
     * Static, so every instance shares it; onCreate overwrites it from the device clock each time
     * a screen is created.
     */
    public static int currentYear = 0;
    public TabPagerAdapter adapter = null;
    //variable to store user name
    public String userName = null;
    public int selectedYear = 0;
    public ViewPager viewPager;
    int pageIndex = 0;
    TextView titleView;
    TabLayout tabLayout;
    BottomNavigationView bottomNavigation;
    LinearLayout monthlyIconLayout;
    RoundImage profileImage;
    ImageView backButton;
    Toolbar toolbar;
    /**
     * Page to open first, read from EXTRA_MODULE_TYPE with 0 as the default.
     */
    int initialTab = 0;
    String[] muhuratTitles;
    String calendarTitle = "";
    String subtitle = "";
    /**
     * Home opens the dashboard and finishes this screen so it is not left behind it. The other
     * items open their screen on top, so Back returns here. Returning true marks the item as
     * selected; any other id returns false and the selection does not change.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            item -> {

                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        startActivity(new Intent(MuhuratHomeActivity.this, DashBoardActivity.class));
                        finish();
                        return true;
                    case R.id.navigation_settings:
                        Intent intent1_mm = new Intent(MuhuratHomeActivity.this, SettingActivity.class);
                        startActivity(intent1_mm);
                        return true;
                    case R.id.navigation_notification:
                        Intent intent1 = new Intent(MuhuratHomeActivity.this, LoginSignUpActivity.class);
                        startActivity(intent1);
                        return true;
                    case R.id.navigation_premium:
                        Intent intent = new Intent(MuhuratHomeActivity.this, PremiumActicity.class);
                        startActivity(intent);
                        return true;
                    case R.id.navigation_profile:
                        Intent prashnaIntent = new Intent(MuhuratHomeActivity.this, PrashnaActivity.class);
                        startActivity(prashnaIntent);
                        return true;
                }
                return false;
            };
    private DateFormat dateFormat;
    public Calendar today;
    public int currentMonth = 0;

    /**
     * The Calendar starts from the current instant and only its date fields are replaced, so the
     * time of day stays at the moment of picking. monthOfYear is 0-based like Calendar.MONTH, so 2
     * means the third month.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener =
            (view, year, monthOfYear, dayOfMonth) -> {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                selectedDate = calendar;
                MuhuratHomeActivity.this.selectedYear = year;
            };
    int year;
    public int rangeLimit;
    public Calendar selectedDate;

    public MuhuratHomeActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get user language from the application class
        KundalisoftwareApplication kundalisoftwareApplication = (KundalisoftwareApplication) getApplication();
        language = kundalisoftwareApplication.language;
        userName = AppUtils.getUserName(language);
        // If present, the extra must be a Calendar, or the cast throws ClassCastException.
        if (getIntent().getSerializableExtra("date") != null) {
            selectedDate = (Calendar) getIntent().getSerializableExtra("date");
        } else {
            selectedDate = Calendar.getInstance();
        }
        setContentView(R.layout.act_muhurat_layout);
        titleView = findViewById(R.id.tvTitle);
        titleView.setTypeface(typeface);
        // Medium date style follows the device locale.
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(this);
        calendarTitle = getResources().getString(R.string.indian_calender_title);

        // year, selectedYear, currentMonth and currentYear all come from this one snapshot, so
        // they agree with each other.
        today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        selectedYear = year;
        currentMonth = today.get(Calendar.MONTH);
        currentYear = today.get(Calendar.YEAR);
        rangeLimit = 33;

        profileImage = findViewById(R.id.ri_profile_img);
        profileImage.setVisibility(View.GONE);
        backButton = findViewById(R.id.ivBack);
        monthlyIconLayout = findViewById(R.id.monthly_icon_layout);

        backButton = findViewById(R.id.ivBack);
        // The back arrow closes this screen and returns to whatever started it.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        toolbar = findViewById(R.id.tool_barAppModule);
        tabLayout = findViewById(R.id.tabs);

        initialTab = getIntent().getIntExtra(AppConstants.EXTRA_MODULE_TYPE, 0);
        viewPager = findViewById(R.id.viewPager);
        // At least 12 titles are needed, because indices 0 to 11 are used below and pages look up
        // their title by position.
        muhuratTitles = getResources().getStringArray(R.array.muhurat_list);
        //setup view Pager with muhurat pages data
        adapter = new TabPagerAdapter(getSupportFragmentManager(), this);

        String[] vivahMuhurat = this.getResources().getStringArray(R.array.vivah_muhurat);
        String[] mundanMuhurat = this.getResources().getStringArray(R.array.mundan_muhurat);
        String[] grihaPravesh = this.getResources().getStringArray(R.array.griha_pravesh);
        String[] namKaranMuhurat = this.getResources().getStringArray(R.array.namkaran_muhurat);
        String[] karnaVedhMuhurat = this.getResources().getStringArray(R.array.karnavedha_muhurat);
        String[] VidyarambhaMuhurat = this.getResources().getStringArray(R.array.vidyarambh_muhurat);
        String[] AnnaprashanMuhurat = this.getResources().getStringArray(R.array.annaprashan_muhurat);
        String[] UpnayanMuhurat = this.getResources().getStringArray(R.array.upnayan_muhurat);
        String[] SarvarthaMuhurat = this.getResources().getStringArray(R.array.sarvart_muhurat);
        String[] amritMuhurat = this.getResources().getStringArray(R.array.amrit_muhurat);
        String[] vehiclePurchaseMuhurat = this.getResources().getStringArray(R.array.vehicle_purchase_muhurat);
        String[] propertyPurchaseMuhurat = this.getResources().getStringArray(R.array.property_purchase_muhurat);

        // The call order fixes each tab's position, and muhuratTitles[i] must name page i.
        // Annaprashan sits at 4 and karnavedha at 5, which differs from the order the arrays are
        // loaded above.
        adapter.addFragment(MuhuratFragment.newInstance(vivahMuhurat), muhuratTitles[0]);
        adapter.addFragment(MuhuratFragment.newInstance(mundanMuhurat), muhuratTitles[1]);
        adapter.addFragment(MuhuratFragment.newInstance(grihaPravesh), muhuratTitles[2]);
        adapter.addFragment(MuhuratFragment.newInstance(namKaranMuhurat), muhuratTitles[3]);
        adapter.addFragment(MuhuratFragment.newInstance(AnnaprashanMuhurat), muhuratTitles[4]);
        adapter.addFragment(MuhuratFragment.newInstance(karnaVedhMuhurat), muhuratTitles[5]);
        adapter.addFragment(MuhuratFragment.newInstance(VidyarambhaMuhurat), muhuratTitles[6]);
        adapter.addFragment(MuhuratFragment.newInstance(UpnayanMuhurat), muhuratTitles[7]);
        adapter.addFragment(MuhuratFragment.newInstance(vehiclePurchaseMuhurat), muhuratTitles[8]);
        adapter.addFragment(MuhuratFragment.newInstance(propertyPurchaseMuhurat), muhuratTitles[9]);
        adapter.addFragment(MuhuratFragment.newInstance(SarvarthaMuhurat), muhuratTitles[10]);
        adapter.addFragment(MuhuratFragment.newInstance(amritMuhurat), muhuratTitles[11]);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int positionOffsetPixels) {
                // position is the leftmost page on screen. Swiping back to a lower page changes
                // the title as soon as that page appears; swiping forward changes it only once the
                // new page settles.
                titleView.setText(muhuratTitles[position]);
            }

            @Override
            public void onPageSelected(int position) {
                // AppConstants.SCREEN_NAMES needs an entry for each of the 12 positions. The same
                // name is sent as both action and label.
                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.SCREEN_NAMES[position], AppConstants.SCREEN_NAMES[position]);
            }

            @Override
            public void onPageScrollStateChanged(int p1) {
            }
        });

        //set this object after adapter is set to viewpager
        tabLayout.setupWithViewPager(viewPager);
        //attach custom adapter for tabs views
        if (tabLayout != null) {
            // setupWithViewPager has just created one tab per adapter page from its titles, so
            // this loop must run after it to swap in the adapter's views.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
            }
        }

        // false jumps straight to the page with no scroll animation. ViewPager clamps an index
        // outside 0 to 11 to the nearest page.
        viewPager.setCurrentItem(initialTab, false);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        customBottomNavigationFont(bottomNavigation);
    }

    /**
     * Depth-first walk: each ViewGroup recurses into its children, and each leaf TextView gets the
     * Raleway font at 12. Every call has its own try block, so an exception on one view is
     * swallowed there and its siblings are still styled.
     */
    public void customBottomNavigationFont(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    customBottomNavigationFont(group.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                // setTextSize(float) takes scaled pixels, so 12 follows the user's font-size
                // setting.
                TypefaceUtils.applyTextViewTypeface(this, (TextView) view, "fonts/Raleway-Medium.ttf");
                ((TextView) view).setTextSize(12);
            }
        } catch (Exception e) {
        }
    }

    /**
     * These lifecycle overrides only call through to BaseActivity3.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
