/*
 * Loads a typeface from the app's assets at the given path and sets it on a Button, CheckBox or
 * TextView. Each call reloads the file, and the static field keeps only the most recently loaded
 * typeface.
 */
package com.zalratec.astrology.util.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public final class FontHelper {
    static Typeface font;

    public static void applyFont(final Context context, final Button button, final String path) {
        // Typeface.createFromAsset throws a RuntimeException when no asset exists at the path.
        font = Typeface.createFromAsset(context.getAssets(), path);
        button.setTypeface(font);
    }

    public static void applyFont(final Context context, final CheckBox checkBox, final String path) {
        font = Typeface.createFromAsset(context.getAssets(), path);
        checkBox.setTypeface(font);
    }

    public static void applyFont(final Context context, final TextView textView, final String path) {
        font = Typeface.createFromAsset(context.getAssets(), path);
        textView.setTypeface(font);
    }
}
