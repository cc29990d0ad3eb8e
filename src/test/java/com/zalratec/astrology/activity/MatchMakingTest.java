/*
 * Checks match making against a server started in-process once for the class. Each test puts a
 * fixed pair of profiles into the shared MatchDataStore, opens the input screen and asks for the
 * match, then runs the main looper until the answer lands. A matched pair must start the output
 * screen, whose point fields and conclusion page are read back from the view tree. A pair the
 * server cannot match must leave the form with no result stored and no screen started. The
 * server's address is published as a system property before any screen is built.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.MatchDataStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** Two charts matched by the server (Ashtakoot), and the result screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class MatchMakingTest {
    private static server.Server backend;

    @BeforeClass
    public static void startServer() throws Exception {
        // Its base URL goes into the app.server property on the next line before any test builds a
        // screen.
        backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Stopped only after every test has run, because all tests share this one instance.
        backend.stop();
    }

    /**
     * Every profile built here has north latitude, east longitude, a zone of 5.5 hours and zero
     * seconds. Degrees and minutes stay strings, as the Place fields hold them.
     */
    private static UserProfile2 person(String name, String gender, int day, int month, int year, int hour, int minute,
                                       String place, String latDeg, String latMin, String longDeg, String longMin) {
        UserProfile2 profile = new UserProfile2();
        profile.name = name;
        profile.gender = gender;
        profile.birthTime.day = day;
        profile.birthTime.month = month;
        profile.birthTime.year = year;
        profile.birthTime.hour = hour;
        profile.birthTime.minute = minute;
        profile.birthTime.second = 0;
        Place location = new Place();
        location.placeName = place;
        location.latDeg = latDeg;
        location.latMin = latMin;
        location.latNS = "N";
        location.longDeg = longDeg;
        location.longMin = longMin;
        location.longEW = "E";
        location.timeZone = 5.5f;
        profile.location = location;
        return profile;
    }

    @Before
    public void pair() {
        // MatchDataStore is a singleton shared by every test, so each test starts from the same
        // pair written here.
        MatchDataStore.getInstance().boyProfile = person("Rahul", "M", 12, 2, 1990, 10, 30, "New Delhi", "28", "36", "77", "12");
        MatchDataStore.getInstance().girlProfile = person("Priya", "F", 25, 6, 1992, 6, 15, "Mumbai", "19", "4", "72", "52");
        // Cleared so that the wait in a test trips only on an answer that test produced, never on
        // one left from an earlier test.
        MatchDataStore.getInstance().matchResult = null;
    }

    /** Opens the match-making input on the pair and asks for the match. */
    private static HomeMatchMakingInputScreen match() {
        HomeMatchMakingInputScreen input = Robolectric.buildActivity(HomeMatchMakingInputScreen.class).setup().get();
        // The answer comes back later through the main looper, so callers must wait for it.
        input.onProceedClicked();
        return input;
    }

    /** Runs the main looper, 20 ms at a time, until the condition holds (the server's answer arrives through it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1000 rounds of a 20 ms sleep followed by a looper idle, about 20 seconds in
        // all. The assert after the loop fails the test if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean shows(View view, String text) {
        // Searches depth first for a TextView whose whole text equals the given one; a partial
        // match does not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the first view of the type in depth-first order, the root itself included, or
        // null when there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void twoChartsAreMatchedAndTheResultShown() throws Exception {
        HomeMatchMakingInputScreen input = match();
        waitFor(() -> MatchDataStore.getInstance().matchResult != null);
        // The started intent is reused below to build the output screen, so it carries the same
        // extras the input screen put in.
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(OutputMatchingMasterActivity.class.getName(), next.getComponent().getClassName());

        OutputMatchingMasterActivity result = Robolectric.buildActivity(OutputMatchingMasterActivity.class, next).setup().get();
        View screen = result.getWindow().getDecorView();
        // The Moon of Rahul is in Virgo (Uttara Phalguni), of Priya in Taurus (Krittika).
        assertEquals("1.0/1", text(screen, R.id.tvVarna));
        assertEquals("3.0/3", text(screen, R.id.tvTara));
        assertEquals("0.0/7", text(screen, R.id.tvBhakoot));
        assertEquals("8.0/8", text(screen, R.id.tvNadi));
        assertEquals("20.0", text(screen, R.id.tvTotalGunamilan));

        // The pager moves to the page index held in the output screen's static field. The looper
        // is then idled so that page is laid out before its fields are read.
        find(screen, ViewPager.class).setCurrentItem(OutputMatchingMasterActivity.selectedPageIndex);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Conclusion", text(screen, R.id.tvMatchingConclusionHeading));
        assertEquals("20.0", text(screen, R.id.tvMatchingConclusionPoints));
        assertEquals("Rahul and Priya with no Mangal dosha.", text(screen, R.id.tvMatchingConclusionBoy2));
        // More than 18 points is a good match.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.like_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.dislike_btn).getVisibility());
    }

    @Test
    public void aPairTheServerCannotMatchStaysOnTheForm() throws Exception {
        // An empty latitude degree is the only change from the pair that matches.
        MatchDataStore.getInstance().girlProfile.location.latDeg = "";
        HomeMatchMakingInputScreen input = match();
        // The wait ends once any view shows the matching_result string. After that, nothing may
        // have been started and no result may be stored.
        waitFor(() -> shows(input.getWindow().getDecorView(), input.getString(R.string.matching_result)));
        assertNull(shadowOf(input).getNextStartedActivity());
        assertNull(MatchDataStore.getInstance().matchResult);
    }
}
