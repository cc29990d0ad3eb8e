/*
 * Test helper that starts an HTTP test server on a free port and wraps it in the consultation
 * backend. It points the app at the server through the app.server property and writes a fixed
 * device id into secure settings. post sends a form body and returns the reply. login and recharge
 * chain such posts as the app's screens would, and login then stores the country code, token and
 * session through AppUtils. The static waitFor and shows let UI tests pump the main looper until a
 * condition holds and search a view tree for visible text.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalratec.astrology.vartauser.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import server.Consultation;
import server.Server;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: the server stand-in with its consultation backend, driven as the host drives it. */
public final class Backend {
    public final Server http;
    public final Consultation consultation;

    public Backend() throws Exception {
        http = Server.start(0);
        // The consultation backend is built on the server just started, so http must be assigned
        // first.
        consultation = Consultation.of(http);
        System.setProperty("app.server", http.baseUrl());
        // the device id is the host's part
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1c3a9e42f07b61");
    }

    /**
     * setDoOutput(true) with the default method makes getOutputStream switch the request to POST.
     * The reply is read whole as UTF-8. A non-2xx status makes getInputStream throw IOException,
     * which fails the calling test.
     */
    public String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(http.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Registers the phone and reads the OTP from the backend's record of that user instead of a
     * text message, then submits it. Afterwards it stores what a completed log-in leaves behind:
     * country code 91, the answer's password as the token, and a logged-in session with the
     * balance from userbalancce.
     */
    public void login(Context context, String phone) throws Exception {
        post("/api/register", "countrycode=91&phoneno=" + phone);
        String otp = consultation.user("91", phone).otp();
        JSONObject answer = new JSONObject(post("/api/submit-otp", "countrycode=91&phoneno=" + phone + "&otp=" + otp));
        AppUtils.saveCountryCode(context, "91");
        AppUtils.saveToken(context, answer.getString("password"));
        AppUtils.saveLoginSession(context, phone, true, answer.getString("userbalancce"), "0");
    }

    /**
     * The order endpoint answers with a JSON array whose first object carries OrderId. That id is
     * then reported to the wallet recharge endpoint with status=1, which lets tests fund a user
     * without going through the payment screens.
     */
    public void recharge(String phone, String serviceId) throws Exception {
        String order = new JSONArray(post("/ac/shop/service-order-paytm-v6.asp", "regName=91-" + phone + "&serviceId=" + serviceId))
                .getJSONObject(0).getString("OrderId");
        post("/api/wallet-recharge", "countrycode=91&userphoneno=" + phone + "&orderid=" + order + "&status=1");
    }

    /** Runs the main looper, 20 ms at a time, until the condition holds (network answers arrive through it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds: each sleeps 20 ms of real time so network threads can finish, then
        // advances the looper clock 20 ms so posted and delayed callbacks run. That is about 20 s
        // before the final assert fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. isShown also
     * requires every ancestor to be visible and the view to be attached, so a hidden message does
     * not match. The loop condition stops at views that are not groups.
     */
    public static boolean shows(View view, String text) {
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
}
