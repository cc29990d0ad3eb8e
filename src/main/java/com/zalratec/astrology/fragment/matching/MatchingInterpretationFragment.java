/*
 * Shows the written interpretation for one matching category, chosen by an integer sub-module id,
 * with an optional promotional image beneath it. newInstance packs the id and an AdBanner into the
 * arguments bundle. onCreateView unpacks them, takes the heading from a string array and the
 * prediction text from the MatchDataStore singleton, and then decides whether the image is
 * visible. Tapping the image logs an analytics event and a screen view, shows an ad slot keyed by
 * category, and opens the first banner item's deep link using the language read in onCreate.
 */
package com.zalratec.astrology.fragment.matching;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMatchingMasterActivity;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.MatchDataStore;
import com.zalratec.astrology.util.VolleyHelper;

public final class MatchingInterpretationFragment extends Fragment {

    /**
     * Category index. It stays 1 until onCreateView overwrites it from the arguments, and it then
     * selects the heading, the prediction text and the ad slot.
     */
    int subModuleId = 1;
    /**
     * Banner data deserialized from the arguments; it is null when newInstance was given null.
     */
    AdBanner matchingData;
    private NetworkImageView adImage;
    /**
     * Banner switch from the data. Only the text "False", in any letter case, hides the image, and
     * a missing value is normalised to "", which counts as show.
     */
    private String statusFlag = "False";
    int language;

