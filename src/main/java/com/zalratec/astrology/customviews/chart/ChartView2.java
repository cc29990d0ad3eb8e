/*
 * Draws a square chart in one of three layouts, chosen by comparing chartType with the
 * AppConstants North, South and East Indian values, and places text labels for twelve longitudes,
 * twelve sign starts and an ascendant. The constructor stores the inputs, derives the ascendant
 * and builds the sorted merge of longitudes and sign starts that the South and East layouts read.
 * onDraw draws the grid lines and then the labels. The North layout assigns entries to houses by
 * arc tests on the cusps; the other two group entries into 30-degree cells through filterBySign.
 * The canvas is kept in a field during onDraw so that drawLabel can draw on it. In the North
 * layout, a tap near a house label rotates the cusp and longitude arrays in place and redraws.
 */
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
 * A custom view whose drawing input is fixed at construction time. The only later change to its
 * state is the rotation done by onTouchEvent in the North Indian layout.
 */
public final class ChartView2 extends View {
    /**
     * Maps a cell loop index 0 to 11 to sign numbers 1 to 12 for filterBySign. It is static and
     * mutable, so all instances share the same array.
     */
    static int[] signNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    Canvas canvas;
    Context context;
    /**
     * Coordinates of the last ACTION_DOWN. onTouchEvent compares them with upX and upY to tell a
     * tap from a drag.
     */
    float downX;
    float downY;
    /**
     * A per-instance copy of the positions array made in setPositions. Arcs between consecutive
     * entries define the North Indian houses. A tap rotates this array.
     */
    double[] houseCusps;
    double[] houseLongitudes;
    /**
     * Selects which set of layout coordinate arrays is used, and gives a 10 px left inset for
     * South and East labels instead of 2 px.
     */
    boolean alternate;
    /**
     * The first position plus one degree, wrapped into the 0 to 360 range by the constructor.
     */
    private double ascendant;
    String ascendantName;
    float chartHeight;
    float chartWidth;
    int chartType;
    int index;
    ChartLayout layout;
    /**
     * The constructor replaces the placeholder array with the caller's array, so the tap rotation
     * in onTouchEvent writes into that same array. North Indian house labels read it by index.
     * South and East Indian drawing match cell entries against it to pick planet symbols.
     */
    double[] planetLongitudes;
    String[] planetNames;
    /**
     * Degree values that are drawn with the matching planetNames entry. Entries 9 to 11 are left
     * out everywhere while layout.hidePlanetNames is set.
     */
    double[] signStarts;
    int[] signHouses;
    double[] sortedLongitudes;
    /**
     * Last touch coordinates, overwritten on both down and up. At tap time they therefore hold the
     * up position, and onDraw resets them to zero.
     */
    float touchDownX;
    float touchDownY;
    float upX;
    float upY;
    float scale;

    /**
     * Requires positions, longitudes, signStarts and planetNames to have at least 12 entries each,
     * because setPositions and the draw loops index 0 to 11 without bounds checks. layout must be
     * non-null, since the constructor reads layout.screenWidth.
     */
    public ChartView2(Context context, String[] planetNames, double[] signStarts, double[] positions, double[] longitudes, int chartType, String ascendantName, boolean alternate, ChartLayout layout) {
        super(context);
        // These defaults are set before the arguments are stored. Several of them
        // (planetLongitudes, alternate) are overwritten a few lines below.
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
        this.planetLongitudes = longitudes;
        this.planetNames = planetNames;
        this.signStarts = signStarts;
        this.ascendantName = ascendantName;
        this.chartType = chartType;
        this.alternate = alternate;
        // Example: a first position of 359.5 gives 360.5, which wraps to 0.5. A first position of
        // exactly 359.0 gives 360.0, which is not above 360 and so stays 360.0.
        this.ascendant = positions[0] + 1.0d;
        double ascendantPlusOne = this.ascendant;
        if (ascendantPlusOne > 360.0d) {
            this.ascendant = ascendantPlusOne - 360.0d;
        }
        this.layout = layout;
        // The chart is a square whose side is the screen width minus a 32 dp margin, converted to
        // pixels by AppUtils.dpToPx.
        this.chartWidth = layout.screenWidth - AppUtils.dpToPx(context, 32);
        this.chartHeight = this.chartWidth;
        // Must run after planetLongitudes and signStarts are assigned, because setPositions reads
        // both when it fills sortedLongitudes.
        setPositions(positions);
    }

