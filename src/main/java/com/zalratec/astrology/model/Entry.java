/*
 * Plain holder of one entry's id, text, dimensions and ordering; no logic.
 */
package com.zalratec.astrology.model;

public final class Entry {
    public int entryId;
    public String title;
    public String description;
    public int depth;
    public int width;
    public int height;
    public int order;
}
