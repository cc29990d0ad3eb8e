package com.zalratec.astrology.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener for ending the App Indexing view action.
 * Logs a debug message when the view action is successfully ended.
 */
final class IndexEndSuccessListener implements OnSuccessListener<Void> {

    private final HomeActivity homeActivity;

    IndexEndSuccessListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        // This only logs. Ending the view action changes no state, and the activity is read only
        // for the log tag.
        Log.d(homeActivity.screenName, "App Indexing API: Successfully ended view action on STARCHART APP");
    }
}
