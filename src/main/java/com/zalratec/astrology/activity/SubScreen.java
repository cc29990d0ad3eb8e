/*
 * Shows a web page inside a WebView, using a page address and a screen type taken from the
 * launching intent. Link taps are either loaded in place, routed to in-app actions, handed to an
 * external app, or used to close the screen. onCreate configures the WebView and attaches its
 * download, chrome and link clients before loading the URL, and the type decides which options
 * menu is inflated. handleMenuOption starts a fresh SubScreen with a URL chosen by language and
 * finishes this one, or loads shop pages into the current view. A banner ad is loaded on resume
 * and cleared on pause, and the WebView is torn down on destroy or detach.
 */
package com.zalratec.astrology.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdListener;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppConstants2;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Field;

public class SubScreen extends BaseActivity {
    /**
     * Final self-reference so the anonymous WebView clients below can pass the activity where a
     * Context is needed.
     */
    final Activity activity2 = this;
    WebView webView;
    CoordinatorLayout coordinatorLayout;
    ProgressBar progressBar;
    String loadingText = "Loading...";
    /**
     * Page address read from the URLBUNDLE extra in onCreate; it stays null when the intent
     * carries no extras.
     */
    String url;
    /**
     * Pending file chooser result sink; onActivityResult delivers one Uri or null to it, then
     * clears it so it fires only once.
     */
    private ValueCallback<Uri> fileUploadCallback;
    boolean isLoaded = false;
    private LinearLayout adLayout;

