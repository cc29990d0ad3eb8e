/*
 * Fills one grid cell per entry of icons, pairing icons[position] with names[position], and sends
 * taps to openModule. openModule chooses how to open the module from the concrete type of the
 * owning fragment. Most of those calls are static and receive only the position. For the kundli
 * tab, the grid is identified by comparing the icons array reference with the fragment's
 * bottomIcons. Bottom-grid positions are then offset by the top grid's length.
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

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.fragment.AstroShopTabFragment;
import com.zalratec.astrology.fragment.HoroscopeModulesFragment;
import com.zalratec.astrology.fragment.KundliModulesFragment;
import com.zalratec.astrology.fragment.ModulesFragment;
import com.zalratec.astrology.fragment.ReportModulesFragment;
import com.zalratec.astrology.fragment.ekadashi.YearlyModulesFragment;

/**
 * The module grid of a home tab: an icon and a name per module. A tap opens the module through
 * the tab fragment that owns the grid.
 */
public final class ModuleGridAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Its identity, not its contents, tells the kundli tab which of its two grids this adapter
     * serves.
     */
    private final Integer[] icons;
    private final String[] names;
    private final Typeface typeface;
    /**
     * Only its type and, for the kundli tab, its icon arrays are read.
     */
    private final Fragment fragment;

    public ModuleGridAdapter(Activity activity, Integer[] icons, String[] names, Typeface typeface, Fragment fragment) {
        this.activity = activity;
        this.icons = icons;
        this.names = names;
        this.typeface = typeface;
        this.fragment = fragment;
    }

    /** One cell per icon; the names array may be longer. */
    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem indexes names with a cell position, so names must be at least as long as icons.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.module_grid_item, parent, false);
        }
        ImageView iconView = (ImageView) view.findViewById(R.id.moduleIcon);
        TextView nameView = (TextView) view.findViewById(R.id.moduleName);
        // icons and names are indexed with the same position; a names array shorter than icons
        // throws here.
        iconView.setImageResource(icons[position]);
        nameView.setText(names[position]);
        if (typeface != null) {
            nameView.setTypeface(typeface);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openModule(position);
            }
        });
        return view;
    }

    /**
     * The home tab's own way to open the module at a grid position. The kundli tab has two grids;
     * its module types count the top grid's modules first.
     */
    void openModule(int position) {
        // The checks run in order and the first match wins. A fragment of none of these types
        // makes the tap do nothing. The shop tab casts activity to HomeActivity, so that tab
        // requires one.
        if (fragment instanceof KundliModulesFragment) {
            KundliModulesFragment kundliFragment = (KundliModulesFragment) fragment;
            // Uses reference equality, so the adapter must hold the fragment's own bottomIcons
            // array. Example: with 6 top icons, position 2 in the bottom grid becomes 8; position
            // 2 in the top grid stays 2.
            KundliModulesFragment.handleModuleClick(icons == kundliFragment.bottomIcons
                    ? kundliFragment.topIcons.length + position : position);
        } else if (fragment instanceof AstroShopTabFragment) {
            ((HomeActivity) activity).openModuleMain(position);
        } else if (fragment instanceof ReportModulesFragment) {
            ReportModulesFragment.openModuleByIndex(position);
        } else if (fragment instanceof ModulesFragment) {
            ModulesFragment.openModule(position);
        } else if (fragment instanceof YearlyModulesFragment) {
            YearlyModulesFragment.openModule(position);
        } else if (fragment instanceof HoroscopeModulesFragment
                || fragment instanceof com.zalratec.astrology.activity.ModulesFragment) {
            // Two fragment types share this opener, and it also receives the activity.
            HoroscopeModulesFragment.openModule(position, activity);
        }
    }
}
