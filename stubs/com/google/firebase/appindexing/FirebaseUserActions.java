// Stand-in for com.google.firebase.appindexing.FirebaseUserActions of Firebase App Indexing
// (com.google.firebase:firebase-appindexing, served by no registry here). Action logging is a host service that is
// not here: every start and end succeeds at once, as a task of the served play-services-tasks.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {

    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public Task<Void> start(Action action) {
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        return Tasks.forResult(null);
    }
}
