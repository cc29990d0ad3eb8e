/*
 * Lets the user pick one of six ayanamsa options in a radio dialog and stores the choice as an
 * integer code from 0 to 5 under "Ayanmasha" in the "KundliPref_new" preferences. onCreateView
 * reads the stored code to check the matching button and keeps it in selectedAyanamsa. On OK, the
 * checked button is mapped back to a code, and a new value is committed and passed to the host's
 * AyanamsaListener before the dialog closes. The host must be an OutputMasterActivity that
 * implements AyanamsaListener, and its application must be a KundalisoftwareApplication, because
 * the code casts to all three.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.listener.AyanamsaListener;

/**
 * Class to handle Ayanamsa radio buttons
 */
public final class AyanamsaDialogFragment extends DialogFragment {
    int languageIndex;
    RadioGroup ayanamsaGroup;
    RadioButton lahiriRadio;
    RadioButton kpNewRadio;
    RadioButton kpOldRadio;
    RadioButton ramanRadio;
    RadioButton kpKhullarRadio;
    RadioButton sayanRadio;
    Button okButton;
    Button cancelButton;
    /**
     * Holds the host activity from onAttach until onDetach, so it is non-null while the OK button
     * can be clicked.
     */
    AyanamsaListener listener;
    /**
     * Holds the code loaded at the end of onCreateView; the OK handler compares against it to skip
     * saving when nothing changed.
     */
    int selectedAyanamsa = 0;

    public AyanamsaDialogFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.choose_ayanamsa_new_dialogbox, viewGroup);
        SharedPreferences preferences = getActivity().getSharedPreferences("langPref", Context.MODE_PRIVATE);
        languageIndex = preferences.getInt("ASHL", 0);

        ayanamsaGroup = view.findViewById(R.id.radioGroupAyan);
        lahiriRadio = view.findViewById(R.id.radioNCLahiri);
        kpNewRadio = view.findViewById(R.id.radioKPnew);
        kpOldRadio = view.findViewById(R.id.radioKPold);
        ramanRadio = view.findViewById(R.id.radioRaman);
        kpKhullarRadio = view.findViewById(R.id.radioKPKhullar);
        sayanRadio = view.findViewById(R.id.radioSayan);
        TextView headingText = view.findViewById(R.id.textViewHeading);
        // The cast needs the host to be an OutputMasterActivity, which supplies both typefaces
        // used below.
        headingText.setTypeface(((OutputMasterActivity) getActivity()).headingTypeface);
        okButton = view.findViewById(R.id.butChooseAyanOk);
        cancelButton = view.findViewById(R.id.butChooseAyanCancel);

        lahiriRadio.setTypeface(((OutputMasterActivity) getActivity()).textTypeface);
        kpNewRadio.setTypeface(((OutputMasterActivity) getActivity()).textTypeface);
        kpOldRadio.setTypeface(((OutputMasterActivity) getActivity()).textTypeface);
        ramanRadio.setTypeface(((OutputMasterActivity) getActivity()).textTypeface);
        kpKhullarRadio.setTypeface(((OutputMasterActivity) getActivity()).textTypeface);
        sayanRadio.setTypeface(((OutputMasterActivity) getActivity()).textTypeface);
        okButton.setTypeface(((OutputMasterActivity) getActivity()).headingTypeface);
        cancelButton.setTypeface(((OutputMasterActivity) getActivity()).headingTypeface);

        // Only language 0 replaces the button labels with the English strings; for any other value
        // the buttons keep the text set in the layout.
        if (((KundalisoftwareApplication) getActivity().getApplication()).language == 0) {
            okButton.setText(requireContext().getResources().getString(R.string.ok));
            cancelButton.setText(requireContext().getResources().getString(R.string.cancel));
        }

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int ayanamsaOption;
                // With no button checked this returns -1, which falls to the default case and maps
                // to Lahiri, code 0.
                int radioID = ayanamsaGroup.getCheckedRadioButtonId();

                // This id-to-code mapping must stay the inverse of the switch that checks a button
                // on open; for example Raman maps to 3, and a stored 3 checks radioRaman again.
                switch (radioID) {
                    case R.id.radioKPnew:
                        ayanamsaOption = 1;
                        break;

                    case R.id.radioKPold:
                        ayanamsaOption = 2;
                        break;

                    case R.id.radioRaman:
                        ayanamsaOption = 3;
                        break;

                    case R.id.radioKPKhullar:
                        ayanamsaOption = 4;
                        break;

                    case R.id.radioSayan:
                        ayanamsaOption = 5;
                        break;

                    case R.id.radioNCLahiri:
                    default:
                        ayanamsaOption = 0;
                        break;
                }

                // Save and notify only when the choice changed
                if (selectedAyanamsa != ayanamsaOption) {
                    // commit writes synchronously, so the new code is already stored when the
                    // listener runs and reads the preference.
                    SharedPreferences kundaliPref = getActivity().getSharedPreferences("KundliPref_new", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = kundaliPref.edit();
                    editor.putInt("Ayanmasha", ayanamsaOption);
                    editor.commit();
                    listener.onAyanamsaChanged(ayanamsaOption);
                }

                // The dialog closes whether or not anything was saved.
                AyanamsaDialogFragment.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AyanamsaDialogFragment.this.dismiss();
            }
        });

        // The stored code is read before the view is returned, so selectedAyanamsa is set before
        // any OK click can occur.
        SharedPreferences kundaliPref = getActivity().getSharedPreferences("KundliPref_new", Context.MODE_PRIVATE);
        selectedAyanamsa = kundaliPref.getInt("Ayanmasha", 0);

        // A stored value outside 0 to 5 matches no case, so no button is checked here; any choice
        // made on OK then differs from it and is saved.
        switch (selectedAyanamsa) {
            case 0:
                ayanamsaGroup.check(R.id.radioNCLahiri);
                break;

            case 1:
                ayanamsaGroup.check(R.id.radioKPnew);
                break;

            case 2:
                ayanamsaGroup.check(R.id.radioKPold);
                break;

            case 3:
                ayanamsaGroup.check(R.id.radioRaman);
                break;

            case 4:
                ayanamsaGroup.check(R.id.radioKPKhullar);
                break;

            case 5:
                ayanamsaGroup.check(R.id.radioSayan);
                break;
        }


        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement AyanamsaListener, or this cast throws ClassCastException
        // during attach.
        listener = (AyanamsaListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        // This padding is in raw pixels and is not scaled by density; for example, a 1080px-wide
        // screen gives a 1040px dialog.
        int padding = 40;
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = width - padding;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }
}
