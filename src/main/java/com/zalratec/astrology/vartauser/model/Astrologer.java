package com.zalratec.astrology.vartauser.model;

import java.util.Comparator;

/**
 * An astrologer of the consultation list, as the astrologers-list answer carries it. Flags
 * (busy, callAvailable, chatAvailable, verified) are "true"/"false" texts and prices are whole
 * rupees in text.
 */
public final class Astrologer {
    /** Cheapest question price first. */
    public static final Comparator<Astrologer> PRICE_LOW_TO_HIGH = new Comparator<Astrologer>() {
        @Override
        public int compare(Astrologer first, Astrologer second) {
            return Integer.compare(first.price(), second.price());
        }
    };
    /** Dearest question price first. */
    public static final Comparator<Astrologer> PRICE_HIGH_TO_LOW = new Comparator<Astrologer>() {
        @Override
        public int compare(Astrologer first, Astrologer second) {
            return Integer.compare(second.price(), first.price());
        }
    };

    public String id;
    public String astrologerId;
    public String uniqueId;
    public String urlText;
    public String name;
    public String phoneNumber;
    public String imageUrl;
    public String speciality;
    public String language;
    public String experience;
    public String rating;
    public String ratingCount;
    public String questionPrice;
    public String actualPrice;
    public String minBalance;
    public String busy = "false";
    public String callAvailable = "false";
    public String chatAvailable = "false";
    public String verified = "false";
    public boolean bookmarked;

    private int price() {
        try {
            return Integer.parseInt(questionPrice);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
