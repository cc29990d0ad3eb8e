/*
 * Loads a font from the app's assets by path once, then returns the cached Typeface for later
 * calls with the same path. The lock on the table makes check and insert one step, so two threads
 * never both load the same path.
 */
package com.zalratec.astrology.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * This class provides Roboto Typefaces with caching.
 */
public final class RobotoTypefaces {
	private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

	

	public static Typeface getRobotoTypeface(Context context, String fontPath) {

		synchronized (typefaceCache) {

			// If createFromAsset throws, nothing is stored, so the next call for that path tries
			// the load again.
			if (!typefaceCache.containsKey(fontPath)) {
				Typeface tf = Typeface
						.createFromAsset(context.getAssets(), fontPath);
				typefaceCache.put(fontPath, tf);
			}

			return typefaceCache.get(fontPath);
		}
	}
}
