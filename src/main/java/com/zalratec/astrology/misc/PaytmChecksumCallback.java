/*
 * Asks a payment server for a Paytm checksum for the given parameters and reports the outcome to
 * the hosting context through OrderListener. requestChecksum shows a modal progress dialog, then
 * AppUtils.sendRequest calls back into onResponse or onError. Both hide the dialog before
 * notifying the listener. Each path calls onPaymentResult once with status FAILED, and only a
 * parsed response carries a non-empty checksum.
 */
package com.zalratec.astrology.misc;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.listener.OrderListener;
import com.zalratec.astrology.util.AppUtils;

import java.util.Map;

import org.json.JSONObject;

public final class PaytmChecksumCallback implements VolleyCallback {

    Context context;
    OrderListener callback;
    Typeface typeface;
    MessageProgressDialog progressDialog;

    public PaytmChecksumCallback(Context context, Typeface typeface) {
        this.context = context;
        // The context must implement OrderListener, otherwise construction fails with a
        // ClassCastException.
        this.callback = (OrderListener) context;
        this.typeface = typeface;
    }

    private void showProgress() {
        // The dialog is created once and reused, and the isShowing check avoids a second show
        // while a request is still pending.
        if (progressDialog == null) {
            progressDialog = new MessageProgressDialog(context, typeface);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    private void hideProgress() {
        // Any exception from dismissing is printed and dropped, so the listener is still notified
        // after it.
        try {
            if (progressDialog != null & progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestChecksum(Map<String, String> params, int method) {
        showProgress();
        String postURL = "https://payments.example/paytmCheckSumGeneratorv2.jsp";
        AppUtils.sendRequest(this, postURL, params, method);
    }

    @Override
    public void onError(VolleyError volleyError) {
        hideProgress();
        callback.onPaymentResult("", AppUtils.PaymentStatus.FAILED, "", "");
    }

    @Override
    public void onResponse(String response, int method) {
        hideProgress();
        try {
            if (response != null && !response.equalsIgnoreCase("")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.keys();
                    // A missing CHECKSUMHASH key throws, which the catch below turns into an
                    // empty-checksum result.
                    String checkSumHash = jsonObject.getString("CHECKSUMHASH");
                    callback.onPaymentResult(checkSumHash, AppUtils.PaymentStatus.FAILED,
                            "", "");
                } catch (Exception e) {
                    Log.i("Exce", e.toString());
                    callback.onPaymentResult("", AppUtils.PaymentStatus.FAILED, "", "");
                }
            } else {
                callback.onPaymentResult("", AppUtils.PaymentStatus.FAILED, "", "");
            }
        } catch (Exception e) {
            callback.onPaymentResult("", AppUtils.PaymentStatus.FAILED, "", "");
        }
    }
}
