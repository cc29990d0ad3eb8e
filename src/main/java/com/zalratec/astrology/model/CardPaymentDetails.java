package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Model storing the card details.
 */
public final class CardPaymentDetails implements Serializable {

    /**
     * Serializable, so every field must stay serializable. Expiry month and year are strings, and
     * no range is checked here.
     */
    public CardPaymentDetails() {
    }

    @com.google.a.a.c_2(a = "bankName")
    public String bankName;
    @com.google.a.a.c_2(a = "cardName")
    public String cardName;
    @com.google.a.a.c_2(a = "payOptType")
    public String payOptType;
    @com.google.a.a.c_2(a = "cardType")
    public String cardType;
    @com.google.a.a.c_2(a = "cardNumber")
    public String cardNumber;
    @com.google.a.a.c_2(a = "expMonth")
    public String expMonth;
    @com.google.a.a.c_2(a = "expYear")
    public String expYear;
    @com.google.a.a.c_2(a = "dataAcceptedAt")
    public String dataAcceptedAt;


}
