/*
 * Holds one BOOKMARK row: row id, astrologer id and status, defaulting to 0 and empty strings.
 */
package com.zalratec.astrology.vartauser.model;

public final class Bookmark {
    public int bookmarkId;
    public String astrologerId;
    public String bookmarkStatus;

    public Bookmark() {
        this.bookmarkId = 0;
        this.astrologerId = "";
        this.bookmarkStatus = "";
    }
}
