/*
 * Builds a scrolling list of report categories from resource arrays. Taps on its items go either
 * to report screens in the host activity or to custom-ad deep links. The factory stores two values
 * in the arguments, onCreate reads them back, and onAttach keeps the host as a callback.
 * onCreateView builds four Group sections of Entry items, gives them to a HomeSectionAdapter and
 * installs a click listener. That listener switches on each Entry's entryId and the tapped
 * position, using the ad list and static language value that onCreateView loads first.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.adapter.HomeItemAdapter;
import com.zalratec.astrology.adapter.HomeSectionAdapter;
import com.zalratec.astrology.listener.ActivityCallback;
import com.zalratec.astrology.menu.ColorPaletteF;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Fragment showing the report categories as sections in a RecyclerView,
 * using HomeSectionAdapter and HomeItemAdapter.
 */
public final class ReportCategoryFragment extends androidx.fragment.app.Fragment {

    /**
     * Static, so it is shared by every instance of this fragment. Each onCreateView overwrites it
     * with the application's language value, and the click listener passes it on to
     * AppUtils.openLink.
     */
    static int appVariant;
    /**
     * This flag and localAdPosition are both copied from the fragment arguments in
     * onCreate(Bundle).
     */
    boolean adTitleGiven;
    int localAdPosition;
    private ColorPaletteF colorPalette = new ColorPaletteF();
    // RecyclerView
    RecyclerView recyclerView;
    private HomeSectionAdapter adapter;
    /**
     * Sections in display order, rebuilt every time onCreateView runs.
     */
    private ArrayList<Group> categories;
    ActivityCallback callbackListener;
    Activity activity;
    /**
     * Parsed in onCreateView from the stored custom-ad preference. The click listener searches it
     * by ad id, so it is always filled before any tap can arrive.
     */
    ArrayList<AdBanner> customAdList;

    /**
     * The arguments only exist when the fragment is built through this factory. onCreate calls
     * getArguments() without a null check, so a fragment made with the bare constructor fails
     * there.
     */
    public static ReportCategoryFragment newInstance(boolean adTitleGivenFlag, int localAdPosition) {
        Bundle bundle = new Bundle();
        // These key strings are read back unchanged in onCreate(Bundle), so a change must be made
        // in both places.
        bundle.putBoolean("isAdTitleHaseBeenGivenTOTabs", adTitleGivenFlag);
        bundle.putInt("localAdvertismentPosition", localAdPosition);
        ReportCategoryFragment fragment = new ReportCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment. It also registers
     * the fragment for options-menu callbacks.
     */
    public ReportCategoryFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement ActivityCallback, otherwise this cast throws ClassCastException
        // when the fragment is attached.
        callbackListener = (ActivityCallback) activity;
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get data from bundle
        adTitleGiven = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
        localAdPosition = getArguments().getInt("localAdvertismentPosition");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears both references taken in onAttach(Activity), so neither is kept past this call.
        callbackListener = null;
        activity = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reads the language field by casting the application to KundalisoftwareApplication, then
        // stores it in the static field.
        appVariant = ((KundalisoftwareApplication) getActivity().getApplication()).language;

        // The stored custom-ad text is parsed once per view creation. A later change to the
        // preference reaches the listener only after the view is created again.
        customAdList = AppUtils.parseAdBanners(AppUtils.getStringPreference(getActivity(), "CUSTOMADDS", ""));
        View view = inflater.inflate(R.layout.lay_category_list_new, container, false);

        recyclerView = view.findViewById(R.id.rvHomeMain);
        final Context context = getActivity();

        // Each section takes its name as titles[groupId], so this array needs at least four
        // entries for ids 0 to 3.
        final String[] titles = context.getResources().getStringArray(R.array.kundli_basic_titles_list);

        // creating calculation data
        //group 1st - for calculations reports
        final String[] calculationItemsList = context.getResources().getStringArray(R.array.reports_calculation_items);
        // Icons are paired with calculation items by index. getResourceId(i, 0) gives 0 for a slot
        // that holds no resource.
        TypedArray calcIcon = context.getResources().obtainTypedArray(R.array.reports_calculation_items_icon);
        int calculationIcons[] = new int[calcIcon.length()];
        // The dark and light colours repeat sky blue, purple, orange by index. Calculation item 3
        // therefore gets sky blue again and item 4 gets purple.
        int[] dark = {
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE)
        };

