/*
 * Holds one NOTIFICATION row as public fields, which NotificationDbHelper fills before DataManager
 * inserts it.
 */
package com.zalratec.astrology.vartauser.model;

/**
 * A row of the NOTIFICATION table.
 */
public final class AppNotification {
    public String message;
    public String title;
    public String link;
    public String ntId;
    public String extra;
    public String imgUrl;
    public String blogId;
    public int notificationType;
    public String timestamp;
}
