/*
 * Builds a four-section list of report categories from string and icon resources and shows it in a
 * RecyclerView, sending each tap either to an output screen of the host activity or to a stored
 * banner link. onCreateView reads the app language and the saved "CUSTOMADDS" ad list, builds the
 * groups with getCategories, and installs a click listener on the section adapter. The listener
 * picks its action from the tapped entry's entryId, which getCategories sets to the group index,
 * plus the position the adapter reports. onAttach and onDetach set and clear the host references.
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
import com.zalratec.astrology.menu.ColorPaletteJ;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * this class is used for show list of groups and its items by making recyclerview and use with
 * colorpalette paint.
 */
public final class ReportCategoryFragment2 extends androidx.fragment.app.Fragment {
    /**
     * Static, so every instance shares it; it is overwritten from the application object on each
     * onCreateView and passed to openBannerLink.
     */
    static int appLanguage;
    /**
     * Host activity cast in onAttach; a host that does not implement ActivityCallback makes that
     * cast throw ClassCastException.
     */
    ActivityCallback host;
    Activity activity;
    RecyclerView recyclerView;
    /**
     * Banners parsed from the "CUSTOMADDS" preference; the click handlers for entryId 2 and 3 look
     * up ads in this list by id.
     */
    ArrayList<AdBanner> adList;
    private HomeSectionAdapter adapter;
    /**
     * Groups produced by getCategories, in the order the adapter shows them: calculations,
     * remedies, a single ad entry, then premium reports.
     */
    private ArrayList<Group> categories;
    private  ColorPaletteJ palette = new ColorPaletteJ();

    /**
     * required no-arg public constructor
     */
    public ReportCategoryFragment2() {
        // Called in the constructor, so every instance, including those built by newInstance,
        // reports that it has an options menu.
        setHasOptionsMenu(true);
    }


    /**
     * @param isAdTitleHaseBeenGiven stored in the fragment arguments.
     * @param localAdPosition        stored in the fragment arguments.
     * @return ReportCategoryFragment2 object
     */
    public static ReportCategoryFragment2 newInstance(boolean isAdTitleHaseBeenGiven, int localAdPosition) {
        // The two values go into the argument bundle under fixed keys, so they survive the
        // fragment being re-created by the framework.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdTitleHaseBeenGivenTOTabs", isAdTitleHaseBeenGiven);
        bundle.putInt("localAdvertismentPosition", localAdPosition);
        ReportCategoryFragment2 frament = new ReportCategoryFragment2();
        frament.setArguments(bundle);
        return frament;
    }

