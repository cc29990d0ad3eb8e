package com.zalratec.astrology.vartauser.model;

/**
 * One review of an astrologer: who wrote it, when, the stars ("4.5") and the text. comment is the
 * text a user is writing in the feedback dialog.
 */
public final class AstrologerFeedback {
    public String userName;
    public String displayName;
    public String date;
    public String rating;
    public String review;
    public String comment;
}
