// Stand-in for com.firebase.jobdispatcher.FirebaseJobDispatcher of Firebase JobDispatcher
// (com.firebase:firebase-jobdispatcher, served by no registry here): keeps the scheduled jobs by tag and starts a
// job's service at once with the job's extras (see JobService). Running a recurring job again in its window is the
// host's clock, not done here.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseJobDispatcher {

    private final Context context;
    private final Map<String, Job> jobs = new HashMap<>();

    public FirebaseJobDispatcher(Driver driver) {
        context = ((GooglePlayDriver) driver).context;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** A job of the same tag is replaced. */
    public void mustSchedule(Job job) {
        jobs.put(job.tag, job);
        context.startService(new Intent(context, job.service).putExtras(job.extras));
    }

    public void cancel(String tag) {
        jobs.remove(tag);
    }
}
