/*
 * Shows the second set of fields of each TextRecord, its secondTitle, secondValue and secondTime,
 * as rows of the same three-column layout. The title uses the host's semi-bold typeface and the
 * value and time its medium one. Views are reused through a SecondaryRowHolder kept as the view
 * tag, and the context must be a BaseActivity2.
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
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.model.TextRecord;

import java.util.List;

public final class SecondaryFontTableAdapter extends BaseAdapter {

    Typeface typeface, secondaryTypeface;
    LayoutInflater inflater = null;
    Context context;
    List<TextRecord> rows;

    public SecondaryFontTableAdapter(Context context, List<TextRecord> rows) {
        this.context = context;
        this.rows = rows;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = ((BaseActivity2)context).mediumTypeface;
        secondaryTypeface = ((BaseActivity2)context).semiBoldTypeface;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            SecondaryRowHolder holder = null;
            if (view != null) {
                // A recycled view carries the holder set at inflation, so the findViewById calls
                // are skipped.
                holder = (SecondaryRowHolder)view.getTag();
            } else {
                view = inflater.inflate(R.layout.list_view_inner_layout, null);
                holder = new SecondaryRowHolder();
                holder.nameView = (TextView) view.findViewById(R.id.tvName);
                holder.valueView = (TextView) view.findViewById(R.id.tvValue);
                holder.timeView = (TextView) view.findViewById(R.id.tvTime);
                view.setTag(holder);
            }

            // Any exception raised while binding, such as a position past the end of rows, is
            // caught by the surrounding try, and the view is returned as it stands.
            holder.nameView.setText(rows.get(position).secondTitle);
            // Typefaces are set on every bind because a recycled view may come from another row.
            holder.nameView.setTypeface(secondaryTypeface);
            holder.valueView.setText(rows.get(position).secondValue);
            holder.timeView.setText(rows.get(position).secondTime);
            holder.valueView.setTypeface(typeface);
            holder.timeView.setTypeface(typeface);

        } catch (Exception e) {
        }
        return view;
    }

    public final class SecondaryRowHolder {
        TextView nameView, valueView, timeView;
    }
}
