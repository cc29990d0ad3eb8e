/*
 * Supplies fixed values through PanchangSource on top of TableData. The string getters return
 * constant labels and two dot-separated time strings, and lookupEntry overrides the inherited grid
 * lookup. Tables and orbital constants not redefined here come from TableData and OrbitalValues.
 */
package com.pelnovia.calendar;

import java.lang.reflect.Array;

import com.pelnovia.tables.TableData;

public class PanchangCalendar extends TableData implements PanchangSource {

    /**
     * This and the other string getters here return literals, and no argument or state affects
     * them.
     */
    @Override
    public String getMoonsetTime() {
        return "18.39.54";
    }

    @Override
    public String getPurnimaName() {
        return "PURNIMA";
    }

    @Override
    public String getVyaghataName() {
        return "VYAGHATA";
    }

    @Override
    public String getVisitName() {
        return "VISIT";
    }

    @Override
    public String getMerName() {
        return "MER";
    }

    @Override
    public String getShuklaName() {
        return "SHUKLA";
    }

    @Override
    public String getSunriseTime() {
        return "05.58.35";
    }

    /**
     * Builds an 8-by-13 grid on each call, filling rows 0 to 6 and columns 0 to 11, with row 7 and
     * column 12 left at 0. Here the first argument picks the row, the reverse of
     * TableData.lookupEntry, so lookupEntry(1, 2) returns 6, the third value of the second row.
     * Larger indexes throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public int lookupEntry(int dateidx, int eph) {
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
        return table[dateidx][eph];
    }
}
