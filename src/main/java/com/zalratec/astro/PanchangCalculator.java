package com.zalratec.astro;

import com.solar.calc.events.SunEventCalculator;
import com.solar.calc.events.SunEventTime;

/**
 * Utility class to Calculate Hindu Panchang calendar data.
 * Provides calculations for sunrise, sunset, moon phases, and various Hindu calendar parameters.
 */
public class PanchangCalculator extends CelestialPositions {

    /**
     * Calculates the remainder of division with special handling for exact division.
     */
    private static double safeRemainder(double dividend, double divisor) {
        // Whole parts are compared so that an exact multiple returns the divisor instead of 0.
        // This keeps cyclic counts in 1..divisor: safeRemainder(28, 27) is 1, and
        // safeRemainder(27, 27) is 27.
        double remainder = dividend % divisor;
        return (((int) dividend != (int) divisor) ? remainder : divisor);
    }

    /**
     * Estimates the Julian day at which the moon-sun elongation reaches 360 degrees,
     * searching around a day shifted back (-1 or 0) or forward (1) by the given tithi count.
     */
    private double sunEquationOffset(double base, double counter, int use_moon) {
        // A use_moon other than -1, 0 or 1 leaves anomaly at 0.0, so the search then runs around
        // day 0. Each tithi counts as one day here. So base minus counter lands near the
        // conjunction that opened the lunation, and base plus 30 minus counter lands near the one
        // that closes it.
        double anomaly = 0.0;

        if (use_moon == 0) {
            use_moon = -1;
        }

        if (use_moon == -1) {
            anomaly = base - counter;
        }

        if (use_moon == 1) {
            anomaly = 30.0 - counter + base;
        }

        // Sample the elongation at quarter-day steps from -2 to +2 days around the estimate
        double[] d = new double[17];
        for (int i = 0; i < 17; i++) {
            d[i] = (double) i / (24. / 6.) - 2.0;
        }

        double[] b1 = new double[17];
        for (int i = 0; i < 17; i++) {
            b1[i] = normalizeDegrees((d[i] + anomaly));
        }

        // Elongation drops from near 360 to near 0 at the conjunction. Unwrapping makes the
        // samples rise through 360, so the inverse interpolation gets a distinct, increasing y
        // series.
        b1 = unwrapDegrees(b1);
        // If the conjunction lies outside the four-day window, 360 is not bracketed and the result
        // is extrapolated from the 17 samples.
        double a = interpolate(d, b1, 360);

        // The interpolated value is a day offset relative to anomaly, on the same scale as d.
        return anomaly + a;
    }

    /**
     * Calculates the sunrise time in hours from midnight.
     */
    public static double computeSunrise(double julian_day_number, GeoLocation geoLocation) {
        // The day is turned into a calendar date because the sun event library takes year, month
        // and day. Any time of day in the input is dropped.
        int[] date = toCalendarDate(julian_day_number);
        return calcSunriseHours(date[0], date[1], date[2], geoLocation.longitude, geoLocation.latitude, geoLocation.timezone);
    }

    /**
     * Converts a calendar date to a Julian day number.
     */
    public static double julianDay(int year, int month, int day) {
        int shifted_year;
        // This input has no year 0: year -1 becomes 0 here, and toCalendarDate maps it
        // back.
        if (year < 0) {
            shifted_year = year + 1;
        } else {
            shifted_year = year;
        }
        int shifted_month;
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counted year.
        if (month > 2) {
            shifted_month = month + 1;
        } else {
            shifted_year--;
            shifted_month = month + 13;
        }
        // For 2000-01-01: floor(365.25 * 1999) = 730134 and floor(14 * 30.6001) = 428, which with
        // 1 and 1720995 gives 2451558.
        double julian_day = Math.floor(365.25 * shifted_year) + Math.floor(shifted_month * 30.6001) + day + 1720995.0;
        // Gregorian correction for dates after the calendar reform
        if (day + (month + year * 12) * 31 >= 588829) {
            // For 2000-01-01, century is 19 and the added term is -17 + 4.75, giving 2451545.75.
            int century = (int) (shifted_year * 0.01);
            julian_day += (2 - century) + century * 0.25;
        }
        // The floor also drops the quarter left by century * 0.25, so 2451545.75 becomes 2451545.
        return Math.floor(julian_day);
    }

