package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * The positions of one chart, in degrees of sidereal longitude: the twelve house cusps
 * (house1 is the ascendant, house10 the midheaven), the bodies and the lagna; latitude is the
 * birth place's, and longitude the ayanamsa the positions were computed with, which
 * HouseBuilder.computeCusps takes off to move the cusps to another ayanamsa.
 */
public final class PlanetData implements Serializable {
    public String name;
    public double house1;
    public double house2;
    public double house3;
    public double house4;
    public double house5;
    public double house6;
    public double house7;
    public double house8;
    public double house9;
    public double house10;
    public double house11;
    public double house12;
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
    public double latitude;
    public double longitude;
}
