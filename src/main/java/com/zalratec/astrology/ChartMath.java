package com.zalratec.astrology;

import java.util.Arrays;

/**
 * Small calculations on longitudes and on the house lists of StarChart.
 */
public final class ChartMath {

    private ChartMath() {
    }

    /** The sign of a longitude, 1 (Aries) to 12 (Pisces). */
    public static int signNumber(double degree) {
        return zodiacIndex(degree) + 1;
    }

    /** The sign of a longitude counted from 0 (Aries) to 11 (Pisces). */
    public static int zodiacIndex(double degree) {
        double d = degree % 360;
        if (d < 0) {
            d += 360;
        }
        return (int) (d / 30) % 12;
    }

    /**
     * House index + 1 when the degree lies from this cusp up to (not including) the next one,
     * also where the house runs over 0 degrees; 0 when it does not.
     */
    public static int houseBetween(double nextCusp, double cusp, int index, double degree) {
        double span = nextCusp - cusp;
        if (span < 0) {
            span += 360;
        }
        double offset = degree - cusp;
        if (offset < 0) {
            offset += 360;
        }
        return offset < span ? index + 1 : 0;
    }

    /** The values without every entry equal to value, in their order. */
    public static int[] removeValue(int value, int[] values) {
        int count = 0;
        for (int v : values) {
            if (v != value) {
                count++;
            }
        }
        int[] result = new int[count];
        int i = 0;
        for (int v : values) {
            if (v != value) {
                result[i++] = v;
            }
        }
        return result;
    }

    /** The values in ascending order (a sorted copy). */
    public static int[] arrange(int[] values) {
        int[] result = values.clone();
        Arrays.sort(result);
        return result;
    }
}
