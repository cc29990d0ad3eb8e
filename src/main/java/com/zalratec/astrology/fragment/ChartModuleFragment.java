/*
 * Builds one chart-screen tab inside a frame. onCreate takes the module type and tab position from
 * the arguments, and onCreateView asks ChartViewBuilder for the view in the host's typeface, chart
 * style and language. When the builder returns a bare View tagged with a string, the tab fetches
 * that address instead and shows the text in a scrolling view. The host must be an
 * OutputMasterActivity running in a KundalisoftwareApplication.
 */
package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalralor.android.network.ResponseCallback;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * One tab of a module of the chart screen: the view ChartViewBuilder builds for the module type
 * (0 basic charts and tables, 2 reports, 3 KP, 4 divisional charts) and the tab's position, in the
 * chart style of the screen. A report's view is a placeholder tagged with the address of its text,
 * which the tab shows.
 */
public final class ChartModuleFragment extends Fragment {

    private int moduleType;
    private int position;
    boolean featuredEnabled;
    int featuredPosition;

    /**
     * All four values go in the arguments so they survive recreation of the fragment.
     */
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
        // Returned in every case, so a failed build leaves an empty tab rather than no view.
        FrameLayout frame = new FrameLayout(getActivity());
        OutputMasterActivity activity = (OutputMasterActivity) getActivity();
        KundalisoftwareApplication application = (KundalisoftwareApplication) activity.getApplication();
        ChartLayout layout = new ChartLayout(activity, ((BaseActivity) activity).regularTypeface);
        try {
            View view = ChartViewBuilder.createTabView(moduleType, position, application, activity.regularTypeface,
                    activity.chartStyle, application.language, layout, 0);
            // Only an instance of View itself, not a subclass, with a String tag is treated as a
            // report placeholder; any other non-null view is shown as built.
            if (view != null && view.getClass() == View.class && view.getTag() instanceof String) {
                // A report tab: its tag is the address of its text.
                final TextView text = new TextView(activity);
                text.setPadding(24, 24, 24, 24);
                ScrollView scroll = new ScrollView(activity);
                scroll.addView(text);
                frame.addView(scroll);
                // Asynchronous: the text view stays empty until the response or the error arrives.
                AppUtils.get(activity, (String) view.getTag(), new ResponseCallback() {
                    @Override
                    public void onResponse(String response, int tag) {
                        text.setText(response);
                    }

                    @Override
                    public void onError(String errorResponse) {
                        // A failed fetch shows the app's server error message in place of the
                        // report.
                        text.setText(activity.getString(com.zalratec.astrology.R.string.server_error_msg));
                    }
                }, 0);
            } else if (view != null) {
                frame.addView(view);
            }
        } catch (Exception e) {
            // Any exception from the builder is printed and swallowed, leaving the frame empty.
            e.printStackTrace();
        }
        return frame;
    }
}
