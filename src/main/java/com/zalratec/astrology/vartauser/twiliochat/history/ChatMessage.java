/*
 * Holds one chat history entry as sender, text and timestamp strings; the no-argument constructor
 * leaves all three empty rather than null.
 */
package com.zalratec.astrology.vartauser.twiliochat.history;

public final class ChatMessage {
    String sender="";
    String text="";
    String timestamp="";

    public ChatMessage() {
    }

    public ChatMessage(String sender, String text, String timestamp) {
        this.sender = sender;
        this.text = text;
        this.timestamp = timestamp;
    }

}
