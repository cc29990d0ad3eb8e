/*
 * Shows a grid of report modules, each an icon paired with a name from the reportModulesList
 * resource, plus optional custom banner ads above and below it. A tapped grid index goes through
 * openModuleByIndex, which maps it to a sub-module number, records analytics and starts
 * HomeInputScreen from the static currentActivity, so onAttach must have set that field first. Ad
 * groups come from a JSON list stored under the CUSTOMADDS preference, with key 2 filling the top
 * slot and key 3 the bottom. They are loaded when the fragment becomes visible to the user and
 * drawn again in onCreateView if already loaded. Each show method hides its slot when the group is
 * absent, has no images, is marked False or ads are switched off.
 */
package com.zalratec.astrology.fragment;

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
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.adapter.ModuleGridAdapter;
import com.zalratec.astrology.util.ExpandableGridView;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final  class ReportModulesFragment extends Fragment {

    /**
     * Icon for each grid position, and entry i must line up with entry i of reportModuleNames and
     * with case i of openModuleByIndex, so all three change together. The 18 entries cover indices
     * 0 to 17; for example, index 11 is the baby name icon and opens sub-module 17.
     */
    public Integer[] moduleIcons = {R.drawable.ic_predection,
            R.drawable.ic_monthly, R.drawable.ic_today,

            R.drawable.ic_sadhe_saati,  //SadeSaati
            R.drawable.ic_predection,   //Ascendant Prediction
            R.drawable.ic_varshfal,   // Annual Predictions
            R.drawable.ic_mangal_dosh, //Mangal Dosha

            R.drawable.ic_kalsurp,    //Kaal_Sarp_Dosh
                 R.drawable.ic_moon,// Moon Sign Predictions
            R.drawable.ic_lalkitab,
            R.drawable.ic_lalkitab,
            R.drawable.ic_baby, // Baby name
            R.drawable.ic_lalkitab,
            R.drawable.ic_planet_consideration,
            R.drawable.ic_gemstone,
            R.drawable.ic_transit_today,
           R.drawable.ic_mahadashaphal,
            R.drawable.ic_nakshatra_report,


    };
    ExpandableGridView gridView;
    NetworkImageView bannerImage;
    Typeface typeface;
    private String[] reportModuleNames;
    private static int columnCount, rowCount;
    private static int cellWidth, cellHeight;
    private int languageCode = 0;
    /**
     * This is static so that the static openModuleByIndex can start activities. It is set in
     * onAttach(Activity) and cleared in onDetach().
     */
    static Activity currentActivity;

    MessageProgressDialog moduleHelper = null;
    private NetworkImageView topAdImage,bottomAdImage;
    private ArrayList<AdBanner>  adList;
    AdBanner topAdGroup;
    AdBanner bottomAdGroup;
    /**
     * Starts at False so a slot stays hidden until an ad group supplies its isShowBanner value.
     */
    private String topAdStatus="False";
    private String bottomAdStatus="False";


    /**
     * Translates a grid position into a sub-module number and an analytics name. The numbers do
     * not follow the grid order: index 4 gives 10 and index 6 gives 4. Any index outside 0 to 17
     * returns without logging or opening anything.
     */
    public static void openModuleByIndex(int index) {
        int subModuleType = 0;
        String modulename="";

        switch (index){

            case 0:
                subModuleType=1;
                modulename="Open_LifeReport";
                break;

            case 1:
                subModuleType=2;
                modulename="Open_MonthlyReport";
                break;

            case 2:
                subModuleType=3;
                modulename="Open_DailyReport";
                break;

            case 3:
                subModuleType=5;
                modulename="Open_SadesatiReport";
                break;
            case 4:
                subModuleType=10;
                modulename="Open_AscendantPrediction";
                break;
            case 5:
                subModuleType=16;
                modulename="Open_AnnualPrediction";
                break;

            case 6:
                subModuleType=4;
                modulename="Open_MangalDosh";
                break;
            case 7:
                subModuleType=6;
                modulename="Open_KalSarpDosh";
                break;
            case 8:
                subModuleType=18;
                modulename="Open_MoonSign";
                break;
            case 9:
                subModuleType=7;
                modulename="Open_LalKitabDebt";
                break;
            case 10:
                subModuleType=8;
                modulename="Open_LalKitabTeva";
                break;
            case 11:
                subModuleType=17;
                modulename="Open_Baby_Name";
                break;

            case 12:
                subModuleType=9;
                modulename="Open_LalKitabRemedies";
                break;

            case 13:
          modulename="Open_PlanetConsideration";
                subModuleType=11;
                break;

            case 14:
                subModuleType=12;
                modulename="Open_Gemstones_Report";
                break;
            case 15:
                subModuleType=13;
                modulename="Open_TransitToday";
                break;
            case 16:
                subModuleType=14;
                modulename="Open_MahadashaPhala";
                break;
            case 17:
                subModuleType=15;
                modulename="Open_NakshatraReport";
                // Opening here and returning has the same effect as the break used by the other
                // cases.
                openReport(subModuleType,modulename);
                return;
            default:
                return;

        }

        openReport(subModuleType,modulename);
    }

    /**
     * Logs the name twice: once as a tracked event under the analytics category, and once as an
     * event named report_ plus the name, such as report_Open_MoonSign for index 8.
     */
    private static void openReport(int subModuleType, String modulename) {
        AppUtils.trackEvent(AppConstants.ANALYTICS_CATEGORY,modulename,null);
        AppUtils.logEvent("report_"+modulename,AppConstants.ANALYTICS_EVENT_TYPE);

        // Uses the static activity because this method is static, and passes ModuleType 2 and the
        // chosen SubModuleType to HomeInputScreen as extras.
        final Intent intent = new Intent(currentActivity, HomeInputScreen.class);
        intent.putExtra("ModuleType", 2);
        intent.putExtra("SubModuleType", subModuleType);
        currentActivity.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.modules_frag, container, false);
        // The language comes from the application object and is passed on later when an ad link is
        // opened.
        languageCode = ((KundalisoftwareApplication) getActivity().getApplicationContext()).language;

        typeface = AppUtils.getTypeface(getActivity(), languageCode, "Regular");
        // The host must be a HomeActivity, which fills this banner; the adapter below also needs
        // it to be a BaseActivity2 for its regular typeface.
        bannerImage = (NetworkImageView) rootView.findViewById(R.id.imgBanner);

       ((HomeActivity) getActivity()).loadTopBannerAd(bannerImage);

        reportModuleNames = requireContext().getResources().getStringArray(R.array.reportModulesList);
        gridView = (ExpandableGridView) rootView.findViewById(R.id.gridView);


        // The adapter receives the activity stored by onAttach, which runs before onCreateView,
        // along with this fragment itself.
        ModuleGridAdapter adapter = new ModuleGridAdapter(currentActivity,
                moduleIcons, reportModuleNames,((BaseActivity2) getActivity()).regularTypeface,this);
        gridView.setAdapter(adapter);

        gridView.setExpanded(true);
        gridView.setFocusable(false);



        topAdImage=(NetworkImageView)rootView.findViewById(R.id.topAdImage);
        bottomAdImage=(NetworkImageView)rootView.findViewById(R.id.bottomoAdImage);

        // Ads are drawn here only if the groups were already loaded by an earlier call. Otherwise
        // setUserVisibleHint(boolean) loads and shows them.
        if(topAdGroup!=null&&topAdGroup.imageList!=null&&topAdGroup.imageList.size() > 0)
        {
            showTopAd(topAdGroup);
        }

        if(bottomAdGroup!=null&&bottomAdGroup.imageList!=null&&bottomAdGroup.imageList.size() > 0)
        {
            showBottomAd(bottomAdGroup);

        }

        bottomAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.ANALYTICS_CATEGORY,AppConstants.BOTTOM_AD_CLICK,null);
                AppUtils.logEvent(AppConstants.BOTTOM_AD_CLICK,AppConstants.ANALYTICS_EVENT_TYPE);
                AppUtils.trackAdClick(getActivity(),"S3");

                // Reads the bottomAdGroup field at click time, so it opens the first image's deep
                // link from whichever group was loaded last.
                BannerItem bannerItem=bottomAdGroup.imageList.get(0);
                AppUtils.openAdLink(getActivity(),bannerItem.deepLinkUrl,languageCode);
            }
        });


        topAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.ANALYTICS_CATEGORY,AppConstants.TOP_AD_CLICK,null);
                AppUtils.logEvent(AppConstants.TOP_AD_CLICK,AppConstants.ANALYTICS_EVENT_TYPE);
                // Top clicks are reported with S2 and bottom clicks with S3.
                AppUtils.trackAdClick(getActivity(),"S2");
                BannerItem bannerItem=topAdGroup.imageList.get(0);
                AppUtils.openAdLink(getActivity(),bannerItem.deepLinkUrl,languageCode);
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored so that openModuleByIndex and the adapter can reach the host; setUserVisibleHint
        // also does nothing until this is set.
        currentActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showTopAd( AdBanner adGroup){

        // Refreshes the topAdGroup and bottomAdGroup fields from preferences, but the drawing
        // below uses the adGroup argument, not those fields.
        loadCustomAds();

        if(adGroup!=null)
        {
            topAdStatus=adGroup.isShowBanner;
            // A missing isShowBanner becomes an empty string, which is not False, so the ad is
            // shown. A null group leaves the previous status in place.
            topAdStatus=topAdStatus==null ?"":topAdStatus;

        }

        // Example: a group with one image and isShowBanner FALSE is hidden, because the match
        // ignores case; with true or null it shows the first image through the shared Volley image
        // loader.
        if (adGroup != null&&adGroup.imageList!=null&&adGroup.imageList.size() > 0&& !topAdStatus.equalsIgnoreCase("False")) {
            if (topAdImage != null) {
                topAdImage.setVisibility(View.VISIBLE);
                topAdImage.setImageUrl(adGroup.imageList.get(0)
                                .imageUrl, VolleySingleton.getInstance(getActivity()).imageLoader);
            }

        } else {
            if (topAdImage != null) {
                topAdImage.setVisibility(View.GONE);
            }
        }

        // Checked last so it overrides the result above: any flag value other than 1 hides the
        // slot, even when a valid group was drawn.
        if (AppUtils.getShowAdsFlag(currentActivity)!=1&&topAdImage != null) {
            topAdImage.setVisibility(View.GONE);
        }
    }

    public void showBottomAd( AdBanner adGroup){
        loadCustomAds();
        if(adGroup!=null)
        {
            bottomAdStatus=adGroup.isShowBanner;
            bottomAdStatus=bottomAdStatus==null ?"":bottomAdStatus;

        }

        // Same rules as the top slot, applied to the bottom view and its own status field.
        if (adGroup != null&& adGroup.imageList!=null&&adGroup.imageList.size() > 0&& !bottomAdStatus.equalsIgnoreCase("False")) {
            if (bottomAdImage != null) {
                bottomAdImage.setVisibility(View.VISIBLE);

                bottomAdImage.setImageUrl(adGroup.imageList.get(0)
                        .imageUrl, VolleySingleton.getInstance(getActivity()).imageLoader);
            }

        } else {
            if (bottomAdImage != null) {
                bottomAdImage.setVisibility(View.GONE);
            }
        }

        if (AppUtils.getShowAdsFlag(currentActivity)!=1&&bottomAdImage != null) {
            bottomAdImage.setVisibility(View.GONE);
        }

    }

    /**
     * An empty or absent preference leaves the fields untouched. A parse failure is printed and
     * also leaves them as they were, since they are assigned only after fromJson returns.
     */
    private void loadCustomAds() {

        try {
            String externalBannerJson = AppUtils.getStringPreference(getActivity(), "CUSTOMADDS", "");
            if (externalBannerJson != null && !externalBannerJson.equals("")) {
                Gson json = new Gson();
                adList = json.fromJson(externalBannerJson, new TypeToken<ArrayList<AdBanner>>(){}.getType());
                // Groups are looked up with key 2 for the top slot and 3 for the bottom.
                topAdGroup = AppUtils.findAdBanner(adList,"2");
                bottomAdGroup = AppUtils.findAdBanner(adList,"3");

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Runs only when the fragment is attached and becoming visible; a hide, or a call before
        // onAttach, skips straight to super.
        if(currentActivity!=null&&isVisibleToUser) {
            try {

                String str = AppUtils.getStringPreference(currentActivity, "CUSTOMADDS", "");
                if (str != null && !str.equals("")) {

                    Gson gson = new Gson();

                    adList = gson.fromJson(str, new TypeToken<ArrayList<AdBanner>>() {
                    }.getType());
                    topAdGroup = AppUtils.findAdBanner(adList, "2");
                    bottomAdGroup = AppUtils.findAdBanner(adList, "3");
                }
                // Groups without images are not passed on, so the slot keeps its current state
                // instead of being hidden.
                if(topAdGroup!=null&&topAdGroup.imageList!=null&&topAdGroup.imageList.size() > 0)
                {
                    showTopAd(topAdGroup);
                }

                if(bottomAdGroup!=null&&bottomAdGroup.imageList!=null&&bottomAdGroup.imageList.size() > 0)
                {
                    showBottomAd(bottomAdGroup);

                }

            } catch (Exception e) {
                // Any failure, including malformed JSON, is printed and ignored so that the call
                // still reaches super.
                e.printStackTrace();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Look up the child fragment manager field; it stays set, as Fragment.performDetach uses it
        // after onDetach
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);

        } catch (NoSuchFieldException e) {
            // A missing or renamed field is rethrown unchecked, so it fails
            // loudly instead of being skipped.
            throw new RuntimeException(e);
        }
        // Cleared so the static field holds no detached activity, and openModuleByIndex has
        // nothing to start from until the next onAttach.
        currentActivity=null;
    }
}
