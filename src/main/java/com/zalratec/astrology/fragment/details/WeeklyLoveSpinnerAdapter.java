/*
 * Spinner adapter that shows each sign name from rashiNames as black text of size 16 in
 * toolbar_spinner_item_layout, with drop-down rows on a white background.
 */
package com.zalratec.astrology.fragment.details;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;

final class WeeklyLoveSpinnerAdapter extends ArrayAdapter<String> {

    final WeeklyLoveFragment fragment;
    final String[] rashiNames;

    /**
     * rashiName backs ArrayAdapter's count and items, while rashiS supplies the text shown.
     * onResume passes the same array for both, and rashiS must be at least as long as rashiName.
     */
    WeeklyLoveSpinnerAdapter(WeeklyLoveFragment weeklyLoveFragment, Context context, String[] rashiName, String[] rashiS) {
       super(context, R.layout.tool_bar_spinner_list_item, rashiName);

       fragment = weeklyLoveFragment;
       rashiNames = rashiS;


    }



    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on each call. fragment.activity must be attached for the colour
        // lookup.
        View mySpinner = fragment.getLayoutInflater().inflate(R.layout.toolbar_spinner_item_layout, null);
        mySpinner.setBackgroundColor(fragment.activity.getResources().getColor(R.color.white));
        TextView main_text = (TextView) mySpinner
                .findViewById(R.id.textview);
        main_text.setTextColor(Color.BLACK);
        main_text.setTextSize(16f);
        main_text.setText(rashiNames[position]);


        return mySpinner;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View mySpinner = fragment.getLayoutInflater().inflate(R.layout.toolbar_spinner_item_layout, null);

        TextView main_text = (TextView) mySpinner
                .findViewById(R.id.textview);
        main_text.setTextColor(Color.BLACK);
        main_text.setTextSize(16f);
        main_text.setText(rashiNames[position]);





        return mySpinner;
    }

}
