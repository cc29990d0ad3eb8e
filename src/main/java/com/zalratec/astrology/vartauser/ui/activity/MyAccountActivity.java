/*
 * Runs the signed-in user's account screen. It fills the wallet balance and phone number from
 * stored values, styles the labels, and sends taps on the account rows and the bottom navigation
 * bar to other screens. onCreate must run first: it binds every view, registers this activity as
 * the shared click listener and caches the request queue that onNewIntent later passes on with
 * recharge results. The logout branch of onClick wipes several preference files, the bookmarks and
 * the chat connection before handing over to the login screen. onResume keeps the account tab
 * selected whenever the screen comes back.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActAboutUs;
import com.zalratec.astrology.activity.ActNotificationCenter;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.vartauser.database.DataManager;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatHandler;
import com.zalratec.astrology.vartauser.ui.fragments.ReadFragment;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * Acts as its own View.OnClickListener so one switch in onClick serves every account row.
 * checkPendingRecharge and showRechargeResult are not declared here, so they come from
 * BaseActivity or its ancestors.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {


    RelativeLayout container;
    TextView titleText;
    /**
     * Taken from the RequestManager singleton in onCreate and only handed on from onNewIntent, so
     * it must be set before a recharge intent arrives.
     */
    RequestQueue requestQueue;
    ImageView backButton;
    LinearLayout myProfileLayout;
    LinearLayout myWalletLayout;
    LinearLayout myRechargeLayout;
    LinearLayout shareLayout;
    LinearLayout aboutUsLayout;
    LinearLayout walletLayout;
    RelativeLayout walletBoxLayout;

    TextView loggedInWithText;
    TextView userNumberText;
    TextView myProfileText;
    TextView myWalletText;
    TextView myRechargeText;
    TextView shareText;
    TextView aboutUsText;
    TextView walletPriceText;

    /**
     * A TextView with id logout_btn that is clicked like a button; onClick matches it by that id.
     */
    private TextView logoutText;
    BottomNavigationView bottomNavigation;

    // Recursively applies the bottom navigation font, size and colour to every label.
    public void customBottomNavigationFont(View parent) {

        // Each recursive call has its own try, so a failure styling one label is swallowed inside
        // that call and the parent's loop still styles the remaining siblings.
        try {
            if (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                // Walks the whole view tree under the navigation bar, because the item labels sit
                // inside nested item layouts rather than directly under it.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    customBottomNavigationFont(child);
                }
            } else if (parent instanceof TextView) {
                // Only leaf TextViews get the font, a 12sp size and black colour; container views
                // are only descended into.
                FontUtils.applyFont(this, (TextView) parent, "fonts/OpenSans-Regular.ttf");
                ((TextView) parent).setTextSize(12);
                ((TextView) parent).setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each case returns, so there is no fall-through
        // between cases except the wallet pair.
        switch (view.getId()) {
            case R.id.wallet_layout:
            // Both the wallet box and the wallet row share this branch, so they behave
            // identically.
            case R.id.my_walletll:
                AppUtils.logFirebaseEvent("my_account", AppConstants.ITEM_CLICK_EVENT);
                new ReadFragment();
                String rc = AppConstants.RECHARGE_SCREEN;
                // A logged-out user goes to login with RECHARGE_SCREEN as the origin extra, and
                // the early return skips opening the wallet.
                if (!AppUtils.isLoggedIn(this)) {
                    AppUtils.logFirebaseEvent("nav_signup", AppConstants.ITEM_CLICK_EVENT);
                    Intent intent = new Intent(this, LoginSignUpActivity.class);
                    intent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, rc);
                    startActivity(intent);
                    return;
                }
                // rc was just set to RECHARGE_SCREEN, so a logged-in click reaches WalletActivity,
                // tagged with "DashBoardActivity" as the caller.
                if (rc.equals(AppConstants.RECHARGE_SCREEN)) {
                    AppUtils.logFirebaseEvent("nav_recharge", AppConstants.ITEM_CLICK_EVENT);
                    Intent intent = new Intent(this, WalletActivity.class);
                    intent.putExtra("calling_activity", "DashBoardActivity");
                    startActivity(intent);
                } else {
                    AppUtils.logFirebaseEvent("nav_my_account", AppConstants.ITEM_CLICK_EVENT);
                    Intent intent = new Intent(this, MyAccountActivity.class);
                    startActivity(intent);
                }
                return;
            case R.id.my_profilell:
                AppUtils.logFirebaseEvent("my_account", AppConstants.ITEM_CLICK_EVENT);
                startActivity(new Intent(this, ProfileActivity.class));
                return;
            case R.id.my_rechargell:
                AppUtils.logFirebaseEvent("my_account", AppConstants.ITEM_CLICK_EVENT);
                startActivity(new Intent(this, ConsultantHistoryActivity.class));
                return;
            case R.id.logout_btn:
                AppUtils.logFirebaseEvent("nav_logout", AppConstants.ITEM_CLICK_EVENT);
                // Everything from the preference wipes to finish() runs inside one try, so an
                // exception at any step stops the rest and leaves the user on this screen.
                try {
                    SharedPreferences prefs = this.getSharedPreferences(
                            "VartaPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.clear();
                    // commit writes synchronously, so the cleared state is on disk before the next
                    // editor runs.
                    prefsEditor.commit();

                    SharedPreferences prefs2 = this.getSharedPreferences(
                            "VartaPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor2 = prefs2.edit();
                    // Written after the clear above has been committed, so walletRs survives the
                    // logout as "0.0" rather than being absent.
                    prefsEditor2.putString("walletRs", "0.0");
                    prefsEditor2.commit();

                    SharedPreferences prefs4 = this.getSharedPreferences(
                            "user_selected_profile_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor4 = prefs4.edit();
                    prefsEditor4.clear();
                    prefsEditor4.commit();

                    SharedPreferences prefs5 = this.getSharedPreferences(
                            "VartaUserPN", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor5 = prefs5.edit();
                    prefsEditor5.clear();
                    prefsEditor5.commit();

                    SharedPreferences prefs3 = this.getSharedPreferences(
                            "TOPICSPREF", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor3 = prefs3.edit();
                    prefsEditor3.clear();
                    prefsEditor3.commit();

                    // Runs after all the clears, so these first-run markers are set on top of the
                    // wiped state.
                    AppUtils.markAppStarted(this);
                    AppUtils.setDefaultBooleanTrue(this, AppConstants.FIRST_INSTALL_APP_KEY);

                    DataManager dataManager = new DataManager(this);
                    // Removes locally stored bookmarks so the next user does not see them.
                    dataManager.clearBookmarks();


                    // Disconnects only when a connection is active.
                    if (ChatClientManager.getInstance().isConnected()) {
                        ChatClientManager.getInstance().disconnect();
                    }
                    // The application-wide chat handler is released and its client nulled, so a
                    // later login has to build a new chat client.
                    ChatHandler chatHandler = KundalisoftwareApplication.getInstance().chatClientManager;
                    if (chatHandler != null) {
                        chatHandler.release();
                        chatHandler.client = null;
                    }
                    // Overwrites the stored session with empty values and a false login flag,
                    // which is what AppUtils.isLoggedIn later checks against.
                    AppUtils.saveLoginSession(this, "", false,"","0");
                    Intent signUpIntent = new Intent(this, LoginSignUpActivity.class);
                    signUpIntent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, AppConstants.LOGOUT_BUTTON);
                    startActivity(signUpIntent);
                    // Finishing removes this account screen from the back stack, so Back from the
                    // login screen cannot return to it.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case R.id.share:
                AppUtils.logFirebaseEvent("nav_share", AppConstants.ITEM_CLICK_EVENT);
                // Uses the "nav_share" event name, the same one used for the share action
                // elsewhere in navigation.
                AppUtils.shareApp(this);
                return;

            // Unlike the other rows, this one logs no analytics event before opening the screen.
            case R.id.about_us:
                Intent intent = new Intent(this, ActAboutUs.class);
                startActivity(intent);
                return;



        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.myaccount_layout);
        walletLayout = (LinearLayout) findViewById(R.id.wallet_layout);
        walletPriceText = (TextView) findViewById(R.id.wallet_price_txt);
        walletBoxLayout = (RelativeLayout) findViewById(R.id.wallet_box_layout);
        // Both wallet containers are forced visible here, whatever the layout XML declares.
        walletBoxLayout.setVisibility(View.VISIBLE);
        walletLayout.setVisibility(View.VISIBLE);
        // Shows the rupee sign string, a space, then the stored balance; a stored "0.0" shows as
        // the sign followed by 0.0.
        walletPriceText.setText(getResources().getString(R.string.astroshop_rupees_sign) + " " + AppUtils.getStoredWalletBalance(this));
        container = (RelativeLayout) findViewById(R.id.container);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageView) findViewById(R.id.ivBack);
        myProfileLayout = (LinearLayout) findViewById(R.id.my_profilell);
        myWalletLayout = (LinearLayout) findViewById(R.id.my_walletll);
        myRechargeLayout = (LinearLayout) findViewById(R.id.my_rechargell);

        loggedInWithText = (TextView) findViewById(R.id.logged_in_with);
        userNumberText = (TextView) findViewById(R.id.user_number);
        myProfileText = (TextView) findViewById(R.id.my_profiletv);
        myWalletText = (TextView) findViewById(R.id.my_wallettv);
        myRechargeText = (TextView) findViewById(R.id.my_rechargetv);
        logoutText = findViewById(R.id.logout_btn);

        shareText = findViewById(R.id.sharetv);
        aboutUsText = findViewById(R.id.aboutustv);

        shareLayout = findViewById(R.id.share);

        aboutUsLayout = findViewById(R.id.about_us);
        titleText.setText(getResources().getString(R.string.my_account));


        // Builds the number shown as "+", country code, space, user id; for example "91" and
        // "12345" give "+91 12345".
        userNumberText.setText("+" + AppUtils.getStoredCountryCode(this) + " " + AppUtils.getStoredUserId(this));
        FontUtils.applyFont(this, loggedInWithText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(this, userNumberText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(this, myProfileText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(this, myWalletText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(this, myRechargeText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(this, logoutText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(this, shareText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(this, aboutUsText, "fonts/OpenSans-Regular.ttf");
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bottomNavigation = (BottomNavigationView) findViewById(R.id.nav_view);
        // The listener must be set before setSelectedItemId below, because selecting an item
        // programmatically also calls the listener.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // Styles the labels after the bar is inflated from the layout, so its item views already
        // exist to walk.
        customBottomNavigationFont(bottomNavigation);
        Menu menu = bottomNavigation.getMenu();
        MenuItem menuItem = menu.findItem(R.id.navigation_home);
        MenuItem menuItem1 = menu.findItem(R.id.navigation_recharge);
        MenuItem menuItem2 = menu.findItem(R.id.navigation_share);
        MenuItem menuItem3 = menu.findItem(R.id.navigation_profile);
        menuItem.setTitle(getResources().getString(R.string.title_home));
        menuItem1.setTitle(getResources().getString(R.string.wallet));
        menuItem2.setTitle(getResources().getString(R.string.title_share));
        menuItem3.setTitle(getResources().getString(R.string.my_account));
        // Marks the account tab selected; the listener's navigation_profile case does nothing, so
        // this does not relaunch any screen.
        bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        // Caches the shared queue so onNewIntent can pass it to the recharge helpers.
        RequestManager mInstance = RequestManager.getInstance(this);
        requestQueue = mInstance.requestQueue;

        // Every row uses this activity as listener, so adding a row needs both a
        // setOnClickListener call here and a case in onClick.
        walletLayout.setOnClickListener(this);
        myProfileLayout.setOnClickListener(this);
        myWalletLayout.setOnClickListener(this);
        myRechargeLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
    }


    /**
     * Assigned as a field initializer, so it already exists when onCreate registers it.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent dash = new Intent(MyAccountActivity.this, DashBoardActivity.class);
                    startActivity(dash);
                    return true;

                case R.id.navigation_notification:

                    Intent intentNotificationCenter = new Intent(MyAccountActivity.this, ActNotificationCenter.class);
                    startActivity(intentNotificationCenter);

                    return true;

                // Returns true without navigating, because this screen is already the account tab
                // and onCreate and onResume select it programmatically.
                case R.id.navigation_profile:


                    return true;

                // The share tab opens the feedback flow, not the share sheet used by the share
                // row.
                case R.id.navigation_share: {
                    AppUtils.openFeedback(MyAccountActivity.this);
                    return true;
                }
                case R.id.navigation_recharge:
                    Intent intent = new Intent(MyAccountActivity.this, WalletActivity.class);
                    // Tags the wallet screen with "ProfileActivity" as the caller, unlike the
                    // wallet row, which sends "DashBoardActivity".
                    intent.putExtra("calling_activity", "ProfileActivity");
                    MyAccountActivity.this.startActivity(intent);
                    return true;
            }

            // Any other id returns false, so the bar keeps its current selection.
            return false;
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs only when an existing instance of this activity is reused for a new intent;
        // onCreate has already set requestQueue and container by then.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getBoolean defaults to false, so intents without "is_recharged" are ignored.
            boolean isRecharged = bundle.getBoolean("is_recharged");
            if (isRecharged) {
                String orderId = bundle.getString("order_id");
                String orderStatus = bundle.getString("order_status");
                String rechargeAmount = bundle.getString("recharge_amount");
                String payment_mode = bundle.getString("payment_mode");

                // A status of "0" is treated as still pending and goes to checkPendingRecharge;
                // any other status is shown directly with showRechargeResult.
                if (orderStatus.equals("0")) {
                    checkPendingRecharge(orderStatus, orderId, rechargeAmount, requestQueue, payment_mode);
                } else {
                    showRechargeResult(container, orderStatus, orderId, rechargeAmount, requestQueue);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-selects the account tab when returning from screens opened through the bar, which
        // would otherwise leave that tab highlighted.
        bottomNavigation.setSelectedItemId(R.id.navigation_profile);
    }
}
