/*
 * Runs the home dashboard: a RecyclerView of menu groups from HomeMenuFactory, and a floating
 * action button that expands three shortcut actions. Every tap on a menu entry goes through one
 * listener that switches on the entry's category id and then its position. Depending on the
 * branch, it starts an activity with extras, builds a chart, or opens a link taken from cached ad
 * banners. The lifecycle order matters: onCreate sets up the toolbar, onCreateView binds views and
 * wires the button menu, and onActivityCreated builds the list, attaches the listener and parses
 * the banners. The listener reads appSetting and adSections only at click time, and onResume
 * refreshes appSetting.
 */
package com.zalratec.astrology.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.AstrologerMuhuratHomeActivity;
import com.zalratec.astrology.activity.DashBoardActivity;
import com.zalratec.astrology.activity.DetailedHoroscope;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.activity.HomeScreen;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.MatchMakingInputActivity;
import com.zalratec.astrology.activity.MuhuratHomeActivity;
import com.zalratec.astrology.adapter.HomeAdapter;
import com.zalratec.astrology.adapter.HomeHeadingAdapter;
import com.zalratec.astrology.menu.HomeMenuFactory;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.vartauser.ui.activity.AppIntroActivity;

import java.util.ArrayList;

public final class HomeFragment extends BaseFragment {
    /**
     * Language value copied from the application object, then passed to every openLink,
     * openMagazine, openPurchasePlan and openMoreApps call. It is static, so all instances of this
     * class share it, and whichever assigned it last wins.
     */
    public static int appSetting;
    /**
     * Read back from the "param1" and "param2" arguments in onCreate. They stay null when the
     * fragment is built without arguments.
     */
    private String firstParam;
    private String secondParam;
    RecyclerView recyclerView;
    public HomeAdapter adapter;
    String customAdsJson;
    /**
     * Groups built by HomeMenuFactory.buildHomeMenu in onActivityCreated and handed to
     * HomeAdapter. The listener's category ids and positions must match the order of this data.
     */
    private ArrayList<Group> homeItems;
    FloatingActionButton fabAdd;
    FloatingActionButton fabKundli;
    FloatingActionButton fabMatch;
    FloatingActionButton fabConsult;
    TextView kundliActionText;
    TextView matchActionText;
    TextView consultActionText;
    /**
     * Boxed flag that records whether the shortcut buttons are showing. onCreateView sets it to
     * false before any click can unbox it.
     */
    Boolean isExpanded;
    int pendingAction = -1;
    /**
     * Banner sections parsed from the "CUSTOMADDS" preference. The click listener looks them up by
     * string key ("0", "101" to "105") each time a promoted entry is tapped.
     */
    ArrayList<AdBanner> adSections;

    private HomeMenuFactory itemsLoader = new HomeMenuFactory();


