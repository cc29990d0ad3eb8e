package com.zalratec.astro;

/**
 * Stand-in for a full ephemeris: low-precision tropical longitudes of the planets for a moment,
 * plain enough for the kundli screens that call it. The Sun and the Moon are those of
 * CelestialPositions; Mercury to Neptune come from the mean orbital elements and the main
 * Jupiter-Saturn-Uranus perturbations of P. Schlyter's "How to compute planetary positions"
 * (about one or two arc-minutes), Pluto from his periodic series, Rahu is the mean lunar node,
 * and the ascendant and midheaven follow the standard spherical formulas with the mean sidereal
 * time and obliquity.
 */
public final class PlanetPositions {

    private static final double RAD = Math.PI / 180.0;

    private PlanetPositions() {
    }

    /**
     * Tropical longitudes in degrees (0..360) of Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn,
     * Rahu, Ketu, Uranus, Neptune, Pluto, then the ascendant and the midheaven, at the clock hour
     * (0..24, fractions allowed) of the day in the location's time zone.
     */
    public static double[] compute(int year, int month, int day, double hour, GeoLocation location) {
        double jd = PanchangCalculator.julianDay(year, month, day) + hour / 24.0;
        // The Julian day of the moment in universal time.
        double jdUt = jd - 0.5 - location.timezone / 24.0;
        double d = jdUt - 2451543.5;

        CelestialPositions positions = new CelestialPositions();
        positions.location = location;

        double[] sun = heliocentric(0, d);
        double xs = sun[0];
        double ys = sun[1];

        double[] result = new double[14];
        result[0] = normalize(positions.getSunLongitude(jd));
        result[1] = normalize(positions.getMoonLongitude(jd));
        result[2] = geocentric(heliocentric(3, d), xs, ys);
        result[3] = geocentric(heliocentric(1, d), xs, ys);
        result[4] = geocentric(heliocentric(4, d), xs, ys);
        result[5] = geocentric(heliocentric(2, d), xs, ys);
        result[6] = geocentric(heliocentric(5, d), xs, ys);
        result[7] = normalize(125.1228 - 0.0529538083 * d);
        result[8] = normalize(result[7] + 180.0);
        result[9] = geocentric(heliocentric(6, d), xs, ys);
        result[10] = geocentric(heliocentric(7, d), xs, ys);
        result[11] = geocentric(pluto(d), xs, ys);

        double t = (jdUt - 2451545.0) / 36525.0;
        double siderealTime = 280.46061837 + 360.98564736629 * (jdUt - 2451545.0)
                + 0.000387933 * t * t + location.longitude;
        double ramc = normalize(siderealTime) * RAD;
        double obliquity = (23.4392911 - 0.0130042 * t) * RAD;
        double latitude = location.latitude * RAD;
        result[12] = normalize(Math.atan2(Math.cos(ramc),
                -(Math.sin(ramc) * Math.cos(obliquity) + Math.tan(latitude) * Math.sin(obliquity))) / RAD);
        result[13] = normalize(Math.atan2(Math.sin(ramc), Math.cos(ramc) * Math.cos(obliquity)) / RAD);
        return result;
    }

    /**
     * The Lahiri ayanamsa at that moment, as CelestialPositions and HouseCusps apply it:
     * 22.460148 degrees in 1900 growing by 1.396042 degrees a century.
     */
    public static double lahiriAyanamsa(int year, int month, int day, double hour, GeoLocation location) {
        double jd = PanchangCalculator.julianDay(year, month, day) + hour / 24.0;
        double centuries = (jd - 2415020.0 - (location.timezone + 12.0) / 24.0) / 36525.0;
        return 22.460148 + 1.396042 * centuries + 0.000308 * centuries * centuries;
    }

