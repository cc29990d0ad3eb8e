package com.zalratec.astrology.model;

/**
 * One period of a day's muhurat table (a hora, choghadiya, do ghati muhurat, rahu kaal): its name,
 * what it is good for, the part of the day, three lines of detail, and its start and end as
 * "HH:mm:ss", hours from 24 up falling on the next day.
 */
public final class MuhuratPeriod {
    public String name;
    public String description;
    public String period;
    public String firstDetail;
    public String secondDetail;
    public String thirdDetail;
    public String startTime;
    public String endTime;
}
