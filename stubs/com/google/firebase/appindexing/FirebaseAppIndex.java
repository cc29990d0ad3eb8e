// Stand-in for com.google.firebase.appindexing.FirebaseAppIndex of Firebase App Indexing
// (com.google.firebase:firebase-appindexing, served by no registry here). The on-device index is a host service
// that is not here: the index is a list in memory, and every update succeeds at once, as a task of the served
// play-services-tasks.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    /** What has been indexed, in order (updates come from the indexing service's worker thread). */
    public final List<Indexable> indexed = Collections.synchronizedList(new ArrayList<>());

    public Task<Void> update(Indexable... indexables) {
        indexed.addAll(Arrays.asList(indexables));
        return Tasks.forResult(null);
    }
}
