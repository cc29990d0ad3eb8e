package com.zalratec.astrology.vartauser.utils;

import android.content.Context;

import com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity;

/**
 * The account popup of the dashboard (user number, about us, share, logout). Its listeners are
 * LogoutClickListener (logout), PopupTouchDismissListener (touch outside closes it),
 * AboutUsClickListener (about us) and ShareAppClickListener (share).
 */
public final class LogoutPopup {
    public final Context context;

    public LogoutPopup(DashBoardActivity activity) {
        this.context = activity;
    }
}
