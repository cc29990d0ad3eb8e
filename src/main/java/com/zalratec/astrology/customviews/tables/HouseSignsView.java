/*
 * Draws a table of twelve houses onto the canvas: a header row, then one row per house with its
 * number and the names of its signs. Each onDraw pass recomputes columnWidth from the screen width
 * and restarts baseY at the top. It then steps baseY down row by row, picking houseN from the
 * HouseContents for row N-1. When drawing finishes, the final y is handed to ChartViewBuilder.
 */
package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.model.HouseContents;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

import java.util.ArrayList;

/**
 * Rendering the house signs.
 */
public final class HouseSignsView extends View {

    // The canvas.
    private Canvas canvas = null;

    // The house houses.
    private HouseContents houses = null;

    // The sign names.
    private String[] signNames = null;

    // The headers.
    private String[] headers = null;

    // The typeface to use.
    Typeface typeface = null;

    // int column width.
    int columnWidth = 0;

    // The base y.
    int baseY = 0;

    // The margin.
    private int margin = 10;

    // The column offsets
    float[] columnOffsets = new float[]{0.0f, 0.9f, 2.2f, 2.7f, 3.2f, 3.6f};

    ChartLayout metrics;

    Context context;

    /**
     * The constructor.
     *
     * @param context    The Android context.
     * @param houses     The house houses.
     * @param headers    The headers
     * @param signNames  The sign names.
     * @param typeface   The typeface to use.
     * @param metrics    The metrics.
     */
    public HouseSignsView(Context context,
                          HouseContents houses,
                          String[] headers,
                          String[] signNames,
                          Typeface typeface,
                          ChartLayout metrics) {

        // Call the super constructor.
        super(context);

        // Init the member variables.
        this.houses = houses;
        this.headers = headers;
        this.signNames = signNames;
        this.typeface = typeface;
        this.metrics = metrics;
        this.context = context;
    }

    @Override
    protected final void onDraw(Canvas _canvas) {

        // Save the canvas.
        this.canvas = _canvas;

        // Capture the rectangle within which to draw.
        this.columnWidth = ((int) metrics.screenWidth - AppUtils.dpToPixels(context, 32)) / 4;
        // baseY is reset on every draw, so repeated onDraw calls start from the top instead of
        // continuing below the previous pass's last row.
        this.baseY = ChartLayout.dpToPx(ChartLayout.rowHeight, context) - AppUtils.dpToPixels(context, 16);
        this.canvas.drawText(this.headers[0], this.margin + this.columnOffsets[0], this.baseY, metrics.housePaint);
        // The second header and the sign lists both start at margin + 0.9 × columnWidth. For
        // example, on a 1080px screen where 32dp is 96px, columnWidth is (1080 − 96) / 4 = 246 and
        // the x is 10 + 221.4 = 231.4.
        this.canvas.drawText(this.headers[1], this.margin + (this.columnOffsets[1]) * this.columnWidth, this.baseY, metrics.housePaint);
        // The gap below the header uses cellHeight, while the rows below it are spaced by
        // cellWidth.
        this.baseY += ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());

        // There are always exactly twelve rows, and the drawn house number is row + 1.
        for (int row = 0; row < 12; row++) {

            // Draw the house number and the signs of that house.
            ArrayList<String> list = null;
            // This local x cursor shadows the field, restarts for each row and moves 30dp right
            // after each sign.
            float columnWidth = this.margin + (this.columnOffsets[1]) * this.columnWidth;

            // draw the house number.
            this.canvas.drawText(String.valueOf(row + 1), this.margin + this.columnOffsets[0], this.baseY, metrics.housePaint);

            switch (row) {
                case HOUSE_1:
                    list = this.houses.house1;
                    break;
                case HOUSE_2:
                    list = this.houses.house2;
                    break;
                case HOUSE_3:
                    list = this.houses.house3;
                    break;
                case HOUSE_4:
                    list = this.houses.house4;
                    break;
                case HOUSE_5:
                    list =  this.houses.house5;
                    break;
                case HOUSE_6:
                    list =  this.houses.house6;
                    break;
                case HOUSE_7:
                    list =  this.houses.house7;
                    break;
                case HOUSE_8:
                    list =  this.houses.house8;
                    break;
                case HOUSE_9:
                    list =  this.houses.house9;
                    break;
                case HOUSE_10:
                    list =  this.houses.house10;
                    break;
                case HOUSE_11:
                    list =  this.houses.house11;
                    break;
                case HOUSE_12:
                    list =  this.houses.house12;
                    break;
            }

            // Each entry is a numeric string turned into a signNames index by Integer.valueOf. A
            // non-numeric entry throws NumberFormatException, an index outside signNames throws
            // ArrayIndexOutOfBoundsException, and a null house list throws NullPointerException.
            for (int i = 0; i < list.size(); i++) {
                int currentSignIndex = Integer.valueOf(list.get(i));
                this.canvas.drawText(this.signNames[currentSignIndex], columnWidth, this.baseY, metrics.greyNotePaint);
                columnWidth = columnWidth + ChartLayout.dpToPx(30, this.context);
            }

            // Move to the next row.
            this.baseY = this.baseY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
        }
        // Passes the y just below the twelfth row to ChartViewBuilder.setHouseSigHeight, so the
        // value exists only after the view has drawn at least once.
        ChartViewBuilder.setHouseSigHeight(this.baseY);
    }

    /**
     * Zero-based row indexes for the switch, matching the loop counter rather than the displayed
     * house numbers.
     */
    private final static int HOUSE_1 = 0;
    private final static int HOUSE_2 = 1;
    private final static int HOUSE_3 = 2;
    private final static int HOUSE_4 = 3;
    private final static int HOUSE_5 = 4;
    private final static int HOUSE_6 = 5;
    private final static int HOUSE_7 = 6;
    private final static int HOUSE_8 = 7;
    private final static int HOUSE_9 = 8;
    private final static int HOUSE_10 = 9;
    private final static int HOUSE_11 = 10;
    private final static int HOUSE_12 = 11;
}
