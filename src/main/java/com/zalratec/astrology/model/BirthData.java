/*
 * Gson-mapped input for one chart: name, gender, birth date and time, place, coordinates and chart
 * settings. Every field is a String, including the numeric parts, so code doing arithmetic must
 * parse them and cope with blanks. Most JSON keys differ from the field names; for example
 * "dayofbirth" fills dayOfBirth and "place_of_birth" fills placeOfBirth.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents birth data.
 *
 */
public final class BirthData implements Serializable {

    @Expose
    @SerializedName("chartname")
    public String chartName;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("dayofbirth")
    public String dayOfBirth;
    @Expose
    @SerializedName("monthofbirth")
    public String monthOfBirth;
    @Expose
    @SerializedName("yearofbirth")
    public String yearOfBirth;
    @Expose
    @SerializedName("hourofbirth")
    public String hourOfBirth;
    @Expose
    @SerializedName("minuteofbirth")
    public String minuteOfBirth;
    @Expose
    @SerializedName("secondofbirth")
    public String secondOfBirth;
    @Expose
    @SerializedName("place_of_birth")
    public String placeOfBirth;
    /**
     * Longitude arrives as three strings (longDeg, longMin, longEW), and latitude below is split
     * the same way with latNS.
     */
    @Expose
    @SerializedName("longdeg")
    public String longDeg;
    @Expose
    @SerializedName("longmin")
    public String longMin;
    @Expose
    @SerializedName("longEW")
    public String longEW;
    @Expose
    @SerializedName("latdeg")
    public String latDeg;
    @Expose
    @SerializedName("latmin")
    public String latMin;
    @Expose
    @SerializedName("latNS")
    public String latNS;
    @Expose
    @SerializedName("timezone")
    public String timezone;
    @Expose
    @SerializedName("ayanamsa")
    public String ayanamsa;
    @Expose
    @SerializedName("kphn")
    public String kphn;
    @Expose
    @SerializedName("DST")
    public String dst;

}
