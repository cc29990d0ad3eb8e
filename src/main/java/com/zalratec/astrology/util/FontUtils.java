package com.zalratec.astrology.util;

/**
 * Constants of the lagna table's rows: the nature number (LagnaPeriod.lagnaNatureNum) of a movable,
 * fixed and common (dual) sign, as misc.PanchangCalculator numbers them.
 */
public final class FontUtils {
    public static final String MOVABLE_NATURE = "1";
    public static final String FIXED_NATURE = "2";
    public static final String COMMON_NATURE = "3";

    private FontUtils() {
    }
}
