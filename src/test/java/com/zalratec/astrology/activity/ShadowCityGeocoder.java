/*
 * Shadows Geocoder so that getFromLocation returns one shared static list, whatever the
 * coordinates or maxResults.
 */
package com.zalratec.astrology.activity;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder in tests: every Geocoder answers with these addresses. */
@Implements(Geocoder.class)
public class ShadowCityGeocoder {
    /**
     * The list persists between tests, so a test clears it before filling it.
     */
    public static final List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Returns the list itself, not a copy.
        return addresses;
    }
}
