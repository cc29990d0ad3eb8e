/*
 * Shows a list of festivals for the city, date and language carried in the launching Intent.
 * onCreate reads a base URL and a list of DateRequest objects from the extras and sets up the
 * swipe-refresh and recycler views. It then either renders a cached response for a URL built from
 * the first DateRequest or, when there is none, posts a form request through the shared Volley
 * queue. Both paths end in showFestival, which parses the JSON with Gson and installs a new
 * FestivalAdapter. Only index 0 of detailList is read, so the list must be non-empty before any
 * load.
 */
package com.zalratec.astrology.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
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
import com.google.gson.JsonElement;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.FestivalAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.DateRequest;
import com.zalratec.astrology.model.FestivalResponse2;
import com.zalratec.astrology.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActFestivalNavratraView extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared queue taken from VolleySingleton in onCreate; it must be assigned before loadFestival
     * adds a request to it.
     */
    private RequestQueue requestQueue;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private FestivalAdapter festivalAdapter;
    Typeface typeface;
    /**
     * Each load creates a new dialog and stores it here, and the callbacks dismiss whichever
     * dialog this field holds when they run.
     */
    private MessageProgressDialog loadingDialog = null;
    TabLayout tabLayout;

    /**
     * Base URL from the "festurl" extra; null if the extra is absent.
     */
    String festUrl;
    /**
     * Read from the "detailapi" extra; the request code reads only its first element.
     */
    ArrayList<DateRequest> detailList;
    SwipeRefreshLayout swipeRefresh;

    public ActFestivalNavratraView() {
        super(R.string.app_name);
    }

    /**
     * Posts form-encoded parameters to url. showP decides whether the progress dialog is shown:
     * onRefresh passes false because the swipe spinner is already visible. The dialog is made
     * non-cancelable either way.
     */
    private void loadFestival(String url, boolean showP) {

        loadingDialog = new MessageProgressDialog(this, typeface);
        if (showP) {
           loadingDialog.show();
        }
        loadingDialog.setCancelable(false);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty body skips rendering, so the previous adapter stays, but the
                // dialog and spinner are still cleared.
                if (response != null && !response.isEmpty()) {
                    showFestival(response);
                }
                loadingDialog.dismiss();
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The user sees the error message first; the instanceof chain that follows only
                // logs the type. NoConnectionError is a subclass of NetworkError in Volley, so it
                // has to be tested before NetworkError.
                MessageDialog messageDialog = new MessageDialog(ActFestivalNavratraView.this, getLayoutInflater(), ActFestivalNavratraView.this, typeface);
                messageDialog.showMessage(error.getMessage());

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
                // Mirrors the success path so the dialog and the refresh spinner never stay on
                // after a failure.
                loadingDialog.dismiss();
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", "API_KEY_PLACEHOLDER");
                params.put("isapi", "1");
                String cityId = (detailList.get(0).cityId == null) ? "" : detailList.get(0).cityId;
                params.put("date", detailList.get(0).date);
                params.put("lid", cityId);
                params.put("language", detailList.get(0).language);

                return params;
            }

            @Override
             public String getBodyContentType() {
                // Matches the form encoding Volley applies to the map from getParams.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };
        // The socket timeout is 60000 ms, and Volley's default retry count and backoff multiplier
        // apply on top of it.
        int socketTimeout = 60000;// 60 seconds
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        // The response is not written to the Volley cache.
        sr.setShouldCache(false);
        requestQueue.add(sr);
    }

    /**
     * Parses the JSON and replaces the adapter only when festivalApiData and detailList are both
     * non-null; otherwise the list is left as it was. Malformed JSON, or a null parse result that
     * throws on field access, is printed and swallowed.
     */
    private void showFestival(String response) {
        try {
            FestivalResponse2 festivalResponse2 = new Gson().fromJson(response, FestivalResponse2.class);
            if (festivalResponse2.festivalApiData != null && detailList != null) {
                festivalAdapter = new FestivalAdapter(ActFestivalNavratraView.this, festivalResponse2.festivalApiData, detailList);
                recyclerView.setAdapter(festivalAdapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        loadFestival(festUrl, false);
    }

    RelativeLayout roundImageLayout;
    ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_festival_nav_view);
        requestQueue = VolleySingleton.getInstance(ActFestivalNavratraView.this).requestQueue;
        // languageCode comes from the base activity; this typeface is passed to every dialog the
        // screen creates.
        typeface = AppUtils.getTypeface(getApplicationContext(), languageCode, "Regular");
        roundImageLayout = (RelativeLayout) findViewById(R.id.roundimage_layout);
        roundImageLayout.setVisibility(View.GONE);

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tool_barAppModule);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.fest_detail));
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        tabLayout.setVisibility(View.GONE);
        festUrl = getIntent().getStringExtra("festurl");
        // Unchecked cast of the serialized extra. If the extra is missing, detailList is null and
        // detailList.get(0) below throws.
        detailList = (java.util.ArrayList<DateRequest>) getIntent().getSerializableExtra("detailapi");

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_view_festival_navratra_view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE, Color.RED, Color.CYAN);
        // The value is in pixels, so a short pull is enough to start a refresh.
        swipeRefresh.setDistanceToTriggerSync(20);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);

        recyclerView = (RecyclerView) findViewById(R.id.my_nav_view_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is only enabled while the list is at its top
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int dx) {
                try {
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
                        swipeRefresh.setEnabled(false);
                    } else {
                        swipeRefresh.setEnabled(true);
                        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; a drag at the top during
                        // a refresh is stopped.
                        if (recyclerView.getScrollState() == 1) {
                            if (swipeRefresh.isRefreshing())
                                recyclerView.stopScroll();
                        }
                    }
                } catch (Exception ex) {

                }
            }

        });
        // When offline only the message is shown and nothing loads, though pull-to-refresh stays
        // attached.
        if (!AppUtils.isNetworkAvailable(ActFestivalNavratraView.this)) {
            MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater(), this, typeface);
            messageDialog.showMessage(getResources().getString(R.string.no_internet));
            return;
        } else {
            // For example, cityId "7" and date "1" give festUrl + "?cityid=7&year=1". A null
            // cityId becomes the text "null" through string concatenation.
            String url = festUrl + "?cityid=" + detailList.get(0).cityId + "&year=" + detailList.get(0).date;
            // Use the cached response when there is one
            Cache.Entry entry = VolleySingleton.getInstance(this).requestQueue.getCache().get(url);
            if (entry != null) {
                try {
                    // The UTF-8 decode is required by the String constructor's checked exception;
                    // on failure nothing is shown.
                    String apiResponse = new String(entry.data, "UTF-8");
                    showFestival(apiResponse);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // The connection is checked again right before the post, and the same no-internet
                // message is shown when it fails.
                if (AppUtils.isNetworkAvailable(ActFestivalNavratraView.this)) {
                    loadFestival(url, true);
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater(), this, typeface);
                    messageDialog.showMessage(getResources().getString(R.string.no_internet));
                }

            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home action closes the screen just as the back image does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
