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
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.customviews.chart.ChartView;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.misc.DatePickerHelper;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

import java.util.ArrayList;

/**
 * One tab of the Lal Kitab module of the chart screen, worked out from the birth chart of the
 * session (ChartBuilder): 0 the Lal Kitab chart (the lagna is always house 1, Aries, and each
 * planet stands in the house it holds from the lagna), 1 the planets with their house and its
 * dignity, 2 the houses with their planets, 3 the debts (rin), 4 the kind of teva, 5 the remedies of
 * the debilitated planets, 6 the year (lalKitabYear, an offset from the birth year) with its picker.
 */
public final class LalKitabModuleFragment extends Fragment {

    /** The nine planets of Lal Kitab, in the order of the chart's longitudes (sun to ketu). */
    static final int PLANETS = 9;
    /** Pakka ghar (permanent house) of sun, moon, mars, mercury, jupiter, venus, saturn, rahu, ketu. */
    static final int[] PAKKA_GHAR = {1, 4, 3, 7, 2, 7, 10, 12, 6};
    /** The house of exaltation of each planet (Aries is house 1). */
    static final int[] EXALTED = {1, 2, 10, 6, 4, 12, 7, 3, 9};
    /** The house of debilitation of each planet. */
    static final int[] DEBILITATED = {7, 8, 4, 12, 10, 6, 1, 9, 3};
    /**
     * The debts, in the order of lalkitab_debt_names: the planets (indexes) and the houses any one
     * of which, holding any one of the planets, brings the debt.
     */
    static final int[][][] DEBTS = {
            {{5, 3, 7}, {2, 5, 9, 12}},
            {{5, 6, 7, 8}, {5}},
            {{8}, {4}},
            {{0, 7, 8}, {2, 7}},
            {{3, 8}, {1, 8}},
            {{1}, {3, 6}},
            {{0, 1, 2}, {10, 11}},
            {{0, 5, 2}, {12}},
            {{1, 2}, {6}}};

    private int position;
    private int lalKitabYear;

    public static LalKitabModuleFragment newInstance(int position, int lalKitabYear) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("lalKitabYear", lalKitabYear);
        LalKitabModuleFragment fragment = new LalKitabModuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The house (1 to 12) of each of the nine planets, counted from the lagna's sign. */
    static int[] getHouses(AppSettings chart) {
        int[] signs = ChartDataProvider.getPlanetSigns(chart);
        int lagnaSign = signs[12];
        int[] houses = new int[PLANETS];
        for (int i = 0; i < PLANETS; i++) {
            houses[i] = (signs[i] - lagnaSign + 12) % 12 + 1;
        }
        return houses;
    }

    /** 1 exalted, 2 debilitated, 3 in its pakka ghar, 0 none of these. */
    static int getDignity(int planet, int house) {
        if (EXALTED[planet] == house) {
            return 1;
        }
        if (DEBILITATED[planet] == house) {
            return 2;
        }
        return PAKKA_GHAR[planet] == house ? 3 : 0;
    }

    /** The indexes of the debts the chart carries. */
    static ArrayList<Integer> getDebts(int[] houses) {
        ArrayList<Integer> debts = new ArrayList<>();
        for (int d = 0; d < DEBTS.length; d++) {
            boolean found = false;
            for (int planet : DEBTS[d][0]) {
                for (int house : DEBTS[d][1]) {
                    if (houses[planet] == house) {
                        found = true;
                    }
                }
            }
            if (found) {
                debts.add(d);
            }
        }
        return debts;
    }

