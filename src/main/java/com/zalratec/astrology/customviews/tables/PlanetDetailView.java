package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.HouseData;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * Building the 9 planet details information for the
 * Kundali Chart Information Layout.
 */
public final class PlanetDetailView extends ScrollView {

    /**
     * The planets to display.
     */
    HouseData[] planets;

    /**
     * Names of the planets.
     */
    String[] planetNames;

    /**
     * Table headers for each planet.
     */
    String[] columnHeaders;

    /**
     * The separator for primary, secondary etc..
     */
    String separator;

    /**
     * The color of the label.
     */
    int labelColor;

    /**
     * The color of the values.
     */
    int valueColor;

    /**
     * Whether the app runs localized.
     */
    boolean localized;

    /**
     * The typeface.
     */
    Typeface regularFont;

    /**
     * The typeface.
     */
    Typeface boldFont;

    /**
     * Width.
     */
    int tableWidth;

    /**
     * Tables, one for each planet.
     */
    TableLayout[] planetTables;

    /**
     * Column
     */
    LinearLayout column;

    /**
     * Intializes the table headings
     */
    TableLayout headingTable;

    /**
     * The supported metrics.
     */
    ChartLayout metrics;

    /**
     * Constructor. Builds the view from the passed in
     * planet data.
     *
     * @param context        The Android context.
     * @param planets        The planets.
     * @param planetNames    The planet names.
     * @param columnHeaders  column Headers
     * @param separator      separator
     * @param metrics        metrics
     */
    public PlanetDetailView(Context context,
                            HouseData[] planets,
                            String[] planetNames,
                            String[] columnHeaders,
                            String separator,
                            ChartLayout metrics) {

        // Supports at most 9 planets, because planetTables has 9 slots. columnHeaders needs 5
        // entries, and planetNames must cover every planet.size.
        super(context);

        // init the member variables.
        this.planetTables = new TableLayout[9];
        this.column = null;
        this.context = context;
        this.planets = planets;
        this.columnHeaders = columnHeaders;
        this.planetNames = planetNames;
        this.separator = separator;
        this.labelColor = 0;
        this.valueColor = 0;
        this.localized = false;
        this.boldFont = AppUtils.getBoldTypeface(this.context);
        this.regularFont = AppUtils.getRegularTypeface(this.context);
        this.labelColor = metrics.blackStrokePaint.getColor();
        // This replaces the metrics color, so labels are always black.
        this.labelColor = Color.BLACK;
        this.valueColor = metrics.blackTextPaint.getColor();
        // This replaces the metrics color, so values are always gray.
        this.valueColor = Color.GRAY;
        // Example: a 1080 px screen at density 3 gives 1080 - 96 = 984.
        this.tableWidth = (int) metrics.screenWidth - AppUtils.dpToPixels(context, 32);
        this.metrics = metrics;
        this.localized = AppUtils.isLocalized(this.context);
        headingTable = new TableLayout(context);
        // Render the detail view.
        this.populate();
    }

    /**
     * Builds the row for the planet.
     *
     * @param planet  The planet to display.
     * @param context The Android context.
     * @param row     The row.
     * @return Returns a planet row.
     */
    private TableRow buildRow(HouseData planet, Context context, int row) {

        TableRow tableRow;
        TextView cell;

        tableRow = new TableRow(context);

        // name.
        if (row == PLANET_SIZE) {
            // Only one branch matches a given row. A row index outside 0 to 4 returns an empty
            // row.
            cell = buildLabel(this.columnHeaders[row], context, this.labelColor, true);
            tableRow.addView(cell);
            // planet.size is used as an index into planetNames.
            cell = buildLabel(this.planetNames[planet.size], context, this.labelColor, true);
            tableRow.addView(cell);
        }

        // primary.
        if (row == PLANET_PRIMARY) {
            cell = buildLabel(this.columnHeaders[row], context, this.labelColor, true);
            tableRow.addView(cell);
            cell = buildLabel(this.formatValues(planet.primary), context, this.valueColor, false);
            tableRow.addView(cell);
        }

        // secondary.
        if (row == PLANET_SECONDARY) {
            cell = buildLabel(this.columnHeaders[row], context, this.labelColor, true);
            tableRow.addView(cell);
            cell = buildLabel(this.formatValues(planet.secondary), context, this.valueColor, false);
            tableRow.addView(cell);
        }

        // tertiary.
        if (row == PLANET_TERTIARY) {
            cell = buildLabel(this.columnHeaders[row], context, this.labelColor, true);
            tableRow.addView(cell);
            cell = buildLabel(this.formatValues(planet.tertiary), context, this.valueColor, false);
            tableRow.addView(cell);
        }

        // quaternary.
        if (row == PLANET_QUATERNARY) {
            cell = buildLabel(this.columnHeaders[row], context, this.labelColor, true);
            tableRow.addView(cell);
            cell = buildLabel(this.formatValues(planet.quaternary), context, this.valueColor, false);
            tableRow.addView(cell);
        }

        // return the table row
        return tableRow;
    }

