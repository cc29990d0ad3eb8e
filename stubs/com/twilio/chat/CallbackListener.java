// Stand-in for com.twilio.chat.CallbackListener of Twilio Programmable Chat (com.twilio:chat-android, served by no
// registry here): the result of a chat call that returns a value.
package com.twilio.chat;

public abstract class CallbackListener<T> {

    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
    }
}
