package com.zalratec.astrology.listener;

/**
 * Host of the chart screen's toolbar: notes on the chart, save it to the account.
 */
public interface ChartToolbarListener {
    void onNotesRequested();

    void onSaveRequested();
}
