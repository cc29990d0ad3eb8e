package com.zalratec.astrology.fragment.ekadashi;

import android.view.View;

import com.zalratec.astrology.activity.InputPanchangActivity;

/**
 * Opens the host's year picker at the shared year. It writes into the fragment's dateText, tagged
 * "SankrantiDates".
 */
final class DatePickerClickListener implements View.OnClickListener {
    final SankrantiDatesFragment fragment;

    DatePickerClickListener(SankrantiDatesFragment amavasyaDatesFragment) {
        this.fragment = amavasyaDatesFragment;
    }

    @Override
    public void onClick(View view) {
        ((InputPanchangActivity) this.fragment.activity)
                .showYearPicker(InputPanchangActivity.panchangYear, this.fragment.dateText, "SankrantiDates");
    }
}
