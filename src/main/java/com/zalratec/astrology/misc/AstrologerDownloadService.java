/*
 * Downloads the astrologer list with a POST that carries only the API key, and hands the list to
 * the rest of the app through a local broadcast. onHandleIntent queues the request and returns.
 * The response listener then parses the JSON array with Gson into Astrologer2 objects and
 * broadcasts the list as a Serializable extra. A malformed body still sends the broadcast, but
 * without the extra, while an empty body sends nothing and drops the cached copy.
 */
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
    /**
     * Replaced by each parsed response, and set to null after a parse failure.
     */
    public ArrayList<Astrologer2> astrologers = new ArrayList<>();
    Context context;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    private com.android.volley.RequestQueue requestQueue;

    public AstrologerDownloadService() {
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
        context = this;

        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);

        // method 1 is POST
        com.android.volley.Request stringRequest = new com.android.volley.toolbox.StringRequest(1,
                AppConstants.ASTROLOGER_LIST_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // only a non-empty response is handled
                        if (response != null && !response.isEmpty()) {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            Intent msgIntent = new Intent(
                                    "com.zalratec.astrosage.misc.ASTROLOGER_LIST");
                            try {
                                // Parsing into a generic tree first makes malformed text raise
                                // JsonSyntaxException, a subclass of JsonParseException, so it is
                                // caught below before the typed conversion runs.
                                gson.fromJson(response.toString(), com.google.gson.JsonElement.class);
                                astrologers = gson.fromJson(response, new com.google.gson.reflect.TypeToken<ArrayList<Astrologer2>>() {
                                }.getType());
                            } catch (com.google.gson.JsonParseException e) {
                                // Null marks the failure, so the data extra is left out below.
                                astrologers = null;
                            }
                            if (astrologers != null)
                                msgIntent.putExtra("data", (Serializable) astrologers);
                            // Sent in both cases, so a receiver can tell a failed parse from the
                            // missing "data" extra.
                            broadcastManager.sendBroadcast(msgIntent);
                        } else {
                            com.android.volley.RequestQueue queue = VolleySingleton.getInstance(context).requestQueue;
                            // With nothing to parse, the entry stored under the list URL is
                            // removed from Volley's cache.
                            queue.getCache().remove(AppConstants.ASTROLOGER_LIST_URL);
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

                Map<String, String> params = new HashMap<>();
                // The API key is the only form field, so the request body does not change with
                // language or user.
                params.put("Key", AppUtils.getApiKey(context));

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Same policy as the shop download: a 60000 ms first attempt, then one retry of up to
        // 120000 ms.
        com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(60000, 1, 1);
        stringRequest.setRetryPolicy(retryPolicy);
        stringRequest.setShouldCache(true);
        requestQueue.add(stringRequest);

    }
}
