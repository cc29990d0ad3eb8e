/*
 * Finds moonrise and moonset clock times and azimuths over the 25 hours starting one hour before
 * sunrise. calculateRiseSet evaluates a short lunar series at three instants half a day apart. It
 * then steps hourly, interpolating right ascension and declination and comparing an altitude
 * function with a distance-dependent horizon. When the sign changes it fits a quadratic through
 * three altitudes to place the crossing. Times, azimuths, flags and the three-slot arrays are
 * instance fields, so each call resets them, and concurrent calls on one instance would share
 * them.
 */
package com.zalratec.astro;

public final class MoonRiseSet {
    double pi = Math.PI;
    double degToRad = pi / 180.0D;
    /**
     * Radians per hour that the sidereal angle advances: 15°/h times the sidereal-to-solar ratio,
     * about 0.26251.
     */
    double siderealRate = 15.0D * degToRad * 1.0027379D;
    boolean hasRise = false;
    boolean hasSet = false;
    /**
     * Hold {hour, minute} of the last rise and set found.
     */
    int[] riseTime = new int[2];
    int[] setTime = new int[2];
    double riseAzimuth = 0.0D;
    double setAzimuth = 0.0D;
    /**
     * In the three-slot arrays, index 0 is the start of the current hour, 2 the end and 1 the
     * midpoint.
     */
    double[] moonPosition = new double[]{0.0D, 0.0D, 0.0D};
    double[] rightAscensions = new double[]{0.0D, 0.0D, 0.0D};
    double[] declinations = new double[]{0.0D, 0.0D, 0.0D};
    double[] altitudes = new double[]{0.0D, 0.0D, 0.0D};

    /**
     * Quadratic through n1, n2 and n3 at equally spaced points, with n=0, 0.5 and 1 returning n1,
     * n2 and n3 exactly. At n=1: n1 + 2(n2−n1) + (n3 − 2n2 + n1) = n3.
     */
    private static double interpolate(double n1, double n2, double n3, double n) {
        double a = n2 - n1;
        double b = n3 - n2 - a;
        return n1 + n * (2.0D * a + b * (2.0D * n - 1.0D));
    }

    /**
     * Returns 0 for an exact zero, so an altitude exactly at the threshold differs in sign from
     * both neighbours and also fails both the rise and the set tests.
     */
    private static int sign(double value) {
        return value > 0.0D ? 1 : (value < 0.0D ? -1 : 0);
    }

