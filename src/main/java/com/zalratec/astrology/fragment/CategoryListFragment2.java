/*
 * Builds a home screen as a vertical RecyclerView of four sections and sends taps on their items
 * either to screens of the hosting OutputMasterActivity or to banner deep links. newInstance packs
 * two flags into the arguments, and onCreate reads them back. onCreateView reads the app language
 * and the stored banner list, then builds groups 0 to 3 from string and icon resource arrays. It
 * hands them to a HomeSectionAdapter and installs a click listener. That listener uses each
 * entry's entryId to tell which section was tapped and the reported position to choose the target.
 * The static appCode written during view creation is read later by the listener when a banner link
 * opens.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.adapter.HomeItemAdapter;
import com.zalratec.astrology.adapter.HomeSectionAdapter;
import com.zalratec.astrology.listener.ActivityCallback;
import com.zalratec.astrology.menu.ThemeColorUtil;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Final fragment; create it through newInstance, because onCreate reads its arguments without a
 * null check.
 */
public final class CategoryListFragment2 extends Fragment {


    /**
     * Static, so every instance shares the language code from the last onCreateView; the click
     * listener passes it to AppUtils.openBannerLink.
     */
    static int appCode;


    /**
     * Both values are filled only in onCreate, from the keys that newInstance writes.
     */
    boolean isAdTitleGiven;



    int localAdPosition;

    /**
     * Holds the host cast in onAttach; onDetach sets it to null, so it is valid only while the
     * fragment is attached.
     */
    ActivityCallback callback;

    Activity activity;

    /**
     * Parsed again on every onCreateView from the "CUSTOMADDS" preference; the premium and banner
     * click cases search it by banner id.
     */
    ArrayList<AdBanner> customAdds;

    RecyclerView recyclerView;

    private HomeSectionAdapter categoryAdapter;
    /**
     * Replaced on each onCreateView and shared with categoryAdapter, which receives the same list
     * reference.
     */
    private ArrayList<Group> categories;

    public Integer[] moduleIcons = new Integer[]{
            R.drawable.ic_module_dasha,
            R.drawable.ic_module_prediction,
            R.drawable.ic_module_kp,
            R.drawable.ic_module_shodashvarga,
            R.drawable.ic_module_lalkitab,
            R.drawable.ic_module_varshphal};


    public int[] moduleIds = new int[]
            {
                    1,
                    2,
                    3,
                    4,
                    5,
                    6
            };
    private String[] titles = null;

    private ThemeColorUtil colorPalette = new ThemeColorUtil();

    /**
     * Turns on options-menu participation as soon as the fragment is constructed.
     */
    public CategoryListFragment2() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    /**
     * The bundle keys used here must match the ones onCreate reads, spelling included, or the
     * values fall back to false and 0.
     */
    public static CategoryListFragment2 newInstance(boolean isAdTitleGiven,
                                                int localAdPosition) {
        CategoryListFragment2 fragment = new CategoryListFragment2();
        Bundle args = new Bundle();
        args.putBoolean("isAdTitleHaseBeenGivenTOTabs",
                isAdTitleGiven);
        args.putInt(
                "localAdvertismentPosition",
                localAdPosition);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needs the host activity's Application to be a KundalisoftwareApplication; any other type
        // makes this cast throw.
        appCode = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        // Runs before the listener is set, so every banner click looks up banners in this parsed
        // list.
        customAdds = AppUtils.parseBanners((AppUtils.getPreference(getActivity(), "CUSTOMADDS", "")));
        View view = inflater.inflate(R.layout.lay_category_list_new, container,
                false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvHomeMain);
        Context context = getActivity();
        // populate array with each module parent data
        ArrayList<Group> categories = new ArrayList();

        //region

        // kundli group
        {
            // Index 0 of this title array names section 0; sections 1, 2 and 3 read indexes 1, 2
            // and 3 of the same array, so it needs at least four titles.
            String[] kundli_basic_titles_list = context.getResources().getStringArray(R.array.kundli_basic_titles_list);
            Group group = new Group();
            group.groupId = 0;
            group.groupName = kundli_basic_titles_list[0];
            group.entries = new ArrayList();

            // Six colours that repeat sky blue, purple and orange; entry i takes the colour at
            // index i, so a section may hold at most six items.
            int[] darkColors = new int[]{ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_SKY_BLUE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_PURPLE),
                    ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_ORANGE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_SKY_BLUE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_PURPLE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_ORANGE)};

