/*
 * Serializable Gson model for a full card record: bank name, card name, payment option type, card
 * type, card number, expiry month and year, and dataAcceptedAt, each filled from the JSON key of
 * the same name. Expiry month and year are kept as strings rather than numbers. Keys missing from
 * the JSON leave their fields null, since nothing else sets them.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Model storing the card details.
 */
public final class CardPaymentDetails implements Serializable {

    public CardPaymentDetails() {
    }

    @com.google.gson.annotations.SerializedName("bankName")
    public String bankName;
    @com.google.gson.annotations.SerializedName("cardName")
    public String cardName;
    @com.google.gson.annotations.SerializedName("payOptType")
    public String payOptType;
    @com.google.gson.annotations.SerializedName("cardType")
    public String cardType;
    @com.google.gson.annotations.SerializedName("cardNumber")
    public String cardNumber;
    @com.google.gson.annotations.SerializedName("expMonth")
    public String expMonth;
    @com.google.gson.annotations.SerializedName("expYear")
    public String expYear;
    @com.google.gson.annotations.SerializedName("dataAcceptedAt")
    public String dataAcceptedAt;


}
