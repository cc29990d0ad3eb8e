/*
 * Shows a grid of horoscope modules, built from the icon array and a string array of names,
 * together with a top banner and two optional custom ad images. onCreate parses the cached ad
 * list, stored as JSON in the "CUSTOMADDS" preference, and picks banners "6" and "7". onCreateView
 * then shows each ad image only when its banner has images, its isShowBanner value is not "False"
 * and the app variant is 1. Each ad image's click handler logs the click and opens that banner's
 * first deep link. The activity field is set in onAttach and cleared in onDetach, and the host
 * must be a HomeActivity that is also a BaseActivity2.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.adapter.ModuleGridAdapter;
import com.zalratec.astrology.customviews.basic.ScrollableGridView;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * This fragment represents modules available to open like Daily Horoscope and various others.
 */
public final class HoroscopeModulesFragment extends Fragment {

    /**
     * Passed to ModuleGridAdapter alongside moduleNames; the grid uses five icons, and openModule
     * receives the tapped position.
     */
    public Integer[] moduleIcons = {R.drawable.ic_today,
            R.drawable.ic_weekly,
            R.drawable.ic_weekly_love,
            R.drawable.ic_monthly,
            R.drawable.ic_varshfal};
    private String[] moduleNames;
    /**
     * Read from the application object in onCreateView and passed to openAdLink when an ad is
     * tapped.
     */
    private int languageId = 0;

    Activity activity;
    ScrollableGridView gridView;
    NetworkImageView bannerImage;
    MessageProgressDialog adLoader = null;
    private NetworkImageView topAdImage, bottomAdImage;
    AdBanner topAd, bottomAd;
    private static int sGridColumns;
    private static int sGridSpan;
    private static int sBottomPadding;
    private static int sTopPadding;
    /**
     * Compared case-insensitively against "False"; any other value, including an empty one, lets
     * the matching ad show.
     */
    private String topAdEnabled = "False";
    private String bottomAdEnabled = "False";
    private ArrayList<AdBanner> adsList;
    Typeface typeface;


