/*
 * Unit tests of the pure helpers in AppUtils: clock and degree formatting, sign and nakshatra
 * indexes, the KP lord string of a longitude, offer-dialog expiry dates, clamping a day to its
 * month, the shift-by-one field encoding and localized image URLs. They run on the plain JVM with
 * no Android runner.
 */
package com.zalratec.astrology.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The formatting and chart rules of AppUtils that need no Android runtime. */
public class AppUtilsTest {

    @Test
    public void panchangTimesAsTwelveHourClockWithTheNextDayMark() {
        // Input may be h:m or h:m:s. Hour and minute are zero-padded and seconds dropped, so
        // "6:5:0" gives "06:05 am".
        assertEquals("06:05 am", AppUtils.formatTime("6:5:0"));
        assertEquals("01:45 pm", AppUtils.formatTime("13:45"));
        // Hour 0 is shown as 12 am, not 00 am, and hour 13 becomes 01 pm.
        assertEquals("12:10 am", AppUtils.formatTime("0:10"));
        // "+" and hours past 24 are both the next day; the caller turns "+" into "tomorrow".
        assertEquals("+01:30 am", AppUtils.formatTime("+1:30"));
        assertEquals("+01:30 am", AppUtils.formatTime("25:30:00"));
        assertEquals("Full night", AppUtils.formatTime("Full night"));
    }

    @Test
    public void decimalHoursAsTwelveHourClock() {
        // formatTime(double) turns decimal hours into a clock string that the string overload then
        // formats. 24.25 is 24 h 15 min, past midnight, so it comes out as 12:15 am with the
        // next-day mark.
        assertEquals("12:00 pm", AppUtils.formatTime(AppUtils.formatTime(12.0)));
        assertEquals("+12:15 am", AppUtils.formatTime(AppUtils.formatTime(24.25)));
    }

    @Test
    public void degreesWithinTheSign() {
        // 45.5 is 15.5 degrees into sign 1 (30 to 60), written as degrees, minutes and seconds.
        // Each nakshatra spans 360 / 27 = 13.333 degrees, and 45.5 / 13.333 = 3.41, which gives
        // index 3.
        assertEquals("15\u00b030'00\"", AppUtils.formatDegree(45.5));
        assertEquals(1, AppUtils.getSignIndex(45.5));
        assertEquals(3, AppUtils.getNakshatraIndex(45.5));
    }

    @Test
    public void kpLordsOfALongitude() {
        // Both lord tables are passed in. The first has 12 entries by sign from Aries, the second
        // 9 entries in the star cycle. The result joins four lords with dashes: the sign lord,
        // then the star lord, then two finer subdivisions.
        String[] signLords = {"Ma", "Ve", "Me", "Mo", "Su", "Me", "Ve", "Ma", "Ju", "Sa", "Sa", "Ju"};
        String[] starLords = {"Ke", "Ve", "Su", "Mo", "Ma", "Ra", "Ju", "Sa", "Me"};
        assertEquals("Ma-Ke-Ke-Ke", AppUtils.getPositionDetails(0.01, signLords, starLords));
        // 1 degree into Ashwini: 9 of its 120 parts, past Ketu's 7, inside Venus's sub.
        assertEquals("Ma-Ke-Ve-Ve", AppUtils.getPositionDetails(1.0, signLords, starLords));
        // Bharani (Venus's star) in Aries; Krittika (the Sun's) in Taurus, 30 parts in: past the
        // Sun, Moon and Mars subs into Rahu's, whose 46.7 parts pass Rahu and Jupiter to Saturn.
        assertEquals("Ma-Ve-Ve-Ve", AppUtils.getPositionDetails(13.4, signLords, starLords));
        // 30.0 is the first degree of Taurus, so the sign lord is signLords[1], "Ve". Krittika
        // starts at 26.667, so 30.0 is 3.333 degrees into its 13.333, a quarter of the star, which
        // is the 30 of 120 parts the comment above uses.
        assertEquals("Ve-Su-Ra-Sa", AppUtils.getPositionDetails(30.0, signLords, starLords));
    }

    @Test
    public void offerShowsAgainFromTheDayAfterItWasShown() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        // Yesterday's date in dd/MM/yyyy counts as expired, while the date from
        // getSilverDialogTime(1) does not yet. Text that does not parse is treated as expired.
        assertTrue(AppUtils.isDialogExpired(format.format(day.getTime())));
        assertFalse(AppUtils.isDialogExpired(AppUtils.getSilverDialogTime(1)));
        assertTrue(AppUtils.isDialogExpired("not a date"));
    }

    @Test
    public void dayIsKeptWithinTheMonth() {
        // The month is a 0-based Calendar constant. A day past the month's end is clamped to its
        // last day, so February gives 28 in 2023 and 29 in the leap year 2024.
        assertEquals(28, AppUtils.getValidDay(31, Calendar.FEBRUARY, 2023));
        assertEquals(29, AppUtils.getValidDay(31, Calendar.FEBRUARY, 2024));
        assertEquals(15, AppUtils.getValidDay(15, Calendar.APRIL, 2024));
    }

    @Test
    public void encodedFieldsMoveEachCharacterUpOne() {
        // Each character code goes up by one: 'a' to 'b', '@' to 'A', '.' to '/'.
        // encodeCredentials then URL-encodes the shifted id, turning '/' into %2F. The password is
        // not shifted and only URL-encoded, so its space becomes %20.
        assertEquals("bAfybnqmf/dpn", AppUtils.encodeUserId("a@example.com"));
        assertEquals("key=" + AppConstants.API_KEY + "&us=bAfybnqmf%2Fdpn&pw=p%20w",
                AppUtils.encodeCredentials("a@example.com", "p w"));
    }

    @Test
    public void localizedImageNameKeepsItsExtension() {
        // The suffix goes in before the file extension. An empty suffix leaves the URL unchanged,
        // and an empty URL stays empty.
        assertEquals("https://img.example/ad_1.png", AppUtils.buildImageUrl("https://img.example/ad.png", "_1"));
        assertEquals("https://img.example/ad.png", AppUtils.buildImageUrl("https://img.example/ad.png", ""));
        assertEquals("", AppUtils.buildImageUrl("", "_1"));
    }
}
