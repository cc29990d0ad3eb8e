package com.zalratec.astrology.vartauser.model;

/**
 * A notification as the notification centre stores it: heading, text, the page it opens, up to
 * two buttons with their links, an icon and the time (epoch milliseconds in text).
 */
public final class NotificationDto {
    public String heading;
    public String description;
    public String pageURL;
    public String btnTxtOne;
    public String btnTxtOneActionURL;
    public String btnTxtTwo;
    public String btnTxtTwoActionURL;
    public int iconId;
    public String dateStr;
}
