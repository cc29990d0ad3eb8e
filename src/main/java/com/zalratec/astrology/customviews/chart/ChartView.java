/*
 * Draws an astrology chart onto a view canvas in one of three styles (diamond, grid or cross),
 * placing each label in the cell picked from its code and optionally printing a degree beside it.
 * The constructors store the label, code and degree arrays and call initLayout, which picks a
 * start sign, fills the twelve-entry houseSigns rotation and zeroes the slot counters. onDraw
 * stores the canvas in a field, resets the counters and then hands each label to a per-cell
 * helper; each helper advances that cell's slot counter and the shared paintIndex so labels stack
 * within a cell and cycle through colours. onTouchEvent turns a tap on a diamond house number into
 * a new rotation of houseSigns and calls invalidate, so the next onDraw renumbers and
 * redistributes the houses from the touched one.
 */
package com.zalratec.astrology.customviews.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

/**
 * Custom View which displays the chart.
 */
public final class ChartView extends View {
    /**
     * Per-cell slot counters: idxA belongs to cell 1 through idxL for cell 12, and each picks
     * which coordinate pair of that cell's arrays the next label lands on. idxL is also shared by
     * drawPlainText and drawCellThirteenth, so those calls advance the same counter as cell 12.
     * They are zeroed by resetCounters at the start of every onDraw, so slot placement depends
     * only on the order labels are drawn in one pass.
     */
    int idxA = 0, idxB = 0, idxC = 0, idxD = 0, idxE = 0, idxF = 0, idxG = 0, idxH = 0, idxI = 0, idxJ = 0, idxK = 0,
            idxL = 0;
    /**
     * Degrees parallel to labels and codes by index; null when built by the first constructor, in
     * which case every cell helper receives -1 and prints no degree text.
     */
    double degrees[] = null;
    /**
     * Set at the top of onDraw and read by every draw helper, so those helpers only work while an
     * onDraw call is in progress.
     */
    Canvas canvas;
    /**
     * Index into settings.planetPaints, shared by all cells and wrapped back to 0 once it passes
     * 5, so colours follow drawing order (six colours in rotation) rather than which cell a label
     * is in.
     */
    private int paintIndex = 0;
    Context context = null;
    /**
     * Chart side length in pixels: screen width less 32dp, with chartHeight set equal to it so the
     * chart is square.
     */
    float chartWidth = 0;
    float chartHeight = 0;
    /**
     * Sign number shown in each of the twelve houses, filled cyclically by fillSigns;
     * houseSigns[0] is the start sign used by every diamond redraw after the first, and a tap
     * rewrites this array.
     */
    private int[] houseSigns = new int[12];
    /**
     * False until the first diamond onDraw; after that, diamond drawing takes its start sign from
     * houseSigns[0] instead of startSign, which is how a tap-driven rotation reaches the display.
     */
    boolean drawn = false;
    /**
     * First house sign picked during construction, either from index 12 of the code array or from
     * the entry chosen by maxDegreeIndex.
     */
    int startSign = 0;
    /**
     * Text drawn for each entry; indexed together with codes and degrees, so all three arrays are
     * expected to be at least as long as codes.
     */
    String labels[];
    /**
     * Cell number (1 to 12, with 0 also handled in grid and cross styles) for each label; in grid
     * and cross drawing index 12 may be overwritten with baseSign.
     */
    int codes[];
    int chartType;
    /**
     * Copy of startSign written into codes[12] by grid and cross drawing when useComputed is set.
     */
    int baseSign;
    /**
     * Touch coordinates of the last ACTION_DOWN and ACTION_UP, compared in onTouchEvent to tell a
     * tap from a drag.
     */
    float downX = 0, downY = 0, upX = 0, upY = 0;
    boolean southIndian = false;
    /**
     * layoutType 0 makes onDraw also draw a three-column label and degree table below the chart;
     * variant 1 moves that table's degree column 15 pixels left.
     */
    int layoutType = -1, variant = -1;
    float touchY;
    float touchX;
    /**
     * Supplies screen width, chart origin, line and text paints and every coordinate array the
     * helpers index into.
     */
    ChartLayout settings;

    /**
     * Builds a chart without degrees: degrees stays null, so no degree text is drawn and the
     * layoutType 0 table is never requested, and the start sign comes from codes[12].
     */
    public ChartView(Context context, String[] labels, int[] codes, int chartType, boolean isSouthindian, ChartLayout layout, int variant) {
        super(context);
        this.context = context;
        this.labels = labels;
        this.codes = codes;
        this.chartType = chartType;
        this.southIndian = isSouthindian;
        this.settings = layout;
        layoutType = -1;
        this.variant = variant;
        // false makes initLayout read the start sign from this.codes[12], so codes needs at least
        // 13 entries.
        initLayout(false, 0, codes);
    }

    /**
     * Builds a chart with degrees where the start sign is taken from the code of the entry whose
     * degree has the largest part within its 30-degree sign.
     */
    public ChartView(Context context, String[] labels, int[] codes, int chartType, boolean isSouthindian, ChartLayout layout, int variant, double degrees[]) {
        super(context);
        this.context = context;
        this.labels = labels;
        this.codes = codes;
        this.chartType = chartType;
        this.southIndian = isSouthindian;
        this.settings = layout;
        layoutType = -1;
        this.variant = variant;
        this.degrees = degrees;
        // Example: if degrees[3] % 30 is the largest remainder among indices 0 to 6, arrayIndex is
        // 3 and the chart starts at codes[3].
        int arrayIndex = maxDegreeIndex(degrees);
        // Setting useComputed keeps index 12 out of diamond cells and makes grid and cross drawing
        // move it to the computed base sign.
        this.useComputed = true;
        initLayout(true, arrayIndex, codes);
    }

    /**
     * Like the first constructor but with degrees and a caller-chosen layoutType, so layoutType 0
     * adds the table; the start sign still comes from codes[12].
     */
    public ChartView(Context context, String[] labels, int[] codes, double[] degrees, int chartType, boolean isSouthindian,
                     ChartLayout layout, int layoutType, int variant) {
        super(context);
        this.context = context;
        this.labels = labels;
        this.codes = codes;
        this.chartType = chartType;
        this.degrees = degrees;
        this.southIndian = isSouthindian;
        this.settings = layout;
        this.layoutType = layoutType;
        this.variant = variant;
        initLayout(false, 0, codes);
    }

