/*
 * Draws a twelve-row table that shows the house number and two sign-and-degree pairs per row,
 * taken from two arrays of absolute degrees. Each degree is split into a sign index (degrees
 * divided by 30) and the degree within that sign. The final baseline is reported to
 * ChartViewBuilder as the chalit height.
 */
package com.zalratec.astrology.customviews.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

 public final  class PlanetDegreeView extends View {
  private Canvas canvas = null;
  private float[] columnX;
  private int columnWidth = 0;
  int rowY = 0;
  double[] degrees = null;
  double[] secondDegrees = null;
  String[] signNames = null;
  String[] headers = null;
  int rowCount = 0;
  private int leftMargin = 10;
  ChartLayout style;
  Context context;

  // Constructor
  public PlanetDegreeView(Context context, double[] planetDegrees, double[] secondPlantetDegrees, ChartLayout style, String[] signNames, String[] headers, int noOfRow) {
    super(context);
    this.context = context;
    this.style = style;
    //Calculate text position
    columnWidth = (int) style.screenWidth / 4;
    rowY = (int) style.screenHeight / 17;
    // Five column x positions scaled from a quarter of the screen width; on a 1080 px screen the
    // quarter is 270 and the columns fall at 10, 118, 280, 604 and 766.
    columnX = new float[]{10, leftMargin + columnWidth * 0.4f, leftMargin + columnWidth * 1.0f, leftMargin + columnWidth * 2.2f, leftMargin + columnWidth * 2.8f};
    rowY++;
    this.degrees = planetDegrees;
    this.secondDegrees = secondPlantetDegrees;
    this.signNames = signNames;
    this.headers = headers;
    rowCount = noOfRow;
  }

  // Draws the header row and the sign and degree of each row
  @Override
  protected final void onDraw(Canvas cv) {
    canvas = cv;
    columnWidth = (int) style.screenWidth / 4;
    rowY = (int) style.screenHeight / 18 - AppUtils.dpToPixel(context, 16);
    double degree = 0, secondPlanetdegree = 0;
    int sign = 0, secondPlaentsign = 0;
    //Draw the header text in one line

    for (int i = 0; i < headers.length; i++) {

      // Each header is drawn at the matching column position, so headers may have at most five
      // entries.
      canvas.drawText(headers[i], columnX[i], rowY, style.housePaint);
    }

    //calculate text position for sign and degrees

    double ptDegree = 30l;

    rowY = rowY + ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());
    for (int i = 0; i < 12; i++) {

      if (degrees.length > i) {
        // Truncating the division gives the sign index: 75.5 degrees gives sign 2 and, below, 15.5
        // degrees within that sign.
        sign = (int) (degrees[i] / ptDegree);
      }

      if (secondDegrees.length > i) {
        secondPlaentsign = (int) (secondDegrees[i] / ptDegree);
      }

      //Get Degree individual planet
      if (degrees.length > i) {
        degree = degrees[i];
        degree = degree % ptDegree;
      }

      if (secondDegrees.length > i) {
        secondPlanetdegree = secondDegrees[i];
        secondPlanetdegree = secondPlanetdegree % ptDegree;
      }

      canvas.drawText(String.valueOf((i + 1)), columnX[0], rowY, style.housePaint);


      // A sign name is drawn only when the index falls inside signNames, while the degree text is
      // always drawn.
      if (signNames.length > sign) {
        canvas.drawText(signNames[sign], columnX[1], rowY, style.greyNotePaint);
      }

      canvas.drawText(AppUtils.formatDegree(degree), columnX[2], rowY, style.greyNotePaint);

      if (signNames.length > secondPlaentsign) {
        canvas.drawText(signNames[secondPlaentsign], columnX[3], rowY, style.greyNotePaint);
      }

      canvas.drawText(AppUtils.formatDegree(secondPlanetdegree), columnX[4], rowY, style.greyNotePaint);

      rowY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
    }
    // The reported height is the baseline one cell width below row 12.
    ChartViewBuilder.setChalitHeight(rowY);
  }
}
