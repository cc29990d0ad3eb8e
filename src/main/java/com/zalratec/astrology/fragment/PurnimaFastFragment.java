/*
 * Shows one year's Purnima fast dates for a chosen place, as a page hosted by
 * InputPanchangActivity, and reads and writes that host's shared state: the static panchangYear,
 * the place and the cityId. The year buttons and pull-to-refresh only move the year and ask the
 * host to load. The host later passes the response to showFastData, which caches it and builds the
 * date list. Picking a place goes through ActPlaceSearch under request 1001, and its result
 * updates the host, the saved place and the session, then reloads. Each cast to
 * InputPanchangActivity requires that host type.
 */
package com.zalratec.astrology.fragment;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActPlaceSearch;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.adapter.AmavasyaDatesAdapter;
import com.zalratec.astrology.adapter.PremiumReportAdapter;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.DateRequest;
import com.zalratec.astrology.model.FestivalResponse2;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;

public final class PurnimaFastFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener {

    TextView dateText,placeNameText,placeDetailsText;
    NetworkImageView topAdImage;
    LinearLayout cellColorLayout;
    Typeface typeface;
    Activity activity;
    /**
     * Last response passed in by the host; kept so the list can be rebuilt when the view is
     * recreated and so shareContent has the dates.
     */
    public FestivalResponse2 fastData;
    /**
     * Stays 0 until onCreate reads the application's language; passed to the adapters and to ad
     * links.
     */
    private int languageId = 0;
    private SwipeRefreshLayout swipeRefresh;
    TextView premiumTitleText;

    RecyclerView pdfRecyclerView;
    PremiumReportAdapter pdfAdapter;

