package com.zalratec.astrology.vartauser.ui.activity;

import static com.zalratec.astrology.vartauser.ui.activity.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActNotificationCenter;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs I1, I2, I4, I7, I8 and I10 of the talk-to-astrologer screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TalkToAstrologerTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? "" : intent.getComponent().getClassName();
    }

    @Test
    public void introSkipsToLoginAndLoggedInUsersGoToTheDashboard() throws Exception {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        assertEquals(5, ((ViewPager) intro.findViewById(R.id.viewpager)).getAdapter().getCount());
        intro.findViewById(R.id.btnSkip).performClick();
        assertEquals(LoginSignUpActivity.class.getName(), next(intro));
        assertEquals(LoginSignUpActivity.class.getName(), next(Robolectric.buildActivity(AppIntroActivity.class).setup().get()));
        backend.login(app, "5550100001");
        assertEquals(DashBoardActivity.class.getName(), next(Robolectric.buildActivity(AppIntroActivity.class).setup().get()));
    }

    @Test
    public void notificationLinkIsStoredCountedOpenedAndSeen() {
        Intent push = new Intent(app, AppIntroActivity.class).putExtra("link", "https://chat.example/consultationHistory")
                .putExtra("title", "Recharge offer").putExtra("message", "20% extra today");
        Intent opened = shadowOf(Robolectric.buildActivity(AppIntroActivity.class, push).setup().get()).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://chat.example/consultationHistory", opened.getDataString());
        assertEquals(1, AppUtils.getDefaultInt(app, AppConstants.NOTIFICATION_COUNT_KEY));
        ActNotificationCenter centre = Robolectric.buildActivity(ActNotificationCenter.class).setup().get();
        assertEquals(1, ((ListView) centre.findViewById(R.id.notification_list)).getAdapter().getCount());
        assertEquals(0, AppUtils.getDefaultInt(app, AppConstants.NOTIFICATION_COUNT_KEY));
    }

    @Test
    public void phoneAndOtpLogIn() throws Exception {
        LoginSignUpActivity login = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        Spinner countries = login.findViewById(R.id.country_code_spinner);
        waitFor(() -> countries.getAdapter() != null);
        EditText phone = login.findViewById(R.id.phone_number_et);
        View root = login.getWindow().getDecorView();
        phone.setText("12");
        login.findViewById(R.id.get_otp_btn).performClick();
        waitFor(() -> shows(root, "Please enter a valid phone number."));
        phone.setText("5550100002");
        login.findViewById(R.id.get_otp_btn).performClick();
        waitFor(() -> login.findViewById(R.id.otp_layout).isShown());
        String otp = backend.consultation.user("91", "5550100002").otp();
        ((EditText) login.findViewById(R.id.otp_et)).setText(otp.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(() -> shows(root, "The OTP is not right"));
        assertFalse(AppUtils.isLoggedIn(app));
        ((EditText) login.findViewById(R.id.otp_et)).setText(otp);
        login.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), next(login));
        assertTrue(AppUtils.isLoggedIn(app));
        assertEquals("5550100002", AppUtils.getStoredUserId(app));
    }

    @Test
    public void profileShowsBioAndPagesOfReviews() throws Exception {
        AstrologerDescriptionActivity profile = Robolectric.buildActivity(AstrologerDescriptionActivity.class,
                new Intent(app, AstrologerDescriptionActivity.class).putExtra("urlText", "ramesh-sharma")).setup().get();
        RecyclerView reviews = profile.findViewById(R.id.review_recyclerview);
        waitFor(() -> reviews.getAdapter().getItemCount() == 5);
        assertEquals("Ramesh Sharma", ((TextView) profile.findViewById(R.id.astrologer_name_txt)).getText().toString());
        assertEquals("4.3", ((TextView) profile.findViewById(R.id.rating_txt)).getText().toString());
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.bio_recyclerview)).getAdapter().getItemCount());
        profile.findViewById(R.id.more_reviews_btn).performClick();
        waitFor(() -> reviews.getAdapter().getItemCount() == 6);
        assertFalse(profile.findViewById(R.id.more_reviews_btn).isShown());
    }

    @Test
    public void paidRechargeIsCreditedAndUnpaidIsNot() throws Exception {
        backend.login(app, "5550100003");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView offers = wallet.findViewById(R.id.offer_recyclerview);
        waitFor(() -> offers.getAdapter() != null && offers.getChildCount() == 4);
        offers.getChildAt(1).findViewById(R.id.recharge1_ll).performClick();
        Intent toPayment = shadowOf(wallet).getNextStartedActivity();
        for (String result : new String[]{"0", "1"}) {
            PaymentInformationActivity payment = Robolectric.buildActivity(PaymentInformationActivity.class, toPayment).setup().get();
            payment.findViewById(R.id.pay_now_btn).performClick();
            waitFor(() -> payment.orderId != null);
            // the gateway's answer is the host's part
            if (result.equals("1")) {
                payment.onPaymentSuccess("pay_1");
            } else {
                payment.onPaymentError(2, "cancelled");
            }
            Intent back = shadowOf(payment).getNextStartedActivity();
            DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().newIntent(back).get();
            String tag = result.equals("1") ? "PaymentSucessfulDialog" : "PaymentFailDialog";
            waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag(tag) != null);
        }
        assertEquals(220.0, backend.consultation.user("91", "5550100003").balance(), 0.001);
        assertEquals("220.0", AppUtils.getStoredWalletBalance(app));
    }

    @Test
    public void historyListsCallsChatsAndRecharges() throws Exception {
        backend.login(app, "5550100004");
        backend.recharge("5550100004", "503");
        String user = "countrycode=91&userphoneno=5550100004&urltext=";
        String chat = new org.json.JSONObject(backend.post("/api/connect-chat", user + "meera-iyer")).getString("callsid");
        backend.post("/api/user-chat-accept", "channelid=" + chat);
        backend.post("/api/endchat", "status=completed&chatduration=130&channelid=" + chat);
        String call = new org.json.JSONObject(backend.post("/api/connect-call", user + "harpreet-singh")).getString("callsid");
        backend.consultation.completeCall(call, 45);
        ConsultantHistoryActivity history = Robolectric.buildActivity(ConsultantHistoryActivity.class).setup().get();
        ViewPager pages = history.findViewById(R.id.viewpager);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("45", history.historyResponse.reviews.get(0).callDuration);
        assertEquals("35.0", history.historyResponse.reviews.get(0).callAmount);
        assertEquals("45.0", history.historyResponse.astrologers.get(0).callAmount);
        assertEquals(1, history.historyResponse.offers.size());
        assertEquals(575 - 45 - 35, backend.consultation.user("91", "5550100004").balance(), 0.001);
    }

    @Test
    public void accountEditsProfileAndLogsOut() throws Exception {
        backend.login(app, "5550100005");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals("+91 5550100005", ((TextView) account.findViewById(R.id.user_number)).getText().toString());
        account.findViewById(R.id.my_profilell).performClick();
        backend.post("/api/update-user-profile", "countrycode=91&userphoneno=5550100005&name=Ravi&city=Agra");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        EditText name = profile.findViewById(R.id.name_et);
        EditText email = profile.findViewById(R.id.email_et);
        waitFor(() -> name.getText().toString().equals("Ravi"));
        name.setText("Asha");
        email.setText("asha@");
        profile.findViewById(R.id.save_profile_btn).performClick();
        View root = profile.getWindow().getDecorView();
        waitFor(() -> shows(root, "Please enter a valid email address."));
        email.setText("asha@example.com");
        profile.findViewById(R.id.save_profile_btn).performClick();
        waitFor(() -> shows(root, "Your profile is saved"));
        String saved = backend.post("/api/refresh-user-profile", "countrycode=91&userphoneno=5550100005");
        assertTrue(saved, saved.contains("\"name\":\"Asha\"") && saved.contains("asha@example.com"));
        account.findViewById(R.id.logout_btn).performClick();
        assertFalse(AppUtils.isLoggedIn(app));
        assertEquals(LoginSignUpActivity.class.getName(), next(account));
    }
}
