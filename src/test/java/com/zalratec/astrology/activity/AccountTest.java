/*
 * Drives the account screens under Robolectric against a local server that is started once for the
 * class, whose in-memory account store the tests both seed and inspect directly. Each test fills
 * fields and clicks buttons, then polls until a snackbar text, a dialog or a started activity
 * appears, idling the main looper while server replies arrive on other threads. The server's
 * address is published through the "app.server" system property before any screen is built, and
 * the Facebook SDK is initialised before every test. All tests share the one server, so each test
 * that creates an account uses its own e-mail address.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.AlertMessageFragment;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The account screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class AccountTest {
    /**
     * Shared by every test in the class, so accounts created by one test are still in its store
     * when later tests run.
     */
    private static server.Server backend;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started with 0 as its port argument; the real address is always read back through
        // baseUrl() rather than assumed.
        backend = server.Server.start(0);
        // Must be set before any activity is set up, so that app code reading this property sends
        // its requests to this server.
        System.setProperty("app.server", backend.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    @Before
    public void startFacebook() {
        // The application id is set before sdkInitialize, and both run before each test because
        // every Robolectric test gets a fresh application instance.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls at most 400 times with a 25 ms sleep between checks, so it waits roughly 10 seconds.
     * On timeout it returns silently, leaving the caller's following assertion to report the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // Idling runs work posted to the main thread, such as callbacks that deliver server
            // responses; the sleep gives background request threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static boolean shows(Activity activity, String text) {
        // Searches from the decor view so that a snackbar attached anywhere in the window is
        // found. A null view means no snackbar is showing yet.
        TextView view = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return view != null && view.getText().toString().equals(text);
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * The fields are filled before the click because the click handler reads them at that moment.
     */
    private static void submit(Activity activity, String email, String password, int button) {
        type(activity, R.id.edtMailId, email);
        type(activity, R.id.edtPassword, password);
        activity.findViewById(button).performClick();
    }

    private static String next(Activity activity) throws InterruptedException {
        // Peeking waits without consuming the intent; getNextStartedActivity then consumes it, so
        // a second call to next() returns the start after it. The short class name is relative to
        // the package, e.g. ".activity.SelectLanguageActivity".
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * The theme has to be applied to the unlaunched activity before setup() runs onCreate, because
     * the window decor is built from it at that point.
     */
    private static <T extends Activity> T toolbarScreen(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        return controller.setup().get();
    }

    private static void signUp(String id, String password) throws InterruptedException {
        // Registers through the app's own request path, using a throwaway login screen as the
        // context. It then waits until the server store holds the account, so later steps never
        // race the sign-up.
        AppUtils.registerUser(Robolectric.setupActivity(LoginActivity.class), id, password, "", "signup", "android", 5);
        await(() -> backend.store.accounts.containsKey(id));
    }

    private static void assertShows(Activity activity, String text) throws InterruptedException {
        // The expected text doubles as the assertion message, so a timeout reports which message
        // never appeared.
        await(() -> shows(activity, text));
        assertTrue(text, shows(activity, text));
    }

    @Test
    public void registerThenSignInAndImportTheStoredChart() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // An empty e-mail is rejected on the device with a snackbar and starts no screen.
        submit(register, "", "secret", R.id.btnSignUp);
        assertShows(register, "Please enter your e-mail address");
        submit(register, "asha@mail.example", "secret", R.id.btnSignUp);
        assertEquals(".activity.SelectLanguageActivity", next(register));
        // The stored profile name here equals the e-mail's local part, "asha".
        assertEquals("asha", AppUtils.getProfileName(register));

        RegisterActivity again = Robolectric.setupActivity(RegisterActivity.class);
        // Registering the same address again must be refused by the server, which keeps at most
        // one account per address.
        submit(again, "asha@mail.example", "other", R.id.btnSignUp);
        assertShows(again, "An account with this e-mail address already exists");

        Map<String, String> chart = new HashMap<>();
        // The tokens alternate between key and value, and the loop pairs fields[i] with fields[i +
        // 1], e.g. "Day" with "25". This only works because no value contains a space and the
        // token count is even.
        String[] fields = ("PersonName Asha Sex F Day 25 Month 1 Year 1990 HourOfBirth 17 MinsOfBirth 54 SecOfBirth 0"
                + " Place Pune LatDeg 18 LatNS N LatMins 31 LongDeg 73 LongEW E LongMins 51 TimeZone 5.5 ChartId 77"
                + " Ayanamsa 0 Dst 0 Kphn 0").split(" ");
        for (int i = 0; i < fields.length; i += 2) {
            chart.put(fields[i], fields[i + 1]);
        }
        // The chart is added straight into the stored account, so the sign-in below finds a saved
        // chart to offer.
        backend.store.accounts.get("asha@mail.example").charts.add(chart);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        submit(login, "asha@mail.example", "wrong", R.id.btnSignIn);
        assertShows(login, "The password does not match");
        // A wrong password must leave the user on the login screen, with no activity started.
        assertNull(shadowOf(login).getNextStartedActivity());
        submit(login, "asha@mail.example", "secret", R.id.btnSignIn);
        // After a correct sign-in, a dialog offers the stored chart; the wait lasts until its yes
        // button exists.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.butYes) != null);
        // The date is built from Day 25, Month 1 and Year 1990 without zero padding.
        assertEquals("25/1/1990", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.date_val_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.butYes).performClick();
        assertEquals(".activity.DashBoardActivity", next(login));
        // The chart's ChartId of 77 ends up as the remark of the imported profile.
        assertEquals("77", AppUtils.getUserProfile2(login).remark);
    }

    @Test
    public void googleSignInGoesToTheSdkAndItsAccountSignsUp() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.google_button).performClick();
        // 1001 is the request code the Google button uses; the started activity belongs to the
        // Google sign-in SDK.
        assertEquals(1001, shadowOf(login).getNextStartedActivityForResult().requestCode);
        assertTrue(next(login).endsWith("SignInHubActivity"));
        // The picked account's fields go to the request the result handler sends.
        login.onActivityResult(1001, Activity.RESULT_CANCELED, new Intent());
        // No real Google account is picked, so the sign-up is driven by calling socialLogin
        // directly with an empty password.
        AppUtils.socialLogin(login, "ravi@mail.example", "", "Ravi K", "socialmedia", "android_google", 0);
        assertEquals(".activity.SelectLanguageActivity", next(login));
        assertEquals("ravi@mail.example", AppUtils.getUserProfile(login).userId);

        // no password yet: the profile sets one, and the user signs in again with it
        EditProfileActivity edit = Robolectric.setupActivity(EditProfileActivity.class);
        // This account has no password, so change-password opens SetPasswordActivity for a result.
        // The intent is captured and then cleared so that later next() calls do not see it.
        edit.findViewById(R.id.btn_change_password).performClick();
        Intent setPassword = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).clearNextStartedActivities();
        ActivityController<SetPasswordActivity> controller = Robolectric.buildActivity(SetPasswordActivity.class, setPassword);
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        SetPasswordActivity set = controller.setup().get();
        // Gives the screen EditProfileActivity as its caller, as if it had been started for a
        // result from it.
        shadowOf(set).setCallingActivity(new android.content.ComponentName(set, EditProfileActivity.class));
        type(set, R.id.password_edittext, "ravi123");
        type(set, R.id.verify_password_edittext, "ravi123");
        set.findViewById(R.id.nextBtn).performClick();
        // The intent that SetPasswordActivity starts carries the new password into a fresh edit
        // screen. Saving from there stores "ravi123" on the server and returns the user to login.
        EditProfileActivity save = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        save.findViewById(R.id.btn_save).performClick();
        assertEquals(".activity.LoginActivity", next(save));
        assertEquals("ravi123", backend.store.accounts.get("ravi@mail.example").password);
    }

    @Test
    public void forgotAndChangePassword() throws Exception {
        signUp("meera@mail.example", "pass1");

        ActForgetPassword forgot = Robolectric.setupActivity(ActForgetPassword.class);
        type(forgot, R.id.etUserName, "nobody@mail.example");
        forgot.findViewById(R.id.btnSendPass).performClick();
        // An unknown address gets a snackbar, while a known one shows an AlertMessageFragment
        // tagged "ACT_FORGET_PASS".
        assertShows(forgot, "No account has this e-mail address");
        type(forgot, R.id.etUserName, "meera@mail.example");
        forgot.findViewById(R.id.btnSendPass).performClick();
        await(() -> forgot.getSupportFragmentManager().findFragmentByTag("ACT_FORGET_PASS") instanceof AlertMessageFragment);

        UserProfile user = new UserProfile();
        user.userId = "meera@mail.example";
        // A profile holding only the user id is saved before the change screen opens, so the
        // change targets meera's account.
        AppUtils.saveUserProfile(forgot, user);
        ActChangePassword change = toolbarScreen(ActChangePassword.class);
        type(change, R.id.etOldPassword, "wrong");
        type(change, R.id.etNewPassword, "abc");
        change.findViewById(R.id.btn_submit).performClick();
        // "abc" has 3 characters and fails the on-device length check before any request is sent;
        // the error is set on the field itself.
        assertEquals("The password needs at least 4 characters",
                ((EditText) change.findViewById(R.id.etNewPassword)).getError().toString());
        type(change, R.id.etNewPassword, "pass2");
        change.findViewById(R.id.btn_submit).performClick();
        // A wrong old password combined with a valid new one is refused by the server.
        assertShows(change, "The password was not changed");
        type(change, R.id.etOldPassword, "pass1");
        change.findViewById(R.id.btn_submit).performClick();
        assertShows(change, "Your password has been changed");
        assertEquals("pass2", backend.store.accounts.get("meera@mail.example").password);
        // On success, both the server and the locally saved password hold "pass2".
        assertEquals("pass2", AppUtils.getPassword(change));
    }

    @Test
    public void editedProfileIsStoredByTheServerAndKept() throws Exception {
        signUp("kiran@mail.example", "pw12");
        // Saves local login details with the original password "pw12", so later checks of
        // getPassword show whether the change replaced it.
        AppUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "kiran@mail.example", "pw12", "kiran", true, false);
        // opened as the settings open it, with the stored password
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class).putExtra("password", "pw12");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, open).setup().get();
        edit.findViewById(R.id.btn_change_password).performClick();
        // This account has a password, so the same button opens ActChangePassword here instead of
        // SetPasswordActivity as in the Google test.
        assertEquals(".activity.ActChangePassword", next(edit));
        ActChangePassword change = toolbarScreen(ActChangePassword.class);
        type(change, R.id.etOldPassword, "pw12");
        type(change, R.id.etNewPassword, "pw34");
        change.findViewById(R.id.btn_submit).performClick();
        assertShows(change, "Your password has been changed");
        // A name made of a single space is rejected.
        type(edit, R.id.et_name, " ");
        edit.findViewById(R.id.btn_save).performClick();
        assertShows(edit, "Please enter your name.");
        type(edit, R.id.et_name, "Kiran Rao");
        ((Spinner) edit.findViewById(R.id.sp_occupation)).setSelection(2);
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);
        assertEquals("Kiran Rao", AppUtils.getProfileName(edit));
        assertEquals("2", backend.store.accounts.get("kiran@mail.example").details.get("occupation"));
        // the password changed before the save stays changed
        assertEquals("pw34", backend.store.accounts.get("kiran@mail.example").password);
        // The save must not write back the "pw12" that came in through the intent extra.
        assertEquals("pw34", AppUtils.getPassword(edit));
    }

    @Test
    public void setPasswordNeedsTwoEqualEntriesAndSkipClosesTheSyncScreen() {
        SetPasswordActivity set = toolbarScreen(SetPasswordActivity.class);
        shadowOf(set).setCallingActivity(new android.content.ComponentName(set, LoginActivity.class));
        type(set, R.id.password_edittext, "newpw1");
        type(set, R.id.verify_password_edittext, "newpw2");
        set.findViewById(R.id.nextBtn).performClick();
        // Two different entries start nothing.
        assertNull(shadowOf(set).getNextStartedActivity());
        type(set, R.id.verify_password_edittext, "newpw1");
        set.findViewById(R.id.nextBtn).performClick();
        // Matching entries are passed on as the "password" extra.
        assertEquals("newpw1", shadowOf(set).getNextStartedActivity().getStringExtra("password"));

        SyncProfileCloudActivity sync = toolbarScreen(SyncProfileCloudActivity.class);
        sync.findViewById(R.id.btnSkipLL).performClick();
        // Skip finishes the sync screen at once, with no server call to wait for.
        assertTrue(sync.isFinishing());
    }
}
