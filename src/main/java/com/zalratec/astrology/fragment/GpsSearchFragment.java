/*
 * Permission, location and naming work together across the lifecycle here. onCreateView reads the
 * location only if permission is already granted. refreshLocation fills the shared location and
 * address fields, and onClick reads them. A click without permission asks for it with code 1003,
 * and a grant comes back through onRequestPermissionsResult, which refreshes the text. Once a
 * location exists, onClick packs the place into a Bundle and gives it to the listener, which is
 * set in onAttach and cleared in onDetach.
 */
package com.zalratec.astrology.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.PlaceSelectListener;
import com.zalratec.astrology.misc.LocationService;
import com.zalratec.astrology.util.AppUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Third tab of the place search: the device location, named through the Geocoder, is handed to
 * the host as the chosen place with the device's time zone.
 */
public final class GpsSearchFragment extends Fragment implements View.OnClickListener {

    TextView locationText;
    Button useLocationButton;
    /**
     * Stays null until refreshLocation gets a last known location, and onClick reads it again
     * while it is null.
     */
    Location location;
    /**
     * The first Geocoder match for location. It is null when there is no location, the lookup
     * fails or nothing matches, and the coordinates then name the place.
     */
    Address address;
    PlaceSelectListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PlaceSelectListener.
        listener = (PlaceSelectListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lay_gps_search, container, false);
        locationText = rootView.findViewById(R.id.tvGpsLocation);
        useLocationButton = rootView.findViewById(R.id.btnUseLocation);
        useLocationButton.setOnClickListener(this);
        // Without permission only a prompt is shown, and the button's click asks for the
        // permission.
        if (AppUtils.isLocationPermissionGranted(getActivity())) {
            refreshLocation();
        } else {
            locationText.setText(R.string.allow_location_access);
        }
        return rootView;
    }

    /**
     * Reads the device location again and shows it with the name the Geocoder gives it.
     */
    public void refreshLocation() {
        // The permission result can arrive before the view exists or after the activity is gone,
        // and there is nothing to update then.
        if (getActivity() == null || locationText == null) {
            return;
        }
        location = new LocationService(getActivity()).getLastLocation();
        // Cleared first so that a name from an earlier location is never shown beside new
        // coordinates.
        address = null;
        if (location == null) {
            locationText.setText(R.string.location_not_found);
            return;
        }
        try {
            // Asks for at most one match, with names in English.
            List<Address> addresses = new Geocoder(getActivity(), Locale.ENGLISH)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Four decimals in the English locale, so a latitude of 28.61394 shows as "28.6139" with a
        // dot.
        String text = String.format(Locale.ENGLISH, "%.4f, %.4f", location.getLatitude(), location.getLongitude());
        if (address != null) {
            text = cityName() + ", " + address.getCountryName() + "\n" + text;
        }
        locationText.setText(text);
    }

    /** Locality, else sub-admin area, else admin area, as LoginHomeActivity names the city. */
    private String cityName() {
        // Needs a non-null address. If all three names are empty, whatever getAdminArea returned
        // is passed on, which may be empty or null.
        String city = address.getLocality();
        if (TextUtils.isEmpty(city)) {
            city = address.getSubAdminArea();
        }
        if (TextUtils.isEmpty(city)) {
            city = address.getAdminArea();
        }
        return city;
    }

    @Override
    public void onClick(View v) {
        // The click ends after the request, so once permission is granted the user taps again to
        // send the place.
        if (!AppUtils.isLocationPermissionGranted(getActivity())) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1003);
            return;
        }
        // Tries once more if the earlier read found nothing. If it is still null, no place is
        // sent.
        if (location == null) {
            refreshLocation();
        }
        if (location == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Without a name from the Geocoder the coordinates stand for the place.
        bundle.putString("CityName", address != null ? cityName()
                : String.format(Locale.ENGLISH, "%.4f, %.4f", location.getLatitude(), location.getLongitude()));
        bundle.putString("StateName", address != null ? address.getAdminArea() : "");
        bundle.putString("CountryName", address != null ? address.getCountryName() : "");
        bundle.putDouble("Latitude", location.getLatitude());
        bundle.putDouble("Longitude", location.getLongitude());
        TimeZone timeZone = TimeZone.getDefault();
        // Milliseconds become hours: a raw offset of 19800000 gives 5.5. The raw offset leaves out
        // daylight saving time.
        bundle.putFloat("TimeZone", timeZone.getRawOffset() / 3600000f);
        bundle.putString("TimeZoneName", timeZone.getID());
        listener.onPlaceSelectedNoCity(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the one for fine location.
        if (requestCode == 1003 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            refreshLocation();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to an activity it has left.
        listener = null;
    }
}
