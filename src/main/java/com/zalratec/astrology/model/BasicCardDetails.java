package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Model storing the basic card details
 */
public final class BasicCardDetails implements Serializable {

    /**
     * Same annotated names as the matching CardPaymentDetails fields, without bank, number or
     * expiry.
     */
    public BasicCardDetails() {
    }

    @com.google.a.a.c_2(a = "cardName")
    public String cardName;
    @com.google.a.a.c_2(a = "payOptType")
    public String payOptType;
    @com.google.a.a.c_2(a = "cardType")
    public String cardType;
    @com.google.a.a.c_2(a = "dataAcceptedAt")
    public String dataAcceptedAt;
}
