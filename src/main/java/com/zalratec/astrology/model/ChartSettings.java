/*
 * Holds three id, label and count triples; ids and labels start null, counts zero.
 */
package com.zalratec.astrology.model;

public final class ChartSettings {
	public Integer firstId;
	public Integer secondId;
	public Integer thirdId;

	public String firstLabel;
	public String secondLabel;
	public String thirdLabel;

	public int firstCount = 0;
	public int secondCount = 0;
	public int thirdCount = 0;
}
