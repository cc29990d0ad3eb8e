package com.zalratec.astrology.customcontrols;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalratec.astrology.R;

/**
 * A message in a small dialog with an OK button that closes it, in the screen's typeface. The
 * dialog belongs to the given activity; the context is the caller's, which may be the same.
 */
public class MessageDialog {
    private final LayoutInflater inflater;
    private final Activity activity;
    private final Typeface typeface;

    public MessageDialog(Context context, LayoutInflater inflater, Activity activity, Typeface typeface) {
        this.inflater = inflater;
        this.activity = activity;
        this.typeface = typeface;
    }

    /** Shows the message; nothing is shown once the screen is closing. */
    public void showMessage(String message) {
        if (activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.lay_message_dialog, null);
        TextView messageText = (TextView) view.findViewById(R.id.tvDialogMessage);
        Button okButton = (Button) view.findViewById(R.id.btnDialogOk);
        messageText.setText(message);
        messageText.setTypeface(typeface);
        okButton.setTypeface(typeface);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public void show(String message) {
        showMessage(message);
    }
}
