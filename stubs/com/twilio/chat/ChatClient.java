// Stand-in for com.twilio.chat.ChatClient of Twilio Programmable Chat (com.twilio:chat-android, served by no
// registry here): a connection to the in-memory chat service of Channels, under the identity its access token
// names.
package com.twilio.chat;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatClient {

    public enum ConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DENIED, FATAL_ERROR
    }

    public enum SynchronizationStatus {
        STARTED, CHANNELS_COMPLETED, COMPLETED, FAILED
    }

    public static class Properties {
        public static class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }

    private final String identity;
    private final Channels channels = new Channels(this);
    private volatile ConnectionState connectionState = ConnectionState.CONNECTED;
    volatile ChatClientListener listener;

    private ChatClient(String identity) {
        this.identity = identity;
    }

    public static void create(Context context, String accessToken, Properties properties,
                              CallbackListener<ChatClient> listener) {
        if (accessToken == null || accessToken.isEmpty()) {
            listener.onError(new ErrorInfo(401, "Access token is empty"));
            return;
        }
        listener.onSuccess(new ChatClient(identityOf(accessToken)));
    }

    /** A JWT access token names the identity in grants.identity; any other token is taken as the identity. */
    private static String identityOf(String accessToken) {
        String[] parts = accessToken.split("\\.");
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
                return new JSONObject(payload).getJSONObject("grants").getString("identity");
            } catch (Exception e) {
                // not a JWT
            }
        }
        return accessToken;
    }

    public String getMyIdentity() {
        return identity;
    }

    public Channels getChannels() {
        return channels;
    }

    public void setListener(ChatClientListener listener) {
        this.listener = listener;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    /** After shutdown the client gets no more messages. */
    public void shutdown() {
        connectionState = ConnectionState.DISCONNECTED;
        listener = null;
    }
}
