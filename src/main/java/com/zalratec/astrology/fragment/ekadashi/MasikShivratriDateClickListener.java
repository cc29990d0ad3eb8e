/*
 * Opens a year picker when the fragment's year label is tapped, casting the host to
 * InputPanchangActivity and seeding it with the shared static year and the label to update.
 */
package com.zalratec.astrology.fragment.ekadashi;

import android.view.View;

import com.zalratec.astrology.activity.InputPanchangActivity;

final class MasikShivratriDateClickListener implements View.OnClickListener {
    final MasikShivratriFragment fragment;

    MasikShivratriDateClickListener(MasikShivratriFragment masikShivratriFragment) {
        this.fragment = masikShivratriFragment;

    }

    @Override
    public void onClick(View arg0) {
        ((InputPanchangActivity) fragment.activity).showYearPicker(InputPanchangActivity.panchangYear, fragment.tvDate, "MasikShivaratri");
    }
}
