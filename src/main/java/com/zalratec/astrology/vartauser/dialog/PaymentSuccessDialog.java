/*
 * Shows a full-width, transparent dialog confirming a payment with the amount it was given, and
 * its button starts a wallet balance request for the host. The amount travels through the fragment
 * arguments, so onCreateView can read it even when the system makes the dialog again with the
 * empty constructor; onStart then sizes the window. onClick dismisses first. Only when the host is
 * a PaymentInformationActivity with network does it use that activity's loading dialog and request
 * queue, posting with the activity as callback, so the reply goes to the activity and not to this
 * dialog.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.ui.activity.PaymentInformationActivity;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.utils.LoadingDialog;

import java.util.HashMap;

/**
 * A Dialog Fragment holding action related to Payment.
 */
public final class PaymentSuccessDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    TextView headingText, rechargeUnsuccessfulText, rechargeUnsuccessfulContentText, amountText;
    Button applyCodeButton;
    Activity activity;
    String amount = "";

    /** Used when the system makes the dialog again; the amount comes back from its arguments. */
    public PaymentSuccessDialog() {
    }

    /**
     * The amount is shown as given, without formatting.
     */
    public PaymentSuccessDialog(String amount) {
        this.amount = amount;
        Bundle arguments = new Bundle();
        arguments.putString("amount", amount);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.payment_success_layout, container);
        // No title bar and a transparent background, so only the layout's own background shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        headingText = rootView.findViewById(R.id.heading);
        rechargeUnsuccessfulText = rootView.findViewById(R.id.recharge_unsucessful);
        rechargeUnsuccessfulContentText = rootView.findViewById(R.id.recharge_unsucessful_content);
        applyCodeButton = rootView.findViewById(R.id.apply_code_btn);
        amountText = rootView.findViewById(R.id.amount_tv);
        // requireArguments throws IllegalStateException when no arguments were set, as with the
        // empty constructor used directly; a missing key gives null, which the concatenation
        // prints as null.
        amount = requireArguments().getString("amount");
        // Currency sign from resources, a space, then the amount as given, so "500" shows as the
        // sign followed by " 500".
        amountText.setText(requireContext().getResources().getString(R.string.rs_sign) + " " + amount);
        FontUtils.applyFont(getActivity(), headingText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(getActivity(), rechargeUnsuccessfulText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(getActivity(), rechargeUnsuccessfulContentText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(getActivity(), applyCodeButton, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(getActivity(), amountText, "fonts/OpenSans-Semibold.ttf");
        applyCodeButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host passed in; onDetach() sets it back to null.
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super.onDetach(), so no activity reference remains.
        activity = null;
    }

    @Override
    public void onStart() {
        // Full width and content height are applied after super.onStart(), and the transparent
        // background is set again for the resized window. When there is no dialog, this step is
        // skipped.
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }

    }

    /**
     * Dismisses the dialog. When hosted by PaymentInformationActivity and the
     * network is available, sends a request on behalf of that activity.
     * @param view
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.apply_code_btn:
                dismiss();
                // Any other host, or none, gets only the dismissal.
                if (getActivity() instanceof PaymentInformationActivity) {
                    PaymentInformationActivity paymentInformationActivity = (PaymentInformationActivity) getActivity();
                    // Offline, it returns quietly: the dialog is already dismissed and no message
                    // is shown.
                    if (!AppUtils.isNetworkAvailable(paymentInformationActivity)) {
                        return;
                    }
                    // The activity's own loading dialog is created if absent, then shown and made
                    // non-cancellable.
                    if (paymentInformationActivity.progressDialog == null) {
                        paymentInformationActivity.progressDialog = new LoadingDialog(paymentInformationActivity);
                    }

                    paymentInformationActivity.progressDialog.show();
                    paymentInformationActivity.progressDialog.setCancelable(false);
                    String url = AppConstants.WALLET_BALANCE_URL;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("key", AppUtils.getAppIdHash(paymentInformationActivity));
                    // The stored user id is sent in the phone number field.
                    String phoneNo = AppUtils.getStoredUserId(paymentInformationActivity);
                    params.put("userphoneno", phoneNo);
                    params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(paymentInformationActivity));
                    // 1 = POST, request id 4
                    VolleyRequestHelper request = new VolleyRequestHelper(1, url, paymentInformationActivity,
                            false, params, 4);
                    // The request goes to the activity's queue, not one held by this dialog.
                    paymentInformationActivity.requestQueue.add(request.request);
                }
                break;

        }
    }
}
