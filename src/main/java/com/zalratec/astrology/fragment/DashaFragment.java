/*
 * Builds a screen with three parts: the dasha sub-category titles in two-column rows, a two-row
 * module board, and a recycler of home menu cards. Taps on those cards open output screens or
 * banner links. onCreate reads the flags that newInstance stored, and onAttach holds the host
 * activity until onDetach. onCreateView then builds all three views, and it may splice a featured
 * title into the category list through withFeaturedTitle. DashaCategoryAdapter renders the
 * DashaCategoryItem pairs, and a listener on HomeSectionAdapter sends card taps to customAds
 * banners or to selectScreen on the OutputMasterActivity host.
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
import com.zalratec.astrology.listener.DashaFragmentHost;
import com.zalratec.astrology.menu.KundliMenuFactory;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.ChartSettings;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Fragment showing the dasha sub-categories, the module board and the home menu cards.
 */
public final class DashaFragment extends Fragment {
    /**
     * Static, so every instance of this class shares it. Each onCreateView overwrites it from the
     * application's language field, and every banner click passes it on.
     */
    static int adSourceId;
    /**
     * Set by casting the host in onAttach, so a host that does not implement DashaFragmentHost
     * fails there with ClassCastException. onDetach clears it.
     */
    DashaFragmentHost listener;
    /**
     * Valid only between onAttach and onDetach. withFeaturedTitle and the custom ad view read it,
     * so both must run while the fragment is attached.
     */
    Activity activity;
    /**
     * Read from the arguments in onCreate. When true, onCreateView splices a featured title into
     * the category titles.
     */
    boolean isAdTitleGiven;
    /**
     * Index in the raw dasha_sub array where the featured title is inserted. Read from the
     * arguments in onCreate.
     */
    int featuredPosition;
    RecyclerView homeRecycler;
    /**
     * Parsed again on every onCreateView from the stored CUSTOMADDS preference. The card listener
     * searches it for banner ids 101 to 105.
     */
    ArrayList<AdBanner> customAds;
    /**
     * Lines up index by index with moduleIds and the module board titles. Indexes 0 to 2 fill the
     * first board row and 3 to 5 fill the second, so all three must keep exactly six entries in
     * the same order.
     */
    public Integer[] moduleIcons = {R.drawable.ic_module_basic,
            R.drawable.ic_module_prediction,
            R.drawable.ic_module_kp,
            R.drawable.ic_module_shodashvarga,
            R.drawable.ic_module_lalkitab,
            R.drawable.ic_module_varshphal,
    };
    /**
     * Module ids for the board cells, with 1 left out. Each value lands in the count field of the
     * matching cell.
     */
    public int[] moduleIds = {0, 2, 3, 4, 5, 6};
    private String[] moduleTitles = null;
    // This is the adapter class that deals with each list element UI layout
    private HomeSectionAdapter cardAdapter;
    /**
     * Cards built by homeCardRepository in onCreateView. They feed cardAdapter.
     */
    private ArrayList<Group> homeCards;
    private KundliMenuFactory homeCardRepository;


    /**
     * Fragments need a public no-argument constructor so the system can re-create them; state
     * comes from the arguments, not from here. Declaring an options menu makes the host ask this
     * fragment for menu items.
     */
    public DashaFragment() {
        homeCardRepository = new KundliMenuFactory();
        this.setHasOptionsMenu(true);
    }

