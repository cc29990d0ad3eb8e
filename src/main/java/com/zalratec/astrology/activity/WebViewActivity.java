package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zalralor.android.network.ServerRewriter;

/**
 * A page of the panchang website in a WebView, chosen by the extra "Astro_webview_title_key":
 * 13 is the site's page of all its calendars (the menus' "Other Calendars").
 */
public class WebViewActivity extends AppCompatActivity {

    static final String CALENDARS_URL = "https://panchang.starseer.example/calendars/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (getIntent().getIntExtra("Astro_webview_title_key", 0) == 13) {
            webView.loadUrl(ServerRewriter.rewrite(CALENDARS_URL));
        }
    }
}