    /**
     * Returns the local sunrise time in hours for the given date.
     */
    private static double calcSunriseHours(int year, int month, int day, double longitude, double latitude, double timeZone) {
        double hours;
        try {
            // The last argument selects the event: 0 here, 1 in calcSunsetHours. The returned
            // clock time is then shifted by timeZone hours.
            SunEventTime time = SunEventCalculator.calculate(year, month, day, longitude, latitude, 0);
            hours = toHours(time.getHour(), time.getMinute(), time.getSecond()) + timeZone;
        } catch (Exception e) {
            e.printStackTrace();
            hours = 0.0;
        }
        // Adding timeZone can push the value below 0 or to 24 and above, so it is wrapped back.
        return new HourNormalizer().wrapHours(hours);
    }

    /**
     * Inverse Lagrange interpolation: returns the x at which the sampled y values reach the target.
     */
    private static double interpolate(double[] x, double[] y, double target) {
        // Precondition: the y values must be pairwise distinct, or a zero denominator gives
        // Infinity or NaN. y must hold at least x.length values. Cost grows with the square of the
        // sample count.
        double result = 0.0;
        for (int i = 0; i < x.length; i++) {
            double denominator = 1.0;
            double numerator = 1.0;
            for (int j = 0; j < x.length; j++) {
                if (j != i) {
                    numerator *= target - y[j];
                    denominator *= y[i] - y[j];
                }
            }
            // This is the Lagrange basis with x and y swapped, so a target equal to y[i] returns
            // exactly x[i].
            result += numerator * x[i] / denominator;
        }
        return result;
    }

    /**
     * Adds 360 degrees to every angle that is smaller than its predecessor (in place).
     */
    private static double[] unwrapDegrees(double[] angles) {
        // Works in place and returns the same array. Samples must pass 0 degrees at most once.
        // After an element is raised, every later raw value sits below its raised predecessor and
        // is raised too: 350, 355, 2, 8 becomes 350, 355, 362, 368.
        for (int i = 1; i < angles.length; i++) {
            if (angles[i] < angles[i - 1]) {
                angles[i] += 360.0;
            }
        }
        return angles;
    }

    /**
     * Returns the difference of two angles, shifted into the non-negative range.
     */
    private static double positiveAngleDifference(double angle, double reference) {
        // The result is in [0, 360) only when both inputs lie in [0, 360). For example, 5 and 355
        // give 10, while 355 and 5 give 350.
        double difference = angle - reference;
        return difference < 0.0 ? difference + 360.0 : difference;
    }

    /**
     * Calculates the sunset time in hours from midnight.
     */
    public static double computeSunset(double julian_day_number, GeoLocation geoLocation) {
        int[] date = toCalendarDate(julian_day_number);
        return calcSunsetHours(date[0], date[1], date[2], geoLocation.longitude, geoLocation.latitude, geoLocation.timezone);
    }

    /**
     * Converts hours, minutes and seconds to decimal hours.
     */
    private static double toHours(int hours, int minutes, int seconds) {
        // For example, 6:30:36 is 23436 seconds, which is 6.51 hours.
        double total_seconds = (hours * 60 + minutes) * 60 + seconds;
        return total_seconds / 3600.0;
    }

    /**
     * Returns the local sunset time in hours for the given date.
     */
    private static double calcSunsetHours(int year, int month, int day, double longitude, double latitude, double timeZone) {
        double hours;
        try {
            SunEventTime time = SunEventCalculator.calculate(year, month, day, longitude, latitude, 1);
            hours = toHours(time.getHour(), time.getMinute(), time.getSecond()) + timeZone;
        } catch (Exception e) {
            e.printStackTrace();
            hours = 0.0;
        }
        return new HourNormalizer().wrapHours(hours);
    }

