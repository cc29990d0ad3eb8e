package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.OutputMasterActivity;

/**
 * The categories tab of the Lal Kitab module: the screens of the chart screen (its module spinner's
 * list); a tap opens that screen there. The featured tab's place is kept in the arguments.
 */
public final class LalKitabCategoryFragment extends Fragment {

    public static LalKitabCategoryFragment newInstance(boolean featuredEnabled, int featuredPosition) {
        Bundle args = new Bundle();
        args.putBoolean("featuredEnabled", featuredEnabled);
        args.putInt("featuredPosition", featuredPosition);
        LalKitabCategoryFragment fragment = new LalKitabCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.output_dropdown_items)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((OutputMasterActivity) getActivity()).selectScreen(position);
            }
        });
        return listView;
    }
}
