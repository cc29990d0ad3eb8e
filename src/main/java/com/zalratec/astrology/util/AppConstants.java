package com.zalratec.astrology.util;

/**
 * The app's server addresses, keys and switches. Requests go to the hosts written here; the
 * system property app.server points them at another server (see ServerRewriter).
 */
public final class AppConstants {
    public static boolean isInterstitialAdEnabled = true;
    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
}
