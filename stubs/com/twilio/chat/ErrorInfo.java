// Stand-in for com.twilio.chat.ErrorInfo of Twilio Programmable Chat (com.twilio:chat-android, served by no registry
// here): the error a chat call reports.
package com.twilio.chat;

public class ErrorInfo {

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
