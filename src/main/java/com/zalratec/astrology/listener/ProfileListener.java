package com.zalratec.astrology.listener;

/**
 * Screen of the saved profiles (ProfileDialogAct), asked by its list for more rows.
 */
public interface ProfileListener {
    /** Searches the user's charts on the server for a name. */
    void searchProfiles(String name);

    /** Loads the profiles after the first count ones. */
    void loadMoreProfiles(int count);
}
