/*
 * Draws a twelve-row table with a header row of labels, house numbers 1 to 12 down the first
 * column, and eight columns of comma-separated values read from the session ashtakvarga. Columns
 * are spaced one ninth of the table width apart. onDraw reports the final row baseline to
 * ChartViewBuilder as the table height.
 */
package com.zalratec.astrology.customviews.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/** Renders a table that shows the data in houses */
public final class HouseTableView extends View {
  private int columnWidth = 0;
  // X position of the first column
  private int startX = 10;
  private int headerY = 0;
  private String[] labels = null;
  private int labelCount = 0;
  private int labelSpacing = 30;
  private int tableWidth = 0;
  private Canvas canvas = null;
  private int st = 0;
  int rowY = 0, rowSpacing = 0;
  ChartLayout style;
  Context context;

  // Constructor
  public HouseTableView(Context context, ChartLayout style, String[] values) {
    super(context);
    this.context = context;
    this.style = style;
    labels = values;
    // The table width is the screen width less 32 dp of margins; with 1080 px and 3 px per dp that
    // is 984, which gives a column step st of 109.
    tableWidth = (int) style.screenWidth - AppUtils.dpToPixel(context, 16 + 16);
    rowY = (int) style.screenHeight / 18;
    st = tableWidth / 9;
    labelCount = labels.length;
    rowSpacing = (int) style.screenHeight / 17;
    columnWidth = tableWidth / (labelCount + 1);
    headerY = (int) style.screenHeight / 14;
  }

  /** Draws a table column */
  private void drawColumn(String[] column, int spacingX) {
    // Restarts at the first data baseline, the same value onDraw uses for house 1, so each value
    // lines up with its house number.
    rowY = (int) style.screenHeight / 18;
    rowY = rowY + ChartLayout.dpToPx(ChartLayout.cellHeight, getContext()) - AppUtils.dpToPixel(context, 16);
    // Reads exactly 12 entries, so each split string must hold at least 12 comma-separated values
    // or an ArrayIndexOutOfBoundsException is thrown.
    for (int i = 0; i < 12; i++) {
      canvas.drawText(column[i], spacingX, rowY, style.greyNotePaint);
      rowY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
    }
  }

  /** Draws the view on canvas for specified parameters */
  @Override
  protected final void onDraw(Canvas cv) {
    canvas = cv;
    int xPos = startX;
    rowY = (int) style.screenHeight / 18 - AppUtils.dpToPixel(context, 16);
    // Draw labels
    for (int i = 0; i < labelCount; i++) {
      // Header labels sit one column step apart from startX, so their order must match the column
      // order below: sun, moon, mars, mercury, rahu, jupiter, venus, saturn.
      canvas.drawText(labels[i], xPos, rowY, style.housePaint);
      xPos += st;
    }
    // Draw row numbers

    int i = 0;
    rowY = rowY + ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());
    while (i < 12) {
      canvas.drawText(String.valueOf((i + 1)), startX, rowY, style.housePaint);
      rowY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
      i++;
    }

    xPos = startX;

    // Draw columns

    String[] sunRashiCorrected = AppSession.getInstance().ashtakvarga.sun.split(",");
    // Each column is shifted one step before drawing, so the first value column sits at startX +
    // st, to the right of the house numbers.
    xPos = xPos + st;
    drawColumn(sunRashiCorrected, xPos);

    String[] moonRashiCorrected = AppSession.getInstance().ashtakvarga.moon.split(",");
    xPos = xPos + st;
    drawColumn(moonRashiCorrected, xPos);

    String[] mars = AppSession.getInstance().ashtakvarga.mars.split(",");
    xPos = xPos + st;
    drawColumn(mars, xPos);

    String[] mercury = AppSession.getInstance().ashtakvarga.mercury.split(",");
    xPos = xPos + st;
    drawColumn(mercury, xPos);

    String[] rahu = AppSession.getInstance().ashtakvarga.rahu.split(",");
    xPos = xPos + st;
    drawColumn(rahu, xPos);


    String[] jup = AppSession.getInstance().ashtakvarga.jupiter.split(",");
    xPos = xPos + st;
    drawColumn(jup, xPos);

    String[] venus = AppSession.getInstance().ashtakvarga.venus.split(",");
    xPos = xPos + st;
    drawColumn(venus, xPos);

    String[] sat = AppSession.getInstance().ashtakvarga.saturn.split(",");
    xPos = xPos + st;
    drawColumn(sat, xPos);
    // rowY here is the baseline left by the last drawColumn call, twelve cell widths below the
    // first row.
    ChartViewBuilder.setAstakvargaHeight(rowY);
  }
}