    // Factory for creating the fragment with arguments
    public static HomeFragment newInstance(String firstParam, String secondParam) {
        // The arguments go in a Bundle through setArguments, so the framework can restore them
        // when it recreates the fragment. onCreate reads them back under the same keys.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", firstParam);
        args.putString("param2", secondParam);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both branches are gated on network availability first. Horoscope tabs also need a valid
     * saved profile and send the user to the prefilled input screen otherwise. Any other tabType
     * opens InputPanchangActivity with only moduleType under "ModuleType", so subIndex matters
     * only on the horoscope path. For example, openModule(0, 9, MODULE_TYPE_PANCHANG) starts
     * InputPanchangActivity with ModuleType 9 when online. Exceptions are caught and printed, so a
     * failure leaves the user on this screen with no message.
     */
    private void openModule(int subIndex, int moduleType, String tabType) {
        try {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                // equalsIgnoreCase is called on tabType, so a null tabType throws. The catch below
                // then swallows it and nothing opens.
                if (tabType.equalsIgnoreCase(AppConstants.MODULE_TYPE_HOROSCOPE)) {
                    if (AppUtils.isValidProfile(AppUtils.getUserProfile2(getActivity()))) {
                        Intent intent = new Intent(getActivity(), DetailedHoroscope.class);
                        intent.putExtra(AppConstants.EXTRA_SUB_INDEX, subIndex);
                        intent.putExtra(AppConstants.EXTRA_MODULE_TYPE, moduleType);
                        startActivity(intent);
                    } else {
                        openHomeInput();
                    }

                } else {
                    Intent intent = new Intent(getActivity(), InputPanchangActivity.class);
                    intent.putExtra("ModuleType", moduleType);
                    startActivity(intent);
                }
            } else {
                // The offline message is anchored to the list view. This makes onCreateView a
                // precondition, because it is what assigns recyclerView.
                showSnackbar(recyclerView, getActivity().getResources().getString(R.string.internet_is_not_working));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same gates as the horoscope path: network first, then a valid profile, otherwise
     * the prefilled input screen. Both fabMatch and category 8 call it. The activity starts
     * through the host activity rather than the fragment.
     */
    void openMatchMaking() {
        try {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                if (AppUtils.isValidProfile(AppUtils.getUserProfile2(getActivity()))) {
                    Intent intent = new Intent(getActivity(), MatchMakingInputActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    openHomeInput();
                }
            } else {
                showSnackbar(recyclerView, getActivity().getResources().getString(R.string.internet_is_not_working));


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the profile input with IS_PREFILL_KUNDLI true. The add-kundli shortcut opens the same
     * screen with false.
     */
    private void openHomeInput() {
        Intent intent = new Intent(getActivity(), HomeInputScreen.class);
        intent.putExtra("IS_PREFILL_KUNDLI", true);
        startActivity(intent);
    }

    /**
     * Unlike openModule, there is no network check here. A valid profile is still required, and
     * without one the prefilled input screen opens instead. The global
     * AppConstants.isChartRequested flag is set before ChartBuilder.generate runs. The listener
     * passes chart types 0 to 11. Any exception, including a ClassCastException-free failure
     * inside generate, is caught and only printed.
     */
    private void openChart(int chartTypeKundli) {
        try {
            UserProfile2 userProfileData2 = AppUtils.getUserProfile2(getActivity());
            if (AppUtils.isValidProfile(userProfileData2)) {
                AppConstants.isChartRequested = true;
                Typeface typeface = AppUtils.getTypeface(getActivity(), 0, "Regular");
                ChartBuilder cb = new ChartBuilder(userProfileData2, false, getActivity(), typeface, chartTypeKundli, 2, false, 0, 0, 0);
                cb.generate();
            } else {
                openHomeInput();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the regular typeface for the application's current language, discarding the returned
     * value, and then reapplies the locale. It needs the fragment to be attached, because
     * getActivity() is dereferenced. onCreate and onResume both call it.
     */
    private void refreshData() {
        AppUtils.getTypeface(getActivity().getApplicationContext(), ((KundalisoftwareApplication) getActivity().getApplication()).language, "Regular");
        setAppLocale();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvHomeMain);
        fabAdd = (FloatingActionButton) view.findViewById(R.id.add_fab);
        fabKundli = (FloatingActionButton) view.findViewById(R.id.add_kundli_fab);
        fabMatch = (FloatingActionButton) view.findViewById(R.id.add_match_fab);
        fabConsult = (FloatingActionButton) view.findViewById(R.id.add_consult_fab);
        kundliActionText = (TextView) view.findViewById(R.id.add_kundli_action_text);
        matchActionText = (TextView) view.findViewById(R.id.add_match_action_text);
        consultActionText = (TextView) view.findViewById(R.id.add_consult_action_text);
        TypefaceUtils.applyTextViewTypeface(getActivity(), kundliActionText, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), matchActionText, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), consultActionText, "fonts/Raleway-Medium.ttf");

        // The shortcuts start hidden and isExpanded starts false, so the first tap on fabAdd
        // expands the menu.
        fabKundli.setVisibility(View.GONE);
        fabMatch.setVisibility(View.GONE);
        fabConsult.setVisibility(View.GONE);
        kundliActionText.setVisibility(View.GONE);
        matchActionText.setVisibility(View.GONE);
        consultActionText.setVisibility(View.GONE);
        isExpanded = false;
        // Toggles the shortcut menu. Expanding dims the list to 0.2 alpha, swaps the icon to a
        // cross, and shows the three buttons and their labels. Collapsing restores alpha 1, the
        // plus icon, and hides them again. Each shortcut handler calls fabAdd.performClick()
        // afterwards to collapse. That works because the shortcuts and labels are visible only
        // while the menu is expanded.
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View view) {
                //toggle visibility
                if (!isExpanded) {
                    recyclerView.setAlpha(0.2f);
                    // getDrawable(int, Theme) is available from API 21. Older devices fall back to
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fabAdd.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_cross_white, getActivity().getTheme()));
                    } else {
                        fabAdd.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_cross_white));
                    }
                    fabKundli.show();
                    fabMatch.show();
                    fabConsult.show();
                    kundliActionText.setVisibility(View.VISIBLE);
                    matchActionText.setVisibility(View.VISIBLE);
                    consultActionText.setVisibility(View.VISIBLE);
                    isExpanded = true;
                } else {
                    recyclerView.setAlpha(1f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fabAdd.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_plus_white, getActivity().getTheme()));
                    } else {
                        fabAdd.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.ic_plus_white));
                    }
                    fabKundli.hide();
                    fabMatch.hide();
                    fabConsult.hide();
                    kundliActionText.setVisibility(View.GONE);
                    matchActionText.setVisibility(View.GONE);
                    consultActionText.setVisibility(View.GONE);
                    isExpanded = false;
                }
            }
        });

        // Tracks the event and opens a blank profile form (IS_PREFILL_KUNDLI false) with no
        // profile or network check. It then collapses the menu.
        fabKundli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.EVENT_ADD_KUNDLI, AppConstants.SCREEN_HOME);
                Intent intent = new Intent(getActivity(), HomeInputScreen.class);
                intent.putExtra("IS_PREFILL_KUNDLI", false);
                startActivity(intent);
                fabAdd.performClick();
            }
        });

        // Starts AppIntroActivity and tracks the event. It then reloads the language typeface
        // through FacebookSdk's application context and reapplies the locale before collapsing the
        // menu.
        fabConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AppIntroActivity.class);
                startActivity(intent);
                AppUtils.trackEvent(AppConstants.EVENT_ADD_CONSULT, AppConstants.SCREEN_HOME);
                AppUtils.getTypeface(com.facebook.FacebookSdk.getApplicationContext(), ((KundalisoftwareApplication) getActivity().getApplication()).language, "Regular");
                setAppLocale();
                fabAdd.performClick();
            }
        });

        // openMatchMaking may start matching, show the offline snackbar, or open the input screen.
        // The menu collapses in all three cases.
        fabMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.EVENT_ADD_MATCH, AppConstants.SCREEN_HOME);
                openMatchMaking();
                fabAdd.performClick();
            }
        });
        // Each label forwards to its button, so tapping the text does the same thing as the
        // button, including the tracking and the collapse.
        kundliActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabKundli.performClick();
            }
        });
        consultActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabConsult.performClick();
            }
        });
        matchActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabMatch.performClick();
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is null when the fragment is created with the plain constructor rather
        // than newInstance.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
        // The locale is refreshed before the toolbar title is read from resources, so the title
        // uses the current language.
        refreshData();

        ((DashBoardActivity) getActivity()).setToolbarTitle(getActivity().getResources().getString(R.string.dash_board));
        // Home shows the profile avatar instead of a back button, clears the title's margins and
        // loads the saved profile picture. The whole block is skipped when the host has no
        // profileImage.
        if (((DashBoardActivity) getActivity()).profileImage != null) {
            ((DashBoardActivity) getActivity()).profileImage.setVisibility(View.VISIBLE);
            ((DashBoardActivity) getActivity()).backButton.setVisibility(View.GONE);
            if (((DashBoardActivity) getActivity()).titleView != null) {
                // This cast requires titleView's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((DashBoardActivity) getActivity()).titleView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    ((DashBoardActivity) getActivity()).titleView.setLayoutParams(layoutParams);
                }
            }
            ((DashBoardActivity) getActivity()).updateProfileImage(AppUtils.getUserProfile2(getActivity()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The menu is rebuilt each time the host activity is created, from whatever state
        // HomeMenuFactory reads.
        homeItems = HomeMenuFactory.buildHomeMenu(getActivity());
        // Copied before the adapter exists. The listener below reads this static field when a tap
        // happens, not when the listener is created.
        appSetting = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        adapter = new HomeAdapter(homeItems, getActivity() );
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Dispatches a click on a home menu entry by its category id and position
        adapter.listener = new HomeHeadingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Entry item, int pos) {
                // Taps that produce no entry are ignored.
                if (item == null) {
                    return;
                }
                // Categories 0 to 11 are handled. An unlisted id or position matches no case and
                // does nothing, except in category 6, which still opens a screen with type 0.
                switch (item.entryId) {
                    // Uses the first image of banner "0" when it exists. Only that path tracks the
                    // event and saves the source tag "S0" before opening the banner's deep link.
                    // Without the banner, the default chat link opens. Only
                    // Resources.NotFoundException is caught here, so other exceptions propagate.
                    case 0:
                        try {
                            if (AppUtils.isNetworkAvailable(getActivity())) {
                                AdBanner adSection = AppUtils.findAdBanner(adSections, "0");
                                if (adSection != null && !adSection.imageList.isEmpty()) {
                                    BannerItem adItem = adSection.imageList.get(0);
                                    AppUtils.trackEvent(AppConstants.EVENT_HOME_AD_BANNER, AppConstants.SCREEN_HOME);
                                    AppUtils.saveSourceTag(getActivity(), "S0");
                                    AppUtils.openLink(getActivity(), adItem.deepLinkUrl, appSetting);
                                } else {
                                    AppUtils.openLink(getActivity(), AppConstants.ASTROLOGER_CHAT_SHOW, appSetting);
                                }
                            } else {
                                showSnackbar(recyclerView, getActivity().getResources().getString(R.string.internet_is_not_working));
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Each horoscope row passes the index currently returned by
                    // AppUtils.getSelectedIndex() as the sub index. That value is read at the
                    // moment of the tap.
                    case 1:
                        switch (pos) {
                            case 0:
                                // Module type is DetailedHoroscope's page: the position for the
                                // periods 0..3, page 5 for weekly love; other positions are ignored.
                                openModule(AppUtils.getSelectedIndex(), 0, AppConstants.MODULE_TYPE_HOROSCOPE);
                                break;
                            case 1:
                                openModule(AppUtils.getSelectedIndex(), 1, AppConstants.MODULE_TYPE_HOROSCOPE);
                                break;
                            case 2:
                                openModule(AppUtils.getSelectedIndex(), 2, AppConstants.MODULE_TYPE_HOROSCOPE);
                                break;
                            case 3:
                                openModule(AppUtils.getSelectedIndex(), 3, AppConstants.MODULE_TYPE_HOROSCOPE);
                                break;
                            case 4:
                                openModule(AppUtils.getSelectedIndex(), 5, AppConstants.MODULE_TYPE_HOROSCOPE);
                                break;
                        }
                        break;
                    // Positions 0 to 5 map to chart types pos + 6, so position 3 gives
                    // openChart(9). Together with categories 3 (types 0 to 2) and 4 (types 3 to
                    // 5), this covers chart types 0 to 11 with no overlap.
                    case 2:
                        switch (pos) {
                            case 0:
                                openChart(6);
                                break;
                            case 1:
                                openChart(7);
                                break;
                            case 2:
                                openChart(8);
                                break;
                            case 3:
                                openChart(9);
                                break;
                            case 4:
                                openChart(10);
                                break;
                            case 5:
                                openChart(11);
                                break;

                        }
                        break;
                    // Position maps directly to chart type, so position 2 gives openChart(2).
                    case 3:
                        switch (pos) {
                            case 0:
                                openChart(0);
                                break;
                            case 1:
                                openChart(1);
                                break;
                            case 2:
                                openChart(2);
                                break;
                        }
                        break;
                    // Position maps to chart type pos + 3, so position 0 gives openChart(3).
                    case 4:
                        switch (pos) {
                            case 0:
                                openChart(3);
                                break;
                            case 1:
                                openChart(4);
                                break;
                            case 2:
                                openChart(5);
                                break;
                        }
                        break;
                    // Positions 0 to 2 pass their own position as the module type, and position 3
                    // passes 9. Only positions 1 and 2 log tracking events. The sub index 0 is
                    // ignored on the non-horoscope path of openModule.
                    case 5:
                        switch (pos) {
                            case 0:
                                openModule(0, 0, AppConstants.MODULE_TYPE_PANCHANG);
                                break;
                            case 1:
                                AppUtils.trackEvent(AppConstants.EVENT_PANCHANG_ITEM_1, AppConstants.SCREEN_HOME);
                                openModule(0, 1, AppConstants.MODULE_TYPE_PANCHANG);
                                break;
                            case 2:
                                AppUtils.trackEvent(AppConstants.EVENT_PANCHANG_ITEM_2, AppConstants.SCREEN_HOME);
                                openModule(0, 2, AppConstants.MODULE_TYPE_PANCHANG);
                                break;
                            case 3:
                                openModule(0, 9, AppConstants.MODULE_TYPE_PANCHANG);
                                break;
                        }
                        break;
                    // The position picks a module type from a fixed table, for example position 3
                    // gives 181 and position 6 gives 19. The same value is sent under both
                    // EXTRA_MODULE_TYPE and "ModuleType". There is no network or profile check.
                    case 6:
                        int type = 0;
                        switch (pos) {
                            case 0:
                                type = 17;
                                break;
                            case 1:
                                type = 18;
                                break;
                            case 2:
                                type = 31;
                                break;
                            case 3:
                                type = 181;
                                break;
                            case 4:
                                type = 182;
                                break;
                            case 5:
                                type = 186;
                                break;
                            case 6:
                                type = 19;
                                break;
                        }
                        Intent intent = new Intent(getActivity(), AstrologerMuhuratHomeActivity.class);
                        intent.putExtra(AppConstants.EXTRA_MODULE_TYPE, type);
                        intent.putExtra("ModuleType", type);
                        startActivity(intent);
                        break;
                    // The raw position becomes the module type, so reordering the rows in this
                    // group changes what MuhuratHomeActivity receives. There is no network check.
                    case 7:
                        Intent intent2 = new Intent(getActivity(), MuhuratHomeActivity.class);
                        intent2.putExtra(AppConstants.EXTRA_MODULE_TYPE, pos);
                        startActivity(intent2);
                        break;
                    // Only the first row of this group acts. It goes through the same network and
                    // profile gates as the shortcut.
                    case 8:
                        if (pos == 0) {
                            openMatchMaking();
                        }
                        break;
                    // Network is checked before the position, so any row here shows the offline
                    // snackbar when there is no connection. Row 0 prefers banner "105" and falls
                    // back to the festivals link.
                    case 9:
                        if (AppUtils.isNetworkAvailable(getActivity())) {
                            if (pos == 0) {
                                AdBanner adSection = AppUtils.findAdBanner(adSections, "105");
                                if (adSection != null && !adSection.imageList.isEmpty()) {
                                    BannerItem adItem = adSection.imageList.get(0);
                                    AppUtils.openLink(getActivity(), adItem.deepLinkUrl, appSetting);
                                } else {
                                    AppUtils.openLink(getActivity(), AppConstants.FESTIVALS_SHOW_AD, appSetting);
                                }
                            }
                        } else {
                            showSnackbar(recyclerView, getActivity().getResources().getString(R.string.internet_is_not_working));
                        }
                        break;
                    // Rows 0 to 3 look up banners "101" to "104", with chat, call, appointment and
                    // video links as fallbacks. adSection is declared in case 0 but stays in scope
                    // for the later cases of the same switch. Each later case assigns it before
                    // reading it.
                    case 10:
                        if (AppUtils.isNetworkAvailable(getActivity())) {
                            switch (pos) {
                                case 0:
                                    AdBanner adSection = AppUtils.findAdBanner(adSections, "101");
                                    if (adSection != null && !adSection.imageList.isEmpty()) {
                                        BannerItem adItem = adSection.imageList.get(0);
                                        AppUtils.openLink(getActivity(), adItem.deepLinkUrl, appSetting);
                                    } else {
                                        AppUtils.openLink(getActivity(), AppConstants.ASTROLOGER_CHAT_SHOW, appSetting);
                                    }
                                    break;
                                case 1:
                                    adSection = AppUtils.findAdBanner(adSections, "102");
                                    if (adSection != null && !adSection.imageList.isEmpty()) {
                                        BannerItem adItem = adSection.imageList.get(0);
                                        AppUtils.openLink(getActivity(), adItem.deepLinkUrl, appSetting);
                                    } else {
                                        AppUtils.openLink(getActivity(), AppConstants.ASTROLOGER_CALL_SHOW, appSetting);
                                    }
                                    break;
                                case 2:
                                    adSection = AppUtils.findAdBanner(adSections, "103");
                                    if (adSection != null && !adSection.imageList.isEmpty()) {
                                        BannerItem adItem = adSection.imageList.get(0);
                                        AppUtils.openLink(getActivity(), adItem.deepLinkUrl, appSetting);
                                    } else {
                                        AppUtils.openLink(getActivity(), AppConstants.ASTROLOGER_APPOINTMENT_SHOW, appSetting);
                                    }
                                    break;
                                case 3:
                                    adSection = AppUtils.findAdBanner(adSections, "104");
                                    if (adSection != null && !adSection.imageList.isEmpty()) {
                                        BannerItem adItem = adSection.imageList.get(0);
                                        AppUtils.openLink(getActivity(), adItem.deepLinkUrl, appSetting);
                                    } else {
                                        AppUtils.openLink(getActivity(), AppConstants.ASTROLOGER_VIDEO_SHOW, appSetting);
                                    }
                                    break;
                            }

                        } else {
                            showSnackbar(recyclerView, getActivity().getResources().getString(R.string.internet_is_not_working));


                        }

                        break;
                    // Utility rows: more services, magazine, upgrade plan, the older kundli home,
                    // feedback, store page and more apps. Row 2 passes fixed arguments 1007, ""
                    // and "upgrade_plan" to openPurchasePlan. Row 4 sends the host activity's
                    // local class name along with the user details.
                    case 11:
                        switch (pos) {
                            case 0:
                                AppUtils.openMoreServices(getActivity());
                                break;
                            case 1:
                                AppUtils.trackEvent("OTHER_MAGAZINE", AppConstants.SCREEN_HOME);
                                AppUtils.openMagazine(getActivity(), appSetting);
                                break;
                            case 2:
                                AppUtils.trackEvent("OTHER_UPGRADE_PLAN", AppConstants.SCREEN_HOME);
                                AppUtils.openPurchasePlan(getActivity(), appSetting, 1007, "", "upgrade_plan");
                                break;

                            case 3:
                                AppUtils.trackEvent("OLD_KUNDLI", AppConstants.SCREEN_HOME);
                                Intent kundliHome = new Intent(getActivity(), HomeScreen.class);
                                startActivity(kundliHome);
                                break;
                            case 4:
                                String currentActivity = getActivity().getLocalClassName();
                                AppUtils.sendFeedback(getActivity(), AppUtils.getUserDetails(getActivity()), currentActivity);
                                break;
                            case 5:
                                AppUtils.openStorePage(getActivity());
                                break;
                            case 6:
                                AppUtils.openMoreApps(getActivity(), appSetting);
                                break;
                        }
                        break;

                }
            }
        };
        // An empty string is the default when the preference is missing. Parsing after the
        // listener is attached is fine, because adSections is read only when a tap happens.
        customAdsJson = AppUtils.getPrefString(getActivity(), "CUSTOMADDS", "");
        adSections = AppUtils.parseAdBanners(customAdsJson);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so links opened after returning from another screen use the
        // application's current language.
        appSetting = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        refreshData();
        // Reloads the toolbar avatar only when the global flag is set. This code reads the flag
        // but never resets it.
        if (AppConstants.isProfileUpdated) {
            ((DashBoardActivity) getActivity()).updateProfileImage(AppUtils.getUserProfile2(getActivity()));
        }
    }

}
