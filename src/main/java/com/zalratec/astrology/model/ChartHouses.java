package com.zalratec.astrology.model;

import java.util.ArrayList;

/**
 * Store all the houses and the signs added to each house.
 */

public final class ChartHouses implements com.zalratec.astrology.listener.ChartListener, java.io.Serializable {

    /**
     * Both stay 0 until findNextDifferentSign runs. It sets firstSign from rawSigns[0] and
     * nextSign from the first later entry that differs.
     */
    public int firstSign = 0, nextSign = 0;
    /**
     * Holds the signs added to each house.
     */
    public ArrayList<Integer> house1 = new ArrayList<Integer>();
    public ArrayList<Integer> house2 = new ArrayList<Integer>();
    public ArrayList<Integer> house3 = new ArrayList<Integer>();
    public ArrayList<Integer> house4 = new ArrayList<Integer>();
    public ArrayList<Integer> house5 = new ArrayList<Integer>();
    public ArrayList<Integer> house6 = new ArrayList<Integer>();
    public ArrayList<Integer> house7 = new ArrayList<Integer>();
    public ArrayList<Integer> house8 = new ArrayList<Integer>();
    public ArrayList<Integer> house9 = new ArrayList<Integer>();
    public ArrayList<Integer> house10 = new ArrayList<Integer>();
    public ArrayList<Integer> house11 = new ArrayList<Integer>();
    public ArrayList<Integer> house12 = new ArrayList<Integer>();

    private ArrayList<Integer> spareHouse1 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse2 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse3 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse4 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse5 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse6 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse7 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse8 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse9 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse10 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse11 = new ArrayList<Integer>();
    private ArrayList<Integer> spareHouse12 = new ArrayList<Integer>();

    public int houseCount = 0;

    /**
     * There are thirteen slots, but findNextDifferentSign reads only indices 0 to 11.
     */
    public String[] rawSigns = new String[13];

    public String planetSign1 = "0";
    public String planetSign2 = "0";
    public String planetSign3 = "0";
    public String planetSign4 = "0";
    public String planetSign5 = "0";
    public String planetSign6 = "0";
    public String planetSign7 = "0";
    public String planetSign8 = "0";
    public String planetSign9 = "0";
    public String planetSign10 = "0";
    public String planetSign11 = "0";
    public String planetSign12 = "0";
    public String planetSign13 = "0";
    public String planetSign14 = "0";
    public String planetSign15 = "0";
    public String planetSign16 = "0";

    /**
     * The signs of the label charts PlanetChartView draws (AppConstants.SL to SARAV), each as
     * rawSigns takes them: the reference sign, then the signs of the planets Sun to Pluto, comma
     * separated. ChartBuilder fills slSigns, the chart of two halves, with the hora (D2) signs:
     * the lagna's hora first; the others stay empty until a chart of theirs is calculated.
     */
    public String slSigns = "", tmcSigns = "", fmcSigns = "", dkSigns = "", frsSigns = "", sixthChartSigns = "",
            scSigns = "", avamsaSigns = "", dcSigns = "", vcSigns = "", eleventhChartSigns = "", tcSigns = "",
            thirteenthChartSigns = "", kalamsaSigns = "", dchakramsaSigns = "", saravSigns = "";


    /**
     * Returns the number of signs from the first sign to the second sign,
     * both included.
     *
     * @param signA The first sign
     * @param signB The second sign
     * @return The number of signs from the first to the second sign. Example. Signs 1,2,3,4 should
     * return 4
     */
    public static int signsBetween(int signA, int signB) {
        // Counts forward round the circle of twelve signs. For signsBetween(11, 2): 2 - 11 = -9,
        // plus 12 is 3, plus 1 gives 4, covering signs 11, 12, 1 and 2. Equal signs give 1.
        int signs = signB - signA;
        if (signs < 0) {
            signs += 12;
        }
        return signs + 1;
    }

    /**
     * Find the next sign that does not match the initial using the rawSigns
     * array.
     */
    public void findNextDifferentSign() {
        firstSign = com.zalratec.astrology.util.AstroUtil.toSign(rawSigns[0]);
        boolean flag = false;
        int i = 0;
        // Scans indices 1 to 11 once. If every one of them maps to the same sign as rawSigns[0],
        // nextSign keeps its earlier value.
        do {
            ++i;
            if (i > 11)
                break;

            if (firstSign != com.zalratec.astrology.util.AstroUtil
                    .toSign(rawSigns[i])) {
                nextSign = com.zalratec.astrology.util.AstroUtil
                        .toSign(rawSigns[i]);
                // Stops at the first differing entry in index order, so nextSign is the earliest
                // such sign.
                flag = true;
            }
        } while (!flag);
    }


    /**
     * Adds the sign to the list of the given house (1 to 12); other house ids are ignored.
     */
    public void addToHouse(int sign, int houseid) {
        // Duplicates are kept: adding the same sign twice puts it in the list twice.
        switch (houseid) {
            case 1:
                this.house1.add(sign);
                break;
            case 2:
                this.house2.add(sign);
                break;
            case 3:
                this.house3.add(sign);
                break;
            case 4:
                this.house4.add(sign);
                break;
            case 5:
                this.house5.add(sign);
                break;
            case 6:
                this.house6.add(sign);
                break;
            case 7:
                this.house7.add(sign);
                break;
            case 8:
                this.house8.add(sign);
                break;
            case 9:
                this.house9.add(sign);
                break;
            case 10:
                this.house10.add(sign);
                break;
            case 11:
                this.house11.add(sign);
                break;
            case 12:
                this.house12.add(sign);
                break;
            default:
                break;
        }
    }

}
