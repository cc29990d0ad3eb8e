/*
 * Shows the Sankranti festival dates for one year and place as a page hosted by
 * InputPanchangActivity, which this code reads and writes throughout. The year lives in the static
 * InputPanchangActivity.panchangYear and in AppUtils' selected year, and the place and city id
 * live on the host. Changing the year or place first runs updatePlaceInfo, so the Nepal or
 * Suriname offset matches the year, then asks the host to load festival data. The host hands
 * results back through showDates, which builds the list adapter. activity must be set by onAttach
 * before onCreate reads the language from it.
 */
package com.zalratec.astrology.fragment.ekadashi;

import android.app.Activity;
import android.content.Context;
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
import com.zalratec.astrology.adapter.PremiumReportAdapter;
import com.zalratec.astrology.adapter.AmavasyaDatesAdapter;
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

public final class SankrantiDatesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Language index read from the application in onCreate; passed to the adapters and used for
     * the request's language code.
     */
    private int language = 0;
    private RecyclerView sankrantiRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced with a new adapter each time showDates gets a non-empty list.
     */
    private RecyclerView.Adapter sankrantiAdapter;
    TextView dateText;
    private Typeface typeface;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView placeNameText;
    TextView placeDetailsText;
    /**
     * This page's place: the saved place, else the default one, so it is non-null after
     * onCreateView; it is sent to the place search screen.
     */
    Place place;
    /**
     * Host set in onAttach; every use casts it to InputPanchangActivity, so any other host would
     * throw ClassCastException.
     */
    Activity activity;
    /**
     * Last response handed to showDates; kept so onCreateView can show dates that arrived before
     * the view existed, and for shareContent.
     */
    public FestivalResponse2 dates;
    //ads component
    NetworkImageView topAdImage;
    LinearLayout cellColorLayout;
    String message = null;

    // Premium reports
    TextView premiumTitleText;
    PremiumReportAdapter pdfAdapter;
    RecyclerView pdfRecyclerView;

    /**
     * Stores param1 in the arguments under the "msg" key.
     */
    public static Fragment newInstance(String param1) {
        SankrantiDatesFragment fragment = new SankrantiDatesFragment();
        Bundle args = new Bundle();
        args.putString("msg", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads AppUtils' selected year, so callers set that year first. Writes the offset three ways
     * on the host's place: "GMT" text in postalCode, the bare number in province, and the float in
     * timeZone. Then refreshes the place labels.
     */
    private void updatePlaceInfo() {
        // handle for nepal
        if (((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.country != null
                && ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Nepal")) {
            // Nepal: 1985 gives 5.5 hours; 1986 and later give 5.75.
            if (AppUtils.getSelectedYear() <= 1985) {
                String NST_TIME_ZONE = "GMT+5.5";
                ((InputPanchangActivity) activity).place.postalCode = NST_TIME_ZONE;
                ((InputPanchangActivity) activity).place.province = "5.5";
                ((InputPanchangActivity) activity).place.timeZone = Float.parseFloat("5.5");
            } else {
                String NST_TIME_ZONE = "GMT+5.75";
                ((InputPanchangActivity) activity).place.postalCode = NST_TIME_ZONE;
                ((InputPanchangActivity) activity).place.province = "5.75";
                ((InputPanchangActivity) activity).place.timeZone = Float.parseFloat("5.75");
            }
        }
        // handle for surinam
        if (((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.country != null
                && ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Suriname")) {
            // Suriname: 1983 gives -3.5 hours; 1984 and later give -3.0.
            if (AppUtils.getSelectedYear() <= 1984 && AppUtils.getSelectedYear() != 1984) {
                String SR_TIME_ZONE = "GMT-3.5";
                ((InputPanchangActivity) activity).place.postalCode = SR_TIME_ZONE;
                ((InputPanchangActivity) activity).place.province = "-3.5";
                ((InputPanchangActivity) activity).place.timeZone = Float.parseFloat("-3.5");
            } else {
                String SR_TIME_ZONE = "GMT-3.0";
                ((InputPanchangActivity) activity).place.postalCode = SR_TIME_ZONE;
                ((InputPanchangActivity) activity).place.province = "-3.0";
                ((InputPanchangActivity) activity).place.timeZone = Float.parseFloat("-3.0");
            }
        }
        // The labels are null until onCreateView runs. The name is only replaced when region is
        // non-null, so otherwise the old text stays.
        if (placeNameText != null) {
            if (((InputPanchangActivity) activity).place != null) {
                if (((InputPanchangActivity) activity).place.region != null)
                    placeNameText.setText(((InputPanchangActivity) activity).place.region);
            }
        }
        if (placeDetailsText != null) {
            if (((InputPanchangActivity) activity).place != null) {
                placeDetailsText.setText(AppUtils.getPlaceDetails(((InputPanchangActivity) activity).place));
            }
        }
    }

    /**
     * The spinner shown here is turned off again in showDates when the host hands back data.
     */
    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
        ((InputPanchangActivity) activity).loadWithDelay(AppConstants.SANKRANTI_FESTIVAL_KEY, InputPanchangActivity.panchangYear,
                ((InputPanchangActivity) activity).cityId, false);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole page's views come from this layout; each lookup below assumes its id exists
        // there.
        View v = inflater.inflate(R.layout.sankranti_dates_fragment, container, false);
        sankrantiRecyclerView = (RecyclerView) v.findViewById(R.id.my_sankranti_recycler_view);

        dateText = (TextView) v.findViewById(R.id.tvDatePicker);
        // The label starts from the shared static year, not from the fragment's arguments.
        dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
        TypefaceUtils.applyTextViewTypeface(getContext(), dateText, "fonts/Raleway-SemiBold.ttf");
        String selectedDate = dateText.toString();
        if(selectedDate.length() > 0){
            // The label text is parsed as a year for AppUtils; Integer.parseInt throws
            // NumberFormatException if the text is not plain digits.
            String year = dateText.getText().toString();
            AppUtils.setSelectedYear(Integer.parseInt(year));
        }

        dateText.setOnClickListener(new DatePickerClickListener(this));
        sankrantiRecyclerView.setVisibility(View.VISIBLE);
        sankrantiRecyclerView.setHasFixedSize(true);
        sankrantiRecyclerView.setFocusable(false);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        sankrantiRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        sankrantiRecyclerView.setLayoutManager(layoutManager);
        // Falls back to AppUtils' default place when none was saved.
        place = AppUtils.getSavedPlace(activity);
        if (place == null)
            place = AppUtils.getDefaultPlace();
        swipeRefreshLayout = v.findViewById(R.id.swipe_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE,
                Color.RED, Color.CYAN);
        // A pull of only 20 pixels starts a refresh.
        swipeRefreshLayout.setDistanceToTriggerSync(20);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        LinearLayout layPlaceHolder = (LinearLayout) v.findViewById(R.id.layPlaceHolder);

        placeNameText = (TextView) v.findViewById(R.id.textViewPlaceName);
        placeDetailsText = (TextView) v.findViewById(R.id.textViewPlaceDetails);
        TypefaceUtils.applyTextViewTypeface(getContext(), placeNameText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getContext(), placeDetailsText, "fonts/Raleway-Regular.ttf");

        Button nextdatebtn = v.findViewById(R.id.btnNextDate);
        Button prevdatebtn = v.findViewById(R.id.btnPreviousDate);
        ((InputPanchangActivity) activity).place = ((InputPanchangActivity) activity).place;
        // Time-zone fixes and labels need the host's place, so they are skipped until it has one.
        if (((InputPanchangActivity) activity).place != null) {
            updatePlaceInfo();
        }

        // Opens place search under request code 1001. The result comes back in onActivityResult,
        // and the extra sent is this page's own place.
        layPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Place place = SankrantiDatesFragment.this.place;
                Intent intent = new Intent(activity, ActPlaceSearch.class);
                intent.putExtra("ModuleType", ((InputPanchangActivity) activity).moduleLimit);
                intent.putExtra("Place_ben_key", place);
                startActivityForResult(intent, 1001);
            }
        });

        nextdatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pre-increment changes the shared static year before it is formatted. For
                // 2024 the host is asked for the label of 2025 and loads 2025.
                dateText.setText(((InputPanchangActivity) activity).formatDayLabel(++InputPanchangActivity.panchangYear));


                String selectedDate = dateText.toString();
                if(selectedDate.length() > 0){
                    String year1 = dateText.getText().toString();
                    AppUtils.setSelectedYear(Integer.parseInt(year1));
                }
                // Runs before the load so the Nepal or Suriname offset matches the new year when
                // the request is built.
                updatePlaceInfo();

                ((InputPanchangActivity) activity).loadFestivalData(AppConstants.SANKRANTI_FESTIVAL_KEY, InputPanchangActivity.panchangYear,
                        ((InputPanchangActivity) activity).cityId, true);
            }
        });

        prevdatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the next button with the year lowered by one, so 2024 becomes 2023.
                dateText.setText(((InputPanchangActivity) activity).formatDayLabel(--InputPanchangActivity.panchangYear));

                String selectedDate = dateText.toString();
                if(selectedDate.length() > 0){
                    String year1 = dateText.getText().toString();
                    AppUtils.setSelectedYear(Integer.parseInt(year1));
                }

                updatePlaceInfo();

                ((InputPanchangActivity) activity).loadFestivalData(AppConstants.SANKRANTI_FESTIVAL_KEY, InputPanchangActivity.panchangYear,
                        ((InputPanchangActivity) activity).cityId, true);

            }
        });

        // Shows dates the host delivered before this view was created.
        if (dates != null)
            showDates(dates);

        //ADS component
        topAdImage = v.findViewById(R.id.topAdImage);
        cellColorLayout = v.findViewById(R.id.ll_cell_color);
        // The banner is taken from the ads group keyed "0" in the host's ads list, and only its
        // first image is used.
        cellColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ads group with no banner opens nothing.
                if (AppUtils.getAdsData(((InputPanchangActivity) activity).adsList, "0").imageList.isEmpty()) return;
                BannerItem bannerItem = AppUtils.getAdsData(((InputPanchangActivity) activity).adsList, "0").imageList.get(0);
                // The click is logged and its source recorded as "S0" before the link opens.
                AppUtils.trackEvent(AppConstants.EVENT_BANNER_CLICK, AppConstants.LABEL_SANKRANTI_BANNER);
                AppUtils.setClickSource(getContext(), "S0");
                AppUtils.openBannerLink(getContext(), bannerItem.deepLinkUrl, language);
            }
        });

        premiumTitleText = v.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(getContext(), premiumTitleText, "fonts/Raleway-Medium.ttf");
        pdfRecyclerView = v.findViewById(R.id.recyclerview_pdf);
        // Premium reports scroll sideways in their own list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        pdfRecyclerView.setLayoutManager(linearLayoutManager);
        // Built with the language known from onCreate.
        pdfAdapter = new PremiumReportAdapter(getContext(), language);
        pdfRecyclerView.setAdapter(pdfAdapter);

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from place search is handled; data is read without a null
        // check.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            Place place = AppUtils.getPlaceFromBundle(bundle);
            ((InputPanchangActivity) activity).place = place;
            updatePlaceInfo();
            // The city id sent to loadFestivalData is the place's minutes field written as a
            // string.
            String mCityId = String.valueOf(place.minutes);
            ((InputPanchangActivity) activity).cityId = mCityId;
            this.place = place;
            // Saved so the next onCreateView finds this place through getSavedPlace.
            AppUtils.savePlace((Context) activity, place);
            ((InputPanchangActivity) activity).loadFestivalData(AppConstants.SANKRANTI_FESTIVAL_KEY, InputPanchangActivity.panchangYear,
                    mCityId, true);
            // The place is also stored in the app session. The host's pager and tab titles refresh
            // so the other pages show it.
            AppSession.getInstance().session.place = place;
            ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
            ((InputPanchangActivity) activity).updateTabTitles();
        }
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The typeface depends on this language index, so the order of these two lines matters.
        language = ((KundalisoftwareApplication) activity.getApplication()).language;
        typeface = AppUtils.getTypeface(activity, language, "Regular");
    }

    /**
     * dates must be non-null. The spinner stops even when nothing is shown. A null or empty list,
     * or a missing view, keeps the previous adapter while still caching the response.
     */
    public void showDates(FestivalResponse2 dates) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        this.dates = dates;
        if (sankrantiRecyclerView != null && dates.festivalApiData != null && dates.festivalApiData.size() > 0) {
            // The label is reset to the static year, so whatever year formatDayLabel wrote there
            // is replaced by the plain number.
            dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
            androidx.fragment.app.FragmentManager bc = getFragmentManager();
            // The adapter gets a one-item list holding the language code, year and city id for the
            // current request.
            DateRequest dr = new DateRequest(AppUtils.getLanguageCode(language), String
                    .valueOf(InputPanchangActivity.panchangYear), ((InputPanchangActivity) activity).cityId);
            ArrayList<DateRequest> drl = new ArrayList<>();
            drl.add(dr);
            sankrantiAdapter = new AmavasyaDatesAdapter(activity, bc, dates.festivalApiData, language, drl);
            sankrantiRecyclerView.setAdapter(sankrantiAdapter);
            // Labels and offset are refreshed again in case the host's place changed while
            // loading.
            if (((InputPanchangActivity) activity).place != null) {
                updatePlaceInfo();
            }
        }
    }
    /**
     * Sets the year from outside the page. It follows the same order as the next and previous
     * buttons: static year, label, selected year, time zone, then load. It then refreshes the
     * host's tabs. It needs the view, since dateText is used without a check.
     */
    public void setYear(int changeyear){
        InputPanchangActivity.panchangYear = changeyear;
        dateText.setText(String.valueOf(changeyear));

        String selectedDate = dateText.toString();
        if(selectedDate.length() > 0){
            String year = dateText.getText().toString();
            AppUtils.setSelectedYear(Integer.parseInt(year));
        }
        updatePlaceInfo();

        ((InputPanchangActivity) activity).loadFestivalData(AppConstants.SANKRANTI_FESTIVAL_KEY, InputPanchangActivity.panchangYear,
                ((InputPanchangActivity) activity).cityId, true);
        ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
        ((InputPanchangActivity) activity).updateTabTitles();
    }

    /**
     * Resyncs the label with the static year, which may have changed while this page was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (activity != null) {
            dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
            AppUtils.hideKeyboard(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shares the year's dates shown with the app of the package, for the host's share of this
     * page; nothing is shared before they are loaded.
     */
    public void shareContent(String whatsApp) {
        // The share title is entry 8 of the toolbar title array followed by the year; the list
        // shared is the cached response's.
        if (dates != null) {
            AmavasyaDatesAdapter.shareDates(activity, whatsApp, getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte)[8]
                    + " " + InputPanchangActivity.panchangYear, dates.festivalApiData);
        }
    }
}
