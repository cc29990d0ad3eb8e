package com.zalralor.android.network;

import com.android.volley.VolleyError;

/**
 *
 * Callback for response from server
 */

public interface VolleyCallback {
    /**
     * tag is the FormRequest's tag, passed through unchanged.
     */
    void onResponse(String response, int tag);

    void onError(VolleyError error);
}
