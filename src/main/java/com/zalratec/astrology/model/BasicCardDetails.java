/*
 * Serializable Gson model holding a card's name, payment option type, card type and dataAcceptedAt
 * value, each read from the JSON key of the same name; absent keys leave their fields null.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Model storing the basic card details
 */
public final class BasicCardDetails implements Serializable {

    public BasicCardDetails() {
    }

    @com.google.gson.annotations.SerializedName("cardName")
    public String cardName;
    @com.google.gson.annotations.SerializedName("payOptType")
    public String payOptType;
    @com.google.gson.annotations.SerializedName("cardType")
    public String cardType;
    @com.google.gson.annotations.SerializedName("dataAcceptedAt")
    public String dataAcceptedAt;
}
