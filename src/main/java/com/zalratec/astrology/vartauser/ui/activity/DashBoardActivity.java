/*
 * Runs the app's main screen. It hosts one fragment container that switches between the astrologer
 * list and the chat fragment, and it swaps the main toolbar and bottom navigation for a chat
 * toolbar while a chat is shown. A paid chat follows a fixed order: onDataReceived checks the
 * balance and opens ProfileForChat, onActivityResult makes sure a chat client exists,
 * startChatRequest posts the connect request, and onResult with code 4 stores the reply in
 * chatDetails and joins its channel through ChannelManager. endChat later reports the used
 * seconds, worked out from the timer text. All Volley replies arrive in onResult, told apart by
 * request code, while launch intents and local broadcasts received between onStart and onStop feed
 * push data into dialogs, screens or channel joins.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActNotificationCenter;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.fcmservice.MyCloudRegistrationService;
import com.zalratec.astrology.vartauser.dialog.AstrologerRequestDialog;
import com.zalratec.astrology.vartauser.dialog.CallInitiatedDialog;
import com.zalratec.astrology.vartauser.dialog.CallMessageDialog;
import com.zalratec.astrology.vartauser.dialog.ChatExitDialogFragment;
import com.zalratec.astrology.vartauser.dialog.CongratulationDialog;
import com.zalratec.astrology.vartauser.dialog.InsufficientBalanceDialog;
import com.zalratec.astrology.vartauser.listener.DataCallback;
import com.zalratec.astrology.vartauser.listener.Marker;
import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.model.BirthDetails;
import com.zalratec.astrology.vartauser.model.CallRecord;
import com.zalratec.astrology.vartauser.network.FormUrlEncodedRequest;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.service.Loginservice;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatFragment;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChannelJoinListener;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatHandler;
import com.zalratec.astrology.vartauser.twiliochat.chat.channel.ChannelCallback;
import com.zalratec.astrology.vartauser.twiliochat.chat.channel.ChannelManager;
import com.zalratec.astrology.vartauser.twiliochat.chat.callback.ChatCallback;
import com.zalratec.astrology.vartauser.twiliochat.chat.event.ClearInputEvent;
import com.zalratec.astrology.vartauser.ui.fragments.AstrologerListFragment;
import com.zalratec.astrology.vartauser.ui.fragments.ProfileFragment;
import com.zalratec.astrology.vartauser.ui.fragments.ReadFragment;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.CircularNetworkImageView;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.utils.LoadingDialog;
import com.zalratec.astrology.vartauser.utils.LogoutPopup;
import com.zalratec.astrology.vartauser.utils.LogoutClickListener;
import com.zalratec.astrology.vartauser.utils.PopupTouchDismissListener;
import com.zalratec.astrology.vartauser.utils.AboutUsClickListener;
import com.zalratec.astrology.vartauser.utils.ShareAppClickListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ChatClientListener;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;
import com.twilio.chat.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is Main Home screen of the app
 */


