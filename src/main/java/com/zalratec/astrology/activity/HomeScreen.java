/*
 * Builds the app's home screen: a two-item icon grid under a toolbar, with an ad container and a
 * banner view. onCreate does all the setup in a fixed order. It reads the language, restores
 * cached custom-ad JSON from preferences, inflates the layout, starts the tag-manager container
 * load and the background sync service, and finally dispatches any ACTION_VIEW deep link on the
 * launch intent. The container load finishes asynchronously and hands its result to InstanceHolder
 * and AdConfigStore. Back navigation, by key or by the toolbar button, finishes the activity.
 */
package com.zalratec.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.HomeGridAdapter;
import com.zalratec.astrology.ads.AdConfigStore;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.misc.BackgroundSyncService;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.util.AppConstants2;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * This activity/class shows the home screen view of the application.
 *
 */
public class HomeScreen extends BaseActivity {
    private String adsFlag = "False";
    /**
     * Grid icons in display order; onCreate passes them to HomeGridAdapter together with the
     * home_screen string array.
     */
    Integer homeIcons[] = {R.drawable.kundali_button, R.drawable.matching_button};
    private static int retryCount;
    private static int pendingCount;
    public static String bigHoroscopeUrl = "https://shop.example/virtual/big-horoscope-url";
    MessageProgressDialog helper = null;
    int counter = 0;
    /**
     * Filled by parseCustomAds; stays null when no cached ad JSON exists.
     */
    ArrayList<Object> customAdsList = null;
    ImageView backButton;
    public int language = 0;
    /**
     * When true, onDestroy ends the app's own process.
     */
    boolean shouldKillProcess = false;
    GridView gridView;
    FrameLayout frameLayout;
    NetworkImageView bannerImage;
    private Handler handler;
    private LinearLayout adLayout;
    Typeface typeface, regularTypeface;
    private Toolbar toolbar;
    TextView toolbarTitle;

    /**
     * These BaseActivity hooks are left empty; all view lookup and listener wiring for this screen
     * happens directly in onCreate.
     */
    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Parses a JSON array into untyped Gson values (maps, lists, strings, doubles), stores the
     * list in customAdsList and also returns it. If parsing throws, the error is logged and the
     * previous field value is returned, which is null on first use.
     */
    private ArrayList<Object> parseCustomAds(String result) {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the generic ArrayList<Object> type at
            // runtime so Gson knows which collection to build.
            Type listType = new TypeToken<ArrayList<Object>>() {
            }.getType();
            customAdsList = gson.fromJson(result, listType);
        } catch (Exception e) {
            Log.i("Exception generate", "" + e.getMessage());
        }
        return customAdsList;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Public with a View parameter so a layout can bind it as an onClick handler; it opens the
     * options menu, which onCreateOptionsMenu allows without adding items.
     */
    public void openMenu(View view) {
        openOptionsMenu();
    }

