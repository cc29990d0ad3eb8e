package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.tagmanager.TagManager;
import com.zalratec.astrology.R;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.fragment.RenewPlanDialogFragment;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs K1-K3: a plan bought through billing is the user's once the server verifies it; it opens the premium modules. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePlanHomeActivityTest {
    private final KundalisoftwareApplication app = KundalisoftwareApplication.getInstance();

    @Before
    public void signIn() throws Exception {
        new Backend().post("/as/usersignupV4.asp", "logintype=signup&us=asha@mail.example&pw=pw1&asus=" + AppUtils.encode("asha@mail.example"));
        AppUtils.saveLoginInfo(app, "asha@mail.example", "pw1", "Asha", true, true);
        TagManager.getInstance(app).loadContainerPreferNonDefault("GTM-5QWRNB3", -1).setResultCallback(holder -> InstanceHolder.instance = holder);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PurchasePlanHomeActivity buyGoldYearly() {
        PurchasePlanHomeActivity plans = Robolectric.buildActivity(PurchasePlanHomeActivity.class,
                new Intent(app, PurchasePlanHomeActivity.class).putExtra("planKey", "gold_year")).setup().get();
        assertEquals(3, ((RecyclerView) plans.findViewById(R.id.plan_rv)).getAdapter().getItemCount());
        plans.findViewById(R.id.buy_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioyearly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.butChooseLanguageOk).performClick();
        return plans;
    }

    private String verify(PurchasePlanHomeActivity plans, String payload) throws Exception {
        plans.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_DATA_SIGNATURE", "c2ln").putExtra("INAPP_PURCHASE_DATA",
                "{\"productId\":\"gold_plan_year\",\"developerPayload\":\"" + payload + "\",\"purchaseState\":0}"));
        TextView text = Robolectric.buildActivity(ThanksProductPurchaseScreen.class, shadowOf(plans).getNextStartedActivity()).setup().get().messageText;
        Backend.waitFor(() -> !text.getText().toString().startsWith("Verifying"));
        return text.getText().toString();
    }

    @Test
    public void theUnpaidBillingServiceLeavesTheUserOnTheBasicPlan() {
        buyGoldYearly();
        assertEquals("Fail to purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppUtils.getPlanType(app));
        Activity cogni = Robolectric.setupActivity(CogniAstroActivity.class);
        assertEquals("screen_id_dhruv", shadowOf(cogni).getNextStartedActivity().getStringExtra("planKey"));
    }

    @Test
    public void aPurchaseTheServerVerifiesGrantsThePlan() throws Exception {
        KundalisoftwareApplication.billingService = new IInAppBillingService.Stub() {
            public Bundle getSkuDetails(int version, String pkg, String type, Bundle skus) {
                return new Bundle();
            }

            public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) {
                Bundle answer = new Bundle();
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                return answer;
            }
        };
        PurchasePlanHomeActivity plans = buyGoldYearly();
        assertEquals(app.getString(R.string.plan_purchase_not_verified), verify(plans, "another payload"));
        assertEquals(1, AppUtils.getPlanType(app));
        String expiry = verify(plans, plans.developerPayload);
        assertEquals("Thank you! Your Gold plan is active till " + AppUtils.getPlanExpiryDate(app, "") + ".", expiry);
        assertEquals(3, AppUtils.getPlanType(app));
        KundalisoftwareApplication.billingService = null;

        Intent premium = shadowOf(Robolectric.setupActivity(CogniAstroActivity.class)).getNextStartedActivity();
        ActUserPlanDetails details = Robolectric.buildActivity(ActUserPlanDetails.class, premium).setup().get();
        Backend.waitFor(() -> details.featuresText.getText().toString().contains("10% off"));
        assertEquals("Gold", details.planNameText.getText().toString());
        RenewPlanDialogFragment.newInstance("Fri, Jan 1, 2027").show(details.getSupportFragmentManager(), "renew");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRenew).performClick();
        assertEquals("gold_year", shadowOf(details).getNextStartedActivity().getStringExtra("planKey"));
    }
}
