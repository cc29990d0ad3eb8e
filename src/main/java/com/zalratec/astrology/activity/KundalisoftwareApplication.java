/*
 * Sets up app-wide services when the process starts and tracks whether any of the app's screens
 * are visible. onCreate binds the Play in-app billing service, creates the analytics tracker,
 * reads the saved language, installs a persistent cookie store, wraps the default
 * uncaught-exception handler, schedules a recurring article job and starts the yearly horoscope
 * service. Process lifecycle callbacks start or stop the countdown timer service as the app leaves
 * or returns to the foreground. The static billingService, inForeground and instance fields carry
 * state that other code reads. loadInterstitialAd keeps one interstitial ad object across calls
 * and uses adLoading to stop overlapping requests.
 */
package com.zalratec.astrology.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.android.vending.billing.IInAppBillingService;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Trigger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zalratec.astrology.JobServices.ArticleService;
import com.zalratec.astrology.JobServices.JobManager;
import com.zalratec.astrology.misc.YearlyHoroscopeService;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.PersistentCookieStore;
import com.zalratec.astrology.vartauser.service.CountDownTimerService;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatHandler;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;

public class KundalisoftwareApplication extends MultiDexApplication implements LifecycleObserver {

    /**
     * Set by billingConnection when the service connects and cleared on disconnect, so it is null
     * before binding completes and callers must check it.
     */
    public static IInAppBillingService billingService;
    /**
     * Reflects the whole process, not a single activity, because only the ProcessLifecycleOwner
     * callbacks below change it.
     */
    public static boolean inForeground = false;
    String[] billingResponseMessages = new String[]{
            "Success",
            "Billing response result user canceled",
            "Network connection is down",
            "Billing API version is not supported for the type requested",
            "Requested product is not available for purchase",
            "Invalid arguments provided to the API",
            "Fatal error during the API action",
            "Failure to purchase since item is already owned",
            "Failure to consume since item is not owned"};
    /**
     * Filled lazily by getTracker, so each TrackerType maps to one Tracker for the life of this
     * object.
     */
    HashMap<TrackerType, Tracker> trackers = new HashMap<>();
    public InterstitialAd interstitialAd;
    private final String trackingId = "UA-XXXXXXX-X";
    /**
     * Ignores the tag manager's "Results have already been set" crash and forwards every other
     * uncaught exception to the previously installed handler.
     */
    private Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            String locationString = null;

