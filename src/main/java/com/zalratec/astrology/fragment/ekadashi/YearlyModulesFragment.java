/*
 * Shows a grid of yearly modules, each an icon and a title, between a top and a bottom custom ad
 * banner. onAttach keeps the host activity in a static field. onCreateView fills the static title
 * array and passes it with the icons to ModuleGridAdapter. The static openModule later turns a
 * grid position into a URL resource and a title and opens ModuleActivityC with them. Banners are
 * parsed from the "CUSTOMADDS" preference by loadCustomAds or setUserVisibleHint and drawn by
 * showTopAd and showBottomAd, which also obey a global show-ads flag. Because the state is static,
 * openModule depends on the most recent onAttach and onCreateView of any instance, until onDetach
 * clears the activity.
 */
package com.zalratec.astrology.fragment.ekadashi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.ModuleGridAdapter;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.ModuleActivityC;
import com.zalratec.astrology.util.ExpandableGridView;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.VolleyHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

/*
This class is use for show yearly modules on screen like horoscope,loveHoroscope2019 and many more.
 */
public final class YearlyModulesFragment extends Fragment {

    /**
     * Static so that the static openModule, openWebPage and resolveString can reach it. Each
     * onAttach overwrites it, so with several instances the last one attached wins, and onDetach
     * sets it back to null.
     */
    static Activity hostActivity;
    ExpandableGridView gridView;
    /**
     * Shared by every instance because openModule and resolveString are static. It is set in
     * onAttach and cleared in onDetach(), so openModule only works while a host is attached.
     */
    private static int languageId;
    /**
     * Current top and bottom banners, replaced each time the preference is parsed. The click
     * listeners read these fields at click time, not when the listeners are set.
     */
    AdBanner topAd, bottomAd;
    private static int imageSize, rowCount, gridColumns, bannerHeight;
    private NetworkImageView topAdImage, bottomAdImage;
    /**
     * Static and indexed like the switch in openModule, so position i opens the module whose title
     * is at index i.
     */
    private static String[] moduleTitles;
    /**
     * Last list parsed from the "CUSTOMADDS" preference; it is only replaced when that preference
     * is non-empty.
     */
    private ArrayList<AdBanner> adItems;
    Typeface typeface;
    NetworkImageView bannerImage;

    //module icons
    public Integer[] moduleIcons = {R.drawable.ic_horoscope, R.drawable.ic_transit_today, R.drawable.ic_sadhe_saati, R.drawable.ic_matching, R.mipmap.ic_career, R.mipmap.ic_chinese, R.mipmap.ic_education, R.mipmap.ic_finance, R.drawable.ic_lalkitab,
            R.mipmap.ic_numerology, R.mipmap.ic_marriage, R.mipmap.ic_mundan, R.mipmap.ic_home, R.mipmap.ic_name, R.mipmap.ic_muhurat, R.mipmap.ic_ear, R.mipmap.ic_books, R.mipmap.ic_ketu, R.mipmap.ic_rahu,
            R.mipmap.ic_grahan, R.mipmap.ic_grahan, R.mipmap.ic_planets_in_retrograde, R.mipmap.ic_mercury_retrograde};

    MessageProgressDialog config = null;

    // last show flags read from the top and bottom ad banners
    private String topAdShowFlag = "False";
    private String bottomAdShowFlag = "False";

