/*
 * Draws a three-column text table on a canvas: a header row, then one row per entry with a label,
 * a unit picked through a 1-based nakshatra number, and a degree value formatted with the three
 * suffix strings. The constructor fixes the column x positions and reduces the values in place.
 * onDraw then moves a baseline down row by row and hands the final baseline to ChartViewBuilder as
 * the table height.
 */
package com.zalratec.astrology.customviews.dashatable;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

public final class DashaTableView extends View {
    /**
     * X offsets of the three columns, filled by layoutPositions before any draw; the headers,
     * label, unit and value columns are all placed at these.
     */
    private float[] positions;
    private int margin = 10;
    private int columnWidth = 0;
    Context context;
    int baseline = 0;
    int rowCursor = 0;
    private String[] headers,labels,units;
    private double[] values ;
    private int[] nakshatras;
    private String signSuffix, minuteSuffix, secondSuffix;

    private ChartLayout config;

    public DashaTableView(Context context, double[] values, int[] nakshatras, String[] labels, String[] units, String[] headers, String signChar, String minChar, String secChar,ChartLayout layout) {
        super(context);
        this.context = context;
        this.values = values;
        this.nakshatras = nakshatras;
        this.labels = labels;
        this.units = units;
        this.headers = headers;
        this.signSuffix = signChar;
        this.minuteSuffix = minChar;
        this.secondSuffix = secChar;
        this.config = layout;
        layoutPositions();
    }

    private void layoutPositions() {
        // With screenWidth 1080, columnWidth is 270 and the columns start at 10, 388 and 725.5.
        columnWidth = (int)  config.screenWidth/4;
        positions = new float[] {
                margin,
                margin + (columnWidth * 1.4f),
                margin + (columnWidth * 2.65f)
        };

        // This changes the caller's array itself, so each value keeps only its offset within a
        // 30-degree sign; for example, 75.5 becomes 15.5.
        for (int i = 0; i < values.length; i++) { // reduce to 0 to 30
            values[i] = values[i] % 30;
        }
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        columnWidth = (int)  config.screenWidth/4;
        baseline = ChartLayout.dpToPx(ChartLayout.rowHeight, context) - ChartLayout.dpToPx(20, getContext());

        for (int i = 0; i < headers.length; i++) {
            canvas.drawText(headers[i],positions[i],baseline, config.housePaint);
        }

        baseline += ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());

        // Draws labels.length - 1 rows. The first row shows entry labels.length - 2 and later rows
        // show entries 0, 1, … in order, so with four labels the rows show entries 2, 0, 1 and the
        // last entry is not drawn.
        for (int i = 0; i < labels.length - 1; i++) {
            if (i == 0) {
                canvas.drawText(labels[labels.length - 2],positions[0],baseline, config.housePaint);
                // nakshatras holds 1-based numbers, hence the - 1 when indexing units.
                canvas.drawText(units[nakshatras[labels.length - 2] - 1],positions[1],baseline, config.greyNotePaint);
                canvas.drawText(AppUtils.formatDegrees(values[labels.length - 2], signSuffix, minuteSuffix, secondSuffix),positions[2],baseline,  config.greyNotePaint);
            } else {
                canvas.drawText(labels[i - 1],positions[0],baseline, config.housePaint);
                canvas.drawText(units[nakshatras[i - 1] - 1],positions[1],baseline, config.greyNotePaint);
                canvas.drawText(AppUtils.formatDegrees(values[i - 1], signSuffix, minuteSuffix, secondSuffix),positions[2],baseline,  config.greyNotePaint);
            }
            baseline += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
        }
        // Passes the baseline below the last row as the table height.
        ChartViewBuilder.setTajikTableHeight(baseline);
    }
}//CLASS END
