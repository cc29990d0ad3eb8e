/*
 * Submits app-indexing data on the IntentService worker thread by passing the application context
 * and the Firebase App Index instance to AppIndexingHelper.submitAction, then blocks until the
 * returned task finishes.
 */
package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutionException;

public class AppIndexingService extends IntentService {

    public AppIndexingService() {
        super("AppIndexingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        com.google.android.gms.tasks.Task<Void> indexingTask;
        Context context = this.getApplicationContext();
        indexingTask = com.zalratec.astrology.util.AppIndexingHelper.submitAction(context,
                com.google.firebase.appindexing.FirebaseAppIndex.getInstance());
        // A null task means nothing was submitted, so there is nothing to wait on.
        if (indexingTask != null) {
            try {
                // block until the indexing task completes
                com.google.android.gms.tasks.Tasks.await(indexingTask);
            } catch (ExecutionException e) {

            } catch (InterruptedException e) {
            }
        }
    }
}
