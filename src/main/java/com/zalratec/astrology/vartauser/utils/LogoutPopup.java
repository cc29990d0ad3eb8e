package com.zalratec.astrology.vartauser.utils;

import android.content.Context;

import com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity;

/**
 * The account popup of the dashboard (user number, about us, share, logout). Its listeners are
 * LogoutPopup$1 (logout), $2 (touch outside closes it), $3 (about us) and $4 (share).
 */
public final class LogoutPopup {
    public final Context context;

    public LogoutPopup(DashBoardActivity activity) {
        this.context = activity;
    }
}
