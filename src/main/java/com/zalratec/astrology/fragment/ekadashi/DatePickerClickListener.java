package com.zalratec.astrology.fragment.ekadashi;

import android.view.View;

import com.zalratec.astrology.activity.InputPanchangActivity;

/**
 * Opens the host's year picker for one of three year lists: Amavasya (its datePicker label,
 * tagged "AmavasyaDates"), Ekadashi (dateText, "Ekadashi") or Sankranti (dateText,
 * "SankrantiDates"). Only the field of the fragment it was made for is set. The activity and the
 * label are read at the click, because onAttach and onCreateView set them.
 */
final class DatePickerClickListener implements View.OnClickListener {
    final AmavasyaDatesFragment amavasya;
    final EkadashiFastFragment ekadashi;
    final SankrantiDatesFragment sankranti;

    DatePickerClickListener(AmavasyaDatesFragment fragment) {
        this.amavasya = fragment;
        this.ekadashi = null;
        this.sankranti = null;
    }

    DatePickerClickListener(EkadashiFastFragment fragment) {
        this.amavasya = null;
        this.ekadashi = fragment;
        this.sankranti = null;
    }

    DatePickerClickListener(SankrantiDatesFragment fragment) {
        this.amavasya = null;
        this.ekadashi = null;
        this.sankranti = fragment;
    }

    @Override
    public void onClick(View view) {
        if (amavasya != null) {
            ((InputPanchangActivity) amavasya.activity)
                    .showYearPicker(InputPanchangActivity.panchangYear, amavasya.datePicker, "AmavasyaDates");
        } else if (ekadashi != null) {
            ((InputPanchangActivity) ekadashi.activity)
                    .showYearPicker(InputPanchangActivity.panchangYear, ekadashi.dateText, "Ekadashi");
        } else {
            ((InputPanchangActivity) sankranti.activity)
                    .showYearPicker(InputPanchangActivity.panchangYear, sankranti.dateText, "SankrantiDates");
        }
    }
}
