/*
 * Shows a grid of calendar and panchang modules with optional top and bottom banner images, and
 * starts the matching screen when a module is picked. onCreate parses a JSON list of banners saved
 * in preferences and picks the entries for slots "4" and "5". onCreateView builds the grid from a
 * title array and the icon array, then shows each banner that has at least one image. The host
 * activity sits in a static field set in onAttach and cleared in onDetach, and the static
 * openModule reads it to start activities, so modules open only while a fragment is attached.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActMontlyCalendar;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.HinduCalendarActivity;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.IndianCalendarActivity;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.NotesCalendarActivity;
import com.zalratec.astrology.activity.VratTableActivity;
import com.zalratec.astrology.activity.WebViewActivity;
import com.zalratec.astrology.adapter.ModuleGridAdapter;
import com.zalratec.astrology.util.ExpandableGridView;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This is for Modules List
 */
public final class ModulesFragment extends androidx.fragment.app.Fragment {

    /**
     * Loaded in onCreateView and paired by index with moduleIcons inside the adapter, so both
     * arrays must stay in the same order.
     */
    private String[] pageTitles;

    /**
     * Static so the static openModule can reach it; every instance of this fragment shares it, so
     * the latest onAttach sets it and any onDetach clears it.
     */
    static Activity hostActivity;
    ExpandableGridView gridView;
    Typeface typeface;
    NetworkImageView bannerImage;
    /**
     * Found in onCreateView and null before that, which is why showTopAd and showBottomAd check
     * them before use.
     */
    private NetworkImageView topAdView, bottomAdView;
    private ArrayList<AdBanner> adsList;
    /**
     * Set by AppUtils.findBannerBySlot from adsList; they stay null when no banner JSON has been
     * saved.
     */
    AdBanner topAdData, bottomAdData;
    /**
     * Read once in onCreate and appended to the fifth grid title.
     */
    int currentYear;

    // Icons of modules.
    public Integer[] moduleIcons = {R.drawable.ic_panchang,
            R.drawable.ic_monthly, R.drawable.ic_hindu_calendar,
            R.drawable.ic_vart, R.drawable.ic_indian_calendar,
            R.drawable.ic_hora, R.drawable.ic_time, R.drawable.ic_do_ghati,
            R.drawable.ic_time, R.drawable.ic_today,
            R.mipmap.ic_panchak, R.mipmap.ic_bhadra, R.mipmap.ic_muhurat_panchang, R.mipmap.ic_lagna_table};

    /**
     * Language index taken from the application object; it selects the typeface and is passed
     * along when a banner link is opened.
     */
    private int userLanguage = 0;
    MessageProgressDialog helper = null;
    /**
     * Hold each banner's isShowBanner value; only "False", in any letter case, hides a banner, and
     * a null value becomes "" and so allows it.
     */
    private String topAdFlag = "False", bottomAdFlag = "False";

