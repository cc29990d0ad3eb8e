/*
 * Handles a failed free-question Volley request only by logging the error message at error level
 * under the "FreeQuestion" tag; no state changes.
 */
package com.zalratec.astrology.activity;

import android.util.Log;

public final class FreeQuestionErrorListener implements com.android.volley.Response.ErrorListener {
    final PrashnaActivity activity;

    public FreeQuestionErrorListener(PrashnaActivity a) {
        activity = a;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyerror) {
        Log.e("FreeQuestion", (new StringBuilder("Error Through")).append(volleyerror.getMessage()).toString());
    }

}