    /*
     * @name onCreateView
     *        this method is use to load Layout.
     * @param LayoutInflater,ViewGroup,Bundle   Its also return view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.modules_frag, container, false);
        // languageId is assigned here from the application object each time the view is built. It
        // chooses the typeface and decides which titles get the year suffix below.
        languageId = ((KundalisoftwareApplication) getActivity().getApplicationContext()).language;
        typeface = AppUtils.getTypeface(getActivity(), languageId, "Regular");

        //Ads Scetion Start
        bannerImage = (NetworkImageView) rootView.findViewById(R.id.imgBanner);
        ((HomeActivity) getActivity()).loadTopBannerAd(bannerImage);
        //Ads Scetion End

        //show modules menu
        moduleTitles = requireContext().getResources().getStringArray(R.array.yearlyModulesList);
        // With language 1 the last two titles keep no suffix: a 23-entry array gets a space and
        // t_2019 on entries 0 to 20 only. Any other language suffixes every entry.
        if (languageId == 1) {
            for (int i = 0; i < moduleTitles.length - 2; i++) {
                moduleTitles[i] = moduleTitles[i] + " " + requireContext().getResources().getString(R.string.t_2019);
            }
        } else {
            for (int i = 0; i < moduleTitles.length; i++) {
                moduleTitles[i] = moduleTitles[i] + " " + requireContext().getResources().getString(R.string.t_2019);
            }
        }

        //display grid view
        gridView = (ExpandableGridView) rootView.findViewById(R.id.gridView1);
        gridView.setVisibility(View.VISIBLE);
        //create obj of grid view adapter and sent current fragment object
        ModuleGridAdapter adapter = new ModuleGridAdapter(hostActivity, moduleIcons, moduleTitles, ((BaseActivity2) getActivity()).regularTypeface, this);
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setFocusable(false);
        topAdImage = (NetworkImageView) rootView.findViewById(R.id.topAdImage);
        bottomAdImage = (NetworkImageView) rootView.findViewById(R.id.bottomoAdImage);

        // On a first creation both banners are usually still null. They are set here only if
        // setUserVisibleHint already parsed the preference before the view existed.
        if (topAd != null && topAd.imageList != null && topAd.imageList.size() > 0) {
            showTopAd(topAd);
        }
        if (bottomAd != null && bottomAd.imageList != null && bottomAd.imageList.size() > 0) {
            showBottomAd(bottomAd);
        }



        //click on bottom Ad Image
        bottomAdImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.GA_CATEGORY, AppConstants.BOTTOM_AD_CLICK, null);
                AppUtils.logEvent(AppConstants.BOTTOM_AD_CLICK, AppConstants.GA_LABEL);

                // Records the click under a fixed code that differs from the one used for the top
                // banner.
                AppUtils.recordAdClick(getActivity(), "S27");
                // Takes the first image's deep link, the same entry whose imageUrl showBottomAd
                // loads. The view is hidden when bottomAd has no images.
                BannerItem bannerItem = bottomAd.imageList.get(0);
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, languageId);
            }
        });

        //click on top Ad Image
        topAdImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.GA_CATEGORY, AppConstants.TOP_AD_CLICK, null);
                AppUtils.logEvent(AppConstants.TOP_AD_CLICK, AppConstants.GA_LABEL);
                AppUtils.recordAdClick(getActivity(), "S26");
                // Uses the first entry of topAd at click time, the same one showTopAd displayed.
                BannerItem bannerItem = topAd.imageList.get(0);
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, languageId);
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored statically before onCreateView runs, so the adapter and later openModule calls
        // get a non-null activity.
        hostActivity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Parses the stored JSON list of banners into adItems and picks the top and bottom banner from
     * it. showTopAd and showBottomAd both call it before drawing.
     */
    private void loadCustomAds() {
        try {
            String addData = AppUtils.getStringPreference(getActivity(), "CUSTOMADDS", "");

            // An empty preference leaves adItems, topAd and bottomAd as they were, not null.
            if (addData != null && !addData.equals("")) {
                adItems = new Gson().fromJson(addData, new TypeToken<ArrayList<AdBanner>>() {
                }.getType());

                // Ids "26" and "27" are preferred, and "0" and "1" are only fallbacks. For
                // example, a list holding only ids "0" and "27" gives topAd from "0" and bottomAd
                // from "27".
                topAd = AppUtils.findAdBanner(adItems, "26");
                bottomAd = AppUtils.findAdBanner(adItems, "27");


                if (topAd == null)
                    topAd = AppUtils.findAdBanner(adItems, "0");

                if (bottomAd == null)
                    bottomAd = AppUtils.findAdBanner(adItems, "1");
            }

        } catch (Exception e) {
            // Malformed JSON is printed and swallowed. Fields assigned before the throw keep their
            // new values and the rest keep their old ones.
            e.printStackTrace();
        }


    }