    /**
     * Packs the given text under the key "msg" in the fragment arguments.
     */
    public static androidx.fragment.app.Fragment newInstance(String text) {
        PurnimaFastFragment f = new PurnimaFastFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    // Applies the historical time zones of Nepal and Suriname for the selected year, then shows the place.
    private void applyPlaceDetails(){
        // The Nepal and Suriname branches overwrite postalCode, province and timeZone on the
        // host's shared Place, so every page using that place sees the change. For Nepal, selected
        // year 1985 gives 5.5 and 1986 gives 5.75.
        if (((InputPanchangActivity) activity).place !=null && ((InputPanchangActivity)activity).place.country !=null && ((InputPanchangActivity)activity).place.country.trim().equalsIgnoreCase("Nepal")) {
            if (AppUtils.getSelectedYear() <= 1985) {
                ((InputPanchangActivity)activity).place.postalCode = "GMT+5.5";
                ((InputPanchangActivity)activity).place.province = "5.5";
                ((InputPanchangActivity)activity).place.timeZone = Float.parseFloat("5.5");
            }else {
                ((InputPanchangActivity)activity).place.postalCode = "GMT+5.75";
                ((InputPanchangActivity)activity).place.province = "5.75";
                ((InputPanchangActivity)activity).place.timeZone = Float.parseFloat("5.75");
            }
        }
        if (((InputPanchangActivity) activity).place !=null && ((InputPanchangActivity)activity).place.country !=null && ((InputPanchangActivity)activity).place.country.trim().equalsIgnoreCase("Suriname")) {
            // Together the two tests mean a year below 1984, so 1983 gives -3.5 and 1984 gives
            // -3.0.
            if(AppUtils.getSelectedYear()<=1984 && AppUtils.getSelectedYear() !=1984){
                ((InputPanchangActivity)activity).place.postalCode = "GMT-3.5";
                ((InputPanchangActivity)activity).place.province = "-3.5";
                ((InputPanchangActivity)activity).place.timeZone =Float.parseFloat("-3.5");
            }else{
                ((InputPanchangActivity)activity).place.postalCode = "GMT-3.0";
                ((InputPanchangActivity)activity).place.province = "-3.0";
                ((InputPanchangActivity)activity).place.timeZone = Float.parseFloat("-3.0");
            }
        }
        // The views are checked because this runs from callbacks such as onActivityResult, which
        // may come before the views are bound.
        if(placeNameText!=null) {
            if (((InputPanchangActivity)activity).place !=null && ((InputPanchangActivity)activity).place.region!=null) {
                placeNameText.setText(((InputPanchangActivity)activity).place.region);
            }
        }
        if(placeDetailsText !=null) {
            if (((InputPanchangActivity)activity).place !=null) {
                placeDetailsText.setText(AppUtils.getPlaceDetails(((InputPanchangActivity)activity).place));
            }
        }
    }
    @Override
    public void onRefresh() {
        // The spinner is stopped in showFastData once the host delivers the reloaded data.
        if (swipeRefresh !=null)
            swipeRefresh.setRefreshing(true);
        ((InputPanchangActivity)activity).loadWithDelay(AppConstants.MODULE_PURNIMA_FAST, InputPanchangActivity.panchangYear, ((InputPanchangActivity)activity).cityId, false);
    }

    private RecyclerView purnimaRecyclerView;
    private RecyclerView.Adapter fastListAdapter;
    private TextView placeNameView;
    private RecyclerView.LayoutManager layoutManager;
    Place currentPlace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purnima_fast_fragment, container, false);
        purnimaRecyclerView = (RecyclerView) view.findViewById(R.id.my_purnima_recycler_view);
        placeNameView = (TextView) view.findViewById(R.id.textViewPlaceName);
        dateText = (TextView) view.findViewById(R.id.tvDatePicker);
        dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
        if (dateText.toString().length() > 0) {
            // The selected year must be set before applyPlaceDetails runs, because the Nepal and
            // Suriname offsets depend on it.
            AppUtils.setSelectedYear(Integer.parseInt(dateText.getText().toString()));
        }
        TypefaceUtils.applyTextViewTypeface(getActivity(), dateText, "fonts/Raleway-SemiBold.ttf");

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputPanchangActivity) activity).showYearPicker(InputPanchangActivity.panchangYear,dateText,"Festival");

            }
        });

        purnimaRecyclerView.setVisibility(View.VISIBLE);
        purnimaRecyclerView.setHasFixedSize(true);
        purnimaRecyclerView.setFocusable(false);
        purnimaRecyclerView.setNestedScrollingEnabled(false);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        purnimaRecyclerView.setLayoutManager(layoutManager);

        // The saved place, or the default when none is saved, is only handed to the place search.
        // The header shows the host's place instead.
        currentPlace =AppUtils.getSavedPlace(activity);
        if (currentPlace == null) {
            currentPlace = AppUtils.getDefaultPlace();
        }

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors( Color.GRAY, Color.GREEN, Color.BLUE, Color.RED, Color.CYAN);
        // The pull distance is given in pixels.
        swipeRefresh.setDistanceToTriggerSync(20);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);

        LinearLayout layPlaceHolder = (LinearLayout)view.findViewById(R.id.layPlaceHolder);
        // Same view id as placeNameView above.
        placeNameText = (TextView) view.findViewById(R.id.textViewPlaceName);
        placeDetailsText = (TextView) view.findViewById(R.id.textViewPlaceDetails);

        TypefaceUtils.applyTextViewTypeface(getActivity(), placeNameText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), placeDetailsText, "fonts/Raleway-Regular.ttf");

        Button buttonNextDate = (Button) view.findViewById(R.id.btnNextDate);
        Button buttonPreviousDate = (Button) view.findViewById(R.id.btnPreviousDate);
        if (((InputPanchangActivity)activity).place !=null){
           applyPlaceDetails();
        }
        layPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActPlaceSearch.class);
                // startActivityForResult is called on the fragment so the result reaches this
                // fragment's onActivityResult under 1001.
                intent.putExtra("ModuleType", 36);
                intent.putExtra("Place_ben_key", currentPlace);
                PurnimaFastFragment.this.startActivityForResult(intent, 1001);

            }
        });
        buttonNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pre-increment changes the static year shared with the host before the label
                // is built. For example 2024 becomes 2025 for the label, the place offsets and the
                // load.
                dateText.setText(((InputPanchangActivity)activity).formatDayLabel(++InputPanchangActivity.panchangYear));
                if (dateText.toString().length() > 0) {
                    // parseInt throws NumberFormatException if the formatted label is not plain
                    // digits.
                    AppUtils.setSelectedYear(Integer.parseInt(dateText.getText().toString()));
                }
                applyPlaceDetails();
                ((InputPanchangActivity)activity).setTitleForPage(9);
                ((InputPanchangActivity)activity).loadFestivalData(AppConstants.MODULE_PURNIMA_FAST, InputPanchangActivity.panchangYear, ((InputPanchangActivity)activity).cityId, true);
            }
        });

        buttonPreviousDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the next-year button: the year is decremented first, so 2024 becomes
                // 2023.
                dateText.setText(((InputPanchangActivity)activity).formatDayLabel(--InputPanchangActivity.panchangYear));
                if (dateText.toString().length() > 0) {
                    AppUtils.setSelectedYear(Integer.parseInt(dateText.getText().toString()));
                }
                applyPlaceDetails();
                ((InputPanchangActivity)activity).setTitleForPage(9);
                ((InputPanchangActivity)activity).loadFestivalData(AppConstants.MODULE_PURNIMA_FAST, InputPanchangActivity.panchangYear, ((InputPanchangActivity)activity).cityId, true);
            }
        });
        // When the view is recreated after data has already arrived, the list is rebuilt from the
        // cache without a new load.
        if (fastData != null)
            showFastData(fastData);
        // applyPlaceDetails reads the host's place, not currentPlace, so this test only controls
        // whether it runs.
        if(currentPlace != null)
            applyPlaceDetails();

        topAdImage = (NetworkImageView) view.findViewById(R.id.topAdImage);
        cellColorLayout = (LinearLayout) view.findViewById(R.id.ll_cell_color);
        cellColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first sub-model of the ad keyed "0"; an ad with no entry opens nothing.
                if (AppUtils.getAdModel(((InputPanchangActivity)activity).adsList, "0").imageList.isEmpty()) return;
                // A tap records the ad event, tags the ad source "S0" and then opens the first
                // image's deep link in the current language.
                BannerItem adSubModel = AppUtils.getAdModel(((InputPanchangActivity)activity).adsList, "0").imageList.get(0);
                AppUtils.trackEvent(AppConstants.AD_EVENT_CATEGORY, AppConstants.AD_EVENT_ACTION);
                AppUtils.saveAdSource(getActivity(), "S0");
                AppUtils.openAdUrl(getActivity(), adSubModel.deepLinkUrl, languageId);
            }
        });

        premiumTitleText =  (TextView) view.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(getActivity(), premiumTitleText, "fonts/Raleway-Medium.ttf");

        pdfRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_pdf);
        pdfRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The report strip scrolls horizontally and uses the language read in onCreate.
        pdfAdapter = new PremiumReportAdapter(getActivity(), languageId);
        pdfRecyclerView.setAdapter(pdfAdapter);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // The place returned by the search replaces the host's place first, so
                // applyPlaceDetails formats the new place.
                Place currentPlace = AppUtils.getPlaceFromBundle(data.getExtras());
                ((InputPanchangActivity)activity).place =currentPlace;
                applyPlaceDetails();
                // The city id sent with later loads is the new place's minutes value turned into a
                // string.
                String cityID = String.valueOf(currentPlace.minutes);
                ((InputPanchangActivity)activity).cityId = cityID;
                this.currentPlace = currentPlace;
                // Saving it makes getSavedPlace return this place the next time the view is
                // created.
                AppUtils.savePlace(activity, currentPlace);
                ((InputPanchangActivity)activity).loadFestivalData(AppConstants.MODULE_PURNIMA_FAST, InputPanchangActivity.panchangYear, cityID, true);
                // The session and the host's pager are updated so the other pages and the tab
                // titles follow the new place.
                AppSession.getInstance().session.place = currentPlace;
                ((InputPanchangActivity)activity).pagerAdapter.notifyDataSetChanged();
                ((InputPanchangActivity)activity).updateTabTitles();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for every cast to InputPanchangActivity; onCreate depends on it being set first.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs activity from onAttach, which the framework calls before onCreate.
        languageId = ((KundalisoftwareApplication) activity.getApplication()).language;
        typeface = AppUtils.getTypeface(activity, languageId, "Regular");
    }

    public void showFastData(FestivalResponse2 fastData){
        if (swipeRefresh !=null)
            swipeRefresh.setRefreshing(false);
         // The response is cached even when no view exists yet, so onCreateView can show it later.
         this.fastData = fastData;
        if (purnimaRecyclerView != null) {
            // A null or empty date list leaves whatever adapter was set before.
            if (fastData.indianCalendarApi !=null && fastData.indianCalendarApi.size() > 0) {
                String cityName="";
                if (((InputPanchangActivity)activity).place !=null) {
                    // Despite the local's name, the host's cityId is what goes into the request.
                    cityName = ((InputPanchangActivity) activity).cityId;
                    applyPlaceDetails();
                }
                dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
                // One request holding language code, year and city id is wrapped in a single-item
                // list for the adapter.
                DateRequest panchangParameterRequest = new DateRequest(AppUtils.getLanguageCode(languageId),String.valueOf(InputPanchangActivity.panchangYear),cityName);
                ArrayList<DateRequest> panchangParameterRequestArrayList = new ArrayList<>();
                panchangParameterRequestArrayList.add(panchangParameterRequest);

                fastListAdapter = new AmavasyaDatesAdapter(activity, getFragmentManager(), fastData.indianCalendarApi, languageId, panchangParameterRequestArrayList);
                purnimaRecyclerView.setAdapter(fastListAdapter);
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (activity != null) {
                // When this page is shown or hidden the label is reset from the shared static
                // year, which other pages may have changed.
                dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
                AppUtils.handlePageVisible(activity);
            }
        }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shares the year's dates shown with the app of the package, for the host's share of this
     * page; nothing is shared before they are loaded.
     */
    public void shareContent(String whatsApp) {
        if (fastData != null) {
            // The share title is entry 9 of the toolbar title array followed by the year, for
            // example the title plus " 2025".
            AmavasyaDatesAdapter.shareDates(activity, whatsApp, getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte)[9]
                    + " " + InputPanchangActivity.panchangYear, fastData.indianCalendarApi);
        }
    }
}
