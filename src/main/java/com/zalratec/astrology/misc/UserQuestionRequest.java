package com.zalratec.astrology.misc;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zalratec.astrology.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the questions of this user and device and the free questions it has left.
 * The device and user ids are sent encoded, as the other chat requests send them.
 */
public final class UserQuestionRequest extends StringRequest {
    final UserQuestionFetcher fetcher;

    public UserQuestionRequest(UserQuestionFetcher fetcher, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.fetcher = fetcher;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey(fetcher.context));
        params.put("ma", AppUtils.encryptParam(fetcher.deviceId));
        params.put("androidid", AppUtils.getAndroidId(fetcher.context));
        String asus = AppUtils.getUserId(fetcher.context);
        params.put("asus", AppUtils.encryptParam(asus == null ? "" : asus));
        params.put("packageName", fetcher.context.getPackageName());
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
