package com.zalratec.astrology.vartauser.model;

/**
 * One call of the consultation history: with whom, when, at what rate per minute, how many
 * seconds and what it cost.
 */
public final class ServiceItem {
    public String urlText;
    public String phoneNumber;
    public String astrologerName;
    public String astrologerImageFile;
    public String astrologerServiceRs;
    public String consultationTime;
    public String callDuration;
    public String callAmount;
}
