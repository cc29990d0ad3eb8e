/*
 * Fills the remedies text view of an inflated numerology layout from the host activity's report.
 * onCreate caches the host first, so that onCreateView can read its language, fonts and report.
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

/**
 * Shows the fasts and remedies from the report of the hosting OutputMasterActivity, under a bold heading.
 */
public final class NumerologyBasicFragment extends Fragment {

    /**
     * Replaced on every onCreateView call, so it holds only the most recently inflated layout.
     */
    private View rootView;
    Activity activity;
    Context context;
    private TextView remediesValue;
    private NumerologyReport numerologyData;
    private TextView headingLabel;

    /**
     * Stays 0 unless a host was cached, in which case it takes the application's language value.
     */
    public int appValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both fields hold the same host, captured here so that the later onCreateView can read
        // it; a null host leaves every view at its layout defaults.
        activity = getActivity();
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_numrology_basic,
                container, false);

        // The host must extend BaseActivity2 and OutputMasterActivity for the casts below.
        if (activity != null) {
            appValue = ((KundalisoftwareApplication) activity.getApplication()).language;
            remediesValue = rootView.findViewById(R.id.remediesTV);
            headingLabel = rootView.findViewById(R.id.lblHeadingTV);

            remediesValue.setTypeface(((BaseActivity2) activity).regularTypeface);
            headingLabel.setTypeface(((BaseActivity2) activity).boldTypeface);

            numerologyData = ((OutputMasterActivity) activity).responseModel;

            // A null report leaves the layout's own text; the heading only gets its font here,
            // never its text.
            if (numerologyData != null) {
                remediesValue.setText(numerologyData.fastsRemediesDesc);
            }
        }
        return rootView;
    }

}
