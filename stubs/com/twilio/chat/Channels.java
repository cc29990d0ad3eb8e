// Stand-in for com.twilio.chat.Channels of Twilio Programmable Chat (com.twilio:chat-android, served by no registry
// here): finds a channel of the chat service by its sid. The service is an in-memory map shared by the process; the
// consultation backend that creates channels is not here, so a channel is created the first time it is fetched.
package com.twilio.chat;

import java.util.HashMap;
import java.util.Map;

public class Channels {

    private static final Map<String, Channel.Hosted> service = new HashMap<>();

    private final ChatClient client;
    private final Map<String, Channel> opened = new HashMap<>();

    Channels(ChatClient client) {
        this.client = client;
    }

    public void getChannel(String channelSidOrUniqueName, CallbackListener<Channel> listener) {
        if (channelSidOrUniqueName == null || channelSidOrUniqueName.isEmpty()) {
            listener.onError(new ErrorInfo(404, "Channel not found"));
            return;
        }
        Channel channel;
        synchronized (service) {
            channel = opened.get(channelSidOrUniqueName);
            if (channel == null) {
                Channel.Hosted hosted = service.get(channelSidOrUniqueName);
                if (hosted == null) {
                    hosted = new Channel.Hosted(channelSidOrUniqueName);
                    service.put(channelSidOrUniqueName, hosted);
                }
                channel = new Channel(client, hosted);
                opened.put(channelSidOrUniqueName, channel);
            }
        }
        listener.onSuccess(channel);
    }
}
