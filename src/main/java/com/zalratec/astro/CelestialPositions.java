/*
 * Computes ecliptic longitudes in degrees for the Sun and the Moon from a day number. Each entry
 * method turns the day into centuries with toJulianCenturies, which reads the timezone from
 * location. It then either solves Kepler's equation for the Sun (computeSunEquation calls
 * computeTrueAnomalyLongitude) or sums a periodic series for the Moon. The getSunLongitude and
 * getMoonLongitude variants also add the quadratic term from computeSunMeanLongitude before
 * reducing modulo 360. computeTrueAnomalyLongitude leaves xCoord and yCoord in the fields as a
 * side effect, so concurrent calls on one instance share them.
 */
package com.zalratec.astro;

import com.zalratec.astro.util.MathUtils;

public class CelestialPositions {

    /**
     * pi is a literal rather than Math.PI, and degToRad is derived from it, so every degree and
     * radian conversion in this class carries that rounding.
     */
    double pi = 3.14159265359;
    double degToRad = pi / 180.0d;
    /**
     * Only the timezone of this location is read in this class, in toJulianCenturies; being
     * protected, subclasses and package code can replace it.
     */
    protected GeoLocation location = new GeoLocation(27.0, 78.0, 5.5);
    /**
     * Hold the in-plane position computed by the most recent computeTrueAnomalyLongitude call;
     * nothing else reads them.
     */
    double xCoord, yCoord;

    /**********************************************************/
    //Method to compute the longitude at true anomaly in degrees
    /**********************************************************/
    private double computeTrueAnomalyLongitude(double meanAnomaly, double perigeeLong, double eccentricity) {
        // Takes the mean anomaly and perigee longitude in degrees plus an eccentricity in [0,1),
        // and returns the body's longitude in degrees in [0,360).
        double M, nuE, delta;
        double chi, psi;
        double k;
        double omegaLow, omegaHigh, iLow, iHigh;

        // With node longitude and inclination fixed at zero, iHigh becomes 0, so the coordinates
        // reduce to chi·cos and chi·sin of trueAnomaly plus perigee; semiMajorAxis scales both
        // equally and never changes the angle.
        double nodeLong = 0.0d;
        double inclination = 0.0d;
        double semiMajorAxis = 1.0d;
        double trueAnomaly;
        double result;


        // Only one 360 is added; any remaining multiple of 360 is harmless because M enters the
        // sines and cosines below and the true anomaly is rebuilt from a half-angle tangent.
        M = meanAnomaly - perigeeLong;
        if (M < 0.0d) M = M + 360.0d;
        M = M * degToRad;
        // First-order starting guess E = M + e·sin M for the eccentric anomaly.
        nuE = M + eccentricity * Math.sin(M);

        //Kepler's equation
        do {
            // Newton step on f(E) = E − e·sin E − M with f′ = 1 − e·cos E, repeated until the
            // correction is at most 0.01 rad. For e=0.0167 and M=1 the guess is 1.01405, the step
            // is about −0.00013, and the loop ends after one pass.
            delta = (nuE - eccentricity * Math.sin(nuE) - M) / (1.0d - eccentricity * Math.cos(nuE));
            nuE = nuE - delta;
        } while (Math.abs(delta) > 0.01d);

        // Radius vector r = a(1 − e·cos E).
        chi = semiMajorAxis * (1.0d - eccentricity * Math.cos(nuE));
        // atan(e/√(1−e²)) is asin e, and tan(π/4 − asin(e)/2) equals √((1−e)/(1+e)), so dividing
        // tan(E/2) by k gives the standard tan(ν/2) = √((1+e)/(1−e))·tan(E/2).
        result = Math.atan(eccentricity / Math.sqrt(1.0d - eccentricity * eccentricity));
        k = Math.tan(pi / 4.0d - result / 2.0d);
        result = Math.atan(Math.tan(nuE / 2.0d) / k);
        // atan returns a value in (−π/2, π/2); adding π to negatives puts the half-angle in [0,
        // π), so the doubled true anomaly lies in [0, 2π).
        if (result < 0.0d) result = result + pi;
        trueAnomaly = 2.0d * result;


        // The perigee is converted to radians only here, after M was formed from its degree value.
        perigeeLong = perigeeLong * degToRad;
        nodeLong = nodeLong * degToRad;
        inclination = inclination * degToRad;

        omegaLow = trueAnomaly + perigeeLong;
        omegaHigh = omegaLow - nodeLong;

        iLow = inclination;
        iHigh = (1.0d - Math.cos(iLow));
        xCoord = chi * (Math.cos(omegaLow) + Math.sin(omegaHigh) * Math.sin(nodeLong) * iHigh);
        yCoord = chi * (Math.sin(omegaLow) - Math.sin(omegaHigh) * Math.cos(nodeLong) * iHigh);

        // Doubling x and y cancels out, so this is atan(y/x) in degrees. The quadrant fix adds 180
        // when x<0 and 360 when x≥0 and y<0; for x=−1 and y=−1 it gives 45+180=225.
        psi = Math.atan((yCoord + yCoord) / (xCoord + xCoord)) / degToRad;
        if (xCoord < 0.0d)
            psi = psi + 180.0d;
        else if (yCoord < 0.0d)
            psi = psi + 360.0d;
        return (psi);


    }

