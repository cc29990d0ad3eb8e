package com.zalratec.astrology;

/**
 * Fixed tables of the chart rules, with planets numbered 0 Sun, 1 Moon, 2 Mars, 3 Mercury,
 * 4 Jupiter, 5 Venus, 6 Saturn, 7 Rahu, 8 Ketu and signs numbered 1 Aries .. 12 Pisces.
 */
public final class ChartTables {

    private ChartTables() {
    }

    /**
     * Years of the Vimshottari periods in their order from Ketu: Ketu, Venus, Sun, Moon, Mars,
     * Rahu, Jupiter, Saturn, Mercury (120 in all).
     */
    public static final int[] dashaYears = {7, 20, 6, 10, 7, 18, 16, 19, 17};

    /** The planet ruling each of those periods, and so the lord of nakshatras 1, 2, 3... in turn. */
    public static final int[] nakshatraLords = {8, 5, 0, 1, 2, 7, 4, 6, 3};

    /** The lord of each sign, read by sign number (index 0 is not a sign). */
    public static final int[] signLords = {-1, 2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};

    /** The signs each planet rules, 0 where it rules no (second) sign. */
    public static final int[][] ownedSigns = {
            {5, 0}, {4, 0}, {1, 8}, {3, 6}, {9, 12}, {2, 7}, {10, 11}, {0, 0}, {0, 0}
    };

    /** The sign of each planet's exaltation. */
    public static final int[] dignitySigns = {1, 2, 10, 6, 4, 12, 7, 2, 8};
}
