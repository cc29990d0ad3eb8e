/*
 * Stand-in for Google Analytics (play-services-analytics), whose only served build (8.4.0) does not run beside
 * play-services-basement 17. Analytics is a host service: this one hands out trackers that keep the hits they
 * are sent, and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void enableAutoActivityReports(Application application) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