    /**
     * Always uses layoutType 0, so the table below the chart is drawn, and takes the start sign
     * from houses[12]; it repeats initLayout's steps inline instead of calling it.
     */
    public ChartView(Context context, String[] labels, int[] codes, double[] degrees, int chartType, boolean isSouthindian, ChartLayout layout, int variant, int[] houses) {
        super(context);
        this.context = context;
        this.labels = labels;
        this.codes = codes;
        this.chartType = chartType;
        this.degrees = degrees;
        this.southIndian = isSouthindian;
        this.settings = layout;
        layoutType = 0;
        this.variant = variant;
        // 32dp is converted to pixels for the current density before being subtracted, so the side
        // margin stays the same physical size across screens.
        chartWidth = settings.screenWidth - AppUtils.dpToPx(this.context, 32);
        chartHeight = chartWidth;
        touchY = 0;
        touchX = 0;
        // houses must have at least 13 entries; only index 12 is read here.
        startSign = houses[12];
        baseSign = startSign;
        fillSigns(baseSign);
        resetCounters();
    }

    /**
     * Like the second constructor but the start sign is read from houses at the index of the
     * largest in-sign degree instead of from codes.
     */
    public ChartView(Context context, String[] labels, int[] codes, double[] degrees, int chartType, boolean isSouthindian, ChartLayout layout, int variant, int[] houses, byte visitedLater) {
        super(context);
        this.context = context;
        this.labels = labels;
        this.codes = codes;
        this.chartType = chartType;
        this.degrees = degrees;
        this.southIndian = isSouthindian;
        this.settings = layout;
        layoutType = -1;
        this.variant = variant;
        // Only degrees[0] to degrees[6] take part in the choice, so degrees needs at least seven
        // entries.
        int arrayIndex = maxDegreeIndex(degrees);
        this.useComputed = true;
        // Passing true makes initLayout read houses[arrayIndex] rather than this.codes[12].
        initLayout(true, arrayIndex, houses);
    }

    /**
     * Returns the one-based house that a sign occupies when counting from startSign and wrapping
     * after 12. Example: startSign 10 and position 2 give 2 - 10 = -8, plus 12 is 4, plus 1 is
     * house 5; equal values give house 1. Inputs outside 1 to 12 give results outside 1 to 12,
     * which onDraw's switch then draws nowhere.
     */
    private static int signDistance(int startSign, int position) {
        int distance = position - startSign;
        if (distance < 0)
            distance = distance + 12;
        return distance + 1;
    }

    /**
     * Scans entries 0 to 6 for the largest value of degree modulo 30 and returns its index. Ties
     * keep the earlier index because only a strictly greater value replaces it; if no remainder is
     * above 0 the result is 0. Example: remainders 12.5, 27.1 and 3.0 for the first three entries
     * give index 1 unless a later one exceeds 27.1.
     */
    private static int maxDegreeIndex(double degrees[]) {
        double highest = 0;
        int highestIndex = 0;
        // The bound is inclusive, so exactly seven entries are checked.
        for (int i = 0; i <= 6; i++) {
            double tmp = degrees[i] % 30;
            if (tmp > highest) {
                highest = tmp;
                highestIndex = i;
            }
        }
        return highestIndex;
    }

    /**
     * Zeroes all twelve slot counters and the stored touch points; paintIndex is left alone, so
     * label colours continue from wherever the previous draw stopped.
     */
    private void resetCounters() {
        idxA = 0;
        idxB = 0;
        idxC = 0;
        idxD = 0;
        idxE = 0;
        idxF = 0;
        idxG = 0;
        idxH = 0;
        idxI = 0;
        idxJ = 0;
        idxK = 0;
        idxL = 0;
        downX = 0;
        downY = 0;
        upX = 0;
        upY = 0;
    }

    /**
     * True only for the degree-based constructors that derive the start sign via maxDegreeIndex.
     */
    boolean useComputed;

    /**
     * Writes twelve consecutive sign numbers starting at start and wrapping from 12 to 1. Example:
     * start 11 gives 11, 12, 1, 2, ... 10. A start outside 1 to 12 is written as-is in the first
     * slot and only wraps once it climbs past 12.
     */
    private void fillSigns(int start) {
        for (int i = 0; i < 12; i++) {
            houseSigns[i] = start;
            start++;
            if (start > 12) start = 1;
        }
    }

    /**
     * Draws a cross-style label at the crossSign12 positions, cycling the shared idxL through
     * slots 0 to 5; cross drawing sends both code 0 and code 12 here.
     */
    private void drawPlainText(String text) {
        if (paintIndex > 5) paintIndex = 0;
        if (idxL > 5) {
            idxL = 0;
        }
        canvas.drawText(text, settings.crossSign12X[idxL],
                settings.crossSign12Y[idxL], settings.planetPaints[paintIndex]);
        idxL++;
        paintIndex++;
    }

