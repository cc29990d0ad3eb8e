/*
 * Holds a date and time as separate fields plus an offset, filled from the current moment when
 * constructed.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;
import java.util.Calendar;

public final class BirthTime implements Serializable {
	public int year = 2003;
	/**
	 * Months are zero-based as in Calendar, so December is 11; the constructor overwrites all of
	 * these initial values except offset, which stays 0.0 unless assigned.
	 */
	public int month = Calendar.DECEMBER;
	public int day = 22;
	public int hour = 1;
	public int minute = 11;
	public int second = 0;
	public float offset = 0.0f;

	public BirthTime() {
		Calendar cal = Calendar.getInstance();

		this.year = cal.get(Calendar.YEAR);
		this.month = cal.get(Calendar.MONTH);
		this.day = cal.get(Calendar.DATE);
		this.hour = cal.get(Calendar.HOUR_OF_DAY);
		this.minute = cal.get(Calendar.MINUTE);
		this.second = cal.get(Calendar.SECOND);
	}
}
