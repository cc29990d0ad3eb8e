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

    // The blog notifications (BlogNotifier)
    /** The blog's feed of posts, newest first (RSS; each item's guid holds "post-<id>"). */
    public static final String blogApiUrl = "https://astrology.starseer.example/feeds/posts/summary?alt=rss";
    /** The channel of the blog notifications. */
    public static final String notificationChannelId = "horoscopenotification";
    /**
     * Default-preference count of unread notifications; the same key as the app's badge count,
     * which the "UpdateNotificationCount" broadcast makes the badges read again.
     */
    public static final String blogNotificationCountKey = "notificationCount";
    /** Type of a blog notification in the notification centre's store. */
    public static final int blogNotificationType = 2;
    /** Extra of the article screen: the id of the blog notified. */
    public static final String keyBlogId = "BLOG_ID";
    /** Folder of the library's files on external storage. */
    public static final String appFolderPath = USER_CONFIG_DIR;
    /**
     * The state of the current check: the window's flags (1 in the morning window and the evening
     * one, roundSecond 1 in the evening one), today's date, and the id of the last blog notified.
     */
    public static int roundFirst = 0;
    public static int roundSecond = 0;
    public static String todayDate = "";
    public static String lastBlogId = "";
    public static boolean isBlogRequestRunning = false;
}
