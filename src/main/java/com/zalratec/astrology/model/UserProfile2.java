/*
 * Holds a person's chart profile, with name, birth time and place, chart options and save state,
 * all given defaults when built.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

public class UserProfile2 implements Serializable {
    public String name = "";
    public String gender = "M";
    public String ayanamsa = "Lahiri";
    /**
     * BirthTime's constructor fills it with the current moment, so a new profile starts at now.
     */
    public BirthTime birthTime = new BirthTime();

    public Place location = new Place();

    public int chartStyle = 1;
    public int houseSystem = 0;
    public int aspectMode = 0;
    public int dashaMode = 0;
    public long timestamp = -1;
    public String remark = "";

    public boolean isSaved = false;
    public boolean isDirty;

    public int selectedIndex = -1;
    private String selectedId = "-1";

    @Override
    public String toString() {
        // Returns just name, which is "" by default, so it is never null unless reassigned.
        return name;
    }
}
