// Stand-in for com.twilio.chat.ChannelListener of Twilio Programmable Chat (com.twilio:chat-android, served by no
// registry here): told of each message added to a channel it listens to.
package com.twilio.chat;

public interface ChannelListener {

    void onMessageAdded(Message message);
}
