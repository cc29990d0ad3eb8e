package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * One time slot of a day division (hora, choghadiya, do ghati, lagna): its start and end as
 * "HH:mm:ss" text, where hours from 24 up fall on the next day, and the texts shown for it.
 */
public class MuhuratEntry implements Serializable {
    public String startTime;
    public String endTime;
    public String name;
    public String description;
    public String title;
    public String subtitle;
    public String meaning;
    public String primaryMeaning;
    public String secondaryMeaning;
    public String note;
    public String planetName;
    public String planetMeaning;
    public String shortMeaning;

    public String getStartTime() {
        return startTime;
    }
}
