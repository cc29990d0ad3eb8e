package com.zalratec.astrology.activity;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final OutputMasterActivity activity;
    final int index;

    ToastRunnable(OutputMasterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // index must be a valid position in activity.toastMessages, or this throws
        // ArrayIndexOutOfBoundsException.
        Toast.makeText(activity, activity.toastMessages[this.index], Toast.LENGTH_LONG).show();
    }
}
