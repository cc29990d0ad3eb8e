package com.zalratec.astrology.vartauser.network;

import com.android.volley.e;
import com.android.volley.p;
import com.android.volley.u;

import java.util.Map;

/**
 * Passes itself in both listener slots, so each helper serves exactly one request.
 */
public final class VolleyRequestHelper implements p.a_2, p.b_2<String> {

    private ResultCallback listener;
    public FormUrlEncodedRequest request;

    public VolleyRequestHelper(int method, String url, ResultCallback listener,
                               boolean forceRequest, Map<String, String> params, int tag) {
        this.listener = listener;

        FormUrlEncodedRequest req = new FormUrlEncodedRequest(method, url, this, this, params, tag);
        // Same values in both constructors: 60 * 1000 = 60000, 1 and 1f.
        e policy = new e(60 * 1000, 1, 1f);
        req.h_3 = policy;
        req.f_3 = forceRequest;
        request = req;

    }

    public VolleyRequestHelper(String url, ResultCallback listener, Map<String, String> params,
                               Map<String, String> headers, int tag) {
        this.listener = listener;

        FormUrlEncodedRequest req = new FormUrlEncodedRequest(url, this, this, params, headers, tag);
        e policy = new e(60 * 1000, 1, 1f);
        req.h_3 = policy;
        // Always true here, unlike the first constructor, which takes forceRequest.
        req.f_3 = true;
        request = req;
    }

    @Override
    public final void a(u error) {
        listener.onError2(error);
    }

    /**
     * Adds the request's tag so one callback can serve several requests.
     */
    @Override
    public final void a(String response) {
        listener.onResult(response, request.tag);
    }
}
