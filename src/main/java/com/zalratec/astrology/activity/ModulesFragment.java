/*
 * Shows a grid of five horoscope module icons paired with names from a string array, plus a
 * network-loaded banner and two optional custom ad images. The ad data is a JSON list stored in a
 * preference, parsed in onCreate and again in each show method; slot "6" feeds the top image and
 * slot "7" the bottom one. onAttach stores the host activity, which onCreate and onCreateView
 * need, and onDetach clears it. Tapping an ad image logs analytics events and opens the deep link
 * of that ad's first item.
 */
package com.zalratec.astrology.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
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

/**
 * Fragment showing a grid of horoscope modules with optional top and bottom
 * custom ad banners.
 */

public final class ModulesFragment extends Fragment {

	ExpandableGridView moduleGrid;
	NetworkImageView bannerImage;
	private NetworkImageView topAdImage, bottomAdImage;
	Activity hostActivity;
	Typeface typeface;
	private String[] moduleNames;
	/**
	 * Passed to ModuleGridAdapter together with the names array read in onCreateView.
	 */
	public Integer[] moduleIcons = {R.drawable.ic_today, R.drawable.ic_weekly,
			R.drawable.ic_weekly_love, R.drawable.ic_monthly,
			R.drawable.ic_varshfal};
	/**
	 * Stays 0 until onCreateView reads it from the application; used for the typeface and for
	 * opening ad links.
	 */
	private int language = 0;
	MessageProgressDialog sharedHelper = null;
	AdBanner topAd, bottomAd;
	/**
	 * Holds the last isShowBanner value seen for each slot: only "False", in any letter case,
	 * hides an ad, and null is stored as "" so the ad shows.
	 */
	private String topAdFlag = "False";
	private String bottomAdFlag = "False";
	private ArrayList<AdBanner> customAds;


