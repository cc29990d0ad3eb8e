/*
 * Computes twelve house cusp longitudes for a moment and place, and the clock hours at which the
 * first cusp crosses 30-degree sign boundaries. The private constructor derives centuries and a
 * day-fraction time, then computeCusps sets the offset, obliquity and sidereal time. It builds two
 * base points with computeCusp and lays out the twelve cusps in four groups of three through
 * fillCusps, then midpoints. The static methods sample cusps[0] hourly from
 * PanchangCalculator.computeSunrise, unwrap the samples and interpolate crossings with
 * Interpolator. The public constructor leaves every field at zero.
 */
package com.zalratec.astro;

import com.zalratec.astro.util.Interpolator;
import com.zalratec.astro.util.MathUtils;

public final class HouseCusps {
    double pi;
    double degToRad;
    double sunLongitude;
    double obliquity;
    double siderealTime;
    double centuries;
    double universalTime;
    double longitude;
    double latitude;
    double julianDay;

    /**
     * cusps[k] is cusp k+1. intermediateCusps[i] is the midpoint of cusps[i−1] and cusps[i], with
     * slot 0 pairing cusps[11] and cusps[0].
     */
    protected double[] cusps = new double[12];
    protected double[] intermediateCusps = new double[12];
    GeoLocation location;

    public HouseCusps() {
    }

    private HouseCusps(double julianDay, GeoLocation location, double time) {
        this.julianDay = julianDay;
        this.location = location;
        this.pi = 3.14159265359;
        this.degToRad = pi / 180.0D;
        this.longitude = location.longitude;
        this.latitude = location.latitude;
        // The centuries here subtract only timezone/24, while universalTime removes timezone+12
        // hours. For time 6.0 and timezone 5.5 it is (6−17.5)/24 ≈ −0.479.
        this.centuries = (julianDay - 694025.0D - 1720995.0D - this.location.timezone / 24.0D) / 36525.0D;
        this.universalTime = (time + 0.0D + 0.0D - (location.timezone + 12.0D)) / 24.0D;
        this.computeCusps();
    }

    /**
     * Takes the sidereal time in hours and a latitude in degrees. It computes the ascendant-style
     * longitude from tan(lat)·sin ε and the sine and cosine of the sidereal angle, then subtracts
     * the offset in sunLongitude.
     */
    private double computeCusp(double sidereal, double lat) {
        double sunLong = this.sunLongitude;
        double obliquityRad = this.obliquity * this.degToRad;
        double mcLong = 90.0D + 15.0D * sidereal;
        if (mcLong >= 360.0D) mcLong -= 360.0D;
        double st = sidereal * (this.pi / 12.0D);
        double latRad = lat * this.degToRad;
        if (st == 0.0D && latRad == 0.0D) {
            return 90.0D;
        } else {
            double ascOdd = Math.atan(-Math.cos(st) / (Math.sin(latRad) * Math.sin(obliquityRad) / Math.cos(latRad) + Math.sin(st) * Math.cos(obliquityRad))) / this.degToRad;
            if (ascOdd < 0.0D) ascOdd += 180.0D;
            // The two atan solutions lie 180 apart. If the point 90+15·sidereal exceeds ascOdd by
            // more than 75, the opposite one is taken: mcLong 200 with ascOdd 100 gives 280.
            double asc = mcLong - ascOdd > 75.0D ? ascOdd + 180.0D : ascOdd;
            asc -= sunLong;
            if (asc < 0.0D) asc += 360.0D;
            if (asc > 360.0D) asc -= 360.0D;

            return asc;
        }
    }

    private void computeCusps() {
        this.sunLongitude = 22.460148D + 1.396042D * this.centuries + 0.000308D * this.centuries * this.centuries;
        this.obliquity = 23.452294D - 0.0130125D * this.centuries;
        // Sidereal hours are UT hours + 12 + 24·frac(…) + longitude/15. Dividing by 24, taking the
        // fraction, multiplying by 24 and adding 24 to negatives keeps the value in [0,24).
        this.siderealTime = (this.universalTime * 24.0D + 12.0D + 24.0D * MathUtils.fraction(0.2769D + 100.00214D * this.centuries) + this.longitude / 15.0D) / 24.0D;
        this.siderealTime = 24.0D * MathUtils.fraction(this.siderealTime);
        if (this.siderealTime < 0.0D) this.siderealTime += 24.0D;
        double cusp1 = this.computeCusp(this.siderealTime, this.latitude);
        // The second base point is evaluated six sidereal hours earlier at latitude 0.
        double cusp12 = this.computeCusp(this.siderealTime - 6.0D, 0.0D);
        double cusp4 = 180.0D + cusp12;
        // The step s = (cusp4 − cusp1)/3 splits the first quadrant into three houses. The second
        // quadrant uses 60−s, so cusp4 + 3(60−s) = cusp1 + 180. Example: cusp1=100 and cusp12=10
        // give s=30 and cusps 100,130,…,340,10,40,70.
        double cusp2 = (cusp4 - cusp1) / 3.0D;
        double cusp11;
        // Subtracting 120 changes 3s by 360, which is the same quadrant measured the other way
        // round the circle.
        if (cusp12 > cusp1) {
            cusp11 = cusp2 - 120.0D;
        } else {
            cusp11 = cusp2;
        }

        double cusp3 = 60.0D - cusp11;
        double cusp5 = 180.0D + cusp1;
        double cusp10 = cusp12;
        this.fillCusps(cusp1, cusp11, 1);
        this.fillCusps(cusp4, cusp3, 4);
        this.fillCusps(cusp5, cusp11, 7);
        this.fillCusps(cusp10, cusp3, 10);
        // When cusps[0] < cusps[11] the pair straddles 0, and the plain average lies opposite. For
        // 350 and 20 the average is 185, plus 180 is 365, and the wrap gives 5.
        this.intermediateCusps[0] = (this.cusps[11] + this.cusps[0]) / 2.0D;
        if (this.cusps[0] < this.cusps[11]) {
            this.intermediateCusps[0] += 180.0D;
        }

        if (this.intermediateCusps[0] >= 360.0D) {
            this.intermediateCusps[0] -= 360.0D;
        }

        for (int i = 1; i < 12; i++) {
            this.intermediateCusps[i] = (this.cusps[i - 1] + this.cusps[i]) / 2.0D;
            if (this.cusps[i] < this.cusps[i - 1]) {
                this.intermediateCusps[i] += 180.0D;
            }

            if (this.intermediateCusps[i] > 360.0D) {
                this.intermediateCusps[i] -= 360.0D;
            }
        }

    }

