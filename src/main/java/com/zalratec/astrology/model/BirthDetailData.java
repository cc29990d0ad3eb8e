package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * The birth details of the chart shown, as the birth detail table shows them
 * (ChartDataProvider.getBirthDetails).
 */
public final class BirthDetailData implements Serializable {
    public String name = "";
    /** Day/month/year, e.g. "15/8/1990". */
    public String birthDate = "";
    /** Hours:minutes:seconds of the clock at the birth place. */
    public String birthTime = "";
    public String birthPlace = "";
    public String gender = "";
    /** The ayanamsa choice of the profile as text, "0" Lahiri to "5" Sayana. */
    public String ayanamsaIndex = "0";
    public String timeZone = "";
    /** 1 when the chart has mangal dosh (Mars in house 1, 2, 4, 7, 8 or 12 from the lagna), else 0. */
    public int nakshatraIndex = 0;
    /** The moon sign, 1 (Aries) to 12 (Pisces). */
    public int rashiNumber = 1;
}
