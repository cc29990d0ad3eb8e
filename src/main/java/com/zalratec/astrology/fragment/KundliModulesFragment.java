/*
 * Builds the home screen that shows two grids of astrology modules, a card with today's tithi, and
 * custom banner ads read from preferences. onAttach stores the host activity in a static field, so
 * the static chain handleModuleClick → launchModule can start screens for the grid adapters and
 * the tithi card. onCreate parses the saved ad JSON into topAds (slot "0") and bottomAds (slot
 * "1") before onCreateView inflates the layout, fills the tithi card, splits the module names
 * between the grids and shows the ads. For the top ads, a Timer posts slideRunnable through a
 * main-thread Handler to page the ad pager; onDestroy stops both of them.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActShowZalraTecArticlesWithTabs;
import com.zalratec.astrology.activity.ActUserPlanDetails;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.CogniAstroActivity;
import com.zalratec.astrology.activity.ExtraModuleActivity;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.activity.HomeMatchMakingInputScreen;
import com.zalratec.astrology.adapter.HomeGridAdapter;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.LearnAstrologyActivity;
import com.zalratec.astrology.activity.NotesCalendarActivity;
import com.zalratec.astrology.adapter.ModuleGridAdapter;
import com.zalratec.astrology.adapter.NamedItemPagerAdapter;
import com.zalratec.astrology.customcontrols.HeightWrappingViewPager;
import com.zalratec.astrology.util.ExpandableGridView;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.misc.PanchangBuilder;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Comment Shows the astrology module grids, the day's tithi card and the custom banner ads.
 */
public final class KundliModulesFragment extends androidx.fragment.app.Fragment {

    /**
     * Set in onAttach and set to null in onDetach. Every static launch method needs it, so module
     * clicks work only while an instance is attached. Being static, it holds whichever instance
     * attached last.
     */
    static Activity hostActivity;
    /**
     * Filled in onCreateView from the kundliModulesList array. topModuleNames gets the first
     * topIcons.length entries and bottomModuleNames gets the rest. bottomModuleNames is sized to
     * the whole array, so its slots past the leftover count stay null; with 21 names, 12 are
     * filled and 9 are null.
     */
    private String[] modulesNames, topModuleNames, bottomModuleNames;
    final private String citiesPreference = "SAVE_CITIES_PREF";
    final private String citiesKey = "SAVE_CITIES_KEY";
    String latitude = "0";
    String longitude = "0";
    String timeZone = "0";
    String cityName = "";
    MessageProgressDialog progressHelper = null;
    Place astroData = new Place();

    ExpandableGridView topGrid, bottomGrid;
    /**
     * Its length, 9, decides how many leading names of kundliModulesList go to the top grid. A new
     * top module needs an icon here and a name at the same index in that array, or every later
     * name moves into the wrong grid.
     */
    public Integer[] topIcons = {R.drawable.ic_kundali, R.drawable.ic_matching,
            R.drawable.ic_horoscope, R.drawable.ic_predection,
            R.drawable.ic_panchang, R.drawable.ic_astro_ask_question, R.drawable.icon_cogni_astro, R.drawable.icon_dhruv, R.drawable.icon_brihat_home};
    /**
     * Passed with bottomModuleNames to the lower grid's adapter. The order of these icons has to
     * follow the order of the names that come after the top ones in kundliModulesList.
     */
    public Integer[] bottomIcons = {R.drawable.n_calculator, R.mipmap.ic_notes_orange, R.drawable.free_pdf,
            R.drawable.ic_astroshop, R.drawable.ic_astrotv, R.drawable.ic_magazine, R.drawable.ic_kp, R.drawable.ic_lalkitab,
            R.drawable.ic_varshfal, R.drawable.ic_lastro, R.drawable.ic_pourtham, R.drawable.ic_marriage};

    private ImageView tithiImageView;

    private TextView tithiTextView;
    private TextView tithiDayView, tithiStartTimeView, tithiEndTimeView, tithiNameView, tithiDateView,
            tithiPakshaView, tithiFestivalView, tithiDayNameView;


    NetworkImageView bannerImage;

