package com.zalratec.astrology.util;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.model.UserProfile2;

/**
 * Calculates the chart of the user's default kundli (extra beanHoroPersonalInfo) in the
 * background and keeps its longitudes as defaultKundliData.
 */
public class GetDefaultKundliDataService extends IntentService {

    public GetDefaultKundliDataService() {
        super("GetDefaultKundliDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UserProfile2 profile = (UserProfile2) intent.getSerializableExtra("beanHoroPersonalInfo");
        if (profile != null) {
            ChartBuilder.calculate(profile);
            AppUtils.saveStringPreference(this, "defaultKundliData", new Gson().toJson(AppSession.getInstance().planetChart));
        }
    }
}
