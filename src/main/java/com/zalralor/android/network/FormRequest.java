/*
 * A Volley string request that carries form parameters, optional headers and an int tag that
 * VolleyRequestHandler passes back to its callback. The first constructor takes any method, while
 * the second is always GET and supplies headers.
 */
package com.zalralor.android.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Custom String Request to send form data
 */

public final class FormRequest extends StringRequest {
    Map<String, String> params;
    Map<String, String> headers;
    int tag;

    public FormRequest(int method, String url, Response.Listener<String> listener,
                Response.ErrorListener errorListener, Map<String, String> params, int tag) {
        super(method, url, listener, errorListener);
        this.params = params;
        this.tag = tag;
    }

    public FormRequest(String url, Response.Listener<String> listener,
                Response.ErrorListener errorListener, Map<String, String> params, Map<String,
            String> headers, int tag) {
        super(Method.GET, url, listener, errorListener);
        this.headers = headers;
        this.params = params;
        this.tag = tag;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Supplied headers replace Volley's defaults wholesale; a null map falls back to them.
        if (headers != null) {
            return headers;
        }
        return super.getHeaders();
    }

    /**
     * Volley encodes these as the form body only for methods that send one, such as POST; with GET
     * they are not sent.
     */
    @Override
    public final Map<String, String> getParams() {
        return params;
    }

    @Override
    public final String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

}//end of FormRequest class
