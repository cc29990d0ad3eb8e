package com.zalratec.astrology.activity;

import android.util.Log;

import com.android.volley.Response;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;

/**
 * Volley response listener for the "get free question" request, from the ask-a-question screen
 * (PrashnaActivity) or from the home screen (HomeActivity).
 * For PrashnaActivity it reads "Result" of the first array element, where "1" grants one free
 * question; the first-install flag is cleared only when parsing succeeds. For HomeActivity it
 * clears the free-question flag once the server has responded.
 */
public final class FreeQuestionResponseListener implements Response.Listener<String> {
    final PrashnaActivity activity;

    private final HomeActivity homeActivity;

    public FreeQuestionResponseListener(PrashnaActivity a) {
        activity = a;
        homeActivity = null;
    }

    FreeQuestionResponseListener(HomeActivity homeActivity) {
        this.activity = null;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onResponse(String response) {
        if (activity != null) {
            String s = response;
            try {
                Log.e("FreeQuestion onResp", (new StringBuilder("Response")).append(s).toString());
                int i = (new JSONArray(s)).getJSONObject(0).getString("Result").equalsIgnoreCase("1") ? 1 : 0;
                if (i != 0) {
                    AppUtils.setIntPref(activity, "noOFQuestionAvailable", 1);
                    activity.refreshQuestionCount(1);
                }
                AppUtils.setBooleanPref(activity, "GET_FREE_QUESTION_AT_USER_FIRST_INSTALL", false);
            } catch (Exception e) {
                // do nothing
            }
            return;
        }
        try {
            Log.e("onResponseFreeQuestion", "Response" + response);
            // The flag is cleared on any successful response, whatever its body. Volley routes
            // failures to the error listener, which leaves the flag set.
            AppUtils.setBooleanPref(homeActivity, "GET_FREE_QUESTION_AT_USER_FIRST_INSTALL", false);
        } catch (Exception e) {
        }
    }
}
