package com.zalratec.astrology.util;

/**
 * Codes shared by the payment screens.
 */
public final class CommonUtils {

    /**
     * The step of a Paytm payment that OrderListener.onPaymentResult reports.
     */
    public static final class PaymentStatus {
        /** The checksum request ended; the result is the checksum, empty when it failed. */
        public static final int CHECKSUM_SUCCESS = 1;
        /** The transaction ended; the result is "1" when paid, "0" otherwise. */
        public static final int TRANSACTION_DONE = 2;
    }
}
