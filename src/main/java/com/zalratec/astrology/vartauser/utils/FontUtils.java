package com.zalratec.astrology.vartauser.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Hashtable;

/**
 * Sets the typeface of text views from the fonts in assets (e.g. "fonts/OpenSans-Bold.ttf"). Each
 * font file is loaded once and kept for the process.
 */
public final class FontUtils {
    private static final Hashtable<String, Typeface> typefaces = new Hashtable<>();

    private static Typeface getTypeface(Context context, String fontPath) {
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(fontPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                typefaces.put(fontPath, typeface);
            }
            return typeface;
        }
    }

    public static void applyFont(Context context, TextView textView, String fontPath) {
        textView.setTypeface(getTypeface(context, fontPath));
    }

    public static void setFont(Context context, TextView textView, String fontPath) {
        textView.setTypeface(getTypeface(context, fontPath));
    }

    public static void setTypeface(Context context, TextView textView, String fontPath) {
        textView.setTypeface(getTypeface(context, fontPath));
    }
}
