package com.zalratec.astrology.listener;

/**
 * Host of the personal details form (PersonalDetailsFragment): told of the plan chosen.
 */
public interface PlanSelectListener {
    void onPlanSelected(int plan);
}
