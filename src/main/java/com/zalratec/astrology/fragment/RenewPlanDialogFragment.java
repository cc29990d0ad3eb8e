package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppUtils;

/**
 * Tells a user with a paid plan the date it runs out ("planExpiryDate" argument, as the screens
 * show it) and offers to renew it: Renew opens the purchase screen on the user's plan. "Do not show
 * again" keeps the dialog away until the plan has a new expiry date.
 */
public class RenewPlanDialogFragment extends DialogFragment {
    /** The plan keys of the purchase screen, by plan id (2 silver, 3 gold, 4 platinum). */
    private static final String[] PLAN_KEYS = {"", "", "silver_year", "gold_year", "platinum_year"};

    public static RenewPlanDialogFragment newInstance(String planExpiryDate) {
        Bundle args = new Bundle();
        args.putString("planExpiryDate", planExpiryDate);
        RenewPlanDialogFragment fragment = new RenewPlanDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.lay_renew_plan, container, false);
        TextView messageText = view.findViewById(R.id.tvRenewMessage);
        final CheckBox doNotShowCheck = view.findViewById(R.id.checkDoNotShowAgain);
        Button renewButton = view.findViewById(R.id.btnRenew);
        Button laterButton = view.findViewById(R.id.btnLater);
        messageText.setText(getString(R.string.renew_plan_message, getArguments().getString("planExpiryDate")));
        renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChoice(doNotShowCheck.isChecked());
                int planId = AppUtils.getPlanType(getActivity());
                String planKey = planId < PLAN_KEYS.length && planId > 1 ? PLAN_KEYS[planId] : "platinum_year";
                AppUtils.openPlanPurchase(getActivity(), ((KundalisoftwareApplication) getActivity().getApplication()).language,
                        1007, planKey, "renew_plan_dialog");
                dismiss();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChoice(doNotShowCheck.isChecked());
                dismiss();
            }
        });
        return view;
    }

    private void saveChoice(boolean doNotShowAgain) {
        AppUtils.saveBoolean(getActivity(), "doNotShowMessageAgainForUpdatePlan", doNotShowAgain);
    }
}
