package com.zalratec.astrology.vartauser.twiliochat.chat;

import android.content.Context;

import com.twilio.chat.ChatClient;
import com.twilio.chat.ChatClientListener;
import com.zalratec.astrology.vartauser.twiliochat.chat.callback.ChatCallback;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;

/**
 * The chat client of the app, made once by the Application: the client a consultation chat runs
 * on and the listener that hears its events.
 */
public final class ChatHandler {
    private final Context context;
    public ChatClient client;
    public ChatClientListener listener;

    public ChatHandler(Context context) {
        this.context = context;
    }

    /**
     * Takes the client ChatClientManager connected; the callback gets it, or an error when no
     * client is connected.
     */
    public void initialize(ChatCallback callback) {
        client = ChatClientManager.getInstance().getChatClient();
        if (client == null) {
            callback.onError("Chat client is not initialized");
            return;
        }
        if (listener != null) {
            client.setListener(listener);
        }
        callback.onSuccess(client);
    }

    /** Stops handing the client's events to the listener. */
    public void release() {
        if (client != null) {
            client.setListener(null);
        }
    }

    public void shutdown() {
        if (client != null) {
            client.shutdown();
        }
    }
}
