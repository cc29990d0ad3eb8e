/*
 * Declares a single callback that hands over a received Astrologer object.
 */
package com.zalratec.astrology.vartauser.listener;

import com.zalratec.astrology.vartauser.model.Astrologer;

public interface DataCallback {
    void onDataReceived(Astrologer astrologer);
}