    /**
     * Inflate the layout for this fragment
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in
     *                           the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should
     *                           be attached to.  The fragment should not add the view itself, but
     *                           this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *                           saved state as given here.
     * @return return the fagment view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // The host activity's application must be a KundalisoftwareApplication, or this cast
        // throws.
        appLanguage = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        String newDataStr = AppUtils.getStringPreference(getActivity(), "CUSTOMADDS", "");
        // The ad list is parsed before the listener is installed, because the entryId 2 and 3
        // branches read adList when a tap happens.
        adList = AppUtils.parseAdList(newDataStr);
        View view = inflater.inflate(R.layout.lay_category_list_new, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvHomeMain);;
        categories = getCategories(getActivity());
        adapter = new HomeSectionAdapter(categories, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener is set after setAdapter, on the adapter's listener field. Taps on entries
        // with a null Entry or an unknown entryId do nothing.
        adapter.listener = new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Entry entry, int position) {
                if (entry != null) {
                    switch (entry.entryId) {
                        // Calculation items map position p to screen p + 6, so position 3 selects
                        // screen 9. A position above 5 leaves screen at -1, and -1 is still passed
                        // to selectScreen. The host must be an OutputMasterActivity.
                        case 0: {
                            int screen = -1;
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
                        }
                        // Remedy items map position p directly to screen p for positions 0 to 4,
                        // so position 2 selects screen 2. Any other position sends -1.
                        case 1: {
                            int screen = -1;
                            if (position == 0) {
                                screen = 0;
                            } else if (position == 1) {
                                screen = 1;
                            } else if (position == 2) {
                                screen = 2;
                            } else if (position == 3) {
                                screen = 3;
                            } else if (position == 4) {
                                screen = 4;
                            }
                            ((OutputMasterActivity) getActivity()).selectScreen(screen);
                            break;
                        }
                        // The ad group has one entry; only position 0 opens the deep link of the
                        // first image of the ad with id "105".
                        case 2: {
                            if (position == 0) {
                                BannerItem bannerItem = AppUtils.findAdById(adList, "105").imageList.get(0);
                                AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appLanguage);
                            }
                            break;
                        }
                        // Premium report positions 0 to 3 open the first image's deep link of ads
                        // "101" to "104" in turn. Any other position matches no case and does
                        // nothing.
                        case 3: {
                            switch (position) {
                                case 0: {
                                    BannerItem bannerItem = AppUtils.findAdById(adList, "101").imageList.get(0);
                                    AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appLanguage);
                                    break;
                                }
                                case 1: {
                                    BannerItem bannerItem = AppUtils.findAdById(adList, "102").imageList.get(0);
                                    AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appLanguage);
                                    break;
                                }
                                case 2: {
                                    BannerItem bannerItem = AppUtils.findAdById(adList, "103").imageList.get(0);
                                    AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appLanguage);
                                    break;
                                }
                                case 3: {
                                    BannerItem bannerItem = AppUtils.findAdById(adList, "104").imageList.get(0);
                                    AppUtils.openBannerLink(getActivity(), bannerItem.deepLinkUrl, appLanguage);
                                    break;
                                }
                            }

                        }
                        // Ids outside 0 to 3 are ignored.
                        default:
                            break;
                    }
                }
            }
        };
        return view;
    }

    /**
     * Make group and its subtitles items which we will show as tab title and categories and there
     * subtitles on click we will open the screens respect to tab title
     *
     * @param context of the class to rendered in the fragment.
     * @return categories list of home-tabs
     */
    private ArrayList<Group> getCategories(Context context) {
        ArrayList<Group> groups = new ArrayList<>();
        // The first four items of kundli_basic_titles_list name the four groups, in order, by
        // index.
        String[] groupNames = context.getResources().getStringArray(R.array.kundli_basic_titles_list);
        Group group = new Group();
        group.groupId = 0;
        group.groupName = groupNames[0];
        group.entries = new ArrayList<>();
        //depth
        int depth[] = new int[]{ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_SKY_BLUE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_PURPLE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_ORANGE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_SKY_BLUE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_PURPLE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_ORANGE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_SKY_BLUE)};
        //height
        int height[] = new int[]{ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_SKY_BLUE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_PURPLE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_ORANGE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_SKY_BLUE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_PURPLE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_ORANGE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_SKY_BLUE)};

        String[] titles = context.getResources().getStringArray(R.array.reports_calculation_items);
        TypedArray imgs = context.getResources().obtainTypedArray(R.array.reports_calculation_items_icon);
        int icons[] = new int[imgs.length()];
        // Each title index also indexes icons, height and depth. The loop needs
        // reports_calculation_items to have no more items than the seven colour slots or the icon
        // array. The entry's icon resource id is stored in width.
        for (int index = 0; index < titles.length; index++) {
            icons[index] = imgs.getResourceId(index, 0);
            Entry entry = new Entry();
            entry.entryId = 0;
            entry.order = index;
            entry.title = titles[index];
            entry.width = icons[index];
            entry.height = height[index];
            entry.depth = depth[index];
            group.entries.add(entry);
        }
        // The TypedArray is recycled once all ids are read, because getResourceId cannot be called
        // on it afterwards.
        imgs.recycle();
        groups.add(group);

        group = new Group();
        group.groupId = 1;
        group.groupName = groupNames[1];
        group.entries = new ArrayList<>();
        //depth
        depth = new int[]{ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_SKY_BLUE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_PURPLE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_ORANGE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_SKY_BLUE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.DARK_PURPLE),};
        //height
        height = new int[]{ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_SKY_BLUE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_PURPLE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_ORANGE),
                ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_SKY_BLUE), ColorPaletteJ.ThemeColor.getColorValue(ColorPaletteJ.ThemeColor.LIGHT_PURPLE)};
        String[] titles2 = context.getResources().getStringArray(R.array.remedies_prediction_items);
        TypedArray imgs2 = context.getResources().obtainTypedArray(R.array.remedies_prediction_items_icon);
        int icons2[] = new int[imgs2.length()];
        // Every entry gets entryId 1, the value the click listener switches on, and order equal to
        // its index.
        for (int index = 0; index < titles2.length; index++) {
            icons2[index] = imgs2.getResourceId(index, 0);
            Entry entry = new Entry();
            entry.entryId = 1;
            entry.order = index;
            entry.title = titles2[index];
            entry.width = icons2[index];
            entry.height = height[index];
            entry.depth = depth[index];
            group.entries.add(entry);
        }
        imgs2.recycle();
        groups.add(group);

        group = new Group();
        group.groupId = 2;
        group.groupName = groupNames[2];
        group.entries = new ArrayList<>();
        // The ad group has a single entry with empty title and description. It carries no icon or
        // colours.
        Entry entry = new Entry();
        entry.entryId = 2;
        entry.order = 1;
        entry.title = "";
        entry.description = "";
        group.entries.add(entry);
        groups.add(group);

        group = new Group();
        group.groupId = 3;
        group.groupName = groupNames[3];
        group.entries = new ArrayList<>();
        String[] titles3 = context.getResources().getStringArray(R.array.premium_report_list);
        TypedArray imgs3 = context.getResources().obtainTypedArray(R.array.premium_report_icon_list);
        int icons3[] = new int[imgs3.length()];
        // Premium entries get an empty title and only an icon id in width. Their position selects
        // one of the ads "101" to "104" in the listener.
        for (int index = 0; index < titles3.length; index++) {
            icons3[index] = imgs3.getResourceId(index, 0);
            entry = new Entry();
            entry.entryId = 3;
            entry.order = index;
            entry.title = "";
            entry.width = icons3[index];
            group.entries.add(entry);
        }
        imgs3.recycle();
        groups.add(group);

        return groups;
    }

    /**
     * reassign of host(ActivityCallback) on this methods callbacks
     *
     * @param activity on which the fragment attached
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both references are kept until onDetach; the cast fails immediately if the activity does
        // not implement ActivityCallback.
        this.host = (ActivityCallback) activity;
        this.activity = activity;
    }


    /**
     * called at the creation of the fragment for initialization
     *
     * @param savedInstanceState on the same life cycle of the activity like resume after pause.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * here the host(ActivityCallback) is reassign to null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing both references after detach keeps the fragment from holding the old activity.
        this.host = null;
        this.activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
