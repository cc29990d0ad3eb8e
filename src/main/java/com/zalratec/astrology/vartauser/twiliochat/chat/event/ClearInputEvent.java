package com.zalratec.astrology.vartauser.twiliochat.chat.event;

/**
 * Posted when the chat input must be emptied, e.g. after the pending text was sent.
 */
public final class ClearInputEvent {
    public final String message;

    public ClearInputEvent(String message) {
        this.message = message;
    }
}
