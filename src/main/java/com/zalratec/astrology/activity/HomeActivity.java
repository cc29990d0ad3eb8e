/*
 * Runs the app's home screen: a toolbar, a navigation drawer, a search box and a ViewPager of
 * module fragments, with six tabs or seven depending on languageCode. onCreate builds the search
 * vocabulary from menuTable, starts the background services and delayed checks, and requests
 * custom ad banners; the reply is stored under the CUSTOMADDS preference and handed by slot to the
 * fragment on the current tab. VIEW intents reach handleDeepLink from onNewIntent, handleIntent
 * and onNewIntentReceived, and it routes each url by host and path to purchase flows, shop
 * categories, products, services, videos or article screens. Several fields carry state between
 * callbacks: partnerId and hasPartnerId from handleDeepLink to onResume, deepLinkUrl into the App
 * Indexing calls in onStart and onStop, and finishOnExit into onDestroy, which then kills the
 * process. The put*Entry helpers fill a caller's map with ComponentInfo launch descriptions.
 */
package com.zalratec.astrology.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.tabs.TabLayout;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.adapter.TabPagerAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.fragment.AstroShopTabFragment;
import com.zalratec.astrology.fragment.HomeNavigationDrawerFragment;
import com.zalratec.astrology.fragment.KundliModulesFragment;
import com.zalratec.astrology.fragment.ModulesFragment;
import com.zalratec.astrology.fragment.RenewPlanDialogFragment;
import com.zalratec.astrology.fragment.ReportModulesFragment;
import com.zalratec.astrology.fragment.YoutubeVideoFragment;
import com.zalratec.astrology.fragment.ekadashi.YearlyModulesFragment;
import com.zalratec.astrology.listener.IntentHandler;
import com.zalratec.astrology.listener.LanguageListener;
import com.zalratec.astrology.misc.AppIndexingService;
import com.zalratec.astrology.misc.BackgroundSyncService;
import com.zalratec.astrology.misc.ComponentInfo;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.misc.PlanStatusService;
import com.zalratec.astrology.misc.ServiceToGetPurchasePlanDetails;
import com.zalratec.astrology.misc.UserPlanFetchService;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.Astrologer2;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.model.UserPlan;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.GetDefaultKundliDataService;
import com.zalratec.astrology.util.MaterialSearchView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * These warning suppressions cover the raw ArrayList and List types used for pendingValues, the
 * Gson results and the product lists.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HomeActivity extends BaseActivity2 implements IntentHandler,
        LanguageListener {

    // These are store category pages that openModuleMain opens through AppUtils.openStorePage, one
    // per module position. They are static, so every instance of this activity shares them.
    private static String gemstoneUrl = "https://buy.vedicportal.example/gemstone";
    private static String yantraUrl = "https://buy.vedicportal.example/yantra";
    private static String rudrakshaUrl = "https://buy.vedicportal.example/rudraksha";
    private static String malaUrl = "https://buy.vedicportal.example/mala";
    private static String navagrahYantraUrl = "https://buy.vedicportal.example/navagrah-yantra";
    private static String jadiTreeUrl = "https://buy.vedicportal.example/jadi-tree-roots";
    private static String fengshuiUrl = "https://buy.vedicportal.example/fengshui";
    private static String miscUrl = "https://buy.vedicportal.example/miscellaneous";
    // Static language code, read from the application object in onCreate and onNewIntent and
    // changed by onLanguageChanged. Codes 0 and 1 select the seven-tab layout with uppercase
    // titles and the extra yearly tab; every other code gets six tabs. Because the field is
    // static, any reader of HomeActivity.languageCode sees the last value set here.
    public static int languageCode;
    // Set to false just before the exit interstitial is shown in handleBackPress; nothing in this
    // class sets it back to true.
    public static boolean exitAdShown = true;
    // Public and static so other classes can read it. openModuleMain opens it for module position
    // 0, and its last path segment is one of the segment names that handleDeepLink recognises.
    public static String brihatHoroscopeUrl = "https://buy.vedicportal.example/virtual/astrosage-brihat-horoscope-url";
    // Refreshed on each onResume from AppUtils.getSavedHoroscopeKeys under the saveHoroscopeCount
    // key. onResume passes a non-empty list on to AppUtils.showSavedHoroscopes.
    ArrayList<String> savedHoroscopeKeys;
    YoutubeVideoFragment youtubeFragment;
    // Holds category full names and is rebuilt by each findCategoryInfo call. handleDeepLink then
    // tries each name as a product group key in matchProductFromJson. findCategoryInfo returns at
    // the first url match, so the list only holds categories up to and including the matched one.
    // The field stays null until the first shop deep link arrives.
    ArrayList<String> astroShopCategories;
    private final int refreshDelayMillis = 30000;
    // Found in onCreate from the layout. Its menu is rebuilt from getMenuTitles, getMenuIcons and
    // getMenuIds after resumes, login results and login changes, and onKeyDown checks its
    // drawerOpen flag before running the back logic.
    public HomeNavigationDrawerFragment drawerFragment;
    // Taken from the layout in onCreate and tied to the toolbar search item in
    // onCreateOptionsMenu. The exit paths of handleBackPress close it through closeSearchView
    // before finishing.
    public MaterialSearchView searchView;
    // Tracks whether the search view is showing; only the SearchViewListener registered in
    // onCreate sets it.
    public boolean searchOpen;
    // Label table for search. Each row holds one menu entry's labels, with empty strings where a
    // label is absent. onCreate flattens every non-empty cell, row by row, into searchItems, and
    // nothing else in this class reads the table, so adding a row only widens what a search query
    // can match.
    public String[][] menuTable = new String[][]{{"Kundli", "", "\u0c15\u0c41\u0c02\u0c21\u0c32\u0c3f",
            "\u0b9c\u0bbe\u0ba4\u0b95\u0bae\u0bcd",
            "\u0915\u0941\u0902\u0921\u0932\u0940(\u092a\u0924\u094d\u0930\u093f\u0915\u093e)",
            "\u0d1c\u0d3e\u0d24\u0d15\u0d02", "\u0915\u0941\u0902\u0921\u0932\u0940",
            "\u0995\u09c1\u09b7\u09cd\u09a0\u09bf", "\u0a95\u0ac1\u0a82\u0aa1\u0ab3\u0ac0",
            "\u0c95\u0cc1\u0c82\u0ca1\u0cb2\u0cbf"},
            {"Matching", "Kundli Milan", "\u0c2e\u0c47\u0c33\u0c28",
            "\u0b8e\u0b9f\u0bcd\u0b9f\u0bc1 \u0baa\u0bca\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bae\u0bcd",
            "\u092e\u0947\u0932\u0928", "\u0d1c\u0d3e\u0d24\u0d15 \u0d2a\u0d4a\u0d30\u0d41\u0d24\u0d4d\u0d24\u0d02",
            "\u0915\u0941\u0902\u0921\u0932\u0940 \u092e\u093f\u0932\u093e\u0928",
            "\u0995\u09c1\u09b7\u09cd\u09a0\u09bf \u09ae\u09bf\u09b2\u09be\u09a8", "\u0aae\u0ac7\u0ab3\u0abe\u0aaa",
            "\u0cb9\u0cca\u0c82\u0ca6\u0cbe\u0ca3\u0cbf\u0c95\u0cc6"},
            {"Horoscope", "Rashifal", "\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c2e\u0c41\u0c32\u0c41",
            "\u0bb0\u0bbe\u0b9a\u0bbf \u0baa\u0bb2\u0ba9\u0bcd\u0b95\u0bb3\u0bcd",
            "\u0930\u093e\u0936\u0940 \u092d\u0935\u093f\u0937\u094d\u092f",
            "\u0d30\u0d3e\u0d36\u0d3f\u0d2b\u0d32\u0d02", "\u0930\u093e\u0936\u093f\u092b\u0932",
            "\u09b0\u09be\u09b6\u09bf\u09ab\u09b2", "\u0ab0\u0abe\u0ab6\u0ac0 \u0aad\u0ab5\u0abf\u0ab7\u0acd\u0aaf",
            "\u0cb0\u0cbe\u0cb6\u0cbf \u0cad\u0cb5\u0cbf\u0cb7\u0ccd\u0caf"},
            {"Predictions", "Faladesh", "\u0c1c\u0c3e\u0c24\u0c15 \u0c2b\u0c32\u0c3f\u0c24\u0c2e\u0c41\u0c32\u0c41",
            "\u0bae\u0bc1\u0ba9\u0bcd\u0b95\u0bc2\u0bb1\u0bb2\u0bcd",
            "\u092d\u0935\u093f\u0937\u094d\u092f\u0935\u093e\u0923\u094d\u092f\u093e",
            "\u0d2b\u0d32\u0d2a\u0d4d\u0d30\u0d35\u0d1a\u0d28\u0d02", "\u092b\u0932\u093e\u0926\u0947\u0936",
            "\u0997\u09a3\u09a8\u09be", "\u0aab\u0ab3\u0a95\u0aa5\u0aa8",
            "\u0cad\u0cb5\u0cbf\u0cb7\u0ccd\u0caf\u0cb5\u0cbe\u0ca3\u0cbf"},
            {"Daily Panchang", "Dainik Panchang", "\u0c2a\u0c02\u0c1a\u0c3e\u0c02\u0c17\u0c2e\u0c41",
            "\u0baa\u0b9e\u0bcd\u0b9a\u0bbe\u0b99\u0bcd\u0b95\u0bae\u0bcd", "\u092a\u0902\u091a\u093e\u0902\u0917",
            "\u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d02\u0d17\u0d02",
            "\u0926\u0948\u0928\u093f\u0915 \u092a\u0902\u091a\u093e\u0902\u0917",
            "\u09aa\u099e\u09cd\u099c\u09bf\u0995\u09be", "\u0aaa\u0a82\u0a9a\u0abe\u0a82\u0a97",
            "\u0caa\u0c82\u0c9a\u0cbe\u0c82\u0c97"},
            {"Ask A Question", "Prashna Puche",
            "\u0c12\u0c15 \u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28 \u0c05\u0c21\u0c17\u0c02\u0c21\u0c3f",
            "\u0b92\u0bb0\u0bc1 \u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf",
            "\u090f\u0915 \u092a\u094d\u0930\u0936\u094d\u0928 \u0935\u093f\u091a\u093e\u0930\u093e",
            "\u0d12\u0d30\u0d41 \u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02 \u0d1a\u0d4b\u0d26\u0d3f\u0d15\u0d4d\u0d15\u0d42",
            "\u092a\u094d\u0930\u0936\u094d\u0928 \u092a\u0942\u091b\u0947\u0902",
            "\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u099c\u09bf\u099c\u09cd\u099e\u09be\u09b8\u09be \u0995\u09b0\u09c1\u09a8",
            "\u0a8f\u0a95 \u0aaa\u0acd\u0ab0\u0ab6\u0acd\u0aa8 \u0aaa\u0ac2\u0a9b\u0acb",
            "\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6\u0caf\u0ca8\u0ccd\u0ca8\u0cc1 \u0c95\u0cc7\u0cb3\u0cbf"},
            {"KP System", "", "\u0c15\u0c47.\u0c2a\u0c3f \u0c38\u0c3f\u0c38\u0c4d\u0c1f\u0c2e\u0c4d",
            "\u0b95\u0bc7.\u0baa\u0bbf. \u0bae\u0bc1\u0bb1\u0bc8",
            "\u0915\u0947\u092a\u0940 \u092a\u0926\u094d\u0927\u0924\u0940",
            "\u0d15\u0d46\u0d2a\u0d3f \u0d38\u0d2e\u0d4d\u0d2a\u0d4d\u0d30\u0d26\u0d3e\u0d2f\u0d02",
            "\u0915\u0947\u092a\u0940 \u0938\u093f\u0938\u094d\u091f\u092e",
            "\u0995\u09c7\u09aa\u09bf \u09b8\u09bf\u09b8\u09cd\u099f\u09c7\u09ae",
            "\u0a95\u0ac7\u0aaa\u0ac0 \u0aaa\u0aa6\u0acd\u0aa7\u0aa4\u0abf",
            "\u0c95\u0cc6.\u0caa\u0cbf \u0cb5\u0ccd\u0caf\u0cb5\u0cb8\u0ccd\u0ca5\u0cc6"},
            {"Lal Kitab", "", "\u0c32\u0c3e\u0c32\u0c4d \u0c15\u0c3f\u0c24\u0c3e\u0c2c\u0c4d",
            "\u0bb2\u0bbe\u0bb2\u0bcd \u0b95\u0bbf\u0ba4\u0bbe\u0baa\u0bcd",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c",
            "\u0d32\u0d3e\u0d7d \u0d15\u0d3f\u0d24\u0d3e\u0d2c\u0d4d",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c",
            "\u09b2\u09be\u09b2 \u0995\u09bf\u09a4\u09be\u09ac",
            "\u0ab2\u0abe\u0ab2 \u0a95\u0abf\u0aa4\u0abe\u0aac",
            "\u0c95\u0cc6\u0c82\u0caa\u0cc1 \u0caa\u0cc1\u0cb8\u0ccd\u0ca4\u0c95"},
            {"Varshphal", "Varshfal", "\u0c35\u0c30\u0c4d\u0c37\u0c2b\u0c32\u0c2e\u0c41",
            "\u0bb5\u0bb0\u0bc1\u0b9f\u0bbe\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0 \u0baa\u0bb2\u0ba9\u0bcd\u0b95\u0bb3\u0bcd",
            "\u0935\u0930\u094d\u0937 \u092b\u0933", "\u0d35\u0d7c\u0d37\u0d2b\u0d32\u0d02",
            "\u0935\u0930\u094d\u0937\u092b\u0932", "\u09ac\u09b0\u09cd\u09b7\u09ab\u09b2",
            "\u0ab5\u0ab0\u0acd\u0ab7\u0aab\u0ab3", "\u0cb5\u0cb0\u0ccd\u0cb7\u0cab\u0cb2"},
            {"Astro Shop", "", "\u0c06\u0c38\u0c4d\u0c1f\u0c4d\u0c30\u0c4b \u0c37\u0c3e\u0c2a\u0c4d",
            "\u0b9c\u0bcb\u0ba4\u0bbf\u0b9f \u0b85\u0b99\u0bcd\u0b95\u0bbe\u0b9f\u0bbf",
            "\u090d\u0938\u094d\u091f\u094d\u0930\u094b  \u0936\u0949\u092a",
            "\u0d06\u0d38\u0d4d\u0d1f\u0d4d\u0d30\u0d4b \u0d37\u0d4b\u0d2a\u0d4d",
            "\u090f\u0938\u094d\u091f\u094d\u0930\u094b \u0936\u093e\u0945\u092a",
            "\u098f\u09b8\u09cd\u099f\u09cd\u09b0\u09b6\u09aa",
            "\u0a8f\u0ab8\u0acd\u0a9f\u0acd\u0ab0\u0acb \u0ab6\u0acb\u0aaa",
            "\u0c86\u0cb8\u0ccd\u0c9f\u0ccd\u0cb0\u0ccb \u0cb6\u0cbe\u0caa\u0ccd"},
            {"VedicPortal TV", "", "VedicPortal TV",
            "VedicPortal \u0b9f\u0bbf\u0bb5\u0bbf",
            "VedicPortal \u091f\u0940\u0935\u094d\u0939\u0940",
            "\u0d06\u0d38\u0d4d\u0d1f\u0d4d\u0d30\u0d4b \u0d1f\u0d3f\u0d35\u0d3f",
            "VedicPortal \u091f\u0940\u0935\u0940",
            "VedicPortal \u099f\u09bf\u09ad\u09bf",
            "VedicPortal \u0a9f\u0ac0\u0ab5\u0ac0",
            "VedicPortal \u0c9f\u0cbf\u0cb5\u0cbf"},
            {"VedicPortal Magazine", "VedicPortal Patrika",
            "VedicPortal \u0c2e\u0c3e\u0c38 \u0c2a\u0c24\u0c4d\u0c30\u0c3f\u0c15",
            "VedicPortal \u0baa\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bbf\u0b95\u0bc8",
            "VedicPortal \u092e\u093e\u0938\u093f\u0915",
            "VedicPortal  \u0d2e\u0d3e\u0d38\u0d3f\u0d15",
            "VedicPortal \u092a\u0924\u094d\u0930\u093f\u0915\u093e",
            "VedicPortal \u09aa\u09a4\u09cd\u09b0\u09bf\u0995\u09be",
            "VedicPortal \u0aaa\u0aa4\u0acd\u0ab0\u0abf\u0a95\u0abe",
            "VedicPortal  \u0cb2\u0cc7\u0c96\u0ca8\u0c97\u0cb3\u0cc1"},
            {"Learn Astrology", "Jyotish Sikhe",
            "\u0c1c\u0c4d\u0c2f\u0c4b\u0c24\u0c3f\u0c37\u0c2e\u0c41 \u0c28\u0c47\u0c30\u0c4d\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f",
            "\u0b9c\u0bcb\u0ba4\u0bbf\u0b9f \u0baa\u0bbe\u0b9f\u0bae\u0bcd",
            "\u091c\u094d\u092f\u094b\u0924\u093f\u0937 \u0935\u093f\u0926\u094d\u092f\u093e \u0936\u093f\u0915\u093e",
            "\u0d1c\u0d4d\u0d2f\u0d4b\u0d24\u0d3f\u0d37\u0d02 \u0d2a\u0d20\u0d3f\u0d15\u0d4d\u0d15\u0d42",
            "\u091c\u094d\u092f\u094b\u0924\u093f\u0937 \u0938\u0940\u0916\u0947\u0902",
            "\u099c\u09cd\u09af\u09cb\u09a4\u09bf\u09b7 \u09b6\u09bf\u0996\u09c1\u09a8",
            "\u0a9c\u0acd\u0aaf\u0acb\u0aa4\u0abf\u0ab7\u0ab5\u0abf\u0aa6\u0acd\u0aaf\u0abe \u0ab8\u0ac0\u0a96\u0acb",
            "\u0c9c\u0ccd\u0caf\u0ccb\u0ca4\u0cbf\u0cb7\u0ccd\u0caf \u0c95\u0cb2\u0cbf\u0c95\u0cc6"},
            {"Porutham", "", "\u0c2a\u0c4a\u0c02\u0c24\u0c28\u0c2e\u0c41",
            "\u0baa\u0ba4\u0bcd\u0ba4\u0bc1 \u0baa\u0bca\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bae\u0bcd",
            "\u092a\u094b\u0930\u0941\u0925\u092e", "\u0d2a\u0d4a\u0d30\u0d41\u0d24\u0d4d\u0d24\u0d02",
            "\u092a\u094b\u0930\u0941\u0925\u092e",
            "\u09a6\u0995\u09cd\u09b7\u09bf\u09a3 \u09ad\u09be\u09b0\u09a4\u09c0\u09df \u0995\u09c1\u09b7\u09cd\u09a0\u09bf \u09ae\u09bf\u09b2\u09be\u09a8",
            "\u0aaa\u0acb\u0ab0\u0ac1\u0aa5\u0aae", "\u0caa\u0ccc\u0cb0\u0ccb\u0cb9\u0cbf\u0ca4\u0ccd\u0caf"},
            {"Free Matrimony", "Muft matrimony",
            "\u0c09\u0c1a\u0c3f\u0c24 \u0c2e\u0c3e\u0c1f\u0c4d\u0c30\u0c3f\u0c2e\u0c4b\u0c28\u0c3f",
            "\u0b87\u0bb2\u0bb5\u0b9a \u0ba4\u0bbf\u0bb0\u0bc1\u0bae\u0ba3\u0bae\u0bcd",
            "\u0928\u093f\u0903\u0936\u0941\u0932\u094d\u0915 \u0935\u093f\u0935\u093e\u0939 \u0935\u093f\u091a\u093e\u0930",
            "\u0d38\u0d57\u0d1c\u0d28\u0d4d\u0d2f \u0d2e\u0d3e\u0d1f\u0d4d\u0d30\u0d3f\u0d2e\u0d4b\u0d23\u0d3f",
            "\u092e\u0941\u092b\u094d\u0924 \u092e\u0947\u091f\u094d\u0930\u0940\u092e\u0928\u0940",
            "\u09ac\u09bf\u09a8\u09be\u09ae\u09c2\u09b2\u09cd\u09af\u09c7 \u09ae\u09cd\u09af\u09be\u099f\u09cd\u09b0\u09bf\u09ae\u09a8\u09bf",
            "\u0aae\u0aab\u0aa4 \u0ab2\u0a97\u0acd\u0aa8",
            "\u0c89\u0c9a\u0cbf\u0ca4 \u0cb5\u0cc8\u0cb5\u0cbe\u0cb9\u0cbf\u0c95"},
            {"Horoscope 2020", "Rashifal 2020", "", "", "", "", "\u0930\u093e\u0936\u093f\u092b\u0932 2020",
            "\u09b0\u09be\u09b6\u09bf\u09ab\u09b2 2020", "", ""},
            {"Jupiter Transit 2020", "Guru Gochar 2020", "", "", "", "",
            "\u0917\u0941\u0930\u0941 \u0917\u094b\u091a\u0930 2020", "", "", ""},
            {"Saturn Transit 2020", "Shani Gochar 2020", "", "", "", "",
            "\u0936\u0928\u093f \u0917\u094b\u091a\u0930 2020", "", "", ""},
            {"Love Horoscope 2020", "Prem Rashifal 2020", "", "", "", "",
            "\u092a\u094d\u0930\u0947\u092e \u0930\u093e\u0936\u093f\u092b\u0932 2020", "", "", ""},
            {"Career Horoscope 2020", "Career Rashifal 2020", "", "", "", "",
            "\u0915\u0930\u093f\u092f\u0930 \u0930\u093e\u0936\u093f\u092b\u0932 2020", "", "", ""},
            {"Chinese Horoscope 2020", "Chini Rashifal 2020", "", "", "", "",
            "\u091a\u0940\u0928\u0940 \u0930\u093e\u0936\u093f\u092b\u0932 2020", "", "", ""},
            {"Education Horoscope 2020", "Shakshik Rashifal 2020", "", "", "", "",
            "\u0936\u0948\u0915\u094d\u0937\u093f\u0915 \u0930\u093e\u0936\u093f\u092b\u0932 2020", "", "", ""},
            {"Finance Horoscope 2020", "Arthik Rashifal 2020", "", "", "", "",
            "\u0906\u0930\u094d\u0925\u093f\u0915 \u0930\u093e\u0936\u093f\u092b\u0932 2020", "", "", ""},
            {"Lalkitab Horoscope 2020", "Lal Kitab Rashifal 2020", "", "", "", "",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c \u0930\u093e\u0936\u093f\u092b\u0932 2020", "", "",
            ""},
            {"Numerology 2020", "Ank Jyotish 2020", "", "", "", "",
            "\u0905\u0902\u0915 \u091c\u094d\u092f\u094b\u0924\u093f\u0937 2020", "", "", ""},
            {"Vivah Muhurat 2020", "", "", "", "", "",
            "\u0935\u093f\u0935\u093e\u0939 \u092e\u0941\u0939\u0942\u0930\u094d\u0924 2020", "", "", ""},
            {"Mundan Muhurat 2020", "", "", "", "", "",
            "\u092e\u0941\u0902\u0921\u0928 \u092e\u0941\u0939\u0942\u0930\u094d\u0924 2020", "", "", ""},
            {"Griha Muhurat 2020", "Griha Pravesh Muhurat 2020", "", "", "", "",
            "\u0917\u0943\u0939 \u092a\u094d\u0930\u0935\u0947\u0936 \u092e\u0941\u0939\u0942\u0930\u094d\u0924 2020",
            "", "", ""},
            {"Namkaran Muhurat 2020", "", "", "", "", "",
            "\u0928\u093e\u092e\u0915\u0930\u0923 \u092e\u0941\u0939\u0942\u0930\u094d\u0924 2020", "", "", ""},
            {"Annaprashan Muhurat 2020", "", "", "", "", "",
            "\u0905\u0928\u094d\u0928\u092a\u094d\u0930\u093e\u0936\u0928 \u092e\u0941\u0939\u0942\u0930\u094d\u0924 2020",
            "", "", ""},
            {"Karnavedha Muhurat 2020", "", "", "", "", "",
            "\u0915\u0930\u094d\u0923\u0935\u0947\u0927 \u092e\u0941\u0939\u0942\u0930\u094d\u0924 2020", "", "",
            ""},
            {"Vidyarambh Muhurat 2020", "", "", "", "", "",
            "\u0935\u093f\u0926\u094d\u092f\u093e\u0930\u092e\u094d\u092d \u092e\u0941\u0939\u0942\u0930\u094d\u0924 2020",
            "", "", ""},
            {"Ketu Transit 2020", "Ketu Gochar 2020", "", "", "", "",
            "\u0915\u0947\u0924\u0941 \u0917\u094b\u091a\u0930 2020", "", "", ""},
            {"Rahu Transit 2020", "Rahu Gochar 2020", "", "", "", "",
            "\u0930\u093e\u0939\u0941 \u0917\u094b\u091a\u0930 2020", "", "", ""},
            {"Lunar Eclipse 2020", "Chandra Grahan 2020", "", "", "", "",
            "\u091a\u0902\u0926\u094d\u0930 \u0917\u094d\u0930\u0939\u0923 2020", "", "", ""},
            {"Solar Eclipse 2020", "Surya Grahan 2020", "", "", "", "",
            "\u0938\u0942\u0930\u094d\u092f \u0917\u094d\u0930\u0939\u0923 2020", "", "", ""},
            {"Planets in Retrograde 2020", "2020 mein Vakri Grah", "", "", "", "",
            "2020 \u092e\u0947\u0902 \u0935\u0915\u094d\u0930\u0940 \u0917\u094d\u0930\u0939", "", "", ""},
            {"Mercury Retrograde 2020", "2020 mein Vakri Budh", "", "", "", "",
            "2020 \u092e\u0947\u0902 \u0935\u0915\u094d\u0930\u0940 \u092c\u0941\u0927", "", "", ""},
            {"Life Report", "Jeevan Report",
            "\u0c1c\u0c40\u0c35\u0c3f\u0c24 \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15",
            "\u0bb5\u0bbe\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0bc8 \u0baa\u0bca\u0ba4\u0bc1 \u0b85\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc8",
            "\u091c\u0940\u0935\u0928 \u0905\u0939\u0935\u093e\u0932",
            "\u0d1c\u0d40\u0d35\u0d3f\u0d24 \u0d35\u0d3f\u0d35\u0d30\u0d23\u0d02",
            "\u091c\u0940\u0935\u0928 \u0930\u093f\u092a\u094b\u0930\u094d\u091f",
            "\u099c\u09c0\u09ac\u09a8 \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f",
            "\u0a86\u0a9c\u0ac0\u0ab5\u0aa8 \u0a85\u0ab9\u0ac7\u0ab5\u0abe\u0ab3",
            "\u0cb2\u0cc8\u0cab\u0ccd \u0cb5\u0cb0\u0ca6\u0cbf"},
            {"Monthly Report", "Masik Report", "\u0c2e\u0c3e\u0c38 \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15",
            "\u0bae\u0bbe\u0ba4\u0bbe\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0 \u0b85\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc8",
            "\u092e\u093e\u0938\u093f\u0915 \u0905\u0939\u0935\u093e\u0932",
            "\u0d2e\u0d3e\u0d38 \u0d35\u0d3f\u0d35\u0d30\u0d23\u0d02",
            "\u092e\u093e\u0938\u093f\u0915 \u0930\u093f\u092a\u094b\u0930\u094d\u091f",
            "\u09ae\u09be\u09b8\u09bf\u0995 \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f",
            "\u0aae\u0abe\u0ab8\u0abf\u0a95 \u0a85\u0ab9\u0ac7\u0ab5\u0abe\u0ab3",
            "\u0cae\u0cbe\u0cb8\u0cbf\u0c95 \u0cb5\u0cb0\u0ca6\u0cbf"},
            {"Daily Report", "Dainik Report",
            "\u0c28\u0c3f\u0c24\u0c4d\u0c2f \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15",
            "\u0ba4\u0bbf\u0ba9\u0b9a\u0bb0\u0bbf  \u0b85\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc8",
            "\u0926\u0948\u0928\u093f\u0915 \u0905\u0939\u0935\u093e\u0932",
            "\u0d26\u0d3f\u0d35\u0d38\u0d35\u0d3f\u0d35\u0d23\u0d02",
            "\u0926\u0948\u0928\u093f\u0915 \u0930\u093f\u092a\u094b\u0930\u094d\u091f",
            "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f",
            "\u0aa6\u0ac8\u0aa8\u0abf\u0a95 \u0a85\u0ab9\u0ac7\u0ab5\u0abe\u0ab3",
            "\u0ca6\u0cc8\u0ca8\u0c82\u0ca6\u0cbf\u0ca8 \u0cb5\u0cb0\u0ca6\u0cbf"},
            {"Sade Sati Report", "",
            "\u0c0f\u0c32\u0c3f\u0c28\u0c3e\u0c1f\u0c3f \u0c36\u0c28\u0c3f \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15",
            "\u0b8f\u0bb4\u0bb0\u0bc8 \u0b9a\u0ba9\u0bbf \u0b85\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc8",
            "\u0938\u093e\u0921\u0947\u0938\u093e\u0924\u0940 \u0905\u0939\u0935\u093e\u0932",
            "\u0d0f\u0d34\u0d30\u0d36\u0d4d\u0d36\u0d28\u0d3f  \u0d35\u0d3f\u0d35\u0d30\u0d23\u0d02",
            "\u0938\u093e\u095d\u0947 \u0938\u093e\u0924\u0940 \u0930\u093f\u092a\u094b\u0930\u094d\u091f",
            "\u09b8\u09be\u09dc\u09c7\u09b8\u09be\u09a4\u09bf  \u099c\u09c0\u09ac\u09a8 \u09aa\u09cd\u09b0\u09a4\u09bf\u09ac\u09c7\u09a6\u09a8",
            "\u0ab8\u0abe\u0aa1\u0ac7 \u0ab8\u0abe\u0aa4\u0ac0 \u0a85\u0ab9\u0ac7\u0ab5\u0abe\u0ab3",
            "\u0cb8\u0cbe\u0ca1\u0cc6 \u0cb8\u0cbe\u0ca4\u0ccd \u0cb5\u0cb0\u0ca6\u0cbf"},
            {"Ascendant Prediction", "Lagna Bhavishyavani",
            "\u0c32\u0c17\u0c4d\u0c28 \u0c1c\u0c3e\u0c24\u0c15 \u0c2b\u0c32\u0c2e\u0c41",
            "\u0bb2\u0b95\u0bcd\u0ba9 \u0baa\u0bb2\u0ba9\u0bcd\u0b95\u0bb3\u0bcd",
            "\u0932\u0917\u094d\u0928 \u092d\u0935\u093f\u0937\u094d\u092f\u0935\u093e\u0923\u0940",
            "\u0d32\u0d17\u0d4d\u0d28 \u0d2b\u0d32 \u0d2a\u0d4d\u0d30\u0d35\u0d1a\u0d28\u0d02",
            "\u0932\u0917\u094d\u0928 \u092d\u0935\u093f\u0937\u094d\u092f\u0935\u093e\u0923\u0940",
            "\u09b2\u0997\u09cd\u09a8 \u09ad\u09ac\u09bf\u09b7\u09cd\u09af\u09a4\u09ac\u09be\u09a3\u09c0",
            "\u0ab2\u0a97\u0acd\u0aa8 \u0a86\u0a97\u0abe\u0ab9\u0ac0\u0a93",
            "\u0cb2\u0c97\u0ccd\u0ca8\u0ca6 \u0cad\u0cb5\u0cbf\u0cb7\u0ccd\u0caf\u0cb5\u0cbe\u0ca3\u0cbf"},
            {"Annual Prediction", "Varshik Report",
            "\u0c35\u0c3e\u0c30\u0c4d\u0c37\u0c3f\u0c15 \u0c1c\u0c3e\u0c24\u0c15 \u0c2b\u0c32\u0c2e\u0c41\u0c32\u0c41",
            "\u0bb5\u0bbe\u0bb0\u0bcd\u0bb7\u0bbf\u0b95 \u0baa\u0bb2\u0ba9\u0bcd\u0b95\u0bb3\u0bcd",
            "\u0935\u093e\u0930\u094d\u0937\u093f\u0915 \u092d\u0935\u093f\u0937\u094d\u092f\u0935\u093e\u0923\u0940",
            "\u0d35\u0d3e\u0d7c\u0d37\u0d3f\u0d15 \u0d2b\u0d32 \u0d2a\u0d4d\u0d30\u0d35\u0d1a\u0d28\u0d02",
            "\u0935\u093e\u0930\u094d\u0937\u093f\u0915 \u0930\u093f\u092a\u094b\u0930\u094d\u091f",
            "\u09ac\u09be\u09b0\u09cd\u09b7\u09bf\u0995 \u09ad\u09ac\u09bf\u09b7\u09cd\u09af\u09a4\u09ac\u09be\u09a3\u09c0",
            "\u0ab5\u0abe\u0ab0\u0acd\u0ab7\u0abf\u0a95 \u0aab\u0ab2\u0abe\u0aa6\u0ac7\u0ab6",
            "\u0cb5\u0cb0\u0ccd\u0cb7 \u0cad\u0cb5\u0cbf\u0cb7\u0ccd\u0caf"},
            {"Mangal Dosh", "", "\u0c15\u0c41\u0c1c \u0c26\u0c4b\u0c37\u0c02",
            "\u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd \u0ba4\u0bcb\u0bb7\u0bae\u0bcd",
            "\u092e\u0902\u0917\u0933 \u0926\u094b\u0937",
            "\u0d1a\u0d4a\u0d35\u0d4d\u0d35\u0d3e\u0d26\u0d4b\u0d37\u0d02",
            "\u092e\u0902\u0917\u0932 \u0926\u094b\u0937", "\u09ae\u0999\u09cd\u0997\u09b2 \u09a6\u09b6\u09be",
            "\u0aae\u0a82\u0a97\u0ab3 \u0aa6\u0acb\u0ab7", "\u0cae\u0c82\u0c97\u0cb3 \u0ca6\u0ccb\u0cb7"},
            {"Kaal Sarp Dosh", "",
            "\u0c15\u0c3e\u0c32\u0c38\u0c30\u0c4d\u0c2a \u0c26\u0c4b\u0c37\u0c02/\u0c2f\u0c4b\u0c17\u0c02",
            "\u0b95\u0bbe\u0bb2 \u0b9a\u0bb0\u0bcd\u0baa \u0ba4\u0bcb\u0bb7\u0bae\u0bcd",
            "\u0915\u093e\u0933 \u0938\u0930\u094d\u092a \u0926\u094b\u0937",
            "\u0d15\u0d3e\u0d33\u0d38\u0d7c\u0d2a\u0d4d\u0d2a \u0d26\u0d4b\u0d37\u0d02",
            "\u0915\u093e\u0932\u0938\u0930\u094d\u092a \u0926\u094b\u0937",
            "\u0995\u09be\u09b2\u09b8\u09b0\u09cd\u09aa \u09a6\u09cb\u09b7",
            "\u0a95\u0abe\u0ab2\u0ab8\u0ab0\u0acd\u0aaa  \u0aa6\u0acb\u0ab7",
            "\u0c95\u0cbe\u0cb3 \u0cb8\u0cb0\u0ccd\u0caa \u0ca6\u0ccb\u0cb7"},
            {"Moon Sign", "Chandra Rashi", "\u0c1c\u0c28\u0c4d\u0c2e\u0c30\u0c3e\u0c36\u0c3f",
            "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0 \u0bb0\u0bbe\u0b9a\u0bbf",
            "\u091a\u0902\u0926\u094d\u0930 \u0930\u093e\u0936\u0940",
            "\u0d1a\u0d28\u0d4d\u0d26\u0d4d\u0d30 \u0d30\u0d3e\u0d36\u0d3f",
            "\u091a\u0902\u0926\u094d\u0930\u0930\u093e\u0936\u093f",
            "\u099a\u09a8\u09cd\u09a6\u09cd\u09b0\u09b0\u09be\u09b6\u09bf",
            "\u0a9a\u0a82\u0aa6\u0acd\u0ab0 \u0ab0\u0abe\u0ab6\u0abf",
            "\u0c9a\u0c82\u0ca6\u0ccd\u0cb0 \u0cb0\u0cbe\u0cb6\u0cbf"},
            {"Lal Kitab Debt", "Lal Kitab rina",
            "\u0c32\u0c3e\u0c32\u0c4d \u0c15\u0c3f\u0c24\u0c3e\u0c2c\u0c4d \u0c0b\u0c23\u0c3e\u0c32\u0c41",
            "\u0bb2\u0bbe\u0bb2\u0bcd\u0b95\u0bbf\u0ba4\u0bbe\u0baa\u0bcd \u0baa\u0bbe\u0bb5 \u0b95\u0b9f\u0ba9\u0bcd\u0b95\u0bb3\u0bcd",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c \u090b\u0923",
            "\u0d32\u0d3e\u0d7d\u0d15\u0d3f\u0d24\u0d3e\u0d2c\u0d4d\u200c\u0d0b\u0d23\u0d02",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c \u090b\u0923",
            "\u09b2\u09be\u09b2 \u0995\u09bf\u09a4\u09be\u09ac\u09c7\u09b0 \u098b\u09a3",
            "\u0ab2\u0abe\u0ab2 \u0a95\u0abf\u0aa4\u0abe\u0aac \u0a8b\u0aa3",
            "\u0cb2\u0cbe\u0cb2\u0ccd \u0c95\u0cbf\u0ca4\u0cbe\u0cac\u0ccd \u0cb8\u0cbe\u0cb2"},
            {"Lal Kitab Teva", "",
            "\u0c32\u0c3e\u0c32\u0c4d \u0c15\u0c3f\u0c24\u0c3e\u0c2c\u0c4d \u0c24\u0c47\u0c35",
            "\u0bb2\u0bbe\u0bb2\u0bcd\u0b95\u0bbf\u0ba4\u0bbe\u0baa\u0bcd \u0b9f\u0bc7\u0bb5\u0bbe",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c \u0924\u0947\u0935\u093e",
            "\u0d32\u0d3e\u0d7d\u0d15\u0d3f\u0d24\u0d3e\u0d2c\u0d4d\u200c \u0d24\u0d47\u0d35",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c \u091f\u0947\u0935\u093e",
            "\u09b2\u09be\u09b2 \u0995\u09bf\u09a4\u09be\u09ac\u09c7\u09b0 \u09a4\u09c7\u09ad\u09be ",
            "\u0ab2\u0abe\u0ab2\u0a95\u0abf\u0aa4\u0abe\u0aac  \u0a9f\u0ac7\u0ab5\u0abe",
            "\u0c95\u0cc6\u0c82\u0caa\u0cc1 \u0caa\u0cc1\u0cb8\u0ccd\u0ca4\u0c95\u0ca6 (\u0cb2\u0cbe\u0cb2\u0ccd \u0c95\u0cbf\u0ca4\u0cbe\u0cac\u0ccd) \u0cae\u0cbe\u0cb9\u0cbf\u0ca4\u0cbf"},
            {"Baby Names", "naamkaran sujhav",
            "\u0c2a\u0c3f\u0c32\u0c4d\u0c32\u0c32 \u0c2a\u0c47\u0c30\u0c4d\u0c32\u0c41",
            "\u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0bb0\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1\u0bb0\u0bc8\u0b95\u0bb3\u0bcd",
            "\u092e\u0941\u0932\u093e\u0902\u091a\u0940 \u0928\u093e\u0935\u0947",
            "\u0d15\u0d41\u0d1f\u0d4d\u0d1f\u0d3f\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d41\u0d15\u0d7e",
            "\u0928\u093e\u092e\u0915\u0930\u0923 \u0938\u0941\u091d\u093e\u0935",
            "\u09a8\u09be\u09ae\u0995\u09b0\u09a3 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09be\u09ac\u09a8",
            "\u0aa8\u0abe\u0aae\u0a95\u0ab0\u0aa3 \u0ab8\u0ac1\u0a9d\u0abe\u0ab5",
            "\u0cb6\u0cbf\u0cb6\u0cc1\u0cb5\u0cbf\u0ca8 \u0ca8\u0cbe\u0cae\u0cb5\u0cb3\u0cbf"},
            {"Lal Kitab Remedies", "Lal Kitab Upay",
            "\u0c32\u0c3e\u0c32\u0c4d \u0c15\u0c3f\u0c24\u0c3e\u0c2c\u0c4d   \u0c2a\u0c30\u0c3f\u0c39\u0c3e\u0c30\u0c02",
            "\u0bb2\u0bbe\u0bb2\u0bcd \u0b95\u0bbf\u0ba4\u0bbe\u0baa\u0bcd \u0baa\u0bb0\u0bbf\u0b95\u0bbe\u0bb0 \u0bae\u0bc1\u0bb1\u0bc8\u0b95\u0bb3\u0bcd",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c \u0909\u092a\u093e\u092f",
            "\u0d32\u0d3e\u0d7d\u0d15\u0d3f\u0d24\u0d3e\u0d2c\u0d4d\u200c \u0d2a\u0d4d\u0d30\u0d24\u0d3f\u0d35\u0d3f\u0d27\u0d3f",
            "\u0932\u093e\u0932 \u0915\u093f\u0924\u093e\u092c \u0909\u092a\u093e\u092f",
            "\u09b2\u09be\u09b2 \u0995\u09bf\u09a4\u09be\u09ac\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf\u0995\u09be\u09b0",
            "\u0ab2\u0abe\u0ab2 \u0a95\u0abf\u0aa4\u0abe\u0aac \u0a89\u0aaa\u0a9a\u0abe\u0ab0",
            "\u0cb2\u0cbe\u0cb2\u0ccd \u0c95\u0cbf\u0ca4\u0cbe\u0cac\u0ccd \u0caa\u0cb0\u0cbf\u0cb9\u0cbe\u0cb0"},
            {"Planet Consideration", "Grah Vichar", "\u0c17\u0c4d\u0c30\u0c39 \u0c2a\u0c30\u0c3f\u0c17\u0c23\u0c28",
            "\u0b95\u0bbf\u0bb0\u0b95\u0ba4\u0bcd\u0ba4\u0bbf\u0ba9\u0bcd \u0baa\u0bb0\u0bbf\u0b9a\u0bc0\u0bb2\u0ba9\u0bc8",
            "\u0917\u094d\u0930\u0939 \u0935\u093f\u091a\u093e\u0930",
            "\u0d17\u0d4d\u0d30\u0d39\u0d1a\u0d3f\u0d28\u0d4d\u0d24",
            "\u0917\u094d\u0930\u0939 \u0935\u093f\u091a\u093e\u0930",
            "\u0997\u09cd\u09b0\u09b9 \u09ac\u09bf\u099a\u09be\u09b0",
            "\u0a97\u0acd\u0ab0\u0ab9 \u0ab5\u0abf\u0a9a\u0abe\u0ab0",
            "\u0c97\u0ccd\u0cb0\u0cb9\u0ca6 \u0caa\u0cb0\u0cbf\u0c97\u0ca3\u0ca8\u0cc6"},
            {"Gemstones Report", "Ratna Report",
            "\u0c30\u0c24\u0c4d\u0c28 \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15",
            "\u0b87\u0bb0\u0ba4\u0bcd\u0ba4\u0bbf\u0ba9 \u0b95\u0bb1\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0bb1\u0bcd\u0bb1\u0bbf\u0baf \u0b85\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc8",
            "\u0930\u0924\u094d\u0928 \u0905\u0939\u0935\u093e\u0932",
            "\u0d30\u0d24\u0d4d\u0d28 \u0d15\u0d32\u0d4d\u0d32\u0d4d  \u0d38\u0d02\u0d35\u0d3e\u0d26\u0d02",
            "\u0930\u0924\u094d\u0928 \u0930\u093f\u092a\u094b\u0930\u094d\u091f",
            "\u09b0\u09a4\u09cd\u09a8 \u09aa\u09be\u09a5\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf\u09ac\u09c7\u09a6\u09a8",
            "\u0ab0\u0aa4\u0acd\u0aa8\u0acb\u0aa8\u0abe \u0ab5\u0abf\u0a9a\u0abe\u0ab0",
            "\u0cb0\u0ca4\u0ccd\u0ca8\u0ca6 \u0cb9\u0cb0\u0cb3\u0cc1\u0c97\u0cb3 \u0cae\u0cbe\u0cb9\u0cbf\u0ca4\u0cbf"},
            {"Transit Today", "Aaj Ka Gochar",
            "\u0c28\u0c47\u0c1f\u0c3f \u0c38\u0c02\u0c15\u0c4d\u0c30\u0c2e\u0c23\u0c02",
            "\u0b87\u0ba9\u0bcd\u0bb1\u0bc8\u0baf \u0b95\u0bcb\u0b9a\u0bcd\u0b9a\u0bbe\u0bb0\u0bae\u0bcd",
            "\u0906\u091c\u091a\u0947 \u0917\u094b\u091a\u0930", "\u0d38\u0d02\u0d15\u0d4d\u0d30\u0d2e\u0d23\u0d02",
            "\u0906\u091c \u0915\u093e \u0917\u094b\u091a\u0930",
            "\u0986\u099c\u0995\u09c7\u09b0 \u0997\u09cb\u099a\u09b0\u09ab\u09b2",
            "\u0a86\u0a9c\u0aa8\u0ac1\u0a82 \u0a97\u0acb\u0a9a\u0ab0",
            "\u0c88 \u0ca6\u0cbf\u0ca8 \u0cb8\u0ccd\u0ca5\u0cbe\u0ca8\u0caa\u0cb2\u0ccd\u0cb2\u0c9f"},
            {"Mahadasha Phala", "Mahadasha ka fal", "\u0c2e\u0c39\u0c3e\u0c26\u0c36 \u0c2b\u0c32\u0c02",
            "\u0bae\u0bb9\u0bbe \u0ba4\u0b9a\u0bbe \u0baa\u0bb2\u0ba9\u0bcd\u0b95\u0bb3\u0bcd", "",
            "\u0d2e\u0d39\u0d3e\u0d26\u0d3e\u0d36 \u0d2b\u0d32\u0d02",
            "\u092e\u0939\u093e\u0926\u0936\u093e \u0915\u093e \u092b\u0932",
            "\u09ae\u09b9\u09be\u09a6\u09b6\u09be\u09b0 \u09ab\u09b2",
            "\u0aae\u0ab9\u0abe\u0aa6\u0ab6\u0abe \u0aab\u0ab3", "\u0cae\u0cb9\u0cbe\u0ca6\u0cb6 \u0cab\u0cb2"},
            {"Nakshatra Report", "",
            "\u0c28\u0c15\u0c4d\u0c37\u0c24\u0c4d\u0c30 \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15",
            "\u0ba8\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bae\u0bcd \u0b85\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc8\u0b95\u0bb3\u0bcd",
            "\u0928\u0915\u094d\u0937\u0924\u094d\u0930 \u0905\u0939\u0935\u093e\u0932",
            "\u0d28\u0d15\u0d4d\u0d37\u0d24\u0d4d\u0d30 \u0d35\u0d43\u0d24\u0d4d\u0d24\u0d3e\u0d28\u0d4d\u0d24\u0d02",
            "\u0928\u0915\u094d\u0937\u0924\u094d\u0930 \u0930\u093f\u092a\u094b\u0930\u094d\u091f",
            "\u09a8\u0995\u09cd\u09b7\u09a4\u09cd\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf\u09ac\u09c7\u09a6\u09a8",
            "\u0aa8\u0a95\u0acd\u0ab7\u0aa4\u0acd\u0ab0 \u0a85\u0ab9\u0ac7\u0ab5\u0abe\u0ab2",
            "\u0ca8\u0c95\u0ccd\u0cb7\u0ca4\u0ccd\u0cb0 \u0cab\u0cb2"},
            {"Monthly Calendar", "Masik Panchang",
            "\u0c28\u0c46\u0c32\u0c35\u0c3e\u0c30\u0c40 \u0c15\u0c4d\u0c2f\u0c3e\u0c32\u0c46\u0c02\u0c21\u0c30\u0c4d",
            "\u0bae\u0bbe\u0ba4 \u0b95\u0bbe\u0bb2\u0ba3\u0bcd\u0b9f\u0bb0\u0bcd",
            "\u092e\u093e\u0938\u093f\u0915 \u0915\u0945\u0932\u0947\u0902\u0921\u0930",
            "\u0d2a\u0d4d\u0d30\u0d24\u0d3f\u0d2e\u0d3e\u0d38\u0d15\u0d3e\u0d32 \u0d15\u0d32\u0d23\u0d4d\u0d1f\u0d7c",
            "\u092e\u093e\u0938\u093f\u0915 \u092a\u0902\u091a\u093e\u0902\u0917",
            "\u09ae\u09be\u09b8\u09bf\u0995 \u0995\u09cd\u09af\u09be\u09b2\u09c7\u09a8\u09cd\u09a1\u09be\u09b0",
            "\u0aae\u0abe\u0ab8\u0abf\u0a95 \u0a95\u0ac7\u0ab2\u0ac7\u0aa8\u0acd\u0aa1\u0ab0",
            "\u0cae\u0cbe\u0cb8\u0cbf\u0c95 \u0c95\u0ccd\u0caf\u0cbe\u0cb2\u0cc6\u0c82\u0ca1\u0cb0\u0ccd"},
            {"Hindu Calendar", "",
            "\u0c39\u0c3f\u0c02\u0c26\u0c42 \u0c15\u0c4d\u0c2f\u0c3e\u0c32\u0c46\u0c02\u0c21\u0c30\u0c4d",
            "\u0b87\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bbe\u0bb2\u0ba3\u0bcd\u0b9f\u0bb0\u0bcd",
            "\u0939\u093f\u0902\u0926\u0942 \u0915\u0945\u0932\u0947\u0902\u0921\u0930",
            "\u0d39\u0d3f\u0d28\u0d4d\u0d26\u0d41 \u0d15\u0d32\u0d23\u0d4d\u0d1f\u0d7c",
            "\u0939\u093f\u0928\u094d\u0926\u0942 \u0915\u0948\u0932\u0947\u0902\u0921\u0930",
            "\u09b9\u09bf\u09a8\u09cd\u09a6\u09c1 \u0995\u09cd\u09af\u09be\u09b2\u09c7\u09a8\u09cd\u09a1\u09be\u09b0",
            "\u0ab9\u0abf\u0aa8\u0acd\u0aa6\u0ac1 \u0a95\u0ac7\u0ab2\u0ac7\u0aa8\u0acd\u0aa1\u0ab0",
            "\u0cb9\u0cbf\u0c82\u0ca6\u0cc2 \u0c95\u0ccd\u0caf\u0cbe\u0cb2\u0cc6\u0c82\u0ca1\u0cb0\u0ccd"},
            {"Yearly Vrat", "Varshik Vrat",
            "\u0c35\u0c3e\u0c30\u0c4d\u0c37\u0c3f\u0c15 \u0c09\u0c2a\u0c35\u0c3e\u0c38\u0c02",
            "\u0b86\u0ba3\u0bcd\u0b9f\u0bc1 \u0b89\u0ba3\u0bcd\u0ba3\u0bbe\u0bb5\u0bbf\u0bb0\u0ba4\u0bae\u0bcd",
            "\u0935\u093e\u0930\u094d\u0937\u093f\u0915 \u0909\u092a\u0935\u093e\u0938",
            "\u0d35\u0d3e\u0d7c\u0d37\u0d3f\u0d15 \u0d09\u0d2a\u0d35\u0d3e\u0d38\u0d02",
            "\u0935\u093e\u0930\u094d\u0937\u093f\u0915 \u0935\u094d\u0930\u0924",
            "\u09ac\u09be\u09b0\u09cd\u09b7\u09bf\u0995 \u0989\u09aa\u09ac\u09be\u09b8",
            "\u0ab5\u0abe\u0ab0\u0acd\u0ab7\u0abf\u0a95 \u0a89\u0aaa\u0ab5\u0abe\u0ab8",
            "\u0cb5\u0cbe\u0cb0\u0ccd\u0cb7\u0cbf\u0c95 \u0c89\u0caa\u0cb5\u0cbe\u0cb8"},
            {"Festival 2020", "Tyohar", "\u0c09\u0c24\u0c4d\u0c38\u0c35\u0c2e\u0c41\u0c32",
            "\u0bb5\u0bbf\u0bb4\u0bbe", "\u0909\u0924\u094d\u0938\u0935",
            "\u0d2b\u0d46\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3f\u0d35\u0d7d",
            "\u0924\u094d\u092f\u094c\u0939\u093e\u0930", "\u0989\u09ce\u09b8\u09ac",
            "\u0aa4\u0acd\u0aaf\u0acb\u0ab9\u0abe\u0ab0", "\u0cb9\u0cac\u0ccd\u0cac\u0c97\u0cb3\u0cc1"},
            {"Hora", "", "\u0c39\u0c4b\u0c30", "\u0bb9\u0bcb\u0bb0\u0bc8", "\u0939\u094b\u0930\u093e",
            "\u0d39\u0d4b\u0d30", "", "\u09b9\u09cb\u09b0\u09be", "\u0ab9\u0acb\u0ab0\u0abe",
            "\u0cb9\u0cca\u0cb0\u0cbe"},
            {"Chogadia", "Choghadiya", "\u0c1a\u0c4a\u0c17\u0c3e\u0c21\u0c3f\u0c2f",
            "\u0b9a\u0bcb\u0b95\u0b9f\u0bbf\u0baf\u0bbe",
            "\u091a\u094c \u0918\u0921\u093f\u092f\u093e/ \u091a\u093e\u0930 \u0918\u091f\u0940",
            "\u0d1a\u0d4b\u0d17\u0d21\u0d3f\u0d2f \u0d2e\u0d41\u0d39\u0d42\u0d7c\u0d24\u0d4d\u0d24\u0d02",
            "\u091a\u094b\u0918\u0921\u093f\u092f\u093e", "\u099a\u09cc\u0998 \u09dc\u09bf\u09df\u09be",
            "\u0a9a\u0acb\u0a98\u0aa1\u0abf\u0aaf\u0abe", "\u0c9a\u0c97\u0cca\u0ca6\u0cbf\u0caf"},
            {"Do Ghati", "Do Ghati Muhurat", "\u0c26\u0c4b \u0c18\u0c1f\u0c3f",
            "\u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bc1 \u0ba8\u0bbe\u0bb4\u0bbf\u0b95\u0bc8",
            "\u0926\u094b\u0928 \u0918\u091f\u0940", "\u0d26\u0d4b \u0d17\u0d21\u0d3f",
            "\u0926\u094b\u0918\u091f\u0940 \u092e\u0941\u0939\u0942\u0930\u094d\u0924",
            "\u09a6\u09cb \u0998\u099f\u09bf", "\u0aac\u0ac7 \u0a98\u0a9f\u0ac0",
            "\u0c8e\u0cb0\u0ca1\u0cc1 \u0c98\u0c9f\u0cbf"},
            {"Rahu Kaal", "", "\u0c30\u0c3e\u0c39\u0c41 \u0c15\u0c3e\u0c32\u0c2e\u0c41",
            "\u0bb0\u0bbe\u0b95\u0bc1\u0b95\u0bbe\u0bb2\u0bae\u0bcd", "\u0930\u093e\u0939\u0942\u0915\u093e\u0933",
            "\u0d30\u0d3e\u0d39\u0d41\u0d15\u0d3e\u0d32\u0d02", "\u0930\u093e\u0939\u0941 \u0915\u093e\u0932",
            "\u09b0\u09be\u09b9\u09c1\u0995\u09be\u09b2", "\u0ab0\u0abe\u0ab9\u0ac1 \u0a95\u0abe\u0ab3",
            "\u0cb0\u0cbe\u0cb9\u0cc1 \u0c95\u0cbe\u0cb2"},
            {"Other Calendars", "Anya Calendar",
            "\u0c35\u0c3e\u0c30\u0c4d\u0c37\u0c3f\u0c15 \u0c15\u0c4d\u0c2f\u0c3e\u0c32\u0c46\u0c02\u0c21\u0c30\u0c41",
            "\u0bb5\u0bb0\u0bc1\u0b9f\u0bbe\u0ba8\u0bcd\u0ba4\u0bb0 \u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf",
            "\u0907\u0924\u0930 \u0915\u0945\u0932\u0947\u0902\u0921\u0930",
            "\u0d35\u0d3e\u0d7c\u0d37\u0d3f\u0d15 \u0d15\u0d32\u0d23\u0d4d\u0d1f\u0d7c",
            "\u0905\u0928\u094d\u092f \u0915\u0948\u0932\u0947\u0902\u0921\u0930",
            "\u09ac\u09be\u09b0\u09cd\u09b7\u09bf\u0995 \u0995\u09cd\u09af\u09be\u09b2\u09c7\u09a8\u09cd\u09a1\u09be\u09b0",
            "\u0a85\u0aa8\u0acd\u0aaf \u0a95\u0ac7\u0ab2\u0ac7\u0aa8\u0acd\u0aa1\u0ab0",
            "\u0cb5\u0cb0\u0ccd\u0cb7\u0ca6 \u0caa\u0c82\u0c9a\u0cbe\u0c82\u0c97"},
            {"Daily horoscope", "Dainik Rashifal", "\u0c26\u0c3f\u0c28", "\u0ba4\u0bbf\u0ba9\u0b9a\u0bb0\u0bbf",
            "\u0926\u0948\u0928\u093f\u0915 \u0930\u093e\u0936\u0940 \u092d\u0935\u093f\u0937\u094d\u092f",
            "\u0d26\u0d3f\u0d35\u0d38 \u0d30\u0d3e\u0d36\u0d3f\u0d2b\u0d32\u0d02",
            "\u0926\u0948\u0928\u093f\u0915 \u0930\u093e\u0936\u093f\u092b\u0932",
            "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09be\u09b6\u09bf\u09ab\u09b2",
            "\u0aa6\u0ac8\u0aa8\u0abf\u0a95 \u0ab0\u0abe\u0ab6\u0ac0 \u0aad\u0ab5\u0abf\u0ab7\u0acd\u0aaf",
            "\u0ca6\u0cbf\u0ca8\u0ca8\u0cbf\u0ca4\u0ccd\u0caf"},
            {"Weekly horoscope", "Saptahik Rashifal", "\u0c35\u0c3e\u0c30",
            "\u0bb5\u0bbe\u0bb0\u0bbe\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0",
            "\u0938\u093e\u092a\u094d\u0924\u093e\u0939\u093f\u0915 \u0930\u093e\u0936\u0940 \u092d\u0935\u093f\u0937\u094d\u092f",
            "\u0d06\u0d34\u0d4d\u0d1a\u0d24\u0d4b\u0d31\u0d41\u0d02",
            "\u0938\u093e\u092a\u094d\u0924\u093e\u0939\u093f\u0915 \u0930\u093e\u0936\u093f\u092b\u0932",
            "\u09b8\u09be\u09aa\u09cd\u09a4\u09be\u09b9\u09bf\u0995 \u09b0\u09be\u09b6\u09bf\u09ab\u09b2",
            "\u0a85\u0aa0\u0ab5\u0abe\u0aa1\u0abf\u0a95 \u0ab0\u0abe\u0ab6\u0ac0 \u0aad\u0ab5\u0abf\u0ab7\u0acd\u0aaf",
            "\u0cb5\u0cbe\u0cb0"},
            {"Weekly Love", "Saptahik Prem", "\u0c35\u0c3e\u0c30\u0c02  \u0c2a\u0c4d\u0c30\u0c47\u0c2e",
            "\u0bb5\u0bbe\u0bb0\u0bbe\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0 \u0b95\u0bbe\u0ba4\u0bb2\u0bcd",
            "\u0938\u093e\u092a\u094d\u0924\u093e\u0939\u093f\u0915 \u092a\u094d\u0930\u0947\u092e",
            "\u0d06\u0d34\u0d4d\u0d1a \u0d2a\u0d4d\u0d30\u0d47\u0d2e\u0d15\u0d3e\u0d30\u0d4d\u0d2f\u0d02",
            "\u0938\u093e\u092a\u094d\u0924\u093e\u0939\u093f\u0915 \u092a\u094d\u0930\u0947\u092e",
            "\u09b8\u09be\u09aa\u09cd\u09a4\u09be\u09b9\u09bf\u0995 \u09aa\u09cd\u09b0\u09c7\u09ae",
            "\u0a85\u0aa0\u0ab5\u0abe\u0aa1\u0abf\u0a95 \u0aaa\u0acd\u0ab0\u0ac7\u0aae",
            "\u0cb5\u0cbe\u0cb0\u0ca6 \u0caa\u0ccd\u0cb0\u0cc0\u0ca4\u0cbf , \u0caa\u0ccd\u0cb0\u0cc7\u0cae"},
            {"Monthly horoscope", "Masik Rashifal", "\u0c2e\u0c3e\u0c38",
            "\u0bae\u0bbe\u0ba4\u0bbe\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0",
            "\u092e\u093e\u0938\u093f\u0915 \u0930\u093e\u0936\u0940 \u092d\u0935\u093f\u0937\u094d\u092f",
            "\u0d2e\u0d3e\u0d38 \u0d30\u0d3e\u0d36\u0d3f\u0d2b\u0d32\u0d02",
            "\u092e\u093e\u0938\u093f\u0915 \u0930\u093e\u0936\u093f\u092b\u0932",
            "\u09ae\u09be\u09b8\u09bf\u0995 \u09b0\u09be\u09b6\u09bf\u09ab\u09b2",
            "\u0aae\u0abe\u0ab8\u0abf\u0a95 \u0ab0\u0abe\u0ab6\u0ac0 \u0aad\u0ab5\u0abf\u0ab7\u0acd\u0aaf",
            "\u0cae\u0cbe\u0cb8\u0cbf\u0c95"},
            {"Yearly horoscope", "Varshik Rashifal", "\u0c35\u0c3e\u0c30\u0c4d\u0c37\u0c3f\u0c15\u0c02",
            "\u0bb5\u0bb0\u0bc1\u0b9f\u0bbe\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0",
            "\u0935\u093e\u0930\u094d\u0937\u093f\u0915 \u0930\u093e\u0936\u0940 \u092d\u0935\u093f\u0937\u094d\u092f",
            "\u0d35\u0d3e\u0d7c\u0d37\u0d3f\u0d15\u0d02",
            "\u0935\u093e\u0930\u094d\u0937\u093f\u0915 \u0930\u093e\u0936\u093f\u092b\u0932",
            "\u09ac\u09be\u09b0\u09cd\u09b7\u09bf\u0995 \u09b0\u09be\u09b6\u09bf\u09ab\u09b2",
            "\u0ab5\u0abe\u0ab0\u0acd\u0ab7\u0abf\u0a95 \u0ab0\u0abe\u0ab6\u0ac0 \u0aad\u0ab5\u0abf\u0ab7\u0acd\u0aaf",
            "\u0cb5\u0cb0\u0ccd\u0cb7"},
            {"Brihat Horoscope", "\u09ac\u09c3\u09b9\u09ce \u0995\u09c1\u09b7\u09cd\u09a0\u09bf",
            "\u0aac\u0ac3\u0ab9\u0aa4\u0acd\u0aa4 \u0a95\u0ac1\u0a82\u0aa1\u0ab3\u0ac0",
            "\u092c\u0943\u0939\u0924\u094d \u0915\u0941\u0902\u0921\u0932\u0940",
            "\u0cac\u0cc3\u0cb9\u0ca4\u0ccd \u0c9c\u0cbe\u0ca4\u0c95",
            "\u0d2c\u0d43\u0d39\u0d24\u0d4d \u0d1c\u0d3e\u0d24\u0d15\u0d02",
            "\u092c\u0943\u0939\u0924 \u0915\u0941\u0902\u0921\u0932\u0940",
            "\u0baa\u0bb0\u0bbf\u0bb9\u0bbe\u0b9f\u0bcd \u0b9c\u0bcb\u0ba4\u0bbf\u0b9f\u0bae\u0bcd",
            "\u0c2c\u0c4d\u0c30\u0c3f\u0c39\u0c1f\u0c4d \u0c1c\u0c3e\u0c24\u0c15\u0c2e\u0c41", ""},
            {"Gemstones", "Ratna", "\u0c1c\u0c3e\u0c24\u0c3f \u0c30\u0c24\u0c4d\u0c28\u0c2e\u0c41\u0c32\u0c41",
            "\u0bb0\u0bbe\u0b9a\u0bbf \u0b95\u0bb1\u0bcd\u0b95\u0bb3\u0bcd", "\u0930\u0924\u094d\u0928",
            "\u0d30\u0d24\u0d4d\u200c\u0d28\u0d15\u0d4d\u0d15\u0d32\u0d4d\u0d32\u0d41\u0d15\u0d7e",
            "\u0930\u0924\u094d\u0928", "\u09b0\u09a4\u09cd\u09a8 \u09aa\u09be\u09a5\u09b0",
            "\u0ab0\u0aa4\u0acd\u0aa8", "\u0cb0\u0ca4\u0ccd\u0ca8\u0c97\u0cb3\u0cc1"},
            {"Yantras", "Yantra", "\u0c2f\u0c02\u0c24\u0c4d\u0c30\u0c2e\u0c41\u0c32\u0c41",
            "\u0baf\u0ba8\u0bcd\u0ba4\u0bcd\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd", "\u092f\u0902\u0924\u094d\u0930",
            "\u0d2f\u0d28\u0d4d\u0d24\u0d4d\u0d30\u0d19\u0d4d\u0d19\u0d7e", "\u092f\u0928\u094d\u0924\u094d\u0930",
            "\u09af\u09a8\u09cd\u09a4\u09cd\u09b0", "\u0aaf\u0a82\u0aa4\u0acd\u0ab0",
            "\u0caf\u0c82\u0ca4\u0ccd\u0cb0"},
            {"Rudraksh", "", "\u0c30\u0c41\u0c26\u0c4d\u0c30\u0c3e\u0c15\u0c4d\u0c37\u0c32\u0c41",
            "\u0bb0\u0bc1\u0ba4\u0bcd\u0bb0\u0bbe\u0b95\u0bcd\u0bb7\u0bae\u0bcd",
            "\u0930\u0941\u0926\u094d\u0930\u093e\u0915\u094d\u0937",
            "\u0d30\u0d41\u0d26\u0d4d\u0d30\u0d3e\u0d15\u0d4d\u0d37\u0d02",
            "\u0930\u0941\u0926\u094d\u0930\u093e\u0915\u094d\u0937",
            "\u09b0\u09c1\u09a6\u09cd\u09b0\u09be\u0995\u09cd\u09b7",
            "\u0ab0\u0ac2\u0aa6\u0acd\u0ab0\u0abe\u0a95\u0acd\u0ab7",
            "\u0cb0\u0cc1\u0ca6\u0ccd\u0cb0\u0cbe\u0c95\u0ccd\u0cb7\u0cbf"},
            {"Mala", "", "\u0c2e\u0c3e\u0c32", "\u0bae\u0bbe\u0bb2\u0bc8", "\u092e\u093e\u0933",
            "\u0d2e\u0d3e\u0d32", "\u092e\u093e\u0932\u093e", "\u09ae\u09be\u09b2\u09be",
            "\u0aae\u0abe\u0ab2\u0abe", "\u0cae\u0cbe\u0cb2\u0cbe"},
            {"Navagrah", "Navgrah", "\u0c17\u0c4d\u0c30\u0c39 \u0c2f\u0c02\u0c24\u0c4d\u0c30\u0c02",
            "\u0ba8\u0bb5\u0b95\u0bcd\u0bb0\u0bb9\u0bbe", "\u0928\u0935\u0917\u094d\u0930\u0939",
            "\u0d28\u0d35\u0d17\u0d4d\u0d30\u0d39", "\u0928\u0935\u0917\u094d\u0930\u0939",
            "\u09a8\u09ac\u0997\u09cd\u09b0\u09b9", "\u0aa8\u0ab5\u0a97\u0acd\u0ab0\u0ab9",
            "\u0ca8\u0cb5\u0c97\u0ccd\u0cb0\u0cb9"},
            {"Jadi", "", "\u0c35\u0c28 \u0c2e\u0c42\u0c32\u0c3f\u0c15\u0c32\u0c41",
            "\u0bae\u0bc2\u0bb2\u0bbf\u0b95\u0bc8", "\u0914\u0937\u0927\u093f \u092e\u0941\u0933\u0947",
            "\u0d14\u0d37\u0d27\u0d02", "\u091c\u095c\u0940", "\u099c\u09dc\u09bf", "\u0a9c\u0aa1\u0ac0",
            "\u0c9c\u0ca1\u0cbf"},
            {"Services", "Paramarsh", "\u0c38\u0c47\u0c35\u0c32\u0c41",
            "\u0b9a\u0bc7\u0bb5\u0bc8\u0b95\u0bb3\u0bcd", "\u0938\u0947\u0935\u093e",
            "\u0d38\u0d47\u0d35\u0d28\u0d19\u0d4d\u0d19\u0d7e", "\u092a\u0930\u093e\u092e\u0930\u094d\u0936",
            "\u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8", "\u0ab8\u0ac7\u0ab5\u0abe\u0a93",
            "\u0cb8\u0cc7\u0cb5\u0cc6\u0c97\u0cb3\u0cc1"},
            {"Astrologer", "Pandit Ji", "\u0c1c\u0c4d\u0c2f\u0c4b\u0c24\u0c3f\u0c37\u0c4d\u0c15\u0c41\u0c21\u0c41",
            "\u0b9c\u0bcb\u0ba4\u0bbf\u0b9f\u0bb0\u0bcd", "\u091c\u094d\u092f\u094b\u0924\u093f\u0937\u0940",
            "\u0d1c\u0d4d\u0d2f\u0d4b\u0d24\u0d4d\u0d38\u0d4d\u0d2f\u0d7b",
            "\u092a\u0902\u0921\u093f\u0924 \u091c\u0940", "\u099c\u09cd\u09af\u09cb\u09a4\u09bf\u09b7\u09c0",
            "\u0a9c\u0acd\u0aaf\u0acb\u0aa4\u0abf\u0ab7\u0ac0", "\u0c9c\u0ccd\u0caf\u0ccb\u0ca4\u0cbf\u0cb7\u0cbf"},
            {"Panchak", "\u09aa\u099e\u09cd\u099a\u0995", "\u0aaa\u0a82\u0a9a\u0a95", "\u092a\u0902\u091a\u0915",
            "\u0caa\u0c82\u0c9a\u0c95", "\u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d02\u0d17\u0d02",
            "\u092a\u0902\u091a\u0915", "\u0baa\u0b9e\u0bcd\u0b9a\u0b95\u0bcd",
            "\u0c2a\u0c02\u0c1a\u0c3e\u0c15\u0c4d", ""},
            {"Bhadra", "\u09ad\u09a6\u09cd\u09b0\u09be", "\u0aad\u0aa6\u0acd\u0ab0\u0abe",
            "\u092d\u0926\u094d\u0930\u093e", "\u0cad\u0ca6\u0ccd\u0cb0", "\u0d2d\u0d26\u0d4d\u0d30",
            "\u092d\u0926\u094d\u0930\u093e", "\u0baa\u0ba4\u0bcd\u0bb0\u0bbe", "\u0c2d\u0c26\u0c4d\u0c30", ""},
            {"Muhurat", "", "\u0bae\u0bc1\u0bb9\u0bc1\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bae\u0bcd",
            "\u0c2e\u0c41\u0c39\u0c42\u0c30\u0c4d\u0c24\u0c2e\u0c41 \u0c37\u0c47\u0c30\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
            "\u092e\u0941\u0939\u0942\u0930\u094d\u0924", "\u0d2e\u0d41\u0d39\u0d42\u0d7c\u0d24\u0d4d\u0d24\u0d02",
            "\u0aae\u0ac1\u0ab9\u0ac2\u0ab0\u0acd\u0aa4", "\u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4",
            "\u0cae\u0cc1\u0cb9\u0cc2\u0cb0\u0ccd\u0ca4", ""},
            {"Numerology", "\u0905\u0902\u0915 \u0936\u093e\u0938\u094d\u0924\u094d\u0930",
            "\u0c38\u0c02\u0c16\u0c4d\u0c2f\u0c3e \u0c36\u0c3e\u0c38\u0c4d\u0c24\u0c4d\u0c30\u0c2e\u0c41",
            "\u0905\u0902\u0915\u0936\u093e\u0938\u094d\u0924\u094d\u0930",
            "\u0d38\u0d02\u0d16\u0d4d\u0d2f\u0d3e\u0d36\u0d3e\u0d38\u0d4d\u0d24\u0d4d\u0d30",
            "\u0a85\u0a82\u0a95 \u0ab6\u0abe\u0ab8\u0acd\u0aa4\u0acd\u0ab0",
            "\u09a8\u09bf\u0989\u09ae\u09c7\u09b0\u09b2\u099c\u09bf", "", "", ""},
            {"Lagna Table", "\u09b2\u0997\u09cd\u09a8 \u09a4\u09be\u09b2\u09bf\u0995\u09be",
            "\u0ab2\u0a97\u0acd\u0aa8 \u0a9f\u0ac7\u0aac\u0ab2",
            "\u0932\u0917\u094d\u0928 \u0924\u0915\u094d\u0924\u093e",
            "\u0cb2\u0c98\u0ccd\u0ca8 \u0c95\u0ccb\u0cb7\u0ccd\u0c9f\u0c95",
            "\u0d32\u0d17\u0d4d\u0d28 \u0d2a\u0d1f\u0d4d\u0d1f\u0d3f\u0d15",
            "\u0932\u0917\u094d\u0928 \u0924\u093e\u0932\u093f\u0915\u093e",
            "\u0bb2\u0b95\u0bcd\u0b95\u0bbf\u0ba9 \u0b85\u0b9f\u0bcd\u0b9f\u0bb5\u0bb3\u0bc8", "", ""},
            {"Daily Notes",
            "\u0ba4\u0bbf\u0ba9\u0b9a\u0bb0\u0bbf \u0b95\u0bc1\u0bb1\u0bbf\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bcd",
            "\u09a6\u09c8\u09a8\u09bf\u0995 \u09a8\u09cb\u099f",
            "\u0926\u0948\u0928\u093f\u0915 \u0928\u094b\u091f\u094d\u0938",
            "\u0aa6\u0ac8\u0aa8\u0abf\u0a95 \u0aa8\u0acb\u0a82\u0aa7",
            "\u0926\u0948\u0928\u093f\u0915 \u091f\u0940\u092a",
            "\u0c30\u0c4b\u0c1c\u0c41\u0c35\u0c3e\u0c30\u0c40 \u0c17\u0c2e\u0c28\u0c3f\u0c15\u0c32\u0c41",
            "\u0d26\u0d48\u0d28\u0d02\u0d26\u0d3f\u0d28 \u0d15\u0d41\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d41\u0d15\u0d7e",
            "", ""},
            {"Feng Shui", "\u09ab\u09c7\u0982 \u09b8\u09c1\u0987", "\u0aab\u0ac7\u0a82\u0a97 \u0ab6\u0ac2\u0a88",
            "\u092b\u0947\u0902\u0917 \u0936\u0941\u0908",
            "\u0cab\u0cc6\u0c82\u0c97\u0ccd \u0cb6\u0cc2\u0caf\u0cbf",
            "\u0d2b\u0d46\u0d19\u0d4d \u0d37\u0d42\u0d2f\u0d3f", "\u092b\u0947\u0902\u0917 \u0936\u0941\u0908",
            "\u0baa\u0bc6\u0b99\u0bcd \u0bb7\u0bc1\u0baf\u0bcd",
            "\u0c2b\u0c46\u0c02\u0c17\u0c4d \u0c37\u0c41\u0c2f\u0c3f", ""},
            {"Misc", "\u0985\u09a8\u09cd\u09af", "\u0ab5\u0abf\u0ab5\u0abf\u0aa7", "\u0905\u0928\u094d\u092f",
            "\u0c85\u0ca6\u0cc3\u0cb7\u0ccd\u0c9f", "\u0d2a\u0d32\u0d35\u0d15",
            "\u0915\u093f\u0930\u0915\u094b\u0933", "\u0bae\u0bb1\u0bcd\u0bb1\u0bb5\u0bc8",
            "\u0c07\u0c24\u0c30\u0c2e\u0c41\u0c32\u0c41", ""}};
    // Launch info built by the put*Entry helpers
    ArrayList<String> pendingKeys;
    // A raw list because the values mix types: Integer ids, form names, a Calendar and strings,
    // depending on which put*Entry helper built it.
    ArrayList pendingValues;
    // The last ComponentInfo built by a put*Entry helper. Each helper replaces this field and both
    // lists with new objects, so entries already stored in a map keep their own lists.
    ComponentInfo pendingLaunch;
    // Last path segment of the most recent VIEW intent; onRestart sets it back to null.
    // matchProductFromJson reads this field directly, not a parameter, to pick the product.
    String deepLinkSegment = null;
    // Full text of the last VIEW intent's data. It starts empty and is only ever given non-null
    // strings here, so the App Indexing blocks in onStart and onStop run on every start and stop,
    // with an empty path when no link has arrived. onRestart does not clear it.
    String deepLinkUrl = "";
    String screenName1 = "";
    String screenName = "ActAppModule";
    // Partner id taken from a deep link's prtnr_id query parameter and applied in onResume. After
    // one such resume, onResume swaps the field to the default partner string, so later resumes
    // apply the default.
    String partnerId = "Kundli";
    // Set to true by the first deep link carrying prtnr_id and never reset in this class. From
    // then on, every online resume sets a partner id and may reload the custom ads.
    boolean hasPartnerId = false;
    // Handles search submissions by matching them against searchItems. It never opens a screen
    // itself; it only shows one of two dialogs.
    MaterialSearchView.OnQueryTextListener queryListener = new MaterialSearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(final String query) {
            // A null query returns false at once, and no dialog is shown.
            if (query == null) {
                return false;
            }

            boolean queryMatched = false;
            if (searchItems != null) {
                for (int i = 0; i < searchItems.size(); i++) {
                    String val = searchItems.get(i);
                    if (val != null) {
                        // The match is case-insensitive and works in either direction. For
                        // example, the query "milan" matches the label "Kundli Milan", and the
                        // query "daily panchang today" matches "Daily Panchang" because the query
                        // contains the label. toLowerCase uses the default locale, and the scan
                        // stops at the first hit.
                        if (val.toLowerCase().contains(query.toLowerCase())
                                || query.toLowerCase().contains(val.toLowerCase())) {
                            queryMatched = true;
                            break;
                        }
                    }
                }
            }
            // if query not matched show search not available alert dialog
            if (!queryMatched) {
                // Both branches open a MessageDialog with the activity's typeface; only the string
                // resource differs between a miss and a hit.
                new MessageDialog(HomeActivity.this, getLayoutInflater(), HomeActivity.this, typeface).show(getResources().getString(R.string.search_not_available));
            } else {
                new MessageDialog(HomeActivity.this, getLayoutInflater(), HomeActivity.this, typeface).show(getString(R.string.text_select));
            }
            // False is returned in every case, so the submission is not marked as consumed here.
            return false;
        }

        @Override
        public boolean onQueryTextChanged() {
            return false;
        }
    };
    // One slot per possible tab. Index 6 is filled only for language codes 0 and 1 and stays null
    // otherwise.
    String[] tabTitles = new String[7];
    private TabLayout tabLayout;
    // Both the pager and its adapter are replaced by each setupViewPager call. The ad code casts
    // the adapter's fragments by index, so the tab order and those casts must change together.
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    // Holds the last Gson parse result from parseAdBanners. A failed parse leaves the old value in
    // place, and that old value is what the method returns.
    private ArrayList<AdBanner> adBanners;
    // The shared Volley queue from VolleySingleton, used for the free question request sent from
    // onCreate.
    private com.android.volley.RequestQueue requestQueue;
    private boolean initialized = false;
    private Toolbar toolbar;
    // Badge text inside the notification menu item's action view. It is null until
    // onCreateOptionsMenu runs, and updateNotificationBadge does nothing while it is null.
    private TextView notificationCountView;
    TextView titleView;
    ImageView toggleImage;
    // Firebase
    private com.google.firebase.appindexing.FirebaseAppIndex appIndexClient;
    // Filled once in onCreate from menuTable. It is handed to the search view as its suggestion
    // list each time the view opens, and the submit handler matches queries against it.
    ArrayList<String> searchItems;
    // When true, onDestroy kills the app's own process. It is set by the logged-in exit path of
    // handleBackPress and by a RESULT_OK for request code 2005.
    boolean finishOnExit = false;
    // Holds the dialog built by showSilverPlanDialog; each call replaces the reference with a new
    // dialog.
    androidx.appcompat.app.AlertDialog silverPlanDialog = null;
    MessageProgressDialog sessionHelper = null;
    Uri deepLinkUri = null;
    private String defaultFlag = "False";
    // These category and action names are passed to AppUtils.logEvent and to the analytics tracker
    // in onCreate.
    private String userCategory = "USER";
    private String logoutAction = "Logout";
    private String loginAction = "Login";
    private String uxCategory = "UX";
    private String playServiceCategory = "PLAY_SERVICE";

    // Passes the app name string resource to the BaseActivity2 constructor.
    public HomeActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The startup order matters. The layout must be set before any findViewById call, and the
        // toolbar before setSupportActionBar. loadCustomAds is started before setupViewPager, and
        // this works only because Volley delivers the reply on the main thread after onCreate has
        // returned, when viewPager already has its adapter.
        super.onCreate(savedInstanceState);
        // The flattened search vocabulary: every non-empty cell of menuTable in row order.
        // Duplicates are kept, so a label that appears in two cells is added twice.
        searchItems = new ArrayList<>();
        for (int i = 0; i < menuTable.length; i++) {
            for (int j = 0; j < menuTable[i].length; j++) {
                if (!TextUtils.isEmpty(menuTable[i][j]))
                    searchItems.add(menuTable[i][j]);
            }
        }

        // The Firebase App Indexing client is fetched and the indexing service is started on every
        // creation.
        appIndexClient = com.google.firebase.appindexing.FirebaseAppIndex.getInstance();
        startService(new Intent(this, AppIndexingService.class));
        // The pull-in-from-top entry animation; onNewIntent uses the same transition.
        overridePendingTransition(R.anim.pull_in_from_top, R.anim.hold);
        // The language must be read before setupViewPager, which chooses six or seven tabs from
        // it.
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        setContentView(R.layout.lay_home_new);
        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);

        setSupportActionBar(toolbar);
        requestQueue = VolleySingleton.getInstance(this).requestQueue;

        // Fetches the in-app price of the ask-a-question product on a background thread and stores
        // it in preferences.
        new AskQuestionPriceTask().execute();

        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setTypeface(typeface);
        // When online, the default partner id string is set and the custom banners are requested.
        // When offline, CUSTOMADDS is blanked, so the tab 0 page listener finds no stored banners
        // to show.
        if (AppUtils.isOnline(this)) {
            AppUtils.setPartnerId(this, "Astrosage");
            loadCustomAds();
        } else {
            AppUtils.saveString(this, "CUSTOMADDS", "");
        }
        // The banner ad is loaded half a second after creation instead of inline; advLayout comes
        // from the layout set above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.loadBannerAd(HomeActivity.this, (LinearLayout) findViewById(R.id.advLayout));
            }
        }, 500L);
        // Starts loading the Tag Manager container that loadTopBannerAd later reads through
        // InstanceHolder.instance. Any exception while starting the task is ignored.
        try {
            new GtmLoadTask().execute();
        } catch (Exception e) {
        }

        toggleImage = (ImageView) findViewById(R.id.ivToggleImage);
        toggleImage.setVisibility(View.VISIBLE);

        drawerFragment = (HomeNavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.myDrawerFrag);
        // The drawer receives the three parallel lists. If a builder throws, its getter returns
        // null, and that null is passed on as it is.
        drawerFragment.setupDrawer((DrawerLayout) findViewById(R.id.drawerLayout), toolbar, getMenuTitles(), getMenuIcons(), getMenuIds());
        // Storage is prepared and user data refreshed on every creation; a result for request code
        // 2501 repeats the storage step.
        AppUtils.prepareStorage(this);
        AppUtils.refreshUserData(this);
        // The plan expiry check runs six seconds after creation, posted on the main thread's
        // handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPlanExpiry();
            }
        }, 6000L);

        // Receives replies from ServiceToGetPurchasePlanDetails through the Messenger below. Any
        // message, whatever it holds, refreshes the drawer menu and reruns onLoginStateChanged
        // without the sign-out dialog.
        Handler refreshMenuHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                drawerFragment.refreshMenu();
                onLoginStateChanged(false);
            }
        };

        // The purchase plan service starts only for a user who is logged in and online.
        boolean logInStatus = AppUtils.isLoggedIn(this);
        if (logInStatus) {
            if (AppUtils.isOnline(this)) {
                Intent intent = new Intent(this,
                        ServiceToGetPurchasePlanDetails.class);
                intent.putExtra("messenger", new Messenger(refreshMenuHandler));
                startService(intent);
            }
        }

        // tabs & pager setup
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // setupViewPager needs viewPager, tabLayout and languageCode all in place, and it also
        // installs the tab custom views.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        setupViewPager();

        // Setup dynamic link handling
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DynamicLinkSuccessListener(this))
                .addOnFailureListener(this, new DynamicLinkFailureListener(this));

        // track whether the user is logged in
        try {
            // Logs a login or a logout event under the user category, depending on whether a login
            // name is stored, then tracks the matching status. Any failure is printed and skipped.
            String loginStatus = "";
            String loginName = AppUtils.getLoginName(this);
            if (!loginName.equals("")) {
                AppUtils.logEvent(userCategory, loginAction, null);
                loginStatus = "login_user";
            } else {
                AppUtils.logEvent(userCategory, logoutAction, null);
                loginStatus = "logout_user";
            }
            AppUtils.trackEvent(loginStatus, AppConstants.LOGIN_EVENT_CATEGORY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Reads the installed Google Play services version name. A name containing a dot is
            // cut to the text before the first dot and prefixed with V, so a name of the form
            // A.B.C is sent with action VA and the full name as its label; a name without a dot is
            // sent unchanged. If the package is missing, the NameNotFoundException branch runs.
            String versionName = getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
            String versionLabel = versionName;
            if (versionName.contains(".")) {
                String[] plyService = versionName.split("\\.");
                versionLabel = "V" + plyService[0];
            }
            try {
                com.google.android.gms.analytics.Tracker mTracker = ((KundalisoftwareApplication) getApplication()).getTracker(
                        KundalisoftwareApplication.TrackerType.APP_TRACKER);
                // Clears the &cd field on the shared app tracker before sending, so a value set
                // earlier on that tracker is not attached to this event.
                mTracker.set("&cd", null);
                mTracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory(this.playServiceCategory).setAction(versionLabel).setLabel(versionName).build());
            } catch (Exception e) {
                Log.e("Tracker ", e.getMessage());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Background sync starts on every creation, whatever the login or network state.
        startService(new Intent(getApplicationContext(), BackgroundSyncService.class));

        // A stored plan of type 1 starts PlanStatusService, but only when online. No stored plan
        // at all starts UserPlanFetchService, online or not.
        UserPlan userPlan = AppUtils.getUserPlan(this);
        if (AppUtils.isOnline(this))
            if (userPlan != null && userPlan.planType == 1) {
                startService(new Intent(this, PlanStatusService.class));
            }
        if (userPlan == null) {
            startService(new Intent(this, UserPlanFetchService.class));
        }
        // The default kundli data is fetched only when a profile is saved and the
        // defaultKundliData preference is still empty.
        UserProfile2 beanHoroPersonalInfo = (UserProfile2) AppUtils.getSavedProfile(this);
        String defaulyKundliKey = AppUtils.getStringPref(this, "defaultKundliData", "");
        if (beanHoroPersonalInfo != null) {
            if (defaulyKundliKey.equals("")) {
                Intent getserviceData = new Intent(this, GetDefaultKundliDataService.class);
                getserviceData.putExtra("beanHoroPersonalInfo", beanHoroPersonalInfo);
                startService(getserviceData);
            }
        }
        // Request the free Ask A Question reward after the first installation
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The preference defaults to true, so a fresh install qualifies, and the request
                // goes out only when online. This code never changes the preference itself.
                boolean hasObtainedFreeAskAQuestion = AppUtils.getBooleanPref(HomeActivity.this, "GET_FREE_QUESTION_AT_USER_FIRST_INSTALL", true);
                if (AppUtils.isOnline(HomeActivity.this) && hasObtainedFreeAskAQuestion) {
                    try {
                        String url = "https://api2.vedicportal.example/ac/astrologerchat/reward-free-question-for-prashna-app.asp";
                        PostParamsRequest volleyRequest = new PostParamsRequest(HomeActivity.this, url,
                                new FreeQuestionResponseListener(HomeActivity.this),
                                new VolleyErrorLogListener(HomeActivity.this));
                        Log.e("tag", "API HIT HERE");
                        // 60-second timeout, one retry and a backoff multiplier of 1. Caching is
                        // on for this request, unlike the custom ads request.
                        volleyRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000,
                                1, 1f));
                        volleyRequest.setShouldCache(true);
                        requestQueue.add(volleyRequest);
                    } catch (Exception ex) {
                    }
                }
            }
        }, 6000L);

        // show silver plan dialog
        try {
            // Applies only to plan type 1. With no stored dialog date, or with a date that
            // AppUtils.isDialogExpired reports as passed, the next time from
            // AppUtils.getSilverDialogTime(1) is saved and the dialog is scheduled for 30 seconds
            // later. Any exception is printed and skipped.
            String to = AppUtils.getSilverDialogDate(this);
            int userPlanType = AppUtils.getPlanType(this);
            Log.e("SILVER_DIALOG ", "dialogDate " + to);

            if (userPlanType == 1) {
                if (to != null && to.length() > 0) {
                    Log.e("SILVER_DIALOG ", "dialogDate " + to);

                    boolean isExpired = AppUtils.isDialogExpired(to);
                    if (isExpired) {
                        AppUtils.saveSilverDialogTime(HomeActivity.this, AppUtils.getSilverDialogTime(1));
                        showSilverPlanDialogLater();
                    }
                } else {
                    AppUtils.saveSilverDialogTime(HomeActivity.this, AppUtils.getSilverDialogTime(1));
                    showSilverPlanDialogLater();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Configures the search view: no voice search, no animation, ellipsized text and a
            // fixed hint colour. Errors here are ignored.
            searchView = (MaterialSearchView) findViewById(R.id.search_view);
            searchView.setVoiceSearch(false);
            searchView.setAnimationEnabled(false);
            searchView.setEllipsize(true);
            searchView.setHintTextColor(Color.parseColor("#ffc107"));
        } catch (Exception e) {
        }

        searchView.setOnQueryTextListener(queryListener);
        // The suggestions are set each time the view opens, so any change to searchItems shows on
        // the next open.
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                searchOpen = true;
                searchView.setTintVisibility(true);
                // fill the suggestion list with the menu titles
                searchView.setSuggestions(HomeActivity.this, searchItems);
            }

            @Override
            public void onSearchViewClosed() {
                searchOpen = false;
                searchView.setTintVisibility(false);
            }
        });
        // The search view starts closed; the toolbar item attached in onCreateOptionsMenu opens
        // it.
        searchView.closeSearch();
    }

    // On any tab but the first, back returns to tab 0. On tab 0, a logged-in user whose plan type
    // is not 1 finishes with finishOnExit set, so onDestroy kills the process. Otherwise, if ads
    // are enabled and an interstitial is loaded, the ad is shown and the activity finishes only
    // when the ad closes. Every other case closes the search view and finishes.
    private void handleBackPress() {
        int currentIndex = viewPager.getCurrentItem();
        //if current tab it not main tab
        if (currentIndex != 0) {
            selectTab(0);
        } else {
            int planType = AppUtils.getPlanType(this);
            if (AppUtils.isLoggedIn(this) && planType != 1) {
                finishOnExit = true;
                finish();
            } else if (AppUtils.shouldShowAds(this)) {
                if (AppUtils.isInterstitialLoaded()) {
                    // Show Interstitial Ad
                    exitAdShown = false;
                    AppUtils.showInterstitialAd(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            closeSearchView();
                            finish();
                        }
                    });
                } else {
                    closeSearchView();
                    finish();
                }
            } else {
                closeSearchView();
                finish();
            }
        }
    }

    // Uses the same deep link routing as handleIntent and onNewIntent.
    protected void onNewIntentReceived(Intent intent) {
        handleDeepLink(intent);
    }

    // Closes the search view only when its isOpen field says it is showing.
    private void closeSearchView() {
        if (searchView.isOpen) {
            searchView.closeSearch();
        }
    }

    // Waits 30 seconds on the main thread before building the silver plan dialog; any exception
    // while scheduling is printed.
    private void showSilverPlanDialogLater() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSilverPlanDialog();
                }
            }, 30000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the silver plan dialog from its layout with a transparent window background. Before
    // showing it, the method saves the next dialog time and tracks a display event. The buy and
    // close views get listeners that take this activity. Any failure is printed, and no dialog
    // appears.
    private void showSilverPlanDialog() {
        try {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.silver_plan_dialog_layout, contentView, false);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setView(dialogView);
            silverPlanDialog = builder.create();
            silverPlanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Button buyNowButton = (Button) dialogView.findViewById(R.id.buy_now_text);
            RelativeLayout closeLayout = (RelativeLayout) dialogView.findViewById(R.id.cross_btn_layout);
            setFinishOnTouchOutside(false);
            buyNowButton.setTypeface(AppUtils.getTypeface(getApplicationContext(), languageCode, "Medium"));
            AppUtils.saveSilverDialogTime(this, AppUtils.getSilverDialogTime(1));
            AppUtils.trackEvent(AppConstants.SILVER_DIALOG_EVENT, AppConstants.SILVER_DIALOG_CATEGORY);
            buyNowButton.setOnClickListener(new SilverPlanClickListener(this));
            closeLayout.setOnClickListener(new SilverPlanCloseClickListener(this));
            silverPlanDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // IntentHandler callback; the intent goes through handleDeepLink.
    @Override
    public void handleIntent(Intent intent) {
        handleDeepLink(intent);
    }

    // Fills a top banner from the Tag Manager container in InstanceHolder.instance. When the
    // MainModuleCustomAdsVisibility flag is on and the image url, built from the base url plus a
    // language suffix, is non-empty, the image is shown and linked to the click url. Otherwise the
    // view is hidden and loses its listener. If no container holder exists yet, the view is left
    // as it is, and any exception is ignored.
    public void loadTopBannerAd(final NetworkImageView imageView) {
        try {
            if (InstanceHolder.instance != null) {
                com.google.android.gms.tagmanager.Container remoteConfig = InstanceHolder.instance.getContainer();
                if (remoteConfig.getBoolean("MainModuleCustomAdsVisibility")) {
                    String imageSufix = AppUtils.getImageSuffix(languageCode);
                    String url = AppUtils.buildImageUrl(remoteConfig.getString("MainModuleCustomAdsImageUrl"), imageSufix);
                    if (!url.equals("")) {
                        String adBannerUrl = remoteConfig.getString("MainModuleCustomAdsImageClickListenerUrl");
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageUrl(url, VolleySingleton.getInstance(this).imageLoader);
                        // A click opens the click url from the container through UrlClickListener.
                        imageView.setOnClickListener(new UrlClickListener(HomeActivity.this, adBannerUrl));
                    } else {
                        imageView.setOnClickListener(null);
                        imageView.setVisibility(View.GONE);
                    }
                } else {
                    imageView.setOnClickListener(null);
                    imageView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the current titles for the side menu
     */
    private List<String> getMenuTitles() {
        // The drawer titles come from AppUtils.buildMenuTitles with the language value. Any
        // exception yields null, which setupDrawer and setMenuItems then receive.
        try {
            String[] menuTitles = getResources().getStringArray(R.array.app_home_menu_item_list);
            String[] moduleTitles = getResources().getStringArray(R.array.module_list);
            return AppUtils.buildMenuTitles(this, menuTitles, language);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns the current icons for the side menu
     */
    private List<Drawable> getMenuIcons() {
        // The icons are built by AppUtils.buildMenuIcons for the language value, and the module
        // icon array is recycled once the list is built. Any exception yields null.
        try {
            TypedArray menuIcons = getResources().obtainTypedArray(R.array.app_home_menu_item_list_icon);
            TypedArray moduleIcons = getResources().obtainTypedArray(R.array.module_icons);
            List<Drawable> icons = AppUtils.buildMenuIcons(this, menuIcons, language);
            moduleIcons.recycle();
            return icons;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the current ids for the side menu
     */
    private List<Integer> getMenuIds() {
        // Menu ids come from AppUtils.buildMenuIds for the language value; any exception yields
        // null.
        try {
            return AppUtils.buildMenuIds(this, language);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * it will make volley request to load all available custom ads
     */
    private void loadCustomAds() {
        // Sends the form parameters as a POST (method 1 is Volley's Request.Method.POST) to the
        // banner endpoint. A non-empty reply is stored under CUSTOMADDS and applied to whichever
        // tab is current when the reply arrives. Other tabs receive banners only through later
        // calls, and onPageSelected reapplies the stored reply only for tab 0.
        com.android.volley.RequestQueue queue = VolleySingleton.getInstance(this).requestQueue;
        String urlForAdImagesDetails = "https://api2.vedicportal.example/ac/astroshop/all-banner-image-urls-v2.asp";

        com.android.volley.Request strReq = new com.android.volley.toolbox.StringRequest(1, urlForAdImagesDetails,
                new com.android.volley.Response.Listener() {

                    @Override
                    public void onResponse(Object result) {
                        String response = (String) result;
                        // The tab index is read when the reply is delivered, not when the request
                        // was sent, so switching tabs while waiting sends the banners to the new
                        // tab.
                        int pos = viewPager.getCurrentItem();
                        if (response != null && !response.isEmpty()) {
                            AppUtils.saveString(HomeActivity.this, "CUSTOMADDS", response);
                            ArrayList<AdBanner> adBanners = parseAdBanners(response);
                            // A reply that parses to null or to an empty list shows nothing and
                            // leaves the fragment's current banners as they are.
                            if (adBanners != null && adBanners.size() > 0) {
                                showAdBanners(adBanners, pos);
                            }
                            return;
                        }
                        // On an empty reply, the stored banners are cleared. If tab 0 is showing,
                        // its fragment receives null for both its top and bottom slots.
                        AppUtils.saveString(HomeActivity.this, "CUSTOMADDS", "");

                        androidx.fragment.app.Fragment fragment = ((TabPagerAdapter) viewPager.getAdapter()).getFragment(pos);
                        if (pos == 0) {
                            ((KundliModulesFragment) fragment).showTopAds((AdBanner) null);
                            ((KundliModulesFragment) fragment).showBottomAds((AdBanner) null);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Errors are only logged, and CUSTOMADDS keeps whatever was stored before.
                com.android.volley.VolleyLog.d("ParseError: " + error.getMessage());
            }
        }

        ) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("adscreenname", "1");
                params.put("key", AppUtils.getApiKey((Context) HomeActivity.this));
                params.put("languagecode", String.valueOf(languageCode));
                params.put("versioncode", "1");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded;charset=UTF-8";
            }
        };
        // 60-second timeout, one retry and no backoff growth. Caching is off, so every call goes
        // to the network.
        strReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                60000,
                1,
                1f));
        strReq.setShouldCache(false);
        queue.add(strReq);
    }

    /**
     * Hands the custom ad banners to the fragment of the given tab
     */
    private void showAdBanners(ArrayList<AdBanner> adBanners, int pos) {
        // Looks up banners by slot name and hands two of them to the fragment at pos. Tab 0 gets
        // slots 0 (top) and 1 (bottom), tab 1 gets 8 and 9 as primary and secondary, tab 2 gets 2
        // and 3, tab 3 gets 29 (top) and 30 (bottom), tab 4 gets 4 and 5, tab 5 gets 6 and 7, and
        // tab 6 gets 26 (top) and 27 (bottom).
        AdBanner adBanner0 = AppUtils.findBannerBySlot(adBanners, "0");
        AdBanner adBanner1 = AppUtils.findBannerBySlot(adBanners, "1");
        AdBanner adBanner29 = AppUtils.findBannerBySlot(adBanners, "29");
        AdBanner adBanner30 = AppUtils.findBannerBySlot(adBanners, "30");

        AdBanner adBanner26 = AppUtils.findBannerBySlot(adBanners, "26");
        AdBanner adBanner27 = AppUtils.findBannerBySlot(adBanners, "27");

        AdBanner adBanner2 = AppUtils.findBannerBySlot(adBanners, "2");
        AdBanner adBanner3 = AppUtils.findBannerBySlot(adBanners, "3");
        AdBanner adBanner4 = AppUtils.findBannerBySlot(adBanners, "4");
        AdBanner adBanner5 = AppUtils.findBannerBySlot(adBanners, "5");
        AdBanner adBanner6 = AppUtils.findBannerBySlot(adBanners, "6");
        AdBanner adBanner7 = AppUtils.findBannerBySlot(adBanners, "7");
        AdBanner adBanner8 = AppUtils.findBannerBySlot(adBanners, "8");
        AdBanner adBanner9 = AppUtils.findBannerBySlot(adBanners, "9");

        // Each cast must match the fragment that setupViewPager put at that index, so reordering
        // the tabs there means changing these casts as well.
        androidx.fragment.app.Fragment fragment = ((TabPagerAdapter) viewPager.getAdapter()).getFragment(pos);
        // Tab 6 exists only for language codes 0 and 1, so only the second branch handles pos 6.
        // Apart from that, both branches hand out the same slots.
        if (languageCode != 1 && languageCode != 0) {
            if (pos == 0) {
                ((KundliModulesFragment) fragment).showBottomAds(adBanner1);
                ((KundliModulesFragment) fragment).showTopAds(adBanner0);
            } else if (pos == 1) {
                ((AstroShopTabFragment) fragment).setPrimaryBanner(adBanner8);
                ((AstroShopTabFragment) fragment).setSecondaryBanner(adBanner9);
            } else if (pos == 2) {
                ((ReportModulesFragment) fragment).showTopAd(adBanner2);
                ((ReportModulesFragment) fragment).showBottomAd(adBanner3);
            } else if (pos == 3) {
                ((YoutubeVideoFragment) fragment).showBottomAd(adBanner30);
                ((YoutubeVideoFragment) fragment).showTopAd(adBanner29);
            } else if (pos == 4) {
                ((ModulesFragment) fragment).showTopAd(adBanner4);
                ((ModulesFragment) fragment).showBottomAd(adBanner5);
            } else if (pos == 5) {
                ((com.zalratec.astrology.activity.ModulesFragment) fragment).showTopAd(adBanner6);
                ((com.zalratec.astrology.activity.ModulesFragment) fragment).showBottomAd(adBanner7);
            }
        } else {
            if (pos == 0) {
                ((KundliModulesFragment) fragment).showBottomAds(adBanner1);
                ((KundliModulesFragment) fragment).showTopAds(adBanner0);
            } else if (pos == 1) {
                ((AstroShopTabFragment) fragment).setPrimaryBanner(adBanner8);
                ((AstroShopTabFragment) fragment).setSecondaryBanner(adBanner9);
            } else if (pos == 2) {
                ((ReportModulesFragment) fragment).showTopAd(adBanner2);
                ((ReportModulesFragment) fragment).showBottomAd(adBanner3);
            } else if (pos == 3) {
                ((YoutubeVideoFragment) fragment).showBottomAd(adBanner30);
                ((YoutubeVideoFragment) fragment).showTopAd(adBanner29);
            } else if (pos == 4) {
                ((ModulesFragment) fragment).showTopAd(adBanner4);
                ((ModulesFragment) fragment).showBottomAd(adBanner5);
            } else if (pos == 5) {
                ((com.zalratec.astrology.activity.ModulesFragment) fragment).showTopAd(adBanner6);
                ((com.zalratec.astrology.activity.ModulesFragment) fragment).showBottomAd(adBanner7);
            } else if (pos == 6) {
                ((YearlyModulesFragment) fragment).showBottomAd(adBanner27);
                ((YearlyModulesFragment) fragment).showTopAd(adBanner26);
            }
        }
    }

    /**
     * Initializes the Tabs
     */
    private void setupViewPager() {
        // Language codes 0 and 1 get uppercase titles and a seventh tab titled from
        // R.string.t_2019. Other codes keep the resource casing and get six tabs. The fragment
        // order is the same in both layouts, so tab indexes 0 to 5 mean the same screens for every
        // language.
        if (languageCode != 1 && languageCode != 0) {
            tabTitles[0] = getResources().getString(R.string.home_tag);
            tabTitles[1] = getResources().getString(R.string.home_astro_shop);
            tabTitles[2] = getResources().getString(R.string.report_tag);
            tabTitles[3] = getResources().getString(R.string.t_video);
            tabTitles[4] = getResources().getString(R.string.panchang_tag);
            tabTitles[5] = getResources().getString(R.string.horoscopeText);
        } else {
            tabTitles[0] = getResources().getString(R.string.home_tag).toUpperCase();
            tabTitles[1] = getResources().getString(R.string.home_astro_shop).toUpperCase();
            tabTitles[2] = getResources().getString(R.string.report_tag).toUpperCase();
            tabTitles[3] = getResources().getString(R.string.t_video).toUpperCase();
            tabTitles[4] = getResources().getString(R.string.panchang_tag).toUpperCase();
            tabTitles[5] = getResources().getString(R.string.horoscopeText).toUpperCase();
            tabTitles[6] = getResources().getString(R.string.t_2019);
        }
        // Each call makes a new adapter and new fragments, including the call from onNewIntent,
        // which replaces the pager contents. youtubeFragment is also kept in a field.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        youtubeFragment = new YoutubeVideoFragment();
        if (languageCode != 1 && languageCode != 0) {
            pagerAdapter.addFragment(new KundliModulesFragment(), tabTitles[0]);
            pagerAdapter.addFragment(new AstroShopTabFragment(), tabTitles[1]);
            pagerAdapter.addFragment(new ReportModulesFragment(), tabTitles[2]);
            pagerAdapter.addFragment(youtubeFragment, tabTitles[3]);
            pagerAdapter.addFragment(new ModulesFragment(), tabTitles[4]);
            pagerAdapter.addFragment(new com.zalratec.astrology.activity.ModulesFragment(), tabTitles[5]);
        } else {
            pagerAdapter.addFragment(new KundliModulesFragment(), tabTitles[0]);
            pagerAdapter.addFragment(new AstroShopTabFragment(), tabTitles[1]);
            pagerAdapter.addFragment(new ReportModulesFragment(), tabTitles[2]);
            pagerAdapter.addFragment(youtubeFragment, tabTitles[3]);
            pagerAdapter.addFragment(new ModulesFragment(), tabTitles[4]);
            pagerAdapter.addFragment(new com.zalratec.astrology.activity.ModulesFragment(), tabTitles[5]);
            pagerAdapter.addFragment(new YearlyModulesFragment(), tabTitles[6]);
        }
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one stay
        // created.
        viewPager.setOffscreenPageLimit(0);
        // Listeners are cleared before one is added, so repeated calls from onNewIntent do not
        // stack them. This also drops the listener that TabLayout added, and setupTabLayout at the
        // end of this method adds it back.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting tab 0 reapplies the stored banner reply; other tabs are not refreshed
                // on selection. Writing the same value back to CUSTOMADDS leaves the preference
                // unchanged.
                if (position == 0) {
                    String customAds = AppUtils.getStringPref(HomeActivity.this, "CUSTOMADDS", "");
                    if (customAds != null && !customAds.isEmpty()) {
                        AppUtils.saveString(HomeActivity.this, "CUSTOMADDS", customAds);
                        ArrayList<AdBanner> banners = parseAdBanners(customAds);
                        if (banners != null && banners.size() > 0) {
                            showAdBanners(banners, position);
                        }
                    } else {
                        AppUtils.saveString(HomeActivity.this, "CUSTOMADDS", "");
                    }
                }
                if (tabLayout != null && pagerAdapter != null) {
                    TabLayout layout = tabLayout;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, not only when the page settles, so the title follows
                // the page being dragged and the screen settings are reapplied many times during a
                // swipe.
                updateTitle(position);
                AppUtils.applyScreenSettings(HomeActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupTabLayout();
    }

    /**
     * Shows the title of the selected tab in the toolbar
     */
    private void updateTitle(int position) {
        // Sets the toolbar title for a tab index. Tab 0 shows a home title string instead of its
        // tab label. Index 6 is handled only for language codes 0 and 1, and any other index
        // leaves the title unchanged.
        if (languageCode != 1 && languageCode != 0) {
            switch (position) {
                case 0:
                    titleView.setText(getResources().getString(R.string.home_astrosage_tag));
                    break;
                case 1:
                    titleView.setText(getResources().getString(R.string.home_astro_shop));
                    break;
                case 2:
                    titleView.setText(getResources().getString(R.string.report_tag));
                    break;
                case 3:
                    titleView.setText(getResources().getString(R.string.t_video));
                    break;
                case 4:
                    titleView.setText(getResources().getString(R.string.panchang_tag));
                    break;
                case 5:
                    titleView.setText(getResources().getString(R.string.horoscopeText));
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    titleView.setText(getResources().getString(R.string.home_astrosage_tag));
                    break;
                case 1:
                    titleView.setText(getResources().getString(R.string.home_astro_shop));
                    break;
                case 2:
                    titleView.setText(getResources().getString(R.string.report_tag));
                    break;
                case 3:
                    titleView.setText(getResources().getString(R.string.t_video));
                    break;
                case 4:
                    titleView.setText(getResources().getString(R.string.panchang_tag));
                    break;
                case 5:
                    titleView.setText(getResources().getString(R.string.horoscopeText));
                    break;
                case 6:
                    titleView.setText(getResources().getString(R.string.t_2019));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Attaches the tabs to the pager and sets their custom views
     */
    private void setupTabLayout() {
        // setupWithViewPager rebuilds the tabs from the adapter and drops their custom views, so
        // each view from pagerAdapter.getTabView is set again after every call, as in onResume and
        // onLoginStateChanged.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
    }

    /**
     * Android BroadcastReceiver: for when the update count is changed.
     */
    private BroadcastReceiver updateCountReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onStart and unregistered in onStop through LocalBroadcastManager for
            // the UpdateNotificationCount action. Every such broadcast rereads the stored count.
            updateNotificationBadge();
        }
    };

    /**
     * Called from the broadcast receiver when the count is updated.
     */
    public void updateNotificationBadge() {
        // The count is read before the view is checked. If the menu does not exist yet, the call
        // does nothing, and onCreateOptionsMenu calls it again once the view exists.
        final int count = AppUtils.getIntPref(this, AppConstants.NOTIFICATION_COUNT_KEY, 0);

        if (notificationCountView == null) {
            return;
        }

        // Zero hides the badge but keeps its space. Any other value, including a negative one, is
        // shown as text.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (count == 0) {
                    notificationCountView.setVisibility(View.INVISIBLE);
                } else {
                    notificationCountView.setVisibility(View.VISIBLE);
                    notificationCountView.setText(Integer.toString(count));
                }
            }
        });
    }

    // Parses the banner JSON array with Gson into the adBanners field and returns that field. A
    // parse failure is ignored, so the caller gets the last successful result, or null if there
    // was none.
    public ArrayList<AdBanner> parseAdBanners(String response) {
        try {
            adBanners = (ArrayList) new com.google.gson.Gson()
                    .fromJson(response, new com.google.gson.reflect.TypeToken<ArrayList<AdBanner>>() {
                    }.getType());
        } catch (Exception e) {
        }
        return adBanners;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only on API 16 and above. On older versions the method still
        // returns true, with an empty menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            MenuItem item = menu.findItem(R.id.action_search);
            MenuItem moreItem = menu.findItem(R.id.action_more);
            moreItem.setVisible(false);
            // The search view is tied to the toolbar search item here, and that item is what opens
            // it.
            searchView.setVisibility(View.VISIBLE);
            searchView.setMenuItem(item);
            item = menu.findItem(R.id.action_notification);
            item.setVisible(true);
            // The badge is wired only when the notification item has an action view, and its count
            // is drawn at once.
            if (item.getActionView() != null) {
                // notification
                View view = item.getActionView();
                notificationCountView = (TextView) view.findViewById(R.id.notificationcount);

                updateNotificationBadge();
                new NotificationBadgeSetup(this, view);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Share starts the app share flow. The notification item is marked as handled and does
            // nothing further in this method.
            case R.id.action_share:
                AppUtils.shareApp(this);
                return true;
            case R.id.action_notification:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {

            // Clears the stored segment and uri on restart; deepLinkUrl is left as it was.
            deepLinkSegment = null;
            deepLinkUri = null;
        } catch (Exception ex) {

        }
    }

    /**
     * Shows the renew plan dialog when the plan expiry date has passed
     */
    void checkPlanExpiry() {
        // Applies only to plan types other than 1 that have a stored expiry date; the preference
        // default "0" means none is stored. Both dates go through the same MM/dd/yyyy pattern, so
        // today's time of day is dropped before the comparison.
        if (AppUtils.getPlanType(this) != 1) {
            String expiryDateStr = AppUtils.getStringPref(this, "PlanExpiryDate", "0");
            if (expiryDateStr != null && !expiryDateStr.equals("0")) {
                SimpleDateFormat expiryDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                Date currentDate = new Date();
                try {
                    Date expiryDate = expiryDateFormat.parse(expiryDateStr);
                    Date simpleCurrentDate = expiryDateFormat.parse(expiryDateFormat.format(currentDate));
                    int comparedDates = AppUtils.compareDates(simpleCurrentDate, expiryDate);
                    // A negative result from AppUtils.compareDates(today, expiry) leads to the
                    // renew dialog, with the expiry date reformatted as weekday, short month, day
                    // and year. Any other result writes false to the do-not-show flag, so a later
                    // expiry date can prompt again.
                    if (comparedDates < 0) {
                        SimpleDateFormat newDateFormat = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US);
                        expiryDateStr = newDateFormat.format(expiryDate);
                        // A stored true in doNotShowMessageAgainForUpdatePlan skips the dialog;
                        // this method itself only ever writes false to that flag.
                        boolean goAndRenewReached = AppUtils.getBooleanPref(this, "doNotShowMessageAgainForUpdatePlan", false);
                        if (!goAndRenewReached) {
                            try {

                                androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                                // Create and show the dialog.
                                androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                                // An earlier dialog with the same tag is removed first, so
                                // repeated checks do not stack dialogs. Any failure while showing
                                // is ignored.
                                androidx.fragment.app.Fragment prev = fragmentManager.findFragmentByTag("Renew_Plan_Dialog");
                                if (prev != null) {
                                    ft.remove(prev);
                                }
                                ft.addToBackStack((String) null);
                                RenewPlanDialogFragment updatePlanDialogFragment = RenewPlanDialogFragment.newInstance(expiryDateStr);
                                updatePlanDialogFragment.show(fragmentManager, "Renew_Plan_Dialog");
                                ft.commit();
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Set doNotShowMessageAgainForUpdatePlan to false for new expiry date
                        AppUtils.saveBoolean(this, "doNotShowMessageAgainForUpdatePlan", false);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the badge and the search hint, then keeps the soft keyboard hidden on entry
        // and reapplies the screen settings. Errors in the window setup are ignored.
        updateNotificationBadge();
        searchView.setHint(getString(R.string.search_hint));

        try {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            AppUtils.applyScreenSettings(this);
        } catch (Exception e) {

        }

        // Applies the partner id from a deep link. On the first online resume after such a link,
        // the link's id is set and, unless it equals the default string, the field is switched to
        // the default without loading ads. For example, prtnr_id=X gives setPartnerId(X) now, and
        // the next online resume sets the default and loads the custom ads.
        if (AppUtils.isOnline(this) && hasPartnerId) {
            AppUtils.setPartnerId(this, partnerId);
            if (partnerId.equalsIgnoreCase("Astrosage")) {
                loadCustomAds();
            } else {
                partnerId = "Astrosage";
            }
        }
        try {
            // The drawer menu is rebuilt on every resume, so a login state changed on another
            // screen shows up here.
            drawerFragment.setMenuItems(getMenuTitles(), getMenuIcons(), getMenuIds());
        } catch (Exception e) {

        }

        // Saved horoscope keys stored under saveHoroscopeCount go to AppUtils.showSavedHoroscopes
        // when the list is non-empty.
        savedHoroscopeKeys = AppUtils.getSavedHoroscopeKeys(this, "saveHoroscopeCount");
        if (savedHoroscopeKeys.size() > 0) {
            AppUtils.showSavedHoroscopes(this, savedHoroscopeKeys);
        }
        AppUtils.loadBannerAd(this, (LinearLayout) findViewById(R.id.advLayout));
        // The adapter refresh and tab rebuild run on every resume; setupTabLayout must follow
        // notifyDataSetChanged to restore the tab custom views.
        pagerAdapter.notifyDataSetChanged();
        setupTabLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            // killProcess on the app's own pid ends the whole process. It runs before
            // super.onDestroy whenever an exit path has set finishOnExit.
            if (finishOnExit) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {

        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is swallowed. Back first closes an open drawer and otherwise runs
        // handleBackPress; if reading the drawer state throws, handleBackPress runs anyway. Both
        // keys return true, so the default back handling never runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (drawerFragment.drawerOpen) {
                        drawerFragment.closeDrawer();
                    } else {
                        handleBackPress();
                    }

                } catch (Exception e) {

                    handleBackPress();

                }

                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLanguageChanged(int language) {
        // Only a real change of language restarts the screen. The new code goes into the static
        // field before HomeActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which removes any
        // activities above it in the task.
        if (languageCode != language) {
            languageCode = language;
            Intent intent = new Intent(
                    getApplicationContext(), HomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent lowers the stored notification count by one, but never below zero.
        int count = AppUtils.getIntPref(this, AppConstants.NOTIFICATION_COUNT_KEY, 0);
        if (count > 0) {
            AppUtils.saveInt(this, AppConstants.NOTIFICATION_COUNT_KEY, count - 1);
        }

        overridePendingTransition(R.anim.pull_in_from_top, R.anim.hold);
        // Resets the partner id to the default, rereads the language, clears the stored banners
        // and reloads them when online, then rebuilds the whole pager. The link is routed only
        // after the rebuild, so a deep link that selects a tab acts on the new pager.
        AppUtils.setPartnerId(this, "Astrosage");
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        titleView.setTypeface(typeface);

        AppUtils.saveString(this, "CUSTOMADDS", "");
        if (AppUtils.isOnline(this)) {
            loadCustomAds();
        } else {
            AppUtils.saveString(this, "CUSTOMADDS", "");

        }
        setupViewPager();
        handleDeepLink(intent);
    }

    public void handleDeepLink(Intent intent) {
        try {
            // Only VIEW intents that carry data are handled. The url is matched with contains() in
            // a fixed order, so a link matching several patterns takes the first branch. That is
            // why the reports-pdf check comes before the broader offer check. Any exception falls
            // back to tab 1.
            String action = intent.getAction();
            Uri data = intent.getData();
            if ("android.intent.action.VIEW".equals(action) && data != null) {
                deepLinkSegment = data.getLastPathSegment();
                // These fields feed the App Indexing calls in onStart and onStop and the product
                // lookup in matchProductFromJson.
                deepLinkUrl = data.toString();
                deepLinkUri = data;

                // check if a partner ID exists
                String partnerIdStr = data.getQueryParameter("prtnr_id");
                // A non-empty prtnr_id query parameter is kept for onResume. A link without one
                // leaves the earlier partnerId in place.
                if (partnerIdStr != null && !partnerIdStr.isEmpty()) {
                    partnerId = partnerIdStr;
                    hasPartnerId = true;
                }

                // The shop domain is accepted over http and https. These are substring checks, so
                // the domain may appear anywhere in the url.
                if (deepLinkUrl.contains("http://buy.vedicportal.example") || deepLinkUrl.contains("https://buy.vedicportal.example")) {
                    // On the shop domain, a null last segment opens tab 1 for every language.
                    // Known segments start plan purchases, question flows, chat or fixed screens,
                    // and any other segment is looked up as a service, an astrologer or a shop
                    // item.
                    if (deepLinkSegment == null) {
                        if (languageCode != 1 && languageCode != 0) {
                            selectTab(1);
                        } else {
                            selectTab(1);
                        }
                    } else if (deepLinkSegment.equals("astrosage-cloud-paid-plan-gold")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_GOLD_PLAN, null);
                        // The three plan segments share request code 1007 and the deeplink source;
                        // only the plan name passed on differs.
                        AppUtils.startPlanPurchase(this, languageCode, 1007, "gold_year", "deeplink");
                    } else if (deepLinkSegment.equals("astrosage-cloud-paid-plan-silver-new")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_SILVER_PLAN, null);
                        AppUtils.startPlanPurchase(this, languageCode, 1007, "silver_year", "deeplink");
                    } else if (deepLinkSegment.equals("astrosage-cloud-paid-plan-platinum")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_PLATINUM_PLAN, null);
                        AppUtils.startPlanPurchase(this, languageCode, 1007, "platinum_year", "deeplink");
                    } else if (deepLinkSegment.equals("ask-a-question-android")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_ASK_QUESTION, null);
                        // The marriage segment goes through openQuestionForm with false, while the
                        // other question segments use openAskQuestion. Each one passes its segment
                        // through.
                        AppUtils.openAskQuestion(HomeActivity.this, deepLinkSegment);
                    } else if (deepLinkSegment.equals("virtual-ask-a-question-marriage")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_MARRIAGE_QUESTION, null);
                        AppUtils.openQuestionForm(HomeActivity.this, deepLinkSegment, false);
                    } else if (deepLinkSegment.equals("virtual-ask-a-question-career")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_CAREER_QUESTION, null);
                        AppUtils.openAskQuestion(HomeActivity.this, deepLinkSegment);
                    } else if (deepLinkSegment.equals("virtual-ask-a-question-health")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_HEALTH_QUESTION, null);
                        AppUtils.openAskQuestion(HomeActivity.this, deepLinkSegment);
                    } else if (deepLinkSegment.equals("virtual-ask-a-question-house")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_HOUSE_QUESTION, null);
                        AppUtils.openAskQuestion(HomeActivity.this, deepLinkSegment);
                    } else if (deepLinkSegment.equals("virtual-ask-a-question-telephonic-consultation")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_TELEPHONIC_QUESTION, null);
                        AppUtils.openAskQuestion(HomeActivity.this, deepLinkSegment);
                    } else if (deepLinkSegment.equals("chat-with-astrologer-paid")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_CHAT_PAID, null);
                        AppUtils.openPaidChat(HomeActivity.this);
                    } else if (deepLinkSegment.equals("virtual-astrosagetv")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_VIDEO_TV, null);
                        Intent tvIntent = new Intent(HomeActivity.this, ExtraModuleActivity.class);
                        startActivity(tvIntent);
                    } else if (deepLinkSegment.equals("virtual-learn-astrology")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_LEARN_ASTROLOGY, null);
                        Intent learnIntent = new Intent(HomeActivity.this, LearnAstrologyActivity.class);
                        startActivity(learnIntent);
                    } else if (deepLinkSegment.equals("astrosage-brihat-horoscope-url")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_BRIHAT, null);
                        Intent brihatIntent = new Intent(HomeActivity.this, BrihatActivity.class);
                        startActivity(brihatIntent);
                    } else if (deepLinkSegment.equals("astrosage-cogni-astro-url")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_COGNI_ASTRO, null);
                        Intent extraIntent = new Intent(HomeActivity.this, CogniAstroActivity.class);
                        startActivity(extraIntent);
                    } else if (deepLinkSegment.equals("astrosage-dhruv-url")) {
                        AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_DHRUV, null);
                        // A user whose plan is already upgraded sees the plan details screen;
                        // anyone else starts a purchase with a fixed screen id and the
                        // upgrade_plan source.
                        boolean isPlanUpgraded = AppUtils.hasUpgradedPlan(this);
                        if (isPlanUpgraded) {
                            Intent extraIntent = new Intent(HomeActivity.this, ActUserPlanDetails.class);
                            startActivity(extraIntent);
                        } else {
                            AppUtils.startPlanPurchase(this, languageCode, 1007, "screen_id_dhruv", "upgrade_plan");
                        }
                    } else {
                        // For service links, the bare service path opens the service list. A
                        // deeper path looks for cached services under Astroservice_data plus the
                        // language code and opens the detail with the full url, or opens the url
                        // itself when that cache is empty.
                        if (data.toString().contains("http://buy.vedicportal.example/service") || data.toString().contains("https://buy.vedicportal.example/service")) {
                            AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_SERVICE_SHOP, null);
                            if (deepLinkSegment.equals("service")) {
                                AppUtils.openServiceList(HomeActivity.this);
                            } else {
                                String data_service = AppUtils.getStringPref(this, "Astroservice_data" + String.valueOf(languageCode), "");
                                if (data_service != null && !data_service.isEmpty()) {
                                    try {
                                        com.google.gson.Gson gsonObject = new com.google.gson.Gson();
                                        // The first fromJson call only checks that the text parses
                                        // as JSON; a failure jumps to the catch, and nothing
                                        // opens.
                                        gsonObject.fromJson(data_service.toString(), com.google.gson.JsonElement.class);
                                        List res = (List) gsonObject.fromJson(data_service,
                                                new com.google.gson.reflect.TypeToken<ArrayList<ServiceDetail>>() {
                                                }.getType());
                                        AppUtils.openServiceDetail(HomeActivity.this, res, deepLinkUrl, false);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AppUtils.openServiceUrl(HomeActivity.this, deepLinkUrl);
                                }
                            }

                        } else if (data.toString().contains("http://buy.vedicportal.example/astrologer") || data.toString().contains("https://buy.vedicportal.example/astrologer")) {
                            AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_ASTROLOGER_SHOP, null);
                            if (deepLinkSegment.equals("astrologer")) {
                                AppUtils.openAstrologerChat(HomeActivity.this);
                            } else {
                                // Astrologer links read Volley's cache entry under
                                // ASTROLOGER_CACHE_KEY instead of preferences, and the bytes are
                                // decoded as UTF-8 before Gson parses them. With no cache entry,
                                // the url opens as a shop page.
                                com.android.volley.Cache.Entry entry = VolleySingleton.getInstance(this).requestQueue.getCache()
                                        .get(AppConstants.ASTROLOGER_CACHE_KEY);
                                if (entry != null) {
                                    try {
                                        String data_astrologer = new String(entry.data, "UTF-8");
                                        com.google.gson.Gson gsonObject = new com.google.gson.Gson();
                                        gsonObject.fromJson(data_astrologer.toString(), com.google.gson.JsonElement.class);
                                        List res = (List) gsonObject.fromJson(data_astrologer,
                                                new com.google.gson.reflect.TypeToken<ArrayList<Astrologer2>>() {
                                                }.getType());
                                        AppUtils.openAstrologerProfiles(this, res, deepLinkUrl, false);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AppUtils.openAstroShopUrl(HomeActivity.this, deepLinkUrl);
                                }
                            }

                        } else {
                            AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_ASTROSHOP, null);
                            // For other shop links, the cached shop JSON under Astroshop_data plus
                            // the language code is searched first for a category whose url equals
                            // the segment, then product by product under the collected category
                            // names. With no match, the cache for this language is cleared and the
                            // url is opened, so until the cache is refilled, later links of this
                            // kind open the url directly.
                            String data_astroshop = AppUtils.getStringPref(this, "Astroshop_data" + String.valueOf(languageCode), "");
                            if (data_astroshop != null && !data_astroshop.isEmpty()) {
                                try {
                                    String[] categoryInfo = findCategoryInfo(data_astroshop, deepLinkSegment);
                                    if (categoryInfo != null) {
                                        Intent shopIntent = new Intent(HomeActivity.this, ShopActivity.class);
                                        // The category index from findCategoryInfo becomes
                                        // ShopActivity's position extra; a match at array index 2,
                                        // for example, opens position 2.
                                        shopIntent.putExtra("position", Integer.parseInt(categoryInfo[2]));
                                        startActivity(shopIntent);
                                    } else if (astroShopCategories != null) {
                                        boolean isFound = false;
                                        for (String category : astroShopCategories) {
                                            isFound = matchProductFromJson(category, data_astroshop);
                                            if (isFound) {
                                                break;
                                            }
                                        }
                                        if (!isFound) {
                                            AppUtils.saveString(this, "Astroshop_data" + String.valueOf(languageCode), "");
                                            AppUtils.openUrl(HomeActivity.this, deepLinkUrl);
                                        }
                                    } else {
                                        AppUtils.saveString(this, "Astroshop_data" + String.valueOf(languageCode), "");
                                        AppUtils.openUrl(HomeActivity.this, deepLinkUrl);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppUtils.openUrl(HomeActivity.this, deepLinkUrl);
                            }
                        }
                    }
                } else if (deepLinkUrl.contains("http://www.vedicportal.example/offer/reports-pdf/") || deepLinkUrl.contains(AppConstants.REPORTS_PDF_URL_PART)) {
                    // Report PDF links open the store page with the language. They must be tested
                    // before the general offer match below, whose literal also matches them.
                    AppUtils.openStorePage(deepLinkUrl, this, languageCode);
                } else if (deepLinkUrl.contains("http://www.vedicportal.example/offer") || deepLinkUrl.contains(AppConstants.OFFER_URL_PART)) {
                    AppUtils.openOfferUrl(HomeActivity.this, deepLinkUrl);
                } else if (deepLinkUrl.contains(AppConstants.SUBSCRIPTION_URL_PART_1) || deepLinkUrl.contains(AppConstants.SUBSCRIPTION_URL_PART_2)) {
                    AppUtils.getTypeface(this, languageCode, "Regular");
                } else if (deepLinkUrl.contains("http://www.youtube.com/") || deepLinkUrl.contains("https://www.youtube.com/")) {
                    // YouTube links select tab 3 for every language, then open the playlist screen
                    // only when the url has a v= parameter. The id is the text after the first v=,
                    // cut at the next & or the next v=: "watch?v=abc&t=5" gives "abc". The request
                    // code is 5100.
                    if (languageCode != 0 && languageCode != 1) {
                        selectTab(3);
                    } else {
                        selectTab(3);
                    }
                    AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_YOUTUBE, null);
                    final Intent intent1 = new Intent(HomeActivity.this, YouTubePlaylistActivity2.class);
                    Bundle bundle = new Bundle();
                    String videoId = deepLinkUrl;
                    if (videoId.contains("v=")) {
                        bundle.putString("playlist", videoId.split("v=")[1].split("&")[0]);
                        bundle.putInt("position", 0);
                        bundle.putBoolean("fromSearch", true);
                        bundle.putBoolean("fromNotification", true);
                        intent1.putExtras(bundle);
                        startActivityForResult(intent1, 5100);
                    }
                } else if (deepLinkUrl.contains("http://www.vedicportal.example/virtual/shareapp") || deepLinkUrl.contains(AppConstants.SHARE_APP_URL_PART)) {
                    AppUtils.logEvent(AppConstants.EVENT_CATEGORY, AppConstants.ACTION_SHARE_APP, null);
                    // Share links return to tab 0 before the share flow starts.
                    selectTab(0);
                    AppUtils.shareApp(this);
                } else if (deepLinkUrl.contains("http://horoscope.vedicportal.example/") || deepLinkUrl.contains("https://horoscope.vedicportal.example/")) {
                    // Each of the three article domains opens the tabbed article screen with the
                    // full link under BLOG_LINK_TO_SHOW.
                    Intent intent11 = new Intent(this, ActShowZalraTecArticlesWithTabs.class);
                    intent11.putExtra("BLOG_LINK_TO_SHOW", deepLinkUrl);
                    startActivity(intent11);

                } else if (deepLinkUrl.contains("http://astrology.vedicportal.example/") || deepLinkUrl.contains("https://astrology.vedicportal.example/")) {

                    Intent intent21 = new Intent(this, ActShowZalraTecArticlesWithTabs.class);
                    intent21.putExtra("BLOG_LINK_TO_SHOW", deepLinkUrl);
                    startActivity(intent21);

                } else if (deepLinkUrl.contains("http://jyotish.vedicportal.example/") || deepLinkUrl.contains("https://jyotish.vedicportal.example/")) {

                    Intent intent3 = new Intent(this, ActShowZalraTecArticlesWithTabs.class);

                    intent3.putExtra("BLOG_LINK_TO_SHOW", deepLinkUrl);
                    startActivity(intent3);

                } else if (URLUtil.isValidUrl(deepLinkUrl)) {
                    Uri webpage = Uri.parse(deepLinkUrl);

                    AppUtils.openOfferUrl(HomeActivity.this, webpage.toString());
                }
            }
        } catch (Exception ex) {
            // The fallback after any exception in the routing above selects tab 1, whatever the
            // language.
            if (languageCode != 1 && languageCode != 0) {
                selectTab(1);
            } else {
                selectTab(1);
            }
        }
    }

    /**
     * Collects the shop category names and returns name, description and index
     * of the category whose url matches the given segment
     */
    private String[] findCategoryInfo(String json, String segment) {
        // Reads ProductsCategoryName from the first element of the JSON array and appends each
        // category's full name to astroShopCategories as the loop goes. The first category whose
        // trimmed, lowercased CategoryUrl equals the segment, ignoring case, returns full name,
        // small description and index as text. No match, or a parse error, returns null.
        astroShopCategories = new ArrayList<>();
        String[] categoryInfo = null;
        try {
            JSONArray categories = new JSONArray(json).getJSONObject(0).optJSONArray("ProductsCategoryName");
            for (int i = 0; i < categories.length(); i++) {
                String categoryUrl = categories.getJSONObject(i).getString("CategoryUrl").trim().toLowerCase();
                astroShopCategories.add(categories.getJSONObject(i).getString("CategoryFullName"));
                if (categoryUrl.equalsIgnoreCase(segment)) {
                    categoryInfo = new String[3];
                    categoryInfo[0] = categories.getJSONObject(i).getString("CategoryFullName");
                    categoryInfo[1] = categories.getJSONObject(i).getString("CategorySmallDescription");
                    categoryInfo[2] = String.valueOf(i);
                    return categoryInfo;
                }
            }
            return categoryInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryInfo;
    }

    // Scans array elements from index 1 onward, since index 0 holds the category list read by
    // findCategoryInfo. Products under a key equal to the category are gathered from every element
    // with Gson, then matched against the deepLinkSegment field. Only JSONException is caught
    // here, so other exceptions reach the catch in handleDeepLink.
    private boolean matchProductFromJson(String category, String json) {
        boolean isFound = false;
        try {
            List products = new ArrayList<>();
            JSONArray array = new JSONArray(json);
            for (int i = 1; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    if (keys.next().equals(category)) {
                        JSONArray categoryProducts = jsonObject.getJSONArray(category);
                        if (categoryProducts != null) {
                            products.addAll((ArrayList) new com.google.gson.Gson()
                                    .fromJson(categoryProducts.toString(),
                                    new com.google.gson.reflect.TypeToken<ArrayList<Product2>>() {
                                    }.getType()));
                        }
                    }
                }
            }
            if (products.size() > 0) {
                isFound = openMatchingProduct(products, deepLinkSegment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isFound;
    }

    // Each product whose trimmed urlText equals the segment, ignoring case, is opened together
    // with the full list. The loop keeps going after a hit, so several products with the same url
    // text each open a detail.
    private boolean openMatchingProduct(List<Product2> products, String segment) {
        boolean isFound = false;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).urlText.trim().equalsIgnoreCase(segment)) {
                Product2 product = products.get(i);
                String[] productInfo = {product.productName, product.smallDesc};
                AppUtils.openProductDetail(product, this, products);
                isFound = true;
            }
        }
        return isFound;
    }

    @Override
    public void onStart() {
        // Registers the badge receiver, preloads the exit interstitial when ads are on, and starts
        // an App Indexing view for the current deep link. appendPath adds the whole link text to
        // the base url as a single encoded path segment.
        super.onStart();
        // Register for notifications
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(updateCountReceiver, new IntentFilter("UpdateNotificationCount"));
        if (AppUtils.shouldShowAds(this)) {
            ((KundalisoftwareApplication) getApplication()).loadInterstitialAd();
        }
        // app indexing for the opened deep link
        if (deepLinkUrl != null) {
            com.google.android.gms.tasks.Task<Void> task = null;
            String url = Uri.parse("https://www.dailyzodiac.example/").buildUpon()
                    .appendPath(deepLinkUrl).build().toString();
            com.google.firebase.appindexing.Indexable action = null;
            action = new com.google.firebase.appindexing.Indexable.Builder()
                    .setName("VEDICPORTAL KUNDLI")
                    .setUrl(url)
                    .build();

            // Trigger Add App Indexing
            task = com.google.firebase.appindexing.FirebaseAppIndex.getInstance().update(action);
            // These listeners are tied to this activity, so the Task API drops them when it stops.
            task.addOnSuccessListener(this, new IndexAddSuccessListener(this));
            task.addOnFailureListener(this, new IndexAddFailureListener(this));

            // Trigger Start App Indexing
            task = com.google.firebase.appindexing.FirebaseUserActions.getInstance().start(com.google.firebase.appindexing.builders.Actions.newView("VEDICPORTAL KUNDLI", url));
            task.addOnSuccessListener(this, new IndexStartSuccessListener(this));
            task.addOnFailureListener(this, new IndexStartFailureListener(this));
        }
    }

    @Override
    public void onStop() {
        // Unregisters the receiver and ends the indexing view. The url is built the same way as in
        // onStart, so the end call matches the view that was started.
        super.onStop();
        // Unregister from notifications
        if (updateCountReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(updateCountReceiver);
        }
        // Stop the App Indexing session.
        if (deepLinkUrl != null) {
            com.google.android.gms.tasks.Task<Void> task = null;
            String url = Uri.parse("https://www.dailyzodiac.example/").buildUpon()
                    .appendPath(deepLinkUrl).build().toString();
            task = com.google.firebase.appindexing.FirebaseUserActions.getInstance().end(com.google.firebase.appindexing.builders.Actions.newView("VEDICPORTAL KUNDLI", url));
            task.addOnSuccessListener(this, new IndexEndSuccessListener(this));
            task.addOnFailureListener(this, new IndexEndFailureListener(this));
        }

    }

    // ViewPager clamps positions to its page range, so selectTab(6) on a six-tab pager lands on
    // tab 5. Any exception is ignored.
    public void selectTab(int pos) {
        try {
            viewPager.setCurrentItem(pos);
        } catch (Exception ex) {
        }
    }

    /**
     * Click listener that registers itself on the given view
     */
    abstract class BaseClickListener implements View.OnClickListener {
        private View targetView;

        /**
         * Each subclass registers itself as the click listener when it is constructed, so creating
         * one is enough to wire the click; the view is kept in targetView.
         */
        BaseClickListener(View targetView) {
            this.targetView = targetView;
            targetView.setOnClickListener(this);
        }
    }

    // Maps a module position to its action. Positions 0 to 6, 9 and 10 open the matching store
    // page with the language and log a module event. Position 7 opens the services list and
    // position 8 the astrologer list. Any other position does nothing.
    public void openModuleMain(int pos) {
        if (pos == 0) {
            AppUtils.openStorePage(brihatHoroscopeUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Brihathorscope_Main_Module", null);
        } else if (pos == 1) {
            AppUtils.openStorePage(gemstoneUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Gemstone_Main_Module", null);
        } else if (pos == 2) {
            AppUtils.openStorePage(yantraUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Yantra_Main_Module", null);
        } else if (pos == 3) {
            AppUtils.openStorePage(rudrakshaUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Rudraksha_Main_Module", null);
        } else if (pos == 4) {
            AppUtils.openStorePage(malaUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Mala_Main_Module", null);
        } else if (pos == 5) {
            AppUtils.openStorePage(navagrahYantraUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Navagrah_Yantra_Main_Module", null);
        } else if (pos == 6) {
            AppUtils.openStorePage(jadiTreeUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Jadi_Main_Module", null);
        } else if (pos == 7) {
            Intent serviceListIntent = new Intent(HomeActivity.this, ActAstroShopServices.class);
            startActivity(serviceListIntent);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, AppConstants.SERVICE_MODULE_NAME, null);
        } else if (pos == 8) {
            Intent intent = new Intent(HomeActivity.this, AstrologerListActivity.class);
            startActivity(intent);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, AppConstants.ASTROLOGER_MODULE_NAME, null);
        } else if (pos == 9) {
            AppUtils.openStorePage(fengshuiUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Fengshui_Main_Module", null);

        } else if (pos == 10) {
            AppUtils.openStorePage(miscUrl, this, languageCode);
            AppUtils.logEvent(AppConstants.MODULE_EVENT_CATEGORY, "Misc_Main_Module", null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 1003:

                // A RESULT_OK for request 1003 rebuilds the drawer menu from fresh titles, icons
                // and ids.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String loginName = bundle.getString("LOGIN_NAME");
                    String loginPassword = bundle.getString("LOGIN_PWD");
                    drawerFragment.setMenuItems(getMenuTitles(), getMenuIcons(), getMenuIds());
                }
                break;

            case 2005:
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK for request 2005 finishes with finishOnExit set, so onDestroy
                    // kills the process.
                    finishOnExit = true;
                    finish();
                }
                break;

            case 1011:
                // Request 1011 moves the pager to the page in the index extra, with 0 as the
                // default; a null result intent does nothing.
                if (data != null) {
                    int startPageInt = data.getIntExtra("index", 0);
                    viewPager.setCurrentItem(startPageInt);
                }
                break;

            case 2501:
                // Request 2501 prepares storage, whatever the result code.
                AppUtils.prepareStorage(this);
                break;

            case 10001:
                // A RESULT_OK for request 10001 opens a module screen from the group and child ids
                // in the extras, using the keys as they are spelled there.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    openModuleScreen(0, true, bundle.getInt("GORUP_ID"), bundle.getInt("CHILD_ID"));
                }
                break;
        }
    }

    // Maps formHeading to a ComponentInfo with one key, inputType. Its value is formName when
    // given and the boxed id otherwise. A repeated heading replaces the earlier entry in the map.
    public void putFormEntry(HashMap<String, ComponentInfo> activityLookup, String formHeading, String inputType, int id, String formName, Class className) {
        pendingKeys = new ArrayList<>();
        pendingValues = new ArrayList();
        pendingKeys.add(inputType);
        if (formName != null) {
            pendingValues.add(formName);
        } else {
            pendingValues.add(Integer.valueOf(id));
        }
        pendingLaunch = new ComponentInfo(className, pendingKeys, pendingValues);
        activityLookup.put(formHeading, pendingLaunch);
    }

    // Builds three keys: repInputKey with the boxed value, date with a Calendar for the moment of
    // the call, and place with an empty string. The date is fixed when the entry is built, not
    // when it is launched.
    public void putCalendarEntry(HashMap<String, ComponentInfo> activityLookup, String formHeading, String repInputKey, int repInputValue, Class className) {
        pendingKeys = new ArrayList<>();
        pendingValues = new ArrayList();
        pendingKeys.add(repInputKey);
        pendingKeys.add("date");
        pendingKeys.add("place");

        pendingValues.add(Integer.valueOf(repInputValue));
        pendingValues.add(Calendar.getInstance());
        pendingValues.add("");
        pendingLaunch = new ComponentInfo(className, pendingKeys, pendingValues);
        activityLookup.put(formHeading, pendingLaunch);
    }

    // Builds launch info for ModuleActivityC with url and title extras and stores it under the
    // title, so two entries with the same title keep only the last.
    public void putWebEntry(HashMap<String, ComponentInfo> activityLookup, String url, String title) {
        pendingKeys = new ArrayList<>();
        pendingValues = new ArrayList();
        pendingKeys.add("url");
        pendingKeys.add("title");

        pendingValues.add(url);
        pendingValues.add(title);
        pendingLaunch = new ComponentInfo(ModuleActivityC.class, pendingKeys, pendingValues);
        activityLookup.put(title, pendingLaunch);
    }

    // Builds a HoroscopeHomeActivity entry stored under url. ModuleType is fixed at 7, and
    // SubModuleType is the given moduleType.
    public void putHoroscopeEntry(HashMap<String, ComponentInfo> activityLookup, String url, int moduleType) {
        pendingKeys = new ArrayList<>();
        pendingValues = new ArrayList();
        pendingKeys.add("ModuleType");
        pendingKeys.add("SubModuleType");

        pendingValues.add(Integer.valueOf(7));
        pendingValues.add(Integer.valueOf(moduleType));
        pendingLaunch = new ComponentInfo(HoroscopeHomeActivity.class, pendingKeys, pendingValues);
        activityLookup.put(url, pendingLaunch);
    }

    // Builds a HomeInputScreen entry stored under url. ModuleType is fixed at 2, and SubModuleType
    // is the given moduleType.
    public void putHomeInputEntry(HashMap<String, ComponentInfo> activityLookup, String url, int moduleType) {
        pendingKeys = new ArrayList<>();
        pendingValues = new ArrayList();
        pendingKeys.add("ModuleType");
        pendingKeys.add("SubModuleType");

        pendingValues.add(Integer.valueOf(2));
        pendingValues.add(Integer.valueOf(moduleType));
        pendingLaunch = new ComponentInfo(HomeInputScreen.class, pendingKeys, pendingValues);
        activityLookup.put(url, pendingLaunch);
    }

    // Rebuilds everything that depends on login: the drawer items, the custom ads when online, the
    // pager data, the tab views and the banner ad. The sign-out dialog is posted to the main
    // looper only when showMessage is true, and the purchase plan reply in onCreate passes false.
    public void onLoginStateChanged(final boolean showMessage) {

        drawerFragment.setMenuItems(getMenuTitles(), getMenuIcons(), getMenuIds());
        if (showMessage) {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new MessageDialog(HomeActivity.this, getLayoutInflater(), HomeActivity.this, typeface).show(getResources().getString(R.string.sign_out_success));
                }
            });
        }
        if (AppUtils.isOnline(this)) {
            loadCustomAds();
        }
        pagerAdapter.notifyDataSetChanged();
        setupTabLayout();
        AppUtils.loadBannerAd(this, (LinearLayout) findViewById(R.id.advLayout));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted request 2501 prepares storage. Any other outcome, including a denied 2501,
        // stores true under STORAGE_PERMISSTION_SETTING when the system would no longer show a
        // rationale for the first permission.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 2501 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.prepareStorage(this);
                return;
            }
            if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                AppUtils.saveBoolean(this, "STORAGE_PERMISSTION_SETTING", true);
            }
        }
    }

    // Gets the TagManager with verbose logging on the main thread and loads the container in the
    // background. Back on the main thread, it attaches AdClientConnectionListener with a 2000 ms
    // timeout; if the load returned null, no callback is set.
    final class GtmLoadTask extends AsyncTask<Void, Void, Void> {
        final HomeActivity homeActivity = HomeActivity.this;
        com.google.android.gms.tagmanager.TagManager tagManager;
        com.google.android.gms.common.api.PendingResult<com.google.android.gms.tagmanager.ContainerHolder> containerResult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tagManager = com.google.android.gms.tagmanager.TagManager.getInstance(HomeActivity.this);
            tagManager.setVerboseLoggingEnabled(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Loads the container, preferring a non-default version. The PendingResult is kept in
            // a field for onPostExecute.
            containerResult = tagManager.loadContainerPreferNonDefault("GTM-XXXXXXX", -1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (containerResult != null) {
                containerResult.setResultCallback(new AdClientConnectionListener(this), 2000, TimeUnit.MILLISECONDS);
            }
        }

    }

    // In doInBackground, queries Play Billing through KundalisoftwareApplication.billingService
    // for the ask_a_question in-app product and saves its formatted price under
    // astroaskaquestionprice. DETAILS_LIST is read only when the response code is 0, the billing
    // OK code. A bad entry is skipped, and any other exception sets success to false.
    final class AskQuestionPriceTask extends AsyncTask<String, String, Void> {
        boolean success = true;

        private Void loadPrice() {
            try {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add("ask_a_question");
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                // Passes API version 3, the package name, the inapp product type and the id list
                // bundle, as the in-app billing getSkuDetails call takes them.
                Bundle skuDetails = KundalisoftwareApplication
                        .billingService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
                int response = skuDetails.getInt("RESPONSE_CODE");

                // If response code is successful then get all the sku details
                if (response == 0) {
                    ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                    for (String thisResponse : responseList) {
                        try {
                            JSONObject object = new JSONObject(thisResponse);
                            if (object.getString("productId").equalsIgnoreCase("ask_a_question")) {
                                AppUtils.saveString(HomeActivity.this, "astroaskaquestionprice", object.getString("price"));
                            }
                        } catch (Exception e) {
                            System.out.print(e.getMessage());
                        }
                    }
                }
            } catch (Exception ex) {
                success = false;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            return loadPrice();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }

}
