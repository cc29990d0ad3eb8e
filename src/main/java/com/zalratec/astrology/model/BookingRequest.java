/*
 * Carries a booking order as flat strings for Gson, each field sent under the key its
 * @SerializedName gives, which often differs from the field name. Numbers such as price, hour of
 * birth and latitude degrees are text too, so callers format them before setting. No field has
 * @Expose, so a Gson built to require that annotation would write none of them.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingRequest implements Serializable {

	@SerializedName("regName")
	public String registeredName;

	@SerializedName("emailID")
	public String email;

	@SerializedName("gender")
	public String gender;

	@SerializedName("dateOfBirth")
	public String dateOfBirth;

	@SerializedName("monthOfBirth")
	public String monthOfBirth;

	@SerializedName("yearOfBirth")
	public String yearOfBirth;

	@SerializedName("kphn")
	public String phoneNumber;

	@SerializedName("billingCountry")
	public String billingCountry;

	@SerializedName("secOfBirth")
	public String secondOfBirth;

	@SerializedName("minOfBirth")
	public String minuteOfBirth;

	@SerializedName("hourOfBirth")
	public String hourOfBirth;

	@SerializedName("place")
	public String birthPlace;

	@SerializedName("nearCity")
	public String nearCity;

	@SerializedName("state")
	public String state;

	@SerializedName("country")
	public String country;

	@SerializedName("problem")
	public String problem;

	@SerializedName("serviceId")
	public String serviceId;

	@SerializedName("profileId")
	public String profileId;

	@SerializedName("price")
	public String price;

	@SerializedName("priceRs")
	public String priceRs;

	@SerializedName("payMode")
	public String payMode;

	public String remarks = "";

	@SerializedName("mobileNo")
	public String mobileNumber;

	@SerializedName("knowTOB")
	public String knowTob;

	@SerializedName("knowDOB")
	public String knowDob;

	@SerializedName("Longitude")
	public String longitude;

	@SerializedName("Latitude")
	public String latitude;

	@SerializedName("Timezone")
	public String timezone;

	/**
	 * Coordinates are also split into degree and minute text plus an east/west or north/south
	 * field, alongside the plain longitude and latitude strings above.
	 */
	@SerializedName("LongDegOfBirth")
	public String longDegree;

	@SerializedName("LongMinOfBirth")
	public String longMinute;

	@SerializedName("LongEWOfBirth")
	public String longEastWest;

	@SerializedName("LatDegOfBirth")
	public String latDegree;

	@SerializedName("LatMinOfBirth")
	public String latMinute;

	@SerializedName("LatNSOfBirth")
	public String latNorthSouth;

	@SerializedName("ccAvenueType")
	public String paymentType;

	@SerializedName("prtnr_id")
	public String partnerId;

	@SerializedName("key")
	public String key;

	@SerializedName("dst")
	public String daylightSaving;

	/** The service a question is ordered under ("ask-a-question-android"). */
	@SerializedName("serviceType")
	public String serviceType;

	/** The price of an order in the other currency, as the order's answer gives it. */
	@SerializedName("priceInfo")
	public String priceInfo;

}
