/*
 * Fetches astro shop data for the app's current language with one POST request and stores the raw
 * JSON under a per-language preference key. onHandleIntent builds the request, queues it on the
 * shared Volley queue and returns, so the listeners run after the worker method has finished. A
 * response with no result code is saved and announced with a local broadcast. A result code, an
 * empty array or a parse failure stores an empty string instead, while network errors are only
 * logged and leave the stored data as it was.
 */
package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AstroShopDataDownloadService extends IntentService {
    public ArrayList<Object> items = new ArrayList<>();
    Context context;
    private com.android.volley.RequestQueue requestQueue;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;

    public AstroShopDataDownloadService() {
        super(AstroShopDataDownloadService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Kept in a field because the callbacks and getParams run later, outside this method.
        context = this;
        requestQueue = VolleySingleton.getInstance(context).
                requestQueue;

        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
        KundalisoftwareApplication app = (KundalisoftwareApplication) getApplication();
        // Captured once, so the storage key in every callback uses the language that was in effect
        // when the intent was handled.
        final int language = app.language;
        // method 1 is POST
        com.android.volley.Request stringRequest = new com.android.volley.toolbox.StringRequest(1,
                AppConstants.ASTROSHOP_DATA_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // only a non-empty response is handled
                            if (response != null && !response.isEmpty()) {

                                JSONArray jsonArrayObj = new JSONArray(response);
                                // An empty array throws here and ends in the catch block, which
                                // clears the stored data.
                                JSONObject jsonobj = jsonArrayObj.getJSONObject(0);
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                // parsed only so that malformed JSON ends in the catch block
                                gson.fromJson(response.toString(), com.google.gson.JsonElement.class);

                                // read the result code, if any
                                String resultkeyValue = "";
                                if (jsonobj.has("result")) {
                                    resultkeyValue = jsonobj.getString("result");
                                }

                                // Because resultkeyValue must be empty, data is saved only when
                                // the first element has no result field or an empty one. A value
                                // such as "0", "2" or any other text takes the else branch.
                                if (resultkeyValue.isEmpty() && !resultkeyValue.equalsIgnoreCase("0") && !resultkeyValue.equalsIgnoreCase("2")) {
                                    // convert ISO-8859-1 to UTF-8 format
                                    String utf8EncodedStr = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                                    // Example: language 2 gives the key "Astroshop_data2", so each
                                    // language keeps its own copy.
                                    AppUtils.saveString(context, "Astroshop_data" + language, utf8EncodedStr);

                                    // set broadcast for data update
                                    Intent msgIntent = new Intent(
                                            "com.controlj.copame.backend.COPAService.REQUEST_PROCESSED");
                                    // Only this success path sends a broadcast; the other outcomes
                                    // change the stored value without notifying anyone.
                                    msgIntent.putExtra("com.controlj.copame.backend.COPAService.COPA_MSG", "1");
                                    broadcastManager.sendBroadcast(msgIntent);
                                }// a result code was returned
                                else {
                                    // set empty string
                                    AppUtils.saveString(context, "Astroshop_data" + language, "");
                                }


                            }
                        } catch (Exception ex) {
                            // Any exception, including bad JSON or an unsupported charset, leaves
                            // an empty string under this language's key.
                            AppUtils.saveString(context, "Astroshop_data" + language, "");
                            ex.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                String text = "";
                if (error instanceof com.android.volley.TimeoutError) {
                    text = "TimeoutError: " + error.getMessage();
                } else if (error instanceof com.android.volley.NoConnectionError) {
                    text = "NoConnectionError: " + error.getMessage();
                } else if (error instanceof com.android.volley.AuthFailureError) {
                    text = "AuthFailureError: " + error.getMessage();
                } else if (error instanceof com.android.volley.ServerError) {
                    text = "ServerError: " + error.getMessage();
                } else if (error instanceof com.android.volley.NetworkError) {
                    text = "NetworkError: " + error.getMessage();
                } else if (error instanceof com.android.volley.ParseError) {
                    text = "ParseError: " + error.getMessage();
                } else {
                    // Errors of any other VolleyError type return here without being logged.
                    return;
                }

                com.android.volley.VolleyLog.d(text);
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                // Language is read again when the body is built, so langcode carries the
                // application's value at send time, which may differ from the value used in the
                // storage key.
                KundalisoftwareApplication app = (KundalisoftwareApplication) getApplication();
                int language = app.language;

                Map<String, String> params = new HashMap<>();
                String asuser = AppUtils.getAsUser(context);
                params.put("Key", AppUtils.getApiKey(context));
                params.put("langcode", String.valueOf(language));
                params.put("asus", AppUtils.encode(asuser));
                params.put("asuserplanid", String.valueOf(AppUtils.getAsUserPlanId(context)));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Timeout 60000 ms, one retry, backoff multiplier 1: the retry's timeout grows by 60000 ×
        // 1, so the second attempt may wait up to 120000 ms.
        com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(60000, 1, 1);
        stringRequest.setRetryPolicy(retryPolicy);
        // Lets Volley keep the response in its cache under this request's cache key.
        stringRequest.setShouldCache(true);
        requestQueue.add(stringRequest);

    }
}
