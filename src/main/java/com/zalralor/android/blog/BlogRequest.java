package com.zalralor.android.blog;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleySingleton;

import java.util.Map;

/**
 * Fetches the blog's feed: a form POST of the parameters to the URL; the text of the answer, or
 * the error, goes to the callback with the request's tag.
 */
public final class BlogRequest {
    private final String url;
    private final ResponseCallback callback;
    private final boolean shouldCache;

    public BlogRequest(String url, Context context, ResponseCallback callback, boolean shouldCache) {
        this.url = url;
        this.callback = callback;
        this.shouldCache = shouldCache;
    }

    public void sendRequest(Context context, String url, Map<String, String> params, final int tag) {
        FormRequest request = new FormRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(String.valueOf(error.getMessage()));
            }
        }, params, tag);
        request.setShouldCache(shouldCache);
        VolleySingleton.getInstance(context).requestQueue.add(request);
    }
}