    /**
     * Returns the coordinates of a slot in a house. The house-to-array mapping is fixed, and
     * outside the alternate layout it is not in numerical order (house 0 uses glyphX1, house 1
     * glyphX3). A house outside 0 to 11 yields (0, 0).
     */
    private float[] getPosition(int house, int slot) {
        float[] coordinates = new float[2];
        // slot must be a valid index into the selected arrays. onDraw keeps it between 0 and 11 in
        // the alternate layout, and between 0 and 5 otherwise.
        switch (house) {
            case 0:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints01[slot];
                    coordinates[1] = this.layout.pathPoints02[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX1[slot];
                    coordinates[1] = this.layout.glyphY1[slot];
                    break;
                }
            case 1:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints03[slot];
                    coordinates[1] = this.layout.pathPoints04[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX3[slot];
                    coordinates[1] = this.layout.glyphY3[slot];
                    break;
                }
            case 2:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints05[slot];
                    coordinates[1] = this.layout.pathPoints06[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX5[slot];
                    coordinates[1] = this.layout.glyphY5[slot];
                    break;
                }
            case 3:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints07[slot];
                    coordinates[1] = this.layout.pathPoints08[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX6[slot];
                    coordinates[1] = this.layout.glyphY6[slot];
                    break;
                }
            case 4:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints09[slot];
                    coordinates[1] = this.layout.pathPoints10[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX8[slot];
                    coordinates[1] = this.layout.glyphY8[slot];
                    break;
                }
            case 5:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints11[slot];
                    coordinates[1] = this.layout.pathPoints12[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX11[slot];
                    coordinates[1] = this.layout.glyphY11[slot];
                    break;
                }
            case 6:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints13[slot];
                    coordinates[1] = this.layout.pathPoints14[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX2[slot];
                    coordinates[1] = this.layout.glyphY2[slot];
                    break;
                }
            case 7:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints15[slot];
                    coordinates[1] = this.layout.pathPoints16[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX12[slot];
                    coordinates[1] = this.layout.glyphY12[slot];
                    break;
                }
            case 8:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints17[slot];
                    coordinates[1] = this.layout.pathPoints18[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX9[slot];
                    coordinates[1] = this.layout.glyphY9[slot];
                    break;
                }
            case 9:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints19[slot];
                    coordinates[1] = this.layout.pathPoints20[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX7[slot];
                    coordinates[1] = this.layout.glyphY7[slot];
                    break;
                }
            case 10:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints21[slot];
                    coordinates[1] = this.layout.pathPoints22[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX10[slot];
                    coordinates[1] = this.layout.glyphY10[slot];
                    break;
                }
            case 11:
                if (this.alternate) {
                    coordinates[0] = this.layout.pathPoints23[slot];
                    coordinates[1] = this.layout.pathPoints24[slot];
                    break;
                } else {
                    coordinates[0] = this.layout.glyphX4[slot];
                    coordinates[1] = this.layout.glyphY4[slot];
                    break;
                }
        }
        return coordinates;
    }

