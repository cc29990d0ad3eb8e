package com.zalratec.astrology.activity;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.misc.ChatHistoryStore;
import com.zalratec.astrology.model.ChatMessage;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChatHistoryListener implements Response.Listener {
    final ActAskQuestion question;

    ChatHistoryListener(ActAskQuestion paramActAskQuestion) {
        this.question = paramActAskQuestion;
    }

    @Override
    public final void onResponse(Object paramT) {
        String response = (String) paramT;
        Log.e("Response+", response.toString());
        if (response != null && !response.isEmpty()) try {
            // Re-read the body, decoded as ISO-8859-1, as UTF-8
            String resposne1 = new String(response.getBytes("ISO-8859-1"), "UTF-8");
            // Only the first object of the returned JSON array is read.
            JSONObject resposnejsobj = new JSONArray(resposne1).getJSONObject(0);
            if (resposnejsobj.getString("Result") != null && resposnejsobj.getString("Result").equalsIgnoreCase("1")) {
                String chatHistory = resposnejsobj.getString("GotChatHistory");
                // Replaces the activity's list outright; the type token lets Gson build
                // ChatMessage elements rather than untyped maps.
                question.chatHistory = (ArrayList<ChatMessage>) new Gson().fromJson(chatHistory.trim(), new TypeToken<ArrayList<ChatMessage>>() {
                }.getType());
                // An empty history still replaces the in-memory list but leaves the stored count
                // and saved history untouched.
                if (question.chatHistory.size() > 0) {
                    Log.e("Count is: ", "" + question.chatHistory.size());
                    int size = question.chatHistory.size();
                    AppUtils.setIntPreference(question, AppConstants.CHAT_HISTORY_COUNT, size);
                    // A message whose order id is "0" is flagged "True", every other one "False"
                    for (ChatMessage chatMessage : question.chatHistory) {
                        chatMessage.propertyOther = chatMessage.orderId != null && !chatMessage.orderId.isEmpty() && chatMessage.orderId.equalsIgnoreCase("0") ? "True" : "False";
                    }
                    ChatHistoryStore.saveChatList(question, question.chatHistory);
                }
            }
            // Runs even when Result is not "1"; a parse failure above reaches it through the
            // catch below.
            question.onHistoryLoaded();

        } catch (Exception e) {
            Log.e("ChatHistoryListener", "Failed to parse chat history", e);
            // A history that parsed to null is not shown; the list on screen stays.
            if (question.chatHistory != null) {
                question.onHistoryLoaded();
            }
        }
    }
}
