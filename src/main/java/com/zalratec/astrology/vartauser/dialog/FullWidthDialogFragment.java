package com.zalratec.astrology.vartauser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Adjusts the dialog Fragment to the full width of the device
 */
public class FullWidthDialogFragment extends DialogFragment {
    /**
     * Pixels taken off the screen width; a 1080 px wide screen gives a 1040 px dialog window.
     */
    private static final int INSET_PADDING_PX = 40;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This methods sets the Dialog to Full width
     */
    @Override
    public final void onStart() {
        super.onStart();
        // This is the full width of the screen
        int displayWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        // Assign the new width to the window
        if (dialog != null) {
            // Get existing layout params for the window
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = displayWidth - INSET_PADDING_PX;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            // transparent the window background
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
