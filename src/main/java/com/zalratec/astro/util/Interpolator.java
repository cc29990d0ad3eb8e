package com.zalratec.astro.util;

public final class Interpolator {

    private Interpolator() {
    }

    /**
     * Inverse interpolation: returns the x at which the rising y samples reach target. Uses a
     * Lagrange polynomial through the (at most) four samples around the crossing, so a long
     * series does not swing between its samples. The y values must be pairwise distinct.
     */
    public static double interpolate(double[] x, double[] y, double target) {
        int crossing = 0;
        while (crossing < y.length - 2 && y[crossing + 1] < target) {
            crossing++;
        }
        int first = Math.max(0, Math.min(crossing - 1, x.length - 4));
        int last = Math.min(x.length, first + 4);
        double result = 0.0;
        for (int i = first; i < last; i++) {
            double numerator = 1.0;
            double denominator = 1.0;
            for (int j = first; j < last; j++) {
                if (j != i) {
                    numerator *= target - y[j];
                    denominator *= y[i] - y[j];
                }
            }
            result += numerator * x[i] / denominator;
        }
        return result;
    }
}
