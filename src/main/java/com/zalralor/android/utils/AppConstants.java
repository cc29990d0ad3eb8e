package com.zalralor.android.utils;

import android.graphics.Typeface;
import android.os.Environment;

import com.zalralor.android.R;

/**
 * Settings of the library screens.
 */
public final class AppConstants {
    /** The language stored by the library's language screen: 0, English. */
    public static final int DEFAULT_LANGUAGE_ID = 0;
    /** Folder on external storage that holds the user config file uconfig.txt. */
    public static final String USER_CONFIG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalralor";
    /** The theme and the typeface of the library screens; the host app may set its own. */
    public static int THEME = R.style.AppTheme;
    public static Typeface TYPEFACE = Typeface.DEFAULT;
    /** Boolean extra of ActInternetOnOffInformation: whether the connection works. */
    public static final String EXTRA_INTERNET_AVAILABLE = "EXTRA_INTERNET_AVAILABLE";
    /** Int preference of ActDisclaimer: 0 accepted, 1 refused. */
    public static final String USER_DISCLAIMER_KEY = "UserDisclaimerKey";
    /** The astro shop's pages (LibActAstroShop's page index); each ends where the partner code goes. */
    public static final String[] ASTRO_SHOP_URLS = {
            "https://buy.vedicportal.example/?prtnr_id=",
            "https://buy.vedicportal.example/gemstones/?prtnr_id=",
            "https://buy.vedicportal.example/rudraksha/?prtnr_id=",
            "https://buy.vedicportal.example/yantra/?prtnr_id="};
    /** The partner code of each app that opens the shop. */
    public static final String ASTROSAGE_SHOP_PARAM = "1";
    public static final String KUNDLI_MATCHING_SHOP_PARAM = "2";
    public static final String HOROSCOPE_SHOP_PARAM = "3";
}
