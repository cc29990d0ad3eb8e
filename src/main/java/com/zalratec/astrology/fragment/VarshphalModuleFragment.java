/*
 * Builds a screen from three lists: a two-column list of titles from the tajik module string
 * array, a module board of six icon-and-label entries in two rows of three, and a RecyclerView
 * menu from VarshfalMenuFactory whose clicks switch the host's screen or open a stored banner
 * link. onAttach captures the host, onCreate reads the arguments stored by newInstance, and
 * onCreateView builds all lists, so insertFeatured needs the activity field set first. Banner data
 * is parsed from the "CUSTOMADDS" preference on every onCreateView. The host must be a
 * VarshphalListener, a BaseActivity2 and an OutputMasterActivity for the casts to hold.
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
import com.zalratec.astrology.listener.VarshphalListener;
import com.zalratec.astrology.menu.VarshfalMenuFactory;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.ChartSettings;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Intended to be made through newInstance so that onCreate has its argument bundle.
 */
public final class VarshphalModuleFragment extends Fragment {

    /**
     * Groups produced by itemLoader in onCreateView, shown through homeAdapter.
     */
    private ArrayList<Group> homeItems;
    private HomeSectionAdapter homeAdapter;
    /**
     * Created once in the constructor and reused whenever the view is rebuilt.
     */
    private VarshfalMenuFactory itemLoader;
    // Holds the host activity listener instance
    VarshphalListener listener;
    // holds the reference of Activity context
    Activity activity;

    /**
     * Read from the argument bundle in onCreate; localAdPosition changes the titles only when
     * isAdTitleGiven is true.
     */
    boolean isAdTitleGiven;
    int localAdPosition;

    /**
     * Parsed from the "CUSTOMADDS" preference in onCreateView and searched by type key when a menu
     * item is clicked.
     */
    ArrayList<AdBanner> customAds;
    /**
     * Static and therefore shared across all instances; every onCreateView replaces it with the
     * application's language field before it is passed to openBannerLink.
     */
    static int adId;


    /**
     * UI Component
     */
    RecyclerView recyclerView;

    // icons of the module board
    public Integer[] moduleIcons = {R.drawable.ic_module_basic, R.drawable.ic_module_dasha,
            R.drawable.ic_module_prediction, R.drawable.ic_module_kp, R.drawable.ic_module_shodashvarga,
            R.drawable.ic_module_lalkitab

    };

    /**
     * Matches moduleIcons index for index; makeModuleList reads these two arrays and
     * moduleBoardTitles at indexes 0 to 5, so each must hold at least six entries.
     */
    public int[] moduleIds = {0, 1, 2, 3, 4, 5};

    // titles of the module board
    private String[] moduleBoardTitles = null;

