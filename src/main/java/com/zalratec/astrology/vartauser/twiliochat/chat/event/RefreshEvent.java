package com.zalratec.astrology.vartauser.twiliochat.chat.event;

/**
 * Posted when one minute of the paid chat is left.
 */
public final class RefreshEvent {
    public final String message;

    public RefreshEvent(String message) {
        this.message = message;
    }
}
