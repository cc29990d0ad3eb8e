/*
 * Spinner listener that switches WeeklyLoveFragment to the picked sign and also tells the host
 * when the host is a DetailedHoroscope.
 */
package com.zalratec.astrology.fragment.details;

import android.view.View;
import android.widget.AdapterView;

import com.zalratec.astrology.activity.DetailedHoroscope;

final class WeeklyLoveSpinnerListener implements AdapterView.OnItemSelectedListener {

    final WeeklyLoveFragment fragment;

    WeeklyLoveSpinnerListener(WeeklyLoveFragment weeklyLoveFragment) {
        fragment = weeklyLoveFragment;
    }

    @Override
    public void onItemSelected(
            final AdapterView<?> parent, View view, int position, long id) {
        // The position is the sign index, and it is set before setRashi reloads the prediction.
        fragment.rashiIndex = position;
        fragment.setRashi(position);
        if (fragment.activity instanceof DetailedHoroscope) {
            ((DetailedHoroscope) fragment.activity).onRashiSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
