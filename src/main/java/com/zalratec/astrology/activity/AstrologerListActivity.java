/*
 * Shows a scrolling list of astrologers parsed from a JSON array, taken from the Volley cache when
 * a cached entry exists or else fetched with a form-encoded POST behind a blocking progress
 * dialog. showAstrologers builds the adapter from the JSON and, when the launching intent carried
 * a redirect URL, hands the parsed list on for redirection. A local broadcast receiver, registered
 * only between onStart and onStop, later swaps fresh astrologer lists into that adapter. Requests
 * are tagged with the activity so onDestroy can cancel them.
 */
package com.zalratec.astrology.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.AstrologerAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.AstrologerDownloadService;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.Astrologer2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AstrologerListActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Created only on the network path, so it stays null when the list comes from the cache;
     * onDestroy checks for null before dismissing it.
     */
    MessageProgressDialog loadingDialog = null;
    private com.android.volley.RequestQueue requestQueue;
    private RecyclerView recyclerView;
    //This is our tablayout
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private TextView titleView;
    Typeface regularTypeface;
    public RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private int languageId = 0;
    private Astrologer2 selectedAstrologer = new Astrologer2();
    /**
     * Holds the last list delivered by the local broadcast; it is only read inside the receiver.
     */
    private ArrayList<Astrologer2> receivedAstrologers;
    private List<Astrologer2> astrologerList = new ArrayList<>();
    /**
     * Built at the end of onCreate and registered or unregistered by onStart and onStop.
     */
    private BroadcastReceiver listReceiver;
    /**
     * Null when the launching intent has no such extra; a non-empty value makes showAstrologers
     * call redirectToAstrologers.
     */
    private String redirectUrl;

    public AstrologerListActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language chosen in the application object picks the regular typeface used for the
        // title and every dialog this screen shows.
        KundalisoftwareApplication kundaliApplication = (KundalisoftwareApplication) getApplication();
        languageId = kundaliApplication.language;
        regularTypeface = AppUtils.getTypeface(getApplicationContext(), languageId, "Regular");

        setContentView(R.layout.lay_astrologer_main);

        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        requestQueue = VolleySingleton.getInstance(this).requestQueue;
        setSupportActionBar(toolbar);

        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getResources().getString(R.string.astro_astrologer));
        titleView.setTypeface(regularTypeface);

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //Initializing the tablayout
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tab strip in the layout stays hidden; this screen shows only the single list.
        tabLayout.setVisibility(View.GONE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Enables the Up arrow, which onOptionsItemSelected handles by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // getStringExtra returns null when the extra is missing, and any exception is ignored,
            // so redirectUrl then stays null.
            redirectUrl = getIntent().getStringExtra("RedirectUrlFromAstroShopAstrologer");
        } catch (Exception e) {
        }

        // When offline, only a message is shown and no adapter is created, so later broadcasts are
        // ignored by updateAstrologerList.
        if (!AppUtils.isNetworkAvailable(this)) {
            MessageDialog messageDialog = new MessageDialog(this, this.getLayoutInflater(), this, regularTypeface);
            messageDialog.showMessage(getResources().getString(R.string.no_internet));
        } else {
            // A cached response is shown at once with no progress dialog, and
            // AstrologerDownloadService is then started.
            com.android.volley.Cache.Entry entry = VolleySingleton.getInstance(this).requestQueue.getCache().get(AppConstants.ASTROLOGER_LIST_URL);
            if (entry != null) {
                try {
                    String data = new String(entry.data, "UTF-8");
                    showAstrologers(data);
                    Intent intent = new Intent(AstrologerListActivity.this, AstrologerDownloadService.class);
                    startService(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                if (AppUtils.isNetworkAvailable(this)) {
                    loadingDialog = new MessageProgressDialog(this, regularTypeface);
                    loadingDialog.show();
                    // Not cancelable, so the user cannot dismiss it; only the success or error
                    // listener, or onDestroy, closes it.
                    loadingDialog.setCancelable(false);
                    // Method 1 is a POST request
                    com.android.volley.Request astrologerDataRequest = new com.android.volley.toolbox.StringRequest(1, AppConstants.ASTROLOGER_LIST_URL, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String data) {
                            // An empty or null body leaves the list unset, but the dialog below is
                            // still dismissed.
                            if (data != null && !data.isEmpty()) {
                                String responseData = data.toString();
                                new Gson().fromJson(responseData, com.google.gson.JsonElement.class);
                                showAstrologers(data);
                            }
                            loadingDialog.dismiss();
                        }

                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError error) {
                            MessageDialog messageDialog = new MessageDialog(AstrologerListActivity.this, AstrologerListActivity.this.getLayoutInflater(), AstrologerListActivity.this, regularTypeface);
                            // The user sees the raw Volley message; the instanceof chain below
                            // only chooses the debug log prefix.
                            messageDialog.showMessage(error.getMessage());
                            if (error instanceof com.android.volley.TimeoutError) {
                                com.android.volley.VolleyLog.d("TimeoutError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.NoConnectionError) {
                                com.android.volley.VolleyLog.d("NoConnectionError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.AuthFailureError) {
                                com.android.volley.VolleyLog.d("AuthFailureError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.ServerError) {
                                com.android.volley.VolleyLog.d("ServerError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.NetworkError) {
                                com.android.volley.VolleyLog.d("NetworkError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.ParseError) {
                                com.android.volley.VolleyLog.d("ParseError: " + error.getMessage());
                            }
                            loadingDialog.dismiss();
                        }
                    }) {


                        @Override
                        public String getBodyContentType() {
                            // Declaring a form-encoded body makes Volley encode the map from
                            // getParams as the POST body.
                            return "application/x-www-form-urlencoded; charset=UTF-8";
                        }


                        /**
                         * Passing some request headers
                         */
                        @Override
                        public Map<String, String> getParams() {
                            // The request key is sent as a "Key" form field on every list request.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("Key", AppUtils.getRequestKey(AstrologerListActivity.this));
                            return params;
                        }


                    };
                    // 60000 ms timeout with one retry; with a backoff multiplier of 1.0 Volley
                    // adds the timeout to itself, so the retry waits 120000 ms, about three
                    // minutes in all.
                    astrologerDataRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60 * 1000, 1, 1.0f));
                    astrologerDataRequest.setShouldCache(true);
                    // Tagging with the activity lets onDestroy cancel this request with
                    // cancelAll(this).
                    astrologerDataRequest.setTag(this);
                    requestQueue.add(astrologerDataRequest);
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, this.getLayoutInflater(), this, regularTypeface);
                    messageDialog.showMessage(getResources().getString(R.string.no_internet));
                }

            }
        }

        listReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The list arrives as a serializable ArrayList under the "data" extra; an empty
                // list leaves the current rows unchanged.
                receivedAstrologers = (ArrayList<Astrologer2>) intent.getSerializableExtra("data");
                if (receivedAstrologers.size() > 0) {
                    updateAstrologerList(receivedAstrologers);
                }
            }
        };
    }

    /*
    Replaces the adapter's list with the received astrologers
     */
    private void updateAstrologerList(ArrayList<Astrologer2> list) {
        // adapter is set only by showAstrologers, so lists broadcast before the first list was
        // shown are dropped.
        if (adapter != null) {
            AstrologerAdapter astrologerAdapter = (AstrologerAdapter) adapter;
            // The adapter gets a new list filled element by element, so later changes to the
            // broadcast list do not reach the displayed rows.
            astrologerAdapter.astrologers = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                astrologerAdapter.astrologers.add(list.get(i));
            }
            // A full data-set change redraws every row, since the whole list was replaced.
            astrologerAdapter.notifyDataSetChanged();
        }
    }

    /*
    Update Method to add List Astrologers in adapter
     */
    private void showAstrologers(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Astrologer2>>() {
        }.getType();
        // The TypeToken supplies the generic ArrayList<Astrologer2> type that a plain class
        // literal cannot express to Gson.
        astrologerList = gson.fromJson(data, type);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // A new adapter replaces any earlier one on each call, and the fragment manager is handed
        // to it.
        adapter = new AstrologerAdapter(this, fragmentManager, astrologerList);
        recyclerView.setAdapter(adapter);
        // Both null and the empty string skip the redirect.
        if (redirectUrl != null && !redirectUrl.equals("")) {
            redirectToAstrologers(astrologerList);
        }
    }


    /*
    Method to redirect for selected specific astrologer
     */
    private void redirectToAstrologers(List<Astrologer2> astrologerList) {
        try {
            // Redirection runs only while a cache entry exists for the list URL; any exception
            // thrown here is swallowed and the list simply stays on screen.
            com.android.volley.Cache.Entry entry = VolleySingleton.getInstance(this).requestQueue.getCache().get(AppConstants.ASTROLOGER_LIST_URL);
            if (entry != null) {
                // Passes the parsed list, the redirect URL from the intent and the flag true.
                AppUtils.redirectToAstrologer(this, astrologerList, redirectUrl, true);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start so broadcast list updates reach the screen only while it is
        // visible; the filter's action string must match the one the sender uses.
        LocalBroadcastManager.getInstance(this).registerReceiver(listReceiver, new IntentFilter("com.zalratec.astrosage.misc.ASTROLOGER_LIST"));
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with onStart, so the receiver is never left registered after
        // the activity stops.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listReceiver);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Cancelling tagged requests keeps Volley from delivering responses to listeners of a
            // destroyed activity.
            requestQueue.cancelAll(this);
        }
        if (loadingDialog != null) {
            // Dismissing the dialog here keeps it from outliving its window when the activity is
            // destroyed mid-request.
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the Up arrow enabled in onCreate; any other item falls through to
            // the base class.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
