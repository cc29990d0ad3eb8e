package com.zalratec.astrology.activity;

import android.view.View;

/**
 * Click listener for the close button of the silver plan dialog: the dialog closes, and shows
 * again when its date comes round.
 */
final class SilverPlanCloseClickListener implements View.OnClickListener {

    private final HomeActivity homeActivity;

    SilverPlanCloseClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        homeActivity.silverPlanDialog.dismiss();
    }
}
