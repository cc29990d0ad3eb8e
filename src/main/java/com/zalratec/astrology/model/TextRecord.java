/*
 * Holds eleven string fields, with a second title, value and time beside the first; all start
 * null.
 */
package com.zalratec.astrology.model;

public final class TextRecord {
	public String title;
	public String link;
	public String subtitle;
	public String body;
	public String footer;
	public String label;
	public String value;
	public String time;
	public String secondTitle;
	public String secondValue;
	public String secondTime;
}
