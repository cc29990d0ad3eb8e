// Stand-in for com.paytm.pgsdk.PaytmOrder of the Paytm payment SDK (no com.paytm artifact is served): the order
// parameters of a payment (ORDER_ID, TXN_AMOUNT, CHECKSUMHASH...).
package com.paytm.pgsdk;

import java.util.HashMap;

public class PaytmOrder {

    final HashMap<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }
}
