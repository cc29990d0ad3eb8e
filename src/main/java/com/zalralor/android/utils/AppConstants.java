package com.zalralor.android.utils;

import android.os.Environment;

/**
 * Settings of the library screens.
 */
public final class AppConstants {
    /** The language stored by the library's language screen: 0, English. */
    public static final int DEFAULT_LANGUAGE_ID = 0;
    /** Folder on external storage that holds the user config file uconfig.txt. */
    public static final String USER_CONFIG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalralor";
}
