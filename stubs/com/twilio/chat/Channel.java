// Stand-in for com.twilio.chat.Channel of Twilio Programmable Chat (com.twilio:chat-android, served by no registry
// here): one client's view of a chat channel. The channel itself (members and messages) lives in memory and is
// shared by every client of the process that opens it.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Channel {

    public enum ChannelStatus {
        INVITED, JOINED, NOT_PARTICIPATING
    }

    public enum UpdateReason {
        STATUS, FRIENDLY_NAME
    }

    /** The channel as the chat service holds it: member identities, messages, and the clients' views open on it. */
    static final class Hosted {
        final String sid;
        final Set<String> members = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
        final List<Channel> open = new ArrayList<>();

        Hosted(String sid) {
            this.sid = sid;
        }
    }

    final ChatClient client;
    final Hosted hosted;
    private final List<ChannelListener> listeners = new ArrayList<>();
    private final Messages messages = new Messages(this);

    Channel(ChatClient client, Hosted hosted) {
        this.client = client;
        this.hosted = hosted;
        synchronized (hosted) {
            hosted.open.add(this);
        }
    }

    public String getSid() {
        return hosted.sid;
    }

    /** The channel is created under its sid (see Channels), which is also its name. */
    public String getFriendlyName() {
        return hosted.sid;
    }

    public ChannelStatus getStatus() {
        synchronized (hosted) {
            return hosted.members.contains(client.getMyIdentity()) ? ChannelStatus.JOINED : ChannelStatus.NOT_PARTICIPATING;
        }
    }

    public void join(StatusListener listener) {
        synchronized (hosted) {
            hosted.members.add(client.getMyIdentity());
        }
        if (listener != null) {
            listener.onSuccess();
        }
        if (client.listener != null) {
            client.listener.onChannelJoined(this);
        }
    }

    public void addListener(ChannelListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChannelListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public Messages getMessages() {
        return messages;
    }

    /** A message reaches this view's listeners only while its client is connected and a member. */
    void deliver(Message message) {
        if (client.getConnectionState() != ChatClient.ConnectionState.CONNECTED || getStatus() != ChannelStatus.JOINED) {
            return;
        }
        List<ChannelListener> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners);
        }
        for (ChannelListener listener : current) {
            listener.onMessageAdded(message);
        }
    }
}
