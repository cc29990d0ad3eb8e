/*
 * Collects a coupon code and submits it for checking through the host PaymentInformationActivity.
 * The dialog inflates its layout, stretches its window to full width in onStart and handles two
 * buttons. On apply with non-empty input, it dismisses itself, stores the code on the host, and
 * uses the host's loading dialog, selected recharge and request queue to send the check. Unlike
 * the other dialogs here it never calls setCancelable(false), so back presses and outside touches
 * can close it.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.ui.activity.PaymentInformationActivity;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.utils.LoadingDialog;

import java.util.HashMap;

/**
 * Show the Dialog to user so that he can add the coupon code.
 */
public final class CouponCodeDialog extends DialogFragment implements View.OnClickListener{

    Activity activity;
    TextView headingTxt;
    Button cancelButton;
    Button applyButton;
    EditText couponCodeInput;

    public CouponCodeDialog(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.coupan_code_dialog_layout, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        headingTxt = (TextView) view.findViewById(R.id.heading);
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        applyButton = (Button) view.findViewById(R.id.apply_code_btn);
        couponCodeInput = (EditText) view.findViewById(R.id.coupan_code_et);

        FontUtils.setTypeface(getActivity(),headingTxt,
                "fonts/OpenSans-Semibold.ttf");
        FontUtils.setTypeface(getActivity(),applyButton,
                "fonts/OpenSans-Semibold.ttf");

        cancelButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Sizing runs on every start, after the dialog exists. MATCH_PARENT gives the full available
     * width and WRAP_CONTENT fits the height to the layout.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.apply_code_btn:
                // An empty field does nothing and the dialog stays open. A field of only spaces is
                // not empty and is submitted as it is.
                if (!TextUtils.isEmpty(couponCodeInput.getText().toString())) {
                    dismiss();
                    // The object from getActivity() must be a PaymentInformationActivity, or this
                    // cast throws ClassCastException.
                    PaymentInformationActivity paymentActivity = (PaymentInformationActivity) getActivity();
                    // The chained assignment saves the code on the host and keeps a local copy for
                    // the request parameters.
                    String couponCode = paymentActivity.couponCode = couponCodeInput.getText().toString();
                    // Without a network the code stays stored on the host, a snackbar appears in
                    // the host's container layout, and no loading dialog or request is started.
                    if (!AppUtils.isNetworkAvailable(paymentActivity)) {
                        AppUtils.showSnackbar(paymentActivity.containerLayout,
                                paymentActivity.getResources().getString(R.string.no_internet), paymentActivity);
                        return;
                    }
                    // The host's loading dialog is created once and reused on later applies, and
                    // it is made non-cancelable each time it is shown.
                    if (paymentActivity.progressDialog == null) {
                        paymentActivity.progressDialog = new LoadingDialog(paymentActivity);
                    }
                    paymentActivity.progressDialog.show();
                    paymentActivity.progressDialog.setCancelable(false);
                    // The request sends the code, the selected recharge's service id, the stored
                    // country code and phone number, and a hash from AppUtils.getAppIdHash.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("couponCode", couponCode);
                    params.put("serviceId", paymentActivity.selectedRecharge.serviceId);
                    params.put("countryCode", AppUtils.getStoredCountryCode(paymentActivity));
                    params.put("userPh", AppUtils.getStoredPhoneNumber(paymentActivity));
                    params.put("key", AppUtils.getAppIdHash(paymentActivity));
                    Request request = new VolleyRequestHelper(1,
                            "https://api.consult.example/api/validate-coupon-code", paymentActivity, false, params, 3).request;
                    // Volley caching is off, so each apply reaches the server instead of reusing
                    // an earlier response for the same parameters.
                    request.setShouldCache(false);
                    // The request is added to the host's queue, so it is not tied to this dialog,
                    // which has already been dismissed.
                    paymentActivity.requestQueue.add(request);
                }
                break;
            // Cancel closes the dialog without storing anything on the host or sending a request.
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }
}
