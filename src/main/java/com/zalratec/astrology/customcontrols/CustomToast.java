/*
 * Builds a toast from the lay_custom_toast layout with the message and an optional typeface. It
 * shows the toast briefly at the bottom centre, raised by the toast_bottom_offset dimension. The
 * two constructors differ only in the typeface; with null, the layout's own font stays. Each show
 * call inflates a fresh view and toast, so calls share no state.
 */
package com.zalratec.astrology.customcontrols;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalratec.astrology.R;

/**
 * A short message near the bottom of the screen, in the app's toast style and, when given, the
 * screen's typeface.
 */
public class CustomToast {
    private final Context context;
    private final LayoutInflater inflater;
    private final Activity activity;
    private final Typeface typeface;

    public CustomToast(Context context, LayoutInflater inflater, Activity activity) {
        this(context, inflater, activity, null);
    }

    public CustomToast(Context context, LayoutInflater inflater, Activity activity, Typeface typeface) {
        this.context = context;
        this.inflater = inflater;
        this.activity = activity;
        this.typeface = typeface;
    }

    public void show(String message) {
        // The root is null because the toast's view goes into its own window rather than a parent
        // here.
        View view = inflater.inflate(R.layout.lay_custom_toast, null);
        TextView messageText = (TextView) view.findViewById(R.id.tvToastMessage);
        messageText.setText(message);
        if (typeface != null) {
            messageText.setTypeface(typeface);
        }
        // The toast is built on the application context, while the layout and offset come from the
        // given inflater and context.
        Toast toast = new Toast(activity.getApplicationContext());
        // An x offset of 0 keeps it centred; the y offset lifts it from the bottom edge by the
        // dimension, in pixels.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                context.getResources().getDimensionPixelSize(R.dimen.toast_bottom_offset));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
