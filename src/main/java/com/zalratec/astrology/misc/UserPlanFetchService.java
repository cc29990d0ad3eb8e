package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.model.UserPlan;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the signed-in user's plan (USER_PLAN_DETAILS_URL) and keeps what it answers
 * (keepPlan): the plan id the app's gates read, its dates and what it gives. Nothing
 * is asked while nobody is signed in, and an answer for wrong credentials changes nothing.
 */
public class UserPlanFetchService extends IntentService implements VolleyCallback {
    Context appContext;

    public UserPlanFetchService() {
        super("UserPlanFetchService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        appContext = getApplicationContext();
        if (!AppUtils.isLoggedIn(appContext)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey(appContext));
        params.put("us", AppUtils.encode(AppUtils.getUserId(appContext)));
        params.put("pw", AppUtils.getPassword(appContext));
        AppUtils.sendRequest(this, AppConstants.USER_PLAN_DETAILS_URL, params, 0);
    }

    @Override
    public void onResponse(String response, int tag) {
        try {
            JSONObject answer = new JSONObject(response);
            if (!answer.optString("msgcode").equals("1")) {
                return;
            }
            onPlanReceived(readPlan(answer));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
    }

    /** The plan of a server answer (userplanid, planname, the dates and the features). */
    public static UserPlan readPlan(JSONObject answer) throws Exception {
        UserPlan plan = new UserPlan();
        plan.planType = Integer.parseInt(answer.getString("userplanid"));
        plan.planName = answer.optString("planname");
        plan.purchaseDate = answer.optString("userplanpurchasedate");
        plan.expiryDate = answer.optString("userplanexpirydate");
        JSONArray features = answer.optJSONArray("features");
        for (int i = 0; features != null && i < features.length(); i++) {
            plan.features.add(features.getString(i));
        }
        return plan;
    }

    protected void onPlanReceived(UserPlan plan) {
        keepPlan(appContext, plan);
    }

    /** Keeps the plan the server told of: its id and dates, which the plan gates read, and the plan. */
    public static void keepPlan(Context context, UserPlan plan) {
        AppUtils.savePlanId(context, plan.planType);
        AppUtils.saveStringPref(context, "PlanExpiryDate", plan.expiryDate);
        AppUtils.saveStringPref(context, "PlanPurchaseDate", plan.purchaseDate);
        AppUtils.saveUserPlan(context, plan);
    }
}
