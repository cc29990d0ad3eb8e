// Stand-in for com.firebase.jobdispatcher.Trigger of Firebase JobDispatcher (com.firebase:firebase-jobdispatcher,
// served by no registry here): the window, in seconds from now, that a job runs in; the
// host's clock keeps it, not this stand-in.
package com.firebase.jobdispatcher;

public final class Trigger {

    private Trigger() {
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger();
    }
}
