/*
 * Shows a modal chooser for the chart style as three radio buttons and saves the pick. Building
 * the view reads the stored style from the KundliPref_new preferences and checks the matching
 * button. OK maps the checked button back to 0, 1 or 2. Only if that differs from the stored value
 * does it save the new value and tell the host activity through its ChartStyleListener. The
 * listener is set in onAttach and cleared in onDetach, so the host must implement that interface
 * and also be a BaseActivity2, whose typefaces are applied to the buttons and heading.
 */
package com.zalratec.astrology.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.listener.ChartStyleListener;

/**
 * This class is used to show dialog box with option to select chart style
 */

public final class ChartStyleDialogFragment extends DialogFragment {
    ChartStyleListener styleListener;
    RadioGroup chartStyleGroup;
    RadioButton northRadio;
    RadioButton southRadio;
    RadioButton eastRadio;
    Button okButton;
    Button cancelButton;
    /**
     * Style read from preferences when the view is built; the OK handler compares against it so
     * nothing is written or reported when the choice is unchanged.
     */
    int chartStyle = 0;
    int selectedLanguage = 0;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(1);
        View view = inflater.inflate(R.layout.choose_chart_style_new_dialogbox, container);
        selectedLanguage = getActivity().getSharedPreferences("langPref",
                Context.MODE_PRIVATE)
                .getInt("ASHL", 0);
        chartStyleGroup = (RadioGroup) view.findViewById(R.id.radioGroupChartStyle);
        northRadio = (RadioButton) view.findViewById(R.id.radioNorth);
        southRadio = (RadioButton) view.findViewById(R.id.radioSouth);
        eastRadio = (RadioButton) view.findViewById(R.id.radioEast);
        okButton = (Button) view.findViewById(R.id.butChooseChartStyleOk);
        cancelButton = (Button) view.findViewById(R.id.butChooseChartStyleCancel);
        okButton.setTypeface(((BaseActivity2) getActivity()).headingTypeface);
        cancelButton.setTypeface(((BaseActivity2) getActivity()).headingTypeface);

        northRadio.setTypeface(((BaseActivity2) getActivity()).boldTypeface);
        southRadio.setTypeface(((BaseActivity2) getActivity()).boldTypeface);
        eastRadio.setTypeface(((BaseActivity2) getActivity()).boldTypeface);

        TextView headingView = (TextView) view.findViewById(R.id.textViewHeading);
        headingView.setTypeface(((BaseActivity2) getActivity()).headingTypeface);

        // The OK and Cancel labels are replaced by upper-cased string resources only when the
        // application's language field is 0; for any other value the layout's own labels stay.
        if (((KundalisoftwareApplication) getActivity().getApplication()).language
                == 0) {
            okButton.setText(requireContext().getResources()
                    .getString(R.string.ok).toUpperCase());
            cancelButton.setText(requireContext().getResources()
                    .getString(R.string.cancel).toUpperCase());
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int selectedId = chartStyleGroup.getCheckedRadioButtonId();
                // Starts at 0, so when no button is checked (getCheckedRadioButtonId returns -1)
                // the choice counts as style 0.
                int newChartStyle = 0;
                switch (selectedId) {
                    case R.id.radioNorth:
                        newChartStyle = 0;
                        break;
                    case R.id.radioSouth:
                        newChartStyle = 1;
                        break;
                    case R.id.radioEast:
                        newChartStyle = 2;
                        break;
                }
                // Example: with 1 stored and South still checked, newChartStyle is 1, so nothing
                // is saved and the listener is not called; picking East gives 2, which is saved
                // and passed on.
                if (chartStyle != newChartStyle) {
                    SharedPreferences.Editor spe = getActivity()
                            .getSharedPreferences("KundliPref_new",
                                    Context.MODE_PRIVATE).edit();
                    spe.putInt("ChartStyle", newChartStyle);
                    // commit writes synchronously, so the new value is stored before the listener
                    // is notified.
                    spe.commit();
                    styleListener.onChartStyleChanged(newChartStyle);
                }
                // dismiss the dialog
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss the dialog
                dismiss();
            }
        });

        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("KundliPref_new", Context.MODE_PRIVATE);
        // A stored value outside 0 to 2 matches no case, so the group keeps whatever check state
        // the layout gives it.
        chartStyle = sharedPreferences.getInt("ChartStyle", 0);
        switch (chartStyle) {
            case 0:
                chartStyleGroup.check(R.id.radioNorth);
                break;
            case 1:
                chartStyleGroup.check(R.id.radioSouth);
                break;
            case 2:
                chartStyleGroup.check(R.id.radioEast);
                break;
        }
        return view;
    }

    @Override
    @TargetApi(14)
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement ChartStyleListener.
        styleListener = (ChartStyleListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        styleListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dMetrix = getActivity().getResources().getDisplayMetrics();
        int width = dMetrix.widthPixels;
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Example: a display 1080 pixels wide gives a dialog 1040 pixels wide, while the
            // height wraps the content.
            lp.width = width - 40; /// Set Width
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
    }
}
