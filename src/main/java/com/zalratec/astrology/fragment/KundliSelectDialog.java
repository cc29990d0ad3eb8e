/*
 * Offers two actions for one saved profile, which newInstance passes in as arguments. onCreateView
 * shows the profile's name and wires two buttons. Each button dismisses the dialog and then hands
 * the profile to the PersonalKundliFragment callback, through openKundli or choosePersonalKundli.
 */
package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.MyKundliActivity;
import com.zalratec.astrology.model.UserProfile2;

/**
 * What to do with a saved chart tapped in the list of MyKundliActivity: open its kundli or make
 * it the user's own.
 */
public final class KundliSelectDialog extends DialogFragment {

    /**
     * Set by setCallback or, when that was not called, taken from MyKundliActivity's
     * searchFragment.
     */
    private PersonalKundliFragment callback;

    public static KundliSelectDialog newInstance(UserProfile2 profile) {
        Bundle args = new Bundle();
        // Kept in the arguments so the profile survives the dialog being recreated; UserProfile2
        // must be serializable.
        args.putSerializable("profile", profile);
        KundliSelectDialog dialog = new KundliSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(PersonalKundliFragment callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final UserProfile2 profile = (UserProfile2) getArguments().getSerializable("profile");
        // A callback set earlier wins. After recreation the field is empty and is taken from the
        // host again.
        if (callback == null && getActivity() instanceof MyKundliActivity) {
            callback = ((MyKundliActivity) getActivity()).searchFragment;
        }
        View view = inflater.inflate(R.layout.kundli_select_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_kundli_name)).setText(profile.name);
        Button openButton = view.findViewById(R.id.btn_open_kundli);
        Button personalButton = view.findViewById(R.id.btn_personal_kundli);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before acting. With no callback, the tap only closes the dialog.
                dismiss();
                if (callback != null) {
                    callback.openKundli(profile);
                }
            }
        });
        personalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.choosePersonalKundli(profile);
                }
            }
        });
        return view;
    }
}
