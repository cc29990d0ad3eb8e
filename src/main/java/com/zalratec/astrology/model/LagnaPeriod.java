/*
 * Gson-mapped lagna period: name, start, end and nature. Every value is a String, including
 * lagnaNatureNum, so callers parse it before comparing numerically.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LagnaPeriod {
	@Expose
	@SerializedName("lagnaName")
	public String lagnaName;
	@Expose
	@SerializedName("lagnaStart")
	public String lagnaStart;
	@Expose
	@SerializedName("lagnaEnd")
	public String lagnaEnd;
	@Expose
	@SerializedName("lagnaNatureNum")
	public String lagnaNatureNum;
	@Expose
	@SerializedName("lagnaNature")
	public String lagnaNature;

}
