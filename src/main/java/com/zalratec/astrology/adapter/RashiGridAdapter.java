/*
 * Feeds a grid with one cell per entry of icons, showing icons[position] with names[position] in
 * the given typeface. Tapping a cell passes its index to HoroscopeHomeActivity.onRashiSelected.
 * The activity given here must therefore be that class, and names must be at least as long as
 * icons.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HoroscopeHomeActivity;

/**
 * Grid adapter that shows the rashi icons with their names.
 */
public final class RashiGridAdapter extends BaseAdapter {

    Activity activity;
    Integer[] icons;
    String[] names;
    Context context;
    Typeface typeface;
    String title = "";

    public RashiGridAdapter(Context context, Integer[] icons, String[] names, Typeface typeface, Activity activity) {
        this.icons = icons;
        this.context = context;
        this.names = names;
        this.typeface = typeface;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public int getCount() {
        // The cell count comes from icons alone.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is just its index, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.home_screen_grid_item, parent, false);
        }

        final ImageView rashiIcon = (ImageView) view.findViewById(R.id.imageViewRashiIcon);
        TextView rashiName = (TextView) view.findViewById(R.id.textViewRashiName);
        rashiIcon.setImageResource(icons[position]);
        rashiName.setText(names[position]);
        rashiName.setTypeface(typeface);
        // The cell's view id is set to its grid index.
        view.setId(position);
        // A new listener is attached on every call, so a recycled cell reports its current
        // position rather than the one it had before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass the index of the selected rashi on.
                ((HoroscopeHomeActivity) activity).onRashiSelected(position);
            }
        });

        return view;
    }

}
