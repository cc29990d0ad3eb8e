package com.zalratec.astrology.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener for starting the App Indexing view action.
 * Logs a debug message when the view action is successfully started.
 */
final class IndexStartSuccessListener implements OnSuccessListener<Void> {

    private final HomeActivity homeActivity;

    IndexStartSuccessListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        // This only logs. Starting the view action changes no state, and the activity supplies
        // only the log tag.
        Log.d(homeActivity.screenName, "App Indexing API: Successfully started view action on STARCHART APP");
    }
}
