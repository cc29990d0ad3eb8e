/*
 * Holds one past consultation as sent in JSON: astrologer and user details, mode, time, duration,
 * amounts and ids. Every field is a string mapped by Gson to a key spelled like the field name.
 */
package com.zalratec.astrology.vartauser.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ConsultationRecord {
    @SerializedName("urlText")
    @Expose
    public String urlText;
    @SerializedName("astroWalletId")
    @Expose
    public String astroWalletId;
    @SerializedName("astrologerServiceRs")
    @Expose
    public String astrologerServiceRs;
    @SerializedName("astrologerImageFile")
    @Expose
    public String astrologerImageFile;
    /**
     * Amount and duration stay as received strings, so no number parsing or validation happens
     * here.
     */
    @SerializedName("callAmount")
    @Expose
    public String callAmount;
    @SerializedName("callDuration")
    @Expose
    public String callDuration;
    @SerializedName("astrologerName")
    @Expose
    public String astrologerName;
    @SerializedName("astrologerPhoneNo")
    @Expose
    public String astrologerPhoneNo;
    @SerializedName("consultationTime")
    @Expose
    public String consultationTime;
    @SerializedName("userPhoneNo")
    @Expose
    public String userPhoneNo;
    @SerializedName("consultationMode")
    @Expose
    public String consultationMode;
    /**
     * Identifies the underlying call or chat as sent by the server.
     */
    @SerializedName("callChatId")
    @Expose
    public String callChatId;

    public ConsultationRecord() {
    }
}
