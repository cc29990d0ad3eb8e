/*
 * Shows a titleless dialog that styles its heading, body text and OK button with typefaces taken
 * from the host activity, makes links in the body text clickable, and closes when OK is pressed.
 * The host must be a BaseActivity2 whose application is a KundalisoftwareApplication, because both
 * casts are unchecked and would throw a ClassCastException otherwise.
 */
package com.zalratec.astrology.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;

/**
 * This class is use for showing Customer support dialog.
 */
public final class CustomerSupportFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSharedPreferences("langPref", Context.MODE_PRIVATE);
        // The no-title feature has to be requested before the dialog's content is set, so it comes
        // ahead of inflating the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.lay_customer_support, container);
        TextView mTvhead = rootView.findViewById(R.id.textViewHeading);
        TextView mTvText = rootView.findViewById(R.id.tvText);
        Button btnOk = rootView.findViewById(R.id.btnOk);
        mTvhead.setTypeface(((BaseActivity2) getActivity()).headingTypeface);
        mTvText.setTypeface(((BaseActivity2) getActivity()).textTypeface);
        btnOk.setTypeface(((BaseActivity2) getActivity()).buttonTypeface);

        // Set text on button
        if (((KundalisoftwareApplication) getActivity().getApplication()).language == 0) {
            // Only language 0 replaces the OK label with the upper-cased string resource; for
            // other languages the label from the layout stays.
            btnOk.setText(requireContext().getResources().getString(R.string.ok).toUpperCase());
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // support text into tappable links.
        Linkify.addLinks(mTvText, Linkify.ALL);
        return rootView;
    }
}
