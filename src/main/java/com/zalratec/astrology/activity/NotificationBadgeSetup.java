package com.zalratec.astrology.activity;

import android.content.Intent;
import android.view.View;

/**
 * The bell with the unread-notification count in the tabbed home's toolbar: a tap opens the
 * notification centre.
 */
final class NotificationBadgeSetup extends HomeActivity.BaseClickListener {
    private final HomeActivity homeActivity;

    NotificationBadgeSetup(HomeActivity homeActivity, View badgeView) {
        homeActivity.super(badgeView);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        homeActivity.startActivity(new Intent(homeActivity, ActNotificationCenter.class));
    }
}
