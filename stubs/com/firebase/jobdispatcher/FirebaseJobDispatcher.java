// Stand-in for com.firebase.jobdispatcher.FirebaseJobDispatcher of Firebase JobDispatcher
// (com.firebase:firebase-jobdispatcher, served by no registry here). The app creates one but schedules nothing
// through it; a JobService runs its job when it is started (see JobService).
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    public FirebaseJobDispatcher(Driver driver) {
    }
}