    /**
     * Places both values in the fragment's arguments, which survive re-creation of the fragment.
     */
    public static VarshphalModuleFragment newInstance(boolean isAdTitleGiven, int localAdvertismentPosition) {
        Bundle args = new Bundle();

        // These keys are read back in onCreate(), so both places must use the same strings.
        args.putBoolean("isAdTitleHaseBeenGivenTOTabs", isAdTitleGiven);
        args.putInt("localAdvertismentPosition", localAdvertismentPosition);

        VarshphalModuleFragment fragment = new VarshphalModuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called for each new instance, including one the system re-creates, so itemLoader exists and
     * the options-menu flag is set before the lifecycle starts.
     */
    public VarshphalModuleFragment() {
        itemLoader = new VarshfalMenuFactory();
        setHasOptionsMenu(true);
    }

    // inserts the "featured" title at the ad position and shifts the following titles by one
    private String[] insertFeatured(String[] arrStr) {
        // One slot longer than the input to hold the featured title. Example: {A, B, C} with
        // localAdPosition 2 gives {A, B, Featured, C}.
        String[] list = new String[arrStr.length + 1];

        boolean isFound = false;
        // j stays equal to i + 1 throughout the loop, so after the ad position each title lands
        // one slot later.
        int j = 1;
        for (int i = 0; i < arrStr.length; i++) {
            // A negative localAdPosition, or one at or past the input length, never matches; then
            // nothing moves and the final slot stays null.
            if (i == localAdPosition) {
                // Needs the activity field from onAttach to reach the resources.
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
        // Throws ClassCastException when the host activity does not implement VarshphalListener.
        listener = (VarshphalListener) activity;
        this.activity = activity;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the bundle from newInstance; inside it an absent key reads as false here and
        // as 0 on the next line.
        isAdTitleGiven = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
        localAdPosition = getArguments().getInt("localAdvertismentPosition");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<CategoryRow> categoryRows;
        // The application must be KundalisoftwareApplication; its language field is copied into
        // the static adId.
        adId = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        String jsonObject = AppUtils.getStringPref(getActivity(), "CUSTOMADDS", "");
        // When the preference was never saved, parseCustomAds receives the empty default string.
        customAds = AppUtils.parseCustomAds(jsonObject);
        // Creating main View.
        View mainView = inflater.inflate(R.layout.lay_category_list_new, container, false);

        // get category list object.
        ListView lstCategoryList = (ListView) mainView.findViewById(R.id.lstCategory);

        categoryRows = new ArrayList<>();
        String[] categories;

        if (isAdTitleGiven) {
            // With localAdPosition 0 the featured title goes to index 0, and the skip below drops
            // the title after it instead.
            categories = insertFeatured(requireContext().getResources().getStringArray(R.array.tajik_module_list));
        } else {
            categories = requireContext().getResources().getStringArray(R.array.tajik_module_list);
        }

        // Skips the first title, which sits at index 1 when the featured title is at index 0.
        // The array must have at least one entry, or the size is negative and the allocation
        // throws.
        String[] arrList = new String[categories.length - 1];
        // Example: ad at 0 gives {Featured, A, B}; skipIndex 1 removes A, leaving {Featured, B}.
        // With an ad at 1, {A, B} becomes {A, Featured, B}, skipIndex is 0 and {Featured, B}
        // remains.
        int skipIndex = (isAdTitleGiven && localAdPosition == 0 && categories.length > 1) ? 1 : 0;
        for (int i = 0; i < categories.length; i++) {
            // Indexes below skipIndex are copied in place and higher ones shift down by one,
            // filling arrList without gaps.
            if (i != skipIndex)
                arrList[i < skipIndex ? i : i - 1] = categories[i];
        }

        // Rows needed for two titles each, rounded up: 4 titles give 2 rows, 5 give 3.
        int half = arrList.length / 2;
        if (arrList.length % 2 > 0) {
            half = half + 1;
        }

        int startIndex = 0;

        // Only iterations below half create a row, and each row consumes two titles, so 4 titles
        // give rows (0, 1) and (2, 3).
        for (int i = 0; i < arrList.length; i++) {

            if (i < half) {

                // Filling the items.
                CategoryRow row = new CategoryRow();
                row.index1 = startIndex;
                row.title1 = arrList[row.index1];
                // With an odd title count the last row gets no second title and keeps index2 at
                // -1.
                if (startIndex + 1 < arrList.length) {
                    row.title2 = arrList[startIndex + 1];
                    row.index2 = startIndex + 1;
                }

                // Adding row in the list.
                categoryRows.add(row);

                startIndex = startIndex + 2;
            }
        }

        // Fewer than two entries in categories leave arrList empty, and then no adapter is set.
        if (categoryRows.size() > 0) {
            // Initializing adapter.
            VarshphalModuleFragment.CategoryAdapter adapter = new VarshphalModuleFragment.CategoryAdapter(categoryRows);
            lstCategoryList.setAdapter(adapter);
        }

        // Has to be loaded before makeModuleList on the next lines, which reads entries 0 to 5.
        moduleBoardTitles = requireContext().getResources().getStringArray(R.array.module_board_varshpal_list);

        // get module board list object.
        ListView lstModulesList = (ListView) mainView.findViewById(R.id.lstModuleBoard);

        // The host activity must extend BaseActivity2 for its typeface.
        ModuleBoardAdapter adapterList = new ModuleBoardAdapter(getActivity(), makeModuleList(), ((BaseActivity2) getActivity()).typeface, getActivity());
        lstModulesList.setAdapter(adapterList);

        LinearLayout llCustomAdv = (LinearLayout) mainView.findViewById(R.id.llCustomAdv);
        // Builds the view added to llCustomAdv from the activity captured in onAttach and the key
        // "SVP", passed through as given.
        llCustomAdv.addView(AppUtils.getCustomAdView(activity, ((BaseActivity2) getActivity()).typeface, "SVP"));
        // Runs after the adapters have been set, except for an empty category list, which has no
        // adapter.
        AppUtils.setListViewHeight(lstCategoryList);
        AppUtils.setListViewHeight(lstModulesList);

        // Find view by id of recycle view.
        recyclerView = (RecyclerView) mainView.findViewById(R.id.rvHomeMain);


        //getting all menu
        homeItems = itemLoader.buildVarshfalMenu(getActivity());


        // A fresh adapter over the newly built groups on every onCreateView.
        homeAdapter = new HomeSectionAdapter(homeItems, getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeAdapter);

        // Assigned after the adapter is attached; clicks are dispatched by item.entryId and then
        // by position.
        homeAdapter.listener = new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Entry item, int position) {

                // Clicks that deliver no entry are dropped.
                if (item == null)
                    return;


                // entryId 0 and 1 change the host's screen through OutputMasterActivity, 2 and 3
                // open banner links, and other ids are ignored.
                switch (item.entryId) {
                    case 0:
                        // Positions 0 to 4 select screens 6 to 10 in order; other positions leave
                        // -1, which is still passed to selectScreen.
                        int screenId = -1;
                        if (position == 0) {
                            screenId = 6;
                        } else if (position == 1) {
                            screenId = 7;
                        } else if (position == 2) {
                            screenId = 8;
                        } else if (position == 3) {
                            screenId = 9;
                        } else if (position == 4) {
                            screenId = 10;
                        }
                        ((OutputMasterActivity) getActivity()).selectScreen(screenId);
                        break;
                    case 1:
                        // Positions 0 to 5 select the screen with the same number; other positions
                        // pass -1.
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


                        // Other positions in this group do nothing.
                        if (position == 0) {
                            String type = "105";
                            // Only position 0 opens a link, when the banner has an item.
                            BannerItem banners = AppUtils.firstBannerItem(customAds, type);
                            if (banners == null) break;
                            AppUtils.openBannerLink(getActivity(), banners.deepLinkUrl, adId);

                        }


                        break;
                    case 3:
                        // Positions 0 to 3 use banner keys "101" to "104"; any other position
                        // opens nothing.
                        int idposition = position;
                        String key;
                        switch (idposition) {
                            case 0:
                                key = "101";
                                BannerItem moduleItem0 = AppUtils.firstBannerItem(customAds, key);
                                // Breaks out of the inner switch only; the outer case still ends
                                // at its own break.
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
         * -1 marks an empty slot, which getView checks before showing either title.
         */
        public String title1 = null;
        public String title2 = null;
        public int index1 = -1;
        public int index2 = -1;
    }

    // adapter class for category list
    final class CategoryAdapter extends BaseAdapter {
        /**
         * Refers to the list given to the constructor, not to a copy.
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
            // Uses the position as the id, since rows have no id of their own.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View viewItem = convertView;
            // Reuses a recycled view when one is given and inflates only otherwise.
            if (viewItem == null) {
                // Inflating the category row view.
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // A null parent means the root layout parameters of the row layout are not
                // applied.
                viewItem = inflater.inflate(R.layout.category_row, null);
            }

            TextView row_title1 = (TextView) viewItem.findViewById(R.id.row_title1);
            TextView row_title2 = (TextView) viewItem.findViewById(R.id.row_title2);

            VarshphalModuleFragment.CategoryRow currentItem = items.get(position);

            // The first title is made visible only for a set index, and the index is kept as the
            // view's tag.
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

            // Skipped for the final row of an odd title count, whose index2 is -1.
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
            // Requires a BaseActivity2 host; both views get the typeface on every call.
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
        // Fills two board rows of three, the first from indexes 0 to 2 of the icon, title and id
        // arrays, the second from 3 to 5.
        final ArrayList<ChartSettings> list = new ArrayList<>();
        ChartSettings modal1 = new ChartSettings();
        modal1.firstId = moduleIcons[0];
        modal1.secondId = moduleIcons[1];
        modal1.thirdId = moduleIcons[2];

        modal1.firstLabel = moduleBoardTitles[0];
        modal1.secondLabel = moduleBoardTitles[1];
        modal1.thirdLabel = moduleBoardTitles[2];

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

        // The count fields take moduleIds values, so modal2.firstCount here is moduleIds[3], which
        // is 3.
        modal2.firstCount = moduleIds[3];
        modal2.secondCount = moduleIds[4];
        modal2.thirdCount = moduleIds[5];

        // Rows appear on the board in the order they are added.
        list.add(modal1);
        list.add(modal2);
        return list;
    }

}
