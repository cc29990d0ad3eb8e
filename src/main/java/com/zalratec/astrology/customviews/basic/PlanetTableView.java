/*
 * Draws a chart's planet/house table directly onto the view's canvas, in one of two layouts chosen
 * by the mode given at construction. The constructor stores the chart data and the caller-supplied
 * label arrays, and works out the column x positions from the layout's screen width. On each draw,
 * onDraw keeps the canvas in a field. Mode 0 is then drawn inline, and mode 1 is drawn by
 * drawSummary, which reads that field. Both layouts fill the 13-slot per-row arrays from chartData
 * and then draw rows top to bottom while advancing currentY. They end by passing the final y to
 * ChartViewBuilder as the content height.
 */
package com.zalratec.astrology.customviews.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.model.ChartData;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * This class is used to display planet table numerically
 */

public final class PlanetTableView extends View {
    /**
     * X positions used by the mode 0 table; entries 1 to 5 are fractions of columnWidth, and entry
     * 0 is a fixed 10 px. Only indexes 0 and 2 to 5 are read when drawing.
     */
    private float[] columnX;               //X values of column
    /**
     * X positions used by the mode 1 summary; the heading loop reads up to index headers.length -
     * 1, so headers can have at most 8 entries.
     */
    private float[] headerX;               //X values of summary column
    /**
     * Stays 0, so every computed column x is just a multiple of columnWidth.
     */
    private int originX = 0;
    /**
     * A quarter of the screen width left after horizontal padding, in pixels; set once in the
     * constructor.
     */
    private int columnWidth = 0;


    /**
     * Set at the start of onDraw so that drawSummary, which takes no parameter, draws on the
     * canvas currently being rendered.
     */
    private Canvas canvas = null;
    private ChartData chartData = null;

    /**
     * The per-row arrays below use slot 0 for chartData.lagna and slots 1 to 12 for
     * chartData.house1 to house12, and are refilled on every draw.
     */
    private int[] signIndexes = new int[13];
    private String[] degreeStrings = new String[13];//String to create degree per planet/box
    private int[] nakshatraIndexes = new int[13];
    private int[] houseNumbers = new int[13];
    /**
     * Each entry is split on "-", and the drawing code reads its first four parts.
     */
    private String[] detailStrings = new String[13];

    private float defaultTextSize = 15f;
    /**
     * Running baseline for the next text row, in pixels; reset at the start of each layout so
     * repeated draws do not drift downward.
     */
    int currentY = 0;                       // local values to keep y values of cells
    /**
     * 0 draws the table in onDraw; 1 draws the summary; any other value draws nothing.
     */
    int mode = 0;

    ChartLayout style;

    int padding;
    /**
     * Row i (i from 1) takes its note from signNotes[i - 1] and, from row 2 on, also extraNotes[i
     * - 2], so with 13 rows the constructor's arrays need 12 and 11 entries.
     */
    String[] signNotes = new String[12];
    String[] extraNotes = new String[11];
    int language = 0;



    String[] rowLabels = null;
    String[] signNames = null;
    String[] nakshatraNames = null;

    /**
     * Both are passed, A then B, to AppUtils.getPositionDetails for the summary columns.
     */
    String[] formatArgsA = null;
    String[] formatArgsB = null;
    String dateText = "";
    String timeText = "";
    String locationText = "";
    String[] houseLabels = null;
    String[] headers = null;
    Context context;
    String[] footerLines;

