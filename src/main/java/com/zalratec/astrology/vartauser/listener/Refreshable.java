package com.zalratec.astrology.vartauser.listener;

/**
 * Implemented by anything that can reload its content when asked.
 */
public interface Refreshable {
    /**
     * To declare refresh behaviour
     */
    void onRefresh();
}
