package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * Table with a header row, thirteen data rows and footer notes.
 */
public final class NotesTableView extends View {
    // Canvas object to write on
    private Canvas canvas = null;
    private String[] headers = null;
    private String[][] rows = null;
    private String[] rowTitles = null;
    private String[] rowSuffixes = null;
    private String[] rowNotes = null;
    int columnWidth = 0;
    int currentY = 0;
    Context context = null;
    private int leftPadding = 10;
    /**
     * Multiplied by columnWidth to place each of the six columns; column 0 starts at leftPadding.
     */
    float[] columnOffsets = {0f, 0.8f, 2.0f, 2.5f, 3.0f, 3.4f};
    Typeface typeface = null;
    String openBracket = "(";
    String closeBracket = ")";
    ChartLayout settings;
    String[] footerLines;

    /**
     * Constructs Table object using values from parameters.
     * @param cntxt Context to use
     * @param bhavStrs row values; the second entry of each row is split on '-'
     * @param headerTitles titles used for headers
     * @param rTitles row titles for the first column
     * @param rSuffixes right side of the row titles
     * @param rNotes notes appended to the row titles
     * @param tface Typeface to use for strings
     * @param oBracket opening bracket text
     * @param cBracket closing bracket text
     * @param layoutSettings Applies layout settings to the object
     * @param footerLinesArr Array of footer lines to be displayed at the bottom of the table
     */
    public NotesTableView(Context cntxt, String[][] bhavStrs, String[] headerTitles, String[] rTitles,
                          String[] rSuffixes, String[] rNotes, Typeface tface, String oBracket, String cBracket, ChartLayout layoutSettings,
                          String[] footerLinesArr) {
        super(cntxt);

        this.context = cntxt;
        this.rows = bhavStrs;
        this.headers = headerTitles;
        this.rowTitles = rTitles;
        this.rowSuffixes = rSuffixes;
        this.rowNotes = rNotes;
        this.typeface = tface;
        this.openBracket = oBracket;
        this.closeBracket = cBracket;
        this.settings = layoutSettings;
        this.footerLines = footerLinesArr;
    }

    /**
     * Draws Notes table on the Canvas
     * @param canvas Canvas object to write on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;

        // Only 3 units are reserved here, so columns run wider than in the two-column table:
        // viewWidth 1080 with toPixels returning 9 gives (1080 - 9) / 4 = 267.
        columnWidth = ((int) settings.viewWidth - AppUtils.toPixels(context, 3) ) / 4;
        currentY = ChartLayout.dpToPx(ChartLayout.rowHeight, context)
                - AppUtils.toPixels(context,16);

        // header
        this.canvas.drawText(headers[0], leftPadding + columnOffsets[0],
                currentY, settings.headerPaint);
        // With columnWidth 267 the headers start at 10, 223.6, 544, 677.5, 811 and 917.8.
        this.canvas.drawText(headers[1], leftPadding + (columnOffsets[1] * columnWidth),
                currentY, settings.headerPaint);


        this.canvas.drawText(headers[2], leftPadding + (columnOffsets[2] * columnWidth),
                currentY, settings.headerPaint);
        this.canvas.drawText(headers[3], leftPadding + (columnOffsets[3] * columnWidth),
                currentY, settings.headerPaint);
        this.canvas.drawText(headers[4], leftPadding + (columnOffsets[4] * columnWidth),
                currentY, settings.headerPaint);
        this.canvas.drawText(headers[5], leftPadding + (columnOffsets[5] * columnWidth),
                currentY, settings.headerPaint);

        currentY += ChartLayout.dpToPx(ChartLayout.cellHeight , getContext());

        // Thirteen rows are fixed: rows needs 13 entries of at least two strings each, rowTitles
        // 14 entries, rowSuffixes 12 and rowNotes 11.
        for (int i = 0; i < 13; i ++) {
            // The second string must split into at least four parts, e.g. "a-b-c-d"; split drops
            // trailing empty parts, so "a-b-c-" yields only three and the fourth column throws.
            String[] cValue = rows[i][1].split("-");
            // Row 0 takes the last title (index 13) with no suffix or note.
            if (i == 0) {
                // first row uses the last row title
                this.canvas.drawText(rowTitles[13], leftPadding + columnOffsets[0],
                        currentY, settings.headerPaint);
                this.canvas.drawText(rows[0][0], leftPadding + (columnOffsets[1] * columnWidth),
                        currentY, settings.valuePaint);

                // This only skips a value made solely of hyphens, whose split is empty; other
                // short splits still throw.
                if (cValue.length > 0) {

                    this.canvas.drawText(cValue[0], leftPadding + (columnOffsets[2] * columnWidth),
                            currentY, settings.valuePaint);
                    this.canvas.drawText(cValue[1], leftPadding + (columnOffsets[3] * columnWidth),
                            currentY, settings.valuePaint);
                    this.canvas.drawText(cValue[2], leftPadding + (columnOffsets[4] * columnWidth),
                            currentY, settings.valuePaint);
                    this.canvas.drawText(cValue[3], leftPadding + (columnOffsets[5] * columnWidth),
                            currentY, settings.valuePaint);
                }
            } else {
                // row title with suffix and note
                String subtext = rowSuffixes[i-1];
                // Notes lag suffixes by one row: row 1 has no note, and row 2 uses rowNotes[0].
                if (i != 1 && rowNotes[i-2].trim().length() > 0) {
                    subtext += AppConstants.NOTE_SEPARATOR + rowNotes[i-2];
                }
                // The prefix is added only when the suffix or note is non-blank; otherwise the
                // bare title is drawn.
                if (subtext.trim().length() > 0) {
                    subtext = AppConstants.SUBTEXT_PREFIX + subtext.trim();
                }
                this.canvas.drawText(rowTitles[i] + subtext,
                        leftPadding + columnOffsets[0],
                        currentY, settings.headerPaint);
                this.canvas.drawText(rows[i][0], leftPadding + (columnOffsets[1] * columnWidth),
                        currentY, settings.valuePaint);

                this.canvas.drawText(cValue[0], leftPadding + (columnOffsets[2] * columnWidth),
                        currentY, settings.valuePaint);
                this.canvas.drawText(cValue[1], leftPadding + (columnOffsets[3] * columnWidth),
                        currentY, settings.valuePaint);
                this.canvas.drawText(cValue[2], leftPadding + (columnOffsets[4] * columnWidth),
                        currentY, settings.valuePaint);
                this.canvas.drawText(cValue[3], leftPadding + (columnOffsets[5] * columnWidth),
                        currentY, settings.valuePaint);
            }
            currentY += ChartLayout.dpToPx(ChartLayout.cellHeight , getContext());
        }

        // The first footer line is drawn as a heading at x 10; footerLines must not be empty.
        this.canvas.drawText(footerLines[0], 10, currentY, settings.headerPaint);
        currentY += ChartLayout.dpToPx(ChartLayout.boxPadding , getContext());
        // The remaining lines are indented to x 50 in the note paint, each advancing by
        // linePadding.
        for (int i = 1; i < footerLines.length; i ++) {
            this.canvas.drawText(footerLines[i], 50, currentY, settings.notePaint);
            currentY += ChartLayout.dpToPx(ChartLayout.linePadding , getContext());
        }
        // report the total drawn height
        ChartViewBuilder.setKpPlanetaryHeight(currentY);
    }
}
