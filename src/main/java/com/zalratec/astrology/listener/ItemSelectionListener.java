package com.zalratec.astrology.listener;

/**
 * Told which row of a list was tapped.
 */
public interface ItemSelectionListener {
    void onItemSelected(int position);
}
