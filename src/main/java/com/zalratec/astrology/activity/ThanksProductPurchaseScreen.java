package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.misc.UserPlanFetchService;
import com.zalratec.astrology.model.UserPlan;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * After a plan's subscription was bought: sends the purchase (extras SIGNATURE, PURCHASE_DATA,
 * DEVELOPER_PAYLOAD, PLAN) to the server for the signed-in user. The plan is the user's only once
 * the server has verified the purchase (msgcode "22"); the screen then keeps the plan and the
 * subscription and thanks the user, else it says the purchase could not be verified.
 */
public class ThanksProductPurchaseScreen extends BaseActivity2 implements VolleyCallback {
    TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_thanks_purchase);
        messageText = findViewById(R.id.tvThanks);
        messageText.setText(R.string.plan_purchase_verifying);
        Button continueButton = findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey(this));
        params.put("us", AppUtils.encode(AppUtils.getUserId(this)));
        params.put("pw", AppUtils.getPassword(this));
        params.put("plan", getIntent().getStringExtra("PLAN"));
        params.put("signature", getIntent().getStringExtra("SIGNATURE"));
        params.put("purchasedata", getIntent().getStringExtra("PURCHASE_DATA"));
        params.put("developerpayload", getIntent().getStringExtra("DEVELOPER_PAYLOAD"));
        AppUtils.sendRequest(this, AppConstants.VERIFY_PLAN_PURCHASE_URL, params, 0);
    }

    @Override
    public void onResponse(String response, int tag) {
        try {
            JSONObject answer = new JSONObject(response);
            if (answer.optString("msgcode").equals("22")) {
                UserPlan plan = UserPlanFetchService.readPlan(answer);
                UserPlanFetchService.keepPlan(this, plan);
                AppUtils.saveStringPref(this, "SubscriptionId", getIntent().getStringExtra("PLAN"));
                messageText.setText(getString(R.string.plan_purchase_thanks, plan.planName, plan.expiryDate));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        messageText.setText(R.string.plan_purchase_not_verified);
    }

    @Override
    public void onError(VolleyError error) {
        messageText.setText(R.string.plan_purchase_not_verified);
    }
}
