/*
 * Shows one month page of a panchang calendar, with the page's 0-based month taken from the
 * "position" argument. The host must be an InputPanchangActivity, because the code casts to it
 * throughout. onAttach keeps the host, and onCreate copies its language code, language and
 * selected date. onCreateView fills the day list from the host's calendarData through
 * loadPanchangList, moves the calendar to today when the page shows the current month, and calls
 * updateCalendar to fill the header from a PanchangBuilder result. It then calls setSelectedDate
 * to mark that day in CalendarView. Refresh, place search and date picking are handed back to the
 * host.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.adapter.PanchangListAdapter;
import com.zalratec.astrology.adapter.PremiumReportAdapter;
import com.zalratec.astrology.customviews.basic.CalendarView;
import com.zalratec.astrology.misc.PanchangBuilder;
import com.zalratec.astrology.model.Almanac;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.DateRequest;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public final class MonthViewFragment extends androidx.fragment.app.Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Replaced by updateCalendar with the time of the day it last rendered.
     */
    public Date date = new Date();
    Activity activity;
    CalendarView calendarView;
    PanchangListAdapter panchangListAdapter;
    RecyclerView calendarRecycler, pdfRecycler;
    TextView aamantMonthName, purnimantMonthName, pakshName, tithiName, englishMonthName, yearText
            , placeText, hinduCalendarText, premiumTitle;
    ImageView moonImage;
    LinearLayout topViewContainer, cellColorLayout;
    /**
     * Holds the host's languageCode. The value 1 shows the header day as a bare number; any other
     * value adds an English ordinal suffix.
     */
    int calendarType;
    /**
     * The day shown in the header. It is a clone of the host's selectedDate, so moving it here
     * leaves the host's copy as it was. The click handler in updateCalendar also changes it in
     * place.
     */
    Calendar calendar;
    /**
     * The 0-based page month from the "position" argument, in the same range as Calendar.MONTH.
     */
    int month;
    private SwipeRefreshLayout swipeRefresh;
    private String language = null;
    PremiumReportAdapter pdfAdapter;
    NetworkImageView topAdImage;

    /**
     * Thirty drawables, indexed by the first tithiTimes value minus one. A value of 1 picks
     * moon_light_1, 15 picks ic_moon_light, 16 picks moon_light_dark_1 and 30 picks ic_moon_dark.
     */
    int[] moonImageIds = {R.drawable.moon_light_1, R.drawable.moon_light_2,
            R.drawable.moon_light_3, R.drawable.moon_light_4,
            R.drawable.moon_light_5, R.drawable.moon_light_6,
            R.drawable.moon_light_7, R.drawable.moon_light_8,
            R.drawable.moon_light_9, R.drawable.moon_light_10,
            R.drawable.moon_light_11, R.drawable.moon_light_12,
            R.drawable.moon_light_13, R.drawable.moon_light_14,
            R.drawable.ic_moon_light, R.drawable.moon_light_dark_1,
            R.drawable.moon_light_dark_2, R.drawable.moon_light_dark_3,
            R.drawable.moon_light_dark_4, R.drawable.moon_light_dark_5,
            R.drawable.moon_light_dark_6, R.drawable.moon_light_dark_7,
            R.drawable.moon_light_dark_8, R.drawable.moon_light_dark_9,
            R.drawable.moon_light_dark_10, R.drawable.moon_light_dark_11,
            R.drawable.moon_light_dark_12, R.drawable.moon_light_dark_13,
            R.drawable.moon_light_dark_14, R.drawable.ic_moon_dark};



    /**
     * The position is kept in the arguments Bundle, so it survives when the system recreates the
     * fragment; onCreateView reads it back into month.
     */
    public static MonthViewFragment newInstance(int position) {
        MonthViewFragment monthViewFragment = new MonthViewFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        monthViewFragment.setArguments(args);
        return monthViewFragment;
    }

    /**
     * The 11–13 check comes first, because last digits 1–3 would otherwise give "11st", "12nd" and
     * "13rd". Otherwise the last digit picks the suffix, so 21 gives "21st", 22 gives "22nd" and
     * 24 gives "24th", while calendarType 1 gives the bare number.
     */
    private String ordinalSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return day + "th";
        }
        switch (day % 10) {
            case 1:
                if (calendarType == 1) {
                    return String.valueOf(day);
                } else {
                    return day + "st";
                }
            case 2:
                if (calendarType == 1) {
                    return String.valueOf(day);
                } else {
                    return day + "nd";
                }
            case 3:
                if (calendarType == 1) {
                    return String.valueOf(day);
                } else {
                    return day + "rd";
                }
            default:
                if (calendarType == 1) {
                    return String.valueOf(day);
                } else {
                    return day + "th";
                }
        }
    }

    /**
     * Shows the spinner and asks the host to fetch data again. The year comes from the host's
     * pickedYear and the month from this page's calendar. The spinner is turned off in
     * loadPanchangList.
     */
    @Override
    public final void onRefresh() {
        if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
        int selectedYear = ((InputPanchangActivity)activity).pickedYear;
        int selectdMonth = calendar.get(Calendar.MONTH);
        ((InputPanchangActivity)activity).fetchFromServer(selectedYear, selectdMonth, false, "");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.act_monthview_layout, container, false);
        Bundle bundle = getArguments();
        month = bundle.getInt("position", 0);
        if (calendar == null) calendar = Calendar.getInstance();
        // Day 1 keeps the month change from rolling over. A calendar on the 31st moved to a 30-day
        // month with its day kept would land in the following month.
        calendar.set(calendar.get(Calendar.YEAR), month, 1);
        calendarView = (CalendarView) view.findViewById(R.id.calendar_view);
        calendarRecycler = (RecyclerView) view.findViewById(R.id.hindu_calender_recyclerview);
        aamantMonthName = (TextView) view.findViewById(R.id.hindu_month_name_aamant);
        purnimantMonthName = (TextView) view.findViewById(R.id.hindu_month_name_purnimant);
        pakshName = (TextView) view.findViewById(R.id.paksh_name);
        tithiName = (TextView) view.findViewById(R.id.tithi_name);
        englishMonthName = (TextView) view.findViewById(R.id.english_month_name);
        yearText = (TextView) view.findViewById(R.id.year_text);
        placeText = (TextView) view.findViewById(R.id.place_text);
        hinduCalendarText = (TextView) view.findViewById(R.id.hindu_calendar);
        moonImage = (ImageView) view.findViewById(R.id.moon);
        topViewContainer = view.findViewById(R.id.toppview_container);
        swipeRefresh = view.findViewById(R.id.swipe_view);
        // Registering this fragment is what routes a pull-down gesture to onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setNestedScrollingEnabled(true);
        swipeRefresh.setColorSchemeColors(
                Color.GRAY, Color.GREEN, Color.BLUE, Color.RED, Color.CYAN);
        swipeRefresh.setDistanceToTriggerSync(20);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        // This page's month is the section index.
        loadPanchangList(month);

        //select current date
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int selectdCurrentMonth = calendar.get(Calendar.MONTH);
        // Only the month numbers are compared. If today is the 14th and this page shows today's
        // month, the header moves to day 14; every other page stays on day 1.
        if (currentMonth == selectdCurrentMonth) {
            calendar.set(calendar.get(Calendar.YEAR), currentMonth, Calendar.getInstance().get(Calendar.DATE));
        }
        // Builds the header from the host's current place; a null place falls back to the defaults
        // inside updateCalendar.
        updateCalendar(calendar, ((InputPanchangActivity)activity).place);

        // Marks the same day in the grid that the header now shows.
        setSelectedDate(calendar.getTime());

        calendarView.setEventHandler(new CalendarView.DateEventListener() {
            @Override
            public void onDateEvent() {
                SimpleDateFormat.getDateInstance();
            }
        });
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), aamantMonthName, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), purnimantMonthName, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), pakshName, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), tithiName, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), englishMonthName, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), yearText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), placeText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), hinduCalendarText, "fonts/Raleway-Bold.ttf");
        topAdImage = (NetworkImageView) view.findViewById(R.id.topAdImage);

        cellColorLayout = (LinearLayout) view.findViewById(R.id.ll_cell_color);
        cellColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This opens the first banner of group "0"; a group with no banner items opens nothing.
                if (AppUtils.getBannerAds(((InputPanchangActivity)activity).adsList, "0").imageList.isEmpty()) return;
                BannerItem bannerItem = AppUtils.getBannerAds(((InputPanchangActivity)activity).adsList, "0").imageList.get(0);
                AppUtils.logEvent(AppConstants.AD_CLICK_CATEGORY, AppConstants.AD_CLICK_ACTION);
                // The click source "S0" is saved before the link opens, and the link is opened
                // with calendarType.
                AppUtils.saveClickSource(getActivity(),  "S0");
                AppUtils.openAdLink(getActivity(), bannerItem.deepLinkUrl, calendarType);
            }
        });

        premiumTitle = (TextView)view.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), premiumTitle, "fonts/Raleway-Medium.ttf");
        pdfRecycler = (RecyclerView) view.findViewById(R.id.recyclerview_pdf);
        // The premium reports scroll sideways, and the adapter gets the same language code as the
        // header.
        pdfRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        pdfAdapter = new PremiumReportAdapter(getActivity(), calendarType);
        pdfRecycler.setAdapter(pdfAdapter);
        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These values are read once, so a later change on the host shows only in a newly created
        // fragment.
        calendarType = ((InputPanchangActivity)activity).languageCode;
        language = ((InputPanchangActivity)activity).language;
        // calendar starts as a copy of the activity's selectedDate. The view-creation step replaces
        // it only when it is null.
        calendar = ((InputPanchangActivity)activity).selectedDate == null ? null
                : (Calendar) ((InputPanchangActivity)activity).selectedDate.clone();
    }

    /**
     * Stores the place on the host, then relabels the place text from the host's copy. With a null
     * place the label falls back to "New Delhi, India".
     */
    public final void updatePlace(Place place) {
        if (activity instanceof InputPanchangActivity) {
            ((InputPanchangActivity)activity).place = place;
        }

        if (place != null) {
            placeText.setText(((InputPanchangActivity)activity).place.region +
                    ", " + ((InputPanchangActivity)activity).place.country);
        } else {
            placeText.setText("New Delhi, India");
        }
    }

    public final void updateCalendar(final Calendar cal, final Place place) {

        // The date is recorded before the panchang is built, so it reflects the requested day even
        // if building fails.
        date = cal.getTime();
        String timeZone = "";
        // Without a place the time zone stays empty; otherwise it is place.minutes as text.
        if(place != null)
            timeZone = "" + place.minutes;
        timeZone = timeZone == null ? "" : timeZone;

        if(TextUtils.isEmpty(language))
            language = "en";

        // The literal "-1" is replaced by a fixed value before the builder sees it.
        if(timeZone.equals("-1"))
            timeZone = "1261481";
        String dateTime = "0";
        String timeZoneId = "0";
        String adinaId = "0";
        String region = "";
        // Without a place the builder gets "0", "0", "0" and "" for these four values.
        if(place != null) {
            dateTime = place.city;
            timeZoneId = place.state;
            adinaId = place.province;
            region = place.zone;
        }
        // Month short names are indexed by Calendar.MONTH (0–11). Weekday names are indexed by
        // DAY_OF_WEEK minus one, so Sunday (1) maps to index 0 of the Sunday-to-Saturday list.
        String[] monthShortNames = requireContext().getResources().getStringArray(
                R.array.month_short_name_list);
        String[] weekDayNames = requireContext().getResources().getStringArray(
                R.array.week_day_sunday_to_saturday_list);

        // One PanchangBuilder call supplies every lunar field in the header and the moon image
        // index.
        PanchangData amanPanchang = new PanchangBuilder(cal.getTime(), timeZone, language, dateTime, timeZoneId, adinaId, region).buildPanchang();

        aamantMonthName.setText(amanPanchang.amantMonth +
                " (" + requireContext().getResources().getString(R.string.amanta) + ")");
        purnimantMonthName.setText(amanPanchang.purnimantMonth +
                " (" + requireContext().getResources().getString(R.string.purnimant) + ")");
        pakshName.setText(amanPanchang.paksha);
        tithiName.setText(amanPanchang.tithi);

        // For day 5 of month index 2, type 1 gives "5 " plus the third short name; other types
        // give "5th " plus the same name.
        if (calendarType == 1) {
            englishMonthName.setText(cal.get(Calendar.DATE) + " " + monthShortNames[cal.get(Calendar.MONTH)]
                    + ", " + cal.get(Calendar.YEAR));

            yearText.setText("(" + weekDayNames[cal.get(Calendar.DAY_OF_WEEK) - 1] + ")");
        } else {
            englishMonthName.setText(ordinalSuffix(cal.get(Calendar.DATE)) + " " + monthShortNames[cal.get(Calendar.MONTH)]
                    + ", " + cal.get(Calendar.YEAR));

            yearText.setText("(" + weekDayNames[cal.get(Calendar.DAY_OF_WEEK) - 1] + ")");
        }

        if (place != null) {
            placeText.setText(((InputPanchangActivity)activity).place.region +
                    ", " + ((InputPanchangActivity)activity).place.country);
        } else {
            placeText.setText("New Delhi, India");
        }

        //getting moon phase
        moonImage.setImageDrawable(
                requireContext().getResources().
                        getDrawable(moonImageIds[(int) amanPanchang.tithiTimes[0] - 1]));

        // cal is the object passed in, which is the fragment's calendar when called from
        // onCreateView. Setting its month to this page's month, with its year and day kept,
        // therefore also changes that field before it is sent as "date".
        topViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cal.set(cal.get(Calendar.YEAR),month,cal.get(Calendar.DATE));

                Intent intent =
                        new Intent(activity, InputPanchangActivity.class);
                intent.putExtra("ModuleType", 16);
                intent.putExtra("date", cal);
                // The day opens as it is, not as the date this screen's panchang tab keeps.
                AppUtils.clearSavedDate(activity);
                intent.putExtra("place", place);
                // The screen opens for a result with request code 16, which matches the ModuleType
                // extra.
                activity.startActivityForResult(intent, 16);
            }
        });

        placeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputPanchangActivity)activity).openPlaceSearch(place, 35);
            }
        });

        englishMonthName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputPanchangActivity)activity).openDatePicker();
            }
        });
    }

    /**
     * A null date becomes the current time. The grid gets a one-element set, so exactly one day is
     * marked, along with the host's place.
     */
    public final void setSelectedDate(Date date) {
        if (date == null) {
            date = new Date();
        }
        HashSet<Date> selectedDates = new HashSet<>();
        selectedDates.add(date);
        calendarView.updateCalendar(this, selectedDates, ((InputPanchangActivity)activity).place, date);
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // activity is null before onAttach and after onDetach, and this hint can arrive in either
        // state.
        if (activity != null) {
            AppUtils.handleVisibilityChange(activity);
        }
    }

    /**
     * Builds one DateRequest from the language, the host's pickedYear as text and its cityId, and
     * stops the refresh spinner. It shows the month's section only when the host already holds
     * calendarData; otherwise the list keeps its previous adapter.
     */
    public final void loadPanchangList(int index) {
        ArrayList<DateRequest> dateRequests;
        DateRequest dateRequest = new DateRequest(language,
                String.valueOf(
                        ((InputPanchangActivity)activity).pickedYear), ((InputPanchangActivity)activity).cityId);
        dateRequests = new ArrayList<>();
        dateRequests.add(dateRequest);

        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        calendarRecycler.setVisibility(View.VISIBLE);
        calendarRecycler.setHasFixedSize(true);
        calendarRecycler.setFocusable(false);
        calendarRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        calendarRecycler.setLayoutManager(mLayoutManager);
        if(((InputPanchangActivity)activity).calendarData != null) {
            Almanac.Section sections
                    = ((InputPanchangActivity)activity).calendarData.sections.get(index);
            panchangListAdapter = new PanchangListAdapter(activity,
                    sections, dateRequests);
            calendarRecycler.setAdapter(panchangListAdapter);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the host lets setUserVisibleHint tell that the fragment is detached.
        activity=null;
    }
}
