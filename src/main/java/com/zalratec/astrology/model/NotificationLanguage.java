package com.zalratec.astrology.model;

/**
 * A language whose push topic the user may subscribe to.
 */
public class NotificationLanguage {
    public String topic;
    public boolean isSubscribed;
}