    Typeface typeface;
    DateHolder tithiInfo, dayInfo, festivalInfo;
    private LinearLayout tithiLayout;
    private ArrayList<AdBanner> customAdsList;
    private NetworkImageView adImageView;
    public HeightWrappingViewPager adPager;
    private Handler handler;
    private Timer adTimer;
    private Runnable slideRunnable;
    private NamedItemPagerAdapter addsAdapter;
    private int appLanguage = 0;
    /**
     * The banner's isShowBanner value is copied here, with null turned into an empty string. Only
     * a case-insensitive "False" hides the ads, so a banner with a null flag is still shown.
     */
    private String adsEnabledFlag = "False";
    private String bottomAdsEnabledFlag = "False";
    private String adZoneId = "1261481";
    String placeText = "";
    int moonImages[] = {R.drawable.moon_light_1, R.drawable.moon_light_2, R.drawable.moon_light_3, R.drawable.moon_light_4, R.drawable.moon_light_5,
            R.drawable.moon_light_6, R.drawable.moon_light_7, R.drawable.moon_light_8, R.drawable.moon_light_9, R.drawable.moon_light_10,
            R.drawable.moon_light_11, R.drawable.moon_light_12, R.drawable.moon_light_13, R.drawable.moon_light_14, R.drawable.ic_moon_light, R.drawable.moon_light_dark_1,
            R.drawable.moon_light_dark_2, R.drawable.moon_light_dark_3, R.drawable.moon_light_dark_4, R.drawable.moon_light_dark_5, R.drawable.moon_light_dark_6,
            R.drawable.moon_light_dark_7, R.drawable.moon_light_dark_8, R.drawable.moon_light_dark_9,
            R.drawable.moon_light_dark_10, R.drawable.moon_light_dark_11, R.drawable.moon_light_dark_12, R.drawable.moon_light_dark_13,
            R.drawable.moon_light_dark_14, R.drawable.ic_moon_dark};
    
