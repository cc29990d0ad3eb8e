/*
 * Draws up to seven labelled values in two interleaved columns: even label indices go to the left
 * column at x 0 and odd ones to the right column at positionX. Each column keeps its own vertical
 * cursor, so the two columns stack independently of each other. The label at index 0 is paired
 * with footerText, and every other slot reads its value from a fixed ChartInfo field. All
 * positions are derived from the ChartLayout passed to the constructor.
 */
package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import com.zalratec.astrology.model.ChartInfo;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * Class used to show labelled values in two columns.
 */
public final class SummaryTableView extends View {
    // Canvas to draw table on
    private Canvas canvas = null;
    private ChartInfo chartInfo = null;
    int columnWidth = 0;
    private int leftPadding = 10;
    float[] columnOffsets = {0f, 0.9f, 2.2f, 2.7f, 3.2f, 3.6f};
    int topOffset = 0;
    int footerOffset = 0;
    String[] labels = null;
    Typeface typeface = null;
    float lineSpacing;
    Context context;
    String footerText;
    ChartLayout settings;

    /**
     * Constructs Summary Table used to display ChartInfo string values.
     * @param cntxt Context to use for Canvas
     * @param chartInfoObj ChartInfo object that holds strings to display
     * @param valueLabels String array of labels used for entries
     * @param footerStr String drawn under the first label
     * @param tface Typeface object to use for the table
     * @param ilayout Layout settings for consistency
     */
    public SummaryTableView(Context cntxt, ChartInfo chartInfoObj, String[] valueLabels, String footerStr, Typeface tface, ChartLayout ilayout) {
        super(cntxt);
        this.context = cntxt;
        this.chartInfo = chartInfoObj;
        this.labels = valueLabels;
        this.footerText = footerStr;
        this.typeface = tface;
        this.settings = ilayout;
        // Both values are computed once from viewHeight at construction, so a later change to
        // settings.viewHeight does not update these two fields.
        columnWidth = ((int) settings.viewHeight) / 10;
        lineSpacing = (float) (settings.viewHeight) / 18;
    }

    /**
     * Overridden onDraw method to draw table on the canvas
     * @param canvas Canvas object to write on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;

        // The number of labels decides how many slots are drawn; the value shown for each slot
        // does not depend on this array.
        int len = labels.length;

        // The multiplication runs before the division, so integer math does not truncate 2/3 to
        // zero; for example, if the padded width is 960 and the 4 padding is 10, x = 960*2/3 - 10
        // + 15 = 645.
        int positionX = ((int) settings.viewWidth - AppUtils.toPixels(context, 32)) *2/3 -
                AppUtils.toPixels(context, 4) + 15;
        // Both columns start at the same baseline, so the first left and right labels line up.
        int offsetY1 = (int) settings.viewHeight / 18 - AppUtils.toPixels(context, 16);
        int offsetY2 = (int) settings.viewHeight / 18 - AppUtils.toPixels(context, 16);

        // Indices above 6 match no case and draw nothing, and a shorter labels array simply leaves
        // the later slots empty.
        for (int i = 0; i < len; i++) {
            switch (i) {
                case 0:
                    // Slot 0 shows footerText as its value instead of a ChartInfo field.
                    this.canvas.drawText(labels[i], 0, offsetY1, settings.labelPaint);
                    // The value sits one cellWidth less 50 pixels below its label, then the cursor
                    // moves a full cellWidth more; with a cellWidth of 100 px the value is 50
                    // below the label and the next label is 150 below it.
                    offsetY1 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext()) -50;
                    this.canvas.drawText(footerText, 0, offsetY1, settings.textPaint);
                    offsetY1 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext());
                    break;
                case 1:
                    // Odd slots use offsetY2, so they advance only the right column's cursor.
                    this.canvas.drawText(labels[i], positionX, offsetY2, settings.labelPaint);
                    offsetY2 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext()) -50;
                    this.canvas.drawText(chartInfo.rightFirstValue, positionX, offsetY2, settings.textPaint);
                    offsetY2 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext());
                    break;
                case 2:
                    // Even slots after the first continue down the left column from where slot 0
                    // left offsetY1.
                    this.canvas.drawText(labels[i], 0, offsetY1, settings.labelPaint);
                    offsetY1 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext()) -50;
                    this.canvas.drawText(chartInfo.leftSecondValue, 0, offsetY1, settings.textPaint);
                    offsetY1 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext());
                    break;
                case 3:
                    this.canvas.drawText(labels[i], positionX, offsetY2, settings.labelPaint);
                    offsetY2 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext()) -50;
                    this.canvas.drawText(chartInfo.rightSecondValue, positionX, offsetY2, settings.textPaint);
                    offsetY2 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext());
                    break;
                case 4:
                    this.canvas.drawText(labels[i], 0, offsetY1, settings.labelPaint);
                    offsetY1 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext()) -50;
                    this.canvas.drawText(chartInfo.leftThirdValue, 0, offsetY1, settings.textPaint);
                    offsetY1 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext());
                    break;
                case 5:
                    this.canvas.drawText(labels[i], positionX, offsetY2, settings.labelPaint);
                    offsetY2 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext()) -50;
                    this.canvas.drawText(chartInfo.rightThirdValue, positionX, offsetY2, settings.textPaint);
                    offsetY2 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext());
                    break;
                case 6:
                    this.canvas.drawText(labels[i], 0, offsetY1, settings.labelPaint);
                    offsetY1 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext()) -50;
                    this.canvas.drawText(chartInfo.leftFourthValue, 0, offsetY1, settings.textPaint);
                    offsetY1 += ChartLayout.dpToPx(ChartLayout.cellWidth , getContext());
                    break;

            }
        }

    }
}
