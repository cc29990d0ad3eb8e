/*
 * Lists TextRecord rows in the layout3 layout, showing each record's title, value and time
 * unchanged and all in the one typeface passed to the constructor. It needs no particular activity
 * type, because the typeface comes in as an argument rather than from the host. Views are reused
 * through a SimpleRowHolder kept as the view tag.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.TextRecord;

import java.util.List;

public final class SimpleTableAdapter extends BaseAdapter {

    private Context context;
    private List<TextRecord> rows;
    private Typeface typeface;
    private LayoutInflater inflater = null;

    public SimpleTableAdapter(Context context, List<TextRecord> rows, Typeface p_typeFace) {
        this.context = context;
        this.rows = rows;
        typeface = p_typeFace;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the TextRecord.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            SimpleRowHolder holder = null;
            if (view != null) {
                // A recycled view brings its SimpleRowHolder from the tag, skipping the
                // findViewById lookups.
                holder = (SimpleRowHolder)view.getTag();
            } else {
                view = inflater.inflate(R.layout.layout3, null);
                holder = new SimpleRowHolder();
                holder.nameView = (TextView) view.findViewById(R.id.tvName);
                holder.valueView = (TextView) view.findViewById(R.id.tvValue);
                holder.timeView = (TextView) view.findViewById(R.id.tvTime);
                view.setTag(holder);
            }

            // Any exception while binding, such as a position past the end of rows, is caught by
            // the surrounding try, and the view is returned as it stands.
            holder.nameView.setText(rows.get(position).title);
            holder.nameView.setTypeface(typeface);
            holder.valueView.setText(rows.get(position).value);
            holder.valueView.setTypeface(typeface);
            holder.timeView.setText(rows.get(position).time);
            holder.timeView.setTypeface(typeface);
        } catch (Exception e) {
        }
        return view;
    }

    public final class SimpleRowHolder {
        TextView nameView, valueView, timeView;
    }
}
