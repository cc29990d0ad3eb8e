/*
 * Builds the conclusion page of a match: total points, a sentence on each person's Mangal dosha,
 * the conclusion text, a like or dislike icon, an optional ad banner, and share-PDF and consult
 * buttons. Match data comes from the MatchDataStore singleton; ad data comes from a JSON
 * preference that loadAds parses. The order of calls matters: onAttach stores the activity,
 * onCreate uses it to read sessionId and load ads, and onCreateView relies on both and casts the
 * host to OutputMatchingMasterActivity for typefaces. onDetach clears the activity reference.
 */
package com.zalratec.astrology.fragment.matching;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMatchingMasterActivity;
import com.zalratec.astrology.vartauser.utils.CircularNetworkImageView;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.MatchDataStore;
import com.zalratec.astrology.util.VolleyHelper;

import java.util.ArrayList;

public final class MatchingConclusionFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach; the click handlers read it when the click happens,
     * not when they are created.
     */
    Activity activity;
    /**
     * Copied from the application's language field in onCreate and passed to openAdLink when an ad
     * or the consult button is tapped.
     */
    int sessionId;
    /**
     * Banner chosen by loadAds for screen key "10"; it stays null when the preference is empty or
     * parsing fails before the pick.
     */
    AdBanner adsResponse;
    private NetworkImageView adImage;
    private ArrayList<AdBanner> adItems;
    /**
     * Starts as "False", which keeps the banner hidden unless a loaded banner supplies another
     * value.
     */
    private String adFlag = "False";
    CircularNetworkImageView likeButton;
    CircularNetworkImageView dislikeButton;

    /**
     * With the instance retained across configuration changes, onCreate and its ad loading run
     * once, while onAttach and onCreateView run again for each new activity.
     */
    public MatchingConclusionFragment() {
        setRetainInstance(true);
    }

    /**
     * onCreateView parses this text as a float, so a value written with a decimal point is still
     * accepted.
     */
    private static String getPoints() {
        return String.valueOf(MatchDataStore.getInstance().matchResult.getTotalPoints());
    }

    /**
     * Reads the ad JSON saved under "CUSTOMADDS", parses it into adItems, then picks the banner
     * for screen "10" into adsResponse.
     */
    private void loadAds() {
        try {
            String adsJson = AppUtils.getStringPreference(this.activity, "CUSTOMADDS", "");
            // A missing or empty preference leaves adItems and adsResponse unchanged.
            if (!(adsJson == null || adsJson.equals(""))) {
                // The anonymous TypeToken subclass captures the generic type ArrayList<AdBanner>,
                // which Gson needs to build AdBanner elements instead of plain maps.
                this.adItems = (ArrayList) new Gson().fromJson(adsJson, new TypeToken<ArrayList<AdBanner>>() {
                }.getType());
                this.adsResponse = AppUtils.getAdBannerForScreen(this.adItems, "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns empty when both dosha codes are equal, so the shared text is written once, after the
     * girl's name. Otherwise it joins the prefix string and the list entry indexed by the boy's
     * code; for boy "2" and girl "0" that gives prefix + " " + entry[2]. It has no final dot
     * because the girl's part follows it.
     */
    private String getBoyDoshText() {
        try {
            if (Integer.valueOf(MatchDataStore.getInstance().matchResult.boyMangalDosha.trim()) == Integer.valueOf(MatchDataStore.getInstance().matchResult.girlMangalDosha.trim())) {
                return "".trim();
            }
            return getContext().getResources().getString(R.string.matching_result_north5) + " " + getContext().getResources().getStringArray(R.array.matching_mangal_dosh_list)[Integer.valueOf(MatchDataStore.getInstance().matchResult.boyMangalDosha.trim()).intValue()];
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
        }
        return "";
    }

    /**
     * Always built from the girl's code and ended with the dot string. Only number-format and
     * missing-resource errors become an empty string; other exceptions reach the caller.
     */
    private String getGirlDoshText() {
        try {
            return getContext().getResources().getString(R.string.matching_result_north5) + " " + getContext().getResources().getStringArray(R.array.matching_mangal_dosh_list)[Integer.valueOf(MatchDataStore.getInstance().matchResult.girlMangalDosha.trim()).intValue()] + getContext().getResources().getString(R.string.dot);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
            return "";
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String str;
        View inflate = layoutInflater.inflate(R.layout.lay_matching_conclusion, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tvMatchingConclusionHeading);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvMatchingConclusionPoints);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tvMatchingMaxPoints);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tvMatchingConclusionBoy2);
        TextView textView5 = (TextView) inflate.findViewById(R.id.tvMatchingConclusionGirl2);
        TextView textView6 = (TextView) inflate.findViewById(R.id.tvMatchingConclusionBoy3);
        TextView textView7 = (TextView) inflate.findViewById(R.id.tvMatchingConclusionGirl3);
        TextView textView8 = (TextView) inflate.findViewById(R.id.tvMatchingConclusionResultValues);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.share_pdf_btn);
        TextView textView9 = (TextView) inflate.findViewById(R.id.shareTV);
        Button button = (Button) inflate.findViewById(R.id.btn_consult_an_astrologer);
        this.adImage = (NetworkImageView) inflate.findViewById(R.id.adImage);
        // The heading is picked from the string array by the host activity's static
        // selectedPageIndex.
        textView.setText(getContext().getResources().getStringArray(R.array.matching_detail_heading_list)[OutputMatchingMasterActivity.selectedPageIndex]);
        // These casts require the host to be OutputMatchingMasterActivity; this.activity was set
        // in onAttach.
        textView.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        textView2.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        textView3.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        textView4.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        textView6.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        textView5.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        textView7.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        textView8.setTypeface(((OutputMatchingMasterActivity) this.activity).secondaryTypeface);
        textView9.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        button.setTypeface(((OutputMatchingMasterActivity) this.activity).primaryTypeface);
        // If the points cannot be read, the error is printed and the view keeps its layout text.
        try {
            textView2.setText(getPoints());
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2;
        // Builds one sentence in textView4. With equal codes: "<boy> <and> <girl> <prefix>
        // <entry>." With different codes, e.g. boy 0 and girl 2: "<boy> <prefix> <entry0> <and>
        // <girl> <prefix> <entry2>." The dosha values must parse as integers, since this
        // comparison is not wrapped in a try.
        if (Integer.valueOf(MatchDataStore.getInstance().matchResult.boyMangalDosha.trim()) == Integer.valueOf(MatchDataStore.getInstance().matchResult.girlMangalDosha.trim())) {
            stringBuilder2 = new StringBuilder();
            stringBuilder2.append("");
            str = MatchDataStore.getInstance().boyProfile.name;
        } else {
            stringBuilder2 = new StringBuilder();
            stringBuilder2.append("");
            stringBuilder2.append(MatchDataStore.getInstance().boyProfile.name);
            str = " ";
        }
        stringBuilder2.append(str);
        stringBuilder2 = stringBuilder2.append(getBoyDoshText()).append(" ").append(getContext().getResources().getString(R.string.and));
        String str2 = " ";
        textView4.setText(stringBuilder.append(stringBuilder2.append(str2).append(MatchDataStore.getInstance().girlProfile.name + " ").append(getGirlDoshText()).toString()).toString());
        // The girl's line is hidden because the whole sentence goes into textView4.
        textView5.setVisibility(View.GONE);
        textView8.setText(MatchDataStore.getInstance().matchResult.conclusion);
        Log.e("Conclusion ", MatchDataStore.getInstance().matchResult.conclusion);
        // Tracks and logs the consult event and sets the screen source before opening the deep
        // link of the first banner item. The tracking runs even when there is no banner to open,
        // since adsResponse is checked only at click time.
        this.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.trackEvent(AppConstants.MATCHING_EVENT_CATEGORY, AppConstants.CONSULT_ASTROLOGER_EVENT, null);
                AppUtils.logEvent(AppConstants.CONSULT_ASTROLOGER_EVENT, AppConstants.MATCHING_SCREEN_LABEL);
                AppUtils.setScreenSource(activity, "S10");
                if (adsResponse != null && adsResponse.imageList != null && !adsResponse.imageList.isEmpty()) {
                    BannerItem bannerItem = adsResponse.imageList.get(0);
                    if (bannerItem != null) {
                        AppUtils.openAdLink(activity, bannerItem.deepLinkUrl, sessionId);
                    }
                }
            }
        });
        // Runs only when onCreate's loadAds produced a banner with at least one image; otherwise
        // adImage keeps whatever visibility the layout gives it.
        if (!(this.adsResponse == null || this.adsResponse.imageList == null)) {
            if (this.adsResponse.imageList.size() > 0) {
                String str3;
                // Keeps the current banner before loadAds runs again and may replace adsResponse.
                // The flag and image below come from this kept banner.
                final AdBanner adBanner = this.adsResponse;
                loadAds();
                if (adBanner != null) {
                    // A missing isShowBanner becomes "", which counts as "show" because only
                    // "False" in any letter case hides the banner.
                    this.adFlag = adBanner.isShowBanner;
                    if (this.adFlag == null) {
                        str3 = "";
                    } else {
                        str3 = this.adFlag;
                    }
                    this.adFlag = str3;
                }
                // Shows the first image through the shared Volley image loader when a banner
                // exists, it has images and the flag is not "False"; in every other case the image
                // is hidden.
                if (!(this.adsResponse == null || adBanner.imageList == null || adBanner.imageList.size() <= 0 || this.adFlag.equalsIgnoreCase("False"))) {
                    if (this.adImage != null) {
                        this.adImage.setVisibility(View.VISIBLE);
                        this.adImage.setImageUrl(adBanner.imageList.get(0).imageUrl, VolleyHelper.getInstance(this.activity).imageLoader);
                    }
                } else if (this.adImage != null) {
                    this.adImage.setVisibility(View.GONE);
                }
                // Hides the banner whenever the ad visibility status is anything other than 1,
                // overriding the choice above.
                if (!(AppUtils.getAdVisibilityStatus(this.activity) == 1 || this.adImage == null)) {
                    this.adImage.setVisibility(View.GONE);
                }
            }
        }
        // The PDF is shared only when the host is OutputMatchingMasterActivity, but the share
        // event is tracked and logged either way.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (getActivity() instanceof OutputMatchingMasterActivity) {
                    ((OutputMatchingMasterActivity) getActivity()).sharePdf(true);
                }
                AppUtils.trackEvent(AppConstants.MATCHING_EVENT_CATEGORY, AppConstants.SHARE_PDF_EVENT, null);
                AppUtils.logEvent(AppConstants.SHARE_PDF_EVENT, AppConstants.MATCHING_SCREEN_LABEL);
            }
        });
        this.likeButton = (CircularNetworkImageView) inflate.findViewById(R.id.like_btn);
        this.dislikeButton = (CircularNetworkImageView) inflate.findViewById(R.id.dislike_btn);
        // The points are parsed as a float and truncated to an int; a blank string or a parse
        // error leaves i at 0, which shows the dislike icon.
        String points = getPoints();
        int i = 0;
        if (points != null) {
            try {
                if (points.trim().length() > 0) {
                    float parseFloat = Float.parseFloat(points);
                    Log.e("GUN POINT float ", String.valueOf(parseFloat));
                    // Truncation drops the fraction, so "18.5" becomes 18, which is not above 18
                    // and so shows the dislike icon.
                    i = (int) parseFloat;
                    Log.e("GUN POINT int ", String.valueOf(i));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // more than 18 points counts as a good match
        if (i > 18) {
            this.dislikeButton.setVisibility(View.GONE);
            this.likeButton.setVisibility(View.VISIBLE);
        } else {
            this.dislikeButton.setVisibility(View.VISIBLE);
            this.likeButton.setVisibility(View.GONE);
        }
        // Performs the same steps as the ad image click: track, log, set source "S10", then open
        // the first banner's deep link if there is one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.trackEvent(AppConstants.MATCHING_EVENT_CATEGORY, AppConstants.CONSULT_ASTROLOGER_EVENT, null);
                AppUtils.logEvent(AppConstants.CONSULT_ASTROLOGER_EVENT, AppConstants.MATCHING_SCREEN_LABEL);
                AppUtils.setScreenSource(activity, "S10");
                if (adsResponse != null && adsResponse.imageList != null && !adsResponse.imageList.isEmpty()) {
                    BannerItem bannerItem = adsResponse.imageList.get(0);
                    if (bannerItem != null) {
                        AppUtils.openAdLink(activity, bannerItem.deepLinkUrl, sessionId);
                    }
                }
            }
        });
        return inflate;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // After this, the click handlers above see a null activity.
        this.activity = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Depends on onAttach having already set this.activity, which the fragment lifecycle does
        // before onCreate.
        this.sessionId = ((KundalisoftwareApplication) this.activity.getApplication()).language;
        loadAds();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
