/*
 * Draws a twelve-row cuspal table straight onto the canvas: a header line of six titles, then one
 * line per row with the row number, its first column and four parts split from its second column,
 * then a block of footer lines. Each x position is leftMargin plus a fixed offset times
 * columnWidth, and y moves down from currentY in fixed dp steps. After drawing, the final y is
 * handed to ChartViewBuilder as the height the table used.
 */
package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

public final class KpCuspalView extends View {


    private String[] signNames = null;
    private String[][] rows = null;
    private int leftMargin = 10;

    Context context;
    int currentY = 0;
    int columnWidth = 0;
    /**
     * Offsets are multiples of columnWidth, so a column's x is leftMargin + offset * columnWidth;
     * offset 0 puts the first column right at leftMargin.
     */
    float[] columnOffsets = new float[]{0, 0.7f, 2.0f, 2.5f, 3.0f, 3.5f};

    Typeface typeface = null;
    ChartLayout layout;
    String[] footerLines;

    public KpCuspalView(Context context, String[][] data, String[] headers, Typeface typeface, ChartLayout layout, String[] footerLines) {
        super(context);
        this.context = context;
        rows = data;
        signNames = headers;
        this.typeface = typeface;
        this.layout = layout;
        currentY = (int) this.layout.screenHeight / 18;
        columnWidth = ((int) this.layout.screenWidth - AppUtils.dpToPixels(context, 32)) / 4;
        this.footerLines = footerLines;

    }

    @Override
    protected final void onDraw(Canvas canvas) {
        this.canvas = canvas;
        // Recomputed on every draw from layout.screenWidth, replacing the constructor value; at a
        // 1080 px width and density 3, (1080 - 96) / 4 = 246, so offset 2.0 lands at 10 + 492 =
        // 502 px.
        columnWidth = ((int) layout.screenWidth - AppUtils.dpToPixels(context, 32)) / 4;
        currentY = ChartLayout.dpToPx(ChartLayout.rowHeight, context)
                - AppUtils.dpToPixels(context, 16);

        // draw header row
        canvas.drawText(signNames[0], leftMargin + columnOffsets[0], currentY, layout.housePaint);
        canvas.drawText(signNames[1], leftMargin + (columnOffsets[1] * columnWidth), currentY, layout.housePaint);
        canvas.drawText(signNames[2], leftMargin + (columnOffsets[2] * columnWidth), currentY, layout.housePaint);
        canvas.drawText(signNames[3], leftMargin + (columnOffsets[3] * columnWidth), currentY, layout.housePaint);
        canvas.drawText(signNames[4], leftMargin + (columnOffsets[4] * columnWidth), currentY, layout.housePaint);
        canvas.drawText(signNames[5], leftMargin + (columnOffsets[5] * columnWidth), currentY, layout.housePaint);

        currentY += ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());
        for (int row = 0; row < 12; row++) {
            // Each row's second column must split on '-' into at least four parts, or data[3]
            // throws and the draw fails.
            String[] data = rows[row][1].split("-");
            canvas.drawText(String.valueOf(row + 1), leftMargin + columnOffsets[0], currentY, layout.housePaint);
            canvas.drawText(rows[row][0], leftMargin + (columnOffsets[1] * columnWidth), currentY, layout.greyNotePaint);
            canvas.drawText(data[0], leftMargin + (columnOffsets[2] * columnWidth), currentY, layout.greyNotePaint);
            canvas.drawText(data[1], leftMargin + (columnOffsets[3] * columnWidth), currentY, layout.greyNotePaint);
            canvas.drawText(data[2], leftMargin + (columnOffsets[4] * columnWidth), currentY, layout.greyNotePaint);
            canvas.drawText(data[3], leftMargin + (columnOffsets[5] * columnWidth), currentY, layout.greyNotePaint);
            // Body rows step down by ChartLayout.cellWidth while the header steps by cellHeight,
            // so changing either constant moves only its own part.
            currentY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
        }
        // footerLines[0] is drawn as a heading at leftMargin; the remaining lines start at x 50 in
        // the note paint, each followed by a linePadding step.
        canvas.drawText(footerLines[0], leftMargin, currentY, layout.housePaint);
        currentY += ChartLayout.dpToPx(ChartLayout.boxPadding, getContext());
        for (int i = 1; i < footerLines.length; i++) {
            canvas.drawText(footerLines[i], 50, currentY, layout.noteTextPaint);
            currentY += ChartLayout.dpToPx(ChartLayout.linePadding, getContext());
        }
        // The y reached after the last footer line is passed on as the height this table took.
        ChartViewBuilder.setCuspalHeight(currentY);
    }

    private Canvas canvas = null;

}
