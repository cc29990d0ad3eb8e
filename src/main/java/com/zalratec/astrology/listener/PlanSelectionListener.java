package com.zalratec.astrology.listener;

/**
 * The screen that sells the plans: a plan page (or the contact details dialog before a purchase)
 * tells it which plan, and which period, the user chose.
 */
public interface PlanSelectionListener {
    void onPlanSelected(int plan);
}
