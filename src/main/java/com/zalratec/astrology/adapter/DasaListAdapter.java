package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;

/**
 * The rows of one dasha level. Each label is the chain of period lords, a "$", and the date the
 * period ends; the row shows the two parts in two columns.
 */
public final class DasaListAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] labels;

    public DasaListAdapter(Activity activity, String[] labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.dasa_list_row, parent, false);
        }
        String[] parts = labels[position].split("\\$");
        ((TextView) convertView.findViewById(R.id.tvDasaPlanets)).setText(parts[0]);
        ((TextView) convertView.findViewById(R.id.tvDasaEnd)).setText(parts[1]);
        return convertView;
    }
}
