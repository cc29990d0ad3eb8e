/*
 * Holds one app-wide JobManager and one FirebaseJobDispatcher in static fields. getInstance must
 * run first, because getDispatcher builds the dispatcher from the stored context.
 */
package com.zalratec.astrology.JobServices;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

public final class JobManager {

    private static Context context;
    private static FirebaseJobDispatcher dispatcher;
    private static JobManager instance;

    private JobManager(Context context) {
        JobManager.context = context;
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static synchronized JobManager getInstance(Context context) {
        if (instance == null)
            instance = new JobManager(context);
        return instance;
    }

    public static FirebaseJobDispatcher getDispatcher() {
        if (dispatcher == null)
            dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        return dispatcher;
    }

}
