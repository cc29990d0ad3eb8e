/*
 * Holds one named setting with an on/off flag and a string value.
 */
package com.zalratec.astrology.vartauser.model;

public final class Setting {
    public String settingName;
    public boolean enabled;
    public String settingValue;
}
