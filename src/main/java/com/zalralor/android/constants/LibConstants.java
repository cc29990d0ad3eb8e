package com.zalralor.android.constants;

/**
 * Constants the library shares with the app's push handling.
 */
public final class LibConstants {
    /** The channel of the app's notifications ("horoscopenotification" to the user). */
    public static final String NOTIFICATION_CHANNEL_ID = "horoscopenotification";
}
