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
import com.zalratec.astrology.model.ChartData2;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * Building the Chart Information Table.
 */
public final class ChartInfoTableView extends ScrollView {

    // Width.
    int tableWidth;

    // The Context
    Context context;

    // The rows to display in table.
    ChartData2[] rows;

    // heading
    String[] columnHeaders;

    // summary texts
    String[] columnSummary;

    // The font face.
    Typeface regularFont;

    // The heading font face.
    Typeface boldFont;

    // The metrics.
    ChartLayout metrics;

    // The separator.
    String separator;

    TableLayout headingTable;

    TableLayout detailTable;

    TableLayout summaryTable;

    LinearLayout container;

    boolean headingVisible = false;

    /**
     * Expects columnHeaders to have at least 5 entries and columnSummary at least 6, since
     * populate() reads those indexes directly. rows may be empty, which leaves only the header row
     * in the detail table.
     */
    public ChartInfoTableView(Context context, ChartData2[] rows, String[] columnHeaders, String separator, String[] columnSummary, boolean headingVisible, ChartLayout metrics) {
        super(context);
        this.context = context;
        this.rows = rows;
        this.separator = separator;
        this.columnHeaders = columnHeaders;
        this.columnSummary = columnSummary;
        this.boldFont = AppUtils.getBoldTypeface(context);
        this.regularFont = AppUtils.getRegularTypeface(context);
        this.metrics = metrics;
        this.summaryTable = new TableLayout(context);
        // Example: with chartRight at 1080 px and a density of 3, 32 dp is 96 px, so tableWidth is
        // 984.
        this.tableWidth = (int) this.metrics.chartRight - AppUtils.dpToPixels(context, 32);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView is a FrameLayout, so its single child takes FrameLayout parameters.
        this.container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        this.headingVisible = headingVisible;
        // Must run last, because populate() reads tableWidth, the fonts, metrics, summaryTable and
        // container set above.
        this.populate();
    }

    /**
     * Builds a table row containing a
     * particular class of chart information.
     *
     * @param label      The name of the chart information class.
     * @param isSummary This if for the summary
     * @return A table row.
     */
    private TableRow buildRow(String label, boolean isSummary) {

        // The table row.
        TableRow tableRow;
        TextView labelView;

        tableRow = new TableRow(context);

        int labelColor = metrics.blackStrokePaint.getColor();

        // If there is a heading, insert it in the first cell of the row.
        if (label != null) {
            // Summary rows get the 18 size text, other labels the 12 size.
            labelView = (isSummary) ? buildLabel(label, context, labelColor, true) :
                    buildLabel(label, context, labelColor, false);
            tableRow.addView(labelView);
        }
        // A null label yields an empty row with no cells.
        return tableRow;
    }

    /**
     * Builds a heading row of the table.
     *
     * @param cellHeadings An array of cell headings.
     * @param context      The android context.
     * @return A table row.
     */
    private TableRow buildHeaderRow(String[] cellHeadings, Context context) {

        TableRow tableRow;
        TextView cell;

        tableRow = new TableRow(context);

        // Loop through all of the headings & build the necessary cells
        // in the row.
        for (int row = 0; row < cellHeadings.length; row++) {
            // The heading's array index doubles as its column index, so index 0 gets the fixed
            // narrow width in buildCell.
            cell = buildCell(cellHeadings[row], this.context, Color.BLACK, row, true);

            // append the cell to the row.
            tableRow.addView(cell);
        }

        return tableRow;
    }

    /**
     * Builds a cell in the Chart Information Table.
     *
     * @param value     The value within the cell.
     * @param context   The Android context.
     * @param fontColor The color of the text within the cell.
     * @param column    The chart information column of this cell.
     * @param isHeading This if for the heading.
     * @return A text view representing the cell.
     */
    private TextView buildCell(String value,
                               Context context,
                               int fontColor,
                               int column,
                               boolean isHeading) {
        TextView cell;

        cell = new TextView(context);
        cell.setTextColor(fontColor);
        cell.setText(value);

        // Add in some padding.
        cell.setPadding(2, ChartLayout.dpToPx(8, this.context), 2, ChartLayout.dpToPx(8, this.context));

        if (isHeading) {
            cell.setTypeface(boldFont);
            cell.setTextSize(18);
        } else {
            cell.setTypeface(regularFont);
            cell.setTextSize(16);
        }

        // set column width.
        if (column == HEADINGS_COLUMN) {
            // Column 0 is fixed at a tenth of the table. Example: tableWidth 984 gives 98 px.
            cell.setWidth(tableWidth / 10);
        } else {
            // Value columns are only capped, not fixed. Example: 984 / 3 - 98 - 48 (16 dp at
            // density 3) = 182 px at most.
            cell.setMaxWidth((tableWidth / 3) - (tableWidth / 10) - AppUtils.dpToPixels(context, 16));
        }

        cell.setSingleLine(false);
        return cell;
    }

