package com.zalratec.astro;

/**
 * A place for the panchang calculations: latitude and longitude in degrees (north and east
 * positive) and the time zone as hours east of UTC.
 */
public class GeoLocation {

    public double latitude;
    public double longitude;
    public double timezone;

    public GeoLocation(double latitude, double longitude, double timezone) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timezone;
    }
}
