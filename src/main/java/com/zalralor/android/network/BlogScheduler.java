package com.zalralor.android.network;

import android.content.Context;

import java.util.Calendar;

/**
 * The blog job's scheduler: ArticleService checks the notification windows against hourOfDay,
 * then scheduleNotification hands the fetch and the notification to BlogNotifier, which checks
 * the same windows and stored state again and posts at most what they allow.
 */
public final class BlogScheduler {
    public Context context;
    public int hourOfDay;
    private final int round;
    private final String blogId;

    public BlogScheduler(Context context, int round, String blogId) {
        this.context = context;
        this.round = round;
        this.blogId = blogId;
        this.hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public void scheduleNotification() {
        new BlogNotifier(context, round, blogId).checkNotificationSchedule();
    }
}
