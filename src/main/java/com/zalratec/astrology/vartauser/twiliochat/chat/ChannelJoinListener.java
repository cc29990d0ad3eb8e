package com.zalratec.astrology.vartauser.twiliochat.chat;

import com.twilio.chat.ErrorInfo;
import com.twilio.chat.StatusListener;

/**
 * Joins the chat fragment to its channel: once joined, the channel's messages are loaded and the
 * listener is told; a failed join is passed on.
 */
public final class ChannelJoinListener extends StatusListener {
    final ChatFragment fragment;
    final StatusListener listener;

    public ChannelJoinListener(ChatFragment fragment, StatusListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        fragment.loadMessages(listener);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        listener.onError(errorInfo);
    }
}
