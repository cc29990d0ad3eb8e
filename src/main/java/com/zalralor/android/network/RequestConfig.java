package com.zalralor.android.network;

import android.content.Context;

import com.android.volley.Request;

/**
 * Configuration settings for respective Request
 */
public final class RequestConfig {
    /** Method Type */
    private final int method = Request.Method.GET;
    /** Fall back Method Type */
    private final int fallbackMethod = Request.Method.POST;
    /** Context */
    public Context context = null;
    /** Time to reach server connection */
    public int timeoutMs = 0;
    /** URL of the request */
    public String url = null;
    public int maxRetries = 0;

    /**
     * timeoutMs is fixed at 20000 ms (20 s) whatever the caller passes. The method is always GET,
     * with POST as the fallback.
     */
    public RequestConfig(Context context, String url, int maxRetries) {
        this.context = context;
        this.timeoutMs = 20000;
        this.url = url;
        this.maxRetries = maxRetries;
    }

}//end of RequestConfig class
