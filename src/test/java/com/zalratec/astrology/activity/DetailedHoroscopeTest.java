/*
 * Opens the horoscope screen on a chosen sign and tab, then checks its prediction text against the
 * feed served by a local server. The app reaches that server through the app.server system
 * property. feedText reads the same feed straight from the server to get the expected text. await
 * runs the main looper until a view shows the answer that Volley delivered. The tests cover the
 * daily tab and a sign change, a server error, the personalised tab fed by the birth-details input
 * screen, and the weekly love tab reached from the dashboard and driven by its sign spinner.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.HomeFragment;
import com.zalratec.astrology.menu.HomeMenuFactory;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The horoscope tabs of a sign, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailedHoroscopeTest {
    /**
     * Started once before the tests and stopped after them. A test that changes app.server
     * restores it in a finally block.
     */
    private static server.Server backend;

    @BeforeClass
    public static void startServer() throws Exception {
        backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    /** The description of the sign's item in the server's feed of the period type. */
    private static String feedText(String type, int sign) throws Exception {
        // Fetches the feed for the period type straight from the server, with no app code
        // involved, so the expected text is independent of the screen.
        String rss = new String(new URL(backend.baseUrl() + "/as/horoscope/horoscope-prediction-rss-v7.asp?type="
                + type).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Piece 0 of the split is everything before the first description, so sign n is piece n+1.
        // Sign 4 takes piece 5, cut at its closing tag.
        return rss.split("<description>")[sign + 1].split("</description>")[0];
    }

    /**
     * The sign index is 0-based from Aries, so 4 shows "Leo". The tab index selects the pager page
     * the screen opens on.
     */
    private static DetailedHoroscope open(int sign, int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedHoroscope.class)
                .putExtra(AppConstants.EXTRA_SELECTED_RASHI, sign).putExtra(AppConstants.EXTRA_MODULE_TYPE, tab);
        return Robolectric.buildActivity(DetailedHoroscope.class, intent).setup().get();
    }

    /**
     * Looks the view up inside the pager page's own fragment, since each tab inflates its own copy
     * of the same ids.
     */
    private static TextView text(DetailedHoroscope activity, int page, int id) {
        return (TextView) activity.pagerAdapter.getFragment(page).getView().findViewById(id);
    }

    /** Runs the main looper until the condition holds (the server answers on Volley's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds. It returns quietly on timeout, which is
        // why every wait is followed by its own assertion.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void dailyHoroscopeOfTheSignThenAnotherSignAndASection() throws Exception {
        DetailedHoroscope activity = open(4, 0);
        TextView prediction = text(activity, 0, R.id.textViewPrediction);
        String leo = feedText("daily", 4);
        await(() -> prediction.getText().toString().equals(leo));
        assertEquals(leo, prediction.getText().toString());
        assertEquals("Leo", text(activity, 0, R.id.zodiac_sign_text).getText().toString());

        // Switching to sign 0 is checked right away, with no wait.
        activity.onRashiSelected(0);
        assertEquals(feedText("daily", 0), prediction.getText().toString());
        TextView health = text(activity, 0, R.id.section_toggle_1);
        assertEquals("Health", health.getText().toString());
        // Section bodies start collapsed. Tapping the toggle titled "Health" expands the first
        // one.
        assertEquals(View.GONE, text(activity, 0, R.id.section_text_1).getVisibility());
        health.performClick();
        assertEquals(View.VISIBLE, text(activity, 0, R.id.section_text_1).getVisibility());
    }

    @Test
    public void serverErrorLeavesTheHoroscopeEmpty() throws Exception {
        // Every request goes to a path that does not exist on the server, so the feed call fails.
        // The finally block restores the base URL.
        System.setProperty("app.server", backend.baseUrl() + "/missing");
        try {
            DetailedHoroscope activity = open(1, 2);
            View progress = activity.pagerAdapter.getFragment(2).getView().findViewById(R.id.progressBar1);
            // The spinner hiding is the sign that the failed request has been handled.
            await(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.GONE, progress.getVisibility());
            assertEquals("", text(activity, 2, R.id.textViewPrediction).getText().toString());
        } finally {
            System.setProperty("app.server", backend.baseUrl());
        }
    }

    @Test
    public void personalisedHoroscopeFromTheMoonSignOfTheProfile() throws Exception {
        UserProfile2 profile = new UserProfile2();
        profile.name = "Asha";
        profile.birthTime.year = 2024;
        profile.birthTime.month = 0;
        profile.birthTime.day = 25;
        profile.birthTime.hour = 17;
        profile.birthTime.minute = 54;
        profile.location.timeZone = 0;
        // No time zone offset, so the birth time is taken as given.
        profile.location.placeName = "London";
        // No birth details are kept: the page asks for them, and the input hands Asha's back.
        DetailedHoroscope activity = open(0, 4);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        HomeInputScreen input = Robolectric.buildActivity(HomeInputScreen.class, ask).get();
        // The caller must be set, or the input screen's result would have nowhere to go.
        shadowOf(input).setCallingActivity(activity.getComponentName());
        input.onProfileSelected(profile, true);
        // Hands the chosen profile back to the horoscope screen as its activity result, which
        // triggers the personalised request.
        shadowOf(activity).receiveResult(ask, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        TextView prediction = text(activity, 4, R.id.textViewPrediction);
        await(() -> prediction.getText().length() > 0);
        // The Moon stood in sidereal Cancer at that full moon.
        assertTrue(prediction.getText().toString(), prediction.getText().toString().startsWith("Your Moon sign is Cancer."));
        // The lucky number must be a single digit from 1 to 9.
        assertTrue(text(activity, 4, R.id.lucky_no_text).getText().toString().matches("Lucky number : [1-9]"));
    }

    @Test
    public void weeklyLoveHoroscopeFollowsTheSignSpinner() throws Exception {
        // The dashboard's Weekly Love cell (group 1, position 4), with a profile and Gemini chosen.
        UserProfile2 profile = new UserProfile2();
        profile.name = "Asha";
        profile.location.placeName = "Mumbai";
        // A saved profile with sign index 2, Gemini, selected, so the cell opens on Gemini without
        // asking for details.
        AppUtils.saveUserProfile(RuntimeEnvironment.getApplication(), profile);
        AppUtils.setSelectedIndex(2);
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ((HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container)).adapter.listener
                .onItemClick(HomeMenuFactory.buildHomeMenu(dashboard).get(1).entries.get(4), 4);
        DetailedHoroscope activity = Robolectric.buildActivity(DetailedHoroscope.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The weekly love cell opens the pager on page 5.
        assertEquals(5, activity.viewPager.getCurrentItem());
        TextView prediction = text(activity, 5, R.id.textViewPrediction);
        String gemini = feedText("weeklylove", 2);
        await(() -> prediction.getText().toString().equals(gemini));
        assertEquals(gemini, prediction.getText().toString());

        Spinner signs = (Spinner) activity.pagerAdapter.getFragment(5).getView().findViewById(R.id.sign_spinner);
        // Picking Cancer, index 3, fetches that sign's weekly love text. It also updates the
        // screen's selected sign, checked at the end.
        signs.setSelection(3);
        String cancer = feedText("weeklylove", 3);
        await(() -> prediction.getText().toString().equals(cancer));
        assertEquals(cancer, prediction.getText().toString());
        assertEquals("Cancer", text(activity, 5, R.id.zodiac_sign_text).getText().toString());
        assertEquals(3, activity.selectedRashi);
    }
}
