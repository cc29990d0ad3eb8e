/*
 * Holds the fixed lookup tables behind TableSource, on top of the orbital constants inherited from
 * OrbitalValues. Each table method rebuilds its grid from text on every call and returns one row
 * or one cell, with unfilled rows and columns left at zero. Because every call allocates afresh, a
 * caller may change a returned array without affecting later calls. isMarked is the only method
 * that touches instance state, refilling the marked field before reading it.
 */
package com.pelnovia.tables;

import java.lang.reflect.Array;

import com.pelnovia.orbit.OrbitalValues;

public class TableData extends OrbitalValues implements TableSource {
    /**
     * Each isMarked call rewrites indexes 1 to 12, making 1 to 6 true and 7 to 12 false, while
     * index 0 is never written and stays false. Before the first isMarked call every entry is
     * false.
     */
    boolean[] marked = new boolean[13];

    /**
     * The sign is 1-based, with 1 to 12 mapping to positions 0 to 11, so getASignDegree(1) returns
     * 174.65398489518 and getASignDegree(8) returns 23.3968781206191. Zero or 13 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public double getASignDegree(int sign) {
        double[] signDegrees = {174.65398489518d, 203.396878120619d, 233.851559113634d, 265.353094945615d, 297.092044451122d, 327.414023927425d, 354.65398489518d, 23.3968781206191d, 53.8515591136335d, 85.3530949456147d, 117.092044451122d, 147.414023927425d};
        return signDegrees[sign - 1];
    }

    /**
     * Builds a 10-by-13 grid from space-separated rows 0 to 8, each holding between two and six
     * values, and returns a whole row with zeros after its values. Row 1, for example, comes back
     * as 11 and 12 followed by eleven zeros. Row 9 is all zeros, and any index outside 0 to 9
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public int[] getEphemerisDatesToChief(int row) {
        int[][] table = (int[][])Array.newInstance(Integer.TYPE, 10, 13);
        // split(" ") needs single spaces, since a doubled space would give an empty string that
        // Integer.valueOf rejects with NumberFormatException.
        String[] row0Values = "1 6 7 10 12".split(" ");
        for (int column = 0; column < row0Values.length; column++) {
            table[0][column] = Integer.valueOf(row0Values[column]).intValue();
        }
        String[] row1Values = "11 12".split(" ");
        for (int column = 0; column < row1Values.length; column++) {
            table[1][column] = Integer.valueOf(row1Values[column]).intValue();
        }
        String[] row2Values = "3 5 6 8 11".split(" ");
        for (int column = 0; column < row2Values.length; column++) {
            table[2][column] = Integer.valueOf(row2Values[column]).intValue();
        }
        String[] row3Values = "1 4 6 7 10".split(" ");
        for (int column = 0; column < row3Values.length; column++) {
            table[3][column] = Integer.valueOf(row3Values[column]).intValue();
        }
        String[] row4Values = "4 5 6 7 10 11".split(" ");
        for (int column = 0; column < row4Values.length; column++) {
            table[4][column] = Integer.valueOf(row4Values[column]).intValue();
        }
        String[] row5Values = "2 4 5 7 9 10".split(" ");
        for (int column = 0; column < row5Values.length; column++) {
            table[5][column] = Integer.valueOf(row5Values[column]).intValue();
        }
        String[] row6Values = "2 5 6 9 11".split(" ");
        for (int column = 0; column < row6Values.length; column++) {
            table[6][column] = Integer.valueOf(row6Values[column]).intValue();
        }
        String[] row7Values = "2 5 9 11".split(" ");
        for (int column = 0; column < row7Values.length; column++) {
            table[7][column] = Integer.valueOf(row7Values[column]).intValue();
        }
        String[] row8Values = "4 5 7 10".split(" ");
        for (int column = 0; column < row8Values.length; column++) {
            table[8][column] = Integer.valueOf(row8Values[column]).intValue();
        }
        return table[row];
    }

    /**
     * Builds the same 8-by-13 grid as PanchangCalendar.lookupEntry on each call, with values in
     * rows 0 to 6 and columns 0 to 11 and zeros in row 7 and column 12. The first argument is the
     * column, so lookupEntry(2, 1) reads row 1 at position 2 and returns 6. PanchangCalendar
     * overrides this method for its own instances.
     */
    public int lookupEntry(int eph, int dateidx) {
        int[][] table = (int[][])Array.newInstance(Integer.TYPE, 8, 13);
        String[] row0Values = "3,3,5,4,4,3,2,7,5,4,4,4".split(",");
        for (int column = 0; column < row0Values.length; column++) {
            table[0][column] = Integer.valueOf(row0Values[column]).intValue();
        }
        String[] row1Values = "3,5,6,5,3,3,5,4,5,5,3,2".split(",");
        for (int column = 0; column < row1Values.length; column++) {
            table[1][column] = Integer.valueOf(row1Values[column]).intValue();
        }
        String[] row2Values = "3,4,4,5,3,3,1,3,4,4,3,2".split(",");
        for (int column = 0; column < row2Values.length; column++) {
            table[2][column] = Integer.valueOf(row2Values[column]).intValue();
        }
        String[] row3Values = "5,4,6,4,3,4,4,4,6,3,7,4".split(",");
        for (int column = 0; column < row3Values.length; column++) {
            table[3][column] = Integer.valueOf(row3Values[column]).intValue();
        }
        String[] row4Values = "4,4,5,6,2,4,7,3,6,7,2,6".split(",");
        for (int column = 0; column < row4Values.length; column++) {
            table[4][column] = Integer.valueOf(row4Values[column]).intValue();
        }
        String[] row5Values = "5,7,2,4,3,3,5,7,4,5,4,3".split(",");
        for (int column = 0; column < row5Values.length; column++) {
            table[5][column] = Integer.valueOf(row5Values[column]).intValue();
        }
        String[] row6Values = "1,2,4,4,2,2,3,4,7,5,4,1".split(",");
        for (int column = 0; column < row6Values.length; column++) {
            table[6][column] = Integer.valueOf(row6Values[column]).intValue();
        }
        // The second argument selects the row here.
        return table[dateidx][eph];
    }

