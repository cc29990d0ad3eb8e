/*
 * Each ChartSettings entry fills one row of three tiles through setTile, taking the first, second
 * and third icon id, label and count. setTile sets the icon, or clears it when the id is null,
 * sets the label and, if given, the typeface. It then makes a tap call host's onModuleSelected
 * with that tile's count. host is cast to ModuleListener only when a tile is tapped.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.ModuleListener;
import com.zalratec.astrology.model.ChartSettings;

import java.util.ArrayList;

/**
 * The module board of a module's category screen: rows of three tiles, each an icon (id) and a
 * title (label). A tap on a tile tells the host, a ModuleListener, the tile's module (count).
 */
public final class ModuleBoardAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<ChartSettings> rows;
    private final Typeface typeface;
    /**
     * Cast to ModuleListener on every tap; an Activity that does not implement it throws
     * ClassCastException at that moment.
     */
    private final Activity host;

    public ModuleBoardAdapter(Activity activity, ArrayList<ChartSettings> rows, Typeface typeface, Activity host) {
        this.activity = activity;
        this.rows = rows;
        this.typeface = typeface;
        this.host = host;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no recycled view to hand back; otherwise all
        // three tiles are rebound in place.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.module_board_row, parent, false);
        }
        ChartSettings row = rows.get(position);
        setTile(convertView.findViewById(R.id.llModule1), (ImageView) convertView.findViewById(R.id.ivModule1),
                (TextView) convertView.findViewById(R.id.tvModule1), row.firstId, row.firstLabel, row.firstCount);
        setTile(convertView.findViewById(R.id.llModule2), (ImageView) convertView.findViewById(R.id.ivModule2),
                (TextView) convertView.findViewById(R.id.tvModule2), row.secondId, row.secondLabel, row.secondCount);
        setTile(convertView.findViewById(R.id.llModule3), (ImageView) convertView.findViewById(R.id.ivModule3),
                (TextView) convertView.findViewById(R.id.tvModule3), row.thirdId, row.thirdLabel, row.thirdCount);
        return convertView;
    }

    /**
     * module is final so the click listener can capture it; it is the count value of this tile,
     * not its position.
     */
    private void setTile(View tile, ImageView icon, TextView title, Integer iconId, String label, final int module) {
        if (iconId != null) {
            icon.setImageResource(iconId);
        } else {
            // Clearing the drawable stops a reused tile from keeping the icon of a row it showed
            // earlier.
            icon.setImageDrawable(null);
        }
        title.setText(label);
        // With a null typeface the title keeps the font it already has.
        if (typeface != null) {
            title.setTypeface(typeface);
        }
        // The listener is replaced on each bind, so a reused tile reports the module of the row it
        // now shows.
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ModuleListener) host).onModuleSelected(module);
            }
        });
    }
}
