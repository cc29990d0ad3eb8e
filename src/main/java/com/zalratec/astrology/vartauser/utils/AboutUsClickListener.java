/*
 * Closes the given popup window, then starts the about screen from the popup's stored context,
 * both on one click.
 */
package com.zalratec.astrology.vartauser.utils;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.zalratec.astrology.activity.ActAboutUs;

/**
 * About us of the popup: closes it and opens the about screen.
 */
public final class AboutUsClickListener implements View.OnClickListener {
    final LogoutPopup popup;
    final PopupWindow popupWindow;

    public AboutUsClickListener(LogoutPopup popup, PopupWindow popupWindow) {
        this.popup = popup;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        // The context is the dashboard activity that LogoutPopup keeps, so starting an activity
        // from it needs no new-task flag.
        popup.context.startActivity(new Intent(popup.context, ActAboutUs.class));
    }
}
