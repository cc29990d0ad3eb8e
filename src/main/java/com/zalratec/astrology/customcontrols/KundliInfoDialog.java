package com.zalratec.astrology.customcontrols;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.CountDownTimer;

/**
 * The note the chart screen shows a while after it opens: a heading, a line under it and a
 * detail, closed by the user or after ten seconds (activeTimer, which the screen cancels when
 * it stops).
 */
public final class KundliInfoDialog {

    public static CountDownTimer activeTimer;

    private KundliInfoDialog() {
    }

    public static void show(Activity activity, String heading, String subHeading, String detail) {
        if (activity.isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(heading)
                .setMessage(subHeading + "\n\n" + detail)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        activeTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        activeTimer.start();
    }
}
