/*
 * Draws a location summary straight onto the canvas as pairs of a label and a value, in two
 * columns. onDraw walks the labels array and chooses each entry's content by its index. Indexes 0,
 * 2 and 4 go down the left column, tracked by baseY, while 1 and 3 go down the right column,
 * tracked by secondrowY. Each pair draws the grey label at its column's current y and the value
 * one cellWidth (in px) minus 50 below it. That column's y then moves a further cellWidth below
 * the value.
 */
package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import com.zalratec.astrology.model.GeoLocation;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * Rendering of the daily-info
 * layout page.
 */
public final class DailyInfoView extends View {

    // The today labels.
    private String[] labels = null;

    // The canvas.
    private Canvas canvas = null;

    // The location.
    private GeoLocation location = null;

    // The typeface to use.
    Typeface typeface = null;

    // int cell width.
    int cellWidth = 0;

    // Row offset.
    int rowOffset = 0;

    // Line spacing.
    int lineSpacing = 0;

    // The margin.
    @SuppressWarnings("FieldCanBeLocal")
    private int margin = 10;

    // The column offsets
    float[] columnOffsets = new float[]{0.0f, 0.9f, 2.2f, 2.7f, 3.2f, 3.6f};

    /**
     * The city, state and country names are passed to AppUtils.formatLocation with the latitude or
     * the longitude to build the two coordinate values.
     */
    private String cityName;

    private String stateName;

    private String countryName;

    ChartLayout metrics;
    float scale;

    Context context;

    public DailyInfoView(Context context, GeoLocation location, String[] labels,
                         Typeface typeface, String cityName, String stateName,
                         String countryName, ChartLayout metrics) {
        super(context);

        // Save the location parameters.
        this.location = location;
        this.labels = labels;
        this.typeface = typeface;
        this.cityName = cityName;
        this.stateName = stateName;
        this.countryName = countryName;
        this.context = context;
        this.metrics = metrics;
        this.cellWidth = (int) metrics.screenHeight / 7;
        this.scale = metrics.screenHeight / 17.0f;
    }

    @Override
    protected final void onDraw(Canvas _canvas) {

        // Save the canvas.
        this.canvas = _canvas;

        // The number of labels.
        int numLabels = this.labels.length;
        // The x of the second column.
        int columnWidth = (int) metrics.screenWidth / 2 + 15 - AppUtils.dpToPixels(context, 4);
        // Both columns start at the same y, one eighteenth of the screen height less 16dp, and
        // advance by the same step. Entries in the same slot of each column therefore line up: 0
        // with 1, and 2 with 3.
        int baseY = (int) metrics.screenHeight / 18 - AppUtils.dpToPixels(context, 16);
        int secondrowY = (int) metrics.screenHeight / 18 - AppUtils.dpToPixels(context, 16);

        // Only indexes 0 to 4 have a case, so any further labels are skipped. A labels array
        // shorter than five simply draws fewer entries.
        for (int item = 0; item < numLabels; item++) {
            int lineY;
            switch (item) {
                case LOCATION:
                    this.canvas.drawText(this.labels[item], 0, baseY, metrics.greyBodyPaint);
                    // For example, if dpToPx(cellWidth) gives 60px and baseY is 100, the label
                    // sits at y 100 and the value at 110. The next left entry then starts at 170.
                    lineY = baseY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
                    // Latitude is formatted here, and the LOCATION_L case formats longitude the
                    // same way for the right column.
                    String cityString = AppUtils.formatLocation(location.latitude, this.cityName, this.stateName, this.countryName);
                    this.canvas.drawText(cityString, 0, lineY, metrics.bodyPaint);

                    baseY = lineY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
                    break;
                case LOCATION_D:
                    //  draw the label
                    this.canvas.drawText(this.labels[item], columnWidth, secondrowY, metrics.greyBodyPaint);
                    lineY = secondrowY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
                    // location is dereferenced here and in the other value cases, so a null
                    // location throws a NullPointerException during drawing.
                    this.canvas.drawText(location.name, columnWidth, lineY, metrics.bodyPaint);
                    secondrowY = lineY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
                    break;

                case TIMEZONE:
                    // Draw the label
                    this.canvas.drawText(this.labels[item], 0, baseY, metrics.greyBodyPaint);
                    lineY = baseY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
                    // draw the words, using the current info.
                    this.canvas.drawText(location.timeZone, 0, lineY, metrics.bodyPaint);

                    baseY = lineY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
                    break;

                case LOCATION_L:
                    //  draw the label
                    this.canvas.drawText(this.labels[item], columnWidth, secondrowY, metrics.greyBodyPaint);
                    lineY = secondrowY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
                    String latString = AppUtils.formatLocation(location.longitude, this.cityName, this.stateName, this.countryName);
                    this.canvas.drawText(latString, columnWidth, lineY, metrics.bodyPaint);
                    secondrowY = lineY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
                    break;

                case YOGINI_DASHA:
                    // The entry is drawn only when the session's chart details hold a positive
                    // extraValue. Otherwise baseY stays where it is.
                    if (AppSession.getInstance().chartDetails.extraValue > 0) {
                        this.canvas.drawText(this.labels[item], 0, baseY, metrics.greyBodyPaint);
                        lineY = baseY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext()) - 50;
                        // draw the words, using the current info.
                        this.canvas.drawText(String.valueOf(AppSession.getInstance().chartDetails.extraValue), 0, lineY, metrics.boldBodyPaint);
                        baseY = lineY + ChartLayout.dpToPx(ChartLayout.cellWidth, getContext());
                    }
                    break;
            }
        }
    }

    /**
     * Indexes into labels that also fix which column and which slot each entry takes.
     */
    private final static int LOCATION = 0;

    private final static int LOCATION_D = 1;

    private final static int TIMEZONE = 2;

    private final static int LOCATION_L = 3;

    private final static int YOGINI_DASHA = 4;
}
