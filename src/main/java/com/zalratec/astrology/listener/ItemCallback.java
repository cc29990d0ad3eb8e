package com.zalratec.astrology.listener;

import com.zalratec.astrology.model.UserProfile2;

/**
 * Host of a list of saved charts: told of a chart tapped and of one switched on or off.
 */
public interface ItemCallback {
    void onItemClicked(UserProfile2 profile, int id);

    void onItemToggled(long id, boolean value);
}
