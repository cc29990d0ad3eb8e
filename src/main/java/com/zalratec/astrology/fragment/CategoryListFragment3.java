/*
 * Builds a vertical list of four titled sections for the output home screen and turns a tap on any
 * section item into a host-screen switch or a custom ad link. onCreateView reads the app's
 * language code and a stored JSON string of custom ads, calls createData to fill the groups, and
 * hands them to a HomeSectionAdapter on a RecyclerView. The click listener picks an action from
 * the tapped entry's entryId, which matches its group's index, and from its position inside that
 * group. onAttach must run first so the host is cast to ActivityCallback. onCreate reads the two
 * arguments that newInstance stores, so the fragment needs those arguments.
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
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.menu.ColorPaletteF;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * This class is created for the Show the Output Home Categories Items
 *
 */
public final class CategoryListFragment3 extends androidx.fragment.app.Fragment {

    /**
     * Host activity, set in onAttach and set back to null in onDetach.
     */
    Activity activity;
    /**
     * Host cast to ActivityCallback in onAttach; null again after onDetach.
     */
    ActivityCallback callback;
    /**
     * Both this and isAdTitleGiven come from the fragment arguments in onCreate; they are false or
     * 0 if the keys are absent.
     */
    int localAdPosition;
    boolean isAdTitleGiven;
    /**
     * The four groups from createData; the adapter gets this same list.
     */
    private ArrayList<Group> categories;
    /**
     * Six drawable ids, matched by index to the six values in moduleIds.
     */
    public Integer[] moduleIcons = {
            R.drawable.ic_module_dasha, R.drawable.ic_module_prediction
            , R.drawable.ic_module_kp, R.drawable.ic_module_shodashvarga,
            R.drawable.ic_module_lalkitab, R.drawable.ic_module_varshphal};
    public int[] moduleIds = {1, 2, 3, 4, 5, 6};
    /**
     * The Titles.
     */
    private String[] titles = null;
    private ColorPaletteF colorPalette = new ColorPaletteF();
    RecyclerView recyclerView;
    private HomeSectionAdapter adapter;
    /**
     * Ads parsed from the "CUSTOMADDS" preference on each onCreateView; clicks look them up by an
     * id string such as "101".
     */
    ArrayList<AdBanner> customAds;
    /**
     * Static, so every instance shares it; each onCreateView overwrites it with the application's
     * language value, and ad clicks pass it on.
     */
    static int productCode;


    /**
     * Registers for options-menu callbacks; any state beyond this must come through newInstance
     * arguments.
     */
    public CategoryListFragment3() {
        setHasOptionsMenu(true);
    }

