package com.zalratec.astrology.misc;

import android.content.Context;

import com.zalratec.astrology.activity.PrashnaActivity;

/**
 * One fetch of the user's questions and free-question count for the ask-a-question screen: the
 * screen and the device the questions are asked from.
 */
public final class UserQuestionFetcher {
    public final PrashnaActivity activity;
    public final Context context;
    public final String deviceId;

    public UserQuestionFetcher(PrashnaActivity activity, String deviceId) {
        this.activity = activity;
        this.context = activity;
        this.deviceId = deviceId;
    }
}
