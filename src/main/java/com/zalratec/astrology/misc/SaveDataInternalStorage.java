package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Intent;

import com.zalratec.astrology.model.ChatMessage;

import java.util.ArrayList;

/**
 * Saves the chat with the astrologers off the main thread (ChatHistoryStore). The intent carries
 * the messages under "chatWithAstrologer"; "isInsert" true adds them to the saved chat, false
 * replaces it with them.
 */
public class SaveDataInternalStorage extends IntentService {

    public SaveDataInternalStorage() {
        super("SaveDataInternalStorage");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<ChatMessage> chatList = intent.getParcelableArrayListExtra("chatWithAstrologer");
        if (chatList == null) {
            return;
        }
        if (intent.getBooleanExtra("isInsert", false)) {
            @SuppressWarnings("unchecked")
            ArrayList<ChatMessage> saved = (ArrayList<ChatMessage>) ChatHistoryStore.loadChatList(this);
            if (saved != null) {
                saved.addAll(chatList);
                chatList = saved;
            }
        }
        ChatHistoryStore.saveChatList(this, chatList);
    }
}
