/*
 * Shows one year's Pradosh dates for a chosen place inside an InputPanchangActivity, which every
 * handler casts the attached activity to. The year lives in the static
 * InputPanchangActivity.panchangYear and is copied into AppUtils' selected year; the place lives
 * on the activity and is also saved. The next and previous buttons, setYear, swipe refresh and a
 * place-search result each change that state and ask the activity to load data for
 * PRADOSH_FESTIVAL_KEY. setPradoshData takes a response, keeps it for later view creation and
 * sharing, and builds the dates list. onAttach must run before onCreate, because onCreate reads
 * the stored activity.
 */
package com.zalratec.astrology.fragment.ekadashi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.AmavasyaDatesAdapter;
import com.zalratec.astrology.adapter.PremiumReportAdapter;
import com.zalratec.astrology.activity.ActPlaceSearch;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.DateRequest;
import com.zalratec.astrology.model.FestivalResponse2;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;

public final class PradoshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Set in onAttach and null before it; every use casts it to InputPanchangActivity.
	 */
	Activity activity;
	private Typeface typeface;
	private RecyclerView.LayoutManager layoutManager;
	/**
	 * Last response given to setPradoshData. It is kept even when the view does not exist yet, so
	 * onCreateView can render it and shareContent can use it.
	 */
	public FestivalResponse2 pradoshData;
	TextView dateView;
	TextView placeNameView;
	TextView placeDetailsView;
	private RecyclerView recyclerView;
	PremiumReportAdapter pradoshAdapter;
	TextView premiumTitleView;
	RecyclerView pdfRecyclerView;
	/**
	 * Taken from the application in onCreate; it picks the typeface, the adapters' language and
	 * the language code sent in date requests.
	 */
	private int languageId = 0;
	private SwipeRefreshLayout swipeLayout;
	Place place;
	private RecyclerView.Adapter listAdapter;
	NetworkImageView topAdImage;
	LinearLayout cellColorLayout;


	/**
	 * Puts the given text in the arguments under the key "msg".
	 */
	public static Fragment newInstance(String text) {
		PradoshFragment f = new PradoshFragment();
		Bundle b = new Bundle();
		b.putString("msg", text);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the activity stored by onAttach, which the fragment lifecycle runs before
		// onCreate.
		languageId = ((KundalisoftwareApplication) activity.getApplication()).language;
		typeface = AppUtils.getTypeface(activity, languageId, "Regular");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.pradosh_fast_fragment, container, false);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.my_pradosh_recycler_view);
		recyclerView.setVisibility(View.VISIBLE);
		recyclerView.setHasFixedSize(true);
		recyclerView.setFocusable(false);
		recyclerView.setNestedScrollingEnabled(false);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);

		dateView = (TextView) rootView.findViewById(R.id.tvDatePicker);
		// Copies the shown year into AppUtils' selected year, which updatePlaceInfo reads for the
		// Nepal and Suriname offsets. Integer.parseInt needs the label to hold only digits.
		dateView.setText(String.valueOf(InputPanchangActivity.panchangYear));
		if (dateView.toString().length() > 0) {
			AppUtils.setSelectedYear(Integer.parseInt(dateView.getText().toString()));
		}
		TypefaceUtils.applyTextViewTypeface(getActivity(), dateView, "fonts/Raleway-SemiBold.ttf");
		dateView.setOnClickListener(new PradoshDateClickListener(this));

		// The saved place, or the default place when none is saved, is the starting choice offered
		// by the place search.
		place = AppUtils.getSavedPlace(activity);
		if (place == null) {
			place = AppUtils.getDefaultPlace();
		}

		// Swipe to refresh
		swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_view);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE, Color.RED, Color.CYAN);
		// A short pull of 20 pixels is enough to start a refresh.
		swipeLayout.setDistanceToTriggerSync(20);
		swipeLayout.setSize(SwipeRefreshLayout.DEFAULT);

		LinearLayout layPlaceHolder = (LinearLayout) rootView.findViewById(R.id.layPlaceHolder);
		placeNameView = (TextView) rootView.findViewById(R.id.textViewPlaceName);
		placeDetailsView = (TextView) rootView.findViewById(R.id.textViewPlaceDetails);
		TypefaceUtils.applyTextViewTypeface(getActivity(), placeNameView, "fonts/Raleway-SemiBold.ttf");
		TypefaceUtils.applyTextViewTypeface(getActivity(), placeDetailsView, "fonts/Raleway-Regular.ttf");

		Button nextDateView = (Button) rootView.findViewById(R.id.btnNextDate);
		Button previousDateView = (Button) rootView.findViewById(R.id.btnPreviousDate);

		// The labels are filled only once the activity holds a place; until then they keep their
		// layout text.
		if (((InputPanchangActivity) activity).place != null) {
			updatePlaceInfo();
		}

		layPlaceHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the current place and the activity's moduleLimit to the search screen. The
				// request code 1001 is the one onActivityResult checks for.
				Place place1 = place;
				Intent intent = new Intent(activity, ActPlaceSearch.class);
				intent.putExtra("ModuleType", ((InputPanchangActivity) activity).moduleLimit);
				intent.putExtra("Place_ben_key", place1);
				startActivityForResult(intent, 1001);
			}
		});

		nextDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pre-increments the shared year, so 2024 becomes 2025 before it is formatted. The
				// selected year is set before updatePlaceInfo so the offsets follow the new year.
				// parseInt requires formatDayLabel to return only the year digits.
				dateView.setText(((InputPanchangActivity) activity).formatDayLabel(++InputPanchangActivity.panchangYear));
				if (dateView.toString().length() > 0) {
					AppUtils.setSelectedYear(Integer.parseInt(dateView.getText().toString()));
				}
				updatePlaceInfo();
				((InputPanchangActivity) activity).loadFestivalData(AppConstants.PRADOSH_FESTIVAL_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
			}
		});
		previousDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors the next button with a pre-decrement, so 2025 becomes 2024, followed by
				// the same sync and reload.
				dateView.setText(((InputPanchangActivity) activity).formatDayLabel(--InputPanchangActivity.panchangYear));
				if (dateView.toString().length() > 0) {
					AppUtils.setSelectedYear(Integer.parseInt(dateView.getText().toString()));
				}
				updatePlaceInfo();
				((InputPanchangActivity) activity).loadFestivalData(AppConstants.PRADOSH_FESTIVAL_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
			}
		});
		// Renders data that arrived before this view was created.
		if (pradoshData != null) {
			setPradoshData(pradoshData);
		}

		topAdImage = (NetworkImageView) rootView.findViewById(R.id.topAdImage);

		cellColorLayout = (LinearLayout) rootView.findViewById(R.id.ll_cell_color);
		cellColorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses the first image of ad entry "0" and returns early when that entry has no
				// images. The analytics event and click source "S0" are recorded before the deep
				// link opens.
				if (AppUtils.getAdsInfo(((InputPanchangActivity) activity).adsList, "0").imageList.isEmpty()) return;
				BannerItem bannerItem = AppUtils.getAdsInfo(((InputPanchangActivity) activity).adsList, "0").imageList.get(0);
				AppUtils.sendAnalyticsEvent(AppConstants.BANNER_EVENT_CATEGORY, AppConstants.BANNER_EVENT_ACTION);
				AppUtils.saveClickSource(getActivity(), "S0");
				AppUtils.openUrl(getActivity(), bannerItem.deepLinkUrl, languageId);
			}
		});

		//code to add premium pdf
		premiumTitleView = (TextView) rootView.findViewById(R.id.premium_title_text);
		TypefaceUtils.applyTextViewTypeface(getActivity(), premiumTitleView, "fonts/Raleway-Medium.ttf");
		pdfRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_pdf);
		pdfRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		// Created empty with the current language; this fragment fills no premium items itself.
		pradoshAdapter = new PremiumReportAdapter(getActivity(), languageId);
		pdfRecyclerView.setAdapter(pradoshAdapter);

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only an OK result from the place search; the result Intent's extras must then
		// hold a place.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			Place place = AppUtils.getPlaceFromBundle(bundle);
			((InputPanchangActivity) activity).place = place;
			updatePlaceInfo();

			// The city id is the place's minutes field turned into a string. It is stored on the
			// activity and used for this reload and for all later year changes.
			String cityId = String.valueOf(place.minutes);

			((InputPanchangActivity) activity).cityId = cityId;
			this.place = place;
			AppUtils.savePlace(activity, place);
			((InputPanchangActivity) activity).loadFestivalData(AppConstants.PRADOSH_FESTIVAL_KEY, InputPanchangActivity.panchangYear, cityId, true);

			// Shares the new place through the app session, then refreshes the pager and its tab
			// titles.
			AppSession.getInstance().session.place = place;
			((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
			((InputPanchangActivity) activity).updateTabTitles();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * Always stops the refresh spinner and stores the response. A new AmavasyaDatesAdapter is
	 * built only when the view exists and the list is non-empty, so an empty response leaves the
	 * previous list on screen. data must not be null once the view exists.
	 */
	public void setPradoshData(FestivalResponse2 data) {
		if (swipeLayout != null) {
			swipeLayout.setRefreshing(false);
		}
		this.pradoshData = data;
		if (recyclerView != null) {
			if (data.festivalApiData != null && data.festivalApiData.size() > 0) {
				dateView.setText(String.valueOf(InputPanchangActivity.panchangYear));

				androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
				// A single request built from the language code, the year as a string and the
				// activity's city id, for example for 2025 and the current city.
				DateRequest dateRequest = new DateRequest(
						AppUtils.getLanguageCode(languageId),
						String.valueOf(InputPanchangActivity.panchangYear),
						((InputPanchangActivity) activity).cityId);
				ArrayList<DateRequest> dateRequests = new ArrayList<>();
				dateRequests.add(dateRequest);

				listAdapter = new AmavasyaDatesAdapter(activity, fragmentManager, data.festivalApiData, languageId, dateRequests);
				recyclerView.setAdapter(listAdapter);
				if (((InputPanchangActivity) activity).place != null) {
					updatePlaceInfo();
				}
			}
		}
	}

	// Nepal and Suriname get the UTC offset that applies to the selected year
	private void updatePlaceInfo() {

		if (((InputPanchangActivity) activity).place != null
				&& ((InputPanchangActivity) activity).place.country != null
				&& ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Nepal")) {

			// Years up to 1985 get +5.5 and later years get +5.75, so 1985 gives 5.5 and 1986
			// gives 5.75. The same offset is written into three fields of the activity's shared
			// place object.
			if (AppUtils.getSelectedYear() <= 1985) {
				((InputPanchangActivity) activity).place.postalCode = "GMT+5.5";
				((InputPanchangActivity) activity).place.province = "5.5";
				((InputPanchangActivity) activity).place.timeZone = Float.parseFloat("5.5");
			} else {
				((InputPanchangActivity) activity).place.postalCode = "GMT+5.75";
				((InputPanchangActivity) activity).place.province = "5.75";
				((InputPanchangActivity) activity).place.timeZone = Float.parseFloat("5.75");
			}
		}

		if (((InputPanchangActivity) activity).place != null
				&& ((InputPanchangActivity) activity).place.country != null
				&& ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Suriname")) {

			// The condition amounts to year < 1984, so 1983 gives -3.5 while 1984 and later give
			// -3.0.
			if (AppUtils.getSelectedYear() <= 1984 && AppUtils.getSelectedYear() != 1984) {
				((InputPanchangActivity) activity).place.postalCode = "GMT-3.5";
				((InputPanchangActivity) activity).place.province = "-3.5";
				((InputPanchangActivity) activity).place.timeZone = Float.parseFloat("-3.5");
			} else {
				((InputPanchangActivity) activity).place.postalCode = "GMT-3.0";
				((InputPanchangActivity) activity).place.province = "-3.0";
				((InputPanchangActivity) activity).place.timeZone = Float.parseFloat("-3.0");
			}
		}

		// The null checks let this run before onCreateView has bound the labels.
		if (placeNameView != null && ((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.region != null) {
			placeNameView.setText(((InputPanchangActivity) activity).place.region);
		}
		if (placeDetailsView != null && ((InputPanchangActivity) activity).place != null) {
			placeDetailsView.setText(AppUtils.getPlaceDetails(((InputPanchangActivity) activity).place));
		}
	}

	@Override
	public void onRefresh() {
		if (swipeLayout != null) {
			swipeLayout.setRefreshing(true);
		}
		((InputPanchangActivity) activity).loadWithDelay(AppConstants.PRADOSH_FESTIVAL_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, false);
	}

	/**
	 * Needs the view to exist, since dateView is used without a null check. The steps match the
	 * next button, and the pager and tab titles are refreshed as well.
	 */
	public void setYear(int year) {
		InputPanchangActivity.panchangYear = year;
		dateView.setText(String.valueOf(InputPanchangActivity.panchangYear));
		if (dateView.toString().length() > 0) {
			AppUtils.setSelectedYear(Integer.parseInt(dateView.getText().toString()));
		}
		updatePlaceInfo();
		((InputPanchangActivity) activity).loadFestivalData(AppConstants.PRADOSH_FESTIVAL_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
		((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
		((InputPanchangActivity) activity).updateTabTitles();
	}

	@Override
	public void setUserVisibleHint(boolean value) {
		super.setUserVisibleHint(value);
		// Re-syncs the label with the static shared year, which other code can change while this
		// page is hidden, then refreshes the activity.
		if (activity != null) {
			if (dateView != null) {
				dateView.setText(String.valueOf(InputPanchangActivity.panchangYear));
			}
			AppUtils.refreshActivity(activity);
		}
	}

	/**
	 * Shares the year's dates shown with the app of the package, for the host's share of this
	 * page; nothing is shared before they are loaded.
	 */
	public void shareContent(String whatsApp) {
		if (pradoshData != null) {
			// The title is the fifth toolbar title string followed by a space and the year, for
			// example "<title> 2025".
			AmavasyaDatesAdapter.shareDates(activity, whatsApp, getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte)[4]
					+ " " + InputPanchangActivity.panchangYear, pradoshData.festivalApiData);
		}
	}
}
