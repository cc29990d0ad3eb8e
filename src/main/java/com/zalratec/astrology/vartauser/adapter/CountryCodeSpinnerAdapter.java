/*
 * Renders TextPair entries in a spinner as "key(+value)" text, using one method for both the
 * closed spinner and its drop-down list.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.TextPair;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.List;

public final class CountryCodeSpinnerAdapter extends ArrayAdapter<TextPair> {
    Context context;

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
        return bindView(position, convertView, parent);

    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * Reuses convertView when one is given and inflates spinner_list_item only when it is null.
     * Styling is reapplied on every call, including for reused views.
     */
    private View bindView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_list_item, parent, false);
        }

        final TextView tv = (TextView) convertView.findViewById(R.id.text1);
        FontUtils.applyFont(context, tv, "fonts/OpenSans-Regular.ttf");
        tv.setTextColor(context.getResources().getColor(R.color.darker_gray));
        // getDimension already returns pixels scaled for the display, so the size is set in
        // COMPLEX_UNIT_PX to avoid scaling it twice.
        float pixels = context.getResources().getDimension(R.dimen.spinner_text_size);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);
        tv.setGravity(Gravity.LEFT);
        tv.setPadding(10, 5, 10, 5);

        final TextPair item = getItem(position);
        if (item != null) {
            // A pair with key "India" and value "91" shows as "India(+91)"; a null item leaves
            // whatever text the reused view already held.
            tv.setText(item.key + "(+" + item.value + ")");
        }
        return convertView;
    }

    public CountryCodeSpinnerAdapter(Context context, List<TextPair> countries)
    {
        // Resource id 0 is passed because getView and getDropDownView both inflate their own
        // layout, so the base class never uses it.
        super(context, 0, countries);
        this.context = context;
    }
}