    /**
     * Heliocentric ecliptic x, y, z (astronomical units) of body 1 Mercury, 2 Venus, 3 Mars, 4 Jupiter, 5 Saturn, 6 Uranus, 7 Neptune, d days
     * after 2000 January 0.0 UT; body 0 gives the Sun's geocentric position (the Earth's orbit
     * seen from the Earth).
     */
    private static double[] heliocentric(int body, double d) {
        double n, i, w, a, e, m;
        switch (body) {
            case 0:
                n = 0; i = 0; w = 282.9404 + 4.70935E-5 * d; a = 1.0;
                e = 0.016709 - 1.151E-9 * d; m = 356.0470 + 0.9856002585 * d;
                break;
            case 1:
                n = 48.3313 + 3.24587E-5 * d; i = 7.0047 + 5.00E-8 * d; w = 29.1241 + 1.01444E-5 * d;
                a = 0.387098; e = 0.205635 + 5.59E-10 * d; m = 168.6562 + 4.0923344368 * d;
                break;
            case 2:
                n = 76.6799 + 2.46590E-5 * d; i = 3.3946 + 2.75E-8 * d; w = 54.8910 + 1.38374E-5 * d;
                a = 0.723330; e = 0.006773 - 1.302E-9 * d; m = 48.0052 + 1.6021302244 * d;
                break;
            case 3:
                n = 49.5574 + 2.11081E-5 * d; i = 1.8497 - 1.78E-8 * d; w = 286.5016 + 2.92961E-5 * d;
                a = 1.523688; e = 0.093405 + 2.516E-9 * d; m = 18.6021 + 0.5240207766 * d;
                break;
            case 4:
                n = 100.4542 + 2.76854E-5 * d; i = 1.3030 - 1.557E-7 * d; w = 273.8777 + 1.64505E-5 * d;
                a = 5.20256; e = 0.048498 + 4.469E-9 * d; m = 19.8950 + 0.0830853001 * d;
                break;
            case 5:
                n = 113.6634 + 2.38980E-5 * d; i = 2.4886 - 1.081E-7 * d; w = 339.3939 + 2.97661E-5 * d;
                a = 9.55475; e = 0.055546 - 9.499E-9 * d; m = 316.9670 + 0.0334442282 * d;
                break;
            case 6:
                n = 74.0005 + 1.3978E-5 * d; i = 0.7733 + 1.9E-8 * d; w = 96.6612 + 3.0565E-5 * d;
                a = 19.18171 - 1.55E-8 * d; e = 0.047318 + 7.45E-9 * d; m = 142.5905 + 0.011725806 * d;
                break;
            default:
                n = 131.7806 + 3.0173E-5 * d; i = 1.7700 - 2.55E-7 * d; w = 272.8461 - 6.027E-6 * d;
                a = 30.05826 + 3.313E-8 * d; e = 0.008606 + 2.15E-9 * d; m = 260.2471 + 0.005995147 * d;
                break;
        }
        m = normalize(m) * RAD;
        // Kepler's equation by Newton's method.
        double ecc = m + e * Math.sin(m) * (1.0 + e * Math.cos(m));
        for (int k = 0; k < 10; k++) {
            ecc = ecc - (ecc - e * Math.sin(ecc) - m) / (1 - e * Math.cos(ecc));
        }
        double xv = a * (Math.cos(ecc) - e);
        double yv = a * Math.sqrt(1.0 - e * e) * Math.sin(ecc);
        double v = Math.atan2(yv, xv);
        double r = Math.sqrt(xv * xv + yv * yv);
        double lon = v / RAD + w;
        if (body == 4 || body == 5 || body == 6) {
            lon += perturbation(body, d);
        }
        n *= RAD;
        i *= RAD;
        double vw = lon * RAD;
        return new double[]{
                r * (Math.cos(n) * Math.cos(vw) - Math.sin(n) * Math.sin(vw) * Math.cos(i)),
                r * (Math.sin(n) * Math.cos(vw) + Math.cos(n) * Math.sin(vw) * Math.cos(i)),
                r * Math.sin(vw) * Math.sin(i)};
    }

