package com.zalratec.astro;

/**
 * Utility class for normalizing hour values within a 24-hour clock format.
 */
public final class HourNormalizer {
    
    /** 
     * The number of hours in a day, used as the normalization base.
     */
    int hoursPerDay = 24;

    /**
     * Normalizes a time value to a 24-hour format by applying the modulo operation with 24.
     * If the input is negative, it adds 24 to the remainder.
     * 
     * @param hourValue The input hour value which may be negative or greater than 24.
     * @return A normalized double representing the time in a 24-hour format.
     */
    public final double wrapHours(double hourValue) {
        // -1.5 gives 22.5 and 25.5 gives 1.5. An exact negative multiple such as -24 yields 24.0,
        // not 0.
        if (hourValue < 0) {
            return (hoursPerDay + (hourValue % hoursPerDay));
        } else {
            return (hourValue % hoursPerDay);
        }
    }
}
