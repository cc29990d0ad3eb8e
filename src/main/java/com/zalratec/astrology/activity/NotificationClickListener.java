/*
 * Handles a click on the home screen's notification control. It sends an analytics event, records
 * the click, marks notifications as seen, and then opens ActNotificationCenter.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.view.View;

import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * Click listener for opening the Notification Center activity.
 */
final class NotificationClickListener extends HomeActivity.BaseClickListener {

    private final HomeActivity homeActivity;

    NotificationClickListener(HomeActivity homeActivity, View view) {
        // BaseClickListener is an inner class of HomeActivity, so its constructor needs an
        // enclosing instance, supplied through this qualified super call.
        homeActivity.super(view);
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.sendAnalyticsEvent(AppConstants.NOTIFICATION_EVENT, AppConstants.NOTIFICATION_CLICK, null);
        AppUtils.trackClickEvent(AppConstants.NOTIFICATION_CLICK, AppConstants.HOME_SCREEN);

        // Notifications are marked seen before the new activity is launched.
        ActNotificationCenter.markNotificationsSeen(homeActivity);
        Intent intent = new Intent(homeActivity, ActNotificationCenter.class);
        homeActivity.startActivity(intent);
    }
}
