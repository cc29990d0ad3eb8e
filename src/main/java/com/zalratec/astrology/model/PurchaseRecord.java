package com.zalratec.astrology.model;

/**
 * A Google Play purchase of a question as it came back from the store, kept until the server
 * has verified it.
 */
public class PurchaseRecord {
    public String signature;
    public String purchaseData;
    public String developerPayload;
    public String userId;
    public String price;
    public String currencyCode;
}