        int[] light = {
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE)
        };

        Group section1 = new Group();
        section1.groupId = 0;
        section1.groupName = titles[0];
        section1.entries = new ArrayList<>();

        // Entry's fields carry display data here: width holds the icon resource id, height the
        // light colour and depth the dark colour. entryId 0 tells the listener the tap came from
        // the calculation section.
        for (int i = 0; i < calculationItemsList.length; i++) {
            calculationIcons[i] = calcIcon.getResourceId(i, 0);

            Entry entry = new Entry();
            entry.entryId = 0;
            entry.order = i;
            entry.title = calculationItemsList[i];
            entry.width = calculationIcons[i];
            entry.height = light[i];
            entry.depth = dark[i];
            section1.entries.add(entry);
        }
        // Releases the TypedArray, so it must come after the last getResourceId call on it.
        calcIcon.recycle();

        //group 2nd - for premium reports
        Group section2 = new Group();
        // groupId 3 selects titles[3]. This section is built second but is added to the list last.
        section2.groupId = 3;
        section2.groupName = titles[3];
        section2.entries = new ArrayList<>();
        final String[] premiumReportItemsList = context.getResources().getStringArray(R.array.premium_report_list);
        TypedArray premiumIcon = context.getResources().obtainTypedArray(R.array.premium_report_icon_list);
        int premiumIcons[] = new int[premiumIcon.length()];
        // Premium entries carry only an icon and an empty title. height and depth are never set,
        // so they keep the values Entry starts with.
        for (int i = 0; i < premiumReportItemsList.length; i++) {
            premiumIcons[i] = premiumIcon.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 3;
            entry.order = i;
            entry.title = "";
            entry.width = premiumIcons[i];
            section2.entries.add(entry);
        }
        premiumIcon.recycle();

        //group 3rd - for prediction (reports)
        Group section3 = new Group();
        // groupId and entryId 1 make taps in this section select screens 1 to 5.
        section3.groupId = 1;
        section3.groupName = titles[1];
        section3.entries = new ArrayList<>();
        final String[] predictionItemsList = context.getResources().getStringArray(R.array.myreport_prediction_items);
        TypedArray icon = context.getResources().obtainTypedArray(R.array.myreport_prediction_items_icon);
        int predictionReportList[] = new int[icon.length()];
        // The same colour cycle cut to five values, one for each prediction item in order.
        int[] dark1 = {
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_PURPLE)
        };

        int[] light1 = {
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_PURPLE)
        };

        for (int i = 0; i < predictionItemsList.length; i++) {
            predictionReportList[i] = icon.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 1;
            entry.order = i;
            entry.title = predictionItemsList[i];
            entry.width = predictionReportList[i];
            entry.height = light1[i];
            entry.depth = dark1[i];
            section3.entries.add(entry);
        }
        icon.recycle();

        //group 4th - a single entry that opens custom ad "105"
        Group section4 = new Group();
        // entryId 2 is what the listener's case 2 matches.
        section4.groupId = 2;
        section4.groupName = titles[2];
        section4.entries = new ArrayList<>();
        Entry entry2 = new Entry();
        // The handler below reacts to this section only at position 0, whatever this order
        // holds.
        entry2.entryId = 2;
        entry2.order = 1;
        entry2.title = "";
        entry2.description = "";
        section4.entries.add(entry2);

        // The list order is calculation (id 0), prediction (id 1), ad entry (id 2), premium (id
        // 3). This follows the ids and title indexes, not the order in which the sections were
        // built.
        ArrayList<Group> allSampleData = new ArrayList<>();

        allSampleData.add(section1);
        allSampleData.add(section3);
        allSampleData.add(section4);
        allSampleData.add(section2);
        categories = allSampleData;

        adapter = new HomeSectionAdapter(categories, getActivity());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Assigned straight into the adapter's field after it is attached to the RecyclerView. A
        // null entry is ignored.
        adapter.listener = new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Entry entry, int position) {
                if (entry != null) {
                    BannerItem bannerItem;
                    int screen = -1;
                    // screen starts at -1. In cases 0 and 1, a position with no mapping leaves it
                    // at -1, and selectScreen is still called with -1.
                    switch (entry.entryId) {
                        // In the calculation section the screen is position plus 6. For example,
                        // position 2 gives screen 8 and position 5 gives screen 11.
                        case 0: {
                            switch (position) {
                                case 0:
                                    screen = 6;
                                    break;
                                case 1:
                                    screen = 7;
                                    break;
                                case 2:
                                    screen = 8;
                                    break;
                                case 3:
                                    screen = 9;
                                    break;
                                case 4:
                                    screen = 10;
                                    break;
                                case 5:
                                    screen = 11;
                                    break;
                            }
                            ((OutputMasterActivity) getActivity()).selectScreen(screen);
                            break;
                        }
                        // In the prediction section the screen is position plus 1. For example,
                        // position 0 gives screen 1 and position 4 gives screen 5.
                        case 1: {
                            switch (position) {
                                case 0:
                                    screen = 1;
                                    break;
                                case 1:
                                    screen = 2;
                                    break;
                                case 2:
                                    screen = 3;
                                    break;
                                case 3:
                                    screen = 4;
                                    break;
                                case 4:
                                    screen = 5;
                                    break;
                            }
                            ((OutputMasterActivity) getActivity()).selectScreen(screen);
                        }
                        // This break ends case 1. It sits outside the braces but still belongs to
                        // that case, so control does not fall into case 2.
                        break;
                        case 2: {
                            switch (position) {
                                case 0:
                                    // A break after a null lookup leaves only the inner switch, so
                                    // a missing ad id simply opens nothing.
                                    bannerItem = AppUtils.firstBannerItem(customAdList, "105");
                                    if (bannerItem == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem.deepLinkUrl, appVariant);
                                    break;
                            }
                            break;
                        }
                        // In the premium section, positions 0 to 3 look up ad ids "101" to "104"
                        // in order, so position 2 looks up "103". Any other position does nothing.
                        case 3:
                            switch (position) {
                                case 0:
                                    bannerItem = AppUtils.firstBannerItem(customAdList, "101");
                                    if (bannerItem == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem.deepLinkUrl, appVariant);
                                    break;
                                case 1:
                                    bannerItem = AppUtils.firstBannerItem(customAdList, "102");
                                    if (bannerItem == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem.deepLinkUrl, appVariant);
                                    break;
                                case 2:
                                    bannerItem = AppUtils.firstBannerItem(customAdList, "103");
                                    if (bannerItem == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem.deepLinkUrl, appVariant);
                                    break;
                                case 3:
                                    bannerItem = AppUtils.firstBannerItem(customAdList, "104");
                                    if (bannerItem == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem.deepLinkUrl, appVariant);
                                    break;
                            }
                            break;
                    }
                }
            }
        };

        activity.getApplication();

        return view;
    }

}