    /**
     * Returns the weekday index (0-6) for a Julian day.
     */
    public static int weekdayIndex(double julian_day_number) {
        // ceil maps every value in (n - 1, n] to the same index; 2451545.0 gives 2451546 % 7 = 6.
        // A negative day number gives a negative remainder, which fails as an index into the
        // weekday tables.
        return (int) (Math.ceil(julian_day_number + 1.0) % 7.0);
    }

    /**
     * Converts a Julian day number to a calendar date {year, month, day}.
     */
    public static int[] toCalendarDate(double julian_day_number) {
        // The tiny bias stops a value a hair below a whole day from truncating to the day before.
        // Larger fractions are dropped, so 2451544.5 maps to 1999-12-31 and 2451545 maps to
        // 2000-01-01.
        int day_number = (int) (julian_day_number + 5.787037037037037E-6d);

        // Gregorian correction for dates after the calendar reform
        if (day_number >= 2299161) {
            // For 2451545: (584329 - 0.25) / 36524.25 truncates to 15, so 1 + 15 - 3 = 13 days are
            // added.
            int centuries = (int) (((double) (day_number - 1867216) - 0.25d) / 36524.25d);
            day_number++;
            day_number = day_number + centuries - centuries / 4;
        }

        day_number += 1524;
        // Continuing 2451545: day_number is 2453082, which gives date_period 6715, day_of_year
        // 429, month_period 14 and day 1.
        int date_period = (int) (((double) (day_number - 2439870) - 122.1d) / 365.25d + 6680.0d);
        int day_of_year = day_number - (date_period * 365 + date_period / 4);
        int month_period = (int) (day_of_year / 30.6001d);
        int day_of_month = day_of_year - (int) (month_period * 30.6001d);
        int calendar_month_index = month_period - 1;

        // month_period 14 and 15 stand for January and February of the next year, mirroring
        // julianDay.
        if (calendar_month_index > 12) {
            calendar_month_index -= 12;
        }

        int year = date_period - 4715;

        if (calendar_month_index > 2) {
            year -= 1;
        }

        // Years at or below 0 shift down by one, undoing julianDay's skip of year 0.
        return new int[]{year <= 0 ? year - 1 : year, calendar_month_index, day_of_month};
    }

    /**
     * Returns the tithi number (1-30) from the moon-sun longitude difference.
     */
    private int computeMoonLongitude(double phase_angle) {
        // For longitudes in [0, 360), the difference lies in (-360, 360), and after dividing by 12
        // it lies in (-30, 30).
        double angular_difference = getMoonLongitude(phase_angle) - getSunLongitude(phase_angle);

        angular_difference /= 12.0;

        // Adding 30 after dividing equals adding 360 before. Moon 10 and sun 350 give -28.33, then
        // 1.67, so tithi 2. Moon 100 and sun 40 give tithi 6.
        if (angular_difference < 0) {
            angular_difference = 30.0 + angular_difference;
        }

        return (int) angular_difference + 1;
    }

    /**
     * Returns the zodiac sign number of the sun's true longitude.
     */
    private double computeSunEquation(double longitude) {
        double true_longitude = getSunTrueLongitude(longitude);
        // 45 degrees gives 2 and exactly 30 gives 1, but exactly 0 gives 0 rather than 12.
        return Math.ceil(true_longitude / 30.0);
    }

    /**
     * Returns the moon-sun longitude difference in the range [0, 360).
     */
    private double normalizeDegrees(double julian_day_number) {
        double mean_longitude_sun = getSunLongitude(julian_day_number);
        double mean_longitude_moon = getMoonLongitude(julian_day_number);
        // Java's % keeps the sign of the dividend, hence the +360 for negative results.
        double longitude_diff = (mean_longitude_moon - mean_longitude_sun) % 360;
        return longitude_diff < 0 ? longitude_diff + 360.0d : longitude_diff;
    }