    public MatchingInterpretationFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * The id and banner go into the arguments bundle rather than fields because the bundle
     * survives fragment re-creation, so onCreateView finds them again after a restore. AdBanner
     * must be Serializable for putSerializable.
     */
    public static MatchingInterpretationFragment newInstance(int subModuleId,AdBanner bannerList) {
        MatchingInterpretationFragment fragment = new MatchingInterpretationFragment();
        Bundle args = new Bundle();
        args.putInt("subModuleId", subModuleId);
        args.putSerializable("DATA", bannerList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing key yields 0. The value must be a valid index into
        // matching_detail_heading_list because it is used directly as an array index below.
        subModuleId = getArguments().getInt("subModuleId", 0);
        matchingData = (AdBanner)getArguments().getSerializable("DATA");
        View gunMilanLinerLayout = inflater.inflate(R.layout.lay_matching_interpretation, container, false);
        final TextView tvMatchingInterpretationDetail = (TextView) gunMilanLinerLayout.findViewById(R.id.tvMatchingInterpretationDetail);
        TextView tvMatchingInterpretationHeading = (TextView) gunMilanLinerLayout.findViewById(R.id.tvMatchingInterpretationHeading);
        tvMatchingInterpretationHeading.setTypeface(((OutputMatchingMasterActivity) getActivity()).subHeadingTypeface);
        tvMatchingInterpretationDetail.setTypeface(((OutputMatchingMasterActivity) getActivity()).bodyTypeface);
        tvMatchingInterpretationHeading.setText(getContext().getResources().getStringArray(R.array.matching_detail_heading_list)[subModuleId]);
        adImage = (NetworkImageView)gunMilanLinerLayout.findViewById(R.id.adImage);
        // These are independent checks, not an else-if chain. An id that equals none of the
        // SECTION constants leaves the detail text as the layout defines it.
        if (subModuleId == OutputMatchingMasterActivity.SECTION_1) {
            tvMatchingInterpretationDetail.setText(MatchDataStore.getInstance().matchResult.varnaPrediction);
        }
        if (subModuleId == OutputMatchingMasterActivity.SECTION_2) {
            tvMatchingInterpretationDetail.setText(MatchDataStore.getInstance().matchResult.vasyaPrediction);
        }
        if (subModuleId == OutputMatchingMasterActivity.SECTION_3) {
            tvMatchingInterpretationDetail.setText(MatchDataStore.getInstance().matchResult.taraPrediction);
        }
        if (subModuleId == OutputMatchingMasterActivity.SECTION_4) {
            tvMatchingInterpretationDetail.setText(MatchDataStore.getInstance().matchResult.yoniPrediction);
        }
        if (subModuleId == OutputMatchingMasterActivity.SECTION_5) {
            tvMatchingInterpretationDetail.setText(MatchDataStore.getInstance().matchResult.maitriPrediction);
        }
        if (subModuleId == OutputMatchingMasterActivity.SECTION_6) {
            tvMatchingInterpretationDetail.setText(MatchDataStore.getInstance().matchResult.ganaPrediction);
        }
        if (subModuleId == OutputMatchingMasterActivity.SECTION_7) {
            tvMatchingInterpretationDetail.setText(MatchDataStore.getInstance().matchResult.bhakootPrediction);
        }
        if (subModuleId == OutputMatchingMasterActivity.SECTION_8) {
            tvMatchingInterpretationDetail.setText(MatchDataStore.getInstance().matchResult.nadiPrediction);
        }

        // The listener reads subModuleId and matchingData from the fragment when the tap happens,
        // not when the listener is created.
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // Ids 2 to 8 each map to their own action constant and slot string, for example 5
               // maps to ACTION_MATCHING_5 and "S15". Id 1 and any other value fall to the default
               // branch, which uses ACTION_MATCHING_1 and "S11".
               switch (subModuleId) {
                   default:
                       AppUtils.trackEvent(AppConstants.CATEGORY_MATCHING, AppConstants.ACTION_MATCHING_1, null);
                       AppUtils.trackScreen(AppConstants.ACTION_MATCHING_1, AppConstants.MATCHING_SCREEN);
                       AppUtils.showAdSlot(getActivity(),"S11");
                       break;
                   case 2:
                       AppUtils.trackEvent(AppConstants.CATEGORY_MATCHING, AppConstants.ACTION_MATCHING_2, null);
                       AppUtils.trackScreen(AppConstants.ACTION_MATCHING_2, AppConstants.MATCHING_SCREEN);
                       AppUtils.showAdSlot(getActivity(),"S12");
                       break;
                   case 3:
                       AppUtils.trackEvent(AppConstants.CATEGORY_MATCHING, AppConstants.ACTION_MATCHING_3, null);
                       AppUtils.trackScreen(AppConstants.ACTION_MATCHING_3, AppConstants.MATCHING_SCREEN);
                       AppUtils.showAdSlot(getActivity(),"S13");
                       break;
                   case 4:
                       AppUtils.trackEvent(AppConstants.CATEGORY_MATCHING, AppConstants.ACTION_MATCHING_4, null);
                       AppUtils.trackScreen(AppConstants.ACTION_MATCHING_4, AppConstants.MATCHING_SCREEN);
                       AppUtils.showAdSlot(getActivity(),"S14");
                       break;
                   case 5:
                       AppUtils.trackEvent(AppConstants.CATEGORY_MATCHING, AppConstants.ACTION_MATCHING_5, null);
                       AppUtils.trackScreen(AppConstants.ACTION_MATCHING_5, AppConstants.MATCHING_SCREEN);
                       AppUtils.showAdSlot(getActivity(),"S15");
                       break;
                   case 6:
                       AppUtils.trackEvent(AppConstants.CATEGORY_MATCHING, AppConstants.ACTION_MATCHING_6, null);
                       AppUtils.trackScreen(AppConstants.ACTION_MATCHING_6, AppConstants.MATCHING_SCREEN);
                       AppUtils.showAdSlot(getActivity(),"S16");
                       break;
                   case 7:
                       AppUtils.trackEvent(AppConstants.CATEGORY_MATCHING, AppConstants.ACTION_MATCHING_7, null);
                       AppUtils.trackScreen(AppConstants.ACTION_MATCHING_7, AppConstants.MATCHING_SCREEN);
                       AppUtils.showAdSlot(getActivity(),"S17");
                       break;
                   case 8:
                       AppUtils.trackEvent(AppConstants.CATEGORY_MATCHING, AppConstants.ACTION_MATCHING_8, null);
                       AppUtils.trackScreen(AppConstants.ACTION_MATCHING_8, AppConstants.MATCHING_SCREEN);
                       AppUtils.showAdSlot(getActivity(),"S18");
                       break;
               }
                // Tracking and the ad slot run before the link opens. The link always comes from
                // the first image item, whatever the category.
                final BannerItem item = matchingData.imageList.get(0);
                AppUtils.openUrl(getActivity(),item.deepLinkUrl,language);
            }
        });

        // Visibility is only changed when the banner has at least one image; otherwise adImage
        // keeps the visibility set in the layout.
        if(matchingData != null && matchingData.imageList!= null && matchingData.imageList.size()>0) {
            statusFlag = matchingData.isShowBanner;
            statusFlag = (statusFlag == null)? "" : statusFlag;
                // For example, isShowBanner "FALSE" hides the image. A null value becomes "", so
                // the image is shown and the first item's URL loads through the shared Volley
                // ImageLoader.
                if (matchingData != null && matchingData.imageList != null && matchingData.imageList.size() > 0 && statusFlag.equalsIgnoreCase("False") != true){
                    if (adImage != null) {
                        adImage.setVisibility(View.VISIBLE);
                        adImage.setImageUrl(matchingData.imageList.get(0).imageUrl, VolleyHelper.getInstance(getActivity()).imageLoader);
                    }
                } else {
                    if (adImage != null) {
                        adImage.setVisibility(View.GONE);
                    }
                }
            // This check runs after the banner flag, so any ad status other than 1 hides the image
            // even when the flag says to show it.
            int value = AppUtils.getAdStatus(getActivity());
            if (value != 1){
                if (adImage != null) {
                    adImage.setVisibility(View.GONE);
                }
            }
        }
        return gunMilanLinerLayout;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used later by openUrl in the click handler. The lifecycle guarantees this runs before
        // any tap on the view built in onCreateView.
        language = ((KundalisoftwareApplication) getActivity().getApplication()).language;
    }

}
