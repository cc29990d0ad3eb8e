package com.zalratec.astrology.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener that opens a URL. Buy links are dispatched through the
 * activity's own intent handling, all other links are started directly.
 */
final class UrlClickListener implements View.OnClickListener {

    private final HomeActivity homeActivity;
    private final String url;

    UrlClickListener(HomeActivity homeActivity, String url) {
        this.homeActivity = homeActivity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Intent deepLinkIntent = new Intent();
        deepLinkIntent.setAction(Intent.ACTION_VIEW);
        deepLinkIntent.setData(Uri.parse(url));
        // This is a substring match, so a buy host under either scheme anywhere in the URL stays
        // inside the activity. Every other link goes to startActivity.
        if (url.contains("http://buy.shop.example") || url.contains("https://buy.shop.example")) {
            homeActivity.onNewIntentReceived(deepLinkIntent);
        } else {
            homeActivity.startActivity(deepLinkIntent);
        }
    }
}