    /**
     * The teva: 1 minor (nabalig) when houses 1, 4, 7 and 10 are all empty, 2 religious (dharmi)
     * when Jupiter and Saturn share a house, 0 otherwise.
     */
    static int getTeva(int[] houses) {
        boolean kendraEmpty = true;
        for (int house : houses) {
            if (house == 1 || house == 4 || house == 7 || house == 10) {
                kendraEmpty = false;
            }
        }
        if (kendraEmpty) {
            return 1;
        }
        return houses[4] == houses[6] ? 2 : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        lalKitabYear = getArguments().getInt("lalKitabYear");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final OutputMasterActivity activity = (OutputMasterActivity) getActivity();
        AppSettings chart = AppSession.getInstance().planetChart;
        int[] houses = getHouses(chart);
        String[] planetNames = getResources().getStringArray(R.array.lalkitab_planet_names);

        if (position == 0) {
            // The lagna in Aries and each planet in the sign of its house: house n is sign n.
            int[] codes = new int[13];
            int[] signs = ChartDataProvider.getPlanetSigns(chart);
            for (int i = 0; i < 12; i++) {
                codes[i] = (signs[i] - signs[12] + 12) % 12 + 1;
            }
            codes[12] = 1;
            ChartLayout chartLayout = new ChartLayout(activity, activity.regularTypeface);
            chartLayout.hidePlanetNames = true;
            // The screen's chart style is the ChartStyle value: 0 north, 1 south, 2 east.
            ChartView chartView = new ChartView(activity, getResources().getStringArray(R.array.VarChartPlanets), codes,
                    activity.chartStyle, AppUtils.isHindiLocale(activity), chartLayout, activity.languageCode);
            chartView.setLayoutParams(new ViewGroup.LayoutParams((int) chartLayout.screenWidth + 3, (int) chartLayout.screenHeight));
            ScrollView scrollView = new ScrollView(activity);
            scrollView.addView(chartView);
            return scrollView;
        }

        ArrayList<String> lines = new ArrayList<>();
        if (position == 1) {
            String[] dignities = getResources().getStringArray(R.array.lalkitab_dignity_names);
            for (int i = 0; i < PLANETS; i++) {
                lines.add(getString(R.string.lalkitab_planet_line, planetNames[i], houses[i],
                        dignities[getDignity(i, houses[i])]));
            }
        } else if (position == 2) {
            for (int house = 1; house <= 12; house++) {
                StringBuilder planets = new StringBuilder();
                for (int i = 0; i < PLANETS; i++) {
                    if (houses[i] == house) {
                        planets.append(planets.length() > 0 ? ", " : "").append(planetNames[i]);
                    }
                }
                lines.add(getString(R.string.lalkitab_house_line, house,
                        planets.length() > 0 ? planets.toString() : getString(R.string.lalkitab_empty_house)));
            }
        } else if (position == 3) {
            String[] debtNames = getResources().getStringArray(R.array.lalkitab_debt_names);
            for (int debt : getDebts(houses)) {
                lines.add(debtNames[debt]);
            }
            if (lines.isEmpty()) {
                lines.add(getString(R.string.lalkitab_no_debt));
            }
        } else if (position == 4) {
            lines.add(getResources().getStringArray(R.array.lalkitab_teva_names)[getTeva(houses)]);
        } else if (position == 5) {
            String[] remedies = getResources().getStringArray(R.array.lalkitab_planet_remedies);
            for (int i = 0; i < PLANETS; i++) {
                if (getDignity(i, houses[i]) == 2) {
                    lines.add(planetNames[i] + ": " + remedies[i]);
                }
            }
            if (lines.isEmpty()) {
                lines.add(getString(R.string.lalkitab_no_remedy));
            }
        }

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        if (position == 6) {
            final int year = AppSession.getInstance().currentProfile.birthTime.year + lalKitabYear;
            TextView yearText = new TextView(activity);
            yearText.setTextSize(16f);
            yearText.setTypeface(activity.headingTypeface);
            yearText.setText(getString(R.string.lalkitab_year_title, year, lalKitabYear + 1));
            yearText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerHelper(activity).showDatePicker(year);
                }
            });
            list.addView(yearText);
        }
        for (String line : lines) {
            TextView row = new TextView(activity);
            row.setTextSize(16f);
            row.setPadding(0, padding / 3, 0, padding / 3);
            row.setTypeface(activity.regularTypeface);
            row.setText(line);
            list.addView(row);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        return scrollView;
    }
}
