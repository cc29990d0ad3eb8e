package com.zalratec.astrology.vartauser.utils;

import android.view.View;

/**
 * Share of the popup: offers the app's share text to other apps.
 */
public final class LogoutPopup$4 implements View.OnClickListener {
    final LogoutPopup popup;

    public LogoutPopup$4(LogoutPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        AppUtils.shareAppWithTracking(popup.context);
    }
}