    /*********************************************************/
    /** Method to convert julian day to julian Centuries**/
    /********************************************************/
    private double toJulianCenturies(double jDay) {
        // Subtracts a fixed day offset and (timezone+12)/24 days, then divides by 36525 days per
        // century. With timezone 5.5, 17.5/24 ≈ 0.729 day is removed.
        double centuries = (jDay - 694025.0d - 1720995.0d - (location.timezone + 12.0d) / 24);
        centuries = centuries / (365.25d * 100.0d);
        return centuries;
    }

    /****************************************/
    /** Method to compute the mean longitude**/
    /**************************************/
    private double computeSunMeanLongitude(double jday) {
        double sunLongitude;
        double centuries = toJulianCenturies(jday);
        // A slowly growing quadratic in centuries: at 1 century it is 22.460148+1.396042+0.000308
        // = 23.856498. It is not reduced modulo 360; the callers do that.
        sunLongitude = 0.0d + 22.460148d + 1.396042d * centuries + 0.000308d * centuries * centuries;
        return sunLongitude;
    }

    /**************************************/
    //Method to return the longitude of moon
    /**************************************/
    private double computeMoonLongitude(double julianDay) {
        // Each fundamental angle below is a rate times the time argument plus a constant, in
        // revolutions. It is reduced with MathUtils.fraction and then scaled to degrees, except
        // the perigee, which is used only inside sines.
        double moonLongitude;
        double sunAnomaly;
        double lunarPerigee;
        double meanAnomaly;
        double argumentOfLatitude;
        double longitude;

        double moonAnomalyRad;
        double sunAnomalyRad;
        double elongationRad;
        double nodeDistanceRad;

        sunAnomaly = (0.71455d + 99.99826d * julianDay);
        sunAnomaly = MathUtils.fraction(sunAnomaly);
        sunAnomaly = sunAnomaly * 360d;

        // Same perigee formula as computeSunEquation; left unreduced because it only enters sines.
        lunarPerigee = 258.76d + 0.323d * julianDay;

        meanAnomaly = (0.68882d + 1336.851353d * julianDay);
        meanAnomaly = MathUtils.fraction(meanAnomaly);
        meanAnomaly = 360d * meanAnomaly;

        // The argument of latitude also has a small quadratic term, −3e-5·t².
        argumentOfLatitude = (0.8663d + 11.298994d * julianDay - 3.0d / 100000.0d * julianDay * julianDay);
        argumentOfLatitude = MathUtils.fraction(argumentOfLatitude);
        argumentOfLatitude = argumentOfLatitude * 360d;

        // The node angle runs backwards in time; the +360 handles a negative result from fraction.
        longitude = 360.0d * MathUtils.fraction(0.65756d - julianDay * 5.376495d); // longitude of node (ASC/DESC)
        if (longitude < 0.0d) longitude = longitude + 360.0d;

        // These four differences of the degree angles are the only radian arguments. The series
        // coefficients that follow are in degrees and are added to the degree base meanAnomaly.
        moonAnomalyRad = degToRad * (meanAnomaly - argumentOfLatitude);
        sunAnomalyRad = degToRad * (sunAnomaly - lunarPerigee);
        elongationRad = degToRad * (meanAnomaly - sunAnomaly);
        nodeDistanceRad = degToRad * (meanAnomaly - longitude);


        /* Compute the moon's longitude */
        moonLongitude = meanAnomaly + 6.2888d * Math.sin(moonAnomalyRad) + 0.2136d * Math.sin(moonAnomalyRad * 2.0d) + 0.0100d * Math.sin(moonAnomalyRad * 3.0d);
        // The periodic corrections continue over several statements; their order does not matter
        // because each statement only adds terms.
        moonLongitude = moonLongitude + 1.274d * Math.sin(elongationRad * 2.0d - moonAnomalyRad) + 0.0085d * Math.sin(4.0d * elongationRad - moonAnomalyRad * 2.0d) - 0.0347d * Math.sin(elongationRad) + 0.6583d * Math.sin(elongationRad * 2.0d) + 0.0039d * Math.sin(4.0d * elongationRad) - 0.1856d * Math.sin(sunAnomalyRad);
        moonLongitude = moonLongitude - 0.0021d * Math.sin(sunAnomalyRad * 2.0d) + 0.0052d * Math.sin(moonAnomalyRad - elongationRad) - 0.0588d * Math.sin(moonAnomalyRad * 2.0d - elongationRad * 2.0d) + 0.0572d * Math.sin(elongationRad * 2.0d - moonAnomalyRad - sunAnomalyRad);
        moonLongitude = moonLongitude + 0.0533d * Math.sin(moonAnomalyRad + elongationRad * 2.0d) + 0.0458d * Math.sin(elongationRad * 2.0d - sunAnomalyRad);
        moonLongitude = moonLongitude + 0.0410d * Math.sin(moonAnomalyRad - sunAnomalyRad) - 0.0305d * Math.sin(moonAnomalyRad + sunAnomalyRad);
        moonLongitude = moonLongitude - 0.0237d * Math.sin(nodeDistanceRad * 2.0d - moonAnomalyRad) - 0.0153d * Math.sin(nodeDistanceRad * 2.0d - elongationRad * 2.0d);
        moonLongitude = moonLongitude + 0.0107d * Math.sin(4.0d * elongationRad - moonAnomalyRad) - 0.0079d * Math.sin(-moonAnomalyRad + sunAnomalyRad + elongationRad * 2.0d) - 0.0068d * Math.sin(sunAnomalyRad + elongationRad * 2.0d)
                + 0.0050d * Math.sin(sunAnomalyRad + elongationRad) - 0.0023d * Math.sin(moonAnomalyRad + elongationRad) + 0.0040d * Math.sin(moonAnomalyRad * 2.0d + elongationRad * 2.0d)
                + 0.0040d * Math.sin(moonAnomalyRad - sunAnomalyRad + elongationRad * 2.0d) - 0.0037d * Math.sin(moonAnomalyRad * 3.0d - elongationRad * 2.0d)
                - 0.0026d * Math.sin(moonAnomalyRad - elongationRad * 2.0d + nodeDistanceRad * 2.0d) + 0.0027d * Math.sin(moonAnomalyRad * 2.0d - sunAnomalyRad);
        moonLongitude = moonLongitude - 0.0024d * Math.sin(moonAnomalyRad * 2.0d + sunAnomalyRad - elongationRad * 2.0d) + 0.0022d * Math.sin(elongationRad * 2.0d - sunAnomalyRad * 2.0d)
                - 0.0021d * Math.sin(moonAnomalyRad * 2.0d + sunAnomalyRad) + 0.0021d * Math.sin(degToRad * longitude)
                + 0.0021d * Math.sin(elongationRad * 2.0d - moonAnomalyRad - sunAnomalyRad * 2.0d) - 0.0018d * Math.sin(moonAnomalyRad + elongationRad * 2.0d - nodeDistanceRad * 2.0d)
                + 0.0012d * Math.sin(4.0d * elongationRad - moonAnomalyRad - sunAnomalyRad) - 0.0008d * Math.sin(elongationRad * 3.0d - moonAnomalyRad);
        // This last term depends on the longitude summed so far minus the node, so it must come
        // after all the other terms.
        moonLongitude = moonLongitude - 0.1143d * Math.sin(degToRad * 2.0d * (moonLongitude - longitude)) + 0.004d;
        // One wrap each way brings a sum within 360 of the range into [0,360).
        if (moonLongitude >= 360.0d) moonLongitude = moonLongitude - 360.0d;
        if (moonLongitude < 0.0d) moonLongitude = moonLongitude + 360.0d;
        return moonLongitude;
    }

