package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.zalratec.astrology.model.DashaData;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * The PlanetGridView.
 */
public final class PlanetGridView extends ScrollView {

    // The canvas.
    private Canvas canvas = null;

    // The rows to show for each planet.
    DashaData[] planetRows;

    // The planet names to display.
    String[] planetNames;

    // The column headers.
    String[] columnHeaders;

    // The separator between joined counts.
    String retrogradeMark;

    // The suffix appended to a planet name whose marker is 1.
    String separator;

    // Whether to show the heading.
    boolean showHeading = false;

    // The footnotes drawn below the planets.
    String[] footerNotes = null;

    // The typeface to use.
    Typeface typeface = null;

    // int column width.
    int columnWidth = 0;

    // The base y.
    int baseY = 0;

    // The margin.
    @SuppressWarnings("FieldCanBeLocal")
    private int margin = 10;

    // The column offsets
    float[] columnOffsets = new float[]{0.0f, 1.7f, 2.2f, 2.7f, 3.2f, 3.7f};

    Context context;

    ChartLayout metrics;
    TableLayout headerTable;
    TableLayout bodyTable;
    int viewWidth;
    LinearLayout container;

    /**
     * Constructor. Sets the planet rows
     * and the columnHeaders.
     *
     * @param context        The Android context.
     * @param planetRows     The planets to display.
     * @param planetNames        The planetNames to display.
     * @param columnHeaders  The columnHeaders for each planet.
     * @param indexes        The separator between joined counts.
     * @param separator      The suffix appended to a planet name whose marker is 1.
     * @param showHeading    Whether to show the heading.
     * @param footerNotes    The footnotes drawn below the planets.
     * @param typeface       The typeface
     * @param metrics        The metrics.
     */
    public PlanetGridView(Context context,
                          DashaData[] planetRows,
                          String[] planetNames,
                          String[] columnHeaders,
                          String indexes,
                          String separator,
                          boolean showHeading,
                          String[] footerNotes,
                          Typeface typeface,
                          ChartLayout metrics) {

        // call the super constructor.
        super(context);

        // init the member variables.
        this.context = context;
        this.planetRows = planetRows;
        this.planetNames = planetNames;
        this.columnHeaders = columnHeaders;
        // The indexes argument is stored here and used only as the separator inside joinCounts.
        this.retrogradeMark = indexes;
        // Used only as the suffix after a planet name whose marker is 1.
        this.separator = separator;
        this.footerNotes = footerNotes;
        this.metrics = metrics;
        this.headerTable = new TableLayout(this.context);
        this.bodyTable = new TableLayout(this.context);
        this.showHeading = showHeading;
        this.typeface = typeface;
        this.viewWidth = (int) this.metrics.screenWidth;
        // Allow table layout to occupy full width of screen.
        this.container = new LinearLayout(this.context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    }

    @Override
    protected final void onDraw(Canvas _canvas) {

        // Save the canvas.
        this.canvas = _canvas;

        // Save the column width.
        this.columnWidth = ((int) metrics.screenWidth - AppUtils.dpToPixels(context, 32)) / 5;

        this.baseY = ChartLayout.dpToPx(ChartLayout.rowHeight, context) - AppUtils.dpToPixels(context, 16);
        // Draw the columns headers.
        this.canvas.drawText(this.columnHeaders[0], this.margin + columnOffsets[0], this.baseY, metrics.housePaint);
        // Only columnOffsets[0] is used. Headers 1 to 4 sit at multiples of columnWidth. Example:
        // (1080 - 96) / 5 = 196, giving x values 10, 206, 402, 598 and 794.
        this.canvas.drawText(this.columnHeaders[1], this.margin + columnWidth * 1, this.baseY, metrics.housePaint);
        this.canvas.drawText(this.columnHeaders[2], this.margin + columnWidth * 2, this.baseY, metrics.housePaint);
        this.canvas.drawText(this.columnHeaders[3], this.margin + columnWidth * 3, this.baseY, metrics.housePaint);
        this.canvas.drawText(this.columnHeaders[4], this.margin + columnWidth * 4, this.baseY, metrics.housePaint);

        // The baseY.
        this.baseY = this.baseY + ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());

        // Draw the body of the table per planet.
        for (int planet = 0; planet <= 8; planet++) {

            // Always draws 9 rows, so planetRows needs at least 9 entries. Each row's size must be
            // a valid index into planetNames.
            int planetNameIndex = this.planetRows[planet].size;
            String retrosGrade ="";

            if(this.planetRows[planet].marker == 1) {
                retrosGrade = this.separator;
            }

            String planetName = (this.planetNames[planetNameIndex] + retrosGrade);
            this.canvas.drawText(planetName ,  this.margin + columnOffsets[0], baseY, metrics.housePaint);
            // A start or end of 0 is left blank.
            this.canvas.drawText(formatCount(this.planetRows[planet].start) , this.margin + columnWidth * 1, this.baseY, metrics.greyNotePaint);
            this.canvas.drawText(formatCount(this.planetRows[planet].end) , this.margin + columnWidth * 2, this.baseY, metrics.greyNotePaint);
            this.canvas.drawText(this.joinCounts(this.planetRows[planet].indexes) , this.margin + columnWidth * 3, this.baseY, metrics.greyNotePaint);
            this.canvas.drawText(this.joinCounts(this.planetRows[planet].offsets) , this.margin + columnWidth * 4, this.baseY, metrics.greyNotePaint);

            // Move to the next row.
            this.baseY = this.baseY + ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());
        }

        // Draw footnotes.
        this.canvas.drawText(this.footerNotes[0], 10.0f, this.baseY, metrics.housePaint);
        this.baseY = this.baseY + ChartLayout.dpToPx(ChartLayout.boxPadding, getContext());
        // Notes 1 to 5 are prefixed with columnHeaders[0] to [4]. For example, note 3 is drawn as
        // columnHeaders[2] + footerNotes[3]. Notes beyond 5 are drawn plain. footerNotes needs at
        // least one entry.
        for (int colIndex = 1; colIndex < this.footerNotes.length; colIndex++) {
            if (colIndex <= 5) {
                this.canvas.drawText(this.columnHeaders[colIndex - 1] + this.footerNotes[colIndex], 40.0f, this.baseY, metrics.noteTextPaint);
            } else {
                this.canvas.drawText(this.footerNotes[colIndex], 40.0f, this.baseY, metrics.noteTextPaint);
            }
            this.baseY = this.baseY + ChartLayout.dpToPx(ChartLayout.linePadding, getContext());
        }
    }

    /**
     * Returns a formatted count.
     *
     * @param count The count to format.
     * @return Returns the formatted count as a string.
     */
    private static String formatCount(int count) {

        String ret;

        // Only zero is blanked. Negative counts are printed as they are.
        if (count == 0) {
            ret = "";
        } else {
            ret = String.valueOf(count);
        }

        return ret;
    }

    /**
     * Joins counts into a separated string.
     *
     * @param array The array of counts.
     * @return Retrieves the joined counts as a string.
     */
    private String joinCounts(int[] array) {

        // The return value.
        StringBuilder builder;

        // init the builder.
        builder = new StringBuilder();

        // Null gives "". Non-positive entries are skipped, but the separator depends on the index
        // alone, so {0, 4} gives retrogradeMark + "4".
        if (array != null) {

            // Join the positive counts.
            for (int row = 0; row < array.length; row++) {
                if (array[row] > 0) {
                    String str = (row > 0) ? this.retrogradeMark + String.valueOf(array[row]) : String.valueOf(array[row]);
                    builder.append(str);
                }
            }
        }
        // return the result.
        return builder.toString();
    }
}
