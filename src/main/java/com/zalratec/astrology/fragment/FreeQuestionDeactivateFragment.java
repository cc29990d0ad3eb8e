/*
 * Shows a title-less notice dialog with a title, a body text and a single OK button that only
 * dismisses it. The title, body and button take their typefaces from the hosting activity. That
 * activity must be a BaseActivity2, because each typeface is read through a cast of getActivity().
 */
package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;

public final class FreeQuestionDeactivateFragment extends BaseDialogFragment {

    public FreeQuestionDeactivateFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed here, before the dialog's content is set, because Android
        // refuses window feature requests made after that point.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.lay_free_question_deactivate, container);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        Button btnOk = (Button) view.findViewById(R.id.btnOk);

        // Each cast throws ClassCastException if the dialog is shown from an activity that is not
        // a BaseActivity2.
        tvTitle.setTypeface(((BaseActivity2) getActivity()).titleTypeface);
        tvContent.setTypeface(((BaseActivity2) getActivity()).contentTypeface);
        btnOk.setTypeface(((BaseActivity2) getActivity()).buttonTypeface);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