    /**
     * Returns the Julian day moved forward to local sunrise.
     */
    private static double getMoonLongitudeFromLongitude(double julian_day_number, GeoLocation geoLocation) {
        // Sunrise is in local clock hours, so 6.0 adds 0.25 day and the result includes the zone
        // offset.
        return julian_day_number + computeSunrise(julian_day_number, geoLocation) / 24.0;
    }

    /**
     * Returns four year counts derived from the Julian day.
     */
    public final int[] getSamvatParts(double julian_day_number, GeoLocation geoLocation, int longitude_moon_p) {
        // This mutates inherited state, so the instance keeps the last location passed to any
        // method that assigns it.
        location = geoLocation;

        double days_since_epoch = julian_day_number - 588465.5;

        // The sign is taken at local sunrise, not at julian_day_number itself.
        int sun_sign = (int) computeSunEquation(getMoonLongitudeFromLongitude(julian_day_number, geoLocation));

        // Each step of longitude_moon_p shifts the count by 30 days; for example, 1 adds 90. The
        // int cast truncates toward zero, negative counts included.
        int first_year = (int) (((4 - longitude_moon_p) * 30 + days_since_epoch) / 365.25636);

        int second_year = first_year - 3179;

        int third_year = second_year + 135;

        // Unlike first_year, this count is shifted by the sun sign and then has 1 added.
        int fourth_year = (int) ((days_since_epoch + (4 - sun_sign) * 30) / 365.25636) + 1;

        return new int[]{first_year, second_year, third_year, fourth_year};
    }

    /**
     * Calculates the Samvat year index.
     */
    public final int samvatIndex(double julian_day_number, GeoLocation geoLocation, int gradient_direction) {
        // gradient_direction is passed in as longitude_moon_p, and only the first of the four
        // counts is used.
        int days_since_epoch = getSamvatParts(julian_day_number, geoLocation, gradient_direction)[0];

        if (days_since_epoch >= 4009) {
            days_since_epoch -= 14;
            days_since_epoch %= 60;
        }

        // Below 4009 the correction counts: 3000 gives 3000 + 27 + 35, which is 2 after % 60. Once
        // reduced under 60 above, (211 * v - 108) / 18000 truncates to 0.
        days_since_epoch += 27 + (211 * days_since_epoch - 108) / 18000;
        // A negative input leaves a negative remainder here.
        days_since_epoch %= 60;

        return days_since_epoch;
    }

    /**
     * Returns the moon's nakshatra (1-27) at local sunrise and the hours until it ends;
     * also the next nakshatra and its end if it begins within the day.
     */
    public final double[] nakshatraTimes(double julian_day_number, GeoLocation geoLocation) {
        location = geoLocation;

        double sunrise_day = getMoonLongitudeFromLongitude(julian_day_number, geoLocation);
        // Times are returned in hours from julian_day_number, so this offset is added back after
        // interpolating from sunrise.
        double sunrise_offset = sunrise_day - julian_day_number;

        final double[] moon_phase_intervals = {0.0, 0.25, 0.5, 0.75, 1.0};
        double[] moon_phase_angles = new double[5];
        int index = 0;

        for (int i = 0; i < 5; ++i) {
            double x = sunrise_day + 1.0d * moon_phase_intervals[i];
            double moon_longitude = getMoonTrueLongitude(x);
            moon_longitude = moon_longitude % 360.0d;
            moon_phase_angles[index] = moon_longitude;
            index++;
        }

        double nakshatra_number_start = moon_phase_angles[0];
        // ceil gives 1..27, and the target is the segment's upper boundary. For example, 100
        // degrees gives 8, ending at 106.67. Exactly 0 gives 0.
        double floor = Math.ceil((nakshatra_number_start * 27.0) / 360.0);
        double nakshatra_start = (360.0 * floor) / 27.0;

        double moon_longitudinal_diff = 27.0;

        // unwrapDegrees works in place, so moon_phase_angles stays unwrapped for every read below.
        double interp_time = (interpolate(moon_phase_intervals,
                unwrapDegrees(moon_phase_angles), nakshatra_start) + sunrise_offset) * 24.0;

        double[] moon_values = {floor, interp_time};

        // After that unwrap this value can exceed 360, so floor2 may reach 28 instead of wrapping
        // to 1.
        double nakshatra_number_end = moon_phase_angles[4];

        double floor2 = Math.ceil((nakshatra_number_end * 27.0) / 360.0);

        if (floor2 < floor) {
            floor2 += moon_longitudinal_diff;
        }

        double diff = floor2 - floor;
        diff = diff % moon_longitudinal_diff;

        // A single crossing gives diff 1, and only the current pair is returned. A diff above 1
        // means the next segment also ends before sunrise plus one day.
        if (diff > 1) {
            double nakshatra_end = ((floor + 1.0) * 360.0) / 27.0;
            double time_end = (sunrise_offset + interpolate(moon_phase_intervals,
                    moon_phase_angles, nakshatra_end)) * 24.0;

            // Keeps the next index in 1..27, so 1 follows 27.
            double increment_number = safeRemainder(floor + 1.0, 27.0);

            return new double[]{floor, interp_time, increment_number, time_end};
        }

        return moon_values;
    }