    //on click on yearly module menu
    public static void openModule(int pos) {
        // Each position from 0 to 22 picks a tracking name, a URL string resource and the title at
        // the same index. Any other position returns before anything is tracked or opened.
        String url = "", moduleName = "";
        String gaEvent = "";
        switch (pos) {

            case 0:// Open Yearly Horoscope
                gaEvent = "Open_Yearly_Horoscope";
                url = resolveString(R.string.horoscope_url);
                moduleName = moduleTitles[0];
                break;
            case 1:
                gaEvent = "Open_Yearly_Jupiter_Transits";
                url = resolveString(R.string.jupiter_transit_url);
                moduleName = moduleTitles[1];
                break;
            case 2:
                gaEvent = "Open_Yearly_Saturn_Transits";
                url = resolveString(R.string.saturn_transit_url);
                moduleName = moduleTitles[2];
                break;
            case 3:
                gaEvent = "Open_Yearly_Love_Horoscope";
                url = resolveString(R.string.loveHoroscope_url);
                moduleName = moduleTitles[3];
                break;
            case 4:
                gaEvent = "Open_Yearly_Career_Horoscope";
                url = resolveString(R.string.careerHoroscope_url);
                moduleName = moduleTitles[4];
                break;
            case 5:
                gaEvent = "Open_Yearly_Chinese_Horoscope";
                url = resolveString(R.string.chineseHoroscope_url);
                moduleName = moduleTitles[5];
                break;
            case 6:
                gaEvent = "Open_Yearly_Education_Horoscope";
                url = resolveString(R.string.educationHoroscope_url);
                moduleName = moduleTitles[6];
                break;
            case 7:
                gaEvent = "Open_Yearly_Finance_Horoscope";
                url = resolveString(R.string.financeHoroscope_url);
                moduleName = moduleTitles[7];
                break;
            case 8:
                gaEvent = "Open_Yearly_Lalkitab_Horoscope";
                url = resolveString(R.string.lalkitabHoroscope_url);
                moduleName = moduleTitles[8];
                break;
            case 9:
                gaEvent = "Open_Yearly_Numerology";
                url = resolveString(R.string.numerology_url);
                moduleName = moduleTitles[9];
                break;
            case 10:
                gaEvent = "Open_Yearly_Viah_Muhurat";
                url = resolveString(R.string.viah_muhurat_url);
                moduleName = moduleTitles[10];
                break;
            case 11:
                gaEvent = "Open_Yearly_Mundan_Muhurat";
                url = resolveString(R.string.mundan_muhurat_url);
                moduleName = moduleTitles[11];
                break;
            case 12:
                gaEvent = "Open_Yearly_Griha_Muhurat";
                url = resolveString(R.string.griha_muhurat_url);
                moduleName = moduleTitles[12];
                break;
            case 13:
                gaEvent = "Open_Yearly_Namkaran_Muhurat";
                url = resolveString(R.string.namkaran_muhurat_url);
                moduleName = moduleTitles[13];
                break;
            case 14:
                gaEvent = "Open_Yearly_Annaprashan_Muhurat";
                url = resolveString(R.string.annaprashan_muhurat_url);
                moduleName = moduleTitles[14];
                break;
            case 15:
                gaEvent = "Open_Yearly_Karnavedha_Muhurat";
                url = resolveString(R.string.karnavedha_muhurat_url);
                moduleName = moduleTitles[15];
                break;
            case 16:
                gaEvent = "Open_Yearly_Vidyarambh_Muhurat";
                url = resolveString(R.string.vidyarambh_muhurat_url);
                moduleName = moduleTitles[16];
                break;
            case 21:
                gaEvent = "Open_Yearly_PlanetsInRetrograde";
                url = resolveString(R.string.planets_in_retrograde_url);
                moduleName = moduleTitles[21];
                break;

            case 22:
                gaEvent = "Open_Yearly_MercuryRetrograde";
                url = resolveString(R.string.mercury_retrograde_url);
                moduleName = moduleTitles[22];
                break;

            // The cases for positions 17 to 20 come after 21 and 22. Matching a switch does not
            // depend on case order, so each position still reaches its own branch.
            case 17:
                gaEvent = "Open_Yearly_Ketu_Transit";
                url = resolveString(R.string.ketu_transit_url);
                moduleName = moduleTitles[17];
                break;
            case 18:
                gaEvent = "Open_Yearly_Rahu_Transit";
                url = resolveString(R.string.rahu_transit_url);
                moduleName = moduleTitles[18];
                break;
            case 19:
                gaEvent = "Open_Yearly_Lunar_Eclipse";
                url = resolveString(R.string.lunar_eclipse_url);
                moduleName = moduleTitles[19];
                break;
            case 20:
                gaEvent = "Open_Yearly_Solar_Eclipse";
                url = resolveString(R.string.solar_eclipse_url);
                moduleName = moduleTitles[20];
                break;
            default:
                return;
        }

        // Only reached for a matched position, so url and moduleName are always set from resources
        // here.
        openWebPage(gaEvent, url, moduleName);
    }

    //code to open web page in app itself
    private static void openWebPage(String gaEvent, String url, String moduleName) {
        // Tracking runs even when the URL turns out empty. The logged name gets a "_2019" suffix,
        // e.g. "Open_Yearly_Horoscope_2019".
        AppUtils.trackEvent(AppConstants.GA_CATEGORY, gaEvent, null);
        AppUtils.logEvent(gaEvent + "_2019", AppConstants.GA_LABEL);
        // An empty URL resource means no screen opens, though the events above were still sent.
        if (url != null && !url.equals(""))
        {
            // Starts from the static hostActivity, which is null after onDetach, so the call needs
            // an attached instance.
            Intent newIntentWeb = new Intent(hostActivity, ModuleActivityC.class);
            newIntentWeb.putExtra("url", url);
            newIntentWeb.putExtra("title", moduleName);
            hostActivity.startActivity(newIntentWeb);

        }
    }

