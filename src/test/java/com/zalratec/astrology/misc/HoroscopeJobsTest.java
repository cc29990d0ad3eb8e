/*
 * Turns on one sign's daily notification, runs by hand each started HoroscopeService, then waits
 * for that sign's notification and for next year's horoscopes to be kept in preferences. Backend
 * is created first and its http server is stopped at the end.
 */
package com.zalratec.astrology.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The jobs the app schedules and starts: a sign's horoscope of the day is posted; next year's horoscopes are kept. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void aSignsHoroscopeIsPostedAndNextYearsKept() throws Exception {
        Backend backend = new Backend();
        // The app's start asked for next year's horoscopes; turning on Leo's notification schedules its job.
        AppUtils.setRashiNotification(app, true, 4);
        Intent started;
        // Robolectric only records started services, so the queue is drained and each one whose
        // class name ends in HoroscopeService is created and given a start command; the others are
        // skipped.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().endsWith("HoroscopeService")) {
                Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                        .create().startCommand(0, 1);
            }
        }
        Backend.waitFor(() -> shadowOf(manager).getNotification("Leo", 3) != null);
        // The posted text must run past 20 characters.
        assertTrue(shadowOf(manager).getNotification("Leo", 3).extras.getString("android.text").length() > 20);

        Backend.waitFor(() -> AppUtils.getBooleanPref(app, "YEARLYHOROSCOPEKEYFORNEXTYEARBOOLEAN", false));
        // Element 0 holds the year and element 1 the stored JSON; Aries and Pisces are the first
        // and last signs, so both ends of the list are checked.
        String[] kept = AppUtils.getYearlyHoroscope(AppUtils.getPreferences(app, 0), 0);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), kept[0]);
        assertTrue(kept[1].contains("\"sign\":\"Aries\"") && kept[1].contains("\"sign\":\"Pisces\""));
        backend.http.stop();
    }
}
