package com.zalratec.astrology.activity;

import android.util.Log;

import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;

/**
 * Reads "Result" of the first array element, where "1" grants one free question. The first-install
 * flag is cleared only when parsing succeeds.
 */
public final class FreeQuestionResponseListener implements com.android.volley.Response.Listener {
    final PrashnaActivity activity;

    public FreeQuestionResponseListener(PrashnaActivity a) {
        activity = a;
    }

    @Override
    public final void onResponse(Object obj) {
        String s = (String) obj;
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
    }
}
