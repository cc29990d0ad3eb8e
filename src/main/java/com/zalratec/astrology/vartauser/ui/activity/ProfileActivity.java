/*
 * Profile screen with a bottom navigation bar leading to the dashboard, wallet, feedback and
 * notification screens, which also receives recharge outcomes. onCreate styles and retitles the
 * tabs and marks the profile tab, and onResume marks it again. When PaymentInformationActivity
 * relaunches this screen with is_recharged set, onNewIntent passes the order id, status, amount
 * and payment mode to checkPendingRecharge or showRechargeResult.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActNotificationCenter;
import com.zalratec.astrology.vartauser.listener.Marker;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * Activity for Profile Screen
 */
public class ProfileActivity extends BaseActivity
        implements Marker {
    RelativeLayout container;
    BottomNavigationView navigationView;
    ImageView backImage;
    TextView titleView;
    RequestQueue requestQueue;
    /**
     * Returning true marks the tapped item selected, and unknown ids return false. The profile
     * case does nothing, so calling setSelectedItemId with the profile tab, which fires this
     * listener, launches nothing.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent intent = new Intent(ProfileActivity.this, DashBoardActivity.class);
                    startActivity(intent);
                    return true;

                case R.id.navigation_recharge:
                    Intent intentRecharge = new Intent(ProfileActivity.this, WalletActivity.class);
                    // "ProfileActivity" is one of the names PaymentInformationActivity compares
                    // when choosing where to return after a payment.
                    intentRecharge.putExtra("calling_activity", "ProfileActivity");
                    startActivity(intentRecharge);
                    break;
                case R.id.navigation_share:
                    AppUtils.openFeedback(ProfileActivity.this);
                    return true;

                case R.id.navigation_profile:

                    break;
                case R.id.navigation_notification:
                    Intent intentNotification = new Intent(ProfileActivity.this, ActNotificationCenter.class);
                    startActivity(intentNotification);
                    return true;
                default:
                    return false;
            }
            return true;
        }
    };

    // Apply font to bottom tabs
    public void customBottomNavigationFont(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    customBottomNavigationFont(child);
                }
            } else if (view instanceof TextView) {
                FontUtils.applyFont(ProfileActivity.this, ((TextView) view),
                        "fonts/OpenSans-Regular.ttf");
                ((TextView) view).setTextSize(12);
                ((TextView) view).setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_layout);
        container = (RelativeLayout) findViewById(R.id.container);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backImage = (ImageView) findViewById(R.id.ivBack);
        titleView.setText(getResources().getString(R.string.title_profile));
        FontUtils.applyFont(ProfileActivity.this, titleView,
                "fonts/OpenSans-Semibold.ttf");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        navigationView = (BottomNavigationView) findViewById(R.id.nav_view);



        navigationView.setOnNavigationItemSelectedListener(navigationListener);
        customBottomNavigationFont(navigationView);

        // Only four items are retitled; the notification item keeps its menu title.
        Menu menu = navigationView.getMenu();
        MenuItem nav_home = menu.findItem(R.id.navigation_home);
        MenuItem nav_recharge = menu.findItem(R.id.navigation_recharge);
        MenuItem nav_share = menu.findItem(R.id.navigation_share);
        MenuItem nav_profile = menu.findItem(R.id.navigation_profile);
        nav_home.setTitle(getResources().getString(R.string.title_home));
        nav_recharge.setTitle(getResources().getString(R.string.wallet));
        nav_share.setTitle(getResources().getString(R.string.title_share));
        nav_profile.setTitle(getResources().getString(R.string.my_account));

        navigationView.setSelectedItemId(R.id.navigation_profile);

        // The queue obtained here is handed to the recharge result handlers in onNewIntent.
        requestQueue = RequestManager.getInstance(this).requestQueue;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle b = intent.getExtras();
        if (b != null && b.getBoolean("is_recharged")) {
            String orderId = b.getString("order_id");
            String status = b.getString("order_status");
            String rechargeAmount = b.getString("recharge_amount");
            String paymentMode = b.getString("payment_mode");
            if (status.equals("0")) {
                checkPendingRecharge(status, orderId, rechargeAmount, requestQueue, paymentMode);
            } else {
                showRechargeResult(container, status, orderId, rechargeAmount, requestQueue);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        navigationView.setSelectedItemId(R.id.navigation_profile);
    }

}
