package com.zalratec.astro;

/**
 * Calendar tables for auspicious days, months, and panchang-based calculations.
 */
public final class CalendarTables extends PanchangCalculator {

    /**
     * Divides the time between sunrise and sunset into equal segments.
     * 
     * @param index Julian day
     * @param location Geographic location for sunrise/sunset calculation
     * @param time_offset Start time of the first segment in hours
     * @param number_of_intervals Number of time intervals to divide the day into
     * @return Array of time values in hours, starting with the time_offset
     */
    public static double[] evenlySpacedTimes(double index, GeoLocation location, double time_offset, int number_of_intervals) {
        // Returns number_of_intervals + 1 values, and 0 intervals returns just {time_offset}. A
        // 12-hour day split into 15 intervals steps by 0.8 hours.
        double[] ti = new double[number_of_intervals + 1];
        // The spacing depends only on day length, so the last value is time_offset plus the day
        // length.
        double timeHours = localJulianDay(index, location);
        double timeHourInterval = timeHours / number_of_intervals;
        ti[0] = time_offset;
        for (int i = 0; i < number_of_intervals; ++i) {
            ti[i + 1] = ti[i] + timeHourInterval;
        }
        return ti;
    }

    /**
     * Returns the day numbers (1-27) whose count from the given number, taken modulo 9,
     * is not 3, 5 or 7. Unused entries stay 0.
     * 
     * @param longitude_moon Reference day number
     * @return Array of selected day numbers (1-27)
     */
    public static int[] auspiciousDays(int longitude_moon) {
        int[] days = new int[18];
        int index = 0;
        for (int i = 1; i <= 27; ++i) {
            // Java's % can go negative, hence the +9. The 27 consecutive counts hit each residue
            // three times, so exactly 18 numbers are kept and the array is always full.
            int p = (longitude_moon - i) % 9 + 1;
            if (p <= 0)p+=9;
            if (p != 3 && p != 5 && p != 7) {
                days[index] = i;
                ++index;
            }
        }
        return days;
    }

    /**
     * Divides the night, from sunset to the next sunrise, into equal intervals.
     * 
     * @param julian_day Julian day
     * @param location Geographic location for calculation
     * @param begin Starting time offset for first interval in hours
     * @param slices Number of time intervals to create
     * @return Array of calculated time values in hours
     */
    public static double[] evenlySpacedHoraTimes(double julian_day, GeoLocation location, double begin, int slices){
        double[] times = new double[slices+1];

        double x = computeSunrise(julian_day+1.0,location);
        double y = computeSunset(julian_day,location);
        // Adding 24 assumes sunset is later on the clock than the next sunrise. For example,
        // sunset 18.5 and sunrise 6.0 give 11.5 hours.
        double gh = (x-y) + 24.0;
        double ghdelta = gh/(double) slices;

        times[0] = begin;
        for (int n = 0; n < slices; ++n) {
            times[n+1] = times[n] + ghdelta;
        }
        return times;
    }

    /**
     * Returns the month numbers (1-12) whose count from the given number, taken modulo 12,
     * is not 2, 4, 5, 8, 9 or 12. Unused entries stay 0.
     */
    public static int[] auspiciousMonths(int longitude_moon) {
        int[] months = new int[6];
        int index = 0;
        for (int i = 1; i <= 12; ++i) {
            // Twelve consecutive counts hit each residue once and six are excluded, so exactly six
            // months fill the array.
            int p = (longitude_moon - i) % 12 + 1;
            if (p <= 0) p+=12;
            if (p != 2 && p != 4 && p != 5 && p != 8
                    && p != 9 && p != 12) {
                months[index] = i;
                ++index;
            }
        }
        return months;
    }

    /**
     * Returns four span values for the weekday of the given day.
     * 
     * @param obsjd Julian Day
     * @return Array of four spans
     */
    public static int[] weekdaySpans(double obsjd) {
        final int[] WEEKDAY_START_SPANS = {
                14, 12, 10, 8, 6, 4, 2
        };
        final int[] WEEKDAY_CYCLE_SPANS = {
                6, 4, 2, 14, 12, 10, 8
        };
        final int[] WEEKDAY_MID_SPANS = {
                8, 6, 4, 2, 14, 12, 10
        };
        final int[] WEEKDAY_END_SPANS = {
                10, 8, 6, 4, 2, 14, 12
        };
        // The index is 0-6 for non-negative days, so every table must keep seven entries.
        int susa = weekdayIndex(obsjd);
        int[] values = {WEEKDAY_START_SPANS[susa],
                WEEKDAY_CYCLE_SPANS[susa],
                WEEKDAY_MID_SPANS[susa],
                WEEKDAY_END_SPANS[susa]};
        return values;
    }

    /**
     * Returns the span set for the weekday of the given day.
     *
     * @param obsjd Julian Day
     * @return Array of spans
     */
    public static int[] weekdaySpanSets(double obsjd) {
        final int[][] TITHI_SPANS = {
                {14},
                {9, 12},
                {4},
                {8},
                {6, 12},
                {4, 9},
                {1, 2},

        };
        // The table is rebuilt on each call, so callers may change the returned array, whose
        // length is 1 or 2.
        int susa = weekdayIndex(obsjd);
        int[] values = TITHI_SPANS[susa];
        return values;
    }

    /**
     * Returns three span values for the weekday of the given day.
     *
     * @param obsjd Julian Day
     * @return Array of three spans
     */
    public static int[] weekdaySpanTriples(double obsjd) {
        final int[] TITHI_SPANS = {
                8, 2, 7, 5, 6, 4, 3
        };
        final int[] TITHI_SPANS2 = {
                7, 6, 5, 4, 3, 2, 1
        };
        final int[] TITHI_SPANS3 = {
                5, 4, 3, 2, 1, 7, 6
        };
        int susa = weekdayIndex(obsjd);
        int[] values = {TITHI_SPANS[susa],
                TITHI_SPANS2[susa],
                TITHI_SPANS3[susa]};
        return values;
    }

    /**
     * Returns the group value for the weekday of the given day.
     *
     * @param obsjd Julian Day
     * @return Group value
     */
    public static int weekdayGroup(double obsjd) {
        final int[] WEEKDAY_GROUP = {
                2, 1, 3, 3, 4, 2, 1
        };
        int susa = weekdayIndex(obsjd);
        return WEEKDAY_GROUP[susa];
    }

    /**
     * Returns the duration of day at a given location in hours.
     * 
     * @param index Julian day
     * @param location Geographic location for calculation
     * @return Duration of day in hours (sunset - sunrise)
     */
    public static double localJulianDay(double index, GeoLocation location) {
        // Both ends are wrapped clock hours, so a sunset past midnight makes this negative, and if
        // both lookups fail it is 0.
        return computeSunset(index, location)- computeSunrise(index, location);
    }

    /**
     * Calculates 15 evenly-spaced time intervals between sunrise and sunset.
     * 
     * @param index Julian day
     * @param location Geographic location for sunrise/sunset calculation
     * @return Array of 16 time values representing 15 equal intervals of the day
     */
    public static double[] fifteenStepTimes(double index, GeoLocation location) {
        // Because the first value is sunrise, the last of the 16 values is sunset.
        return evenlySpacedTimes(index, location, computeSunrise((index), location), 15);
    }
}
