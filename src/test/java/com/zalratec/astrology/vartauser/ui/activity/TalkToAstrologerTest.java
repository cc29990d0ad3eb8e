/*
 * Drives the consultation screens under Robolectric against the HTTP test server: intro and log-in
 * routing, notification links, phone and OTP log-in, an astrologer's profile and rating, wallet
 * payments, a paid chat, history pages and account screens. Each test gets a new Backend in setUp,
 * whose server is stopped in tearDown, and the shared chat client manager is shut down before each
 * test. Network answers arrive through the main looper, so the tests wait with Backend.waitFor
 * instead of asserting right after a click. Payment gateway results and the astrologer's
 * acceptance push are fed in directly.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import static com.zalratec.astrology.vartauser.ui.activity.Backend.shows;
import static com.zalratec.astrology.vartauser.ui.activity.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActAboutUs;
import com.zalratec.astrology.activity.ActNotificationCenter;
import com.zalratec.astrology.activity.SettingActivity;
import com.zalratec.astrology.vartauser.dialog.FeedbackDialog;
import com.zalratec.astrology.vartauser.model.BirthDetails;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatFragment;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The talk-to-astrologer service against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TalkToAstrologerTest {
    /**
     * A new server per test; each test also logs in with its own phone number.
     */
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // getInstance returns a shared manager, so shutting it down here keeps a chat client from
        // an earlier test from reaching this one.
        ChatClientManager.getInstance().shutdown();
    }

    @After
    public void tearDown() {
        backend.http.stop();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so a second call sees the
     * next one. Returning "" for none lets the asserts compare class names without a null check.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? "" : intent.getComponent().getClassName();
    }

    private <T extends Activity> T open(Class<T> screen, String urlText) {
        // setup runs create, start, post-create, resume and visible, so the screen is fully on
        // when it is returned.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("urlText", urlText)).setup().get();
    }

    @Test
    public void introSkipsToLoginAndLoggedInUsersGoToTheDashboard() throws Exception {
        AppIntroActivity intro = open(AppIntroActivity.class, null);
        assertEquals(5, ((ViewPager) intro.findViewById(R.id.viewpager)).getAdapter().getCount());
        intro.findViewById(R.id.btnSkip).performClick();
        assertEquals(LoginSignUpActivity.class.getName(), next(intro));
        // Without any click, a fresh intro for a logged-out user also starts the log-in screen.
        // Once backend.login has stored a session, the same start goes to the dashboard.
        assertEquals(LoginSignUpActivity.class.getName(), next(open(AppIntroActivity.class, null)));
        backend.login(app, "5550100001");
        assertEquals(DashBoardActivity.class.getName(), next(open(AppIntroActivity.class, null)));
        // an entry that opens the phone log-in (the settings' bottom bar) takes a logged-in user on too
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        ((BottomNavigationView) settings.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notification);
        // The intent the bottom bar starts is captured and replayed into a new log-in screen.
        Intent entry = shadowOf(settings).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next(Robolectric.buildActivity(LoginSignUpActivity.class, entry).setup().get()));
        // the consultation's own launcher entry; the app's stays the splash screen
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, AppIntroActivity.class);
        // Exactly one match means the intro declares its launcher filter once.
        assertEquals(1, app.getPackageManager().queryIntentActivities(launcher, 0).size());
        assertEquals("com.zalratec.astrology.activity.SplashActivity",
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
    }

    @Test
    public void notificationLinkIsStoredCountedOpenedAndSeen() throws Exception {
        backend.login(app, "5550100001");
        // A push arrives as an intent with link, title and message extras.
        Intent push = new Intent(app, AppIntroActivity.class).putExtra("link", "https://chat.example/consultationHistory")
                .putExtra("title", "Recharge offer").putExtra("message", "20% extra today");
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, push).setup().get();
        // The first started activity carries the link as its data URI.
        Intent opened = shadowOf(intro).getNextStartedActivity();
        assertEquals("https://chat.example/consultationHistory", opened.getDataString());
        // the linked page alone opens for a logged-in user, with no second dashboard above it
        assertNull(shadowOf(intro).getNextStartedActivity());
        // Storing the push raises the unread count to 1. Opening the centre lists that one item
        // and resets the count to 0.
        assertEquals(1, AppUtils.getDefaultInt(app, AppConstants.NOTIFICATION_COUNT_KEY));
        ActNotificationCenter centre = Robolectric.buildActivity(ActNotificationCenter.class).setup().get();
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) centre.findViewById(R.id.notification_list)).getAdapter().getItemCount());
        assertEquals(0, AppUtils.getDefaultInt(app, AppConstants.NOTIFICATION_COUNT_KEY));
    }

    @Test
    public void centreSettingsTurnOnTheDailyNotificationOfTheSignPicked() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ActNotificationCenter centre = Robolectric.buildActivity(ActNotificationCenter.class).setup().get();
        centre.findViewById(R.id.ivSettings).performClick();
        // Fragment transactions commit asynchronously, so the looper is idled before the dialog
        // fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) centre.getSupportFragmentManager()
                .findFragmentByTag("NOTIFICATION_CATEGORY")).getDialog();
        dialog.findViewById(R.id.radioYes).performClick();
        ((android.widget.Spinner) dialog.findViewById(R.id.spRashiName)).setSelection(4);
        // A second on the looper clock lets any selection callback posted by the spinner run
        // before OK reads the chosen sign.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.butCooseOk).performClick();
        // The result is read through the util-package AppUtils, not the consultation one imported
        // above.
        assertTrue(com.zalratec.astrology.util.AppUtils.isRashiNotificationEnabled(app));
        assertEquals(4, com.zalratec.astrology.util.AppUtils.getSavedRashi(app));
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void phoneAndOtpLogIn() throws Exception {
        LoginSignUpActivity login = open(LoginSignUpActivity.class, null);
        View root = login.getWindow().getDecorView();
        EditText phone = login.findViewById(R.id.phone_number_et);
        EditText otpInput = login.findViewById(R.id.otp_et);
        // "12" is too short, so the screen must show the error message instead of the OTP field.
        phone.setText("12");
        login.findViewById(R.id.get_otp_btn).performClick();
        waitFor(() -> shows(root, "Please enter a valid phone number."));
        phone.setText("5550100002");
        login.findViewById(R.id.get_otp_btn).performClick();
        // The OTP field becomes visible only after the request answers, so its visibility is
        // polled.
        waitFor(otpInput::isShown);
        String otp = backend.consultation.user("91", "5550100002").otp();
        // Picks a code sure to differ from the real one: 222222 if the real OTP is 111111,
        // otherwise 111111.
        otpInput.setText(otp.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(() -> shows(root, "The OTP is not right"));
        assertFalse(AppUtils.isLoggedIn(app));
        otpInput.setText(otp);
        login.findViewById(R.id.verify_otp_btn).performClick();
        // peekNextStartedActivity looks without taking, so next can still read and check the same
        // intent.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), next(login));
        // The stored user id is the bare phone number, without the country code.
        assertEquals("5550100002", AppUtils.getStoredUserId(app));
    }

    @Test
    public void profileShowsBioAndReviewsAndTakesARating() throws Exception {
        backend.login(app, "5550100003");
        ActivityController<AstrologerDescriptionActivity> controller = Robolectric.buildActivity(AstrologerDescriptionActivity.class,
                new Intent(app, AstrologerDescriptionActivity.class).putExtra("urlText", "ramesh-sharma")).setup();
        RecyclerView shown = controller.get().findViewById(R.id.review_recyclerview);
        // The first page holds five reviews, and more_reviews_btn adds one, making six.
        waitFor(() -> shown.getAdapter().getItemCount() == 5);
        assertEquals("4.3", ((TextView) controller.get().findViewById(R.id.rating_txt)).getText().toString());
        assertEquals(2, ((RecyclerView) controller.get().findViewById(R.id.bio_recyclerview)).getAdapter().getItemCount());
        controller.get().findViewById(R.id.more_reviews_btn).performClick();
        waitFor(() -> shown.getAdapter().getItemCount() == 6);
        controller.get().findViewById(R.id.rate_btn).performClick();
        // Idling commits the FeedbackDialog fragment opened by the rate button.
        shadowOf(Looper.getMainLooper()).idle();
        // turned while the rating is open: the screen and the rating are made again
        AstrologerDescriptionActivity profile = controller.recreate().get();
        RecyclerView reviews = profile.findViewById(R.id.review_recyclerview);
        waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 5);
        FeedbackDialog rating = (FeedbackDialog) profile.getSupportFragmentManager().findFragmentByTag("FeedbackDialog");
        ((AppCompatRatingBar) rating.getDialog().findViewById(R.id.rating_star)).setRating(5);
        ((EditText) rating.getDialog().findViewById(R.id.feedback_edt)).setText("Calm and clear");
        rating.getDialog().findViewById(R.id.submit_btn).performClick();
        // The dialog switches to its success layout once the server has accepted the rating.
        waitFor(() -> rating.getDialog().findViewById(R.id.success_layout).isShown());
        rating.getDialog().findViewById(R.id.ok_btn).performClick();
        // after a rating the reviews are loaded again: the new one first, with the average
        waitFor(() -> ((TextView) profile.findViewById(R.id.rating_txt)).getText().toString().equals("4.4"));
        assertEquals(5, reviews.getAdapter().getItemCount());
    }

    @Test
    public void paidRechargeIsCreditedAndUnpaidIsNot() throws Exception {
        backend.login(app, "5550100004");
        WalletActivity wallet = open(WalletActivity.class, null);
        RecyclerView offers = wallet.findViewById(R.id.offer_recyclerview);
        // Four offer cards are laid out once the offers arrive. The second card's recharge button
        // starts the payment screen.
        waitFor(() -> offers.getChildCount() == 4);
        offers.getChildAt(1).findViewById(R.id.recharge1_ll).performClick();
        Intent toPayment = shadowOf(wallet).getNextStartedActivity();
        // Holds the last dashboard controller so it can be recreated after the loop.
        ActivityController<DashBoardActivity> home = null;
        // The same payment intent is used twice: an unpaid attempt that must end in
        // PaymentFailDialog, then a paid one ending in PaymentSucessfulDialog. The balance check
        // at the end expects a single credit.
        for (boolean paid : new boolean[]{false, true}) {
            PaymentInformationActivity payment = Robolectric.buildActivity(PaymentInformationActivity.class, toPayment).setup().get();
            payment.findViewById(R.id.pay_now_btn).performClick();
            // Waits until pay now's order request has answered and set orderId, before the gateway
            // result is given.
            waitFor(() -> payment.orderId != null);
            // the gateway's answer is the host's part
            if (paid) {
                payment.onPaymentSuccess("pay_1");
            } else {
                payment.onPaymentError(2, "cancelled");
            }
            // The intent the payment screen starts next reaches an already created dashboard
            // through newIntent, and the result it carries decides which dialog appears.
            home = Robolectric.buildActivity(DashBoardActivity.class).setup()
                    .newIntent(shadowOf(payment).getNextStartedActivity());
            DashBoardActivity dashboard = home.get();
            String dialog = paid ? "PaymentSucessfulDialog" : "PaymentFailDialog";
            waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag(dialog) != null);
        }
        // turned while the success is shown, the dialog is made again with its amount
        shadowOf(Looper.getMainLooper()).idle();
        String amount = ((TextView) ((DialogFragment) home.get().getSupportFragmentManager()
                .findFragmentByTag("PaymentSucessfulDialog")).getDialog().findViewById(R.id.amount_tv)).getText().toString();
        // The restored fragment must rebuild its dialog with the same amount text.
        DialogFragment success = (DialogFragment) home.recreate().get().getSupportFragmentManager().findFragmentByTag("PaymentSucessfulDialog");
        assertEquals(amount, ((TextView) success.getDialog().findViewById(R.id.amount_tv)).getText().toString());
        assertEquals(220.0, backend.consultation.user("91", "5550100004").balance(), 0.001);
    }

    @Test
    public void paidChatRunsUntilEndedAndIsChargedPerStartedMinute() throws Exception {
        backend.login(app, "5550100005");
        DashBoardActivity dashboard = open(DashBoardActivity.class, null);
        // astrologerList is a static list that fills once the dashboard's request answers with
        // five astrologers.
        waitFor(() -> AppConstants.astrologerList.size() == 5);
        // the wallet (0) does not cover the minimum balance (125): no chat
        dashboard.onDataReceived(AppConstants.astrologerList.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("InSufficientBalanceDialog") != null);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // The balance is refreshed by calling onResume by hand, then polled until the stored value
        // reads "220.0".
        backend.recharge("5550100005", "502");
        dashboard.onResume();
        waitFor(() -> AppUtils.getStoredWalletBalance(app).equals("220.0"));
        dashboard.onDataReceived(AppConstants.astrologerList.get(0));
        // This time the pick starts a screen for a result. receiveResult answers as if the user
        // went on with empty birth details for a chat.
        Intent profile = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(profile, Activity.RESULT_OK, new Intent().putExtra("IS_PROCEED", true)
                .putExtra("USER_DETAIL", new BirthDetails()).putExtra("fromWhere", "chat"));
        waitFor(() -> dashboard.chatDetails != null);
        String channel = dashboard.chatDetails.callsId;
        // 220 at 25 a minute is 8.8 minutes, shown as 08:00, which is whole minutes only.
        assertEquals("08:00", dashboard.chatDetails.talkTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the astrologer accepts; the push that tells so is the host's part
        LocalBroadcastManager.getInstance(dashboard).sendBroadcast(new Intent("callBroadAction")
                .putExtra("broadLinkResult", "channelid-" + channel));
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.acceptedDialog.findViewById(R.id.yes_button).performClick();
        // The yes button of acceptedDialog starts the chat, and chatTimer being set shows it is
        // running.
        waitFor(() -> dashboard.chatTimer != null);
        // A second chat client, signed in as astro-101, joins the channel by its id and sends one
        // message, which the user's chat list must then show.
        ChatClient.create(app, "astro-101", new ChatClient.Properties.Builder().createProperties(), new CallbackListener<ChatClient>() {
            @Override
            public void onSuccess(ChatClient astrologer) {
                astrologer.getChannels().getChannel(channel, new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(Channel joined) {
                        joined.join(null);
                        joined.getMessages().sendMessage(Message.options().withBody("Namaste"), null);
                    }
                });
            }
        });
        ChatFragment chat = (ChatFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitFor(() -> ((RecyclerView) chat.getView().findViewById(R.id.message_list)).getAdapter().getItemCount() == 1);
        // 65 seconds on the looper clock take the chat timer into its second started minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        dashboard.findViewById(R.id.end_chat_button).performClick();
        // about 65 s are two started minutes at 25 a minute
        waitFor(() -> backend.consultation.user("91", "5550100005").balance() == 170.0);
        // Ending the chat clears the timer.
        assertNull(dashboard.chatTimer);
    }

    @Test
    public void historyListsCallsChatsAndRecharges() throws Exception {
        backend.login(app, "5550100006");
        backend.recharge("5550100006", "503");
        // Common form prefix; the astrologer's urltext is appended per request.
        String user = "countrycode=91&userphoneno=5550100006&urltext=";
        // History is built only through the API: a chat accepted and ended after 130 s with one
        // astrologer, a call completed at 45 with another, and one recharge.
        String chat = new JSONObject(backend.post("/api/connect-chat", user + "meera-iyer")).getString("callsid");
        backend.post("/api/user-chat-accept", "channelid=" + chat);
        backend.post("/api/endchat", "status=completed&chatduration=130&channelid=" + chat);
        backend.consultation.completeCall(new JSONObject(backend.post("/api/connect-call", user + "harpreet-singh")).getString("callsid"), 45);
        ConsultantHistoryActivity history = open(ConsultantHistoryActivity.class, null);
        ViewPager pages = history.findViewById(R.id.viewpager);
        // The pager adapter is set only after the history answer arrives, so it is awaited before
        // counting tabs.
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("35.0", history.historyResponse.reviews.get(0).callAmount);
        assertEquals("45.0", history.historyResponse.astrologers.get(0).callAmount);
        assertEquals(1, history.historyResponse.offers.size());
    }

    @Test
    public void accountEditsProfileAndLogsOut() throws Exception {
        backend.login(app, "5550100007");
        // The name is set on the server first, so the profile screen must load "Ravi" from there.
        backend.post("/api/update-user-profile", "countrycode=91&userphoneno=5550100007&name=Ravi");
        MyAccountActivity account = open(MyAccountActivity.class, null);
        account.findViewById(R.id.about_us).performClick();
        ActAboutUs about = Robolectric.buildActivity(ActAboutUs.class, shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("Version 5.3", ((TextView) about.findViewById(R.id.version_txt)).getText().toString());
        account.findViewById(R.id.my_profilell).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        View root = profile.getWindow().getDecorView();
        EditText name = profile.findViewById(R.id.name_et);
        EditText email = profile.findViewById(R.id.email_et);
        waitFor(() -> name.getText().toString().equals("Ravi"));
        name.setText("Asha");
        // "asha@" has no domain, so it must be refused with the message.
        email.setText("asha@");
        profile.findViewById(R.id.save_profile_btn).performClick();
        waitFor(() -> shows(root, "Please enter a valid email address."));
        email.setText("asha@example.com");
        profile.findViewById(R.id.save_profile_btn).performClick();
        waitFor(() -> shows(root, "Your profile is saved"));
        // The saved name is checked on the server as well, not only on screen.
        assertTrue(backend.post("/api/refresh-user-profile", "countrycode=91&userphoneno=5550100007").contains("\"name\":\"Asha\""));
        // Logging out clears the session and returns to the log-in screen.
        account.findViewById(R.id.logout_btn).performClick();
        assertFalse(AppUtils.isLoggedIn(app));
        assertEquals(LoginSignUpActivity.class.getName(), next(account));
    }
}
