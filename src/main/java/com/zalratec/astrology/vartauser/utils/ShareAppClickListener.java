package com.zalratec.astrology.vartauser.utils;

import android.view.View;

/**
 * Share of the popup: offers the app's share text to other apps.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    final LogoutPopup popup;

    public ShareAppClickListener(LogoutPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        AppUtils.shareAppWithTracking(popup.context);
    }
}
