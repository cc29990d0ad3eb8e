/*
 * Hosts the ask-a-question screen, which is a toolbar, a bottom navigation bar and one
 * AskQuestionFragment, and relays order, payment and chat callbacks to that fragment. Each handler
 * looks the fragment up by its class-name tag, the tag onCreate adds it under, and does nothing if
 * it is absent. askQuestion either places a free order or picks a payment path. handleOrderResult
 * and onPaymentResult then start Razorpay or Paytm checkout, and Razorpay reports back through
 * onPaymentSuccess and onPaymentError. Progress is shared through static AskQuestionFragment
 * fields (orderId, chatId, freeQuestionCount, astrologerId) that these methods overwrite and then
 * save and post to the server.
 */
package com.zalratec.astrology.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.AskQuestionFragment;
import com.zalratec.astrology.fragment.DeleteChatDialogListener;
import com.zalratec.astrology.fragment.PayOptionDialogFragment;
import com.zalratec.astrology.fragment.ServicePayDialogFragment;
import com.zalratec.astrology.listener.ChatListener;
import com.zalratec.astrology.listener.OrderListener;
import com.zalratec.astrology.listener.PaymentCallback;
import com.zalratec.astrology.listener.ProfileCallback;
import com.zalratec.astrology.misc.OrderInsertTask;
import com.zalratec.astrology.misc.PaytmChecksumCallback;
import com.zalratec.astrology.misc.UserQuestionErrorListener;
import com.zalratec.astrology.misc.UserQuestionFetcher;
import com.zalratec.astrology.misc.UserQuestionRequest;
import com.zalratec.astrology.misc.UserQuestionResponseListener;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.QuestionServiceItem;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.DeviceUtils;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.vartauser.ui.activity.AppIntroActivity;
import com.razorpay.PaymentResultListener;

/**
 * The profile, birth-time, place, cancel and error callbacks from these interfaces have empty
 * bodies here. Only the order, chat and payment callbacks act.
 */
