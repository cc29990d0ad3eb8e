/*
 * Runs a calendar screen whose pager holds a daily panchang page, a month grid and eight yearly
 * fast and festival lists, or hands muhurat module codes to AstrologerMuhuratHomeActivity. Yearly
 * calendar JSON for the chosen city and year comes from the Volley cache or a POST, is parsed into
 * an Almanac and pushed to the month page. List data takes the same cache-or-network path, is
 * parsed into FestivalResponse2 and given to whichever fragment is current. Pickers, place search
 * and page changes write shared fields such as selectedDate, pickedYear, panchangYear, cityId and
 * pendingFestival, then call onDateChosen or fetchPanchang, which read them back.
 */
package com.zalratec.astrology.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TabPagerAdapter;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.fragment.MonthViewFragment;
import com.zalratec.astrology.fragment.PanchangFragment;
import com.zalratec.astrology.fragment.PurnimaFastFragment;
import com.zalratec.astrology.fragment.ekadashi.AmavasyaDatesFragment;
import com.zalratec.astrology.fragment.ekadashi.EkadashiFastFragment;
import com.zalratec.astrology.fragment.ekadashi.MasikShivratriFragment;
import com.zalratec.astrology.fragment.ekadashi.PradoshFragment;
import com.zalratec.astrology.fragment.ekadashi.PurnimaFragment;
import com.zalratec.astrology.fragment.ekadashi.SankashtiChaturthiFragment;
import com.zalratec.astrology.fragment.ekadashi.SankrantiDatesFragment;
import com.zalratec.astrology.listener.CalendarSettings;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.Almanac;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.FestivalResponse2;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.CustomDatePickerDialog;
import com.zalratec.astrology.util.NumberPicker;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.vartauser.ui.activity.LoginSignUpActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputPanchangActivity extends BaseActivity3 implements DateTimePicker.ClickHandler,
        CalendarSettings {
    /**
     * Static, so every instance of this screen shares it. It is the year sent as the "date" POST
     * parameter of list requests. loadWithDelay's getParams reads it when the request is sent,
     * after the one-second delay, so callers set it before fetching, as loadFestivalData,
     * onDateChosen and the year picker do.
     */
    public static int panchangYear;
    public final int defaultModule = 2;
    /**
     * Copy of the "ModuleType" intent extra. It picks which header views show and, when below the
     * page count, the first page.
     */
    public int moduleType;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Day the screen is centred on. Pickers replace it with a new Calendar, and parseCalendarJson
     * then moves its month and day to the month that was loaded.
     */
    public Calendar selectedDate;
    public Calendar today;

    TextView placeView;
    ImageView backButton;
    ImageView locationImage;
    ImageView calendarImage;
    Toolbar toolbar;
    RoundImage profileImage;
    TabLayout tabLayout;
    LinearLayout monthlyIconLayout;
    RelativeLayout roundImageLayout;
    private ProgressBar progressBar;
    Typeface typeface;
    String[] fastTabTitles;
    String[] toolbarTitles;
    int currentYear;
    public int moduleLimit;
    int intentExtra;
    /**
     * Locale medium date format, used only for the phone date picker's title on API 23 and below.
     */
    private DateFormat mediumDateFormat;
    String calendarTitle;
    private BottomNavigationView bottomNavigation;
    public Place place = null;
    /**
     * City id put in every request URL and sent as "lid". loadPlace derives it from place.minutes,
     * or sets "-1" when no place exists; loadCalendar turns "-1" into an empty id.
     */
    public String cityId = "1261481";
    public String language = null;
    /**
     * Year last chosen in a picker, starting at the current year. setTitleForPage treats 0 as not
     * yet set.
     */
    public int pickedYear = 0;
    /**
     * Almanac from the last successful parseCalendarJson. It keeps its old value when parsing
     * fails or the status is not "1".
     */
    public Almanac calendarData = null;
    public int tabPosition;

    /**
     * Index of the page last selected. showFestivalData and updateFestivalYear use it to find the
     * fragment, so a list response goes to whatever page is current when it arrives, not to the
     * page that asked.
     */
    int currentPage = 0;
    /**
     * Zero-based month (0 = January) shown by the month page; parseCalendarJson updates it after
     * each successful load.
     */
    public int currentMonth = 0;
    /**
     * Index k serves page k + 2, matching the fragment order in createPagerAdapter: page 2 uses
     * entry 0 (Purnima) and page 9 uses entry 7 (festivals). Each value is the prefix that the
     * list request URL starts with.
     */
    String[] festivalTypes = {AppConstants.PURNIMA_TYPE, AppConstants.EKADASHI_TYPE, AppConstants.PRADOSH_TYPE, AppConstants.MASIK_SHIVRATRI_TYPE, AppConstants.SANKASHTI_TYPE, AppConstants.AMAVASYA_TYPE, AppConstants.SANKRANTI_TYPE, AppConstants.FESTIVAL_TYPE};
    /**
     * Names the list that a picked year or date is for, and onDateChosen and the year picker's
     * listener match it without regard to case. Empty means the month calendar, so onDateChosen
     * falls through to loadCalendar.
     */
    String pendingFestival = "";
    /**
     * Code last sent to the place search as its "ModuleType" extra: 16 from the place label, 35
     * from the location icon.
     */
    int pendingRequest = 0;
    String customAds = "";
    RequestQueue requestQueue;
    /**
     * Banners parsed in onCreate from the "CUSTOMADDS" preference string.
     */
    public ArrayList<AdBanner> adsList;
    TextView titleView;
    /**
     * Single progress dialog for list loads. fetchPanchang or loadWithDelay creates it on first
     * use with the language typeface, and dismissLoading closes it.
     */
    private MessageProgressDialog loadingDialog = null;

    public InputPanchangActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The muhurat module codes (hora, choghadiya, rahu kaal...) have their own screen.
        for (int type : AstrologerMuhuratHomeActivity.TYPES) {
            if (getIntent().getIntExtra("ModuleType", 0) == type) {
                // All of the intent's extras go along, so the muhurat screen gets the same
                // ModuleType, date and place; finish and return skip all setup below. A missing
                // extra reads as 0, which matches only if 0 is one of the TYPES.
                startActivity(new Intent(this, AstrologerMuhuratHomeActivity.class).putExtras(getIntent()));
                finish();
                return;
            }
        }
        // Must run first: loadPlace also sets cityId, which loadCalendar puts in the URL a few
        // lines down.
        place = loadPlace();
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        language = AppUtils.getLanguageId(languageCode);
        // A "date" extra opens the screen on that day; otherwise it opens on now.
        selectedDate = getIntent().getSerializableExtra("date") != null ? (Calendar) getIntent().getSerializableExtra("date") : Calendar.getInstance();
        setContentView(R.layout.activity_input_panchang);
        titleView = findViewById(R.id.tvTitle);
        mediumDateFormat = android.text.format.DateFormat.getMediumDateFormat(this);
        // loadCalendar and fetchPanchang check this shared queue's cache before they use the
        // network.
        requestQueue = VolleySingleton.getInstance(this).requestQueue;
        calendarTitle = getResources().getString(R.string.indian_calender_title);
        today = Calendar.getInstance();
        // currentYear stays fixed for the activity's life; fetchFromServer caches responses only
        // for this year.
        currentYear = today.get(Calendar.YEAR);
        pickedYear = currentYear;
        currentMonth = today.get(Calendar.MONTH);

        // Resets the static list year, which may still hold a year picked in an earlier instance
        // of this screen.
        panchangYear = today.get(Calendar.YEAR);
        moduleLimit = 33;

        Log.e("CURRENT MONTH ", "" + currentMonth);

        // Runs before the pager is built. On a cache hit the response is parsed at once, and with
        // pagerAdapter still null only calendarData is stored. A network fetch is answered later
        // on the main thread, after onCreate returns, and then updates the month page too.
        loadCalendar(pickedYear, currentMonth);
        profileImage = findViewById(R.id.ri_profile_img);
        backButton = findViewById(R.id.ivBack);
        placeView = findViewById(R.id.place_tv);
        placeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both header controls open the same place search and differ only in the code kept
                // in pendingRequest; either way the result comes back under 1001.
                pendingRequest = 16;
                openPlaceSearch(place, pendingRequest);
            }
        });
        placeView.setVisibility(View.VISIBLE);
        // region is trimmed for display only; place itself keeps the raw text.
        placeView.setText(place.region.trim());
        monthlyIconLayout = findViewById(R.id.monthly_icon_layout);
        roundImageLayout = findViewById(R.id.roundimage_layout);
        roundImageLayout.setVisibility(View.GONE);
        locationImage = findViewById(R.id.location_image);
        calendarImage = findViewById(R.id.calendar_image);
        // Language typeface used by the list loading dialog and the year picker's buttons; the
        // other dialogs use the base class's regularTypeface.
        typeface = AppUtils.getTypeface(getApplicationContext(), languageCode, "Regular");
        calendarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker();
            }
        });
        locationImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pendingRequest = 35;
                        openPlaceSearch(place, pendingRequest);
                    }

                }
        );
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TypefaceUtils.applyTextViewTypeface(this, titleView, "fonts/Raleway-SemiBold.ttf");
        toolbar = findViewById(R.id.tool_barAppModule);
        tabLayout = findViewById(R.id.tabs);
        progressBar = findViewById(R.id.progressBar1);
        moduleType = getIntent().getIntExtra("ModuleType", 0);
        intentExtra = getIntent().getIntExtra(AppConstants.EXTRA_LIMIT, 0);
        viewPager = findViewById(R.id.viewPager);
        // Module 2 opens on the Purnima list. The zero-delay post runs after onCreate returns, so
        // the pager below is already built when the response is handed to the current page. This
        // load shows no progress dialog.
        if (moduleType == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFestivalData(festivalTypes[0], panchangYear, cityId, false);
                }
            }, 0);
        }

        // Sets the header for the first page. Module 1 (month grid) shows the calendar icons,
        // module 0 (panchang) shows the place label, and any other module shows the bare title;
        // module 9 also puts the picked year in the title. onPageSelected resets these views on
        // every later page change.
        if (moduleType == 1) {
            placeView.setVisibility(View.GONE);
            monthlyIconLayout.setVisibility(View.VISIBLE);
        } else {
            if (moduleType == 0) {
                placeView.setVisibility(View.VISIBLE);
            } else {
                if (moduleType == 9) {
                    titleView.setText(calendarTitle + " " + String.valueOf(pickedYear));
                }
                placeView.setVisibility(View.GONE);
            }
            monthlyIconLayout.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        // Both arrays must be loaded before setupViewPager: createPagerAdapter reads
        // fastTabTitles[0] to [9], and setTitleForPage indexes toolbarTitles by page.
        fastTabTitles = getResources().getStringArray(R.array.panchang_festival_fasts_list1);
        toolbarTitles = getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte);
        setupViewPager();


        customAds = AppUtils.getStringPref(InputPanchangActivity.this, "CUSTOMADDS", "");
        adsList = AppUtils.parseAds(customAds);
        // The "ModuleType" extra doubles as the first page index. The page listener is already
        // attached, so a nonzero value fires onPageSelected and loads that page's data. The
        // module grids' panchang codes (16 and up) are no page: they open the panchang page.
        setPage(moduleType < pagerAdapter.getCount() ? moduleType : 0, false);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // After the listener is set, the bottom bar's texts get the Raleway medium face at 12 sp.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        customBottomNavigationFont(bottomNavigation);
    }

    /**
     * Builds the pager once and attaches its listener before the tabs are linked. Every later
     * setCurrentItem, including the first one in onCreate, therefore goes through onPageSelected.
     */
    private void setupViewPager() {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int pixelOffset) {
                // The title follows the leftmost page on screen and is set on every scroll frame,
                // not only when a page settles.
                setTitleForPage(i);
            }

            @Override
            public void onPageSelected(int i) {
                // PAGE_TRACK_NAMES is indexed by page, so it needs an entry for each of the ten
                // pages.
                AppUtils.trackPage(AppConstants.EVENT_PAGE_CHANGE, AppConstants.PAGE_TRACK_NAMES[i], AppConstants.PAGE_TRACK_NAMES[i]);
                setPage(i, false);
                currentPage = i;
                tabPosition = i;
                // Page 1 (month grid) shows the calendar icons and page 0 (panchang) shows the
                // place label. Pages 2 to 9 hide both and load their list for panchangYear with a
                // dialog; for example, page 5 loads festivalTypes[3].
                if (i == 1) {
                    placeView.setVisibility(View.GONE);
                    monthlyIconLayout.setVisibility(View.VISIBLE);
                } else if (i == 0) {
                    placeView.setVisibility(View.VISIBLE);
                    monthlyIconLayout.setVisibility(View.GONE);
                } else {
                    placeView.setVisibility(View.GONE);
                    monthlyIconLayout.setVisibility(View.GONE);
                    loadFestivalData(festivalTypes[i - 2], panchangYear, cityId, true);
                }
                updateTabTitles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Rebuilds the tabs from the adapter's titles; updateTabTitles then gives each tab its
        // custom view.
        tabLayout.setupWithViewPager(viewPager);
        updateTabTitles();
    }

    private TabPagerAdapter createPagerAdapter() {
        // The calendar theme is applied before any fragment is made. The add order fixes the page
        // numbers used across this class: 0 panchang, 1 month grid, 2 to 9 the yearly lists.
        // festivalTypes, setTitleForPage, onMenuItemChosen and shareContent all depend on this
        // order.
        AppUtils.applyCalendarTheme(this);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        adapter.addFragment(PanchangFragment.newInstance("Panchang"), fastTabTitles[0]);
        // The month page takes the month known when the pager is built; later months reach it
        // through loadPanchangList in parseCalendarJson.
        adapter.addFragment(MonthViewFragment.newInstance(currentMonth), fastTabTitles[1]);
        adapter.addFragment(PurnimaFragment.newInstance("AllPanchangData"), fastTabTitles[2]);
        adapter.addFragment(EkadashiFastFragment.newInstance("EkadashiFast"), fastTabTitles[3]);
        adapter.addFragment(PradoshFragment.newInstance("PradoshFast"), fastTabTitles[4]);
        adapter.addFragment(MasikShivratriFragment.newInstance("MasikShivaratri"), fastTabTitles[5]);
        adapter.addFragment(SankashtiChaturthiFragment.newInstance("SankashtiChaturthi"), fastTabTitles[6]);
        adapter.addFragment(AmavasyaDatesFragment.newInstance("Amavasya Dates"), fastTabTitles[7]);
        adapter.addFragment(SankrantiDatesFragment.newInstance("Sankranti Dates"), fastTabTitles[8]);
        adapter.addFragment(PurnimaFastFragment.newInstance("AllYearlyFestival"), fastTabTitles[9]);
        return adapter;
    }

    /**
     * Picks the place in this order: a non-empty "place" extra, then the saved place, then the app
     * default. It also sets cityId from the result; for example, a place whose minutes is 42 gives
     * "42". cityId becomes "-1" when even the default is null.
     */
    private Place loadPlace() {
        Place place;
        if (getIntent().getSerializableExtra("place") != null && !getIntent().getSerializableExtra("place").equals("")) {
            place = (Place) getIntent().getSerializableExtra("place");
        } else {
            place = AppUtils.getSavedPlace(this);
        }

        if (place == null) {
            place = AppUtils.getDefaultPlace();
        }
        if (place != null) {
            cityId = String.valueOf(place.minutes);
        }else {
            cityId = "-1";
        }
        return place;
    }


    /**
     * Month-and-year picker built on CustomDatePickerDialog, used on tablets and on API 24 and 25
     * phones. The listener stores the picked day as selectedDate and its year as pickedYear, then
     * lets onDateChosen decide what to reload.
     */
    private void showDatePickerDialog() {
        CustomDatePickerDialog.DateSetListener dateSetListener = new CustomDatePickerDialog.DateSetListener() {
            @Override
            public void onDateSet(int y, int m, int d) {
                // getInstance gives the current moment, so the new date keeps the current time of
                // day; only the year, month and day are replaced.
                Calendar date = Calendar.getInstance();
                date.set(y, m, d);
                selectedDate = date;
                pickedYear = y;
                onDateChosen(selectedDate.get(Calendar.MONTH));

            }
        };
        // The dialog opens on currentMonth, with selectedDate's day and year.
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(this, dateSetListener, currentMonth, selectedDate.get(Calendar.DATE), selectedDate.get(Calendar.YEAR));

        //do not hide dialog on outside touch
        dialog.setCanceledOnTouchOutside(false);
        //set calendar icon
        dialog.setIcon(getResources().getDrawable(R.drawable.ic_today_black_icon));

        // On phones the window is stretched to full width: the attributes are copied before show()
        // and applied after it. Tablets keep the default dialog size.
        if(!getResources().getBoolean(R.bool.isTablet)){
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        }else{
            dialog.show();
        }

        // Each cosmetic step sits in its own try, so a missing view or id leaves the dialog
        // usable. getIdentifier returns 0 for an unknown name, and the null check covers the
        // lookup that follows.
        try {
            // white window background before Lollipop
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            }
            // hide divider
            int titleDividerId = dialog.getContext().getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            View titleDivider = dialog.findViewById(titleDividerId);
            if (titleDivider != null)
                titleDivider.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        // With the day column hidden, only the month and year can change; the day passed back
        // keeps its starting value.
        try {
            // hide the day picker
            ((NumberPicker)dialog.findViewById(com.zalratec.astrology.R.id.date)).setVisibility(View.GONE);
        } catch (Exception e) {
        }
        //Change Calendar Button names and Font
        Button setButton = dialog.findViewById(android.R.id.button1);
        Button cancelButton = dialog.findViewById(android.R.id.button2);
        // button1 and button2 are the platform ids of an alert dialog's positive and negative
        // buttons. findViewById finds them only once show() has created the dialog's content.
        setButton.setText(R.string.set);
        cancelButton.setText(R.string.cancel);
        setButton.setTypeface(regularTypeface);
        cancelButton.setTypeface(regularTypeface);
    }

    /**
     * Date-and-time dialog used on devices below API 11. The picker reports changes to this
     * activity, which is its listener. Set only drops focus and closes, Cancel resets and cancels,
     * and Reset only resets.
     */
    private void showDateTimeDialog() {
        final Dialog dialog = new Dialog(this);
        RelativeLayout datePickerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.date_time_dialog, null);

        final DateTimePicker picker = (DateTimePicker) datePickerView.findViewById(R.id.DateTimePicker);
        picker.setDateChangedListener(this);
        picker.setDateTime(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR), selectedDate.get(Calendar.MINUTE), selectedDate.get(Calendar.SECOND));

        picker.refresh();
        Button SetDateTime = (Button) datePickerView.findViewById(R.id.SetDateTime);
        SetDateTime.setTypeface(regularTypeface);
        SetDateTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                picker.clearFocus();
                dialog.dismiss();


            }
        });
        Button CancelDialog = (Button) datePickerView.findViewById(R.id.CancelDialog);
        CancelDialog.setTypeface(regularTypeface);
        CancelDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                picker.reset();
                dialog.cancel();

            }
        });
        Button ResetDateTime = (Button) datePickerView.findViewById(R.id.ResetDateTime);
        ResetDateTime.setTypeface(regularTypeface);
        ResetDateTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                picker.reset();

            }
        });
        // requestWindowFeature must come before setContentView; the platform rejects window
        // features requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(datePickerView);
        dialog.show();
    }


    @Override
    public final void bindClickHandler(View convertView, final String[] genderKeys, final TypedArray navMenuIconsUnselect, final Integer[] menuIDArray) {
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleClick(v, genderKeys, navMenuIconsUnselect, menuIDArray);
            }
        });
    }

    /**
     * Does nothing when no dialog has been made yet or when it is not showing, so both the success
     * and error paths can call it unconditionally.
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Checks the cache first and the network second. A cached response is parsed synchronously.
     * With no entry, it shows the offline message when there is no network and otherwise fetches
     * with a progress dialog.
     */
    private void loadCalendar(int year, int month) {
        // A "-1" id means no place, so the request goes out with an empty cityid, giving a URL
        // that ends "&cityid=&year=" plus the year. The change stays in the field.
        if (cityId.equals("-1")) {
            cityId = "";
        }
        String url = AppConstants.CALENDAR_BASE_URL + languageCode + "&cityid=" + cityId + "&year=" + year;
        Cache cache = null;
        try {
            cache = VolleySingleton.getInstance(this).requestQueue.getCache();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Volley stores a POST response under "1-" plus the URL (1 is Request.Method.POST), so
        // that key is tried when the bare URL has no entry.
        Cache.Entry entry = cache.get(url);
        if (entry == null) {
            entry = cache.get("1-" + url);
        }
        if (entry != null) {
            try {
                // Cached bytes are decoded as UTF-8. The month argument only decides where the
                // month page lands after parsing.
                String data = new String(entry.data, "UTF-8");
                parseCalendarJson(data, month, url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showError(titleView, getResources().getString(R.string.no_internet), this);
        } else {
            fetchFromServer(year, month, true, "");
        }
    }


    /**
     * Posts for one year's calendar, using the same URL that loadCalendar looks up in the cache,
     * so a cached success is found next time. b decides whether the new progress dialog is shown,
     * and both callbacks dismiss it.
     */
    public final void fetchFromServer(final int year, final int month, boolean b, String extra) {
        MessageProgressDialog progressDialog = new MessageProgressDialog(this, regularTypeface);
        if (b) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        final String url = AppConstants.CALENDAR_BASE_URL + languageCode + "&cityid=" + cityId + "&year=" + year;
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String jsonObject) {
                if (jsonObject != null && !jsonObject.isEmpty()) {
                    try {
                        Gson gson = new Gson();
                        // The parsed element is discarded. Text that Gson rejects throws here into
                        // the catch, so parseCalendarJson never sees it.
                        gson.fromJson(jsonObject.toString(), JsonElement.class);
                        parseCalendarJson(jsonObject, month, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The user sees the error message first; the type checks below only choose the log
                // line.
                AppUtils.showError(titleView, error.getMessage(), InputPanchangActivity.this);

                // NoConnectionError extends NetworkError in Volley, so it is tested first;
                // swapping the two would log every no-connection case as a network error.
                if (error instanceof TimeoutError) {
                    VolleyLog.d("TimeoutError: " + error.getMessage());
                } else if (error instanceof NoConnectionError) {
                    VolleyLog.d("NoConnectionError: " + error.getMessage());
                } else if (error instanceof AuthFailureError) {
                    VolleyLog.d("AuthFailureError: " + error.getMessage());

                } else if (error instanceof ServerError) {
                    VolleyLog.d("ServerError: " + error.getMessage());
                } else if (error instanceof NetworkError) {
                    VolleyLog.d("NetworkError: " + error.getMessage());

                } else if (error instanceof ParseError) {
                    VolleyLog.d("ParseError: " + error.getMessage());
                }
                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // POST parameters
                Map<String, String> postData = new HashMap<String, String>();
                postData.put("key", "YOUR_API_KEY");
                postData.put("language", language);
                postData.put("date", String.valueOf(year));
                // lid is the place's minutes value as text, or empty when there is no place; it is
                // read when the request is sent.
                postData.put("lid", place != null ? String.valueOf(place.minutes) : "");
                return postData;
            }

            @Override
            public String getBodyContentType() {
                return super.getBodyContentType();
            }

        };
        // Sets a 60 s first timeout, one retry and a multiplier of 1.0. Volley adds the timeout
        // times the multiplier before retrying, so the retry waits 60000 + 60000 × 1.0 = 120000
        // ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // Only the current year is stored in the cache, so other years are fetched again each time
        // loadCalendar asks for them.
        if (year == currentYear) {
            jsonObjectRequest.setShouldCache(true);
        } else {
            jsonObjectRequest.setShouldCache(false);
        }
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Shows a year-only picker for one list and first records festivalType in pendingFestival.
     * Outside API 24 and 25 it uses the platform DatePickerDialog with dateSetListener, which ends
     * in onDateChosen. On 24 and 25 it uses CustomDatePickerDialog with its own listener, which
     * also handles the "Festival" list and the year-offset fallback.
     */
    public final void showYearPicker(int year, final TextView yearView, final String festivalType) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            try {
                pendingFestival = festivalType;
                // Month 10 and day 1 are only starting values for columns that are hidden below;
                // the year is the one passed in.
                final DatePickerDialog dialog = new DatePickerDialog(this, R.style.AppCompatAlertDialogStyle, dateSetListener, year, 10, 1);
                dialog.setTitle("");
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                }
                AppUtils.applyDialogStyle(dialog, this);
                //Change Calendar Button names and Font
                Button setButton = dialog.findViewById(android.R.id.button1);
                Button cancelButton = dialog.findViewById(android.R.id.button2);
                setButton.setText(R.string.set);
                cancelButton.setText(R.string.cancel);
                setButton.setTypeface(typeface);
                cancelButton.setTypeface(typeface);
                AppUtils.applyDialogTheme(dialog);
                // show only the year spinner
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
                    if (dayId != 0) {
                        View dayView = dialog.findViewById(dayId);
                        if (dayView != null) {
                            dayView.setVisibility(View.GONE);
                        }
                    }
                    int monthId = Resources.getSystem().getIdentifier("month", "id", "android");
                    if (monthId != 0) {
                        View monthView = dialog.findViewById(monthId);
                        if (monthView != null) {
                            monthView.setVisibility(View.GONE);
                        }
                    }
                    int yearId = Resources.getSystem().getIdentifier("year", "id", "android");
                    if (yearId != 0) {
                        View yearPickerView = dialog.findViewById(yearId);
                        if (yearPickerView != null) {
                            yearPickerView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    dialog.setTitle("");
                    // Lists only the fields declared on the dialog's own class. Each matching
                    // field is opened with setAccessible, and its view is hidden or shown.
                    for (Field field : dialog.getClass().getDeclaredFields()) {
                        if (field.getName().equals("mDayPicker") || field.getName().equals("mDaySpinner")) {
                            field.setAccessible(true);
                            Object dayPicker;
                            try {
                                dayPicker = field.get(dialog);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                dayPicker = null;
                            }
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                        if (field.getName().equals("mMonthPicker") || field.getName().equals("mMonthSpinner")) {
                            field.setAccessible(true);
                            Object monthPicker;
                            try {
                                monthPicker = field.get(dialog);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                monthPicker = null;
                            }
                            ((View) monthPicker).setVisibility(View.GONE);
                        }
                        if (field.getName().equals("mYearPicker") || field.getName().equals("mYearSpinner")) {
                            field.setAccessible(true);
                            Object yearPicker;
                            try {
                                yearPicker = field.get(dialog);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                yearPicker = null;
                            }
                            ((View) yearPicker).setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Called after show(), this replaces the positive button's handler. The new
                // handler reads the dialog's private mDatePicker through reflection and passes its
                // year, month and day to dateSetListener. Any failure along the way ends quietly
                // with no date set.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE
                        , "Set"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                DatePicker datePicker = null;
                                try {
                                    Field declaredField = dialog.getClass().getDeclaredField("mDatePicker");
                                    declaredField.setAccessible(true);
                                    datePicker = (DatePicker) declaredField.get(dialog);
                                } catch (Exception e) {
                                }
                                try {
                                    datePicker.clearFocus();
                                    dateSetListener.onDateSet(datePicker
                                            , datePicker.getYear()
                                            , datePicker.getMonth()
                                            , datePicker.getDayOfMonth());
                                } catch (Exception e) {
                                }
                            }
                        });
            } catch (Exception e) {
            }
        } else {
            pendingFestival = festivalType;
            try {
                CustomDatePickerDialog.DateSetListener yearSetListener = new CustomDatePickerDialog.DateSetListener() {
                    @Override
                    public void onDateSet(int y, int m, int d) {
                        // baseYear is the year the session's year offset counts from; see
                        // isInYearRange.
                        int baseYear = AppSession.getInstance().session.dateHolder.year;
                        pickedYear = y;
                        panchangYear = y;
                        // The first test uses the festivalType argument and the others use
                        // pendingFestival; both hold the same value here. Each branch retitles the
                        // matching page and fetches that list for the picked year. panchangYear
                        // was set above, so the request sends that year.
                        if (festivalType.equalsIgnoreCase("Festival")) {
                            yearView.setText(String.valueOf(y));
                            fetchPanchang(AppConstants.FESTIVAL_TYPE, y, cityId, true);
                            pickedYear = y;
                            setTitleForPage(9);
                        } else if (pendingFestival.equalsIgnoreCase("Purnima")) {
                            setTitleForPage(2);
                            fetchPanchang(AppConstants.PURNIMA_TYPE, pickedYear, cityId, true);
                        } else if (pendingFestival.equalsIgnoreCase("Ekadashi")) {
                            setTitleForPage(3);
                            fetchPanchang(AppConstants.EKADASHI_TYPE, pickedYear, cityId, true);
                        } else if (pendingFestival.equalsIgnoreCase("Pradosh")) {
                            setTitleForPage(4);
                            fetchPanchang(AppConstants.PRADOSH_TYPE, pickedYear, cityId, true);
                        } else if (pendingFestival.equalsIgnoreCase("MasikShivaratri")) {
                            setTitleForPage(5);
                            fetchPanchang(AppConstants.MASIK_SHIVRATRI_TYPE, pickedYear, cityId, true);
                        } else if (pendingFestival.equalsIgnoreCase("SankashtiChaturthi")) {
                            setTitleForPage(6);
                            fetchPanchang(AppConstants.SANKASHTI_TYPE, pickedYear, cityId, true);
                        } else if (pendingFestival.equalsIgnoreCase("SankrantiDates")) {
                            setTitleForPage(8);
                            fetchPanchang(AppConstants.SANKRANTI_TYPE, pickedYear, cityId, true);
                        } else if (pendingFestival.equalsIgnoreCase("AmavasyaDates")) {
                            setTitleForPage(7);
                            fetchPanchang(AppConstants.AMAVASYA_TYPE, pickedYear, cityId, true);
                        } else {
                            // For an unmatched type, the session's year offset moves only when the
                            // year is in range; for example, base B and year B+5 give an offset of
                            // 5. The year is then handed to the current list page.
                            if (isInYearRange(y)) {
                                setYearOffset(y - baseYear);
                            }
                            updateFestivalYear(y);
                        }
                    }
                };
                // Month 1 and day 1 are starting values for columns hidden below; only the year
                // column stays visible.
                CustomDatePickerDialog dialog = new CustomDatePickerDialog(this, yearSetListener, 1, 1, year);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle("");
                if(!getResources().getBoolean(R.bool.isTablet)){
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.show();
                    dialog.getWindow().setAttributes(lp);
                }else{
                    dialog.show();
                }
                try {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                    }
                    // hide divider
                    dialog.findViewById(dialog.getContext().getResources()
                            .getIdentifier("android:id/titleDivider", null, null)).setVisibility(View.GONE);
                } catch (Exception e) {
                }
                Button setButton = dialog.findViewById(android.R.id.button1);
                Button cancelButton = dialog.findViewById(android.R.id.button2);
                setButton.setText(R.string.set);
                cancelButton.setText(R.string.cancel);
                try {
                    // hide day and month pickers
                    ((NumberPicker) dialog.findViewById(com.zalratec.astrology.R.id.date)).setVisibility(View.GONE);
                    ((NumberPicker) dialog.findViewById(com.zalratec.astrology.R.id.month)).setVisibility(View.GONE);
                } catch (Exception e) {
                }
                setButton.setTypeface(regularTypeface);
                cancelButton.setTypeface(regularTypeface);
            } catch (Exception e) {
            }
        }
    }

    /**
     * ViewPager fires onPageSelected only when the index changes, so selecting the current page
     * again triggers no load.
     */
    private void setPage(int currentPage, boolean smoothScroll) {
        viewPager.setCurrentItem(currentPage, smoothScroll);
    }

    /**
     * Turns the yearly calendar JSON into an Almanac. Each object in "hinducalendarapi" becomes a
     * Section titled by "monthname", and each entry of its "monthdata" becomes a Row holding the
     * five festival_ fields. Only status "1" is used; any other status leaves everything
     * unchanged.
     */
    private void parseCalendarJson(String data, int month, String url) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String result = jsonObject.getString("status");
            if (result.equals("1")) {
                Almanac almanac = new Almanac();
                ArrayList<Almanac.Section> sections = new ArrayList<Almanac.Section>();
                JSONArray yearArray = jsonObject.getJSONArray("hinducalendarapi");
                for (int i = 0; i < yearArray.length(); i++) {
                    // Section and Row are inner classes, so each needs its enclosing instance
                    // through almanac.new and section.new.
                    Almanac.Section section = almanac.new Section();
                    ArrayList<Almanac.Section.Row> rows = new ArrayList<Almanac.Section.Row>();
                    JSONObject monthObj = yearArray.getJSONObject(i);
                    section.title = monthObj.getString("monthname");
                    JSONArray monthArray = monthObj.getJSONArray("monthdata");
                    for (int j = 0; j < monthArray.length(); j++) {
                        Almanac.Section.Row row = section.new Row();
                        JSONObject obj = monthArray.getJSONObject(j);
                        row.name = obj.getString("festival_name");
                        row.date = obj.getString("festival_date");
                        row.url = obj.getString("festival_url");
                        row.imageUrl = obj.getString("festival_image_url");
                        row.pageView = obj.getString("festival_page_view");
                        rows.add(row);

                    }
                    section.rows = rows;
                    sections.add(section);
                }
                almanac.sections = sections;
                calendarData = almanac;
                // The first load, from onCreate, comes before the pager: its month page takes
                // calendarData and the screen's selectedDate (a day opened from the month) when created.
                if (pagerAdapter == null) return;
                currentMonth = month;

                // The month page lands on today's day when the loaded month is the device's
                // current month, and on day 1 otherwise; the year comes from selectedDate. For
                // example, loading month 6 while the device is in month 4 selects day 1 of month
                // 6.
                if (Calendar.getInstance().get(Calendar.MONTH) == month) {
                    selectedDate.set(selectedDate.get(Calendar.YEAR), month, Calendar.getInstance().get(Calendar.DATE));
                } else {
                    selectedDate.set(selectedDate.get(Calendar.YEAR), month, 1);
                }
                // The month grid is always page 1. It gets the month's list, then the date and
                // place, then the highlighted day, in that order.
                Fragment fragment = pagerAdapter.getItem(1);
                ((MonthViewFragment) fragment).loadPanchangList(month);
                ((MonthViewFragment) fragment).updateCalendar(selectedDate, place);
                ((MonthViewFragment) fragment).setSelectedDate(selectedDate.getTime());
            }
        } catch (Exception ex) {
            // Remove Cache entry if data having error
            requestQueue.getCache().remove(url);
            // Both cache keys are dropped, so the next load goes to the network instead of parsing
            // the same text again. A missing key or bad JSON anywhere above ends up here.
            requestQueue.getCache().remove("1-" + url);
            Log.i("error", ex.getMessage() + "");

        }
    }

    @Override
    public final void setLoading(boolean p1) {
    }

    @Override
    public final void selectPage(int position) {
        // Builds the pager first if it is missing, then scrolls to the page with animation.
        if ((pagerAdapter == null) || (viewPager == null)) {
            setupViewPager();
        }
        setPage(position, true);
    }

    @Override
    public final void onMenuItemChosen(int btnId) {
        // Maps module button ids to page indices, for example 16 to the month grid (page 1) and 17
        // to page 3. Other ids change nothing, and so does any call made before the adapter
        // exists.
        if (pagerAdapter != null) {
            if (btnId == 16) {
                setPage(1, false);
            } else if (btnId == 32) {
                setPage(2, false);
            } else if (btnId == 17) {
                setPage(3, false);
            } else if (btnId == 18) {
                setPage(4, false);
            } else if (btnId == 19) {
                setPage(5, false);
            } else if (btnId == 31) {
                setPage(6, false);
            } else if (btnId == 181) {
                setPage(7, false);
            } else if (btnId == 182) {
                setPage(8, false);
            } else if (btnId == 184) {
                setPage(9, false);
            } else if (btnId == 186) {
                setPage(10, false);
            }
        }
    }

    public final void loadFestivalData(final String type, final int year, final String cityId, boolean showDialog) {
        // panchangYear is set before the fetch because the request reads it when it is sent.
        panchangYear = year;
        fetchPanchang(type, year, cityId, showDialog);

    }

    /**
     * Handles the network side of a list load. The URL is the type's prefix plus language, city
     * and year, and the same text is the cache key that fetchPanchang looks up. The request is
     * queued one second after the call. The shared loading dialog is shown when asked and closes
     * on success or error.
     */
    public final void loadWithDelay(final String requestType, final int year, final String cityId, boolean showDialog) {
        final String url = requestType + languageCode + "&cityid=" + cityId + "&year=" + year;
        if (loadingDialog == null) {
            loadingDialog = new MessageProgressDialog(this, typeface);
        }
        if (showDialog) {
            loadingDialog.show();
            loadingDialog.setCancelable(false);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String jsonObject) {
                                if (jsonObject != null && !jsonObject.isEmpty()) {
                                    try {
                                        Gson gson = new Gson();
                                        // As in fetchFromServer, text that Gson rejects goes to
                                        // the catch, so showFestivalData never runs for it.
                                        gson.fromJson(jsonObject.toString(), JsonElement.class);

                                        showFestivalData(jsonObject, url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                dismissLoading();
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.showError(titleView, error.getMessage(), InputPanchangActivity.this);

                        if (error instanceof TimeoutError) {
                            VolleyLog.d("TimeoutError: " + error.getMessage());
                        } else if (error instanceof NoConnectionError) {
                            VolleyLog.d("NoConnectionError: " + error.getMessage());
                        } else if (error instanceof AuthFailureError) {
                            VolleyLog.d("AuthFailureError: " + error.getMessage());
                        } else if (error instanceof ServerError) {
                            VolleyLog.d("ServerError: " + error.getMessage());
                        } else if (error instanceof NetworkError) {
                            VolleyLog.d("NetworkError: " + error.getMessage());
                        } else if (error instanceof ParseError) {
                            VolleyLog.d("ParseError: " + error.getMessage());
                        }
                        dismissLoading();
                    }
                }) {

                    @Override
                    protected Map<String, String> getParams() {
                        // POST parameters
                        Map<String, String> postData = new HashMap<String, String>();
                        postData.put("key", "YOUR_API_KEY");
                        postData.put("language", language);
                        // panchangYear is read when Volley sends the request, not when the URL was
                        // built.
                        postData.put("date", String.valueOf(panchangYear));
                        // isapi=1 is sent with every list type whose prefix does not contain
                        // "indiancalendarapi".
                        if (!requestType.contains("indiancalendarapi")) {
                            postData.put("isapi", "1");
                        }
                        // lid is the cityId argument, sent only when a place is set.
                        postData.put("lid", place != null ? cityId : "");
                        return postData;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/x-www-form-urlencoded; charset=UTF-8";
                    }

                };
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                // List responses are cached for every year, unlike calendar responses in
                // fetchFromServer.
                jsonObjectRequest.setShouldCache(true);
                requestQueue.add(jsonObjectRequest);
            }
        }, 1000);
    }

    /**
     * Loads a list from the cache first. On a hit, the cached text is shown synchronously while
     * the dialog is up. On a miss, it reports no internet when offline and otherwise hands off to
     * loadWithDelay with the same arguments, so both build the same URL.
     */
    final void fetchPanchang(String requestType, final int year, String cityId, boolean showDialog) {
        final String url = requestType + languageCode + "&cityid=" + cityId + "&year=" + year;
        Cache cache = VolleySingleton.getInstance(InputPanchangActivity.this).requestQueue.getCache();
        Cache.Entry entry = cache.get(url);
        if (entry == null) {
            // The "1-" key is Volley's key for a POST response, as in loadCalendar.
            entry = cache.get("1-" + url);
        }
        if (entry != null) {
            if (loadingDialog == null) {
                loadingDialog = new MessageProgressDialog(this, typeface);
            }
            if (showDialog) {
                loadingDialog.show();
                loadingDialog.setCancelable(false);
            }
            String data = null;
            try {
                data = new String(entry.data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            showFestivalData(data, url);
            dismissLoading();

        } else if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showError(titleView, getResources().getString(R.string.no_internet), this);
        } else {
            loadWithDelay(requestType, year, cityId, showDialog);
        }

    }

    public final String formatDayLabel(int i) {
        int mHoroscopeMonthValue = AppSession.getInstance().session.dateHolder.month;
        StringBuilder builder = new StringBuilder();
        String monthName = getResources().getStringArray(R.array.month_short_name_list)[mHoroscopeMonthValue];
        // the range label is built, but only the year is returned
        builder.append(monthName + " " + String.valueOf(i) + " " + getResources().getString(R.string.desh_character) + " ")
                .append(monthName + " " + String.valueOf(i + 1));
        return String.valueOf(i);
    }

    /**
     * Chooses the date dialog. Tablets get the custom month-year dialog from API 11 and the
     * date-time dialog below it. Phones get the custom dialog on API 24 and 25, the platform
     * picker with the day hidden from API 11, and the date-time dialog below that.
     */
    public final void openDatePicker() {
        if (AppUtils.isTabletDevice(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                showDatePickerDialog();
            } else {
                showDateTimeDialog();
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N || android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                showDatePickerDialog();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Clearing pendingFestival makes onDateChosen reload the month calendar for the
                // date that is set.
                pendingFestival = "";

                // The subclass hides the day column in onCreate, which runs when the dialog is
                // first shown and its views exist.
                final DatePickerDialog dialog = new DatePickerDialog(InputPanchangActivity.this
                        , R.style.AppCompatAlertDialogStyle
                        , dateSetListener
                        , selectedDate.get(Calendar.YEAR)
                        , currentMonth
                        , selectedDate.get(Calendar.DATE)) {
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        int dayId = getContext().getResources()
                                .getIdentifier("android:id/day", null, null);
                        if (dayId != 0) {
                            View mDay = findViewById(dayId);
                            if (mDay != null) {
                                mDay.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                //do not hide dialog on outside touch
                dialog.setCanceledOnTouchOutside(false);
                DatePicker datePicker = dialog.getDatePicker();

                int dayOfMonth = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();

                Calendar date = Calendar.getInstance();
                date.set(year, month, dayOfMonth);
                String dateString;
                // Above API 23 the title is left empty; at 23 and below it shows the starting date
                // in the locale's medium format, with an icon.
                if (android.os.Build.VERSION.SDK_INT > 23) {
                    dateString = "";
                } else {
                    //set calendar icon
                    dialog.setIcon(getResources().getDrawable(R.drawable.ic_today_black_icon));
                    dateString = mediumDateFormat.format(date.getTime());
                }
                dialog.setTitle(dateString);

                dialog.onDateChanged(dialog.getDatePicker(), year, month, dayOfMonth);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                // Widens the picker by 10 % horizontally only.
                datePicker.setScaleX(1.1f);
                AppUtils.applyDialogStyle(dialog, this);

                try {
                    // white window background before Lollipop
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                    }
                    // hide divider
                    int titleDividerId = dialog.getContext().getResources()
                            .getIdentifier("android:id/titleDivider", null, null);
                    View titleDivider = dialog.findViewById(titleDividerId);
                    if (titleDivider != null)
                        titleDivider.setVisibility(View.GONE);


                } catch (Exception e) {
                }
                //Change Calendar Button names and Font
                Button setButton = dialog.findViewById(android.R.id.button1);
                Button cancelButton = dialog.findViewById(android.R.id.button2);
                setButton.setText(R.string.set);
                cancelButton.setText(R.string.cancel);
                setButton.setTypeface(regularTypeface);
                cancelButton.setTypeface(regularTypeface);
                AppUtils.applyDialogTheme(dialog);

                // Replaces the positive button's handler after show(). The handler reads the
                // picker, clears focus so a typed value is committed, and passes the year, month
                // and day to dateSetListener. An exception is logged and no date is set.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE
                        , "Set"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                DatePicker datePicker = null;
                                try {
                                    datePicker = dialog.getDatePicker();
                                } catch (Exception e) {

                                }
                                try {
                                    datePicker.clearFocus();
                                    dateSetListener.onDateSet(datePicker
                                            , datePicker.getYear()
                                            , datePicker.getMonth()
                                            , datePicker.getDayOfMonth());
                                } catch (Exception ex) {
                                    Log.i("exception>>", ex.getMessage());
                                }

                            }
                        });
            } else {
                showDateTimeDialog();
            }
        }
    }

    /**
     * True for the 120 years starting at the session's base year: with base B, B and B+119 pass,
     * while B+120 and B−1 fail.
     */
    public static boolean isInYearRange(int i) {
        int baseYear = AppSession.getInstance().session.dateHolder.year;

        return i - baseYear <= 119 && i - baseYear >= 0;
    }

    /**
     * Routes a chosen date by pendingFestival, compared without regard to case. A list name
     * retitles and fetches that list for pickedYear; for example, "Ekadashi" sets page 3's title
     * and fetches EKADASHI_TYPE. An empty or unknown name reloads the calendar for pickedYear and
     * month m. panchangYear is copied first so list requests send the picked year.
     */
    public final void onDateChosen(int m) {
        panchangYear = pickedYear;
        if (pendingFestival.equalsIgnoreCase("Festival")) {
            setTitleForPage(9);
            fetchPanchang(AppConstants.FESTIVAL_TYPE, pickedYear, cityId, true);
        } else if (pendingFestival.equalsIgnoreCase("Purnima")) {
            setTitleForPage(2);
            fetchPanchang(AppConstants.PURNIMA_TYPE, pickedYear, cityId, true);
        } else if (pendingFestival.equalsIgnoreCase("Ekadashi")) {
            setTitleForPage(3);
            fetchPanchang(AppConstants.EKADASHI_TYPE, pickedYear, cityId, true);
        } else if (pendingFestival.equalsIgnoreCase("Pradosh")) {
            setTitleForPage(4);
            fetchPanchang(AppConstants.PRADOSH_TYPE, pickedYear, cityId, true);
        } else if (pendingFestival.equalsIgnoreCase("MasikShivaratri")) {
            setTitleForPage(5);
            fetchPanchang(AppConstants.MASIK_SHIVRATRI_TYPE, pickedYear, cityId, true);
        } else if (pendingFestival.equalsIgnoreCase("SankashtiChaturthi")) {
            setTitleForPage(6);
            fetchPanchang(AppConstants.SANKASHTI_TYPE, pickedYear, cityId, true);
        } else if (pendingFestival.equalsIgnoreCase("SankrantiDates")) {
            setTitleForPage(8);
            fetchPanchang(AppConstants.SANKRANTI_TYPE, pickedYear, cityId, true);
        } else if (pendingFestival.equalsIgnoreCase("AmavasyaDates")) {
            setTitleForPage(7);
            fetchPanchang(AppConstants.AMAVASYA_TYPE, pickedYear, cityId, true);
        } else {
            loadCalendar(pickedYear, m);
        }

    }

    /**
     * Parses list text into FestivalResponse2 and hands it to the current page's fragment, chosen
     * by its class. The panchang and month pages match no branch, so a list response that lands
     * there is dropped. A parse or display failure closes the loading dialog and drops both cache
     * keys, so the next load fetches again.
     */
    private void showFestivalData(String data, String url) {
        try {
            Gson gson = new Gson();
            FestivalResponse2 response = gson.fromJson(data, FestivalResponse2.class);
            Fragment fragment = pagerAdapter.getFragment(currentPage);
            if (fragment instanceof PurnimaFragment) {
                ((PurnimaFragment) fragment).showResponse(response);
            } else if (fragment instanceof EkadashiFastFragment) {
                ((EkadashiFastFragment) fragment).showEkadashi(response);
            } else if (fragment instanceof PradoshFragment) {
                ((PradoshFragment) fragment).setPradoshData(response);
            } else if (fragment instanceof MasikShivratriFragment) {
                ((MasikShivratriFragment) fragment).showFastData(response);
            } else if (fragment instanceof SankashtiChaturthiFragment) {
                ((SankashtiChaturthiFragment) fragment).showFastData(response);
            } else if (fragment instanceof SankrantiDatesFragment) {
                ((SankrantiDatesFragment) fragment).showDates(response);
            } else if (fragment instanceof AmavasyaDatesFragment) {
                ((AmavasyaDatesFragment) fragment).setDates(response);
            } else if (fragment instanceof PurnimaFastFragment) {
                ((PurnimaFastFragment) fragment).showFastData(response);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissLoading();
            requestQueue.getCache().remove(url);
            requestQueue.getCache().remove("1-" + url);
        }
    }

    /**
     * Gives the year to the current list page. The festival page (PurnimaFastFragment) and the
     * first two pages have no branch here and are left unchanged.
     */
    private void updateFestivalYear(int year) {
        Fragment fragment = pagerAdapter.getFragment(currentPage);
        if (fragment instanceof PurnimaFragment) {
            ((PurnimaFragment) fragment).setYear(year);
        } else if (fragment instanceof EkadashiFastFragment) {
            ((EkadashiFastFragment) fragment).setYear(year);
        } else if (fragment instanceof PradoshFragment) {
            ((PradoshFragment) fragment).setYear(year);
        } else if (fragment instanceof MasikShivratriFragment) {
            ((MasikShivratriFragment) fragment).setYear(year);
        } else if (fragment instanceof SankashtiChaturthiFragment) {
            ((SankashtiChaturthiFragment) fragment).setYear(year);
        } else if (fragment instanceof SankrantiDatesFragment) {
            ((SankrantiDatesFragment) fragment).setYear(year);
        } else if (fragment instanceof AmavasyaDatesFragment) {
            ((AmavasyaDatesFragment) fragment).setYear(year);
        }
    }

    public final void updateTabTitles() {
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // The tab's view is set once: the tab keeps each view set on it, one below the other.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(pagerAdapter.getTabView(i));
                }
            }
        }
    }

    /**
     * Page 9 shows the calendar title with panchangYear once a year has been picked. Other pages
     * take toolbarTitles[i], so that array needs ten entries.
     */
    public final void setTitleForPage(int i) {
        if (i == 9 && pickedYear != 0) {
            titleView.setText(calendarTitle + " " + String.valueOf(panchangYear));
        } else {
            titleView.setText(toolbarTitles[i]);
        }
    }

    @Override
    protected final void shareContent(String whatsApp) {
        try {
            // Shares from the page on screen; the month grid (page 1) shares the panchang page's
            // content with the current place. A failed cast or call is swallowed and nothing is
            // shared.
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (viewPager.getCurrentItem() == 0 && fragment != null) {
                ((PanchangFragment)fragment).sharePanchang(whatsApp, place);
            } else if (viewPager.getCurrentItem() == 1 && fragment != null) {
                ((PanchangFragment)pagerAdapter.getItem(0)).sharePanchang(whatsApp, place);
            } else if (viewPager.getCurrentItem() == 2 && fragment != null) {
                ((PurnimaFragment)fragment).shareContent(whatsApp);
            } else if (viewPager.getCurrentItem() == 3 && fragment != null) {
                ((EkadashiFastFragment)fragment).shareContent(whatsApp);
            } else if (viewPager.getCurrentItem() == 4 && fragment != null) {
                ((PradoshFragment)fragment).shareContent(whatsApp);
            } else if (viewPager.getCurrentItem() == 5 && fragment != null) {
                ((MasikShivratriFragment)fragment).shareContent(whatsApp);
            } else if (viewPager.getCurrentItem() == 6 && fragment != null) {
                ((SankashtiChaturthiFragment)fragment).shareContent(whatsApp);
            } else if (viewPager.getCurrentItem() == 7 && fragment != null) {
              ((AmavasyaDatesFragment)fragment).shareContent(whatsApp);
            } else if (viewPager.getCurrentItem() == 8 && fragment != null) {
                ((SankrantiDatesFragment)fragment).shareContent(whatsApp);
            } else if (viewPager.getCurrentItem() == 9 && fragment != null) {
                ((PurnimaFastFragment)fragment).shareContent(whatsApp);
            }
        }catch (Exception e){

        }
    }

    public final void openPlaceSearch(Place place, int requestCode) {
        Intent intent = new Intent(this, ActPlaceSearch.class);
        intent.putExtra("ModuleType", requestCode);
        intent.putExtra("Place_ben_key", place);
        // Every place search returns under request code 1001, whatever requestCode is; requestCode
        // travels only as the "ModuleType" extra.
        startActivityForResult(intent, 1001);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        try {
                            Bundle bundle = data.getExtras();
                            // City selected from list
                            place = AppUtils.getPlaceFromExtras(bundle);
                            AppSession.getInstance().session.place = place;
                            AppUtils.savePlace(this, place);
                            cityId = String.valueOf(place.minutes);
                            // Only the month grid reloads here, through onDateChosen, which
                            // reloads the month only while pendingFestival is empty. The panchang
                            // page is refreshed by onResume, which the platform runs after this
                            // callback.
                            if (currentPage == 1) {
                                onDateChosen(selectedDate.get(Calendar.MONTH));
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 1003: {
                    Bundle bundle = data.getExtras();
                    bundle.getString("LOGIN_NAME");
                    bundle.getString("LOGIN_PWD");
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on start and after returning from the place search. On the panchang page it pushes
        // the place to both the panchang and month pages and reloads the calendar for pickedYear
        // and currentMonth. On the month page it updates only that page. A page fragment not yet
        // made matches neither branch, and any exception is swallowed.
        try {
            if (place == null){
                place = loadPlace();
            }
            if (place != null) {
                Place place = this.place;
                placeView.setText(place.region.trim());
                int index = viewPager.getCurrentItem();
                Fragment fragment = pagerAdapter.getFragment(index);
                if (fragment instanceof PanchangFragment) {
                    ((PanchangFragment) fragment).updatePlace(place);
                    if (pagerAdapter != null) {
                        ((MonthViewFragment) pagerAdapter.getFragment(1)).updatePlace(place);
                        loadCalendar(pickedYear, currentMonth);
                    }
                } else if (fragment instanceof MonthViewFragment) {
                    ((MonthViewFragment) fragment).updatePlace(place);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onDestroy() {
        AppUtils.saveDateHolder(this, (DateHolder) null, false);
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes the screen; the item still goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void shareWhatsApp() {
        // Passes a package name to shareContent, which hands it to the current page's share
        // method.
        shareContent("com.whatsapp");
    }


    /**
     * Used by the platform dialogs in openDatePicker and showYearPicker. It stores the picked day
     * and year and leaves the routing to onDateChosen, which follows whatever pendingFestival the
     * opener set.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar date = Calendar.getInstance();
            date.set(year, monthOfYear, dayOfMonth);
            selectedDate = date;
            pickedYear = year;
            onDateChosen(selectedDate.get(Calendar.MONTH));
        }
    };

    BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each item starts its screen, logs an event and moves the checked mark back to the
            // first item; only home also finishes this screen. Other ids return false, which
            // leaves the selection unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent intenthome = new Intent(InputPanchangActivity.this, DashBoardActivity.class);
                    startActivity(intenthome);
                    AppUtils.trackEvent(AppConstants.CATEGORY_NAVIGATION, AppConstants.ACTION_CLICK);
                    AppUtils.getTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    resetNavigation();
                    finish();
                    return true;
                case R.id.navigation_settings:
                    Intent intent = new Intent(InputPanchangActivity.this, SettingActivity.class);
                    startActivity(intent);
                    AppUtils.trackEvent(AppConstants.EVENT_SETTINGS, AppConstants.ACTION_CLICK);
                    AppUtils.getTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    resetNavigation();
                    return true;
                case R.id.navigation_premium:
                    Intent intent_Premium = new Intent(InputPanchangActivity.this, PremiumActicity.class);
                    startActivity(intent_Premium);
                    AppUtils.trackEvent(AppConstants.EVENT_PREMIUM, AppConstants.ACTION_CLICK);
                    AppUtils.getTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    resetNavigation();
                    return true;
                case R.id.navigation_profile:
                    Intent intent_Profile = new Intent(InputPanchangActivity.this,
                            PrashnaActivity.class);
                    startActivity(intent_Profile);
                    AppUtils.trackEvent(AppConstants.EVENT_PROFILE, AppConstants.ACTION_CLICK);
                    AppUtils.getTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    resetNavigation();
                    return true;
                case R.id.navigation_notification:
                    Intent intent_notification = new Intent(InputPanchangActivity.this,
                            LoginSignUpActivity.class);
                    startActivity(intent_notification);
                    AppUtils.trackEvent(AppConstants.EVENT_NOTIFICATION, AppConstants.ACTION_CLICK);
                    AppUtils.getTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    resetNavigation();
                    return true;
            }
            return false;
        }
    };

    /** The bottom bar marks no screen of its own here, so its first item is shown as chosen again. */
    private void resetNavigation() {
        bottomNavigation.getMenu().getItem(0).setChecked(true);
    }

    /**
     * Walks the view tree depth first and gives each TextView leaf the Raleway medium face at 12
     * sp, since setTextSize with a bare float uses sp. Each call has its own try, so an exception
     * ends only the subtree it happened in.
     */
    public void customBottomNavigationFont(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    customBottomNavigationFont(child);
                }
            } else if (view instanceof TextView) {
                TypefaceUtils.applyTextViewTypeface(this, (TextView) view, "fonts/Raleway-Medium.ttf");
                ((TextView) view).setTextSize(12.0f);
            }
        } catch (Exception e) {

        }
    }
}
