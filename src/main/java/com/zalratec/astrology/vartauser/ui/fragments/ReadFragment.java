/*
 * Inflates the fragment_read layout and returns it as the fragment's view, binding no data and
 * attaching no listeners.
 */
package com.zalratec.astrology.vartauser.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalratec.astrology.R;

public final class ReadFragment extends androidx.fragment.app.Fragment {


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_read, container, false);
        root.findViewById(R.id.text_dashboard);

        return root;
    }
}
