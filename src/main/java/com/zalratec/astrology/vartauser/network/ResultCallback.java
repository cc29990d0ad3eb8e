/*
 * Receives a finished request's body with its tag, or the Volley error.
 */
package com.zalratec.astrology.vartauser.network;

import com.android.volley.VolleyError;

public interface ResultCallback {
    void onResult(String response, int tag);
    void onError2(VolleyError error);
}
