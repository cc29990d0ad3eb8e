/*
 * Checks the first tab of InputPanchangActivity against a server started once for the class, whose
 * base URL goes into the app.server system property before any screen opens. Each test calls
 * open(), which builds the activity from an intent carrying a Place and a Calendar at noon, keeps
 * the controller in the static screen for later lifecycle calls, and polls the main looper until
 * the tithi card has text. Expected values come both as fixed almanac readings and from
 * PanchangBuilder run on the same date with the same strings the Place holds.
 */
package com.zalratec.astrology.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActPlaceSearch;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.misc.PanchangBuilder;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The panchang tab of InputPanchangActivity for a date and place, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class PanchangFragmentTest {
    /**
     * Shared by every test in the class: created in startServer and stopped only after the last
     * test has run.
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

    /**
     * The builder calls below pass city, state and province as PanchangBuilder's fourth to sixth
     * arguments, zone as the seventh and minutes, as text, as the second, so tab and builder work
     * from the same inputs.
     */
    static Place newDelhi() {
        Place place = new Place();
        place.region = "New Delhi";
        place.city = "28.6139";
        place.state = "77.2090";
        place.province = "5.5";
        place.zone = "Asia/Kolkata";
        place.minutes = 1261481;
        return place;
    }

    /** The screen open() opened last. */
    private static ActivityController<InputPanchangActivity> screen;

    /** Opens the screen on the date and runs the main looper until the tab has drawn its cards. */
    private static PanchangFragment open(Place place, int year, int month, int day) throws InterruptedException {
        Calendar date = Calendar.getInstance();
        // Months are zero-based, as with Calendar.JANUARY, so (2024, JANUARY, 1) is 1 January 2024
        // at 12:00:00.
        date.set(year, month, day, 12, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPanchangActivity.class)
                .putExtra("place", place).putExtra("date", date);
        // setup() takes the activity through create, start and resume, so the pager's fragment
        // exists once it returns.
        screen = Robolectric.buildActivity(InputPanchangActivity.class, intent).setup();
        InputPanchangActivity activity = screen.get();
        PanchangFragment tab = (PanchangFragment) activity.pagerAdapter.getFragment(0);
        // Up to 400 rounds of running queued main-looper work and then sleeping 25 ms, about 10 s
        // in all; the sleep lets work off the main thread post its result. At the limit the loop
        // ends quietly and the assertions report the failure.
        for (int i = 0; i < 400 && (tab.tithiNameText == null || tab.tithiNameText.getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return tab;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void panchangOfADayAtAPlaceThenTheNextDay() throws Exception {
        PanchangFragment tab = open(newDelhi(), 2024, Calendar.JANUARY, 1);
        Calendar noon = Calendar.getInstance();
        noon.set(2024, Calendar.JANUARY, 1, 12, 0, 0);
        // Built for the same noon, so the computed times are checked against the builder rather
        // than hard-coded.
        PanchangData day = new PanchangBuilder(noon.getTime(), "1261481", "en", "28.6139", "77.2090", "5.5",
                "Asia/Kolkata").buildPanchang();
        // New Delhi, 1 January 2024: Krishna Panchami till 14:31, sunrise 07:13, Magha nakshatra.
        assertEquals("Panchami", text(tab.tithiNameText));
        assertEquals("5", text(tab.tithiNumberText));
        assertEquals(day.getTithi(), text(tab.tithiNameText));
        assertEquals("Monday", text(tab.weekdayText));
        assertEquals(AppUtils.formatTime(day.sunRise), text(tab.sunRiseTime));
        assertTrue(text(tab.sunRiseTime).startsWith("07:13"));
        assertEquals("Magha", text(tab.nakshatraName));
        // The card joins start, the str_to string and end with single spaces.
        assertEquals(AppUtils.formatTime(day.rahuKaalStart) + " " + tab.getString(R.string.str_to) + " "
                + AppUtils.formatTime(day.rahuKaalEnd), text(tab.rahuKaalTime));
        // The tithi card's speaker reads the card aloud.
        tab.tithiSpeakerContainer.performClick();
        // textToSpeech is a static field of BaseActivity, so its shadow holds what the card spoke.
        assertTrue(shadowOf(BaseActivity.textToSpeech).getLastSpokenText().contains("Panchami"));

        // The next-day button shows 2 January: Shashthi, computed again for the new date.
        tab.nextDayButton.performClick();
        // Polls until the name leaves Panchami; if it never does, the 400-round limit ends the
        // loop and the Shashthi check fails.
        for (int i = 0; i < 400 && text(tab.tithiNameText).equals("Panchami"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("Shashthi", text(tab.tithiNameText));
        assertEquals("02 - Jan - 2024", text(tab.datePickerButton));
    }

    @Test
    public void aPlaceChosenOnTheScreenIsComputedForThatPlace() throws Exception {
        // Today, as the panchang entries open the screen.
        Calendar today = Calendar.getInstance();
        // Uses the run's own date, so every later expected value is computed rather than fixed.
        PanchangFragment tab = open(newDelhi(), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Kept so the loop below can tell when the Mumbai result has replaced Delhi's.
        String delhiSunset = text(tab.sunSetTime);
        String date = text(tab.datePickerButton);
        InputPanchangActivity activity = screen.get();
        activity.findViewById(R.id.place_tv).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActPlaceSearch.class.getName(), search.getComponent().getClassName());
        // The place search answers Mumbai; the host then resumes the screen.
        Bundle mumbai = new Bundle();
        mumbai.putString("CityName", "Mumbai");
        mumbai.putDouble("Latitude", 19.076);
        mumbai.putDouble("Longitude", 72.8777);
        mumbai.putFloat("TimeZone", 5.5f);
        mumbai.putString("TimeZoneName", "Asia/Kolkata");
        mumbai.putString("CityID", "1275339");
        // The screen is stopped before the result arrives, as it would be with the search screen
        // over it.
        screen.pause().stop();
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtras(mumbai));
        screen.restart().resume();
        // Should Mumbai's sunset text equal Delhi's, this waits all 400 rounds, yet the checks
        // below still compare against the builder.
        for (int i = 0; i < 400 && text(tab.sunSetTime).equals(delhiSunset); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Matches the noon hour open() used; minutes and seconds keep the current time.
        today.set(Calendar.HOUR_OF_DAY, 12);
        PanchangData day = new PanchangBuilder(today.getTime(), "1275339", "en", "19.076", "72.8777", "5.5",
                "Asia/Kolkata").buildPanchang();
        assertEquals("Mumbai", ((TextView) activity.findViewById(R.id.place_tv)).getText().toString());
        assertEquals(date, text(tab.datePickerButton));
        assertEquals(AppUtils.formatTime(day.sunSet), text(tab.sunSetTime));
        assertEquals(AppUtils.formatTime(day.sunRise), text(tab.sunRiseTime));
    }

    @Test
    public void aPlaceWithoutCoordinatesIsComputedForNewDelhi() throws Exception {
        // minutes set to 42 and "0" in city and state, yet the test expects the same tithi and
        // sunrise as New Delhi in the first test.
        Place unknown = newDelhi();
        unknown.minutes = 42;
        unknown.city = "0";
        unknown.state = "0";
        PanchangFragment tab = open(unknown, 2024, Calendar.JANUARY, 1);
        assertEquals("Panchami", text(tab.tithiNameText));
        assertTrue(text(tab.sunRiseTime).startsWith("07:13"));
    }

}
