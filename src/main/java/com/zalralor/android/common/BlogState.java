package com.zalralor.android.common;

/**
 * What the blog job decided for the current window: blogFlag 1 inside a window, roundFlag 1 in
 * the evening one, today's date and the id of the last blog notified.
 */
public final class BlogState {
    public static int blogFlag = 0;
    public static int roundFlag = 0;
    public static String today = "";
    public static String blogId = "";
}
