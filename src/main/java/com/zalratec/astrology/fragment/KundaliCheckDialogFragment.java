/*
 * Shows a yes/no dialog about an existing stored profile and, on confirmation, hands that profile
 * back to the fragment that hosts the dialog. newInstance packs the profile into the arguments
 * bundle, onCreate reads it back and casts the parent fragment to DialogClickListener, and
 * onCreateView builds the layout and wires both buttons. The dialog has to be created through
 * newInstance and shown from a parent fragment that implements DialogClickListener, because
 * onCreate relies on both.
 */
package com.zalratec.astrology.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.listener.DialogClickListener;
import com.zalratec.astrology.model.UserProfile2;

/**
 * Used to show dialog in case of personal data exist
 */
public final class KundaliCheckDialogFragment extends BaseDialogFragment {

    // UserProfile2 model class object
    UserProfile2 personalInfo;
    // DialogClickListener instance
    DialogClickListener listener;

    /**
     * Stores the profile in the arguments under the "BeanHoroPersonalInfo" key, the same key
     * onCreate reads, so the value survives the fragment being recreated.
     */
    public static KundaliCheckDialogFragment newInstance(UserProfile2 beanHoroPersonalInfo) {

        Bundle args = new Bundle();
        args.putSerializable("BeanHoroPersonalInfo", beanHoroPersonalInfo);
        KundaliCheckDialogFragment f = new KundaliCheckDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the dialog held by BaseDialogFragment; the no-title feature is requested before any
        // content is set on the window, which Android requires for requestFeature.
        final Dialog dialog = this.dialog;
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_dialog_for_check_personal_kundali,
                container);
        TextView textView = (TextView) rootView.findViewById(R.id.text_view);
        Button yesButton = (Button) rootView.findViewById(R.id.yesbtn);
        Button noButton = (Button) rootView.findViewById(R.id.nobtn);
        TextView titleTV = (TextView) rootView.findViewById(R.id.titleAstrosage_Kundali);
        textView.setText(R.string.mychart_dialog_text);
        // Button labels are upper-cased only when the application's language field is 0; any other
        // value leaves the resource strings unchanged.
        if (((KundalisoftwareApplication) getActivity().getApplication()).language == 0) {
            yesButton.setText(getContext().getResources().getString(R.string.yes).toUpperCase());
            noButton.setText(getContext().getResources().getString(R.string.no).toUpperCase());
        }
        textView.setTypeface(((BaseActivity2)getActivity()).regularTypeface);
        titleTV.setTypeface(((BaseActivity2)getActivity()).titleTypeface);
        titleTV.setTypeface(((BaseActivity2) getActivity()).titleTypeface);
        yesButton.setTypeface(((BaseActivity2)getActivity()).regularTypeface);
        textView.setTypeface(((BaseActivity2)getActivity()).titleTypeface);
        noButton.setTypeface(((BaseActivity2)getActivity()).titleTypeface);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the listener receives the profile that onCreate
                // read from the arguments.
                dialog.dismiss();
                listener.onPersonalInfoSelected(personalInfo);
            }
        });
        // No only closes the dialog and does not notify the listener.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reads the profile that newInstance stored, and takes the parent fragment, not the
            // activity, as the click listener.
            personalInfo = (UserProfile2) getArguments().getSerializable("BeanHoroPersonalInfo");
            listener = (DialogClickListener) getParentFragment();
        } catch (ClassCastException e) {
            // A failed cast is rethrown with a message that names the interface the parent
            // fragment must implement.
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
    }
}
