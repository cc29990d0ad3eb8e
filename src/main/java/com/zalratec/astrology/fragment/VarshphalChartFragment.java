package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.misc.DatePickerHelper;
import com.zalratec.astrology.model.ChartInfo;
import com.zalratec.astrology.model.TajikData;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.ChartLayout;

import java.util.Calendar;

/**
 * One tab of the varshphal (tajik) chart of the chart screen: the chart of the chosen year that
 * OutputMasterActivity reads from the server into the session's chartInfo (before that, the
 * session's chart of the running year), drawn by ChartViewBuilder's tajik tabs (0 the chart, 1 the
 * planet table; 2 the muntha's house), under the year it is for. In the tajik module (isTajik) the year line opens the year picker, whose year comes back
 * to the activity as an offset from the birth year.
 */
public final class VarshphalChartFragment extends Fragment {

    private int position;
    private int varshphalYear;
    private boolean isTajik;

    public static VarshphalChartFragment newInstance(int position, int varshphalYear, boolean isTajik) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("varshphalYear", varshphalYear);
        args.putBoolean("isTajik", isTajik);
        VarshphalChartFragment fragment = new VarshphalChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        varshphalYear = getArguments().getInt("varshphalYear");
        isTajik = getArguments().getBoolean("isTajik");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final OutputMasterActivity activity = (OutputMasterActivity) getActivity();
        KundalisoftwareApplication application = (KundalisoftwareApplication) activity.getApplication();
        AppSession session = AppSession.getInstance();
        ChartInfo chartInfo = session.chartInfo;
        int birthYear = session.currentProfile.birthTime.year;
        // The chart of the chosen year once the server's answer is read; until then the chart of
        // the running year, which the kundli was built with (ChartBuilder).
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String muntha;
        if (chartInfo.planets != null) {
            year = birthYear + varshphalYear;
            session.tajikData = new TajikData();
            session.tajikData.chart = chartInfo.planets;
            muntha = chartInfo.muntha;
        } else {
            // the birth lagna's sign moved on one sign a year, counted from the year's lagna
            int birthLagnaSign = ChartDataProvider.getPlanetSigns(session.planetChart)[12] - 1;
            int yearLagnaSign = ChartDataProvider.getPlanetSigns(session.tajikData.chart)[12] - 1;
            int munthaSign = (birthLagnaSign + (year - birthYear) % 12 + 12) % 12;
            muntha = String.valueOf((munthaSign - yearLagnaSign + 12) % 12 + 1);
        }
        final int pickerYear = year;

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        TextView yearText = new TextView(activity);
        yearText.setPadding(padding, padding, padding, padding);
        yearText.setTextSize(16f);
        yearText.setTypeface(activity.headingTypeface);
        yearText.setText(getString(R.string.varshphal_year_title, year));
        layout.addView(yearText);
        if (isTajik) {
            yearText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerHelper(activity).showDatePicker(pickerYear);
                }
            });
        }

        if (position == 2) {
            TextView munthaText = new TextView(activity);
            munthaText.setPadding(padding, padding, padding, padding);
            munthaText.setTextSize(16f);
            munthaText.setText(getString(R.string.varshphal_muntha_house, muntha));
            layout.addView(munthaText);
            return layout;
        }
        ChartLayout chartLayout = new ChartLayout(activity, activity.regularTypeface);
        try {
            View view = ChartViewBuilder.createTabView(6, position, application, activity.regularTypeface,
                    activity.chartStyle, application.language, chartLayout, varshphalYear);
            if (view != null) {
                layout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }
}
