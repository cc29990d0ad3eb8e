/*
 * Shows one year's Ekadashi dates for a chosen place inside an InputPanchangActivity host, which
 * holds the shared state: the place, cityId, ad list and the static panchangYear. The next and
 * previous buttons, setYear and a place picked in ActPlaceSearch each update panchangYear and the
 * year in AppUtils, run refreshPlace to adjust the place's time zone, and ask the host to load
 * festival data under EKADASHI_FESTIVAL_KEY. showEkadashi takes a loaded FestivalResponse2, keeps
 * it in data and binds it to the list, while a pull to refresh asks the host through
 * loadWithDelay. onAttach must run before onCreate, because onCreate reads the application
 * language through the stored activity.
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

/**
 * Class to show list of Ekadashi
 */
public final class EkadashiFastFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onAttach; the handlers below cast it to InputPanchangActivity, so this fragment works
     * only inside that host.
     */
    Activity activity; // getting main activity
    TextView dateText;
    String language = null;
    private Typeface typeface;
    private RecyclerView ekadashiRecyclerView;
    private RecyclerView.Adapter ekadashiAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private int languageId = 0;
    NetworkImageView topAdImage;
    Place place;
    TextView placeNameView;
    TextView placeDetailsView;
    /**
     * Last response passed to showEkadashi; onCreateView rebinds it when the view is rebuilt, and
     * shareContent shares nothing while it is null.
     */
    public FestivalResponse2 data;
    /**
     * Ad cell that opens the first banner of slot "0" when tapped.
     */
    LinearLayout colorCell;
    TextView premiumTitleView;
    RecyclerView pdfRecyclerView;
    PremiumReportAdapter pdfAdapter;

    /**
     * Create a new instance of EkadashiFastFragment
     */
    public static Fragment newInstance(String msg) {
        EkadashiFastFragment mf = new EkadashiFastFragment();

        // Supply msg input as an argument.
        Bundle args = new Bundle();
        args.putString("msg", msg);
        mf.setArguments(args);

        return mf;
    }

    /**
     * Called after every year or place change, so the place's offset always follows the selected
     * year AppUtils holds, not the year on the label.
     */
    private void refreshPlace() {
        if (((InputPanchangActivity) activity).place != null &&
                ((InputPanchangActivity) activity).place.country != null &&
                ((InputPanchangActivity) activity).place.country.trim()
                        .equalsIgnoreCase("Nepal")) {//Change for Nepal
            // For Nepal, years up to 1985 get +5.5 and later years +5.75; for example, 1985 sets
            // postalCode "GMT+5.5", province "5.5" and timeZone 5.5, and 1986 sets "GMT+5.75",
            // "5.75" and 5.75.
            if (AppUtils.getSelectedYear() <= 1985) {
                ((InputPanchangActivity) activity).place.postalCode = "GMT+5.5";
                ((InputPanchangActivity) activity).place.province = "5.5";
                ((InputPanchangActivity) activity).place.timeZone = Float
                        .parseFloat("5.5");
            } else {
                ((InputPanchangActivity) activity).place.postalCode = "GMT+5.75";
                ((InputPanchangActivity) activity).place.province = "5.75";
                ((InputPanchangActivity) activity).place.timeZone = Float
                        .parseFloat("5.75");
            }
        }
        if (((InputPanchangActivity) activity).place != null &&
                ((InputPanchangActivity) activity).place.country != null &&
                ((InputPanchangActivity) activity).place.country.trim()
                        .equalsIgnoreCase("Suriname")) {//Change for Suriname
            // The two tests together pass only years before 1984, so 1983 gets -3.5 and 1984 or
            // any later year gets -3.0.
            if (AppUtils.getSelectedYear() <= 1984 && AppUtils.getSelectedYear() != 1984) {
                ((InputPanchangActivity) activity).place.postalCode = "GMT-3.5";
                ((InputPanchangActivity) activity).place.province = "-3.5";
                ((InputPanchangActivity) activity).place.timeZone = Float
                        .parseFloat("-3.5");
            } else {
                ((InputPanchangActivity) activity).place.postalCode = "GMT-3.0";
                ((InputPanchangActivity) activity).place.province = "-3.0";
                ((InputPanchangActivity) activity).place.timeZone = Float
                        .parseFloat("-3.0");
            }
        }
        // The region text is replaced only when the place has one, so a place without a region
        // keeps the label already shown.
        if (placeNameView != null && ((InputPanchangActivity) activity).place
                != null && ((InputPanchangActivity) activity).place.region != null) {
            placeNameView.setText(((InputPanchangActivity) activity).place.region);
        }
        if (placeDetailsView != null && ((InputPanchangActivity) activity).place
                != null) {
            placeDetailsView.setText(AppUtils.getPlaceDetails(((InputPanchangActivity) activity).place));
        }
    }

    /**
     * The spinner shown here is turned off in showEkadashi. This path calls loadWithDelay with
     * false, where the year buttons call loadFestivalData with true.
     */
    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        ((InputPanchangActivity) activity)
                .loadWithDelay(AppConstants.EKADASHI_FESTIVAL_KEY, InputPanchangActivity.panchangYear,
                        ((InputPanchangActivity) activity).cityId, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ekadashi_fast_fragment, container,
                false);
        // get the recycler view
        ekadashiRecyclerView = (RecyclerView) v
                .findViewById(R.id.my_ekadashi_recycler_view);
        // Nested scrolling is switched off, so the list does not take part in nested scrolling
        // with its parent layout.
        ekadashiRecyclerView.setVisibility(View.VISIBLE);

        // this is improve performance if know that changes in content do not
        // change the layout size of list
        ekadashiRecyclerView.setHasFixedSize(true);
        ekadashiRecyclerView.setFocusable(false);
        ekadashiRecyclerView.setNestedScrollingEnabled(false);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        ekadashiRecyclerView.setLayoutManager(layoutManager);

        dateText = (TextView) v.findViewById(R.id.tvDatePicker);
        // The label starts from the shared panchangYear, and the year is copied into AppUtils
        // because refreshPlace reads it from there.
        dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));

        if (dateText.toString().length() > 0) {
            AppUtils.setSelectedYear(Integer.parseInt(dateText.getText().toString()));
        }

        TypefaceUtils.applyTextViewTypeface(getActivity(), dateText,
                "fonts/Raleway-SemiBold.ttf");
        dateText.setOnClickListener(new DatePickerClickListener(this));

        // This place, or the default place when none is saved, is what the place picker receives.
        // The labels come from the host's place.
        place = AppUtils.getSavedPlace(activity);
        if (place == null) {
            place = AppUtils.getDefaultPlace();
        }
        refreshLayout = v.findViewById(R.id.swipe_view);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE,
                Color.RED, Color.CYAN);
        refreshLayout.setDistanceToTriggerSync(20);// in dips
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        LinearLayout layPlaceHolder = v.findViewById(R.id.layPlaceHolder);
        placeNameView = v.findViewById(R.id.textViewPlaceName);
        placeDetailsView = v.findViewById(R.id.textViewPlaceDetails);
        TypefaceUtils.applyTextViewTypeface(getActivity(), placeNameView,
                "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), placeDetailsView,
                "fonts/Raleway-Regular.ttf");

        Button nextDate = (Button) v.findViewById(R.id.btnNextDate);
        Button prevDate = (Button) v.findViewById(R.id.btnPreviousDate);

        // refreshPlace already checks the host place for null itself; this test only skips the
        // call when there is no place.
        if (((InputPanchangActivity) activity).place != null) {
            refreshPlace();
        }
        layPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Place placeBean = place;
                Intent intent = new Intent(activity, ActPlaceSearch.class);
                intent.putExtra("ModuleType",
                        ((InputPanchangActivity) activity).moduleLimit);
                intent.putExtra("Place_ben_key", placeBean);
                // Started from the fragment with request code 1001, so the result comes back to
                // this fragment's onActivityResult, which matches on that code.
                startActivityForResult(intent, 1001);
            }
        });

        nextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // panchangYear is incremented in the static field before it is formatted, so the
                // whole host sees the new year. The AppUtils year is set before refreshPlace, so
                // the offset fits the new year: a Nepal place moving from 1985 to 1986 goes from
                // +5.5 to +5.75.
                dateText.setText(((InputPanchangActivity) activity)
                        .formatDayLabel(++InputPanchangActivity.panchangYear));
                if (dateText.toString().length() > 0) {
                    AppUtils.setSelectedYear(Integer
                            .parseInt(dateText.getText().toString()));
                }
                refreshPlace();
                ((InputPanchangActivity) activity).loadFestivalData(
                        AppConstants.EKADASHI_FESTIVAL_KEY,
                        InputPanchangActivity.panchangYear,
                        ((InputPanchangActivity) activity).cityId, true);
            }
        });

        prevDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same steps as the next button with the year decremented; a Suriname place going
                // from 1984 to 1983 switches from -3.0 to -3.5.
                dateText.setText(((InputPanchangActivity) activity)
                        .formatDayLabel(--InputPanchangActivity.panchangYear));
                if (dateText.toString().length() > 0) {
                    AppUtils.setSelectedYear(Integer
                            .parseInt(dateText.getText().toString()));
                }
                refreshPlace();
                ((InputPanchangActivity) activity).loadFestivalData(
                        AppConstants.EKADASHI_FESTIVAL_KEY,
                        InputPanchangActivity.panchangYear,
                        ((InputPanchangActivity) activity).cityId, true);
            }
        });

        // A response kept from an earlier view is bound at once, so a rebuilt view shows dates
        // without a new load. The list and date label are already set at this point, and
        // showEkadashi needs both.
        if (data != null) {
            showEkadashi(data);
        }
        topAdImage = v.findViewById(R.id.topAdImage);
        colorCell = v.findViewById(R.id.ll_cell_color);

        colorCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first banner of ad slot "0" and records "S0" as the screen source; an
                // empty slot opens nothing.
                if (AppUtils.getAdsForSlot(((InputPanchangActivity) activity).adsList, "0").imageList.isEmpty()) return;
                BannerItem bannerObj = AppUtils.getAdsForSlot(
                        ((InputPanchangActivity) activity).adsList, "0").imageList.get(0);
                AppUtils.trackEvent(AppConstants.BANNER_EVENT_CATEGORY, AppConstants.BANNER_EVENT_LABEL);
                AppUtils.setScreenSource(getActivity(), "S" + 0);
                AppUtils.openBannerLink(getActivity(), bannerObj.deepLinkUrl, languageId);
            }
        });

        premiumTitleView = (TextView) v.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(getActivity(), premiumTitleView,
                "fonts/Raleway-Medium.ttf");
        pdfRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview_pdf);
        pdfRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // languageId was set in onCreate, which runs before onCreateView, so the report adapter
        // gets the app language.
        pdfAdapter = new PremiumReportAdapter(getActivity(), languageId);
        pdfRecyclerView.setAdapter(pdfAdapter);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only a successful result for the 1001 picker request is handled; other results leave the
        // place and year unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The picked place replaces the host's place before refreshPlace runs, so the Nepal or
            // Suriname offset is applied to the new place.
            Place placeBean = AppUtils.getPlaceFromBundle(data.getExtras());
            ((InputPanchangActivity) activity).place = placeBean;
            refreshPlace();
            // The place's minutes value, as text, becomes the host cityId that this load and later
            // loads send.
            String cityId = String.valueOf(placeBean.minutes);
            ((InputPanchangActivity) activity).cityId = cityId;
            place = placeBean;
            // Saved so that getSavedPlace returns it when the view is built again.
            AppUtils.savePlace(activity, place);
            ((InputPanchangActivity) activity).loadFestivalData(
                    AppConstants.EKADASHI_FESTIVAL_KEY,
                    InputPanchangActivity.panchangYear, cityId, true);

            // The session place is also replaced, and the host pager and tab titles are refreshed
            // so the other pages reflect the new place.
            AppSession.getInstance().session.place = placeBean;
            ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
            ((InputPanchangActivity) activity).updateTabTitles();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept here because onCreate, which runs after onAttach, reads the application language
        // through this field.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // languageId drives the typeface, the language name, the report adapter, banner links and
        // the language code sent in DateRequest.
        super.onCreate(savedInstanceState);
        // Depends on activity having been set in onAttach(Activity).
        languageId = ((KundalisoftwareApplication) activity.getApplication()).language;
        typeface = AppUtils.getTypeface(activity, languageId, "Regular");
        language = AppUtils.getLanguageName(languageId);
    }

    /**
     * Stops the spinner and stores the response even when the view is not built or the response is
     * empty.
     */
    public void showEkadashi(FestivalResponse2 response) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        data = response;
        // The list is rebuilt only when the view exists and the response holds at least one entry,
        // so an empty or null list leaves the previous dates on screen.
        if (ekadashiRecyclerView != null
                && response.festivalApiData != null
                && response.festivalApiData.size() > 0) {
            dateText.setText(String
                    .valueOf(InputPanchangActivity.panchangYear));

            // The fragment manager goes to the adapter together with the dates, the language id
            // and the request list.
            FragmentManager fragmentManager = getFragmentManager();

            // One DateRequest is built from the language code, the current year and the host
            // cityId, and it is handed to the adapter with the dates.
            DateRequest dateRequest = new DateRequest(AppUtils.getLanguageCode(languageId),
                    String.valueOf(InputPanchangActivity.panchangYear),
                    ((InputPanchangActivity) activity).cityId);
            ArrayList<DateRequest> dateRequestsArr = new ArrayList<>();
            dateRequestsArr.add(dateRequest);

            ekadashiAdapter = new AmavasyaDatesAdapter(activity,
                    fragmentManager, response.festivalApiData, languageId,
                    dateRequestsArr);
            ekadashiRecyclerView.setAdapter(ekadashiAdapter);

            // Reapplies the place labels and offset once new data arrives, when the host has a
            // place.
            if (((InputPanchangActivity) activity).place != null) {
                refreshPlace();
            }
        }
    }

    /**
     * Sets the shared year to intDate and then runs the same steps as the year buttons: label,
     * AppUtils year, refreshPlace and a load. It also refreshes the host pager and tab titles.
     */
    public void setYear(int intDate) {
        InputPanchangActivity.panchangYear = intDate;
        dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));

        if (dateText.toString().length() > 0) {
            AppUtils.setSelectedYear(
                    Integer.parseInt(dateText.getText().toString()));
        }
        refreshPlace();

        ((InputPanchangActivity) activity).loadFestivalData(AppConstants.EKADASHI_FESTIVAL_KEY,
                InputPanchangActivity.panchangYear,
                ((InputPanchangActivity) activity).cityId, true);

        ((InputPanchangActivity) activity).pagerAdapter.notifyDataSetChanged();
        ((InputPanchangActivity) activity).updateTabTitles();
    }

    @Override
    public void setUserVisibleHint(boolean hidden) {
        // The flag is passed on to super unchanged, and the steps below run whether the page is
        // becoming visible or hidden.
        super.setUserVisibleHint(hidden);

        // Skipped before onAttach. The label is synced on each visibility change because
        // panchangYear is a static field that other code can change while this page is away.
        if (activity != null) {
            if (dateText != null) {
                dateText.setText(String.valueOf(InputPanchangActivity.panchangYear));
            }
            AppUtils.handleFragmentVisibility(activity);
        }
    }

    /**
     * Shares the year's dates shown with the app of the package, for the host's share of this
     * page; nothing is shared before they are loaded.
     */
    public void shareContent(String whatsApp) {
        // The share title is entry 3 of the toolbar title array, then a space and panchangYear,
        // and the shared dates are the ones kept in data.
        if (data != null) {
            AmavasyaDatesAdapter.shareDates(activity, whatsApp, getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte)[3]
                    + " " + InputPanchangActivity.panchangYear, data.festivalApiData);
        }
    }
}
