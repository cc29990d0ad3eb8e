// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver of Firebase JobDispatcher
// (com.firebase:firebase-jobdispatcher, served by no registry here): the driver backed by Google Play services.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver implements Driver {

    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
