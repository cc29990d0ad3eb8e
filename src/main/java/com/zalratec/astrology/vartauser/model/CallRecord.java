/*
 * Holds a call's talk time and call id, read by Gson from the keys "talktime" and "callsid".
 */
package com.zalratec.astrology.vartauser.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallRecord {
    @SerializedName("talktime")
    @Expose
    public String talkTime;
    @SerializedName("callsid")
    @Expose
    public String callsId ;

    public CallRecord() {
    }
}
