package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Hands a Google Play purchase of a question to the server, which checks it (the purchase data,
 * its signature and the developer payload the app sent to the store) and only then places the
 * question's order as paid. Runs as a service, so it ends even when the screen is left.
 */
public class VerificationServiceForInAppBillingChat extends IntentService {

    public VerificationServiceForInAppBillingChat() {
        super("VerificationServiceForInAppBillingChat");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey(this));
        params.put("ma", AppUtils.encryptParam(AppUtils.getDeviceId(this)));
        String userId = intent.getStringExtra("ASTRO_USERID");
        params.put("asus", AppUtils.encryptParam(userId == null ? "" : userId));
        params.put("paymode", "Google");
        params.put("signature", intent.getStringExtra("SIGNATURE"));
        params.put("purchasedata", intent.getStringExtra("PURCHASE_DATA"));
        params.put("developerpayload", intent.getStringExtra("DEVELOPER_PAYLOAD"));
        params.put("message", intent.getStringExtra("MESSAGE_TEXT"));
        params.put("chatid", intent.getStringExtra("MESSAGE_CHAT_ID"));
        params.put("price", intent.getStringExtra("price"));
        params.put("currency", intent.getStringExtra("priceCurrencycode"));
        params.put("userdetails", intent.getStringExtra("FullJsonDataObj"));
        params.put("layoutposition", intent.getStringExtra("layoutPostion"));
        params.put("messageTitle", intent.getStringExtra("messageTitle"));
        params.values().removeAll(Collections.singleton(null));

        RequestFuture<String> future = RequestFuture.newFuture();
        FormRequest request = new FormRequest(Request.Method.POST, AppConstants.SERVICE_ORDER_URL, future, future,
                params, 0);
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).requestQueue.add(request);
        try {
            Log.i("PurchaseVerification", future.get(60, TimeUnit.SECONDS));
        } catch (Exception e) {
            // The purchase stays in the preferences (MISC_PUR_SERVICE) for a later check.
            Log.e("PurchaseVerification", "Not verified: " + e.getMessage());
        }
    }
}