public class DashBoardActivity extends BaseActivity implements View.OnClickListener,
        DataCallback, Marker,
        ResultCallback, ChatClientListener {
    /**
     * Request code used for the end-chat request built in submitCompletedChat. In onResult, a
     * non-empty reply under this code resets AppConstants.lastUpdateTime and blanks the stored
     * credentials. It is public, static and mutable, so any change also changes which onResult
     * branch handles that reply.
     */
    public static int loadMoreCode = 5;
    public static long timerDuration = 60000L;
    /**
     * Request code for ProfileForChat. onActivityResult acts only on results that carry this code
     * and a non-null data intent.
     */
    public static int profileRequestCode = 2000;
    /**
     * Static reference written by every onCreate, so it points at the most recently created
     * instance. getCurrentActivity returns it, and the connecting progress dialog in
     * onActivityResult is built on it.
     */
    static Activity currentActivity;
    ImageView backChatImage;
    CircularNetworkImageView astrologerProfilePic;
    TextView chatTitleText;
    /**
     * Countdown shown in the chat toolbar as HH:MM:SS. endChat and buildChatCompleteParams read
     * its text to work out how long the chat ran.
     */
    public TextView timerTextView;
    public TextView endChatButton;
    /**
     * A non-null value means a paid chat is running. endChat, handleBackPress and
     * updateChatViewVisibility all test it, and resetTimerViews sets it back to null.
     */
    public CountDownTimer chatTimer;
    View returnChatView;
    /**
     * Copy of the countdown inside the return-to-chat strip; resetTimerViews zeroes it together
     * with timerTextView.
     */
    public TextView timerText;
    MediaPlayer mediaPlayer;
    /**
     * The dialog shown after a successful connect reply. It is dismissed by the delayed waiting
     * check, by an acceptance dialog or by channel deletion.
     */
    CallInitiatedDialog requestDialog;
    /**
     * Holds the dialog that waits for the astrologer. showAcceptanceDialog dismisses any earlier
     * one before it shows a new one, so at most one waiting dialog is kept here.
     */
    public Dialog astrologerRequestDialog;
    ImageView searchButton;
    /**
     * Built in onCreate and registered only between onStart and onStop, so pushes relayed while
     * the screen is stopped do not reach it.
     */
    private BroadcastReceiver chatBroadcastReceiver;
    /**
     * Taken from the application object's chatClientManager. onDestroy releases it.
     */
    private ChatHandler chatHandler;
    /**
     * Assigned in onActivityResult before a chat is requested. joinChannel and joinChannelById
     * fetch channels through it.
     */
    private ChannelManager channelManager;
    /**
     * The last fragment passed to showFragment. setCurrentChannel writes the joined channel into
     * this instance, not into whatever fragment the container holds.
     */
    private ChatFragment chatFragment;
    Context appContext;
    ProgressDialog progressDialog;
    BottomNavigationView bottomNavigation;
    BirthDetails userDetail;
    RelativeLayout containerLayout;
    LinearLayout walletLayout;
    LinearLayout backTitleLayout;
    TextView walletPriceText;
    TextView titleText;
    RelativeLayout walletBoxLayout;
    RelativeLayout vartaIconLayout;
    ImageView backImage;
    /**
     * Map key under which buildUsernameParams stores the chat user name; callers read the name
     * back with the same key.
     */
    private final String usernameKey = "username";
    RequestQueue requestQueue;
    TextView demoText;
    LoadingDialog loadingDialog;
    Toolbar chatToolbar;
    Toolbar toolbar;
    /**
     * CallRecord parsed from a successful connect reply. Its callsId is the channel joined by
     * joinChannel, and endChat reports completion under that id.
     */
    CallRecord chatDetails = null;
    /**
     * Copied from chatRequest in onActivityResult and sent as "astrologerid" when the chat is
     * reported complete.
     */
    private String astrologerId = "";
    /**
     * The astrologer chosen in checkBalanceAndProceed. It is kept so that onActivityResult and the
     * connect reply can use it after ProfileForChat returns.
     */
    Astrologer chatRequest = new Astrologer();
    /**
     * Birth profile returned by ProfileForChat. When the chat client has to be created first, the
     * success callback sends this field's value at that time.
     */
    BirthDetails profileForChat = null;
    public boolean isRequestPending = false;
    /**
     * Set when addFragment's commit throws, for example because the state was already saved.
     * onResume clears it and retries by placing a new home list fragment.
     */
    private boolean resumePending = false;
    /**
     * Set only when the acceptance dialog is shown. The 3-second check after a connect reply shows
     * the waiting dialog only while this is still null.
     */
    public Dialog acceptedDialog = null;
    /**
     * Empties the stored "CHAT_CLICK" value, replaces whatever the container holds and pushes the
     * step onto the back stack, so every call adds one back-stack entry. If the commit throws, the
     * fragment is not placed. resumePending then makes onResume place a home list fragment,
     * whatever fragment was passed in.
     */
    private void addFragment(Fragment fragment, final String tag) {
        AppUtils.saveDefaultString(this, "CHAT_CLICK", "");
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.nav_host_fragment, fragment, tag);
            transaction.addToBackStack((String) null);
            transaction.commit();
        } catch (Exception e) {
            resumePending = true;
            e.printStackTrace();
        }

    }

    /**
     * DataCallback entry point: an astrologer picked in a list goes straight to the balance check.
     */
    @Override
    public final void onDataReceived(Astrologer mAstrologer) {
        checkBalanceAndProceed(mAstrologer);
    }

    /**
     * Compares the stored wallet balance with the astrologer's minBalance, both parsed as doubles.
     * For example, a balance of "50" against a minimum of "100" shows the insufficient-balance
     * dialog and stops. If either value fails to parse, the exception is swallowed and the flow
     * goes on as if the balance were enough. It then opens ProfileForChat for a result and
     * remembers the astrologer in chatRequest for onActivityResult.
     */
    public final void checkBalanceAndProceed(Astrologer mAstrologer) {
        /* start profile for chat*/

        try {
            String pkg = AppUtils.getStoredWalletBalance(this);
            if (Double.parseDouble(pkg) < Double.parseDouble(mAstrologer.minBalance)) {
                // Only the current balance is passed; the astrologer name and the minimum are left
                // empty.
                new InsufficientBalanceDialog("", pkg, "", "chat").show(getSupportFragmentManager(), "InSufficientBalanceDialog");
                return;
            }
        } catch (Exception e) {
        }

        endChatButton.setVisibility(View.VISIBLE);
        endChatButton.setEnabled(true);
        Intent profileIntent = new Intent(this, ProfileForChat.class);
        profileIntent.putExtra("fromWhere", "chat");

        // The result comes back later through onActivityResult on the main thread, so chatRequest
        // is already set by the time it is read there.
        startActivityForResult(profileIntent, profileRequestCode);
        chatRequest = mAstrologer;

        /*end profile for chat*/
    }

    /**
     * handle bottom navigation setOnNavigationItemSelectedListener item clicks
     **/
    BottomNavigationView.OnNavigationItemSelectedListener navItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        // Returning true marks the tapped item as selected. Returning false, for ids not listed,
        // leaves the selection unchanged.
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    AppUtils.logFirebaseEvent("nav_home", AppConstants.ITEM_CLICK_EVENT);
                    updateToolbarForScreen(AppConstants.HOME_FRAGMENT_TAG);
                    return true;
                case R.id.navigation_recharge:
                    new ReadFragment();
                    // Recharge goes through handleNavigation, which sends a logged-out user to
                    // sign-up instead of the wallet.
                    handleNavigation(AppConstants.RECHARGE_SCREEN);
                    return true;
                case R.id.navigation_profile:
                    new ProfileFragment();
                    handleNavigation(AppConstants.PROFILE_SCREEN);
                    return true;
                // This item opens the feedback flow rather than a screen in this container.
                case R.id.navigation_share: //varta menu
                    AppUtils.logFirebaseEvent("nav_support", AppConstants.ITEM_CLICK_EVENT);
                    AppUtils.openFeedback(DashBoardActivity.this);
                    return true;
                case R.id.navigation_notification: //varta menu
                    Intent intentNotification = new Intent(DashBoardActivity.this, ActNotificationCenter.class);
                    startActivity(intentNotification);
                    return true;
            }
            return false;
        }
    };

    /**
     * Routes a bottom-bar request. A logged-out user goes to LoginSignUpActivity with the screen
     * name as an extra, so sign-up knows where the request came from. A logged-in user gets the
     * wallet for RECHARGE_SCREEN. Any other name is treated as the account screen: the toolbar
     * switches to the account title and MyAccountActivity opens.
     */
    public final void handleNavigation(String screenName) {
        if (!AppUtils.isLoggedIn(this)) {
            AppUtils.logFirebaseEvent("nav_signup", AppConstants.ITEM_CLICK_EVENT);
            Intent intent = new Intent(this, LoginSignUpActivity.class);
            intent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, screenName);
            startActivity(intent);
        } else if (screenName.equals(AppConstants.RECHARGE_SCREEN)) {
            AppUtils.logFirebaseEvent("nav_recharge", AppConstants.ITEM_CLICK_EVENT);
            openWallet();
        } else {
            updateToolbarForScreen(AppConstants.PROFILE_FRAGMENT_TAG);
            AppUtils.logFirebaseEvent("nav_my_account", AppConstants.ITEM_CLICK_EVENT);
            startActivity(new Intent(this, MyAccountActivity.class));
        }
    }

    /**
     * Init ui and other objects
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts MyCloudRegistrationService on every creation of this screen.
        startService(new Intent(this, MyCloudRegistrationService.class));

        appContext = this;
        // this activity reference is used by the chat fragment
        currentActivity = this;

        //get reference of chat return view
        returnChatView = findViewById(R.id.inc_return_chat);
        // The strip stays hidden until a running chat is left. updateChatViewVisibility shows it
        // again while chatTimer is non-null.
        returnChatView.setOnClickListener(this);
        returnChatView.setVisibility(View.GONE);

        //get reference of timer text view of return chat view
        timerText = (TextView) returnChatView.findViewById(R.id.timer);

        searchButton = (ImageView) findViewById(R.id.search_btn);

        bottomNavigation = (BottomNavigationView) findViewById(R.id.nav_view);
        containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
        walletLayout = (LinearLayout) findViewById(R.id.wallet_layout);
        walletPriceText = (TextView) findViewById(R.id.wallet_price_txt);
        walletBoxLayout = (RelativeLayout) findViewById(R.id.wallet_box_layout);
        vartaIconLayout = (RelativeLayout) findViewById(R.id.varta_icon_layout);
        backTitleLayout = (LinearLayout) findViewById(R.id.back_title_layout);

        chatToolbar = (Toolbar) findViewById(R.id.toolbar_chat);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        backChatImage = (ImageView) findViewById(R.id.ivback_chat);
        astrologerProfilePic = (CircularNetworkImageView) findViewById(R.id.astrologer_profile_pic);
        chatTitleText = (TextView) findViewById(R.id.title_text_chat);
        timerTextView = (TextView) findViewById(R.id.timer_textview);
        // The end-chat button starts visible and enabled. endChat does nothing unless chatTimer is
        // set, so tapping it with no chat running has no effect.
        endChatButton = (TextView) findViewById(R.id.end_chat_button);

        backChatImage.setOnClickListener(this);
        endChatButton.setOnClickListener(this);
        endChatButton.setEnabled(true);
        endChatButton.setVisibility(View.VISIBLE);

        titleText = (TextView) findViewById(R.id.tvTitle);
        backImage = (ImageView) findViewById(R.id.ivBack);
        // The demo label is hidden from the start.
        demoText = (TextView) findViewById(R.id.demo_txt);
        demoText.setVisibility(View.GONE);
        FontUtils.setFont(DashBoardActivity.this, titleText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.setFont(DashBoardActivity.this, walletPriceText, "fonts/OpenSans-Bold.ttf");
        // The astrologer list is placed first. addFragment also pushes it onto the back stack.
        addFragment(AstrologerListFragment.newInstance(AppConstants.DASHBOARD_SCREEN), "HOMEFRAGMENT");
        bottomNavigation.setOnNavigationItemSelectedListener(navItemListener);

        // Walks the navigation view's children recursively and restyles every text label in it.
        customBottomNavigationFont(bottomNavigation);
        updateToolbarForScreen(AppConstants.HOME_FRAGMENT_TAG);
        walletLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // obtain reference to RequestManager and backed RequestQueue
        requestQueue = RequestManager.getInstance(this).requestQueue;

        /*get userDetail if null then get profile details */
        if (getIntent().getExtras() != null) {
            // A profile passed in the "user_data" extra takes priority. Otherwise the selected
            // profile from preferences is used.
            userDetail = (BirthDetails) getIntent().getExtras().get("user_data");
        }

        if (userDetail == null) {
            // The new instance is replaced at once by the stored selected profile.
            userDetail = new BirthDetails();
            userDetail = AppUtils.getSelectedProfile(this);
        }

        // The launch intent gets the same deep-link and push handling as later intents passed to
        // onNewIntent.
        handleIntent(getIntent());

        // Handles relayed push data in three cases. A link containing AppConstants.CHANNEL_ID_KEY
        // is a chat acceptance. Any other non-empty link opens the astrologer page. With no link,
        // a non-empty message or title shows a dialog.
        chatBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("broadMsgResult");
                String title = intent.getStringExtra("broadTitleResult");
                String urlLink = intent.getStringExtra("broadLinkResult");
                try {
                    if (urlLink != null && urlLink.length() > 0) {
                        if (urlLink.contains(AppConstants.CHANNEL_ID_KEY)) {
                            /*get username to initialize Twilio user*/
                            Map<String, String> paramsMap = buildUsernameParams();
                            /*initialize Twilio client*/
                            if (paramsMap.size() > 0) {
                                // The chat client singleton is initialized only once, with the
                                // name built by buildUsernameParams.
                                if (!ChatClientManager.getInstance().isInitialized())
                                    ChatClientManager.getInstance().initialize(paramsMap.get(usernameKey));
                                chatHandler = KundalisoftwareApplication.getInstance().chatClientManager;
                                // The client is created only when missing, and both callbacks
                                // ignore the outcome.
                                if (chatHandler.client == null) {
                                    chatHandler.initialize(new ChatCallback() {
                                        @Override
                                        public void onSuccess(Object o) {
                                        }

                                        @Override
                                        public void onError(Object errorMessage) {
                                        }
                                    });
                                }
                            }
                            /*Join channel and play tone*/
                            String arr[] = urlLink.split("-");
                            String channelId = "";
                            if (arr != null && arr.length > 1)
                                channelId = arr[1];
                            // Joining the channel, showing the acceptance dialog and playing the
                            // tone happen only while AppConstants.isDebugMode is true. Otherwise
                            // the id is computed and nothing more happens.
                            if (AppConstants.isDebugMode) {
                                joinChannelById(channelId);
                                showAcceptanceDialog(channelId, "astrologer_accept_request");
                                playAcceptTone();
                            }
                        } else {

                            // The whole link is passed as urlText here. handleIntent passes only
                            // the link's last path segment.
                            Intent intent1 = new Intent(DashBoardActivity.this, AstrologerDescriptionActivity.class);
                            intent1.putExtra("phoneNumber", AppUtils.getStoredUserId(DashBoardActivity.this));
                            intent1.putExtra("urlText", urlLink);
                            intent1.putExtra("msg", msg);
                            intent1.putExtra("title", title);
                            startActivity(intent1);
                        }

                    } else if ((msg != null && msg.length() > 0) || (title != null && title.length() > 0)) {
                        try {
                            if (AppUtils.getDefaultString(DashBoardActivity.this, AppConstants.CHAT_CLICK_EVENT, "").length() > 0)
                                showChatDialog(msg, title, "chat");
                            else showChatDialog(msg, title, "call");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        //logged in starting Loginservce
        if (AppUtils.isLoggedIn(this))
            startService(new Intent(this, Loginservice.class));
    }

    /**
     * Handle different intent uri paths
     *
     * @param intent The intent to be handeled
     */
    private void handleIntent(Intent intent) {
        // Runs two independent checks on the same intent: first a VIEW link, then push extras. Any
        // exception in either check is caught and logged, so a bad intent never stops the caller.
        if (intent != null) {
            try {
                Uri uri = intent.getData();
                String action = intent.getAction();

                // A null action is compared as an empty string, so only explicit VIEW intents with
                // data are treated as links.
                if (Intent.ACTION_VIEW.equals(action == null ? "" : action) && uri != null) {
                    String lastPathSegment = uri.getLastPathSegment();
                    lastPathSegment = lastPathSegment == null ? "" : lastPathSegment;
                    String uriPath = uri.toString();
                    // Links on the app's own chat host open the wallet only when the last segment
                    // is "consultationHistory" and the user is logged in. Other links on that host
                    // are ignored, and links on any other host go to the external browser.
                    if (uriPath.contains("https://chat.example") || uriPath.contains("http://chat.example")) {
                        boolean isLoggedIn = AppUtils.isLoggedIn(this);
                        if (lastPathSegment.equals("consultationHistory") && isLoggedIn) {
                            openWallet();
                        }
                    } else
                        AppUtils.openInChrome(this, uri);
                }

                // Title and message default to empty strings when the extras do not carry them.
                Bundle bundle = intent.getExtras();
                String title = "";
                String msg = "";
                if (bundle != null) {
                    if (bundle.containsKey("title"))
                        title = bundle.getString("title");
                    if (bundle.containsKey("msg"))
                        msg = bundle.getString("msg");
                    // The astrologer id is the last '/'-separated part of the link. For example,
                    // "a/b/c" gives "c", and "a/b/" also gives "b", because split drops trailing
                    // empty parts. A link of only slashes splits into nothing and is skipped by
                    // the length check.
                    if (bundle.containsKey("astrologerUrl")) {
                        String urlLink = bundle.getString("astrologerUrl");
                        if (urlLink != null && urlLink.length() > 0) {
                            String arr[] = urlLink.split("\\/");
                            if (arr != null && arr.length > 0) {
                                Intent intent1 = new Intent(DashBoardActivity.this, AstrologerDescriptionActivity.class);
                                intent1.putExtra("phoneNumber", AppUtils.getStoredUserId(DashBoardActivity.this));
                                intent1.putExtra("urlText", arr[arr.length - 1]);
                                intent1.putExtra("msg", msg);
                                intent1.putExtra("title", title);
                                startActivity(intent1);
                            }
                        }
                    } else {
                        // Both message and title must be non-empty for a dialog here.
                        if ((msg != null && msg.length() > 0) && (title != null && title.length() > 0)) {
                            try {
                                if (AppUtils.getDefaultString(DashBoardActivity.this, AppConstants.CHAT_CLICK_EVENT, "").length() > 0)
                                    showChatDialog(msg, title, "chat");
                                else showChatDialog(msg, title, "call");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * This method opens the wallet screen
     */
    public final void openWallet() {
        Intent myIntent = new Intent(this, WalletActivity.class);
        // The "calling_activity" extra tells the wallet screen it was opened from this screen.
        myIntent.putExtra("calling_activity", "DashBoardActivity");
        startActivity(myIntent);
    }

    /**
     * Refresh token balance and signup bonus and set in varta wallet OR at profile account
     */
    private void refreshDashboard() {
        // Asks the server for a fresh balance only when logged in. updateWalletUi runs either way,
        // so the cached balance is shown until the reply under request code 1 updates it in
        // onResult's final branch.
        boolean isUserLoggedIn = AppUtils.isLoggedIn(this);
        if (isUserLoggedIn) {
            try {
                requestBalance();
            } catch (Exception e) {
            }
        }
        updateWalletUi(isUserLoggedIn);
    }

    /**
     * Request for getting user balance and plan id
     */
    private void requestBalance() {
        // Offline, nothing is sent and the cached balance stays on screen. The request uses code
        // 1, which onResult handles in its last, balance-parsing branch.
        if (AppUtils.isNetworkAvailable(DashBoardActivity.this)) {
            VolleyRequestHelper volleyRequestHelper = new VolleyRequestHelper(1,
                    AppConstants.WALLET_BALANCE_URL, this, false, buildUserParams(), 1);
            FormUrlEncodedRequest request = volleyRequestHelper.request;
            requestQueue.add(request);
        }
    }

    /**
     * creating the user params for the request
     *
     * @return
     */
    private Map<String, String> buildUserParams() {
        // Common identity fields for the balance request: app hash, user phone number and country
        // code.
        final String countryCode = AppConstants.COUNTRY_CODE_KEY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", AppUtils.getAppIdHash(this));
        params.put("userphoneno", AppUtils.getStoredUserId(this));
        params.put(countryCode, AppUtils.getStoredCountryCode(this));
        return params;
    }

    /**
     * creating the user  params for the request
     *
     * @return Map<String.String>
     */
    private Map<String, String> buildUsernameParams() {
        // The chat user name is the user_ string resource, then the country code, "-", then the
        // user id. Because "-" is always appended, the string is never empty, so the map always
        // holds usernameKey and the callers' size checks pass.
        String userForChat = getResources().getString(R.string.user_) + AppUtils.getStoredCountryCode(this)
                + "-" + AppUtils.getStoredUserId(this);
        Map<String, String> params = new HashMap<String, String>();
        if (userForChat.length() > 0) {
            params.put(usernameKey, userForChat);
        }
        return params;
    }

    /**
     * Check and update wallet balance and signup bonus on varta wallet OR at profile account
     *
     * @param isUserLoggedIn boolean
     */
    private void updateWalletUi(boolean isUserLoggedIn) {
        // For a logged-in user it shows the wallet with the cached balance. When signup-bonus
        // eligibility reads "1", it shows the bonus congratulation dialog and saves the login
        // session again with "0" as the last argument. When the stored plan id reads "1", it shows
        // the other congratulation variant and calls saveAppInstanceId with "0". A logged-out user
        // gets the wallet hidden.
        if (isUserLoggedIn) {
            walletLayout.setVisibility(View.VISIBLE);
            walletPriceText.setText(getResources().getString(R.string.astroshop_rupees_sign) + " " + AppUtils.getStoredWalletBalance(this));
            Log.e("LoadMore ELIGIBLE ", AppUtils.getSignupBonusEligibility(this));
            if (AppUtils.getSignupBonusEligibility(this).equals("1")) {
                CongratulationDialog dialog = new CongratulationDialog(this, AppUtils.getStoredTokenCount(this), true);
                Dialog dialog1 = dialog.createDialog();
                dialog1.show();
                AppUtils.saveLoginSession(appContext, AppUtils.getStoredUserId(appContext), isUserLoggedIn, AppUtils.getStoredWalletBalance(this), "0");
            }

            if (AppUtils.getStoredPlanId(this).equals("1")) {
                CongratulationDialog dialog = new CongratulationDialog(this, AppUtils.getStoredTokenCount(this), false);
                Dialog dialog1 = dialog.createDialog();
                dialog1.show();
                AppUtils.saveAppInstanceId(this, "0");
            }
        } else {
            walletLayout.setVisibility(View.GONE);
        }

        /** Setting Title names of varta bottom bar */
        Menu menu = bottomNavigation.getMenu();
        MenuItem home = menu.findItem(R.id.navigation_home);
        MenuItem recharge = menu.findItem(R.id.navigation_recharge);
        MenuItem share = menu.findItem(R.id.navigation_share);
        MenuItem profile = menu.findItem(R.id.navigation_profile);

        home.setTitle(getResources().getString(R.string.title_home));
        recharge.setTitle(getResources().getString(R.string.wallet));
        share.setTitle(getResources().getString(R.string.title_share));
        /** Changing Account section text */
        profile.setTitle(isUserLoggedIn ? getResources().getString(R.string.my_account) : getResources().getString(R.string.varta_sign_up));
    }

    /**
     * handle on click of various ui
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {

        // Dispatches taps on the views this activity registered itself for.
        switch (v.getId()) {
            // Builds the account popup at the top right of the tapped view. It shows country code
            // plus user id and gives the logout, about-us and share labels listeners that receive
            // the LogoutPopup. A touch on the popup's own view goes to PopupTouchDismissListener.
            case R.id.logout_btn:

                LogoutPopup logoutPopup = new LogoutPopup(DashBoardActivity.this);
                LayoutInflater layoutInflater
                        = (LayoutInflater) v.getContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                View popUPView = layoutInflater.inflate(R.layout.show_logout_layout, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popUPView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        true);
                // The popup was created focusable, so it takes key events such as back while it is
                // open.
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, 0);

                TextView welctxt = (TextView) popUPView.findViewById(R.id.welcometext);
                TextView usernum = (TextView) popUPView.findViewById(R.id.user_phone_no_text);
                TextView aboutUs = (TextView) popUPView.findViewById(R.id.aboutus_txt);
                TextView share = (TextView) popUPView.findViewById(R.id.share_txt);

                usernum.setText(AppUtils.getStoredCountryCode(logoutPopup.context) + AppUtils.getStoredUserId(logoutPopup.context));

                TextView logoutbtn = (TextView) popUPView.findViewById(R.id.logout_button);

                logoutbtn.setOnClickListener(new LogoutClickListener(logoutPopup));
                FontUtils.setFont(logoutPopup.context, aboutUs, "fonts/OpenSans-Semibold.ttf");
                FontUtils.setFont(logoutPopup.context, welctxt, "fonts/OpenSans-Semibold.ttf");
                FontUtils.setFont(logoutPopup.context, usernum, "fonts/OpenSans-Bold.ttf");
                FontUtils.setFont(logoutPopup.context, logoutbtn, "fonts/OpenSans-Bold.ttf");
                FontUtils.setFont(logoutPopup.context, share, "fonts/OpenSans-Semibold.ttf");

                popUPView.setOnTouchListener(new PopupTouchDismissListener(logoutPopup, popupWindow));

                aboutUs.setOnClickListener(new AboutUsClickListener(logoutPopup, popupWindow));

                share.setOnClickListener(new ShareAppClickListener(logoutPopup));
                break;

            case R.id.search_btn:
                startActivity(new Intent(DashBoardActivity.this, SearchActivity.class));

                break;
            // The wallet box follows the same path as the recharge tab, including the sign-up
            // redirect when logged out.
            case R.id.wallet_layout:

                AppUtils.logFirebaseEvent("wallet_layout", AppConstants.ITEM_CLICK_EVENT);
                new ReadFragment();
                handleNavigation(AppConstants.RECHARGE_SCREEN);
                break;
            case R.id.ivBack:
                // The home toolbar is restored before the back handling decides whether to finish
                // or show the exit dialog.
                updateToolbarForScreen(AppConstants.HOME_FRAGMENT_TAG);
                handleBackPress();
                break;

            // back icon of the chat toolbar
            case R.id.ivback_chat:
                // The return strip is shown first if a timer is still running, so a chat left this
                // way can be resumed.
                updateChatViewVisibility();
                updateToolbarForScreen(AppConstants.MAIN_CHAT_FRAGMENT_TAG);
                handleBackPress();
                break;

            // return to the running chat
            case R.id.inc_return_chat:
                // hide the inc_return_chat layout when it returns to the chat fragment
                returnChatView.setVisibility(View.GONE);
                // Resuming places a new ChatFragment and joins chatDetails' channel again. If
                // chatDetails is null, joinChannel only sets the listener.
                showFragment(ChatFragment.newInstance(), "CHATFRAGMENT");
                joinChannel(chatDetails);
                break;

            // end chat button
            case R.id.end_chat_button:
                endChat();
                break;

        }

    }

    /**
     * endChat will be triggered when user will click on endChatButton
     */
    public final void endChat() {
        // Acts only while chatTimer is set, so a second tap after the reset does nothing.
        // submitCompletedChat has to run before resetTimerViews, because buildChatCompleteParams
        // reads timerTextView's text and would find "00:00:00" after the reset. When offline, the
        // request is skipped but the timer is still cancelled and reset.
        if (chatTimer != null) {
            calculateChatDuration(timerTextView.getText().toString());
            chatTimer.cancel();

            // Typing is turned off only if the container currently holds a ChatFragment.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (fragment instanceof ChatFragment) {
                ((ChatFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).setInputEnabled(false);
            }
            if (chatDetails != null)
                submitCompletedChat(chatDetails.callsId);

            resetTimerViews();
        }

    }

    /**
     * The countdown of a paid chat, ticking once a second for the chat's talk time; the caller
     * starts it.
     */
    public final CountDownTimer chatTimer(long millisInFuture) {
        // Returns the timer unstarted and does not assign it to the chatTimer field. The caller
        // has to store it there for endChat and the back handling to see a running chat.
        return new ChatCountDownTimer(this, millisInFuture);
    }

    /**
     * Restores the idle state. Nulling chatTimer is what endChat, handleBackPress and
     * updateChatViewVisibility read as "no chat running".
     */
    final void resetTimerViews() {
        timerTextView.setVisibility(View.GONE);
        timerTextView.setText("00:00:00");
        timerText.setText("00:00:00");
        chatTimer = null;
        returnChatView.setVisibility(View.GONE);

    }

    /**
     * sets the visibility of the return chat view on the basis of the timer
     */
    public final void updateChatViewVisibility() {
        returnChatView.setVisibility(chatTimer != null ? View.VISIBLE : View.GONE);
    }

    /**
     * this method will be called to return on
     * main chat fragment
     */
    public final void resetToHome() {
        // Scans fragments from the top of the list down. For each ChatFragment found, it restores
        // the main toolbar and bottom bar, selects home, places a new astrologer list and
        // refreshes the wallet. With no ChatFragment present, nothing changes.
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> fragList = fm.getFragments();
            if (fragList != null) {
                int i;
                for (i = fragList.size() - 1; i >= 0; i--) {
                    Fragment frag = fragList.get(i);
                    if (frag != null) {
                        if (frag instanceof ChatFragment) {
                            toolbar.setVisibility(View.VISIBLE);
                            chatToolbar.setVisibility(View.GONE);
                            bottomNavigation.setVisibility(View.VISIBLE);
                            // Selecting the home item runs the navigation listener, which also
                            // applies the home toolbar layout.
                            bottomNavigation.setSelectedItemId(R.id.navigation_home);
                            showHomeFragment();
                            try {

                                refreshDashboard();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Shows the result of a chat request that was not answered or was cancelled
     *
     * @param status String
     */
    public final void handleChatStatus(String status) {
        // Reacts to a finished chat request while a ChatFragment is present. "user-no-answer" and
        // "user-busy", in any letter case, show the not-accepted-by-you message and hide the
        // input, leaving the user in the chat screen. "astrologer-no-answer" and "cancel-request"
        // show their message and go back home.
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> fragList = fm.getFragments();
            if (fragList != null) {
                int i;
                for (i = fragList.size() - 1; i >= 0; i--) {
                    Fragment frag = fragList.get(i);
                    if (frag != null && frag instanceof ChatFragment) {
                        if (status.equalsIgnoreCase("user-no-answer") || status.equalsIgnoreCase("user-busy")) {
                            showMessage(getResources().getString(R.string.chat_not_accepted_by_you));
                            ((ChatFragment) frag).chatInputLayout.setVisibility(View.INVISIBLE);
                        } else {
                            String message;
                            if (status.equalsIgnoreCase("astrologer-no-answer")) {
                                message = getResources().getString(R.string.chat_not_accepted_by_astrologer);
                            } else if (status.equalsIgnoreCase("cancel-request")) {
                                message = getResources().getString(R.string.cancelled_request);
                            } else {
                                // Any other status skips this fragment without a message or
                                // navigation.
                                continue;
                            }
                            showMessage(message);
                            updateChatViewVisibility();
                            updateToolbarForScreen(AppConstants.MAIN_CHAT_FRAGMENT_TAG);
                            resetToHome();
                        }
                    }
                }
            }
        }
    }

    /**
     * this method will be called to show the main chat fragment
     */
    public final void showHomeFragment() {
        // Each call places a new list instance and adds another back-stack entry through
        // addFragment.
        addFragment(AstrologerListFragment.newInstance(AppConstants.DASHBOARD_SCREEN), "HOMEFRAGMENT");
    }


    /**
     * Recurses through view groups and gives every TextView leaf the regular font, size 12 in the
     * default unit, and black text. Each call has its own try, so a failure on one view is
     * swallowed there and its siblings are still styled.
     */
    public void customBottomNavigationFont(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    customBottomNavigationFont(vg.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                FontUtils.setFont(this, (TextView) view, "fonts/OpenSans-Regular.ttf");
                ((TextView) view).setTextSize(12);
                ((TextView) view).setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
        }

    }


    /**
     * The home tag shows the logo and wallet boxes, hides the back title and shows the cached
     * balance. The main-chat tag brings back the main toolbar and bottom bar and leaves the wallet
     * views as they were. Any other tag, such as PROFILE_FRAGMENT_TAG, shows the back arrow with
     * the account title. The home branch shows the wallet even when logged out, and updateWalletUi
     * hides it again.
     */
    public final void updateToolbarForScreen(String screenTag) {
        if (screenTag.equals(AppConstants.HOME_FRAGMENT_TAG)) { //home screen
            vartaIconLayout.setVisibility(View.VISIBLE);
            walletBoxLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.VISIBLE);
            backTitleLayout.setVisibility(View.GONE);
            walletPriceText.setText(getResources().getString(R.string.astroshop_rupees_sign) + " " + AppUtils.getStoredWalletBalance(this));
        } else if (screenTag.equals(AppConstants.MAIN_CHAT_FRAGMENT_TAG)) {
            toolbar.setVisibility(View.VISIBLE);
            chatToolbar.setVisibility(View.GONE);
            bottomNavigation.setVisibility(View.VISIBLE);

        } else {
            vartaIconLayout.setVisibility(View.GONE);
            walletBoxLayout.setVisibility(View.GONE);
            backTitleLayout.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.my_account));
        }
        Log.e("PROFILE DASH", "PROFILE ");
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.getBoolean("is_recharged")) {

            String orderIdServer = bundle.getString("order_id");
            String orderStatus = bundle.getString("order_status");
            String price = bundle.getString("recharge_amount");
            String mode = bundle.getString("payment_mode");
            if (orderStatus.equals("0")) { //pending
                checkPendingRecharge(orderStatus, orderIdServer, price, requestQueue, mode);
            } else { //sucess or failure

                showRechargeResult(containerLayout, orderStatus, orderIdServer, price, requestQueue);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The order matters. Selecting home applies the home toolbar, which shows the wallet, and
        // refreshDashboard then hides the wallet for a logged-out user.
        bottomNavigation.setSelectedItemId(R.id.navigation_home);
        refreshDashboard();
        // Retries a home-list placement whose commit failed in addFragment, now that the activity
        // is resumed.
        if (resumePending) {
            resumePending = false;
            AstrologerListFragment fragment = AstrologerListFragment.newInstance(AppConstants.DASHBOARD_SCREEN);
            try {
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.replace(R.id.nav_host_fragment, fragment, "HOMEFRAGMENT");
                mFragmentTransaction.addToBackStack((String) null);
                mFragmentTransaction.commit();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Continues a chat only for a result flagged IS_PROCEED whose fromWhere is "chat", and
        // only while the return strip is hidden. A visible strip means a chat is already running
        // in the background, and a snackbar says so. If the chat client is missing, it is created
        // first, and the request is sent from the success callback. Otherwise the request is sent
        // at once.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == profileRequestCode && data != null) {
            Bundle bundle1 = data.getExtras();
            boolean isProceed = bundle1.getBoolean("IS_PROCEED");
            profileForChat = (BirthDetails) data.getExtras().get("USER_DETAIL");
            String fromWhere = data.getStringExtra("fromWhere");
            if (isProceed) {
                if (fromWhere.equalsIgnoreCase("chat")) {
                    if (returnChatView.getVisibility() == View.GONE) {
                        channelManager = ChannelManager.getInstance();
                        // astrologer id used by the submit completed api
                        astrologerId = chatRequest.id;
                        // Final copies let the callbacks below use the astrologer and the profile
                        // chosen for this result.
                        final Astrologer request = chatRequest;
                        final BirthDetails profile = profileForChat;
                        // the username is needed to start twilio chat
                        Map<String, String> paramsMap = buildUsernameParams();
                        if (paramsMap.size() > 0) {
                            if (!ChatClientManager.getInstance().isInitialized())
                                ChatClientManager.getInstance().initialize(paramsMap.get(usernameKey));
                            final String pleaseWait = getResources().getString(R.string.msg_please_wait);
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    // The progress dialog cannot be cancelled by the user.
                                    // dismissProgressDialog closes it from the connect reply, from
                                    // a failed request or once the channel is ready.
                                    progressDialog = new ProgressDialog(currentActivity);
                                    progressDialog.setMessage(pleaseWait);
                                    progressDialog.show();
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.setCancelable(false);
                                }
                            });
                            chatHandler = KundalisoftwareApplication.getInstance().chatClientManager;
                            if (chatHandler.client == null) {
                                Log.e("Channel ", "Channel ID1 initializeClient");
                                chatHandler.initialize(new ChatCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        startChatRequest(request, profileForChat);
                                    }

                                    @Override
                                    public void onError(Object errorMessage) {
                                        // On a client error the chat screen is still opened, with
                                        // the name and the image URL exactly as received, without
                                        // the prefix startChatRequest adds. Then the progress
                                        // dialog closes and an error dialog shows the callback's
                                        // message.
                                        showFragment(ChatFragment.newInstance(), "CHATFRAGMENT");
                                        chatTitleText.setText(request.name);
                                        astrologerProfilePic.setImageUrl(request.imageUrl, RequestManager.getInstance(appContext).imageLoader);
                                        dismissProgressDialog();
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                /*token expire error dialog*/
                                                showChatDialog("Client connection error: " + String.valueOf(errorMessage), getResources().getString(R.string.token_error), "chat");

                                            }
                                        });

                                    }
                                });
                            } else {
                                Log.e("Channel ", "Channel ID1 chatClientManager_not_null");
                                startChatRequest(request, profile);
                            }
                        }
                    } else {
                        AppUtils.showSnackbar(containerLayout, getResources().getString(R.string.already_in_chat), this);
                    }
                }
            }
        }

    }

    /**
     * this method will be called to hide the progress dialog
     */
    final void dismissProgressDialog() {
        // Posts to the UI thread, so the method can be called from chat SDK callback threads. The
        // isShowing check makes repeated calls harmless.
        runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }


    /**
     * this method will be called to start chat request
     */

    private void startChatRequest(final Astrologer mAstrologer, BirthDetails birthDetails) {
        // Opens the chat screen before any network check, so when offline the user stays on the
        // chat toolbar with a snackbar and no request is sent. The request carries identity,
        // package and a fixed app version. Birth fields are added only when birthDetails.resolved
        // is true, with "isprofilepresent" set to "1"; otherwise that flag is "0". The reply comes
        // back under request code 4.
        showFragment(ChatFragment.newInstance(), "CHATFRAGMENT");
        chatTitleText.setText(mAstrologer.name);
        // A relative image path is prefixed with the media host; an empty or null path leaves the
        // picture unchanged.
        if (mAstrologer.imageUrl != null && mAstrologer.imageUrl.length() > 0) {
            String imageUrl = "https://www.media.example" + mAstrologer.imageUrl;
            astrologerProfilePic.setImageUrl(imageUrl, RequestManager.getInstance(appContext).imageLoader);
        }
        String urlText = mAstrologer.urlText;
        if (!AppUtils.isNetworkAvailable(this)) {
            dismissProgressDialog();
            AppUtils.showSnackbar(bottomNavigation, getResources().getString(R.string.no_internet), this);
            return;
        }

        String url = AppConstants.CONNECT_CHAT_URL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", AppUtils.getAppIdHash(this));
        params.put("userphoneno", AppUtils.getStoredUserId(this));
        params.put("urltext", urlText);
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(this));
        params.put("pkgname", AppUtils.getPackageNameSafe(this));
        params.put("appversion", "5.3");

        if (birthDetails.resolved) {
            params.put("isprofilepresent", "1");
            params.put("name", birthDetails.name);
            params.put("gender", birthDetails.gender);
            params.put("place", birthDetails.place);
            params.put("day", birthDetails.day);
            params.put("month", birthDetails.month);
            params.put("year", birthDetails.year);
            params.put("hour", birthDetails.hour);
            params.put("minute", birthDetails.minute);
            params.put("second", birthDetails.second);
            params.put("longdeg", birthDetails.longitudeDegrees);
            params.put("longmin", birthDetails.longitudeMinutes);
            params.put("longew", birthDetails.longitudeEw);
            params.put("latmin", birthDetails.latitudeMinutes);
            // A missing latitude degree is sent as "0"; the other birth fields are sent as they
            // are.
            params.put("latdeg", birthDetails.latitudeDegrees == null ? "0" : birthDetails.latitudeDegrees);
            params.put("latns", birthDetails.latitudeNs);
            params.put("timezone", birthDetails.timezone);
            params.put("maritalStatus", birthDetails.maritalStatus);
            params.put("occupation", birthDetails.occupation);
        } else
            params.put("isprofilepresent", "0");
        VolleyRequestHelper request = new VolleyRequestHelper(1, url,
                this, false, params, 4);
        Request volleyPost = request.request;
        // Caching is off, so every connect attempt reaches the server.
        volleyPost.setShouldCache(false);
        requestQueue.add(volleyPost);
    }

    /**
     * onResult from server request
     *
     * @param resultResponse response results
     * @param requestCode    request code ID
     */

    @Override
    public final void onResult(String resultResponse, int requestCode) {
        // Every reply first closes the loading dialog. Then the request code picks the branch:
        // loadMoreCode for ending a chat, 4 for connecting, 2 for BaseActivity's own handling, and
        // anything else, such as code 1, as a balance reply.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        Log.e("LoadMore response ", resultResponse.toString());
        // A non-empty end-chat reply resets AppConstants.lastUpdateTime to 0 and overwrites, with
        // empty strings, the credentials saved from the connect reply.
        if (requestCode == loadMoreCode) {
            if (resultResponse != null && resultResponse.length() > 0) {
                AppConstants.lastUpdateTime = 0;
                AppUtils.saveUserCredentials(DashBoardActivity.this, "", "");
            }
        } else if (requestCode == 4) {
            if (resultResponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    // A connect success is parsed into chatDetails with Gson. A non-empty talkTime
                    // goes into AppConstants.pendingDeepLink, which calculateChatDuration later
                    // reads as the chat's time limit. If "callsid", "talktime" or "exophone" is
                    // missing, getString throws and the catch below only closes the progress
                    // dialog.
                    if (status.equals(AppConstants.STATUS_CODE_ONE_C)) {

                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        chatDetails = new CallRecord();
                        chatDetails = gson.fromJson(jsonObject.toString(), CallRecord.class);
                        if (chatDetails.talkTime != null && chatDetails.talkTime.length() > 0) {
                            AppConstants.pendingDeepLink = chatDetails.talkTime;
                        }
                        String callId = jsonObject.getString("callsid");
                        String talkTime = jsonObject.getString("talktime");
                        String exoPhone = jsonObject.getString("exophone");
                        // Stores the astrologer id with the new call id. The end-chat reply later
                        // blanks both.
                        AppUtils.saveUserCredentials(DashBoardActivity.this, chatRequest.id, callId);

                        joinChannel(chatDetails);

                        try {
                            requestDialog = new CallInitiatedDialog(callId, talkTime, exoPhone, "chat");
                            requestDialog.show(getSupportFragmentManager(), "Dialog");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            final String callIdNew = callId;
                            // After 3000 ms, if no acceptance dialog has been shown, the initiated
                            // dialog closes and the waiting dialog takes its place. An acceptance
                            // that arrives first sets acceptedDialog and so suppresses this step.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        Log.e("acceptanceDialogg ", "acceptanceDialogg visible " + acceptedDialog);
                                        if (acceptedDialog == null) {
                                            if (requestDialog != null)
                                                requestDialog.dismiss();
                                            Log.e("acceptanceDialogg ", "acceptanceDialogg inner ");
                                            showAcceptanceDialog(callIdNew, "waiting_astrologer");

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }


                                }
                            }, 3000);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    } else if (status.equals(AppConstants.STATUS_CODE_TWO_A)) {
                        dismissProgressDialog();
                        String astrologerName = jsonObject.getString("astrologername");
                        String userBalance = jsonObject.getString("userbalance");
                        String minBalance = jsonObject.getString("minbalance");
                        new InsufficientBalanceDialog(astrologerName, userBalance, minBalance, "chat").show(getSupportFragmentManager(), "Dialog");
                    } else if (status.equals(AppConstants.STATUS_CODE_ZERO_D)) {
                        dismissProgressDialog();
                        String message = "";
                        if (msg.equalsIgnoreCase("USER_BLOCKED")) {
                            message = getResources().getString(R.string.user_blocked_msg);
                        } else if (msg.equalsIgnoreCase("USER_IN_ANOTHER_CALL") || msg.equalsIgnoreCase("ASTROLOGER_STATUS_BUSY")) {
                            message = getResources().getString(R.string.astrologer_busy_msg_chat);
                        } else if (msg.equalsIgnoreCase("ASTROLOGER_STATUS_OFFLINE")) {
                            message = getResources().getString(R.string.astrologer_offline_msg);
                        } else if (msg.equalsIgnoreCase(AppConstants.ASTROLOGER_STATUS_DISABLED_EVENT)) {
                            message = getResources().getString(R.string.astrologer_status_disable);
                        } else if (msg.equalsIgnoreCase(AppConstants.CALL_API_FAILED_EVENT)) {
                            message = getResources().getString(R.string.call_api_failed_msg);
                        } else {
                            message = getResources().getString(R.string.existing_chat_msg);
                        }
                        showChatDialog(message, "", "chat");
                    } else if (status.equals(AppConstants.STATUS_CODE_THREE_E)) {
                        /*external api method message*/
                        dismissProgressDialog();
                        // Each '#' in the template is replaced by the status code constant, so the
                        // code appears in the message.
                        showChatDialog(getResources().getString(R.string.unable_to_connect_chat).replace("#",AppConstants.STATUS_CODE_THREE_E), "", "chat");
                    }
                } catch (JSONException ex) {
                    dismissProgressDialog();
                    ex.printStackTrace();
                }

            }
        } else if (requestCode == 2) {
            super.onResult(resultResponse, requestCode);
            return;
        } else {
            if (resultResponse != null && resultResponse.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // Reads the "userbalancce" key. An empty value leaves both the stored balance
                    // and the displayed balance unchanged.
                    String balance = jsonObject.getString("userbalancce");
                    if (balance != null && balance.length() > 0) {
                        AppUtils.saveWalletBalance(this, balance);
                        walletPriceText.setText(getResources().getString(R.string.astroshop_rupees_sign) + " " + balance);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * show accepting dialog
     *
     * @param callId
     */
    public final void showAcceptanceDialog(String callId, String event) {
        // For "waiting_astrologer", any earlier waiting dialog is closed and the new one is stored
        // in astrologerRequestDialog. Any other event, such as "astrologer_accept_request" from
        // the broadcast, closes both the initiated and the waiting dialogs and stores the new one
        // in acceptedDialog. That is what stops the delayed waiting dialog after a connect.
        try {
            if (event.equals("waiting_astrologer")) {
                if (astrologerRequestDialog != null) {
                    astrologerRequestDialog.dismiss();
                }
                astrologerRequestDialog = new AstrologerRequestDialog(this, getResources().getString(R.string.waiting_for_astrologer_to_accept_chat), "", callId, event).showDialog();
            } else {
                if (requestDialog != null)
                    requestDialog.dismiss();

                if (astrologerRequestDialog != null) {
                    astrologerRequestDialog.dismiss();
                }

                acceptedDialog = new AstrologerRequestDialog(this, getResources().getString(R.string.astrologer_accepted_chat_request), "", callId, event).showDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * show chat dialog
     *
     * @param msg
     * @param title
     * @param event
     */
    public final void showChatDialog(String msg, String title, String event) {
        // The event string is passed on to the dialog unchanged. A failure to show, for example
        // after the state is saved, is caught and logged.
        try {
            CallMessageDialog callMessageDialog = new CallMessageDialog(msg, title, event);
            callMessageDialog.show(getSupportFragmentManager(), "Dialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * shows a message in a snackbar
     *
     * @param msg
     */
    public final void showMessage(String msg) {
        // Messages are anchored on containerLayout, and any failure is only logged.
        try {
            AppUtils.showSnackbar(containerLayout, msg, DashBoardActivity.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onError2(VolleyError error) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (progressDialog != null)
            dismissProgressDialog();
    }

    /**
     * Calculate chat user duration
     *
     * @param chatTimerConsumedTime String
     * @return String
     */

    /*TIMER*/
    public static String calculateChatDuration(String chatTimerConsumedTime) {
        // Returns the seconds used in the chat as a decimal string. The limit comes from
        // AppConstants.pendingDeepLink, read as "MM:SS", and anything after a space in the seconds
        // part is ignored. The argument is the countdown text that ChatCountDownTimer.onTick
        // writes, in the form "HH:MM:SS". For example, a limit of "05:00" is 300000 ms. A
        // countdown of "00:03:20" is 200000 ms, so the method returns "100".
        String totalTime = "00";
        long userTimerLimitMillis = 0;
        long usedTimerMillis = 0;
        long actualChatUser = 0;
        try {
            // An empty limit leaves userTimerLimitMillis at 0.
            if (AppConstants.pendingDeepLink.length() > 0) {
                String timeArray[] = AppConstants.pendingDeepLink.split(":");
                // A limit without ':' is skipped, so the limit also stays 0.
                if (timeArray != null && timeArray.length > 1) {
                    String arrNew[] = timeArray[1].split(" ");
                    long userTimerLimitMin = TimeUnit.MINUTES.toMillis(Integer.parseInt(timeArray[0])); //05:00 ==> 05 min
                    long userTimerLimitSec = TimeUnit.SECONDS.toMillis(Integer.parseInt(arrNew[0])); //05:00 == min:00 sec
                    userTimerLimitMillis = userTimerLimitMin + userTimerLimitSec;
                    Log.e("TIMER totalTime  ", String.valueOf(userTimerLimitMillis));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // The countdown text "00:00:00" counts as no remaining time, so the whole limit is
            // returned. For example, a "05:00" limit gives "300".
            if (!chatTimerConsumedTime.equals("00:00:00")) {
                String timeArray[] = chatTimerConsumedTime.split(":");
                long hourInMillis = TimeUnit.HOURS.toMillis(Integer.parseInt(timeArray[0])); // 01:00:00 ==> 01 hour
                long minInMillis = TimeUnit.MINUTES.toMillis(Integer.parseInt(timeArray[1])); //01:30:00 == 30 min:00sec
                long secInMillis = TimeUnit.SECONDS.toMillis(Integer.parseInt(timeArray[2])); // 01:00:30 ==0:00 min:30 sec
                usedTimerMillis = hourInMillis + minInMillis + secInMillis; //Total time of astrologer in millis
                Log.e("TIMER remaining", String.valueOf(usedTimerMillis));
            }
            // The result is negative when the remaining time exceeds the limit. For example, with
            // no stored limit and "00:01:00" on the countdown, the method returns "-60".
            actualChatUser = userTimerLimitMillis - usedTimerMillis;
            Log.e("TIMER actualChatUser ", String.valueOf(actualChatUser));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            // The conversion truncates, so 100500 ms becomes 100 seconds.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(actualChatUser);
            Log.e("TIMER seconds ", String.valueOf(seconds));
            int actualSeconds = (int) seconds;
            Log.e("TIMER actualSeconds ", String.valueOf(actualSeconds));
            totalTime = String.valueOf(actualSeconds);
            Log.e("TIMER userChatDuration ", String.valueOf(totalTime));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return totalTime;
    }

    /**
     * Give builds payload params to mark as complete
     *
     * @param calId String
     * @return Map<String   ,       String>
     */

    private Map<String, String> buildChatCompleteParams(String calId) {
        // Also sets AppConstants.pendingCallId to "completed" as a side effect. The duration comes
        // from the countdown text at the moment of the call, so the timer views must not be reset
        // before this runs.
        Map<String, String> params = new HashMap<String, String>();
        AppConstants.pendingCallId = "completed";
        params.put("key", AppUtils.getAppIdHash(this));
        params.put("status", "completed");
        params.put("chatduration", calculateChatDuration(timerTextView.getText().toString()));
        params.put("channelid", calId);
        params.put("astrologerid", astrologerId);
        params.put("pkgname", AppUtils.getPackageNameSafe(DashBoardActivity.this));
        return params;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;

    }

    /**
     * this method will be called to send complete chat api
     */
    public final void submitCompletedChat(String calId) {

        //if network is not availabel then dont add to queue
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbar(bottomNavigation, getResources().getString(R.string.no_internet), this);
            return;
        }

        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        Map<String, String> param = buildChatCompleteParams(calId);
        VolleyRequestHelper volleyPost = new VolleyRequestHelper(1,
                AppConstants.END_CHAT_URL, this, false,
                param, loadMoreCode);
        Request request = volleyPost.request;
        request.setShouldCache(true);
        requestQueue.add(request);


    }

    /**
     * Runs on the UI thread and writes into chatFragment, the last fragment given to showFragment.
     * A null channel clears that fragment's channel. Otherwise the fragment listens to the channel
     * and either loads messages, if already joined, or joins first; both paths end in the listener
     * that closes the progress dialog. The activity title becomes the channel's friendly name.
     */
    private void setCurrentChannel(final Channel channel) {
        runOnUiThread(new Runnable() {
            public void run() {
                ChatFragment fragment = chatFragment;
                StatusListener listener = new StatusListener() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        dismissProgressDialog();
                    }
                };
                if (channel == null) {
                    fragment.currentChannel = null;
                    Log.e("twiliochat", "currentChannel = null");
                } else {
                    Log.e("twiliochat", "non null");
                    fragment.currentChannel = channel;
                    fragment.currentChannel.addListener(fragment);
                    Log.e("twiliochat", "status " + fragment.currentChannel.getStatus());
                    // an already joined channel only needs its messages loaded
                    if (fragment.currentChannel.getStatus() == Channel.ChannelStatus.JOINED) {
                        fragment.loadMessages(listener);
                    } else {
                        fragment.currentChannel.join(new ChannelJoinListener(fragment, listener));
                    }
                }
                if (channel != null)
                    setTitle(channel.getFriendlyName());

            }
        });
    }
    /**
     * Registers this activity as channelManager's listener before fetching, and does nothing more
     * for a null record. A null channel in the callback only closes the progress dialog. Otherwise
     * the channel held by channelManager, not the callback argument, becomes the fragment's
     * current channel.
     */
    private void joinChannel(CallRecord chatResponse) {
        channelManager.listener = this;
        if (chatResponse != null) {
            channelManager.fetchChannel(chatResponse.callsId, new ChannelCallback() {
                @Override
                public void onChannelReady(final Channel channel) {
                    // on error dismiss the dialog and return
                    if (channel == null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                dismissProgressDialog();
                            }
                        });
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dismissProgressDialog();

                        }
                    });
                    Channel currentChannel = channelManager.channel;
                    if (currentChannel != null) {
                        setCurrentChannel(currentChannel);
                        dismissProgressDialog();
                    }

                }
            });
        }
    }

    /**
     * Only ChatFragment instances are accepted: any other type fails the cast, the exception is
     * caught and nothing is shown. On success the container is replaced, a back-stack entry is
     * added and the chat toolbar replaces the main toolbar and bottom bar.
     */
    public final void showFragment(Fragment fragment, String tag) {
        try {
            chatFragment = (ChatFragment) fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.nav_host_fragment, fragment, tag);

            transaction.addToBackStack((String) null);
            transaction.commit();
            toolbar.setVisibility(View.GONE);
            chatToolbar.setVisibility(View.VISIBLE);
            bottomNavigation.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so "callBroadAction" broadcasts are received
        // only while the screen is started.
        if (chatBroadcastReceiver != null)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(chatBroadcastReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (chatBroadcastReceiver != null)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(chatBroadcastReceiver, new IntentFilter("callBroadAction"));
        Log.e("TIMER SERVICE ", "onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TIMER SERVICE ", "onPause");

    }

    @Override
    public void onDestroy() {
        // Releases the tone player. It then posts the release of the chat handler and nulls the
        // application's shared chat client, so the next chat request or broadcast finds client ==
        // null and creates a new one.
        super.onDestroy();
        if (mediaPlayer != null)
            mediaPlayer.release();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (chatHandler != null) {
                    chatHandler.release();
                }
                KundalisoftwareApplication.getInstance().chatClientManager.client = null;
            }
        });

    }

    @Override
    public void onChannelSynchronizationChange(Channel channel) {

    }

    /**
     * Releases any earlier player before creating a new one, so only one is held; onDestroy
     * releases the last one.
     */
    public final void playAcceptTone() {
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.accept_tone);
        mediaPlayer.start();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                updateChatViewVisibility();
                handleBackPress();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Visits every fragment from the top of the list down, not only the visible one. A list
     * fragment finishes the screen, or asks through ChatExitDialogFragment first while a timer
     * runs. A chat fragment brings back the main toolbar and places a new home list. A profile
     * fragment selects the home tab.
     */
    private void handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> fragList = fm.getFragments();
            if (fragList != null) {
                int i;
                for (i = fragList.size() - 1; i >= 0; i--) {
                    Fragment frag = fragList.get(i);
                    if (frag != null) {
                        if (frag instanceof AstrologerListFragment) {
                            if (chatTimer != null) {
                                try {
                                    ChatExitDialogFragment chatExitDialogFragment = new ChatExitDialogFragment("", "");
                                    chatExitDialogFragment.show(getSupportFragmentManager(), "Dialog");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else finish();

                        }

                        if (frag instanceof ChatFragment) {
                            toolbar.setVisibility(View.VISIBLE);
                            chatToolbar.setVisibility(View.GONE);
                            bottomNavigation.setVisibility(View.VISIBLE);
                            bottomNavigation.setSelectedItemId(R.id.navigation_home);
                            showHomeFragment();
                        }
                        if (frag instanceof ProfileFragment) {
                            bottomNavigation.setSelectedItemId(R.id.navigation_home);
                        }

                    }
                }
            }
        }
    }

    /**
     * Called from the broadcast path. Unlike joinChannel, it hands the callback's channel straight
     * to setCurrentChannel, so a null result clears the chat fragment's current channel.
     */
    public final void joinChannelById(String channelId) {
        channelManager.fetchChannel(channelId, new ChannelCallback() {
            @Override
            public void onChannelReady(final Channel channel) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        setCurrentChannel(channel);
                    }
                });
            }
        });

    }

    /**
     * The ChatClientListener callbacks from here on do nothing, except for channel added, deleted
     * and invited.
     */
    @Override
    public void onAddedToChannelNotification(String s) {

    }

    @Override
    public void onInvitedToChannelNotification(String s) {

    }

    @Override
    public void onRemovedFromChannelNotification(String s) {

    }

    @Override
    public void onNotificationSubscribed() {

    }

    @Override
    public void onNotificationFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onConnectionStateChange(ChatClient.ConnectionState connectionState) {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onUserUpdated(User user, User.UpdateReason updateReason) {

    }

    @Override
    public void onUserSubscribed(User user) {

    }

    @Override
    public void onUserUnsubscribed(User user) {

    }

    @Override
    public void onNewMessageNotification(String s, String s1, long l) {

    }

    @Override
    public void onTokenAboutToExpire() {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onChannelAdded(Channel channel) {
        Log.d("TwilioChat", "Channel Added");
    }

    @Override
    public void onChannelUpdated(Channel channel, Channel.UpdateReason updateReason) {

    }

    /**
     * Closes the request and waiting dialogs and shows the return strip while a timer still runs.
     * It then brings back the main toolbar and, if a chat fragment is present, returns home.
     */
    @Override
    public void onChannelDeleted(Channel channel) {
        Log.d("TwilioChat", "Channel Deleted");
        try {
            if (requestDialog != null)
                requestDialog.dismiss();
            if (astrologerRequestDialog != null)
                astrologerRequestDialog.dismiss();
            // set the visibility on the basis of the timer when the channel is deleted
            updateChatViewVisibility();
            updateToolbarForScreen(AppConstants.MAIN_CHAT_FRAGMENT_TAG);
            resetToHome();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Joins any invited channel automatically; success and failure are only logged.
     */
    @Override
    public void onChannelInvited(final Channel channel) {
        channel.join(new StatusListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.d("TwilioChat", "Joined Channel: error " + channel.getFriendlyName());
            }

            @Override
            public void onSuccess() {
                Log.d("TwilioChat", "Joined Channel: " + channel.getFriendlyName());
            }
        });
    }

    @Override
    public void onChannelJoined(Channel channel) {
    }

    @Override
    public void onClientSynchronization(ChatClient.SynchronizationStatus synchronizationStatus) {

    }

    /**
     * For each ChatFragment found, sends any typed text with no status listener and clears the
     * input. A failed send is only logged. A ClearInputEvent with empty text is then posted to the
     * fragment's event bus, even when nothing was sent.
     */
    public final void sendPendingMessage() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> fragList = fm.getFragments();
            if (fragList != null) {
                int i;
                for (i = fragList.size() - 1; i >= 0; i--) {
                    Fragment frag = fragList.get(i);
                    if (frag != null) {
                        if (frag instanceof ChatFragment) {
                            ChatFragment nativeFragment = (ChatFragment) frag;
                            try {
                                String pendingMessageText = nativeFragment.getInputText();
                                if (pendingMessageText != null && pendingMessageText.length() > 0) {
                                    Message.Options options = Message.options().withBody(pendingMessageText);
                                    nativeFragment.messages.sendMessage(options, null);
                                    nativeFragment.clearInput();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            ClearInputEvent event = new ClearInputEvent("");
                            nativeFragment.eventBus.post(event);
                        }

                    }
                }
            }
        }

    }


}
