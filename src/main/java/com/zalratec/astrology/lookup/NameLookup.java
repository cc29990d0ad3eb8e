package com.zalratec.astrology.lookup;

/**
 * Names of the panchang elements in one language. Tithi, nakshatra, yoga, karana and moon sign
 * numbers are the 1-based numbers the astro package computes; the other indexes start at 0.
 */
public interface NameLookup {

    String getTithiName(int tithi);

    String getNakshatraName(int nakshatra);

    String getYogaName(int yoga);

    /** Karana number 1 to 60, the half-tithis counted from the new moon. */
    String getKaranaName(int karana);

    String getMoonSignName(int sign);

    /** Lunar month, 0 = Chaitra. */
    String getMonthName(int month);

    /** 0 = Shukla, 1 = Krishna. */
    String getPakshaName(int paksha);

    /** 0 = Sunday. */
    String getWeekdayName(int weekday);

    /** Ritu (season), 0 = Vasanta. */
    String getRituName(int ritu);

    /** Direction of disha shool, 0 = East, 1 = West, 2 = North, 3 = South. */
    String getDirectionName(int direction);

    /** Year of the 60-year samvatsara cycle, 0 = Prabhava. */
    String getSamvatName(int year);

    /** Nakshatra names, index 1 to 27 (index 0 unused). */
    String[] getNakshatraNames();

    /** Moon sign names, index 1 to 12 (index 0 unused). */
    String[] getMonthNames();

    /** 0 = none, 1 = no moonrise, 2 = no moonset, 3 = adhik (leap) month. */
    String getLabel(int label);
}
