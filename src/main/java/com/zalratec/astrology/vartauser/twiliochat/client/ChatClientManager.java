/*
 * Holds the single ChatClient of the app behind a lazily created singleton. initialize starts an
 * asynchronous connect and stores the client only when the success callback arrives, so
 * getChatClient returns null until then. isInitialized checks only that a client is stored, while
 * isConnected also checks its connection state.
 */
package com.zalratec.astrology.vartauser.twiliochat.client;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.ChatClient;
import com.zalratec.astrology.activity.KundalisoftwareApplication;

/**
 * Keeps the app's one connection to the chat service.
 */
public final class ChatClientManager {
    private static ChatClientManager instance;
    private ChatClient chatClient;

    /**
     * synchronized so that two threads asking at the same time get one shared instance.
     */
    public static synchronized ChatClientManager getInstance() {
        if (instance == null) {
            instance = new ChatClientManager();
        }
        return instance;
    }

    /**
     * Connects to the chat service as this user (the chat username, e.g. "user_91-5550123456").
     */
    public void initialize(String username) {
        ChatClient.Properties properties = new ChatClient.Properties.Builder().createProperties();
        // Returns at once, so isInitialized called straight afterwards may still report false.
        ChatClient.create(KundalisoftwareApplication.getInstance(), username, properties,
                new CallbackListener<ChatClient>() {
                    @Override
                    public void onSuccess(ChatClient client) {
                        chatClient = client;
                    }
                });
    }

    public ChatClient getChatClient() {
        return chatClient;
    }

    public boolean isInitialized() {
        return chatClient != null;
    }

    public boolean isConnected() {
        return chatClient != null
                && chatClient.getConnectionState() == ChatClient.ConnectionState.CONNECTED;
    }

    /** Closes the connection; the client stays known until shutdown. */
    public void disconnect() {
        if (chatClient != null) {
            chatClient.shutdown();
        }
    }

    public void shutdown() {
        if (chatClient != null) {
            chatClient.shutdown();
            // Clearing the reference makes isInitialized false again, so a later initialize stores
            // a new client.
            chatClient = null;
        }
    }
}
