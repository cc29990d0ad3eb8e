/*
 * Spinner adapter over BasicCardDetails that shows each card's name in the item typeface of the
 * hosting BaseActivity2. The closed spinner and its drop-down rows use the same spinner_item
 * layout, because getView returns the drop-down view.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.model.BasicCardDetails;

import java.util.ArrayList;

public final class SpinnerItemAdapter extends ArrayAdapter<BasicCardDetails> {

    private Activity activity;
    /**
     * Holds the same list given to ArrayAdapter, so positions read here match the count the
     * superclass reports.
     */
    ArrayList<BasicCardDetails> items =null;

    public SpinnerItemAdapter(Activity activity, ArrayList<BasicCardDetails> items) {
        super(activity, android.R.layout.simple_spinner_item, items);
        this.activity=activity;
        this.items= items;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        // A recycled view is reused as it is; only a missing one is inflated.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }
        BasicCardDetails item = items.get(position);
        // A null item leaves the row's text unchanged, which on a recycled view is the previous
        // item's name.
        if (item != null) {
            TextView divisionNameTextView =(TextView) convertView.findViewById(R.id.item_value);
            // The activity must be a BaseActivity2, or this cast throws.
            divisionNameTextView.setTypeface(((BaseActivity2)activity).itemTypeface);
            divisionNameTextView.setText(item.cardName);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass result is discarded; only the view built by getDropDownView from the same
        // convertView is returned.
        super.getView(position, convertView, parent);
        return getDropDownView(position, convertView, parent);
    }

}
