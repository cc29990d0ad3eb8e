/*
 * Builds a scrolling table view of chart bundles out of nested Android views rather than canvas
 * drawing. When bundles are given, the constructor runs buildTables, which turns each bundle's
 * three charts into a 3x2 grid of planet name and comma-joined values kept in tables. It then runs
 * buildLayout, which reads that list through joinEntry to fill a vertical LinearLayout with three
 * TableLayouts: a heading, a body and a footer. The body shows bundles in blocks of three, one row
 * per chart slot, with a bold label from columnHeaders. The footer pairs each of those labels with
 * a note.
 */
package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.ChartBundle;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

import java.util.ArrayList;

public final class NakshatraNadiView extends ScrollView {

    /**
     * Slot constants pick a chart inside a bundle's entry for joinEntry; oneStep, twoStep and
     * slotTwo + slotOne (1, 2 and 3) are passed to makeCell as its type, and since any non-zero
     * type gets the same grey style, all three data cells in a row look alike.
     */
    final int slotZero = 0;
    final int slotOne = 1;
    final int slotTwo = 2;
    final int oneStep = 1;
    final int twoStep = 2;
    TableLayout bodyTable;
    TableLayout headingTable;
    TableLayout footerTable;
    LinearLayout container;
    private ChartBundle[] bundles;
    /**
     * Usable width in pixels, shared by cells, labels and the footer table so they all line up.
     */
    int contentWidth;
    float[] columnWeights;
    /**
     * Holds one 3x2 entry per bundle in bundle order, so a list index equals the bundle index that
     * joinEntry is given.
     */
    ArrayList<String[][]> tables = new ArrayList();
    private Context context;
    private Canvas canvas = null;
    boolean showHeading = false;
    int offsetA = 0;
    int offsetB = 0;
    String[] columnHeaders;
    String[] planetNames;
    private int baseMargin = 10;
    TableLayout.LayoutParams tableParams;
    /**
     * Reassigned to a fresh array for each bundle in buildTables, so every list element is a
     * separate grid.
     */
    String[][] entry;
    String[] footerTexts = null;
    Typeface boldFont = null;
    Typeface regularFont = null;
    int localized = 0;
    ChartLayout layout;

    public NakshatraNadiView(Context context, ChartBundle[] bundles, String[] planetNames, String[] columnHeaders, String[] footerTexts, boolean showHeading, int localized, ChartLayout layout) {
        super(context);
        columnWeights = new float[]{0, 0.9f, 2.2f, 2.7f, 3.2f, 3.6f};
        this.context = context;
        this.bundles = bundles;
        this.planetNames = planetNames;
        this.columnHeaders = columnHeaders;
        this.footerTexts = footerTexts;
        this.showHeading = showHeading;
        this.boldFont = AppUtils.getBoldTypeface(context);
        this.regularFont = AppUtils.getRegularTypeface(context);
        this.localized = localized;
        this.layout = layout;

        // Screen width minus 16 dp; at 1080 px and density 3 that is 1080 - 48 = 1032 px.
        contentWidth = (int) this.layout.screenWidth - AppUtils.dpToPixels(context, 16);
        headingTable = new TableLayout(context);
        bodyTable = new TableLayout(context);
        footerTable = new TableLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // With null bundles nothing is built and the ScrollView stays empty; buildTables has to
        // run first because joinEntry reads the tables list.
        if (bundles != null) {
            buildTables();
            buildLayout();
        }
    }

    /**
     * Wraps one label in a white table row, bold and larger when emphasize is set, using the
     * colour of layout.blackStrokePaint.
     */
    private TableRow makeRow(String text, boolean emphasize) {
        TableRow row = new TableRow(context);
        int color = this.layout.blackStrokePaint.getColor();
        // A null text still yields a row, just an empty white one.
        if (text != null) {
            TextView label;
            if (emphasize) {
                label = makeLabel(text, context, color, true);
            } else {
                label = makeLabel(text, context, color, false);
            }
            row.addView(label);
        }
        row.setBackgroundColor(this.getResources().getColor(R.color.white));
        return row;
    }

