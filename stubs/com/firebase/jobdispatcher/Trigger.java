// Stand-in for com.firebase.jobdispatcher.Trigger of Firebase JobDispatcher (com.firebase:firebase-jobdispatcher,
// served by no registry here): the window, in seconds from now, that a job runs in.
package com.firebase.jobdispatcher;

public final class Trigger {

    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