    /**
     * True when value exactly equals a sign start. Indices 9 to 11 are ignored while
     * hidePlanetNames is set.
     */
    private boolean hasSign(double value) {
        for (int i = 0; i < 12; i++) {
            // Double.compare treats -0.0 and 0.0 as different and NaN as equal to itself, so
            // matching is stricter than a plain == test.
            if ((!this.layout.hidePlanetNames || i != 9) && ((!this.layout.hidePlanetNames || i != 10) && ((!this.layout.hidePlanetNames || i != 11) && Double.compare(value, this.signStarts[i]) == 0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when value lies strictly inside the arc that starts at arcStart and runs forward to
     * arcEnd, crossing 0 if needed. Callers pass (next cusp, cusp, value). Example: cusp 350 and
     * next cusp 20 give arcEnd = 380; value 5 is tested as 365 and value 355 as is, and both are
     * inside. A value equal to either cusp is never inside.
     */
    private static boolean isBetween(double arcEnd, double arcStart, double value) {
        if (arcEnd - arcStart < 0.0d) {
            arcEnd += 360.0d;
        }
        // First tests value shifted by a full turn, which catches small values inside an arc that
        // crosses 0. Example: cusp 350 and next cusp 20 become the arc 350 to 380, and value 5 is
        // tested as 365.
        if (arcStart < value + 360.0d && value + 360.0d < arcEnd) {
            return true;
        }
        // Used when the arc does not cross 0. Example: arc 30 to 60 with value 45 fails the
        // shifted test (405) but passes here. Equal cusps give an empty arc, because no 360 is
        // added and no value lies strictly between them.
        return arcStart < value && value < arcEnd;
    }

    /**
     * True when value equals any of the 12 planet longitudes under Double.compare. This is the
     * same test as indexOfPlanet returning 0 or more.
     */
    private boolean isPlanet(double value) {
        int i = 0;
        while (i < 12) {
            if (Double.compare(value, this.planetLongitudes[i]) != 0) {
                i++;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an index whose sign start equals value exactly, or -1. Callers run it only after
     * hasSign has matched, and they still check for -1.
     */
    private int signIndex(double value) {
        int matchIndex = -1;
        for (int i = 0; i < 12; i++) {
            // The loop does not stop at a match, so the last matching index is returned. hasSign
            // stops at the first one. If two sign starts are equal, both callers still find a
            // match, and this method returns the higher index.
            if ((!this.layout.hidePlanetNames || i != 9) && ((!this.layout.hidePlanetNames || i != 10) && ((!this.layout.hidePlanetNames || i != 11) && Double.compare(value, this.signStarts[i]) == 0))) {
                matchIndex = i;
            }
        }
        return matchIndex;
    }

    /**
     * Returns the entries of values whose sign number, floor(value / 30) + 1, equals sign, in their
     * input order, so a sorted input gives a sorted result. The first pass only counts, so the
     * result can be sized exactly. Returns null, not an empty array, when nothing matches, and
     * callers test for null. Example: 45.0 is sign 2, 359.9 is sign 12, and exactly 360.0 computes
     * 13 and is folded to 1.
     */
    private static double[] filterBySign(int sign, double[] values) {
        int nextMatchCount;
        double[] matches = null;
        int secondPassIndex = 0;
        int matchCount = 0;
        int firstPassIndex = 0;
        while (true) {
            if (firstPassIndex >= values.length) {
                break;
            }
            // The cast truncates toward zero, so a negative value such as -10.0 gives (int)(-0.33)
            // = 0 and therefore sign 1.
            int firstPassSign = ((int) (values[firstPassIndex] / 30.0d)) + 1;
            // Any computed sign above 12 folds to 1, not only 13. For example, 395.0 gives 14,
            // which also becomes sign 1.
            if (firstPassSign > 12) {
                firstPassSign = 1;
            }
            if (sign == firstPassSign) {
                nextMatchCount = matchCount + 1;
            } else {
                nextMatchCount = matchCount;
            }
            firstPassIndex++;
            matchCount = nextMatchCount;
        }
        if (matchCount > 0) {
            matches = new double[matchCount];
            int writeIndex = 0;
            while (true) {
                if (secondPassIndex >= values.length) {
                    break;
                }
                int secondPassSign = ((int) (values[secondPassIndex] / 30.0d)) + 1;
                if (secondPassSign > 12) {
                    secondPassSign = 1;
                }
                if (sign == secondPassSign) {
                    matches[writeIndex] = values[secondPassIndex];
                    writeIndex++;
                }
                secondPassIndex++;
            }
        }
        return matches;
    }

    /**
     * Needs at least 12 entries in cusps, signStarts and planetLongitudes. sortedLongitudes merges
     * the 12 planet longitudes with the 12 sign starts and sorts all 24 ascending. This lets the
     * South and East Indian layouts list each cell's entries in degree order. It is built once
     * here and is not updated when a tap rotates the arrays.
     */
    private void setPositions(double[] cusps) {
        for (int i = 0; i < 12; i++) {
            // Unlike filterBySign, there is no fold here, so a sign start of exactly 360.0 gives
            // 13.
            this.signHouses[i] = ((int) (this.signStarts[i] / 30.0d)) + 1;
            this.houseCusps[i] = cusps[i];
            this.houseLongitudes[i] = cusps[i];
            this.sortedLongitudes[i] = this.planetLongitudes[i];
            this.sortedLongitudes[i + 12] = this.signStarts[i];
        }
        // Sorting in place gives filterBySign an ascending input, so each cell lists its entries
        // in degree order. Arrays.sort for doubles places -0.0 before 0.0 and NaN last.
        Arrays.sort(this.sortedLongitudes);
    }

    /**
     * Returns the last index whose planet longitude equals value exactly, or -1.
     */
    private int indexOfPlanet(double value) {
        int matchIndex = -1;
        for (int i = 0; i < 12; i++) {
            if (Double.compare(value, this.planetLongitudes[i]) == 0) {
                matchIndex = i;
            }
        }
        return matchIndex;
    }

    /**
     * Dispatches on chartType. The North Indian branch does not return, but the South and East
     * checks that follow cannot match the same value. The South branch returns early. The canvas
     * is stored in a field first, because drawLabel and drawPlanets draw through it and are only
     * valid during this call.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        this.canvas = canvas;
        if (this.chartType == AppConstants.ChartType.NORTH_INDIAN) {
            // The outer square followed by its two corner-to-corner diagonals.
            this.canvas.drawRect(this.layout.baseX, this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX, this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            this.canvas.drawLine(this.layout.baseX + this.chartWidth, this.layout.baseY, this.layout.baseX, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
            // drawLines reads four floats per segment. These 16 floats give four segments joining
            // the edge midpoints, forming the inner diamond.
            this.canvas.drawLines(new float[]{this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX + this.chartWidth, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY + this.chartHeight, this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY + this.chartHeight, this.layout.baseX, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX, this.layout.baseY + (this.chartHeight / 2.0f), this.layout.baseX + (this.chartWidth / 2.0f), this.layout.baseY}, this.layout.outlinePaint);
            for (int gridIndex = 0; gridIndex < 12; gridIndex++) {
                // Each house label is the sign number of planetLongitudes[gridIndex],
                // floor(longitude / 30) + 1, so 95.0 shows 4. After a tap rotation the labels move
                // with the array.
                String signLabel = String.valueOf(((int) (this.planetLongitudes[gridIndex] / 30.0d)) + 1);
                // onTouchEvent hit-tests against these same two label arrays, but it chooses
                // between them with AppUtils.useAlternateLayout.
                if (this.alternate) {
                    this.canvas.drawText(signLabel, this.layout.gridX1[gridIndex], this.layout.gridY1[gridIndex], this.layout.labelPaint);
                } else {
                    this.canvas.drawText(signLabel, this.layout.gridX0[gridIndex], this.layout.gridY0[gridIndex], this.layout.labelPaint);
                }
            }
            // Alternate North layout: each entry takes two consecutive slots, a name and then a
            // formatted degree. Slots run from 0 to 11 and wrap, so a seventh entry in one house
            // reuses slot 0. The paint index cycles through six paints and restarts for each
            // house.
            if (this.alternate) {
                this.touchDownY = 0.0f;
                this.touchDownX = 0.0f;
                // Limits the ascendant to the first house whose arc holds it. If the ascendant
                // equals a cusp exactly, isBetween is false for every house and the ascendant is
                // not drawn.
                boolean ascendantDrawn = false;
                for (int house = 0; house < 12; house++) {
                    double cusp = this.houseCusps[house];
                    // House 11 uses cusp 0 as its end, so the twelve arcs close the full circle.
                    double nextCusp = house < 11 ? this.houseCusps[house + 1] : this.houseCusps[0];
                    int slot = 0;
                    int paintIndex = 0;
                    for (int entry = 0; entry < 12; entry++) {
                        // Entry 0 always passes this filter, so the ascendant test below
                        // effectively runs right after entry 0 is placed. The ascendant therefore
                        // goes after entry 0 when both share the house, and in slot 0 otherwise.
                        if (!this.layout.hidePlanetNames || entry != 9 && entry != 10 && entry != 11) {
                            if (isBetween(nextCusp, cusp, this.signStarts[entry])) {
                                // Name and degree go to two consecutive slots of the house
                                float[] namePosition = getPosition(house, slot);
                                this.canvas.drawText(this.planetNames[entry], namePosition[0], namePosition[1], this.layout.planetPaints[paintIndex]);
                                slot++;
                                if (slot > 11) {
                                    slot = 0;
                                }
                                float[] degreePosition = getPosition(house, slot);
                                this.canvas.drawText(AppUtils.formatDegrees(this.signStarts[entry]), degreePosition[0], degreePosition[1], this.layout.planetPaints[paintIndex]);
                                paintIndex++;
                                slot++;
                                // Six paints are cycled. Example: the seventh labelled item in a
                                // house reuses planetPaints[0].
                                if (paintIndex > 5) {
                                    paintIndex = 0;
                                }
                                if (slot > 11) {
                                    slot = 0;
                                }
                            }
                            if (!ascendantDrawn && isBetween(nextCusp, cusp, this.ascendant)) {
                                float[] ascendantPosition = getPosition(house, slot);
                                this.canvas.drawText(this.ascendantName, ascendantPosition[0], ascendantPosition[1], this.layout.planetPaints[paintIndex]);
                                slot++;
                                if (slot > 11) {
                                    slot = 0;
                                }
                                float[] ascendantDegreePosition = getPosition(house, slot);
                                this.canvas.drawText(AppUtils.formatDegrees(this.ascendant), ascendantDegreePosition[0], ascendantDegreePosition[1], this.layout.planetPaints[paintIndex]);
                                paintIndex++;
                                slot++;
                                if (paintIndex > 5) {
                                    paintIndex = 0;
                                }
                                if (slot > 11) {
                                    slot = 0;
                                }
                                ascendantDrawn = true;
                            }
                        }
                    }
                }
            } else {
                // Non-alternate North layout: each entry takes one slot with the name only and no
                // degree. Slots wrap after 5, so each house has six positions.
                this.touchDownY = 0.0f;
                this.touchDownX = 0.0f;
                boolean ascendantPlaced = false;
                for (int houseIndex = 0; houseIndex < 12; houseIndex++) {
                    double houseStart = this.houseCusps[houseIndex];
                    double houseEnd = houseIndex < 11 ? this.houseCusps[houseIndex + 1] : this.houseCusps[0];
                    int nameSlot = 0;
                    int namePaintIndex = 0;
                    for (int nameEntry = 0; nameEntry < 12; nameEntry++) {
                        if (!this.layout.hidePlanetNames || nameEntry != 9 && nameEntry != 10 && nameEntry != 11) {
                            if (isBetween(houseEnd, houseStart, this.signStarts[nameEntry])) {
                                float[] labelPosition = getPosition(houseIndex, nameSlot);
                                this.canvas.drawText(this.planetNames[nameEntry], labelPosition[0], labelPosition[1], this.layout.planetPaints[namePaintIndex]);
                                namePaintIndex++;
                                nameSlot++;
                            }
                            // These wrap checks run for every entry that passes the filter,
                            // whether or not it was drawn, but they only change the counters after
                            // an increment past 5.
                            if (namePaintIndex > 5) {
                                namePaintIndex = 0;
                            }
                            if (nameSlot > 5) {
                                nameSlot = 0;
                            }
                            // Same single-placement rule as the alternate branch. Because the test
                            // runs inside the entry loop, the ascendant is placed right after
                            // entry 0's label when both fall in this house.
                            if (!ascendantPlaced) {
                                if (isBetween(houseEnd, houseStart, this.ascendant)) {
                                    float[] ascendantLabelPosition = getPosition(houseIndex, nameSlot);
                                    this.canvas.drawText(this.ascendantName, ascendantLabelPosition[0], ascendantLabelPosition[1], this.layout.planetPaints[namePaintIndex]);
                                    namePaintIndex++;
                                    nameSlot++;
                                    ascendantPlaced = true;
                                }
                                if (namePaintIndex > 5) {
                                    namePaintIndex = 0;
                                }
                                if (nameSlot > 5) {
                                    nameSlot = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        // South Indian grid: a 4x4 layout. The full-width lines sit at one quarter and three
        // quarters of each side. The middle lines span only the outer quarters, so the centre 2x2
        // block is left open.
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
            // Shared across all cells and advanced only for named labels, so consecutive named
            // labels get different paints even when they sit in different cells.
            int labelPaintIndex = 0;
            for (int cell = 0; cell < 12; cell++) {
                // Cells with no entries return null and are skipped entirely.
                double[] cellEntries = filterBySign(signNumbers[cell], this.sortedLongitudes);
                if (cellEntries != null) {
                    float chartLeft = this.layout.baseX;
                    float chartTop = this.layout.baseY;
                    float outerWidth = this.chartWidth;
                    float outerHeight = this.chartHeight;
                    // Creates a float[cellEntries.length][2] array of x and y positions, one row
                    // per entry.
                    float[][] labelPositions = (float[][]) Array.newInstance(Float.TYPE, cellEntries.length, 2);
                    int sign = signNumbers[cell];
                    float cellWidth = (float) (outerWidth / 4.0d);
                    float cellHeight = (float) (outerHeight / 4.0d);
                    float startY = chartTop;
                    float labelX = 0.0f;
                    boolean stackDownward = true;
                    // Cell positions by sign: 1 to 3 fill the top row from the second column, 4 to
                    // 6 run down the right column, 7 to 9 run leftward along the bottom, and 10 to
                    // 12 run up the left column. Each sign falls in exactly one of the two groups,
                    // so every row of labelPositions is filled.
                    if (sign == 1 || sign == 2 || sign == 3 || sign == 6 || sign == 7 || sign == 8 || sign == 9 || sign == 12) {
                        switch (sign) {
                            case 1:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f + cellWidth;
                                } else {
                                    labelX = chartLeft + cellWidth + 2.0f;
                                }
                                // The step is cellHeight / (n + 1). Example: cellHeight 200 with 3
                                // entries gives a step of 50, so downward rows sit at the top plus
                                // 50, 100 and 150.
                                startY = chartTop + (cellHeight / (cellEntries.length + 1));
                                break;
                            case 2:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f + (cellWidth * 2.0f);
                                } else {
                                    labelX = chartLeft + (cellWidth * 2.0f) + 2.0f;
                                }
                                startY = chartTop + (cellHeight / (cellEntries.length + 1));
                                break;
                            case 3:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f + (cellWidth * 3.0f);
                                } else {
                                    labelX = chartLeft + (cellWidth * 3.0f) + 2.0f;
                                }
                                startY = chartTop + (cellHeight / (cellEntries.length + 1));
                                break;
                            case 6:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f + (cellWidth * 3.0f);
                                } else {
                                    labelX = chartLeft + (cellWidth * 3.0f) + 2.0f;
                                }
                                startY = (cellHeight * 3.0f) + chartTop + (cellHeight / (cellEntries.length + 1));
                                break;
                            case 7:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f + (cellWidth * 2.0f);
                                } else {
                                    labelX = chartLeft + (cellWidth * 2.0f) + 2.0f;
                                }
                                // Bottom-row cells start at the chart's bottom edge and stack
                                // upward.
                                startY = chartTop + outerHeight;
                                break;
                            case 8:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f + cellWidth;
                                } else {
                                    labelX = chartLeft + cellWidth + 2.0f;
                                }
                                startY = chartTop + outerHeight;
                                break;
                            case 9:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f;
                                } else {
                                    labelX = chartLeft + 2.0f;
                                }
                                startY = chartTop + outerHeight;
                                break;
                            case 12:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f;
                                } else {
                                    labelX = chartLeft + 2.0f;
                                }
                                // Sign 12 is the top-left cell. It starts at the bottom of the
                                // first row and stacks upward.
                                startY = chartTop + cellHeight;
                                break;
                        }
                        // Bottom row and left column stack labels upwards
                        if (sign == 7 || sign == 8 || sign == 9 || sign == 12) {
                            stackDownward = false;
                        }
                        for (int xIndex = 0; xIndex < cellEntries.length; xIndex++) {
                            labelPositions[xIndex][0] = labelX;
                        }
                        for (int yIndex = 0; yIndex < cellEntries.length; yIndex++) {
                            if (stackDownward) {
                                labelPositions[yIndex][1] = startY + (yIndex * (cellHeight / (cellEntries.length + 1)));
                            } else {
                                // Upward stacking subtracts (i + 1) steps. Example: a 200 px cell
                                // with 3 entries starting at bottom edge B gives B - 50, B - 100
                                // and B - 150.
                                labelPositions[yIndex][1] = startY - ((yIndex + 1) * (cellHeight / (cellEntries.length + 1)));
                            }
                        }
                    }
                    // Middle cells of the side columns. Signs 4 and 5 on the right stack downward.
                    // Signs 10 and 11 on the left start at their cell's lower edge and stack
                    // upward.
                    if (sign == 4 || sign == 5 || sign == 10 || sign == 11) {
                        switch (sign) {
                            case 4:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f + (cellWidth * 3.0f);
                                } else {
                                    labelX = chartLeft + (cellWidth * 3.0f) + 2.0f;
                                }
                                startY = chartTop + cellHeight + (cellHeight / (cellEntries.length + 1));
                                break;
                            case 5:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f + (cellWidth * 3.0f);
                                } else {
                                    labelX = chartLeft + (cellWidth * 3.0f) + 2.0f;
                                }
                                startY = chartTop + (cellHeight * 2.0f) + (cellHeight / (cellEntries.length + 1));
                                break;
                            case 10:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f;
                                } else {
                                    labelX = chartLeft + 2.0f;
                                }
                                startY = chartTop + (cellHeight * 3.0f);
                                break;
                            case 11:
                                if (this.alternate) {
                                    labelX = chartLeft + 10.0f;
                                } else {
                                    labelX = chartLeft + 2.0f;
                                }
                                startY = chartTop + (cellHeight * 2.0f);
                                break;
                        }
                        if (sign == 10 || sign == 11) {
                            stackDownward = false;
                        }
                        for (int sideXIndex = 0; sideXIndex < cellEntries.length; sideXIndex++) {
                            labelPositions[sideXIndex][0] = labelX;
                        }
                        for (int sideYIndex = 0; sideYIndex < cellEntries.length; sideYIndex++) {
                            if (stackDownward) {
                                labelPositions[sideYIndex][1] = startY + (sideYIndex * (cellHeight / (cellEntries.length + 1)));
                            } else {
                                labelPositions[sideYIndex][1] = startY - ((sideYIndex + 1) * (cellHeight / (cellEntries.length + 1)));
                            }
                        }
                    }
                    // An entry equal to a planet longitude gets a symbol label in subLabelPaint.
                    // An entry equal to a sign start gets a name label in the cycling paint. A
                    // value matching both gets both labels at the same position.
                    for (int entryIndex = 0; entryIndex < cellEntries.length; entryIndex++) {
                        if (isPlanet(cellEntries[entryIndex])) {
                            int planetIndex = indexOfPlanet(cellEntries[entryIndex]);
                            if (planetIndex >= 0) {
                                drawLabel(AppConstants.planetSymbols[planetIndex] + AppConstants.labelSeparator + AppUtils.formatDegrees(cellEntries[entryIndex]), labelPositions[entryIndex][0], labelPositions[entryIndex][1], labelPaintIndex, false);
                            }
                        }
                        if (hasSign(cellEntries[entryIndex])) {
                            int nameIndex = signIndex(cellEntries[entryIndex]);
                            if (nameIndex >= 0) {
                                drawLabel(this.planetNames[nameIndex] + AppConstants.labelSeparator + AppUtils.formatDegrees(cellEntries[entryIndex]), labelPositions[entryIndex][0], labelPositions[entryIndex][1], labelPaintIndex, true);
                                labelPaintIndex++;
                                if (labelPaintIndex > 5) {
                                    labelPaintIndex = 0;
                                }
                            }
                        }
                    }
                }
            }
            // Ends drawing here so the East Indian check below is skipped.
            return;
        }
        // East Indian grid: two horizontal and two vertical full-length lines plus four diagonals
        // from the outer corners to the inner rectangle. The offsets are computed as (base + size)
        // / 4 shifted by a fixed 68 px. Example: baseX 0 and width 800 put the vertical lines at
        // 268 and 532.
        if (this.chartType == AppConstants.ChartType.EAST_INDIAN) {
            this.canvas.drawRect(this.layout.baseX, this.layout.baseY, this.layout.baseX + this.chartWidth, this.layout.baseY + this.chartHeight, this.layout.outlinePaint);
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
     * Places East Indian labels on the same cell grouping as the South branch. Cells are a third
     * of the chart, widened by 61 px, and labels use only three quarters of a cell's height.
     * Example: height 900 gives cellHeight 300, labelColumnHeight 225, and with 2 entries a step
     * of 75. Per-sign anchors carry fixed pixel adjustments.
     */
    private void drawPlanets() {
        int labelPaintIndex = 0;
        for (int cell = 0; cell < 12; cell++) {
            double[] cellEntries = filterBySign(signNumbers[cell], this.sortedLongitudes);
            if (cellEntries != null) {
                float chartLeft = this.layout.baseX;
                float chartTop = this.layout.baseY;
                float outerWidth = this.chartWidth;
                float outerHeight = this.chartHeight;
                float[][] labelPositions = (float[][]) Array.newInstance(Float.TYPE, cellEntries.length, 2);
                int sign = signNumbers[cell];
                float cellWidth = ((float) (outerWidth / 3.0d)) + 61.0f;
                float cellHeight = (float) (outerHeight / 3.0d);
                float labelColumnHeight = (float) (cellHeight * 0.75d);
                float entryStep = labelColumnHeight / (cellEntries.length + 1);
                float labelX = 0.0f;
                float startY = chartTop;
                boolean stackDownward = true;
                // Sign 4 is absent here and handled in the second group, together with 10 and 11.
                // Every sign 1 to 12 is in exactly one group, so all label positions are set.
                if (sign == 1 || sign == 2 || sign == 3 || sign == 5 || sign == 6 || sign == 7 || sign == 8 || sign == 9 || sign == 12) {
                    switch (sign) {
                        case 1:
                            if (this.alternate) {
                                labelX = chartLeft + 10.0f + cellWidth;
                            } else {
                                labelX = chartLeft + cellWidth + 2.0f;
                            }
                            startY = chartTop + entryStep;
                            break;
                        case 2:
                            labelX = cellWidth / 2.0f + chartLeft + 2.0f - 20.0f;
                            startY = chartTop + entryStep;
                            break;
                        case 3:
                            labelX = chartLeft + 2.0f;
                            startY = chartTop + entryStep + labelColumnHeight / 2.0f - 15.0f;
                            break;
                        case 5:
                            labelX = chartLeft + 2.0f;
                            startY = cellHeight * 2.0f + chartTop + entryStep + 5.0f;
                            break;
                        case 6:
                            labelX = cellWidth / 2.0f + chartLeft + 2.0f - 20.0f;
                            startY = chartTop + cellHeight * 2.0f + entryStep + 100.0f;
                            break;
                        case 7:
                            labelX = chartLeft + cellWidth + 2.0f;
                            startY = outerHeight + chartTop;
                            break;
                        case 8:
                            labelX = chartLeft + cellWidth * 2.0f + 2.0f - 100.0f;
                            startY = outerHeight + chartTop + 41.0f;
                            break;
                        case 9:
                            labelX = cellWidth * 2.0f + chartLeft + (cellWidth / 2.0f - 128.0f);
                            startY = outerHeight + chartTop - 66.0f;
                            break;
                        case 12:
                            labelX = cellWidth * 2.0f + chartLeft + 2.0f - 95.0f;
                            startY = chartTop + cellHeight - 70.0f;
                            break;
                    }
                    // Bottom row and left column stack labels upwards
                    stackDownward = !(sign == 7 || sign == 8 || sign == 9 || sign == 12);
                    for (int xIndex = 0; xIndex < cellEntries.length; xIndex++) {
                        labelPositions[xIndex][0] = labelX;
                    }
                    for (int yIndex = 0; yIndex < cellEntries.length; yIndex++) {
                        if (stackDownward) {
                            labelPositions[yIndex][1] = (yIndex * entryStep) + startY;
                        } else {
                            labelPositions[yIndex][1] = startY - ((yIndex + 1) * entryStep);
                        }
                    }
                }
                // stackDownward is still its initial true here, so sign 4 stacks downward while 10
                // and 11 are switched to upward.
                if (sign == 4 || sign == 10 || sign == 11) {
                    switch (sign) {
                        case 4:
                            labelX = chartLeft + 61.0f;
                            startY = chartTop + labelColumnHeight + entryStep + 120.0f;
                            break;
                        case 10:
                            labelX = chartLeft + cellWidth * 2.0f;
                            startY = chartTop + cellHeight * 2.0f;
                            break;
                        case 11:
                            labelX = chartLeft + cellWidth * 2.0f + (cellWidth / 2.0f - 128.0f);
                            startY = chartTop + cellHeight + 10.0f;
                            break;
                    }
                    if (sign == 10 || sign == 11 || sign == 9) {
                        stackDownward = false;
                    }
                    for (int sideXIndex = 0; sideXIndex < cellEntries.length; sideXIndex++) {
                        labelPositions[sideXIndex][0] = labelX;
                    }
                    for (int sideYIndex = 0; sideYIndex < cellEntries.length; sideYIndex++) {
                        if (stackDownward) {
                            labelPositions[sideYIndex][1] = (sideYIndex * entryStep) + startY;
                        } else {
                            labelPositions[sideYIndex][1] = startY - ((sideYIndex + 1) * entryStep);
                        }
                    }
                }
                for (int entryIndex = 0; entryIndex < cellEntries.length; entryIndex++) {
                    if (isPlanet(cellEntries[entryIndex])) {
                        int planetIndex = indexOfPlanet(cellEntries[entryIndex]);
                        if (planetIndex >= 0) {
                            // This layout joins symbol and degree with a plain space and uses
                            // formatDegreesShort, where the South layout uses labelSeparator and
                            // formatDegrees.
                            drawLabel(AppConstants.planetSymbols[planetIndex] + " " + AppUtils.formatDegreesShort(cellEntries[entryIndex]), labelPositions[entryIndex][0], labelPositions[entryIndex][1], labelPaintIndex, false);
                        }
                    }
                    if (hasSign(cellEntries[entryIndex])) {
                        int nameIndex = signIndex(cellEntries[entryIndex]);
                        if (nameIndex >= 0) {
                            drawLabel(this.planetNames[nameIndex] + " " + AppUtils.formatDegreesShort(cellEntries[entryIndex]), labelPositions[entryIndex][0], labelPositions[entryIndex][1], labelPaintIndex, true);
                            // Wraps the shared paint index from 5 back to 0, the same six-paint
                            // cycle as the South branch.
                            labelPaintIndex = labelPaintIndex + 1 > 5 ? 0 : labelPaintIndex + 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Named entries use the cycling planetPaints[paintIndex]. Other labels use subLabelPaint with
     * every hyphen turned into a dot.
     */
    private void drawLabel(String label, float x, float y, int paintIndex, boolean named) {
        if (named) {
            this.canvas.drawText(label, x, y, this.layout.planetPaints[paintIndex]);
            return;
        }
        String dottedLabel = label.replace("-", ".");
        this.canvas.drawText(dottedLabel, x, y, this.layout.subLabelPaint);
    }

    /**
     * Only the North Indian layout reacts to touches. Action codes 0, 1 and 2 are ACTION_DOWN,
     * ACTION_UP and ACTION_MOVE. ACTION_MOVE returns false. Every other path returns true, so the
     * view keeps receiving the gesture after a down event, and events are consumed in the other
     * layouts without any effect.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean released;
        float distanceX;
        float labelY;
        if (this.chartType == AppConstants.ChartType.NORTH_INDIAN) {
            switch (motionEvent.getAction()) {
                case 0:
                    this.touchDownX = motionEvent.getX();
                    this.touchDownY = motionEvent.getY();
                    this.downX = this.touchDownX;
                    this.downY = this.touchDownY;
                    released = false;
                    break;
                case 1:
                    this.touchDownX = motionEvent.getX();
                    this.touchDownY = motionEvent.getY();
                    this.upX = this.touchDownX;
                    this.upY = this.touchDownY;
                    released = true;
                    break;
                case 2:
                    return false;
                default:
                    released = false;
                    break;
            }
            // Only an up event reaches the tap logic. It uses the absolute distance between the
            // stored down and up points.
            if (released) {
                float[] dragDistance = {this.downX - this.upX, this.downY - this.upY};
                if (Float.compare(dragDistance[0], 0.0f) < 0) {
                    dragDistance[0] = dragDistance[0] * (-1.0f);
                }
                if (Float.compare(dragDistance[1], 0.0f) < 0) {
                    dragDistance[1] = dragDistance[1] * (-1.0f);
                }
                // A tap (not a drag) rotates the chart so the tapped house comes first
                if (Float.compare(dragDistance[0], 5.0f) < 0 && Float.compare(dragDistance[1], 5.0f) < 0) {
                    float tapX = this.touchDownX;
                    float tapY = this.touchDownY;
                    boolean rotated = false;
                    // Checks the twelve label anchors in index order and takes the first one
                    // within 50 px on both axes, a 100 px square around each label. A tap that
                    // hits no label changes nothing.
                    for (int i = 0; i < 12; i++) {
                        if (AppUtils.useAlternateLayout(this.context)) {
                            distanceX = tapX - this.layout.gridX1[i];
                            labelY = this.layout.gridY1[i];
                        } else {
                            distanceX = tapX - this.layout.gridX0[i];
                            labelY = this.layout.gridY0[i];
                        }
                        float distanceY = tapY - labelY;
                        if (Float.compare(distanceX, 0.0f) < 0) {
                            distanceX = distanceX * (-1.0f);
                        }
                        if (Float.compare(distanceY, 0.0f) < 0) {
                            distanceY *= -1.0f;
                        }
                        if (Float.compare(distanceX, 50.0f) < 0 && Float.compare(distanceY, 50.0f) < 0) {
                            // Snapshots both arrays first, because the rotation writes in place
                            // and would otherwise overwrite source values it has not read yet.
                            double[] oldCusps = new double[12];
                            double[] oldLongitudes = new double[12];
                            for (int copyIndex = 0; copyIndex < 12; copyIndex++) {
                                oldCusps[copyIndex] = this.houseCusps[copyIndex];
                                oldLongitudes[copyIndex] = this.planetLongitudes[copyIndex];
                            }
                            // Rotates left so that the tapped index becomes index 0. Example:
                            // tapping index 3 gives new[0] = old[3], new[8] = old[11] and new[9] =
                            // old[0]. Cusps and longitudes move together, so house arcs and labels
                            // stay paired.
                            int target = 0;
                            int source = i;
                            while (target < 12) {
                                this.houseCusps[target] = oldCusps[source];
                                this.planetLongitudes[target] = oldLongitudes[source];
                                target++;
                                int nextSource = source + 1;
                                if (nextSource > 11) {
                                    nextSource = 0;
                                }
                                source = nextSource;
                            }
                            rotated = true;
                            break;
                        }
                    }
                    // invalidate schedules onDraw, so the rotated arrays are drawn. The result is
                    // true whether or not a label was hit.
                    if (rotated) {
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