    /**
     * Only stores values and computes column positions; nothing is drawn until onDraw runs. The
     * layout's screenWidth must already be set, because the column widths depend on it.
     */
    public PlanetTableView(Context context, ChartData chartData, int mode, ChartLayout layout,
                           String[] signNotes, String[] extraNotes, int language, String[] rowLabels,
                           String[] signNames, String[] nakshatraNames, String[] formatArgx, String[] formatArgxs,
                           String date, String time, String cityname, String[] houseLabels, String[] headers,
                           String[] footerLines
    ) {
        super(context);

        this.context = context;
        this.chartData = chartData;
        this.mode = mode;

        this.style = layout;
        padding = AppUtils.dpToPixels(context, 16);

        // Example: screenWidth 1080 and padding 48 px (16 dp at density 3) give (1080 - 96) / 4 =
        // 246 px per column, with integer division.
        columnWidth = ((int) style.screenWidth - (padding * 2)) / 4;
        // With columnWidth 246, columnX becomes 10, 98.4, 221.4, 369, 664.2, 885.6 and 836.4.
        columnX = new float[]{
                10.0F,//X value of column
                originX + (columnWidth * 0.4f),
                originX + (columnWidth * 0.9f),
                originX + (columnWidth * 1.5f),
                originX + (columnWidth * 2.7f),
                originX + (columnWidth * 3.6f),
                originX + (columnWidth * 3.4f)
        };

        // With columnWidth 246, headerX entries 2 to 7 are 221.4, 565.8, 664.2, 762.6, 861 and
        // 959.4.
        headerX = new float[]{
                10.0F,//X value of column
                originX + (columnWidth * 0.4f),
                originX + (columnWidth * 0.9f),
                originX + (columnWidth * 2.3f),
                originX + (columnWidth * 2.7f),
                originX + (columnWidth * 3.1f),
                originX + (columnWidth * 3.5f),
                originX + (columnWidth * 3.9f)
        };
        // notes
        this.signNotes = signNotes;
        this.extraNotes = extraNotes;
        this.rowLabels = rowLabels;
        this.signNames = signNames;
        this.nakshatraNames = nakshatraNames;
        // The parameters cross over here: formatArgxs is stored as formatArgsA and formatArgx as
        // formatArgsB, so argument order at the call site decides which one getPositionDetails
        // receives first.
        this.formatArgsA = formatArgxs;
        this.formatArgsB = formatArgx;
        this.dateText = date;
        this.timeText = time;
        this.locationText = cityname;
        this.houseLabels = houseLabels;
        this.headers = headers;
        this.language = language;
        this.footerLines = footerLines;
    }

    /**
     * Mode 1 layout. It draws a heading row, then one row per position with a formatted degree and
     * four detail columns, then five footer lines. It reports the total height through
     * ChartViewBuilder.setChartViewHeight. It needs canvas to have been set by onDraw.
     */
    private void drawSummary() {
        // The first baseline sits 1/18 of the screen height down, minus 16 dp; on short screens
        // this can be close to or above the top edge.
        currentY = (int) style.screenHeight / 18 - AppUtils.dpToPixels(context, 16);
        // default headings
        int headerIndex = 0;
        // The last header is never drawn. Header 0 goes to headerX[0], and header i (i > 0) goes
        // to headerX[i + 1], skipping headerX[1]; for example, 6 headers draw headers 0 to 4 at
        // headerX 0, 2, 3, 4 and 5.
        for (int i = 0; i < headers.length - 1; i++) {
            headerIndex = i;
            if (i > 0)
                headerIndex = i + 1;
            canvas.drawText(headers[i],
                    headerX[headerIndex], currentY, style.housePaint);
        }
        // Moves below the heading row by cellHeight converted from dp to pixels.
        currentY += ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());


        // now initialize individual values
        degreeStrings[0] = AppUtils.formatPosition(chartData.lagna.degrees,
                dateText, timeText, locationText);
        // Each degree value is formatted together with the date, time and place texts supplied to
        // the constructor; slot 0 (lagna) is set just above.
        degreeStrings[1] = AppUtils.formatPosition(chartData.house1.degrees,
                dateText, timeText, locationText);
        degreeStrings[2] = AppUtils.formatPosition(chartData.house2.degrees,
                dateText, timeText, locationText);
        degreeStrings[3] = AppUtils.formatPosition(chartData.house3.degrees,
                dateText, timeText, locationText);
        degreeStrings[4] = AppUtils.formatPosition(chartData.house4.degrees,
                dateText, timeText, locationText);
        degreeStrings[5] = AppUtils.formatPosition(chartData.house5.degrees,
                dateText, timeText, locationText);
        degreeStrings[6] = AppUtils.formatPosition(chartData.house6.degrees,
                dateText, timeText, locationText);
        degreeStrings[7] = AppUtils.formatPosition(chartData.house7.degrees,
                dateText, timeText, locationText);
        degreeStrings[8] = AppUtils.formatPosition(chartData.house8.degrees,
                dateText, timeText, locationText);
        degreeStrings[9] = AppUtils.formatPosition(chartData.house9.degrees,
                dateText, timeText, locationText);
        degreeStrings[10] = AppUtils.formatPosition(chartData.house10.degrees,
                dateText, timeText, locationText);
        degreeStrings[11] = AppUtils.formatPosition(chartData.house11.degrees,
                dateText, timeText, locationText);
        degreeStrings[12] = AppUtils.formatPosition(chartData.house12.degrees,
                dateText, timeText, locationText);

