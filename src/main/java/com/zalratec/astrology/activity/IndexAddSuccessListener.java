package com.zalratec.astrology.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener for adding the app to the App Indexing index.
 * Logs a debug message when the app is successfully added to index.
 */
final class IndexAddSuccessListener implements OnSuccessListener<Void> {

    private final HomeActivity homeActivity;

    IndexAddSuccessListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        // This only logs. Adding to the index changes no state, and the activity supplies only the
        // log tag.
        Log.d(homeActivity.screenName, "App Indexing API: Successfully added STARCHART APP to index");
    }
}
