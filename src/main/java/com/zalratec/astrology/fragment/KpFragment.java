/*
 * Builds a screen with three parts: the KP system category titles in two-column rows, a two-row
 * module board, and a recycler of home menu cards. Taps on those cards open output screens or
 * banner links. newInstance stores two flags that onCreate reads back, and onAttach keeps the host
 * activity until onDetach. onCreateView builds all three parts, and when the flag is set it
 * splices a featured title into the category titles through withFeaturedTitle. KpCategoryAdapter
 * renders the KpCategoryItem pairs, and the HomeSectionAdapter listener sends card taps to banners
 * in customAds or to selectScreen on the OutputMasterActivity host.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.zalratec.astrology.adapter.HomeSectionAdapter;
import com.zalratec.astrology.adapter.ModuleBoardAdapter;
import com.zalratec.astrology.listener.KpFragmentHost;
import com.zalratec.astrology.menu.KpMenuFactory;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.ChartSettings;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Fragment showing the KP system categories, the module board and the home menu cards.
 */
public final class KpFragment extends Fragment {
    /**
     * Shared by every instance of this class. Each onCreateView resets it from the application's
     * language field, and every banner tap passes it on.
     */
    static int adSourceId;
    /**
     * Cast from the host in onAttach, which throws if the host does not implement KpFragmentHost.
     * onDetach nulls it.
     */
    KpFragmentHost listener;
    /**
     * Non-null only while attached. withFeaturedTitle and the custom ad view both read it.
     */
    Activity activity;
    /**
     * Taken from the arguments in onCreate. When true, a featured title is spliced into the KP
     * titles.
     */
    boolean isAdTitleGiven;
    /**
     * Insertion index in the raw kpsystem_module_list array. Taken from the arguments in onCreate.
     */
    int featuredPosition;
    RecyclerView homeRecycler;
    /**
     * Rebuilt from the CUSTOMADDS preference in each onCreateView. The card listener looks up
     * banner ids 101 to 105 here.
     */
    ArrayList<AdBanner> customAds;
    /**
     * Parallel to moduleIds and the board titles. Entries 0 to 2 form the first board row and 3 to
     * 5 the second, so the three arrays must stay six long and in the same order.
     */
    public Integer[] moduleIcons = {R.drawable.ic_module_basic,
            R.drawable.ic_module_dasha,
            R.drawable.ic_module_prediction,
            R.drawable.ic_module_shodashvarga,
            R.drawable.ic_module_lalkitab,
            R.drawable.ic_module_varshphal,
    };
    /**
     * Board cell ids, with 3 left out. Each value goes into the count field of the matching cell.
     */
    public int[] moduleIds = {0, 1, 2, 4, 5, 6};
    private String[] moduleTitles = null;
    // This is the adapter class that deals with each list element UI layout
    private HomeSectionAdapter cardAdapter;
    private ArrayList<Group> homeCards;
    private KpMenuFactory homeCardRepository;


