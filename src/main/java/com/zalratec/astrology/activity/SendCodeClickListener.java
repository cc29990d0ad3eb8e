package com.zalratec.astrology.activity;

import android.view.View;

import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * Click listener for the send code button in the silver plan dialog.
 * Tracks analytics, generates a code, and sends it.
 */
final class SendCodeClickListener implements View.OnClickListener {

    private final HomeActivity homeActivity;

    SendCodeClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.trackClickEvent(AppConstants.SILVER_PLAN_SEND_CODE_CLICK, AppConstants.HOME_SCREEN);
        // A new code is generated on every click, so each tap sends its own code before the dialog
        // closes.
        String code = AppUtils.generateCode(7);
        AppUtils.sendCode(homeActivity, code);
        homeActivity.silverPlanDialog.dismiss();
    }
}
