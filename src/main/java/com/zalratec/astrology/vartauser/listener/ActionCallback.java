/*
 * Declares two callbacks: one receives a user name, city and language, the other an Astrologer.
 */
package com.zalratec.astrology.vartauser.listener;

import com.zalratec.astrology.vartauser.model.Astrologer;

public interface ActionCallback {
    void onDetailsSelected(String userName, String city, String language);

    void onDataReceived(Astrologer astrologer);
}
