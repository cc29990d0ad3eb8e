/*
 * Shows the Purnima dates of one year for one place as a tab inside InputPanchangActivity; every
 * host call casts the attached activity to that class, so no other host works. The year lives in
 * the static InputPanchangActivity.panchangYear, and the place and cityId live on the host, so
 * this fragment and the host read and write the same state. The next and previous buttons, setYear
 * and a place picked in the search screen follow one order: update the year or place, copy the
 * year into AppUtils' selected year, fix the place's time zone through refreshPlaceInfo, then ask
 * the host to load data. The host sends the loaded dates back through showResponse, which builds
 * the list adapter.
 */
package com.zalratec.astrology.fragment.ekadashi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class PurnimaFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the last loaded result; onCreateView draws it if it came before the view existed, and
     * shareContent shares it.
     */
    public
    FestivalResponse2 response;
    RecyclerView pdfRecycler;
    PremiumReportAdapter pdfAdapter;
    private RecyclerView purnimaRecycler;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter purnimaAdapter;
    TextView datePicker;
    Activity activity;
    Typeface typeface;
    /**
     * Read from the application object in onCreate; passed to the premium adapter, the dates
     * adapter, the language code of each request and banner links.
     */
    private int language = 0;
    TextView placeNameText;
    TextView placeDetails;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Starts as the saved place, or the default one if none is saved; it is the starting place
     * handed to the place search screen.
     */
    Place place;
    private TextView placeNameView;
    NetworkImageView topAdImage;
    TextView premiumTitle;
    LinearLayout cellColorLayout;

    /**
     * The text is stored under the key "msg", but nothing in this class reads it back.
     */
    public static androidx.fragment.app.Fragment newInstance(String str) {
        PurnimaFragment purnimaFragment = new PurnimaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", str);
        purnimaFragment.setArguments(bundle);
        return purnimaFragment;
    }

    /**
     * Changes the host's place in place, not a copy, so the new offset also reaches the host's
     * later loads. It must run after AppUtils.setSelectedYear, because the offset it picks depends
     * on that year.
     */
    private void refreshPlaceInfo() {
        // The time zone offset of these countries depends on the selected year
        if (((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.country != null && ((InputPanchangActivity) activity).place.country.trim().equalsIgnoreCase("Nepal")) {
            // For Nepal, 1985 or earlier gives "GMT+5.5" and 1986 on gives "GMT+5.75". The same
            // offset is written three times: as a label in postalCode, as text in province and as
            // a float in timeZone.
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
            // Together the two tests mean the year is before 1984: 1983 gets -3.5, while 1984 and
            // later get -3.0.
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
        // The name and details shown always come from the host's place, not from this fragment's
        // place field.
        if (placeNameText != null && ((InputPanchangActivity) activity).place != null && ((InputPanchangActivity) activity).place.region != null) {
            placeNameText.setText(((InputPanchangActivity) activity).place.region);
        }
        if (placeDetails != null && ((InputPanchangActivity) activity).place != null) {
            placeDetails.setText(AppUtils.getPlaceDetails(((InputPanchangActivity) activity).place));
        }
    }

    @Override
    public final void onRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        ((InputPanchangActivity) activity).loadWithDelay(AppConstants.PURNIMA_REQUEST_TYPE, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.purnima_fast_fragment, viewGroup, false);
        purnimaRecycler = (RecyclerView) inflate.findViewById(R.id.my_purnima_recycler_view);
        placeNameView = (TextView) inflate.findViewById(R.id.textViewPlaceName);
        datePicker = (TextView) inflate.findViewById(R.id.tvDatePicker);
        // The label shows the shared year, and its text is then parsed into AppUtils' selected
        // year, which refreshPlaceInfo reads.
        datePicker.setText(String.valueOf(InputPanchangActivity.panchangYear));
        if (datePicker.toString().length() > 0) {
            AppUtils.setSelectedYear(Integer.parseInt(datePicker.getText().toString()));
        }
        TypefaceUtils.applyTextViewTypeface(getActivity(), datePicker, "fonts/Raleway-SemiBold.ttf");
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputPanchangActivity) activity).showYearPicker(InputPanchangActivity.panchangYear, datePicker, "Purnima");
            }
        });
        this.purnimaRecycler.setVisibility(View.VISIBLE);
        this.purnimaRecycler.setHasFixedSize(true);
        this.purnimaRecycler.setFocusable(false);
        this.purnimaRecycler.setNestedScrollingEnabled(false);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.purnimaRecycler.setLayoutManager(this.layoutManager);
        // Uses this.activity, so onAttach must already have run.
        this.place = AppUtils.getSavedPlace(this.activity);
        if (this.place == null) {
            this.place = AppUtils.getDefaultPlace();
        }
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipe_view);
        this.swipeRefresh.setOnRefreshListener(this);
        this.swipeRefresh.setColorSchemeColors(-7829368, -16711936, -16776961, -65536, -16711681);
        this.swipeRefresh.setDistanceToTriggerSync(20);
        this.swipeRefresh.setSize(1);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layPlaceHolder);
        this.placeNameText = (TextView) inflate.findViewById(R.id.textViewPlaceName);
        this.placeDetails = (TextView) inflate.findViewById(R.id.textViewPlaceDetails);
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.placeNameText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.placeDetails, "fonts/Raleway-Regular.ttf");
        Button button = (Button) inflate.findViewById(R.id.btnNextDate);
        Button button2 = (Button) inflate.findViewById(R.id.btnPreviousDate);
        // Shows the host's place and, for the countries handled there, fixes its offset before any
        // data arrives.
        if (((InputPanchangActivity) this.activity).place != null) {
            refreshPlaceInfo();
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1001 is matched in onActivityResult. Because the fragment's own
                // startActivityForResult is used, the result comes back to this fragment.
                Intent intent = new Intent(activity, ActPlaceSearch.class);
                intent.putExtra("ModuleType", ((InputPanchangActivity) activity).moduleLimit);
                intent.putExtra("Place_ben_key", place);
                startActivityForResult(intent, 1001);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes the year shared with the host and its other tabs. The label from
                // formatDayLabel is then parsed with Integer.parseInt, so it must be a plain
                // number or a NumberFormatException is thrown.
                InputPanchangActivity.panchangYear++;
                datePicker.setText(((InputPanchangActivity) activity).formatDayLabel(InputPanchangActivity.panchangYear));
                if (datePicker.toString().length() > 0) {
                    AppUtils.setSelectedYear(Integer.parseInt(datePicker.getText().toString()));
                }
                // Runs after the year is stored, so a year that crosses a limit (1985 to 1986 for
                // Nepal) gets the new offset before the load.
                refreshPlaceInfo();
                ((InputPanchangActivity) activity).loadFestivalData(AppConstants.PURNIMA_REQUEST_TYPE, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the next button, one year back, so 1986 going back to 1985 brings
                // Nepal back to +5.5.
                InputPanchangActivity.panchangYear--;
                datePicker.setText(((InputPanchangActivity) activity).formatDayLabel(InputPanchangActivity.panchangYear));
                if (datePicker.toString().length() > 0) {
                    AppUtils.setSelectedYear(Integer.parseInt(datePicker.getText().toString()));
                }
                refreshPlaceInfo();
                ((InputPanchangActivity) activity).loadFestivalData(AppConstants.PURNIMA_REQUEST_TYPE, InputPanchangActivity.panchangYear, ((InputPanchangActivity) activity).cityId, true);
            }
        });
        // Covers a result the host sent while no view existed; showResponse only cached it then,
        // because purnimaRecycler was null.
        if (this.response != null) {
            showResponse(this.response);
        }
        this.topAdImage = (NetworkImageView) inflate.findViewById(R.id.topAdImage);
        this.cellColorLayout = (LinearLayout) inflate.findViewById(R.id.ll_cell_color);
        this.cellColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first item of banner group "0", and tags the source as "S0"; an empty
                // group opens nothing.
                if (AppUtils.findAdBanner(((InputPanchangActivity) activity).adsList, "0").imageList.isEmpty()) return;
                // Opens only the first image's deep link in group "0", in the fragment's language,
                // after logging the banner event.
                BannerItem bannerItem = AppUtils.findAdBanner(((InputPanchangActivity) activity).adsList, "0").imageList.get(0);
                AppUtils.trackEvent(AppConstants.BANNER_EVENT_CATEGORY, AppConstants.BANNER_EVENT_ACTION);
                AppUtils.setBannerSource(getActivity(), "S0");
                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, PurnimaFragment.this.language);
            }
        });
        this.premiumTitle = (TextView) inflate.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.premiumTitle, "fonts/Raleway-Medium.ttf");
        this.pdfRecycler = (RecyclerView) inflate.findViewById(R.id.recyclerview_pdf);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and false means not reversed, so premium
        // reports scroll sideways.
        this.pdfRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.pdfAdapter = new PremiumReportAdapter(getActivity(), language);
        this.pdfRecycler.setAdapter(this.pdfAdapter);
        return inflate;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // -1 is Activity.RESULT_OK, so a cancelled search leaves the place and the year's data as
        // they are.
        if (i == 1001 && i2 == -1) {
            Place selectedPlace = AppUtils.getPlaceFromBundle(intent.getExtras());
            ((InputPanchangActivity) this.activity).place = selectedPlace;
            refreshPlaceInfo();
            // The host's cityId becomes the text form of the chosen place's minutes field. That
            // same string goes into this load and into later DateRequests built in showResponse.
            String valueOf = String.valueOf(selectedPlace.minutes);
            ((InputPanchangActivity) this.activity).cityId = valueOf;
            this.place = selectedPlace;
            // Saves the place so the next onCreateView reads it back through getSavedPlace, and
            // the session copy lets other screens share it.
            AppUtils.savePlace((Context) this.activity, selectedPlace);
            ((InputPanchangActivity) this.activity).loadFestivalData(AppConstants.PURNIMA_REQUEST_TYPE, InputPanchangActivity.panchangYear, valueOf, true);
            AppSession.getInstance().session.place = this.place;
            ((InputPanchangActivity) this.activity).pagerAdapter.notifyDataSetChanged();
            ((InputPanchangActivity) this.activity).updateTabTitles();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because onCreate, the click handlers and every host call use this field
        // rather than getActivity().
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needs the application object to be a KundalisoftwareApplication; the typeface is built
        // for that same language.
        this.language = ((KundalisoftwareApplication) this.activity.getApplication()).language;
        this.typeface = AppUtils.getTypeface((Context) this.activity, this.language, "Regular");
    }

    /**
     * Called by the host once data is loaded, even before a view exists. It always stops the
     * spinner and caches the result.
     */
    public final void showResponse(final FestivalResponse2 festivalResponse2) {
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(false);
        }
        this.response = festivalResponse2;
        // A null or empty date list keeps the old adapter and its rows, and does not call
        // refreshPlaceInfo.
        if (this.purnimaRecycler != null && festivalResponse2.festivalApiData != null && festivalResponse2.festivalApiData.size() > 0) {
            androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
            // One request of language code, year and cityId, in a one-item list, goes to
            // AmavasyaDatesAdapter along with the fragment manager.
            DateRequest dateRequest = new DateRequest(AppUtils.getLanguageCode(language), String.valueOf(InputPanchangActivity.panchangYear), ((InputPanchangActivity) this.activity).cityId);
            ArrayList<DateRequest> arrayList = new ArrayList<>();
            arrayList.add(dateRequest);
            // Puts the plain year back on the label, replacing any label set by formatDayLabel.
            this.datePicker.setText(String.valueOf(InputPanchangActivity.panchangYear));
            this.purnimaAdapter = new AmavasyaDatesAdapter(activity, fragmentManager, festivalResponse2.festivalApiData, language, arrayList);
            this.purnimaRecycler.setAdapter(this.purnimaAdapter);
            if (((InputPanchangActivity) this.activity).place != null) {
                refreshPlaceInfo();
            }
        }
    }

    /**
     * Dereferences datePicker, so it must only be called once onCreateView has run. It takes the
     * same steps as the year buttons and also redraws the host's pager and tab titles.
     */
    public final void setYear(int i) {
        InputPanchangActivity.panchangYear = i;
        this.datePicker.setText(String.valueOf(i));
        if (this.datePicker.toString().length() > 0) {
            AppUtils.setSelectedYear(Integer.parseInt(this.datePicker.getText().toString()));
        }
        refreshPlaceInfo();
        ((InputPanchangActivity) this.activity).loadFestivalData(AppConstants.PURNIMA_REQUEST_TYPE, InputPanchangActivity.panchangYear, ((InputPanchangActivity) this.activity).cityId, true);
        ((InputPanchangActivity) this.activity).pagerAdapter.notifyDataSetChanged();
        ((InputPanchangActivity) this.activity).updateTabTitles();
    }

    /**
     * Syncs the label with the shared year when this tab is shown, since another tab may have
     * changed it. Before onAttach, activity is null and nothing happens.
     */
    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (this.activity != null) {
            if (this.datePicker != null) {
                this.datePicker.setText(String.valueOf(InputPanchangActivity.panchangYear));
            }
            AppUtils.handleVisibilityChange(this.activity);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Shares the year's dates shown with the app of the package, for the host's share of this
     * page; nothing is shared before they are loaded.
     */
    public void shareContent(String whatsApp) {
        // The text is the third entry of the toolbar title array, then a space and panchangYear,
        // followed by the cached dates.
        if (response != null) {
            AmavasyaDatesAdapter.shareDates(activity, whatsApp, getResources().getStringArray(R.array.panchang_festival_fasts_ToolbarTilte)[2]
                    + " " + InputPanchangActivity.panchangYear, response.festivalApiData);
        }
    }
}
