package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.util.ChartLayout;

/**
 * One tab of a module of the chart screen: the view ChartViewBuilder builds for the module type
 * (0 basic charts and tables, 2 reports, 3 KP, 4 divisional charts) and the tab's position, in the
 * chart style of the screen.
 */
public final class ChartModuleFragment extends Fragment {

    private int moduleType;
    private int position;
    boolean featuredEnabled;
    int featuredPosition;

    public static ChartModuleFragment newInstance(int moduleType, int position, boolean featuredEnabled, int featuredPosition) {
        Bundle args = new Bundle();
        args.putInt("moduleType", moduleType);
        args.putInt("position", position);
        args.putBoolean("featuredEnabled", featuredEnabled);
        args.putInt("featuredPosition", featuredPosition);
        ChartModuleFragment fragment = new ChartModuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleType = getArguments().getInt("moduleType");
        position = getArguments().getInt("position");
        featuredEnabled = getArguments().getBoolean("featuredEnabled");
        featuredPosition = getArguments().getInt("featuredPosition");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        OutputMasterActivity activity = (OutputMasterActivity) getActivity();
        KundalisoftwareApplication application = (KundalisoftwareApplication) activity.getApplication();
        ChartLayout layout = new ChartLayout(activity, ((BaseActivity) activity).regularTypeface);
        try {
            View view = ChartViewBuilder.createTabView(moduleType, position, application, activity.regularTypeface,
                    activity.chartStyle, application.language, layout, 0);
            if (view != null) {
                frame.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frame;
    }
}
