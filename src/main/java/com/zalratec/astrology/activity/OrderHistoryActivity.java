/*
 * Shows the signed-in user's order history. onCreate wires up the views and toolbar, shows a
 * progress dialog that cannot be cancelled, and posts a form-encoded request to ORDER_HISTORY_URL
 * through the shared Volley queue. The success listener parses the reply as a JSON array whose
 * first element carries a "Result" status. Status 1 fills the RecyclerView through
 * OrderHistoryAdapter, while statuses 0, 2, 3 and 4 hide the list and show the watermark. A failed
 * request shows a message dialog instead, and both listeners dismiss the progress dialog. The
 * toolbar's up arrow goes back.
 */
package com.zalratec.astrology.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.OrderHistoryAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.DeviceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderHistoryActivity extends BaseActivity2 {

    /**
     * Filled by Gson from a status-1 reply with the status element removed; it stays null until
     * such a reply has been parsed.
     */
    ArrayList<Product2> orders;
    /**
     * Shown before the request is queued and dismissed at the end of whichever listener runs.
     */
    MessageProgressDialog loadingDialog = null;
    /**
     * Read from the application object in onCreate and sent to the server as the "langcode" form
     * field.
     */
    int languageCode = 0;
    TextView tvSummaryTitile;
    private RequestQueue requestQueue;
    RecyclerView recyclerView;
    TextView titleView;
    NestedScrollView scrollView;
    TextView watermarkView;


    public OrderHistoryActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_history);
        titleView = findViewById(R.id.tvTitle);
        tvSummaryTitile = findViewById(R.id.text_title);
        languageCode = ((KundalisoftwareApplication)
                getApplication()).language;
        watermarkView = findViewById(R.id.watermark);
        scrollView = findViewById(R.id.nScroll);
        // typeface is not declared here, so it comes from BaseActivity2; it is also handed to
        // every dialog this screen builds.
        watermarkView.setTypeface(typeface);
        titleView.setText(getResources().getString(R.string.your_orders_title_text));
        tvSummaryTitile.setTypeface(typeface);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // The shared layout has tabs, but this screen shows a single list, so they are hidden.
        tabLayout.setVisibility(View.GONE);
        requestQueue = VolleySingleton.getInstance(this).requestQueue;

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new MessageProgressDialog(this, typeface);
        loadingDialog.show();
        // Because the dialog cannot be cancelled, the back key cannot close it; it stays until a
        // listener calls dismiss.
        loadingDialog.setCancelable(false);
        // In Volley, method 1 is POST, and the body comes from getParams below.
        Request<String> orderHistroyRequest = new StringRequest(1, AppConstants.ORDER_HISTORY_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        // A null or empty reply skips parsing, but the dialog is still dismissed
                        // after this block.
                        if (response != null && !response.isEmpty()) {
                            try {
                                // Re-interpret the response bytes as UTF-8
                                String decode = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                                // Element 0 is read only for its status; the same decoded text is
                                // parsed again by Gson further down.
                                JSONArray mJsonArray = new JSONArray(decode);
                                JSONObject mJsonObject = mJsonArray.getJSONObject(0);
                                // If element 0 has no "Result" key, this default of "1" treats the
                                // reply as success, so the whole array is mapped and its first
                                // element is still dropped.
                                String resultCodeStr = "1";

                                if (mJsonObject.has("Result")) {
                                    resultCodeStr = mJsonObject.getString("Result");
                                }

                                // An empty "Result" value leaves both views as the layout set
                                // them.
                                if (!resultCodeStr.equals("")) {

                                    // Statuses 0, 2, 3 and 4 all do the same thing, hiding the
                                    // scroll view and showing the watermark. Any other value
                                    // changes nothing.
                                    if (resultCodeStr.equalsIgnoreCase("0")) {
                                        scrollView.setVisibility(View.GONE);
                                        watermarkView.setVisibility(View.VISIBLE);

                                    } else if (resultCodeStr.equalsIgnoreCase("1")) {
                                        scrollView.setVisibility(View.VISIBLE);
                                        watermarkView.setVisibility(View.GONE);
                                        new Gson().fromJson(decode.toString(), com.google.gson.JsonElement.class);
                                        try {

                                            tvSummaryTitile.setVisibility(View.VISIBLE);
                                            Type listType = new TypeToken<ArrayList<Product2>>() {
                                            }.getType();
                                            // Gson maps every array element to Product2, including
                                            // the status object at index 0.
                                            orders = new Gson().fromJson(decode, listType);
                                            // The first element carries the result status, not an order
                                            orders.remove(0);
                                            // For example, a reply with three elements (the status
                                            // plus two orders) gives a two-row list.
                                            OrderHistoryAdapter orderhistoryAdapter = new OrderHistoryAdapter(OrderHistoryActivity.this, orders);
                                            recyclerView.setAdapter(orderhistoryAdapter);
                                            recyclerView.setNestedScrollingEnabled(false);
                                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(OrderHistoryActivity.this);
                                            recyclerView.setLayoutManager(mLayoutManager);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            MessageDialog messageDialog = new MessageDialog(OrderHistoryActivity.this, getLayoutInflater(), OrderHistoryActivity.this, typeface);
                                            messageDialog.showMessage(getResources().getString(R.string.sign_up_validation_authentication_failed));
                                        }

                                    } else if (resultCodeStr.equalsIgnoreCase("2")) {
                                        scrollView.setVisibility(View.GONE);
                                        watermarkView.setVisibility(View.VISIBLE);

                                    } else if (resultCodeStr.equalsIgnoreCase("3")) {
                                        scrollView.setVisibility(View.GONE);
                                        watermarkView.setVisibility(View.VISIBLE);

                                    } else if (resultCodeStr.equalsIgnoreCase("4")) {
                                        scrollView.setVisibility(View.GONE);
                                        watermarkView.setVisibility(View.VISIBLE);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        loadingDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("tag", "Error Through" + error.getMessage());
                MessageDialog messageDialog = new MessageDialog(OrderHistoryActivity.this, getLayoutInflater(), OrderHistoryActivity.this, typeface);
                String detailreport = getResources().getString(R.string.sign_up_validation_authentication_failed);
                messageDialog.showMessage(detailreport);
                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // before NetworkError, or its branch would never be reached.
                if (error instanceof TimeoutError) {
                    VolleyLog.d("TimeoutError: " + error.getMessage());
                } else if (error instanceof NoConnectionError) {
                    VolleyLog.d("NoConnectionError: " + error.getMessage());
                } else if (error instanceof AuthFailureError) {
                    VolleyLog.d("AuthFailureError: " + error.getMessage());
                } else if (error instanceof ServerError) {
                    VolleyLog.d("ServerError: " + error.getMessage());
                } else if (error instanceof NetworkError) {
                    VolleyLog.d("NetworkError: " + error.getMessage());
                } else if (error instanceof ParseError) {
                    VolleyLog.d("ParseError: " + error.getMessage());
                }
                loadingDialog.dismiss();

            }
        }) {
            @Override
            public String getBodyContentType() {
                // This matches the key=value body that Volley encodes from getParams.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("Key", AppUtils.getKey((Context) OrderHistoryActivity.this));
                String emid = DeviceUtils.getUserId(OrderHistoryActivity.this);
                // A missing user id is replaced with an empty string so that encodeValue always
                // receives a non-null value.
                if (emid == null) {
                    emid = "";
                }

                params.put("ma", AppUtils.encodeValue(emid));
                params.put("langcode", languageCode + "");
                params.put("deviceid", AppUtils.getDeviceId(OrderHistoryActivity.this));

                return params;
            }
        };
        // The arguments are a timeout of 60000 ms, one retry and a backoff multiplier of 1. The
        // retry's timeout grows to 60000 + 60000 × 1 = 120000 ms.
        orderHistroyRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000, 1, 1));
        Log.e("tag", "API HIT HERE");
        orderHistroyRequest.setShouldCache(true);
        // The request is queued and runs asynchronously, and onCreate returns at once while the
        // progress dialog stays up.
        requestQueue.add(orderHistroyRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled here; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
