/*
 * Lists one year's Sankashti Chaturthi dates but loads nothing itself: year steps, the year
 * picker, pull-to-refresh and a new place all call loading methods on the host activity. The
 * results come back through showFastData, which may run before or after the view exists, so it
 * keeps the response in sankashtiData and onCreateView replays it. The year is the static
 * InputPanchangActivity.panchangYear, shared with the host's other pages, and the city id and
 * shown place are read from the host. Every cast to InputPanchangActivity needs onAttach to have
 * run first.
 */
package com.zalratec.astrology.fragment.ekadashi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

/**
 * The Sankashti Chaturthi dates of one year at the host's place, with year stepping, the year
 * picker, place search and pull-to-refresh, like the other fast lists of InputPanchangActivity,
 * which must host it.
 */
public final class SankashtiChaturthiFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onAttach and null before it; every host cast in this class goes through this field.
     */
    Activity activity;
    /**
     * Language index from the application, passed to the adapters and banner link and turned into
     * a language code for DateRequest.
     */
    private int language = 0;
    private RecyclerView datesRecycler;
    TextView dateText;
    TextView placeNameView;
    TextView placeDetailsView;
    /**
     * Last response handed over by the host, kept even when no view exists; onCreateView and
     * shareContent read it.
     */
    public FestivalResponse2 sankashtiData;
    /**
     * Only the place the search screen opens with; the labels show the host's place instead.
     */
    Place place;
    private SwipeRefreshLayout swipeRefresh;

    public static Fragment newInstance(String msg) {
        SankashtiChaturthiFragment fragment = new SankashtiChaturthiFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows the host's place; its labels may not exist yet. */
    private void showPlace() {
        // Each label is checked for null because onActivityResult can call this while no view
        // exists; a null region leaves the old name in place.
        Place hostPlace = ((InputPanchangActivity) activity).place;
        if (placeNameView != null && hostPlace != null && hostPlace.region != null) {
            placeNameView.setText(hostPlace.region);
        }
        if (placeDetailsView != null && hostPlace != null) {
            placeDetailsView.setText(AppUtils.getPlaceDetails(hostPlace));
        }
    }

    /** Moves the shared year by the step and loads that year's dates. */
    private void stepYear(int step) {
        // A step of 0 reloads the current year unchanged, which setYear relies on; from year 10,
        // step 1 gives 11 and step -1 gives 9, and the label is updated before the load starts.
        InputPanchangActivity.panchangYear += step;
        dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
        AppUtils.setSelectedYear(InputPanchangActivity.panchangYear);
        ((InputPanchangActivity) activity).loadFestivalData(AppConstants.SANKASHTI_TYPE,
                InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so activity is already set here.
        language = ((KundalisoftwareApplication) activity.getApplication()).language;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.masik_shivratri_fast_fragment, container, false);
        datesRecycler = view.findViewById(R.id.my_masik_shivratri_recycler_view);
        datesRecycler.setHasFixedSize(true);
        datesRecycler.setNestedScrollingEnabled(false);
        datesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dateText = view.findViewById(R.id.tvDatePicker);
        // Shows the shared year as it stands now, since another page may have changed it since
        // this fragment was made.
        dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
        TypefaceUtils.applyTextViewTypeface(getActivity(), dateText, "fonts/Raleway-SemiBold.ttf");
        // The host's picker gets this label and the page tag, so it can tell which page the pick
        // is for.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputPanchangActivity) activity).showYearPicker(InputPanchangActivity.panchangYear, dateText, "SankashtiChaturthi");
            }
        });
        // Saved place first, then the default, so the field is not null when the search screen is
        // opened.
        place = AppUtils.getSavedPlace(activity);
        if (place == null) {
            place = AppUtils.getDefaultPlace();
        }
        swipeRefresh = view.findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE, Color.RED, Color.CYAN);
        placeNameView = view.findViewById(R.id.textViewPlaceName);
        placeDetailsView = view.findViewById(R.id.textViewPlaceDetails);
        // Called only after both labels are found, so both get filled.
        showPlace();
        LinearLayout layPlaceHolder = view.findViewById(R.id.layPlaceHolder);
        layPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActPlaceSearch.class);
                intent.putExtra("ModuleType", ((InputPanchangActivity) activity).moduleLimit);
                intent.putExtra("Place_ben_key", place);
                // Request code 1001 is the one onActivityResult checks.
                startActivityForResult(intent, 1001);
            }
        });
        Button nextButton = view.findViewById(R.id.btnNextDate);
        Button previousButton = view.findViewById(R.id.btnPreviousDate);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepYear(1);
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepYear(-1);
            }
        });
        view.findViewById(R.id.ll_cell_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without tracking or opening anything when the banner with key "0" has no
                // images; the first image's link is opened otherwise.
                if (AppUtils.findAdBanner(((InputPanchangActivity) activity).adsList, "0").imageList.isEmpty()) return;
                BannerItem bannerItem = AppUtils.findAdBanner(((InputPanchangActivity) activity).adsList, "0").imageList.get(0);
                AppUtils.trackEvent(AppConstants.BANNER_EVENT_CATEGORY, AppConstants.BANNER_EVENT_ACTION);
                AppUtils.setBannerSource(getActivity(), "S0");
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, language);
            }
        });
        RecyclerView pdfRecycler = view.findViewById(R.id.recyclerview_pdf);
        pdfRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Horizontal row of premium reports, independent of the dates list.
        pdfRecycler.setAdapter(new PremiumReportAdapter(getActivity(), language));
        // Shows data that arrived before the view existed.
        if (sankashtiData != null) {
            showFastData(sankashtiData);
        }
        return view;
    }

    @Override
    public void onRefresh() {
        // Spinner is turned on here and turned off again by showFastData when the host delivers
        // the data.
        swipeRefresh.setRefreshing(true);
        ((InputPanchangActivity) activity).loadWithDelay(AppConstants.SANKASHTI_TYPE,
                InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search or another request code changes nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Expects the search screen to return its extras; newPlace.minutes becomes the host's
            // city id.
            Place newPlace = AppUtils.getPlaceFromBundle(data.getExtras());
            ((InputPanchangActivity) activity).place = newPlace;
            ((InputPanchangActivity) activity).cityId = String.valueOf(newPlace.minutes);
            place = newPlace;
            // Saved so that a later onCreateView starts from this place through getSavedPlace.
            AppUtils.savePlace(activity, newPlace);
            showPlace();
            ((InputPanchangActivity) activity).loadFestivalData(AppConstants.SANKASHTI_TYPE,
                    InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
            // The session's place is updated too, then the host's pager and tab titles are
            // refreshed.
            AppSession.getInstance().session.place = newPlace;
            ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
            ((InputPanchangActivity) activity).updateTabTitles();
        }
    }

    /**
     * Keeps the data for a view made later; an empty list leaves the dates shown before.
     */
    public void showFastData(FestivalResponse2 data) {
        // The spinner stops on every delivery, even when the list is left unchanged.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        sankashtiData = data;
        // A null list behaves like an empty one; with no view yet the data is only stored.
        if (datesRecycler != null && data.festivalApiData != null && data.festivalApiData.size() > 0) {
            dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
            ArrayList<DateRequest> requests = new ArrayList<>();
            // A single request holding the language code, year and host city id goes to the
            // adapter with the dates.
            requests.add(new DateRequest(AppUtils.getLanguageCode(language),
                    String.valueOf(InputPanchangActivity.panchangYear), ((InputPanchangActivity) activity).cityId));
            // A new adapter replaces the old one on each delivery rather than updating it.
            datesRecycler.setAdapter(new AmavasyaDatesAdapter(activity, getFragmentManager(), data.festivalApiData, language, requests));
            showPlace();
        }
    }

    /** The year picked in the host's year picker: shows it and loads its dates. */
    public void setYear(int year) {
        // The year is set first so that stepYear(0) shows and loads exactly this year.
        InputPanchangActivity.panchangYear = year;
        stepYear(0);
        ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
        ((InputPanchangActivity) activity).updateTabTitles();
    }

    /**
     * Shares the year's dates shown with the app of the package, for the host's share of this
     * page; nothing is shared before they are loaded.
     */
    public void shareContent(String whatsApp) {
        // The title is the entry at index 6 of the toolbar title array, then a space and the
        // shared year.
        if (sankashtiData != null) {
            AmavasyaDatesAdapter.shareDates(activity, whatsApp, getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte)[6]
                    + " " + InputPanchangActivity.panchangYear, sankashtiData.festivalApiData);
        }
    }
}
