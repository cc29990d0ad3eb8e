package com.zalratec.astrology.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for ending the App Indexing view action.
 * Logs an error message when the view action cannot be ended.
 */
final class IndexEndFailureListener implements OnFailureListener {

    private final HomeActivity homeActivity;

    IndexEndFailureListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        // This only logs, and no retry follows. A null exception message shows up as the text
        // null.
        Log.e(homeActivity.screenName, "App Indexing API: Failed to end view action on STARCHART APP. " + e.getMessage());
    }
}
