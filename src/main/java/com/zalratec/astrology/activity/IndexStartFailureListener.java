package com.zalratec.astrology.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for starting the App Indexing view action.
 * Logs an error message when the view action cannot be started.
 */
final class IndexStartFailureListener implements OnFailureListener {

    private final HomeActivity homeActivity;

    IndexStartFailureListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        // This only logs the failure with the exception message. The start is not retried and no
        // state changes.
        Log.e(homeActivity.screenName, "App Indexing API: Failed to start view action on STARCHART APP. " + e.getMessage());
    }
}
