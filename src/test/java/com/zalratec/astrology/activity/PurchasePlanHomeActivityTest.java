/*
 * Tests plan purchase and the question price against Backend. The first test signs a user up and
 * loads a TagManager container into InstanceHolder. It then tries to buy the gold yearly plan with
 * no billing service, and again with a stub that returns a buy intent, feeding purchase data back
 * through onActivityResult. The thanks screen shows whether the server verified the purchase: only
 * the payload the activity generated is accepted. The active plan then changes where the premium
 * entry leads, and renewing reopens the yearly plan. KundalisoftwareApplication.billingService is
 * a static shared by all tests, so each test sets it back to null.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.tagmanager.TagManager;
import com.zalratec.astrology.R;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.fragment.RenewPlanDialogFragment;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** A bought plan is granted once the server verifies it; it opens the premium modules; the question price. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePlanHomeActivityTest {
    private final KundalisoftwareApplication app = KundalisoftwareApplication.getInstance();

    /**
     * Opens the plan list for planKey "gold_year", checks that three plans are listed, taps buy
     * and idles so the period dialog shows, then picks yearly and confirms. The activity is
     * returned so that a purchase result can be delivered to it.
     */
    private PurchasePlanHomeActivity buyGoldYearly() {
        PurchasePlanHomeActivity plans = Robolectric.buildActivity(PurchasePlanHomeActivity.class,
                new Intent().putExtra("planKey", "gold_year")).setup().get();
        assertEquals(3, ((RecyclerView) plans.findViewById(R.id.plan_rv)).getAdapter().getItemCount());
        plans.findViewById(R.id.buy_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        getLatestDialog().findViewById(R.id.radioyearly).performClick();
        getLatestDialog().findViewById(R.id.butChooseLanguageOk).performClick();
        return plans;
    }

    /**
     * Mimics billing's reply for request code 1001: RESULT_OK with a signature and purchase JSON
     * whose developerPayload is the given string. The activity then starts the thanks screen. That
     * screen is built from the started intent and polled until its message no longer starts with
     * "Verifying", and the final message is returned.
     */
    private String verify(PurchasePlanHomeActivity plans, String payload) throws Exception {
        plans.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_DATA_SIGNATURE", "c2ln").putExtra(
                "INAPP_PURCHASE_DATA", "{productId:gold_plan_year,developerPayload:'" + payload + "',purchaseState:0}"));
        ThanksProductPurchaseScreen thanks = Robolectric.buildActivity(ThanksProductPurchaseScreen.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> !thanks.messageText.getText().toString().startsWith("Verifying"));
        return thanks.messageText.getText().toString();
    }

    /**
     * CogniAstroActivity starts another screen as soon as it opens. That intent's planKey depends
     * on whether a plan is active: "screen_id_dhruv" before the purchase, and the plan details
     * after it.
     */
    private Intent premium() {
        return shadowOf(Robolectric.setupActivity(CogniAstroActivity.class)).getNextStartedActivity();
    }

    @Test
    public void onlyAPurchaseTheServerVerifiesGrantsThePlan() throws Exception {
        // Signs up through Backend and then stores the login, so the purchase belongs to a known
        // account; asus carries the encoded login name.
        new Backend().post("/as/usersignupV4.asp", "logintype=signup&us=a@b.in&pw=pw&asus=" + AppUtils.encode("a@b.in"));
        AppUtils.saveLoginInfo(app, "a@b.in", "pw", "A", true, true);
        // The idle lets the container callback run and fill InstanceHolder.instance before any
        // purchase starts.
        TagManager.getInstance(app).loadContainerPreferNonDefault("GTM-5QWRNB3", 0).setResultCallback(h -> InstanceHolder.instance = h);
        shadowOf(Looper.getMainLooper()).idle();
        // Stub.asInterface(null) yields null, so no billing service exists and this purchase
        // fails.
        KundalisoftwareApplication.billingService = IInAppBillingService.Stub.asInterface(null); // unpaid
        buyGoldYearly();
        // The failure toast and the premium planKey are joined with a space so that both are
        // checked in one assertion.
        assertEquals("Fail to purchase screen_id_dhruv", ShadowToast.getTextOfLatestToast() + " " + premium().getStringExtra("planKey"));

        KundalisoftwareApplication.billingService = new IInAppBillingService.Stub() {
            public Bundle getSkuDetails(int v, String p, String t, Bundle skus) {
                return new Bundle();
            }

            public Bundle getBuyIntent(int v, String p, String sku, String t, String payload) {
                Bundle paid = new Bundle();
                // A PendingIntent created on Android 12 or later must state FLAG_IMMUTABLE or
                // FLAG_MUTABLE.
                paid.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                return paid;
            }
        };
        PurchasePlanHomeActivity plans = buyGoldYearly();
        // A payload that differs from the one the activity generated is refused.
        assertEquals(app.getString(R.string.plan_purchase_not_verified), verify(plans, "another payload"));
        // The activity's own developerPayload passes, and the message names the expiry date that
        // AppUtils computes.
        String thanks = verify(plans, plans.developerPayload);
        assertEquals("Thank you! Your Gold plan is active till " + AppUtils.getPlanExpiryDate(app, null) + ".", thanks);
        // Cleared after the purchase, so the remaining screens and later tests see no billing
        // service.
        KundalisoftwareApplication.billingService = null;
        ActUserPlanDetails details = Robolectric.buildActivity(ActUserPlanDetails.class, premium()).setup().get();
        // Waits for the plan details to load, when the features text mentions "10% off".
        Backend.waitFor(() -> details.featuresText.getText().toString().contains("10% off"));
        RenewPlanDialogFragment.newInstance("Jan 1").show(details.getSupportFragmentManager(), "renew");
        shadowOf(Looper.getMainLooper()).idle();
        // Renewing from the dialog reopens the gold yearly plan.
        getLatestDialog().findViewById(R.id.btnRenew).performClick();
        assertEquals("gold_year", shadowOf(details).getNextStartedActivity().getStringExtra("planKey"));
    }

    @Test
    public void theHomeKeepsTheQuestionPriceTheBillingServiceGives() throws Exception {
        KundalisoftwareApplication.billingService = IInAppBillingService.Stub.asInterface(null);
        // The finally block resets the shared static even when the wait fails.
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            // Polls until HomeActivity has stored "₹ 499.00" under "astroaskaquestionprice".
            Backend.waitFor(() -> AppUtils.getStringPref(app, "astroaskaquestionprice", "").equals("₹ 499.00"));
        } finally {
            KundalisoftwareApplication.billingService = null;
        }
    }
}