    /**
     * Type 0 makes the fixed 50 dp bold black label cell; any other type makes a grey data cell.
     */
    private TextView makeCell(String text, Context ctx, int type) {
        TextView textView = new TextView(ctx);
        textView.setText(text);
        textView.setTextSize(16);
        Typeface typeface = null;
        if (type == 0) {
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setWidth(ChartLayout.dpToPx(50, context));
            typeface = boldFont;
        } else {
            textView.setTextColor(Color.GRAY);
            // Three data cells share what is left after 35 dp; with contentWidth 1032 and density
            // 3, (1032 - 105) / 3 = 309 px each.
            textView.setWidth((contentWidth - ChartLayout.dpToPx(35, context)) / 3);
            typeface = regularFont;
        }
        textView.setTypeface(typeface);
        textView.setSingleLine(false);
        return textView;
    }

    /**
     * The bold variant serves footer headings (18 sp, small left padding); the plain one serves
     * notes (12 sp, indented by 30 px). Both are capped at contentWidth.
     */
    private TextView makeLabel(String text, Context ctx, int color, boolean bold) {
        TextView textView = new TextView(ctx);
        textView.setTextColor(color);
        textView.setText(text);
        if (bold) {
            textView.setTextSize(18);
            textView.setTypeface(boldFont);
            textView.setPadding(10, 16, 0, 0);
        } else {
            textView.setTextSize(12);
            textView.setTypeface(regularFont);
            textView.setPadding(30, 5, 0, 0);
        }
        textView.setMaxWidth(contentWidth);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Joins one chart of bundle row as name-values, e.g. "Sun" and "3,7,11" become "Sun-3,7,11"; a
     * slot other than 0, 1 or 2 yields an empty string.
     */
    private String joinEntry(int row, int slot) {
        StringBuilder builder = new StringBuilder();
        if (slot == 0) {
            builder.append(tables.get(row)[0][0].trim()).append("-")
                    .append(tables.get(row)[0][1].trim());
        } else if (slot == 1) {
            builder.append(tables.get(row)[1][0].trim()).append("-")
                    .append(tables.get(row)[1][1].trim());
        } else if (slot == 2) {
            builder.append(tables.get(row)[2][0].trim()).append("-")
                    .append(tables.get(row)[2][1].trim());
        }
        String text = builder.toString();
        // Only a localized value of 1 runs the character substitutions; any other value returns
        // the joined text as is.
        if (1 == localized) {
            text = text.replace(',', ',');
            text = text.replace('-', '-');
        }
        return text;
    }

    private void buildLayout() {
        // Created here before the footer code below applies it to footerTable.
        tableParams = new TableLayout.LayoutParams(contentWidth, TableLayout.LayoutParams.MATCH_PARENT);
        headingTable.setStretchAllColumns(true);
        TableRow headRow = new TableRow(context);
        String headText = this.getResources().getString(R.string.nakshatra_nadi_top_heading);
        TextView headCell = new TextView(context);
        headCell.setTextColor(getResources().getColor(R.color.black));
        headCell.setText(headText);
        headCell.setWidth(contentWidth);
        headCell.setSingleLine(false);
        headCell.setTextSize(18);
        headCell.setTypeface(boldFont);
        headRow.addView(headCell);
        headingTable.addView(headRow);
        // The heading table is added before its params are read because addView is what gives it
        // LinearLayout params; read earlier, getLayoutParams would return null and the cast and
        // field writes would fail.
        container.addView(headingTable);
        LinearLayout.LayoutParams headingParams = (LinearLayout.LayoutParams) headingTable.getLayoutParams();
        headingParams.width = LayoutParams.MATCH_PARENT;
        headingParams.height = LayoutParams.WRAP_CONTENT;
        // The configured top margin in dp, less 16 dp, both converted to pixels.
        headingParams.topMargin = ChartLayout.dpToPx(ChartLayout.topMargin, context)
                - AppUtils.dpToPixels(context, 16);
        headingTable.setLayoutParams(headingParams);

        // Column 1, the first data column, is the only one allowed to grow into spare width.
        bodyTable.setColumnStretchable(1, true);
        int rows = 0;
        // Row r shows slot r % 3 of bundles 3*(r/3), +1 and +2, so for row 4 it reads slot 1 of
        // bundles 3, 4 and 5. For up to nine bundles the count must be a multiple of three or a
        // lookup runs past tables; rows from index 9 on get neither label nor cells.
        while (rows < bundles.length) {
            TableRow row = new TableRow(context);
            // The label follows r % 3: rows 0, 3 and 6 take columnHeaders[0], and so on.
            if (rows == 0 || rows == 3 || rows == 6) {
                row.addView(makeCell(columnHeaders[0], context, 0));
            } else if (rows == 1 || rows == 4 || rows == 7) {
                row.addView(makeCell(columnHeaders[1], context, 0));
            } else if (rows == 2 || rows == 5 || rows == 8) {
                row.addView(makeCell(columnHeaders[2], context, 0));
            }

            // Rows come in groups of three; each group shows slots 0-2 of three consecutive bundles
            if (rows == 0) {
                row.addView(makeCell(joinEntry(0, slotZero), context, oneStep));
                row.addView(makeCell(joinEntry(1, slotZero), context, twoStep));
                row.addView(makeCell(joinEntry(2, slotZero), context, slotTwo + slotOne));
            }

            if (rows == 1) {
                row.addView(makeCell(joinEntry(0, slotOne), context, oneStep));
                row.addView(makeCell(joinEntry(1, slotOne), context, twoStep));
                row.addView(makeCell(joinEntry(2, slotOne), context, slotTwo + slotOne));
            }

            if (rows == 2) {
                row.addView(makeCell(joinEntry(0, slotTwo), context, oneStep));
                row.addView(makeCell(joinEntry(1, slotTwo), context, twoStep));
                row.addView(makeCell(joinEntry(2, slotTwo), context, slotTwo + slotOne));
            }

            if (rows == 3) {
                row.addView(makeCell(joinEntry(3, slotZero), context, oneStep));
                row.addView(makeCell(joinEntry(4, slotZero), context, twoStep));
                row.addView(makeCell(joinEntry(5, slotZero), context, slotTwo + slotOne));
            }
            if (rows == 4) {
                row.addView(makeCell(joinEntry(3, slotOne), context, oneStep));
                row.addView(makeCell(joinEntry(4, slotOne), context, twoStep));
                row.addView(makeCell(joinEntry(5, slotOne), context, slotTwo + slotOne));
            }
            if (rows == 5) {
                row.addView(makeCell(joinEntry(3, slotTwo), context, oneStep));
                row.addView(makeCell(joinEntry(4, slotTwo), context, twoStep));
                row.addView(makeCell(joinEntry(5, slotTwo), context, slotTwo + slotOne));
            }

            if (rows == 6) {
                row.addView(makeCell(joinEntry(6, slotZero), context, oneStep));
                row.addView(makeCell(joinEntry(7, slotZero), context, twoStep));
                row.addView(makeCell(joinEntry(8, slotZero), context, slotTwo + slotOne));
            }
            if (rows == 7) {
                row.addView(makeCell(joinEntry(6, slotOne), context, oneStep));
                row.addView(makeCell(joinEntry(7, slotOne), context, twoStep));
                row.addView(makeCell(joinEntry(8, slotOne), context, slotTwo + slotOne));
            }
            if (rows == 8) {
                row.addView(makeCell(joinEntry(6, slotTwo), context, oneStep));
                row.addView(makeCell(joinEntry(7, slotTwo), context, twoStep));
                row.addView(makeCell(joinEntry(8, slotTwo), context, slotTwo + slotOne));
            }

            // The first row of each block also gets top padding, which opens a gap between blocks
            // of three.
            int padding = AppUtils.dpToPixels(context, 8);
            if (rows == 0 || rows == 3 || rows == 6) {
                row.setPadding(0, padding, 0, padding);
            } else
                row.setPadding(0, 0, 0, padding);

            bodyTable.addView(row);
            rows++;
        }
        container.addView(bodyTable);
        LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) bodyTable.getLayoutParams();
        bodyParams.width = LayoutParams.MATCH_PARENT;
        bodyParams.height = LayoutParams.WRAP_CONTENT;
        // Spacing between heading and body, taken from ChartLayout.iconGap in dp.
        bodyParams.topMargin = ChartLayout.dpToPx(ChartLayout.iconGap, getContext());
        bodyTable.setLayoutParams(bodyParams);

        // Needs at least four footer texts and three column headers; each note row is a header
        // name followed directly by its footer text.
        String noteText = footerTexts[0];
        String col0Note = columnHeaders[0] + footerTexts[1];
        String col1Note = columnHeaders[1] + footerTexts[2];
        String col2Note = columnHeaders[2] + footerTexts[3];

        footerTable.setLayoutParams(tableParams);
        footerTable.setStretchAllColumns(true);

        // One bold heading row, then three plain note rows in column order.
        footerTable.addView(makeRow(noteText, true));
        footerTable.addView(makeRow(col0Note, false));
        footerTable.addView(makeRow(col1Note, false));
        footerTable.addView(makeRow(col2Note, false));

        container.addView(footerTable);
        // The container is the ScrollView's single child, so all three tables scroll together.
        addView(container);
    }

