package com.zalratec.astrology.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zalratec.astrology.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom Volley StringRequest that sends POST params as form-encoded body
 * (Content-Type: application/x-www-form-urlencoded).
 * Used for sending device info (key, ma, androidid, language, asus) to server.
 */
final class PostParamsRequest extends StringRequest {

    private final HomeActivity homeActivity;

    PostParamsRequest(HomeActivity homeActivity, String url, Response.Listener<String> responseListener,
            Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST; Volley sends getParams as the form body only for POST and PUT
        // requests.
        super(1, url, responseListener, errorListener);
        this.homeActivity = homeActivity;
    }

    @Override
    public final String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public final Map<String, String> getParams() {
        // androidId holds AppUtils.getDeviceId and is sent encoded as ma; subscriptionId holds
        // AppUtils.getAndroidId and is sent unencoded as androidid.
        String androidId = AppUtils.getDeviceId(homeActivity);
        String subscriptionId = AppUtils.getAndroidId(homeActivity);

        Map<String, String> getParams = new HashMap<>();
        getParams.put("key", AppUtils.getApiKey(homeActivity));
        getParams.put("ma", AppUtils.encodeParam(androidId));
        getParams.put("androidid", subscriptionId);
        // Concatenating with an empty string turns languageCode into its text form.
        getParams.put("language", "" + HomeActivity.languageCode);

        String asusWebStorage = AppUtils.getUserId(homeActivity);
        // A null user id becomes an empty string, so the asus key is always present.
        if (asusWebStorage == null) {
            asusWebStorage = "";
        }

        getParams.put("asus", AppUtils.encodeParam(asusWebStorage));
        return getParams;
    }
}