	/**
	 * Leaves topAd and bottomAd unchanged when the preference is empty. Any exception from parsing
	 * or lookup is printed and swallowed, so malformed data also leaves them unchanged. Needs
	 * hostActivity, so it must run after onAttach.
	 */
	private void loadCustomAds(){
		try {
			String data = AppUtils.getStringPref(hostActivity, "CUSTOMADDS", "");
			if (data != null && !(data.equals(""))) {
				Gson gson = new Gson();
				// The TypeToken carries the generic ArrayList<AdBanner> type, so Gson builds
				// AdBanner elements instead of plain maps.
				Type listType = new TypeToken<ArrayList<AdBanner>>() {}.getType();
				customAds = gson.fromJson(data, listType);
				topAd = AppUtils.findBannerBySlot(customAds, "6");
				bottomAd = AppUtils.findBannerBySlot(customAds, "7");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.modules_frag, container, false);
		// The cast requires the application to be a KundalisoftwareApplication.
		language = ((KundalisoftwareApplication) hostActivity
				.getApplicationContext()).language;
		typeface = AppUtils.getTypeface(hostActivity, language, "Regular");
		// The host must be a HomeActivity, which loads the banner into this view.
		bannerImage = (NetworkImageView) view.findViewById(R.id.imgBanner);
		((HomeActivity) hostActivity).loadTopBannerAd(bannerImage);

		moduleNames = requireContext().getResources().getStringArray(
				R.array.horoscopeModulesList);
		moduleGrid = (ExpandableGridView) view.findViewById(R.id.gridView);
		// The grid uses the typeface from BaseActivity2 rather than the one computed above, so the
		// host must also be a BaseActivity2.
		ModuleGridAdapter adapter = new ModuleGridAdapter(hostActivity,
				moduleIcons, moduleNames,
				((BaseActivity2) hostActivity).typeface, this);
		moduleGrid.setAdapter(adapter);
		moduleGrid.setExpanded(true);
		moduleGrid.setFocusable(false);

		topAdImage = (NetworkImageView) view.findViewById(R.id.topAdImage);
		bottomAdImage = (NetworkImageView) view.findViewById(R.id.bottomoAdImage);
		// Only ads with at least one image are passed on; the show methods still apply the flag
		// and login checks.
		if (topAd != null
				&& (topAd.imageList != null && topAd.imageList.size() > 0)) {
			showTopAd(topAd);
		}
		if (bottomAd != null
				&& (bottomAd.imageList != null && bottomAd.imageList.size() > 0)) {
			showBottomAd(bottomAd);
		}
		// Reads the bottomAd field when tapped, so a reload in showBottomAd changes which link
		// opens. The tap is logged as an ad event, an ad click and screen "S7".
		bottomAdImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				AppUtils.trackEvent(
						AppConstants.EVENT_CATEGORY_ADS,
						AppConstants.EVENT_ACTION_BOTTOM_AD, null);
				AppUtils.trackAdClick(AppConstants.EVENT_ACTION_BOTTOM_AD, AppConstants.LABEL_AD_CLICK);
				AppUtils.trackScreen(hostActivity, "S7");
				BannerItem bannerItem = bottomAd.imageList.get(0);
				AppUtils.openLink(getActivity(), bannerItem.deepLinkUrl, language);
			}
		});
		// Same flow for the top ad, logged under the top action and screen "S6".
		topAdImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				AppUtils.trackEvent(
						AppConstants.EVENT_CATEGORY_ADS,
						AppConstants.EVENT_ACTION_TOP_AD, null);
				AppUtils.trackAdClick(AppConstants.EVENT_ACTION_TOP_AD, AppConstants.LABEL_AD_CLICK);
				AppUtils.trackScreen(hostActivity, "S6");
				BannerItem bannerItem = topAd.imageList.get(0);
				AppUtils.openLink(getActivity(), bannerItem.deepLinkUrl, language);
			}
		});
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, which checks topAd and bottomAd.
		loadCustomAds();
	}

	/**
	 * This method will show top banner.
	 * @param topAd
	 */
	public void showTopAd(AdBanner topAd) {
		// Reloads the preference into the fields, but the checks below use the parameter, which
		// hides the topAd field.
		loadCustomAds();
		if (topAd != null) {
			topAdFlag = topAd.isShowBanner;
			topAdFlag = topAdFlag == null ? "" : topAdFlag;
		}

		// For example, isShowBanner "FALSE" hides the image, while null or "true" shows it. The
		// first image's URL is loaded through the shared Volley ImageLoader.
		if (topAd != null && topAd.imageList != null
				&& topAd.imageList.size() > 0 && !topAdFlag.equalsIgnoreCase("False")) {
			if (topAdImage != null) {
				topAdImage.setVisibility(View.VISIBLE);
				VolleySingleton volleySingleton = VolleySingleton
						.getInstance(hostActivity);
				ImageLoader mImageLoader = volleySingleton.imageLoader;
				topAdImage.setImageUrl(topAd.imageList.get(0).imageUrl,
						mImageLoader);

			}
		} else {
			if (topAdImage != null) {
				topAdImage.setVisibility(View.GONE);
			}

		}
		// Any login status other than 1 hides the image, overriding the result above.
		if(AppUtils.getLoginStatus(hostActivity) != 1){
			if (topAdImage != null) {
				topAdImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * This method will show bottom banner.
	 * @param bottomAd
	 */
	public void showBottomAd(AdBanner bottomAd) {
		// Applies the same reload, flag, image and login rules as showTopAd, to the bottom image.
		loadCustomAds();
		if (bottomAd != null) {
			bottomAdFlag = bottomAd.isShowBanner;
			bottomAdFlag = bottomAdFlag == null ? "" : bottomAdFlag;
		}

		if (bottomAd != null && bottomAd.imageList != null
				&& bottomAd.imageList.size() > 0 && !bottomAdFlag.equalsIgnoreCase("False")) {
			if (bottomAdImage != null) {
				bottomAdImage.setVisibility(View.VISIBLE);
				VolleySingleton volleySingleton = VolleySingleton
						.getInstance(hostActivity);
				ImageLoader mImageLoader = volleySingleton.imageLoader;
				bottomAdImage.setImageUrl(bottomAd.imageList.get(0).imageUrl,
						mImageLoader);

			}
		} else {
			if (bottomAdImage != null) {
				bottomAdImage.setVisibility(View.GONE);
			}
		}

		if (AppUtils.getLoginStatus(hostActivity) != 1) {
			if (bottomAdImage != null) {
				bottomAdImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Looks up the Fragment's private field "mChildFragmentManager" through reflection and leaves it set,
		// as Fragment.performDetach uses it after onDetach
		try {
			Field mChildFragmentManagerField = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			mChildFragmentManagerField.setAccessible(true);

		} catch (NoSuchFieldException e) {
			// A missing field is rethrown unchecked, so if "mChildFragmentManager" cannot be found
			// this call fails instead of being skipped.
			throw new RuntimeException(e);
		}
		// onAttach sets it again on the next attach.
		hostActivity = null;
	}

}
