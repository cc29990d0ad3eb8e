package com.zalratec.astrology.customviews.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Draws a North, South or East Indian chart on coordinates supplied by ChartLayout. Only the North
 * Indian chart responds to taps.
 */
public final class ChartView2 extends View {
    /**
     * Sign numbers 1 to 12, in the order the South and East Indian layouts visit them.
     */
    static int[] signNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    Canvas canvas;
    Context context;
    float downX;
    float downY;
    double[] houseCusps;
    double[] houseLongitudes;
    boolean alternate;
    private double ascendant;
    String ascendantName;
    float chartHeight;
    float chartWidth;
    int chartType;
    int index;
    ChartLayout layout;
    double[] planetLongitudes;
    String[] planetNames;
    double[] signStarts;
    int[] signHouses;
    double[] sortedLongitudes;
    float touchDownX;
    float touchDownY;
    float upX;
    float upY;
    float scale;

    public ChartView2(Context context, String[] planetNames, double[] signStarts, double[] positions, double[] longitudes, int chartType, String ascendantName, boolean alternate, ChartLayout layout) {
        super(context);
        this.houseCusps = new double[12];
        this.chartWidth = 0.0f;
        this.chartHeight = 0.0f;
        this.index = 0;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.upX = 0.0f;
        this.upY = 0.0f;
        this.ascendant = 0.0d;
        this.signHouses = new int[12];
        this.houseLongitudes = new double[12];
        this.sortedLongitudes = new double[24];
        this.planetLongitudes = new double[12];
        this.alternate = false;
        this.scale = 1.0f;
        this.context = context;
        // The caller's array is kept by reference, so the tap rotation in onTouchEvent writes into
        // that same array. The 12-element default assigned above is discarded.
        this.planetLongitudes = longitudes;
        this.planetNames = planetNames;
        this.signStarts = signStarts;
        this.ascendantName = ascendantName;
        this.chartType = chartType;
        this.alternate = alternate;
        // The ascendant is the first cusp plus one degree, folded back once. For example, 359.5
        // becomes 0.5, while exactly 360.0 stays 360.0 because the test is strict.
        this.ascendant = positions[0] + 1.0d;
        double d = this.ascendant;
        if (d > 360.0d) {
            this.ascendant = d - 360.0d;
        }
        this.layout = layout;
        // The chart is square and 32 dp narrower than the screen.
        this.chartWidth = layout.screenWidth - AppUtils.dpToPx(context, 32);
        this.chartHeight = this.chartWidth;
        setPositions(positions);
    }

    /**
     * Returns the coordinates of slot i2 in house i. The house-to-array mapping is fixed, and
     * outside the alternate layout it is not in numerical order (house 0 uses glyphX1, house 1
     * glyphX3). A house outside 0 to 11 yields (0, 0).
     */
    private float[] getPosition(int i, int i2) {
        float[] fArr = new float[2];
        switch (i) {
            case 0:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints01[i2];
                    fArr[1] = this.layout.pathPoints02[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX1[i2];
                    fArr[1] = this.layout.glyphY1[i2];
                    break;
                }
            case 1:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints03[i2];
                    fArr[1] = this.layout.pathPoints04[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX3[i2];
                    fArr[1] = this.layout.glyphY3[i2];
                    break;
                }
            case 2:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints05[i2];
                    fArr[1] = this.layout.pathPoints06[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX5[i2];
                    fArr[1] = this.layout.glyphY5[i2];
                    break;
                }
            case 3:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints07[i2];
                    fArr[1] = this.layout.pathPoints08[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX6[i2];
                    fArr[1] = this.layout.glyphY6[i2];
                    break;
                }
            case 4:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints09[i2];
                    fArr[1] = this.layout.pathPoints10[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX8[i2];
                    fArr[1] = this.layout.glyphY8[i2];
                    break;
                }
            case 5:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints11[i2];
                    fArr[1] = this.layout.pathPoints12[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX11[i2];
                    fArr[1] = this.layout.glyphY11[i2];
                    break;
                }
            case 6:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints13[i2];
                    fArr[1] = this.layout.pathPoints14[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX2[i2];
                    fArr[1] = this.layout.glyphY2[i2];
                    break;
                }
            case 7:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints15[i2];
                    fArr[1] = this.layout.pathPoints16[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX12[i2];
                    fArr[1] = this.layout.glyphY12[i2];
                    break;
                }
            case 8:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints17[i2];
                    fArr[1] = this.layout.pathPoints18[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX9[i2];
                    fArr[1] = this.layout.glyphY9[i2];
                    break;
                }
            case 9:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints19[i2];
                    fArr[1] = this.layout.pathPoints20[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX7[i2];
                    fArr[1] = this.layout.glyphY7[i2];
                    break;
                }
            case 10:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints21[i2];
                    fArr[1] = this.layout.pathPoints22[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX10[i2];
                    fArr[1] = this.layout.glyphY10[i2];
                    break;
                }
            case 11:
                if (this.alternate) {
                    fArr[0] = this.layout.pathPoints23[i2];
                    fArr[1] = this.layout.pathPoints24[i2];
                    break;
                } else {
                    fArr[0] = this.layout.glyphX4[i2];
                    fArr[1] = this.layout.glyphY4[i2];
                    break;
                }
        }
        return fArr;
    }

