/*
 * Static helpers for chart data: parsing a sign number, choosing a NameLookup by language id,
 * formatting a decimal degree as a two-digit "dd:mm:ss" string, stepping a Date forward one
 * calendar day and asking whether a zone is on daylight time at an instant. The methods share no
 * state; formatDegrees is the only caller of the two private helpers.
 */
package com.zalratec.astrology.util;

import com.zalratec.astrology.misc.Language;
import com.zalratec.astrology.lookup.NameLookup;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class AstroUtil {
    /** The sign number, 1 (Aries) to 12 (Pisces), a chart's sign text holds ("5" or " 5"). */
    public static int toSign(String sign) {
        // Text that is not an integer after trimming, including empty text, throws
        // NumberFormatException; the 1-to-12 range is not checked.
        return Integer.parseInt(sign.trim());
    }

    /**
     * Builds a new lookup on every call; any id not among the eight listed constants gets
     * DefaultNameLookup.
     */
    public static NameLookup getNameLookup(int languageId) {
        switch (languageId) {
            case Language.SECOND:
                return new com.zalratec.astrology.names.SecondLanguageNameLookup();
            case Language.EIGHTH:
                return new com.zalratec.astrology.names.EighthLanguageNameLookup();
            case Language.NINTH:
                return new com.zalratec.astrology.names.NinthLanguageNameLookup();
            case Language.THIRD:
                return new com.zalratec.astrology.names.ThirdLanguageNameLookup();
            case Language.FOURTH:
                return new com.zalratec.astrology.names.FourthLanguageNameLookup();
            case Language.FIFTH:
                return new com.zalratec.astrology.names.FifthLanguageNameLookup();
            case Language.SIXTH:
                return new com.zalratec.astrology.names.SixthLanguageNameLookup();
            case Language.SEVENTH:
                return new com.zalratec.astrology.names.SeventhLanguageNameLookup();
            default:
                return new com.zalratec.astrology.names.DefaultNameLookup();
        }
    }

    /**
     * Both conditions compare constants, so the first branch always applies and the single loop
     * pass yields ":".
     */
    private static String getSeparator() {
        String separator = "";
        if ("0".equalsIgnoreCase("0")) {
            separator = ":";
        } else if ("0".equalsIgnoreCase("1")) {
            separator = "&";
        }
        String strToReturn = "";
        for (int i = 0; i <= 0; i++) {
            strToReturn += separator;
        }
        return strToReturn;
    }

    public static String formatDegrees(double degrees) {
        String deg[] = new String[3];

        // The cast truncates toward zero and padTwoDigits only pads, so 123.0 gives "123:00:00".
        // For 12.5: whole part "12", 0.5 * 60 = 30 minutes, 0 * 60 = 0 seconds, giving "12:30:00".
        deg[0] = "" + (int) degrees;
        deg[0] = padTwoDigits(deg[0]);

        double temp = (degrees - (double) ((int) degrees)) * 60;
        deg[1] = "" + (int) temp;
        deg[1] = padTwoDigits(deg[1]);
        temp = (temp - (double) ((int) temp)) * 60;
        deg[2] = "" + (int) temp;
        deg[2] = padTwoDigits(deg[2]);

        return deg[0] + getSeparator() + deg[1] + getSeparator() + deg[2];
    }

    /**
     * Left-pads with zeros to length two; longer text, including a signed value such as "-5",
     * passes unchanged.
     */
    private static String padTwoDigits(String s) {
        int x = 2 - s.length();
        for (int i = 0; i < x; i++) {
            s = "0" + s;
        }
        return s;
    }

    public static Date nextDay(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.getInstance uses the default time zone; adding DATE rolls month and year over,
        // e.g. 31 December to 1 January, and keeps wall-clock time, so across a daylight-saving
        // change the step is 23 or 25 hours.
        calendar.add(Calendar.DATE, 1); // add one day to date

        Date nextDate = calendar.getTime();
        return nextDate;
    }

    public static boolean isDaylightTime(String tZone, Date date) {

        boolean isDaylightTime = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Date newDate = calendar.getTime();
        try {
            // TimeZone.getTimeZone returns GMT for an unknown ID, which never observes daylight
            // time, so a mistyped zone reads as false; any exception also leaves false.
            isDaylightTime = TimeZone.getTimeZone(tZone).inDaylightTime(
                    newDate);
        } catch (Exception e) {
        }

        return isDaylightTime;
    }
}
