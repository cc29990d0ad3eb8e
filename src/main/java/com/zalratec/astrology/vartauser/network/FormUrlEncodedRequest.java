/*
 * Wraps a Volley string request so callers can supply form fields, optional headers and an integer
 * tag. Volley encodes the params map into a body declared as form-urlencoded, and the tag lets a
 * shared listener tell responses apart.
 */
package com.zalratec.astrology.vartauser.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public final class FormUrlEncodedRequest extends StringRequest {
    Map<String, String> params;
    Map<String, String> headers;
    /**
     * Read by VolleyRequestHelper when a response arrives, to report which request the body
     * answers.
     */
    int tag;

    public FormUrlEncodedRequest(int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener, Map<String, String> params, int tag) {
        super(method, url, listener, errorListener);
        this.params = params;
        this.tag = tag;
    }

    public FormUrlEncodedRequest(String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener, Map<String, String> params,
                                 Map<String, String> headers, int tag) {
        // Method 0 is Volley's Request.Method.GET.
        super(0, url, listener, errorListener);
        this.headers = headers;
        this.params = params;
        this.tag = tag;
    }


    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // When no headers were supplied, this falls back to Volley's default headers.
        return this.headers != null ? headers : super.getHeaders();
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }


    @Override
    public final String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
