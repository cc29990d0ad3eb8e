// Stand-in for com.paytm.pgsdk.PaytmPGService of the Paytm payment SDK (no com.paytm artifact is served): no
// payment page can be reached here, so every transaction ends as not completed, answered through
// onTransactionResponse with STATUS TXN_FAILURE for the order's ORDER_ID.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {

    private static PaytmPGService productionService;

    private PaytmOrder order;

    public static synchronized PaytmPGService getProductionService() {
        if (productionService == null) {
            productionService = new PaytmPGService();
        }
        return productionService;
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        synchronized (this) {
            if (order != null) {
                response.putString("ORDERID", order.requestParamMap.get("ORDER_ID"));
                response.putString("TXNAMOUNT", order.requestParamMap.get("TXN_AMOUNT"));
            }
        }
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Transaction not completed");
        callback.onTransactionResponse(response);
    }
}
