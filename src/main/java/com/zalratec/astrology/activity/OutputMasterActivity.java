package com.zalratec.astrology.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalralor.android.network.VolleyCallback;
import com.zalralor.android.network.VolleyRequestHandler;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.ModulePagerAdapter;
import com.zalratec.astrology.customcontrols.KundliInfoDialog;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.customcontrols.TouchHandler;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.fragment.AdFragment;
import com.zalratec.astrology.fragment.AyanamsaDialogFragment;
import com.zalratec.astrology.fragment.BirthDetailFragment;
import com.zalratec.astrology.fragment.CategoryListFragment2;
import com.zalratec.astrology.fragment.CategoryListFragment3;
import com.zalratec.astrology.fragment.ChartModuleFragment;
import com.zalratec.astrology.fragment.ChartStyleDialogFragment;
import com.zalratec.astrology.fragment.CategoryListFragment4;
import com.zalratec.astrology.fragment.DasaFragment;
import com.zalratec.astrology.fragment.DashaFragment;
import com.zalratec.astrology.fragment.DownloadPdfFragment;
import com.zalratec.astrology.fragment.HomeCategoryFragment;
import com.zalratec.astrology.fragment.KpFragment;
import com.zalratec.astrology.fragment.LalKitabCategoryFragment;
import com.zalratec.astrology.fragment.LalKitabModuleFragment;
import com.zalratec.astrology.fragment.NumerologyBasicFragment;
import com.zalratec.astrology.fragment.NumerologyBirthFragment;
import com.zalratec.astrology.fragment.NumerologyCategoryFragment;
import com.zalratec.astrology.fragment.NumerologyDestinyFragment;
import com.zalratec.astrology.fragment.NumerologyHomeFragment;
import com.zalratec.astrology.fragment.NumerologyLifeFragment;
import com.zalratec.astrology.fragment.NumerologyNameFragment;
import com.zalratec.astrology.fragment.NumerologyPlaceFragment;
import com.zalratec.astrology.fragment.NumerologyRadicalFragment;
import com.zalratec.astrology.fragment.NumerologySpecialFragment;
import com.zalratec.astrology.fragment.NumerologyTimeFragment;
import com.zalratec.astrology.fragment.NumerologyYantraFragment;
import com.zalratec.astrology.fragment.OptionsFragment;
import com.zalratec.astrology.fragment.ReportCategoryFragment;
import com.zalratec.astrology.fragment.ReportCategoryFragment2;
import com.zalratec.astrology.fragment.ShareOptionDialogFragment;
import com.zalratec.astrology.fragment.ShodashvargaModuleFragment;
import com.zalratec.astrology.fragment.VarshphalChartFragment;
import com.zalratec.astrology.fragment.VarshphalModuleFragment;
import com.zalratec.astrology.listener.ActivityCallback;
import com.zalratec.astrology.listener.AyanamsaListener;
import com.zalratec.astrology.listener.ChartActionListener;
import com.zalratec.astrology.listener.ChartStyleListener;
import com.zalratec.astrology.listener.ChartToolbarListener;
import com.zalratec.astrology.listener.DashaFragmentHost;
import com.zalratec.astrology.listener.KpFragmentHost;
import com.zalratec.astrology.listener.LanguageListener;
import com.zalratec.astrology.listener.ModuleListener;
import com.zalratec.astrology.listener.PlanSelectListener;
import com.zalratec.astrology.listener.PlanSelectionListener;
import com.zalratec.astrology.listener.VarshphalListener;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.misc.DownloadPdfService;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.misc.OnlineChartOpener;
import com.zalratec.astrology.misc.PdfShareReceiver;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.NumerologyReport;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.DeviceUtils;
import com.zalratec.astrology.util.ModuleTracker;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.util.XmlUtils;
import com.zalratec.astrology.vartauser.ui.activity.LoginSignUpActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OutputMasterActivity extends BaseActivity2 implements ActionBar.OnNavigationListener,
        View.OnClickListener, VolleyCallback,
        TouchHandler.ClickBinder, OptionsFragment.Listener, PlanSelectionListener,
        ActivityCallback, KpFragmentHost, ChartToolbarListener, DashaFragmentHost,
        ModuleListener, VarshphalListener, ChartStyleListener, AyanamsaListener, LanguageListener, ChartActionListener, PlanSelectListener,
        DasaFragment.ButtonListener {

    final int defaultMode = 0;
    /**
     * Round avatar in the toolbar; updateProfileImage picks a male or female drawable for it, and
     * tapping it opens the profile dialog under request code 1001.
     */
    public RoundImage profileImage;
    /**
     * Display price for the silver tier: a price string followed by "/" and the localized month or
     * year word. updatePriceLabels fills it, and it stays empty until a silver product has been
     * parsed. The gold and platinum labels below work the same way, and a non-empty gold or
     * platinum label is what lets addFeaturedModule insert the featured tab.
     */
    public String silverPriceLabel = "";
    public String goldPriceLabel = "";
    public String platinumPriceLabel = "";
    /**
     * Set to true by addFeaturedModule the first time it inserts the featured title, and nothing
     * in this class sets it back. It is passed to every category fragment and is used to shift tab
     * indexes when positions are saved or the screen is restarted.
     */
    boolean featuredEnabled = false;
    boolean reloadPending = false;
    BottomNavigationView bottomNavigation;
    // billing response messages, indexed by response code
    String[] purchaseItems = new String[]{"Success", "Billing response result user canceled", "Network connection is down",
            "Billing API version is not supported for the type requested",
            "Requested product is not available for purchase", "Invalid arguments provided to the API",
            "Fatal error during the API action", "Failure to purchase since item is already owned",
            "Failure to consume since item is not owned"};
    /**
     * Records the flag last passed to onProfileLoaded.
     */
    boolean profileReady = false;
    Stack<String> backStack;
    /**
     * Titles of the current tab group, with the featured title inserted when addFeaturedModule
     * applies. The get...ModuleFragments helpers size their loops from its length, so it must be
     * set before their fragments are built.
     */
    String[] moduleNames;
    /**
     * Module and tab index handed to saveModulePosition when the module or the chart style
     * changes; onModuleChanged moves both to the new module only after saving the old one.
     */
    int previousSubModule = 0;
    /**
     * Sent as the SubModuleType extra whenever the input screen is opened from this screen.
     */
    private int savedSubModule = 0;
    int previousModule = 0;
    boolean featureFlag = false;
    public boolean monthlyPlan = false;
    /**
     * Gesture state that dispatchTouchEvent reads on every touch. It is created in onCreate, so no
     * touch may be dispatched before that.
     */
    private TouchHandler touchHandler;
    /**
     * Numerology report decoded from the JSON reply to requestNumerologyReport; it stays null
     * until that reply arrives.
     */
    public NumerologyReport responseModel;

    /**
     * Request code for the login screen opened when notes are wanted without a signed-in user; a
     * RESULT_OK under this code saves the chart and then opens the notes.
     */
    private final int notesRequestCode = 2001;
    /**
     * saveRequestType routes save-chart replies in onResponse. amountIndex, currencyIndex and
     * priceIndex index the seven strings that parsePurchaseProduct appends per product (0
     * productId, 1 title, 2 price, 3 description, 4 type, 5 price_amount_micros, 6
     * price_currency_code). trialIndex 7 lies past them, so a trial period is read only when a
     * list holds more than seven entries.
     */
    int screenId = 2, saveRequestType = 1, amountIndex = 5, trialIndex = 7;

    /**
     * formattedDate is the birth date as dd-MM-yyyy, built in requestNumerologyReport. birthDay is
     * its day field parsed back, and setupPager checks it before adding the special numerology
     * tab; it stays 0 until a numerology request has been made.
     */
    public String formattedDate, userName;
    public int birthDay;

    ImageView notesIcon, shareIcon, printIcon, backIcon;
    ViewPager pager;
    private TabLayout tabLayout;
    TextView statusBarView;
    private Toolbar toolbar;
    private Spinner screenSpinner;
    /**
     * Bottom navigation handler. Home replaces this screen with the dashboard and finishes it,
     * while the other items open their screen on top of this one. Returning true marks the tapped
     * item as selected; an unknown id returns false and leaves the selection unchanged.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    startActivity(new Intent(OutputMasterActivity.this, DashBoardActivity.class));
                    finish();
                    return true;

                case R.id.navigation_profile:
                    startActivity(new Intent(OutputMasterActivity.this, PrashnaActivity.class));
                    return true;

                case R.id.navigation_premium:
                    startActivity(new Intent(OutputMasterActivity.this, PremiumActicity.class));
                    return true;

                case R.id.navigation_settings:
                    startActivity(new Intent(OutputMasterActivity.this, SettingActivity.class));
                    return true;

                case R.id.navigation_notification:
                    startActivity(new Intent(OutputMasterActivity.this, LoginSignUpActivity.class));
                    return true;
                default:
                    break;

            }
            return false;
        }
    };

    /**
     * Passes the app name resource to BaseActivity2.
     */
    public OutputMasterActivity() {
        super(R.string.app_name);
    }

    /**
     * Static flag, true between onResume and onPause of the most recent instance and shared by
     * every instance of this activity.
     */
    static boolean resumed;
    /**
     * User name forwarded to AppUtils.showMessageCode when a save-chart reply carries message code
     * 2 or 6.
     */
    String pendingUserName;
    /**
     * When true, the notes screen is opened. In onCreate and onNewIntent it comes from the
     * isNotesNeedToOpen extra, and saveChartToServer sets it so that a successful save restarts
     * this screen with notes open.
     */
    boolean openNotesOnLoad;
    ArrayAdapter<String> dropdownAdapter;
    /**
     * Index in the title array where the featured title is inserted. getModuleNames sets it, for
     * most modules to a random value from 3 to 5.
     */
    int featuredPosition = 0;

    /**
     * Starts the platinum subscription purchase. The product id is the first entry of
     * platinumPlanDetails, which parsePurchaseProduct filled for the period that monthlyPlan
     * selected. The request code, 20012 for monthly or 20011 for yearly, tells onActivityResult
     * which plan was bought. When the list is empty, get(0) throws and the catch ends the attempt
     * without a message.
     */
    private void startPlanPurchase() {
        try {
            Bundle buyIntentBundle = null;
            String subSku = "";
            int requestCode = 0;
            String userPlanId = platinumPlanDetails.get(0);
            if (monthlyPlan) {
                subSku = getPlanSkuTimestamp("platinum_plan_month");
                requestCode = 20012;
            } else {
                subSku = getPlanSkuTimestamp("platinum_plan_year");
                requestCode = 20011;
            }
            // The developer payload is derived from the plan SKU plus the current time in
            // milliseconds, so each attempt carries a different payload. handlePurchaseResult
            // later forwards it to the thanks screen.
            developerPayload = AppUtils.getDeveloperPayload(subSku);
            // Billing API version 3 with item type "subs"; the returned bundle carries BUY_INTENT
            // and RESPONSE_CODE.
            buyIntentBundle = KundalisoftwareApplication.billingService.getBuyIntent(3, getPackageName(), userPlanId, "subs", developerPayload);
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
            // Code 0 is success, matching index 0 of purchaseItems. On any other code the user
            // only sees a toast and no purchase flow starts.
            if (responseCode == 0) {
                // The purchase screen's result comes back to onActivityResult under requestCode.
                startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
            } else {
                Toast.makeText(this, "Fail to purchase", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared progress dialog. showProgressDialog reuses it, while downloadPdf replaces it with a
     * new, non-cancelable one, so hideProgressDialog closes whichever instance was assigned last.
     */
    public MessageProgressDialog progressDialog;

    /**
     * Creates the dialog on first use and shows it only when it is not already showing, so
     * overlapping network requests share one dialog instead of stacking several.
     */
    public void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = new MessageProgressDialog(this, regularTypeface);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Dismisses the progress dialog; any exception while checking or dismissing it is printed and
     * ignored.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null & progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the toolbar spinner that chooses the screen group. Selecting a row rebuilds the pager
     * at once with the data already held. Rows 11 and 4 also start a chart or numerology request,
     * whose reply rebuilds the pager a second time in onResponse.
     */
    private void setupModuleSpinner() {
        screenSpinner = (Spinner) findViewById(R.id.spinnerScreenList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            screenSpinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
        }

        buildDropdownAdapter();
        screenSpinner.setAdapter(dropdownAdapter);
        screenSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored before any rebuild so that refreshChart, onResponse and onYearChanged
                // rebuild the same group.
                selectedScreen = position;

                // Row 11 needs fresh chart data for the chosen varshphal year, and row 4 needs the
                // numerology report; both requests show the progress dialog until their reply
                // arrives.
                if (position == 11) {
                    UserProfile2 profile = AppSession.getInstance().currentProfile;
                    sendChartRequest(profile, varshphalYear);
                } else if (position == 4) {
                    requestNumerologyReport();
                }

                setupPager(position);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Rebuilds the tab pager for spinner row position. Each branch builds the tab titles and a
     * fragment list in matching order, and ModulePagerAdapter pairs fragment i with title i.
     * Positions 6 and 8 to 11 delegate to the get...ModuleFragments helpers, which also reset
     * moduleNames. Any exception is shown as a toast and leaves the current pager as it was.
     */
    private void setupPager(int position) {
        ModulePagerAdapter adapter;
        try {
            // The language is read again from the application on every rebuild, so fonts follow a
            // language change made elsewhere.
            languageCode = ((KundalisoftwareApplication) getApplication()).language;
            AppUtils.setLanguageFont(this, languageCode, "Regular");
            ArrayList<String> list = null;
            ArrayList<Fragment> fragments = null;
            if (position == 0) {
                // The titles list comes straight from the resource array, while moduleNames gets
                // the featured title inserted; the two arrays are kept separately.
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.my_report_module_list)));
                moduleNames = getResources().getStringArray(R.array.my_report_module_list);
                moduleNames = addFeaturedModule(moduleNames);
                fragments = new ArrayList<>();
                fragments.add(ChartModuleFragment.newInstance(2, 1, featuredEnabled, featuredPosition));
                fragments.add(VarshphalChartFragment.newInstance(2, varshphalYear, false));
                fragments.add(VarshphalChartFragment.newInstance(2, varshphalYear, false));
                fragments.add(ChartModuleFragment.newInstance(2, 3, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 13, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 14, featuredEnabled, featuredPosition));
                fragments.add(ReportCategoryFragment.newInstance(featuredEnabled, featuredPosition));

            } else if (position == 1) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.yoga_dasha_module_list)));
                moduleNames = getResources().getStringArray(R.array.yoga_dasha_module_list);
                moduleNames = addFeaturedModule(moduleNames);
                fragments = new ArrayList<>();
                fragments.add(ChartModuleFragment.newInstance(2, 4, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 5, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 6, featuredEnabled, featuredPosition));
                fragments.add(CategoryListFragment4.newInstance(featuredEnabled, featuredPosition));
            } else if (position == 2) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.lal_kitab_report_module_list)));
                moduleNames = getResources().getStringArray(R.array.lal_kitab_report_module_list);
                moduleNames = addFeaturedModule(moduleNames);
                fragments = new ArrayList<>();
                fragments.add(ChartModuleFragment.newInstance(2, 9, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 8, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 7, featuredEnabled, featuredPosition));
                fragments.add(CategoryListFragment3.newInstance(featuredEnabled, featuredPosition));
            } else if (position == 3) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.planetry_report_module_list)));
                moduleNames = getResources().getStringArray(R.array.planetry_report_module_list);
                moduleNames = addFeaturedModule(moduleNames);
                fragments = new ArrayList<>();
                fragments.add(ChartModuleFragment.newInstance(2, 11, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 10, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 18, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 15, featuredEnabled, featuredPosition));
                fragments.add(HomeCategoryFragment.newInstance(featuredEnabled, featuredPosition));

            } else if (position == 4) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.numerology_module_item)));
                moduleNames = getResources().getStringArray(R.array.numerology_module_item);
                moduleNames = addFeaturedModule(moduleNames);
                fragments = new ArrayList<>();
                fragments.add(new NumerologyHomeFragment());
                fragments.add(new NumerologyRadicalFragment());
                fragments.add(new NumerologyBirthFragment());
                fragments.add(new NumerologyNameFragment());
                fragments.add(new NumerologyPlaceFragment());
                fragments.add(new NumerologyLifeFragment());
                fragments.add(new NumerologyTimeFragment());
                fragments.add(new NumerologyBasicFragment());
                fragments.add(new NumerologyDestinyFragment());
                fragments.add(new NumerologyYantraFragment());
                // The special numerology tab is added only for birth days 11, 13, 14, 16, 19 and
                // 22. birthDay is set by requestNumerologyReport, so before that request it is 0
                // and the tab is left out.
                if (birthDay == 11 || birthDay == 22 || birthDay == 13 || birthDay == 14 || birthDay == 16 || birthDay == 19) {
                    fragments.add(new NumerologySpecialFragment());
                }

                fragments.add(NumerologyCategoryFragment.newInstance(featuredEnabled, featuredPosition));
                // without the special fragment its title is dropped
                if (fragments.size() == 11) {
                    // Without the special tab the list holds ten fixed fragments plus the category
                    // fragment, so the title removed is at index 11 - 1 = 10.
                    list.remove(fragments.size() - 1);
                }
            } else if (position == 5) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.remedies_report_module_list)));
                moduleNames = getResources().getStringArray(R.array.remedies_report_module_list);
                moduleNames = addFeaturedModule(moduleNames);
                fragments = new ArrayList<>();
                fragments.add(ChartModuleFragment.newInstance(2, 12, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 20, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 21, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 22, featuredEnabled, featuredPosition));
                fragments.add(ReportCategoryFragment2.newInstance(featuredEnabled, featuredPosition));
            } else if (position == 6) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.basic_module_list)));
                // The helper also sets moduleNames and the moduleFragment field.
                fragments = getBasicModuleFragments();

            } else if (position == 7) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.dasha_sub)));
                moduleNames = getResources().getStringArray(R.array.dasha_sub);
                moduleNames = addFeaturedModule(moduleNames);
                fragments = new ArrayList<>();
                fragments.add(ChartViewBuilder.newFragment());
                fragments.add(ChartModuleFragment.newInstance(2, 14, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 24, featuredEnabled, featuredPosition));
                fragments.add(ChartModuleFragment.newInstance(2, 25, featuredEnabled, featuredPosition));
                fragments.add(DashaFragment.newInstance(featuredEnabled, featuredPosition));

            } else if (position == 8) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.kpsystem_module_list)));
                fragments = getKpModuleFragments();

            } else if (position == 9) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.shodasvarga_module_list)));
                fragments = getShodasvargaModuleFragments();
            } else if (position == 10) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.lalkitab_module_list)));
                fragments = getLalKitabModuleFragments();
            } else if (position == 11) {
                list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tajik_module_list)));
                fragments = getTajikModuleFragments();
            }
            // The adapter's title list decides both the tab count and the tab labels.
            adapter = new ModulePagerAdapter(this, getSupportFragmentManager(), fragments, list);
            pager.setAdapter(adapter);
            tabLayout.setupWithViewPager(pager);
            // Every tab gets a custom title view with the heading typeface. selectPage later
            // recolors these same views through styleTabTitles, so the tabtext id must stay in the
            // layout.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View tabView = LayoutInflater.from(adapter.context).inflate(R.layout.lay_input_kundli_tab_title, null);
                TextView tabText = (TextView) tabView.findViewById(R.id.tabtext);
                tabText.setTypeface(((BaseActivity2) adapter.context).headingTypeface);
                tabText.setTextColor(adapter.context.getResources().getColor(R.color.black));
                tabText.setText(adapter.titles.get(i));
                tab.setCustomView(tabView);
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /*
     * Builds the tabs of the screen on show again and returns to the open tab (RefreshTimer).
     */
    static void refreshChart(OutputMasterActivity activity) {
        // Setting a new adapter starts the pager from its first page, so the saved tab is selected
        // only after the rebuild, without animation.
        activity.setupPager(activity.selectedScreen);
        activity.selectPage(activity.currentTab, false);
    }

    /**
     * Moves the pager to pageIndex, optionally animated, then recolors the tab titles when the tab
     * layout exists.
     */
    private void selectPage(int pageIndex, boolean isAnimate) {
        pager.setCurrentItem(pageIndex, isAnimate);
        if (tabLayout != null) {
            styleTabTitles(tabLayout);
        }
    }

    /**
     * Sets every tab title to the black_87 color on API levels above 11. A tab without a custom
     * view makes the lookup throw, and the catch silently stops the loop at that tab.
     */
    private void styleTabTitles(TabLayout tabLayout) {
        try {
            if (Build.VERSION.SDK_INT > 11) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tabtext);
                    textView.setTextColor(getResources().getColor(R.color.black_87));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the male drawable when the active profile's gender is "M" or "Male", and the female
     * drawable for any other value, including "F" or an empty string. Nothing happens before
     * profileImage is bound in onCreate.
     */
    private void updateProfileImage() {
        UserProfile2 userProfile = AppUtils.getActiveProfile(OutputMasterActivity.this);

        if (profileImage != null) {
            if (userProfile.gender.equals("M") || userProfile.gender.equals("Male"))
                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_male));
            else
                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_female));
        }
    }

    /**
     * Requests chart data for the given varshphal year offset. The offset is stored in the session
     * chart info before the request is sent. chartRequestType makes onResponse parse the reply
     * into planet longitudes and rebuild the pager, and the progress dialog stays up until
     * onResponse or onError runs.
     */
    private void sendChartRequest(UserProfile2 profile, int varshphalYear) {
        showProgressDialog();
        AppSession.getInstance().chartInfo.varshphalYear = String.valueOf(varshphalYear);
        RequestQueue queue = VolleySingleton.getInstance(this).requestQueue;
        Map<String, String> params = buildVarshphalParams(profile,
                String.valueOf(varshphalYear));
        queue.add(new
                VolleyRequestHandler(1, AppConstants.CHART_URL,
                this, true, params, chartRequestType).request);
    }

    /**
     * Builds the form fields for the chart request from the profile. The stored month is
     * zero-based, so month 0 is sent as "1". Spaces in the name become underscores, so "A B" is
     * sent as "A_B".
     */
    private static Map<String, String> buildVarshphalParams(UserProfile2 profile,
                                                            String varshphalYear) {
        String userName = profile.name.trim();
        userName = userName.replace(' ', '_');
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", userName);
        params.put("sex", profile.gender.trim());
        params.put("day", String.valueOf(profile.birthTime.day).trim());
        params.put("month", String.valueOf(profile.birthTime.month + 1).trim());
        params.put("year", String.valueOf(profile.birthTime.year).trim());
        params.put("hrs", String.valueOf(profile.birthTime.hour).trim());
        params.put("min", String.valueOf(profile.birthTime.minute).trim());
        params.put("sec", String.valueOf(profile.birthTime.second));
        // Server keys are filled from differently named profile fields: dst from houseSystem,
        // ayanamsa from aspectMode and kphn from dashaMode. A change on either side must keep this
        // mapping.
        params.put("dst", String.valueOf(profile.houseSystem));
        params.put("place", profile.location.placeName.trim());
        params.put("longdeg", profile.location.longDeg.trim());
        params.put("longmin", profile.location.longMin.trim());
        params.put("longew", profile.location.longEW.trim());
        params.put("latdeg", profile.location.latDeg.trim());
        params.put("latmin", profile.location.latMin.trim());
        params.put("latns", profile.location.latNS.trim());
        params.put("timezone", String.valueOf(profile.location.timeZone));
        params.put("ayanamsa", String.valueOf(profile.aspectMode).trim());
        params.put("kphn", String.valueOf(profile.dashaMode));
        // The requested varshphal year is the birth year plus the offset, so an offset of 0 asks
        // for the birth year itself and an offset of 5 asks for five years later.
        params.put("varshphalyear", String.valueOf(profile.birthTime.year
                + Integer.valueOf(varshphalYear)));
        // Fixed form fields sent with every chart request.
        params.put("charting", "0");
        params.put("button1", "Get+Kundali");
        params.put("languageCode", "0");
        return params;
    }

    /**
     * Saves the current profile's chart to the server. userName and isOpenNotes are parked in
     * fields because the reply arrives later in onResponse, which uses them to show message codes
     * and to decide whether the restarted screen opens notes. userName itself is not sent.
     */
    private void saveChartToServer(String userName, boolean isOpenNotes) {
        showProgressDialog();
        this.openNotesOnLoad = isOpenNotes;
        this.pendingUserName = userName;
        UserProfile2 profile = AppSession.getInstance().currentProfile;
        RequestQueue queue = VolleySingleton.getInstance(this).requestQueue;
        Map<String, String> outputParams = buildChartRequestParams(profile);
        queue.add(new
                VolleyRequestHandler(1,
                AppConstants.SAVE_CHART_URL, this, true, outputParams,
                saveRequestType).request);
    }

    /**
     * Form fields for the save-chart request, with capitalized keys unlike the chart request. The
     * login id goes through AppUtils.encryptValue, the password is added as AppUtils returns it,
     * and Isapi is always "1".
     */
    public Map<String, String> buildChartRequestParams(UserProfile2 profile) {
        String userName = profile.name.trim();

        Map<String, String> params = new HashMap<String, String>();
        String place = profile.location.placeName.trim();
        String username = AppUtils.getLoginUserId(this);

        params.put("us", AppUtils.encryptValue(username));
        params.put("pw", AppUtils.getLoginPassword(this));
        params.put("Name", userName);
        params.put("Sex", profile.gender.trim());
        params.put("Day", String.valueOf(profile.birthTime.day).trim());
        params.put("Month", String.valueOf(profile.birthTime.month + 1).trim());
        params.put("Year", String.valueOf(profile.birthTime.year).trim());
        params.put("Hrs", String.valueOf(profile.birthTime.hour).trim());
        params.put("Min", String.valueOf(profile.birthTime.minute).trim());
        params.put("Sec", String.valueOf(profile.birthTime.second).trim());
        params.put("Place", place);
        params.put("LongDeg", profile.location.longDeg.trim());
        params.put("LongMin", profile.location.longMin.trim());
        params.put("LongEW", profile.location.longEW.trim());
        params.put("LatDeg", profile.location.latDeg.trim());
        params.put("LatMin", profile.location.latMin.trim());
        params.put("LatNS", profile.location.latNS.trim());
        params.put("Ayanamsa", String.valueOf(profile.aspectMode).trim());
        params.put("timezone", String.valueOf(profile.location.timeZone).trim());
        params.put("DST", String.valueOf(profile.houseSystem).trim());
        params.put("Isapi", "1");
        // The profile's remark holds the online chart id. "-1" means no saved chart and is sent as
        // an empty ChartId, while " 42 " would be sent as "42".
        params.put("ChartId", (profile.remark.trim().equals("-1") ? "" :
                profile.remark.trim()));
        params.put("kphn", String.valueOf(profile.dashaMode));
        return params;
    }

    /**
     * Parses one product JSON string from the billing details and appends its seven fields to the
     * silver, gold or platinum list. Only products of the period chosen by monthlyPlan are taken;
     * with monthlyPlan false, for example, "gold_plan_month" is ignored. Lists are appended to and
     * never cleared, so parsing the same product twice leaves fourteen entries, with the first
     * copy still at indexes 0 to 6.
     */
    private void parsePurchaseProduct(String res) {
        try {
            JSONObject product = new JSONObject(res);
            if (monthlyPlan) {
                if (product.getString("productId").equalsIgnoreCase("silver_plan_month")) {
                    silverPlanDetails.add(product.getString("productId"));
                    silverPlanDetails.add(product.getString("title"));
                    silverPlanDetails.add(product.getString("price"));
                    silverPlanDetails.add(product.getString("description"));
                    silverPlanDetails.add(product.getString("type"));
                    silverPlanDetails.add(product.getString("price_amount_micros"));
                    silverPlanDetails.add(product.getString("price_currency_code"));
                }
                if (product.getString("productId").equalsIgnoreCase("gold_plan_month")) {
                    goldPlanDetails.add(product.getString("productId"));
                    goldPlanDetails.add(product.getString("title"));
                    goldPlanDetails.add(product.getString("price"));
                    goldPlanDetails.add(product.getString("description"));
                    goldPlanDetails.add(product.getString("type"));
                    goldPlanDetails.add(product.getString("price_amount_micros"));
                    goldPlanDetails.add(product.getString("price_currency_code"));
                }
                if (product.getString("productId").equalsIgnoreCase("platinum_plan_month")) {
                    platinumPlanDetails.add(product.getString("productId"));
                    platinumPlanDetails.add(product.getString("title"));
                    platinumPlanDetails.add(product.getString("price"));
                    platinumPlanDetails.add(product.getString("description"));
                    platinumPlanDetails.add(product.getString("type"));
                    platinumPlanDetails.add(product.getString("price_amount_micros"));
                    platinumPlanDetails.add(product.getString("price_currency_code"));
                }
            } else {
                if (product.getString("productId").equalsIgnoreCase("silver_plan_year")) {
                    silverPlanDetails.add(product.getString("productId"));
                    silverPlanDetails.add(product.getString("title"));
                    silverPlanDetails.add(product.getString("price"));
                    silverPlanDetails.add(product.getString("description"));
                    silverPlanDetails.add(product.getString("type"));
                    silverPlanDetails.add(product.getString("price_amount_micros"));
                    silverPlanDetails.add(product.getString("price_currency_code"));
                }
                if (product.getString("productId").equalsIgnoreCase("gold_plan_year")) {
                    goldPlanDetails.add(product.getString("productId"));
                    goldPlanDetails.add(product.getString("title"));
                    goldPlanDetails.add(product.getString("price"));
                    goldPlanDetails.add(product.getString("description"));
                    goldPlanDetails.add(product.getString("type"));
                    goldPlanDetails.add(product.getString("price_amount_micros"));
                    goldPlanDetails.add(product.getString("price_currency_code"));
                }
                if (product.getString("productId").equalsIgnoreCase("platinum_plan_year")) {
                    platinumPlanDetails.add(product.getString("productId"));
                    platinumPlanDetails.add(product.getString("title"));
                    platinumPlanDetails.add(product.getString("price"));
                    platinumPlanDetails.add(product.getString("description"));
                    platinumPlanDetails.add(product.getString("type"));
                    platinumPlanDetails.add(product.getString("price_amount_micros"));
                    platinumPlanDetails.add(product.getString("price_currency_code"));
                }
            }
        } catch (Exception ex) {
            // A missing field throws JSONException after the fields before it were already
            // appended, so a list can end up shorter than seven entries.
            System.out.print(ex.getMessage());
        }
    }

    /*
     * Inserts the "featured" title at the featured position when a plan price is known.
     */
    private String[] addFeaturedModule(String[] moduleNames) {
        // Only a known gold or platinum price triggers the insertion; a silver price alone does
        // not. Trace with titles [A, B, C, D, E] and featuredPosition 3: index always equals i +
        // 1, and entries 0 to 2 are copied in place. Slot 3 then gets the featured title and D
        // moves to slot 4, and finally E goes to slot 5, giving [A, B, C, featured, D, E].
        if (!goldPriceLabel.equals("") || !platinumPriceLabel.equals("")) {
            String newModuleNames[] = new String[moduleNames.length + 1];
            int index = 1;
            boolean isInsert = false;
            // When featuredPosition is not below the array length, no slot matches,
            // featuredEnabled is left unchanged and the last slot of the returned array stays
            // null.
            for (int i = 0; i < moduleNames.length; i++) {
                if (i == featuredPosition) {
                    newModuleNames[i] = getResources().getString(R.string.featured);
                    newModuleNames[index] = moduleNames[i];
                    featuredEnabled = true;
                    isInsert = true;
                } else if (isInsert)
                    newModuleNames[index] = moduleNames[i];
                else
                    newModuleNames[i] = moduleNames[i];
                index++;
            }
            return newModuleNames;
        } else return moduleNames;
    }

    /**
     * Builds the basic group: one chart fragment per title except the last three, then the PDF, ad
     * and category fragments, so the fragment count equals the length of moduleNames. For 20
     * titles the loop makes fragments 0 to 16, and three more follow.
     */
    private ArrayList<Fragment> getBasicModuleFragments() {
        moduleNames = getResources().getStringArray(R.array.basic_module_list);
        moduleNames = addFeaturedModule(moduleNames);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < (moduleNames.length - 3); i++) {
            // Index 12 shows birth details for the session's current profile instead of a chart
            // module.
            if (i == 12) {
                fragments.add(BirthDetailFragment.newInstance(AppSession.getInstance().currentProfile));
            } else
                fragments.add(ChartModuleFragment.newInstance(0, i, featuredEnabled, featuredPosition));
        }
        // Kept in a field so other code can reach the PDF fragment, which is built with this
        // screen's chart style.
        moduleFragment = DownloadPdfFragment.newInstance(chartStyle);
        fragments.add(moduleFragment);

        fragments.add(AdFragment.newInstance());

        fragments.add(CategoryListFragment2.newInstance(featuredEnabled, featuredPosition));
        return fragments;
    }

    /**
     * The PDF fragment of the last basic-group build; it is null until position 6 has been built.
     */
    public DownloadPdfFragment moduleFragment;

    /**
     * KP group: a chart fragment for each title except the last two, then an ad fragment and the
     * KP category fragment, so the count again matches moduleNames.
     */
    private ArrayList<Fragment> getKpModuleFragments() {
        moduleNames = getResources().getStringArray(R.array.kpsystem_module_list);
        moduleNames = addFeaturedModule(moduleNames);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < (moduleNames.length - 2); i++) {
            fragments.add(ChartModuleFragment.newInstance(3, i, featuredEnabled, featuredPosition));
        }
        fragments.add(AdFragment.newInstance());
        fragments.add(KpFragment.newInstance(featuredEnabled, featuredPosition));
        return fragments;
    }

    /**
     * Same layout as the KP group, with chart fragments of kind 4 and the shodasvarga category
     * fragment last.
     */
    private ArrayList<Fragment> getShodasvargaModuleFragments() {
        moduleNames = getResources().getStringArray(R.array.shodasvarga_module_list);
        moduleNames = addFeaturedModule(moduleNames);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < (moduleNames.length - 2); i++) {
            fragments.add(ChartModuleFragment.newInstance(4, i, featuredEnabled, featuredPosition));
        }
        fragments.add(AdFragment.newInstance());
        fragments.add(ShodashvargaModuleFragment.newInstance(featuredEnabled, featuredPosition));
        return fragments;
    }


    /**
     * Lal kitab group: each module fragment gets the current lalKitabYear, so onYearChanged must
     * rebuild the pager after changing that year.
     */
    private ArrayList<Fragment> getLalKitabModuleFragments() {
        moduleNames = getResources().getStringArray(R.array.lalkitab_module_list);
        moduleNames = addFeaturedModule(moduleNames);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < (moduleNames.length - 2); i++) {
            fragments.add(LalKitabModuleFragment.newInstance(i, lalKitabYear));
        }
        fragments.add(AdFragment.newInstance());
        fragments.add(LalKitabCategoryFragment.newInstance(featuredEnabled, featuredPosition));
        return fragments;
    }

    /**
     * Tajik group: each chart fragment gets the current varshphalYear, which must match the chart
     * data that onResponse last stored in the session.
     */
    private ArrayList<Fragment> getTajikModuleFragments() {
        moduleNames = getResources().getStringArray(R.array.tajik_module_list);
        moduleNames = addFeaturedModule(moduleNames);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < (moduleNames.length - 2); i++) {
            fragments.add(VarshphalChartFragment.newInstance(i, varshphalYear, true));
        }
        fragments.add(AdFragment.newInstance());
        fragments.add(VarshphalModuleFragment.newInstance(featuredEnabled, featuredPosition));
        return fragments;
    }

    /**
     * Request types passed to VolleyRequestHandler and handed back to onResponse: 0 for chart
     * data, 2 for the numerology report and saveRequestType 1 for chart saves. The three values
     * must stay distinct for the routing to work.
     */
    int chartRequestType = 0;
    int productRequestType = 2;


    /**
     * Records the bought plan in the KundliPref_new preferences. commit writes synchronously, so
     * the value is stored before handlePurchaseResult finishes the activity.
     */
    private void savePlanName(String plan) {
        SharedPreferences pref = getSharedPreferences("KundliPref_new", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("planname", plan);
        editor.commit();
    }

    /**
     * developerPayload is set by startPlanPurchase, and purchaseData and purchaseSignature come
     * from the billing result intent. trialPeriod keeps the last trial value read in
     * onActivityResult and starts empty.
     */
    String developerPayload = "", purchaseData = "", purchaseSignature = "", trialPeriod = "";
    int currencyIndex = 6;


    /**
     * Completes a successful purchase. It takes the signed purchase data from the result intent
     * and stores the data under MISC_PUR. It then opens the thanks screen with the plan, price,
     * currency code, trial and payload, and finishes this screen. data must be non-null;
     * onActivityResult calls this only on RESULT_OK.
     */
    private void handlePurchaseResult(Intent data, String planName, String price, String currency, String trial) {
        purchaseSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        SharedPreferences miscPurchase = getSharedPreferences("MISC_PUR", 0);
        miscPurchase.edit().putString("VALUE", purchaseData).commit();

        Intent thx1 = new Intent(getApplicationContext(), ThanksProductPurchaseScreen.class);
        thx1.putExtra("SIGNATURE", purchaseSignature);
        thx1.putExtra("PURCHASE_DATA", purchaseData);
        thx1.putExtra("DEVELOPER_PAYLOAD", developerPayload);
        thx1.putExtra("PLAN", planName);
        thx1.putExtra("price", price);
        thx1.putExtra("priceCurrencycode", currency);
        thx1.putExtra("freetrialperiod", trial);
        startActivity(thx1);
        finish();
    }

    /**
     * Appends the current millisecond count to the SKU, e.g. "platinum_plan_year" followed by that
     * number, so calls made at different times give different strings.
     */
    private static String getPlanSkuTimestamp(String sku) {
        return sku + String.valueOf(Calendar.getInstance().getTime().getTime());
    }

    /**
     * Starts a fresh instance of this screen with the current module, style and language; the
     * current instance is not finished here. subModuleType counts the featured tab, but the index
     * passed on must not. With featuredPosition 3, tab 5 restarts as 4, tab 2 stays 2, and tab 3,
     * the featured tab itself, stays 3.
     */
    private void restartOutputScreen(boolean isNotesNeedToOpen) {
        int newSubModuleType = subModuleType;
        if (featuredEnabled && subModuleType > featuredPosition)
            newSubModuleType = subModuleType - 1;
        Intent outputMasterActivity = new Intent(this, OutputMasterActivity.class);
        outputMasterActivity.putExtra("ModuleType", moduleType);
        outputMasterActivity.putExtra("SubModuleType", newSubModuleType);
        outputMasterActivity.putExtra("LANGUAGE_CODE", languageCode);
        // The chart style travels as IsNorthIndian; values other than 1 and 2 are sent as 0.
        if (chartStyle == 1)
            outputMasterActivity.putExtra("IsNorthIndian", 1);
        else if (chartStyle == 2)
            outputMasterActivity.putExtra("IsNorthIndian", 2);
        else
            outputMasterActivity.putExtra("IsNorthIndian", 0);
        // Carries the notes flag, so onCreate of the new instance opens the notes screen.
        outputMasterActivity.putExtra(notesExtra, isNotesNeedToOpen);
        startActivity(outputMasterActivity);
    }

    /**
     * Opens the notes screen for an online chart id, passing the static notesText and the stored
     * login id and password.
     */
    private void openNotes(String onlineChartId) {
        String userName = AppUtils.getLoginUserId(this);
        String password = AppUtils.getLoginPassword(this);
        Intent intent = new Intent(this, Notes.class);
        intent.putExtra("notes", notesText);
        intent.putExtra("onlineChartId", onlineChartId);
        intent.putExtra("userId", userName);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    /**
     * Both branches of the conditional build the same HomeInputScreen intent, so the edit or new
     * mode reaches that screen only through the IS_EDIT_KUNDLI extra. CLEAR_TOP together with
     * finish removes this screen from the stack.
     */
    private void openHomeInput(boolean isEditKundli) {
        Intent intent = (!isEditKundli ? new Intent(getApplicationContext(), HomeInputScreen.class)
                : new Intent(getApplicationContext(), HomeInputScreen.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IS_EDIT_KUNDLI", isEditKundli);
        intent.putExtra("ModuleType", moduleType);
        intent.putExtra("SubModuleType", savedSubModule);
        startActivity(intent);
        finish();
    }

    /**
     * Static notes text passed to the notes screen; onDestroy resets it to an empty string.
     */
    public static String notesText = "";
    private final String notesExtra = "isNotesNeedToOpen";
    private String pendingPlanName = "";
    private Bundle savedInstanceState = null;
    private Dialog helpDialog = null;
    /**
     * Chart style from the IsNorthIndian extra, one of 0, 1 or 2. downloadPdf treats 0 and 2 as
     * south style, and restarts pass the value on unchanged.
     */
    public int chartStyle = 0;
    int pendingCount = 0;
    boolean eventToBeIgnored = false;

    int priceIndex = 2;

    /**
     * Per-tier product details in the order parsePurchaseProduct appends them. An empty list means
     * no product of that tier was parsed for the current period.
     */
    ArrayList<String> platinumPlanDetails = new ArrayList<>(5);
    ArrayList<String> goldPlanDetails = new ArrayList<>(5);
    ArrayList<String> silverPlanDetails = new ArrayList<>(5);

    /**
     * Rebuilds the three price labels from the price field at priceIndex of each non-empty list,
     * adding "/month" or "/year" in the current language. For languageCode 1 on API levels above
     * 14, "Rs." becomes "₹", so a yearly "Rs. 499" reads "₹ 499/" plus the year word. languageCode
     * 2 swaps in the other abbreviation shown, and other languages keep the text as received.
     */
    private void updatePriceLabels() {
        String year = "/" + getResources().getString(R.string.year);
        String month = "/" + getResources().getString(R.string.month);

        if (silverPlanDetails.size() > 0) {
            String suffix = "";
            if (monthlyPlan)
                suffix = month;
            else suffix = year;
            if (languageCode == 1) {
                if (Build.VERSION.SDK_INT > 14) {
                    silverPriceLabel = silverPlanDetails.get(priceIndex).replace("Rs.", "₹") + suffix;
                } else {
                    silverPriceLabel = silverPlanDetails.get(priceIndex) + suffix;
                }
            } else if (languageCode == 2) {
                silverPriceLabel = silverPlanDetails.get(priceIndex).replace("Rs.", "ரூ.") + suffix;
            } else
                silverPriceLabel = silverPlanDetails.get(priceIndex) + suffix;
        }

        if (goldPlanDetails.size() > 0) {
            String suffix = "";
            if (monthlyPlan)
                suffix = month;
            else suffix = year;

            if (languageCode == 1) {
                if (Build.VERSION.SDK_INT > 14) {
                    goldPriceLabel = goldPlanDetails.get(priceIndex).replace("Rs.", "₹") + suffix;
                } else {
                    goldPriceLabel = goldPlanDetails.get(priceIndex) + suffix;
                }
            } else if (languageCode == 2) {
                goldPriceLabel = goldPlanDetails.get(priceIndex).replace("Rs.", "ரூ.") + suffix;
            } else
                goldPriceLabel = goldPlanDetails.get(priceIndex) + suffix;
        }
        if (platinumPlanDetails.size() > 0) {
            String suffix = "";
            if (monthlyPlan)
                suffix = month;
            else suffix = year;
            if (languageCode == 1) {
                if (Build.VERSION.SDK_INT > 14) {
                    platinumPriceLabel = platinumPlanDetails.get(priceIndex).replace("Rs.", "₹") + suffix;
                } else {
                    platinumPriceLabel = platinumPlanDetails.get(priceIndex) + suffix;
                }
            } else if (languageCode == 2) {
                platinumPriceLabel = platinumPlanDetails.get(priceIndex).replace("Rs.", "ரூ.") + suffix;
            } else
                platinumPriceLabel = platinumPlanDetails.get(priceIndex) + suffix;

        }
    }

    /*
     * Picks the featured position for the module and returns its titles.
     *
     * @param position
     */
    private String[] getModuleNames(int position) {
        // Runs from onCreate and onModuleChanged, and each case assigns featuredPosition before
        // addFeaturedModule reads it. The arrays are chosen by module number and differ from the
        // ones setupPager uses per spinner row. An unknown position returns null and leaves
        // featuredPosition unchanged.
        String names[] = null;
        switch (position) {
            case 0:
                featuredPosition = randomInRange(3, 5);
                names = getResources().getStringArray(R.array.basic_module_list);
                break;
            case 1:
                featuredPosition = 3;
                names = getResources().getStringArray(R.array.dasha_sub);
                break;
            case 2:
                featuredPosition = randomInRange(3, 5);
                names = getResources().getStringArray(R.array.predictions_module_list);
                break;
            case 3:
                featuredPosition = randomInRange(3, 5);
                names = getResources().getStringArray(R.array.kpsystem_module_list);
                break;
            case 4:
                featuredPosition = randomInRange(3, 5);
                names = getResources().getStringArray(R.array.shodasvarga_module_list);
                break;
            case 5:
                featuredPosition = randomInRange(3, 5);
                names = getResources().getStringArray(R.array.lalkitab_module_list);
                break;
            case 6:
                featuredPosition = randomInRange(2, 3);
                names = getResources().getStringArray(R.array.tajik_module_list);
                break;
            default:
                return null;
        }
        return addFeaturedModule(names);
    }

    /**
     * Returns a uniform value from min to max inclusive: for (3, 5), nextInt(3) yields 0, 1 or 2,
     * giving 3, 4 or 5. A new Random is made on every call.
     */
    private static int randomInRange(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Shown by refreshTimer five seconds after onStart, unless the screen has been stopped in the
     * meantime.
     */
    private void showKundliInfoDialog() {
        KundliInfoDialog.show(this,
                getString(R.string.app_mainheading_text_kundali),
                getString(R.string.app_subheading_text_kundali),
                getString(R.string.app_subchild_text_kundali));
    }

    /**
     * Captures the whole window's root view and hands the image to the shared screenshot helper;
     * onShareScreen calls it while the toolbar is hidden.
     */
    private void shareScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        getTitle().toString().trim();
        AppUtils.captureScreenshot(this, AppUtils.getRootScreenshot(this, rootView), AppConstants.ShareConfig.SCREENSHOT);
    }

    /**
     * Requests the numerology report for the current profile. The date gets a two-digit day and
     * month: day 7 with stored month 2 gives "07-03-" followed by the year, and birthDay is read
     * back as 7 from the first field. The request itself sends unpadded numbers.
     */
    private void requestNumerologyReport() {
        UserProfile2 userProfile = AppSession.getInstance().currentProfile;
        BirthTime birthTime = userProfile.birthTime;
        int monthValue = birthTime.month + 1;
        int dayValue = birthTime.day;
        String month = String.valueOf(monthValue);
        month = monthValue < 10 ? "0".concat(String.valueOf(monthValue)) : month;
        String day = String.valueOf(dayValue);
        formattedDate = (dayValue < 10 ? "0".concat(String.valueOf(dayValue)) : day) + "-" + month + "-" + birthTime.year;
        if (!TextUtils.isEmpty(formattedDate)) {
            String[] dateFields = formattedDate.split("-");
            birthDay = Integer.parseInt(dateFields[0]);
        }
        userName = userProfile.name;
        int year = birthTime.year;
        String userNameCaps = userName;
        showProgressDialog();
        RequestQueue queue = VolleySingleton.getInstance(this).requestQueue;
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey(this));
        params.put("languageCode", String.valueOf(languageCode));
        params.put("userName", userNameCaps);
        params.put("day", String.valueOf(dayValue));
        params.put("month", String.valueOf(monthValue));
        params.put("year", String.valueOf(year));
        params.put("Ctype", "0");

        // Replies use productRequestType, which onResponse decodes into responseModel before
        // rebuilding the pager.
        VolleyRequestHandler requestHandler = new VolleyRequestHandler(1,
                "https://api2.kundli-service.example/api/numerology-calculator.asp", this, true, params, productRequestType);
        queue.add(requestHandler.request);
    }


    /**
     * Binds a click listener that forwards the tapped view and the language, supported-language
     * and standard-day arrays to handleClick. The arrays are captured once, at bind time.
     */
    @Override
    public final void onClick(View view, final String[] language, final TypedArray supportedLanguages, final Integer[] standardDay) {
        view.setOnClickListener(new View.OnClickListener() { // Define the listener
            @Override
            public final void onClick(View v) {
                handleClick(v, language, supportedLanguages, standardDay);
            }
        });
    }

    @Override
    public final void onError(VolleyError error) {
        // A failed request only closes the progress dialog; no message is shown and the pager
        // keeps its previous content.
        hideProgressDialog();
    }

    /*
     * Called when the login state changes; shows the sign out message and reloads the screen.
     *
     * @param status
     */
    @Override
    public final void onLoginStateChanged(boolean status) {
        // The message is shown and a new instance is started without notes; this instance is not
        // finished.
        MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater(), this, boldTypeface);
        messageDialog.showMessage(getResources().getString(R.string.sign_out_success));
        restartOutputScreen(false);
    }

    /*
     * Opens the login screen, carrying the plan, when the user chose to buy it (UpgradePlanFragment).
     */
    public final void onUpgradePlanResult(boolean status, String userName) {
        // Only a true status opens the login screen, with request code 1006 and the caller tag.
        if (status)
            AppUtils.openLoginScreen(this, languageCode, 1006, userName, "output_master_activity");
    }


    @Override
    public final void onResponse(String result, int requestType) {
        // Closing the dialog first means every path, including parse failures, leaves it hidden;
        // any exception is shown as a toast with its message.
        hideProgressDialog();
        try {
            if (requestType == chartRequestType) {
                AppSettings appSettings = new AppSettings();
                // Each value is the text between an opening and a closing tag, found with indexOf.
                // A missing tag gives -1 and a wrong substring range, and the resulting exception
                // ends up in the toast. Only the lagna is normalized, and only once: 365.5 becomes
                // 5.5.
                double lagna = Double.valueOf(result.substring(result.indexOf("<Lagna>") + "<Lagna>".length(), result.indexOf("</Lagna>")));
                if (lagna >= 360)
                    lagna = lagna - 360;
                appSettings.lagna = appSettings.lagnaLongitude = lagna;
                appSettings.sun = appSettings.sunLongitude = Double.valueOf(result.substring(result.indexOf("<Sun>") + "<Sun>".length(), result.indexOf("</Sun>")));
                appSettings.moon = appSettings.moonLongitude = Double.valueOf(result.substring(result.indexOf("<Moon>") + "<Moon>".length(), result.indexOf("</Moon>")));
                appSettings.mars = appSettings.marsLongitude = Double.valueOf(result.substring(result.indexOf("<Mars>") + "<Mars>".length(), result.indexOf("</Mars>")));
                appSettings.mercury = appSettings.mercuryLongitude = Double.valueOf(result.substring(result.indexOf("<Mercury>") + "<Mercury>".length(), result.indexOf("</Mercury>")));
                appSettings.jupiter = appSettings.jupiterLongitude = Double.valueOf(result.substring(result.indexOf("<Jupiter>") + "<Jupiter>".length(), result.indexOf("</Jupiter>")));
                appSettings.venus = appSettings.venusLongitude = Double.valueOf(result.substring(result.indexOf("<Venus>") + "<Venus>".length(), result.indexOf("</Venus>")));
                appSettings.saturn = appSettings.saturnLongitude = Double.valueOf(result.substring(result.indexOf("<Saturn>") + "<Saturn>".length(), result.indexOf("</Saturn>")));
                appSettings.rahu = appSettings.rahuLongitude = Double.valueOf(result.substring(result.indexOf("<Rahu>") + "<Rahu>".length(), result.indexOf("</Rahu>")));
                appSettings.ketu = appSettings.ketuLongitude = Double.valueOf(result.substring(result.indexOf("<Ketu>") + "<Ketu>".length(), result.indexOf("</Ketu>")));
                appSettings.uranus = appSettings.uranusLongitude = Double.valueOf(result.substring(result.indexOf("<Uranus>") + "<Uranus>".length(), result.indexOf("</Uranus>")));
                appSettings.neptune = appSettings.neptuneLongitude = Double.valueOf(result.substring(result.indexOf("<Neptune>") + "<Neptune>".length(), result.indexOf("</Neptune>")));
                appSettings.pluto = appSettings.plutoLongitude = Double.valueOf(result.substring(result.indexOf("<Pluto>") + "<Pluto>".length(), result.indexOf("</Pluto>")));
                // Muntha is cast to int before it is stored as text, so 7.0 is stored as "7".
                double muntha = Double.valueOf(result.substring(result.indexOf("<MunthaInBhav>") + "<MunthaInBhav>".length(), result.indexOf("</MunthaInBhav>")));

                AppSession.getInstance().chartInfo.muntha = String.valueOf((int) muntha);
                // The parsed planets replace the session chart info before the pager is rebuilt,
                // so the new fragments read the new data.
                AppSession.getInstance().chartInfo.planets = appSettings;
                setupPager(selectedScreen);
                selectPage(currentTab, false);
            } else if (requestType == this.productRequestType) {
                // If the body was decoded as ISO-8859-1, this restores the raw bytes and decodes
                // them as UTF-8. Characters above U+00FF cannot be encoded as ISO-8859-1 and
                // become "?".
                String resp = new String(result.getBytes("ISO-8859-1"), "UTF-8");
                responseModel = new Gson().fromJson(resp, NumerologyReport.class);
                setupPager(selectedScreen);
                selectPage(currentTab, false);
            } else if (requestType == saveRequestType) {
                hideProgressDialog();
                UserProfile2 cp = AppSession.getInstance().currentProfile;
                String resp = result;
                // parseProductResponse gives {chartId, msgCode}. The id is stored in the profile's
                // remark, so -1 there later means no saved chart to both buildChartRequestParams
                // and onNotesRequested.
                long resultArray[] = parseProductResponse(resp);
                cp.remark = String.valueOf(resultArray[0]);
                new ChartDataProvider();
                // The updated profile is written both through ChartDataProvider and through
                // AppUtils.
                ChartDataProvider.persistProfile(this, cp);
                AppUtils.saveProfileLocally(this, cp);
                // Message codes 2 or 6 for an unverified user show AppUtils' message. Code 4 shows
                // the not-saved message, code 1 shows the saved message and restarts, and code 3
                // restarts silently. Any other code, including 2 or 6 for a verified user, does
                // nothing more, and restarts pass openNotesOnLoad so that a save made for notes
                // reopens with notes.
                if ((resultArray[1] == 2 || resultArray[1] == 6) && !AppUtils.isVerified(this)) {
                    AppUtils.showMessageCode(this, (int) resultArray[1], pendingUserName);
                } else if (resultArray[1] == 4) {
                    MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater(), this, regularTypeface);
                    messageDialog.showMessage(getResources().getString(R.string.chart_not_saved_on_server));
                } else if (resultArray[1] == 1) {
                    MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater(), this, regularTypeface);
                    messageDialog.showMessage(getResources().getString(R.string.chart_saved_on_server));
                    restartOutputScreen(openNotesOnLoad);
                } else if (resultArray[1] == 3) {
                    restartOutputScreen(openNotesOnLoad);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

    /*
     * Reads the chart id and the message code from the save chart response.
     */
    private static long[] parseProductResponse(String result) throws Exception {
        // Slot 0 holds the chart id and slot 1 the message code; an empty document gives -1 for
        // both.
        long[] resultArray = new long[2];
        Document document = XmlUtils.parseDocument(result);
        if (document.getChildNodes().getLength() <= 0) {
            resultArray[0] = -1L;
            resultArray[1] = -1L;
        } else if (Build.VERSION.SDK_INT > 9) {
            long chartId = -1L;
            try {
                XPath path = XPathFactory.newInstance().newXPath();
                chartId = Long.valueOf(((NodeList) path.evaluate("/product/chartid", document,
                        XPathConstants.NODESET)).item(0).getTextContent());
                long msgCode = Long.valueOf(((NodeList) path.evaluate("/product/msgcode", document,
                        XPathConstants.NODESET)).item(0).getTextContent());
                resultArray[0] = chartId;
                resultArray[1] = msgCode;
                return resultArray;
            } catch (Exception e) {
                // fall back to reading the message code alone
            }
            long msgCode = Long.valueOf(((NodeList) XPathFactory.newInstance().newXPath()
                    .evaluate("/product/msgcode", document, XPathConstants.NODESET)).item(0).getTextContent());
            // The fallback completes only when the chart id could not be read, so chartId is still
            // -1 here. Codes 4, 5, 2 and 0 therefore give id -1, and other codes leave slot 0 at
            // its default 0, e.g. code 3 with no chartid yields {0, 3}. A missing msgcode throws
            // to the caller.
            if (msgCode == 4L || msgCode == 5L) {
                resultArray[0] = -1L;
            } else if (msgCode == 2L || msgCode == 0L) {
                resultArray[0] = chartId;
            }
            resultArray[1] = msgCode;
        } else {
            // Older API levels walk the product elements, and each loop keeps the value of the
            // last product. With no product elements both values stay -1 and {-1, -1} is returned.
            NodeList products = document.getElementsByTagName("product");
            long chartId = -1L;
            long msgCode = -1L;
            try {
                for (int i = 0; i < products.getLength(); i++) {
                    chartId = Long.valueOf(XmlUtils.getTagValue((Element) products.item(i), "chartid"));
                }
                for (int i = 0; i < products.getLength(); i++) {
                    msgCode = Long.valueOf(XmlUtils.getTagValue((Element) products.item(i), "msgcode"));
                }
                resultArray[0] = chartId;
                resultArray[1] = msgCode;
                return resultArray;
            } catch (Exception e) {
                // fall back to reading the message code alone
            }
            for (int i = 0; i < products.getLength(); i++) {
                msgCode = Long.valueOf(XmlUtils.getTagValue((Element) products.item(i), "msgcode"));
            }
            if (msgCode == 4L || msgCode == 5L) {
                resultArray[0] = -1L;
            } else if (msgCode == 2L || msgCode == 0L) {
                resultArray[0] = chartId;
            }
            resultArray[1] = msgCode;
        }
        return resultArray;
    }

    @Override
    public final void onProfileLoaded(boolean isSelected) {
        this.profileReady = isSelected;
    }

    @Override
    public final void onLanguageChanged(int newLanguageCode) {
        // Only an actual change restarts the app: it returns to HomeActivity with CLEAR_TOP and
        // this screen is finished, while the same code again does nothing.
        if (languageCode != newLanguageCode) {
            languageCode = newLanguageCode;
            startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    public final void downloadPdf(boolean isSharePdf) {
        // Starts the PDF service for the current chart, to share it when isSharePdf is true or to
        // save it otherwise. The flag is remembered first, so that when storage permission must be
        // requested under code 2501, onRequestPermissionsResult can call back with the same flag.
        pendingDownload = isSharePdf;
        if (!AppUtils.hasStorageAccess(this)) {
            AppUtils.requestPermission(this, this, 2501);
            return;
        }
        if (AppUtils.isInternetAvailable(this)) {
            progressDialog = new MessageProgressDialog(this, regularTypeface);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Chart styles 0 and 2 are sent as south style, style 1 as not.
            boolean isSouthStyle = chartStyle == 0 || chartStyle == 2;
            Intent pdfIntent = new Intent(this, DownloadPdfService.class);
            pdfIntent.putExtra(AppConstants.PDF_SHARE_EXTRA, isSharePdf);
            pdfIntent.putExtra(AppConstants.PDF_IS_SOUTH_EXTRA, isSouthStyle);
            String url = AppUtils.getPdfBaseUrl(this, languageCode);
            // A timestamp parameter is appended with "&", so the base URL must already carry a
            // query string; it makes each request URL different.
            url += "&time=" + new Date().getTime();
            pdfIntent.putExtra(AppConstants.PDF_URL_EXTRA, url);
            // The receiver gets a Handler on this thread and the share icon.
            pdfIntent.putExtra(AppConstants.PDF_RECEIVER_EXTRA, new PdfShareReceiver(this, new Handler(), shareIcon));
            startService(pdfIntent);
        } else {
            MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater(), this, regularTypeface);
            messageDialog.showMessage(getResources().getString(R.string.no_internet));
        }
    }

    private boolean pendingDownload;

    public void customBottomNavigationFont(View v) {
        // Walks the view tree depth first and gives every TextView the bundled medium font asset
        // at 12sp. Other leaf views are left alone, and any failure stops the walk silently.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    customBottomNavigationFont(child);
                }
            } else if (v instanceof TextView) {
                TypefaceUtils.applyFont(this, (TextView) v, "fonts/Raleway-Medium.ttf");
                ((TextView) v).setTextSize(12);
            }
        } catch (Exception e) {

        }
    }

    /*
    *
    * required for touch handler
    *
    * @param ev
    * @return
    */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With touch handling enabled, the gesture detector sees every event first. Mode 1 turns
        // every event into a cancel. In mode 2, an action value of -13 becomes an up event and an
        // event the detector consumed becomes a cancel; otherwise a pending flag turns the event
        // into a down and is then cleared. The possibly rewritten event always continues to the
        // normal dispatch.
        if (touchHandler.enabled) {
            boolean result = touchHandler.gestureDetector.onTouchEvent(ev);
            if (touchHandler.mode == 1) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
            } else if (touchHandler.mode == 2) {
                if (ev.getAction() == -13)
                    ev.setAction(MotionEvent.ACTION_UP);
                else if (result)
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                else if (touchHandler.pending) {
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    touchHandler.pending = false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /*
     * The dasha list (DasaFragment) is drilled down below its first level while busy.
     */
    @Override
    public final void setBusy(boolean isBusy) {
        eventToBeIgnored = isBusy;
    }

    @Override
    public final void onPlanSelected(int id) {
        // The plan id is ignored: the platinum purchase always starts, with the period chosen by
        // monthlyPlan.
        startPlanPurchase();
    }

    @Override
    public final void onModuleChanged(int module) {
        // Only a real change of module is handled. The old module's tab is saved first, using the
        // previous values, before those fields move to the new module.
        if (module != moduleType) {
            saveModulePosition(previousModule, previousSubModule);
            moduleType = module;
            subModuleType = 1;
            // Modules 2 and 4 start on tab 0; every other module starts on tab 1 with
            // reloadPending set.
            if (moduleType == 2 || moduleType == 4)
                subModuleType = 0;
            else reloadPending = true;
            previousSubModule = subModuleType;
            previousModule = moduleType;
            // getModuleNames also picks a new featuredPosition, and the dropdown adapter is
            // rebuilt for the new state.
            moduleNames = getModuleNames(moduleType);
            buildDropdownAdapter();
            // Module 6 needs varshphal chart data, so a request is sent at once.
            if (moduleType == 6) {
                reloadPending = true;
                sendChartRequest(AppSession.getInstance().currentProfile, varshphalYear);
            }
            // The Hindi warning appears only for module 2, and only when the device check fails,
            // the font mode is 1 and the user has not chosen "do not show again". That choice sets
            // hindiSupported and stops the dialog from appearing next time.
            if (moduleType == 2 && AppUtils.isHindiDeviceUnsupported(OutputMasterActivity.this)
                    && (AppUtils.getDeviceFontMode(getApplicationContext()) == 1)
                    && !displaySettings.hindiSupported) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.this_device_does_not_support_hindi))
                        .setTitle("")
                        .setCancelable(false)
                        .setPositiveButton(
                                getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                });
                builder.setNegativeButton(getResources()
                                .getString(R.string.donot_show_again),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                displaySettings.hindiSupported = true;
                                dialogInterface.dismiss();
                            }
                        });
                Dialog dialog = builder.create();
                // Window features must be requested before the dialog installs its content, which
                // happens in show().
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                // The message and button views exist only once the dialog is shown, so the
                // typefaces are applied after show().
                TextView dialogBody = (TextView) dialog.findViewById(android.R.id.message);
                dialogBody.setTypeface(boldTypeface);
                Button messageTextView = (Button) dialog.findViewById(android.R.id.button1);
                Button messageTextView1 = (Button) dialog.findViewById(android.R.id.button2);
                messageTextView.setTypeface(boldTypeface);
                messageTextView1.setTypeface(boldTypeface);
            }
        }
    }

    @Override
    final void onYearChanged(int year) {
        // Screen 10 uses the lal kitab year and rebuilds the pager at once, animating back to the
        // current tab; -1 is replaced by BaseActivity2.getDefaultAyanamsa().
        if (selectedScreen == 10) {
            lalKitabYear = year;
            if (lalKitabYear == -1)
                lalKitabYear = BaseActivity2.getDefaultAyanamsa();
            setupPager(selectedScreen);
            selectPage(currentTab, true);
            return;
        }
        // Screens 11 and 0 store the varshphal year and request new chart data, and the pager is
        // rebuilt when onResponse receives it. Other screens ignore the year.
        if (selectedScreen == 11 || selectedScreen == 0) {
            varshphalYear = year;
            if (varshphalYear == -1)
                varshphalYear = BaseActivity2.getDefaultAyanamsa();
            UserProfile2 profile = AppSession.getInstance().currentProfile;
            sendChartRequest(profile, varshphalYear);
        }
    }

    /*
     * save modules
     */
    private void saveModulePosition(int moduleType, int subModuleType) {
        try {
            // The stored index leaves out the featured tab: with featuredPosition 3, tab 5 is
            // saved as 4, tab 2 as 2, and tab 3 is not saved at all. Without a featured tab the
            // index is saved as given, and errors are printed and ignored.
            int currentSubModuleType = subModuleType;
            if (featuredEnabled) {
                if (subModuleType > featuredPosition)
                    currentSubModuleType = subModuleType - 1;
            }
            if (featuredEnabled && subModuleType == featuredPosition) {
                // the featured tab has no saved position
            } else ModuleTracker.getInstance().saveModulePosition(moduleType, currentSubModuleType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * change chart style
     *
     * @param position
     */
    @Override
    public final void onChartStyleChanged(int position) {
        // Any position other than 0, 1 or 2 falls back to style 0.
        if (position == 0)
            this.chartStyle = 0;
        else if (position == 1)
            this.chartStyle = 1;
        else if (position == 2)
            this.chartStyle = 2;
        else this.chartStyle = 0;

        int module = this.moduleType;
        // The position is saved before the restart. The new intent carries no SubModuleType, so
        // the restarted screen starts on tab 0, and this one is finished.
        saveModulePosition(previousModule, previousSubModule);
        Intent intentOutputMasterActivity = new Intent(this, OutputMasterActivity.class);
        intentOutputMasterActivity.putExtra("ModuleType", module);
        intentOutputMasterActivity.putExtra("LANGUAGE_CODE", languageCode);
        if (chartStyle == 1)
            intentOutputMasterActivity.putExtra("IsNorthIndian", 1);
        else if (chartStyle == 2)
            intentOutputMasterActivity.putExtra("IsNorthIndian", 2);
        else
            intentOutputMasterActivity.putExtra("IsNorthIndian", 0);
        startActivity(intentOutputMasterActivity);
        this.finish();

    }

    /**
     * change ayanamsha
     *
     * @param position
     */
    @Override
    public final void onAyanamsaChanged(int position) {
        // Acts only on a different value. The session profile is changed in place, so every later
        // request built from it uses the new setting.
        if (AppSession.getInstance().currentProfile.aspectMode != position) {
            UserProfile2 userProfile = AppSession.getInstance().currentProfile;
            userProfile.aspectMode = position;

            // Removes the featured tab from the index: with featuredPosition 3, tab 4 becomes 3
            // and tab 3 becomes 2. Tab 0 is never changed.
            if (featuredEnabled && subModuleType != 0 && subModuleType >= featuredPosition)
                subModuleType = subModuleType - 1;

            // ChartBuilder recomputes the chart from the changed profile; it is told whether the
            // device is online and which module and tab to show.
            ChartBuilder chartBuilder = new ChartBuilder(AppSession.getInstance().currentProfile, AppUtils.isInternetAvailable(getApplicationContext()), this, regularTypeface, moduleType, 2, false, 0, 0, subModuleType);
            chartBuilder.build();
        }

    }

    @Override
    public final void onSaveRequested() {
        // Holds the profile's remark, the online chart id, and is passed to OnlineChartOpener.
        // Without a signed-in user, the sign-in screen opens under code 1010, whose RESULT_OK
        // calls this method again.
        String userName = AppSession.getInstance().currentProfile.remark;
        if (AppUtils.isUserLoggedIn(this)) {
            new OnlineChartOpener(this, userName, languageCode);
        } else {
            Intent loginIntent = new Intent(this, SignInActivity.class);
            startActivityForResult(loginIntent, 1010);
        }
    }

    @Override
    public final void onModuleSelected(int module) {
        // Marks a reload as pending before delegating; when the module is already active,
        // onModuleChanged does nothing else.
        reloadPending = true;
        onModuleChanged(module);
    }


    /*
     * Called after returning from activity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1000 and 2001 save the chart after login, and 2001 also opens notes. 1001 finishes
        // this screen when the profile changed, and 1003 restarts it. 1010 retries saving, 10001
        // reads ids and does nothing more, and 20007 to 20012 complete a plan purchase.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // -1 is the value of Activity.RESULT_OK.
            if (resultCode == -1) {
                Bundle extras = data.getExtras();
                String loginUserName = extras.getString("LOGIN_NAME");
                String password = extras.getString("LOGIN_PWD");
                saveChartToServer("", false);
            }
        } else if (requestCode == 1001) {
            // A changed profile sets the global reload flag and finishes this screen; an unchanged
            // profile leaves everything as it was.
            if (AppConstants.profileChanged) {
                AppConstants.reloadRequired = true;
                finish();
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                String loginUserName = extras.getString("LOGIN_NAME");
                String password = extras.getString("LOGIN_PWD");
                restartOutputScreen(false);
            }
        } else if (requestCode == 20009) {
            // Purchase codes: 20009 silver monthly, 20007 silver yearly, 20010 gold monthly, 20008
            // gold yearly, 20012 platinum monthly and 20011 platinum yearly. Each branch saves the
            // plan name and reads price and currency from that tier's list. It then logs the
            // purchase and hands off to handlePurchaseResult, which finishes the screen.
            if (resultCode == RESULT_OK) {
                savePlanName("silver_month");
                // The tier list must hold at least seven entries. After one parse it holds exactly
                // seven, so the trial check below is false and trialPeriod keeps its previous
                // value, which is empty at first.
                String price = silverPlanDetails.get(amountIndex);
                String currency = silverPlanDetails.get(currencyIndex);
                if (silverPlanDetails.size() > 7) {
                    trialPeriod = silverPlanDetails.get(trialIndex);
                }
                // The micros string is parsed as a number without scaling, so "499000000" logs
                // 4.99E8; an empty or unparsable value logs 0.
                double price_amount_micros = 0;
                try {
                    if (price != null && price.length() > 0) {
                        price_amount_micros = Double.valueOf(price);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                AppUtils.logPurchaseEvent("CLOUD", "SILVER_PLAN_MONTHLY", price_amount_micros, "");

                handlePurchaseResult(data, "silver_month", price, currency, trialPeriod);
                return;
            }
        } else if (requestCode == 20007) {
            if (resultCode == RESULT_OK) {
                savePlanName("silver_year");
                String price = silverPlanDetails.get(amountIndex);
                String currency = silverPlanDetails.get(currencyIndex);
                if (silverPlanDetails.size() > 7) {
                    trialPeriod = silverPlanDetails.get(trialIndex);
                }
                double price_amount_micros = 0;
                try {
                    if (price != null && price.length() > 0) {
                        price_amount_micros = Double.valueOf(price);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                AppUtils.logPurchaseEvent("CLOUD", "SILVER_PLAN_YEARLY", price_amount_micros, "");
                handlePurchaseResult(data, "silver_year", price, currency, trialPeriod);
                return;
            }
        } else if (requestCode == 20010) {
            if (resultCode == RESULT_OK) {
                savePlanName("gold_month");
                String price = goldPlanDetails.get(amountIndex);
                String currency = goldPlanDetails.get(currencyIndex);
                if (goldPlanDetails.size() > 7) {
                    trialPeriod = goldPlanDetails.get(trialIndex);
                }
                double price_amount_micros = 0;
                try {
                    if (price != null && price.length() > 0) {
                        price_amount_micros = Double.valueOf(price);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                AppUtils.logPurchaseEvent("CLOUD", "GOLD_PLAN_MONTHLY", price_amount_micros, "");

                handlePurchaseResult(data, "gold_month", price, currency, trialPeriod);
                return;
            }
        } else if (requestCode == 20008) {
            if (resultCode == RESULT_OK) {
                savePlanName("gold_year");
                String price = goldPlanDetails.get(amountIndex);
                String currency = goldPlanDetails.get(currencyIndex);
                if (goldPlanDetails.size() > 7) {
                    trialPeriod = goldPlanDetails.get(trialIndex);
                }
                double price_amount_micros = 0;
                try {
                    if (price != null && price.length() > 0) {
                        price_amount_micros = Double.valueOf(price);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                AppUtils.logPurchaseEvent("CLOUD", "GOLD_PLAN_YEARLY", price_amount_micros, "");
                handlePurchaseResult(data, "gold_year", price, currency, trialPeriod);
                return;
            }
        } else if (requestCode == 20012) {
            if (resultCode == RESULT_OK) {
                savePlanName("platinum_month");
                String price = platinumPlanDetails.get(amountIndex);
                String currency = platinumPlanDetails.get(currencyIndex);
                if (platinumPlanDetails.size() > 7) {
                    trialPeriod = platinumPlanDetails.get(trialIndex);
                }
                double price_amount_micros = 0;
                try {
                    if (price != null && price.length() > 0) {
                        price_amount_micros = Double.valueOf(price);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                AppUtils.logPurchaseEvent("CLOUD", "PLATINUM_PLAN_MONTHLY", price_amount_micros, "");
                handlePurchaseResult(data, "platinum_month", price, currency, trialPeriod);
                return;
            }
        } else if (requestCode == 20011) {
            if (resultCode == RESULT_OK) {
                savePlanName("platinum_year");
                String price = platinumPlanDetails.get(amountIndex);
                String currency = platinumPlanDetails.get(currencyIndex);
                if (platinumPlanDetails.size() > 7) {
                    trialPeriod = platinumPlanDetails.get(trialIndex);
                }
                double price_amount_micros = 0;
                try {
                    if (price != null && price.length() > 0) {
                        price_amount_micros = Double.valueOf(price);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                AppUtils.logPurchaseEvent("CLOUD", "PLATINUM_PLAN_YEARLY", price_amount_micros, "");
                handlePurchaseResult(data, "platinum_year", price, currency, trialPeriod);
                return;
            }
        } else if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                int groupId = extras.getInt("GORUP_ID");
                int kundliId = extras.getInt("CHILD_ID");
                return;
            }
        } else if (requestCode == notesRequestCode) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                String loginUserName = extras.getString("LOGIN_NAME");
                String password = extras.getString("LOGIN_PWD");
                // The save-notes message is passed as the user name for message codes, and the
                // notes flag makes a successful save reopen this screen with notes.
                saveChartToServer(getResources().getString(R.string.save_notes_error), true);
            }
        } else if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                // After signing in, the save is retried, this time taking the signed-in branch.
                onSaveRequested();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows an interstitial ad if one is ready, then opens the input screen.
     *
     * @param isEditKundli whether the input screen opens the current kundli for editing
     */
    private void showAdThenNext(final boolean isEditKundli) {
        // Ads are skipped entirely when AppUtils says so. Otherwise a loaded interstitial is shown
        // and the input screen opens only when the ad is closed; without a loaded ad, the input
        // screen opens at once.
        if (AppUtils.shouldShowAds(this)) {
            if (AppUtils.isInterstitialLoaded()) {
                AppUtils.showInterstitial(new AdListener() {
                    @Override
                    public final void onAdClosed() {
                        super.onAdClosed();
                        openHomeInput(isEditKundli);
                    }
                });
                return;
            }
            openHomeInput(isEditKundli);
            return;
        }
        openHomeInput(isEditKundli);
    }

    @Override
    public final void onAskQuestion(int category) {
        // An email counts as known when any of the stored question email, the account email or the
        // device id is non-empty; the phone number counts only from its stored preference. With
        // both known, the purchase flow starts. Otherwise the question dialog asks for whatever is
        // missing for the chosen category.
        String astrosageUserEmail = AppUtils.getUserEmail(this);
        String astroaskaquestionemail = AppUtils.getStringPref(this, "astroaskaquestionuseremail", "");
        String astroaskaquestionphonenumber = AppUtils.getStringPref(this, "astroaskaquestionuserphonenumber", "");

        String deviceId = DeviceUtils.getDeviceId(getApplicationContext());
        boolean isEmailNotFound = TextUtils.isEmpty(astroaskaquestionemail) && TextUtils.isEmpty(astrosageUserEmail) && TextUtils.isEmpty(deviceId);
        boolean isPhoneNumberNotFound = TextUtils.isEmpty(astroaskaquestionphonenumber);
        if (!isEmailNotFound && !isPhoneNumberNotFound) {
            startPlanPurchase();
        } else {
            AppUtils.showAskQuestionDialog(this, category, isEmailNotFound, isPhoneNumberNotFound);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Startup order matters. The AppSession singleton is restored before anything reads it,
        // and plan prices are loaded before getModuleNames so that addFeaturedModule can see them.
        // The layout is bound before the spinner, whose selection triggers the first setupPager.
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        backStack = new Stack<String>();
        // selectedScreen and moduleType read the same ModuleType extra with different defaults:
        // without the extra, the spinner opens on row 6 while moduleType is 0.
        selectedScreen = getIntent().getIntExtra("ModuleType", 6);
        currentTab = 0;
        moduleType = getIntent().getIntExtra("ModuleType", 0);
        calculateKundli = getIntent().getBooleanExtra("calculateKundli", false);
        lalKitabYear = getIntent().getIntExtra("LALKITAB_INPUT_YEAR", lalKitabYear);
        varshphalYear = getIntent().getIntExtra("VARSHPHAL_INPUT_YEAR", varshphalYear);
        screenId = getIntent().getIntExtra("ScreenId", 2);
        subModuleType = getIntent().getIntExtra("SubModuleType", 0);
        chartStyle = getIntent().getIntExtra("IsNorthIndian", 0);
        openNotesOnLoad = getIntent().getBooleanExtra(notesExtra, false);
        monthlyPlan = AppUtils.getBooleanPref(this, AppConstants.PLAN_MONTHLY_PREF, false);

        // After the process is recreated, the saved session replaces the singleton; a missing or
        // unreadable value is printed and the current session is kept.
        if (savedInstanceState != null) {
            try {
                AppSession appSession = (AppSession) savedInstanceState.getSerializable("outPutMasterActSavedBundleKey");
                AppSession.setInstance(appSession);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            // With billing mode 1, cached product details are parsed at once. Without a cache, a
            // background task queries the billing service and fills the labels later, so the first
            // pager build may not yet show the featured tab.
            if (AppUtils.getBillingMode(this) == 1) {
                ArrayList<String> response = AppUtils.loadStringList(this, "savePurchaseData");
                if (response == null) {
                    PurchaseLoaderTask loader = new PurchaseLoaderTask();
                    loader.execute();
                } else {
                    for (String value : response) {
                        parsePurchaseProduct(value);
                        // Labels are rebuilt after each parsed value, so the last call sees every
                        // cached product.
                        updatePriceLabels();
                    }
                }
            }
        } catch (Exception e) {

        }

        // -1 means no year was given; it is replaced by BaseActivity2.getDefaultAyanamsa().
        if (lalKitabYear == -1)
            lalKitabYear = BaseActivity2.getDefaultAyanamsa();
        if (varshphalYear == -1)
            varshphalYear = BaseActivity2.getDefaultAyanamsa();
        moduleNames = getModuleNames(moduleType);
        touchHandler = new TouchHandler(this, this);
        setContentView(R.layout.lay_output_screen);
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        profileImage = (RoundImage) findViewById(R.id.ri_profile_img);
        notesIcon = (ImageView) findViewById(R.id.icNotes);
        printIcon = (ImageView) findViewById(R.id.icPrint);
        shareIcon = (ImageView) findViewById(R.id.icShare);
        backIcon = (ImageView) findViewById(R.id.ivBack);
        notesIcon.setOnClickListener(this);
        printIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigation.setSelected(false);
        bottomNavigation.setOnNavigationItemSelectedListener(navListener);
        customBottomNavigationFont(bottomNavigation);
        // The print icon is shown only to a signed-in user, and this is checked once, at creation.
        if (AppUtils.isUserLoggedIn(this)) {
            printIcon.setVisibility(View.VISIBLE);
        } else {
            printIcon.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupModuleSpinner();
        // Selecting the row fires the spinner listener, which builds the pager for that row.
        screenSpinner.setSelection(selectedScreen);
        // currentTab follows the visible page, so rebuilds in onResponse, refreshChart and
        // onNewIntent return to it.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        updateProfileImage();
        // Opens notes at once when the starting intent asked for it, for example after a save made
        // for notes.
        if (openNotesOnLoad)
            onNotesRequested();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start arms a new five-second timer whose finish shows the kundli info dialog.
        // onStop cancels it, so leaving within five seconds prevents the dialog. An interstitial
        // is also preloaded here for showAdThenNext when ads apply.
        refreshTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showKundliInfoDialog();
            }
        };
        refreshTimer.start();
        if (AppUtils.shouldShowAds(this))
            ((KundalisoftwareApplication) getApplication()).loadInterstitialAd();
    }

    @Override
    public void onStop() {
        // Cancels both the info timer and the dialog's own timer, so neither fires while the
        // screen is stopped; failures are ignored.
        try {
            if (refreshTimer != null)
                refreshTimer.cancel();
            if (KundliInfoDialog.activeTimer != null)
                KundliInfoDialog.activeTimer.cancel();
        } catch (Exception e) {
        }
        super.onStop();
    }

    CountDownTimer refreshTimer;

    @Override
    public void onDestroy() {
        // Clears the static notes text so a later instance does not pass old notes on.
        notesText = "";
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The whole AppSession singleton is saved so that onCreate can restore it after the
        // process is recreated.
        outState.putSerializable("outPutMasterActSavedBundleKey", AppSession.getInstance());
        super.onSaveInstanceState(outState);
    }

    /**
     * Spinner row of the group on screen and the page index within it; both survive pager
     * rebuilds.
     */
    int selectedScreen;
    int currentTab;

    /**
     * Build Spinner adapater
     */
    private void buildDropdownAdapter() {
        // Dropdown rows are inflated fresh on each call, without reusing convertView. The last row
        // gets a rounded background with black text, and the row of selectedScreen, read when the
        // dropdown is drawn, is highlighted purple with white text. All other rows are white with
        // black text, and the closed spinner shows its title in the heading typeface.
        final String[] items = getResources().getStringArray(R.array.output_dropdown_items);
        dropdownAdapter = new ArrayAdapter<String>(OutputMasterActivity.this, R.layout.tool_bar_spinner_list_item, items) {
            @Override
            public final View getDropDownView(int position, View convertView, ViewGroup parent) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View row = layoutInflater.inflate(R.layout.toolbar_spinner_item_layout, null);
                TextView textView = (TextView) row.findViewById(R.id.textview);
                textView.setTextSize(16f);
                textView.setText(items[position]);
                if (position == items.length - 1) {
                    row.setBackground(getResources().getDrawable(R.drawable.rect_with_two_side_rounded));
                    textView.setTextColor(Color.BLACK);
                } else {
                    if (position == selectedScreen) {
                        row.setBackgroundColor(getResources().getColor(R.color.color_purple));
                        textView.setTextColor(Color.WHITE);
                    } else {
                        row.setBackgroundColor(getResources().getColor(R.color.white));
                        textView.setTextColor(Color.BLACK);
                    }
                }
                textView.setTypeface(itemTypeface);
                return row;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View row = layoutInflater.inflate(R.layout.toolbar_spinner_heading_layout, null);
                TextView textView = (TextView) row.findViewById(R.id.textview);
                textView.setTextColor(getResources().getColor(R.color.color_title));
                textView.setTextSize(16f);
                textView.setText(items[position]);
                textView.setTypeface(headingTypeface);
                return row;
            }
        };

    }

    @Override
    public boolean onNavigationItemSelected(int position, long id) {
        // Action bar navigation is not used; returning false leaves the event unhandled.
        return false;
    }

    /**
     * Queries the billing service off the main thread for the four silver and gold subscription
     * ids. Response code 0 caches the detail strings under savePurchaseData, the key onCreate
     * later loads, and parses each string. Any other code shows its message. success turns false
     * only when an exception is thrown.
     */
    final class PurchaseLoaderTask extends AsyncTask<Void, Void, Void> {
        boolean success = true;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected final Void doInBackground(Void... arg0) {
            try {
                ArrayList<String> productIds = new ArrayList<String>();
                productIds.add("silver_plan_year");
                productIds.add("gold_plan_year");
                productIds.add("silver_plan_month");
                productIds.add("gold_plan_month");

                Bundle query = new Bundle();
                query.putStringArrayList("ITEM_ID_LIST", productIds);
                Bundle skuDetails = KundalisoftwareApplication.billingService.getSkuDetails(3, getPackageName(), "subs", query);
                final int response = skuDetails.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                    AppUtils.saveStringList(OutputMasterActivity.this, responseList, "savePurchaseData");
                    for (String thisResponse : responseList) {
                        parsePurchaseProduct(thisResponse);
                    }
                } else
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only codes 0 to 8 have a message in purchaseItems, e.g. code 7 shows
                            // the already-owned text; other codes are silent.
                            if (response >= 0 && response < purchaseItems.length) {
                                Toast.makeText(OutputMasterActivity.this, purchaseItems[response], Toast.LENGTH_LONG).show();
                            }
                        }
                    });
            } catch (Exception e) {
                success = false;
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the labels are rebuilt there. After a
            // non-zero response, success is still true and the labels are rebuilt from whatever
            // the lists already hold.
            if (success) {
                updatePriceLabels();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // When an intent reaches this existing instance, only its notes flag is read and other
        // extras are not applied. The spinner is rebuilt and reselected, and the saved tab is
        // selected again.
        super.onNewIntent(intent);
        openNotesOnLoad = intent.getBooleanExtra(notesExtra, false);
        if (openNotesOnLoad)
            onNotesRequested();
        updateProfileImage();
        setupModuleSpinner();
        screenSpinner.setSelection(selectedScreen);
        selectPage(currentTab, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The keyboard is hidden 500 ms after resuming.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                AppUtils.hideKeyboard(OutputMasterActivity.this);
            }
        }, 500);
        // When the purchase preference flag is set, the ad layout is refreshed after 100 ms; the
        // flag is read here but not cleared.
        SharedPreferences pref1 = getSharedPreferences("astrosagePurchasePlan", 0);
        if (pref1 != null && pref1.getBoolean("activityupdateafterplanpurchase", false)) {
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        LinearLayout lay_ad = (LinearLayout) findViewById(R.id.advLayout);
                        AppUtils.refreshAdLayout(OutputMasterActivity.this, lay_ad);
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted storage permission for request 2501 retries the PDF with the remembered
        // share flag; a denial does nothing.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 2501 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf(pendingDownload);
            }
        }
    }

    @Override
    public final void onNotesRequested() {
        // Logs the notes action first. With no profile, nothing else happens. A signed-in user
        // with no online chart id ("" or "-1") saves the chart first with the notes flag set, so
        // the restarted screen opens notes after message code 1 or 3. A user with an id opens
        // notes at once, and a user who is not signed in goes to login under notesRequestCode.
        AppUtils.logEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.NOTES_ACTION, null);
        AppUtils.sendAnalytics(AppConstants.NOTES_ACTION, AppConstants.SCREEN_TRACK_KEY);
        UserProfile2 profile = AppSession.getInstance().currentProfile;
        if (profile != null) {
            String onlineChartId = profile.remark;
            if (AppUtils.isUserLoggedIn(this)) {
                if (onlineChartId.equals("") || onlineChartId.equals("-1")) {
                    saveChartToServer(getResources().getString(R.string.save_notes_error), true);
                } else {
                    openNotes(onlineChartId);
                }
            } else {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, notesRequestCode);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Menu item 1 opens the chart style dialog and item 2 the ayanamsa dialog;
        // onOptionsItemSelected matches these ids.
        menu.add(0, 1, 0, R.string.chart_style);
        menu.add(0, 2, 0, R.string.ayanamsa);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            showChartStyleDialog();
        } else if (item.getItemId() == 2) {
            showAyanamsaDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void showAyanamsaDialog() {
        // Removes any earlier dialog with the same tag before showing a new one, so only one stays
        // on screen. show() commits its own transaction, and the outer one with the removal and
        // back-stack entry is committed after it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentManager prev = getSupportFragmentManager();
        Fragment prevFrag = prev.findFragmentByTag("CHOOSE_AYAN_OUT");
        if (prevFrag != null) {
            ft.remove(prevFrag);
        }
        ft.addToBackStack((String) null);
        final AyanamsaDialogFragment dialogFragment = new AyanamsaDialogFragment();
        dialogFragment.show(prev, "CHOOSE_AYAN_OUT");
        ft.commit();
    }

    @Override
    protected final void showChartStyleDialog() {
        // Same pattern as the ayanamsa dialog, under its own tag.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentManager prev = getSupportFragmentManager();
        Fragment prevFrag = prev.findFragmentByTag("CHOOSE_CHART_STYLE_OUT");
        if (prevFrag != null) {
            ft.remove(prevFrag);
        }
        ft.addToBackStack((String) null);
        final ChartStyleDialogFragment dialogFragment = new ChartStyleDialogFragment();
        dialogFragment.show(prev, "CHOOSE_CHART_STYLE_OUT");
        ft.commit();
    }

    @Override
    protected final void showHelpDialog() {
        // Builds a full-screen, transparent help overlay that a touch on its content dismisses.
        // Module 1 shows only the dasha help text, on tab 1, and hides the spinner and move
        // sections. For other modules, the rotate section stays only when AppUtils has help for
        // that module and tab and the shown count is 0. The help count is raised by one on each
        // call.
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        Animation zoom = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoom.setDuration(500);
        fadeIn.setDuration(500);
        helpDialog = new Dialog(this);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.lay_help, null, false);
        helpDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(layout);
        helpDialog.setCancelable(true);
        layout.startAnimation(fadeIn);
        layout.startAnimation(zoom);

        LinearLayout rotateLayout = (LinearLayout) helpDialog.findViewById(R.id.layoutRotateHelp);
        LinearLayout spinnerLayout = (LinearLayout) helpDialog.findViewById(R.id.layoutSpinnerHelp);
        LinearLayout moveLayout = (LinearLayout) helpDialog.findViewById(R.id.layoutMove);
        statusBarView = (TextView) helpDialog.findViewById(R.id.viweForStatusBar1);
        if (Build.VERSION.SDK_INT > 22) {
            statusBarView.setVisibility(View.VISIBLE);
        }
        TextView textViewRotateHelp = (TextView) helpDialog.findViewById(R.id.textViewRotateHelp);
        TextView tvMainMunuHelp = (TextView) helpDialog.findViewById(R.id.tvMainMunuHelp);
        TextView tvSpinnerHelp = (TextView) helpDialog.findViewById(R.id.tvSpinnerHelp);
        TextView tvRightMenuHelp = (TextView) helpDialog.findViewById(R.id.tvRightMenuHelp);
        TextView textViewDTHelp = (TextView) helpDialog.findViewById(R.id.textDoubleTouch);
        TextView textViewMove = (TextView) helpDialog.findViewById(R.id.textMove);

        textViewRotateHelp.setTypeface(boldTypeface);
        tvMainMunuHelp.setTypeface(boldTypeface);
        tvSpinnerHelp.setTypeface(boldTypeface);
        tvRightMenuHelp.setTypeface(boldTypeface);
        textViewDTHelp.setTypeface(boldTypeface);
        textViewMove.setTypeface(boldTypeface);
        textViewRotateHelp.setTextSize(displaySettings.textSize);
        tvMainMunuHelp.setTextSize(displaySettings.textSize);
        tvSpinnerHelp.setTextSize(displaySettings.textSize);
        tvRightMenuHelp.setTextSize(displaySettings.textSize);
        textViewDTHelp.setTextSize(displaySettings.textSize);
        textViewMove.setTextSize(displaySettings.textSize);
        textViewRotateHelp.setText(getResources().getString(R.string.rorate_help));
        textViewMove.setText(getResources().getString(R.string.swipe_help));
        helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LinearLayout linearLayout = (LinearLayout) helpDialog.findViewById(R.id.llHelp);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent arg1) {
                helpDialog.dismiss();
                return true;
            }
        });

        if (moduleType == 1) {
            if (subModuleType == 1) {
                textViewRotateHelp.setText(getResources().getString(R.string.dasha_help));
                textViewRotateHelp.setVisibility(View.VISIBLE);
            } else {
                textViewRotateHelp.setVisibility(View.GONE);
            }
            spinnerLayout.setVisibility(View.GONE);
            moveLayout.setVisibility(View.GONE);
        } else if (!AppUtils.isHelpForModule(moduleType, subModuleType) || AppUtils.getHelpShownCount(this) != 0) {
            rotateLayout.setVisibility(View.GONE);
        }
        // The size attributes are applied after show(), so the dialog window fills the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(helpDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        helpDialog.show();
        helpDialog.getWindow().setAttributes(params);
        LinearLayout helpLayout = (LinearLayout) layout.findViewById(R.id.llHelp1);
        int margin = 5;
        double density = this.getResources().getDisplayMetrics().density;
        // Top margin by screen density: 3.5 and above gives 100, 3.0 up to 3.5 gives 15, 1.0 up to
        // 3.0 gives 5, and below 1.0 gives 0. A density of 2.75, for example, gives 5.
        if (density >= 4.0 || (density >= 3.5 && density < 4.0)) {
            margin = 100;
        } else if (density >= 3.0 && density < 3.5) {
            margin = 15;
        } else if (density >= 2.0 && density < 3.0) {
            margin = 5;
        } else if (density >= 1.5 && density < 2.0) {
            margin = 5;
        } else if (density >= 1.0 && density < 1.5) {
            margin = 5;
        } else {
            margin = 0;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helpLayout.getLayoutParams();
        layoutParams.setMargins(0, margin, 0, 0);
        helpLayout.setLayoutParams(layoutParams);
        // The count is stored as text: "2" is read, 3 is computed and "3" is written.
        AppUtils.setHelpShownCount(this, String.valueOf(Integer.valueOf(AppUtils.getHelpCount(this)) + 1));
    }

    @Override
    public void onClick(View view) {
        // Toolbar clicks: notes; the profile dialog under code 1001; back, which finishes; print,
        // which opens the print categories with the chart style; and share, which shows the share
        // options dialog after removing any earlier one.
        switch (view.getId()) {
            case R.id.icNotes: {
                onNotesRequested();
                break;
            }
            case R.id.ri_profile_img: {
                Intent intent = new Intent(this, ProfileDialogAct.class);
                intent.putExtra(AppConstants.PROFILE_REQUEST_EXTRA, AppConstants.PROFILE_REQUEST_VALUE);
                startActivityForResult(intent, 1001);
                break;
            }
            case R.id.ivBack: {
                finish();
                break;
            }
            case R.id.icPrint: {
                AppUtils.logEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.PRINT_ACTION, AppConstants.PRINT_LABEL);
                AppUtils.sendAnalytics(AppConstants.PRINT_SCREEN_KEY, AppConstants.SCREEN_TRACK_KEY);
                Intent actPrintKundliCategory = new Intent(this, ActPrintKundliCategory.class);
                actPrintKundliCategory.putExtra("ChartStyle", chartStyle);
                startActivity(actPrintKundliCategory);
                break;
            }
            case R.id.icShare: {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                FragmentManager prev = getSupportFragmentManager();
                Fragment prevFrag = prev.findFragmentByTag("ChooseShareOption");
                if (prevFrag != null) {
                    ft.remove(prevFrag);
                }
                ft.addToBackStack((String) null);
                final ShareOptionDialogFragment dialogFragment = new ShareOptionDialogFragment();
                dialogFragment.show(prev, "ChooseShareOption");
                ft.commit();
                break;
            }
        }
    }

    public final void selectScreen(int position) {
        // Switches the spinner to another group and shows its first tab, since tab indexes differ
        // between groups. Choosing the row that is already selected does not fire the spinner
        // listener again, so the pager is not rebuilt then.
        screenSpinner.setSelection(position);
        selectPage(0, true);
    }

    /*
     * handle share funcationality of the screen
     * It will take full screenshot after 500 ms
     * After taking screenshot call internal method to share the screenshot.
     */
    @Override
    public final void onShareScreen() {
        AppUtils.logEvent(AppConstants.ANALYTICS_SHARE_CATEGORY, "Share_Screen", "Share_Screen");
        AppUtils.sendAnalytics(AppConstants.SHARE_SCREEN_KEY, AppConstants.SHARE_SCREEN_VALUE);
        // The toolbar is hidden so it stays out of the capture, and it is shown again in the same
        // delayed step.
        toolbar.setVisibility(View.GONE);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                shareScreenshot();
                toolbar.setVisibility(View.VISIBLE);
            }
        }, 500);

    }

    @Override
    public final void onPdfRequested() {
        // Logs the PDF request and downloads the PDF without sharing it.
        AppUtils.logEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.DOWNLOAD_PDF_ACTION,
                AppConstants.DOWNLOAD_PDF_LABEL);
        AppUtils.sendAnalytics(AppConstants.DOWNLOAD_PDF_ACTION + "_" + AppConstants.DOWNLOAD_PDF_LABEL,
                AppConstants.SCREEN_TRACK_KEY);
        downloadPdf(false);
    }

    @Override
    public final void onEditKundliRequested() {
        // Edit opens the input screen in edit mode and new opens it in new mode; both go through
        // showAdThenNext.
        showAdThenNext(true);
    }

    @Override
    public final void onNewKundliRequested() {
        showAdThenNext(false);
    }

    @Override
    public final void onInputScreenRequested() {
        // Opens the input screen at pager index 0, with no ad and no edit flag, then finishes this
        // screen.
        Intent intent = new Intent(getApplicationContext(), HomeInputScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ModuleType", moduleType);
        intent.putExtra("PAGER_INDEX", 0);
        intent.putExtra("SubModuleType", savedSubModule);
        startActivity(intent);
        finish();
    }


}
