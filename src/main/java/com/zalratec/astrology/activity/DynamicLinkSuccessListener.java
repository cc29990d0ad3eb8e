package com.zalratec.astrology.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Listener invoked when Firebase dynamic link retrieval succeeds.
 * If a link is found, constructs a VIEW intent and dispatches it;
 * otherwise falls back to processing the launching intent directly.
 */
final class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {

    private final HomeActivity homeActivity;

    DynamicLinkSuccessListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        Uri deepLink = null;
        // The result data may be null; deepLink then stays null and the fallback below runs.
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.getLink();
        }
        Log.e("FirebaseDynamicLinks", String.valueOf(deepLink));

        // With no link, this falls back to the launching intent, the same as the failure listener.
        if (deepLink == null) {
            homeActivity.handleDeepLink(homeActivity.getIntent());
        } else {
            // The link is wrapped as a VIEW intent so it takes the same onNewIntentReceived path
            // as in-app buy links.
            Intent deepLinkIntent = new Intent();
            deepLinkIntent.setAction(Intent.ACTION_VIEW);
            deepLinkIntent.setData(deepLink);
            homeActivity.onNewIntentReceived(deepLinkIntent);
        }
    }
}
