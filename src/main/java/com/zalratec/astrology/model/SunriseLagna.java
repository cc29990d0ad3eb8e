/*
 * Gson-mapped sunrise time and lagna value, with the lagna split into degree, minute and second
 * strings from the keys lagnaDeg, lagnaMin and lagnaSec.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SunriseLagna {
	@Expose
	@SerializedName("sunrise")
	public String sunrise;
	@Expose
	@SerializedName("lagnavalue")
	public String lagnaValue;
	@Expose
	@SerializedName("lagnaDeg")
	public String lagnaDeg;
	@Expose
	@SerializedName("lagnaMin")
	public String lagnaMin;
	@Expose
	@SerializedName("lagnaSec")
	public String lagnaSec;

}
