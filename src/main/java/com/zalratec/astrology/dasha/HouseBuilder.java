/*
 * Builds a ChartData from longitudes held in AppSettings and, separately, computes twelve cusp
 * degrees from a PlanetData. build wraps each of thirteen longitudes (twelve bodies plus lagna) in
 * an Angle and derives its sign number from 30-degree segments. It then files each body twice:
 * once by its house counted from the lagna's sign, and once through addHouse by its own sign; the
 * lagna is filed only by sign. An instance owns one ChartData and one cusps array, both created by
 * the constructor, and nothing here clears them, so a second build call overwrites the cusps and
 * appends to the same lists again.
 */
package com.zalratec.astrology.dasha;

import com.zalratec.astrology.model.Angle;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.ChartData;
import com.zalratec.astrology.model.PlanetData;

import java.util.ArrayList;

final class HouseBuilder
{
	/**
	 * Thirteen slots: indexes 0..11 hold the bodies in settings order and index 12 holds the
	 * lagna; each Angle's direction repeats its slot index.
	 */
	private Angle[] cusps = null;
	private ChartData chartData = null;

	public HouseBuilder()
	{
        chartData = new ChartData();
		cusps = new Angle[13];
	}

	/**
	 * Routes an Angle by its minutes value, which build sets to the sign number 1..12. Signs 1..11
	 * go to the list chosen in the switch, sign 12 goes straight to noteList, and any other value
	 * adds nothing.
	 */
	private void addHouse(Angle angle)
	{
	    ArrayList<Angle> list = null;
		switch (angle.minutes) {
		    default:
		    {
		        break;
		    }
			case 1:
			{
				list = chartData.grahaList;
				break;
			}
			case 2:
			{
				list = chartData.bhavaList;
				break;
			}
			case 3:
			{
				list = chartData.chalitList;
				break;
			}
			case 4:
            {
				list = chartData.dignityList;
				break;
			}
			case 5:
            {
				list = chartData.combustList;
				break;
			}
			case 6:
            {
				list = chartData.strengthList;
				break;
			}
			case 7:
            {
				list = chartData.aspectTypeList;
				break;
			}
			case 8:
            {
				list = chartData.yogaNameList;
				break;
			}

			case 9:
            {
				list = chartData.remedyList;
				break;
			}

			case 10:
            {
				list = chartData.gemList;
				break;
			}

			case 11:
            {
				list = chartData.ratingList;
				break;
			}

			case 12:
            {
				chartData.noteList.add(angle);
				return;
			}
		}
		// list stays null on the default branch, so an out-of-range sign number is dropped without
		// error.
		if (list != null) {
            list.add(angle);
        }
	}

	/**
	 * Applies at most one 360-degree shift, so only inputs between -360 and 720 land in 0..360.
	 * For example, -30 becomes 330 and 400 becomes 40, while exactly 360 stays 360.
	 */
	private static double normalizeDegree(double degree)
	{
		if(degree < 0) {
            degree += 360;
        }
		if(degree > 360) {
            degree -= 360;
        }
		return degree;
	}

