/*
 * Shows the user's plan from two sources in turn: the plan stored on the device, shown at once if
 * there is one, then a fresh plan from the server. onCreate sends the request with this screen as
 * the VolleyCallback. onResponse reads the answer into a UserPlan, stores it, and passes it to
 * showPlan, which fills the four text views.
 */
package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * The signed-in user's plan: its name, the dates it was bought and runs out, and what it gives. The
 * plan kept from the server's last answer shows at once; the server is then asked again and its
 * answer, kept, replaces it (a plan that ran out comes back as the basic plan).
 */
public class ActUserPlanDetails extends BaseActivity2 implements VolleyCallback {
    TextView planNameText, purchaseDateText, expiryDateText, featuresText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_plan_details);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.my_plan);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        planNameText = findViewById(R.id.tvPlanName);
        purchaseDateText = findViewById(R.id.tvPurchaseDate);
        expiryDateText = findViewById(R.id.tvExpiryDate);
        featuresText = findViewById(R.id.tvPlanFeatures);
        // With nothing stored, the views keep their layout content until the server answers.
        UserPlan plan = AppUtils.getUserPlan(this);
        if (plan != null) {
            showPlan(plan);
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey(this));
        // The request sends the API key, the encoded user id and the stored password; tag 0 comes
        // back in onResponse, which ignores it.
        params.put("us", AppUtils.encode(AppUtils.getUserId(this)));
        params.put("pw", AppUtils.getPassword(this));
        AppUtils.sendRequest(this, AppConstants.USER_PLAN_DETAILS_URL, params, 0);
    }

    private void showPlan(UserPlan plan) {
        planNameText.setText(plan.planName);
        purchaseDateText.setText(getString(R.string.plan_purchased_on, plan.purchaseDate));
        expiryDateText.setText(getString(R.string.plan_expires_on, plan.expiryDate));
        // Each date line's text is set even when the date is empty and then hidden, so an empty
        // date shows no line instead of a bare label.
        purchaseDateText.setVisibility(TextUtils.isEmpty(plan.purchaseDate) ? View.GONE : View.VISIBLE);
        expiryDateText.setVisibility(TextUtils.isEmpty(plan.expiryDate) ? View.GONE : View.VISIBLE);
        // Features become a bulleted block: for example, ["Chat", "PDF"] gives "• Chat\n• PDF",
        // and no features gives empty text.
        featuresText.setText(plan.features.isEmpty() ? "" : "• " + TextUtils.join("\n• ", plan.features));
    }

    @Override
    public void onResponse(String response, int tag) {
        try {
            JSONObject answer = new JSONObject(response);
            // Only msgcode 1 replaces the shown plan; any other code, bad JSON or a read failure
            // leaves the stored plan on screen.
            if (answer.optString("msgcode").equals("1")) {
                UserPlan plan = UserPlanFetchService.readPlan(answer);
                // The plan is stored before it is shown, so the next opening displays this answer
                // straight away.
                UserPlanFetchService.keepPlan(this, plan);
                showPlan(plan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request changes nothing: the stored plan, if there is one, stays on screen.
     */
    @Override
    public void onError(VolleyError error) {
    }
}
