/*
 * Exercises the account and plan functions of AppUtils under Robolectric. One HTTP test server is
 * started on a free port for the whole class, and its base URL goes into the app.server system
 * property before any request is made. Answers is both the Context and the VolleyCallback passed
 * to the request methods. It records each response under its request tag and any error under -1,
 * and its await pumps the main looper so that Volley's deliveries reach it. The plan and
 * birth-profile tests work only on values stored through AppUtils and read back.
 */
package com.zalratec.astrology.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.model.UserProfile2;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Sign-in and the plan of the signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsAccountTest {
    /**
     * A single static instance for the class, started in the before-class hook and stopped in the
     * after-class hook.
     */
    private static server.Server backend;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks for any free port, so baseUrl, read on the next line, is how the test learns
        // the real address.
        backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    /** A screen that keeps the answers of its requests by tag. */
    static final class Answers extends ContextWrapper implements VolleyCallback {
        /**
         * Tag -1 is kept for errors, so a real request must not use -1 as its tag.
         */
        final Map<Integer, String> byTag = new HashMap<>();

        Answers(Context base) {
            super(base);
        }

        @Override
        public void onResponse(String response, int tag) {
            byTag.put(tag, response);
        }

        @Override
        public void onError(VolleyError error) {
            byTag.put(-1, String.valueOf(error));
        }

        /**
         * Polls at most 400 rounds. Each round idles the main looper and then sleeps 25 ms, about
         * 10 s in all, and the loop stops early once the tag or an error is present. It returns
         * the tagged answer if there is one, otherwise the error text, or null if neither arrived.
         * An error stays in the map, so after one error every later await returns at once.
         */
        String await(int tag) throws InterruptedException {
            for (int i = 0; i < 400 && !byTag.containsKey(tag) && !byTag.containsKey(-1); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            return byTag.containsKey(tag) ? byTag.get(tag) : byTag.get(-1);
        }
    }

    @Test
    public void signUpThenSignInWithAWrongPassword() throws Exception {
        Answers screen = new Answers(RuntimeEnvironment.getApplication());
        // Each request on this screen gets its own tag (1, 0, 2), so await reads the answer to
        // that request and not an earlier one.
        AppUtils.registerUser(screen, "asha@mail.example", "secret", "Asha", "signup", "android", 1);
        JSONObject created = new JSONObject(screen.await(1));
        assertEquals("10", created.getString("msgcode"));
        assertEquals("asha@mail.example", created.getString("userid"));
        assertEquals("1", created.getString("userplanid"));

        // The same account is tried with a wrong password, expecting msgcode 30, and then through
        // requestLogin with an empty password, expecting 2.
        AppUtils.submitLogin(screen, "asha@mail.example", "wrong", "", "login", "android", 0);
        assertEquals("30", new JSONObject(screen.await(0)).getString("msgcode"));
        AppUtils.requestLogin(screen, "asha@mail.example", "", "Asha", "signup", "android", 2);
        assertEquals("2", new JSONObject(screen.await(2)).getString("msgcode"));
    }

    @Test
    public void adsFollowThePlanOfTheSignInAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing stored: the basic plan, with ads.
        assertEquals(1, AppUtils.getPlanType(context));
        assertTrue(AppUtils.canLoadAds(context));
        assertFalse(AppUtils.isUserPremium(context));

        // The checks above rely on nothing being stored yet: with no plan saved, getPlanType falls
        // back to 1. Saving plan 3 flips every ad check and gives 0 as the show-ads flag.
        AppUtils.savePlanId(context, 3);
        assertFalse(AppUtils.shouldShowAds(context));
        assertEquals(0, AppUtils.getShowAdsFlag(context));
        assertTrue(AppUtils.hasDhruvAccess(context));

        // Signing out forgets the plan.
        AppUtils.clearUserData(context);
        assertEquals(1, AppUtils.getPlanType(context));
        assertEquals(1, AppUtils.getCustomAdStatus(context));
    }

    @Test
    public void chartOfTheServerBecomesTheUsersBirthProfile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject birthData = new JSONObject("{\"PersonName\":\"Asha\",\"Sex\":\"F\",\"Day\":\"25\",\"Month\":\"1\","
                + "\"Year\":\"2024\",\"HourOfBirth\":\"17\",\"MinsOfBirth\":\"54\",\"SecOfBirth\":\"0\","
                + "\"Place\":\"Pune\",\"TimeZone\":\"5.5\",\"ChartId\":\"77\"}");
        // The server sends every chart field as a string ("25", "1", "5.5"). saveUserDetails
        // stores them and getUserProfile2 rebuilds typed fields from the stored values. ChartId
        // comes back as the profile's remark.
        AppUtils.saveUserDetails(context, birthData);
        UserProfile2 profile = AppUtils.getUserProfile2(context);
        assertEquals("Asha", profile.name);
        assertEquals("F", profile.gender);
        // The server's months run from 1, the profile's from 0.
        assertEquals(0, profile.birthTime.month);
        assertEquals(25, profile.birthTime.day);
        // The float is compared with delta 0, so 5.5 must survive storage exactly; it is exactly
        // representable in binary, so no rounding is involved.
        assertEquals(5.5f, profile.location.timeZone, 0);
        assertEquals("77", profile.remark);
    }
}