	/**
	 * Static, and touches neither field. Shifting house1 and house10 by pd.longitude minus
	 * as.ayanamsa fixes res[0] and res[9], their opposites res[6] and res[3] lie 180 degrees away,
	 * and the eight cusps between them are interpolated. For example, res[0]=10 and res[9]=280
	 * give res[6]=190, res[3]=100 and the cusps 40, 70, 130, 160, 220, 250, 310 and 340.
	 */
	public static double[] computeCusps(PlanetData pd, AppSettings as)
	{
		double for_ll = 180;
		double [] res = new double[12];

        double ayan = (pd.longitude - as.ayanamsa);

		res[0] = pd.house1 + ayan;
		res[0] = normalizeDegree(res[0]);
        res[9] = pd.house10 + ayan;
		res[9] = normalizeDegree(res[9]);
        res[6] = res[0] + for_ll;
        res[6] = normalizeDegree(res[6]);
        res[3] = res[9] - for_ll;
        res[3] = normalizeDegree(res[3]);
        // each quadrant between the angular cusps is split into three equal parts
        double ss = res[3] - res[0];
        // Adding 360 to a negative difference measures the arc forward across 0 degrees; the same
        // wrap is repeated for all four quadrants.
        if (ss < 0) {
            ss += 360;
        }
        ss /= 3;
        res[1] = res[0] + ss;
		res[1] = normalizeDegree(res[1]);
        res[2] = res[1] + ss;
        res[2] = normalizeDegree(res[2]);
        ss = res[6] - res[3];
        if (ss < 0) {
            ss += 360;
        }
        ss = ss / 3;
        res[4] = res[3] + ss;
		res[4] = normalizeDegree(res[4]);
        res[5] = res[4] + ss;
        res[5] = normalizeDegree(res[5]);
        ss = res[9] - res[6];
        if (ss < 0) {
            ss += 360;
        }
        ss = ss / 3;
        res[7] = res[6] + ss;
		res[7] = normalizeDegree(res[7]);
        res[8] = res[7] + ss;
        res[8] = normalizeDegree(res[8]);
        // This quadrant runs from res[9] forward to res[0] and usually crosses 0 degrees: 10 - 280
        // = -270 becomes 90, giving 30-degree steps.
        ss = res[0] - res[9];
        if (ss < 0) {
            ss += 360;
        }
        ss = ss / 3;
        res[10] = res[9] + ss;
		res[10] = normalizeDegree(res[10]);
        res[11] = res[10] + ss;
        res[11] = normalizeDegree(res[11]);

		return res;
	}

