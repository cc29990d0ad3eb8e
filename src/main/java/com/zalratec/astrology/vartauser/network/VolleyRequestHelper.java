/*
 * Builds a form request whose success and error listeners are this helper, then relays each
 * outcome to a ResultCallback, adding the request's tag to successful bodies. Callers take the
 * built request from the public field and add it to a queue themselves.
 */
package com.zalratec.astrology.vartauser.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

public final class VolleyRequestHelper implements Response.ErrorListener, Response.Listener<String> {

    private ResultCallback listener;
    public FormUrlEncodedRequest request;

    public VolleyRequestHelper(int method, String url, ResultCallback listener,
                               boolean forceRequest, Map<String, String> params, int tag) {
        this.listener = listener;

        FormUrlEncodedRequest req = new FormUrlEncodedRequest(method, url, this, this, params, tag);
        // First timeout is 60 s, with one retry and multiplier 1, so the retry's timeout becomes
        // 60000 + 60000 * 1 = 120000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(60 * 1000, 1, 1f);
        req.setRetryPolicy(policy);
        // Callers may still change caching on the returned request before queuing it.
        req.setShouldCache(forceRequest);
        request = req;

    }

    public VolleyRequestHelper(String url, ResultCallback listener, Map<String, String> params,
                               Map<String, String> headers, int tag) {
        this.listener = listener;

        FormUrlEncodedRequest req = new FormUrlEncodedRequest(url, this, this, params, headers, tag);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(60 * 1000, 1, 1f);
        req.setRetryPolicy(policy);
        req.setShouldCache(true);
        request = req;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        listener.onError2(error);
    }

    @Override
    public final void onResponse(String response) {
        listener.onResult(response, request.tag);
    }
}
