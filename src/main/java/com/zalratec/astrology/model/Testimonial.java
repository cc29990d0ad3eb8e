package com.zalratec.astrology.model;

/**
 * One testimonial row of the ask-a-question screen: the text, who wrote it and the drawable shown
 * beside it.
 */
public final class Testimonial {
    public String testimonialText;
    public String username;
    public int userImageResource;
}