    /**
     * Places one label in diamond cell 1. In the south layout the label takes slot idxA and, when
     * value is positive, the formatted degree takes the next slot, so each label uses two slots
     * from the range 1 to 11 that wraps back to 1. In the other layout only the label is drawn,
     * slots cycle 0 to 5 and value is ignored.
     */
    private void drawCellFirst(String text, double value) {
        if (paintIndex > 5) paintIndex = 0;
        if (southIndian) {
            // Slot 0 is only reachable right after a reset; once the counter has wrapped it
            // restarts at 1.
            if (idxA > 11) idxA = 1;
            canvas.drawText(text, settings.southDiamondHouse1X[idxA],
                    settings.southDiamondHouse1Y[idxA], settings.planetPaints[paintIndex]);
            // The counter moves to the degree slot before the degree check, so a label without a
            // positive degree still uses up that slot.
            idxA = idxA + 1;
            if (idxA > 11) {
                idxA = 1;
            }
            // Zero or negative values, including the -1 used when degrees is null, draw no degree
            // text.
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse1X[idxA],
                        settings.southDiamondHouse1Y[idxA], settings.planetPaints[paintIndex]);
            }
        } else {
            // Non-south cells hold up to six labels; the seventh reuses slot 0 and is drawn over
            // the first.
            if (idxA > 5) idxA = 0;
            canvas.drawText(text, settings.diamondHouse1X[idxA],
                    settings.diamondHouse1Y[idxA], settings.planetPaints[paintIndex]);
        }
        // Skips past the degree slot in the south branch. Example: idxA 10 draws the label at 10,
        // the degree at 11, then becomes 12 and wraps to 1 on the next call.
        idxA++;
        paintIndex++;
    }

    /**
     * Computes the square chart size from screen width, clears the touch point, picks the start
     * sign, fills houseSigns from it and resets the counters. When isArraySorted is false the
     * start sign is this.codes[12] and the other two arguments are ignored; when true it is
     * codes[arrIndex] from the passed array.
     */
    private void initLayout(boolean isArraySorted, int arrIndex, int[] codes) {
        chartWidth = settings.screenWidth - AppUtils.dpToPx(context, 32);
        chartHeight = chartWidth;
        touchY = 0;
        touchX = 0;
        // The else-if repeats the negated test, so one of the two branches always runs and
        // startSign is always set.
        if (!isArraySorted) {
            startSign = this.codes[12];
        } else if (isArraySorted) {
            startSign = codes[arrIndex];
        }
        baseSign = startSign;
        fillSigns(baseSign);
        resetCounters();
    }

    /**
     * Draws the diamond frame: the bounding square, both diagonals, and four segments joining the
     * midpoint positions of the sides.
     */
    private void drawFrame() {
        canvas.drawRect(settings.chartLeft,
                settings.chartTop, settings.chartLeft + chartWidth,
                settings.chartTop + chartHeight, settings.linePaint);
        canvas.drawLine(settings.chartLeft,
                settings.chartTop, settings.chartLeft + chartWidth,
                settings.chartTop + chartHeight, settings.linePaint);
        canvas.drawLine(settings.chartLeft + chartWidth,
                settings.chartTop, settings.chartLeft,
                settings.chartTop + chartHeight, settings.linePaint);
        // drawLines reads the array as x0, y0, x1, y1 per segment, so these 16 floats form 4
        // segments: top to right, right to bottom, bottom to left and left back to top. Midpoints
        // are taken as (chartLeft + chartWidth) / 2 and (chartTop + chartHeight) / 2.
        float[] arrLine = {((settings.chartLeft + chartWidth) / 2), settings.chartTop, settings.chartLeft + chartWidth,
                (settings.chartTop + chartHeight) / 2, settings.chartLeft + chartWidth,
                (settings.chartTop + chartHeight) / 2, ((settings.chartLeft + chartWidth) / 2),
                settings.chartTop + chartHeight, ((settings.chartLeft + chartWidth) / 2),
                settings.chartTop + chartHeight, settings.chartLeft, (settings.chartTop + chartHeight) / 2,
                settings.chartLeft, (settings.chartTop + chartHeight) / 2,
                ((settings.chartLeft + chartWidth) / 2), settings.chartTop};
        canvas.drawLines(arrLine, settings.linePaint);
    }

    /**
     * Writes twelve consecutive sign numbers, starting at startSign and wrapping after 12, at
     * either the south or the standard house-number positions.
     */
    private void drawHouseNumbers(int startSign) {
        int sign = startSign;
        // A start of 13 becomes 1; any other out-of-range start is drawn as it is.
        if (sign > 12) sign = 1;
        for (int i = 0; i < 12; i++) {
            try {
                if (southIndian) {
                    canvas.drawText(String.valueOf(sign),
                            settings.southHouseNumberX[i],
                            settings.southHouseNumberY[i], settings.houseNumberPaint);
                } else {
                    canvas.drawText(String.valueOf(sign),
                            settings.houseNumberX[i],
                            settings.houseNumberY[i], settings.houseNumberPaint);
                }
                sign = sign + 1;
                if (sign > 12) {
                    sign = 1;
                }
            } catch (Exception ex) {
                // Any exception, such as a coordinate array shorter than twelve entries, stops the
                // loop, leaving the numbers already drawn in place and skipping the rest.
                break;
            }
        }
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 2 with counter idxB.
     */
    private void drawCellSecond(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxB > 11) idxB = 1;
            canvas.drawText(text, settings.southDiamondHouse2X[idxB],
                    settings.southDiamondHouse2Y[idxB], settings.planetPaints[paintIndex]);
            idxB = idxB + 1;
            if (idxB > 11) {
                idxB = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse2X[idxB],
                        settings.southDiamondHouse2Y[idxB], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxB > 5) idxB = 0;
            canvas.drawText(text, settings.diamondHouse2X[idxB],
                    settings.diamondHouse2Y[idxB], settings.planetPaints[paintIndex]);
        }
        idxB++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 3 with counter idxC.
     */
    private void drawCellThird(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxC > 11) idxC = 1;
            canvas.drawText(text, settings.southDiamondHouse3X[idxC],
                    settings.southDiamondHouse3Y[idxC], settings.planetPaints[paintIndex]);
            idxC = idxC + 1;
            if (idxC > 11) {
                idxC = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse3X[idxC],
                        settings.southDiamondHouse3Y[idxC], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxC > 5) idxC = 0;
            canvas.drawText(text, settings.diamondHouse3X[idxC],
                    settings.diamondHouse3Y[idxC], settings.planetPaints[paintIndex]);
        }
        idxC++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 4 with counter idxD.
     */
    private void drawCellFourth(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxD > 11) idxD = 1;
            canvas.drawText(text, settings.southDiamondHouse4X[idxD],
                    settings.southDiamondHouse4Y[idxD], settings.planetPaints[paintIndex]);
            idxD = idxD + 1;
            if (idxD > 11) {
                idxD = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse4X[idxD],
                        settings.southDiamondHouse4Y[idxD], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxD > 5) idxD = 0;
            canvas.drawText(text, settings.diamondHouse4X[idxD],
                    settings.diamondHouse4Y[idxD], settings.planetPaints[paintIndex]);
        }
        idxD++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 5 with counter idxE.
     */
    private void drawCellFifth(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxE > 11) idxE = 1;
            canvas.drawText(text, settings.southDiamondHouse5X[idxE],
                    settings.southDiamondHouse5Y[idxE], settings.planetPaints[paintIndex]);
            idxE = idxE + 1;
            if (idxE > 11) {
                idxE = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse5X[idxE],
                        settings.southDiamondHouse5Y[idxE], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxE > 5) idxE = 0;
            canvas.drawText(text, settings.diamondHouse5X[idxE],
                    settings.diamondHouse5Y[idxE], settings.planetPaints[paintIndex]);
        }
        idxE++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 6 with counter idxF.
     */
    private void drawCellSixth(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxF > 11) idxF = 1;
            canvas.drawText(text, settings.southDiamondHouse6X[idxF],
                    settings.southDiamondHouse6Y[idxF], settings.planetPaints[paintIndex]);
            idxF = idxF + 1;
            if (idxF > 11) {
                idxF = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse6X[idxF],
                        settings.southDiamondHouse6Y[idxF], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxF > 5) idxF = 0;
            canvas.drawText(text, settings.diamondHouse6X[idxF],
                    settings.diamondHouse6Y[idxF], settings.planetPaints[paintIndex]);
        }
        idxF++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 7 with counter idxG.
     */
    private void drawCellSeventh(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxG > 11) idxG = 1;
            canvas.drawText(text, settings.southDiamondHouse7X[idxG],
                    settings.southDiamondHouse7Y[idxG], settings.planetPaints[paintIndex]);
            idxG = idxG + 1;
            if (idxG > 11) {
                idxG = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse7X[idxG],
                        settings.southDiamondHouse7Y[idxG], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxG > 5) idxG = 0;
            canvas.drawText(text, settings.diamondHouse7X[idxG],
                    settings.diamondHouse7Y[idxG], settings.planetPaints[paintIndex]);
        }
        idxG++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 8 with counter idxH.
     */
    private void drawCellEighth(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxH > 11) idxH = 1;
            canvas.drawText(text, settings.southDiamondHouse8X[idxH],
                    settings.southDiamondHouse8Y[idxH], settings.planetPaints[paintIndex]);
            idxH = idxH + 1;
            if (idxH > 11) {
                idxH = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse8X[idxH],
                        settings.southDiamondHouse8Y[idxH], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxH > 5) idxH = 0;
            canvas.drawText(text, settings.diamondHouse8X[idxH],
                    settings.diamondHouse8Y[idxH], settings.planetPaints[paintIndex]);
        }
        idxH++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 9 with counter idxI.
     */
    private void drawCellNinth(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxI > 11) idxI = 1;
            canvas.drawText(text, settings.southDiamondHouse9X[idxI],
                    settings.southDiamondHouse9Y[idxI], settings.planetPaints[paintIndex]);
            idxI = idxI + 1;
            if (idxI > 11) {
                idxI = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse9X[idxI],
                        settings.southDiamondHouse9Y[idxI], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxI > 5) idxI = 0;
            canvas.drawText(text, settings.diamondHouse9X[idxI],
                    settings.diamondHouse9Y[idxI], settings.planetPaints[paintIndex]);
        }
        idxI++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst for cell 10 with counter idxJ; the two increments
     * sit inside each branch instead of after them, with the same effect.
     */
    private void drawCellTenth(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxJ > 11) idxJ = 1;
            canvas.drawText(text, settings.southDiamondHouse10X[idxJ],
                    settings.southDiamondHouse10Y[idxJ], settings.planetPaints[paintIndex]);
            idxJ = idxJ + 1;
            if (idxJ > 11) {
                idxJ = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse10X[idxJ],
                        settings.southDiamondHouse10Y[idxJ], settings.planetPaints[paintIndex]);
            }
            // This second step moves past the degree slot, as in the other cells.
            idxJ++;
            paintIndex++;
        } else {
            if (idxJ > 5) idxJ = 0;
            canvas.drawText(text, settings.diamondHouse10X[idxJ],
                    settings.diamondHouse10Y[idxJ], settings.planetPaints[paintIndex]);
            idxJ++;
            paintIndex++;
        }
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 11 with counter idxK.
     */
    private void drawCellEleventh(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxK > 11) idxK = 1;
            canvas.drawText(text, settings.southDiamondHouse11X[idxK],
                    settings.southDiamondHouse11Y[idxK], settings.planetPaints[paintIndex]);
            idxK = idxK + 1;
            if (idxK > 11) {
                idxK = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse11X[idxK],
                        settings.southDiamondHouse11Y[idxK], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxK > 5) idxK = 0;
            canvas.drawText(text, settings.diamondHouse11X[idxK],
                    settings.diamondHouse11Y[idxK], settings.planetPaints[paintIndex]);
        }
        idxK++;
        paintIndex++;
    }

    /**
     * Same slot and paint rules as drawCellFirst, applied to cell 12 with counter idxL, which
     * drawPlainText and drawCellThirteenth also advance.
     */
    private void drawCellTwelfth(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxL > 11) idxL = 1;
            canvas.drawText(text, settings.southDiamondHouse12X[idxL],
                    settings.southDiamondHouse12Y[idxL], settings.planetPaints[paintIndex]);
            idxL = idxL + 1;
            if (idxL > 11) {
                idxL = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southDiamondHouse12X[idxL],
                        settings.southDiamondHouse12Y[idxL], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxL > 5) idxL = 0;
            canvas.drawText(text, settings.diamondHouse12X[idxL],
                    settings.diamondHouse12Y[idxL], settings.planetPaints[paintIndex]);
        }
        idxL++;
        paintIndex++;
    }

    /**
     * Grid-style placement for codes 0 and 12, using the gridSign12 position arrays; it shares
     * idxL with drawCellTwelfth, so both codes fill the same run of slots in one pass.
     */
    private void drawCellThirteenth(String text, double value) {
        if (paintIndex > 5) {
            paintIndex = 0;
        }
        if (southIndian) {
            if (idxL > 11) idxL = 1;
            canvas.drawText(text, settings.southGridSign12X[idxL],
                    settings.southGridSign12Y[idxL], settings.planetPaints[paintIndex]);
            idxL = idxL + 1;
            if (idxL > 11) {
                idxL = 1;
            }
            if (value > 0) {
                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign12X[idxL],
                        settings.southGridSign12Y[idxL], settings.planetPaints[paintIndex]);
            }
        } else {
            if (idxL > 5) idxL = 0;
            canvas.drawText(text, settings.gridSign12X[idxL],
                    settings.gridSign12Y[idxL], settings.planetPaints[paintIndex]);
        }
        idxL++;
        paintIndex++;
    }

    /**
     * Draws the selected chart style each time the view is drawn and then, when layoutType is 0,
     * the table below it. The style tests are separate ifs, so a chartType matching none of the
     * three constants draws only the table, if any.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The helpers read the canvas from this field, so it has to be stored before any of them
        // runs.
        this.canvas = canvas;
        // Every pass starts each cell at its first slot; without this, labels would keep moving
        // further down their cells on every redraw.
        resetCounters();
        if (chartType == AppConstants.ChartStyle.DIAMOND) {
            // The first diamond pass uses the constructor's startSign; later passes use
            // houseSigns[0], which a tap may have changed.
            if (!drawn) {
                drawn = true;
                drawFrame();
                // House numbers are drawn before labels so labels paint over them wherever they
                // overlap.
                drawHouseNumbers(startSign);
                double value;
                // Each entry goes to the house obtained by counting from the start sign to its
                // code. Example: startSign 4 and codes[i] 6 give house 3, drawn by drawCellThird.
                for (int i = 0; i < codes.length; i++) {
                    int sign = signDistance(startSign, codes[i]);
                    // Without degrees, -1 is passed so the helpers draw no degree text.
                    if (degrees != null) {
                        value = degrees[i];
                    } else {
                        value = -1d;
                    }
                    // When names are hidden, entries 9, 10 and 11 are skipped entirely, leaving
                    // their slots free for later entries in the same cell.
                    if (settings.hidePlanetNames) {
                        if (i == 9 || i == 10 || i == 11) {
                            continue;
                        }
                    }
                    // Entry 12 is skipped only for degree-derived charts; otherwise it is placed
                    // like any other entry.
                    if (i != 12 || !useComputed) {
                        // Houses outside 1 to 12 match no case, so that entry is not drawn.
                        switch (sign) {
                            case 1:
                                drawCellFirst(labels[i], value);
                                break;
                            case 2:
                                drawCellSecond(labels[i], value);
                                break;
                            case 3:
                                drawCellThird(labels[i], value);
                                break;
                            case 4:
                                drawCellFourth(labels[i], value);
                                break;
                            case 5:
                                drawCellFifth(labels[i], value);
                                break;
                            case 6:
                                drawCellSixth(labels[i], value);
                                break;
                            case 7:
                                drawCellSeventh(labels[i], value);
                                break;
                            case 8:
                                drawCellEighth(labels[i], value);
                                break;
                            case 9:
                                drawCellNinth(labels[i], value);
                                break;
                            case 10:
                                drawCellTenth(labels[i], value);
                                break;
                            case 11:
                                drawCellEleventh(labels[i], value);
                                break;
                            case 12:
                                drawCellTwelfth(labels[i], value);
                                break;
                        }
                    }
                }
            } else {
                // Redraw branch: the same placement as the first pass, but counted from
                // houseSigns[0], and each cell call ignores its own exceptions so one bad entry
                // does not stop the remaining labels.
                drawFrame();
                // After a tap, fillSigns has made the touched house's sign the first entry.
                // Example: touching the house showing 8 gives 8 here, so codes equal to 8 go to
                // cell 1.
                int newStartSign = houseSigns[0];
                // The second reset has no further effect because the counters were already zeroed
                // at the top of onDraw.
                resetCounters();
                drawHouseNumbers(newStartSign);
                double value = -1d;
                // value starts at -1 once and is replaced per entry only when degrees exist, so
                // without degrees no degree text appears.
                for (int i = 0; i < this.codes.length; i++) {
                    int sign = signDistance(newStartSign, codes[i]);
                    if (degrees != null) {
                        value = degrees[i];
                    }
                    // Same hiding of entries 9, 10 and 11 as in the first pass.
                    if (settings.hidePlanetNames) if (i == 9 || i == 10 || i == 11) continue;
                    if (i != 12 || !useComputed) {
                        switch (sign) {
                            case 1:
                                // The empty catch drops this label silently; counters that were
                                // advanced before the failure stay advanced.
                                try {
                                    drawCellFirst(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 2:
                                try {
                                    drawCellSecond(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 3:
                                try {
                                    drawCellThird(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 4:
                                try {
                                    drawCellFourth(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 5:
                                try {
                                    drawCellFifth(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 6:
                                try {
                                    drawCellSixth(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 7:
                                try {
                                    drawCellSeventh(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 8:
                                try {
                                    drawCellEighth(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 9:
                                try {
                                    drawCellNinth(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 10:
                                try {
                                    drawCellTenth(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 11:
                                try {
                                    drawCellEleventh(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                            case 12:
                                try {
                                    drawCellTwelfth(labels[i], value);
                                } catch (Exception ex) {
                                }
                                break;
                        }
                    }
                }
            }
        }
        // Grid style: a 4-by-4 layout in which only the twelve outer cells get lines and labels.
        // Here the code itself is the cell number, with no rotation by start sign.
        if (chartType == AppConstants.ChartStyle.GRID) {
            canvas.drawRect(settings.chartLeft,
                    settings.chartTop, settings.chartLeft + chartWidth,
                    settings.chartTop + chartHeight, settings.linePaint);
            // Full-width horizontal line at the quarter of (chartTop + chartHeight); the
            // three-quarter line further down is full width too.
            canvas.drawLine(settings.chartLeft, (settings.chartTop + chartHeight) / 4,
                    settings.chartLeft + chartWidth, (settings.chartTop + chartHeight) / 4, settings.linePaint);
            // The half-height line is drawn only across the left quarter here and the right
            // quarter next, so the central 2-by-2 block has no lines through it.
            canvas.drawLine(settings.chartLeft, (settings.chartTop + chartHeight) / 2,
                    ((settings.chartLeft + chartWidth)) / 4,
                    (settings.chartTop + chartHeight) / 2, settings.linePaint);
            canvas.drawLine((settings.chartLeft + chartWidth) * 3 / 4,
                    (settings.chartTop + chartHeight) / 2, settings.chartLeft + chartWidth,
                    (settings.chartTop + chartHeight) / 2, settings.linePaint);
            canvas.drawLine(settings.chartLeft, (settings.chartTop + chartHeight) * 3 / 4,
                    settings.chartLeft + chartWidth, (settings.chartTop + chartHeight) * 3 / 4,
                    settings.linePaint);
            // Full-height verticals at one quarter and three quarters of (chartLeft + chartWidth).
            canvas.drawLine(((settings.chartLeft + chartWidth)) / 4, settings.chartTop,
                    ((settings.chartLeft + chartWidth)) / 4, settings.chartTop + chartHeight, settings.linePaint);
            canvas.drawLine((settings.chartLeft + chartWidth) * 3 / 4, settings.chartTop,
                    ((settings.chartLeft + chartWidth) * 3 / 4), settings.chartTop + chartHeight,
                    settings.linePaint);
            // The half-width vertical runs only through the top and bottom quarter rows, splitting
            // them into two cells each without crossing the centre block.
            canvas.drawLine((settings.chartLeft + chartWidth) / 2, settings.chartTop,
                    ((settings.chartLeft + chartWidth) / 2), (settings.chartTop + chartHeight) / 4, settings.linePaint);
            canvas.drawLine((settings.chartLeft + chartWidth) / 2,
                    (settings.chartTop + chartHeight) * 3 / 4,
                    ((settings.chartLeft + chartWidth) / 2), settings.chartTop + chartHeight,
                    settings.linePaint);
            // As in the diamond redraw, value is set to -1 once and overwritten per entry only
            // when degrees exist.
            double value = -1d;
            for (int i = 0; i < codes.length; i++) {
                if (degrees != null) value = degrees[i];
                // For degree-derived charts entry 12 is moved to the base sign by writing into
                // codes, so the array passed to the constructor is changed and later draws see the
                // same value.
                if (i == 12 && useComputed) {
                    codes[i] = baseSign;
                }
                if (settings.hidePlanetNames) if (i == 9 || i == 10 || i == 11) {
                    continue;
                }
                // codes 1 to 11 are drawn inline with the gridSign arrays, following the same slot
                // rules as the diamond helpers; 0 and 12 both go to drawCellThirteenth, and any
                // other value draws nothing.
                switch (codes[i]) {
                    case 0:
                        drawCellThirteenth(labels[i], value);
                        break;
                    case 1:
                        // In the south layout the label takes one slot and a positive degree the
                        // next, with slots cycling 1 to 11; otherwise only the label is drawn and
                        // slots cycle 0 to 5.
                        String text = labels[i];

                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxA > 11) idxA = 1;
                            canvas.drawText(text, settings.southGridSign1X[idxA],
                                    settings.southGridSign1Y[idxA], settings.planetPaints[paintIndex]);
                            idxA = idxA + 1;
                            if (idxA > 11) {
                                idxA = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign1X[idxA],
                                        settings.southGridSign1Y[idxA], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxA > 5) idxA = 0;
                            canvas.drawText(text, settings.gridSign1X[idxA],
                                    settings.gridSign1Y[idxA], settings.planetPaints[paintIndex]);
                        }
                        idxA++;
                        paintIndex++;
                        break;
                    case 2:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxB > 11) idxB = 1;
                            canvas.drawText(text, settings.southGridSign2X[idxB],
                                    settings.southGridSign2Y[idxB], settings.planetPaints[paintIndex]);
                            idxB = idxB + 1;
                            if (idxB > 11) {
                                idxB = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign2X[idxB],
                                        settings.southGridSign2Y[idxB], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxB > 5) idxB = 0;
                            canvas.drawText(text, settings.gridSign2X[idxB],
                                    settings.gridSign2Y[idxB], settings.planetPaints[paintIndex]);
                        }
                        idxB++;
                        paintIndex++;
                        break;
                    case 3:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxC > 11) idxC = 1;
                            canvas.drawText(text, settings.southGridSign3X[idxC],
                                    settings.southGridSign3Y[idxC], settings.planetPaints[paintIndex]);
                            idxC = idxC + 1;
                            if (idxC > 11) {
                                idxC = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign3X[idxC],
                                        settings.southGridSign3Y[idxC], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxC > 5) idxC = 0;
                            canvas.drawText(text, settings.gridSign3X[idxC],
                                    settings.gridSign3Y[idxC], settings.planetPaints[paintIndex]);
                        }
                        idxC++;
                        paintIndex++;
                        break;
                    case 4:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxD > 11) idxD = 1;
                            canvas.drawText(text, settings.southGridSign4X[idxD],
                                    settings.southGridSign4Y[idxD], settings.planetPaints[paintIndex]);
                            idxD = idxD + 1;
                            if (idxD > 11) {
                                idxD = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign4X[idxD],
                                        settings.southGridSign4Y[idxD], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxD > 5) idxD = 0;
                            canvas.drawText(text, settings.gridSign4X[idxD],
                                    settings.gridSign4Y[idxD], settings.planetPaints[paintIndex]);
                        }
                        idxD++;
                        paintIndex++;
                        break;
                    case 5:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxE > 11) idxE = 1;
                            canvas.drawText(text, settings.southGridSign5X[idxE],
                                    settings.southGridSign5Y[idxE], settings.planetPaints[paintIndex]);
                            idxE = idxE + 1;
                            if (idxE > 11) {
                                idxE = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign5X[idxE],
                                        settings.southGridSign5Y[idxE], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxE > 5) idxE = 0;
                            canvas.drawText(text, settings.gridSign5X[idxE],
                                    settings.gridSign5Y[idxE], settings.planetPaints[paintIndex]);
                        }
                        idxE++;
                        paintIndex++;
                        break;
                    case 6:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxF > 11) idxF = 1;
                            canvas.drawText(text, settings.southGridSign6X[idxF],
                                    settings.southGridSign6Y[idxF], settings.planetPaints[paintIndex]);
                            idxF = idxF + 1;
                            if (idxF > 11) {
                                idxF = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign6X[idxF],
                                        settings.southGridSign6Y[idxF], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxF > 5) idxF = 0;
                            canvas.drawText(text, settings.gridSign6X[idxF],
                                    settings.gridSign6Y[idxF], settings.planetPaints[paintIndex]);
                        }
                        idxF++;
                        paintIndex++;
                        break;
                    case 7:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxG > 11) idxG = 1;
                            canvas.drawText(text, settings.southGridSign7X[idxG],
                                    settings.southGridSign7Y[idxG], settings.planetPaints[paintIndex]);
                            idxG = idxG + 1;
                            if (idxG > 11) {
                                idxG = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign7X[idxG],
                                        settings.southGridSign7Y[idxG], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxG > 5) idxG = 0;
                            canvas.drawText(text, settings.gridSign7X[idxG],
                                    settings.gridSign7Y[idxG], settings.planetPaints[paintIndex]);
                        }
                        idxG++;
                        paintIndex++;
                        break;
                    case 8:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxH > 11) idxH = 1;
                            canvas.drawText(text, settings.southGridSign8X[idxH],
                                    settings.southGridSign8Y[idxH], settings.planetPaints[paintIndex]);
                            idxH = idxH + 1;
                            if (idxH > 11) {
                                idxH = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign8X[idxH],
                                        settings.southGridSign8Y[idxH], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxH > 5) idxH = 0;
                            canvas.drawText(text, settings.gridSign8X[idxH],
                                    settings.gridSign8Y[idxH], settings.planetPaints[paintIndex]);
                        }
                        idxH++;
                        paintIndex++;
                        break;
                    case 9:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxI > 11) idxI = 1;
                            canvas.drawText(text, settings.southGridSign9X[idxI],
                                    settings.southGridSign9Y[idxI], settings.planetPaints[paintIndex]);
                            idxI = idxI + 1;
                            if (idxI > 11) {
                                idxI = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign9X[idxI],
                                        settings.southGridSign9Y[idxI], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxI > 5) idxI = 0;
                            canvas.drawText(text, settings.gridSign9X[idxI],
                                    settings.gridSign9Y[idxI], settings.planetPaints[paintIndex]);
                        }
                        idxI++;
                        paintIndex++;
                        break;
                    case 10:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxJ > 11) idxJ = 1;
                            canvas.drawText(text, settings.southGridSign10X[idxJ],
                                    settings.southGridSign10Y[idxJ], settings.planetPaints[paintIndex]);
                            idxJ = idxJ + 1;
                            if (idxJ > 11) {
                                idxJ = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign10X[idxJ],
                                        settings.southGridSign10Y[idxJ], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxJ > 5) idxJ = 0;
                            canvas.drawText(text, settings.gridSign10X[idxJ],
                                    settings.gridSign10Y[idxJ], settings.planetPaints[paintIndex]);
                        }
                        idxJ++;
                        paintIndex++;
                        break;
                    case 11:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (southIndian) {
                            if (idxK > 11) idxK = 1;
                            canvas.drawText(text, settings.southGridSign11X[idxK],
                                    settings.southGridSign11Y[idxK], settings.planetPaints[paintIndex]);
                            idxK = idxK + 1;
                            if (idxK > 11) {
                                idxK = 1;
                            }
                            if (value > 0) {
                                canvas.drawText(AppUtils.formatChartDegree(value), settings.southGridSign11X[idxK],
                                        settings.southGridSign11Y[idxK], settings.planetPaints[paintIndex]);
                            }
                        } else {
                            if (idxK > 5) idxK = 0;
                            canvas.drawText(text, settings.gridSign11X[idxK],
                                    settings.gridSign11Y[idxK], settings.planetPaints[paintIndex]);
                        }
                        idxK++;
                        paintIndex++;
                        break;
                    // Codes 12 and 0 share the gridSign12 positions and the idxL counter.
                    case 12:
                        drawCellThirteenth(labels[i], value);
                        break;
                }
            }
        }
        // Cross style: lines offset 61 pixels inward from the quarter positions form the cell
        // boundaries, and labels are drawn at the crossSign position arrays with no degree text
        // and no south variant.
        if (chartType == AppConstants.ChartStyle.CROSS) {
            canvas.drawRect(settings.chartLeft,
                    settings.chartTop, settings.chartLeft + chartWidth,
                    settings.chartTop + chartHeight, settings.linePaint);
            // This horizontal sits 61 pixels below the quarter height; its partner sits 61 above
            // the three-quarter height, and the two verticals are offset the same way.
            canvas.drawLine(settings.chartLeft, (settings.chartTop + chartHeight) / 4 + 61,
                    settings.chartLeft + chartWidth, (settings.chartTop + chartHeight) / 4 + 61,
                    settings.linePaint);
            canvas.drawLine(settings.chartLeft + chartWidth, settings.chartLeft,
                    ((settings.chartLeft + chartWidth) * 3) / 4 - 61,
                    (settings.chartTop + chartHeight) / 4 + 61, settings.linePaint);
            canvas.drawLine(settings.chartLeft, settings.chartLeft,
                    ((settings.chartLeft + chartWidth) / 4) + 61,
                    (settings.chartTop + chartHeight) / 4 + 61, settings.linePaint);
            canvas.drawLine(settings.chartLeft, settings.chartLeft + chartHeight,
                    ((settings.chartLeft + chartWidth) / 4) + 61,
                    (settings.chartTop + chartHeight) * 3 / 4 - 61, settings.linePaint);
            canvas.drawLine(settings.chartLeft + chartWidth, settings.chartLeft + chartHeight,
                    (settings.chartLeft + chartWidth) * 3 / 4 - 61,
                    ((settings.chartTop + chartHeight) * 3 / 4) - 61, settings.linePaint);
            canvas.drawLine(settings.chartLeft, ((settings.chartTop + chartHeight) * 3 / 4) - 61,
                    settings.chartLeft + chartWidth, ((settings.chartTop + chartHeight) * 3 / 4) - 61,
                    settings.linePaint);
            canvas.drawLine((settings.chartLeft + chartWidth) / 4 + 61, settings.chartTop,
                    (settings.chartLeft + chartWidth) / 4 + 61, settings.chartTop + chartHeight,
                    settings.linePaint);
            canvas.drawLine((settings.chartLeft + chartWidth) * 3 / 4 - 61,
                    settings.chartTop, ((settings.chartLeft + chartWidth) * 3 / 4) - 61,
                    settings.chartTop + chartHeight, settings.linePaint);

            // Only labels are drawn in cross style; degrees are never read in this loop.
            for (int i = 0; i < codes.length; i++) {
                // Same rewrite of codes[12] to baseSign as in grid style, which also changes the
                // caller's array.
                if (i == 12 && useComputed) {
                    codes[i] = baseSign;
                }
                if (settings.hidePlanetNames)
                    if (i == 9 || i == 10 || i == 11) {
                        continue;
                    }
                String text;
                switch (codes[i]) {
                    // Code 0, like code 12, goes to drawPlainText at the crossSign12 positions.
                    case 0:
                        text = labels[i];
                        drawPlainText(text);
                        break;
                    case 1:
                        text = labels[i];
                        // Each cross cell holds six label slots cycling 0 to 5; a seventh label in
                        // the same cell overwrites the first slot.
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxA > 5) idxA = 0;
                        canvas.drawText(text, settings.crossSign1X[idxA],
                                settings.crossSign1Y[idxA], settings.planetPaints[paintIndex]);
                        idxA++;
                        paintIndex++;
                        break;
                    case 2:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxB > 5) idxB = 0;
                        canvas.drawText(text, settings.crossSign2X[idxB],
                                settings.crossSign2Y[idxB], settings.planetPaints[paintIndex]);
                        idxB++;
                        paintIndex++;
                        break;
                    case 3:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxC > 5) idxC = 0;
                        canvas.drawText(text, settings.crossSign3X[idxC],
                                settings.crossSign3Y[idxC], settings.planetPaints[paintIndex]);
                        idxC++;
                        paintIndex++;
                        break;
                    case 4:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxD > 5) idxD = 0;
                        canvas.drawText(text, settings.crossSign4X[idxD],
                                settings.crossSign4Y[idxD], settings.planetPaints[paintIndex]);
                        idxD++;
                        paintIndex++;
                        break;
                    case 5:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxE > 5) idxE = 0;
                        canvas.drawText(text, settings.crossSign5X[idxE],
                                settings.crossSign5Y[idxE], settings.planetPaints[paintIndex]);
                        idxE++;
                        paintIndex++;
                        break;
                    case 6:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxF > 5) idxF = 0;
                        canvas.drawText(text, settings.crossSign6X[idxF],
                                settings.crossSign6Y[idxF], settings.planetPaints[paintIndex]);
                        idxF++;
                        paintIndex++;
                        break;
                    case 7:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxG > 5) idxG = 0;
                        canvas.drawText(text, settings.crossSign7X[idxG],
                                settings.crossSign7Y[idxG], settings.planetPaints[paintIndex]);
                        idxG++;
                        paintIndex++;
                        break;
                    case 8:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxH > 5) idxH = 0;
                        canvas.drawText(text, settings.crossSign8X[idxH],
                                settings.crossSign8Y[idxH], settings.planetPaints[paintIndex]);
                        idxH++;
                        paintIndex++;
                        break;
                    case 9:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxI > 5) idxI = 0;
                        canvas.drawText(text, settings.crossSign9X[idxI],
                                settings.crossSign9Y[idxI], settings.planetPaints[paintIndex]);
                        idxI++;
                        paintIndex++;
                        break;
                    case 10:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxJ > 5) idxJ = 0;
                        canvas.drawText(text, settings.crossSign10X[idxJ],
                                settings.crossSign10Y[idxJ], settings.planetPaints[paintIndex]);
                        idxJ++;
                        paintIndex++;
                        break;
                    case 11:
                        text = labels[i];
                        if (paintIndex > 5) paintIndex = 0;
                        if (idxK > 5) idxK = 0;
                        canvas.drawText(text, settings.crossSign11X[idxK],
                                settings.crossSign11Y[idxK], settings.planetPaints[paintIndex]);
                        idxK++;
                        paintIndex++;
                        break;
                    // Code 12 shares the crossSign12 positions and the idxL counter with code 0.
                    case 12:
                        text = labels[i];
                        drawPlainText(text);
                        break;
                }
            }
        }
        // Table mode: up to fifteen label and degree pairs in 3 columns by 5 rows under the chart.
        // Any exception in this part, such as degrees being null, is caught and logged, leaving
        // the chart already drawn intact.
        try {
            if (layoutType == 0) {
                // Each column is a third of the chart width; each row step is a twelfth of
                // (chartTop + chartHeight).
                float firstColWidth = (float) (chartWidth / 3);
                float commonHeight = (float) ((settings.chartTop + chartHeight) / 12);
                float firstSign = (settings.chartLeft + 10);
                // The degree text starts a quarter-column to the right of its label, less 5
                // pixels.
                float firstDegree = (firstSign + firstColWidth / 4) - 5;
                float secondSign = (firstColWidth + firstSign);
                float secondDegree = secondSign + firstColWidth / 4 - 5;
                float thirdSing = (firstColWidth + secondSign);
                float thirdDegree = thirdSing + firstColWidth / 4 - 5;
                // Variant 1 shifts every degree column 15 pixels further left.
                if (variant == 1) {
                    firstDegree = firstDegree - 15;
                    secondDegree = secondDegree - 15;
                    thirdDegree = thirdDegree - 15;
                }
                float[] SignsArray = {firstSign, secondSign, thirdSing};
                float[] DegreesArray = {firstDegree, secondDegree, thirdDegree};
                // The first row is one row step below the bottom edge of the chart, and each later
                // row is one more step down.
                float distance_one = (settings.chartTop + chartHeight) + commonHeight;
                float distance_two = commonHeight + distance_one;
                float distance_three = commonHeight + distance_two;
                float distance_four = commonHeight + distance_three;
                float distance_five = commonHeight + distance_four;
                float[] yAxisArray = {distance_one, distance_two, distance_three, distance_four, distance_five};
                // counter numbers the cells filled so far, row by row and left to right across the
                // three columns.
                int counter = 0;
                // This local shadows the field, so table colours always restart at planetPaints[0]
                // and the chart's paintIndex is left unchanged.
                int paintIndex = 0;

                for (int i = 0; i < yAxisArray.length; i++) {
                    for (int j = 0; j < SignsArray.length; j++) {
                        // Fills at most labels.length - 1 cells, never more than 15. Example: with
                        // 13 labels, counter runs 0 to 11, giving labels[12] followed by labels[0]
                        // through labels[10].
                        if (counter < labels.length - 1) {
                            if (paintIndex > 5) paintIndex = 0;

                            // The first cell always shows entry 12, so labels and degrees need at
                            // least 13 entries in table mode.
                            if (counter == 0) {
                                String label = labels[12];
                                String degree = AppUtils.formatTableDegree(degrees[12]);
                                canvas.drawText(label,
                                        SignsArray[j], yAxisArray[i], settings.planetPaints[paintIndex]);
                                canvas.drawText(degree,
                                        DegreesArray[j], yAxisArray[i], settings.planetPaints[paintIndex]);
                                counter++;
                                paintIndex++;
                            } else {
                                // After the first cell, entries follow in index order, one behind
                                // the counter.
                                String label = labels[counter - 1];
                                String degree = AppUtils.formatTableDegree(degrees[counter - 1]);
                                canvas.drawText(label,
                                        SignsArray[j], yAxisArray[i], settings.planetPaints[paintIndex]);
                                canvas.drawText(degree,
                                        DegreesArray[j], yAxisArray[i], settings.planetPaints[paintIndex]);
                                counter++;
                                paintIndex++;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // The exception message is only logged; drawing simply stops at the failing entry.
            Log.i("Exception--", ex.getMessage());
        }
    }

    /**
     * Returning true from ACTION_DOWN keeps later events of the same gesture coming to this view.
     * A press and release with the same position to within 5 pixels on each axis counts as a tap,
     * and a tap within 50 pixels of a house number rotates the diamond so that house comes first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Grid and cross charts consume every touch without acting on it.
        if (chartType != AppConstants.ChartStyle.DIAMOND) {
            return true;
        }
        boolean flag = false;
        // getAction is compared whole, so only single-pointer down and up events match the cases
        // here.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getX();
                touchY = event.getY();
                downX = touchX;
                downY = touchY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchX = event.getX();
                touchY = event.getY();
                upX = touchX;
                upY = touchY;
                flag = true;
                break;
            }
            // Move events are reported as not handled and change no state; the tap test relies
            // only on the down and up positions.
            case MotionEvent.ACTION_MOVE:
                return false;
        }
        // Only an ACTION_UP reaches the tap test, comparing its position with the last recorded
        // ACTION_DOWN.
        if (flag) {
            // Absolute movement per axis. Example: down at (100, 200) and up at (103, 198) gives 3
            // and 2, both under 5, so it is a tap.
            float[] tmpArr = {downX - upX, downY - upY};
            if (Float.compare(tmpArr[0], 0) < 0)
                tmpArr[0] = tmpArr[0] * -1;
            if (Float.compare(tmpArr[1], 0) < 0)
                tmpArr[1] = tmpArr[1] * -1;
            boolean b1, b2;
            // The bound is strict: moving exactly 5 pixels on either axis is not a tap.
            b1 = Float.compare(tmpArr[0], 5) < 0;
            b2 = Float.compare(tmpArr[1], 5) < 0;
            // a tap (not a drag) rotates the chart to the touched house
            if (b1 && b2) {
                // touchX and touchY hold the ACTION_UP position at this point.
                float x = touchX;
                float y = touchY;
                float dx, dy;
                boolean hit = false;
                int i = 0;
                for (; i < 12; i++) {
                    // Hit targets follow AppUtils.isSouthIndian(context) rather than the
                    // southIndian field, so they match the drawn numbers only when the two agree.
                    if (AppUtils.isSouthIndian(context)) {
                        dx = x - settings.southHouseNumberX[i];
                        dy = y - settings.southHouseNumberY[i];
                    } else {
                        dx = x - settings.houseNumberX[i];
                        dy = y - settings.houseNumberY[i];
                    }

                    if (Float.compare(dx, 0) < 0)
                        dx = dx * -1;
                    if (Float.compare(dy, 0) < 0)
                        dy = dy * -1;
                    // A hit needs less than 50 pixels on both axes, which is a square zone; when
                    // zones overlap, the lowest house index wins because the loop stops at the
                    // first hit.
                    b1 = Float.compare(dx, (float) 50) < 0;
                    b2 = Float.compare(dy, (float) 50) < 0;
                    if (b1 & b2) {
                        // Rotates houseSigns so the touched house's sign becomes houseSigns[0].
                        // Example: houseSigns 5, 6, ... 4 with house index 3 touched gives
                        // fillSigns(8), which yields 8, 9, ... 7.
                        fillSigns(houseSigns[i]);
                        hit = true;
                        break;
                    }
                }
                // Redraws only after a hit; because drawn is already true, the next diamond onDraw
                // counts from houseSigns[0].
                if (hit) invalidate();
            }
        }
        // Down, up and all other non-move actions on a diamond chart are reported as handled,
        // whether or not a house was hit.
        return true;
    }
}
