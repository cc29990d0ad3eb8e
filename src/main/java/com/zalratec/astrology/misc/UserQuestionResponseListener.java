/*
 * Reads the answer UserQuestionRequest asks for. It stores the count before it reads the chat, so
 * a failure partway keeps the steps already done.
 */
package com.zalratec.astrology.misc;

import android.util.Log;

import com.android.volley.Response;
import com.zalratec.astrology.fragment.AskQuestionFragment;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads [{"Result":"1","NoOfQuestionAvailable":"n","GotChatHistory":"[...]"}]: the free questions
 * left are stored and shown, and the questions with their answers replace the saved chat, which
 * the screen then reloads. Any other answer leaves both as they were.
 */
public final class UserQuestionResponseListener implements Response.Listener<String> {
    final UserQuestionFetcher fetcher;

    public UserQuestionResponseListener(UserQuestionFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Reads the reply's bytes in SOURCE_CHARSET again as TARGET_CHARSET before parsing. An
            // unsupported charset ends in the catch.
            response = new String(response.getBytes(AppConstants.SOURCE_CHARSET), AppConstants.TARGET_CHARSET);
            JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
            if (!jsonObject.getString("Result").equalsIgnoreCase("1")) {
                return;
            }
            // A missing or non-numeric count becomes 0.
            int count = jsonObject.optInt("NoOfQuestionAvailable", 0);
            AppUtils.setIntPref(fetcher.context, "noOFQuestionAvailable", count);
            fetcher.activity.refreshQuestionCount(count);

            ChatHistoryStore.saveChatHistory(fetcher.context, jsonObject.getString("GotChatHistory"));
            // The fragment is found by its class-name tag. It is null while not added, and then
            // only the saved chat changes.
            AskQuestionFragment fragment = (AskQuestionFragment) fetcher.activity.getSupportFragmentManager()
                    .findFragmentByTag(AskQuestionFragment.class.getName());
            if (fragment != null) {
                fragment.scheduleChatRefresh();
            }
        } catch (Exception e) {
            // A failure here is only logged. A missing GotChatHistory, for example, still leaves
            // the newly stored count in place.
            Log.e("UserQuestion", "Unreadable answer: " + e.getMessage());
        }
    }
}
