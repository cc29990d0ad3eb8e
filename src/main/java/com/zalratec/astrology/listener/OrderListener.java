package com.zalratec.astrology.listener;

/**
 * Told of a step of a payment: the result of the step (a checksum, or "1"/"0" for a
 * transaction), which step it is (a PaymentStatus constant) and two texts the step may carry.
 */
public interface OrderListener {
    void onPaymentResult(String result, int statusCode, String statusMessage, String mid);
}
