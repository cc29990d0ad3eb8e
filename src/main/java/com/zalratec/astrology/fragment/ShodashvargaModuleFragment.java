/*
 * Builds a screen from three lists: a two-column list of module titles from a string array, a
 * module board of six icon-and-label entries in two rows of three, and a RecyclerView menu from
 * ShodasvargaMenuFactory whose clicks switch the host's screen or open a stored banner link.
 * onAttach captures the host, onCreate reads the arguments set by newInstance, and onCreateView
 * then builds every list, so insertFeatured depends on the activity field already being set.
 * Banner data comes from the "CUSTOMADDS" preference, parsed again on each onCreateView. The host
 * activity must be a ModuleListener, a BaseActivity2 and an OutputMasterActivity for the casts
 * below to hold.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.adapter.HomeItemAdapter;
import com.zalratec.astrology.adapter.HomeSectionAdapter;
import com.zalratec.astrology.adapter.ModuleBoardAdapter;
import com.zalratec.astrology.listener.ModuleListener;
import com.zalratec.astrology.menu.ShodasvargaMenuFactory;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.ChartSettings;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Meant to be created through newInstance so that onCreate finds its argument bundle.
 */
public final class ShodashvargaModuleFragment extends Fragment {
    /**
     * Menu groups returned by itemLoader in onCreateView and handed to homeAdapter.
     */
    private ArrayList<Group> homeItems;
    private HomeSectionAdapter homeAdapter;
    /**
     * Created once in the constructor and reused each time the view is built.
     */
    private ShodasvargaMenuFactory itemLoader;
    // Holds the host activity listener instance
    ModuleListener listener;
    // holds the reference of Activity context
    Activity activity;

    /**
     * Both are filled from the argument bundle in onCreate; localAdPosition only affects the
     * titles when isAdTitleGiven is true.
     */
    boolean isAdTitleGiven;
    int localAdPosition;

    /**
     * Parsed from the "CUSTOMADDS" preference in onCreateView and searched by type key in the menu
     * click handler.
     */
    ArrayList<AdBanner> customAds;
    /**
     * Static, so one value is shared by every instance of this class; each onCreateView overwrites
     * it with the application's language field, and it is passed to openBannerLink.
     */
    static int adId;

    /**
     * UI Component
     */
    RecyclerView recyclerView;

    // icons of the module board
    public Integer[] moduleIcons = {R.drawable.ic_module_basic, R.drawable.ic_module_dasha,
            R.drawable.ic_module_prediction, R.drawable.ic_module_kp, R.drawable.ic_module_lalkitab,
            R.drawable.ic_module_varshphal

    };

    /**
     * Parallel to moduleIcons: makeModuleList reads both arrays and moduleBoardTitles by the same
     * index 0 to 5, so each needs at least six entries. Index 4 here holds 5, so the fifth board
     * entry gets 5.
     */
    public int[] moduleIds = {0, 1, 2, 3, 5, 6};

    // titles of the module board
    private String[] moduleBoardTitles = null;

