// Stand-in for com.android.vending.billing.IInAppBillingService, the Play Billing v3 AIDL interface (served by no
// registry; the served com.android.billingclient:billing is another API). Stub.asInterface hands out the service
// bound to, when it is one; otherwise a stand-in Play Store service answers that nothing is paid: sku queries list
// the store's products asked for (PRODUCTS, its own price list) and every purchase is cancelled (RESPONSE_CODE 1,
// BILLING_RESPONSE_RESULT_USER_CANCELED).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj != null) {
                IInterface local = obj.queryLocalInterface(DESCRIPTOR);
                if (local instanceof IInAppBillingService) {
                    return (IInAppBillingService) local;
                }
            }
            // The AIDL-generated asInterface gives null for a null binder and wraps a remote
            // binder in a proxy; this stub hands out a new local Unpaid service in both cases.
            return new Unpaid();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Unpaid extends Stub {
            /** The store's products: id, type, title, price in rupees. */
            private static final String[][] PRODUCTS = {
                    {"ask_a_question", "inapp", "Ask a Question", "499"},
                    {"silver_plan_month", "subs", "Silver Plan (monthly)", "99"},
                    {"silver_plan_year", "subs", "Silver Plan (yearly)", "999"},
                    {"gold_plan_month", "subs", "Gold Plan (monthly)", "199"},
                    {"gold_plan_year", "subs", "Gold Plan (yearly)", "1999"},
                    {"platinum_plan_month", "subs", "Platinum Plan (monthly)", "399"},
                    {"platinum_plan_year", "subs", "Platinum Plan (yearly)", "3999"}};

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                ArrayList<String> details = new ArrayList<String>();
                ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
                for (String[] product : PRODUCTS) {
                    if (product[1].equals(type) && asked != null && asked.contains(product[0])) {
                        try {
                            details.add(new JSONObject().put("productId", product[0]).put("type", type)
                                    .put("title", product[2]).put("description", product[2])
                                    .put("price", String.format(java.util.Locale.US, "₹ %,.2f", Double.parseDouble(product[3])))
                                    .put("price_amount_micros", product[3] + "000000")
                                    .put("price_currency_code", "INR").toString());
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", 0);
                result.putStringArrayList("DETAILS_LIST", details);
                return result;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                       String developerPayload) {
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", 1);
                return result;
            }
        }
    }
}
