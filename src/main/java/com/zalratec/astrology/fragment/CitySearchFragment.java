/*
 * Autocomplete city picker. When the view is made, the city list is read from the city database
 * into CitySearchAdapter, and a picked suggestion is copied into a Bundle of place fields and
 * passed to the host's onPlaceSelected. The host reference is taken in onAttach and dropped in
 * onDetach.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import com.zalralor.android.model.CityInfo;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.CitySearchAdapter;
import com.zalratec.astrology.listener.PlaceSelectListener;
import com.zalratec.astrology.misc.CityDatabaseHelper;
import com.zalratec.astrology.util.TypefaceUtils;

/**
 * First tab of the place search: the typed text is matched against the city list and the city
 * picked from the suggestions is handed to the host as the chosen place.
 */
public final class CitySearchFragment extends Fragment {

    AutoCompleteTextView citySearchInput;
    CitySearchAdapter cityAdapter;
    /**
     * The host, set in onAttach; the cast fails with ClassCastException if the host does not
     * implement PlaceSelectListener.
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
        View rootView = inflater.inflate(R.layout.lay_city_search, container, false);
        citySearchInput = rootView.findViewById(R.id.actvCitySearch);
        TypefaceUtils.applyTextViewTypeface(getActivity(), citySearchInput, "fonts/Raleway-Regular.ttf");

        // The database is opened only to fill the adapter and is closed before the field is used.
        SQLiteDatabase database = new CityDatabaseHelper(getActivity()).getReadableDatabase();
        cityAdapter = new CitySearchAdapter(getActivity(), CityDatabaseHelper.getCities(database));
        database.close();
        citySearchInput.setAdapter(cityAdapter);
        citySearchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current suggestions, so the item is taken
                // from the adapter rather than from the full list.
                CityInfo city = cityAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // These are the keys the host reads for a listed city; the id goes as text and the
                // time zone as a float.
                bundle.putString("CityID", String.valueOf(city.cityId));
                bundle.putString("CityName", city.cityName);
                bundle.putString("StateName", city.stateName);
                bundle.putString("CountryName", city.countryName);
                bundle.putDouble("Latitude", city.latitude);
                bundle.putDouble("Longitude", city.longitude);
                bundle.putFloat("TimeZone", city.timeZone);
                bundle.putString("TimeZoneName", city.timeZoneName);
                listener.onPlaceSelected(bundle);
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment keeps no reference to the activity.
        listener = null;
    }
}
