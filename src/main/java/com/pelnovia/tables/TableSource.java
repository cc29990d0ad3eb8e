/*
 * Declares the lookups that TableData implements: a degree per sign, three averages, a mode, table
 * rows, offsets and two per-index flag checks.
 */
package com.pelnovia.tables;

public interface TableSource {
    double getASignDegree(int i);

    double getAverageA();

    double getAverageB();

    double getAverageC();

    int getMode();

    int[] getChiefDatesToEphemeris(int i);

    int[] getEphemerisDatesToChief(int i);

    int[] getOffsets();

    boolean isFavorable(int i);

    boolean isMarked(int i);
}