    /**
     * Builds a label in the Chart Information Table.
     *
     * @param value     The value within the cell.
     * @param context   The Android context.
     * @param fontColor The color of the text within the cell.
     * @param isBold    isBold
     * @return A text view representing the cell.
     */
    private TextView buildLabel(String value, Context context, int fontColor, boolean isBold) {
        TextView cell;

        cell = new TextView(context);
        cell.setTextColor(fontColor);
        cell.setText(value);
        cell.setTextSize(12);

        if (isBold) {
            cell.setTextSize(18);
            cell.setTypeface(boldFont);
        } else {
            cell.setTextSize(12);
            cell.setTypeface(regularFont);
        }

        cell.setTypeface(isBold ? boldFont : regularFont);

        // set column width.
        cell.setMaxWidth(tableWidth);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        return cell;
    }

    /**
     * Formats the various values i.e primary, secondary etc.
     *
     * @param values The values' array from {@link ChartInfoTableView#rows}.
     * @return Returns the value in string format.
     */
    private String formatValues(int[] values) {

        // The return value.
        String ret;

        // The string builder.
        StringBuilder builder;

        // Init the return value.
        ret = "";

        // If there is data.
        if (values != null) {

            // Values are printed in the order AppUtils.arrangeValues returns, not the order passed
            // in.
            int[] numValues = AppUtils.arrangeValues(values);

            // Create a new string builder.
            builder = new StringBuilder();

            // Loop through the rows.
            for (int value = 0; value < numValues.length; value++) {

                // If there is a value in this row.
                if (numValues[value] > 0) {

                    // If this is not the first value in the array, prepend the
                    // value with a separator.
                    String str = value > 0 ? separator + String.valueOf(numValues[value]) : String.valueOf(numValues[value]);

                    // Append the value to the string builder, prepending
                    // a separator if this is not the first value.
                    builder.append(str);
                }
            }

            // Save the result of the appending process.
            ret = builder.toString();

        }

        // return the result.
        return ret;

    }

    /**
     * Initialize the heading row value.
     */
    private void populate() {
        headingTable = new TableLayout(context);

        // Add the first row.
        headingTable.addView(getHeadingTableRow()); // top heading.
        container.addView(headingTable);
        addView(container);

        // This cast works only after the addView above, because adding to a LinearLayout gives the
        // child LinearLayout.LayoutParams. Before that, getLayoutParams() has none.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headingTable.getLayoutParams();
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        // The top margin is ChartLayout.topMargin dp less 16 dp.
        layoutParams.topMargin = ChartLayout.dpToPx(ChartLayout.topMargin, getContext()) - AppUtils.dpToPixels(this.context, 16);
        headingTable.setLayoutParams(layoutParams);

        // Columns 1 to 4 stretch to share the spare width. Column 0 keeps its fixed width from
        // buildCell.
        detailTable = new TableLayout(context);

        // Set the column widths.
        detailTable.setColumnStretchable(1, true);
        detailTable.setColumnStretchable(2, true);
        detailTable.setColumnStretchable(3, true);
        detailTable.setColumnStretchable(4, true);

        // Add the first row.
        detailTable.addView(buildHeaderRow(columnHeaders, context)); // column heading.

        // Loop through the rows of data.
        for (int row = 0; row < rows.length; row++) {
            // Add the remaining rows.
            detailTable.addView(buildDetailTableRow(rows[row], context));
        }

        // Add the detail table.
        container.addView(detailTable);

        // As above, this cast relies on detailTable having just been added to the LinearLayout.
        LinearLayout.LayoutParams layoutParamsDetail = (LinearLayout.LayoutParams) detailTable.getLayoutParams();
        layoutParamsDetail.width = LayoutParams.FILL_PARENT;
        layoutParamsDetail.height = LayoutParams.WRAP_CONTENT;
        layoutParamsDetail.topMargin = ChartLayout.dpToPx(ChartLayout.iconGap-1, context);
        detailTable.setLayoutParams(layoutParamsDetail);

        // Add the first row.
        summaryTable.setStretchAllColumns(true);

        // Summaries are offset by one from the headers. Slot 0 is the total alone, and header i is
        // joined with summary i + 1, for example columnHeaders[0] + columnSummary[1].
        String total = columnSummary[COLUMN_SUMMARY_TOTAL];
        String sun = columnHeaders[HEADINGS_SUN] + columnSummary[COLUMN_SUMMARY_SUN];
        String moon = columnHeaders[HEADINGS_MOON] + columnSummary[COLUMN_SUMMARY_MOON];
        String mars = columnHeaders[HEADINGS_MARS] + columnSummary[COLUMN_SUMMARY_MARS];

        // The total comes first and is the only summary row built as a summary.
        summaryTable.addView(buildRow(total, true));
        summaryTable.addView(buildRow(sun, false));
        summaryTable.addView(buildRow(moon, false));
        summaryTable.addView(buildRow(mars, false));

        String mercury = columnHeaders[HEADINGS_MERCURY] + columnSummary[COLUMN_SUMMARY_MERCURY];
        String jupiter = columnHeaders[HEADINGS_JUPITER] + columnSummary[COLUMN_SUMMARY_JUPITER];
        summaryTable.addView(buildRow(mercury, false));
        summaryTable.addView(buildRow(jupiter, false));

        // Added last so the summary sits below the detail table.
        container.addView(summaryTable);
    }

