/*
 * Form for a place missing from the city list. The view reads countries and the time-zone table
 * from the city database, offers country suggestions as the user types, and pre-fills the fields
 * from a Place passed in the arguments. The Done button checks the name, latitude, longitude and
 * time zone in that order, stopping at the first bad field with an error on it. It passes a valid
 * place to the host's onPlaceSelectedNoCity. The host is taken in onAttach and dropped in
 * onDetach.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.CityListAdapter;
import com.zalratec.astrology.listener.PlaceSelectListener;
import com.zalratec.astrology.misc.CityDatabaseHelper;
import com.zalratec.astrology.model.Country;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.vartauser.utils.DatabaseException;
import com.zalratec.astrology.vartauser.utils.DatabaseUtils;

import java.util.List;

/**
 * Second tab of the place search: a place that is not in the city list, typed as a name, a
 * country (suggested from the countries of the list), latitude and longitude in decimal degrees
 * and a time zone from the time-zone table.
 */
public final class CustomCityFragment extends Fragment implements View.OnClickListener {

    EditText cityInput;
    EditText countryInput;
    EditText latInput;
    EditText lngInput;
    Spinner timeZoneSpinner;
    ListView countryList;
    Button doneButton;
    CityListAdapter countryAdapter;
    /**
     * The result of the latest filter; list taps index into it, so it must match what countryList
     * shows.
     */
    List<Country> countries;
    /** Name and value (hours) of each time zone, in spinner order. */
    String[][] timeZones;
    /**
     * The host, set in onAttach; a host without PlaceSelectListener makes the cast throw
     * ClassCastException.
     */
    PlaceSelectListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PlaceSelectListener.
        listener = (PlaceSelectListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lay_custom_city, container, false);
        cityInput = rootView.findViewById(R.id.etCustomCity);
        countryInput = rootView.findViewById(R.id.etCustomCountry);
        latInput = rootView.findViewById(R.id.etCustomLatitude);
        lngInput = rootView.findViewById(R.id.etCustomLongitude);
        timeZoneSpinner = rootView.findViewById(R.id.spCustomTimeZone);
        countryList = rootView.findViewById(R.id.lvCountries);
        doneButton = rootView.findViewById(R.id.btnCustomCityDone);

        SQLiteDatabase database = new CityDatabaseHelper(getActivity()).getReadableDatabase();
        countryAdapter = new CityListAdapter(getActivity(), CityDatabaseHelper.getCountries(database));
        try {
            timeZones = DatabaseUtils.getTimeZoneList(database);
        } catch (DatabaseException e) {
            // With no table the spinner is empty, and onClick then stops at the time-zone step
            // without a message.
            timeZones = new String[0][2];
        }
        database.close();

        // Column 0 is the shown name; column 1 stays in timeZones for the value.
        String[] timeZoneNames = new String[timeZones.length];
        for (int i = 0; i < timeZones.length; i++) {
            timeZoneNames[i] = timeZones[i][0];
        }
        timeZoneSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_list_item, timeZoneNames));

        // The countries matching the typed start are listed under the field; a tap fills it in.
        countryList.setAdapter(countryAdapter);
        countryList.setVisibility(View.GONE);
        countryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions appear only while the field has focus and is not empty; text set
                // from code after clearFocus, or an empty field, hides the list.
                if (countryInput.hasFocus() && s.length() > 0) {
                    countries = countryAdapter.filterCities(s.toString());
                    countryList.setVisibility(countries.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    countryList.setVisibility(View.GONE);
                }
            }
        });
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = countries.get(position).countryName;
                // Focus is cleared first so the watcher sees no focus and hides the list instead
                // of filtering on the chosen name.
                countryInput.clearFocus();
                countryInput.setText(name);
            }
        });

        // The place passed to the search screen, if any, fills the fields.
        Place place = getArguments() == null ? null : (Place) getArguments().getSerializable("customCityValue");
        if (place != null && place.city != null) {
            // (city holds the latitude the panchang reads; region is the place's name)
            cityInput.setText(place.region);
            countryInput.setText(place.country);
            latInput.setText(place.latitudeText);
            lngInput.setText(place.longitudeText);
            // The zone is matched by exact float equality of the table value with the place's: a
            // stored 5.5 selects the "5.5" row, and with no match the spinner keeps its first
            // entry.
            for (int i = 0; i < timeZones.length; i++) {
                if (Float.parseFloat(timeZones[i][1]) == place.timeZone) {
                    timeZoneSpinner.setSelection(i);
                    break;
                }
            }
        }
        doneButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and the first failure returns, so only one field shows an error at a
        // time.
        String city = cityInput.getText().toString().trim();
        if (city.length() == 0) {
            cityInput.setError(getString(R.string.enter_city_name));
            return;
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(latInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            // NaN fails both range comparisons, so text that is not a number gets the same error
            // as an out-of-range value: "91" and "abc" are both rejected, and "-33.9" passes.
            latitude = Double.NaN;
        }
        if (!(latitude >= -90 && latitude <= 90)) {
            latInput.setError(getString(R.string.enter_valid_latitude));
            return;
        }
        try {
            longitude = Double.parseDouble(lngInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            longitude = Double.NaN;
        }
        // Same check for longitude, in -180 to 180, with NaN for text that does not parse.
        if (!(longitude >= -180 && longitude <= 180)) {
            lngInput.setError(getString(R.string.enter_valid_longitude));
            return;
        }
        int zone = timeZoneSpinner.getSelectedItemPosition();
        // -1 when the spinner has no items; nothing is reported in that case.
        if (zone < 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("CityName", city);
        // There is no state field on this form, and no CityID key, unlike a listed city.
        bundle.putString("StateName", "");
        bundle.putString("CountryName", countryInput.getText().toString().trim());
        bundle.putDouble("Latitude", latitude);
        bundle.putDouble("Longitude", longitude);
        // The value is parsed again from the table text of the chosen row.
        bundle.putFloat("TimeZone", Float.parseFloat(timeZones[zone][1]));
        bundle.putString("TimeZoneName", timeZones[zone][0]);
        listener.onPlaceSelectedNoCity(bundle);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity.
        listener = null;
    }
}
