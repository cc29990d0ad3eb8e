/*
 * Shows the wallet balance and a two-column grid of recharge offers loaded from the server, and
 * forwards the chosen offer to PaymentInformationActivity. The offers are requested once in
 * onCreate and parsed with Gson into walletData, which backs a new OfferAdapter. That adapter is
 * given this activity, and selectedRechargePosition is public and never changed from -1 by this
 * class. A recharge tap needs both a loaded walletData and a selection, then passes the index, the
 * whole WalletData and the caller's extras on.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.adapter.OfferAdapter;
import com.zalratec.astrology.vartauser.model.WalletData;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The wallet: the balance and the recharge offers of the server. Tapping an offer goes on to
 * payment for it.
 */
public class WalletActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    public Button rechargeButton;
    /**
     * -1 means no offer is chosen; the recharge tap refuses to continue until it is 0 or more.
     */
    public int selectedRechargePosition = -1;
    private WalletData walletData;
    private RecyclerView offerList;
    private TextView balanceText;
    private LinearLayout container;
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        TextView titleText = findViewById(R.id.tvTitle);
        ImageView backImage = findViewById(R.id.ivBack);
        balanceText = findViewById(R.id.wallet_balance_txt);
        offerList = findViewById(R.id.offer_recyclerview);
        rechargeButton = findViewById(R.id.recharge_btn);
        container = findViewById(R.id.container);
        titleText.setText(getResources().getString(R.string.wallet));
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(this, balanceText, "fonts/OpenSans-Bold.ttf");
        offerList.setLayoutManager(new GridLayoutManager(this, 2));
        backImage.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        requestQueue = RequestManager.getInstance(this).requestQueue;
        loadOffers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read from storage on every resume, so a balance saved while another screen was in front
        // shows on return.
        balanceText.setText(getResources().getString(R.string.rs_sign) + " " + AppUtils.getStoredWalletBalance(this));
    }

    /** The offers of today; the request's URL carries the date, as its cache key. */
    private void loadOffers() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbar(container, getResources().getString(R.string.no_internet), this);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Only the date goes into the URL, so every request made on the same day uses the same
        // URL.
        String url = AppConstants.RECHARGE_SERVICES_URL + "date=" + calendar.get(Calendar.DAY_OF_MONTH)
                + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.YEAR);
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getAppIdHash(this));
        params.put("userphoneno", AppUtils.getStoredUserId(this));
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(this));
        // This request passes true as the fourth argument and tag 1; onResult ignores the tag,
        // since this is the only request here.
        requestQueue.add(new VolleyRequestHelper(1, url, this, true, params, 1).request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.recharge_btn:
                if (walletData == null || selectedRechargePosition < 0) {
                    AppUtils.showSnackbar(container, getResources().getString(R.string.select_recharge_amount), this);
                    return;
                }
                Bundle extras = getIntent().getExtras();
                Intent intent = new Intent(this, PaymentInformationActivity.class);
                // Each forwarded extra has a fallback when this screen was opened without extras:
                // DashBoardActivity for calling_activity, null for the astrologer fields.
                intent.putExtra("calling_activity", extras != null ? extras.getString("calling_activity", "DashBoardActivity") : "DashBoardActivity");
                intent.putExtra("selected_position", selectedRechargePosition);
                // The whole WalletData travels with the index into it.
                intent.putExtra("wallet_info", walletData);
                intent.putExtra("astrologer_url_text", extras != null ? extras.getString("astrologer_url_text") : null);
                intent.putExtra("astrologer_mob_num", extras != null ? extras.getString("astrologer_mob_num") : null);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResult(String response, int tag) {
        // Gson builds WalletData from the raw body, and a new adapter replaces any earlier one.
        walletData = new Gson().fromJson(response, WalletData.class);
        offerList.setAdapter(new OfferAdapter(this, walletData));
    }

    @Override
    public void onError2(VolleyError error) {
        // walletData stays null after a failed load, so the recharge tap keeps showing the
        // select-amount message.
        AppUtils.showSnackbar(container, getResources().getString(R.string.server_error), this);
    }
}
