// Stand-in for com.twilio.chat.StatusListener of Twilio Programmable Chat (com.twilio:chat-android, served by no
// registry here): the result of a chat call that returns no value.
package com.twilio.chat;

public abstract class StatusListener {

    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
    }
}
