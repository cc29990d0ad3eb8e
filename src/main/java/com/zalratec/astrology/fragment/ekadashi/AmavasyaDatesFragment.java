/*
 * Shows a year's Amavasya dates for the chosen place in a list, with buttons and a picker to
 * change the year, a place selector and a swipe to reload. The year lives in the static
 * InputPanchangActivity.panchangYear, shared with the host. Each year change writes it, copies it
 * into AppUtils' selected year, adjusts the place's time zone through refreshPlaceInfo, then asks
 * the host to load the dates. The host hands the response back through setDates, which builds the
 * list adapter. The fragment must be attached to an InputPanchangActivity, since its methods cast
 * activity to that type.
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
import androidx.fragment.app.FragmentManager;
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

public final class AmavasyaDatesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    private static boolean loadedOnce;
    /**
     * Last response given to setDates, and null until the first one arrives; onCreateView replays
     * it and shareContent shares from it.
     */
    public FestivalResponse2 dateResult;
    PremiumReportAdapter pdfAdapter;
    TextView placeNameView;
    TextView placeDetailsView;
    /**
     * The fragment's own place, from the saved place or the default, sent to the place search as
     * the current one; the labels show the host's place instead.
     */
    Place place;
    Activity activity;
    NetworkImageView topAdImage;
    LinearLayout cellColorLayout;
    TextView premiumTitleText;
    RecyclerView pdfRecyclerView;
    private RecyclerView amavasyaRecyclerView;
    private RecyclerView.Adapter dateAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private Typeface typeface;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int appLanguage = 0;
    TextView datePicker;




    public static Fragment newInstance(String msg) {
        AmavasyaDatesFragment fragment = new AmavasyaDatesFragment();
        Bundle storeBundle = new Bundle();
        storeBundle.putString("msg", msg);
        fragment.setArguments(storeBundle);
        return fragment;
    }

    /**
     * For Nepal and Suriname, rewrites the host place's GMT offset fields from
     * AppUtils.getSelectedYear(), then fills the place labels. It must run after the selected year
     * is set. Example: a Nepal place in 1985 gets "GMT+5.5" and 5.5, and in 1986 gets "GMT+5.75"
     * and 5.75.
     */
    private void refreshPlaceInfo(){
        if (((InputPanchangActivity) activity).place != null
                && ((InputPanchangActivity) activity).place.country != null
                && ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Nepal")){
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
                && ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Suriname")){
            // Only years before 1984 pass, since the second test drops 1984 itself: 1983 gives
            // -3.5, while 1984 and later give -3.0.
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

        // The view checks let this run before onCreateView has found the labels.
        if (placeNameView!=null && ((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.region != null)
            placeNameView.setText(((InputPanchangActivity) activity).place.region);
        if (placeDetailsView!=null && ((InputPanchangActivity) activity).place != null)
            placeDetailsView.setText(AppUtils.getPlaceDetails(((InputPanchangActivity) activity).place));
    }

    /**
     * Reloads the current year and city through the host's delayed loader; the spinner turned on
     * here stays on until the host passes a result to setDates.
     */
    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        ((InputPanchangActivity) activity).loadWithDelay(
                AppConstants.FESTIVAL_DATES_URL,
                InputPanchangActivity.panchangYear,
                ((InputPanchangActivity) activity).cityId,
                false);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View amavasyaView = layoutInflater.inflate(R.layout.amavasya_dates_fragment, viewGroup, false);
        amavasyaRecyclerView = (RecyclerView) amavasyaView.findViewById(R.id.my_amavasya_recycler_view);
        datePicker = amavasyaView.findViewById(R.id.tvDatePicker);
        datePicker.setText(String.valueOf(InputPanchangActivity.panchangYear));
        TypefaceUtils.applyTextViewTypeface(getContext(), datePicker, "fonts/Raleway-SemiBold.ttf");

        // Remember the selected year
        if(datePicker.toString().length()>0){
            AppUtils.setSelectedYear(Integer.parseInt(datePicker.getText().toString()));
        }

        datePicker.setOnClickListener(new DatePickerClickListener(this));
        amavasyaRecyclerView.setVisibility(View.VISIBLE);
        amavasyaRecyclerView.setHasFixedSize(true);
        amavasyaRecyclerView.setFocusable(false);
        amavasyaRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext());
        amavasyaRecyclerView.setLayoutManager(layoutManager);
        // A place saved earlier by onActivityResult wins; otherwise AppUtils supplies a default,
        // so place is non-null from here on.
        place = AppUtils.getSavedPlace(activity);
        if (place == null) place = AppUtils.getDefaultPlace();

        swipeRefreshLayout = (SwipeRefreshLayout) amavasyaView.findViewById(R.id.swipe_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE, Color.RED,
                Color.CYAN);
        swipeRefreshLayout.setDistanceToTriggerSync(20);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        final LinearLayout layPlaceHolder = (LinearLayout) amavasyaView.findViewById(R.id.layPlaceHolder);
        placeNameView = (TextView) amavasyaView.findViewById(R.id.textViewPlaceName);
        placeDetailsView = (TextView) amavasyaView.findViewById(R.id.textViewPlaceDetails);
        TypefaceUtils.applyTextViewTypeface(getContext(), placeNameView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getContext(), placeDetailsView, "fonts/Raleway-Regular.ttf");
        final Button btnNextDate = amavasyaView.findViewById(R.id.btnNextDate);
        final Button btnPreviousDate = amavasyaView.findViewById(R.id.btnPreviousDate);

        if (((InputPanchangActivity) activity).place != null) {
            refreshPlaceInfo();
        }

        layPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 must match the check in onActivityResult. Starting from the
                // fragment sends the result back to this fragment.
                Intent intent = new Intent(activity, ActPlaceSearch.class);
                intent.putExtra("ModuleType", ((InputPanchangActivity) activity).moduleLimit);
                intent.putExtra("Place_ben_key", place);
                startActivityForResult(intent, 1001);
            }
        });

        btnNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prefix increment changes the shared year before the label is formatted and
                // before the load reads it, so 2024 becomes 2025 in all three places.
                // Integer.parseInt below needs formatDayLabel to return plain digits.
                datePicker.setText(((InputPanchangActivity) activity).formatDayLabel(++InputPanchangActivity.panchangYear));

                // Remember the selected year
                if(datePicker.toString().length()>0){
                    AppUtils.setSelectedYear(Integer.parseInt(datePicker.getText().toString()));
                }

                // Runs after the new selected year is stored, so the offsets follow it: stepping a
                // Nepal place from 1985 to 1986 switches 5.5 to 5.75.
                refreshPlaceInfo();

                // Reload the dates for the new year
                ((InputPanchangActivity) activity)
                                    .loadFestivalData(
                                    AppConstants.FESTIVAL_DATES_URL,
                                    InputPanchangActivity.panchangYear,
                                    ((InputPanchangActivity) activity).cityId,
                                    true);
            }
        });

        btnPreviousDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the next button: the prefix decrement moves 1986 to 1985 before
                // formatting and loading, and a Nepal place goes back to 5.5.
                datePicker.setText(((InputPanchangActivity) activity).formatDayLabel(--InputPanchangActivity.panchangYear));

                // Remember the selected year
                if(datePicker.toString().length()>0){
                    AppUtils.setSelectedYear(Integer.parseInt(datePicker.getText().toString()));
                }

                refreshPlaceInfo();

                // Reload the dates for the new year
                ((InputPanchangActivity) activity)
                                    .loadFestivalData(
                                    AppConstants.FESTIVAL_DATES_URL,
                                    InputPanchangActivity.panchangYear,
                                    ((InputPanchangActivity) activity).cityId,
                                    true);
            }
        });
        // A response delivered while no view existed was only stored by setDates; it is applied
        // here once the list exists.
        if (dateResult != null) {
            setDates(dateResult);
        }
        topAdImage = amavasyaView.findViewById(R.id.topAdImage);
        cellColorLayout = amavasyaView.findViewById(R.id.ll_cell_color);
        cellColorLayout.setOnClickListener(view -> {
            // An ad list for screen "0" with no banner opens nothing.
            if (AppUtils.getAdsForScreen(((InputPanchangActivity) activity).adsList, "0").imageList.isEmpty()) return;
            // Only the first banner of screen "0" is opened; the empty check above keeps get(0) in
            // range.
            BannerItem Banners = AppUtils.getAdsForScreen(((InputPanchangActivity) activity).adsList, "0").imageList.get(0);
            AppUtils.trackEvent(AppConstants.BANNER_EVENT_CATEGORY, AppConstants.BANNER_EVENT_LABEL);
            AppUtils.saveClickSource(getContext(), "S0");
            AppUtils.openBannerLink(getContext(), Banners.deepLinkUrl, appLanguage);
        });
        premiumTitleText = amavasyaView.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(getContext(), premiumTitleText, "fonts/Raleway-Medium.ttf");
        pdfRecyclerView = amavasyaView.findViewById(R.id.recyclerview_pdf);
        pdfRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets only the context and the language here; nothing in this class fills it.
        pdfAdapter = new PremiumReportAdapter(getContext(), appLanguage);
        pdfRecyclerView.setAdapter(pdfAdapter);

        return amavasyaView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled search leaves the place and the city unchanged.
        if (requestCode == 1001 && resultCode == -1) {
            Place p = AppUtils.getPlaceFromBundle(data.getExtras());
            ((InputPanchangActivity) activity).place = p;
            refreshPlaceInfo();
            // The city id comes from p.minutes as text. It is stored on the host, so later year
            // changes and refreshes load for this place too.
            String reqCityId = String.valueOf(p.minutes);
            ((InputPanchangActivity) activity).cityId = reqCityId;
            place = p;
            // Saving lets a new fragment instance start with this place through getSavedPlace.
            AppUtils.savePlace(activity, p);
            ((InputPanchangActivity) activity).loadFestivalData(
                                    AppConstants.FESTIVAL_DATES_URL,
                                    InputPanchangActivity.panchangYear,
                                    reqCityId,
                                    true);
            // The session and the host's tabs are updated after the load is requested, so other
            // pages pick up the new place.
            AppSession.getInstance().session.place = p;
            ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
            ((InputPanchangActivity) activity).updateTabTitles();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language index is read once and passed to the adapters, the banner link and the
        // language code of DateRequest.
        appLanguage = ((KundalisoftwareApplication) activity.getApplication()).language;
        Context context = activity;
        int i = appLanguage;
        typeface = AppUtils.getTypeface(context, i, "Regular");
    }

    /**
     * Always stops the spinner and stores the result, so result must be non-null. Only a non-empty
     * festivalApiData rebuilds the list: 12 entries give a new adapter, while an empty or null
     * list leaves the earlier adapter on screen. Before onCreateView the recycler is null, and the
     * stored result is used later.
     */
    public void setDates(FestivalResponse2 result) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.dateResult = result;
        if (amavasyaRecyclerView != null && result.festivalApiData != null && result.festivalApiData.size() > 0) {
            datePicker.setText(String.valueOf(InputPanchangActivity.panchangYear));
            FragmentManager fragmentManager = getFragmentManager();
            // A one-item list of language code, year and city id is handed to the adapter with the
            // dates.
            DateRequest dateRequest = new DateRequest(AppUtils.getLanguageCode(appLanguage),
                    String.valueOf(InputPanchangActivity.panchangYear),
                    ((InputPanchangActivity) activity).cityId);
            ArrayList<DateRequest> dateRequestlist = new ArrayList<>();
            dateRequestlist.add(dateRequest);
            dateAdapter = new AmavasyaDatesAdapter(activity, fragmentManager, result.festivalApiData, appLanguage, dateRequestlist);
            amavasyaRecyclerView.setAdapter(dateAdapter);
            if (((InputPanchangActivity) activity).place != null) {
                refreshPlaceInfo();
            }
        }
    }

    /**
     * Sets the shared year first, so the label, the selected year, the offsets and the load all
     * see the new value. Example: choosing 1983 for a Suriname place stores 1983 and sets -3.5
     * before loading.
     */
    public void setYear(int selPanchangYear) {
        InputPanchangActivity.panchangYear = selPanchangYear;
        datePicker.setText(String.valueOf(selPanchangYear));

        // Remember the selected year
        if(datePicker.toString().length()>0){
            AppUtils.setSelectedYear(Integer.parseInt(datePicker.getText().toString()));
        }
        refreshPlaceInfo();

        ((InputPanchangActivity) activity)
                                    .loadFestivalData(
                                    AppConstants.FESTIVAL_DATES_URL,
                                    InputPanchangActivity.panchangYear,
                                    ((InputPanchangActivity) activity).cityId,
                                    true);
        ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
        ((InputPanchangActivity) activity).updateTabTitles();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // activity is null once detached. The label is reset from the shared static year, which
        // any code can change while this fragment is hidden.
        if (activity != null) {
            datePicker.setText(String.valueOf(InputPanchangActivity.panchangYear));
            AppUtils.hideKeyboard((Activity) activity);
        }

    }

    /**
     * Shares the year's dates shown with the app of the package, for the host's share of this
     * page; nothing is shared before they are loaded.
     */
    public void shareContent(String whatsApp) {
        if (dateResult != null) {
            // The title is the entry at index 7 of the toolbar titles array plus a space and the
            // year, for example "<title> 2025", shared with the stored festivalApiData.
            AmavasyaDatesAdapter.shareDates(activity, whatsApp, getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte)[7]
                    + " " + InputPanchangActivity.panchangYear, dateResult.festivalApiData);
        }
    }
}
