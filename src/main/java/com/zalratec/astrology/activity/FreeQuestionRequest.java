/*
 * Sends a form-encoded POST through Volley (method 1, which Volley defines as POST) to the given
 * URL and identifies the device and user to the server. Volley calls getParams when it builds the
 * body, and each call reads the values fresh from the activity and the utility class: API key,
 * encoded device id, Android id, language code, encoded user id and package name.
 */
package com.zalratec.astrology.activity;

import android.content.Context;

import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public final class FreeQuestionRequest extends com.android.volley.toolbox.StringRequest {
    final PrashnaActivity activity;


    public FreeQuestionRequest(PrashnaActivity a, String s, com.android.volley.Response.Listener listener,
            com.android.volley.Response.ErrorListener errorListener) {
        super(1, s, listener, errorListener);
        activity = a;
    }

    @Override
    public final Map<String, String> getParams() {
        String did = AppUtils.getDeviceId(activity);
        String aid = AppUtils.getAndroidId(activity);
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey((Context) activity));
        params.put("ma",
                AppUtils.encodeValue(did));
        params.put("androidid",
                aid);
        params.put("language",
                (new StringBuilder()).append(activity.languageCode).toString());
        String asus = AppUtils.getUserId((Context) activity);
        // A missing user id becomes an encoded empty string, so the asus field is sent on every
        // request rather than left out.
        if (asus == null) {
            asus = "";
        }
        params.put("asus",
                AppUtils.encodeValue(asus));
        params.put("packageName",
                activity.getPackageName());
        return params;
    }

    @Override
    public final String getBodyContentType() {
        // Declares the same form encoding in which Volley serializes the getParams map.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