    /**
     * The system re-creates fragments through this public no-argument constructor, so per-instance
     * state must come from the arguments. The fragment also declares that it adds options menu
     * items.
     */
    public KpFragment() {
        homeCardRepository = new KpMenuFactory();
        this.setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fails with ClassCastException unless the application object is a
        // KundalisoftwareApplication.
        adSourceId = ((KundalisoftwareApplication) getActivity().getApplication()).
                language;
        // Read at view build time, so later changes to the preference apply only when the view is
        // rebuilt.
        customAds = AppUtils.parseAdBanners(AppUtils.
                getPreference(getActivity(), "CUSTOMADDS", ""));
        View view = inflater.inflate(R.layout.lay_category_list_new, container, false);

        // CATEGORY LIST
        ListView lstCategory = view.findViewById(R.id.lstCategory);
        // Each entry is one row of two category titles.
        ArrayList<KpCategoryItem> categoryItems = new ArrayList<>();
        String[] groupedCategoryItems;
        // When featuredPosition is 0, the featured title lands in slot 0 and the drop step removes
        // the title after it instead.
        if (isAdTitleGiven) {
            groupedCategoryItems =
                    withFeaturedTitle(requireContext().
                            getResources().getStringArray(R.array.kpsystem_module_list));
        } else {
            groupedCategoryItems =
                    requireContext().getResources().getStringArray(R.array.kpsystem_module_list);
        }

        // Exactly one raw title is dropped. For example, raw ["A","B","C","D"] with
        // featuredPosition 2 splices to ["A","B",featured,"C","D"] and then becomes
        // ["B",featured,"C","D"].
        String [] list = new String[groupedCategoryItems.length - 1];
        // Normally index 0 is dropped. With featuredPosition 0 the featured title sits in slot 0,
        // so index 1, the first raw title, is dropped instead.
        int skipIndex = (isAdTitleGiven && featuredPosition == 0 && groupedCategoryItems.length > 1) ? 1 : 0;
        for (int i = 0; i < groupedCategoryItems.length; i++) {
            // Drop the first entry of the module list
            if (i != skipIndex)
                list[i < skipIndex ? i : i - 1] = groupedCategoryItems[i];
        }

        // Rows are half the titles, rounded up. For example, 5 titles give 3 rows, the last
        // holding one title.
        int categoryItemCount = list.length / 2;
        if (list.length % 2 > 0)
            categoryItemCount++;

        int arIndex = 0;

        // Passes past categoryItemCount do nothing. Each row takes the titles at arIndex and
        // arIndex + 1.
        for (int jj = 0; jj < list.length; jj++) {
            if (jj < categoryItemCount) {
                KpCategoryItem item = new KpCategoryItem();
                item.position1 = arIndex;
                item.title1 = list[arIndex];
                arIndex++;
                // Fills the second slot only if a title remains. Otherwise position2 stays -1.
                if (arIndex < list.length) {
                    item.title2 = list[arIndex];
                    item.position2 = arIndex;
                }
                arIndex++;
                categoryItems.add(item);
            }
        }

        // An empty title list leaves lstCategory without an adapter.
        if (categoryItems.size() > 0) {
            KpCategoryAdapter adp = new KpCategoryAdapter(categoryItems);
            lstCategory.setAdapter(adp);
        }

        // region module board
        moduleTitles = requireContext().getResources().
                getStringArray(R.array.module_board_kp_list);
        // The board title array needs at least six entries for the reads below.
        ListView lstModuleBoard = view.findViewById(R.id.lstModuleBoard);
        ArrayList<ChartSettings> chartSettings = new ArrayList<>();

        ChartSettings chartsItem = new ChartSettings();
        // Top board row, from entries 0 to 2 of each parallel array.
        chartsItem.firstId = moduleIcons[0];
        chartsItem.secondId = moduleIcons[1];
        chartsItem.thirdId = moduleIcons[2];
        chartsItem.firstLabel = moduleTitles[0];
        chartsItem.secondLabel = moduleTitles[1];
        chartsItem.thirdLabel = moduleTitles[2];
        chartsItem.firstCount = moduleIds[0];
        chartsItem.secondCount = moduleIds[1];
        chartsItem.thirdCount = moduleIds[2];

        // Bottom board row, from entries 3 to 5.
        ChartSettings chartsItem2 = new ChartSettings();
        chartsItem2.firstId = moduleIcons[3];
        chartsItem2.secondId = moduleIcons[4];
        chartsItem2.thirdId = moduleIcons[5];
        chartsItem2.firstLabel = moduleTitles[3];
        chartsItem2.secondLabel = moduleTitles[4];
        chartsItem2.thirdLabel = moduleTitles[5];
        chartsItem2.firstCount = moduleIds[3];
        chartsItem2.secondCount = moduleIds[4];
        chartsItem2.thirdCount = moduleIds[5];

        chartSettings.add(chartsItem);
        chartSettings.add(chartsItem2);

        // Assumes the host extends BaseActivity2. Its typeface is reused for the board, the ad
        // view and the category rows.
        Typeface typeface = ((BaseActivity2) getActivity()).typeface;
        ModuleBoardAdapter moduleBoardAdapter = new ModuleBoardAdapter(
                getActivity(), chartSettings, typeface, getActivity());
        lstModuleBoard.setAdapter(moduleBoardAdapter);
        // endregion

        LinearLayout llCustomAdv = view.findViewById(R.id.llCustomAdv);
        // Needs the activity field set by onAttach. The string is the key given to the ad view
        // builder.
        llCustomAdv.addView(AppUtils.createAdView(
                activity, ((BaseActivity2) getActivity()).typeface, "SKP"));

        // Runs after setAdapter on both lists. lstCategory may have no adapter when there were no
        // category rows.
        AppUtils.setListViewHeight(lstCategory);
        AppUtils.setListViewHeight(lstModuleBoard);

       // set the recyclerview
        homeRecycler = (RecyclerView) view.findViewById(R.id.rvHomeMain);

        //fetch the list of cards
        homeCards = homeCardRepository.buildKpMenu(getActivity());

        // Pass the card list to the adapter
        cardAdapter = new HomeSectionAdapter(homeCards, getActivity());

        // set the layoutManager as linear layout to show the recyclerview as list wise
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A default LinearLayoutManager stacks the cards vertically.
        homeRecycler.setLayoutManager(layoutManager);
        // set the adapter
        homeRecycler.setAdapter(cardAdapter);
        // open the chosen output screen or follow the chosen banner link
        cardAdapter.listener = (entry, position) -> {
            // A null entry makes the tap do nothing.
            if (entry != null) {
                // entryId decides how position is read. A bare break inside a case exits the
                // switch, so a missing banner ends the tap.
                switch (entry.entryId) {
                    case 3:
                        if (position == 0) {
                            // entryId 3 positions 0 to 3 open banners "101" to "104", and entryId
                            // 2 position 0 opens "105". A banner missing from customAds or with an
                            // empty image list opens nothing.
                            BannerItem bannerItem =
                                    AppUtils.firstBannerItem(customAds, "101");
                            if (bannerItem == null) break;
                            AppUtils.handleBannerClick(getActivity(), bannerItem.deepLinkUrl, adSourceId);
                        } else if (position == 1) {
                            BannerItem bannerItem =
                                    AppUtils.firstBannerItem(customAds, "102");
                            if (bannerItem == null) break;
                            AppUtils.handleBannerClick(getActivity(), bannerItem.deepLinkUrl, adSourceId);
                        } else if (position == 2) {
                            BannerItem bannerItem =
                                    AppUtils.firstBannerItem(customAds, "103");
                            if (bannerItem == null) break;
                            AppUtils.handleBannerClick(getActivity(), bannerItem.deepLinkUrl, adSourceId);
                        } else if (position == 3) {
                            BannerItem bannerItem =
                                    AppUtils.firstBannerItem(customAds, "104");
                            if (bannerItem == null) break;
                            AppUtils.handleBannerClick(getActivity(), bannerItem.deepLinkUrl, adSourceId);
                        }
                        break;

                    case 2:
                        if (position == 0) {
                            BannerItem bannerItem =
                                    AppUtils.firstBannerItem(customAds, "105");
                            if (bannerItem == null) break;
                            AppUtils.handleBannerClick(getActivity(), bannerItem.deepLinkUrl, adSourceId);
                        }

                        break;
                    // Positions 0 to 5 become screens 0 to 5. Other positions send -1 to
                    // selectScreen.
                    case 1:
                        int screenID = -1;
                        if (position == 0) {
                            screenID = 0;
                        } else if (position == 1) {
                            screenID = 1;
                        } else if (position == 2) {
                            screenID = 2;
                        } else if (position == 3) {
                            screenID = 3;
                        } else if (position == 4) {
                            screenID = 4;
                        } else if (position == 5) {
                            screenID = 5;
                        }
                        ((OutputMasterActivity) getActivity()).selectScreen(screenID);
                        break;
                    // Positions 0 to 4 become screens 6, 7, 9, 10 and 11, so 8 is skipped. Other
                    // positions send -1. The host must be an OutputMasterActivity.
                    case 0:
                        int selectedScreenId = -1;
                        if (position == 0) {
                            selectedScreenId = 6;
                        } else if (position == 1) {
                            selectedScreenId = 7;
                        } else if (position == 2) {
                            selectedScreenId = 9;
                        } else if (position == 3) {
                            selectedScreenId = 10;
                        } else if (position == 4) {
                            selectedScreenId = 11;
                        }
                        ((OutputMasterActivity) getActivity()).selectScreen(selectedScreenId);
                        break;
                }
            }
        };

        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The raw activity is kept for resource and ad view calls made later in onCreateView.
        listener = (KpFragmentHost) activity;
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments from newInstance. Absent keys read as false and 0.
        isAdTitleGiven = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
        featuredPosition = getArguments().getInt("localAdvertismentPosition");
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // No extra state is saved, since the arguments are restored with the fragment.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the host references once the fragment is detached.
        listener = null;
        activity = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    // #region supporting fns
    public static KpFragment newInstance(boolean isaDtitlegiven, int localAdvertismentPos) {
        // Keys must stay in step with onCreate(Bundle).
        Bundle args = new Bundle();
        args.putBoolean("isAdTitleHaseBeenGivenTOTabs", isaDtitlegiven);
        args.putInt("localAdvertismentPosition", localAdvertismentPos);
        // The arguments are kept across re-creation, so onCreate sees the same two values.
        KpFragment fragment = new KpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the titles into an array one longer, with the featured string at featuredPosition.
     * For example, ["A","B"] with featuredPosition 0 gives [featured,"A","B"].
     */
    private String[] withFeaturedTitle(String[] arrayTitles) {
        String[] strings = new String[arrayTitles.length + 1];
        int title = 1;
        boolean isAdTitleAdded = false;
        for (int index = 0; index < arrayTitles.length; index++) {
            // Up to this index titles stay in place. From here on, each title lands one slot later
            // through title.
            if (index == featuredPosition) {
                // insert the featured title here and shift the remaining titles down by one
                strings[index] = activity.getResources().
                        getString(R.string.featured);
                // title is index + 1 here, so the displaced title lands right behind the featured
                // one.
                strings[title] = arrayTitles[index];
                isAdTitleAdded = true;

            } else if (isAdTitleAdded) {

                strings[title] = arrayTitles[index];
            } else {
                strings[index] = arrayTitles[index];
            }
            // Kept one ahead of index, ready for the shifted writes.
            title++;

        }
        // A featuredPosition outside the array's range inserts nothing and leaves the last slot
        // null.
        return strings;
    }

    /**
     * One two-title row. A position of -1 marks an empty slot, which getView does not fill or
     * show.
     */
    class KpCategoryItem {
        public String title1 = null;
        public String title2 = null;
        public int position1 = -1;
        public int position2 = -1;
    }

    // listAdapter to show categories
    final class KpCategoryAdapter extends BaseAdapter {

        /**
         * Rows in display order. Their positions index the flattened title list.
         */
        ArrayList<KpFragment.KpCategoryItem> items;

        public KpCategoryAdapter(ArrayList<KpFragment.KpCategoryItem> items) {
            this.items = items;

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal row positions, so they change if the rows are reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when one is offered, and otherwise inflates category_row.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                convertView = inflater.inflate(R.layout.category_row, null);
            }

            TextView rowTitle1 = convertView.findViewById(R.id.row_title1);
            TextView rowTitle2 = convertView.findViewById(R.id.row_title2);

            KpFragment.KpCategoryItem item = items.get(position);

            // Fills the first title only for a non-empty slot.
            if (item.position1 >= 0) {
                rowTitle1.setVisibility(View.VISIBLE);
                rowTitle1.setText(item.title1);
                // Tags the view with the title's flattened index, which the click handler parses
                // back from the tag.
                rowTitle1.setTag(item.position1);
                rowTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = Integer.valueOf(v.getTag().toString());
                    }
                });
            }

            // Skipped on the final row when the title count is odd.
            if (item.position2 >= 0) {
                rowTitle2.setVisibility(View.VISIBLE);
                rowTitle2.setText(item.title2);
                rowTitle2.setTag(item.position2);
                rowTitle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = Integer.valueOf(v.getTag().toString());
                    }
                });
            }

            // The host typeface is applied on each bind, so recycled rows get it too.
            rowTitle1.setTypeface(((BaseActivity2) getActivity()).typeface);
            rowTitle2.setTypeface(((BaseActivity2) getActivity()).typeface);
            return convertView;
        }
    }

    // #endregion
}
