/*
 * Logs the message of a failed Volley request under the tag "tag" and takes no further action.
 */
package com.zalratec.astrology.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener that logs error on LogCat.
 */
final class VolleyErrorLogListener implements Response.ErrorListener {

    private final HomeActivity homeActivity;

    VolleyErrorLogListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // If getMessage returns null, string concatenation logs the text "null".
        Log.e("tag", "Error Through" + error.getMessage());
    }
}