    /**
     * Returns the moon's sign (1-12) at local sunrise and the hours until it ends.
     */
    public final double[] tithiTimes(double julian_day_number, GeoLocation geoLocation) {
        location = geoLocation;
        double sunrise_day = getMoonLongitudeFromLongitude(julian_day_number, geoLocation);

        // Samples reach 2.4 days because a 30-degree sign is wider than the 360/27 segment that
        // nakshatraTimes brackets within one day.
        final double[] d0 = {0.0, 0.6, 1.2, 1.8, 2.4};
        double[] y = new double[5];
        int index = 0;

        for (int i = 0; i < 5; ++i) {
            double x = sunrise_day + 1.0d * d0[i];
            double moon_longitude = getMoonTrueLongitude(x);
            moon_longitude = moon_longitude % 360.0d;
            y[index] = moon_longitude;
            index++;
        }

        double tithi_number = y[0];
        // ceil gives 1..12, and the target is the sign's upper boundary. For example, 100 degrees
        // gives 4, ending at 120.
        double tithi_number_floor = Math.ceil((12.0 * tithi_number) / 360.0);
        double moon_angle = (360.0 * tithi_number_floor) / 12.0;

        double y2[] = unwrapDegrees(y);

        // Only the current sign is returned; no second boundary is looked for.
        double interp_time = (sunrise_day - julian_day_number + interpolate(d0, y2, moon_angle)) * 24.0;

        return new double[]{tithi_number_floor, interp_time};
    }

