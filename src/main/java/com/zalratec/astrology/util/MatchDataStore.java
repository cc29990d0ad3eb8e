package com.zalratec.astrology.util;

import com.zalratec.astrology.model.MatchResult;
import com.zalratec.astrology.model.UserProfile2;

/**
 * The two charts being matched and their result, kept from the match-making input screen for the
 * result screens.
 */
public final class MatchDataStore {

    private static MatchDataStore instance;

    public UserProfile2 boyProfile;
    public UserProfile2 girlProfile;
    public MatchResult matchResult;

    private MatchDataStore() {
    }

    public static MatchDataStore getInstance() {
        if (instance == null) {
            instance = new MatchDataStore();
        }
        return instance;
    }
}
