package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.model.Astrologer2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AstrologerDownloadService extends IntentService {
    public ArrayList<Astrologer2> astrologers = new ArrayList<>();
    Context context;
    androidx.i.a.a_2 broadcastManager;
    private com.android.volley.o requestQueue;

    public AstrologerDownloadService() {
        // The worker thread takes AstroShopDataDownloadService's name, not this class's name.
        super(AstroShopDataDownloadService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        requestQueue = VolleySingleton.getInstance(this).
                requestQueue;
        // Callbacks read this field, so it is set before the request is queued.
        context = this;

        broadcastManager = androidx.i.a.a_2.a(context);

        // method 1 is POST
        com.android.volley.n stringRequest = new com.android.volley.toolbox.p(1,
                AppConstants.ASTROLOGER_LIST_URL,
                new com.android.volley.p.b_2<String>() {
                    @Override
                    public void a(String response) {
                        // only a non-empty response is handled
                        if (response != null && !response.isEmpty()) {
                            com.google.a.f gson = new com.google.a.f();
                            gson.a(response.toString(), com.google.a.l.class);
                            Intent msgIntent = new Intent(
                                    "com.zalratec.astrosage.misc.ASTROLOGER_LIST");
                            astrologers = gson.a(response, new com.google.a.c.a_2<ArrayList<Astrologer2>>() {
                            }.b);
                            // The "data" extra is added only when the list is non-null. Receivers
                            // must handle the extra being absent.
                            if (astrologers != null)
                                msgIntent.putExtra("data", (Serializable) astrologers);
                            // This broadcast goes out whether or not a list was parsed.
                            broadcastManager.a(msgIntent);
                        } else {
                            // A null or empty response sends no broadcast, so listeners hear
                            // nothing for this request.
                            com.android.volley.o queue = VolleySingleton.getInstance(context).requestQueue;
                            queue.a.b(AppConstants.ASTROLOGER_LIST_URL);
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

                Map<String, String> params = new HashMap<>();
                // Only the API key is posted here. Unlike the shop request, no language or user
                // fields are sent.
                params.put("Key", AppUtils.getApiKey(context));

                return params;
            }

            @Override
            public String h() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        com.android.volley.e retryPolicy = new com.android.volley.e(60000, 1, 1);
        stringRequest.h_3 = retryPolicy;
        stringRequest.f_3 = true;
        requestQueue.a(stringRequest);

    }
}
