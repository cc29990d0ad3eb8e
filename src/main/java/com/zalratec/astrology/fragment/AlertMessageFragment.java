/*
 * A one-button message dialog whose text and button label travel in the fragment arguments, so a
 * recreated dialog shows them again.
 */
package com.zalratec.astrology.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with one button that closes it.
 */
public class AlertMessageFragment extends DialogFragment {

    /**
     * Must be used to create the fragment, since onCreateDialog reads both keys from the
     * arguments.
     */
    public static AlertMessageFragment newInstance(String message, String buttonText) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("button", buttonText);
        AlertMessageFragment fragment = new AlertMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener still closes the dialog when the button is tapped.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(getArguments().getString("button"), null)
                .create();
    }
}
