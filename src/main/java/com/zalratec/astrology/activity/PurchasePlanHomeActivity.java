package com.zalratec.astrology.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.BasicPlanFragment;
import com.zalratec.astrology.fragment.GoldPlanFragment;
import com.zalratec.astrology.fragment.PlanFragment;
import com.zalratec.astrology.fragment.PlatinumPlanFragment;
import com.zalratec.astrology.listener.PlanSelectionListener;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cloud plans, one tab each (basic, silver, gold, platinum), opened on the plan of the
 * "planKey" extra ("silver_year", "gold_year", "platinum_year", "screen_id_dhruv"). A plan and
 * period chosen on a tab is bought as a Play subscription through the billing service; a
 * completed purchase goes to ThanksProductPurchaseScreen, which has the server verify it. The
 * period choices show the subscriptions' prices when the billing service knows them.
 */
public class PurchasePlanHomeActivity extends BaseActivity2 implements PlanSelectionListener {
    /** The choices of the plan tabs (onPlanSelected). */
    public static final int basicPlan = 0;
    public static final int SILVER_PLAN_MONTH = 1;
    public static final int SILVER_PLAN_YEAR = 2;
    public static final int GOLD_PLAN_MONTH = 3;
    public static final int GOLD_PLAN_YEAR = 4;
    public static final int PURCHASE_FLOW_DEFAULT = 5;
    public static final int PURCHASE_FLOW_PLATINUM = 6;
    /** The subscription of each choice. */
    static final String[] SKUS = {"", "silver_plan_month", "silver_plan_year", "gold_plan_month", "gold_plan_year",
            "platinum_plan_month", "platinum_plan_year"};
    static final int PURCHASE_REQUEST = 1001;
    /** The platinum plan's id; its buy button is off for users who have it. */
    static final int PLATINUM_PLAN_ID = 4;

    public String planMonthlyText, planYearlyText, goldMonthlyText, goldYearlyText, platinumMonthlyText, platinumYearlyText;
    /** The platinum tab asks for the period before buying. */
    public boolean showPlanActivator = true;
    /** The app language: it picks the sample report of the plan features. */
    public int planType;
    String purchasedSku, developerPayload;

    /** The feature icons by the names the plan feature lists give them. */
    public static HashMap<String, Integer> getIconMap() {
        HashMap<String, Integer> icons = new HashMap<>();
        icons.put("cloud", R.drawable.plan_cloud_icon);
        icons.put("name_address", R.drawable.plan_name_address_icon);
        icons.put("download", R.drawable.plan_download_icon);
        icons.put("free_ads", R.drawable.plan_free_ads_icon);
        icons.put("discount", R.drawable.plan_discount_icon);
        return icons;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_purchase_plan_home);
        planType = languageCode;
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.cloud_plans);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadPrices();
        final Fragment[] plans = {new BasicPlanFragment(), new PlanFragment(), new GoldPlanFragment(),
                new PlatinumPlanFragment(AppUtils.getPlanType(this) != PLATINUM_PLAN_ID)};
        TabLayout tabs = findViewById(R.id.plan_tabs);
        for (String name : getResources().getStringArray(R.array.cloud_plan_tabs)) {
            tabs.addTab(tabs.newTab().setText(name), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getSupportFragmentManager().beginTransaction().replace(R.id.plan_container, plans[tab.getPosition()]).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.getTabAt(tabOf(getIntent().getStringExtra("planKey"))).select();
    }

    /** The tab of a plan key: silver 1, gold 2, platinum and the Dhruv screen 3, else basic 0. */
    static int tabOf(String planKey) {
        if (planKey == null) {
            return 0;
        } else if (planKey.startsWith("silver")) {
            return 1;
        } else if (planKey.startsWith("gold")) {
            return 2;
        } else if (planKey.startsWith("platinum") || planKey.equals("screen_id_dhruv")) {
            return 3;
        }
        return 0;
    }

    /** The period labels, with the price of each subscription the billing service knows. */
    private void loadPrices() {
        String monthly = getString(R.string.plan_monthly);
        String yearly = getString(R.string.plan_yearly);
        HashMap<String, String> prices = new HashMap<>();
        try {
            Bundle query = new Bundle();
            ArrayList<String> skus = new ArrayList<>();
            for (int i = 1; i < SKUS.length; i++) {
                skus.add(SKUS[i]);
            }
            query.putStringArrayList("ITEM_ID_LIST", skus);
            Bundle details = KundalisoftwareApplication.billingService.getSkuDetails(3, getPackageName(), "subs", query);
            if (details.getInt("RESPONSE_CODE") == 0) {
                for (String detail : details.getStringArrayList("DETAILS_LIST")) {
                    JSONObject sku = new JSONObject(detail);
                    prices.put(sku.getString("productId"), sku.getString("price"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        planMonthlyText = label(monthly, prices.get(SKUS[SILVER_PLAN_MONTH]));
        planYearlyText = label(yearly, prices.get(SKUS[SILVER_PLAN_YEAR]));
        goldMonthlyText = label(monthly, prices.get(SKUS[GOLD_PLAN_MONTH]));
        goldYearlyText = label(yearly, prices.get(SKUS[GOLD_PLAN_YEAR]));
        platinumMonthlyText = label(monthly, prices.get(SKUS[PURCHASE_FLOW_DEFAULT]));
        platinumYearlyText = label(yearly, prices.get(SKUS[PURCHASE_FLOW_PLATINUM]));
    }

    private static String label(String period, String price) {
        return price == null ? period : period + " (" + price + ")";
    }

    /** The basic plan needs no purchase; any other choice is bought as its subscription. */
    @Override
    public void onPlanSelected(int plan) {
        if (plan == basicPlan) {
            finish();
            return;
        }
        String sku = SKUS[plan];
        try {
            developerPayload = AppUtils.getDeveloperPayload(sku + System.currentTimeMillis());
            Bundle buyIntentBundle = KundalisoftwareApplication.billingService.getBuyIntent(3, getPackageName(), sku, "subs", developerPayload);
            if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                purchasedSku = sku;
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(), PURCHASE_REQUEST, new Intent(), 0, 0, 0);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this, R.string.plan_purchase_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PURCHASE_REQUEST || resultCode != RESULT_OK || data == null
                || data.getIntExtra("RESPONSE_CODE", 0) != 0) {
            return;
        }
        Intent thanks = new Intent(this, ThanksProductPurchaseScreen.class);
        thanks.putExtra("SIGNATURE", data.getStringExtra("INAPP_DATA_SIGNATURE"));
        thanks.putExtra("PURCHASE_DATA", data.getStringExtra("INAPP_PURCHASE_DATA"));
        thanks.putExtra("DEVELOPER_PAYLOAD", developerPayload);
        thanks.putExtra("PLAN", purchasedSku);
        startActivity(thanks);
        finish();
    }
}