    public final double[] calculateRiseSet(double evalDay, GeoLocation loc) {
        double rSun = PanchangCalculator.computeSunrise(evalDay, loc);
        double jDay = evalDay - 2451545.5D;
        double[] out = new double[4];
        double latitude = loc.latitude;
        double longitude = loc.longitude;
        double timezone = loc.timezone;
        // Rows are the three instants. Columns hold the angle used as right ascension, the angle
        // used as declination and the scaled distance.
        double[][] moonPos = new double[3][3];

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                moonPos[i][j] = 0.0D;
            }
        }

        // time zone offset in days
        double zoneOffset = timezone / 24.0D * -1.0D;
        // Sidereal time at the day's start, built in seconds (86636.6 s per day of zone offset,
        // plus longitude/360 of a day), converted to a day fraction and then to radians.
        double siderealTime = (8640184.813D * jDay / 36525.0D + 24110.5D + 86636.6D * zoneOffset + longitude / 360.0D * 86400.0D) / 86400.0D;
        siderealTime = (siderealTime - Math.floor(siderealTime)) * 360.0D * degToRad;
        // With timezone 5.5, zoneOffset is −0.22917 day, so the first instant is local midnight of
        // the day.
        double day = jDay + zoneOffset;

        // moon position at the start, middle and end of the day
        for (int i = 0; i < 3; ++i) {
            // Each angle is in revolutions. x − floor(x) is always in [0,1), and multiplying by 2π
            // gives radians.
            double meanLongitude = 0.03660110129D * day + 0.606434D;
            double meanAnomaly = 0.03629164709D * day + 0.374897D;
            double argLatitude = 0.0367481952D * day + 0.259091D;
            double elongation = 0.03386319198D * day + 0.827362D;
            double nodeLongitude = 0.347343D - 0.00014709391D * day;
            double sunAnomaly = 0.0027377785D * day + 0.993126D;
            meanLongitude = (meanLongitude - Math.floor(meanLongitude)) * 2.0D * pi;
            meanAnomaly = (meanAnomaly - Math.floor(meanAnomaly)) * 2.0D * pi;
            argLatitude = (argLatitude - Math.floor(argLatitude)) * 2.0D * pi;
            elongation = (elongation - Math.floor(elongation)) * 2.0D * pi;
            nodeLongitude = (nodeLongitude - Math.floor(nodeLongitude)) * 2.0D * pi;
            sunAnomaly = (sunAnomaly - Math.floor(sunAnomaly)) * 2.0D * pi;

            double latitudeTerm = Math.sin(argLatitude + nodeLongitude) * 0.39558D + Math.sin(argLatitude) * 0.082D;
            double anomalyMinusArg = meanAnomaly - argLatitude;
            latitudeTerm = latitudeTerm + Math.sin(anomalyMinusArg - nodeLongitude) * 0.03257D;
            double anomalyPlusArg = meanAnomaly + argLatitude;
            latitudeTerm = latitudeTerm + Math.sin(anomalyPlusArg + nodeLongitude) * 0.01092D + Math.sin(anomalyMinusArg) * 0.00666D;
            double elongation2 = elongation * 2.0D;
            latitudeTerm = latitudeTerm - Math.sin(anomalyPlusArg - elongation2 + nodeLongitude) * 0.00644D;
            latitudeTerm = latitudeTerm - Math.sin(argLatitude - elongation2 + nodeLongitude) * 0.00331D - Math.sin(argLatitude - elongation2) * 0.00304D
                    - Math.sin(anomalyMinusArg - elongation2 - nodeLongitude) * 0.0024D + Math.sin(anomalyPlusArg) * 0.00226D
                    - Math.sin(anomalyPlusArg - elongation2) * 0.00108D - Math.sin(argLatitude - nodeLongitude) * 0.00079D
                    + Math.sin(argLatitude + elongation2 + nodeLongitude) * 0.00078D;

            // The distance factor is used both to scale the longitude term and under the square
            // roots for the latitude and the distance.
            double distanceTerm = 1.0D - Math.cos(meanAnomaly) * 0.10828D;
            double anomalyMinusElongation = meanAnomaly - elongation2;
            distanceTerm = distanceTerm - Math.cos(anomalyMinusElongation) * 0.0188D - Math.cos(elongation2) * 0.01479D;
            double anomaly2 = meanAnomaly * 2.0D;
            distanceTerm = distanceTerm + Math.cos(anomaly2 - elongation2) * 0.00181D - Math.cos(anomaly2) * 0.00147D - Math.cos(elongation2 - sunAnomaly) * 0.00105D;
            distanceTerm = distanceTerm - Math.cos(anomalyMinusElongation + sunAnomaly) * 0.00075D;

            double argLatitude2 = argLatitude * 2.0D;
            double node2 = 2.0D * nodeLongitude;
            double longitudeTerm = Math.sin(meanAnomaly) * 0.10478D - Math.sin(argLatitude2 + node2) * 0.04105D - Math.sin(anomalyMinusElongation) * 0.0213D
                    - Math.sin(argLatitude2 + nodeLongitude) * 0.01779D + Math.sin(nodeLongitude) * 0.01774D + Math.sin(elongation2) * 0.00987D;
            longitudeTerm = (longitudeTerm - Math.sin(meanAnomaly - argLatitude2 - node2) * 0.00338D - Math.sin(sunAnomaly) * 0.00309D - Math.sin(argLatitude2) * 0.0019D
                    - Math.sin(meanAnomaly + nodeLongitude) * 0.00144D - Math.sin(meanAnomaly - argLatitude2 - nodeLongitude) * 0.00144D
                    - Math.sin(meanAnomaly + argLatitude2 + node2) * 0.00113D - Math.sin(anomalyMinusElongation + sunAnomaly) * 0.00094D
                    - Math.sin(anomaly2 - elongation2) * 0.00092D)
                    / Math.sqrt(distanceTerm - latitudeTerm * latitudeTerm);

            // atan(x/√(1−x²)) equals asin x, so both angles need |x| < 1; the distance column is
            // √distanceTerm·60.40974 and later sets the horizon threshold.
            moonPosition[0] = meanLongitude + Math.atan(longitudeTerm / Math.sqrt(1.0D - longitudeTerm * longitudeTerm));
            double sinLatitude = latitudeTerm / Math.sqrt(distanceTerm);
            moonPosition[1] = Math.atan(sinLatitude / Math.sqrt(1.0D - sinLatitude * sinLatitude));
            moonPosition[2] = Math.sqrt(distanceTerm) * 60.40974D;

            moonPos[i][0] = moonPosition[0];
            moonPos[i][1] = moonPosition[1];
            moonPos[i][2] = moonPosition[2];
            // Advancing by half a day puts the three rows at local +0, +12 and +24 hours.
            day += 0.5D;
        }

        // Unwrapping keeps the first column increasing, so the quadratic does not jump across 2π:
        // 6.2 then 0.1 becomes 6.2 then 6.383.
        if (moonPos[1][0] <= moonPos[0][0]) {
            moonPos[1][0] += 2.0D * pi;
        }

        if (moonPos[2][0] <= moonPos[1][0]) {
            moonPos[2][0] += 2.0D * pi;
        }

        // Seeds the start slot at fraction 0 and clears the flags and times, so results from an
        // earlier call do not carry over.
        rightAscensions[0] = moonPos[0][0];
        declinations[0] = moonPos[0][1];
        hasRise = false;
        hasSet = false;
        riseTime[0] = 0;
        riseTime[1] = 0;
        setTime[0] = 0;
        setTime[1] = 0;

        // step hour by hour and look for sign changes of the altitude
        double nextHour;
        // The hours are local clock hours. fraction is the end of the step's position within the
        // 24-hour span of moonPos; values past 1 extrapolate the quadratic.
        for (double hour = rSun - 1.0D; hour < rSun + 24.0D; hour = nextHour) {
            nextHour = hour + 1.0D;
            double fraction = nextHour / 24.0D;
            rightAscensions[2] = interpolate(moonPos[0][0], moonPos[1][0], moonPos[2][0], fraction);
            declinations[2] = interpolate(moonPos[0][1], moonPos[1][1], moonPos[2][1], fraction);
            // The midday distance is used for every step.
            double distance = moonPos[1][2];
            double[] dt = new double[]{0.0D, 0.0D, 0.0D};
            // Keeps the end angle at or above the start so the hour angles stay continuous within
            // the step.
            if (rightAscensions[2] < rightAscensions[0]) {
                rightAscensions[2] += 2.0D * pi;
            }

            // Hour angle = sidereal + rate·hour − right ascension; the end adds one more hour of
            // rate, and the midpoint is their average.
            dt[0] = siderealTime - rightAscensions[0] + siderealRate * hour;
            dt[2] = siderealTime - rightAscensions[2] + siderealRate * hour + siderealRate;
            dt[1] = (dt[2] + dt[0]) / 2.0D;
            declinations[1] = (declinations[2] + declinations[0]) / 2.0D;
            double sinLat = Math.sin(degToRad * latitude);
            double cosLat = Math.cos(degToRad * latitude);
            // Altitude is measured as sin(alt) − cos z with z = 90.567° − 41.685/distance. For
            // distance 60.4, z ≈ 89.877° and cos z ≈ 0.00215.
            double cosZenith = Math.cos(degToRad * (90.567D - 41.685D / distance));
            // The start altitude is computed only on the first pass. Later passes reuse the end
            // altitude copied at the bottom of the loop.
            if (hour == rSun - 1.0D) {
                altitudes[0] = Math.sin(declinations[0]) * sinLat + Math.cos(declinations[0]) * cosLat * Math.cos(dt[0]) - cosZenith;
            }

            altitudes[2] = Math.sin(declinations[2]) * sinLat + Math.cos(declinations[2]) * cosLat * Math.cos(dt[2]) - cosZenith;
            // Fits A·x² + B·x + C through x = 0, 0.5 and 1 with C = altitudes[0]; at x=0.5, A/4 +
            // B/2 + C reproduces altitudes[1]. A negative discriminant skips this hour.
            if (sign(altitudes[0]) != sign(altitudes[2])) {
                altitudes[1] = Math.sin(declinations[1]) * sinLat + Math.cos(declinations[1]) * cosLat * Math.cos(dt[1]) - cosZenith;
                double a = altitudes[2] * 2.0D - altitudes[1] * 4.0D + altitudes[0] * 2.0D;
                double b = altitudes[1] * 4.0D - altitudes[0] * 3.0D - altitudes[2];
                double discriminant = b * b - 4.0D * a * altitudes[0];
                if (!(discriminant < 0.0D)) {
                    double rootDiscriminant = Math.sqrt(discriminant);
                    double negB = -b;
                    double twoA = a * 2.0D;
                    double x = (negB + rootDiscriminant) / twoA;
                    // The '+' root is kept when it lies in [0,1]; otherwise the '−' root is used
                    // without a further range check.
                    if (x > 1.0D || x < 0.0D) {
                        x = (negB - rootDiscriminant) / twoA;
                    }

                    // time 18.755 gives hour 18 and minute 45, since 0.755·60 = 45.3 is floored.
                    double time = hour + x + 0.0D;
                    int hr = (int) Math.floor(time);
                    int min = (int) Math.floor((time - (double) hr) * 60.0D);
                    // Interpolates the hour angle at x and uses the midpoint declination. atan2
                    // gives (−180,180], and adding 360 to negatives yields [0,360).
                    double azi = dt[0] + x * (dt[2] - dt[0]);
                    azi = Math.atan2(-Math.cos(declinations[1]) * Math.sin(azi),
                            cosLat * Math.sin(declinations[1]) - sinLat * Math.cos(declinations[1]) * Math.cos(azi)) / degToRad;
                    if (azi < 0.0D) {
                        azi += 360.0D;
                    }

                    // Each later crossing of the same kind overwrites the earlier one, so the last
                    // rise and the last set in the window are kept.
                    if (altitudes[0] < 0.0D && altitudes[2] > 0.0D) {
                        riseTime[0] = hr;
                        riseTime[1] = min;
                        riseAzimuth = azi;
                        hasRise = true;
                    }

                    if (altitudes[0] > 0.0D && altitudes[2] < 0.0D) {
                        setTime[0] = hr;
                        setTime[1] = min;
                        setAzimuth = azi;
                        hasSet = true;
                    }
                }
            }

            // The end slot becomes the next start, so each hour computes only one new endpoint
            // altitude.
            rightAscensions[0] = rightAscensions[2];
            declinations[0] = declinations[2];
            altitudes[0] = altitudes[2];
        }

        // Output is {rise hour, rise azimuth, set hour, set azimuth}. Without a crossing both the
        // azimuth and the time are 0.
        out[0] = (double) riseTime[0] + (double) riseTime[1] / 60.0D;
        out[1] = riseAzimuth;
        // Times are hour + minute/60, so seconds are dropped: 18:45 becomes 18.75.
        out[2] = (double) setTime[0] + (double) setTime[1] / 60.0D;
        out[3] = setAzimuth;
        if (hasRise) {
            out[1] = riseAzimuth;
        } else {
            out[1] = 0.0D;
        }

        if (hasSet) {
            out[3] = setAzimuth;
        } else {
            out[3] = 0.0D;
        }

        return out;
    }
}
