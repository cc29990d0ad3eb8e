package com.zalratec.astrology.fragment.ekadashi;

import android.view.View;

import com.zalratec.astrology.activity.InputPanchangActivity;

/**
 * Opens the host's year picker for the fragment. It reads the fragment's activity and datePicker
 * fields, so onAttach and onCreateView must both have run before a click.
 */
final class DatePickerClickListener implements View.OnClickListener {
   final AmavasyaDatesFragment fragment;

   DatePickerClickListener(AmavasyaDatesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      ((InputPanchangActivity)this.fragment.activity)
         .showYearPicker(InputPanchangActivity.panchangYear, this.fragment.datePicker, "AmavasyaDates");
   }
}