    /**
     * Builds the same name-and-values pair for the primary, secondary and tertiary chart of each
     * bundle, in that order, as slots 0, 1 and 2.
     */
    private void buildTables() {
        for (int i = 0; i < bundles.length; i++) {
            entry = new String[3][2];
            // The chart's index selects the planet name, so it must lie within planetNames.
            entry[0][0] = planetNames[bundles[i].primaryChart.index];
            int[] primary = bundles[i].primaryChart.values;
            if (primary != null) {
                primary = AppUtils.copyValues(primary);
            }
            StringBuilder builder = new StringBuilder();
            // Values are joined with commas and no spaces, e.g. {3, 7, 11} becomes "3,7,11"; null
            // values give an empty string.
            for (int i1 = 0; primary != null && i1 < primary.length; i1++) {
                builder.append(i1 > 0 ? "," + String.valueOf(primary[i1]) : String.valueOf(primary[i1]));
            }
            entry[0][1] = builder.toString();

            entry[1][0] = planetNames[bundles[i].secondaryChart.index];
            int[] secondary = bundles[i].secondaryChart.values;
            if (secondary != null) {
                secondary = AppUtils.copyValues(secondary);
            }
            builder = new StringBuilder();
            for (int i1 = 0; secondary != null && i1 < secondary.length; i1++) {
                builder.append(i1 > 0 ? "," + String.valueOf(secondary[i1]) : String.valueOf(secondary[i1]));
            }
            entry[1][1] = builder.toString();

            entry[2][0] = planetNames[bundles[i].tertiaryChart.index];
            int[] tertiary = bundles[i].tertiaryChart.values;
            if (tertiary != null) {
                tertiary = AppUtils.copyValues(tertiary);
            }
            builder = new StringBuilder();
            for (int i1 = 0; tertiary != null && i1 < tertiary.length; i1++) {
                builder.append(i1 > 0 ? "," + String.valueOf(tertiary[i1]) : String.valueOf(tertiary[i1]));
            }
            entry[2][1] = builder.toString();

            // Appended in bundle order, which keeps the list index aligned with the bundle index
            // used in buildLayout.
            tables.add(entry);
        }
    }
}
