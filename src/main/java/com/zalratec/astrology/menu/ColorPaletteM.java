/*
 * Declares theme colors as enum constants, each storing an int code between -1 and 5.
 */
package com.zalratec.astrology.menu;

public final class ColorPaletteM {

    public enum ThemeColor {
        NO_COLOR(-1),
        DARK_PURPLE(0),
        DARK_SKY_BLUE(1),
        DARK_ORANGE(2),
        LIGHT_PURPLE(3),
        LIGHT_SKY_BLUE(4),
        LIGHT_ORANGE(5);
        private int colorValue;

        ThemeColor(int colorValues) {
            this.colorValue = colorValues;
        }

        /**
         * Returns the constant's code, such as 0 for DARK_PURPLE; null input throws
         * NullPointerException.
         */
        public static int getColorValue(ThemeColor themeColor) {
            return themeColor.colorValue;
        }

    }
}
