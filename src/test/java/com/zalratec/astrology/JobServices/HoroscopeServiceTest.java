package com.zalratec.astrology.JobServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job N5: the job posts its sign's horoscope of the day, or of the week when the daily one is off. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private void start(String sign) {
        Robolectric.buildService(HoroscopeService.class, new Intent().putExtra("key", sign)).create().startCommand(0, 1);
    }

    private String posted() {
        Notification leo = shadowOf(manager).getNotification("Leo", 3);
        return leo == null ? null : leo.extras.getString("android.title") + ": " + leo.extras.getString("android.text");
    }

    @Test
    public void theSignsDailyOrWeeklyHoroscopeIsPosted() throws Exception {
        Backend backend = new Backend();
        start("leo");
        Backend.waitFor(() -> posted() != null);
        String daily = posted();
        assertTrue(daily.startsWith("Leo: ") && daily.length() > 20);
        // an unknown sign posts nothing
        start("Ophiuchus");
        AppUtils.saveBoolean(app, AppConstants.dailyHoroscopeKey, false);
        start("Leo");
        Backend.waitFor(() -> !daily.equals(posted()));
        assertEquals(1, shadowOf(manager).size());
        backend.http.stop();
    }
}
