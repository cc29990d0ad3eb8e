package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.util.AppUtils;

/**
 * A tab of the chart screen that holds a banner ad (none when ads are off).
 */
public final class AdFragment extends Fragment {

    public static AdFragment newInstance() {
        return new AdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        AppUtils.refreshAdLayout(getActivity(), layout);
        return layout;
    }
}
