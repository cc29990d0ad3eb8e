/*
 * Gson target for a festival answer: one header object under "festivalapidata2" and a list of
 * entries under "festivalapidata".
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FestivalResponse3 {
	public FestivalResponse3(){

	}
	@Expose
	@SerializedName("festivalapidata2")
	public SunriseLagna festivalHeader;

	/**
	 * Stays null when the key is absent from the JSON.
	 */
	@Expose
	@SerializedName("festivalapidata")
	public List<LagnaPeriod> festivalEntries = null;
}
