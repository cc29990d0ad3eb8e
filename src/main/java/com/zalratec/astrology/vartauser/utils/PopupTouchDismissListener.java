/*
 * Dismisses the popup window on any touch event that reaches the view it is set on, the first down
 * included, and returns true so the event is consumed.
 */
package com.zalratec.astrology.vartauser.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A touch on the popup's own view closes it.
 */
public final class PopupTouchDismissListener implements View.OnTouchListener {
    final LogoutPopup popup;
    final PopupWindow popupWindow;

    public PopupTouchDismissListener(LogoutPopup popup, PopupWindow popupWindow) {
        this.popup = popup;
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        popupWindow.dismiss();
        return true;
    }
}
