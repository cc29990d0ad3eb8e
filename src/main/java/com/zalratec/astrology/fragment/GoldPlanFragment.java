package com.zalratec.astrology.fragment;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.PurchasePlanHomeActivity;

/**
 * The gold plan's tab: as the silver plan's (PlanFragment), with the gold features, the gold
 * period dialog (GoldPlanDialogFragment) and the gold subscriptions.
 */
public class GoldPlanFragment extends PlanFragment {

    @Override
    protected String featuresKey() {
        return "GoldPlanAstrologicalFeatures";
    }

    @Override
    protected int bulletResId() {
        return R.drawable.gold_solid_circle;
    }

    @Override
    protected int buyTextResId() {
        return R.string.buy_gold_plan;
    }

    @Override
    protected DialogFragment periodDialog() {
        return new GoldPlanDialogFragment();
    }

    @Override
    protected int planOf(int period) {
        return period == 0 ? PurchasePlanHomeActivity.GOLD_PLAN_MONTH : PurchasePlanHomeActivity.GOLD_PLAN_YEAR;
    }
}
