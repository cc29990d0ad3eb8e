/*
 * Checks which name LoginHomeActivity stores as the city pref for a device location. city loads
 * one Address into ShadowCityGeocoder, gives the screen a Pune location and calls
 * onLocationReceived. It then idles the looper and reads the pref back. The three asserts show the
 * order used: locality, then sub-admin area, then admin area, with a null or empty locality both
 * falling through.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Location;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Locale;

/** The login home names the current city from the device location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCityGeocoder.class)
public class LoginHomeLocationTest {

    /** The city stored for a location the Geocoder names so. */
    private static String city(String locality, String subAdminArea, String adminArea) {
        // The Facebook button needs the SDK started, as on a device.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // Runs AsyncTask background work inline on the calling thread, and the looper idle below
        // then delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Address address = new Address(Locale.ENGLISH);
        address.setLocality(locality);
        address.setSubAdminArea(subAdminArea);
        address.setAdminArea(adminArea);
        // Cleared first because addresses is static and city runs three times in one test.
        ShadowCityGeocoder.addresses.clear();
        ShadowCityGeocoder.addresses.add(address);

        LoginHomeActivity home = Robolectric.setupActivity(LoginHomeActivity.class);
        Location location = new Location("fused");
        location.setLatitude(18.5204);
        location.setLongitude(73.8567);
        // The location is set directly and onLocationReceived is called by hand, so no location
        // provider is involved.
        home.lastLocation = location;
        home.onLocationReceived();
        shadowOf(Looper.getMainLooper()).idle();
        // The null default means that a city never stored reads back as null.
        return AppUtils.getStringPref(home, "city", null);
    }

    @Test
    public void storesTheLocalityElseTheDistrictElseTheState() {
        assertEquals("Pune", city("Pune", "Pune District", "Maharashtra"));
        assertEquals("Pune District", city(null, "Pune District", "Maharashtra"));
        // An empty locality is skipped like null, and the null sub-admin area is skipped too,
        // leaving the state.
        assertEquals("Maharashtra", city("", null, "Maharashtra"));
    }
}
