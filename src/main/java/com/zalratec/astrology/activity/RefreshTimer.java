/*
 * Countdown that refreshes the chart after 60 seconds if the activity is resumed, and otherwise
 * restarts the activity's refresh timer for another 60 seconds.
 */
package com.zalratec.astrology.activity;

import android.os.CountDownTimer;

final class RefreshTimer extends CountDownTimer {
    final OutputMasterActivity activity;

    RefreshTimer(OutputMasterActivity activity) {
        // 60000 ms total with a tick every 100 ms; the ticks do nothing.
        super(60000L, 100L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // resumed is a static flag on OutputMasterActivity, not a field of this activity instance.
        if (OutputMasterActivity.resumed) {
            // Posted to the UI thread because onFinish may run off it and refreshChart updates
            // views.
            this.activity.runOnUiThread(new RefreshRunnable(this));
        } else {
            this.activity.refreshTimer.cancel();
            this.activity.refreshTimer.start();
        }
    }
}
