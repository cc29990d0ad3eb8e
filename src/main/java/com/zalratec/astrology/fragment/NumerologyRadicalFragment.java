/*
 * Shows the radical number and its descriptions from the host activity's numerology report. After
 * inflation, six text views are found and styled with the host's bold or regular typeface, then
 * filled when a report exists. Unlike the name screen, the descriptions are set as plain text with
 * no HTML parsing.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.model.NumerologyReport;

public final class NumerologyRadicalFragment extends Fragment {

    private View rootView;
    Activity activity;
    Context context;
    /**
     * mulankValue holds the radical number description, and mulankNumberValue the number itself,
     * shown beside mulankLabel.
     */
    private TextView mulankValue;
    private TextView mulankNumberValue;
    private TextView mulankLabel;
    private TextView radicalNumberValue;

    private TextView headingLabel;
    private TextView mulankDescValue;

    public int appValue = 0;
    private NumerologyReport numerologyData;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = getActivity();


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_numrology_radical,
                container, false);

        // Setup is skipped when the host was not captured, and the unstyled layout is returned.
        if (activity != null) {
            appValue = ((KundalisoftwareApplication) activity.getApplication()).language;
            mulankValue = rootView.findViewById(R.id.mulankTV);
            mulankNumberValue = rootView.findViewById(R.id.mulankValTV);
            mulankLabel = rootView.findViewById(R.id.mulankLblTV);

            radicalNumberValue = rootView.findViewById(R.id.radicalNumberTV);
            headingLabel = rootView.findViewById(R.id.lblHeadingTV);
            mulankDescValue = rootView.findViewById(R.id.mulankDescTV);

            radicalNumberValue.setTypeface(((BaseActivity2) activity).boldTypeface);
            mulankValue.setTypeface(((BaseActivity2) activity).regularTypeface);
            mulankNumberValue.setTypeface(((BaseActivity2) activity).regularTypeface);
            mulankLabel.setTypeface(((BaseActivity2) activity).boldTypeface);
            headingLabel.setTypeface(((BaseActivity2) activity).boldTypeface);
            mulankDescValue.setTypeface(((BaseActivity2) activity).regularTypeface);

            // Repeats the enclosing check, so inside this block the report is always read.
            if (activity != null)
                numerologyData = ((OutputMasterActivity) activity).responseModel;

            if (numerologyData != null) {
                mulankValue.setText(numerologyData.radicalNumberDesc);
                // The same radical number goes into two views: mulankNumberValue beside its
                // caption, and the bold radicalNumberValue.
                mulankNumberValue.setText(numerologyData.radicalNumber);

                radicalNumberValue.setText(numerologyData.radicalNumber);

                // Set without HTML parsing, unlike the name screen's descriptions.
                mulankDescValue.setText(numerologyData.radicalNumberTextDesc);
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
