package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Defaults: country "India", codes "0", and two-digit "00" hour and minute texts.
 */
public class Place implements Serializable {

	public String longitudeText;
	public String latitudeText;
	public String district;
	public String province;
	public String placeName;
	public int degrees;
	public int minutes;
	public int seconds;
	public String timeZoneName;
	public String postalCode;
	public float timeZone;
	public String city;
	public String state;
	/**
	 * Unlike city and state, this field is non-null on a new instance.
	 */
	public String country = "India";
	public String codeA = "0";
	public String codeB = "0";
	public String codeC = "0";
	public String codeD = "0";
	public String hourText = "00";
	public String minuteText = "00";
	/** The place's name as shown, e.g. "New Delhi". */
	public String region;
	/** The place's time zone id, e.g. "Asia/Kolkata". */
	public String zone;
	/** The zone offset in hours as text, e.g. "5.5". */
	public String timeZoneText;
	/** Latitude and longitude in whole degrees, minutes and N/S, E/W, as the chart servers send them. */
	public String latDeg;
	public String latMin;
	public String latNS;
	public String longDeg;
	public String longMin;
	public String longEW;

	public final String getCity() {
		return city;
	}

	public final String getState() {
		return state;
	}

	public final String getProvince() {
		return province;
	}
}
