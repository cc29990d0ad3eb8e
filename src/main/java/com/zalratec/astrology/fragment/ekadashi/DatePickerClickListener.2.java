package com.zalratec.astrology.fragment.ekadashi;

import android.view.View;

import com.zalratec.astrology.activity.InputPanchangActivity;

final class DatePickerClickListener implements View.OnClickListener {
    final EkadashiFastFragment fragment;

    DatePickerClickListener(EkadashiFastFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the activity's year picker at the shared year; the picker is given this fragment's
     * date label.
     */
    @Override
    public final void onClick(View v) {
        ((InputPanchangActivity) fragment.activity).showYearPicker(
                InputPanchangActivity.panchangYear, fragment.dateText,
                "Ekadashi");
    }
}
