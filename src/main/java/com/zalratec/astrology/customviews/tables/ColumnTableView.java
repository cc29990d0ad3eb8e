package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * Class used to create a two column (row label and value) table with a header.
 *
 */
public final class ColumnTableView extends View {
    // Canvas object to draw on
    private Canvas canvas = null;
    private String[] headerLabels = null;
    private String[] valueTexts = null;
    private String[] rowLabels = null;
    Typeface typeface = null;

    /**
     * Multiplied by columnWidth to get each column's x offset from leftPadding; this table uses
     * only the first two.
     */
    float[] columnOffsets = {0f, 0.9f, 2.2f, 2.7f, 3.2f, 3.6f}; // column position for each column
    int columnWidth; // width of column
    private int leftPadding = 10;
    int rowCount; // number of rows in the table
    int currentY; // current y position to write on canvas
    Context context;
    ChartLayout settings; // Layout settings
    String[] extraLines;

    /**
     * Construct object using headerlabels, values and rowlabels.
     * @param cntxt Application or Activity Context
     * @param values String array of values to populate
     * @param hLabels String array of header labels
     * @param rLabels String array of row labels
     * @param tface Typeface to use for fonts
     * @param ilayout settings Layout settings
     * @param extraLinesArr Footer text to display
     * @param count Number of rows in the table
     */
    public ColumnTableView(Context cntxt, String[] values, String[] hLabels, String[] rLabels,
                           Typeface tface, ChartLayout ilayout, String[] extraLinesArr, int count) {
        super(cntxt);
        this.valueTexts = values;
        this.headerLabels = hLabels;
        this.rowLabels = rLabels;
        this.typeface = tface;
        this.settings = ilayout;
        this.context = cntxt;
        this.extraLines = extraLinesArr;
        this.rowCount = count;
    }

    /**
     * onDraw method to draw the table on canvas
     * @param canvas Canvas on which to draw the table
     */
    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;

        // Four equal columns across the view after subtracting 32 units, e.g. viewWidth 1080 with
        // toPixels returning 96 gives (1080 - 96) / 4 = 246.
        columnWidth = ((int) settings.viewWidth - AppUtils.toPixels(context, 32) ) / 4;
        // The first baseline sits 16 units above the bottom of the header row height.
        currentY = ChartLayout.dpToPx(ChartLayout.rowHeight, context)
                - AppUtils.toPixels(context,16);

        // header
        this.canvas.drawText(headerLabels[0], leftPadding + columnOffsets[0],
                currentY, settings.headerPaint);
        this.canvas.drawText(headerLabels[1], leftPadding + (columnOffsets[1] * columnWidth),
                currentY, settings.headerPaint);

        currentY += ChartLayout.dpToPx(ChartLayout.cellHeight , getContext());

        // Always draws nine rows; valueTexts and rowLabels need at least nine entries or drawing
        // throws.
        for (int i = 0; i < 9; i++) {
            // Every space and every existing '|' ends up as two spaces, e.g. "Ma Ve|Ju" becomes
            // "Ma  Ve  Ju".
            String valueForKpPlanetaryPositionInterLinks = valueTexts[i].
                    replace(" ", "|").replace("|", "  ");
            this.canvas.drawText(rowLabels[i], leftPadding + columnOffsets[0],
                    currentY, settings.headerPaint);
            this.canvas.drawText(valueForKpPlanetaryPositionInterLinks,
                    leftPadding + (columnOffsets[1] * columnWidth), currentY, settings.valuePaint);
            currentY += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext());
        }
        // Trailing padding is counted in the height reported below.
        currentY += ChartLayout.dpToPx(ChartLayout.textPadding , getContext());
        // report the total drawn height
        ChartViewBuilder.setPlanetSigHeight(currentY);
    }
}