    /**
     * Builds a heading row of the table.
     *
     * @return A table row.
     */
    private TableRow getHeadingTableRow() {

        TableRow tableRow;
        TextView cell;

        tableRow = new TableRow(context);

        String pageTitle = getResources().getString(R.string.cil_top_heading);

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

        return tableRow;
    }

    /**
     * Builds a detail row of the table.
     *
     * @param row      The row of data to insert.
     * @param context  The Android context.
     * @return      rowData
     */
    private TableRow buildDetailTableRow(ChartData2 row, Context context) {

        TableRow tableRow;
        String value;

        tableRow = new TableRow(context);
        // row.size is shown one-based, so a size of 0 displays as "1". This cell uses heading
        // styling and the fixed first-column width.
        tableRow.addView(buildCell(String.valueOf(row.size + 1), this.context, Color.BLACK, HEADINGS_COLUMN, true));
        tableRow.addView(buildCell(this.formatValues(row.values), this.context, Color.GRAY, HEADINGS_PRIMARY, false));
        tableRow.addView(buildCell(this.formatValues(row.labels), this.context, Color.GRAY, HEADINGS_SECONDARY, false));
        tableRow.addView(buildCell(this.formatValues(row.extras), this.context, Color.GRAY, HEADINGS_TERTIARY, false));
        // A mode of zero or less leaves the last cell blank.
        value = (row.mode <= 0) ? "" : String.valueOf(row.mode);
        tableRow.addView(buildCell(value, this.context, Color.GRAY, HEADINGS_QUATERNARY, false));

        return tableRow;
    }

    // Column summary indexes
    private final static int COLUMN_SUMMARY_TOTAL = 0;
    /**
     * Indexes into columnSummary. Slot 0 holds the total, so each planet's summary is one slot
     * above its header.
     */
    private final static int COLUMN_SUMMARY_SUN = 1;
    private final static int COLUMN_SUMMARY_MOON = 2;
    private final static int COLUMN_SUMMARY_MARS = 3;
    private final static int COLUMN_SUMMARY_MERCURY = 4;
    private final static int COLUMN_SUMMARY_JUPITER = 5;


    // Cell column indexes
    private final static int HEADINGS_COLUMN = 0;
    private final static int HEADINGS_PRIMARY = 1;
    private final static int HEADINGS_SECONDARY = 2;
    private final static int HEADINGS_TERTIARY = 3;
    private final static int HEADINGS_QUATERNARY = 4;
    /**
     * These index columnHeaders and reuse the values 0 to 4 of the cell column constants above.
     */
    private final static int HEADINGS_SUN = 0;
    private final static int HEADINGS_MOON = 1;
    private final static int HEADINGS_MARS = 2;
    private final static int HEADINGS_MERCURY = 3;
    private final static int HEADINGS_JUPITER = 4;

}
