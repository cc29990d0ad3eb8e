/*
 * Shows a list dialog with two choices for sharing the chart screen and reports the choice to the
 * host activity, which must implement ChartActionListener. Choice 0 calls onShareScreen, and any
 * other choice calls onPdfRequested.
 */
package com.zalratec.astrology.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.ChartActionListener;

/**
 * Asks how to share the chart screen: as a picture of the screen, or as the kundli PDF.
 */
public final class ShareOptionDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The option order fixes the index checked below: share_screen at 0 and share_kundli_pdf
        // at 1.
        String[] options = {getString(R.string.share_screen), getString(R.string.share_kundli_pdf)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.share)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The host is cast when an item is tapped, not when the dialog is created,
                        // so a host without ChartActionListener fails with ClassCastException on
                        // the tap.
                        ChartActionListener listener = (ChartActionListener) getActivity();
                        if (which == 0) {
                            listener.onShareScreen();
                        } else {
                            listener.onPdfRequested();
                        }
                    }
                })
                .create();
    }
}