    //get string from app resources
    private static String resolveString(int id) {
        // This uses the static hostActivity, so calling it after onDetach() has cleared it fails.
        return hostActivity.getResources().getString(id);
    }

    /**
     * Decides whether the top banner view shows the given banner. The banner's own flag, its image
     * list and the global ads flag must all allow it.
     */
    public void showTopAd(final AdBanner adBanner) {

        // Reloading may replace the topAd field, but what is drawn below comes from the adBanner
        // parameter.
        loadCustomAds();

        if (adBanner != null) {
            topAdShowFlag = adBanner.isShowBanner;
            // A null flag becomes "", which counts as show. Only "False", in any letter case,
            // hides the banner. A null adBanner leaves the flag from the previous call.
            topAdShowFlag = topAdShowFlag == null ? "" : topAdShowFlag;
        }

        if (adBanner != null && adBanner.imageList != null && adBanner.imageList.size() > 0 && !topAdShowFlag.equalsIgnoreCase("False")) {
            // The view may not exist yet, because setUserVisibleHint can call this before
            // onCreateView has inflated the layout.
            if (topAdImage != null) {
                topAdImage.setVisibility(View.VISIBLE);
                topAdImage.setImageUrl(adBanner.imageList.get(0).imageUrl, VolleyHelper.getInstance(getActivity()).imageLoader);
            }

        } else {
            if (topAdImage != null) {
                topAdImage.setVisibility(View.GONE);

            }
        }

        // Checked last so that it wins: any global value other than 1 hides the banner even if it
        // was just made visible.
        if (AppUtils.getShowAdsFlag(hostActivity) != 1) {
            if (topAdImage != null){
                topAdImage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Works like showTopAd for the bottom banner view and its flag.
     */
    public void showBottomAd(final AdBanner adBanner) {
        loadCustomAds();

        if (adBanner != null) {
            bottomAdShowFlag = adBanner.isShowBanner;
            bottomAdShowFlag = bottomAdShowFlag == null ? "" : bottomAdShowFlag;
        }

        // The null test is on the bottomAd field just refreshed by loadCustomAds, while the image
        // list and URL come from the adBanner parameter.
        if (bottomAd != null && adBanner.imageList != null && adBanner.imageList.size() > 0 && !bottomAdShowFlag.equalsIgnoreCase("False")) {
            if (bottomAdImage != null) {
                bottomAdImage.setVisibility(View.VISIBLE);
                bottomAdImage.setImageUrl(adBanner.imageList.get(0).imageUrl, VolleyHelper.getInstance(getActivity()).imageLoader);
            }
        } else {
            if (bottomAdImage != null) {
                bottomAdImage.setVisibility(View.GONE);
            }
        }
        // As for the top banner, any global ads value other than 1 hides the view regardless of
        // the checks above.
        if (AppUtils.getShowAdsFlag(hostActivity) != 1) {
            if (bottomAdImage != null){
                bottomAdImage.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before attach, when hostActivity is still null, and in that case
        // nothing is parsed. Ads are only refreshed when the page becomes visible.
        if (hostActivity != null && isVisibleToUser) {
            try {
                // Same parsing and id fallback as loadCustomAds, but using the static hostActivity
                // instead of getActivity.
                String addData = AppUtils.getStringPreference(hostActivity, "CUSTOMADDS", "");

                if (addData != null && !addData.equals("")) {
                    adItems = new Gson().fromJson(addData, new TypeToken<ArrayList<AdBanner>>() {
                    }.getType());

                    topAd = AppUtils.findAdBanner(adItems, "26");
                    bottomAd = AppUtils.findAdBanner(adItems, "27");


                    if (topAd == null)
                        topAd = AppUtils.findAdBanner(adItems, "0");

                    if (bottomAd == null)
                        bottomAd = AppUtils.findAdBanner(adItems, "1");
                }

                if (topAd != null && topAd.imageList != null && topAd.imageList.size() > 0) {
                    // showTopAd parses the preference again before drawing, so the JSON is read
                    // twice on each visible hint.
                    showTopAd(topAd);
                }

                if (bottomAd != null && bottomAd.imageList != null && bottomAd.imageList.size() > 0) {
                    showBottomAd(bottomAd);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Called for both visible and hidden hints, after any ad refresh.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The field is looked up on Fragment by the name "mChildFragmentManager". If no such
            // field exists, this throws, and the RuntimeException escapes this method.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        // Cleared last. Until the next onAttach, setUserVisibleHint skips ad loading, and
        // openModule cannot resolve strings or start activities.
        hostActivity = null;
    }


}
