package com.zalratec.astrology.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.VolleySingleton;

import java.util.HashMap;

/**
 * POSTs the form fields to the URL as soon as it is made, through the app's request queue, and
 * hands the answer to the callback.
 */
public class ServerRequest implements Response.Listener<String>, Response.ErrorListener {

    private final ResponseCallback callback;

    public ServerRequest(Context context, ResponseCallback callback, String url, HashMap<String, String> params) {
        this.callback = callback;
        VolleySingleton.getInstance(context).requestQueue.add(
                new FormRequest(com.android.volley.Request.Method.POST, url, this, this, params, 0));
    }

    @Override
    public void onResponse(String response) {
        callback.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onErrorResponse(error);
    }
}
