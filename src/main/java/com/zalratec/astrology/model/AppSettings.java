package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * The planet longitudes of a chart, in degrees: the varshphal chart read from the server
 * (OutputMasterActivity), and the longitudes the house and dasha builders use.
 */
public final class AppSettings implements Serializable {

    public double lagna;
    public double sun;
    public double moon;
    public double mars;
    public double mercury;
    public double jupiter;
    public double venus;
    public double saturn;
    public double rahu;
    public double ketu;
    public double uranus;
    public double neptune;
    public double pluto;

    public double lagnaLongitude;
    public double sunLongitude;
    public double moonLongitude;
    public double marsLongitude;
    public double mercuryLongitude;
    public double jupiterLongitude;
    public double venusLongitude;
    public double saturnLongitude;
    public double rahuLongitude;
    public double ketuLongitude;
    public double uranusLongitude;
    public double neptuneLongitude;
    public double plutoLongitude;

    /** The longitude the dasha starts from (DashaCalculator). */
    public double longitude;
    public double ayanamsa;
    /** Which of Sun to Pluto (the longitudes' order) move back through the signs at the moment (ChartBuilder). */
    public boolean[] retrograde = new boolean[12];
    /** The moment of the chart, clock time at its place (ChartBuilder). */
    public BirthTime dateTime;
}
