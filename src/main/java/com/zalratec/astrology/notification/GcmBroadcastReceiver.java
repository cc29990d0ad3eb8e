package com.zalratec.astrology.notification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the GCM messages the host delivers (com.google.android.c2dm.intent.RECEIVE) and hands
 * each, with its extras, to PushNotificationService.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), PushNotificationService.class.getName());
        context.startService(intent.setComponent(service));
    }
}
