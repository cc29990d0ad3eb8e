/*
 * Completes a date dialog's button press by reading the dialog's DatePicker through reflection.
 * Its year, month and day go to the fragment's dateSetListener, just as a normal date-set callback
 * would.
 */
package com.zalratec.astrology.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.lang.reflect.Field;

final class DatePickerSetClickListener  implements DialogInterface.OnClickListener {
    final PanchangFragment fragment;
    final  DatePickerDialog dialog;

    DatePickerSetClickListener( PanchangFragment panchangFragment, DatePickerDialog datePickerDialog) {
        this.fragment = panchangFragment;
        this.dialog = datePickerDialog;
    }

    public final void onClick(DialogInterface dialog, int which) {
        DatePicker year = null;
        try {
            // the dialog's picker is only reachable through its private field
            Field privf = this.dialog.getClass().getDeclaredField("mDatePicker");
            privf.setAccessible(true);
            year = (DatePicker) privf.get(this.dialog);
        } catch (Exception e) {
        }
        // If the reflective lookup failed, year is still null and the first call here throws. That
        // exception is swallowed, so the press reports no date at all.
        try {
            year.clearFocus();
            // DatePicker months count from zero, so a March date arrives here as month 2.
            fragment.dateSetListener.onDateSet(year, year.getYear(), year.getMonth(), year.getDayOfMonth());
        } catch (Exception e2) {
        }
    }
}
