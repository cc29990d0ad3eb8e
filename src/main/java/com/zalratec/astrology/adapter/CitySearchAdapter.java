/*
 * Backs a city search list. ArrayAdapter keeps the constructor's list as its own contents, so
 * cities and the adapter's clear and add calls work on the same list, while allCities is a fixed
 * copy that every search runs over. The filter matches the typed text case-insensitively anywhere
 * in the city name. Only when at least one city matches does it replace the shown cities with the
 * matches, so a search that matches nothing leaves the previous results in place. Each row shows
 * "city, state" above the country.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalralor.android.model.CityInfo;
import com.zalratec.astrology.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cities that match the search text.
 **/

public final class CitySearchAdapter extends ArrayAdapter<CityInfo> {

    Activity activity;
    List<CityInfo> cities;
    List<CityInfo> allCities;
    List<CityInfo> filtered;
    boolean useFilter = true;

    @SuppressWarnings("unchecked")
    public CitySearchAdapter(Context context, List<CityInfo> objects) {
        super(context, R.layout.citysearchfrag_customlist, objects);
        this.activity = (Activity) context;
        this.useFilter = useFilter;
        this.cities = objects;
        // A snapshot taken here, so searches always cover the full starting list even after the
        // shown list has been cleared and refilled.
        allCities = new ArrayList(objects);
        filtered = new ArrayList();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            // A null constraint yields empty results with count 0, which publishResults ignores.
            if (constraint != null) {
                // A new list is built and handed out on every search.
                List<CityInfo> filtered = new ArrayList<CityInfo>();
                for (CityInfo city : allCities) {

                    // For example the text "del" matches both "New Delhi" and "Delft", whatever
                    // their case.
                    if (city.cityName.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        Log.i("CharSequence", city.cityName);
                        filtered.add(city);
                    }
                }
                filterResults = new FilterResults();
                filterResults.values = filtered;
                filterResults.count = filtered.size();

            } else
                filterResults = new FilterResults();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List list = (ArrayList) results.values;
            // Only a non-empty result changes the list; this runs on the UI thread after
            // performFiltering has run on a worker thread.
            if (results != null && results.count > 0) {
                CitySearchAdapter.this.clear();
                for (CityInfo info : (List<CityInfo>) list) {
                    add(info);
                    notifyDataSetChanged();
                }
            }

        }


        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text used for a chosen result is just the city name, without the state shown in
            // the row.
            return ((CityInfo) resultValue).cityName;
        }
    };


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.citysearchfrag_customlist, parent, false);
        }

        // Reads cities, the list that the filter's clear and add calls change, so positions follow
        // the latest search.
        CityInfo info = cities.get(position);
        TextView city = (TextView) view.findViewById(R.id.text1);
        TextView country = (TextView) view.findViewById(R.id.text2);
        city.setText(info.cityName.trim() + ", " + info.stateName.trim());
        country.setText(info.countryName);

        return view;
    }

}
