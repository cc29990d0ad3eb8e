// Stand-in for com.firebase.jobdispatcher.FirebaseJobDispatcher of Firebase JobDispatcher
// (com.firebase:firebase-jobdispatcher, served by no registry here): starts a scheduled job's service at once with
// the job's extras (see JobService). Running a recurring job again in its window is the host's clock, not done here,
// so a cancelled job has nothing left to run.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

public class FirebaseJobDispatcher {

    private final Context context;

    public FirebaseJobDispatcher(Driver driver) {
        context = ((GooglePlayDriver) driver).context;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        context.startService(new Intent(context, job.service).putExtras(job.extras));
    }

    public void cancel(String tag) {
    }
}
