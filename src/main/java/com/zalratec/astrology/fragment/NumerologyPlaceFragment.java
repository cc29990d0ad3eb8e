/*
 * Shows the auspicious-place description from the host activity's numerology report under a
 * heading. The view is inflated, its two text views are styled with the host's regular and bold
 * typefaces, and the place text is filled once when a report exists. The host must be both a
 * BaseActivity2 and an OutputMasterActivity, or the casts throw.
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

public final class NumerologyPlaceFragment extends Fragment {

    private View rootView;
    Activity activity;
    Context context;
    private TextView placeValue;
    private NumerologyReport numerologyData;
    private TextView headingLabel;

    public int appValue = 0;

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

        rootView = inflater.inflate(R.layout.fragment_numrology_place,
                container, false);

        // When activity was not captured in onCreate, nothing is looked up or styled and the plain
        // layout is returned.
        if (activity != null) {
            appValue = ((KundalisoftwareApplication) activity.getApplication()).language;
            placeValue = rootView.findViewById(R.id.placeTV);
            headingLabel = rootView.findViewById(R.id.lblHeadingTV);

            placeValue.setTypeface(((BaseActivity2) activity).regularTypeface);
            headingLabel.setTypeface(((BaseActivity2) activity).boldTypeface);

            // Same condition as the enclosing block, so the report is always read here.
            if (activity != null)
                numerologyData = ((OutputMasterActivity) activity).responseModel;

            // A null report leaves the layout's own text in placeValue.
            if (numerologyData != null) {
                placeValue.setText(numerologyData.auspiciousPlaceDesc);
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
