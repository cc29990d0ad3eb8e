package com.zalratec.astrology.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Listener invoked when Firebase dynamic link retrieval fails.
 * Falls back to processing the launching intent directly.
 */
final class DynamicLinkFailureListener implements OnFailureListener {

    private final HomeActivity homeActivity;

    DynamicLinkFailureListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w(homeActivity.screenName, "getDynamicLink:onFailure", e);
        // Even when the dynamic-link lookup fails, the launching intent is still processed for a
        // deep link.
        homeActivity.handleDeepLink(homeActivity.getIntent());
    }
}
