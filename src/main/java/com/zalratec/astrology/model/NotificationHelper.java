/*
 * Static helpers: one creates a ParamUtils, and the other hands a notification's context, title,
 * count and data to a new TopicSubscriber.
 */
package com.zalratec.astrology.model;

import android.content.Context;

import com.zalratec.astrology.fcmservice.TopicSubscriber;
import com.zalratec.astrology.util.ParamUtils;

public final class NotificationHelper {

    public UserProfile2 manager;

    public Context context;

    /**
     * Any exception from the ParamUtils constructor reaches the caller.
     */
    public static ParamUtils createEngine(Context context) {
        try {
            return new ParamUtils();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Makes a new TopicSubscriber on each call and passes every argument through unchanged.
     */
    public static void sendNotification(Context context, String title, int count, String data) {
        new TopicSubscriber().sendNotification(context, title, count, data);
    }


}
