package com.zalratec.astrology.vartauser.twiliochat.chat.channel;

import com.twilio.chat.Channel;

/**
 * Handed the channel that was asked for, or null when it could not be fetched.
 */
public interface ChannelCallback {
    void onChannelReady(Channel channel);
}
