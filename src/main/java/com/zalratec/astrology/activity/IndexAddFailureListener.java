package com.zalratec.astrology.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for adding the app to the App Indexing index.
 * Logs an error message when the app cannot be added to index.
 */
final class IndexAddFailureListener implements OnFailureListener {

    private final HomeActivity homeActivity;

    IndexAddFailureListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        // This only logs the failure with the exception message. Nothing is retried and no state
        // changes.
        Log.e(homeActivity.screenName, "App Indexing API: Failed to add STARCHART APP to index. " + e.getMessage());
    }
}
