package com.zalratec.astrology.activity;

import android.util.Log;

import com.android.volley.Response;
import com.zalratec.astrology.util.AppUtils;

/**
 * Volley response listener for the "get free question" request.
 * Clears the free-question flag once the server has responded.
 */
final class FreeQuestionResponseListener implements Response.Listener<String> {

    private final HomeActivity homeActivity;

    FreeQuestionResponseListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Log.e("onResponseFreeQuestion", "Response" + response);
            // The flag is cleared on any successful response, whatever its body. Volley routes
            // failures to the error listener, which leaves the flag set.
            AppUtils.saveBooleanPreference(homeActivity, "GET_FREE_QUESTION_AT_USER_FIRST_INSTALL", false);
        } catch (Exception e) {
        }
    }
}