    /**
     * Builds a label in the Planet Information Table.
     *
     * @param value     The value within the cell.
     * @param context   The Android context.
     * @param fontColor The color of the text within the cell.
     * @param isLabel   This a label, or a value.
     * @return A text view representing the cell.
     */
    private TextView buildLabel(String value, Context context, int fontColor, boolean isLabel) {

        TextView cell;

        cell = new TextView(context);
        cell.setTextColor(fontColor);
        cell.setTextSize(16);

        if (isLabel) {
            // This width is replaced by the setWidth call below.
            cell.setWidth(tableWidth / 3);
            cell.setTypeface(boldFont);
        } else {
            cell.setTypeface(regularFont);
        }

        cell.setText(value);
        cell.setPadding(4, 2, 4, 2);
        // The last setWidth wins, so every cell, label or value, ends up half the table wide.
        // Example: 984 / 2 = 492 px.
        cell.setWidth(tableWidth / 2);
        cell.setGravity(Gravity.CENTER_VERTICAL);

        return cell;
    }

    /**
     * Formats the various values i.e primary, secondary etc.
     *
     * @param values The values' array from {@link PlanetDetailView#planets}.
     * @return Returns the value in string format.
     */
    private String formatValues(int[] values) {

        String ret;
        StringBuilder builder;

        ret = "";

        if (values != null) {
            builder = new StringBuilder();
            // Zero and negative values are skipped, and the separator goes only between written values.
            // Example: {0, 3, 5} gives "3" + separator + "5". Null gives "".
            for (int value = 0; value < values.length; value++) {
                if (values[value] > 0) {
                    String str = (builder.length() > 0) ? this.separator + String.valueOf(values[value]) : String.valueOf(values[value]);
                    builder.append(str);
                }
            }
            ret = builder.toString();
        }
        return ret;
    }

    /**
     * Initialize the heading row value.
     */
    private void populate() {

        // init the table and column.
        try {
            // Clears earlier children, because a ScrollView may hold only one child and column is
            // added again at the end.
            this.removeAllViews();
        } catch (Exception e) {
            // Ignored.
        }

        this.column = new LinearLayout(context);
        // Height wraps the content so the ScrollView can scroll the column.
        this.column.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        this.column.setOrientation(LinearLayout.VERTICAL);

        TableRow tableRow;
        TextView cell;
        String pageTitle = getResources().getString(R.string.kcil_top_heading);

        this.headingTable.setStretchAllColumns(true);
        tableRow = new TableRow(context);
        cell = new TextView(this.context);
        cell.setTextColor(getResources().getColor(R.color.black));
        cell.setText(pageTitle);
        // Add in some padding.
        cell.setPadding(2, 2, 2, 2);
        cell.setWidth(tableWidth);
        cell.setSingleLine(false);
        cell.setTextSize(18);
        cell.setTypeface(boldFont);
        tableRow.addView(cell);
        headingTable.addView(tableRow);

        this.column.addView(this.headingTable);
        // This cast relies on headingTable having just been added to the LinearLayout column.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headingTable.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.topMargin = ChartLayout.dpToPx(ChartLayout.topMargin, this.context) - AppUtils.dpToPixels(this.context, 16);
        headingTable.setLayoutParams(layoutParams);

        // More than 9 planets overruns planetTables and throws ArrayIndexOutOfBoundsException.
        for (int planet = 0; planet < this.planets.length; planet++) {

            int padding = AppUtils.dpToPixels(this.context, 8);
            this.planetTables[planet] = new TableLayout(this.context);
            // Allow table layout to occupy full width of screen.
            this.planetTables[planet].setColumnStretchable(1, true);
            this.planetTables[planet].setPadding(0, padding, 0, padding);
            this.planetTables[planet].addView(this.buildRow(this.planets[planet], this.context, PLANET_SIZE));
            this.planetTables[planet].addView(this.buildRow(this.planets[planet], this.context, PLANET_PRIMARY));
            this.planetTables[planet].addView(this.buildRow(this.planets[planet], this.context, PLANET_SECONDARY));
            this.planetTables[planet].addView(this.buildRow(this.planets[planet], this.context, PLANET_TERTIARY));
            this.planetTables[planet].addView(this.buildRow(this.planets[planet], this.context, PLANET_QUATERNARY));
            this.column.addView(this.planetTables[planet]);

            // Add the table for this planet.
            TableLayout tableLayoutParam = this.planetTables[planet];
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) tableLayoutParam.getLayoutParams();
            linearLayoutParams.height = LayoutParams.WRAP_CONTENT;
            linearLayoutParams.width = LayoutParams.FILL_PARENT;

            // Only the first planet table gets a top margin, separating it from the heading.
            if(planet == 0) {
                linearLayoutParams.topMargin = ChartLayout.dpToPx(ChartLayout.iconGap-1, this.context);
            }
            // Reset the layout  param.
            tableLayoutParam.setLayoutParams(linearLayoutParams);
        }

        // build the view.
        this.addView(this.column);

    }

    //column headers indexes
    private final static int PLANET_SIZE = 0;
    private final static int PLANET_PRIMARY = 1;
    private final static int PLANET_SECONDARY = 2;
    private final static int PLANET_TERTIARY = 3;
    private final static int PLANET_QUATERNARY = 4;

    // The Android context.
    private Context context;

}