            try {
                if (ex != null && ex.getStackTrace().length > 0)
                    locationString = ex.getStackTrace()[0].toString();
                String message = ex != null ? ex.getMessage() : null;
                if (locationString != null && message != null && message.contains("Results have already been set")
                        && locationString.contains("com.google.android.gms.tagmanager")) {

                } else {
                    KundalisoftwareApplication.this.previousExceptionHandler.uncaughtException(thread, ex);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Captured in onCreate just before exceptionHandler is installed, so the handler can forward
     * every crash it does not ignore.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;
    /**
     * True from the loadAd call until the listener reports success or failure, which blocks a
     * second request while one is pending.
     */
    private boolean adLoading = false;
    public int language = 0;
    public ChatHandler chatClientManager;
    public ServiceConnection billingConnection;
    public long timestamp = 0;
    public boolean enabled;
    private static KundalisoftwareApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static KundalisoftwareApplication getInstance() {
        return instance;
    }

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     * <p>
     * Trackers are stored in the Application object so that each one is created only once per
     * application instance.
     */
    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Every TrackerType gets its own Tracker, but each is built from the same trackingId. The
     * method is synchronized so that two threads asking for a new type at once cannot both create
     * and store a tracker.
     */
    public final synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.enableAutoActivityReports(this);
            Tracker t = analytics.newTracker(trackingId);
            t.enableExceptionReporting(true);
            t.enableAdvertisingIdCollection(true);
            t.enableAutoActivityTracking(true);
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code run from later steps, such as the billing callback, can
        // reach this object through getInstance.
        instance = this;
        // Any exception in this block skips all of the steps after it; for example, a failed bind
        // leaves the tracker, language, cookies and jobs unset.
        try {
            // Ensures the bind happens only once per application object.
            if (billingConnection == null) {
                billingConnection = new ServiceConnection() {
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        billingService = null;
                    }

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // Converts the raw binder into the billing interface before AppUtils is
                        // told that billing is ready.
                        billingService = IInAppBillingService.Stub.asInterface(service);
                        AppUtils.onBillingConnected(KundalisoftwareApplication.this);
                    }


                };
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
            }
            // Creating APP_TRACKER here turns on automatic activity and exception reporting from
            // startup.
            getTracker(TrackerType.APP_TRACKER);
            SharedPreferences languagePref = getSharedPreferences("langPref", MODE_PRIVATE);
            // Falls back to 0 when no language has been saved.
            language = languagePref.getInt("ASHL", 0);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... arg0) {
                    // ACCEPT_ORIGINAL_SERVER stores only cookies whose domain matches the server
                    // that sent them.
                    CookieHandler.setDefault(new CookieManager(new PersistentCookieStore(KundalisoftwareApplication.this), CookiePolicy.ACCEPT_ORIGINAL_SERVER));
                    return null;
                }
            }.execute(null, null, null);

            // Must be read before setDefaultUncaughtExceptionHandler replaces it; otherwise
            // exceptionHandler would have nothing to forward to.
            previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
            // The blog check runs every hour or two (it notifies in the 9-11 h and 17-19 h windows);
            // next year's horoscopes are fetched once a start.
            JobManager.getInstance(this);
            FirebaseJobDispatcher dispatcher = JobManager.getDispatcher();
            // The execution window is in seconds, so 3600 to 7200 means the job runs between one
            // and two hours after each schedule. If mustSchedule throws, the exception lands in
            // the catch below and the horoscope service is not started.
            dispatcher.mustSchedule(dispatcher.newJobBuilder().setService(ArticleService.class).setTag("ArticleService")
                    .setRecurring(true).setTrigger(Trigger.executionWindow(3600, 7200)).build());
            startService(new Intent(this, YearlyHoroscopeService.class));
        } catch (Exception e) {

        }
        // Created outside the try block, so it exists even when the earlier setup failed.
        chatClientManager = new ChatHandler(getApplicationContext());
        try {
            // Registers this object for the process-wide ON_START and ON_STOP events handled
            // below.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground(){
        inForeground = false;
        // The countdown service is started only when a stored customer name and email are both
        // non-empty and lastUpdateTime is non-zero.
        if (com.zalratec.astrology.vartauser.utils.AppUtils.getStoredCustomerName(getApplicationContext()) != null && com.zalratec.astrology.vartauser.utils.AppUtils.getStoredCustomerName(getApplicationContext()).length() > 0 &&
                com.zalratec.astrology.vartauser.utils.AppUtils.getStoredCustomerEmail(getApplicationContext()) != null && com.zalratec.astrology.vartauser.utils.AppUtils.getStoredCustomerEmail(getApplicationContext()).length() > 0 && com.zalratec.astrology.vartauser.utils.AppConstants.lastUpdateTime!=0){
            startService(new Intent(instance, CountDownTimerService.class));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground(){
        inForeground = true;
        // The countdown service is stopped only when lastUpdateTime is non-zero, which matches the
        // only case in which onMoveToBackground starts it.
        if(com.zalratec.astrology.vartauser.utils.AppConstants.lastUpdateTime!=0){
            stopService(new Intent(instance, CountDownTimerService.class));
        }
    }

    /**
     * Load Interstitial ads for preload
     */
    public final void loadInterstitialAd() {
        // No ad work happens unless AppUtils allows ads and the interstitial flag is on.
        if (AppUtils.canLoadAds(getApplicationContext())) {
            try {
                if (AppConstants.isInterstitialAdEnabled) {
                    // The ad object and its unit id are set only once; the id comes from the
                    // stored "InterstitialAdId" preference or the default constant, so later
                    // changes to that preference do not reach an existing ad.
                    if (interstitialAd == null) {
                        interstitialAd = new InterstitialAd(this);
                        String adUnitId = AppUtils.getStringPref(getApplicationContext(), "InterstitialAdId", AppConstants.interstitialAdUnitId);
                        interstitialAd.setAdUnitId(adUnitId);
                    }
                    if (!adLoading && !interstitialAd.isLoaded() && interstitialAd != null) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        interstitialAd.loadAd(builder.build());
                        adLoading = true;
                        // Both load success and load failure clear adLoading, so a later call can
                        // request a new ad.
                        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                adLoading = false;
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                adLoading = false;
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Clearing the flag here keeps an exception from blocking every later load
                // attempt.
                adLoading = false;
            }
        }
    }

}