        // now initialize individual values
        detailStrings[0] = AppUtils.getPositionDetails(chartData.lagna.degrees,
                formatArgsA, formatArgsB);
        // The detail strings must split on "-" into at least four parts, or reading labelPair[3]
        // below throws ArrayIndexOutOfBoundsException.
        detailStrings[1] = AppUtils.getPositionDetails(chartData.house1.degrees,
                formatArgsA, formatArgsB);
        detailStrings[2] = AppUtils.getPositionDetails(chartData.house2.degrees,
                formatArgsA, formatArgsB);
        detailStrings[3] = AppUtils.getPositionDetails(chartData.house3.degrees,
                formatArgsA, formatArgsB);
        detailStrings[4] = AppUtils.getPositionDetails(chartData.house4.degrees,
                formatArgsA, formatArgsB);
        detailStrings[5] = AppUtils.getPositionDetails(chartData.house5.degrees,
                formatArgsA, formatArgsB);
        detailStrings[6] = AppUtils.getPositionDetails(chartData.house6.degrees,
                formatArgsA, formatArgsB);
        detailStrings[7] = AppUtils.getPositionDetails(chartData.house7.degrees,
                formatArgsA, formatArgsB);
        detailStrings[8] = AppUtils.getPositionDetails(chartData.house8.degrees, formatArgsA, formatArgsB);
        detailStrings[9] = AppUtils.getPositionDetails(chartData.house9.degrees, formatArgsA, formatArgsB);
        detailStrings[10] = AppUtils.getPositionDetails(chartData.house10.degrees, formatArgsA, formatArgsB);
        detailStrings[11] = AppUtils.getPositionDetails(chartData.house11.degrees, formatArgsA, formatArgsB);
        detailStrings[12] = AppUtils.getPositionDetails(chartData.house12.degrees, formatArgsA, formatArgsB);


