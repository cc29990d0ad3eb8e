/*
 * Shows the tracking scans of one order: a JSON string passed in the Intent under "DATA" is read
 * in onCreate, and when its "status" is "Success", ignoring case, the array at response.scan is
 * turned by Gson into a list shown through TrackAdapter in a vertical list. A missing or empty
 * extra, another status, or any parse error leaves the list without an adapter, and parse errors
 * are only printed. The language code from the application object picks the typeface used for the
 * title.
 */
package com.zalratec.astrology.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TrackAdapter;
import com.zalratec.astrology.model.ConsultationSlot;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class OrderTrackingActivity extends BaseActivity2 {

    private androidx.appcompat.widget.Toolbar toolbar;
    private androidx.recyclerview.widget.RecyclerView recyclerView;
    private com.google.android.material.tabs.TabLayout tabLayout;
    public RecyclerView.Adapter orderAdapter;
    private androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;
    private TextView titleText;
    private ArrayList<ConsultationSlot> trackingScans;
    /**
     * Replaced by the Intent extra in onCreate, which is null when the extra is absent; the check
     * before parsing covers both null and empty.
     */
    private String orderJson = "";
    private int languageCode = 0;
    Typeface typeface;

    public OrderTrackingActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_order_tracking);
        orderJson = getIntent().getStringExtra("DATA");
        // The language stored on the application object selects the Regular typeface for that
        // language.
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        typeface = AppUtils.getTypeface(getApplicationContext(), languageCode, "Regular");
        //RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(getResources().getString(R.string.shipping_details));
        titleText.setTypeface(typeface);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setVisibility(View.GONE);

        // Fixed size lets the list skip re-measuring itself when items change; nested scrolling is
        // switched off so the list does not run its own nested scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (orderJson != null && !orderJson.isEmpty()) {
            try {
                // getString and getJSONObject throw when a key is missing, so a reply without
                // status, response or scan goes straight to the catch and shows nothing.
                JSONObject jsonResponse = new JSONObject(orderJson);
                String status = jsonResponse.getString("status");
                if (status.equalsIgnoreCase("Success")) {
                    // The scan array is turned back into a JSON string so Gson can map it onto
                    // ConsultationSlot objects.
                    String responseObj = jsonResponse.getJSONObject("response").getJSONArray("scan").toString();
                    if (!(responseObj.length() < 0)) {
                        Gson gson = new Gson();
                        Type collectionType = new TypeToken<ArrayList<ConsultationSlot>>() {
                        }.getType();
                        trackingScans = gson.fromJson(responseObj, collectionType);

                        orderAdapter = new TrackAdapter(this, trackingScans);
                        recyclerView.setAdapter(orderAdapter);
                        recyclerView.setLayoutManager(layoutManager);

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves the same as the system back button.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
