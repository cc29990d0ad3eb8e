// Stand-in for com.twilio.chat.User of Twilio Programmable Chat (com.twilio:chat-android, served by no registry
// here): a chat user, known by identity.
package com.twilio.chat;

public class User {

    public enum UpdateReason {
        FRIENDLY_NAME, ATTRIBUTES
    }

    private final String identity;

    User(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }
}
