package com.zalratec.astrology.vartauser.twiliochat.chat.channel;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ChatClientListener;
import com.twilio.chat.ErrorInfo;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;

/**
 * Fetches the chat channel of a consultation and keeps the last one fetched. The listener is
 * set on the chat client, so it hears of the client's channel events.
 */
public final class ChannelManager {
    private static ChannelManager instance;
    public Channel channel;
    public ChatClientListener listener;

    public static synchronized ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    /**
     * Hands the channel of this id to the callback, or null when there is no chat client or the
     * channel cannot be fetched.
     */
    public void fetchChannel(String channelId, final ChannelCallback callback) {
        ChatClient client = ChatClientManager.getInstance().getChatClient();
        if (client == null) {
            callback.onChannelReady(null);
            return;
        }
        if (listener != null) {
            client.setListener(listener);
        }
        client.getChannels().getChannel(channelId, new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel result) {
                channel = result;
                callback.onChannelReady(result);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                callback.onChannelReady(null);
            }
        });
    }
}