    /**
     * Returns the 27-part index of the summed moon and sun longitudes at local sunrise and the
     * hours until it ends; also the next index and its end if it begins within the day.
     */
    public final double[] yogaTimes(double julian_day_number, GeoLocation geoLocation) {
        location = geoLocation;
        double sunrise_day = getMoonLongitudeFromLongitude(julian_day_number, geoLocation);

        // Both longitudes are reduced before adding, so the sum stays below 720 and one more % 360
        // brings it into range.
        double sun_moon_angle = getMoonTrueLongitude(sunrise_day) % 360.0d + getSunTrueLongitude(sunrise_day) % 360.0d;

        sun_moon_angle = sun_moon_angle % 360.0d;

        double phase_number_start = sun_moon_angle;
        double floor = Math.ceil((phase_number_start * 27.0) / 360.0);

        double interval = 360.0 / 27.0;
        // This is the number of degrees left to the boundary: a sum of 100 gives index 8 with 6.67
        // degrees left.
        double diff = floor * interval - phase_number_start;

        final double[] d0 = {0.25, 0.5, 0.75, 1.0};
        double[] moon_motion = new double[4];
        double[] sun_motion = new double[4];
        int index = 0;

        // Advances are measured from sunrise, so the target is a remaining distance, not an
        // absolute angle. positiveAngleDifference keeps a pass through 0 from reading as a
        // negative advance.
        for (int i = 0; i < 4; ++i) {
            double x = sunrise_day + d0[i];
            moon_motion[index] = positiveAngleDifference(getMoonLongitude(x), getMoonLongitude(sunrise_day));
            sun_motion[index] = positiveAngleDifference(getSunLongitude(x), getSunLongitude(sunrise_day));
            index = index + 1;
        }

        double[] y = new double[4];
        for (int i = 0; i < 4; ++i) {
            y[i] = moon_motion[i] + sun_motion[i];
        }

        double interp_time = (interpolate(d0, y, diff) + sunrise_day - julian_day_number) * 24.0;
        double[] yoga_values = {floor, interp_time};

        //new phase
        double next_day = sunrise_day + 1.0;
        // The same sum as at the start, taken one day after sunrise.
        double nakshatra_number_end = getMoonTrueLongitude(next_day) % 360.0 + getSunTrueLongitude(next_day) % 360.0;
        nakshatra_number_end %= 360.0;
        double floor2 = Math.ceil((nakshatra_number_end * 27.0) / 360.0);
        int phase_increment = 27;

        if (floor2 < floor)
            floor2 = floor2 + phase_increment;
        double diff2 = floor2 - floor;
        diff2 = diff2 % phase_increment;

        // As in nakshatraTimes, a diff2 above 1 means the following index also ends within the
        // day.
        if (diff2 > 1) {
            double nakshatra_end = (floor + 1.0) * interval;
            // The target is the distance from the sunrise sum to the end of the next index.
            double time_end = (sunrise_day + interpolate(d0, y, nakshatra_end - sun_moon_angle) - julian_day_number) * 24.0;
            double increment_number = safeRemainder(floor + 1, 27);
            return new double[]{floor, interp_time, increment_number, time_end};
        }
        return yoga_values;
    }

    /**
     * Returns the current 6-degree elongation segment (1-60) at local sunrise and the hours until
     * it ends; also the next segment and its end if it begins within the day.
     */
    public final double[] ghatiTimes(double julian_day_number, GeoLocation geoLocation) {
        location = geoLocation;
        double sunrise_day = getMoonLongitudeFromLongitude(julian_day_number, geoLocation);

        // Segments span 6 degrees of elongation, 60 per cycle. For example, elongation 100 gives
        // segment 17, ending at 102, so y is 2.
        double nakshatra_number_start = 6;
        double floor = normalizeDegrees(sunrise_day);
        double nakshatra_next = Math.ceil(floor / nakshatra_number_start);
        double nakshatra_start = (nakshatra_number_start * nakshatra_next);
        double y = nakshatra_start - floor;

        final double[] d0 = {0.25, 0.5, 0.75, 1.0};
        double[] lmoon = new double[4];
        double[] lsun = new double[4];
        int l0 = 0;
        for (int i = 0; i < 4; ++i) {
            double x = sunrise_day + d0[i];
            lmoon[l0] = positiveAngleDifference(getMoonLongitude(x), getMoonLongitude(sunrise_day));
            lsun[l0] = positiveAngleDifference(getSunLongitude(x), getSunLongitude(sunrise_day));
            ++l0;
        }

        double[] diff = new double[4];
        for (int i = 0; i < 4; ++i) {
            // Moon and sun advances are each made non-negative before they are subtracted.
            diff[i] = lmoon[i] - lsun[i];
        }

        double interp_time = (interpolate(d0, diff, y) + sunrise_day - julian_day_number) * 24.0;
        double[] values = {nakshatra_next, interp_time};
        //new phase
        double nakshatra_number_end = normalizeDegrees(sunrise_day + 1.0);
        double floor2 = Math.ceil(nakshatra_number_end / nakshatra_number_start);
        int phase_increment = 60;

        if (floor2 < nakshatra_next)
            floor2 = floor2 + phase_increment;
        double diff2 = floor2 - nakshatra_next;
        diff2 = diff2 % phase_increment;
        // A diff2 above 1 means the following segment also ends before sunrise plus one day.
        if (diff2 > 1) {
            double nakshatra_end = (nakshatra_next + 1.0) * nakshatra_number_start;
            double time_end = (sunrise_day + interpolate(d0, diff, nakshatra_end - floor) - julian_day_number) * 24.0;
            double increment_number = safeRemainder(nakshatra_next + 1, 60);
            return new double[]{nakshatra_next, interp_time, increment_number, time_end};
        } else {
            return values;
        }
    }

