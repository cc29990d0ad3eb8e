package com.zalratec.astrology.notification;

/**
 * The count of chat answers notified since the chat screen was last opened; the chat screen sets
 * it back to 0 when it opens.
 */
public final class VideoPlayerActivity {
    public static int notificationCount = 0;
}
