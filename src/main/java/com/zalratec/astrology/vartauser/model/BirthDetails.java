/*
 * Holds a person's birth date and time, place, coordinates and profile fields, all as strings
 * mapped to JSON keys through Gson annotations. It is Serializable so it can be passed whole.
 * resolved, summary and note carry no annotations. A Gson instance built to require @Expose skips
 * them; otherwise they are written under their field names.
 */
package com.zalratec.astrology.vartauser.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BirthDetails implements Serializable {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("day")
    @Expose
    public String day;
    @SerializedName("month")
    @Expose
    public String month;
    @SerializedName("year")
    @Expose
    public String year;
    @SerializedName("hour")
    @Expose
    public String hour;
    @SerializedName("minute")
    @Expose
    public String minute;
    @SerializedName("second")
    @Expose
    public String second;
    @SerializedName("place")
    @Expose
    public String place;
    /**
     * The JSON key stays "latdag" as spelled; the field can be renamed but the key must match the
     * payload.
     */
    @SerializedName("latdag")
    @Expose
    public String latitudeDegrees;
    @SerializedName("latmin")
    @Expose
    public String latitudeMinutes;
    @SerializedName("longdeg")
    @Expose
    public String longitudeDegrees;
    @SerializedName("longmin")
    @Expose
    public String longitudeMinutes;
    /**
     * North/south and east/west markers are kept apart from the degree and minute strings.
     */
    @SerializedName("latns")
    @Expose
    public String latitudeNs;
    @SerializedName("longew")
    @Expose
    public String longitudeEw;
    @SerializedName("timezone")
    @Expose
    public String timezone;
    @SerializedName("gender")
    @Expose
    public String gender;

    @SerializedName("occupation")
    @Expose
    public String occupation;

    @SerializedName("maritalStatus")
    @Expose
    public String maritalStatus;

    public boolean resolved;
    public String summary;
    public String note;

    /**
     * The local-only fields start as false and empty strings. Gson uses this no-argument
     * constructor, so deserialized objects get these defaults too.
     */
    public BirthDetails() {
        this.resolved = false;
        this.summary = "";
        this.note = "";
    }
}