    /**
     * Reads the JSON list stored under the "CUSTOMADDS" preference and picks the banner for each
     * slot. A missing or empty preference leaves customAdsList, topAds and bottomAds as they were,
     * which is null on first use. If parsing throws, the stack trace is printed and the fields
     * keep their earlier values.
     */
    private void loadCustomAds() {
        try {
            String adStr = AppUtils.getPref(hostActivity, "CUSTOMADDS", "");
            if (adStr != null && !adStr.equals("")) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The anonymous TypeToken subclass keeps the generic element type AdBanner, so
                // Gson builds AdBanner objects and not generic maps.
                customAdsList = gson.fromJson(adStr, new com.google.gson.reflect.TypeToken<ArrayList<AdBanner>>() {
                }.getType());

                // Slot "0" feeds the paging top ads and slot "1" feeds the single bottom image.
                topAds = AppUtils.findAdBySlot(customAdsList, "0");
                bottomAds = AppUtils.findAdBySlot(customAdsList, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param : position
     * @return : void
     * Opens the screen that belongs to the given module type.
     */
    private static void launchModule(int position) {
        // Position codes come from handleModuleClick and openDefaultModule. Codes 9, 11 and 38
        // open nothing. Any unmatched code, including 16 and the -1 default, falls to
        // HomeInputScreen with that code as ModuleType.
        if (position == 7) {
            // The ModuleType extra carries the launch code itself, here 7, to the next screen.
            Intent matchmakingInputIntent = new Intent(hostActivity, HomeMatchMakingInputScreen.class);
            matchmakingInputIntent.putExtra("ModuleType", position);
            hostActivity.startActivity(matchmakingInputIntent);
        } else if (position == 9) {

        } else if (position == 32) {
            Intent intent = new Intent(hostActivity, ExtraModuleActivity.class);
            hostActivity.startActivity(intent);
        } else if (position == 8) {
            Intent browserIntent = new Intent(hostActivity, ActShowZalraTecArticlesWithTabs.class);
            browserIntent.putExtra("Astro_webview_title_key", position);
            hostActivity.startActivity(browserIntent);
        } else if (position == 11) {
        } else if (position == 14) {
            // Code 14 does not build an Intent here; HomeGridAdapter opens the matching screen
            // with the host activity.
            HomeGridAdapter.openMatching(hostActivity);
        } else if (position == 183) {
            Intent inputPanchangIntent = new Intent(hostActivity, InputPanchangActivity.class);
            inputPanchangIntent.putExtra("ModuleType", position);
		/*Updated date will be passed*/
            inputPanchangIntent.putExtra("date", Calendar.getInstance());
            inputPanchangIntent.putExtra("place", "");
            hostActivity.startActivity(inputPanchangIntent);


        } else if (position == 17) {
            Intent intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", position);
            hostActivity.startActivity(intent);

        } else if (position == 18) {
            Intent intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", position);
            hostActivity.startActivity(intent);
        } else if (position == 15) {
            HomeGridAdapter.openMatrimony(hostActivity);
        } else if (position == 29) {
            // Code 29 hands off to another app through AppUtils with a fixed identifier string.
            AppUtils.openExternalApp(hostActivity, "ask-a-question-android");
        } else if (position == 30) {
            Intent guidIntent = new Intent(hostActivity, LearnAstrologyActivity.class);
            hostActivity.startActivity(guidIntent);
        } else if (position == 38) {
        } else if (position == 187) {
            Intent intent = new Intent(hostActivity, NotesCalendarActivity.class);
            intent.putExtra("ModuleType", position);
            hostActivity.startActivity(intent);
        } else if (position == 40) {
            Intent matchmakingInputIntent = new Intent(hostActivity, HomeInputScreen.class);
            matchmakingInputIntent.putExtra("ModuleType", position);
            hostActivity.startActivity(matchmakingInputIntent);
        } else if (position == 188) {
            Intent dhruvHoroscope = new Intent(hostActivity, CogniAstroActivity.class);
            hostActivity.startActivity(dhruvHoroscope);
        } else if (position == 189) {
            // Premium users go straight to the plan details. Other users are sent to login for a
            // result, with request code 1007 and labels for the screen and the action.
            boolean isUserPremium = AppUtils.isUserPremium(hostActivity);
            if (isUserPremium) {
                Intent planIntent = new Intent(hostActivity, ActUserPlanDetails.class);
                hostActivity.startActivity(planIntent);
            } else
                AppUtils.startLoginForResult(hostActivity, HomeActivity.languageCode, 1007, "screen_id_dhruv", "upgrade_plan");
        } else if (position == 190) {
            // The URL comes from HomeActivity's static field, together with the current language
            // code.
            AppUtils.openWebUrl(HomeActivity.brihatHoroscopeUrl, hostActivity, HomeActivity.languageCode);
        } else {
            // Reached by codes 0, 2, 3, 5, 6, 16 and -1 from handleModuleClick and
            // openDefaultModule.
            Intent inputIntent = new Intent(hostActivity, HomeInputScreen.class);
            inputIntent.putExtra("ModuleType", position);
            hostActivity.startActivity(inputIntent);
        }
    }

    private String pendingTitle = null;

    // Builds the fragment's view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.kundli_frag_file, container, false);
        // hostActivity has to be set here, which onAttach does before this runs. The application
        // object must be a KundalisoftwareApplication or the cast throws.
        appLanguage = ((KundalisoftwareApplication) (hostActivity.getApplicationContext())).language;
        typeface = AppUtils.getTypeface(hostActivity, appLanguage, "Regular");
        adPager = (HeightWrappingViewPager) view.findViewById(R.id.viewpageradd);
        // Keeps up to 3 pages on each side of the current one built. The pager stays GONE until
        // showTopAds finds ads to show.
        adPager.setOffscreenPageLimit(3);
        adPager.setVisibility(View.GONE);
        adImageView = (NetworkImageView) view.findViewById(R.id.adImage);
        adFrame = (FrameLayout) view.findViewById(R.id.frameLay);
        tithiTextView = (TextView) view.findViewById(R.id.tithi);
        tithiImageView = (ImageView) view.findViewById(R.id.tithi_image);
        tithiDayView = (TextView) view.findViewById(R.id.tithi_day);
        tithiStartTimeView = (TextView) view.findViewById(R.id.tithi_start_time);
        tithiEndTimeView = (TextView) view.findViewById(R.id.tithi_end_time);
        tithiNameView = (TextView) view.findViewById(R.id.tithi_name);
        tithiDayNameView = (TextView) view.findViewById(R.id.tithi_day_name);
        tithiDateView = (TextView) view.findViewById(R.id.tithi_date);
        tithiPakshaView = (TextView) view.findViewById(R.id.tithi_paksha);
        tithiFestivalView = (TextView) view.findViewById(R.id.tithi_festival);
        tithiLayout = (LinearLayout) view.findViewById(R.id.tithi_ll);
        // The host must be a BaseActivity2. Its typeface, not the typeface field set above, styles
        // every tithi view.
        tithiDayView.setTypeface(((BaseActivity2) hostActivity).typeface, Typeface.BOLD);
        tithiDayNameView.setTypeface(((BaseActivity2) hostActivity).typeface, Typeface.BOLD);
        tithiTextView.setTypeface(((BaseActivity2) hostActivity).typeface);
        tithiTextView.setAllCaps(true);
        tithiStartTimeView.setTypeface(((BaseActivity2) hostActivity).typeface);
        tithiEndTimeView.setTypeface(((BaseActivity2) hostActivity).typeface);
        tithiNameView.setTypeface(((BaseActivity2) hostActivity).typeface);
        tithiDateView.setTypeface(((BaseActivity2) hostActivity).typeface);
        tithiPakshaView.setTypeface(((BaseActivity2) hostActivity).typeface);
        tithiFestivalView.setTypeface(((BaseActivity2) hostActivity).typeface);
        // Created before showTithiCard, which reads the date from tithiInfo.calendar; calling it
        // earlier would fail on a null field.
        tithiInfo = new DateHolder();
        dayInfo = new DateHolder();
        festivalInfo = new DateHolder();
        showTithiCard();
        bannerImage = (NetworkImageView) view.findViewById(R.id.imgBanner);

        ((HomeActivity) hostActivity).loadTopBannerAd(bannerImage);

        modulesNames = requireContext().getResources().getStringArray(R.array.kundliModulesList);

        topModuleNames = new String[topIcons.length];
        bottomModuleNames = new String[modulesNames.length];

        // j is the next free slot in bottomModuleNames. With 9 top icons, name 9 goes to slot 0 of
        // the bottom array, name 10 to slot 1, and so on.
        int j = 0;
        for (int i = 0; i < modulesNames.length; i++) {
            if (i < topIcons.length) {
                topModuleNames[i] = modulesNames[i];

            } else {
                bottomModuleNames[j] = modulesNames[i];
                j++;
            }
        }

        topGrid = (ExpandableGridView) view.findViewById(R.id.gridView);
        bottomGrid = (ExpandableGridView) view.findViewById(R.id.gridView_below);
        // A no-argument Handler binds to the current thread's Looper, the main thread here. So
        // runnables posted from the Timer thread can touch the pager.
        handler = new Handler();
        // Moves the ad pager to the next page, going back to the first after the last one.
        slideRunnable = new Runnable() {
            public void run() {
                // Post-increment shows the current index and then moves on. With adCount 3 and the
                // index at 0, ticks show pages 0, 1, 2; on the fourth tick the index equals 3 and
                // resets to 0. Page 0 is then set again after a 400 ms wait and once more on the
                // next tick, so one cycle shows 0, 0, 1, 2.
                if (currentAdIndex == adCount) {
                    currentAdIndex = 0;
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    adPager.setCurrentItem(currentAdIndex, true);
                } else {
                    adPager.setCurrentItem(currentAdIndex++, true);
                }

            }
        };

        // The adapter also receives this fragment.
        ModuleGridAdapter topAdapter = new ModuleGridAdapter(hostActivity, topIcons, topModuleNames, ((BaseActivity2) hostActivity).typeface, this);

        topGrid.setAdapter(topAdapter);
        topGrid.setExpanded(true);
        topGrid.setFocusable(false);

        ModuleGridAdapter bottomAdapter = new ModuleGridAdapter(hostActivity, bottomIcons, bottomModuleNames, ((BaseActivity2) hostActivity).typeface, this);

        bottomGrid.setAdapter(bottomAdapter);
        bottomGrid.setExpanded(true);
        bottomGrid.setFocusable(false);

        // topAds and bottomAds are already loaded because onCreate runs before onCreateView. Each
        // ad area is set up only when its banner has at least one image.
        if (topAds != null && topAds.imageList != null && topAds.imageList.size() > 0) {
            showTopAds(topAds);
        }
        if (bottomAds != null && bottomAds.imageList != null && bottomAds.imageList.size() > 0) {
            showBottomAds(bottomAds);
        }
        // Logs the tap, records an ad click labelled "S1" and opens the deep link of the bottom
        // banner's first item, the same item showBottomAds loaded into this image.
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_BANNER_CLICK, null);
                AppUtils.trackScreenView(AppConstants.ACTION_BANNER_CLICK, AppConstants.TRACKER_NAME);
                AppUtils.recordAdClick(hostActivity, "S1");
                BannerItem bannerItem = bottomAds.imageList.get(0);
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appLanguage);
            }
        });

        // A tap anywhere on the tithi card opens the default module after logging the event.
        tithiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_TITHI_CLICK, null);
                AppUtils.trackScreenView(AppConstants.ACTION_TITHI_CLICK, AppConstants.TRACKER_NAME);
                openDefaultModule();
            }
        });

        return view;
    }

    /**
     * Fills the tithi card with today's panchang (misc.PanchangBuilder) at the place last chosen on
     * the panchang screen, New Delhi when none is.
     */
    private void showTithiCard() {
        // Uses the place saved by AppUtils, or AppUtils' default place when none is saved.
        Place place = AppUtils.getSavedPlace(hostActivity);
        if (place == null) {
            place = AppUtils.getDefaultPlace();
        }
        // The panchang is computed for the time held in tithiInfo's calendar, with the place's
        // minutes passed as a string along with its city, state, province and zone.
        PanchangData today = new PanchangBuilder(tithiInfo.calendar.getTime(), String.valueOf(place.minutes),
                AppUtils.getLanguageCode(appLanguage), place.city, place.state, place.province, place.zone).buildPanchang();
        // Only the first tithi number is used, cut to an int. Taking it modulo 15 gives the day
        // within the paksha, and a remainder of 0 shows 15: 17 shows 2, while 15 and 30 both show
        // 15.
        int tithi = (int) today.getTithiNumbers()[0];
        tithiDayView.setText(String.valueOf(tithi % 15 == 0 ? 15 : tithi % 15));
        // These panchang fields are comma-separated strings, and only the part before the first
        // comma is shown.
        tithiNameView.setText(today.getTithi().split(",")[0]);
        // Any "+" in the formatted end time becomes the tomorrow label followed by a space.
        tithiEndTimeView.setText(getString(R.string.end) + ": " + AppUtils.formatTime(today.getTithiEndTime().split(",")[0])
                .replace("+", getString(R.string.tomorrow_label) + " "));
        tithiDayNameView.setText(today.getWeekday());
        // SimpleDateFormat without a Locale uses the device's default locale for the month
        // abbreviation.
        tithiDateView.setText(new SimpleDateFormat("MMM dd, yyyy").format(tithiInfo.calendar.getTime()));
        tithiPakshaView.setText(today.getLunarMonth() + " - " + today.getPaksha());
    }

    /**
     * Static, so the tithi card can call it. It passes code 16, which launchModule sends to
     * HomeInputScreen with ModuleType 16.
     */
    static void openDefaultModule() {
        launchModule(16);
    }

    /**
     * @param type
     * @Comment To open module on the bases of its type.
     */
    public static void handleModuleClick(int type) {
        // Maps the grid type to a launch code that does not follow type order; for example, type 1
        // gives 7 and type 4 gives 183. Types 0–4 and 14–17 are logged under CATEGORY_MODULE_CLICK
        // and types 5–13 and 18–20 under CATEGORY_MODULE_OPEN. Types 2, 9 and 12 map to codes that
        // launchModule ignores.
        int position;
        switch (type) {
            case 0:
                position = 0;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_0, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_0, AppConstants.TRACKER_NAME);
                break;
            case 1:
                position = 7;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_1, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_1, AppConstants.TRACKER_NAME);
                break;
            case 2:
                position = 11;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_2, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_2, AppConstants.TRACKER_NAME);
                break;
            case 3:
                position = 2;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_3, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_3, AppConstants.TRACKER_NAME);
                break;
            case 4:
                position = 183;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_4, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_4, AppConstants.TRACKER_NAME);
                break;

            case 5:
                position = 29;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_5, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_5, AppConstants.TRACKER_NAME);
                break;
            case 6:
                position = 188;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_6, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_6, AppConstants.TRACKER_NAME);
                break;
            case 7:
                position = 189;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_7, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_7, AppConstants.TRACKER_NAME);
                break;
            case 8:
                position = 190;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_8, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_8, AppConstants.TRACKER_NAME);
                break;
            case 9:
                position = 38;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_9, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_9, AppConstants.TRACKER_NAME);
                break;
            case 10:
                position = 187;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_10, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_10, AppConstants.TRACKER_NAME);
                break;
            case 11:
                position = 40;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_11, null);
                // Type 11 logs no ACTION_CASE_11 screen view. Instead it logs PLAN_KEY_TEMPLATE
                // with "free_fifty" replaced by a name for the user's plan code: "100" gives
                // "hundred" and "200" gives "two_hundred". Any other code replaces it with an
                // empty string.
                String plan = "";
                String planName = AppConstants.PLAN_KEY_TEMPLATE;
                switch (AppUtils.formatPlanCode(AppUtils.getUserPlanType(hostActivity))) {
                    case "50":
                        plan = "free_fifty";
                        break;
                    case "100":
                        plan = "hundred";
                        break;
                    case "200":
                        plan = "two_hundred";
                        break;
                }
                planName = planName.replace("free_fifty", plan);
                AppUtils.trackScreenView(planName, AppConstants.TRACKER_NAME);
                break;
            case 12:
                position = 9;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_12, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_12, AppConstants.TRACKER_NAME);
                break;
            case 13:
                position = 32;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_13, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_13, AppConstants.TRACKER_NAME);
                break;
            case 14:
                position = 8;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_14, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_14, AppConstants.TRACKER_NAME);
                break;
            case 15:
                position = 3;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_15, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_15, AppConstants.TRACKER_NAME);
                break;
            case 16:
                position = 5;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_16, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_16, AppConstants.TRACKER_NAME);
                break;
            case 17:
                position = 6;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_CLICK, AppConstants.ACTION_CASE_17, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_17, AppConstants.TRACKER_NAME);
                break;
            case 18:
                position = 30;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_18, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_18, AppConstants.TRACKER_NAME);
                break;
            case 19:
                position = 14;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_19, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_19, AppConstants.TRACKER_NAME);
                break;
            case 20:
                position = 15;
                AppUtils.trackEvent(AppConstants.CATEGORY_MODULE_OPEN, AppConstants.ACTION_CASE_20, null);
                AppUtils.trackScreenView(AppConstants.ACTION_CASE_20, AppConstants.TRACKER_NAME);
                break;
            default:
                // An unknown type logs nothing and goes to HomeInputScreen with ModuleType -1.
                position = -1;
                break;
        }
        launchModule(position);
    }

    /**
     * Static, so they are shared by every instance. showTopAds sets adCount to the number of top
     * images. slideRunnable compares currentAdIndex against it, and showTopAds does not reset
     * currentAdIndex.
     */
    static int adCount;
    static int currentAdIndex;
    /**
     * Container for the top ad pager; showTopAds shows it when there are top ads and hides it
     * otherwise.
     */
    FrameLayout adFrame;
    AdBanner topAds;
    AdBanner bottomAds;

    // Called when the fragment is attached to its activity.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored in a static field so that the static launch methods can reach the activity;
        // onDetach() clears it again.
        if (activity instanceof HomeActivity)
            KundliModulesFragment.hostActivity = (HomeActivity) activity;
        else
            KundliModulesFragment.hostActivity = activity;
    }

    // Called when the fragment is created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the ads before onCreateView, which decides from topAds and bottomAds whether to
        // show each ad area.
        loadCustomAds();
    }

    /**
     * Reloads the ads from preferences first, then works from the argument. Any exception is
     * swallowed and the views stay as they were.
     */
    public void showTopAds(AdBanner customBanner) {
        try {
            loadCustomAds();
            if (customBanner != null) {
                adsEnabledFlag = customBanner.isShowBanner;
                adsEnabledFlag = (adsEnabledFlag == null ? "" : adsEnabledFlag);
            }

            if (customBanner != null && customBanner.imageList != null && customBanner.imageList.size() > 0 && !adsEnabledFlag.equalsIgnoreCase("False")) {
                if (adPager != null) {
                    // Cancelling the old timer before making a new one keeps slideRunnable from
                    // being posted by two timers at once.
                    if (adTimer != null) {
                        adTimer.cancel();
                    }
                    adTimer = new Timer();
                    // Paging starts only with two or more images: the first post comes after 1500
                    // ms, then one every 3000 ms. TimerTask runs on the Timer's own thread, so the
                    // slide is posted to the main-thread handler.
                    if (customBanner.imageList.size() > 1) {
                        adTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(slideRunnable);
                            }
                        }, 1500, 3000);
                    }
                    adPager.setVisibility(View.VISIBLE);
                    if (adPager != null) {
                        addsAdapter = new NamedItemPagerAdapter(getChildFragmentManager(), customBanner.imageList, "ActAppModule");

                        adPager.setAdapter(addsAdapter);
                    }

                    adFrame.setVisibility(View.VISIBLE);
                    // The count is set after the adapter so slideRunnable wraps at the real page
                    // count.
                    adCount = customBanner.imageList.size();
                    adPager.setCurrentItem(0);

                }
            } else {
                // Reached when the banner is null, has no images, or its flag is "False".
                if (adFrame != null)
                    adFrame.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }
    }


    /**
     * Shows only the first image of the banner through Volley's shared ImageLoader. The image
     * appears only when the bottomAds field is set, the argument has images and its flag is not
     * "False". Exceptions are swallowed.
     */
    public void showBottomAds(AdBanner customBanner) {
        try {
            loadCustomAds();
            if (customBanner != null) {
                bottomAdsEnabledFlag = customBanner.isShowBanner;
                bottomAdsEnabledFlag = (bottomAdsEnabledFlag == null ? "" : bottomAdsEnabledFlag);
            }
            if (bottomAds != null && customBanner.imageList != null && customBanner.imageList.size() > 0 && !bottomAdsEnabledFlag.equalsIgnoreCase("False")) {
                if (adImageView != null) {
                    adImageView.setVisibility(View.VISIBLE);
                    adImageView.setImageUrl(customBanner.imageList.get(0).imageUrl, VolleySingleton.getInstance(hostActivity).imageLoader);
                }

            } else {
                if (adImageView != null)
                    adImageView.setVisibility(View.GONE);
                //hide ads from view
            }

            // Runs after the branch above and hides the image for every plan type except 1. So
            // only users with plan type 1 can see the bottom ad.
            if (AppUtils.getUserPlanType(hostActivity) != 1) {
                if (adImageView != null)
                    adImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    // Called when the fragment is detached; clears the child fragment manager field and the
    // activity reference.
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // If the field cannot be found, the error is rethrown unchecked, so the
            // method stops here and hostActivity below stays set.
            Field childFragmentManager = androidx.fragment.app.Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        // From here until the next onAttach, the static launch methods have no activity to start
        // screens from.
        hostActivity = null;
    }

    // Stops the ad slide callbacks.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops future posts. removeCallbacks drops a slide that was already
        // posted but has not run yet.
        if (adTimer != null)
            adTimer.cancel();
        if (handler != null && slideRunnable != null)
            handler.removeCallbacks(slideRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
