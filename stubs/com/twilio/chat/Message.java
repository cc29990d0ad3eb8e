// Stand-in for com.twilio.chat.Message of Twilio Programmable Chat (com.twilio:chat-android, served by no registry
// here): one message of a channel, with its author, text and time.
package com.twilio.chat;

public class Message {

    public static class Options {
        String body;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }
    }

    public static Options options() {
        return new Options();
    }

    private final long messageIndex;
    private final String author;
    private final String messageBody;
    private final String dateCreated;

    Message(long messageIndex, String author, String messageBody, String dateCreated) {
        this.messageIndex = messageIndex;
        this.author = author;
        this.messageBody = messageBody;
        this.dateCreated = dateCreated;
    }

    public long getMessageIndex() {
        return messageIndex;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessageBody() {
        return messageBody;
    }

    /** ISO 8601 time in UTC, e.g. 2020-05-01T10:15:30.000Z. */
    public String getDateCreated() {
        return dateCreated;
    }
}
