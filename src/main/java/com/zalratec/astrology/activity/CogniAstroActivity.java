package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zalratec.astrology.util.AppUtils;

/**
 * The premium module "Cogni Astro" (the Dhruv horoscope of the paid plans): a user with a paid plan
 * goes on to the details of the plan and what it opens (ActUserPlanDetails); any other user to the
 * purchase screen, on the platinum (Dhruv) plan.
 */
public class CogniAstroActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isUserPremium(this)) {
            startActivity(new Intent(this, ActUserPlanDetails.class));
        } else {
            AppUtils.openPlanPurchase(this, languageCode, 1007, "screen_id_dhruv", "cogni_astro");
        }
        finish();
    }
}
