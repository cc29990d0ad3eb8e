/*
 * Shows the name number and its descriptions from the host activity's numerology report. After
 * inflation, four text views are styled with the host's bold or regular typeface and then filled.
 * A name number of "N/A" switches to a compact form that enlarges the number and hides the second
 * description. Both description fields are parsed as HTML, choosing the Html.fromHtml overload by
 * the running API level.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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

public final class NumerologyNameFragment extends Fragment {

    private View rootView;
    Activity activity;
    Context context;
    private TextView namankValue;
    private TextView nameNumberValue;
    private TextView mulankDescValue;
    private TextView headingLabel;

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

        rootView = inflater.inflate(R.layout.fragment_numrology_name,
                container, false);

        // Setup runs only when the host was captured in onCreate. Otherwise the plain inflated
        // layout is returned.
        if (activity!=null && rootView!=null) {
            appValue = ((KundalisoftwareApplication) activity.getApplication()).language;
            namankValue = rootView.findViewById(R.id.namankTV);
            nameNumberValue = rootView.findViewById(R.id.nameNumberTV);
            mulankDescValue = rootView.findViewById(R.id.nameMulankDescTV);

            headingLabel = rootView.findViewById(R.id.lblHeadingTV);

            nameNumberValue.setTypeface(((BaseActivity2) activity).boldTypeface);
            namankValue.setTypeface(((BaseActivity2) activity).regularTypeface);
            mulankDescValue.setTypeface(((BaseActivity2) activity).regularTypeface);
            headingLabel.setTypeface(((BaseActivity2) activity).boldTypeface);

            // Repeats the enclosing check, so inside this block the report is always read.
            if (activity != null)
                numerologyData = ((OutputMasterActivity) activity).responseModel;

            if (numerologyData != null) {
                nameNumberValue.setText(numerologyData.nameNumber);
                // The value is trimmed and compared without regard to case, so " n/a " and "N/A"
                // both match. A null name number falls through to the normal branch.
                if(numerologyData.nameNumber!=null &&
                        numerologyData.nameNumber.trim().toUpperCase().equalsIgnoreCase("N/A")) {
                    // setTextSize(float) takes scaled pixels, so the "N/A" text is drawn at 30sp.
                    // mulankDescValue is then hidden with GONE, so it takes no space.
                    nameNumberValue.setTextSize(30);
                    mulankDescValue.setVisibility(View.GONE);

                    // Html.fromHtml(String) is deprecated from API 24 (N). From that level on, the
                    // two-argument form with FROM_HTML_MODE_COMPACT is used, which separates block
                    // elements with single line breaks.
                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        namankValue.setText(Html.fromHtml(numerologyData.nameNumberDesc));
                    } else {
                        namankValue.setText(Html.fromHtml(numerologyData.nameNumberDesc, Html.FROM_HTML_MODE_COMPACT));
                    }
                } else {
                    // Made visible explicitly so the second description shows in this branch
                    // whatever the layout's default visibility is.
                    mulankDescValue.setVisibility(View.VISIBLE);

                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        namankValue.setText(Html.fromHtml(numerologyData.nameNumberDesc));
                        mulankDescValue.setText(Html.fromHtml(numerologyData.nameNumberTextDesc));
                    } else {
                        namankValue.setText(Html.fromHtml(numerologyData.nameNumberDesc, Html.FROM_HTML_MODE_COMPACT));
                        mulankDescValue.setText(Html.fromHtml(numerologyData.nameNumberTextDesc, Html.FROM_HTML_MODE_COMPACT));
                    }
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
