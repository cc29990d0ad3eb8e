package com.zalratec.astro.util;

public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Returns the fractional part of value, with the sign of value: 1.25 gives 0.25 and -1.25
     * gives -0.25.
     */
    public static double fraction(double value) {
        return value - (long) value;
    }
}