    /**
     * Writes val, val+inc and val+2·inc into slots fillPoint−1 onward, subtracting 360 once from
     * values at or above 360.
     */
    private void fillCusps(double val, double inc, int fillPoint) {
        for (int i = 0; i < 3; ++i) {
            double cuspValue = val + (double) i * inc;
            if (cuspValue >= 360.0D) {
                cuspValue -= 360.0D;
            }

            this.cusps[fillPoint + i - 1] = cuspValue;
        }

    }

    /**
     * Samples cusps[0] at sunrise +0, +1 and +2 hours and adds 360 wherever a sample decreases. It
     * targets the next multiple of 30: a start of 47 gives sign 2 and target 60. It returns {sign
     * number, clock hour of the crossing, starting cusp}.
     */
    public static double[] getSignEntry(double jDay, GeoLocation loc) {
        double rSun = PanchangCalculator.computeSunrise(jDay, loc);
        double[] aSunsets = new double[3];
        double[] rSunsets = new double[3];

        for (int i = 0; i < 3; ++i) {
            double x = (double) i;
            HouseCusps hcusps = new HouseCusps(jDay, loc, rSun + x);
            rSunsets[i] = hcusps.cusps[0];
            aSunsets[i] = x;
        }

        for (int i = 1; i < 3; ++i) {
            if (rSunsets[i] < rSunsets[i - 1]) {
                rSunsets[i] += 360.0D;
            }
        }

        double cusp1 = Math.ceil(rSunsets[0] / 30.0D);
        double value = 30.0D * cusp1;
        if (value < rSunsets[0]) {
            value += 360.0D;
        }

        double cuspTime = Interpolator.interpolate(aSunsets, rSunsets, value);
        double cuspHours = cuspTime + rSun;
        return new double[]{cusp1, cuspHours, rSunsets[0]};
    }

    /**
     * Takes 26 hourly samples and returns 24 values as twelve {sign number, crossing hour} pairs,
     * starting from the sign above the sunrise cusp.
     */
    public static double[] getSignBoundaries(double jDay, GeoLocation loc) {
        double[] rSunsets = new double[26];
        double[] aSunsets = new double[26];
        double[] crossTime = new double[24];
        double rSun = PanchangCalculator.computeSunrise(jDay, loc);

        for (int i = 0; i < 26; ++i) {
            double x = (double) i;
            HouseCusps hcusps = new HouseCusps(jDay, loc, rSun + x);
            rSunsets[i] = hcusps.cusps[0];
            aSunsets[i] = x;
        }

        double cusp1 = Math.ceil(rSunsets[0] / 30.0D);

        for (int i = 1; i < 26; ++i) {
            // Each sample is compared with an already raised predecessor, so it may be more than
            // 360 below it and need a second addition.
            if (rSunsets[i] < rSunsets[i - 1]) {
                rSunsets[i] += 360.0D;
                if (rSunsets[i] < rSunsets[i - 1]) {
                    rSunsets[i] += 360.0D;
                }
            }
        }

        int index = 0;

        for (int i = 0; i < 12; ++i) {
            double value = 30.0D * cusp1;
            if (value < rSunsets[0]) {
                value += 360.0D;
            }

            // Interpolator maps the target longitude back to an hour offset among the samples, and
            // rSun turns that offset into a clock hour. After sign 12 wraps to 1, the target 30
            // falls below the start and is raised to 390.
            double cuspTime = Interpolator.interpolate(aSunsets, rSunsets, value);
            double cuspHours = cuspTime + rSun;
            crossTime[index] = cusp1;
            crossTime[index + 1] = cuspHours;
            // the wrap test uses the sign number before it is advanced
            double nextSign = 1.0D + cusp1;
            if (!(cusp1 < 12.0D)) {
                nextSign -= 12.0D;
            }
            cusp1 = nextSign;

            index += 2;
        }

        return crossTime;
    }
}