	/**
	 * Fills cusps and chartData from appSettings and returns the builder's own ChartData instance.
	 */
	public final ChartData build(AppSettings appSettings)
	{
		try
		{
			cusps[0] = new Angle();
			cusps[0].direction = 0;
			cusps[0].degrees = appSettings.sunLongitude;
			// minutes holds the sign number, which is the truncated longitude divided by 30, plus
			// 1. For example, 75 degrees gives 2 + 1 = 3, and any longitude from 0 up to but not
			// including 360 gives 1..12.
			cusps[0].minutes = ((int)(appSettings.sunLongitude / 30) + 1);
			chartData.house1 = cusps[0];

			cusps[1] = new Angle();
			cusps[1].direction = 1;
			cusps[1].degrees = appSettings.moonLongitude;
			cusps[1].minutes = ((int)(appSettings.moonLongitude / 30) + 1);
			chartData.house2 = cusps[1];

			cusps[2] = new Angle();
			cusps[2].degrees = appSettings.marsLongitude;
			cusps[2].direction = 2;
			cusps[2].minutes = ((int)(appSettings.marsLongitude / 30) + 1);
			chartData.house3 = cusps[2];

			cusps[3] = new Angle();
			cusps[3].direction = 3;
			cusps[3].degrees = appSettings.mercuryLongitude;
			cusps[3].minutes = ((int)(appSettings.mercuryLongitude / 30) + 1);
			chartData.house4 = cusps[3];

			cusps[4] = new Angle();
			cusps[4].direction = 4;
			cusps[4].degrees = appSettings.jupiterLongitude;
			cusps[4].minutes = ((int)(appSettings.jupiterLongitude / 30) + 1);
			chartData.house5 = cusps[4];

			cusps[5] = new Angle();
			cusps[5].direction = 5;
			cusps[5].degrees = appSettings.venusLongitude;
			cusps[5].minutes = ((int)(appSettings.venusLongitude / 30) + 1);
			chartData.house6 = cusps[5];

			cusps[6] = new Angle();
			cusps[6].direction = 6;
			cusps[6].degrees = appSettings.saturnLongitude;
			cusps[6].minutes = ((int)(appSettings.saturnLongitude / 30) + 1);
			chartData.house7 = cusps[6];

			cusps[7] = new Angle();
			cusps[7].direction = 7;
			cusps[7].degrees = appSettings.rahuLongitude;
			cusps[7].minutes = ((int)(appSettings.rahuLongitude / 30) + 1);
			chartData.house8 = cusps[7];

			cusps[8] = new Angle();
			cusps[8].degrees = appSettings.ketuLongitude;
			cusps[8].minutes = ((int)(appSettings.ketuLongitude / 30) + 1);
			cusps[8].direction = 8;
			chartData.house9 = cusps[8];

			cusps[9] = new Angle();
			cusps[9].direction = 9;
			cusps[9].degrees = appSettings.uranusLongitude;
			cusps[9].minutes = ((int)(appSettings.uranusLongitude / 30) + 1);
			chartData.house10 = cusps[9];

			cusps[10] = new Angle();
			cusps[10].direction = 10;
			cusps[10].degrees = appSettings.neptuneLongitude;
			cusps[10].minutes = ((int)(appSettings.neptuneLongitude / 30) + 1);
			chartData.house11 = cusps[10];

			cusps[11] = new Angle();
			cusps[11].direction = 11;
			cusps[11].degrees = appSettings.plutoLongitude;
			cusps[11].minutes = ((int)(appSettings.plutoLongitude / 30) + 1);
			chartData.house12 = cusps[11];

			cusps[12] = new Angle();
			cusps[12].degrees = appSettings.lagnaLongitude;
			cusps[12].minutes = ((int)(appSettings.lagnaLongitude / 30) + 1);
			cusps[12].direction = 12;
			chartData.lagna = cusps[12];

			// count records the lagna's sign number, the reference point for the house loop below.
			chartData.count = cusps[12].minutes;

            // house position of each body counted from the lagna's sign (1..12)
            for (int i=0; i < 12; ++i) {
                // For example, a body in sign 2 with the lagna in sign 5 gives 2 - 5 = -3, then -3
                // + 12 + 1 = 10; a body in the lagna's own sign gives 0 + 1 = 1.
                cusps[i].seconds = (cusps[i].minutes - cusps[12].minutes);
                if (cusps[i].seconds < 0) {
                    cusps[i].seconds = ((cusps[i].seconds + 12) + 1);
                } else {
                    cusps[i].seconds = (cusps[i].seconds + 1);
                }
                // With sign numbers in 1..12 the house number also falls in 1..12, so each body
                // lands in one of these lists; out-of-range values match no case and are skipped.
                switch (cusps[i].seconds) {
                    case 1: {
                        chartData.planetList.add(cusps[i]);
                        break;
                    }
                    case 2: {
                        chartData.signList.add(cusps[i]);
                        break;
                    }
                    case 3: {
                        chartData.rashiList.add(cusps[i]);
                        break;
                    }
                    case 4: {
                        chartData.nakshatraList.add(cusps[i]);
                        break;
                    }
                    case 5: {
                        chartData.yogaList.add(cusps[i]);
                        break;
                    }
                    case 6: {
                        chartData.karanaList.add(cusps[i]);
                        break;
                    }
                    case 7: {
                        chartData.aspectList.add(cusps[i]);
                        break;
                    }
                    case 8: {
                        chartData.housesList.add(cusps[i]);
                        break;
                    }
                    case 9: {
                        chartData.dashaList.add(cusps[i]);
                        break;
                    }
                    case 10: {
                        chartData.transitList.add(cusps[i]);
                        break;
                    }
                    case 11: {
                        chartData.ephemerisList.add(cusps[i]);
                        break;
                    }
                    case 12: {
                        chartData.ayanamsaList.add(cusps[i]);
                        break;
                    }
                }
                // After this house-based filing, the same Angle is filed again by its sign, so
                // each body appears in two lists of chartData.
                addHouse(cusps[i]);
            }
            // The lagna is handled outside the loop, so it is filed only by sign and its seconds
            // field is never set here.
            addHouse(cusps[12]);
        }
		catch (Exception exception)
		{
			throw exception;
		}
        return chartData;
	}
}
