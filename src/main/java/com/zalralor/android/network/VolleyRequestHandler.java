/*
 * Builds a FormRequest with itself as both the success and error listener, and forwards results to
 * a VolleyCallback, adding the request's tag on success. The request is only built here and is
 * exposed through the public field for a caller to enqueue.
 */
package com.zalralor.android.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Class used for handling Volley Request
 */

public final class VolleyRequestHandler implements Response.ErrorListener, Response.Listener {
    public FormRequest request;
    private VolleyCallback callback;

    public VolleyRequestHandler(int volleyRequestMethod, String url, VolleyCallback volleyCallback,
                                boolean shouldCache, Map<String, String> params, int tag) {
        this.callback = volleyCallback;
        request = new FormRequest(volleyRequestMethod, url, this, this,
                params, tag);
        // A 60 s timeout with one retry and backoff 1.0. Volley adds the timeout times the
        // multiplier before retrying, so the retry waits 120 s.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000,
                1, 1.0f);
        request.setRetryPolicy(retryPolicy);
        request.setShouldCache(shouldCache);
    }

    public VolleyRequestHandler(String url, VolleyCallback volleyCallback,
                                Map<String, String> params, Map<String, String> headers, int tag) {
        this.callback = volleyCallback;
        request = new FormRequest(url, this, this,
                params, headers, tag);
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000,
                1, 1.0f);
        request.setRetryPolicy(retryPolicy);
        // This constructor always allows caching, while the other leaves the choice to
        // shouldCache.
        request.setShouldCache(true);
    }

    @Override
    public final void onResponse(Object response) {
        // The raw Listener receives an Object, but StringRequest delivers a String, so the cast
        // holds.
        callback.onResponse((String) response, request.tag);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onError(error);
    }
}
