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
    private com.android.volley.o requestQueue;
    androidx.i.a.a_2 broadcastManager;

    public AstroShopDataDownloadService() {
        super(AstroShopDataDownloadService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Assign before building the request, because the response listener and the parameter
        // override both read this field.
        context = this;
        requestQueue = VolleySingleton.getInstance(context).
                requestQueue;

        broadcastManager = androidx.i.a.a_2.a(context);
        KundalisoftwareApplication app = (KundalisoftwareApplication) getApplication();
        // Captured once here, so the saved cache key uses the language current when the intent was
        // handled.
        final int language = app.languageCode;
        // method 1 is POST
        com.android.volley.n stringRequest = new com.android.volley.toolbox.p(1,
                AppConstants.ASTROSHOP_DATA_URL,
                new com.android.volley.p.b_2<String>() {
                    @Override
                    public void a(String response) {
                        try {
                            // only a non-empty response is handled
                            if (response != null && !response.isEmpty()) {

                                // The response must be a JSON array with an object at index 0. An
                                // empty array or a non-array throws, and the catch block clears
                                // the cache.
                                JSONArray jsonArrayObj = new JSONArray(response);
                                JSONObject jsonobj = jsonArrayObj.getJSONObject(0);
                                com.google.a.f gson = new com.google.a.f();
                                // parsed only so that malformed JSON ends in the catch block
                                gson.a(response.toString(), com.google.a.l.class);

                                // read the result code, if any
                                String resultkeyValue = "";
                                if (jsonobj.has("result")) {
                                    resultkeyValue = jsonobj.getString("result");
                                }

                                // Data is stored only when the first object has no "result" key or
                                // an empty one. Any non-empty result value, such as "0" or "2",
                                // clears the cache.
                                if (resultkeyValue.isEmpty() && !resultkeyValue.equalsIgnoreCase("0") && !resultkeyValue.equalsIgnoreCase("2")) {
                                    // convert ISO-8859-1 to UTF-8 format
                                    String utf8EncodedStr = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                                    // Each language has its own cache entry, for example
                                    // "Astroshop_data1" for language code 1.
                                    AppUtils.saveString(context, "Astroshop_data" + language, utf8EncodedStr);

                                    // set broadcast for data update
                                    Intent msgIntent = new Intent(
                                            "com.controlj.copame.backend.COPAService.REQUEST_PROCESSED");
                                    // Only this branch broadcasts. When the cache is cleared here,
                                    // in the else branch or in the catch block, listeners get no
                                    // message.
                                    msgIntent.putExtra("com.controlj.copame.backend.COPAService.COPA_MSG", "1");
                                    broadcastManager.a(msgIntent);
                                }// a result code was returned
                                else {
                                    // set empty string
                                    AppUtils.saveString(context, "Astroshop_data" + language, "");
                                }


                            }
                        } catch (Exception ex) {
                            // Any parse or encoding failure leaves an empty cached string instead
                            // of the previous data.
                            AppUtils.saveString(context, "Astroshop_data" + language, "");
                            ex.printStackTrace();
                        }

                    }
                }, new com.android.volley.p.a_2() {
            @Override
            public void a(com.android.volley.u error) {
                String text = "";
                if (error instanceof com.android.volley.t) {
                    text = "TimeoutError: " + error.getMessage();
                } else if (error instanceof com.android.volley.l) {
                    text = "NoConnectionError: " + error.getMessage();
                } else if (error instanceof com.android.volley.a_2) {
                    text = "AuthFailureError: " + error.getMessage();
                } else if (error instanceof com.android.volley.s) {
                    text = "ServerError: " + error.getMessage();
                } else if (error instanceof com.android.volley.j) {
                    text = "NetworkError: " + error.getMessage();
                } else if (error instanceof com.android.volley.m) {
                    text = "ParseError: " + error.getMessage();
                } else {
                    // Error types not listed above return without logging.
                    return;
                }

                com.android.volley.v.b(text);
            }
        }) {
            @Override
            public Map<String, String> g() {

                // This reads languageCode again when the parameters are built. It matches the
                // cache key only if the language did not change in between.
                KundalisoftwareApplication app = (KundalisoftwareApplication) getApplication();
                int language = app.languageCode;

                Map<String, String> params = new HashMap<>();
                String asuser = AppUtils.getAsUser(context);
                params.put("Key", AppUtils.getApiKey(context));
                params.put("langcode", String.valueOf(language));
                params.put("asus", AppUtils.encode(asuser));
                params.put("asuserplanid", String.valueOf(AppUtils.getAsUserPlanId(context)));
                return params;
            }

            @Override
            public String h() {
                // Matches the form fields built in the parameter map.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        com.android.volley.e retryPolicy = new com.android.volley.e(60000, 1, 1);
        stringRequest.h_3 = retryPolicy;
        stringRequest.f_3 = true;
        requestQueue.a(stringRequest);

    }
}