    /**
     * Builds a 17-by-14 grid whose rows 0 to 15 each hold thirteen comma-separated values. A
     * returned row therefore has 14 slots with the last always 0, and row 16 is all zeros. A 0 can
     * also be real data, as at position 1 of row 4, and row 0, for example, starts 6, 12, 6.
     */
    @Override
    public int[] getChiefDatesToEphemeris(int row) {
        int[][] table = (int[][])Array.newInstance(Integer.TYPE, 17, 14);
        String[] row0Values = "6,12,6,12,12,4,11,5,5,11,7,8,6".split(",");
        for (int column = 0; column < row0Values.length; column++) {
            table[0][column] = Integer.valueOf(row0Values[column]).intValue();
        }
        String[] row1Values = "5,5,5,4,4,4,4,5,4,4,4,5,5".split(",");
        for (int column = 0; column < row1Values.length; column++) {
            table[1][column] = Integer.valueOf(row1Values[column]).intValue();
        }
        String[] row2Values = "2,8,10,12,12,4,7,9,1,7,3,4,2".split(",");
        for (int column = 0; column < row2Values.length; column++) {
            table[2][column] = Integer.valueOf(row2Values[column]).intValue();
        }
        String[] row3Values = "3,9,12,3,12,4,5,8,11,5,4,5,3".split(",");
        for (int column = 0; column < row3Values.length; column++) {
            table[3][column] = Integer.valueOf(row3Values[column]).intValue();
        }
        String[] row4Values = "5,0,3,8,6,11,4,8,10,4,1,8,5".split(",");
        for (int column = 0; column < row4Values.length; column++) {
            table[4][column] = Integer.valueOf(row4Values[column]).intValue();
        }
        String[] row5Values = "5,12,2,6,4,5,1,5,7,1,2,12,5".split(",");
        for (int column = 0; column < row5Values.length; column++) {
            table[5][column] = Integer.valueOf(row5Values[column]).intValue();
        }
        String[] row6Values = "10,5,7,11,8,1,6,9,12,6,3,12,10".split(",");
        for (int column = 0; column < row6Values.length; column++) {
            table[6][column] = Integer.valueOf(row6Values[column]).intValue();
        }
        String[] row7Values = "3,10,12,3,12,6,7,10,1,7,5,6,3".split(",");
        for (int column = 0; column < row7Values.length; column++) {
            table[7][column] = Integer.valueOf(row7Values[column]).intValue();
        }
        String[] row8Values = "10,11,5,2,10,4,4,12,4,4,3,7,9".split(",");
        for (int column = 0; column < row8Values.length; column++) {
            table[8][column] = Integer.valueOf(row8Values[column]).intValue();
        }
        String[] row9Values = "9,11,3,11,6,4,11,6,11,11,6,2,9".split(",");
        for (int column = 0; column < row9Values.length; column++) {
            table[9][column] = Integer.valueOf(row9Values[column]).intValue();
        }
        String[] row10Values = "2,10,6,6,12,3,3,1,9,3,6,10,1".split(",");
        for (int column = 0; column < row10Values.length; column++) {
            table[10][column] = Integer.valueOf(row10Values[column]).intValue();
        }
        String[] row11Values = "11,1,4,11,6,8,10,4,10,10,2,1,11".split(",");
        for (int column = 0; column < row11Values.length; column++) {
            table[11][column] = Integer.valueOf(row11Values[column]).intValue();
        }
        String[] row12Values = "10,8,12,6,2,6,3,9,3,3,7,8,10".split(",");
        for (int column = 0; column < row12Values.length; column++) {
            table[12][column] = Integer.valueOf(row12Values[column]).intValue();
        }
        String[] row13Values = "3,7,3,8,10,2,6,7,6,6,12,6,3".split(",");
        for (int column = 0; column < row13Values.length; column++) {
            table[13][column] = Integer.valueOf(row13Values[column]).intValue();
        }
        String[] row14Values = "9,2,8,11,1,9,2,2,2,2,4,9,9".split(",");
        for (int column = 0; column < row14Values.length; column++) {
            table[14][column] = Integer.valueOf(row14Values[column]).intValue();
        }
        String[] row15Values = "7,6,1,7,5,3,7,9,1,7,12,1,6".split(",");
        for (int column = 0; column < row15Values.length; column++) {
            table[15][column] = Integer.valueOf(row15Values[column]).intValue();
        }
        return table[row];
    }

