package com.zalratec.astrology.misc;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only logs: the stored free-question count and the saved chat stay as they were.
 */
public final class UserQuestionErrorListener implements Response.ErrorListener {
    final UserQuestionFetcher fetcher;

    public UserQuestionErrorListener(UserQuestionFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("UserQuestion", "Error Through" + error.getMessage());
    }
}
