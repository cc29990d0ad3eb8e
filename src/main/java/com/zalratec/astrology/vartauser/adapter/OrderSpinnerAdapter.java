/*
 * Adapts a list of Setting objects to a Spinner through two layouts. The closed spinner always
 * shows the fixed title, whatever is selected. The dropdown shows each setting's name beside a
 * radio button whose checked state is that setting's enabled flag, so the chosen order is read
 * from the Setting list, not from the spinner's selection.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.Setting;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;

/**
 * The price order spinner: closed it shows its title, open it lists the orders with the chosen
 * one marked.
 */
public final class OrderSpinnerAdapter extends ArrayAdapter<Setting> {
    private final Activity activity;
    private final String title;

    public OrderSpinnerAdapter(Activity activity, ArrayList<Setting> settings, String title) {
        // Resource id 0 is passed because both views are inflated here, and the base class's own
        // layout is never used.
        super(activity, 0, settings);
        this.activity = activity;
        this.title = title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.spinner_list_item, parent, false);
        }
        TextView text = convertView.findViewById(R.id.text1);
        // position is ignored, so the closed spinner shows the same title for every item.
        text.setText(title);
        FontUtils.applyFont(activity, text, "fonts/OpenSans-Regular.ttf");
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.order_spinner_item, parent, false);
        }
        Setting setting = getItem(position);
        TextView text = convertView.findViewById(R.id.order_name_txt);
        RadioButton radio = convertView.findViewById(R.id.order_radio);
        text.setText(setting.settingName);
        // The radio only mirrors enabled; nothing in this adapter changes the flag when an item is
        // picked.
        radio.setChecked(setting.enabled);
        FontUtils.applyFont(activity, text, "fonts/OpenSans-Regular.ttf");
        return convertView;
    }
}
