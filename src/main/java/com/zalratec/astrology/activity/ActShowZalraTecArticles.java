package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zalralor.android.network.ServerRewriter;

/**
 * Shows a page of the app's website (disclaimer, privacy policy, terms of use): the extra "URL"
 * in a WebView, titled with the extra "TITLE_TO_SHOW".
 */
public class ActShowZalraTecArticles extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra("TITLE_TO_SHOW"));
        webView.loadUrl(ServerRewriter.rewrite(getIntent().getStringExtra("URL")));
    }
}
