/*
 * Opens a shop page in a WebView and shows a modal progress dialog while it loads. The URL is the
 * entry of the shop URL table picked by an intent index, followed by a parameter chosen from this
 * app's package name. The dialog closes when the page finishes, when loading fails, or when its
 * Cancel button is pressed. The back key steps through web history before the screen finishes.
 */
package com.zalralor.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.zalralor.android.R;
import com.zalralor.android.utils.AppConstants;
import com.zalralor.android.utils.AppInfo;

public class LibActAstroShop extends Activity {
    WebView webView;
    ProgressDialog progressDialog;
    private String url = "";
    final Activity activity = this;
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInfo.applyTheme(this, AppConstants.THEME);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zalralor_lay_astroshop);

        Intent intent = getIntent();
        // Falls back to 0, the first entry of the URL table, when the extra is missing.
        pageIndex = intent.getIntExtra("ASTRO_SHOP_PAGE_INDEX", 0);

        // The shop page gets a parameter telling which app opened it
        Context context = getApplicationContext();
        String packageName = context.getApplicationContext().getPackageName();
        String shopParam;
        // The comparisons ignore case. A package that is not listed still loads the page, with a
        // parameter of "0".
        if (packageName.equalsIgnoreCase("com.zalratec.astrosage")) {
            shopParam = AppConstants.ASTROSAGE_SHOP_PARAM;
        } else if (packageName.equalsIgnoreCase("com.zalratec.MyKundliMatchMaking")) {
            shopParam = AppConstants.KUNDLI_MATCHING_SHOP_PARAM;
        } else if (packageName.equalsIgnoreCase("com.zalratec.Horoscope2012")) {
            shopParam = AppConstants.HOROSCOPE_SHOP_PARAM;
        } else {
            shopParam = "0";
        }
        // The parameter is appended as plain text with no separator. For example, index 1 gives
        // the second table entry followed directly by shopParam.
        url = AppConstants.ASTRO_SHOP_URLS[pageIndex] + shopParam;

        webView = (WebView) findViewById(R.id.webview);

        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        progressDialog = null;
        progressDialog = new ProgressDialog(LibActAstroShop.this);
        progressDialog.setMessage(getResources().getString(R.string.lib_pleasewait));
        // Back presses and outside touches cannot cancel the dialog, so the negative button is the
        // only way for the user to close it before loading ends.
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getResources().getString(R.string.lib_cancel),
                new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int i) {
                        progressDialog.dismiss();
                    }
                });
        progressDialog.show();

        // The message view and button views exist only after show() has built the dialog, so these
        // lookups must come after it. button2 is the negative button.
        TextView tv = (TextView) progressDialog.findViewById(android.R.id.message);
        tv.setTypeface(AppConstants.TYPEFACE);
        tv.setTextSize(20);
        Button button = (Button) progressDialog.findViewById(android.R.id.button2);
        button.setTypeface(AppConstants.TYPEFACE);

        webView.setWebChromeClient(new WebChromeClient() {
            // WebView reports progress from 0 to 100, and the window progress scale runs from 0 to
            // 10000. For example, 57 becomes 5700.
            public final void onProgressChanged(WebView view, int progress) {
                // Activities and WebViews measure progress with different
                // scales.
                activity.setProgress(progress * 100);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    // The dialog may already have been closed by Cancel or by an earlier callback,
                    // so it is checked first. Any exception from dismissing is ignored.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (final Exception ex) {
                }
            }

            // Runs for every finished page, including later navigations, when the dialog is
            // normally already gone.
            public final void onPageFinished(WebView view, String url) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (final Exception ex) {
                }

                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(url);
    }

    // The back key goes back through the web pages before closing the screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    // With no history left the screen finishes, but false is still returned, so
                    // the key event continues to default handling.
                    finish();
                }
                break;
        }
        // Keys other than back are not consumed.
        return false;
    }
}
