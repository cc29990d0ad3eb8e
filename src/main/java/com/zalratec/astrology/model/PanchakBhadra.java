package com.zalratec.astrology.model;

/**
 * One Panchak or Bhadra period: start and end as a date ("14 Jan 2025"), a clock time ("09:15")
 * and its period ("AM"/"PM").
 */
public final class PanchakBhadra {
    public String startDate;
    public String startTime;
    public String startPeriod;
    public String endDate;
    public String endTime;
    public String endPeriod;
}
