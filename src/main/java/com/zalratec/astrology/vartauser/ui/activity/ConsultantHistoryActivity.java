/*
 * Fetches the user's consultation history once in onCreate and, when it arrives, builds three
 * pager tabs over it. The parsed response goes into the public historyResponse field before the
 * pager adapter is attached. Each ConsultantHistoryFragment is created with only a type index from
 * 0 to 2. A loading dialog covers the request and is dismissed on either the result or the error.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.adapter.HistoryPagerAdapter;
import com.zalratec.astrology.vartauser.model.ResponseData;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.ui.fragments.ConsultantHistoryFragment;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's consultation history from the server, in three tabs: calls, chats and recharges.
 */
public class ConsultantHistoryActivity extends AppCompatActivity implements ResultCallback {
    /**
     * Null until onResult parses the response.
     */
    public ResponseData historyResponse;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout container;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_history);
        TextView titleText = findViewById(R.id.tvTitle);
        ImageView backImage = findViewById(R.id.ivBack);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        container = findViewById(R.id.container);
        titleText.setText(getResources().getString(R.string.consultation_history));
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no network the screen stays without tabs, and no loading dialog is created.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbar(container, getResources().getString(R.string.no_internet), this);
            return;
        }
        // The dialog shows before the request is queued, and both callbacks dismiss it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getAppIdHash(this));
        params.put("userphoneno", AppUtils.getStoredUserId(this));
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(this));
        // Tag 1 is the only request this screen sends, so onResult does not check the tag.
        RequestManager.getInstance(this).requestQueue.add(new VolleyRequestHelper(1,
                AppConstants.CONSULTATION_HISTORY_URL, this, false, params, 1).request);
    }

    @Override
    public void onResult(String response, int tag) {
        loadingDialog.dismiss();
        // Gson maps the whole body onto ResponseData; a body that is not valid JSON makes fromJson
        // throw.
        historyResponse = new Gson().fromJson(response, ResponseData.class);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // One fragment per history type, with indices 0, 1 and 2 in tab order.
        for (int type = 0; type < 3; type++) {
            fragments.add(ConsultantHistoryFragment.newInstance(type));
        }
        viewPager.setAdapter(new HistoryPagerAdapter(this, getSupportFragmentManager(), fragments));
        // The tab titles come from the pager adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onError2(VolleyError error) {
        // The dialog is closed before the error snackbar so the screen is not left blocked.
        loadingDialog.dismiss();
        AppUtils.showSnackbar(container, getResources().getString(R.string.server_error), this);
    }
}
