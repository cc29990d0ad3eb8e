// Stand-in for com.google.firebase.appindexing.builders.Actions of Firebase App Indexing
// (com.google.firebase:firebase-appindexing, served by no registry here): makes user actions.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {

    private Actions() {
    }

    public static Action newView(final String name, final String url) {
        return new Action() {
            @Override
            public String toString() {
                return "ViewAction " + name + " " + url;
            }
        };
    }
}
