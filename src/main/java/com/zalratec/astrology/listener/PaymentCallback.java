package com.zalratec.astrology.listener;

/**
 * Host of a payment-choice dialog (PayOptionDialogFragment, ServicePayDialogFragment): told which
 * payment was chosen, as the view id of its option (R.id.radioGoogle, radioRazor or radioPaytm).
 */
public interface PaymentCallback {
    void onPaymentMethodSelected(int id, String rechargeType);
}
