package com.zalratec.astrology.misc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalratec.astrology.fragment.MarriageDownloadPdfFragment;

/**
 * Receives the match making PDF download (DownloadPdfService): closes the progress dialog of the
 * host's MarriageDownloadPdfFragment, then shares or opens the file as PdfShareReceiver does.
 */
public final class DownloadResultReceiver extends ResultReceiver {

    final Context context;

    public DownloadResultReceiver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        FragmentActivity activity = (FragmentActivity) context;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarriageDownloadPdfFragment
                    && ((MarriageDownloadPdfFragment) fragment).progressDialog != null) {
                ((MarriageDownloadPdfFragment) fragment).progressDialog.dismiss();
            }
        }
        // Without a handler, send() hands the result straight to onReceiveResult.
        new PdfShareReceiver(context, null, activity.getWindow().getDecorView()).send(resultCode, resultData);
    }
}