    /**
     * This methods is called when the activity starts. This method initializes the default
     * settings of the application.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = AppUtils.getLanguage(HomeScreen.this);
        String customAds = AppUtils.getPreference(this, "CUSTOMADDS", "");
        // An empty stored value means no cached ads, so parsing is skipped and customAdsList stays
        // null.
        if (customAds != null && !customAds.equals("")) {
            parseCustomAds(customAds);
        }
        regularTypeface = AppUtils.getTypeface(HomeScreen.this, language, "Regular");
        typeface = AppUtils.getTypeface(HomeScreen.this, language, "Regular");
        // The layout must be set before the findViewById calls below, otherwise those lookups
        // return null.
        setContentView(R.layout.activity_home_screen);
        AppUtils.initCommonSettings(this);
        // This only starts the load; the callback fires later, so nothing in the rest of onCreate
        // can rely on the container being ready.
        loadTagManager();

        toolbar = findViewById(R.id.tool_barAppModule);
        super.setupToolbar(toolbar);
        backButton = (ImageView) findViewById(R.id.ivBack);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getResources().getString(R.string.old_kundli));
        // Force the overflow menu to show even on devices with a hardware menu key
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // getDeclaredField throws rather than returning null when the field is absent, so on
            // such platforms the catch below handles it and the menu-key setting stays unchanged.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String[] mItemsArray = getResources().getStringArray(
                R.array.home_screen);
        gridView = (GridView) findViewById(R.id.grid_item);
        HomeGridAdapter homeGridAdapter = new HomeGridAdapter(HomeScreen.this, homeIcons, mItemsArray);
        gridView.setAdapter(homeGridAdapter);
        gridView.setFocusable(false);

        frameLayout = findViewById(R.id.frameLay);
        bannerImage = findViewById(R.id.imgBanner);
        handler = new Handler();
        adLayout = (LinearLayout) findViewById(R.id.advLayout);

        SharedPreferences sharedPref = getSharedPreferences("langPref", Context.MODE_PRIVATE);
        int lang = sharedPref.getInt("ASHL", -1);

        // Runs on every onCreate; calling startService for a service that is already running
        // delivers another start command instead of creating a second instance.
        startService(new Intent(getApplicationContext(), BackgroundSyncService.class));

        Intent mLaunchIntent = getIntent();
        try {
            // This local shadows the language field; it updates the shared
            // AppConstants2.languageCode, while the field keeps the value read at the start of
            // onCreate.
            int language =  AppConstants2.languageCode = AppUtils.getLanguage(this);
            String action = mLaunchIntent.getAction();
            Uri data = mLaunchIntent.getData();
            // Only a VIEW intent carrying a URI counts as a deep link; a normal launcher start has
            // no data and skips this branch.
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                String deepLink = data.toString();
                AppUtils.handleDeepLink(deepLink, this, language);
            }
        } catch (Exception e) {
            Log.i("", "" + e.getMessage());
        }
        // The toolbar back icon closes this activity rather than navigating to another screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed after finishing. Every other key returns false without reaching the
        // base implementation, which reports it as not handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be displayed; no items are added here.
        return true;
    }

    @Override
    public void onDestroy() {
        try {
            // When the flag is set, the process ends here, before super.onDestroy is reached.
            if (shouldKillProcess)
                android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        language = AppUtils.getLanguage(HomeScreen.this);
        // Drops the cached ad JSON so a later onCreate finds none; the customAdsList already
        // parsed stays in memory.
        AppUtils.clearPreference(this, "CUSTOMADDS", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu selection to other handlers.
        return false;
    }

    private void loadTagManager() {
        try {
            TagManager tagManager = TagManager.getInstance(this);
            tagManager.setVerboseLoggingEnabled(true);
            // Waits at most 2000 ms for a container; the callback then receives whatever result is
            // available, which may have an unsuccessful status.
            tagManager.loadContainerPreferNonDefault("GTM-XXXXXXX", -1).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    ContainerHolder tagContainer = (ContainerHolder) result;
                    try {
                        // The holder is published before the status check, so InstanceHolder keeps
                        // it even when loading failed.
                        InstanceHolder.instance = tagContainer;
                        Container containerHolder = tagContainer.getContainer();
                        if (!tagContainer.getStatus().isSuccess()) {
                            return;
                        }
                        InstanceHolder.instance = tagContainer;
                        // Only on success is the container registered with AdConfigStore, and a
                        // new AdConfigStore is set to listen for later container refreshes.
                        AdConfigStore.registerContainer(containerHolder);
                        tagContainer.setContainerAvailableListener(new AdConfigStore());

                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... arg0) {
                                return null;
                            }
                        }.execute(null, null, null);

                    } catch (Exception e) {
                    }
                }
            }, 2000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
        }
    }


    public void rateApp(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Empties the ad container each time the screen leaves the foreground; adLayout is
        // assigned in onCreate, which always runs before onPause.
        adLayout.removeAllViews();
    }
}
