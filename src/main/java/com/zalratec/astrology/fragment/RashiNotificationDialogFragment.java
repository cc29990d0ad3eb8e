/*
 * Asks whether the user wants daily notifications for one rashi, whose index arrives in the
 * fragment arguments. newInstance stores the index, onAttach caches the host activity and its
 * typefaces, and onCreate reads the index back. onCreateView then builds the message and buttons,
 * relying on that lifecycle order. Both buttons report the index to the host through
 * onRashiSelected and close the dialog; they differ in whether notifications get enabled and
 * whether the do-not-show flag is saved. The host must be a HoroscopeHomeActivity.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.activity.HoroscopeHomeActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppUtils;

public final class RashiNotificationDialogFragment extends BaseDialogFragment {
    Activity activity;

    CheckBox doNotShowCheckBox;
    int rashiIndex;
    Typeface bodyTypeface;
    Typeface titleTypeface;

    /**
     * Arguments survive fragment re-creation, so the index travels in the Bundle rather than
     * through a constructor.
     */
    public static RashiNotificationDialogFragment newInstance(int rashuIndex) {
        Bundle args = new Bundle();
        args.putInt("RashiIndexKey", rashuIndex);
        RashiNotificationDialogFragment fragment = new RashiNotificationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.customalertdialogxml, container);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setTypeface(titleTypeface);
        TextView headingTv = (TextView) view.findViewById(R.id.textViewHeading);
        // Replaces every % in the string with the rashi name; rashiIndex must lie within the
        // host's rashiNames array or this throws.
        String message = getContext().getResources().getString(R.string.do_you_want_daily_notification_for_rashi)
                .replace("%", ((HoroscopeHomeActivity) activity).rashiNames[rashiIndex]);
        headingTv.setText(message);
        headingTv.setTypeface(bodyTypeface);

        Button okBut = (Button) view.findViewById(R.id.butChooseAyanOk);
        Button cancelBut = (Button) view.findViewById(R.id.butChooseAyanCancel);
        // Upper-case yes/no labels are used only when the application language is 0.
        if(((KundalisoftwareApplication)activity.getApplication()).language==0)
        {

            okBut.setText(getContext().getResources().getString(R.string.yes).toUpperCase());
            cancelBut.setText(getContext().getResources().getString(R.string.no).toUpperCase());
        }
        doNotShowCheckBox = (CheckBox) view.findViewById(R.id.cbDoNotShowRasiDialog);
        doNotShowCheckBox.setTypeface(bodyTypeface);
        okBut.setTypeface(titleTypeface);
        cancelBut.setTypeface(titleTypeface);
        okBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes always enables the notification for this rashi and marks the dialog as not
                // to be shown again, whatever the checkbox state.
                AppUtils.setRashiNotification(getActivity(),true,rashiIndex);
                ((HoroscopeHomeActivity) activity).saveDoNotShowRashiDialog();
                ((HoroscopeHomeActivity) activity).onRashiSelected(rashiIndex);
                dialog.dismiss();

            }
        });

        cancelBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No leaves the notification settings untouched and saves the do-not-show flag
                // only when the box is ticked; either way the host still receives the rashi.
                if (doNotShowCheckBox.isChecked()) {
                    ((HoroscopeHomeActivity) activity).saveDoNotShowRashiDialog();
                }
                ((HoroscopeHomeActivity) activity).onRashiSelected(rashiIndex);
                dialog.dismiss();
            }
        });

        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        this.activity = act;
        // Typefaces are copied here because onCreateView runs after onAttach and reads these
        // fields.
        bodyTypeface = ((BaseActivity) act).bodyTypeface;
        titleTypeface = ((BaseActivity) act).titleTypeface;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, so instances are built through
        // newInstance.
        this.rashiIndex = getArguments().getInt("RashiIndexKey");
    }
}
