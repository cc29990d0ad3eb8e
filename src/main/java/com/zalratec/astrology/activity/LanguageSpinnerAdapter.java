/*
 * Spinner adapter that draws each row of a CharSequence list in the owning PreferencesActivity's
 * regularFont at 16sp. The collapsed view also gets horizontal padding and a white background.
 * PreferencesActivity uses it for the ayanamsa list.
 */
package com.zalratec.astrology.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;

final class LanguageSpinnerAdapter extends ArrayAdapter<CharSequence> {

    /**
     * Read each time a row is drawn, so regularFont must already be set on the activity when the
     * spinner first shows.
     */
    final PreferencesActivity activity;

    LanguageSpinnerAdapter(PreferencesActivity
        preferencesActivity,Context context, CharSequence[] items) {
        super(context, R.layout.spinner_list_item, items);
        activity = preferencesActivity;
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTypeface(activity.regularFont);
        ((TextView) view).setTextSize(16f);
        return view;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTextSize(16f);
        ((TextView) view).setTypeface(activity.regularFont);
        ((TextView) view).setPadding(10, 0, 10, 0);
        ((TextView) view).setBackgroundColor(activity.getResources().getColor(R.color.white));
        return view;
    }
}