            int[] lightColors = new int[]{ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_SKY_BLUE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_PURPLE),
                    ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_ORANGE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_SKY_BLUE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_PURPLE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_ORANGE)};

            String[] basic_calculation_items = context.getResources().getStringArray(R.array.basic_calculation_items);
            TypedArray basic_calculation_items_icon = context.getResources().obtainTypedArray(R.array.basic_calculation_items_icon);
            // Sized by the icon array while the loop runs over the title array, so there must be
            // at least as many icons as titles.
            int[] drawable_ids = new int[basic_calculation_items_icon.length()];

            // Each entry stores its icon resource id in width, its light colour in height and its
            // dark colour in depth. Item 2, for example, gets the third icon with LIGHT_ORANGE and
            // DARK_ORANGE.
            for (int i = 0; i < basic_calculation_items.length; i++) {
                drawable_ids[i] = basic_calculation_items_icon.getResourceId(i, 0);
                Entry entry = new Entry();
                // entryId carries the section number, 0 here, and the click listener switches on
                // it.
                entry.entryId = 0;
                entry.order = i;
                entry.title = basic_calculation_items[i];
                entry.width = drawable_ids[i];
                entry.height = lightColors[i];
                entry.depth = darkColors[i];

                group.entries.add(entry);
            }
            // Recycled after the loop, because each getResourceId call needs the TypedArray still
            // open.
            basic_calculation_items_icon.recycle();

            categories.add(group);
        }

        // prediction group

        {
            // Same layout as section 0, but it tags entries with entryId 1 and reads the
            // prediction arrays; the six-colour limit applies here too.
            String[] prediction_groups = context.getResources().getStringArray(R.array.kundli_basic_titles_list);

            Group group = new Group();
            group.groupId = 1;
            group.groupName = prediction_groups[1];

            int[] darkColors = new int[]{ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_SKY_BLUE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_PURPLE),
                    ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_ORANGE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_SKY_BLUE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_PURPLE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.DARK_ORANGE)};

            int[] lightColors = new int[]{ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_SKY_BLUE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_PURPLE),
                    ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_ORANGE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_SKY_BLUE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_PURPLE), ThemeColorUtil.ThemeColor.getValue(ThemeColorUtil.ThemeColor.LIGHT_ORANGE)};


            group.entries = new ArrayList();
            String[] basic_prediction_items = context.getResources().getStringArray(R.array.basic_prediction_items);

            TypedArray basic_prediction_items_icon = context.getResources().obtainTypedArray(R.array.basic_prediction_items_icon);
            int[] drawable_ids = new int[basic_prediction_items_icon.length()];
            for (int i = 0; i < basic_prediction_items.length; i++) {
                drawable_ids[i] = basic_prediction_items_icon.getResourceId(i, 0);
                Entry entry = new Entry();
                entry.entryId = 1;
                entry.order = i;
                entry.title = basic_prediction_items[i];
                entry.width = drawable_ids[i];
                entry.height = lightColors[i];
                entry.depth = darkColors[i];
                group.entries.add(entry);
            }
            basic_prediction_items_icon.recycle();


            categories.add(group);
        }

        // single banner entry group
        {
            // Section 2 always holds exactly one entry with empty title and description, and its
            // tap opens banner "105".
            String[] panchangGrups = context.getResources().getStringArray(R.array.kundli_basic_titles_list);
            Group group = new Group();
            group.groupId = 2;
            group.groupName = panchangGrups[2];


            group.entries = new ArrayList();
            Entry entry = new Entry();
            entry.entryId = 2;
            // order is 1 here, unlike the loops that start at 0; the click listener uses the
            // position it is given, not this field.
            entry.order = 1;
            entry.title = "";
            entry.description = "";
            group.entries.add(entry);

            categories.add(group);
        }

        // premium group
        {
            String[] kundli_basic_titles_list = context.getResources().getStringArray(R.array.kundli_basic_titles_list);

            Group group = new Group();
            group.groupId = 3;
            group.groupName = kundli_basic_titles_list[3];


            group.entries = new ArrayList();
            // Premium entries get an empty title and only an icon in width. No colours are set, so
            // height and depth keep whatever defaults Entry has.
            String[] premiumReportItems = context.getResources().getStringArray(R.array.premium_report_list);

            TypedArray premiumReportIcon = context.getResources().obtainTypedArray(R.array.premium_report_icon_list);
            int[] drawable_ids = new int[premiumReportIcon.length()];
            for (int i = 0; i < premiumReportItems.length; i++) {
                drawable_ids[i] = premiumReportIcon.getResourceId(i, 0);
                Entry entry = new Entry();
                entry.entryId = 3;
                entry.order = i;
                entry.title = "";
                entry.width = drawable_ids[i];

                group.entries.add(entry);
            }
            premiumReportIcon.recycle();

            categories.add(group);
        }
        //endregion


        this.categories=categories;
        // The adapter gets the activity as its context and the list that was just built; the
        // listener is attached on the following lines, after construction.
        categoryAdapter = new HomeSectionAdapter(this.categories, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(categoryAdapter);

        // Replaces any earlier listener. Null items are ignored, and any entryId outside 0 to 3 is
        // dropped by the default branch.
        categoryAdapter.listener = new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Entry item, int position) {
                if (item != null) {
                    switch (item.entryId) {
                        case 0:

                            // Needs the host to be an OutputMasterActivity; another host would
                            // make this cast throw when an item is tapped.
                            OutputMasterActivity outputMasterActivity=((OutputMasterActivity)getActivity());
                            // kundli group items; -1 for any other position
                            int kundliScreen = -1;
                            // Positions 0 to 4 map to screens 7 to 11, so position 3 selects
                            // screen 10.
                            if (position == 0) {
                                kundliScreen = 7;
                            }
                            else if (position == 1) {
                                kundliScreen = 8;
                            }
                            else if (position == 2) {
                                kundliScreen = 9;
                            }
                            else if (position == 3) {
                                kundliScreen = 10;
                            }
                            else if (position == 4) {
                                kundliScreen = 11;
                            }
                            // Any position outside 0 to 4 leaves kundliScreen at -1, and -1 is
                            // still passed on.
                            outputMasterActivity.selectScreen(kundliScreen);
                            break;
                        case 1:
                            // predictions group items; -1 for any other position
                            OutputMasterActivity outputMasterActivity2=((OutputMasterActivity)getActivity());
                            // Positions 0 to 5 map to the same screen numbers, so position 4
                            // selects screen 4; any other position sends -1. The separate if
                            // statements behave like an else-if chain because each one tests a
                            // different value.
                            int predictionScreen = -1;
                            if (position == 0) {
                                predictionScreen = 0;
                            }
                            if (position == 1) {
                                predictionScreen = 1;
                            }
                            if (position == 2) {
                                predictionScreen = 2;
                            }
                            if (position == 3) {
                                predictionScreen = 3;
                            }
                            if (position == 4) {
                                predictionScreen = 4;
                            }
                            if (position == 5) {
                                predictionScreen = 5;
                            }
                            outputMasterActivity2.selectScreen(predictionScreen);
                            break;
                        case 2:
                            // single banner entry
                            if (position == 0) {
                                // Only position 0 acts. The first image of banner "105" gives the
                                // deep link that opens with the shared appCode.
                                BannerItem item99 = AppUtils.findBanner(customAdds,"105").imageList.get(0);
                                AppUtils.openBannerLink(getActivity(),item99.deepLinkUrl,appCode);
                            }

                            break;
                        case 3:
                            // premium

                            switch (position) {
                                // Positions 0 to 3 open banners "101" to "104" in order, each
                                // through its first image. Any other position does nothing.
                                case 0:

                                    // Expects the banner list to contain this id and the banner to
                                    // have at least one image. Otherwise the chained calls throw.
                                    BannerItem item1 = AppUtils.findBanner(customAdds,"101").imageList.get(0);
                                    AppUtils.openBannerLink(getActivity(),item1.deepLinkUrl,appCode);

                                    break;
                                case 1:
                                    BannerItem item2 = AppUtils.findBanner(customAdds,"102").imageList.get(0);
                                    AppUtils.openBannerLink(getActivity(),item2.deepLinkUrl,appCode);
                                    break;
                                case 2:
                                    BannerItem item3 = AppUtils.findBanner(customAdds,"103").imageList.get(0);
                                    AppUtils.openBannerLink(getActivity(),item3.deepLinkUrl,appCode);
                                    break;
                                case 3:
                                    BannerItem item4 = AppUtils.findBanner(customAdds,"104").imageList.get(0);
                                    AppUtils.openBannerLink(getActivity(),item4.deepLinkUrl,appCode);
                                    break;
                            }

                            break;
                        default:break;
                    }

                }
            }
        };

        // The view is returned with its adapter and listener already set, so taps work from the
        // first layout pass.
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Needs the host activity to implement ActivityCallback; otherwise attaching throws a
        // ClassCastException.
        callback = (ActivityCallback) activity;
        this.activity = activity;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless arguments were set, as newInstance does, so the two reads
        // below would then throw.
        Bundle bundle = getArguments();
        isAdTitleGiven = bundle
                .getBoolean("isAdTitleHaseBeenGivenTOTabs");
        localAdPosition = bundle
                .getInt("localAdvertismentPosition");


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears both host references so the fragment keeps no detached activity; callback and
        // activity are null from here until the next attach.
        callback = null;
        activity = null;
    }


    @Override
    public void onResume() {
        super.onResume();

    }


}
