/*
 * Holds a title, description and count; the title and description start empty rather than null,
 * and count starts at zero.
 */
package com.zalratec.astrology.vartauser.model;

public final class SimpleItem {
    /**
     * title
     */
    public String title ;
    /**
     * description
     */
    public String description;
    /**
     * int count
     */
    public int count;

    public SimpleItem() {
        this.title = "";
        this.description = "";
    }
}
