/*
 * Builds the numerology categories tab of the chart screen as a RecyclerView of four groups read
 * from resources: basic kundli calculations, predictions, one ad entry and premium reports.
 * HomeSectionAdapter shows the groups, and its click listener routes each tap by the entry's
 * entryId, which names its group, and by its position. The first two groups switch
 * OutputMasterActivity to a screen. The other two open the deep link of a custom ad banner, looked
 * up by id in the list parsed from the CUSTOMADDS preference. The host must implement
 * ActivityCallback, the arguments are read in onCreate, and onCreateView then refreshes the ads
 * and the language code and builds the list.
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
import com.zalratec.astrology.menu.ColorPaletteF.ThemeColor;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

public final class NumerologyCategoryFragment extends androidx.fragment.app.Fragment {
    public NumerologyCategoryFragment() {
        setHasOptionsMenu(true);
    }

    private ColorPaletteF colors = new ColorPaletteF();
    /**
     * The groups made by prepareSectionList; the adapter is built from this list.
     */
    private ArrayList<Group> categories;
    private String[] titles = null;
    /**
     * Parsed again in each onCreateView, so a change to the stored preference shows up the next
     * time the view is built.
     */
    ArrayList<AdBanner> customAds;
    Activity activity;
    RecyclerView recyclerView;

    ActivityCallback callback;
    private HomeSectionAdapter adapter;
    /**
     * Filled from the arguments in onCreate, together with localAdPosition.
     */
    boolean hasAdTitle;
    int localAdPosition;
    /**
     * Static, so every instance shares it, and the most recent onCreateView sets it; it is passed
     * to openBannerLink as the language.
     */
    static int appCode;

    /**
     * The argument keys written here must match the ones read back in onCreate(Bundle). A typo on
     * either side silently yields false or 0.
     */
    public static NumerologyCategoryFragment newInstance(boolean hasAdTitle, int localAdvertismentPosition) {
        // These two keys are read back in onCreate; the fragment must be made here so that
        // getArguments() is not null there.
        Bundle args = new Bundle();
        args.putBoolean("isAdTitleHaseBeenGivenTOTabs", hasAdTitle);
        args.putInt("localAdvertismentPosition", localAdvertismentPosition);
        NumerologyCategoryFragment fragment = new NumerologyCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ActivityCallback, otherwise this cast throws
        // ClassCastException.
        this.callback = (ActivityCallback) activity;
        this.activity = activity;


    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing key gives false or 0 here rather than an error.
        hasAdTitle = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
        localAdPosition = getArguments().getInt("localAdvertismentPosition");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The app's language field, read from the application object each time the view is built.
        appCode = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        customAds = AppUtils.parseAdBanners(AppUtils.getStringPreference(getActivity(), "CUSTOMADDS", ""));

        View view = layoutInflater.inflate(R.layout.lay_category_list_new, viewGroup, false);
        recyclerView = view.findViewById(R.id.rvHomeMain);
        // The list is built before the adapter, which takes it at construction.
        categories = prepareSectionList(getActivity());
        adapter = new HomeSectionAdapter(categories, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The listener is set after the adapter is attached; the branches below treat pos as the
        // entry's place within its group.
        adapter.listener = new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Entry item, int pos) {
                int screenNum = -1;

                if (item != null) {
                    // prepareSectionList gives group 0 entryId 0 and groups 1, 2 and 3 the
                    // matching ids, so this value picks the group.
                    switch (item.entryId) {
                        case 0:
                            // map the tapped entry to the screen index of the output activity
                            if (pos == 0) {
                                screenNum = 6;
                            } else if (pos == 1) {
                                screenNum = 7;
                            } else if (pos == 2) {
                                screenNum = 8;
                            } else if (pos == 3) {
                                screenNum = 9;
                            } else if (pos == 4) {
                                screenNum = 10;

                            } else if (pos == 5) {
                                screenNum = 11;

                            }

                            ((OutputMasterActivity) getActivity()).selectScreen(screenNum);
                            break;
                        // Prediction taps map positions 0 to 3 to screens 0 to 3 and position 4 to
                        // screen 5; for example, the fifth entry opens screen 5, and screen 4 is
                        // never chosen here.
                        case 1:
                            if (pos == 0) {
                                screenNum = 0;
                            } else if (pos == 1) {
                                screenNum = 1;
                            } else if (pos == 2) {
                                screenNum = 2;
                            } else if (pos == 3) {
                                screenNum = 3;
                            } else if (pos == 4) {
                                screenNum = 5;

                            }

                            ((OutputMasterActivity) getActivity()).selectScreen(screenNum);
                            break;
                        // The ad group holds one entry; only position 0 acts, and it opens the
                        // first banner item with id 105.
                        case 2:
                            if (pos == 0) {

                                BannerItem bannerItem1 = AppUtils.firstBannerItem(customAds, "105");
                                // With no banner of that id, the tap does nothing.
                                if (bannerItem1 == null) break;
                                AppUtils.openBannerLink(getActivity(), bannerItem1.deepLinkUrl, appCode);
                            }
                            break;
                        case 3:
                            // Report positions 0 to 3 map to banner ids 101 to 104; for example,
                            // the third report opens banner 103.
                            String id = "";
                            switch (pos) {
                                case 0:
                                    id = "101";
                                    BannerItem bannerItem = AppUtils.firstBannerItem(customAds, id);
                                    // This break leaves only the inner switch; the outer break
                                    // below then ends case 3.
                                    if (bannerItem == null) break;
                                    AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appCode);
                                    break;
                                case 1:
                                    id = "102";
                                    BannerItem bannerItem2 = AppUtils.firstBannerItem(customAds, id);
                                    if (bannerItem2 == null) break;
                                    AppUtils.openBannerLink(getActivity(), bannerItem2.deepLinkUrl, appCode);
                                    break;
                                case 2:
                                    id = "103";
                                    BannerItem bannerItem3 = AppUtils.firstBannerItem(customAds, id);
                                    if (bannerItem3 == null) break;
                                    AppUtils.openBannerLink(getActivity(), bannerItem3.deepLinkUrl, appCode);
                                    break;

                                case 3:
                                    id = "104";
                                    BannerItem bannerItem4 = AppUtils.firstBannerItem(customAds, id);
                                    if (bannerItem4 == null) break;
                                    AppUtils.openBannerLink(getActivity(), bannerItem4.deepLinkUrl, appCode);
                                    break;
                            }

                            break;
                    }
                }


            }
        };

        return view;
    }

    private ArrayList<Group> prepareSectionList(Context context) {
        ArrayList<Group> sections = new ArrayList<>();
        // Only the basic group uses this value, 0; the later groups write 1, 2 and 3 directly to
        // match the switch in onItemClick.
        int entryId = 0;
        // The string array must hold at least four names, since indexes 0 to 3 are read.
        String groupNames[] = context.getResources().getStringArray(R.array.kundli_basic_titles_list);
        //Basic kundli, Prediction, Ad, Report
        /*Basic kundli*/
        {
            Group g1 = new Group();
            g1.groupId = 0;
            g1.groupName = groupNames[0];
            g1.entries = new ArrayList<>();
            String entryNames[] = context.getResources().getStringArray(R.array.reports_calculation_items);
            // The TypedArray holds the icon resource ids by index; it is recycled at the end of
            // this block once they are read.
            TypedArray imgs1 = context.getResources().obtainTypedArray(R.array.reports_calculation_items_icon);
            int entryDrawables[] = new int[imgs1.length()];

            // Indexed by the entry's place, so reports_calculation_items can hold at most seven
            // names, and the icon array needs at least as many items as the names.
            int entryHeaderDrawableGradients[] = {
                    ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
                    ThemeColor.getColorValue(ThemeColor.DARK_PURPLE),
                    ThemeColor.getColorValue(ThemeColor.DARK_ORANGE),
                    ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
                    ThemeColor.getColorValue(ThemeColor.DARK_PURPLE),
                    ThemeColor.getColorValue(ThemeColor.DARK_ORANGE),
                    ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
            };

            int entryDetailsDrawableGradients[] = {
                    ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
            };



            // The icon array's length sizes entryDrawables, so the loop needs no more names than
            // icons.
            for (int i = 0; i < entryNames.length; i++) {
                entryDrawables[i] = imgs1.getResourceId(i, 0);
                Entry entry = new Entry();

                entry.entryId = entryId;
                entry.order = i;
                entry.title = entryNames[i];
                // The entry's size fields carry display data: width the icon resource id, height
                // the light detail colour, depth the dark header colour.
                entry.width = entryDrawables[i];
                entry.height = entryDetailsDrawableGradients[i];
                entry.depth = entryHeaderDrawableGradients[i];


                g1.entries.add(entry);
            }

            imgs1.recycle();
            sections.add(g1);
        }

        /*Prediction*/
        {
            Group g2 = new Group();
            g2.groupId = 1;
            g2.groupName = groupNames[1];

            g2.entries = new ArrayList<>();
            String entryNames[] = context.getResources().getStringArray(R.array.numerology_prediction_items);
            TypedArray imgs1 = context.getResources().obtainTypedArray(R.array.numerology_prediction_items_icon);
            int entryDrawables[] = new int[imgs1.length()];


            // Five header and five detail colours, so numerology_prediction_items can hold at most
            // five names; those are the positions 0 to 4 handled in onItemClick.
            int entryHeaderDrawableGradients[] = {
                    ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
                    ThemeColor.getColorValue(ThemeColor.DARK_PURPLE),
                    ThemeColor.getColorValue(ThemeColor.DARK_ORANGE),
                    ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
                    ThemeColor.getColorValue(ThemeColor.DARK_PURPLE)
            };

            int entryDetailsDrawableGradients[] = {
                    ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
                    ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE)
            };



            for (int i = 0; i < entryNames.length; i++) {
                entryDrawables[i] = imgs1.getResourceId(i, 0);
                Entry entry = new Entry();

                // Hard-coded 1, so a tap here takes the prediction branch of onItemClick.
                entry.entryId = 1;
                entry.order = i;
                entry.title = entryNames[i];
                entry.width = entryDrawables[i];//this is drawable id in width

                entry.height = entryDetailsDrawableGradients[i];
                entry.depth = entryHeaderDrawableGradients[i];

                g2.entries.add(entry);
            }

            imgs1.recycle();
            sections.add(g2);
        }

        /*Ad section*/
        {
            // A single entry with empty title and description; its entryId 2 routes a tap to
            // banner 105.
            Group g3 = new Group();
            g3.groupId = 2;
            g3.groupName = groupNames[2];
            g3.entries = new ArrayList<>();
            Entry entry = new Entry();
            entry.entryId = 2;
            entry.order = 1;
            entry.title = "";
            entry.description = "";
            g3.entries.add(entry);
            sections.add(g3);
        }
        /*Report section*/
        {
            Group g4 = new Group();
            g4.groupId = 3;
            g4.groupName = groupNames[3];
            g4.entries = new ArrayList<>();
            // Report entries carry only an icon and an empty title; their position selects the
            // banner id 101 to 104 in onItemClick.
            String entryNames[] = context.getResources().getStringArray(R.array.premium_report_list);
            TypedArray imgs1 = context.getResources().obtainTypedArray(R.array.premium_report_icon_list);
            int entryDrawables[] = new int[imgs1.length()];
            for (int k = 0; k < entryNames.length; k++) {
                entryDrawables[k] = imgs1.getResourceId(k, 0);
                Entry entry = new Entry();
                // entryId 3 sends taps to the report branch; order k matches the position used
                // there.
                entry.entryId = 3;
                entry.order = k;
                entry.title = "";
                entry.width = entryDrawables[k];
                g4.entries.add(entry);

            }


            imgs1.recycle();
            sections.add(g4);
        }

        return sections;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Both references to the host are dropped, so a detached fragment keeps no hold on the
        // activity; they are set again in onAttach.
        this.callback = null;
        activity = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
