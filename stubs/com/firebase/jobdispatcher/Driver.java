// Stand-in for com.firebase.jobdispatcher.Driver of Firebase JobDispatcher (com.firebase:firebase-jobdispatcher,
// served by no registry here): what a FirebaseJobDispatcher schedules through.
package com.firebase.jobdispatcher;

public interface Driver {
}