    /**
     * The context must be an Activity, or the cast throws. Worked example: a tap at position 3
     * becomes id 4 and logs the monthly event before opening screen 4.
     */
    public static void openModule(int moduleId, Context context) {
        Activity activity = (Activity) context;
        // Grid positions after the first one skip module id 1
        if (moduleId > 0) {
            moduleId = moduleId + 1;
        }
        if (moduleId == 0) {
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_OPEN_DAILY_HOROSCOPE, null);
            AppUtils.logEvent(AppConstants.EVENT_OPEN_DAILY_HOROSCOPE, AppConstants.LOG_SOURCE_MODULE);
        } else if (moduleId == 1) {
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, "Open_NPANCHAG_PANCHANG", null);
            AppUtils.logEvent("Open_NPANCHAG_PANCHANG", AppConstants.LOG_SOURCE_MODULE);
        } else if (moduleId == 2) {
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_OPEN_WEEKLY_HOROSCOPE, null);
            AppUtils.logEvent(AppConstants.EVENT_OPEN_WEEKLY_HOROSCOPE, AppConstants.LOG_SOURCE_MODULE);
        } else if (moduleId == 3) {
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_OPEN_WEEKLY_LOVE_HOROSCOPE, null);
            AppUtils.logEvent(AppConstants.EVENT_OPEN_WEEKLY_LOVE_HOROSCOPE, AppConstants.LOG_SOURCE_MODULE);
        } else if (moduleId == 4) {
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_OPEN_MONTHLY_HOROSCOPE, null);
            AppUtils.logEvent(AppConstants.EVENT_OPEN_MONTHLY_HOROSCOPE, AppConstants.LOG_SOURCE_MODULE);
        } else if (moduleId == 5) {
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_OPEN_VARSHFAL, null);
            AppUtils.logEvent(AppConstants.EVENT_OPEN_VARSHFAL, AppConstants.LOG_SOURCE_MODULE);
        }

        // Runs for every id, so an id that matches no branch (above 5, or negative) still opens a
        // screen, just without an analytics event.
        AppUtils.openModuleScreen(activity, moduleId);
    }

    private void loadCustomAds() {
        try {
            // A missing or empty preference leaves adsList, topAd and bottomAd as they were.
            String response = AppUtils.getStringPreference(activity, "CUSTOMADDS", "");
            if (response != null && !response.equals("")) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Type type = new com.google.gson.reflect.TypeToken<ArrayList<AdBanner>>(
                ) {
                }.getType();
                // Any parse failure is caught below and printed, which also leaves the previous
                // banners in place.
                adsList = (ArrayList<AdBanner>) gson.fromJson(response, type);
                // Banners are looked up by their id string: "6" feeds the top image and "7" the
                // bottom one.
                topAd = AppUtils.findAdBanner(adsList, "6");
                bottomAd = AppUtils.findAdBanner(adsList, "7");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses the ads once per fragment creation, so onCreateView already finds topAd and
        // bottomAd filled.
        loadCustomAds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modules_frag, container, false);
        // Relies on the activity field set in onAttach(Activity) and on the application context
        // being a KundalisoftwareApplication.
        KundalisoftwareApplication kundalisoftwareApplication = (KundalisoftwareApplication) activity.getApplicationContext();
        // The language chosen in the application object decides the typeface here and is passed on
        // to ad links.
        languageId = kundalisoftwareApplication.language;
        typeface = AppUtils.getTypeface(activity, languageId, "Regular");
        bannerImage = (NetworkImageView) view.findViewById(R.id.imgBanner);
        ((HomeActivity) activity).loadTopBannerAd(bannerImage);
        // for fetching horoscope module list
        moduleNames = requireContext().getResources().getStringArray(R.array.horoscopeModulesList);
        gridView = (ScrollableGridView) view.findViewById(R.id.gridView);
        // The grid uses the host's regularTypeface, not the typeface computed above.
        ModuleGridAdapter adapter = new ModuleGridAdapter(activity, moduleIcons, moduleNames, ((BaseActivity2) activity).regularTypeface, this);
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setFocusable(false);

        topAdImage = (NetworkImageView) view.findViewById(R.id.topAdImage);
        bottomAdImage = (NetworkImageView) view.findViewById(R.id.bottomoAdImage);

        // The block runs only when the cached top banner has at least one image; otherwise the
        // view keeps the visibility set by the layout.
        if (topAd != null && topAd.imageList != null && topAd.imageList.size() > 0) {
            AdBanner customAdBanner = topAd;
            // Reparsing may replace topAd, but the checks below use the banner captured on the
            // line above.
            loadCustomAds();
            if (customAdBanner != null) {
                topAdEnabled = customAdBanner.isShowBanner;
                // A missing isShowBanner becomes "", which counts as enabled in the check below.
                topAdEnabled = topAdEnabled == null ? "" : topAdEnabled;
            }
            if (customAdBanner != null && customAdBanner.imageList != null && customAdBanner.imageList.size() > 0 && !topAdEnabled.equalsIgnoreCase("False")) {
                if (topAdImage != null) {
                    topAdImage.setVisibility(View.VISIBLE);
                    // Only the first image of the banner is shown, loaded through the shared
                    // Volley image loader.
                    topAdImage.setImageUrl(customAdBanner.imageList.get(0).imageUrl, VolleySingleton.getInstance(activity).imageLoader);
                }
            } else {
                if (topAdImage != null) {
                    topAdImage.setVisibility(View.GONE);
                }
            }

            // Runs after the visibility decision above, so any variant other than 1 hides the
            // image even when the banner is enabled.
            if (AppUtils.getAppVariant(activity) != 1) {
                if (topAdImage != null) {
                    topAdImage.setVisibility(View.GONE);
                }
            }
        }

        if (bottomAd != null && bottomAd.imageList != null && bottomAd.imageList.size() > 0) {
            AdBanner customAdBanner = bottomAd;
            // As with the top ad, the reparse does not change the banner already held in
            // customAdBanner.
            loadCustomAds();
            if (customAdBanner != null) {
                bottomAdEnabled = customAdBanner.isShowBanner;
                bottomAdEnabled = bottomAdEnabled == null ? "" : bottomAdEnabled;
            }
            if (bottomAd != null && customAdBanner.imageList != null && customAdBanner.imageList.size() > 0 && !bottomAdEnabled.equalsIgnoreCase("False")) {
                if (bottomAdImage != null) {
                    bottomAdImage.setVisibility(View.VISIBLE);
                    bottomAdImage.setImageUrl(customAdBanner.imageList.get(0).imageUrl, VolleySingleton.getInstance(activity).imageLoader);
                }
            } else {
                if (bottomAdImage != null) {
                    bottomAdImage.setVisibility(View.GONE);
                }
            }

            if (AppUtils.getAppVariant(activity) != 1) {
                if (bottomAdImage != null) {
                    bottomAdImage.setVisibility(View.GONE);
                }
            }

        }

        // Reads bottomAd when the click happens, so the link opened is the first image of whatever
        // banner the field holds at that moment.
        bottomAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_BOTTOM_AD, null);
                AppUtils.logEvent(AppConstants.EVENT_BOTTOM_AD, AppConstants.LOG_SOURCE_BANNER);
                // "S7" and "S6" label the bottom and top slots in click tracking.
                AppUtils.trackAdClick(activity, "S7");
                BannerItem item = bottomAd.imageList.get(0);
                AppUtils.openAdLink(getActivity(), item.deepLinkUrl, languageId);
            }
        });

        topAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_TOP_AD, null);
                AppUtils.logEvent(AppConstants.EVENT_TOP_AD, AppConstants.LOG_SOURCE_BANNER);
                AppUtils.trackAdClick(activity, "S6");
                BannerItem item = topAd.imageList.get(0);
                AppUtils.openAdLink(getActivity(), item.deepLinkUrl, languageId);
            }
        });
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for onCreateView and the ad click handlers; they depend on this reference until
        // onDetach clears it.
        this.activity = activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Looks up field "mChildFragmentManager" of the base fragment class through reflection and
        // leaves it set, as Fragment.performDetach uses it after onDetach
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);

        } catch (NoSuchFieldException e) {
            // A missing field is rethrown unchecked, so detaching fails instead of continuing
            // quietly.
            throw new RuntimeException(e);
        }
        // Drops the Activity reference taken in onAttach(Activity).
        activity = null;
    }


}
