/*
 * Opens the host activity's year picker when the fragment's date label is tapped, starting from
 * the shared panchang year and passing the fragment's date view with the tag "Pradosh".
 */
package com.zalratec.astrology.fragment.ekadashi;

import android.view.View;

import com.zalratec.astrology.activity.InputPanchangActivity;

final class PradoshDateClickListener implements View.OnClickListener {
	final PradoshFragment fragment;

	PradoshDateClickListener(PradoshFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((InputPanchangActivity) fragment.activity)
				.showYearPicker(InputPanchangActivity.panchangYear, fragment.dateView, "Pradosh");
	}
}
