/*
 * Shows a profile's birth data as a scrolling column of label-value lines built in code. The
 * profile is passed in the arguments by newInstance and read back in onCreate before the view is
 * made.
 */
package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.UserProfile2;

import java.util.Locale;

/**
 * The birth data of the chart's profile: name, gender, date and time, place, its coordinates
 * and time zone, one line each under the labels of birth_data_labels.
 */
public final class BirthDetailFragment extends Fragment {

    private UserProfile2 profile;

    public static BirthDetailFragment newInstance(UserProfile2 profile) {
        Bundle args = new Bundle();
        args.putSerializable("profile", profile);
        BirthDetailFragment fragment = new BirthDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than kept from newInstance, so the profile comes back
        // after the fragment is recreated.
        profile = (UserProfile2) getArguments().getSerializable("profile");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] labels = getResources().getStringArray(R.array.birth_data_labels);
        // Same order as birth_data_labels. The month is shown as month + 1, so day 5, month 0,
        // year 1990 prints as 05/01/1990.
        String[] values = {profile.name, profile.gender,
                String.format(Locale.US, "%02d/%02d/%04d", profile.birthTime.day, profile.birthTime.month + 1, profile.birthTime.year),
                String.format(Locale.US, "%02d:%02d:%02d", profile.birthTime.hour, profile.birthTime.minute, profile.birthTime.second),
                profile.location.placeName, profile.location.latitudeText, profile.location.longitudeText,
                String.valueOf(profile.location.timeZone)};
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 this is 32, and each row gets a quarter of it above and
        // below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        // The labels drive the loop, so values needs at least as many entries as the array has
        // labels.
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(getActivity());
            row.setTextSize(16f);
            row.setPadding(0, padding / 4, 0, padding / 4);
            // A missing value leaves the label with nothing after the colon.
            row.setText(labels[i] + ": " + (values[i] == null ? "" : values[i]));
            list.addView(row);
        }
        scrollView.addView(list);
        return scrollView;
    }
}
