/*
 * Declares one callback that receives a new position as an int.
 */
package com.zalratec.astrology.vartauser.listener;

public interface PositionListener {

    void onPositionChanged(int position);
}
