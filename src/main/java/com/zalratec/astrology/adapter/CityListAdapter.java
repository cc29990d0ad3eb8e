/*
 * Lists country names in a ListView and narrows them by a typed prefix. The constructor keeps the
 * caller's list as the shown list and copies every entry into allCities. filterCities refills the
 * shown list from that copy and calls notifyDataSetChanged, and getView reuses a tagged holder to
 * draw each name.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CityListAdapter extends BaseAdapter {
    List<Country> cities;
    Context context;
    ArrayList<Country> allCities;
    LayoutInflater inflater = null;
    private Country defaultCity = new Country();

    public CityListAdapter(Context context, ArrayList<Country> dstList) {
        this.context = context;
        // The caller's list itself is shown, so filterCities also changes the list the caller
        // passed in.
        this.cities = dstList;
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A separate copy, so clearing cities during filtering never loses entries.
        allCities = new ArrayList<Country>();
        allCities.addAll(dstList);
    }

    public List<Country> filterCities(String dstName) {
        // Matching ignores case and checks only the start of the name: "ind" keeps "India" and
        // "Indonesia" but not "West Indies". An empty query restores all entries.
        dstName = dstName.toLowerCase(Locale.getDefault());
        cities.clear();
        if (dstName.length() == 0) {
            cities.addAll(allCities);

        } else {
            for (Country model : allCities) {
                if (model.countryName.
                        toLowerCase(Locale.getDefault())
                        .startsWith(dstName)) {
                    cities.add(model);
                }
            }
        }

        notifyDataSetChanged();
        return cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Country at that row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        try {
            CityViewHolder cityViewHolder = null;

            if (view != null) {
                // A recycled row already carries its holder in the tag, so findViewById runs only
                // for newly inflated rows.
                cityViewHolder = (CityViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.activity_astroshop_cityname_list, null);
                cityViewHolder = new CityViewHolder();
                cityViewHolder.countryName = (TextView) view.findViewById(R.id.tvCountryName);
                view.setTag(cityViewHolder);
            }
            // set Data
            cityViewHolder.countryName.setText(cities.get(i).countryName);

            return view;
        } catch (Exception e) {
            return view;
        }
    }

    public final class CityViewHolder {
        TextView countryName;

    }


}