    /** The largest perturbations in longitude of Jupiter, Saturn and Uranus, in degrees. */
    private static double perturbation(int body, double d) {
        double mj = (19.8950 + 0.0830853001 * d) * RAD;
        double ms = (316.9670 + 0.0334442282 * d) * RAD;
        double mu = (142.5905 + 0.011725806 * d) * RAD;
        if (body == 4) {
            return -0.332 * Math.sin(2 * mj - 5 * ms - 67.6 * RAD) - 0.056 * Math.sin(2 * mj - 2 * ms + 21 * RAD)
                    + 0.042 * Math.sin(3 * mj - 5 * ms + 21 * RAD) - 0.036 * Math.sin(mj - 2 * ms)
                    + 0.022 * Math.cos(mj - ms) + 0.023 * Math.sin(2 * mj - 3 * ms + 52 * RAD)
                    - 0.016 * Math.sin(mj - 5 * ms - 69 * RAD);
        } else if (body == 5) {
            return 0.812 * Math.sin(2 * mj - 5 * ms - 67.6 * RAD) - 0.229 * Math.cos(2 * mj - 4 * ms - 2 * RAD)
                    + 0.119 * Math.sin(mj - 2 * ms - 3 * RAD) + 0.046 * Math.sin(2 * mj - 6 * ms - 69 * RAD)
                    + 0.014 * Math.sin(mj - 3 * ms + 32 * RAD);
        }
        return 0.040 * Math.sin(ms - 2 * mu + 6 * RAD) + 0.035 * Math.sin(ms - 3 * mu + 33 * RAD)
                - 0.015 * Math.sin(mj - mu + 20 * RAD);
    }

    /** Pluto's heliocentric x, y, z from Schlyter's series, moved from epoch 2000 to the date. */
    private static double[] pluto(double d) {
        double s = (50.03 + 0.033459652 * d) * RAD;
        double p = (238.95 + 0.003968789 * d) * RAD;
        double lon = 238.9508 + 0.00400703 * d
                - 19.799 * Math.sin(p) + 19.848 * Math.cos(p)
                + 0.897 * Math.sin(2 * p) - 4.956 * Math.cos(2 * p)
                + 0.610 * Math.sin(3 * p) + 1.211 * Math.cos(3 * p)
                - 0.341 * Math.sin(4 * p) - 0.190 * Math.cos(4 * p)
                + 0.128 * Math.sin(5 * p) - 0.034 * Math.cos(5 * p)
                - 0.038 * Math.sin(6 * p) + 0.031 * Math.cos(6 * p)
                + 0.020 * Math.sin(s - p) - 0.010 * Math.cos(s - p)
                + 3.82394E-5 * d;
        double lat = -3.9082 - 5.453 * Math.sin(p) - 14.975 * Math.cos(p)
                + 3.527 * Math.sin(2 * p) + 1.673 * Math.cos(2 * p)
                - 1.051 * Math.sin(3 * p) + 0.328 * Math.cos(3 * p)
                + 0.179 * Math.sin(4 * p) - 0.292 * Math.cos(4 * p)
                + 0.019 * Math.sin(5 * p) + 0.100 * Math.cos(5 * p)
                - 0.031 * Math.sin(6 * p) - 0.026 * Math.cos(6 * p)
                + 0.011 * Math.cos(s - p);
        double r = 40.72 + 6.68 * Math.sin(p) + 6.90 * Math.cos(p)
                - 1.18 * Math.sin(2 * p) - 0.03 * Math.cos(2 * p)
                + 0.15 * Math.sin(3 * p) - 0.14 * Math.cos(3 * p);
        lon *= RAD;
        lat *= RAD;
        return new double[]{r * Math.cos(lon) * Math.cos(lat), r * Math.sin(lon) * Math.cos(lat), r * Math.sin(lat)};
    }

    /** The geocentric longitude of a heliocentric position, the Sun being at (xs, ys) from the Earth. */
    private static double geocentric(double[] xyz, double xs, double ys) {
        return normalize(Math.atan2(xyz[1] + ys, xyz[0] + xs) / RAD);
    }

    private static double normalize(double degrees) {
        double d = degrees % 360.0;
        return d < 0 ? d + 360.0 : d;
    }
}