    /************************************/
    //Method to compute the longitude of sun
    /************************************/
    private double computeSunEquation(double jday) {
        // Uses the same anomaly and perigee formulas as the Moon series, with an eccentricity that
        // falls linearly: at t=1 it is 0.016751−0.000042 = 0.016709.
        double sunAnomaly;
        double perigee;
        double eccentricity;
        double trueAnomaly;

        sunAnomaly = 0.71455d + 99.99826d * jday;
        sunAnomaly = MathUtils.fraction(sunAnomaly);
        sunAnomaly = sunAnomaly * 360.0d;

        perigee = 258.76d + 0.323d * jday;

        eccentricity = 0.016751d - jday * 0.000042d;
        trueAnomaly = computeTrueAnomalyLongitude(sunAnomaly, perigee, eccentricity);

        return trueAnomaly;
    }

    /**
     * Adds the quadratic term, computed from the raw day, to the Kepler longitude. Java's % keeps
     * the sign of the dividend, so the result is in [0,360) only when the sum is non-negative.
     */
    final double getSunLongitude(double julianDay) {
        double longitude;
        double julianCenturies;
        julianCenturies = toJulianCenturies(julianDay);
        longitude = computeSunMeanLongitude(julianDay);
        // computeSunEquation receives the century count as its time argument, so its rates
        // multiply centuries.
        longitude = longitude + computeSunEquation(julianCenturies);
        longitude = longitude % 360.0d;
        return longitude;
    }

    final double getMoonLongitude(double jDay) {
        double longitude;
        double julianCenturies;
        julianCenturies = toJulianCenturies(jDay);
        longitude = computeSunMeanLongitude(jDay);
        // Same pattern as getSunLongitude, with the Moon series fed the century count.
        longitude = longitude + computeMoonLongitude(julianCenturies);
        longitude = longitude % 360.0d;
        return longitude;
    }

    final double getSunTrueLongitude(double jDay) {
        double longitude;
        double julianCenturies;

        julianCenturies = toJulianCenturies(jDay);
        // Without the added term, the solver output is already in [0,360), so the % normally
        // leaves it unchanged.
        longitude = computeSunEquation(julianCenturies);
        longitude = longitude % 360.0d;
        return longitude;
    }

    final double getMoonTrueLongitude(double jDay) {
        double longitude;
        double julianCenturies;

        julianCenturies = toJulianCenturies(jDay);
        // The Moon series already wraps its result once each way, so the % only matters for sums
        // outside that reach.
        longitude = computeMoonLongitude(julianCenturies);
        longitude = longitude % 360.0d;
        return longitude;
    }

}
