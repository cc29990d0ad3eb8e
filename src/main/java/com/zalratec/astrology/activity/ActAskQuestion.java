/*
 * Shows the questions asked from this device and their answers. It shows the saved chat list at
 * once, then posts the device's details to the chat-history endpoint; ChatHistoryListener receives
 * the answer for this activity. A missing connection or a failed request only shows a toast, so
 * the saved list stays on screen.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.ChatHistoryAdapter;
import com.zalratec.astrology.model.ChatMessage;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The questions asked from this device and their answers, read-only, loaded from the server
 * (register-chat-historyv6, read by ChatHistoryListener); the saved chat shows until they come.
 * "Ask a question" opens the chat screen (PrashnaActivity), where questions are asked and paid.
 */
public class ActAskQuestion extends BaseActivity2 {
    /** The messages shown as toasts (ShowMessageToast): no connection, the server failed. */
    String[] messages;
    /**
     * Starts empty and is replaced by the saved list when one exists; onHistoryLoaded always shows
     * the list as it stands.
     */
    public ArrayList<ChatMessage> chatHistory = new ArrayList<>();
    RecyclerView chatListView;

    public ActAskQuestion() {
        super(R.string.askaquestion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_act_ask_question);
        // ShowMessageToast picks from this array by index: 0 is the no-connection text (used below
        // when offline), 1 the server-error text (used by the error listener).
        messages = new String[]{getString(R.string.no_internet), getString(R.string.server_error_msg)};
        chatListView = findViewById(R.id.rvQuestions);
        chatListView.setLayoutManager(new LinearLayoutManager(this));
        Button askButton = findViewById(R.id.btnAskQuestion);
        askButton.setOnClickListener(this);

        ArrayList<ChatMessage> saved = AppUtils.getSavedChatList(this);
        if (saved != null) {
            chatHistory = saved;
        }
        // The list is shown before any network check, so the saved chat, or an empty list, appears
        // even when offline.
        onHistoryLoaded();
        if (!AppUtils.isNetworkAvailable(this)) {
            runOnUiThread(new ShowMessageToast(this, 0));
            // Offline means no request is made at all.
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey(this));
        params.put("ma", AppUtils.encryptParam(AppUtils.getDeviceId(this)));
        params.put("androidid", AppUtils.getAndroidId(this));
        String asus = AppUtils.getUserId(this);
        // A missing user id is sent as an encrypted empty string, because encryptParam is not
        // given null.
        params.put("asus", AppUtils.encryptParam(asus == null ? "" : asus));
        params.put("packageName", getPackageName());
        FormRequest request = new FormRequest(Request.Method.POST,
                "https://api.chatdesk.example/ac/astrologerchat/register-chat-historyv6.asp",
                new ChatHistoryListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Toasts must be shown on the UI thread, hence runOnUiThread.
                runOnUiThread(new ShowMessageToast(ActAskQuestion.this, 1));
            }
        }, params, 0);
        // Volley's response cache is turned off for this request, so each visit asks the server
        // again.
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).requestQueue.add(request);
    }

    /** Shows chatHistory as it stands. */
    public void onHistoryLoaded() {
        // A new adapter is built over chatHistory on each call, so the list is refreshed after
        // chatHistory has been replaced.
        chatListView.setAdapter(new ChatHistoryAdapter(chatHistory, this, true, null));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAskQuestion) {
            startActivity(new Intent(this, PrashnaActivity.class));
        }
    }
}
