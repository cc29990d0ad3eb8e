/*
 * Gson-mapped festival with a name, date, image link and content text, plus its muhurat blocks;
 * the key festival_contant fills festivalContent.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Festival {
	@Expose
	@SerializedName("festival_name")
	public String festivalName;
	@Expose
	@SerializedName("festival_date")
	public String festivalDate;
	@Expose
	@SerializedName("festival_image_url")
	public String festivalImageUrl;
	@Expose
	@SerializedName("festival_contant")
	public String festivalContent;

	/**
	 * Null when the JSON has no festival_muhurat key.
	 */
	@Expose
	@SerializedName("festival_muhurat")
	public List<Muhurat> festivalMuhurat = null;

}
