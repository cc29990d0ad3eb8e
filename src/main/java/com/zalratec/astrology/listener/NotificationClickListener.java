package com.zalratec.astrology.listener;

/**
 * Taps on the rows of a list: the notifications (NotificationAdapter), the notes calendar's days
 * and its search history (SearchHistoryAdapter). A row tap is the same event under either name.
 */
public interface NotificationClickListener {
    void onNotificationClick(int position);

    default void onItemClick(int position) {
        onNotificationClick(position);
    }
}
