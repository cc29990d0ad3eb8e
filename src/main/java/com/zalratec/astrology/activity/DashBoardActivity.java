/*
 * Main screen of the app: a bottom navigation bar either swaps the Home, Premium or Settings
 * fragment into R.id.container or starts a separate activity for the other two tabs. During setup,
 * setListeners wires the toolbar, localizes the tab titles, queries an in-app price, posts a
 * banner-ad request, loads a Tag Manager container whose values are copied into preferences, and
 * schedules the renew-plan and upgrade-plan dialogs. View intents, taken either directly or after
 * Firebase Dynamic Links resolves them, go to handleDeepLink, which routes them by URL substring
 * and last path segment. The static languageCode and the deep-link fields are state shared across
 * these methods. skipNextIntent coordinates setListeners with onNewIntent and onLanguageChanged,
 * and a local broadcast receiver registered between onStart and onStop pushes service lists into a
 * visible PremiumFragment.
 */
package com.zalratec.astrology.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.ServiceAdapter;
import com.zalratec.astrology.ads.AdConfigStore;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.fragment.HomeFragment;
import com.zalratec.astrology.fragment.PremiumFragment;
import com.zalratec.astrology.fragment.RenewPlanDialogFragment;
import com.zalratec.astrology.fragment.SettingsFragment;
import com.zalratec.astrology.listener.IntentHandler;
import com.zalratec.astrology.listener.LanguageListener;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.misc.ServiceToGetPurchasePlanDetails;
import com.zalratec.astrology.model.Astrologer2;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ResourceShapeHelper;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.vartauser.ui.activity.AppIntroActivity;
import com.zalralor.android.network.VolleySingleton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * This class is used for providing the dynamic navigation bar
 */
public class DashBoardActivity extends BaseActivity2 implements IntentHandler, LanguageListener {
    public static int sCounter = -1;
    private final int timeoutMs = 30000;
    /**
     * Static, so every instance of the activity shares it. onCreate and onResume copy it from the
     * application's language field, while setListeners reads the "ASHL" key of the "langPref"
     * preferences, so whichever ran last wins. It picks typefaces, the per-language cache keys
     * such as "Astroshop_data" plus this number, and the languagecode request parameter.
     */
    static int languageCode;
    /**
     * Category keys that handleDeepLink tries one by one against the cached shop JSON when a shop
     * link's product isn't resolved directly. Nothing here assigns it; when it is null,
     * handleDeepLink empties the shop cache and opens the shop page by URL instead.
     */
    ArrayList<String> itemKeys;
    public BottomNavigationView bottomNavigation;
    RelativeLayout rootLayout;
    public TextView titleView;
    public RoundImage profileImage;
    public ImageView backButton;
    public Typeface regularFont, primaryFont;
    /**
     * Passed unchanged as the style and flag arguments of the ChartBuilder that handlePlanStatus
     * creates.
     */
    public int dialogStyle = 0, dialogFlag = 0;
    /**
     * Held in a field so that the buy button's click listener, created inside the same Runnable,
     * can dismiss the dialog it belongs to.
     */
    AlertDialog silverPlanDialog = null;
    /**
     * Last path segment of the most recent view link. handleDeepLink compares it with fixed slugs,
     * and applyMatchingItems compares it with each product's urlText; it is null when the link has
     * no path.
     */
    String deepLinkPath = null;
    /**
     * Full text of the most recent view link; every routing test in handleDeepLink is a substring
     * check on this string.
     */
    String deepLinkUrl = "";
    /**
     * Set to true when a link carries a non-empty prtnr_id; onResume then pushes the pending
     * partner tag through AppUtils.setPartnerId while the network is up.
     */
    boolean hasPartnerId = false;
    String pendingTitle = "";
    String moduleName = "ActAppModule";
    /**
     * Partner tag with "Kundli" as its resting value. A link's prtnr_id replaces it, and
     * handleIntent and onResume put "Kundli" back after using it.
     */
    String pendingActionTag = "Kundli";
    Uri deepLinkUri = null;
    /**
     * Set by onNewIntent and onLanguageChanged just before they re-run setListeners, so that pass
     * skips the dynamic-link lookup. setListeners clears it again, so the next pass does the
     * lookup.
     */
    boolean skipNextIntent = false;
    /**
     * Created on the thread that runs setListeners and wrapped in a Messenger sent to the
     * purchase-plan service as the "messenger" extra; it is given no callback here.
     */
    Handler messengerHandler;
    private Toolbar toolbar;
    private ImageView notificationButton;
    private BroadcastReceiver serviceListReceiver;
    /**
     * Tracks whether serviceListReceiver is currently registered with LocalBroadcastManager, so
     * setListeners can swap in a new receiver without leaving the old one registered.
     */
    private boolean serviceListReceiverRegistered = false;
    /**
     * The shared Volley queue from VolleySingleton, taken in setListeners and handed to
     * AppUtils.openProductPage for shop links.
     */
    private RequestQueue requestQueue;
    /**
     * Returning true makes the bar show the item as selected, including the profile and
     * notification tabs, which start other activities instead of changing the fragment. An unknown
     * id returns false before any event is tracked.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    String bottomMenuItemName;
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            showFragment(HomeFragment.newInstance("", ""));
                            bottomMenuItemName = AppConstants.NAV_HOME_EVENT;
                            break;
                        case R.id.navigation_profile:
                            Intent intent = new Intent(activity, PrashnaActivity.class);
                            startActivity(intent);
                            bottomMenuItemName = AppConstants.NAV_PROFILE_EVENT;
                            break;
                        case R.id.navigation_notification:
                            intent = new Intent(DashBoardActivity.this, AppIntroActivity.class);
                            startActivity(intent);
                            bottomMenuItemName = AppConstants.NAV_NOTIFICATION_EVENT;
                            break;
                        case R.id.navigation_premium:
                            showFragment(PremiumFragment.newInstance("", ""));
                            bottomMenuItemName = AppConstants.NAV_PREMIUM_EVENT;
                            break;
                        case R.id.navigation_settings:
                            showFragment(SettingsFragment.newInstance("", ""));
                            bottomMenuItemName = AppConstants.NAV_SETTINGS_EVENT;
                            break;
                        default:
                            return false;
                    }

                    // Each handled tab sends its own event name under the navigation category,
                    // whether it swapped a fragment or opened an activity.
                    AppUtils.trackEvent(bottomMenuItemName, AppConstants.NAVIGATION_CATEGORY);
                    AppUtils.getTypeface(getApplicationContext(),
                            ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    // Reapplies the current language after every handled tab change, once the
                    // fragment transaction or activity start has been issued.
                    applyLanguage();
                    return true;
                }
            };
    /**
     * Full-screen help overlay that onCreate builds only when AppUtils.shouldShowHelp is true;
     * touching it dismisses it.
     */
    Dialog helpDialog = null;
    /**
     * Category of the Analytics event that setListeners sends with the Play services version.
     */
    private String trackerCategory = "PLAY_SERVICE";

