// Stand-in for com.google.firebase.appindexing.FirebaseAppIndex of Firebase App Indexing
// (com.google.firebase:firebase-appindexing, served by no registry here). The on-device index is a host service
// that is not here: every update succeeds at once, as a task of the served play-services-tasks.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        return Tasks.forResult(null);
    }
}
