package com.zalratec.astrology.vartauser.ui.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.dialog.PaymentFailDialog;
import com.zalratec.astrology.vartauser.dialog.PaymentSuccessDialog;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the consultation screens that a finished wallet recharge returns to: the recharge is
 * reported to the server (tag 2), which credits the wallet for a paid order, and the answer is
 * shown as the success or failure dialog.
 */
public class BaseActivity extends AppCompatActivity implements ResultCallback {
    private View rechargeView;
    private String rechargeAmount = "";

    /**
     * A paid recharge ("1") is reported so the server credits the wallet; any other status is
     * shown as failed.
     */
    public void showRechargeResult(View container, String orderStatus, String orderId,
                                   String amount, RequestQueue requestQueue) {
        if (orderStatus.equals("1")) {
            sendRecharge(container, orderStatus, orderId, amount, requestQueue, "");
        } else {
            new PaymentFailDialog().show(getSupportFragmentManager(), "PaymentFailDialog");
        }
    }

    /**
     * A recharge whose payment is not known to have gone through ("0"): the server is asked
     * whether the order was paid.
     */
    public void checkPendingRecharge(String orderStatus, String orderId, String amount,
                                     RequestQueue requestQueue, String paymentMode) {
        sendRecharge(findViewById(android.R.id.content), orderStatus, orderId, amount, requestQueue,
                paymentMode);
    }

    private void sendRecharge(View container, String orderStatus, String orderId, String amount,
                              RequestQueue requestQueue, String paymentMode) {
        rechargeView = container;
        rechargeAmount = amount;
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbar(container, getResources().getString(R.string.no_internet), this);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getAppIdHash(this));
        params.put("userphoneno", AppUtils.getStoredUserId(this));
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(this));
        params.put("orderid", orderId);
        params.put("status", orderStatus);
        params.put("amount", amount);
        params.put("paymentmode", paymentMode);
        VolleyRequestHelper helper = new VolleyRequestHelper(1, AppConstants.WALLET_RECHARGE_URL,
                this, false, params, 2);
        requestQueue.add(helper.request);
    }

    /**
     * Tag 2, the answer to a reported recharge: {status, msg, userbalancce}. Status "1" means the
     * order was paid and the wallet holds the new balance.
     */
    @Override
    public void onResult(String response, int tag) {
        if (tag != 2 || response == null || response.length() == 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equals("1")) {
                AppUtils.saveWalletBalance(this, jsonObject.getString("userbalancce"));
                new PaymentSuccessDialog(rechargeAmount).show(getSupportFragmentManager(), "PaymentSucessfulDialog");
            } else {
                new PaymentFailDialog().show(getSupportFragmentManager(), "PaymentFailDialog");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        if (rechargeView != null) {
            AppUtils.showSnackbar(rechargeView, getResources().getString(R.string.server_error), this);
        }
    }
}
