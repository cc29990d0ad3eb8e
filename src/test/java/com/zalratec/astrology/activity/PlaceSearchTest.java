/*
 * Drives ActPlaceSearch in Robolectric through its three pages: city search (page 0), a typed
 * custom place (page 1) and the device location (page 2). Each test opens a page with tab(), fills
 * or clicks its views, then reads the chosen place back through result(), which first asserts
 * RESULT_OK. Geocoder is replaced for the whole class by ShadowCityGeocoder, whose static address
 * list is shared by all tests, so the location test clears and refills it before use. JUnit builds
 * a new instance for each test, so the search field starts as a fresh activity every time.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TabPagerAdapter;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Choosing a place by city search, by typed coordinates or by the device location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCityGeocoder.class)
public class PlaceSearchTest {
    /**
     * Created, started and resumed at construction; the prefilled-place test replaces it with one
     * built from its own intent.
     */
    private ActPlaceSearch search = Robolectric.setupActivity(ActPlaceSearch.class);

    /**
     * Selects the page, then idles the main looper so work posted by the page change runs before
     * the page's fragment view is read from the adapter.
     */
    private View tab(int page) {
        ViewPager pager = search.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TabPagerAdapter) pager.getAdapter()).getFragment(page).getView();
    }

    /** The place handed back: "region, district country latitude zone". */
    private String result() {
        // Checked first so that a cancelled or missing result fails here, not as null extras
        // further down.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Place place = AppUtils.getPlaceFromBundle(shadowOf(search).getResultIntent().getExtras());
        // Plain string concatenation, so a null district prints as "null": the default place gives
        // "New Delhi, null India 28.6139 5.5".
        return place.region + ", " + place.district + " " + place.country + " " + place.latitudeText + " " + place.timeZone;
    }

    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    @Test
    public void citySearchReturnsOneOfTwoMatches() throws Exception {
        AutoCompleteTextView input = tab(0).findViewById(R.id.actvCitySearch);
        input.setText("hyderabad");
        // Filtering runs off the main thread. Each round sleeps 20 ms and idles the main looper so
        // published results reach the adapter, for at most 100 rounds (about 2 seconds), stopping
        // as soon as two matches show.
        for (int i = 0; i < 100 && input.getAdapter().getCount() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserted after the loop so that a timeout fails with the count actually reached.
        assertEquals(2, input.getAdapter().getCount());
        // Calls the listener directly with a null parent and view; position 1 picks the second of
        // the two matches.
        input.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("Hyderabad, Sindh Pakistan 25.396 5.0", result());
    }

    @Test
    public void thePlaceShownFillsTheCustomTabWithItsNameAndZone() {
        // The default place is passed under the extra key "Place_ben_key", so the custom page
        // opens already filled with it.
        search = Robolectric.buildActivity(ActPlaceSearch.class, new Intent(RuntimeEnvironment.getApplication(), ActPlaceSearch.class)
                .putExtra("Place_ben_key", AppUtils.getDefaultPlace())).setup().get();
        View view = tab(1);
        assertEquals("New Delhi", ((EditText) view.findViewById(R.id.etCustomCity)).getText().toString());
        // Confirming the unchanged fields returns the same place, with the district still null.
        view.findViewById(R.id.btnCustomCityDone).performClick();
        assertEquals("New Delhi, null India 28.6139 5.5", result());
    }

    @Test
    public void customPlaceIsCheckedBeforeItIsReturned() {
        View view = tab(1);
        // With every field empty, confirming sets an error on the city field and sets no result
        // yet.
        view.findViewById(R.id.btnCustomCityDone).performClick();
        assertNotNull(((EditText) view.findViewById(R.id.etCustomCity)).getError());
        type(view, R.id.etCustomCity, "Rampur");
        // Latitude 95 is past 90, and the next confirm flags the latitude field instead of
        // returning.
        type(view, R.id.etCustomLatitude, "95");
        type(view, R.id.etCustomLongitude, "79.03");
        view.findViewById(R.id.btnCustomCityDone).performClick();
        assertNotNull(((EditText) view.findViewById(R.id.etCustomLatitude)).getError());
        type(view, R.id.etCustomCountry, "India");
        type(view, R.id.etCustomLatitude, "-28.8");
        ((Spinner) view.findViewById(R.id.spCustomTimeZone)).setSelection(9);
        // With a country, a latitude of -28.8 and spinner position 9 set, confirming succeeds;
        // position 9 comes back as zone 5.5.
        view.findViewById(R.id.btnCustomCityDone).performClick();
        assertEquals("Rampur, null India -28.8 5.5", result());
        // A typed place carries CityID "-1" in the result intent rather than an id from the search
        // list.
        assertEquals("-1", shadowOf(search).getResultIntent().getStringExtra("CityID"));
    }

    @Test
    public void theDeviceLocationIsAskedForThenNamedByTheGeocoder() {
        View view = tab(2);
        // Without location permission the click sets no result, so the code stays RESULT_CANCELED,
        // the activity's default.
        view.findViewById(R.id.btnUseLocation).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) search.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled with a last known fix of 18.5204, 73.8567, so the click
        // can read a location without waiting for an update.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(18.5204);
        location.setLongitude(73.8567);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(java.util.Locale.ENGLISH);
        address.setSubAdminArea("Pune");
        address.setAdminArea("Maharashtra");
        address.setCountryName("India");
        // Cleared first because the list is static and outlives other tests.
        ShadowCityGeocoder.addresses.clear();
        ShadowCityGeocoder.addresses.add(address);
        view.findViewById(R.id.btnUseLocation).performClick();
        // The label shows "subAdminArea, country" on one line and "latitude, longitude" on the
        // next.
        assertEquals("Pune, India\n18.5204, 73.8567", ((TextView) view.findViewById(R.id.tvGpsLocation)).getText().toString());
        // In the result, SubAdminArea becomes the region and AdminArea the district. substring(0,
        // 31) keeps "Pune, Maharashtra India 18.5204" (6 + 11 + 1 + 5 + 1 + 7 characters) and
        // drops the time zone, which this test does not fix.
        assertEquals("Pune, Maharashtra India 18.5204", result().substring(0, 31));
    }
}