    /**
     * Codes accepted by handleMenuOption, and the link handlers map certain URLs onto them. A code
     * with no matching case in the switch does nothing and returns false.
     */
    final int kundliOption = 0;
    final int matchingOption = 1;
    final int matrimonyOption = 2;
    final int rashifalOption = 3;
    final int unusedOption4 = 4;
    final int internetCheckOption = 5;
    final int shareAppOption = 6;
    final int unusedOption7 = 7;
    final int finishOption = 8;
    final int unusedOption9 = 9;
    final int unusedOption10 = 10;
    final int astroShopOption = 11;
    final int askAstrologerOption = 12;
    /**
     * Screen type from the TYPE extra: 0 kundli, 1 matching, 2 rashifal, 3 matrimony menu; any
     * other value gets no menu.
     */
    private int type;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and only when there is nothing to go back to does
        // the default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back/forward list in the same bundle as the activity state.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is shown only when ads are enabled and one has already loaded; by this
        // point the activity is already finishing.
        if (AppUtils.isAdEnabled(this) && AppUtils.isInterstitialReady())
            AppUtils.showInterstitialAd(new AdListener() {
                @Override
                public void onAdClosed() {

                    super.onAdClosed();

                }
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the banner so no ad view stays attached while paused; onResume loads a new one.
        adLayout.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Looks the container up again rather than using the field; any failure while loading
            // the banner is only printed, so resume never aborts.
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.advLayout);

            AppUtils.loadBannerAd(this, adLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both onDestroy and onDetachedFromWindow call this. releaseWebView nulls the field, so
        // the second call finds nothing to release.
        releaseWebView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseWebView();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Stores the language in a shared static that handleMenuOption later reads to pick
        // localized URLs.
        AppConstants2.languageId = AppUtils.getLanguage(this);

        setContentView(R.layout.activity_sub_screen);

        loadingText = getResources().getString(R.string.loading);

        // The launcher is expected to put a bundle under URLBUNDLE holding URL and TYPE, which is
        // the same shape handleMenuOption builds.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getBundleExtra("URLBUNDLE");
            url = extras.getString("URL");
            type = extras.getInt("TYPE");
        }
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        // Force use of ActionBar overflow menu
        try {
            // Clears the private permanent-menu-key flag by reflection so an overflow button
            // appears even on devices with a hardware menu key. If the field is absent or
            // inaccessible, the exception is swallowed and the platform default stays.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }

        adLayout = (LinearLayout) findViewById(R.id.advLayout);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        //enable geo location api
        webView.getSettings().setGeolocationDatabasePath(getCacheDir().getPath());
        webView.getSettings().setGeolocationEnabled(true);

        // Smooth transition is applied only on API levels 11 through 16.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 16) {
            webView.getSettings().setEnableSmoothTransition(true);
        }

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not saved by the WebView. The URL is handed to whatever app
                // handles ACTION_VIEW, and a missing handler or bad URI is only logged.
                if (url != null) {
                    // redirect it to a browser
                    try {
                        Uri source = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        webView.setWebViewClient(new LinkWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                // Routes page console output to logcat with its line and source; returning true
                // marks the message as handled.
                String msg = cmsg.message() + " -- From line "
                        + cmsg.lineNumber() + " of "
                        + cmsg.sourceId();
                Log.d("Jastrology", msg);
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user on every request. Each path (OK, Cancel, or dismissing the dialog)
                // answers the callback, and the third argument false means the choice is not
                // remembered for the origin.
                new AlertDialog.Builder(SubScreen.this)
                        .setMessage(origin + " wants to use your location.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Hides the bar only when the reported progress is exactly 95; onPageFinished
                // below also hides it.
                if (progress == 95) {
                    try {
                        progressBar.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        Log.i("", String.valueOf(e.getMessage()));
                    }

                }
            }
        });

        // code to handle links clicks on webview
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown at every navigation start and hidden again when the page
                // finishes.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Shows a connectivity snackbar only when the device is offline; the reload choice
                // below happens either way.
                if (!AppUtils.isNetworkAvailable(activity2)) {
                    AppUtils.showSnackbar(SubScreen.this, coordinatorLayout, getResources().getString(R.string.internet_is_not_working));
                }
                // A failure on the PDF host reloads the current page. Any other failing URL
                // replaces the page with a blank one, so no error page is shown.
                if (failingUrl != null && failingUrl.contains("pdf.kundli-portal.example")) {
                    webView.loadUrl(webView.getUrl());
                } else {
                    webView.loadUrl("about:blank");
                }

            }

            // Returning true on every path means the WebView never navigates by itself. Each URL
            // is routed to an in-app action, sent out, closes the screen, or is loaded explicitly
            // with loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // The contains checks run in order (about, share, feedback), and the first
                    // match wins.
                    if (url.contains(AppConstants2.AboutUsUrl)) {
                        handleMenuOption(unusedOption4);
                    } else if (url.contains(AppConstants2.ShareAppUrl)) {
                        handleMenuOption(shareAppOption);
                    } else if (url.contains(AppConstants2.FeedbackUrl)) {
                        handleMenuOption(unusedOption9);
                    } else if (url.contains("https://play.google.com/store/apps/details")) {
                        url = url.replace("https://play.google.com/store/apps/details", "market://details");
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            webView.loadUrl(url);
                        }
                    } else if (url.equals("https://m.kundli-portal.example/horoscope/") || url.equals("http://www.kundli-portal.example/") || url.equals("https://www.kundli-portal.example/")) {
                        finish();
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    // Any exception, including a null url, is printed, and the load is still
                    // reported as handled.
                    e.printStackTrace();
                }

