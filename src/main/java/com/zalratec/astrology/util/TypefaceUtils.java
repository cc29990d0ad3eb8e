/*
 * Sets a font read from the app's assets on an EditText, Button or TextView; applyTypeface and
 * applyFont forward to the TextView version. Every call reads the asset anew through
 * createFromAsset, with no caching, and stores the result in the shared static field, which
 * therefore holds only the typeface of the latest call.
 */
package com.zalratec.astrology.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * This class provides support to override font styles.
 */
public final class TypefaceUtils {
	static Typeface typeface;

	// To change the typeface
	public static void applyEditTextTypeface(Context context, EditText view,
			String fontName) {
		typeface = Typeface.createFromAsset(context.getAssets(), fontName);
		view.setTypeface(typeface);
	}

	// To change the typeface
	public static void applyButtonTypeface(Context context, Button view,
			String fontName) {
		typeface = Typeface.createFromAsset(context.getAssets(), fontName);
		view.setTypeface(typeface);
	}

	// To change the typeface
	public static void applyTextViewTypeface(Context context, TextView view,
			String fontName) {
		typeface = Typeface.createFromAsset(context.getAssets(), fontName);
		view.setTypeface(typeface);
	}
	

	/**
	 * Has the same effect as applyFont. Both accept any TextView subclass, Buttons and EditTexts
	 * included, since those extend TextView.
	 */
	public static void applyTypeface(Context context, TextView view, String fontName) {
		applyTextViewTypeface(context, view, fontName);
	}

	public static void applyFont(Context context, TextView view, String fontName) {
		applyTextViewTypeface(context, view, fontName);
	}
}