        // info for individual planets
        for (int i = 0; i < rowLabels.length - 1; i++) {
            // process strings
            String[] labelPair = detailStrings[i].split("-");
            // The loop draws rowLabels.length - 1 rows, so the last row label is never drawn, and
            // rowLabels must not have more than 14 entries to stay within the 13-slot arrays. Row
            // 0 (lagna) gets its bare label, and every other row's label gets notes appended.
            if (i == 0) {
                canvas.drawText(rowLabels[i], headerX[0], currentY, style.headerPaint);
                canvas.drawText(degreeStrings[i], headerX[2], currentY, style.greyNotePaint);
                canvas.drawText(labelPair[0], headerX[3], currentY, style.greyNotePaint);
                canvas.drawText(labelPair[1], headerX[4], currentY, style.greyNotePaint);
                canvas.drawText(labelPair[2], headerX[5], currentY, style.greyNotePaint);
                canvas.drawText(labelPair[3], headerX[6], currentY, style.greyNotePaint);
            } else {

                // Builds the note suffix. Example: for row 3 with signNotes[2] = "a" and
                // extraNotes[1] = "b", the text is NOTE_PREFIX + "a" + NOTE_SEPARATOR + "b".
                String houseDesc = signNotes[i - 1];
                // Row 1 has no extra note, because extraNotes is indexed from row 2 on.
                if (i != 1) {
                    if (extraNotes[i - 2].trim().length() > 0) {
                        houseDesc += AppConstants.NOTE_SEPARATOR + extraNotes[i - 2];
                    }
                }
                // The prefix is added only when some note text remains after trimming, so rows
                // without notes show the bare label.
                if (houseDesc.trim().length() > 0) {
                    houseDesc = AppConstants.NOTE_PREFIX + houseDesc.trim();
                }
                // draw on canvas
                canvas.drawText(rowLabels[i] + houseDesc, headerX[0],
                        currentY,
                        style.headerPaint);

                canvas.drawText(degreeStrings[i], headerX[2], currentY, style.greyNotePaint);
                canvas.drawText(labelPair[0], headerX[3], currentY, style.greyNotePaint);
                canvas.drawText(labelPair[1], headerX[4], currentY, style.greyNotePaint);
                canvas.drawText(labelPair[2], headerX[5], currentY, style.greyNotePaint);
                canvas.drawText(labelPair[3], headerX[6], currentY, style.greyNotePaint);
            }
            // Data rows advance by cellWidth rather than cellHeight, so the row pitch follows the
            // cellWidth constant.
            currentY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());

        }

        // notes
        canvas.drawText(
                footerLines[0],
                10, currentY,
                style.headerPaint);
        currentY += ChartLayout.dpToPx(ChartLayout.textPadding, getContext());
        canvas.drawText(
                footerLines[1],
                originX + ChartLayout.circleSize, currentY,
                style.noteTextPaint);
        currentY += ChartLayout.dpToPx(ChartLayout.linePadding, getContext());
        canvas.drawText(
                footerLines[2],
                originX + ChartLayout.circleSize, currentY,
                style.noteTextPaint);
        currentY += ChartLayout.dpToPx(ChartLayout.linePadding, getContext());
        canvas.drawText(
                footerLines[3],
                originX + ChartLayout.circleSize, currentY,
                style.noteTextPaint);
        currentY += ChartLayout.dpToPx(ChartLayout.linePadding, getContext());
        canvas.drawText(
                footerLines[4],
                originX + ChartLayout.circleSize, currentY,
                style.noteTextPaint);
        currentY += ChartLayout.dpToPx(ChartLayout.linePadding, getContext());
        // The final y, just below the last footer line, is handed on as the view height, so it
        // covers the full drawn content.
        ChartViewBuilder.setChartViewHeight(currentY);
    }

    /**
     * Dispatches on mode. Mode 0 builds and draws the table here, and mode 1 delegates to
     * drawSummary. Both recompute all row values from chartData on every draw.
     */
    @Override
    protected final void onDraw(final Canvas canvas) {
        // Must come before drawSummary, which draws only through this field.
        this.canvas = canvas;

        switch (mode) {


            case 0:
                // Same starting baseline as the summary layout.
                currentY = (int) style.screenHeight / 18 - AppUtils.dpToPixels(context, 16);
                // default headings
                int headerIndex = 0;
                // Unlike the summary, every house label is drawn. Label 0 goes at columnX[0], and
                // label i goes at columnX[i + 1], so at most 6 labels fit.
                for (int i = 0; i < houseLabels.length; i++) {
                    if (i > 0)
                        headerIndex = i + 1;
                    canvas.drawText(houseLabels[i],
                            columnX[headerIndex], currentY, style.housePaint);
                }
                // Moves below the heading row before the data rows start.
                currentY += ChartLayout.dpToPx(ChartLayout.cellHeight, getContext());

                // now initialize individual values
                degreeStrings[0] = AppUtils.formatDegree(chartData.lagna.degrees % 30);
                // The modulo keeps only the position inside a 30 degree span; for example, 75.5
                // becomes 15.5 before formatting.
                degreeStrings[1] = AppUtils.formatDegree(chartData.house1.degrees % 30);
                degreeStrings[2] = AppUtils.formatDegree(chartData.house2.degrees % 30);
                degreeStrings[3] = AppUtils.formatDegree(chartData.house3.degrees % 30);
                degreeStrings[4] = AppUtils.formatDegree(chartData.house4.degrees % 30);
                degreeStrings[5] = AppUtils.formatDegree(chartData.house5.degrees % 30);
                degreeStrings[6] = AppUtils.formatDegree(chartData.house6.degrees % 30);
                degreeStrings[7] = AppUtils.formatDegree(chartData.house7.degrees % 30);
                degreeStrings[8] = AppUtils.formatDegree(chartData.house8.degrees % 30);
                degreeStrings[9] = AppUtils.formatDegree(chartData.house9.degrees % 30);
                degreeStrings[10] = AppUtils.formatDegree(chartData.house10.degrees % 30);
                degreeStrings[11] = AppUtils.formatDegree(chartData.house11.degrees % 30);
                degreeStrings[12] = AppUtils.formatDegree(chartData.house12.degrees % 30);

                // These are full-circle values without the modulo, and they index signNames when
                // drawing, so each result must be a valid index into that array.
                signIndexes[0] = AppUtils.getSignIndex(chartData.lagna.degrees);
                signIndexes[1] = AppUtils.getSignIndex(chartData.house1.degrees);
                signIndexes[2] = AppUtils.getSignIndex(chartData.house2.degrees);
                signIndexes[3] = AppUtils.getSignIndex(chartData.house3.degrees);
                signIndexes[4] = AppUtils.getSignIndex(chartData.house4.degrees);
                signIndexes[5] = AppUtils.getSignIndex(chartData.house5.degrees);
                signIndexes[6] = AppUtils.getSignIndex(chartData.house6.degrees);
                signIndexes[7] = AppUtils.getSignIndex(chartData.house7.degrees);
                signIndexes[8] = AppUtils.getSignIndex(chartData.house8.degrees);
                signIndexes[9] = AppUtils.getSignIndex(chartData.house9.degrees);
                signIndexes[10] = AppUtils.getSignIndex(chartData.house10.degrees);
                signIndexes[11] = AppUtils.getSignIndex(chartData.house11.degrees);
                signIndexes[12] = AppUtils.getSignIndex(chartData.house12.degrees);

                // Used as indexes into nakshatraNames, with the same range requirement.
                nakshatraIndexes[0] = AppUtils.getNakshatraIndex(chartData.lagna.degrees);
                nakshatraIndexes[1] = AppUtils.getNakshatraIndex(chartData.house1.degrees);
                nakshatraIndexes[2] = AppUtils.getNakshatraIndex(chartData.house2.degrees);
                nakshatraIndexes[3] = AppUtils.getNakshatraIndex(chartData.house3.degrees);
                nakshatraIndexes[4] = AppUtils.getNakshatraIndex(chartData.house4.degrees);
                nakshatraIndexes[5] = AppUtils.getNakshatraIndex(chartData.house5.degrees);
                nakshatraIndexes[6] = AppUtils.getNakshatraIndex(chartData.house6.degrees);
                nakshatraIndexes[7] = AppUtils.getNakshatraIndex(chartData.house7.degrees);
                nakshatraIndexes[8] = AppUtils.getNakshatraIndex(chartData.house8.degrees);
                nakshatraIndexes[9] = AppUtils.getNakshatraIndex(chartData.house9.degrees);
                nakshatraIndexes[10] = AppUtils.getNakshatraIndex(chartData.house10.degrees);
                nakshatraIndexes[11] = AppUtils.getNakshatraIndex(chartData.house11.degrees);
                nakshatraIndexes[12] = AppUtils.getNakshatraIndex(chartData.house12.degrees);

                // Only the number is stored here; it is combined with the language-specific prefix
                // and suffix per row.
                houseNumbers[0] = AppUtils.getHouseNumber(chartData.lagna.degrees);
                houseNumbers[1] = AppUtils.getHouseNumber(chartData.house1.degrees);
                houseNumbers[2] = AppUtils.getHouseNumber(chartData.house2.degrees);
                houseNumbers[3] = AppUtils.getHouseNumber(chartData.house3.degrees);
                houseNumbers[4] = AppUtils.getHouseNumber(chartData.house4.degrees);
                houseNumbers[5] = AppUtils.getHouseNumber(chartData.house5.degrees);
                houseNumbers[6] = AppUtils.getHouseNumber(chartData.house6.degrees);
                houseNumbers[7] = AppUtils.getHouseNumber(chartData.house7.degrees);
                houseNumbers[8] = AppUtils.getHouseNumber(chartData.house8.degrees);
                houseNumbers[9] = AppUtils.getHouseNumber(chartData.house9.degrees);
                // Slots 11 and 10 are filled out of order; each slot is written once, so the order
                // has no effect.
                houseNumbers[11] = AppUtils.getHouseNumber(chartData.house11.degrees);
                houseNumbers[10] = AppUtils.getHouseNumber(chartData.house10.degrees);
                houseNumbers[12] = AppUtils.getHouseNumber(chartData.house12.degrees);


                for (int i = 0; i < rowLabels.length - 1; i++) {
                    // Example: prefix P, house 5 and suffix S give "P5S".
                    String rollLabelWithHouse = AppUtils.getHousePrefix(language) +
                            String.valueOf(houseNumbers[i]) +
                            AppUtils.getHouseSuffix(language);
                    // shade every other row
                    if (i % 2 == 0) {
                        // Even rows (0, 2, 4, ...) get a filled band from x = 3 to chartRight. The
                        // band's top is cellWidth minus strokeGap above the baseline. Its bottom
                        // is gridPadding above the baseline when chartRight is below 380,
                        // otherwise gridPadding below it.
                        if (style.chartRight < 380) {
                            canvas.drawRect(3, currentY - ChartLayout.dpToPx(ChartLayout.cellWidth - ChartLayout.strokeGap, getContext()),
                                    style.chartRight, currentY + ChartLayout.dpToPx(-ChartLayout.gridPadding, getContext()),
                                    style.whiteFillPaint);
                        } else {
                            canvas.drawRect(3, currentY - ChartLayout.dpToPx(ChartLayout.cellWidth - ChartLayout.strokeGap, getContext()),
                                    style.chartRight, currentY + ChartLayout.dpToPx(ChartLayout.gridPadding, getContext()),
                                    style.whiteFillPaint);
                        }

                    }

                    // Columns: label at columnX[0], sign name at [2], degree at [3], nakshatra
                    // name at [4] and house label at [5]; columnX[1] and [6] are not used.
                    if (i == 0) {
                        canvas.drawText(rowLabels[i], columnX[0], currentY, style.headerPaint);
                        canvas.drawText(signNames[signIndexes[i]], columnX[2], currentY, style.greyNotePaint);
                        canvas.drawText(degreeStrings[i], columnX[3], currentY, style.greyNotePaint);
                        canvas.drawText(nakshatraNames[nakshatraIndexes[i]], columnX[4], currentY, style.greyNotePaint);
                        canvas.drawText(rollLabelWithHouse, columnX[5], currentY, style.greyNotePaint);
                    } else {

                        // Builds the same note suffix as in drawSummary, with the same index
                        // offsets and trimming rules.
                        String houseDesc = signNotes[i - 1];
                        if (i != 1) {
                            if (extraNotes[i - 2].trim().length() > 0) {
                                houseDesc += AppConstants.NOTE_SEPARATOR + extraNotes[i - 2];
                            }
                        }
                        if (houseDesc.trim().length() > 0) {
                            houseDesc = AppConstants.NOTE_PREFIX + houseDesc.trim();
                        }
                        // draw on canvas
                        canvas.drawText(rowLabels[i] + houseDesc, columnX[0],
                                currentY,
                                style.headerPaint);


                        canvas.drawText(signNames[signIndexes[i]], columnX[2], currentY, style.greyNotePaint);
                        canvas.drawText(degreeStrings[i], columnX[3], currentY, style.greyNotePaint);
                        canvas.drawText(nakshatraNames[nakshatraIndexes[i]], columnX[4], currentY, style.greyNotePaint);
                        canvas.drawText(rollLabelWithHouse, columnX[5], currentY, style.greyNotePaint);
                    }
                    // Rows advance by cellWidth in dp, matching the summary layout.
                    currentY += ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
                }
                // Reports the table's total height, taken just below the last row, through a
                // different ChartViewBuilder setter than the summary uses.
                ChartViewBuilder.setBasicChartHeight(currentY);
                break;

            // Mode 1 also runs from onDraw, so canvas was already set above.
            case 1: // draw summary of the chart
                drawSummary();
                break;
        }
    }
}