    /**
     * Runs six seconds after setListeners and only for users whose plan type is not 1. A stored
     * "PlanExpiryDate" of "0", which is also the default, means there is nothing to check.
     * Otherwise the date is parsed as MM/dd/yyyy; when compareDates of today against it is zero or
     * more, the "do not show again" flag is cleared and no dialog appears. When it is less and the
     * flag is unset, RenewPlanDialogFragment is shown with the expiry written as weekday, month,
     * day and year.
     */
    private void showRenewPlanDialogIfExpired() {
        if (AppUtils.getUserPlanType(this) != 1) {
            String expiryDate = AppUtils.getStringPref(this, "PlanExpiryDate", "0");
            if (expiryDate != null && !expiryDate.equals("0")) {
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                Date today = new Date();
                try {
                    Date planExpiryDate = dateFormat.parse(expiryDate);
                    // Formatting today and parsing that text back drops the time of day, so both
                    // dates compared are midnight values and only the calendar day counts.
                    if (AppUtils.compareDates(dateFormat.parse(dateFormat.format(today)), planExpiryDate) >= 0) {
                        AppUtils.setBooleanPref(this, "doNotShowMessageAgainForUpdatePlan", false);
                        return;
                    }
                    // Reformats the parsed expiry into the longer display pattern for the dialog
                    // text, always in US English regardless of the app language.
                    String formattedExpiryDate = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US).format(planExpiryDate);
                    if (!AppUtils.getBooleanPref(this, "doNotShowMessageAgainForUpdatePlan", false)) {
                        try {
                            // Any exception while swapping or showing the dialog is swallowed, so
                            // the dashboard carries on without the dialog.
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // An existing fragment under the same tag is removed first, so opening
                            // the dashboard again doesn't stack a second renew dialog on top of
                            // the first.
                            Fragment previousDialog = fragmentManager.findFragmentByTag("Renew_Plan_Dialog");
                            if (previousDialog != null) {
                                fragmentTransaction.remove(previousDialog);
                            }
                            fragmentTransaction.addToBackStack((String) null);
                            RenewPlanDialogFragment.newInstance(formattedExpiryDate).show(fragmentManager, "Renew_Plan_Dialog");
                            fragmentTransaction.commit();
                        } catch (Exception e) {
                        }
                    }
                } catch (ParseException e) {
                    // An unparsable stored expiry only logs its stack trace; no flag changes and
                    // no dialog is shown.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses the cached shop response as a JSON array of objects that map keys to product arrays.
     * For each object whose keys include productIdFromURL, the array under that key is converted
     * to Product2 entries with Gson and appended. If anything was collected, applyMatchingItems
     * decides the result against the deepLinkPath field, not a parameter. A JSONException
     * anywhere, including a response that isn't an array, yields false. Example: for key "rings"
     * and response [{...}, {"rings":[...]}], the products under "rings" in the second element are
     * collected.
     */
    private boolean matchAstroshopItems(String productIdFromURL, String serverResponse) {
        boolean productFound = false;
        try {
            List<Product2> productList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(serverResponse);
            // The loop starts at index 1, so keys in the first array element are not examined.
            for (int k = 1; k < jsonArray.length(); k++) {
                JSONObject jsonObject = jsonArray.getJSONObject(k);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    if (keys.next().equals(productIdFromURL)) {
                        // If the value under the key is not an array, this throws JSONException,
                        // which ends the whole search with false, including products already
                        // collected.
                        JSONArray jsonArrayProducts = jsonObject.getJSONArray(productIdFromURL);
                        if (jsonArrayProducts != null) {
                            Gson gson = new Gson();
                            productList.addAll(
                                    gson.fromJson(
                                            jsonArrayProducts.toString(),
                                            new TypeToken<ArrayList<Product2>>() {
                                            }.getType()));
                        }
                    }
                }
            }
            // With no collected products, applyMatchingItems is not called and the method returns
            // false, which lets the caller try the next key.
            if (productList.size() > 0) {
                productFound = applyMatchingItems(productList, deepLinkPath);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productFound;
    }

    /**
     * Compares each product's trimmed urlText with the path, ignoring case, and opens every match
     * through AppUtils.openProduct together with the full list, so two matching entries open
     * twice. Returns true if at least one matched. A product whose urlText is null throws
     * NullPointerException here; matchAstroshopItems doesn't catch it, so it reaches the catch in
     * handleDeepLink.
     */
    private boolean applyMatchingItems(List<Product2> productList, String deepLinkPath) {
        boolean productFound = false;
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).urlText.trim().equalsIgnoreCase(deepLinkPath)) {
                Product2 product = productList.get(i);
                String name_size[] = {product.productName, product.smallDesc};
                AppUtils.openProduct(product, this, productList);
                productFound = true;
            }
        }
        return productFound;
    }

    /**
     * Acts only on ACTION_VIEW intents that carry data; anything else is ignored. It stores the
     * link's last segment, text and Uri in fields and records any prtnr_id as the pending partner
     * tag. Links outside the buy host are matched by substring in a fixed order, with an external
     * or in-app browser as the last resort. Buy-host links are matched by exact last segment, then
     * by service, astrologer or shop prefix. Every exception from routing is swallowed by the
     * outer catch.
     */
    private void handleDeepLink(Intent intent) {
        try {
            String action = intent.getAction();
            Uri data = intent.getData();
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                // The last segment picks the target on the buy host; for example, a path ending in
                // /service/career gives "career", and a bare /service gives "service".
                deepLinkPath = data.getLastPathSegment();
                deepLinkUrl = data.toString();
                deepLinkUri = data;
                // A link with ?prtnr_id=abc sets the pending tag to "abc" and hasPartnerId to
                // true; a missing or empty value changes neither.
                String partnerId = data.getQueryParameter("prtnr_id");
                if (partnerId != null && !partnerId.isEmpty()) {
                    pendingActionTag = partnerId;
                    hasPartnerId = true;
                }
                boolean isBuyUrl = deepLinkUrl.contains("http://buy.vendor-site.example");
                boolean productFound = false;
                // Both the http and https forms of the buy host skip this branch and are routed by
                // slug in the else branch below.
                if (!isBuyUrl && !deepLinkUrl.contains("https://buy.vendor-site.example")) {
                    // The reports-pdf prefix is tested before the general offer prefix because it
                    // starts with the same text; in the reverse order a reports link would open as
                    // a plain offer.
                    if (deepLinkUrl.contains("http://www.vendor-site.example/offer/reports-pdf/") || deepLinkUrl.contains(AppConstants.REPORTS_PDF_URL)) {
                        AppUtils.openReportsPdf(deepLinkUrl, this, languageCode);
                    } else if (deepLinkUrl.contains("http://www.vendor-site.example/offer") || deepLinkUrl.contains(AppConstants.OFFER_URL)) {
                        AppUtils.openOfferUrl(this, deepLinkUrl);
                    } else if (deepLinkUrl.contains(AppConstants.SHOP_URL_ONE) || deepLinkUrl.contains(AppConstants.SHOP_URL_TWO)) {
                        Typeface typeface = AppUtils.getTypeface(this, languageCode, "Regular");
                        // The shop product page gets a typeface for the current language and the
                        // shared request queue taken in setListeners.
                        AppUtils.openProductPage(DashBoardActivity.this, deepLinkPath, typeface, requestQueue);
                    } else if (deepLinkUrl.contains("http://www.youtube.com/") || deepLinkUrl.contains("https://www.youtube.com/")) {
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.YOUTUBE_EVENT, null);
                        Intent intent1 = new Intent(this, YouTubePlaylistActivity2.class);
                        Bundle bundle = new Bundle();
                        // The video id is the text after the first "v=" and before the next "&":
                        // "watch?v=abc123&list=x" splits to "abc123&list=x" and then to "abc123".
                        // A video link without "v=" is tracked but opens nothing.
                        if (deepLinkUrl.contains("v=")) {
                            String videoId = deepLinkUrl.split("v=")[1].split("&")[0];
                            bundle.putString("playlist", videoId);
                            bundle.putInt("position", 0);
                            bundle.putBoolean("fromSearch", true);
                            bundle.putBoolean("fromNotification", true);
                            intent1.putExtras(bundle);
                            startActivityForResult(intent1, 5100);
                        }
                    } else if (deepLinkUrl.contains("http://www.vendor-site.example/virtual/shareapp") || deepLinkUrl.contains(AppConstants.SHARE_APP_URL)) {
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.SHARE_EVENT, null);
                        AppUtils.openShareApp(this);
                    } else if (deepLinkUrl.contains("http://horoscope.vendor-site.example/") || deepLinkUrl.contains("https://horoscope.vendor-site.example/") ||
                            deepLinkUrl.contains("http://astrology.vendor-site.example/") || deepLinkUrl.contains("https://astrology.vendor-site.example/") ||
                            deepLinkUrl.contains("http://jyotish.vendor-site.example/") || deepLinkUrl.contains("https://jyotish.vendor-site.example/")) {
                        Intent intent1 = new Intent(this, ActShowZalraTecArticlesWithTabs.class);
                        intent1.putExtra("BLOG_LINK_TO_SHOW", deepLinkUrl);
                        startActivity(intent1);
                    } else if ("talk-to-astrologers".equals(deepLinkPath)) {
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.TALK_TO_ASTROLOGERS_EVENT, null);
                        Intent intent1 = new Intent(this, com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity.class);
                        startActivity(intent1);
                    } else {
                        // Fallback for any other valid URL: an OPEN_IN_APP_PARAM query value of
                        // "true", in any letter case, opens the link inside the app; any other
                        // value, or none, hands it to AppUtils.openUrl. Invalid URLs are silently
                        // dropped.
                        if (URLUtil.isValidUrl(deepLinkUrl)) {
                            Uri uri = Uri.parse(deepLinkUrl);
                            String openInBrowser = uri.getQueryParameter(AppConstants.OPEN_IN_APP_PARAM);
                            if (!TextUtils.isEmpty(openInBrowser) && openInBrowser.equalsIgnoreCase("true")) {
                                AppUtils.openUrlInApp((Context) activity, uri);
                            } else {
                                AppUtils.openUrl(activity, uri.toString());
                            }
                        }
                    }
                } else {
                    // A buy-host link with no path segment is not routed anywhere.
                    if (deepLinkPath == null) {
                        if (languageCode != 1 && languageCode == 0) {
                        }
                    } else if (deepLinkPath.equals("astrosage-cloud-paid-plan-gold")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.GOLD_PLAN_EVENT, null);
                        AppUtils.openPlanPurchase(this, languageCode, 1007, "gold_year", "deeplink");
                    } else if (deepLinkPath.equals("astrosage-cloud-paid-plan-silver-new")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.SILVER_PLAN_EVENT, null);
                        AppUtils.openPlanPurchase(this, languageCode, 1007, "silver_year", "deeplink");
                    } else if (deepLinkPath.equals("astrosage-cloud-paid-plan-platinum")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.PLATINUM_PLAN_EVENT, null);
                        AppUtils.openPlanPurchase(this, languageCode, 1007, "platinum_year", "deeplink");
                    } else if (deepLinkPath.equals("ask-a-question-android")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.ASK_QUESTION_EVENT, null);
                        AppUtils.openAskQuestion(this, deepLinkPath);
                    } else if (deepLinkPath.equals("virtual-ask-a-question-marriage")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.MARRIAGE_QUESTION_EVENT, null);
                        // The marriage question slug is the only question slug sent to
                        // openMarriageQuestion; the other question slugs go to openAskQuestion
                        // with the slug passed along.
                        AppUtils.openMarriageQuestion(this, deepLinkPath, false);
                    } else if (deepLinkPath.equals("virtual-ask-a-question-career")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.CAREER_QUESTION_EVENT, null);
                        AppUtils.openAskQuestion(this, deepLinkPath);
                    } else if (deepLinkPath.equals("virtual-ask-a-question-health")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.HEALTH_QUESTION_EVENT, null);
                        AppUtils.openAskQuestion(this, deepLinkPath);
                    } else if (deepLinkPath.equals("virtual-ask-a-question-house")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.HOUSE_QUESTION_EVENT, null);
                        AppUtils.openAskQuestion(this, deepLinkPath);
                    } else if (deepLinkPath.equals("virtual-ask-a-question-telephonic-consultation")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.TELEPHONIC_QUESTION_EVENT, null);
                        AppUtils.openAskQuestion(this, deepLinkPath);
                    } else if (deepLinkPath.equals("chat-with-astrologer-paid")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.CHAT_PAID_EVENT, null);
                        AppUtils.openChatWithAstrologer(this);
                    } else if (deepLinkPath.equals("virtual-astrosagetv")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.ASTROSAGE_TV_EVENT, null);
                        Intent intent1 = new Intent(this, ExtraModuleActivity.class);
                        startActivity(intent1);
                    } else if (deepLinkPath.equals("virtual-learn-astrology")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.LEARN_ASTROLOGY_EVENT, null);
                        Intent intent1 = new Intent(this, LearnAstrologyActivity.class);
                        startActivity(intent1);
                    } else if (deepLinkPath.equals("astrosage-brihat-horoscope-url")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.BRIHAT_EVENT, null);
                        Intent intent1 = new Intent(this, BrihatActivity.class);
                        startActivity(intent1);
                    } else if (deepLinkPath.equals("astrosage-cogni-astro-url")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.COGNI_ASTRO_EVENT, null);
                        Intent intent1 = new Intent(this, CogniAstroActivity.class);
                        startActivity(intent1);
                    } else if (deepLinkPath.equals("astrosage-dhruv-url")) {
                        //track event
                        AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.DHRUV_EVENT, null);
                        // Users with access go to their plan details; the rest are sent to plan
                        // purchase with "screen_id_dhruv" as the screen.
                        if (AppUtils.hasDhruvAccess(this)) {
                            Intent intent1 = new Intent(this, ActUserPlanDetails.class);
                            startActivity(intent1);
                        } else {
                            AppUtils.openPlanPurchase(this, languageCode, 1007, "screen_id_dhruv", "upgrade_plan");
                        }
                    } else {
                        // Slugs not listed above are grouped by URL prefix: service pages, then
                        // astrologer pages, and anything else on the buy host is treated as a shop
                        // product.
                        if (data.toString().contains("http://buy.vendor-site.example/service") || data.toString().contains("https://buy.vendor-site.example/service")) {
                            //track event
                            AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.SERVICE_EVENT, null);
                            if (deepLinkPath.equals("service")) {
                                AppUtils.openServiceList(this);
                            } else {
                                // The cached service list is stored per language, for example
                                // "Astroservice_data1" when languageCode is 1. Parsing to
                                // JsonElement first makes malformed JSON throw before the typed
                                // list is built; any exception only logs, and nothing opens.
                                String serverResponse = AppUtils.getStringPref(DashBoardActivity.this, "Astroservice_data" + languageCode, "");
                                if (serverResponse != null && !serverResponse.isEmpty()) {
                                    try {
                                        Gson gson = new Gson();
                                        gson.fromJson(serverResponse, com.google.gson.JsonElement.class);
                                        List<ServiceDetail> serviceDetailList = gson.fromJson(
                                                serverResponse,
                                                new TypeToken<ArrayList<ServiceDetail>>() {
                                                }.getType());
                                        AppUtils.openServiceSearch(this, serviceDetailList, deepLinkUrl, false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no cached list, the service page is opened from the
                                    // link URL itself.
                                    AppUtils.openServicePage(DashBoardActivity.this, deepLinkUrl);
                                }
                            }
                        } else if (data.toString().contains("http://buy.vendor-site.example/astrologer") || data.toString().contains("https://buy.vendor-site.example/astrologer")) {
                            //track event
                            AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.ASTROLOGER_EVENT, null);
                            if (deepLinkPath.equals("astrologer")) {
                                AppUtils.openAstrologerList(this);
                            } else {
                                // The astrologer list is read from Volley's cache entry rather
                                // than preferences; with no entry, the page is opened from the
                                // URL.
                                com.android.volley.Cache.Entry entry = VolleySingleton.getInstance(this).requestQueue.getCache().get(AppConstants.ASTROLOGER_CACHE_KEY);
                                if (entry != null) {
                                    try {
                                        // The cached bytes are decoded with the app's CHARSET_NAME
                                        // before Gson parses them as a list of Astrologer2.
                                        String serverResponse = new String(entry.data, AppConstants.CHARSET_NAME);
                                        Gson gson = new Gson();
                                        gson.fromJson(serverResponse, com.google.gson.JsonElement.class);
                                        List<Astrologer2> astrologers = gson.fromJson(serverResponse, new TypeToken<ArrayList<Astrologer2>>() {
                                        }.getType());
                                        AppUtils.openAstrologerSearch(DashBoardActivity.this, astrologers, deepLinkUrl, false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AppUtils.openAstrologerPage(DashBoardActivity.this, deepLinkUrl);
                                }
                            }
                        } else {
                            //track event
                            AppUtils.trackEventWithValue(AppConstants.ANALYTICS_CATEGORY, AppConstants.ASTROSHOP_EVENT, null);
                            // The shop cache is also per language; an empty or missing value opens
                            // the shop page by URL at the end of this branch.
                            String serverResponse = AppUtils.getStringPref(this, "Astroshop_data" + languageCode, "");
                            if (serverResponse != null && !serverResponse.isEmpty()) {
                                try {
                                    // When getProductInfo finds the slug, its third element must
                                    // parse as an integer. Then the shop page opens and routing
                                    // stops; if parsing throws, the catch below logs it and
                                    // nothing opens.
                                    String[] productInfo = AppUtils.getProductInfo(serverResponse, deepLinkPath);
                                    if (productInfo != null) {
                                        Integer.parseInt(productInfo[2]);
                                        AppUtils.openAstroshopPage(this, deepLinkUrl);
                                        return;
                                    }
                                    // Keys are tried in order and the loop stops at the first key
                                    // whose products include the slug. When none match, the cached
                                    // shop data is emptied and the page opens by URL.
                                    if (itemKeys != null) {
                                        for (String itemKey : itemKeys) {
                                            productFound = matchAstroshopItems(itemKey, serverResponse);
                                            if (productFound) {
                                                break;
                                            }
                                        }
                                        if (!productFound) {
                                            AppUtils.setStringPref(this, "Astroshop_data" + languageCode, "");
                                            AppUtils.openAstroshopPage(this, deepLinkUrl);
                                        }
                                        return;
                                    }
                                    // With no key list to search, the cache is emptied and the
                                    // page opens by URL, as when a search finds nothing.
                                    AppUtils.setStringPref(this, "Astroshop_data" + languageCode, "");
                                    AppUtils.openAstroshopPage(this, deepLinkUrl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppUtils.openAstroshopPage(this, deepLinkUrl);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts a form with screen "1", the API key, languagecode and a fixed versioncode of "44". The
     * raw response is stored under "CUSTOMADDS". The last non-null fragment in the manager is then
     * checked, and only a HomeFragment has its adapter refreshed. Errors are only logged. It is
     * called from setListeners when online and from onResume after a partner link.
     */
    private void loadBannerAds() {
        VolleySingleton volleyObj = VolleySingleton.getInstance(this);
        RequestQueue mRequestQueue = volleyObj.requestQueue;

        // Request a string response from the provided URL.
        Request stringRequest = new StringRequest(Request.Method.POST,
                "https://api2.vendor-site.example/ac/astroshop/all-banner-image-urls-v2.asp",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppUtils.setStringPref(DashBoardActivity.this, "CUSTOMADDS", response);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        if (fragmentManager != null) {
                            List<Fragment> fragments = fragmentManager.getFragments();
                            if (fragments == null)
                                return;
                            int size = fragments.size();
                            // Walks from the end of the fragment list and acts only on the first
                            // non-null entry, whatever its type.
                            for (int i = size - 1; i >= 0; i--) {
                                Fragment fragment = fragments.get(i);
                                if (fragment != null) {
                                    if (fragment instanceof HomeFragment) {
                                        ((HomeFragment) fragment).adapter.notifyDataSetChanged();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                com.android.volley.VolleyLog.d("ParseError: " + volleyError.getMessage());
            }
        }) {
            // Form encoding makes Volley send the getParams map as the URL-encoded request body.
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded;charset=UTF-8";
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("adscreenname", "1");
                params.put("key", AppUtils.getApiKey((Context) DashBoardActivity.this));
                params.put("languagecode", String.valueOf(languageCode));
                params.put("versioncode", "44");
                return params;
            }

        };
        // 60-second timeout with one retry and a backoff multiplier of 1.0, so at most two
        // attempts, each allowed up to 60 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1, 1.0f));
        // Caching is off, so every call goes to the network and a fresh response overwrites
        // "CUSTOMADDS".
        stringRequest.setShouldCache(false);
        // Adding request to request queue
        mRequestQueue.add(stringRequest);
    }

    /**
     * Posts a Runnable that builds and shows the upgrade dialog 30 seconds later, on the looper of
     * the thread that called this. It inflates the custom layout, gives the window a transparent
     * background so the layout's own shape shows, styles the five feature icons and texts, and
     * records today's dialog date before showing. The buy button tracks the tap, opens the
     * platinum_year purchase and dismisses the dialog. Any failure while building, for instance
     * after the activity has gone, is printed and the dialog is skipped.
     */
    private void schedulePlanDialog() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ResourceShapeHelper();
                    try {
                        // The content view is passed as parent only so the layout's root
                        // parameters resolve; attachToRoot is false, so the view is not added to
                        // the screen here.
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        //inflate the custom alert dialog xml
                        View dialogView = LayoutInflater.from(DashBoardActivity.this).inflate(R.layout.silver_plan_dialog_layout, viewGroup, false);
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DashBoardActivity.this);

                        //setting the view of the builder to our custom view that we already inflated
                        alertDialogBuilder.setView(dialogView);

                        //creating the alert dialog
                        silverPlanDialog = alertDialogBuilder.create();

                        silverPlanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        //Button to buy plan
                        final Button buyNowButton = (Button) dialogView.findViewById(R.id.buy_now_text);

                        //Textview to show title of dialog (i.e Silver Plan)
                        final TextView planTitleText = (TextView) dialogView.findViewById(R.id.silver_plan_textview);
                        final TextView featureTextOne = (TextView) dialogView.findViewById(R.id.tv_one);
                        final TextView featureTextTwo = (TextView) dialogView.findViewById(R.id.tv_two);
                        final TextView featureTextThree = (TextView) dialogView.findViewById(R.id.tv_three);
                        final TextView featureTextFour = (TextView) dialogView.findViewById(R.id.tv_four);
                        final TextView featureTextFive = (TextView) dialogView.findViewById(R.id.tv_five);

                        ImageView featureImageView;

                        int padding = (int) getResources().getDimension(R.dimen.margin_small);

                        featureImageView = (ImageView) dialogView.findViewById(R.id.image_one);
                        featureImageView.setImageResource(R.drawable.plan_cloud_icon);
                        featureImageView.setPadding(padding, padding, padding, padding);
                        // Each icon sits on the same dark purple circle built by
                        // ResourceShapeHelper with the arguments 50 and 50.
                        featureImageView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(getResources().getColor(R.color.dark_purple), 50, 50));

                        padding = (int) getResources().getDimension(R.dimen.margin_xsmall);
                        featureImageView = (ImageView) dialogView.findViewById(R.id.image_two);
                        featureImageView.setImageResource(R.drawable.plan_name_address_icon);
                        featureImageView.setPadding(padding, padding, padding, padding);
                        featureImageView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(getResources().getColor(R.color.dark_purple), 50, 50));

                        featureImageView = (ImageView) dialogView.findViewById(R.id.image_three);
                        featureImageView.setImageResource(R.drawable.plan_download_icon);
                        featureImageView.setPadding(padding, padding, padding, padding);
                        featureImageView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(getResources().getColor(R.color.dark_purple), 50, 50));

                        featureImageView = (ImageView) dialogView.findViewById(R.id.image_four);
                        featureImageView.setImageResource(R.drawable.plan_free_ads_icon);
                        featureImageView.setPadding(padding, padding, padding, padding);
                        featureImageView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(getResources().getColor(R.color.dark_purple), 50, 50));

                        featureImageView = (ImageView) dialogView.findViewById(R.id.image_five);
                        featureImageView.setImageResource(R.drawable.plan_discount_icon);
                        featureImageView.setPadding(padding, padding, padding, padding);
                        featureImageView.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(getResources().getColor(R.color.dark_purple), 50, 50));

                        TypefaceUtils.applyTextViewTypeface(DashBoardActivity.this, planTitleText, "fonts/Raleway-SemiBold.ttf");
                        TypefaceUtils.applyTextViewTypeface(DashBoardActivity.this, featureTextOne, "fonts/Raleway-Regular.ttf");
                        TypefaceUtils.applyTextViewTypeface(DashBoardActivity.this, featureTextTwo, "fonts/Raleway-Regular.ttf");
                        TypefaceUtils.applyTextViewTypeface(DashBoardActivity.this, featureTextThree, "fonts/Raleway-Regular.ttf");
                        TypefaceUtils.applyTextViewTypeface(DashBoardActivity.this, featureTextFour, "fonts/Raleway-Regular.ttf");
                        TypefaceUtils.applyTextViewTypeface(DashBoardActivity.this, featureTextFive, "fonts/Raleway-Regular.ttf");

                        setFinishOnTouchOutside(true);

                        AppUtils.getTypeface(getApplicationContext(), languageCode, "Medium");

                        TypefaceUtils.applyTextViewTypeface(DashBoardActivity.this, buyNowButton, "fonts/Raleway-SemiBold.ttf");

                        //store current date as the last dialog date
                        AppUtils.setDialogDate(DashBoardActivity.this, AppUtils.getDateFormat(1));

                        AppUtils.trackEvent(AppConstants.SILVER_DIALOG_EVENT, AppConstants.SILVER_CATEGORY);

                        buyNowButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.trackEvent(AppConstants.SILVER_BUY_EVENT, AppConstants.NAVIGATION_CATEGORY);
                                AppUtils.openPlanPurchase(DashBoardActivity.this, languageCode, 1007, "platinum_year", "silver_plan_dialog");
                                silverPlanDialog.dismiss();
                            }
                        });

                        silverPlanDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 30000L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores this activity in the inherited activity field, which other methods pass to AppUtils
     * as the Context.
     */
    @Override
    protected void initViews() {
        activity = this;
    }

    /**
     * Besides first setup, onNewIntent and onLanguageChanged call this again, so every step
     * repeats each time. That covers view binding, title localization, the price query, the banner
     * and Tag Manager loads, the renew check, the plan service, the dynamic-link lookup unless
     * skipped, the version event, the upgrade dialog check and the receiver rebuild.
     */
    @Override
    protected void setListeners() {
        applyLanguage();
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navListener);
        customBottomNavigationFont(bottomNavigation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        profileImage = (RoundImage) toolbar.findViewById(R.id.ri_profile_img);
        backButton = (ImageView) toolbar.findViewById(R.id.imgBackButton);
        notificationButton = (ImageView) toolbar.findViewById(R.id.imgNotification);
        notificationButton.setVisibility(View.VISIBLE);
        TypefaceUtils.applyTextViewTypeface(activity, titleView, "fonts/Raleway-SemiBold.ttf");
        // Overrides the language taken from the application in onCreate with the stored "ASHL"
        // preference, which defaults to 0.
        languageCode = getSharedPreferences("langPref", Context.MODE_PRIVATE)
                .getInt("ASHL", 0);
        regularFont = AppUtils.getTypeface(getApplicationContext(), languageCode, "Regular");
        Menu menu = bottomNavigation.getMenu();
        MenuItem navHome = menu.findItem(R.id.navigation_home);
        MenuItem navProfile = menu.findItem(R.id.navigation_profile);
        MenuItem navPremium = menu.findItem(R.id.navigation_premium);
        MenuItem navNotification = menu.findItem(R.id.navigation_notification);
        MenuItem navSetting = menu.findItem(R.id.navigation_settings);
        // Tab titles are set from resources on each pass, so a language change shows up in the
        // bar.
        navHome.setTitle(getResources().getString(R.string.home));
        navProfile.setTitle(getResources().getString(R.string.ask));
        navPremium.setTitle(getResources().getString(R.string.premium));
        navNotification.setTitle(getResources().getString(R.string.text_talk));
        navSetting.setTitle(getResources().getString(R.string.settings));
        VolleySingleton volleyObj = VolleySingleton.getInstance(this);
        requestQueue = volleyObj.requestQueue;
        // Runs the in-app price query off the main thread; the empty array matches the String
        // varargs and carries no data.
        new SkuDetailsTask().execute(new String[0]);
        if (AppUtils.isNetworkAvailable(this)) {
            // The current partner tag is sent before the banner request, so the request is issued
            // after the partner is recorded.
            AppUtils.setPartnerId(this, pendingActionTag);
            loadBannerAds();
        } else {
            // Offline, the stored banner response is emptied, so screens that read "CUSTOMADDS"
            // find no banner data.
            AppUtils.setStringPref(this, "CUSTOMADDS", "");
        }

        //load the Tag Manager container
        try {
            new TagManagerTask().execute();
        } catch (Exception ignored) {
        }
        // The renew-plan check waits six seconds after setup before running on this thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showRenewPlanDialogIfExpired();
            }
        }, 6 * 1000);

        //if purchase is done then start service to get plan details of features.
        if ((AppUtils.hasPurchasePlan(this) && AppUtils.isNetworkAvailable((Context) this))) {
            Intent i = new Intent(this, ServiceToGetPurchasePlanDetails.class);
            messengerHandler = new Handler();
            Messenger messenger = new Messenger(messengerHandler);
            i.putExtra("messenger", messenger);
            startService(i);
        }

        //Deep link
        if (skipNextIntent) {
            skipNextIntent = false;
        } else {
            // A resolved dynamic link is wrapped in a new ACTION_VIEW intent. A null link, or a
            // failed lookup, sends the launch intent itself to processIntent. Passing this
            // activity scopes both listeners to it, so they are removed when it stops.
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                @Override
                public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                    Uri deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                    }
                    Log.e("FirebaseDynamicLinks", "" + deepLink);
                    Intent intent;
                    if (deepLink == null) {
                        intent = getIntent();
                    } else {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(deepLink);
                    }
                    processIntent(intent);
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    processIntent(getIntent());
                }
            });
        }

        //send event
        try {
            // The Play services version is reduced to "V" plus the text before its first dot, so
            // "x.y.z" becomes "Vx"; a name without a dot is sent unchanged.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.google.android.gms", 0);
            String userAgent = packageInfo.versionName;
            if (userAgent.contains(".")) {
                String[] version = userAgent.split("\\.");
                userAgent = "V" + version[0];
            }

            try {
                // Get tracker.
                KundalisoftwareApplication application = (KundalisoftwareApplication) this.getApplication();
                Tracker tracker = application.getTracker(KundalisoftwareApplication.TrackerType.APP_TRACKER);
                // Clearing the screen-name field keeps this event from carrying a screen name left
                // on the tracker by an earlier hit.
                tracker.set("&cd", null);

                // Sends the event with the shortened version as action and the full versionName as
                // label.
                tracker.send(new HitBuilders.EventBuilder().setCategory(trackerCategory).setAction(userAgent).setLabel(packageInfo.versionName).build());
            } catch (Exception e) {
                Log.e("Tracker ", e.getMessage());
            }

        } catch (PackageManager.NameNotFoundException e) {
            // When Play services is not installed, no event is sent and only the stack trace is
            // printed.
            e.printStackTrace();
        }

        //handle silver plan dialog
        try {
            // Only plan type 1 gets the upgrade dialog. With no stored date it is scheduled at
            // once; otherwise only when isDialogExpired reports the stored date as expired. Either
            // way today's date is saved immediately, so an exit within the 30-second delay still
            // counts as shown.
            String dialogDate = AppUtils.getDialogDate(DashBoardActivity.this);
            int planCode = AppUtils.getUserPlanType(DashBoardActivity.this);
            Log.e("SILVER_DIALOG ", "dialogDate " + dialogDate);
            if (planCode == 1) {
                if ((dialogDate != null) && (dialogDate.length() > 0)) {
                    Log.e("SILVER_DIALOG ", "dialogDate " + dialogDate);
                    if (AppUtils.isDialogExpired(dialogDate)) {
                        AppUtils.setDialogDate(DashBoardActivity.this, AppUtils.getDateFormat(1));
                        schedulePlanDialog();
                    }
                } else {
                    AppUtils.setDialogDate(DashBoardActivity.this, AppUtils.getDateFormat(1));
                    schedulePlanDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When a receiver is already registered, the old instance is unregistered before the field
        // is replaced and the new one is registered below. When none is registered, onStart
        // registers the newest instance.
        if (serviceListReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceListReceiver);
        }
        serviceListReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ArrayList<ServiceDetail> serviceDetails = new ArrayList<>();
                try {
                    // A failed cast leaves the empty list in place, so the size check below stops
                    // without updating anything.
                    serviceDetails = (ArrayList<ServiceDetail>) intent.getSerializableExtra("data");
                } catch (Exception e) {

                }
                if (serviceDetails.size() > 0) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if (fragmentManager == null)
                        return;

                    List<Fragment> fragments = fragmentManager.getFragments();
                    if (fragments == null)
                        return;

                    int size = fragments.size();

                    // As in loadBannerAds, only the last non-null fragment is checked, and only a
                    // PremiumFragment with an adapter receives the list.
                    for (int i = size - 1; i >= 0; i--) {
                        Fragment fragment = fragments.get(i);
                        if (fragment != null) {
                            if (fragment instanceof PremiumFragment) {
                                PremiumFragment premiumFragment = (PremiumFragment) fragment;
                                if (premiumFragment.adapter != null) {
                                    ServiceAdapter adapter = premiumFragment.adapter;
                                    // The adapter gets a new list filled item by item, so it
                                    // doesn't share the broadcast's list object.
                                    adapter.items = new ArrayList<>();
                                    for (int j = 0; j < serviceDetails.size(); j++) {
                                        adapter.items.add(serviceDetails.get(j));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            return;
                        }
                    }
                }
            }
        };
        if (serviceListReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(serviceListReceiver, new IntentFilter("com.zalratec.astrosage.misc.ASTROLOGER_SERVICE_LIST"));
        }

    }

    /**
     * Walks the view tree recursively and gives every TextView descendant the medium-weight font
     * asset and a text size of 12 scaled pixels. Other leaf views are left alone, and any
     * exception ends the walk silently.
     */
    public void customBottomNavigationFont(View view) {
        try {
            if (view instanceof ViewGroup) {
                int index = 0;
                ViewGroup viewGroup = (ViewGroup) view;
                while (index < viewGroup.getChildCount()) {
                    customBottomNavigationFont(viewGroup.getChildAt(index));
                    index++;
                }
            } else if (view instanceof TextView) {
                TypefaceUtils.applyTextViewTypeface(activity, (TextView) view, "fonts/Raleway-Medium.ttf");
                ((TextView) view).setTextSize(12);
            }

        } catch (Exception e) {

        }

    }

    /**
     * The activity is the click listener for all three toolbar views; onClick tells them apart by
     * id. The views must already be bound by setListeners.
     */
    @Override
    protected void loadData() {
        profileImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the activity is closed even if a fragment was
        // popped.
        super.onBackPressed();
        finish();
    }

    /**
     * The back arrow goes through handleBackNavigation and the bell opens the notification center.
     * The profile avatar opens the profile activity only while online; offline, a snackbar on
     * rootLayout reports the missing connection.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgBackButton:
                handleBackNavigation();
                break;
            case R.id.imgNotification:
                Intent intent = new Intent(DashBoardActivity.this, ActNotificationCenter.class);
                startActivity(intent);
                break;
            case R.id.ri_profile_img:
                if (AppUtils.isNetworkAvailable(DashBoardActivity.this)) {
                    Intent intent1 = new Intent(DashBoardActivity.this, ProfileDialogAct.class);
                    intent1.putExtra(AppConstants.PROFILE_EXTRA_KEY, AppConstants.PROFILE_EXTRA_VALUE);
                    startActivity(intent1);
                } else {
                    showSnackbar(rootLayout, getResources().getString(R.string.internet_is_not_working));
                }


                break;
        }
    }

    /**
     * Checks for null because titleView is bound only in setListeners, so a call before that is
     * ignored.
     */
    public void setToolbarTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Asks the billing service, through the version 3 in-app interface, for details of the
     * "ask_a_question" item. On response code 0, the formatted price of that item is saved under
     * "astroaskaquestionprice". A bad entry is printed and skipped; any other failure, such as an
     * absent billing service, sets isOK to false and stores nothing.
     */
    final class SkuDetailsTask extends AsyncTask<String, String, Void> {
        boolean isOK = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... urls) {
            try {
                ArrayList<String> skuList = new ArrayList<>();

                skuList.add("ask_a_question");
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

                String packageName = DashBoardActivity.this.getPackageName();
                Bundle skuDetails = KundalisoftwareApplication.billingService.getSkuDetails(3, packageName, "inapp", querySkus);

                int response = skuDetails.getInt("RESPONSE_CODE");
                // 0 is the billing interface's OK code; any other code skips parsing, and the
                // previously stored price remains.
                if (response == 0) {
                    ArrayList<String> responseList
                            = skuDetails.getStringArrayList("DETAILS_LIST");
                    for (String thisResponse : responseList) {
                        try {
                            JSONObject object = new JSONObject(thisResponse);
                            String sku = object.getString("productId");
                            if (sku.equalsIgnoreCase("ask_a_question")) {
                                String price = object.getString("price");
                                AppUtils.setStringPref(DashBoardActivity.this, "astroaskaquestionprice", price);
                            }
                        } catch (Exception e) {
                            System.out.print(e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                isOK = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * onPreExecute gets the TagManager on the main thread and turns on verbose logging.
     * doInBackground starts loading the container. onPostExecute waits up to two seconds for the
     * result. A successful container is registered with AdConfigStore, which also listens for
     * later refreshes, and its values are then copied into preferences on another background task.
     */
    final class TagManagerTask extends AsyncTask<Void, Void, Void> {

        com.google.android.gms.tagmanager.TagManager tagManager;
        com.google.android.gms.common.api.PendingResult<com.google.android.gms.tagmanager.ContainerHolder> pendingContainer;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tagManager = com.google.android.gms.tagmanager.TagManager.getInstance(DashBoardActivity.this);
            if (tagManager != null) {
                tagManager.setVerboseLoggingEnabled(true);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (tagManager != null) {
                // Starts the container load with the given container id and -1 as the resource
                // argument; the result arrives through the callback set in onPostExecute.
                pendingContainer = tagManager.loadContainerPreferNonDefault("GTM-XXXXXXX", -1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pendingContainer != null) {
                pendingContainer.setResultCallback(new com.google.android.gms.common.api.ResultCallback<com.google.android.gms.tagmanager.ContainerHolder>() {
                    @Override
                    public void onResult(com.google.android.gms.tagmanager.ContainerHolder containerHolder) {
                        try {
                            // The holder is stored before its status is checked, so InstanceHolder
                            // keeps the latest result even when loading failed.
                            InstanceHolder.instance = containerHolder;
                            com.google.android.gms.tagmanager.Container container = containerHolder.getContainer();
                            if (!containerHolder.getStatus().isSuccess()) {
                                return;
                            }
                            InstanceHolder.instance = containerHolder;
                            AdConfigStore.registerContainer(container);
                            containerHolder.setContainerAvailableListener(new AdConfigStore());

                            // Reading the container and writing preferences runs on a separate
                            // background task, off the thread that delivered the callback.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    fetchAdsFromRemoteConfig();
                                    return null;
                                }
                            }.execute(new Void[]{null, null, null});
                        } catch (Exception e) {

                        }
                    }
                }, 2000, TimeUnit.MILLISECONDS);
            }
        }

        /**
         * Refreshes the stored container and copies its values into preferences, mostly under the
         * same key names, so other screens read them without the container. A missing holder or
         * container ends the method early. Any exception abandons the remaining keys, while values
         * already written stay.
         */
        private void fetchAdsFromRemoteConfig() {
            try {
                if (InstanceHolder.instance == null)
                    return;
                InstanceHolder.instance.refresh();
                com.google.android.gms.tagmanager.Container container = InstanceHolder.instance.getContainer();
                if (container == null)
                    return;

                String InterstitialAdId = container.getString("InterstitialAdId");
                String BannerAdId = container.getString("BannerAdId");
                String ExitAdId = container.getString("ExitAdId");
                AppUtils.setStringPref(DashBoardActivity.this, "InterstitialAdId", InterstitialAdId);
                AppUtils.setStringPref(DashBoardActivity.this, "BannerAdId", BannerAdId);
                AppUtils.setStringPref(DashBoardActivity.this, "ExitAdId", ExitAdId);

                String ExitScreenCustomImageUrl = container.getString("ExitScreenCustomImageUrl");
                String ExitScreenCustomImageClickListener = container.getString("ExitScreenCustomImageClickListener");
                AppUtils.setStringPref(DashBoardActivity.this, "ExitScreenCustomImageUrl", ExitScreenCustomImageUrl);
                AppUtils.setStringPref(DashBoardActivity.this, "ExitScreenCustomImageClickListener", ExitScreenCustomImageClickListener);

                String UniversalCustomAdsImageClickListenerUrl = container.getString("UniversalCustomAdsImageClickListenerUrl");
                String UniversalCustomAdsImageUrl = container.getString("UniversalCustomAdsImageUrl");
                String langSuffix = AppUtils.getLanguageSuffix(languageCode);
                // The universal ad image URL is adjusted with the suffix for the current language.
                // An empty result turns the custom ad off without touching the stored image or
                // link.
                UniversalCustomAdsImageUrl = AppUtils.buildImageUrl(UniversalCustomAdsImageUrl, langSuffix);
                boolean UniversalCustomAdsVisibility = container.getBoolean("UniversalCustomAdsVisibility");
                if (!UniversalCustomAdsImageUrl.equals("")) {
                    AppUtils.setStringPref(DashBoardActivity.this, "customAdvertisementImage", UniversalCustomAdsImageUrl);
                    AppUtils.setStringPref(DashBoardActivity.this, "customAdvertisementLink", UniversalCustomAdsImageClickListenerUrl);
                    AppUtils.setBooleanPref(DashBoardActivity.this, "customAdvertisementAdsVisibility", UniversalCustomAdsVisibility);
                } else {
                    AppUtils.setBooleanPref(DashBoardActivity.this, "customAdvertisementAdsVisibility", false);
                }

                boolean googleWalletVisible = container.getBoolean("GoogleWalletPaymentVisibility");
                boolean paytmVisible = container.getBoolean("PaytmPaymentVisibility");
                String phoneNo = container.getString("PhoneNo");
                AppUtils.setStringPref(DashBoardActivity.this, "PhoneNo", phoneNo);
                AppUtils.setBooleanPref(DashBoardActivity.this, "GoogleWalletPaymentVisibility", googleWalletVisible);
                AppUtils.setBooleanPref(DashBoardActivity.this, "PaytmPaymentVisibility", paytmVisible);


                boolean askAQuestionHeaderAndFooterVisibility = container.getBoolean("AskAQuestionHeaderAndFooterVisibility");

                AppUtils.setBooleanPref(DashBoardActivity.this, "AskAQuestionHeaderAndFooterVisibility", askAQuestionHeaderAndFooterVisibility);

                boolean razorPayForServices = container.getBoolean("RazorPayVisibilityForServices");
                boolean paytmForServices = container.getBoolean("PaytmVisibilityForServices");
                AppUtils.setBooleanPref(DashBoardActivity.this, "RazorPayVisibilityForServices", razorPayForServices);
                AppUtils.setBooleanPref(DashBoardActivity.this, "PaytmVisibilityForServices", paytmForServices);

                // On API levels below 11 that service flag is overwritten with false right after
                // being stored.
                if (Build.VERSION.SDK_INT < 11) {
                    AppUtils.setBooleanPref(DashBoardActivity.this, "RazorPayVisibilityForServices", false);
                }

                boolean configH = container.getBoolean(AppConstants.CONFIG_KEY_H);
                AppUtils.setBooleanPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_H, configH);

                String configI = container.getString(AppConstants.CONFIG_KEY_I);
                AppUtils.setStringPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_I, configI);

                String configJ = container.getString(AppConstants.CONFIG_KEY_J);
                AppUtils.setStringPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_J, configJ);

                String configK = container.getString(AppConstants.CONFIG_KEY_K);
                AppUtils.setStringPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_K, configK);

                String configL = container.getString(AppConstants.CONFIG_KEY_L);
                AppUtils.setStringPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_L, configL);

                String configM = container.getString(AppConstants.CONFIG_KEY_M);
                AppUtils.setStringPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_M, configM);

                String configN = container.getString(AppConstants.CONFIG_KEY_N);
                AppUtils.setStringPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_N, configN);

                String configO = container.getString(AppConstants.CONFIG_KEY_O);
                AppUtils.setStringPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_O, configO);

                String configP = container.getString(AppConstants.CONFIG_KEY_P);
                AppUtils.setStringPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_P, configP);

                boolean configQ = container.getBoolean(AppConstants.CONFIG_KEY_Q);
                AppUtils.setBooleanPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_Q, configQ);

                boolean configR = container.getBoolean(AppConstants.CONFIG_KEY_R);
                AppUtils.setBooleanPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_R, configR);

                boolean configS = container.getBoolean(AppConstants.CONFIG_KEY_S);
                AppUtils.setBooleanPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_S, configS);

                boolean configT = container.getBoolean(AppConstants.CONFIG_KEY_T);
                AppUtils.setBooleanPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_T, configT);

                boolean configV = container.getBoolean(AppConstants.CONFIG_KEY_V);
                AppUtils.setBooleanPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_V, configV);

                // These two flags go into static fields, not preferences, so they hold only for
                // the lifetime of the process.
                AppConstants.SHOW_SILVER_PLAN = container.getBoolean("show_silver_plan");

                AppConstants.SHOW_GOLD_PLAN = container.getBoolean("show_gold_plan");

                container.getString(AppConstants.CONFIG_KEY_W);

                boolean configU = container.getBoolean(AppConstants.CONFIG_KEY_U);
                AppUtils.setBooleanPref(DashBoardActivity.this, AppConstants.CONFIG_KEY_U, configU);


            } catch (Exception e) {
            }
        }

    }

    /**
     * Visits every non-null fragment from last to first without stopping. A HomeFragment finishes
     * the activity, and a PremiumFragment or SettingsFragment switches the bar back to home, so a
     * list holding both kinds does both in one call. With no fragments nothing happens.
     */
    private void handleBackNavigation() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments == null)
                return;

            int size = fragments.size();

            for (int i = size - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    if (fragment instanceof HomeFragment) {
                        finish();
                    }
                    if (fragment instanceof PremiumFragment || fragment instanceof SettingsFragment) {
                        // Selecting the home item runs navListener, which replaces the container
                        // with a new HomeFragment and tracks the home event.
                        bottomNavigation.setSelectedItemId(R.id.navigation_home);
                    }
                }
            }
        }
    }

    /**
     * Single entry point that the dynamic-link callbacks use to route an intent.
     */
    protected void processIntent(Intent intent) {
        handleDeepLink(intent);
    }

    /**
     * Each call replaces the container's fragment and adds the change to the back stack, so
     * repeated tab taps each add a back-stack entry.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    /**
     * Sets the layout, shows the first HomeFragment, takes the language and primary font from the
     * application and logs the device's ANDROID_ID. The one-time help overlay is shown when
     * shouldShowHelp allows it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        skipNextIntent = false;
        rootLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        ActNotificationCenter.init(this);
        Log.i("android_id", Settings.Secure.getString(DashBoardActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        showFragment(HomeFragment.newInstance("", ""));
        languageCode = ((KundalisoftwareApplication) this.getApplication()).language;
        primaryFont = AppUtils.getTypeface(getApplicationContext(), languageCode, "Regular");
        applyLanguage();

        boolean prefValue = AppUtils.shouldShowHelp(this);
        if (prefValue) {
            Animation zoomin = new AlphaAnimation(0, 1);
            Animation fadeAnimation = new ScaleAnimation(0.1f, 1, 0.1f, 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            fadeAnimation.setDuration(500);
            zoomin.setDuration(500);

            helpDialog = new Dialog(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View helpDialogView = inflater.inflate(R.layout.lay_dashboard_help, null, false);
            // Window features must be requested before setContentView; Android throws if the title
            // feature is changed after content is set.
            helpDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            helpDialog.setContentView(helpDialogView);
            helpDialog.setCancelable(true);
            helpDialogView.startAnimation(zoomin);
            helpDialogView.startAnimation(fadeAnimation);

            TextView tvdetails = (TextView) helpDialog.findViewById(R.id.tvdetails);
            TypefaceUtils.applyTextViewTypeface(this, tvdetails, "fonts/Raleway-Bold.ttf");
            helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout relativeLayout = (RelativeLayout) helpDialog.findViewById(R.id.llHelp);
            // Any touch on the overlay's root dismisses the dialog, and returning true consumes
            // the touch so nothing beneath receives it.
            relativeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    helpDialog.dismiss();
                    return true;
                }
            });

            // The window's attributes are copied, widened to fill the screen, and applied after
            // show(), once the dialog window exists.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(helpDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            helpDialog.show();
            helpDialog.getWindow().setAttributes(layoutParams);
            // Records that the overlay was shown so that shouldShowHelp can suppress it on later
            // launches.
            AppUtils.markHelpShown(this);
        }
    }

    /**
     * The menu key is consumed and ignored. The back key is routed to handleBackNavigation and
     * consumed, with failures only printed; all other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                try {
                    handleBackNavigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Refreshes the language and the avatar on every resume. When SHOULD_BUILD_CHART is set and
     * the logged-in user has a name, a birth time and the "isBirthPlaceSet" flag, a chart is built
     * with language 0's regular font. Chart failures are swallowed. The partner handling after it
     * depends on the network.
     */
    @Override
    public void onResume() {
        super.onResume();
        languageCode = ((KundalisoftwareApplication) this.getApplication()).language;
        AppUtils.getTypeface(getApplicationContext(), languageCode, "Regular");
        applyLanguage();
        updateProfileImage(AppUtils.getLoggedInUser(this));
        if (AppConstants.SHOULD_BUILD_CHART) {
            UserProfile2 userProfile = AppUtils.getLoggedInUser(this);
            if (userProfile != null && !userProfile.name.isEmpty() && userProfile.birthTime != null && AppUtils.getBooleanPref(activity, "isBirthPlaceSet", false)) {
                try {
                    Typeface primaryFont = AppUtils.getTypeface(this, 0, "Regular");
                    ChartBuilder chartBuilder = null;
                    // A non-empty remark selects false as ChartBuilder's second argument; a null
                    // or empty remark selects true.
                    if (AppUtils.getLoggedInUser(this).remark != null && !AppUtils.getLoggedInUser(this).remark.equals(""))
                        chartBuilder = new ChartBuilder(AppUtils.getLoggedInUser(this), false, this, primaryFont, 0, 2, false, 0, 0, 0);
                    else
                        chartBuilder = new ChartBuilder(AppUtils.getLoggedInUser(this), true, this, primaryFont, 0, 2, false, 0, 0, 0);


                    chartBuilder.build();
                } catch (Exception e) {

                }
            }
        }
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            // With partner tag "abc": the first resume sends "abc" and resets the tag to "Kundli";
            // the next resume sends "Kundli" and reloads the banners.
            if (hasPartnerId) {
                AppUtils.setPartnerId(activity, pendingActionTag);
                if (pendingActionTag.equalsIgnoreCase("Kundli")) {
                    loadBannerAds();
                } else {
                    pendingActionTag = "Kundli";
                }
            }
        }
    }

    /**
     * The new intent is handled directly, so skipNextIntent keeps the re-run of setListeners from
     * routing the old launch intent through the dynamic-link lookup. The bar is reset to home
     * before the new link is routed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        skipNextIntent = true;
        setListeners();
        bottomNavigation.setSelectedItemId(R.id.navigation_home);
        handleDeepLink(intent);
    }

    /**
     * A gender of "M" or "Male" shows the male icon; any other value, including null, shows the
     * female icon. Nothing changes when the view or the user is missing.
     */
    public void updateProfileImage(UserProfile2 userProfile) {
        if (profileImage != null && userProfile != null) {
            if ("M".equals(userProfile.gender) || "Male".equals(userProfile.gender)) {
                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_male));
            } else {
                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_female));
            }
        }
    }

    /**
     * With access, opens plan purchase for the given screen. Without it, builds a chart for the
     * session's current profile, passing the style, flag and regular font held by this activity.
     */
    public void handlePlanStatus(boolean hasAccess, String screenId) {
        if (hasAccess) {
            AppUtils.openPlanPurchase(this, languageCode, 1006, screenId, "dashboard_screen");
        } else {
            ChartBuilder chartBuilder = new ChartBuilder(AppSession.getInstance().currentProfile, false, this, regularFont, dialogStyle, 2, false, 0, 0, dialogFlag);
            // ChartTask is an inner class of ChartBuilder, so it is created through that instance;
            // the network state decides how the task runs.
            chartBuilder.new ChartTask(AppSession.getInstance().currentProfile, AppUtils.isNetworkAvailable(getApplicationContext())).execute(new String[0]);
        }
    }

    /**
     * After the link is routed, any partner tag other than "Kundli" is replaced in AppUtils by
     * PARTNER_DEFAULT_ID and the tag is reset, so the partner is recorded only for the link just
     * handled.
     */
    @Override
    public void handleIntent(Intent intent) {
        handleDeepLink(intent);
        //reset partner id
        if (!pendingActionTag.equalsIgnoreCase("Kundli")) {
            AppUtils.setPartnerId(activity, AppConstants.PARTNER_DEFAULT_ID);
            pendingActionTag = "Kundli";
        }
    }

    /**
     * Rebuilds the screen for the new language without a dynamic-link lookup and returns the bar
     * to the home tab; the language argument itself is not read.
     */
    @Override
    public void onLanguageChanged(int language) {
        skipNextIntent = true;
        setListeners();
        bottomNavigation.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * Registers whatever receiver setListeners last built; onStop unregisters it, so service-list
     * broadcasts update the screen only while it is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceListReceiver, new IntentFilter("com.zalratec.astrosage.misc.ASTROLOGER_SERVICE_LIST"));
        serviceListReceiverRegistered = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceListReceiver);
        serviceListReceiverRegistered = false;
    }
}
