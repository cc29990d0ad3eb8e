package com.zalralor.android.model;

/**
 * A notification of the notification centre: what it says, the page it opens and when it came
 * (epoch milliseconds in text). expanded is "true" while its row shows the whole message.
 */
public final class NotificationItem {
    public String title;
    public String message;
    public String link;
    public String imageUrl;
    public String extraLink;
    public String extraText;
    public String blogId;
    public int type;
    public String timestamp;
    public String expanded = "false";
}