    /**
     * Stores both values as arguments under the keys that onCreate(Bundle) reads back.
     */
    public static CategoryListFragment3 newInstance(boolean isAdTitleHaseBeenGivenTOTabs, int localAdvertismentPosition) {

        CategoryListFragment3 fragmentLocalAd = new CategoryListFragment3();
        Bundle args = new Bundle();
        args.putBoolean("isAdTitleHaseBeenGivenTOTabs", isAdTitleHaseBeenGivenTOTabs);
        args.putInt("localAdvertismentPosition", localAdvertismentPosition);
        fragmentLocalAd.setArguments(args);
        return fragmentLocalAd;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs an attached activity whose Application is KundalisoftwareApplication, or the cast
        // throws.
        final KundalisoftwareApplication app = (KundalisoftwareApplication) getActivity().getApplication();
        productCode = app.language;

        // The empty default is what gets parsed when the preference has never been written.
        String adAllTabJsonS = AppUtils.getStringPreference(getActivity(), "CUSTOMADDS", "");
        customAds = AppUtils.parseCustomAds(adAllTabJsonS);

        View view = inflater.inflate(R.layout.lay_category_list_new, container, false);
        recyclerView = view.findViewById(R.id.rvHomeMain);
        // Rebuilt on every view creation, so resource strings follow the current configuration.
        categories = createData();
        adapter = new HomeSectionAdapter(categories, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Every branch casts getActivity() to OutputMasterActivity, so a click throws
        // ClassCastException if that object is anything else.
        adapter.listener = new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Entry item, int pos) {
                // A null item is ignored, so the tap does nothing.
                if(item != null) {
                    // entryId is the group index that createData gives each entry: 0 for report
                    // calculations, 1 for lal kitab items, 2 for the single service entry, 3 for
                    // premium reports.
                    switch (item.entryId) {
                        case 0:
                            // Positions 0 to 5 map to screens 6 to 11, so the third item (pos 2)
                            // opens screen 8; any other position calls selectScreen(-1).
                            switch (pos) {
                                case 0:
                                    ((OutputMasterActivity) getActivity()).selectScreen(6);
                                    break;
                                case 1:
                                    ((OutputMasterActivity) getActivity()).selectScreen(7);
                                    break;
                                case 2:
                                    ((OutputMasterActivity) getActivity()).selectScreen(8);
                                    break;
                                case 3:
                                    ((OutputMasterActivity) getActivity()).selectScreen(9);
                                    break;
                                case 4:
                                    ((OutputMasterActivity) getActivity()).selectScreen(10);
                                    break;
                                case 5:
                                    ((OutputMasterActivity) getActivity()).selectScreen(11);
                                    break;
                                default:
                                    ((OutputMasterActivity) getActivity()).selectScreen(-1);
                                    break;
                            }
                            break;
                        case 1:
                            // Not a straight offset: pos 0 and 1 go to screens 0 and 1, then pos 2
                            // to 4 go to screens 3 to 5, skipping 2; other positions call
                            // selectScreen(-1).
                            switch (pos) {
                                case 0:
                                    ((OutputMasterActivity) getActivity()).selectScreen(0);
                                    break;
                                case 1:
                                    ((OutputMasterActivity) getActivity()).selectScreen(1);
                                    break;
                                case 2:
                                    ((OutputMasterActivity) getActivity()).selectScreen(3);
                                    break;
                                case 3:
                                    ((OutputMasterActivity) getActivity()).selectScreen(4);
                                    break;
                                case 4:
                                    ((OutputMasterActivity) getActivity()).selectScreen(5);
                                    break;
                                default:
                                    ((OutputMasterActivity) getActivity()).selectScreen(-1);
                                    break;
                            }
                            break;
                        case 2:
                            // Group 2 holds one entry, so only pos 0 acts; if no ad has id "105",
                            // the inner break leaves the switch and nothing opens.
                            if (pos == 0) {
                                BannerItem cleverTap = AppUtils.firstBannerItem(customAds, "105");
                                if (cleverTap == null) break;
                                AppUtils.handleCustomAdClick(getActivity(), cleverTap.deepLinkUrl, productCode);
                            }
                            break;
                        case 3:
                            // Positions 0 to 3 map to ad ids "101" to "104"; a missing ad or a
                            // position of 4 or more ends the tap with no action.
                            switch (pos) {
                                case 0:
                                    BannerItem cleverTap = AppUtils.firstBannerItem(customAds, "101");
                                    if (cleverTap == null) break;
                                    AppUtils.handleCustomAdClick(getActivity(), cleverTap.deepLinkUrl, productCode);
                                    break;
                                case 1:
                                    BannerItem cleverTap2 = AppUtils.firstBannerItem(customAds, "102");
                                    if (cleverTap2 == null) break;
                                    AppUtils.handleCustomAdClick(getActivity(), cleverTap2.deepLinkUrl, productCode);
                                    break;
                                case 2:
                                    BannerItem cleverTap3 = AppUtils.firstBannerItem(customAds, "103");
                                    if (cleverTap3 == null) break;
                                    AppUtils.handleCustomAdClick(getActivity(), cleverTap3.deepLinkUrl, productCode);
                                    break;
                                case 3:
                                    BannerItem cleverTap4 = AppUtils.firstBannerItem(customAds, "104");
                                    if (cleverTap4 == null) break;
                                    AppUtils.handleCustomAdClick(getActivity(), cleverTap4.deepLinkUrl, productCode);
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        return view;
    }

    /**
     * Needs an attached activity. Entry fields are reused as carriers: width holds the icon
     * resource id, height the icon background color and depth the solid accent color. The headers
     * array must have at least four titles.
     */
    ArrayList<Group> createData() {
        ArrayList<Group> list=new ArrayList<>();
        TypedArray icons;
        Context context = getActivity();
        String[] headers = context.getResources().getStringArray(R.array.kundli_basic_titles_list);
        Group s1=new Group();
        s1.groupId = 0;
        s1.groupName=headers[0];
        s1.entries = new ArrayList<>();
        // Seven colors cycling sky blue, purple, orange; item i takes color i, so group 0 can hold
        // at most seven items.
        int[] darkSolidColors = new int[]{
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),

                //add more color here
        };
        int[] iconBgColors = new int[]{
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),

                //add more color here
        };
        String[] categories_forlang = context.getResources().getStringArray(R.array.reports_calculation_items);

        icons = context.getResources()
                .obtainTypedArray(R.array.reports_calculation_items_icon);
        // Sized from the icon array, but the loop below counts string items, so the icon array
        // must be at least as long as the strings.
        int[] categories_icons = new int[icons.length()];

        for (int i = 0; i < categories_forlang.length; i++) {
            // getResourceId returns 0 when the slot holds no resource reference.
            categories_icons[i] = icons.getResourceId(i, 0);
            Entry s = new Entry();
            s.entryId = 0;
            s.order=i;
            s.title =  categories_forlang[i];
            s.width = categories_icons[i];
            s.height = iconBgColors[i];
            s.depth = darkSolidColors[i];
            s1.entries.add(s);

        }
        // Recycled before icons is reassigned to the next TypedArray; no reads of the old one
        // follow.
        icons.recycle();
/////////////////////////////2nd category integration
        Group s2=new Group();
        s2.groupId = 1;
        s2.groupName=headers[1];
        s2.entries = new ArrayList<>();
        // Only five entries in this and SolidColors, so the lal kitab string array may list at
        // most five items before indexing overflows.
        int[] lightBgColors = new int[]{
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.LIGHT_PURPLE),

                //add more color here
        };
        int[] SolidColors = new int[]{
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_PURPLE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_ORANGE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_SKY_BLUE),
                ColorPaletteF.ThemeColor.getColorValue(ColorPaletteF.ThemeColor.DARK_PURPLE),

                //add more color here
        };

        // The same local variables are reused for the second group, with entryId 1.
        categories_forlang = context.getResources().getStringArray(R.array.lal_kitab_prediction_items);
        icons = context.getResources()
                .obtainTypedArray(R.array.lal_kitab_prediction_items_icon);
        categories_icons = new int[icons.length()];
        for (int i = 0; i < categories_forlang.length; i++) {
            categories_icons[i] = icons.getResourceId(i, 0);
            Entry s = new Entry();
            s.entryId = 1;
            s.order=i;
            s.title =  categories_forlang[i];
            s.width = categories_icons[i];
            s.height = lightBgColors[i];
            s.depth = SolidColors[i];
            s2.entries.add(s);

        }
        icons.recycle();
///////////////////////////////////////////////////////////////////////////////

        Group s3=new Group();
        s3.groupId = 2;
        s3.groupName=headers[2];
        s3.entries = new ArrayList<>();
        // A single entry with an empty title and description and order 1; the listener still
        // treats its tap as position 0.
        Entry serviceItem = new Entry();
        serviceItem.entryId = 2;
        serviceItem.order=1;
        serviceItem.title =  "";
        serviceItem.description= "";

        s3.entries.add(serviceItem);


///////////////////////4th category integration
        Group s4=new Group();
        s4.groupId = 3;
        s4.groupName=headers[3];
        s4.entries = new ArrayList<>();
        // Premium report entries carry only an icon and an empty title; the item count comes from
        // the string array, so the icon array must be no shorter.
        String[] reports = context.getResources().getStringArray(R.array.premium_report_list);
        TypedArray reportTypedArray = context.getResources()
                .obtainTypedArray(R.array.premium_report_icon_list);
        int[] reportIcon = new int[reportTypedArray.length()];
        for (int i = 0; i < reports.length; i++) {
            reportIcon[i] = reportTypedArray.getResourceId(i, 0);
            Entry reportItem = new Entry();
            reportItem.entryId = 3;
            reportItem.order=i;
            reportItem.title =  "";
            reportItem.width = reportIcon[i];
            s4.entries.add(reportItem);
        }
        reportTypedArray.recycle();
        //////////////// end 4th category


        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);
        return list;
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host does not implement ActivityCallback.
        callback = (ActivityCallback) activity;
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without newInstance, so this line
        // throws in that case.
        isAdTitleGiven = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
        localAdPosition = getArguments().getInt("localAdvertismentPosition");
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing extra is saved; the two values live in the arguments, which the framework keeps
        // with the fragment when it is recreated.
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing both references stops the fragment from holding a detached activity.
        callback = null;
        activity = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }



}
