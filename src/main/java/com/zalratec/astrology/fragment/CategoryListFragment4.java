/*
 * Builds a scrollable home screen of four sections in a RecyclerView. The first two sections are
 * report lists read from paired string and icon resource arrays. The third holds a single blank
 * entry for an ad slot, and the fourth is an icon-only premium list. A click is routed by the
 * entry's group id and its position: the first two groups pick a screen index for
 * OutputMasterActivity.selectScreen, and the other two look up a custom ad banner by id and open
 * its deep link. Arguments stored by newInstance are read in onCreate, while onAttach and onDetach
 * keep and clear the host activity references.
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
import com.zalratec.astrology.menu.ColorPaletteM;
import com.zalratec.astrology.menu.ColorPaletteM.ThemeColor;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

public final class CategoryListFragment4 extends Fragment {

  /**
   * Static, so every instance shares it; it is overwritten from the application's language value
   * on each onCreateView and passed to AppUtils.openAdLink.
   */
  static int adIndex;
  RecyclerView recyclerView;
  /**
   * Rebuilt on each onCreateView from the "CUSTOMADDS" string preference, with an empty string as
   * the default.
   */
  ArrayList<AdBanner> customAds;
  ActivityCallback listener;
  private HomeSectionAdapter adapter;
  private ArrayList<Group> categories;
  private ColorPaletteM colorPalette = new ColorPaletteM();
  Activity activity;
  /**
   * This and localAdPosition are filled in onCreate from the arguments bundle.
   */
  boolean adTitleGiven;
  int localAdPosition;

  /**
   * Registers the fragment to take part in the host's options menu.
   */
  public CategoryListFragment4() {
    setHasOptionsMenu(true);
  }

  /**
   * Values go into the arguments bundle rather than fields because the framework keeps a
   * fragment's arguments when it recreates the fragment.
   */
  public static CategoryListFragment4 newInstance(boolean isAdTitleHaseBeenGiven,
      int localAdPosition) {
    final Bundle args = new Bundle();
    // These keys must match the ones read back in onCreate(Bundle).
    args.putBoolean("isAdTitleHaseBeenGivenTOTabs", isAdTitleHaseBeenGiven);
    args.putInt("localAdvertismentPosition", localAdPosition);
    final CategoryListFragment4 fragment = new CategoryListFragment4();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Needs the fragment to be attached, and the application must be a KundalisoftwareApplication
    // or the cast throws.
    adIndex = ((KundalisoftwareApplication) getActivity().getApplication()).language;
    customAds = AppUtils
        .parseCustomAds(AppUtils.getStringPreference(getActivity(), "CUSTOMADDS", ""));
    View view = inflater.inflate(R.layout.lay_category_list_new, container, false);
    recyclerView = view.findViewById(R.id.rvHomeMain);

    final Context context = getActivity();

    ArrayList<Group> gs = new ArrayList<>();
    // Indices 0 to 3 are read below, so this array needs at least four titles.
    String[] groupTitles = context.getResources()
        .getStringArray(R.array.kundli_basic_titles_list);

    Group group1 = new Group();
    group1.groupId = 0;
    group1.groupName = groupTitles[0];
    group1.entries = new ArrayList<>();

    // Dark colours cycle sky blue, purple and orange over seven slots, so the first report list
    // can hold at most seven items before indexing past the end.
    int[] depths = new int[]{ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
        ThemeColor.getColorValue(ThemeColor.DARK_PURPLE),
        ThemeColor.getColorValue(ThemeColor.DARK_ORANGE),
        ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
        ThemeColor.getColorValue(ThemeColor.DARK_PURPLE),
        ThemeColor.getColorValue(ThemeColor.DARK_ORANGE),
        ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE)};

    int[] heights = new int[]{ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE)};

    String[] members1 = context.getResources()
        .getStringArray(R.array.reports_calculation_items);

    TypedArray arr = context.getResources().obtainTypedArray(R.array.reports_calculation_items_icon);

    // The loop is bounded by the title count, so the icon array must be at least as long as the
    // title array.
    int[] resIds = new int[arr.length()];

    for (int loop = 0; loop < members1.length; loop++) {
      resIds[loop] = arr.getResourceId(loop, 0);

      Entry entry = new Entry();
      entry.entryId = 0;
      entry.order = loop;
      entry.title = members1[loop];
      // The icon resource id is stored in width, the light colour in height and the dark colour in
      // depth. For example, item 2 gets LIGHT_ORANGE and DARK_ORANGE.
      entry.width = resIds[loop];
      entry.height = heights[loop];
      entry.depth = depths[loop];
      group1.entries.add(entry);
    }

    // Releases the TypedArray before the variable is reused for the next icon array.
    arr.recycle();

    Group group2 = new Group();
    group2.groupId = 1;
    group2.groupName = groupTitles[1];
    group2.entries = new ArrayList<>();

    // Only five colours here, so the yoga and dosha list can hold at most five items.
    depths = new int[]{ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
        ThemeColor.getColorValue(ThemeColor.DARK_PURPLE),
        ThemeColor.getColorValue(ThemeColor.DARK_ORANGE),
        ThemeColor.getColorValue(ThemeColor.DARK_SKY_BLUE),
        ThemeColor.getColorValue(ThemeColor.DARK_PURPLE)};

    heights = new int[]{ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_ORANGE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_SKY_BLUE),
        ThemeColor.getColorValue(ThemeColor.LIGHT_PURPLE)};

    String[] members2 = context.getResources()
        .getStringArray(R.array.yoga_dosh_prediction_items);

    arr = context.getResources().obtainTypedArray(R.array.yoga_dosh_prediction_items_icon);

    resIds = new int[arr.length()];

    for (int loop = 0; loop < members2.length; loop++) {
      resIds[loop] = arr.getResourceId(loop, 0);

      Entry entry = new Entry();
      entry.entryId = 1;
      entry.order = loop;
      entry.title = members2[loop];
      entry.width = resIds[loop];
      entry.height = heights[loop];
      entry.depth = depths[loop];
      group2.entries.add(entry);
    }

    arr.recycle();

    Group group3 = new Group();
    group3.groupId = 2;
    group3.groupName = groupTitles[2];
    group3.entries = new ArrayList<>();

    // A single placeholder with an empty title and description; a click at position 0 opens ad
    // banner "105".
    Entry entry = new Entry();
    entry.entryId = 2;
    entry.order = 1;
    entry.title = "";
    entry.description = "";
    group3.entries.add(entry);

    Group group4 = new Group();
    group4.groupId = 3;
    group4.groupName = groupTitles[3];
    group4.entries = new ArrayList<>();

    String[] members4 = context.getResources()
        .getStringArray(R.array.premium_report_list);

    arr = context.getResources().obtainTypedArray(R.array.premium_report_icon_list);

    resIds = new int[arr.length()];

    for (int loop = 0; loop < members4.length; loop++) {
      resIds[loop] = arr.getResourceId(loop, 0);

      // Premium entries carry only an icon id in width, with no title and no colours.
      Entry entry2 = new Entry();
      entry2.entryId = 3;
      entry2.order = loop;
      entry2.title = "";
      entry2.width = resIds[loop];
      group4.entries.add(entry2);
    }

    arr.recycle();

    gs.add(group1);
    gs.add(group2);
    gs.add(group3);
    gs.add(group4);

    categories = gs;

    // The adapter receives the whole group list; each group's entries become one section.
    adapter = new HomeSectionAdapter(categories, getActivity());
    final LinearLayoutManager mgr = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(mgr);
    recyclerView.setAdapter(adapter);

    // Set after the adapter is attached, so clicks are handled only once this assignment has run.
    adapter.listener = new HomeItemAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(Entry item, int position) {
        if (item != null) {
          int selectedIndex = -1;

          // Every entry in a group was given its group's id, so entryId identifies the section and
          // position the row within it. The host must be an OutputMasterActivity for the
          // selectScreen casts to succeed.
          switch (item.entryId) {
            case 0: //Calculation reports
              // Positions 0 to 5 map to screens 6 to 11, that is position plus 6. Any other
              // position, such as a seventh item, leaves the index at -1, which is still passed to
              // selectScreen.
              if (position == 0) {
                selectedIndex = 6;
              } else if (position == 1) {
                selectedIndex = 7;
              } else if (position == 2) {
                selectedIndex = 8;
              } else if (position == 3) {
                selectedIndex = 9;
              } else if (position == 4) {
                selectedIndex = 10;
              } else if (position == 5) {
                selectedIndex = 11;
              }

              ((OutputMasterActivity) getActivity()).selectScreen(selectedIndex);
              break;
            case 1: //Yoga & Dosha
              // Screen 1 is skipped: 0 goes to 0, then positions 1 to 4 map to screens 2 to 5. For
              // example, position 3 selects screen 4.
              if (position == 0) {
                selectedIndex = 0;
              } else if (position == 1) {
                selectedIndex = 2;
              } else if (position == 2) {
                selectedIndex = 3;
              } else if (position == 3) {
                selectedIndex = 4;
              } else if (position == 4) {
                selectedIndex = 5;
              }

              ((OutputMasterActivity) getActivity()).selectScreen(selectedIndex);
              break;
            case 2: //Ads
              // Uses the deep link of the first image in the banner whose id is "105"; other
              // positions do nothing.
              if (position == 0) {
                BannerItem bannerItem = AppUtils
                    .getAdBannerById(customAds, "105").imageList.get(0);
                AppUtils.openAdLink(getActivity(), bannerItem.deepLinkUrl, adIndex);
              }
              break;
            case 3: //Premium Report
              // Positions 0 to 3 open banners "101" to "104" in order; any other position is
              // ignored.
              switch (position) {
                case 0:
                  BannerItem bannerItem = AppUtils
                      .getAdBannerById(customAds, "101").imageList.get(0);
                  AppUtils.openAdLink(getActivity(), bannerItem.deepLinkUrl, adIndex);

                  break;
                case 1:
                  BannerItem bannerItem1 = AppUtils
                      .getAdBannerById(customAds, "102").imageList.get(0);
                  AppUtils.openAdLink(getActivity(), bannerItem1.deepLinkUrl, adIndex);
                  break;
                case 2:
                  BannerItem bannerItem2 = AppUtils
                      .getAdBannerById(customAds, "103").imageList.get(0);
                  AppUtils.openAdLink(getActivity(), bannerItem2.deepLinkUrl, adIndex);
                  break;
                case 3:
                  BannerItem bannerItem3 = AppUtils
                      .getAdBannerById(customAds, "104").imageList.get(0);
                  AppUtils.openAdLink(getActivity(), bannerItem3.deepLinkUrl, adIndex);
                  break;
                default:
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
    // Throws ClassCastException if the host activity does not implement ActivityCallback.
    listener = (ActivityCallback) activity;
    this.activity = activity;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments returns null unless the fragment came from newInstance, so creating it with the
    // bare constructor fails here.
    adTitleGiven = getArguments().getBoolean("isAdTitleHaseBeenGivenTOTabs");
    localAdPosition = getArguments().getInt("localAdvertismentPosition");
  }

  @Override
  public final void onSaveInstanceState(Bundle arg0) {
    // No extra state is saved; the sections are rebuilt from resources in each onCreateView.
    super.onSaveInstanceState(arg0);
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    // Dropping both references after detach stops the fragment from holding on to the old
    // activity.
    listener = null;
    activity = null;
  }

  @Override
  public final void onDestroy() {
    // Only delegates to the superclass; nothing owned by this fragment is released here.
    super.onDestroy();
  }

}
