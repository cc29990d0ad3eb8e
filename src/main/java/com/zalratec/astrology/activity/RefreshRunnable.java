/*
 * Runnable that redraws the chart by passing the timer's activity to
 * OutputMasterActivity.refreshChart.
 */
package com.zalratec.astrology.activity;

final class RefreshRunnable implements Runnable {
    final RefreshTimer timer;

    RefreshRunnable(RefreshTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        OutputMasterActivity.refreshChart(this.timer.activity);
    }
}
