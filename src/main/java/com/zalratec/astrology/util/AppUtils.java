package com.zalratec.astrology.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Helpers shared by the app's screens: preferences, typefaces, ads and billing state.
 */
public final class AppUtils {
    private static final String PREFS = "AppPrefs";
    private static final Hashtable<String, Typeface> typefaces = new Hashtable<>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void saveBooleanPreference(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The Raleway face of the given weight for English (language 0); the system face for the
     * other languages, whose scripts Raleway lacks.
     */
    public static Typeface getTypeface(Context context, int language, String weight) {
        if (language != 0) {
            return Typeface.DEFAULT;
        }
        String path = "fonts/Raleway-" + weight + ".ttf";
        synchronized (typefaces) {
            if (!typefaces.containsKey(path)) {
                typefaces.put(path, Typeface.createFromAsset(context.getAssets(), path));
            }
            return typefaces.get(path);
        }
    }

    /** Turns the daily horoscope notification of one rashi on or off. */
    public static void setRashiNotification(Context context, boolean enabled, int rashiIndex) {
        prefs(context).edit().putBoolean("RashiNotification", enabled).putInt("SavedRashi", rashiIndex).apply();
    }

    /** Ads are shown to users without a paid plan only. */
    public static boolean canLoadAds(Context context) {
        return !getBooleanPref(context, "isPlanPurchased", false);
    }

    public static void onBillingConnected(Context context) {
    }
}
