// Stand-in for com.paytm.pgsdk.PaytmClientCertificate of the Paytm payment SDK (no com.paytm artifact is served):
// the client certificate PaytmPGService.initialize takes; the app passes none.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
