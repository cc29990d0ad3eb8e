/*
 * Named place with coordinates and a time zone string; latitude and longitude stay 0.0 until set.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Represents a geographic location.
 * 
 */
public final class GeoLocation implements Serializable {

    public String name;
    public double latitude = 0.0;
    public double longitude = 0.0;
    public String timeZone;
}
