package com.zalratec.astrology.network;

import com.android.volley.VolleyError;

/**
 * Receives the answer of a {@link ServerRequest}: the response body, or the error.
 */
public interface ResponseCallback {

    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
