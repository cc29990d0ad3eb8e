package com.zalratec.astrology.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Job N6: next year's horoscopes are fetched once, kept per language, and flagged available. */
@RunWith(RobolectricTestRunner.class)
public class YearlyHoroscopeServiceTest {

    @Test
    public void nextYearsHoroscopesAreKeptAndFlagged() throws Exception {
        Backend backend = new Backend();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences english = AppUtils.getPreferences(app, 0);
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        Robolectric.buildService(YearlyHoroscopeService.class).create().startCommand(0, 1);
        Backend.waitFor(() -> AppUtils.getBooleanPref(app, "YEARLYHOROSCOPEKEYFORNEXTYEARBOOLEAN", false));
        assertEquals(nextYear, english.getString("YEARLYHOROSCOPEKEYFORNEXTYEAR", ""));
        String kept = AppUtils.getYearlyHoroscope(english, 0)[1];
        assertTrue(kept.contains("\"sign\":\"Aries\"") && kept.contains("\"sign\":\"Pisces\""));

        // a fetch that gets no answer clears the flag
        backend.http.stop();
        english.edit().putString("YEARLYHOROSCOPEKEYFORNEXTYEAR", "").apply();
        Robolectric.buildService(YearlyHoroscopeService.class).create().startCommand(0, 2);
        Backend.waitFor(() -> !AppUtils.getBooleanPref(app, "YEARLYHOROSCOPEKEYFORNEXTYEARBOOLEAN", true));
    }
}
