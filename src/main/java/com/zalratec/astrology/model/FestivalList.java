package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the festivals key; the list stays null if the key is absent.
 */
public class FestivalList {

	@Expose
	@SerializedName("festivals")
	public List<FestivalItem> festivals = null;

}
