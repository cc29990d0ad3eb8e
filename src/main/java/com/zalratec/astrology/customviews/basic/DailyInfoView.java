/*
 * Draws a two-column grid of daily panchang labels and values onto the canvas. The constructor
 * writes a start hour and minute, computed from the session's current chart planet data, into both
 * the given details and the session panchang; onDraw later reads the session copy for the sign
 * row. onDraw walks the label array by index, putting even rows in the left column and odd rows in
 * the right, and each column keeps its own running baseline. After drawing, it passes the left
 * column's final baseline to ChartViewBuilder as the panchang height.
 */
package com.zalratec.astrology.customviews.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.model.PanchangDetails;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

import java.util.Calendar;

 public final  class DailyInfoView extends View {
  /**
   * Column x positions and the running baselines of the left (labelY) and right (valueY) columns;
   * onDraw resets all four on each draw.
   */
  int labelX,valueX,labelY,valueY=0;
  private PanchangDetails chartInfo = null;
  private Canvas canvas = null;
  int dateFormat;
  private int halfWidth = 0;
  private int lineHeight = 30;
  private int valueOffset = 40;
  private int topPadding = 10;
  private String[] labels = null;
  private int labelCount;
  private String[] weekdayNames, nakshatraNames;
  String[] signNames = null;
  ChartLayout style;
  float textScale;
  private String title;
  private String firstValue;
  private String secondValue;
  private String suffix;
  private String thirdValue;
  private String fourthValue;
  private Context context;

  // Constructor
  public DailyInfoView(Context context, PanchangDetails info, String[] labels, String[] weekdayNames, String[] nakshatraNames, int dateFormat, ChartLayout style, String[] signNames, String title,String firstValue,String secondValue,String suffix,String thirdValue,String fourthValue) {
    super(context);
    this.context = context;
    chartInfo = info;
    this.labels = labels;
    this.weekdayNames = weekdayNames;
    this.nakshatraNames = nakshatraNames;
    this.dateFormat = dateFormat;
    this.style = style;
    this.signNames = signNames;
    // The right column starts past the middle of the screen: with a 1080 px wide screen, halfWidth
    // is 540 and valueX in onDraw becomes 540 + 40 + 100 = 680.
    halfWidth = (int) style.screenWidth / 2;
    // The label count sets how many rows onDraw draws; an index past 8 matches no case and draws
    // nothing.
    labelCount = labels.length;

    // Set start hour and minute from the current chart
    chartInfo.startHour = AppUtils.getStartHour(AppSession.getInstance().currentChart.planetData);
    chartInfo.startMinute = AppUtils.getStartMinute(AppSession.getInstance().currentChart.planetData);

    // The session panchang is written as well because onDraw reads startHour from it, not from
    // chartInfo, to pick the sign name.
    AppSession.getInstance().panchang.startHour = AppUtils.getStartHour(AppSession.getInstance().currentChart.planetData);
    AppSession.getInstance().panchang.startMinute = AppUtils.getStartMinute(AppSession.getInstance().currentChart.planetData);
    textScale = (style.screenHeight / 17);

    this.title=title;
    this.firstValue=firstValue;
    this.secondValue=secondValue;
    this.suffix=suffix;
    this.thirdValue=thirdValue;
    this.fourthValue=fourthValue;

  }

  /** Returns english weekday index where 0==sunday */
  private int getEnglishWeekDay() {
    Calendar c = Calendar.getInstance();
    c.set(AppSession.getInstance().birthData.dateTime.year, AppSession.getInstance().birthData.dateTime.month, AppSession.getInstance().birthData.dateTime.day, AppSession.getInstance().birthData.dateTime.hour, AppSession.getInstance().birthData.dateTime.minute);
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0 to 6 as an
    // index into weekdayNames.
    int wday = c.get(Calendar.DAY_OF_WEEK) - 1;
    if (wday < 0) {
      wday = 0;  // index 0 = sunday
    }
    return wday;
  }

  @Override
  protected final void onDraw(Canvas cv) {
    canvas = cv;
    //Get x, y position for text
    labelX = 60;

    valueX = halfWidth + valueOffset + 100;
    // Both columns start at the same baseline, the screen height over 18 less 16 dp, so paired
    // rows line up.
    labelY = (int) style.screenHeight / 18 - AppUtils.dpToPixel(context, 16);
    valueY = (int) style.screenHeight / 18 - AppUtils.dpToPixel(context, 16);
    //Draw each row with label and value
    for (int i = 0; i < labelCount; i++) {
      String rows = null;
      switch (i) {
        case 0:
          // Each row draws its grey label at the current baseline, moves down one cell width less
          // 50 px for the value, then one more cell width for the next label; with a 90 px cell
          // width, a label at y draws its value at y + 40 and the next label at y + 130.
          canvas.drawText(labels[i], labelX, labelY, style.greyBodyPaint);
          labelY = labelY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(firstValue, labelX, labelY, style.bodyPaint);
          labelY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          break;
        case 1:
          canvas.drawText(labels[i], valueX, valueY, style.greyBodyPaint);
          valueY = valueY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(secondValue, valueX, valueY, style.bodyPaint);
          valueY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          break;
        case 2:
          canvas.drawText(labels[i], labelX, labelY, style.greyBodyPaint);
          labelY = labelY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          // The sign name is chosen by the session panchang start hour, and the suffix string is
          // appended to it.
          canvas.drawText(signNames[AppSession.getInstance().panchang.startHour] + suffix, labelX, labelY, style.bodyPaint);
          labelY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          break;
        case 3:
          canvas.drawText(labels[i], valueX, valueY, style.greyBodyPaint);
          valueY = valueY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          String nks = nakshatraNames[Integer.valueOf(AppSession.getInstance().panchang.nakshatraIndex)];
          // Format 0 draws a reformatted nakshatra name, formats 1, 2 and 4 to 9 draw it
          // unchanged, and any other format draws nothing; the baseline advances in every case.
          if (dateFormat == 0) {
            rows = AppUtils.formatNakshatraName(nks, dateFormat);
            canvas.drawText(rows, valueX, valueY, style.bodyPaint);
          }
          if (dateFormat == 1 ||dateFormat == 2 ||
          dateFormat==6||dateFormat==9||
                  dateFormat==4||dateFormat==5||
                  dateFormat==7||dateFormat==8)
          {
            canvas.drawText(nks, valueX, valueY, style.bodyPaint);
            valueY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          }
          else{
            valueY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          }
          break;
        case 4:
          canvas.drawText(labels[i], labelX, labelY, style.greyBodyPaint);
          labelY = labelY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          String wdays = weekdayNames[getEnglishWeekDay()];
          canvas.drawText(wdays, labelX, labelY, style.bodyPaint);
          labelY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          break;
        case 5:
          canvas.drawText(labels[i], valueX, valueY, style.greyBodyPaint);
          valueY = valueY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(thirdValue, valueX, valueY, style.bodyPaint);
          valueY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          break;
        case 6:
          canvas.drawText(labels[i], labelX, labelY, style.greyBodyPaint);
          labelY = labelY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          canvas.drawText(fourthValue, labelX, labelY, style.bodyPaint);
          labelY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          break;
        case 7:
          canvas.drawText(labels[i], valueX, valueY, style.greyBodyPaint);
          valueY = valueY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          String date = AppSession.getInstance().panchang.startDate;

          // For format 1, every dot in the stored start date is replaced with a dash before
          // drawing.
          if (dateFormat == 1) {
            date = date.replace(".", "-");
          }
            canvas.drawText(date, valueX, valueY, style.bodyPaint);
            valueY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          break;
        case 8:
          canvas.drawText(labels[i], labelX, labelY, style.greyBodyPaint);
          labelY = labelY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
          String endDate = AppSession.getInstance().panchang.endDate;
          if (dateFormat == 1) {
            endDate = endDate.replace(".", "-");
          }
          canvas.drawText(endDate, labelX, labelY, style.bodyPaint);
          labelY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
          break;
      }
    }


    // Only the left column's baseline is reported, so the height follows rows 0, 2, 4, 6 and 8.
    ChartViewBuilder.setPanchangHeight(labelY);
  }
}
