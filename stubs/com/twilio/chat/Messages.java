// Stand-in for com.twilio.chat.Messages of Twilio Programmable Chat (com.twilio:chat-android, served by no registry
// here): the messages of a channel, kept in memory. A message sent by a member is stored and handed to the
// listeners of every joined client open on the channel.
package com.twilio.chat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Messages {

    private final Channel channel;

    Messages(Channel channel) {
        this.channel = channel;
    }

    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        Channel.Hosted hosted = channel.hosted;
        String author = channel.client.getMyIdentity();
        Message message = null;
        List<Channel> open;
        synchronized (hosted) {
            if (hosted.members.contains(author)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                message = new Message(hosted.messages.size(), author, options.body, format.format(new Date()));
                hosted.messages.add(message);
            }
            open = new ArrayList<>(hosted.open);
        }
        if (message == null) {
            if (listener != null) {
                listener.onError(new ErrorInfo(403, "Not a member of channel " + hosted.sid));
            }
            return;
        }
        for (Channel view : open) {
            view.deliver(message);
        }
        if (listener != null) {
            listener.onSuccess(message);
        }
    }

    /** Hands on the last count messages, oldest first. */
    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        Channel.Hosted hosted = channel.hosted;
        List<Message> last;
        synchronized (hosted) {
            int size = hosted.messages.size();
            last = new ArrayList<>(hosted.messages.subList(Math.max(0, size - count), size));
        }
        listener.onSuccess(last);
    }
}
