/*
 * Fills the destiny screen of a numerology report from the host activity once its view is built.
 * onCreate stores the host activity, and onCreateView inflates the layout, styles three text views
 * with the host's typefaces and copies two fields of the host's responseModel into them. Nothing
 * is read from the fragment's arguments, and the report is read only while the view is being
 * created.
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
 * Shows the destiny number of the report (the whole birth date reduced to one digit) with its
 * description.
 */
public final class NumerologyDestinyFragment extends Fragment {

    /**
     * Kept so onCreateView can hand back the same inflated layout it filled in.
     */
    private View rootView;
    Activity activity;
    Context context;
    private TextView destinyNumberValue;
    private TextView destinyDescValue;
    private TextView headingLabel;
    private NumerologyReport numerologyData;

    /**
     * The app's language code, copied from the Application in onCreateView; it stays 0 when there
     * is no activity.
     */
    public int appValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set in onCreate, before onCreateView runs, so the null check there can tell whether the
        // fragment has a host.
        activity = getActivity();
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_numrology_destiny,
                container, false);

        // The host must extend BaseActivity2 and OutputMasterActivity for the casts below.
        if (activity != null) {
            appValue = ((KundalisoftwareApplication) activity.getApplication()).language;
            destinyNumberValue = rootView.findViewById(R.id.destinyNumberTV);
            destinyDescValue = rootView.findViewById(R.id.destinyDescTV);
            headingLabel = rootView.findViewById(R.id.lblHeadingTV);

            destinyNumberValue.setTypeface(((BaseActivity2) activity).boldTypeface);
            destinyDescValue.setTypeface(((BaseActivity2) activity).regularTypeface);
            headingLabel.setTypeface(((BaseActivity2) activity).boldTypeface);

            // Read once per view creation, so a report the host gets later shows only when the
            // view is built again.
            numerologyData = ((OutputMasterActivity) activity).responseModel;

            // With no report, both value views keep whatever text the layout gives them.
            if (numerologyData != null) {
                destinyNumberValue.setText(numerologyData.destinyNumber);
                destinyDescValue.setText(numerologyData.destinyNumberDesc);
            }
        }
        return rootView;
    }

}
