package com.zalratec.astrology.activity;

import android.view.View;

import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * Click listener for the platinum year button in the silver plan dialog.
 * Tracks analytics and opens the purchase screen.
 */
final class SilverPlanClickListener implements View.OnClickListener {

    private final HomeActivity homeActivity;

    SilverPlanClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.trackClickEvent(AppConstants.SILVER_PLAN_BUY_CLICK, AppConstants.HOME_SCREEN);
        // This listener assumes silverPlanDialog is still set; the dialog is closed only after the
        // purchase screen has been asked to open.
        AppUtils.openPurchaseScreen(homeActivity, HomeActivity.languageCode, 1007,
                "platinum_year", "silver_plan_dialog");
        homeActivity.silverPlanDialog.dismiss();
    }
}
