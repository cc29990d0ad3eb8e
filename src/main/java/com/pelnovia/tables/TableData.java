package com.pelnovia.tables;

import java.lang.reflect.Array;

import com.pelnovia.orbit.OrbitalValues;

/**
 * Tables are rebuilt on each call, and returned arrays are new each time. Callers may change them
 * without affecting later calls.
 */
public class TableData extends OrbitalValues implements TableSource {
    /**
     * Slot 0 is never written and stays false. isMarked rewrites slots 1 to 12 on every call.
     */
    boolean[] marked = new boolean[13];

    @Override
    public double getASignDegree(int sign) {
        // sign runs from 1 to 12, and 0 or 13 throws ArrayIndexOutOfBoundsException. The second
        // half repeats the first shifted by 180. For example, 174.65398489518 + 180 =
        // 354.65398489518, and 203.396878120619 - 180 = 23.3968781206191.
        double[] dm = {174.65398489518d, 203.396878120619d, 233.851559113634d, 265.353094945615d, 297.092044451122d, 327.414023927425d, 354.65398489518d, 23.3968781206191d, 53.8515591136335d, 85.3530949456147d, 117.092044451122d, 147.414023927425d};
        return dm[sign - 1];
    }

    @Override
    public int[] getEphemerisDatesToChief(int row) {
        // Ten rows are allocated but only rows 0 to 8 are filled, so row 9 is all zeros. Each row
        // is 13 wide. Stored values are at least 1 and unused slots are 0, so the first 0 ends a
        // row's list.
        int[][] twoDmas = (int[][])Array.newInstance(Integer.TYPE, 10, 13);
        String[] split = "1 6 7 10 12".split(" ");
        for (int i = 0; i < split.length; i++) {
            twoDmas[0][i] = Integer.valueOf(split[i]).intValue();
        }
        String[] split2 = "11 12".split(" ");
        for (int i2 = 0; i2 < split2.length; i2++) {
            twoDmas[1][i2] = Integer.valueOf(split2[i2]).intValue();
        }
        String[] split3 = "3 5 6 8 11".split(" ");
        for (int i3 = 0; i3 < split3.length; i3++) {
            twoDmas[2][i3] = Integer.valueOf(split3[i3]).intValue();
        }
        String[] split4 = "1 4 6 7 10".split(" ");
        for (int i4 = 0; i4 < split4.length; i4++) {
            twoDmas[3][i4] = Integer.valueOf(split4[i4]).intValue();
        }
        String[] split5 = "4 5 6 7 10 11".split(" ");
        for (int i5 = 0; i5 < split5.length; i5++) {
            twoDmas[4][i5] = Integer.valueOf(split5[i5]).intValue();
        }
        String[] split6 = "2 4 5 7 9 10".split(" ");
        for (int i6 = 0; i6 < split6.length; i6++) {
            twoDmas[5][i6] = Integer.valueOf(split6[i6]).intValue();
        }
        String[] split7 = "2 5 6 9 11".split(" ");
        for (int i7 = 0; i7 < split7.length; i7++) {
            twoDmas[6][i7] = Integer.valueOf(split7[i7]).intValue();
        }
        String[] split8 = "2 5 9 11".split(" ");
        for (int i8 = 0; i8 < split8.length; i8++) {
            twoDmas[7][i8] = Integer.valueOf(split8[i8]).intValue();
        }
        String[] split9 = "4 5 7 10".split(" ");
        for (int i9 = 0; i9 < split9.length; i9++) {
            twoDmas[8][i9] = Integer.valueOf(split9[i9]).intValue();
        }
        return twoDmas[row];
    }

    /**
     * Same table as PanchangCalendar.lookupEntry. Only rows 0 to 6 and columns 0 to 11 are filled,
     * and other in-range cells read 0. On a PanchangCalendar this method is overridden.
     */
    public int lookupEntry(int eph, int dateidx) {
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
        // The second argument selects the row here.
        return twoDmas[dateidx][eph];
    }

