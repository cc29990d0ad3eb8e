package com.zalratec.astrology.vartauser.model;

import java.io.Serializable;

public final class ConsultationDetails implements Serializable {
    public int userId;
    public String userName;
    public String mobile;
    public String email;
    public String city;
    public String language;
    public String createdAt;
    public int astrologerId;
    public String astrologerName;
    /**
     * Rates and free minutes are strings that default to "0". The start hour and minute default to
     * the two-digit "00".
     */
    public String callRate = "0";
    public String chatRate = "0";
    public String videoRate = "0";
    public String freeMinutes = "0";
    public String consultationDate;
    public String startHour = "00";
    public String startMinute = "00";
    public int durationMinutes;
    public String status;
    public String remarks;
    public float amount;
}
