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
        // index must be a valid position in activity.purchaseItems, or this throws
        // ArrayIndexOutOfBoundsException.
        Toast.makeText(activity, activity.purchaseItems[this.index], Toast.LENGTH_LONG).show();
    }
}
