package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zalralor.android.network.ServerRewriter;

/**
 * Shows a yearly page of the website (horoscope, transits, muhurats, eclipses of the year): the
 * extra "url" in a WebView, titled with the extra "title".
 */
public class ModuleActivityC extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(ServerRewriter.rewrite(getIntent().getStringExtra("url")));
    }
}
