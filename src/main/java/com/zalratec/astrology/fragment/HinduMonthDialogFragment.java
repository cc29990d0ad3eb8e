/*
 * Shows a two-option dialog that chooses the Hindu month type, Ammanth or Purnimant, stored as 0
 * or 1 under hindumonthkey through AppUtils. onAttach keeps the host activity and copies its
 * typefaces, which onCreateView applies after building the view and checking the stored option. OK
 * saves the checked option and asks the host, cast to ActMontlyCalendar, to redraw its calendar
 * for its current calendarDate. This dialog must therefore be attached to that activity.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActMontlyCalendar;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.util.AppUtils;

/**
 * This class is used to show dialog box with option to select hindu month type
 */

public final class HinduMonthDialogFragment extends BaseDialogFragment {
    Activity activity;
    Button okButton, cancelButton;
    TextView headingView;
    Typeface headingTypeface, boldTypeface;
    RadioButton ammanthRadio, purnimantRadio;
    int fontSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.getWindow().requestFeature(1);
        View v = inflater.inflate(R.layout.choose_hindu_month_layout, container);
        headingView = (TextView) v.findViewById(R.id.textViewHeading);
        ammanthRadio = (RadioButton) v.findViewById(R.id.radioAmmanth);
        purnimantRadio = (RadioButton) v.findViewById(R.id.radioPurnimant);
        okButton = (Button) v.findViewById(R.id.ok_btn);
        cancelButton = (Button) v.findViewById(R.id.cancel_btn);
        RadioButton radioButton = null;
        // Any stored value other than 0 checks the Purnimant option.
        int hinduMonthIndex = AppUtils.getInt(activity, "hindumonthkey", 0);
        if (hinduMonthIndex == 0)
            radioButton = ammanthRadio;
        else
            radioButton = purnimantRadio;
        radioButton.setChecked(true);

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If neither option is checked nothing is saved, but the calendar is still redrawn
                // before the dialog closes.
                if (ammanthRadio.isChecked()) {
                    AppUtils.setInt(activity, "hindumonthkey", 0);
                } else if (purnimantRadio.isChecked()) {
                    AppUtils.setInt(activity, "hindumonthkey", 1);

                }

                ((ActMontlyCalendar) activity).updateCalendar(((ActMontlyCalendar) activity).calendarDate);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ammanthRadio.setTypeface(boldTypeface);
        purnimantRadio.setTypeface(boldTypeface);

        okButton.setTypeface(headingTypeface);
        cancelButton.setTypeface(headingTypeface);
        headingView.setTypeface(headingTypeface);

        return v;
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        this.activity = a;
        // Read here so the typefaces and font size are in place before onCreateView applies them;
        // the casts require the host to extend BaseActivity2.
        headingTypeface = ((BaseActivity2) a).headingTypeface;
        boldTypeface = ((BaseActivity2) a).boldTypeface;
        fontSize = ((BaseActivity2) a).fontSize;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


}