                return true;
            }
        });
        // The initial load happens after all clients are attached, so its callbacks reach them.
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 belongs to the file chooser; other results are ignored here.
        if (requestCode != 1)
            return;
        if (null == fileUploadCallback) return;
        // A cancelled pick or missing data yields null, which tells the page that no file was
        // chosen.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        fileUploadCallback.onReceiveValue(result);
        fileUploadCallback = null;
    }

    /**
     * Link routing like the inline client in onCreate but without the store-link rewrite; its page
     * and error callbacks only defer to the base class.
     */
    public final class LinkWebViewClient extends WebViewClient {

        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.contains(AppConstants2.AboutUsUrl)) {
                    handleMenuOption(unusedOption4);
                } else if (url.contains(AppConstants2.ShareAppUrl)) {
                    handleMenuOption(shareAppOption);
                } else if (url.contains(AppConstants2.FeedbackUrl)) {
                    handleMenuOption(unusedOption9);
                } else if (url.equals("https://m.kundli-portal.example/horoscope/") || url.equals("http://www.kundli-portal.example/") || url.equals("https://www.kundli-portal.example/")) {
                    finish();
                } else {
                    view.loadUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns true so the WebView never performs the navigation itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Picks the menu resource from the TYPE extra. TYPE 2 is rashifal and 3 is matrimony,
        // matching what handleMenuOption sends. Returns true so the menu is shown even when
        // nothing was inflated.
        if (type == 0) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.kundli_screen_menu, menu);
        } else if (type == 1) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.matching_screen_menu, menu);
        } else if (type == 2) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.rasiphal_screen_menu, menu);
        } else if (type == 3) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.matrimony_screen_menu, menu);
        }

        return true;

    }

    /**
     * Carries out one option code. The four section codes open a new SubScreen with a URL chosen
     * by languageId and then finish this one, so screens replace each other instead of stacking.
     * The shop codes load into the current WebView, and each offline branch shows a snackbar
     * instead. The result is false on every path.
     */
    private boolean handleMenuOption(int itemId) {
        switch (itemId) {
            case kundliOption:
                if (AppUtils.isNetworkAvailable(this)) {
                    Intent intent = new Intent(this, SubScreen.class);
                    Bundle mBundle = new Bundle();
                    String url;
                    // For example, languageId 6 selects HomeUrlLanguage6, and any id other than 1,
                    // 2 or 6 falls back to HomeUrlLanguage0.
                    if (AppConstants2.languageId == 2)
                        url = AppConstants2.HomeUrlLanguage2;
                    else if (AppConstants2.languageId == 1)
                        url = AppConstants2.HomeUrlLanguage1;
                    else if (AppConstants2.languageId == 6)
                        url = AppConstants2.HomeUrlLanguage6;
                    else
                        url = AppConstants2.HomeUrlLanguage0;

                    mBundle.putString("URL", url);
                    // TYPE 0 makes the new screen inflate the kundli menu.
                    mBundle.putInt("TYPE", 0);
                    intent.putExtra("URLBUNDLE", mBundle);
                    startActivity(intent);
                    AppUtils.logEvent("Open-Kundli", AppConstants.analyticsCategory);
                    finish();
                } else {
                    AppUtils.showSnackbar(this, coordinatorLayout, getResources().getString(R.string.internet_is_not_working));
                    break;
                }
                return false;

            case matchingOption:

                if (AppUtils.isNetworkAvailable(this)) {
                    String url;
                    Intent intent = new Intent(this, SubScreen.class);
                    Bundle mBundle = new Bundle();
                    // Same language ladder as above; languageId 2 takes TamilHomeUrl, and ids
                    // other than 1, 2 or 6 get MatchingUrlLanguage0.
                    if (AppConstants2.languageId == 2)
                        url = AppConstants2.TamilHomeUrl;
                    else if (AppConstants2.languageId == 1)
                        url = AppConstants2.MatchingUrlLanguage1;
                    else if (AppConstants2.languageId == 6)
                        url = AppConstants2.MatchingUrlLanguage6;
                    else
                        url = AppConstants2.MatchingUrlLanguage0;

                    mBundle.putString("URL", url);
                    mBundle.putInt("TYPE", 1);
                    intent.putExtra("URLBUNDLE", mBundle);
                    startActivity(intent);
                    AppUtils.logEvent("Open-Horo-Matching", AppConstants.analyticsCategory);
                    finish();
                } else {
                    AppUtils.showSnackbar(this, coordinatorLayout, getResources().getString(R.string.internet_is_not_working));
                    break;
                }
                return false;

            case matrimonyOption:

                if (AppUtils.isNetworkAvailable(this)) {
                    String url;
                    Intent intent = new Intent(this, SubScreen.class);
                    Bundle mBundle = new Bundle();
                    // Only two variants here: languageId 1 gets MarriageUrlLanguage1, and every
                    // other id gets MarriageUrlLanguage2.
                    if (AppConstants2.languageId == 1)
                        url = AppConstants2.MarriageUrlLanguage1;
                    else
                        url = AppConstants2.MarriageUrlLanguage2;

                    mBundle.putString("URL", url);
                    // Matrimony sends TYPE 3, which is the value onCreateOptionsMenu maps to the
                    // matrimony menu.
                    mBundle.putInt("TYPE", 3);
                    intent.putExtra("URLBUNDLE", mBundle);
                    startActivity(intent);
                    AppUtils.logEvent("Open-Matrimony", AppConstants.analyticsCategory);
                    finish();
                } else {
                    AppUtils.showSnackbar(this, coordinatorLayout, getResources().getString(R.string.internet_is_not_working));
                    break;
                }
                return false;
            case rashifalOption:

                if (AppUtils.isNetworkAvailable(this)) {
                    String url;
                    Intent intent = new Intent(this, SubScreen.class);
                    Bundle mBundle = new Bundle();
                    if (AppConstants2.languageId == 2)
                        url = AppConstants2.HoroscopeUrlLanguage2;
                    else if (AppConstants2.languageId == 1)
                        url = AppConstants2.RashifalUrl;
                    else if (AppConstants2.languageId == 6)
                        url = AppConstants2.HoroscopeUrlLanguage6;
                    else
                        url = AppConstants2.HoroscopeUrlLanguage0;

                    mBundle.putString("URL", url);
                    // TYPE 2 selects the rashifal menu in the new screen.
                    mBundle.putInt("TYPE", 2);
                    intent.putExtra("URLBUNDLE", mBundle);
                    startActivity(intent);
                    AppUtils.logEvent("Open-Rashifal", AppConstants.analyticsCategory);
                    finish();
                } else {
                    AppUtils.showSnackbar(this, coordinatorLayout, getResources().getString(R.string.internet_is_not_working));
                    break;
                }
                return false;

            case finishOption:
                finish();
                break;
            case internetCheckOption:
                // Only reports when offline; when online it returns without doing anything.
                if (!AppUtils.isNetworkAvailable(this)) {
                    AppUtils.showSnackbar(this, coordinatorLayout, getResources().getString(R.string.internet_is_not_working));
                } else {
                    return false;
                }
                break;

            case shareAppOption: // Share the App
                System.out.println("Shareapp clickedddddddddddddddd");
                AppUtils.shareApp(this);
                break;

            case astroShopOption:
                if (AppUtils.isNetworkAvailable(this)) {
                    // Loads in the current WebView instead of opening a new screen, so back
                    // returns to the previous page.
                    webView.loadUrl("https://www.gem-shop.example/mobile/products.asp?src=10&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1");
                    AppUtils.trackScreen("WebView-Screen", "Open-Astroshop", "SCREEN");
                    return false;
                } else {
                    AppUtils.showSnackbar(this, coordinatorLayout, getResources().getString(R.string.internet_is_not_working));
                    break;
                }
            case askAstrologerOption:
                if (AppUtils.isNetworkAvailable(this)) {
                    webView.loadUrl("https://www.gem-shop.example/mobile/astrologers.asp?src=10&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1");
                    AppUtils.trackScreen("WebView-Screen", "Open-Ask-Our-Astrologer", "SCREEN");
                    return false;
                } else {
                    AppUtils.showSnackbar(this, coordinatorLayout, getResources().getString(R.string.internet_is_not_working));
                    break;
                }
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void rateApp(View v) {

    }

    /**
     * Click handler from the layout that opens the same options menu built in onCreateOptionsMenu.
     */
    public void openMenu(View v) {
        openOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Detaches the WebView from its parent, pauses it, destroys it and nulls the field. A
     * destroyed WebView must not be reused, and the null check makes repeated calls harmless.
     * Errors at any step are swallowed.
     */
    private void releaseWebView() {
        try {
            if (webView != null) {
                try {
                    if (coordinatorLayout != null)
                        coordinatorLayout.removeAllViews();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        webView.onPause();
                    webView.removeAllViews();
                    webView.destroy();
                    webView = null;
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {

        }
    }
}
