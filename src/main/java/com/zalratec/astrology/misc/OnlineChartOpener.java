package com.zalratec.astrology.misc;

import com.zalralor.android.network.VolleyRequestHandler;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.activity.OutputMasterActivity;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;

import java.util.Map;

/**
 * Saves the chart on screen to the signed-in user's account (under its online chart id when it
 * has one); the server's reply goes to the chart screen as a save reply (request type 1).
 */
public final class OnlineChartOpener {

    public OnlineChartOpener(OutputMasterActivity activity, String chartId, int languageCode) {
        activity.showProgressDialog();
        Map<String, String> params = activity.buildChartRequestParams(AppSession.getInstance().currentProfile);
        params.put("ChartId", chartId.trim().equals("-1") ? "" : chartId.trim());
        params.put("languageCode", String.valueOf(languageCode));
        VolleySingleton.getInstance(activity).requestQueue.add(new VolleyRequestHandler(1,
                AppConstants.SAVE_CHART_URL, activity, true, params, 1).request);
    }
}