    /**
     * Returns a copy one slot longer with the featured string at featuredPosition. For example,
     * ["A","B","C"] with featuredPosition 1 gives ["A", featured, "B", "C"].
     */
    private String[] withFeaturedTitle(String[] arrayTitles) {
        String[] strings = new String[arrayTitles.length + 1];
        int title = 1;
        boolean isAdTitleAdded = false;
        for (int index = 0; index < arrayTitles.length; index++) {
            // Before this index, titles keep their own slot. From here on, title runs one ahead of
            // index, so each title moves down a slot.
            if (index == featuredPosition) {
                // insert the featured title here and shift the remaining titles down by one
                strings[index] = activity.getResources().
                        getString(R.string.featured);
                // title equals index + 1 here, so the title that was at this index moves just
                // behind the featured one.
                strings[title] = arrayTitles[index];
                isAdTitleAdded = true;

            } else if (isAdTitleAdded) {

                strings[title] = arrayTitles[index];
            } else {
                strings[index] = arrayTitles[index];
            }
            // Advances on every pass and stays one ahead of index, so it is ready as the shifted
            // slot.
            title++;

        }
        // If featuredPosition is outside 0 to length - 1, no title is inserted and the last slot
        // stays null.
        return strings;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The application object must be a KundalisoftwareApplication, or this cast throws.
        adSourceId = ((KundalisoftwareApplication) getActivity().getApplication()).
                language;
        // Loaded once per view build, so banner taps use the ads stored when the view was created.
        customAds = AppUtils.parseAdBanners(AppUtils.
                getPreference(getActivity(), "CUSTOMADDS", ""));
        View view = inflater.inflate(R.layout.lay_category_list_new, container, false);

        ListView lstCategory = view.findViewById(R.id.lstCategory);
        // One entry per row of two category titles.
        ArrayList<DashaCategoryItem> categoryItems = new ArrayList<>();
        String[] groupedCategoryItems;

        // With featuredPosition 0 the featured title lands in slot 0, and the drop step below
        // removes the title after it instead.
        if (isAdTitleGiven) {
            groupedCategoryItems =
                    withFeaturedTitle(requireContext().
                            getResources().getStringArray(R.array.dasha_sub));
        } else {
            groupedCategoryItems =
                    requireContext().getResources().getStringArray(R.array.dasha_sub);
        }

        // One shorter than the spliced array, because exactly one raw title is dropped. For
        // example, raw ["A","B","C","D"] with no featured title gives ["B","C","D"].
        String [] list = new String[groupedCategoryItems.length - 1];
        // The index to drop. With featuredPosition 0 the array starts [featured,"A",...], so index
        // 1 is dropped to remove "A" and keep the featured title. In every case the first raw
        // title is the one removed.
        int skipIndex = (isAdTitleGiven && featuredPosition == 0 && groupedCategoryItems.length > 1) ? 1 : 0;
        for (int i = 0; i < groupedCategoryItems.length; i++) {
            // Drop the first entry of the module list
            if (i != skipIndex)
                list[i < skipIndex ? i : i - 1] = groupedCategoryItems[i];
        }

        // Row count is the title count divided by two, rounded up. For example, 3 titles make 2
        // rows: (B,C) and (D, empty).
        int categoryItemCount = list.length / 2;
        if (list.length % 2 > 0)
            categoryItemCount++;

        int arIndex = 0;
        // Only the first categoryItemCount passes build a row. arIndex moves two titles per row.
        for (int jj = 0; jj < list.length; jj++) {
            if (jj < categoryItemCount) {
                DashaFragment.DashaCategoryItem item = new DashaFragment.DashaCategoryItem();
                item.position1 = arIndex;
                item.title1 = list[arIndex];
                arIndex++;
                // On an odd count the last row gets no second title, and position2 stays -1.
                if (arIndex < list.length) {
                    item.title2 = list[arIndex];
                    item.position2 = arIndex;
                }
                arIndex++;
                categoryItems.add(item);
            }
        }

        // If no titles remain, lstCategory gets no adapter.
        if (categoryItems.size() > 0) {
            DashaFragment.DashaCategoryAdapter adp = new DashaFragment.DashaCategoryAdapter(categoryItems);
            lstCategory.setAdapter(adp);
        }

        // region module board
        moduleTitles = requireContext().getResources().
                getStringArray(R.array.module_board_prediction_list);
        // Replaces the second board label with the home predictions string. The array must hold at
        // least six titles for the reads below.
        moduleTitles[1] = requireContext().getResources().getString(R.string.home_predictions);
        ListView lstModuleBoard = view.findViewById(R.id.lstModuleBoard);
        ArrayList<ChartSettings> chartSettings = new ArrayList<>();

        // First board row, built from entries 0 to 2 of the icon, title and id arrays.
        ChartSettings chartsItem = new ChartSettings();
        chartsItem.firstId = moduleIcons[0];
        chartsItem.secondId = moduleIcons[1];
        chartsItem.thirdId = moduleIcons[2];
        chartsItem.firstLabel = moduleTitles[0];
        chartsItem.secondLabel = moduleTitles[1];
        chartsItem.thirdLabel = moduleTitles[2];
        chartsItem.firstCount = moduleIds[0];
        chartsItem.secondCount = moduleIds[1];
        chartsItem.thirdCount = moduleIds[2];

        // Second board row, built from entries 3 to 5.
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

        // The host must extend BaseActivity2. Its typeface is shared by the board, the ad view and
        // the category rows.
        Typeface typeface = ((BaseActivity2) getActivity()).typeface;
        ModuleBoardAdapter moduleBoardAdapter = new ModuleBoardAdapter(
                getActivity(), chartSettings, typeface, getActivity());
        lstModuleBoard.setAdapter(moduleBoardAdapter);
        // endregion

        LinearLayout llCustomAdv = view.findViewById(R.id.llCustomAdv);
        // Uses the activity field, so it needs the fragment attached. The string is the key passed
        // to the ad view builder.
        llCustomAdv.addView(AppUtils.createAdView(
                activity, ((BaseActivity2) getActivity()).typeface, "SDSHA"));

        // Both lists already have their adapters here, except that lstCategory has none when
        // categoryItems was empty.
        AppUtils.setListViewHeight(lstCategory);
        AppUtils.setListViewHeight(lstModuleBoard);

        // set the recyclerview
        homeRecycler = view.findViewById(R.id.rvHomeMain);

        //fetch the list of cards
        homeCards = homeCardRepository.buildKundliMenu(getActivity());

        // Pass the card list to the adapter
        cardAdapter = new HomeSectionAdapter(homeCards, getActivity());

        // set the layoutManager as linear layout to show the recyclerview as list wise
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The default LinearLayoutManager lays the cards out in one vertical list.
        homeRecycler.setLayoutManager(layoutManager);
        // set the adapter
        homeRecycler.setAdapter(cardAdapter);
        // open the chosen output screen or follow the chosen banner link
        cardAdapter.listener = (entry, position) -> {
            // Taps with a null entry are ignored.
            if (entry != null) {
                // The entryId picks how position is read. Inside the cases, a bare break leaves
                // the whole switch, so a missing banner ends the tap there.
                switch (entry.entryId) {
                    case 3:
                        if (position == 0) {
                            // Banner cards map by position: entryId 3 positions 0 to 3 use ids
                            // "101" to "104", and entryId 2 position 0 uses "105". A banner missing
                            // from customAds or without an image, and other positions, do
                            // nothing.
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
                    // Positions 0 to 5 pass through as screens 0 to 5. Any other position leaves
                    // screenID at -1, and -1 is still sent to selectScreen.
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
                    // Positions 0 to 4 map to screens 6, 8, 9, 10 and 11, so 7 is skipped. Any
                    // other position sends -1. The host must be an OutputMasterActivity or the
                    // cast throws.
                    case 0:
                        int selectedScreenId = -1;
                        if (position == 0) {
                            selectedScreenId = 6;
                        } else if (position == 1) {
                            selectedScreenId = 8;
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
        // Keeps both the typed host and the raw activity. withFeaturedTitle and the ad view depend
        // on the raw activity.
        listener = (DashaFragmentHost) activity;
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by newInstance. A missing key reads as false or 0, which means
        // no featured title, or a featured title at position 0.
        isAdTitleGiven = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
        featuredPosition = getArguments().getInt("localAdvertismentPosition");
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing extra is saved, because the flags come back from the arguments on re-creation.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears both references so the detached fragment holds no activity.
        listener = null;
        activity = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    // #region supporting fns
    public static DashaFragment newInstance(boolean isaDtitlegiven, int localAdvertismentPos) {
        // Stores the two values under the keys read back in onCreate(Bundle).
        Bundle args = new Bundle();
        args.putBoolean("isAdTitleHaseBeenGivenTOTabs", isaDtitlegiven);
        args.putInt("localAdvertismentPosition", localAdvertismentPos);
        // The arguments survive re-creation, so onCreate can read these values on every instance.
        DashaFragment fragment = new DashaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds one category row with up to two titles. A position of -1 marks an empty slot, and
     * getView shows only slots with position >= 0.
     */
    class DashaCategoryItem {
        public String title1 = null;
        public String title2 = null;
        public int position1 = -1;
        public int position2 = -1;
    }

    // listAdapter to show categories
    final class DashaCategoryAdapter extends BaseAdapter {
        /**
         * Row items in display order. Each row's positions index into the flattened title list.
         */
        ArrayList<DashaCategoryItem> items;

        public DashaCategoryAdapter(ArrayList<DashaCategoryItem> items) {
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
            // The row index doubles as the id, so ids follow the list order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates category_row only when no recycled view is offered, and otherwise reuses
            // the old row.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                convertView = inflater.inflate(R.layout.category_row, null);
            }

            TextView rowTitle1 = convertView.findViewById(R.id.row_title1);
            TextView rowTitle2 = convertView.findViewById(R.id.row_title2);

            DashaFragment.DashaCategoryItem item = items.get(position);

            // Shows and fills the first title only when the slot has a title.
            if (item.position1 >= 0) {
                rowTitle1.setVisibility(View.VISIBLE);
                rowTitle1.setText(item.title1);
                // The tag holds the title's index in the flattened list, and the click handler
                // reads it back through toString.
                rowTitle1.setTag(item.position1);
                rowTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = Integer.valueOf(v.getTag().toString());
                    }
                });
            }

            // The second slot is empty, at -1, on the last row of an odd count, so that row skips
            // this block.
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

            // Applies the host's typeface on every bind, for both reused and new rows.
            rowTitle1.setTypeface(((BaseActivity2) getActivity()).typeface);
            rowTitle2.setTypeface(((BaseActivity2) getActivity()).typeface);
            return convertView;
        }
    }

    // #endregion
}
