package com.zalratec.astrology.model;

public final class Entry {
    public int entryId;
    public int title;
    public String description;
    public int depth;
    public int width;
    public int height;
    /**
     * Kept as text, so comparing two orders gives lexical, not numeric, results.
     */
    public String order;
}
