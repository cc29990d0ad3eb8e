package com.zalratec.astrology.vartauser.model;

/**
 * Model class holding a name and a text
 */
public class Label {
    /**
     * Both fields start null, because there is no initialising constructor.
     */
    public String name;
    public String text;
}
