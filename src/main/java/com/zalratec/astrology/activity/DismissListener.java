/*
 * Click handler for dialog buttons that only closes the dialog it was clicked in, leaving the
 * activity untouched.
 */
package com.zalratec.astrology.activity;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final OutputMasterActivity activity;

    DismissListener(OutputMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
