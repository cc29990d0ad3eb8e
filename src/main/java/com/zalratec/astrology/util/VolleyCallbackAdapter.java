/*
 * Adapts the network layer's VolleyCallback to a ResponseCallback: errors are reduced to their
 * message string, and responses pass through with their method code. When the wrapped callback is
 * null, both methods do nothing.
 */
package com.zalratec.astrology.util;

import com.android.volley.VolleyError;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleyCallback;

/**
 * This class implements VolleyCallback interface
 */
public final class VolleyCallbackAdapter implements VolleyCallback {

    private static String TAG = "HttpUtility";

    ResponseCallback errorListener;

    public VolleyCallbackAdapter(ResponseCallback errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onError(VolleyError error) {
        // A null error is dropped rather than forwarded, so the wrapped callback never receives
        // onError for a null VolleyError.
        if (errorListener != null && error != null) {
            errorListener.onError(error.getMessage());
        }
    }

    @Override
    public void onResponse(String response, int method) {
        if (errorListener != null) {
            errorListener.onResponse(response, method);
        }
    }

}
