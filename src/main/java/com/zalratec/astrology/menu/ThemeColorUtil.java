/*
 * Public color index scale, -1 for none, 0 to 2 dark and 3 to 5 light shades, read through the
 * static getValue.
 */
package com.zalratec.astrology.menu;

public final class ThemeColorUtil {

    public enum ThemeColor {
        NO_COLOR(-1),
        DARK_PURPLE(0),
        DARK_SKY_BLUE(1),
        DARK_ORANGE(2),
        LIGHT_PURPLE(3),
        LIGHT_SKY_BLUE(4),
        LIGHT_ORANGE(5);

        private int value;

        ThemeColor(int value) {
            this.value = value;
        }

        public static int getValue(ThemeColor themeColor) {
            return themeColor.value;
        }
    }

}