    @Override
    public int[] getChiefDatesToEphemeris(int row) {
        // Sixteen rows of 13 values fill a 17 by 14 array, so row 16 and column 13 read 0. Zero
        // also occurs as a real value in row 4, so it cannot mark the end of a row here.
        int[][] twoDmas = (int[][])Array.newInstance(Integer.TYPE, 17, 14);
        String[] split = "6,12,6,12,12,4,11,5,5,11,7,8,6".split(",");
        for (int i = 0; i < split.length; i++) {
            twoDmas[0][i] = Integer.valueOf(split[i]).intValue();
        }
        String[] split2 = "5,5,5,4,4,4,4,5,4,4,4,5,5".split(",");
        for (int i2 = 0; i2 < split2.length; i2++) {
            twoDmas[1][i2] = Integer.valueOf(split2[i2]).intValue();
        }
        String[] split3 = "2,8,10,12,12,4,7,9,1,7,3,4,2".split(",");
        for (int i3 = 0; i3 < split3.length; i3++) {
            twoDmas[2][i3] = Integer.valueOf(split3[i3]).intValue();
        }
        String[] split4 = "3,9,12,3,12,4,5,8,11,5,4,5,3".split(",");
        for (int i4 = 0; i4 < split4.length; i4++) {
            twoDmas[3][i4] = Integer.valueOf(split4[i4]).intValue();
        }
        String[] split5 = "5,0,3,8,6,11,4,8,10,4,1,8,5".split(",");
        for (int i5 = 0; i5 < split5.length; i5++) {
            twoDmas[4][i5] = Integer.valueOf(split5[i5]).intValue();
        }
        String[] split6 = "5,12,2,6,4,5,1,5,7,1,2,12,5".split(",");
        for (int i6 = 0; i6 < split6.length; i6++) {
            twoDmas[5][i6] = Integer.valueOf(split6[i6]).intValue();
        }
        String[] split7 = "10,5,7,11,8,1,6,9,12,6,3,12,10".split(",");
        for (int i7 = 0; i7 < split7.length; i7++) {
            twoDmas[6][i7] = Integer.valueOf(split7[i7]).intValue();
        }
        String[] split8 = "3,10,12,3,12,6,7,10,1,7,5,6,3".split(",");
        for (int i8 = 0; i8 < split8.length; i8++) {
            twoDmas[7][i8] = Integer.valueOf(split8[i8]).intValue();
        }
        String[] split9 = "10,11,5,2,10,4,4,12,4,4,3,7,9".split(",");
        for (int i9 = 0; i9 < split9.length; i9++) {
            twoDmas[8][i9] = Integer.valueOf(split9[i9]).intValue();
        }
        String[] split10 = "9,11,3,11,6,4,11,6,11,11,6,2,9".split(",");
        for (int i10 = 0; i10 < split10.length; i10++) {
            twoDmas[9][i10] = Integer.valueOf(split10[i10]).intValue();
        }
        String[] split11 = "2,10,6,6,12,3,3,1,9,3,6,10,1".split(",");
        for (int i11 = 0; i11 < split11.length; i11++) {
            twoDmas[10][i11] = Integer.valueOf(split11[i11]).intValue();
        }
        String[] split12 = "11,1,4,11,6,8,10,4,10,10,2,1,11".split(",");
        for (int i12 = 0; i12 < split12.length; i12++) {
            twoDmas[11][i12] = Integer.valueOf(split12[i12]).intValue();
        }
        String[] split13 = "10,8,12,6,2,6,3,9,3,3,7,8,10".split(",");
        for (int i13 = 0; i13 < split13.length; i13++) {
            twoDmas[12][i13] = Integer.valueOf(split13[i13]).intValue();
        }
        String[] split14 = "3,7,3,8,10,2,6,7,6,6,12,6,3".split(",");
        for (int i14 = 0; i14 < split14.length; i14++) {
            twoDmas[13][i14] = Integer.valueOf(split14[i14]).intValue();
        }
        String[] split15 = "9,2,8,11,1,9,2,2,2,2,4,9,9".split(",");
        for (int i15 = 0; i15 < split15.length; i15++) {
            twoDmas[14][i15] = Integer.valueOf(split15[i15]).intValue();
        }
        String[] split16 = "7,6,1,7,5,3,7,9,1,7,12,1,6".split(",");
        for (int i16 = 0; i16 < split16.length; i16++) {
            twoDmas[15][i16] = Integer.valueOf(split16[i16]).intValue();
        }
        return twoDmas[row];
    }

    @Override
    public boolean isFavorable(int eph) {
        // Returns false for every input.
        return false;
    }

    @Override
    public boolean isMarked(int date) {
        // For date, 1 to 6 are marked and 7 to 12 are not. 0 returns false, and any other value
        // throws.
        String[] split = "1,1,1,1,1,1,0,0,0,0,0,0".split(",");
        // Flags are stored 1-based, slot 0 stays unused.
        String[] strArr = new String[13];
        for (int i = 0; i <= 11; i++) {
            String str = split[i];

            // Spaces are stripped so that Integer.valueOf does not throw NumberFormatException on
            // padded entries.
            String cleaned = str.replace(" ", "");
            split[i] = cleaned;
            strArr[i + 1] = split[i];
        }
        for (int z = 1; z <= 12; z++) {
            if (Integer.valueOf(strArr[z]).intValue() == 1) {
                this.marked[z] = true;
            } else {
                this.marked[z] = false;
            }
        }
        // The field keeps the last rebuilt flags between calls.
        return this.marked[date];
    }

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
        // Always 2.
        return 2;
    }

    @Override
    public double getAverageC() {
        return 23.4773128832021d;
    }

    @Override
    public int[] getOffsets() {
        // A new 12-entry array is returned on each call.
        int[] iArr = {24, 29, 32, 32, 20, 22, 27, 32, 37, 33, 27, 22};
        return iArr;
    }
}
