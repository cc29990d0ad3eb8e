/*
 * Turns a string of epoch milliseconds into a date such as 01 Jan, 1970 or a time such as 05:30
 * AM, using the device's default time zone. Input that does not parse yields an empty string
 * instead of an exception.
 */
package com.zalratec.astrology.util;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * This class is a utility class to manage dates.
 */
public final class DateFormatUtils {
	public static String formatDate(String value) {
		String formatDate = "";
		try {
			// Long.valueOf throws NumberFormatException for null, empty or non-numeric input. The
			// catch prints it, and the method returns the empty string it started with.
			long milliSeconds = Long.valueOf(value);
			Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
			calendar.setTimeInMillis(milliSeconds);
			formatDate = DateFormat.format("dd MMM, yyyy", calendar).toString();
			SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return formatDate;
	}

	public static String formatTime(String value) {
		String formatDate = "";
		try {
			long milliSeconds = Long.valueOf(value);
			Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
			calendar.setTimeInMillis(milliSeconds);
			formatDate = DateFormat.format("hh:mm a", calendar).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Upper-casing turns the am/pm marker into AM or PM; after a failure the empty string
		// passes through unchanged.
		return formatDate.toUpperCase();
	}
}
