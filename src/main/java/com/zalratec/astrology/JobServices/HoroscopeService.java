package com.zalratec.astrology.JobServices;

import android.os.AsyncTask;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalratec.astrology.misc.DailyHoroscopeLoader;
import com.zalratec.astrology.misc.AlternateHoroscopeLoader;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * Loads one sign's horoscope on a background thread, then passes the job to jobFinished.
 */
public class HoroscopeService extends JobService {

    public HoroscopeService() {
    }


    @Override
    public final boolean onStartJob(final JobParameters job) {

        new AsyncTask<JobParameters, Void, JobParameters>() {
            @Override
            protected JobParameters doInBackground(JobParameters... params) {
                // The default is true, so the daily loader is used when the preference was never
                // set.
                boolean isDailyHoroscope = AppUtils.getBooleanPref(HoroscopeService.this,
                        AppConstants.dailyHoroscopeKey, true);
                // The sign name is read from the "key" entry of the job's getExtras() data.
                String zodiacSignName = params[0].getExtras().getString("key");
                if (isDailyHoroscope) {
                    DailyHoroscopeLoader dailyHoroscopeLoader = new DailyHoroscopeLoader(HoroscopeService.this, zodiacSignName);
                } else {
                    AlternateHoroscopeLoader alternateHoroscopeLoader = new AlternateHoroscopeLoader(HoroscopeService.this, zodiacSignName);
                }
                return params[0];
            }

            @Override
            protected void onPostExecute(JobParameters jobParameters) {
                super.onPostExecute(jobParameters);
                try {
                    // Any exception from jobFinished is swallowed on the main thread.
                    jobFinished(jobParameters, false);
                } catch (Exception e) {
                }
            }
        }.execute(job);
        return true;
    }
}
