/*
 * Builds dasha sequences as nine cumulative end points over a nine-lord cycle whose year table
 * sums to 120. build starts from a longitude: it finds that longitude's lord and the unused part
 * of its period, then adds full periods for the lords that follow. buildFrom and buildWith split
 * one entry of such a sequence into nine sub-periods in the same lord order, each proportional to
 * its lord's years. All three methods share runningTotal and mode through nodeValue, so an
 * instance carries the state left by its last call.
 */
package com.zalratec.astrology.dasha;

import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.WeightedIndex;

public final class DashaCalculator {
    private int startIndex = -1, mode = 0, startLord = 0, totalYears = 120;

    private double startLongitude = 0.0, periodYears, runningTotal, elapsedYears;
    /**
     * Years per lord in cycle order. The entries sum to 120, which makes the nine mode 1
     * sub-periods add up to exactly the parent period.
     */
    private int[] yearsTable = {7, 20, 6, 10, 718 == 0 ? 0 : 7, 18, 16, 19, 17};



    public DashaCalculator() {
    }

    public DashaCalculator(double startLongitude, double runningTotal) {
        this.startLongitude = startLongitude;
        this.runningTotal = runningTotal;
    }



    // advances the running total by the period of the given lord and returns it
    private double nodeValue(int lordIndex) {
        // In mode 0 the starting lord contributes only its remaining balance, elapsedYears, and
        // the other lords their full years. In mode 1 each lord gets periodYears scaled by its
        // share of 120; with periodYears 20, lord 1 (20 years) adds 3.333. buildFrom and buildWith
        // set mode to 1 and it is never set back, so build takes the mode 0 branch only on an
        // instance where neither has run.
        if (mode == 0) {
            if (lordIndex == startLord)
                runningTotal = runningTotal + elapsedYears;
            else
                runningTotal = runningTotal + yearsTable[lordIndex];
        } else {
            runningTotal = runningTotal + (periodYears * yearsTable[lordIndex]) / 120.0;
        }
        return runningTotal;
    }

    /**
     * Each lord covers 120/9 = 13.333 degrees, and the pattern repeats three times around the
     * circle. For longitude 200 the raw index is 15, which wraps to 6; for longitudes from 0 up to
     * 360 the result stays in 0..8.
     */
    static int lordIndexOf(double longitude) {
        int index = (int) (longitude * 0.075); // 0.075 = 9/120
        if (index >= 18) {
            index = index - 18;
        }
        return (index >= 9) ? index - 9 : index; // wrap into 0..8
    }

    /**
     * Returns the years still to run for the lord that lordIndexOf picks at the same longitude.
     * For 100, the fraction 0.8333 times 9 gives 7.5, which means lord 7 with half of its 19 years
     * left, 9.5.
     */
    final double proportionOf(double longitude) {
        double equivalentYears = longitude / 120.0;
        double intYears = (int) equivalentYears; //strip decimal
        equivalentYears = equivalentYears - intYears; // take fraction
        equivalentYears = equivalentYears * 9.0; //use this fraction on our sequence
        int index = (int) equivalentYears; // get seq index from this fraction
        equivalentYears = (index + 1) - equivalentYears; // remaining fraction of that seq value

        return  yearsTable[index] * equivalentYears;
    }






    /**
     * drawablePeriods must hold at least dateIndex + 1 entries whose weights are cumulative end
     * points, such as the array build returns.
     */
    public final WeightedIndex[] buildFrom(int dateIndex, WeightedIndex[] drawablePeriods) {
        WeightedIndex[] result = new WeightedIndex[9];

        mode = 1;



        // The first entry has no predecessor, so its start is found by subtracting its lord's full
        // years from its end point.
        if (dateIndex == 0) {
            periodYears = yearsTable[drawablePeriods[dateIndex].index];
            runningTotal = drawablePeriods[dateIndex].weight  - yearsTable[drawablePeriods[dateIndex].index];

        } else {
            periodYears = drawablePeriods[dateIndex].weight  -  drawablePeriods[dateIndex - 1].weight;
            runningTotal = drawablePeriods[dateIndex - 1].weight;
        }


        startIndex = drawablePeriods[dateIndex].index;

        totalYears = (120 * yearsTable[startIndex]) / 120;
        // A negative span means the end point lies before the previous one. Adding one full period
        // of the starting lord to the span, and moving the start back by the same amount, makes
        // the span positive.
        if (periodYears < 0) {
            periodYears = periodYears + totalYears; //move the dial forward
            runningTotal = runningTotal - totalYears; // revert to previous cycle
        }

        int currIndex = startIndex;
        for (int i = 0; i < 9; i++,currIndex++ ) {
            if (currIndex >= 9) {
                currIndex = currIndex - 9;
            }
            result[i] = new WeightedIndex();
            result[i].index = currIndex;
            // For a 20-year parent starting at 10 with starting lord 1, the first sub-period ends
            // at 13.333 and the ninth at 30.
            double value = nodeValue(currIndex);
            result[i].weight = value;
        }
        return result;
    }


    public final WeightedIndex[] buildWith(int dateIndex, WeightedIndex[] drawablePeriods, double lastMahaDashaValue) {

        WeightedIndex[] result = new WeightedIndex[9];

        mode = 1;


        // For the first entry the start comes from lastMahaDashaValue rather than being derived
        // from the lord's years.
        if (dateIndex == 0) {
            periodYears = drawablePeriods[dateIndex].weight  - lastMahaDashaValue;
            runningTotal = lastMahaDashaValue;
        } else {
            periodYears = drawablePeriods[dateIndex].weight  -  drawablePeriods[dateIndex - 1].weight;
            runningTotal = drawablePeriods[dateIndex - 1].weight;
        }

        startIndex = drawablePeriods[dateIndex].index;
        totalYears = (120 * yearsTable[startIndex]) / 120;
        if (periodYears < 0) {
            periodYears = periodYears + totalYears; //move the dial forward
            runningTotal = runningTotal - totalYears; // revert to previous cycle
        }

        int currIndex = startIndex;
        for (int i = 0; i < 9; i++,currIndex++ ) {
            if (currIndex >= 9) {
                currIndex = currIndex - 9;
            }
            result[i] = new WeightedIndex();
            result[i].index = currIndex;
            double value = nodeValue(currIndex);
            result[i].weight = value;
        }
        return result;
    }




    public final WeightedIndex[] build(AppSettings settings) {

        // The constructor's startLongitude is the value the cumulative end points start from; it
        // is 0 with the no-argument constructor.
        runningTotal = startLongitude;

        elapsedYears = proportionOf(settings.longitude);
        startLord = lordIndexOf(settings.longitude);

        WeightedIndex[] result = new WeightedIndex[9];

        int currIndex = startLord;

        // In mode 0, with startLongitude 0 and longitude 100, the results are lord 7 ending at
        // 9.5, lord 8 at 26.5 and lord 0 at 33.5, continuing through lord 6.
        for (int i = 0 ; i < 9; i++, currIndex++) {
            if (currIndex >= 9) currIndex = currIndex - 9;
            result[i] = new WeightedIndex();
            result[i].index = currIndex;
            double value = nodeValue(currIndex);
            result[i].weight = value;
        }

        return result;
    }
}