    /**
     * Puts both values in the fragment's argument bundle, which is kept when the fragment is
     * re-created.
     */
    public static ShodashvargaModuleFragment newInstance(boolean isAdTitleGiven, int localAdvertismentPosition) {
        Bundle args = new Bundle();

        // The same keys are read back in onCreate(), so a rename has to change both places.
        args.putBoolean("isAdTitleHaseBeenGivenTOTabs", isAdTitleGiven);
        args.putInt("localAdvertismentPosition", localAdvertismentPosition);

        ShodashvargaModuleFragment fragment = new ShodashvargaModuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs for every instance, including one re-created by the system, so the menu factory and the
     * options-menu flag are set before any lifecycle call.
     */
    public ShodashvargaModuleFragment() {
        itemLoader = new ShodasvargaMenuFactory();
        setHasOptionsMenu(true);
    }

    // inserts the "featured" title at the ad position and shifts the following titles by one
    private String[] insertFeatured(String[] arrStr) {
        // One slot longer than the input to make room for the featured title. Example: input {A,
        // B, C} with localAdPosition 1 gives {A, Featured, B, C}.
        String[] list = new String[arrStr.length + 1];

        boolean isFound = false;
        // j is always i + 1 inside the loop, so once the ad position has been passed every title
        // is written one slot further on.
        int j = 1;
        for (int i = 0; i < arrStr.length; i++) {
            // If localAdPosition is negative or not below the input length this never matches,
            // nothing shifts and the final slot stays null.
            if (i == localAdPosition) {
                // Reads resources through the activity field, so this must run after onAttach has
                // set it.
                list[i] = activity.getResources().getString(R.string.featured);
                list[j] = arrStr[i];
                isFound = true;
            } else {
                if (isFound)
                    list[j] = arrStr[i];
                else
                    list[i] = arrStr[i];
            }

            j++;
        }
        return list;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host activity implements ModuleListener.
        listener = (ModuleListener) activity;
        this.activity = activity;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the bundle from newInstance; within that bundle a missing key reads as false here
        // and as 0 on the next line.
        isAdTitleGiven = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
        localAdPosition = getArguments().getInt("localAdvertismentPosition");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<CategoryRow> categoryRows;
        // The application object must be KundalisoftwareApplication; its language field becomes
        // the shared adId.
        adId = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        String jsonObject = AppUtils.getStringPref(getActivity(), "CUSTOMADDS", "");
        // With no saved preference, the empty default string is what parseCustomAds receives.
        customAds = AppUtils.parseCustomAds(jsonObject);

        // Creating main View.
        View mainView = inflater.inflate(R.layout.lay_category_list_new, container, false);

        // get category list object.
        ListView lstCategoryList = (ListView) mainView.findViewById(R.id.lstCategory);

        categoryRows = new ArrayList<>();
        String[] categories;

        if (isAdTitleGiven) {
            // With localAdPosition 0 the featured title lands at index 0, and the skip below
            // drops the title after it instead.
            categories = insertFeatured(requireContext().getResources().getStringArray(R.array.shodasvarga_module_list));
        } else {
            categories = requireContext().getResources().getStringArray(R.array.shodasvarga_module_list);
        }


        // Drops the first title of the module list. The array must hold at least one entry, or the size
        // goes negative and the allocation throws.
        String[] arrList = new String[categories.length - 1];
        // Example: ad at 0 turns {A, B, C} into {Featured, A, B, C}; skipIndex 1 removes A,
        // leaving {Featured, B, C}. Without an ad, {A, B, C} becomes {B, C}.
        int skipIndex = (isAdTitleGiven && localAdPosition == 0 && categories.length > 1) ? 1 : 0;
        for (int i = 0; i < categories.length; i++) {
            // Entries before skipIndex keep their index and later ones move down by one, so
            // arrList is filled with no gaps.
            if (i != skipIndex)
                arrList[i < skipIndex ? i : i - 1] = categories[i];
        }


        // half is the number of two-column rows, rounded up: 5 titles give 5 / 2 = 2, plus 1 for
        // the remainder, so 3 rows.
        int half = arrList.length / 2;
        if (arrList.length % 2 > 0) {
            half = half + 1;
        }

        int startIndex = 0;

        // Only the first half iterations add a row, each taking two consecutive titles, so 5
        // titles become rows (0, 1), (2, 3) and (4, none).
        for (int i = 0; i < arrList.length; i++) {

            if (i < half) {

                // Filling the items.
                CategoryRow row = new CategoryRow();
                row.index1 = startIndex;
                row.title1 = arrList[row.index1];
                // For an odd count the last row has no second title and its index2 stays -1.
                if (startIndex + 1 < arrList.length) {
                    row.title2 = arrList[startIndex + 1];
                    row.index2 = startIndex + 1;
                }

                // Adding row in the list.
                categoryRows.add(row);

                startIndex = startIndex + 2;
            }
        }

        // When categories holds fewer than two titles, arrList is empty and the category list gets
        // no adapter.
        if (categoryRows.size() > 0) {
            // Initializing adapter.
            CategoryAdapter adapter = new CategoryAdapter(categoryRows);
            lstCategoryList.setAdapter(adapter);
        }

        // Must be loaded before makeModuleList runs on the next lines, since that method indexes
        // it from 0 to 5.
        moduleBoardTitles = requireContext().getResources().getStringArray(R.array.module_board_shodashvarga_list);

        // get module board list object.
        ListView lstModulesList = (ListView) mainView.findViewById(R.id.lstModuleBoard);

        // The host must extend BaseActivity2 to supply the typeface field.
        ModuleBoardAdapter dosagvargAdapter = new ModuleBoardAdapter(getActivity(), makeModuleList(), ((BaseActivity2) getActivity()).typeface, getActivity());
        lstModulesList.setAdapter(dosagvargAdapter);

        LinearLayout llCustomAdv = (LinearLayout) mainView.findViewById(R.id.llCustomAdv);
        // Uses the activity captured in onAttach and passes "SVRGA" through as given to build the
        // view added to llCustomAdv.
        llCustomAdv.addView(AppUtils.getCustomAdView(activity, ((BaseActivity2) getActivity()).typeface, "SVRGA"));
        // Called only after both lists have been given their adapters, apart from an empty
        // category list, which has none.
        AppUtils.setListViewHeight(lstCategoryList);
        AppUtils.setListViewHeight(lstModulesList);

        // Find view by id of recycle view.
        recyclerView = (RecyclerView) mainView.findViewById(R.id.rvHomeMain);


        //getting all menu
        homeItems = itemLoader.buildShodasvargaMenu(getActivity());


        // A new adapter over the groups just built is made on each onCreateView.
        homeAdapter = new HomeSectionAdapter(homeItems, getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeAdapter);

        // Set after the adapter is attached; the handler chooses an action by item.entryId and
        // then by the clicked position.
        homeAdapter.listener = new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Entry item, int position) {

                // A null entry is ignored, so nothing is switched or opened.
                if (item == null)
                    return;


                // entryId 0 and 1 switch the host's screen through OutputMasterActivity, 2 and 3
                // open banner links, and any other value does nothing.
                switch (item.entryId) {
                    case 0:
                        // Positions 0 to 4 map to screens 6, 7, 8, 10 and 11; any other position
                        // leaves -1, which is still passed to selectScreen.
                        int basicscreenId = -1;
                        if (position == 0) {
                            basicscreenId = 6;
                        } else if (position == 1) {
                            basicscreenId = 7;
                        } else if (position == 2) {
                            basicscreenId = 8;
                        } else if (position == 3) {
                            basicscreenId = 10;
                        } else if (position == 4) {
                            basicscreenId = 11;
                        }
                        ((OutputMasterActivity) getActivity()).selectScreen(basicscreenId);
                        break;
                    case 1:
                        // Positions 0 to 5 map to the same screen number; any other position
                        // passes -1.
                        int dashaScreenId = -1;
                        if (position == 0) {
                            dashaScreenId = 0;
                        } else if (position == 1) {
                            dashaScreenId = 1;
                        } else if (position == 2) {
                            dashaScreenId = 2;
                        } else if (position == 3) {
                            dashaScreenId = 3;
                        } else if (position == 4) {
                            dashaScreenId = 4;
                        } else if (position == 5) {
                            dashaScreenId = 5;
                        }
                        ((OutputMasterActivity) getActivity()).selectScreen(dashaScreenId);
                        break;
                    case 2:

                        if (position == 0) {
                            String type = "105";
                            // Only position 0 opens a link. A banner without items
                            // opens nothing.
                            BannerItem banners = AppUtils.firstBannerItem(customAds, type);
                            if (banners == null) break;
                            AppUtils.openBannerLink(getActivity(), banners.deepLinkUrl, adId);
                        }


                        break;
                    case 3:
                        // Positions 0 to 3 look up banner keys "101" to "104"; any other position
                        // opens nothing.
                        int idposition = position;
                        String key;
                        switch (idposition) {
                            case 0:
                                key = "101";
                                BannerItem moduleItem0 = AppUtils.firstBannerItem(customAds, key);
                                // This break leaves only the inner switch; the outer case then
                                // ends at its own break.
                                if (moduleItem0 == null) break;
                                AppUtils.openBannerLink(getActivity(), moduleItem0.deepLinkUrl, adId);

                                break;
                            case 1:
                                key = "102";
                                BannerItem moduleItem1 = AppUtils.firstBannerItem(customAds, key);
                                if (moduleItem1 == null) break;
                                AppUtils.openBannerLink(getActivity(), moduleItem1.deepLinkUrl, adId);
                                break;
                            case 2:
                                key = "103";
                                BannerItem moduleItem2 = AppUtils.firstBannerItem(customAds, key);
                                if (moduleItem2 == null) break;
                                AppUtils.openBannerLink(getActivity(), moduleItem2.deepLinkUrl, adId);
                                break;

                            case 3:

                                key = "104";
                                BannerItem moduleItem3 = AppUtils.firstBannerItem(customAds, key);
                                if (moduleItem3 == null) break;
                                AppUtils.openBannerLink(getActivity(), moduleItem3.deepLinkUrl, adId);
                                break;

                        }
                        break;

                    default:
                        break;
                }


            }

        };

