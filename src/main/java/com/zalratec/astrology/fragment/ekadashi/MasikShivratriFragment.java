/*
 * Shows the Masik Shivratri dates for one year and one place inside InputPanchangActivity. The
 * host owns the place, the city id, the static year and the loading of data. The year buttons, the
 * year picker, swipe refresh and place search each change that shared state and ask the host to
 * load again. The host hands results back through showFastData, which builds the list adapter. A
 * result that arrives before the view exists is kept in shivratriData and drawn at the end of
 * onCreateView.
 */
package com.zalratec.astrology.fragment.ekadashi;

import android.app.Activity;
import android.content.Intent;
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
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */

public final class MasikShivratriFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Host set in onAttach; every cast below assumes it is an InputPanchangActivity, and onCreate()
     * reads it, so onAttach must run first.
     */
    Activity activity = null;
    /**
     * Read from the application in onCreate and passed on to the banner opener, both adapters and
     * the language code in each DateRequest.
     */
    private int language = 0;
    private Typeface typeface;
    private RecyclerView shivratriRecycler;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter listAdapter;
    TextView tvDate;
    /**
     * Last response given to showFastData, or null until the first one. It is kept so a recreated
     * view and shareContent can use it.
     */
    public FestivalResponse2 shivratriData;
    /**
     * The fragment's own copy of the place, taken from the last searched place or the default. It
     * seeds place search, while updatePlaceViews reads the host's place instead.
     */
    Place place;
    NetworkImageView topAdImage;
    RecyclerView pdfRecycler;
    PremiumReportAdapter pdfAdapter;
    TextView premiumTitle;
    private SwipeRefreshLayout swipeRefresh;
    TextView placeDetailsView;
    TextView placeNameView;
    LinearLayout colorCell;

    public MasikShivratriFragment() {
    }

    /**
     * The string is stored under "msg" in the bundle handed to setArguments().
     */
    public static Fragment newInstance(String strArg) {
        MasikShivratriFragment fragment = new MasikShivratriFragment();
        Bundle args = new Bundle();
        args.putString("msg", strArg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Nepal and Suriname rules rewrite the host place's offset fields from
     * AppUtils.getSelectedYear(), so the selected year must be set before this runs. Country names
     * are matched after trimming and without regard to case. For Nepal, 1985 gives GMT+5.5 and
     * 1986 gives GMT+5.75.
     */
    private void updatePlaceViews() {
        if (((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.country != null && ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Nepal")) {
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
        if (((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.country != null && ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Suriname")) {
            // Together the two tests take only years before 1984, so 1983 gives GMT-3.5 while 1984
            // and later give GMT-3.0.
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
        // The views are null before onCreateView, so the method can be called early without
        // touching them. A null region leaves the name shown before.
        if (placeNameView != null && ((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.region != null) {
            placeNameView.setText(((InputPanchangActivity) activity).place.region);
        }
        if (placeDetailsView != null && ((InputPanchangActivity) activity).place != null) {
            placeDetailsView.setText(AppUtils.getPlaceDetails(((InputPanchangActivity) activity).place));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = ((KundalisoftwareApplication) activity.getApplication()).language;
        typeface = AppUtils.getTypeface(activity, language, "Regular");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.masik_shivratri_fast_fragment, container, false);
        shivratriRecycler = contentView.findViewById(R.id.my_masik_shivratri_recycler_view);
        tvDate = contentView.findViewById(R.id.tvDatePicker);
        // The label starts from the static year shared with the host's other pages. The selected
        // year is then copied into AppUtils so that updatePlaceViews sees it.
        tvDate.setText(String.valueOf(InputPanchangActivity.panchangYear));
        TypefaceUtils.applyTextViewTypeface(getActivity(), tvDate, "fonts/Raleway-SemiBold.ttf");
        if (tvDate.toString().length() > 0) {
            AppUtils.setSelectedYear(Integer.parseInt(tvDate.getText().toString()));
        }
        tvDate.setOnClickListener(new MasikShivratriDateClickListener(this));
        shivratriRecycler.setVisibility(View.VISIBLE);
        shivratriRecycler.setHasFixedSize(true);
        shivratriRecycler.setFocusable(false);
        shivratriRecycler.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        shivratriRecycler.setLayoutManager(layoutManager);
        // Prefers the place last saved by a search and falls back to the default when none is
        // stored.
        place = AppUtils.getLatestSearchedPlace(activity);
        if (place == null) {
            place = AppUtils.getDefaultPlace();
        }
        swipeRefresh = contentView.findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(android.graphics.Color.GRAY, android.graphics.Color.GREEN, android.graphics.Color.BLUE, android.graphics.Color.RED, android.graphics.Color.CYAN);
        swipeRefresh.setDistanceToTriggerSync(20);
        swipeRefresh.setSize(1);
        final LinearLayout layPlaceHolder = contentView.findViewById(R.id.layPlaceHolder);
        placeNameView = contentView.findViewById(R.id.textViewPlaceName);
        placeDetailsView = contentView.findViewById(R.id.textViewPlaceDetails);
        TypefaceUtils.applyTextViewTypeface(getActivity(), placeNameView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), placeDetailsView, "fonts/Raleway-Regular.ttf");
        final Button btnNextDate = contentView.findViewById(R.id.btnNextDate);
        final Button btnPreviousDate = contentView.findViewById(R.id.btnPreviousDate);
        if (((InputPanchangActivity) activity).place != null) {
            updatePlaceViews();
        }
        layPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts place search with request code 1001, which onActivityResult checks. It
                // passes the host's module limit and the fragment's current place.
                Place oldPlace = MasikShivratriFragment.this.place;
                Intent intent = new Intent(activity, ActPlaceSearch.class);
                intent.putExtra("ModuleType", ((InputPanchangActivity) activity).moduleLimit);
                intent.putExtra("Place_ben_key", oldPlace);
                startActivityForResult(intent, 1001);
            }
        });
        btnNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pre-increment changes the shared static year before formatting, so the
                // label, the selected year, the place offsets and the reload all use the new year.
                // For example, 2024 becomes 2025.
                tvDate.setText(((InputPanchangActivity) activity).formatDayLabel(++InputPanchangActivity.panchangYear));
                if (tvDate.toString().length() > 0) {
                    AppUtils.setSelectedYear(Integer.parseInt(tvDate.getText().toString()));
                }
                updatePlaceViews();
                ((InputPanchangActivity) activity).loadFestivalData(com.zalratec.astrology.util.AppConstants.MASIK_SHIVRATRI_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
            }
        });

        btnPreviousDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the next button, but the pre-decrement moves the shared year back
                // by one, for example from 2024 to 2023.
                tvDate.setText(((InputPanchangActivity) activity).formatDayLabel(--InputPanchangActivity.panchangYear));
                if (tvDate.toString().length() > 0) {
                    AppUtils.setSelectedYear(Integer.parseInt(tvDate.getText().toString()));
                }
                updatePlaceViews();
                ((InputPanchangActivity) activity).loadFestivalData(com.zalratec.astrology.util.AppConstants.MASIK_SHIVRATRI_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
            }
        });
        // showFastData may have run before this view existed; its stored result is drawn now that
        // the recycler is set.
        if (shivratriData != null) {
            showFastData(shivratriData);
        }
        topAdImage = contentView.findViewById(R.id.topAdImage);
        colorCell = contentView.findViewById(R.id.ll_cell_color);
        colorCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the host's ads list at tap time, so banners loaded after the view was
                // built are still used.
                List<BannerItem> order = AppUtils.getBannerGroup(((InputPanchangActivity) activity).adsList, "0").imageList;
                // Takes the first item of banner group "0"; an empty group opens nothing.
                if (order.isEmpty()) return;
                BannerItem bannerItem = order.get(0);
                AppUtils.trackClick(com.zalratec.astrology.util.AppConstants.BANNER_CLICK_CATEGORY, com.zalratec.astrology.util.AppConstants.BANNER_CLICK_LABEL);
                AppUtils.setScreenSource(getActivity(), "S0");
                AppUtils.openBanner(getActivity(), bannerItem.deepLinkUrl, language);
            }
        });
        premiumTitle = contentView.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(getActivity(), premiumTitle, "fonts/Raleway-Medium.ttf");
        pdfRecycler = contentView.findViewById(R.id.recyclerview_pdf);
        // Premium reports scroll horizontally in their own list, separate from the dates list.
        pdfRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        pdfAdapter = new PremiumReportAdapter(getActivity(), language);
        pdfRecycler.setAdapter(pdfAdapter);
        return contentView;
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until showFastData receives the next result and turns it off.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        ((InputPanchangActivity) activity).loadWithDelay(com.zalratec.astrology.util.AppConstants.MASIK_SHIVRATRI_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful place-search result is handled; a cancelled search leaves the place,
        // city id and data unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            // The host's place is replaced before updatePlaceViews runs, so the Nepal and Suriname
            // offset rules are applied to the new place.
            Place newPlace = AppUtils.getPlaceFromBundle(data.getExtras());

            ((InputPanchangActivity) activity).place = newPlace;
            updatePlaceViews();

            ((InputPanchangActivity) activity).cityId = String.valueOf(newPlace.minutes);
            place = newPlace;
            AppUtils.saveLatestSearchedPlaceToPrefs(activity, newPlace);
            ((InputPanchangActivity) activity).loadFestivalData(com.zalratec.astrology.util.AppConstants.MASIK_SHIVRATRI_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
            // The place is also put in the app session, and the pager and tab titles are refreshed
            // so other pages pick up the change.
            com.zalratec.astrology.util.AppSession.getInstance().session.place = newPlace;
            ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
            ((InputPanchangActivity) activity).updateTabTitles();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept in a field for onCreate and for the casts to InputPanchangActivity throughout the
        // fragment.
        this.activity = activity;
    }


    /**
     * Called with loaded data. It stops the refresh spinner and stores the result even when the
     * view is gone, so onCreateView can draw it later.
     */
    public void showFastData(FestivalResponse2 shivratriFasts) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        this.shivratriData = shivratriFasts;

        if (shivratriRecycler != null) {
            // A null or empty date list keeps the previous adapter and label, so the page goes on
            // showing the last dates it had.
            if (shivratriData.festivalApiData != null && shivratriData.festivalApiData.size() > 0) {

                tvDate.setText(String.valueOf(InputPanchangActivity.panchangYear));
                // One DateRequest is built from the language code, the static year and the host's
                // city id. It goes to the adapter along with the dates.
                DateRequest dateRequest = new DateRequest(AppUtils.getLanguageCode(language), String.valueOf(InputPanchangActivity.panchangYear), ((InputPanchangActivity) activity).cityId);
                ArrayList<DateRequest> requestArrayList = new ArrayList<>();
                requestArrayList.add(dateRequest);

                listAdapter = new AmavasyaDatesAdapter(activity, getFragmentManager(), shivratriFasts.festivalApiData, language, requestArrayList);
                shivratriRecycler.setAdapter(listAdapter);

                if (((InputPanchangActivity) activity).place != null) {
                    updatePlaceViews();
                }
            }

        }
    }

    /**
     * Sets the shared static year and reloads for it, then refreshes the pager and tab titles.
     * tvDate must already exist, so this needs the view to have been created.
     */
    public void setYear(int panchangYear) {
        InputPanchangActivity.panchangYear = panchangYear;
        tvDate.setText(String.valueOf(panchangYear));
        if (tvDate.toString().length() > 0) {
            AppUtils.setSelectedYear(Integer.parseInt(tvDate.getText().toString()));
        }
        updatePlaceViews();
        ((InputPanchangActivity) activity).loadFestivalData(com.zalratec.astrology.util.AppConstants.MASIK_SHIVRATRI_KEY, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
        ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
        ((InputPanchangActivity) activity).updateTabTitles();
    }


    @Override
    public void setUserVisibleHint(boolean state) {
        super.setUserVisibleHint(state);
        // tvDate is null until the view is created.
        if (activity != null) {
            if (tvDate != null) {
                tvDate.setText(String.valueOf(InputPanchangActivity.panchangYear));
            }
            AppUtils.onScreenVisible(activity);
        }
    }

    /**
     * Shares the year's dates shown with the app of the package, for the host's share of this
     * page; nothing is shared before they are loaded.
     */
    public void shareContent(String whatsApp) {
        if (shivratriData != null) {
            // The share title is entry 5 of the toolbar title array followed by a space and the
            // year, as in "<title> 2025".
            AmavasyaDatesAdapter.shareDates(activity, whatsApp, getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte)[5]
                    + " " + InputPanchangActivity.panchangYear, shivratriData.festivalApiData);
        }
    }
}
