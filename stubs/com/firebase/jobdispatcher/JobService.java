// Stand-in for com.firebase.jobdispatcher.JobService of Firebase JobDispatcher (com.firebase:firebase-jobdispatcher,
// served by no registry here): a service that runs a job each time it is started, with the extras of the start
// intent as the job's extras, and stops once every job it runs is finished. Rescheduling is not done here.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {

    private final Set<JobParameters> runningJobs = new HashSet<>();
    private int lastStartId;

    /** Returns true while the job goes on in the background; it then ends with jobFinished. */
    public abstract boolean onStartJob(JobParameters job);

    /** Called for a job still running when the service is destroyed. */
    public boolean onStopJob(JobParameters job) {
        return false;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (runningJobs.remove(job) && runningJobs.isEmpty()) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        JobParameters job = new JobParameters() {
            @Override
            public Bundle getExtras() {
                return extras;
            }
        };
        lastStartId = startId;
        runningJobs.add(job);
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        for (JobParameters job : new HashSet<>(runningJobs)) {
            onStopJob(job);
        }
        runningJobs.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
