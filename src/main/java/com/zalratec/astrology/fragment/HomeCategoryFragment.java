/*
 * Builds a home screen of four sections from string arrays, icon arrays and theme colours, and
 * shows them in a RecyclerView through HomeSectionAdapter. Clicks on an item go one of two ways.
 * Items in the first two sections call OutputMasterActivity.selectScreen with a screen number.
 * Items in the last two open the deep link of a custom ad, chosen by an id string, from ads parsed
 * from the "CUSTOMADDS" preference. newInstance stores the arguments that onCreate reads back, and
 * onAttach/onDetach set and clear the host activity references.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import com.zalratec.astrology.menu.ColorPaletteF.ThemeColor;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

public final class HomeCategoryFragment extends androidx.fragment.app.Fragment {
    /**
     * Rebuilt from the preference on every onCreateView, and searched by id string in the click
     * handler.
     */
    ArrayList<AdBanner> customAds;
    RecyclerView recyclerView;
    ActivityCallback activityCallback;
    Activity activity;
    /**
     * Both are set in onCreate from the arguments, and fall back to 0 and false when a key is
     * absent.
     */
    int localAdPosition;
    boolean adTitleGiven;
    /**
     * Static, so every instance shares one value. Each onCreateView overwrites it with the
     * application's language, and it is passed to each AppUtils.openLink call.
     */
    static int appFlag;
    private String[] titles = null;
    private HomeSectionAdapter adapter;
    private ArrayList<Group> categories;
    private ColorPaletteF colorPalette = new ColorPaletteF();

    public HomeCategoryFragment() {
        // Marks this fragment as taking part in the host's options menu.
        setHasOptionsMenu(true);
    }

    /**
     * The arguments stored here are read back in onCreate(Bundle) under the same keys.
     */
    public static HomeCategoryFragment newInstance(boolean isAdTitleHaseBeenGivenTOTabs, int localAdvertismentPosition) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdTitleHaseBeenGivenTOTabs", isAdTitleHaseBeenGivenTOTabs);
        bundle.putInt("localAdvertismentPosition", localAdvertismentPosition);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // Builds the four home sections and routes item clicks to screens or custom ads
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the application to be a KundalisoftwareApplication, or a
        // ClassCastException is thrown.
        KundalisoftwareApplication kundalisoftwareApplication = (KundalisoftwareApplication) getActivity().getApplication();
        appFlag = kundalisoftwareApplication.language;
        // The empty string is the value returned when the key has never been stored.
        String json = AppUtils.getStringPreference(getActivity(), "CUSTOMADDS", "");
        customAds = AppUtils.parseCustomAds(json);
        View view = inflater.inflate(R.layout.lay_category_list_new, container, false);
        recyclerView = view.findViewById(R.id.rvHomeMain);
        ArrayList<Group> sectionList = new ArrayList<>();
        Context context = this.getActivity();
        Resources resources = context.getResources();
        // Indices 0 to 3 name the four sections, so this array needs at least four entries.
        String[] homeTitles = resources.getStringArray(R.array.kundli_basic_titles_list);
        Group section1 = new Group();
        section1.groupId = 0;
        section1.groupName = homeTitles[0];
        section1.entries = new ArrayList<>();
        // Entry i takes img1Themes[i] as its dark colour and colImgThemes[i] as its light colour.
        // The pattern repeats sky blue, purple and orange, so the fourth and seventh items are sky
        // blue again.
        int[] img1Themes = {ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE), ThemeColor.getColorValue(ThemeColor.DARK_PURPLE), ThemeColor.getColorValue(ThemeColor.DARK_ORANGE), ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE), ThemeColor.getColorValue(ThemeColor.DARK_PURPLE), ThemeColor.getColorValue(ThemeColor.DARK_ORANGE), ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE)};
        int[] colImgThemes = {ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE), ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE), ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE), ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE), ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE), ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE), ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE)};
        String[] titleLineOne = resources.getStringArray(R.array.reports_calculation_items);
        TypedArray typedArray1 = resources.obtainTypedArray(R.array.reports_calculation_items_icon);
        int[] resIcons1 = new int[typedArray1.length()];
        // The loop runs over the titles, so the title array must be no longer than the icon array
        // or the seven colours. An eighth title would index past colImgThemes.
        for (int i = 0; i < titleLineOne.length; i++) {
            // getResourceId returns the default 0 when that index holds no resource.
            resIcons1[i] = typedArray1.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 0;
            entry.order = i;
            entry.title = titleLineOne[i];
            // width holds the icon resource id, height the light colour and depth the dark colour,
            // and this same slot use repeats in section 2.
            entry.width = resIcons1[i];
            entry.height = colImgThemes[i];
            entry.depth = img1Themes[i];
            section1.entries.add(entry);
        }
        // Recycling returns the TypedArray for reuse, so it must come after the last getResourceId
        // and must not be read afterwards.
        typedArray1.recycle();

        Group section2 = new Group();
        section2.groupId = 1;
        section2.groupName = homeTitles[1];
        section2.entries = new ArrayList<>();

        // These arrays have only five colours, so the planetary prediction titles can have at most
        // five items.
        int[] img2Themes = {ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE), ThemeColor.getColorValue(ThemeColor.DARK_PURPLE), ThemeColor.getColorValue(ThemeColor.DARK_ORANGE), ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE), ThemeColor.getColorValue(ThemeColor.DARK_PURPLE)};
        int[] colImg2Themes = {ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE), ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE), ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE), ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE), ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE)};
        String[] titleLineTwo = resources.getStringArray(R.array.planetary_prediction_items);
        TypedArray typedArray2 = resources.obtainTypedArray(R.array.planetary_prediction_items_icon);
        int[] resIcons2 = new int[typedArray2.length()];
        for (int i = 0; i < titleLineTwo.length; i++) {
            resIcons2[i] = typedArray2.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 1;
            entry.order = i;
            entry.title = titleLineTwo[i];
            entry.width = resIcons2[i];
            entry.height = colImg2Themes[i];
            entry.depth = img2Themes[i];
            section2.entries.add(entry);
        }
        typedArray2.recycle();
        Group section3 = new Group();
        section3.groupId = 2;
        section3.groupName = homeTitles[2];
        section3.entries = new ArrayList<>();
        // The single placeholder has an empty title and description. Its order is 1, but the click
        // handler sees it at position 0 and tests that position, not order.
        Entry entry = new Entry();
        entry.entryId = 2;
        entry.order = 1;
        entry.title = "";
        entry.description = "";
        section3.entries.add(entry);

        Group section4 = new Group();
        section4.groupId = 3;
        section4.groupName = homeTitles[3];
        section4.entries = new ArrayList<>();
        String[] titleLineThree = resources.getStringArray(R.array.premium_report_list);
        TypedArray typedArray3 = resources.obtainTypedArray(R.array.premium_report_icon_list);
        int[] resIcons3 = new int[typedArray3.length()];
        // Premium entries carry only an icon in width, with an empty title and no colours. Their
        // position selects ad ids "101" to "104" on click.
        for (int i = 0; i < titleLineThree.length; i++) {
            resIcons3[i] = typedArray3.getResourceId(i, 0);
            Entry entryOne = new Entry();
            entryOne.entryId = 3;
            entryOne.order = i;
            entryOne.title = "";
            entryOne.width = resIcons3[i];
            section4.entries.add(entryOne);
        }
        typedArray3.recycle();
        // Adding in this order makes each groupId equal its index in the list.
        sectionList.add(section1);
        sectionList.add(section2);
        sectionList.add(section3);
        sectionList.add(section4);
        categories = sectionList;
        adapter = new HomeSectionAdapter(categories, this.getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The listener dispatches on the clicked entry's entryId, which matches its section's
        // groupId, and on the item position within that section.
        adapter.listener = new HomeItemAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(Entry entryObj, int position) {
                if (entryObj != null) {
                    // The value stays -1 when no branch matches. For example, position 6 in the
                    // first section still calls selectScreen(-1).
                    int screen = -1;
                    switch (entryObj.entryId) {
                        case 0:
                            // Positions 0 to 5 map to screens 6 to 11, so position 2 gives screen
                            // 8.
                            if (position == 0) {
                                screen = 6;
                            } else if (position == 1) {
                                screen = 7;
                            } else if (position == 2) {
                                screen = 8;
                            } else if (position == 3) {
                                screen = 9;
                            } else if (position == 4) {
                                screen = 10;
                            } else if (position == 5) {
                                screen = 11;
                            }
                            ((OutputMasterActivity) getActivity()).selectScreen(screen);
                            break;
                        case 1:
                            // The mapping skips 3: positions 0, 1 and 2 give screens 0, 1 and 2,
                            // while position 3 gives 4 and position 4 gives 5.
                            if (position == 0) {
                                screen = 0;
                            } else if (position == 1) {
                                screen = 1;
                            } else if (position == 2) {
                                screen = 2;
                            } else if (position == 3) {
                                screen = 4;
                            } else if (position == 4) {
                                screen = 5;
                            }
                            ((OutputMasterActivity) getActivity()).selectScreen(screen);
                            break;
                        case 2:
                            if (position == 0) {
                                // When no ad has id "105", the break leaves the switch and nothing
                                // opens.
                                BannerItem bannerItem = AppUtils.firstBannerItem(customAds, "105");
                                if (bannerItem == null) break;
                                AppUtils.openLink(getActivity(), bannerItem.deepLinkUrl, appFlag);
                            }
                            break;
                        case 3:
                            // Positions 0 to 3 map to ids "101" to "104", so position 2 opens the
                            // ad with id "103". Any other position does nothing.
                            switch (position) {
                                case 0:
                                    BannerItem bannerItem1 = AppUtils.firstBannerItem(customAds, "101");
                                    // Each break inside this inner switch only leaves the inner
                                    // switch. The outer break then ends case 3.
                                    if (bannerItem1 == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem1.deepLinkUrl, appFlag);
                                    break;
                                case 1:
                                    BannerItem bannerItem2 = AppUtils.firstBannerItem(customAds, "102");
                                    if (bannerItem2 == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem2.deepLinkUrl, appFlag);
                                    break;
                                case 2:
                                    BannerItem bannerItem3 = AppUtils.firstBannerItem(customAds, "103");
                                    if (bannerItem3 == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem3.deepLinkUrl, appFlag);
                                    break;
                                case 3:
                                    BannerItem bannerItem4 = AppUtils.firstBannerItem(customAds, "104");
                                    if (bannerItem4 == null) break;
                                    AppUtils.openLink(getActivity(), bannerItem4.deepLinkUrl, appFlag);
                                    break;
                            }
                            break;
                    }
                }
            }
        };
        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement ActivityCallback, or this cast throws a ClassCastException
        // during attach.
        activityCallback = (ActivityCallback) activity;
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless newInstance (or setArguments) was used, in which case this
        // line throws. A missing key yields false here and 0 on the next line.
        adTitleGiven = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
        localAdPosition = getArguments().getInt("localAdvertismentPosition");
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Adds nothing to the bundle. The arguments are kept with the fragment when it is
        // recreated, so onCreate can read them again.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // This drops the references set in onAttach(Activity). Both stay null until that method
        // runs again.
        activityCallback = null;
        activity = null;
    }

    @Override
    public final void onDestroy() {
        // Only defers to the superclass. The static appFlag is not reset here and keeps its last
        // value.
        super.onDestroy();
    }
}
