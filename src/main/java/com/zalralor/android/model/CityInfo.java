package com.zalralor.android.model;

/**
 * A city of the city list: names, position in decimal degrees (north and east positive) and the
 * time zone in hours east of GMT.
 */
public final class CityInfo {
    public int cityId;
    public String cityName;
    public String stateName;
    public String countryName;
    public double latitude;
    public double longitude;
    public float timeZone;
    public String timeZoneName;
}