    /**
     * Answers false whatever the argument.
     */
    @Override
    public boolean isFavorable(int eph) {
        return false;
    }

    /**
     * Re-parses the twelve flag texts into marked slots 1 to 12 on each call and then reads one
     * slot, so isMarked(3) returns true and isMarked(9) returns false. isMarked(0) returns the
     * never-written slot 0, which is false, and any index above 12 or below 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public boolean isMarked(int date) {
        String[] flagTexts = "1,1,1,1,1,1,0,0,0,0,0,0".split(",");
        // Flags are stored 1-based, slot 0 stays unused.
        String[] flagTextsBySlot = new String[13];
        for (int i = 0; i <= 11; i++) {
            String flagText = flagTexts[i];

            // Stripping spaces lets padded text such as " 1" parse, where Integer.valueOf would
            // otherwise throw NumberFormatException.
            String cleaned = flagText.replace(" ", "");
            flagTexts[i] = cleaned;
            flagTextsBySlot[i + 1] = flagTexts[i];
        }
        for (int slot = 1; slot <= 12; slot++) {
            // Any parsed value other than 1, including 2, leaves the slot false.
            if (Integer.valueOf(flagTextsBySlot[slot]).intValue() == 1) {
                this.marked[slot] = true;
            } else {
                this.marked[slot] = false;
            }
        }
        return this.marked[date];
    }

    /**
     * The scalar getters below return literals, and none depends on arguments or state.
     */
    @Override
    public double getAverageA() {
        return 23.5670478581315d;
    }

    @Override
    public double getAverageB() {
        return 342.917027549523d;
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public double getAverageC() {
        return 23.4773128832021d;
    }

    /**
     * The array initializer creates a new twelve-element array on each call, so a caller may
     * modify it freely.
     */
    @Override
    public int[] getOffsets() {
        int[] offsets = {24, 29, 32, 32, 20, 22, 27, 32, 37, 33, 27, 22};
        return offsets;
    }
}