        return mainView;
    }


    // to take input of category and its position
    final class CategoryRow {
        /**
         * An index of -1 marks an empty slot; getView checks index1 and index2 to decide which
         * titles to show.
         */
        public String title1 = null;
        public String title2 = null;
        public int index1 = -1;
        public int index2 = -1;
    }

    // adapter class for category list
    final class CategoryAdapter extends BaseAdapter {
        /**
         * Keeps the very list passed to the constructor, so rows are read from that list.
         */
        ArrayList<CategoryRow> items;

        // take an input of items to be shown and initialize internal item list
        public CategoryAdapter(ArrayList<CategoryRow> items) {
            this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View viewItem = convertView;
            // A recycled row view is reused as is; only a missing one is inflated.
            if (viewItem == null) {
                // Inflating the category row view.
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Inflated with a null parent, so the root layout parameters of the row layout are
                // not applied.
                viewItem = inflater.inflate(R.layout.category_row, null);
            }

            TextView row_title1 = (TextView) viewItem.findViewById(R.id.row_title1);
            TextView row_title2 = (TextView) viewItem.findViewById(R.id.row_title2);

            CategoryRow currentItem = items.get(position);

            // The first title is shown only when its index is set, and that index is stored on the
            // view as its tag.
            if (currentItem.index1 >= 0) {
                row_title1.setVisibility(View.VISIBLE);
                row_title1.setText(currentItem.title1);
                row_title1.setTag(currentItem.index1);
                row_title1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer.valueOf(v.getTag().toString());
                    }
                });
            }

            // Set only for rows with a second title; the last row of an odd count skips this
            // block.
            if (currentItem.index2 >= 0) {
                row_title2.setVisibility(View.VISIBLE);
                row_title2.setText(currentItem.title2);
                row_title2.setTag(currentItem.index2);
                row_title2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer.valueOf(v.getTag().toString());
                    }
                });
            }

            // Applying font.
            row_title1.setTypeface(((BaseActivity2) getActivity()).typeface);
            // The host must extend BaseActivity2; the typeface is applied to both title views on
            // every call.
            row_title2.setTypeface(((BaseActivity2) getActivity()).typeface);

            return viewItem;
        }
    }


    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Set Listener to null to avoid from any memory leaks.
        listener = null;

        // Set Activity to null to avoid from any memory leaks.
        activity = null;
    }

    //to fill the list for module board
    private ArrayList<ChartSettings> makeModuleList() {
        // Builds two board rows of three: entries 0 to 2 of the icon, title and id arrays go in
        // the first row, entries 3 to 5 in the second.
        final ArrayList<ChartSettings> list = new ArrayList<>();
        ChartSettings modal1 = new ChartSettings();
        modal1.firstId = moduleIcons[0];
        modal1.secondId = moduleIcons[1];
        modal1.thirdId = moduleIcons[2];

        modal1.firstLabel = moduleBoardTitles[0];
        modal1.secondLabel = moduleBoardTitles[1];
        modal1.thirdLabel = moduleBoardTitles[2];

        // The count fields receive moduleIds values, so for example modal2.secondCount is
        // moduleIds[4], which is 5.
        modal1.firstCount = moduleIds[0];
        modal1.secondCount = moduleIds[1];
        modal1.thirdCount = moduleIds[2];

        ChartSettings modal2 = new ChartSettings();

        modal2.firstId = moduleIcons[3];
        modal2.secondId = moduleIcons[4];
        modal2.thirdId = moduleIcons[5];

        modal2.firstLabel = moduleBoardTitles[3];
        modal2.secondLabel = moduleBoardTitles[4];
        modal2.thirdLabel = moduleBoardTitles[5];

        modal2.firstCount = moduleIds[3];
        modal2.secondCount = moduleIds[4];
        modal2.thirdCount = moduleIds[5];

        // The order of adding is the order of rows on the board.
        list.add(modal1);
        list.add(modal2);
        return list;
    }


}
