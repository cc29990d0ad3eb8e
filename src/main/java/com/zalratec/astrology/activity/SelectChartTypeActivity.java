/*
 * Shows three chart-style choices (north, east, south), highlights the one tapped and saves it
 * when Next is pressed. setListeners looks up the views and sets their fonts, and loadData routes
 * clicks from the three choices and the Next button to onClick. onClick holds the only state, the
 * chosen style index: a style tap sets it and shows Next. Next writes the index to the
 * KundliPref_new preferences, sets the isChartStyleSet flag, logs an analytics event and opens
 * SelectGenderActivity.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

/**
 * This activity creates UI to select chart type for kundli based on user preferred.
 *
 */
public class SelectChartTypeActivity extends BaseActivity {

    private TextView chartTitleView;
    private TextView southStyleView;
    private TextView eastStyleView;
    private TextView northStyleView;
    private Button nextButton;
    /**
     * Chosen style index: 0 for north, 2 for east, 1 for south. It starts at 0 like any int field,
     * is stored under ChartStyle and indexes AppConstants.CHART_STYLE_NAMES, so that array needs
     * at least three entries.
     */
    private int selectedChartStyle;

    @Override
    protected final void setListeners() {
        // Lookups and fonts are done here, and the click wiring in loadData reads these fields.
        // The font calls pass the activity field, which initViews sets to this.
        chartTitleView = findViewById(R.id.selectChartTV);
        northStyleView = findViewById(R.id.northStyleTV);
        eastStyleView = findViewById(R.id.eastStyleTV);
        southStyleView = findViewById(R.id.southStyleTV);
        nextButton = findViewById(R.id.btnNext);
        TypefaceUtils.applyTextViewTypeface(activity, chartTitleView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, nextButton, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, northStyleView, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, eastStyleView, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, southStyleView, "fonts/Raleway-Regular.ttf");
    }

    @Override
    protected final void initViews() {
        activity = this;
    }

    @Override
    protected final void loadData() {
        // All four clickable views share this activity as their listener, so every choice goes
        // through the one switch in onClick.
        northStyleView.setOnClickListener(this);
        eastStyleView.setOnClickListener(this);
        southStyleView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_chart_type);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // The style name is added with no separator. An east choice (index 2) logs
                // "launch_select_chart" followed by CHART_STYLE_NAMES[2].
                AppUtils.sendAnalyticsEvent("launch_select_chart" + AppConstants.CHART_STYLE_NAMES[selectedChartStyle], AppConstants.ANALYTICS_LABEL);
                SharedPreferences.Editor editor = getSharedPreferences("KundliPref_new", MODE_PRIVATE).edit();
                editor.putInt("ChartStyle", selectedChartStyle);
                // commit writes synchronously, so ChartStyle is stored before the next screen
                // starts.
                editor.commit();
                AppUtils.saveBooleanPref(activity, "isChartStyleSet", true);
                Intent intent = new Intent(activity, SelectGenderActivity.class);
                startActivity(intent);
                // Returns rather than breaks so the visibility line at the end is skipped. This
                // screen is not finished, so Back returns to it.
                return;
            case R.id.northStyleTV:
                // Each style case repaints all three views, giving the tapped one its selected
                // background and white text and returning the other two to their bordered look.
                // This keeps only one looking selected.
                northStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selected_purple));
                eastStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_yellow));
                southStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_blue));
                northStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                eastStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorYellow));
                southStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorBlue));
                selectedChartStyle = 0;
                break;
            case R.id.eastStyleTV:
                northStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_purple));
                eastStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selected_yellow));
                southStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_blue));
                northStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorPurple));
                eastStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                southStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorBlue));
                // East is index 2 and south is 1, so the index does not follow the on-screen order
                // of the cases.
                selectedChartStyle = 2;
                break;
            case R.id.southStyleTV:
                northStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_purple));
                eastStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_yellow));
                southStyleView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selected_dark_blue));
                northStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorPurple));
                eastStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorYellow));
                southStyleView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                selectedChartStyle = 1;
                break;
            default:
                // Clicks from any other view end here, so Next is not revealed.
                return;
        }
        // Reached only after one of the three style cases, so Next appears once a style has been
        // picked.
        nextButton.setVisibility(View.VISIBLE);
    }

}
