// Stand-in for com.firebase.jobdispatcher.JobParameters of Firebase JobDispatcher
// (com.firebase:firebase-jobdispatcher, served by no registry here): the job a JobService runs.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {

    Bundle getExtras();
}
