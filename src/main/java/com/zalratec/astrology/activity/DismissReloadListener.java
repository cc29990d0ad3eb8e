/*
 * Click handler for dialog buttons that first closes the dialog and then hands the owning activity
 * to AppUtils.reloadActivity.
 */
package com.zalratec.astrology.activity;

import android.content.DialogInterface;

import com.zalratec.astrology.util.AppUtils;

final class DismissReloadListener implements DialogInterface.OnClickListener {
    final OutputMasterActivity activity;

    DismissReloadListener(OutputMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is gone before the reload starts.
        dialog.dismiss();
        AppUtils.reloadActivity(activity);
    }
}