    /**
     * True when d exactly equals a sign start. Indices 9 to 11 are ignored while hidePlanetNames
     * is set.
     */
    private boolean hasSign(double d) {
        for (int i = 0; i < 12; i++) {
            if ((!this.layout.hidePlanetNames || i != 9) && ((!this.layout.hidePlanetNames || i != 10) && ((!this.layout.hidePlanetNames || i != 11) && Double.compare(d, this.signStarts[i]) == 0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when d3 lies strictly inside the arc that starts at d2 and runs forward to d, crossing
     * 0 if needed. Callers pass (next cusp, cusp, value). Example: cusp 350 and next cusp 20 give
     * d = 380; value 5 is tested as 365 and value 355 as is, and both are inside. A value equal to
     * either cusp is never inside.
     */
    private static boolean isBetween(double d, double d2, double d3) {
        if (d - d2 < 0.0d) {
            d += 360.0d;
        }
        if (d2 < d3 + 360.0d && d3 + 360.0d < d) {
            return true;
        }
        return d2 < d3 && d3 < d;
    }

    /**
     * Exact comparison with no tolerance, so only values taken from planetLongitudes itself match.
     */
    private boolean isPlanet(double d) {
        int i = 0;
        while (i < 12) {
            if (Double.compare(d, this.planetLongitudes[i]) != 0) {
                i++;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an index whose sign start equals d exactly, or -1. Callers run it only after hasSign
     * has matched, and they still check for -1.
     */
    private int signIndex(double d) {
        int i = -1;
        for (int i2 = 0; i2 < 12; i2++) {
            if ((!this.layout.hidePlanetNames || i2 != 9) && ((!this.layout.hidePlanetNames || i2 != 10) && ((!this.layout.hidePlanetNames || i2 != 11) && Double.compare(d, this.signStarts[i2]) == 0))) {
                i = i2;
            }
        }
        return i;
    }

    /**
     * Returns the entries of dArr whose sign number, floor(value / 30) + 1, equals i, in their
     * input order, so a sorted input gives a sorted result. The first pass only counts, so the
     * result can be sized exactly. Returns null, not an empty array, when nothing matches, and
     * callers test for null. Example: 45.0 is sign 2, 359.9 is sign 12, and exactly 360.0 computes
     * 13 and is folded to 1.
     */
    private static double[] filterBySign(int i, double[] dArr) {
        int i2;
        double[] dArr2 = null;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        while (true) {
            if (i5 >= dArr.length) {
                break;
            }
            int i6 = ((int) (dArr[i5] / 30.0d)) + 1;
            if (i6 > 12) {
                i6 = 1;
            }
            if (i == i6) {
                i2 = i4 + 1;
            } else {
                i2 = i4;
            }
            i5++;
            i4 = i2;
        }
        if (i4 > 0) {
            dArr2 = new double[i4];
            int i7 = 0;
            while (true) {
                if (i3 >= dArr.length) {
                    break;
                }
                int i8 = ((int) (dArr[i3] / 30.0d)) + 1;
                if (i8 > 12) {
                    i8 = 1;
                }
                if (i == i8) {
                    dArr2[i7] = dArr[i3];
                    i7++;
                }
                i3++;
            }
        }
        return dArr2;
    }

    /**
     * Needs at least 12 entries in dArr, signStarts and planetLongitudes. sortedLongitudes merges
     * the 12 planet longitudes with the 12 sign starts and sorts all 24 ascending. This lets the
     * South and East Indian layouts list each cell's entries in degree order. It is built once
     * here and is not updated when a tap rotates the arrays.
     */
    private void setPositions(double[] dArr) {
        for (int i = 0; i < 12; i++) {
            this.signHouses[i] = ((int) (this.signStarts[i] / 30.0d)) + 1;
            this.houseCusps[i] = dArr[i];
            this.houseLongitudes[i] = dArr[i];
            this.sortedLongitudes[i] = this.planetLongitudes[i];
            this.sortedLongitudes[i + 12] = this.signStarts[i];
        }
        Arrays.sort(this.sortedLongitudes);
    }

    /**
     * Returns the last index whose planet longitude equals d exactly, or -1.
     */
    private int indexOfPlanet(double d) {
        int i = -1;
        for (int i2 = 0; i2 < 12; i2++) {
            if (Double.compare(d, this.planetLongitudes[i2]) == 0) {
                i = i2;
            }
        }
        return i;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        this.canvas = canvas;
        // North Indian chart: the outer square, both diagonals and four lines forming the inner
        // diamond.
        if (this.chartType == AppConstants.ChartType.NORTH_INDIAN) {
            this.canvas.drawRect(this.layout.baseX, this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX, this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + this.chartWidth, this.layout.baseY, this.layout.baseX, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLines(new float[]{this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX + this.chartWidth, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY + this.chartHeight, this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY + this.chartHeight, this.layout.baseX, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY}, this.layout.outlinePaint);
            for (int i3 = 0; i3 < 12; i3++) {
                // Each house label is the sign number of planetLongitudes[i3], floor(longitude /
                // 30) + 1, so 95.0 shows 4. After a tap rotation the labels move with the array.
                String valueOf = String.valueOf(((int) (this.planetLongitudes[i3] / 30.0d)) + 1);
                if (this.alternate) {
                    this.canvas.drawText(valueOf, this.layout.gridX1[i3], this.layout.gridY1[i3], this.layout.labelPaint);
                } else {
                    this.canvas.drawText(valueOf, this.layout.gridX0[i3], this.layout.gridY0[i3], this.layout.labelPaint);
                }
            }
            if (this.alternate) {
                // Touch coordinates are cleared on every draw.
                this.touchDownY = 0.0f;
                this.touchDownX = 0.0f;
                boolean z = false;
                for (int i5 = 0; i5 < 12; i5++) {
                    double d = this.houseCusps[i5];
                    // A house spans from its cusp to the next one, and house 12 closes back to
                    // cusp 0.
                    double d2 = i5 < 11 ? this.houseCusps[i5 + 1] : this.houseCusps[0];
                    int i6 = 0;
                    int i7 = 0;
                    for (int i8 = 0; i8 < 12; i8++) {
                        // Entries 9 to 11 are skipped while hidePlanetNames is set. Slots and
                        // paints restart at 0 for every house.
                        if (!this.layout.hidePlanetNames || i8 != 9 && i8 != 10 && i8 != 11) {
                            if (isBetween(d2, d, this.signStarts[i8])) {
                                // Name and degree go to two consecutive slots of the house
                                float[] position = getPosition(i5, i6);
                                this.canvas.drawText(this.planetNames[i8], position[0], position[1], this.layout.planetPaints[i7]);
                                i6++;
                                // Slots wrap after 11 because each entry takes two. Paint indices
                                // wrap after 5, so each house's coordinate arrays need 12 slots
                                // and planetPaints needs 6 entries.
                                if (i6 > 11) {
                                    i6 = 0;
                                }
                                float[] position2 = getPosition(i5, i6);
                                this.canvas.drawText(AppUtils.formatDegrees(this.signStarts[i8]), position2[0], position2[1], this.layout.planetPaints[i7]);
                                i7++;
                                i6++;
                                if (i7 > 5) {
                                    i7 = 0;
                                }
                                if (i6 > 11) {
                                    i6 = 0;
                                }
                            }
                            // The ascendant is drawn only once, in the first house whose arc
                            // contains it. Because this check sits inside the entry loop, it lands
                            // after whichever entries were placed before the check first passes.
                            if (!z && isBetween(d2, d, this.ascendant)) {
                                float[] position3 = getPosition(i5, i6);
                                this.canvas.drawText(this.ascendantName, position3[0], position3[1], this.layout.planetPaints[i7]);
                                i6++;
                                if (i6 > 11) {
                                    i6 = 0;
                                }
                                float[] position4 = getPosition(i5, i6);
                                this.canvas.drawText(AppUtils.formatDegrees(this.ascendant), position4[0], position4[1], this.layout.planetPaints[i7]);
                                i7++;
                                i6++;
                                if (i7 > 5) {
                                    i7 = 0;
                                }
                                if (i6 > 11) {
                                    i6 = 0;
                                }
                                z = true;
                            }
                        }
                    }
                }
            } else {
                // Without the alternate layout each entry takes one slot (name only), and slots
                // wrap after 5 instead of 11.
                this.touchDownY = 0.0f;
                this.touchDownX = 0.0f;
                boolean z2 = false;
                for (int i13 = 0; i13 < 12; i13++) {
                    double d3 = this.houseCusps[i13];
                    double d4 = i13 < 11 ? this.houseCusps[i13 + 1] : this.houseCusps[0];
                    int i14 = 0;
                    int i15 = 0;
                    for (int i16 = 0; i16 < 12; i16++) {
                        if (!this.layout.hidePlanetNames || i16 != 9 && i16 != 10 && i16 != 11) {
                            if (isBetween(d4, d3, this.signStarts[i16])) {
                                float[] position4 = getPosition(i13, i14);
                                this.canvas.drawText(this.planetNames[i16], position4[0], position4[1], this.layout.planetPaints[i15]);
                                i15++;
                                i14++;
                            }
                            if (i15 > 5) {
                                i15 = 0;
                            }
                            if (i14 > 5) {
                                i14 = 0;
                            }
                            if (!z2) {
                                if (isBetween(d4, d3, this.ascendant)) {
                                    float[] position5 = getPosition(i13, i14);
                                    this.canvas.drawText(this.ascendantName, position5[0], position5[1], this.layout.planetPaints[i15]);
                                    i15++;
                                    i14++;
                                    z2 = true;
                                }
                                if (i15 > 5) {
                                    i15 = 0;
                                }
                                if (i14 > 5) {
                                    i14 = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        // South Indian chart: the outer square divided into a 4x4 grid whose centre 2x2 is left
        // open.
        if (this.chartType == AppConstants.ChartType.SOUTH_INDIAN) {
            this.canvas.drawRect(this.layout.baseX, this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX, this.layout.baseY + (this.chartHeight / 4.0f), this.layout.baseX + this.chartWidth, this.layout.baseY + (this.chartHeight / 4.0f), this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX + (this.chartWidth / 4.0f), this.layout.baseY + (this.chartHeight / 2.0f), this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + ((3.0f * this.chartWidth) / 4.0f), this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX + this.chartWidth, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX, this.layout.baseY + ((3.0f * this.chartHeight) / 4.0f), this.layout.baseX + this.chartWidth, this.layout.baseY + ((3.0f * this.chartHeight) / 4.0f), this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + (this.chartWidth / 4.0f), this.layout.baseY, this.layout.baseX + (this.chartWidth / 4.0f), this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + ((3.0f * this.chartWidth) / 4.0f), this.layout.baseY, this.layout.baseX + ((3.0f * this.chartWidth) / 4.0f), this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY, this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY + (this.chartHeight / 4.0f), this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY + ((3.0f * this.chartHeight) / 4.0f), this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            // Declared outside the sign loop so label colours keep cycling from one cell to the
            // next instead of restarting in each.
            int i4 = 0;
            for (int i17 = 0; i17 < 12; i17++) {
                double[] filterBySign = filterBySign(signNumbers[i17], this.sortedLongitudes);
                if (filterBySign != null) {
                    float f = this.layout.baseX;
                    float f2 = this.layout.baseY;
                    float f3 = this.chartWidth;
                    float f4 = this.chartHeight;
                    float[][] fArr = (float[][]) Array.newInstance(Float.TYPE, filterBySign.length, 2);
                    int i18 = signNumbers[i17];
                    float f5 = (float) (f3 / 4.0d);
                    float f6 = (float) (f4 / 4.0d);
                    float f7 = f2;
                    float f8 = 0.0f;
                    boolean z4 = true;
                    // South Indian cells use a fixed sign placement on the 4x4 grid. Signs 1 to 3
                    // fill the top row from the second column, and 4 to 6 run down the right
                    // column. Signs 7 to 9 run leftwards along the bottom row, and 10 to 12 climb
                    // the left column, which puts sign 12 in the top-left corner.
                    if (i18 == 1 || i18 == 2 || i18 == 3 || i18 == 6 || i18 == 7 || i18 == 8 || i18 == 9 || i18 == 12) {
                        switch (i18) {
                            case 1:
                                // Text is inset 10 pixels from the cell's left edge in the
                                // alternate layout and 2 pixels otherwise.
                                if (this.alternate) {
                                    f8 = f + 10.0f + f5;
                                } else {
                                    f8 = f + f5 + 2.0f;
                                }
                                f7 = f2 + (f6 / (filterBySign.length + 1));
                                break;
                            case 2:
                                if (this.alternate) {
                                    f8 = f + 10.0f + (f5 * 2.0f);
                                } else {
                                    f8 = f + (f5 * 2.0f) + 2.0f;
                                }
                                f7 = f2 + (f6 / (filterBySign.length + 1));
                                break;
                            case 3:
                                if (this.alternate) {
                                    f8 = f + 10.0f + (f5 * 3.0f);
                                } else {
                                    f8 = f + (f5 * 3.0f) + 2.0f;
                                }
                                f7 = f2 + (f6 / (filterBySign.length + 1));
                                break;
                            case 6:
                                if (this.alternate) {
                                    f8 = f + 10.0f + (f5 * 3.0f);
                                } else {
                                    f8 = f + (f5 * 3.0f) + 2.0f;
                                }
                                f7 = (f6 * 3.0f) + f2 + (f6 / (filterBySign.length + 1));
                                break;
                            case 7:
                                if (this.alternate) {
                                    f8 = f + 10.0f + (f5 * 2.0f);
                                } else {
                                    f8 = f + (f5 * 2.0f) + 2.0f;
                                }
                                f7 = f2 + f4;
                                break;
                            case 8:
                                if (this.alternate) {
                                    f8 = f + 10.0f + f5;
                                } else {
                                    f8 = f + f5 + 2.0f;
                                }
                                f7 = f2 + f4;
                                break;
                            case 9:
                                if (this.alternate) {
                                    f8 = f + 10.0f;
                                } else {
                                    f8 = f + 2.0f;
                                }
                                f7 = f2 + f4;
                                break;
                            case 12:
                                if (this.alternate) {
                                    f8 = f + 10.0f;
                                } else {
                                    f8 = f + 2.0f;
                                }
                                f7 = f2 + f6;
                                break;
                        }
                        // Bottom row and left column stack labels upwards
                        if (i18 == 7 || i18 == 8 || i18 == 9 || i18 == 12) {
                            z4 = false;
                        }
                        for (int i19 = 0; i19 < filterBySign.length; i19++) {
                            fArr[i19][0] = f8;
                        }
                        // Entries are spaced cellHeight / (n + 1) apart. With a 100-pixel cell and
                        // 3 entries the step is 25. Downward cells place them 25, 50 and 75 below
                        // the top; upward cells place them 25, 50 and 75 above the bottom edge.
                        for (int i20 = 0; i20 < filterBySign.length; i20++) {
                            if (z4) {
                                fArr[i20][1] = f7 + (i20 * (f6 / (filterBySign.length + 1)));
                            } else {
                                fArr[i20][1] = f7 - ((i20 + 1) * (f6 / (filterBySign.length + 1)));
                            }
                        }
                    }
                    if (i18 == 4 || i18 == 5 || i18 == 10 || i18 == 11) {
                        switch (i18) {
                            case 4:
                                if (this.alternate) {
                                    f8 = f + 10.0f + (f5 * 3.0f);
                                } else {
                                    f8 = f + (f5 * 3.0f) + 2.0f;
                                }
                                f7 = f2 + f6 + (f6 / (filterBySign.length + 1));
                                break;
                            case 5:
                                if (this.alternate) {
                                    f8 = f + 10.0f + (f5 * 3.0f);
                                } else {
                                    f8 = f + (f5 * 3.0f) + 2.0f;
                                }
                                f7 = f2 + (f6 * 2.0f) + (f6 / (filterBySign.length + 1));
                                break;
                            case 10:
                                if (this.alternate) {
                                    f8 = f + 10.0f;
                                } else {
                                    f8 = f + 2.0f;
                                }
                                f7 = f2 + (f6 * 3.0f);
                                break;
                            case 11:
                                if (this.alternate) {
                                    f8 = f + 10.0f;
                                } else {
                                    f8 = f + 2.0f;
                                }
                                f7 = f2 + (f6 * 2.0f);
                                break;
                        }
                        if (i18 == 10 || i18 == 11) {
                            z4 = false;
                        }
                        for (int i22 = 0; i22 < filterBySign.length; i22++) {
                            fArr[i22][0] = f8;
                        }
                        for (int i23 = 0; i23 < filterBySign.length; i23++) {
                            if (z4) {
                                fArr[i23][1] = f7 + (i23 * (f6 / (filterBySign.length + 1)));
                            } else {
                                fArr[i23][1] = f7 - ((i23 + 1) * (f6 / (filterBySign.length + 1)));
                            }
                        }
                    }
                    // A value can match both a planet longitude and a sign start, and each match
                    // draws its own label at the same position. Only named entries advance the
                    // paint index. That index cycles 0 to 5, so planetPaints needs at least 6
                    // entries.
                    for (int i24 = 0; i24 < filterBySign.length; i24++) {
                        if (isPlanet(filterBySign[i24])) {
                            // If the same longitude occurs more than once, indexOfPlanet returns
                            // the last matching index, so only that symbol is drawn.
                            int indexOfPlanet = indexOfPlanet(filterBySign[i24]);
                            if (indexOfPlanet >= 0) {
                                drawLabel(AppConstants.planetSymbols[indexOfPlanet] + AppConstants.labelSeparator + AppUtils.formatDegrees(filterBySign[i24]), fArr[i24][0], fArr[i24][1], i4, false);
                            }
                        }
                        if (hasSign(filterBySign[i24])) {
                            int signIndex = signIndex(filterBySign[i24]);
                            if (signIndex >= 0) {
                                drawLabel(this.planetNames[signIndex] + AppConstants.labelSeparator + AppUtils.formatDegrees(filterBySign[i24]), fArr[i24][0], fArr[i24][1], i4, true);
                                i4++;
                                if (i4 > 5) {
                                    i4 = 0;
                                }
                            }
                        }
                    }
                }
            }
            // The South Indian chart ends here, so the East Indian branch below never runs for it.
            return;
        }
        if (this.chartType == AppConstants.ChartType.EAST_INDIAN) {
            this.canvas.drawRect(this.layout.baseX, this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            // East Indian chart: frame lines sit at fixed 68-pixel offsets from the quarter
            // positions, and labels are then drawn by drawPlanets.
            this.canvas.drawLine(this.layout.baseX, ((this.layout.baseY + this.chartHeight) / 4.0f) + 68.0f, this.layout.baseX + this.chartWidth, ((this.layout.baseY + this.chartHeight) / 4.0f) + 68.0f, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + this.chartWidth, this.layout.baseY, ((3.0f * (this.layout.baseX + this.chartWidth)) / 4.0f) - 68.0f, ((this.layout.baseY + this.chartHeight) / 4.0f) + 68.0f, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX, this.layout.baseY, ((this.layout.baseX + this.chartWidth) / 4.0f) + 68.0f, ((this.layout.baseY + this.chartHeight) / 4.0f) + 68.0f, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX, this.layout.baseY + this.chartHeight, ((this.layout.baseX + this.chartWidth) / 4.0f) + 68.0f, ((3.0f * (this.layout.baseY + this.chartHeight)) / 4.0f) - 68.0f, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + this.chartWidth, this.layout.baseY + this.chartHeight, ((3.0f * (this.layout.baseX + this.chartWidth)) / 4.0f) - 68.0f, ((3.0f * (this.layout.baseY + this.chartHeight)) / 4.0f) - 68.0f, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX, ((3.0f * (this.layout.baseY + this.chartHeight)) / 4.0f) - 68.0f, this.layout.baseX + this.chartWidth, ((3.0f * (this.layout.baseY + this.chartHeight)) / 4.0f) - 68.0f, this.layout.outlinePaint);
            this.canvas.drawLine(((this.layout.baseX + this.chartWidth) / 4.0f) + 68.0f, this.layout.baseY, ((this.layout.baseX + this.chartWidth) / 4.0f) + 68.0f, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLine(((3.0f * (this.layout.baseX + this.chartWidth)) / 4.0f) - 68.0f, this.layout.baseY, ((3.0f * (this.layout.baseX + this.chartWidth)) / 4.0f) - 68.0f, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            drawPlanets();
        }
    }

    /**
     * Lists each sign's entries as the South Indian chart does, but on cells width / 3 + 61 wide
     * and height / 3 tall, with fixed pixel nudges per sign. Labels use a space and
     * formatDegreesShort. Example: height 300 gives a cell of 100 and a label column of 75; with 2
     * entries the step is 25.
     */
    private void drawPlanets() {
        int i3 = 0;
        for (int i4 = 0; i4 < 12; i4++) {
            double[] dArr4 = filterBySign(signNumbers[i4], this.sortedLongitudes);
            if (dArr4 != null) {
                float f7 = this.layout.baseX;
                float f8 = this.layout.baseY;
                float f9 = this.chartWidth;
                float f10 = this.chartHeight;
                float[][] fArr = (float[][]) Array.newInstance(Float.TYPE, dArr4.length, 2);
                int i9 = signNumbers[i4];
                float f11 = ((float) (f9 / 3.0d)) + 61.0f;
                float f12 = (float) (f10 / 3.0d);
                float f13 = (float) (f12 * 0.75d);
                float f14 = f13 / (dArr4.length + 1);
                float f = 0.0f;
                float f2 = f8;
                boolean z = true;
                if (i9 == 1 || i9 == 2 || i9 == 3 || i9 == 5 || i9 == 6 || i9 == 7 || i9 == 8 || i9 == 9 || i9 == 12) {
                    switch (i9) {
                        case 1:
                            if (this.alternate) {
                                f = f7 + 10.0f + f11;
                            } else {
                                f = f7 + f11 + 2.0f;
                            }
                            f2 = f8 + f14;
                            break;
                        case 2:
                            f = f11 / 2.0f + f7 + 2.0f - 20.0f;
                            f2 = f8 + f14;
                            break;
                        case 3:
                            f = f7 + 2.0f;
                            f2 = f8 + f14 + f13 / 2.0f - 15.0f;
                            break;
                        case 5:
                            f = f7 + 2.0f;
                            f2 = f12 * 2.0f + f8 + f14 + 5.0f;
                            break;
                        case 6:
                            f = f11 / 2.0f + f7 + 2.0f - 20.0f;
                            f2 = f8 + f12 * 2.0f + f14 + 100.0f;
                            break;
                        case 7:
                            f = f7 + f11 + 2.0f;
                            f2 = f10 + f8;
                            break;
                        case 8:
                            f = f7 + f11 * 2.0f + 2.0f - 100.0f;
                            f2 = f10 + f8 + 41.0f;
                            break;
                        case 9:
                            f = f11 * 2.0f + f7 + (f11 / 2.0f - 128.0f);
                            f2 = f10 + f8 - 66.0f;
                            break;
                        case 12:
                            f = f11 * 2.0f + f7 + 2.0f - 95.0f;
                            f2 = f8 + f12 - 70.0f;
                            break;
                    }
                    // Bottom row and left column stack labels upwards
                    z = !(i9 == 7 || i9 == 8 || i9 == 9 || i9 == 12);
                    for (int i11 = 0; i11 < dArr4.length; i11++) {
                        fArr[i11][0] = f;
                    }
                    for (int i12 = 0; i12 < dArr4.length; i12++) {
                        if (z) {
                            fArr[i12][1] = (i12 * f14) + f2;
                        } else {
                            fArr[i12][1] = f2 - ((i12 + 1) * f14);
                        }
                    }
                }
                // Sign 4 stacks downward from its start, while 10 and 11 stack upward.
                if (i9 == 4 || i9 == 10 || i9 == 11) {
                    switch (i9) {
                        case 4:
                            f = f7 + 61.0f;
                            f2 = f8 + f13 + f14 + 120.0f;
                            break;
                        case 10:
                            f = f7 + f11 * 2.0f;
                            f2 = f8 + f12 * 2.0f;
                            break;
                        case 11:
                            f = f7 + f11 * 2.0f + (f11 / 2.0f - 128.0f);
                            f2 = f8 + f12 + 10.0f;
                            break;
                    }
                    if (i9 == 10 || i9 == 11 || i9 == 9) {
                        z = false;
                    }
                    for (int i14 = 0; i14 < dArr4.length; i14++) {
                        fArr[i14][0] = f;
                    }
                    for (int i15 = 0; i15 < dArr4.length; i15++) {
                        if (z) {
                            fArr[i15][1] = (i15 * f14) + f2;
                        } else {
                            fArr[i15][1] = f2 - ((i15 + 1) * f14);
                        }
                    }
                }
                for (int i16 = 0; i16 < dArr4.length; i16++) {
                    if (isPlanet(dArr4[i16])) {
                        int i6 = indexOfPlanet(dArr4[i16]);
                        if (i6 >= 0) {
                            drawLabel(AppConstants.planetSymbols[i6] + " " + AppUtils.formatDegreesShort(dArr4[i16]), fArr[i16][0], fArr[i16][1], i3, false);
                        }
                    }
                    if (hasSign(dArr4[i16])) {
                        int i = signIndex(dArr4[i16]);
                        if (i >= 0) {
                            drawLabel(this.planetNames[i] + " " + AppUtils.formatDegreesShort(dArr4[i16]), fArr[i16][0], fArr[i16][1], i3, true);
                            i3 = i3 + 1 > 5 ? 0 : i3 + 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Named entries use the cycling planetPaints[i]. Other labels use subLabelPaint with every
     * hyphen turned into a dot.
     */
    private void drawLabel(String str, float f, float f2, int i, boolean z) {
        if (z) {
            this.canvas.drawText(str, f, f2, this.layout.planetPaints[i]);
            return;
        }
        String replace = str.replace("-", ".");
        this.canvas.drawText(replace, f, f2, this.layout.subLabelPaint);
    }

    /**
     * Only the North Indian chart reacts to touch. Down and up (actions 0 and 1) record positions,
     * and a move returns false; every other path returns true.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        float f;
        float f2;
        if (this.chartType == AppConstants.ChartType.NORTH_INDIAN) {
            switch (motionEvent.getAction()) {
                case 0:
                    this.touchDownX = motionEvent.getX();
                    this.touchDownY = motionEvent.getY();
                    this.downX = this.touchDownX;
                    this.downY = this.touchDownY;
                    z = false;
                    break;
                case 1:
                    this.touchDownX = motionEvent.getX();
                    this.touchDownY = motionEvent.getY();
                    this.upX = this.touchDownX;
                    this.upY = this.touchDownY;
                    z = true;
                    break;
                case 2:
                    return false;
                default:
                    z = false;
                    break;
            }
            if (z) {
                // Absolute distance between the down and up points, taken per axis.
                float[] fArr = {this.downX - this.upX, this.downY - this.upY};
                if (Float.compare(fArr[0], 0.0f) < 0) {
                    fArr[0] = fArr[0] * (-1.0f);
                }
                if (Float.compare(fArr[1], 0.0f) < 0) {
                    fArr[1] = fArr[1] * (-1.0f);
                }
                // A tap (not a drag) rotates the chart so the tapped house comes first
                if (Float.compare(fArr[0], 5.0f) < 0 && Float.compare(fArr[1], 5.0f) < 0) {
                    float f3 = this.touchDownX;
                    float f4 = this.touchDownY;
                    boolean z2 = false;
                    for (int i = 0; i < 12; i++) {
                        // Hit-testing picks the grid through AppUtils.useAlternateLayout, whereas
                        // onDraw uses the alternate field. Taps line up with the drawn labels only
                        // while the two agree.
                        if (AppUtils.useAlternateLayout(this.context)) {
                            f = f3 - this.layout.gridX1[i];
                            f2 = this.layout.gridY1[i];
                        } else {
                            f = f3 - this.layout.gridX0[i];
                            f2 = this.layout.gridY0[i];
                        }
                        float f5 = f4 - f2;
                        if (Float.compare(f, 0.0f) < 0) {
                            f = f * (-1.0f);
                        }
                        if (Float.compare(f5, 0.0f) < 0) {
                            f5 *= -1.0f;
                        }
                        // A label counts as hit when the tap is within 50 pixels of it on both
                        // axes, a 100 by 100 box. When boxes overlap, the first index in order
                        // wins.
                        if (Float.compare(f, 50.0f) < 0 && Float.compare(f5, 50.0f) < 0) {
                            // The snapshots are needed because the rotation reads entries that
                            // earlier steps of the same loop have already overwritten.
                            double[] dArr = new double[12];
                            double[] dArr2 = new double[12];
                            for (int i2 = 0; i2 < 12; i2++) {
                                dArr[i2] = this.houseCusps[i2];
                                dArr2[i2] = this.planetLongitudes[i2];
                            }
                            int i3 = 0;
                            int i4 = i;
                            // Rotates both arrays left by the tapped index i, so new[k] = old[(i +
                            // k) mod 12]. With i = 3, entry 0 takes old 3, entry 8 takes old 11
                            // and entry 9 wraps to old 0. Only houseCusps and planetLongitudes
                            // move; signStarts, sortedLongitudes and the ascendant keep their
                            // values.
                            while (i3 < 12) {
                                this.houseCusps[i3] = dArr[i4];
                                this.planetLongitudes[i3] = dArr2[i4];
                                i3++;
                                int i5 = i4 + 1;
                                if (i5 > 11) {
                                    i5 = 0;
                                }
                                i4 = i5;
                            }
                            z2 = true;
                            break;
                        }
                    }
                    if (z2) {
                        invalidate();
                        return true;
                    }
                    return true;
                }
                return true;
            }
            return true;
        }
        return true;
    }
}