    /**
     * Returns the current 12-degree elongation segment (1-30) at local sunrise and the hours until
     * it ends; also the next segment and its end if it begins within the day.
     */
    public final double[] tithiPhaseTimes(double julian_day_number, GeoLocation geoLocation) {
        location = geoLocation;
        double sunrise_day = getMoonLongitudeFromLongitude(julian_day_number, geoLocation);

        // Same scheme as ghatiTimes, but with 12-degree segments, 30 per cycle. For example,
        // elongation 100 gives 9, ending at 108.
        double nakshatra_number_start = 12;
        double elongation = normalizeDegrees(sunrise_day);
        double nakshatra_next = Math.ceil(elongation / nakshatra_number_start);
        double nakshatra_start = (nakshatra_number_start * nakshatra_next);
        double y = nakshatra_start - elongation;

        final double[] d0 = {0.25, 0.5, 0.75, 1.0};
        double[] lmoon = new double[4];
        double[] lsun = new double[4];
        int l0 = 0;
        for (int i = 0; i < 4; ++i) {
            double x = sunrise_day + d0[i];
            lmoon[l0] = positiveAngleDifference(getMoonLongitude(x), getMoonLongitude(sunrise_day));
            lsun[l0] = positiveAngleDifference(getSunLongitude(x), getSunLongitude(sunrise_day));
            ++l0;
        }

        double[] diff = new double[4];
        for (int i = 0; i < 4; ++i) {
            diff[i] = lmoon[i] - lsun[i];
        }

        double interp_time = (interpolate(d0, diff, y) + sunrise_day - julian_day_number) * 24.0;
        double[] values = {nakshatra_next, interp_time};
        //new phase
        double nakshatra_number_end = normalizeDegrees(sunrise_day + 1.0);
        double floor2 = Math.ceil(nakshatra_number_end / nakshatra_number_start);
        int phase_increment = 30;

        if (floor2 < nakshatra_next)
            floor2 = floor2 + phase_increment;
        double diff2 = floor2 - nakshatra_next;
        diff2 = diff2 % phase_increment;

        if (diff2 > 1) {
            double nakshatra_end = (nakshatra_next + 1.0) * nakshatra_number_start;
            double time_end = (sunrise_day + interpolate(d0, diff, nakshatra_end - elongation) - julian_day_number) * 24.0;
            // After 30 comes 1, while 30 itself is kept.
            double increment_number = safeRemainder(nakshatra_next + 1, 30);
            return new double[]{nakshatra_next, interp_time, increment_number, time_end};
        } else {
            return values;
        }
    }

