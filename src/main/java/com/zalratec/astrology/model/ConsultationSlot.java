/*
 * Holds one consultation slot as Gson reads it: its time, a status detail and a location, all kept
 * as strings.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ConsultationSlot implements Serializable {
    @SerializedName("time")
    public String time;

    @SerializedName("status_detail")
    public String statusDetail;

    @SerializedName("location")
    public String location;
}