    /**
     * Runs before onCreate, so hostActivity is already set when loadCustomAds reads preferences.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every static use of the host, in openModule and the ad helpers, goes through this
        // reference.
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here so topAdData and bottomAdData are filled before onCreateView tests them.
        loadCustomAds();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Reads the saved banner list and refreshes adsList, topAdData and bottomAdData; with no saved
     * value the three fields keep what they held.
     */
    private void loadCustomAds() {
        try {
            // The empty default marks "nothing saved", and the check below then skips parsing.
            String adJson = AppUtils.getPreference(hostActivity, "CUSTOMADDS", "");
            if (adJson != null && !adJson.equals("")) {
                com.google.gson.Gson json = new com.google.gson.Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // AdBanner objects and not generic maps.
                Type userListType = new com.google.gson.reflect.TypeToken<ArrayList<AdBanner>>() {
                }.getType();
                adsList = (ArrayList<AdBanner>) json.fromJson(adJson, userListType);
                // Slot "4" feeds the top view and slot "5" the bottom view; the click handlers log
                // them as "S4" and "S5".
                topAdData = AppUtils.findBannerBySlot(adsList, "4");
                bottomAdData = AppUtils.findBannerBySlot(adsList, "5");
            }
        } catch (Exception ex) {
            // A parse failure is only printed; the banner fields keep their earlier values, which
            // are null on the first run.
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                  final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.modules_frag, container,
                false);
        // The cast requires the application object to be a KundalisoftwareApplication, or a
        // ClassCastException is thrown.
        userLanguage = ((KundalisoftwareApplication) hostActivity.getApplicationContext()).language;
        typeface = AppUtils.getTypeface((Context) hostActivity, userLanguage, "Regular");
        // The host must be a HomeActivity for the next call and a BaseActivity2 for the adapter's
        // typeface; any other host fails with ClassCastException.
        bannerImage = view.findViewById(R.id.imgBanner);
        ((HomeActivity) hostActivity).loadTopBannerAd(bannerImage);
        pageTitles = requireContext().getResources().getStringArray(R.array.input_page_titles_list_panchang_home);
        // The fifth title gets the year read in onCreate(Bundle), so the resource array needs at
        // least five entries; until onCreate(Bundle) runs the year is 0.
        pageTitles[4] += " " + currentYear;
        gridView = view.findViewById(R.id.gridView);
        // The adapter receives this fragment as well as the icons and titles that it pairs by
        // position.
        ModuleGridAdapter moduleAdapter = new ModuleGridAdapter(hostActivity,
                moduleIcons, pageTitles, ((BaseActivity2) hostActivity).regularTypeface, this);
        gridView.setAdapter(moduleAdapter);
        gridView.setExpanded(true);
        gridView.setFocusable(false);
        // Looked up before the show calls below, which use these views.
        topAdView = view.findViewById(R.id.topAdImage);
        bottomAdView = view.findViewById(R.id.bottomoAdImage);

        // When a banner has no images the show call is skipped, and the view keeps the visibility
        // set in the layout.
        if (topAdData != null && topAdData.imageList != null && topAdData.imageList.size() > 0) {
            showTopAd(topAdData);
        }
        if (bottomAdData != null && bottomAdData.imageList != null && bottomAdData.imageList.size() > 0) {
            showBottomAd(bottomAdData);
        }

        // The handler reads bottomAdData at click time, so it uses whatever value loadCustomAds
        // last stored, not the value seen when this view was built.
        bottomAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_AD_CLICK_BOTTOM, null);
                AppUtils.logEvent(AppConstants.EVENT_AD_CLICK_BOTTOM, AppConstants.SCREEN_NAME);
                // "S5" is the slot label recorded for the bottom banner.
                AppUtils.logAdClick(hostActivity, "S5");
                BannerItem bannerItem = bottomAdData.imageList.get(0);
                // Uses getActivity() and not the static host, so the link opens from this
                // fragment's own activity.
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, userLanguage);
            }
        });


        topAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_AD_CLICK_TOP, null);
                AppUtils.logEvent(AppConstants.EVENT_AD_CLICK_TOP, AppConstants.SCREEN_NAME);
                AppUtils.logAdClick(hostActivity, "S4");
                BannerItem bannerItem = topAdData.imageList.get(0);
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, userLanguage);
            }
        });

        return view;

    }

    /**
     * Refreshes the stored banners, then decides visibility from the argument alone: visible with
     * its first image when it has an image and its flag is not "False", otherwise gone. A final
     * check hides it for any user type other than 1. For example, flag "false" with one image
     * gives GONE, while a null flag with one image and user type 1 gives VISIBLE.
     */
    public void showTopAd(AdBanner adBannerData) {
        loadCustomAds();
        if (adBannerData != null) {
            // With a null argument the flag keeps its old value, but the image check below fails
            // anyway and the view is hidden.
            topAdFlag = adBannerData.isShowBanner;
            topAdFlag = topAdFlag == null ? "" : topAdFlag;
        }

        if (adBannerData != null && adBannerData.imageList != null && adBannerData.imageList.size() > 0
                && !topAdFlag.equalsIgnoreCase("False")) {
            if (topAdView != null) {
                topAdView.setVisibility(View.VISIBLE);
                // NetworkImageView fetches the first image URL through the shared Volley image
                // loader.
                topAdView.setImageUrl(adBannerData.imageList.get(0).imageUrl, VolleySingleton.getInstance(hostActivity).imageLoader);
            }
        } else {
            if (topAdView != null) {
                topAdView.setVisibility(View.GONE);
            }
        }

        // Runs last so it overrides the VISIBLE set above for users whose type is not 1.
        if (AppUtils.getUserType(hostActivity) != 1 && topAdView != null) {
            topAdView.setVisibility(View.GONE);
        }


    }

    /**
     * Same steps as showTopAd, applied to the bottom view and bottomAdFlag: refresh, test the
     * argument's images and flag, then hide for user types other than 1.
     */
    public void showBottomAd(AdBanner adBannerData) {
        loadCustomAds();
        if (adBannerData != null) {
            bottomAdFlag = adBannerData.isShowBanner;
            bottomAdFlag = bottomAdFlag == null ? "" : bottomAdFlag;

        }
        // The flag test matches "False" in any letter case, so "FALSE" hides the banner too.
        if (adBannerData != null && adBannerData.imageList != null && adBannerData.imageList.size() > 0 &&
                !bottomAdFlag.equalsIgnoreCase("False")) {
            if (bottomAdView != null) {
                bottomAdView.setVisibility(View.VISIBLE);
                bottomAdView.setImageUrl(adBannerData.imageList.get(0).imageUrl, VolleySingleton.getInstance(hostActivity).imageLoader);
            }
        } else {
            if (bottomAdView != null) {
                bottomAdView.setVisibility(View.GONE);
            }
        }

        // Placed after the visibility choice so the user-type rule always wins.
        if (AppUtils.getUserType(hostActivity) != 1 && bottomAdView != null) {
            bottomAdView.setVisibility(View.GONE);
        }
    }

    /**
     * open module
     *
     * @param position
     */
    public static void openModule(int position) {
        // Maps a grid position to a screen, tracking and logging an event first in each branch.
        // Positions 0, 5, 6, 7, 8 and 10 to 13 open InputPanchangActivity with ModuleType 16, 17,
        // 18, 19, 31, 181, 182, 184 and 186 plus today's date and an empty place. Positions 1 and
        // 4 both pass ModuleType 34, to different activities. moduleIcons has fourteen entries,
        // positions 0 to 13. hostActivity must be non-null here.
        Intent intent;
        if (position == 0) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, "Open_NPANCHAG_PANCHANG", null);
            AppUtils.logEvent("Open_NPANCHAG_PANCHANG", AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 16);
            // Calendar is Serializable, so the date goes in as a serializable extra holding the
            // moment of the tap.
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 1) {
            AppUtils.trackEvent(AppConstants.CATEGORY_MODULES, AppConstants.EVENT_MODULE_1, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_1, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, ActMontlyCalendar.class);
            // ModuleType 34 is also sent by position 4 to IndianCalendarActivity.
            intent.putExtra("ModuleType", 34);
        } else if (position == 2) {
            AppUtils.trackEvent(AppConstants.CATEGORY_MODULES, AppConstants.EVENT_MODULE_2, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_2, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, HinduCalendarActivity.class);
            intent.putExtra("ModuleType", 32);
        } else if (position == 3) {
            AppUtils.trackEvent(AppConstants.CATEGORY_MODULES, AppConstants.EVENT_MODULE_3, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_3, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, VratTableActivity.class);
            intent.putExtra("ModuleType", 33);
        } else if (position == 4) {
            AppUtils.trackEvent(AppConstants.CATEGORY_MODULES, AppConstants.EVENT_MODULE_4, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_4, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, IndianCalendarActivity.class);
            intent.putExtra("ModuleType", 34);
        } else if (position == 5) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_MODULE_5, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_5, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 17);
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 6) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_MODULE_6, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_6, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 18);
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 7) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_MODULE_7, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_7, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 19);
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 8) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_MODULE_8, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_8, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 31);
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 9) {
            AppUtils.trackEvent(AppConstants.CATEGORY_MODULES, AppConstants.EVENT_MODULE_9, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_9, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, WebViewActivity.class);
            // No ModuleType here; WebViewActivity gets a title key of 13 instead.
            intent.putExtra("Astro_webview_title_key", 13);
        } else if (position == 10) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_MODULE_10, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_10, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 181);
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 11) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_MODULE_11, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_11, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 182);
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 12) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_MODULE_12, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_12, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 184);
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 13) {
            AppUtils.trackEvent(AppConstants.CATEGORY_PANCHANG, AppConstants.EVENT_MODULE_13, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_13, AppConstants.SCREEN_NAME);
            intent = new Intent(hostActivity, InputPanchangActivity.class);
            intent.putExtra("ModuleType", 186);
            intent.putExtra("date", Calendar.getInstance());
            intent.putExtra("place", "");
        } else if (position == 14) {
            AppUtils.trackEvent(AppConstants.CATEGORY_MODULES, AppConstants.EVENT_MODULE_14, null);
            AppUtils.logEvent(AppConstants.EVENT_MODULE_14, AppConstants.SCREEN_NAME);
            // This branch starts its own intent and returns, so it never reaches the shared start
            // at the end.
            Intent intentr = new Intent(hostActivity, NotesCalendarActivity.class);
            intentr.putExtra("ModuleType", 187);
            hostActivity.startActivity(intentr);
            return;
        } else {
            // Any other position, negative or above 14, does nothing.
            return;
        }

        // One shared start for every branch that assigned intent and did not return early.
        hostActivity.startActivity(intent);
    }

    @Override
    public void onDetach() {
        // Runs before the host is cleared, so the framework's own detach work sees the normal
        // state.
        super.onDetach();
        // Look up the child fragment manager held by the base class; it stays set, as
        // Fragment.performDetach uses it after onDetach
        Field childFragmentManager = null;
        try {
            // The field is looked up by its exact name "mChildFragmentManager" on the base class;
            // if the name changes, NoSuchFieldException is rethrown unchecked and this method
            // crashes instead of failing quietly.
            childFragmentManager = androidx.fragment.app.Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        // openModule is static and reads this field, so once this line runs no module can be
        // opened until onAttach(Activity) sets it again.
        hostActivity = null;
    }
}
