/*
 * Draws a person's birth details in two columns. Name, ayanamsa and lagna take left-column rows on
 * their own, and the other values come in left/right pairs: date and time, place and gender, time
 * zone and nakshatra, rashi and age. The left column tracks rowY and the right column tracks
 * valueRowY; after the name and ayanamsa rows, the right baseline is reset to the left one so the
 * next pairs line up. onDraw first works out the age from the birth date, then draws rows by label
 * index, and finally passes the left baseline to ChartViewBuilder as the birth-detail height.
 */
package com.zalratec.astrology.customviews.basic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.View;

import com.zalratec.astrology.R;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.model.BirthDetailData;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

import java.util.Calendar;

 public final  class PanchangDetailView extends View {
  int rowY;
  private BirthDetailData details = null;
  private Canvas canvas = null;
  String sunSign = "", moonSign = "", ascendant = "";
  int ayanamsa;
  String[] dmsUnits = null;
  String[] nakshatraNames = null;
  String[] rashiNames = null;
  String[] lagnaNames = null;
  String[] ayanamsaNames = null;
  ChartLayout style;
  float textScale;
  int labelX,valueX,valueRowY=0;
  private String[] labels;
  private String heading;
  private Context context;
  // Constructor

   public PanchangDetailView(Context context, BirthDetailData details, String[] labels, int ayanamsa, String sunSign, String moonSign, String ascendant, ChartLayout style, String[] dmsUnits, String[] nakshatraNames, String[] rashiNames, String[] lagnaNames, String[] ayanamsaNames, String heading) {
    super(context);
    this.details = details;
    this.labels = labels;
    this.ayanamsa = ayanamsa;
    this.sunSign = sunSign;
    this.moonSign = moonSign;
    this.ascendant = ascendant;
    this.style = style;
    this.nakshatraNames = nakshatraNames;
    this.rashiNames = rashiNames;
    this.lagnaNames = lagnaNames;
    this.dmsUnits = dmsUnits;
    this.ayanamsaNames = ayanamsaNames;
    textScale = (style.screenHeight / 17);
    this.heading = heading;
    this.context =context;
  }

  // Returns the formatted ayanamsa name and value
  private String getFormattedAyan() {
    // Joins the ayanamsa name, the separator constant, the prefix, the formatted session ayanamsa
    // value and the suffix. ayanamsaIndex is parsed from text, so a non-numeric value throws a
    // NumberFormatException, which onDraw does not catch.
    return ayanamsaNames[Integer.parseInt(details.ayanamsaIndex)] + AppConstants.AYANAMSA_SEPARATOR + AppUtils.getAyanamsaPrefix(ayanamsa) + AppUtils.formatAyanamsa(AppSession.getInstance().currentChart.ayanamsaValue, sunSign, moonSign, ascendant) + AppUtils.getAyanamsaSuffix(ayanamsa);
  }

  // Draws the birth details
  @Override
  protected final void onDraw(Canvas cv) {
    canvas = cv;
    int length = 0, seconds = 0, minutes = 0, degrees = 0;


    length = labels.length;

    //Get x and y position for birth details
    double ysp = (style.screenWidth / 2.4);
    labelX = 60;
    // valueX is the screen width over 2.4 plus 115; on a 1080 px screen that is 450 + 115 = 565.
    valueX = (int) ysp + 15 + 100;
    rowY = (int) style.screenHeight / 18 - AppUtils.dpToPixel(context, 16);
    valueRowY = (int) style.screenHeight / 18 - AppUtils.dpToPixel(context, 16);

    //Calculate age of user
    String[] date = details.birthDate.split("/");
    Calendar c = Calendar.getInstance();
    // Calendar months are 0-based, so one is added to compare with the 1-based birth month.
    int tday = c.get(Calendar.DATE), tmonth = c.get(Calendar.MONTH) + 1, tyear = c.get(Calendar.YEAR);
    int dday = Integer.valueOf(date[0]), dmonth = Integer.valueOf(date[1]), dyear = Integer.valueOf(date[2]);

    double age = AppUtils.getAge(dyear, dmonth, dday, tyear, tmonth, tday);
    // The age is converted only when getAge returns more than -1; any exception during conversion
    // leaves degrees, minutes and seconds at 0.
    if (age > -1) {
      try {
        int[] dms = AppUtils.toDegreeMinuteSecond(age);
        // toDegreeMinuteSecond returns seconds, minutes and degrees in that order, the same order
        // the lagna row uses.
        seconds = dms[0];
        minutes = dms[1];
        degrees = dms[2];
      } catch (Exception e) {

      }
    }
    // Draw each label with its value
    for (int i = 0; i < length; i++) {
      switch (i) {
        case 0:
          canvas.drawText(labels[i], labelX, rowY, style.greyBodyPaint);
          rowY = rowY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(details.name, labelX, rowY, style.bodyPaint);
          rowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          // Setting valueRowY here starts the right column beside the birth date row rather than
          // beside the name.
          valueRowY = rowY;
          break;
        case 1:
          canvas.drawText(labels[i], labelX, rowY, style.greyBodyPaint);
          rowY = rowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(details.birthDate, labelX, rowY, style.bodyPaint);
          rowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          break;
        case 2:
          canvas.drawText(labels[i], valueX, valueRowY, style.greyBodyPaint);
          valueRowY = valueRowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(details.birthTime, valueX, valueRowY, style.bodyPaint);
          valueRowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          break;
        case 3:
          canvas.drawText(labels[i], labelX, rowY, style.greyBodyPaint);
          rowY = rowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(details.birthPlace, labelX, rowY, style.bodyPaint);
          rowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          break;
        case 4:
          canvas.drawText(labels[i], valueX, valueRowY, style.greyBodyPaint);
          valueRowY = valueRowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          // Any gender other than "Male", ignoring case, shows the female string; a null gender
          // throws a NullPointerException.
          String gen = details.gender.equalsIgnoreCase("Male") ? context.getResources().getString(R.string.male)
              : context.getResources().getString(R.string.female);
          canvas.drawText(gen, valueX, valueRowY, style.bodyPaint);
          valueRowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          break;

        case 5:
          canvas.drawText(labels[i], labelX, rowY, style.greyBodyPaint);
          rowY = rowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(getFormattedAyan(), labelX, rowY, style.bodyPaint);
          rowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          // The ayanamsa row has no right-column partner, so the right column restarts level with
          // the time zone row.
          valueRowY = rowY;
          break;
        case 6:
          canvas.drawText(labels[i], labelX, rowY, style.greyBodyPaint);
          rowY = rowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(details.timeZone, labelX, rowY, style.bodyPaint);
          rowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          break;
        case 7:
          canvas.drawText(labels[i], valueX, valueRowY, style.greyBodyPaint);
          valueRowY = valueRowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(nakshatraNames[details.nakshatraIndex], valueX, valueRowY, style.bodyPaint);
          valueRowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          break;
        case 8:
          canvas.drawText(labels[i], labelX, rowY, style.greyBodyPaint);
          rowY = rowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          // rashiNumber is 1-based, so rashi 1 reads rashiNames[0].
          canvas.drawText(rashiNames[details.rashiNumber - 1], labelX, rowY, style.bodyPaint);
          rowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          break;
        case 9:
          canvas.drawText(labels[i], valueX, valueRowY, style.greyBodyPaint);
          valueRowY = valueRowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(degrees + " " + dmsUnits[0] + " " + minutes + " " + dmsUnits[1] + " " + seconds + " " + dmsUnits[2], valueX, valueRowY, style.bodyPaint);
          valueRowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          break;
        case 10:
          canvas.drawText(labels[i], labelX, rowY, style.greyBodyPaint);
          rowY = rowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
          // If computing the lagna throws, its value line is skipped and rowY stays one cell width
          // less 50 px below the label.
          try {
            ChartDataProvider chartDataProvider = new ChartDataProvider();
            int rashi =chartDataProvider.getLagnaRashi(AppSession.getInstance().currentChart.planetData);
            int[] dms1 = AppUtils.toDegreeMinuteSecond(chartDataProvider.getLagnaDegree(AppSession.getInstance().currentChart.planetData));
            // The lagna text is the lagna name for the rashi index, followed by degrees, minutes
            // and seconds, each with its unit.
            String lagna = lagnaNames[rashi] + " " + dms1[2] + " " + dmsUnits[0] + " " + dms1[1] + " " + dmsUnits[1] + " " + dms1[0] + " " + dmsUnits[2];
            canvas.drawText(lagna, labelX, rowY, style.bodyPaint);
            rowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          } catch (Exception e) {

          }
          break;
        case 11:
          // The last row appears only for a positive display value, and its label uses the body
          // paint rather than the grey label paint.
          if (AppSession.getInstance().birthData.displayValue > 0) {
              canvas.drawText(labels[i], valueX, valueRowY, style.bodyPaint);
              valueRowY = valueRowY + ChartLayout.dpToPx( ChartLayout.cellWidth, getContext()) - 50;
            canvas.drawText("" + AppSession.getInstance().birthData.displayValue, valueX, valueRowY, style.bodyPaint);
              valueRowY += ChartLayout.dpToPx( ChartLayout.cellWidth, getContext());
          }
          break;
      }
    }
    // Only rowY, the left column's baseline, is reported as the height.
    ChartViewBuilder.setBirthDetailHeight(rowY);
  }
}
