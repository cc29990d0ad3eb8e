package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TabPagerAdapter;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** Job A4: choosing a place by city search, typed coordinates or the device location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCityGeocoder.class)
public class PlaceSearchTest {

    private static View tab(ActPlaceSearch search, int page) {
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TabPagerAdapter) ((ViewPager) search.findViewById(R.id.viewpager)).getAdapter()).getFragment(page).getView();
    }

    private static Bundle result(ActPlaceSearch search) {
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return shadowOf(search).getResultIntent().getExtras();
    }

    @Test
    public void citySearchReturnsTheChosenOfTwoMatches() throws Exception {
        ActPlaceSearch search = Robolectric.setupActivity(ActPlaceSearch.class);
        AutoCompleteTextView input = tab(search, 0).findViewById(R.id.actvCitySearch);
        input.setText("hyderabad");
        for (int i = 0; i < 100 && input.getAdapter().getCount() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, input.getAdapter().getCount());
        input.getOnItemClickListener().onItemClick(null, null, 1, 1);
        Bundle bundle = result(search);
        Place place = AppUtils.getPlaceFromBundle(bundle);
        assertEquals("Hyderabad", place.region);
        assertEquals("Sindh", place.district);
        assertEquals("Pakistan", place.country);
        assertEquals("25", place.codeA);
        assertEquals("24", place.codeB);
        assertEquals(5.0f, place.timeZone, 0);
        assertNotNull(bundle.getString("CityID"));
    }

    @Test
    public void customPlaceIsCheckedBeforeItIsReturned() {
        ActPlaceSearch search = Robolectric.setupActivity(ActPlaceSearch.class);
        View view = tab(search, 1);
        View done = view.findViewById(R.id.btnCustomCityDone);
        done.performClick();
        assertNotNull(((EditText) view.findViewById(R.id.etCustomCity)).getError());
        ((EditText) view.findViewById(R.id.etCustomCity)).setText("Rampur Village");
        ((EditText) view.findViewById(R.id.etCustomLatitude)).setText("95");
        ((EditText) view.findViewById(R.id.etCustomLongitude)).setText("79.03");
        done.performClick();
        assertNotNull(((EditText) view.findViewById(R.id.etCustomLatitude)).getError());
        assertEquals(false, search.isFinishing());
        ((EditText) view.findViewById(R.id.etCustomLatitude)).setText("-28.8");
        ((Spinner) view.findViewById(R.id.spCustomTimeZone)).setSelection(9);
        done.performClick();
        Place place = AppUtils.getPlaceFromBundle(result(search));
        assertEquals("-1", result(search).getString("CityID"));
        assertEquals("Rampur Village", place.region);
        assertEquals("28", place.codeA);
        assertEquals("48", place.codeB);
        assertEquals(5.5f, place.timeZone, 0);
    }

    @Test
    public void gpsTabNamesTheDeviceLocation() {
        Context context = Robolectric.setupActivity(ActPlaceSearch.class);
        shadowOf(((Activity) context).getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.9716);
        location.setLongitude(77.5946);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("Bengaluru");
        address.setAdminArea("Karnataka");
        address.setCountryName("India");
        ShadowCityGeocoder.addresses.clear();
        ShadowCityGeocoder.addresses.add(address);

        ActPlaceSearch search = Robolectric.setupActivity(ActPlaceSearch.class);
        tab(search, 2).findViewById(R.id.btnUseLocation).performClick();
        Place place = AppUtils.getPlaceFromBundle(result(search));
        assertEquals("Bengaluru", place.region);
        assertEquals("Karnataka", place.district);
        assertEquals("12", place.codeA);
        assertEquals("58", place.codeB);
    }
}
