package com.zalratec.astrology.JobServices;

import android.os.AsyncTask;

import com.firebase.jobdispatcher.r;
import com.firebase.jobdispatcher.s;
import com.zalratec.astrology.misc.DailyHoroscopeLoader;
import com.zalratec.astrology.misc.AlternateHoroscopeLoader;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * Loads one sign's horoscope on a background thread, then passes the job to b.
 */
public class HoroscopeService extends s {

    public HoroscopeService() {
    }


    @Override
    public final boolean a(final r job) {

        new AsyncTask<r, Void, r>() {
            @Override
            protected r doInBackground(r... params) {
                // The default is true, so the daily loader is used when the preference was never
                // set.
                boolean isDailyHoroscope = AppUtils.getBooleanPref(HoroscopeService.this,
                        AppConstants.dailyHoroscopeKey, true);
                // The sign name is read from the "key" entry of the job's b() data.
                String zodiacSignName = params[0].b().getString("key");
                if (isDailyHoroscope) {
                    DailyHoroscopeLoader dailyHoroscopeLoader = new DailyHoroscopeLoader(HoroscopeService.this, zodiacSignName);
                } else {
                    AlternateHoroscopeLoader alternateHoroscopeLoader = new AlternateHoroscopeLoader(HoroscopeService.this, zodiacSignName);
                }
                return params[0];
            }

            @Override
            protected void onPostExecute(r jobParameters) {
                super.onPostExecute(jobParameters);
                try {
                    // Any exception from b is swallowed on the main thread.
                    b(jobParameters);
                } catch (Exception e) {
                }
            }
        }.execute(job);
        return true;
    }
}
