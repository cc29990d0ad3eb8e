package com.pelnovia.calendar;

import java.lang.reflect.Array;

import com.pelnovia.tables.TableData;

/**
 * Fixed values layered over TableData. Every getter returns a literal.
 */
public class PanchangCalendar extends TableData implements PanchangSource {

    @Override
    public String getMoonsetTime() {
        // Times are fixed text with dots between the fields.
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
     * Unlike TableData.lookupEntry, the first argument selects the row. Because this overrides it,
     * a call through a TableData reference also takes the first argument as the row.
     */
    @Override
    public int lookupEntry(int dateidx, int eph) {
        // Rebuilt on every call. Only rows 0 to 6 and columns 0 to 11 are filled. Other in-range
        // cells read 0, and indexes beyond 8 by 13 throw ArrayIndexOutOfBoundsException.
        int[][] twoDmas = (int[][])Array.newInstance(Integer.TYPE, 8, 13);
        String[] split = "3,3,5,4,4,3,2,7,5,4,4,4".split(",");
        for (int i = 0; i < split.length; i++) {
            twoDmas[0][i] = Integer.valueOf(split[i]).intValue();
        }
        String[] split2 = "3,5,6,5,3,3,5,4,5,5,3,2".split(",");
        for (int i2 = 0; i2 < split2.length; i2++) {
            twoDmas[1][i2] = Integer.valueOf(split2[i2]).intValue();
        }
        String[] split3 = "3,4,4,5,3,3,1,3,4,4,3,2".split(",");
        for (int i3 = 0; i3 < split3.length; i3++) {
            twoDmas[2][i3] = Integer.valueOf(split3[i3]).intValue();
        }
        String[] split4 = "5,4,6,4,3,4,4,4,6,3,7,4".split(",");
        for (int i4 = 0; i4 < split4.length; i4++) {
            twoDmas[3][i4] = Integer.valueOf(split4[i4]).intValue();
        }
        String[] split5 = "4,4,5,6,2,4,7,3,6,7,2,6".split(",");
        for (int i5 = 0; i5 < split5.length; i5++) {
            twoDmas[4][i5] = Integer.valueOf(split5[i5]).intValue();
        }
        String[] split6 = "5,7,2,4,3,3,5,7,4,5,4,3".split(",");
        for (int i6 = 0; i6 < split6.length; i6++) {
            twoDmas[5][i6] = Integer.valueOf(split6[i6]).intValue();
        }
        String[] split7 = "1,2,4,4,2,2,3,4,7,5,4,1".split(",");
        for (int i7 = 0; i7 < split7.length; i7++) {
            twoDmas[6][i7] = Integer.valueOf(split7[i7]).intValue();
        }
        return twoDmas[dateidx][eph];
    }
}
