package com.zalratec.astrology.vartauser.model;

/**
 * Holds a pair of strings
 */
public final class TextPair {
    public String key;
    public String value;

    /**
     * Key and value start empty rather than null.
     */
    public TextPair() {
        this.key = "";
        this.value = "";
    }
}
