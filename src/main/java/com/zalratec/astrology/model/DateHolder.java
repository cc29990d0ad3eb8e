/*
 * Keeps a date and time as fields copied from its own Calendar at construction, alongside that
 * Calendar.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;
import java.util.Calendar;

public class DateHolder implements Serializable {
	public int year = 2003;
	public int month = Calendar.DECEMBER;
	public int day = 22;
	public int hour = 1;
	public int minute = 11;
	public int second = 0;
	private float offset = 0.0f;
	/**
	 * Created when the object is built, before the constructor body reads it, so the fields match
	 * this Calendar's initial moment.
	 */
	public Calendar calendar = Calendar.getInstance();

	public DateHolder() {
		this.year = calendar.get(Calendar.YEAR);
		this.month = calendar.get(Calendar.MONTH);
		this.day = calendar.get(Calendar.DATE);
		this.hour = calendar.get(Calendar.HOUR_OF_DAY);
		this.minute = calendar.get(Calendar.MINUTE);
		this.second = calendar.get(Calendar.SECOND);
	}

	public final Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Changes only the Calendar, in year, month, day order with a zero-based month; the year,
	 * month and day fields and their getters keep the construction values, and the Calendar's time
	 * of day is unchanged.
	 */
	public final void setDate(int month, int day, int year) {
		calendar.set(year, month, day);
	}

	public final int getYear() {
		return year;
	}

	public final int getMonth() {
		return month;
	}

	public final int getDay() {
		return day;
	}
}
