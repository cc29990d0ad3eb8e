package com.zalratec.astrology.misc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public final class LocationService extends Service implements LocationListener {

    /**
     * This is the context passed in, not the service's own context; location is read at
     * construction, even without starting the service.
     */
    private final Context context;
    // flag for GPS status
    boolean isGpsEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    // flag for whether a location provider is available
    boolean canGetLocation = false;

    Location location;
    double latitude;
    double longitude;

    // Declaring a Location Manager
    protected LocationManager locationManager;

    public LocationService(Context context) {
        this.context = context;
        // Location is fetched once here; the fields keep that single reading.
        getLocation();
    }

    private Location getLocation() {
        try {
            locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            isGpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // If neither provider is enabled, canGetLocation stays false, location stays null and
            // latitude and longitude stay 0.0.
            if (!isGpsEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                this.canGetLocation = true;
                // if network is enabled get lat/long using the network provider
                if (isNetworkEnabled) {
                    // This requests updates at most every 60000 ms or 10 m, but the listener
                    // callbacks are empty, so only the last known location is used.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000,
                            10, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }

                }

                // if GPS Enabled get lat/long using GPS Services
                if (isGpsEnabled) {
                    // GPS is consulted only when the network provider gave no last known location.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                60000,
                                10, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
                // Only the single reading above is used, so the listener is not kept registered.
                locationManager.removeUpdates(this);
            }

        } catch (Exception e) {
            // A failure here, such as missing location permission, is logged and leaves location
            // null.
            e.printStackTrace();
        }

        return location;
    }


    /** The location read at construction; null when no provider is enabled or none is known. */
    public Location getLastLocation() {
        return location;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
