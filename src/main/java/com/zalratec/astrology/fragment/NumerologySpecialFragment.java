/*
 * Shows the report's exclusive-facts texts, with a title chosen from the birth day the host
 * activity holds. After inflation and styling, the report fills two text views, and a switch on
 * the birth day either sets a heading string or hides the title. If the report is null, neither
 * the texts nor the title are changed.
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

public final class NumerologySpecialFragment extends Fragment {

    private View rootView;
    Activity activity;
    Context context;
    private NumerologyReport numerologyData;
    private TextView specialText;
    private TextView headingLabel;
    private TextView specialTitle;
    private TextView specialValue;
    /**
     * Birth day copied from the host. Only the values 11, 13, 14, 16, 19 and 22 change the title.
     */
    private int karmicNumber;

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

        rootView = inflater.inflate(R.layout.fragment_numrology_special,
                container, false);

        // Without a captured host, the plain layout is returned unstyled and empty.
        if (activity != null) {
            appValue = ((KundalisoftwareApplication) activity.getApplication()).language;

            specialText = rootView.findViewById(R.id.specialTextTV);
            specialValue = rootView.findViewById(R.id.specialTV);
            headingLabel = rootView.findViewById(R.id.lblHeadingTV);
            specialTitle = rootView.findViewById(R.id.specialTitleTV);

            specialText.setTypeface(((BaseActivity2) activity).regularTypeface);
            specialValue.setTypeface(((BaseActivity2) activity).regularTypeface);
            headingLabel.setTypeface(((BaseActivity2) activity).boldTypeface);
            specialTitle.setTypeface(((BaseActivity2) activity).boldTypeface);

            // Repeats the enclosing check, so the report and the birth day are always read
            // together.
            if (activity != null) {
                numerologyData = ((OutputMasterActivity) activity).responseModel;
                karmicNumber = ((OutputMasterActivity) activity).birthDay;
            }

            if (numerologyData != null) {
                // specialValue receives the text description, and specialText the facts
                // description.
                specialValue.setText(numerologyData.exclusiveFactsTextDesc);
                specialText.setText(numerologyData.exclusiveFactsDesc);

                // A day of 13, 14, 16 or 19 sets the matching heading string, and 11 or 22 hides
                // the title with GONE. Any other day, for example 5, matches no case and leaves
                // the title's layout text and visibility as they are.
                switch (karmicNumber) {
                    case 13:
                        // getActivity() returns the same host as the captured activity while the
                        // view is being created.
                        specialTitle.setText(getActivity().getString(R.string.heading_karmic_number13));
                        break;
                    case 14:
                        specialTitle.setText(getActivity().getString(R.string.heading_karmic_number14));
                        break;
                    case 16:
                        specialTitle.setText(getActivity().getString(R.string.heading_karmic_number16));
                        break;
                    case 19:
                        specialTitle.setText(getActivity().getString(R.string.heading_karmic_number19));
                        break;
                    case 11:
                    case 22:
                        specialTitle.setVisibility(View.GONE);
                        break;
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