public class PrashnaActivity extends BaseActivity2 implements ResponseCallback, OrderListener,
        ProfileCallback, PaymentCallback, ChatListener, PaymentResultListener {
    private BottomNavigationView bottomNavigation;
    private Toolbar toolbar;
    private TextView titleText;
    /**
     * Toolbar avatar. It is loaded from the saved image path in onCreate and again when
     * onActivityResult sees a profile change, and tapping it opens the profile dialog.
     */
    public RoundImage profileImage;
    /**
     * Container that onCreate adds the AskQuestionFragment into.
     */
    FrameLayout fragmentContainer;
    ImageView shareIcon, printIcon, refreshIcon, backIcon;
    TabLayout tabLayout;

    public PrashnaActivity() {
        super(R.string.app_name);
    }

    /**
     * Each destination starts its activity, logs a navigation event, reloads the regular typeface
     * for the application's current language and reapplies the language.
     */
    BottomNavigationView.OnNavigationItemSelectedListener
            navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public final boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    startActivity(new Intent(PrashnaActivity.this, DashBoardActivity.class));
                    AppUtils.sendAnalyticsEvent(AppConstants.NAV_HOME_EVENT,
                            AppConstants.NAV_EVENT_CATEGORY);
                    AppUtils.loadTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    applyLanguage();
                    // Home is the only destination that also finishes this screen. The others open
                    // on top of it and leave it in place.
                    finish();
                    return true;

                case R.id.navigation_notification:
                    startActivity(new Intent(PrashnaActivity.this, AppIntroActivity.class));
                    AppUtils.sendAnalyticsEvent(AppConstants.NAV_NOTIFICATION_EVENT,
                            AppConstants.NAV_EVENT_CATEGORY);
                    AppUtils.loadTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    applyLanguage();
                    return true;

                case R.id.navigation_premium:
                    startActivity(new Intent(PrashnaActivity.this, PremiumActicity.class));
                    AppUtils.sendAnalyticsEvent(AppConstants.NAV_PREMIUM_EVENT,
                            AppConstants.NAV_EVENT_CATEGORY);
                    AppUtils.loadTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    applyLanguage();
                    return true;

                case R.id.navigation_profile:
                    // Profile is the item onCreate marks selected, and choosing it starts a new
                    // instance of this same activity on top.
                    startActivity(new Intent(PrashnaActivity.this, PrashnaActivity.class));
                    AppUtils.sendAnalyticsEvent(AppConstants.NAV_PROFILE_EVENT,
                            AppConstants.NAV_EVENT_CATEGORY);
                    AppUtils.loadTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    applyLanguage();
                    return true;

                case R.id.navigation_settings:
                    startActivity(new Intent(PrashnaActivity.this, SettingActivity.class));
                    AppUtils.sendAnalyticsEvent(AppConstants.NAV_SETTINGS_EVENT,
                            AppConstants.NAV_EVENT_CATEGORY);
                    AppUtils.loadTypeface(getApplicationContext(), ((KundalisoftwareApplication) getApplication()).language, "Regular");
                    applyLanguage();
                    return true;
            }
            // Unknown item ids return false, so the bar does not show them as selected.
            return false;

        }

    };

    /**
     * Walks the view tree depth-first and gives every TextView the Raleway Medium font at size 12,
     * in sp because setTextSize(float) uses scaled pixels. Each recursive call has its own try, so
     * a failure on one child is swallowed there and the loop goes on with its siblings.
     */
    public void customBottomNavigationFont(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    customBottomNavigationFont(vg.getChildAt(i));
                }
            } else if (view instanceof TextView) {

                TypefaceUtils.applyTextViewTypeface(this, ((TextView) view), "fonts/Raleway-Medium.ttf");
                ((TextView) view).setTextSize(12);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Pushes a free-question count to the ask-question fragment's display. It is called from
     * onResume with the stored preference and from the free-question response with 1, and it is
     * silently skipped when the fragment is not attached.
     */
    public final void refreshQuestionCount(int questionNumber) {
        try {
            AskQuestionFragment fragment =
                    (AskQuestionFragment) getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
            if (fragment != null) {
                fragment.showFreeQuestionCount(questionNumber);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Entry point when the user submits a question for the chat at position with a chosen service
     * item. A stored free-question count above zero places a free order. Otherwise the visibility
     * preferences decide between paying directly and showing a chooser. For example, a non-service
     * payment with only Paytm visible calls onPaymentMethodSelected with radioPaytm straight away.
     */
    public final void askQuestion(int position, String question, QuestionServiceItem item) {
        AskQuestionFragment fragment = (AskQuestionFragment) getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
        if (fragment != null) {
            // These values are copied into the fragment first because the free-order and payment
            // paths below and later callbacks read them from there.
            fragment.selectedItem = item;
            // The chat of the question at position is the one paid for.
            fragment.paymentModel = fragment.chatList.get(position);
            fragment.serviceId = item.serviceId;
            fragment.serviceName = item.serviceName;
            fragment.listPosition = position;
            fragment.userDetail = AppUtils.getUserDetail(fragment.activity);
            // Each flag defaults to true, so a preference that was never written counts as
            // visible.
            boolean googleVisible = AppUtils.getBooleanPref(fragment.activity, "GoogleWalletPaymentVisibility", true);
            boolean paytmVisible = AppUtils.getBooleanPref(fragment.activity, "PaytmPaymentVisibility", true);
            boolean razorServiceVisible = AppUtils.getBooleanPref(fragment.activity, "RazorPayVisibilityForServices", true);
            boolean paytmServiceVisible = AppUtils.getBooleanPref(fragment.activity, "PaytmVisibilityForServices", true);
            // A free question is available: place the order without payment
            if (AppUtils.getIntPref(fragment.activity, "noOFQuestionAvailable", 0) > 0) {
                // Without a network the method only shows a snackbar. The free count and the
                // ordered flag stay as they were.
                if (!AppUtils.isNetworkAvailable((Context) fragment.activity)) {
                    fragment.showSnackbar(fragment.requireContext().getResources().getString(R.string.no_internet));
                    return;
                }
                fragment.showProgress();
                // When the item carries order details, they become the fragment's profile, marked
                // with pay mode Free, before setOrderDetail uses them.
                if (item.orderDetail != null) {
                    fragment.userProfile = item.orderDetail;
                    if (fragment.userProfile != null) {
                        fragment.userProfile.payMode = "Free";
                    }
                    fragment.setOrderDetail(fragment.userProfile);
                }
                // Set before the order task starts, so code that runs after the order can tell
                // that this order was free.
                AppUtils.setBooleanPref(fragment.activity, AppConstants.FREE_QUESTION_ORDERED, true);
                // The chained assignment also stores the price in fragment.questionPrice. A
                // priceKey missing from questionPrices falls back to "0".
                String price = fragment.questionPrice = fragment.questionPrices.get(fragment.priceKey) != null
                        ? fragment.questionPrices.get(fragment.priceKey) : "0";
                // The position is passed as text and the question text is passed along with the
                // label "Order Free Question"; the return below keeps the free path from reaching
                // any payment code.
                new OrderInsertTask(fragment.activity, "", AppUtils.getDeviceId(fragment.activity),
                        AppUtils.getUserId((Context) fragment.activity), price, "", fragment.orderCategory,
                        String.valueOf(position), fragment.serviceId, question, "Order Free Question").execute();
                return;
            }
            // A paid question clears the free-order flag before a payment path is picked.
            AppUtils.setBooleanPref(fragment.activity, AppConstants.FREE_QUESTION_ORDERED, false);
            // For service payments only the services flags count: Razorpay alone goes to
            // radioRazor, Paytm alone goes to radioPaytm, and any other mix, both on or both off,
            // shows the service pay chooser.
            if (fragment.isServicePayment) {
                if (razorServiceVisible && !paytmServiceVisible) {
                    fragment.onPaymentMethodSelected(R.id.radioRazor, "");
                    return;
                }
                if (!razorServiceVisible && paytmServiceVisible) {
                    fragment.onPaymentMethodSelected(R.id.radioPaytm, "");
                    return;
                }
                // The chooser is shown only if no child fragment tagged "Dialog" exists, so
                // repeated taps do not stack dialogs.
                if (fragment.getChildFragmentManager().findFragmentByTag("Dialog") == null) {
                    new ServicePayDialogFragment().show(fragment.getChildFragmentManager(), "Dialog");
                }
                return;
            }
            // Non-service payments are paid directly only when exactly one of Google, Razorpay and
            // Paytm is visible, and the Razorpay test here also reads
            // RazorPayVisibilityForServices. Any other combination falls through to the general
            // pay option dialog.
            if (googleVisible && !razorServiceVisible && !paytmVisible) {
                fragment.onPaymentMethodSelected(R.id.radioGoogle, "");
                return;
            }
            if (razorServiceVisible && !googleVisible && !paytmVisible) {
                fragment.onPaymentMethodSelected(R.id.radioRazor, "");
                return;
            }
            if (paytmVisible && !googleVisible && !razorServiceVisible) {
                fragment.onPaymentMethodSelected(R.id.radioPaytm, "");
                return;
            }
            if (fragment.getChildFragmentManager().findFragmentByTag("Dialog") == null) {
                new PayOptionDialogFragment().show(fragment.getChildFragmentManager(), "Dialog");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the request code the avatar click uses to open the profile dialog.
        if (requestCode == 1003) {
            // The change flag is reset after it is read, so one profile change produces one image
            // reload and one snackbar, and profileUpdated is raised for other screens to read.
            if (AppConstants.profileChanged) {
                AppConstants.profileUpdated = true;
                AppConstants.profileChanged = false;
                AppUtils.loadProfileImage(this, AppUtils.getProfileImagePath(this), profileImage);
                showSnackbar(bottomNavigation, getResources().getString(R.string.profile_changed_successfully));
            }
        }
    }

    /**
     * Finishes directly. The default back handling would first pop the fragment back stack that
     * onCreate pushed and leave an empty container.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * When the activity is created
     *
     * @param savedInstanceState is bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.prashna_activity_main);
        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        titleText = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        profileImage = (RoundImage) toolbar.findViewById(R.id.ri_profile_img);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        titleText.setText(getString(R.string.askaquestion));
        printIcon = (ImageView) findViewById(R.id.icPrint);
        shareIcon = (ImageView) findViewById(R.id.icShare);
        backIcon = (ImageView) findViewById(R.id.ivBack);
        refreshIcon = (ImageView) toolbar.findViewById(R.id.icRefrash);
        // Only the refresh action is shown on this screen. Print, share and the tab strip are
        // hidden.
        refreshIcon.setVisibility(View.VISIBLE);
        printIcon.setVisibility(View.GONE);
        shareIcon.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);


        TypefaceUtils.applyTextViewTypeface(
                this, titleText, "fonts/Raleway-Bold.ttf");
        AppUtils.loadProfileImage(this, AppUtils.getProfileImagePath(this), profileImage);
        fragmentContainer = findViewById(R.id.fragmentchange);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The profile item is selected before the listener is attached, so this selection does not
        // trigger a navigation.
        bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // Runs after the bar is inflated and populated, so the font walk reaches its item labels.
        customBottomNavigationFont(bottomNavigation);

        AskQuestionFragment fragment = new AskQuestionFragment();
        String backStateName = fragment.getClass().getName();
        // The fragment is added under its class name, which every lookup in this activity relies
        // on. It also goes on the back stack, which is why onBackPressed finishes directly.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentchange, fragment, backStateName).addToBackStack(backStateName).commit();

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrashnaActivity.this, ProfileDialogAct.class);
                intent.putExtra(AppConstants.PROFILE_DIALOG_SOURCE, AppConstants.SOURCE_ASK_QUESTION);
                // The result comes back to onActivityResult under request code 1003.
                startActivityForResult(intent, 1003);
            }
        });

        refreshIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AskQuestionFragment fragment =
                        (AskQuestionFragment) getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
                if (fragment != null) {
                    // A manual refresh reloads the fragment's chat history, and it does nothing if
                    // the fragment is gone.
                    fragment.registerChatHistory();
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * When the activity is started again
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * When the activity is active
     */
    @Override
    public void onResume() {
        super.onResume();

        // Reads the stored free-question count on every resume, defaulting to 0, so the display
        // reflects grants made while the screen was away.
        int questionNumber = AppUtils.getIntPref(this, "noOFQuestionAvailable", 0);
        refreshQuestionCount(questionNumber);
        // The fetcher is built from this activity and the device id, and it serves as the context
        // and callback holder for the request and both of its listeners. The request goes on the
        // shared Volley queue.
        UserQuestionFetcher obj = new UserQuestionFetcher(this, AppUtils.getDeviceId(this));
        UserQuestionRequest request =
                new UserQuestionRequest(obj, "https://api.chatservice.example/ac/astrologerchat/get-user-question-detailsv3.asp", new UserQuestionResponseListener(obj), new UserQuestionErrorListener(obj));
        VolleySingleton.getInstance(obj.context).requestQueue.add(request);
    }

    /**
     * Whent the activity is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * When the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        KundalisoftwareApplication aplication = ((KundalisoftwareApplication) getApplication());
        com.google.android.gms.analytics.Tracker aTracker = aplication
                .getTracker(KundalisoftwareApplication.TrackerType.APP_TRACKER);
        // Tags the tracker with the screen name "Chat Screen", so the screen view sent next is
        // recorded under it.
        aTracker.set("&cd", "Chat Screen");
        aTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Any order response from the network layer only schedules a chat refresh in the fragment.
     */
    @Override
    public void onResponse(String orderId, int orderStatus) {
        AskQuestionFragment fragment = (AskQuestionFragment) getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
        if (fragment != null) {
            fragment.scheduleChatRefresh();
        }
    }

    /**
     * Handles the outcome of an order insert. detailResult holds the order id at index 0 and the
     * chat id at index 1 and must have at least two entries. Only PAYMENT_SUCCESS does anything,
     * and it stores both ids and then starts checkout if both are non-empty.
     */
    @Override
    public void handleOrderResult(String[] detailResult, int paymentStatus, String paymentType, String langCode) {
        AskQuestionFragment fragment = (AskQuestionFragment) getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
        if (fragment != null) {
            if (paymentStatus == AppUtils.PaymentStatus.PAYMENT_SUCCESS) {
                // These static fields are shared with onPaymentResult, onPaymentSuccess and
                // onPaymentError, which later read them when saving and posting the payment
                // status.
                AskQuestionFragment.orderId = detailResult[0];
                AskQuestionFragment.chatId = detailResult[1];

                if (AskQuestionFragment.orderId != null && !AskQuestionFragment.orderId.isEmpty() &&
                        AskQuestionFragment.chatId != null && !AskQuestionFragment.chatId.isEmpty()) {
                    // The fourth argument becomes the profile price and the third becomes
                    // priceInfo. onPaymentResult uses the same positions even though its parameter
                    // names are swapped.
                    if (langCode != null && langCode.length() > 0) {
                        fragment.userProfile.price = langCode;
                    }
                    if (paymentType != null && paymentType.length() > 0) {
                        fragment.userProfile.priceInfo = paymentType;
                    }
                    // Saves the order and chat ids with a free-question count of "0" before
                    // checkout starts. Razorpay's later callbacks overwrite this with "1" or "0".
                    AppUtils.savePaymentState(fragment.activity, fragment.listPosition, AskQuestionFragment.orderId,
                            "0", AskQuestionFragment.chatId,
                            fragment.userProfile);

                    // The match is case-insensitive, and any mode other than "RazorPay" takes the
                    // Paytm checksum path (flag 1 here, 0 from onPaymentResult).
                    if (fragment.userProfile.payMode.equalsIgnoreCase("RazorPay")) {
                        fragment.startRazorpayCheckout();
                    } else {
                        PaytmChecksumCallback callback = new PaytmChecksumCallback(fragment.activity, fragment.regularTypeface);
                        callback.requestChecksum(fragment.startPaytmCheckout(), 1);
                    }
                } else {
                    fragment.showSnackbar(fragment.requireContext().getResources().getString(R.string.order_fail));
                }
            }
        }
    }

    @Override
    public void showDeleteChatDialog(int position, String chatID) {
        // The dialog is built on the fragment's activity, has no title and can be cancelled. The
        // delete tap is handled by DeleteChatDialogListener with the chat's position and id.
        AskQuestionFragment fragment = (AskQuestionFragment) getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
        if (fragment != null) {
            final Dialog dialog = new Dialog(fragment.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.lay_ask_delete_chat);
            TextView tvDelete = (TextView) dialog.findViewById(R.id.tvDelete);
            tvDelete.setTypeface(fragment.mediumTypeface);
            tvDelete.setOnClickListener(new DeleteChatDialogListener(fragment, dialog, position, chatID));
            dialog.show();
        }
    }

    /**
     * Profile, birth-time, place, cancel and error callbacks take no action on this screen.
     */
    @Override
    public void onProfileChanged(UserProfile2 profile, boolean isNumberChanged) {

    }

    @Override
    public void onBirthTimeChanged(BirthTime birthTime) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onBirthTimeSelected(BirthTime time) {

    }

    @Override
    public void onPlaceSelected(Place place) {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Forwards the chooser's selection to the fragment, which starts the chosen payment.
     */
    @Override
    public void onPaymentMethodSelected(int paymentMode, String text) {
        AskQuestionFragment fragment = (AskQuestionFragment) getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
        if (fragment != null) {
            fragment.onPaymentMethodSelected(paymentMode, text);
        }
    }

    /**
     * Dispatches on paymentStatus, and orderId means something different in each branch. It is the
     * order id for PAYMENT_SUCCESS and ORDER_SUCCESS, a "1" marker for the two failure statuses,
     * and the free-question count for GET_FREE_QUESTION.
     */
    @Override
    public void onPaymentResult(String orderId, int paymentStatus, String langCode, String paymentType) {

        AskQuestionFragment fragment = (AskQuestionFragment) getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
        if (fragment != null) {

            if (paymentStatus == AppUtils.PaymentStatus.PAYMENT_SUCCESS) {
                // The static order id is overwritten before the check, so a null or empty id still
                // replaces the previous one before order_fail is shown.
                AskQuestionFragment.orderId = orderId;
                if (orderId != null && !AskQuestionFragment.orderId.isEmpty()) {

                    if (paymentType != null && paymentType.length() > 0) {
                        fragment.userProfile.price = paymentType;
                    }
                    if (langCode != null && langCode.length() > 0) {
                        fragment.userProfile.priceInfo = langCode;
                    }
                    if (fragment.userProfile.payMode.equalsIgnoreCase("RazorPay")) {
                        fragment.startRazorpayCheckout();
                    } else {
                        PaytmChecksumCallback callback = new PaytmChecksumCallback(fragment.activity, fragment.regularTypeface);
                        callback.requestChecksum(fragment.startPaytmCheckout(), 0);
                    }

                } else {
                    fragment.showSnackbar(fragment.requireContext().getResources().getString(R.string.order_fail));
                }
            } else if (paymentStatus == AppUtils.PaymentStatus.ORDER_SUCCESS) {
                // The Paytm call receives the stored static order and chat ids together with the
                // orderId just passed in, which goes last.
                if (!orderId.isEmpty()) {
                    com.paytm.pgsdk.PaytmPGService.getProductionService();
                    AppUtils.startPaytmPayment(fragment.activity, fragment.userProfile.email,
                            fragment.contactNumber, AskQuestionFragment.orderId, AskQuestionFragment.chatId, fragment.userProfile.price, orderId);
                } else {
                    fragment.showSnackbar(fragment.requireContext().getResources().getString(R.string.order_fail));
                }
            } else if (paymentStatus == AppUtils.PaymentStatus.PAYMENT_FAILED) {
                // orderId "1" with freeQuestionCount "1" refreshes the chat and records the Paytm
                // purchase with astrologerPrice. "1" with any other count logs a Paytm failure
                // and shows the failure title. Any other orderId shows order_fail.
                if (orderId != null &&
                        orderId.equalsIgnoreCase("1")) {
                    if (AskQuestionFragment.freeQuestionCount.
                            equalsIgnoreCase("1")) {
                        fragment.scheduleChatRefresh();
                        fragment.startPaytmPurchase
                                (fragment.astrologerPrice, AskQuestionFragment.orderId);
                    } else {
                        AppUtils.logEvent(AppConstants.PAYMENT_FAILED_EVENT,
                                "ASK_A_QUESTION_PAYMENT_FAILED_PAYTM", null);
                        AppUtils.sendAnalyticsEvent
                                ("ASK_A_QUESTION_PAYMENT_FAILED_PAYTM",
                                        AppConstants.PAYMENT_EVENT_CATEGORY);
                        fragment.showSnackbar(fragment.requireContext().getResources().
                                getString(R.string.payment_failure_dialog_title));
                    }
                } else {
                    fragment.showSnackbar(fragment.requireContext().getResources().getString(R.string.order_fail));
                }
            } else if (paymentStatus == AppUtils.PaymentStatus.ORDER_FAILED) {
                // Unlike PAYMENT_FAILED, every case here except the paid one ends with the payment
                // failure message. Events are logged only when orderId is "1".
                if (orderId != null &&
                        orderId.equalsIgnoreCase("1")) {
                    if (AskQuestionFragment.freeQuestionCount.
                            equalsIgnoreCase("1")) {
                        fragment.scheduleChatRefresh();
                        fragment.startPaytmPurchase
                                (fragment.astrologerPrice, AskQuestionFragment.orderId);
                        return;
                    } else {
                        AppUtils.logEvent(AppConstants.PAYMENT_FAILED_EVENT, "SERVICE_PAYMENT_FAILED_RAZORPAY",
                                null);
                        AppUtils.sendAnalyticsEvent("SERVICE_PAYMENT_FAILED_RAZORPAY",
                                AppConstants.PAYMENT_EVENT_CATEGORY);
                    }
                }
                fragment.showSnackbar(fragment.requireContext().getResources().getString(R.string.payment_failure_dialog_title));
            } else if (paymentStatus == AppUtils.PaymentStatus.GET_FREE_QUESTION) {
                // Here orderId carries the count from the Paytm status. Null or empty becomes "0",
                // so a value of "1" stays "1" and an empty string becomes "0".
                AskQuestionFragment.freeQuestionCount = orderId;
                if (orderId == null || AskQuestionFragment.freeQuestionCount.isEmpty()) {
                    AskQuestionFragment.freeQuestionCount = "0";
                }
                if (!AskQuestionFragment.freeQuestionCount.equals("0")) {
                    // The purchase event uses the profile price parsed as a double. A price of
                    // "199" gives 199.0, while a missing or unparsable price gives 0 and prints
                    // the stack trace.
                    double price = 0;
                    try {
                        if (fragment.userProfile != null && fragment.userProfile.price != null && fragment.userProfile.price.length() > 0) {
                            price = Double.valueOf(fragment.userProfile.price);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    AppUtils.logPurchaseEvent(AppConstants.PURCHASE_EVENT,
                            "ASK_A_QUESTION_PURCHASED_PAYTM",
                            price, "");
                }
                // The state is saved and the Paytm status is posted for every count, including
                // "0". Only the purchase event above depends on the count.
                AppUtils.savePaymentState(fragment.activity, fragment.listPosition, AskQuestionFragment.orderId,
                        AskQuestionFragment.freeQuestionCount, AskQuestionFragment.chatId,
                        fragment.userProfile);
                AppUtils.updatePaytmPaymentStatus(fragment.activity, fragment.regularTypeface,
                        fragment.requestQueue, AskQuestionFragment.orderId, AskQuestionFragment.chatId,
                        AskQuestionFragment.freeQuestionCount, fragment.userProfile,
                        "https://api.chatservice.example/ac/astrologerchat/order-paytm-paymentupdate-v3.asp");
            }

        }
    }

    /**
     * Razorpay failure callback. The code and description become a message: code 2 with
     * "cancelled" gives "Code-2 Message-cancelled". The count is forced to "0", saved, and posted
     * with an empty astrologer id and that message.
     */
    @Override
    public void onPaymentError(int i, String s) {
        AskQuestionFragment fragment = (AskQuestionFragment)
                getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
        if (fragment != null) {
            try {
                String message = "Code-" + i + " Message-" + s;
                AskQuestionFragment.freeQuestionCount = "0";
                com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance
                        (fragment.activity).requestQueue;

                AppUtils.savePaymentState(fragment.activity, fragment.listPosition,
                        AskQuestionFragment.orderId, AskQuestionFragment.freeQuestionCount, AskQuestionFragment.chatId,
                        fragment.userProfile);
                AppUtils.updateRazorpayPaymentStatus(fragment.activity, fragment.mediumTypeface, requestQueue,
                        AskQuestionFragment.orderId, AskQuestionFragment.chatId, AskQuestionFragment.freeQuestionCount,
                        fragment.userProfile, "https://api.chatservice.example/ac/astrologerchat/order-razorpay-paymentupdate-v2.asp", "", message);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Razorpay success callback. It logs a purchase event with the profile price (0 if missing or
     * unparsable), sets the free-question count to "1", stores s in astrologerId, and then saves
     * and posts the status with s and an empty message.
     */
    @Override
    public void onPaymentSuccess(String s) {
        AskQuestionFragment fragment = (AskQuestionFragment)
                getSupportFragmentManager().findFragmentByTag((new AskQuestionFragment()).getClass().getName());
        if (fragment != null) {
            try {
                double price = 0;
                try {
                    if (fragment.userProfile != null && fragment.userProfile.price != null &&
                            fragment.userProfile.price.length() > 0) {
                        price = Double.valueOf(fragment.userProfile.price);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                AppUtils.logPurchaseEvent(AppConstants.PURCHASE_EVENT,
                        "SERVICE_PURCHASED_RAZORPAY",
                        price, "");
                // These static values are set before saving, because savePaymentState and
                // updateRazorpayPaymentStatus read them from AskQuestionFragment.
                AskQuestionFragment.freeQuestionCount = "1";
                AskQuestionFragment.astrologerId = s;
                com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance
                        (fragment.activity).requestQueue;

                AppUtils.savePaymentState(fragment.activity, fragment.listPosition,
                        AskQuestionFragment.orderId, AskQuestionFragment.freeQuestionCount, AskQuestionFragment.chatId,
                        fragment.userProfile);
                AppUtils.updateRazorpayPaymentStatus(fragment.activity, fragment.mediumTypeface, requestQueue,
                        AskQuestionFragment.orderId, AskQuestionFragment.chatId, AskQuestionFragment.freeQuestionCount,
                        fragment.userProfile, "https://api.chatservice.example/ac/astrologerchat/order-razorpay-paymentupdate-v2.asp", AskQuestionFragment.astrologerId, "");
            } catch (Exception e) {
            }
        }
    }
}
