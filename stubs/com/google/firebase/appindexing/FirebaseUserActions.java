// Stand-in for com.google.firebase.appindexing.FirebaseUserActions of Firebase App Indexing
// (com.google.firebase:firebase-appindexing, served by no registry here). Action logging is a host service that is
// not here: the actions in progress are a list in memory, and every start and end succeeds at once, as a task of the
// served play-services-tasks.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {

    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    /** The actions started and not yet ended. */
    public final List<String> inProgress = new ArrayList<>();

    public Task<Void> start(Action action) {
        inProgress.add(action.toString());
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        inProgress.remove(action.toString());
        return Tasks.forResult(null);
    }
}