    /**
     * Calculates the solar and lunar month data.
     */
    public final int[] lunarMonthInfo(double julian_day_number, GeoLocation geoLocation) {
        location = geoLocation;
        double x = getMoonLongitudeFromLongitude(julian_day_number, geoLocation);

        double total_time = 0;

        int var;
        // The tithi at local sunrise, 1..30, is also used below as a count of days.
        double moon_longitude_value_series = computeMoonLongitude(x);

        // estimated day of the preceding new moon
        double julian_day_previous = sunEquationOffset(x, moon_longitude_value_series, -1);

        // estimated day of the following new moon
        double julian_day_next = sunEquationOffset(x, moon_longitude_value_series, 1);

        // sun signs at both new moons
        double previous_sun_longitude = computeSunEquation(julian_day_previous);
        double next_sun_longitude = computeSunEquation(julian_day_next);

        // Both branches step back from julian_day_number to the latest full moon: tithi 10 goes
        // back 25 days and tithi 20 goes back 5, each landing near tithi 15.
        if (moon_longitude_value_series <= 15) {
            total_time = julian_day_number - moon_longitude_value_series - 15.0;
        } else {
            total_time = julian_day_number - (moon_longitude_value_series - 15.0);
        }

        double d[] = new double[17];

        for (int i = 0; i < 17; i++) {
            d[i] = (double) i / (24. / 6.) - 2.0;
        }

        double[] angle_time = new double[17];

        for (var = 0; var < 17; var++) {
            angle_time[var] = normalizeDegrees(d[var] + total_time);
        }

        angle_time = unwrapDegrees(angle_time);

        // The estimate is refined to where elongation reaches 180 within the ±2-day window.
        double y2 = interpolate(d, angle_time, 180.0);

        total_time = total_time + y2;
        double month_offset = computeMoonLongitude(total_time);

        // This is the next conjunction after that full moon. For tithi 20 it is the one ahead; for
        // tithi 10 it is the one already passed.
        month_offset = sunEquationOffset(total_time, month_offset, 1);
        double current_sun_longitude = computeSunEquation(month_offset);
        double month_p;
        double month_n;
        double sunResult = 0;

        // sunResult is 1 only when both conjunctions bracketing sunrise fall in the same sun sign.
        if (previous_sun_longitude != next_sun_longitude) {
            sunResult = 0;
        } else {
            sunResult = 1;
        }

        // The month is the sign plus one, with 13 folded to 1: sign 12 gives 1 and sign 0 gives 1.
        // month_n follows the same rule.
        month_p = (int) previous_sun_longitude;
        month_p = month_p + 1;
        if (month_p > 12) {
            month_p = month_p % 12;
        }
        month_n = (int) current_sun_longitude;
        month_n = month_n + 1;
        if (month_n > 12) {
            month_n = month_n % 12;
        }

        return new int[]{(int) month_p, (int) sunResult, (int) month_n};
    }

    /**
     * Returns the index (0-5) of the sun's 60-degree segment at local sunrise,
     * shifted by three in the southern hemisphere.
     */
    public final int solarMonthIndex(double julian_day_number, GeoLocation geoLocation) {
        // Unlike the other methods, this one does not assign location, so the inherited field
        // keeps whatever an earlier call set.
        julian_day_number = getMoonLongitudeFromLongitude(julian_day_number, geoLocation);
        int nakshatra_number_start = (int) Math.ceil(getSunLongitude(julian_day_number) / 30.0);
        // Integer halving pairs signs 12 with 1, 2 with 3, 4 with 5, and so on; sign 12 gives 6.
        nakshatra_number_start /= 2;

        if (geoLocation.latitude < 0) {
            // The southern shift of three wraps into 0..5: sign 1 gives 3, and sign 11 gives 8,
            // then 2.
            nakshatra_number_start = nakshatra_number_start + 3;
            if (nakshatra_number_start > 5) {
                nakshatra_number_start = nakshatra_number_start - 6;
            }
        } else {
            // Only sign 12 reaches 6, which is folded to 0 so it matches sign 1.
            if (nakshatra_number_start > 5)
                nakshatra_number_start = 0;
        }
        return nakshatra_number_start;
    }

    /**
     * Determines the lunar fortnight (Shukla or Krishna paksha).
     */
    public final int pakshaIndex(double y, GeoLocation geoLocation) {
        this.location = geoLocation;
        y = getMoonLongitudeFromLongitude(y, geoLocation);
        double floor = normalizeDegrees(y);
        // Returns 0 for an elongation below 180 at local sunrise and 1 from 180 up.
        if (floor < 180) {
            return 0;
        } else {
            return 1;
        }
    }
}
