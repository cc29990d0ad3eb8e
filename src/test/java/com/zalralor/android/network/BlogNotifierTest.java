/*
 * Runs BlogNotifier against a local Backend at a chosen hour, waits for one notification and a
 * stored count of 1, then checks that a second run on the same day starts nothing. With the server
 * stopped, the notification center still lists the post, and opening it resets the count to 0.
 */
package com.zalralor.android.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActNotificationCenter;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The newest post is notified once a day, counted and listed. */
@RunWith(RobolectricTestRunner.class)
public class BlogNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void check(int hour) {
        BlogNotifier notifier = new BlogNotifier(app, 0, "");
        // The hour is set directly so the outcome does not depend on the clock.
        notifier.hourOfDay = hour;
        notifier.checkNotificationSchedule();
    }

    @Test
    public void theNewestPostIsNotifiedOnceADayAndListed() throws Exception {
        Backend backend = new Backend();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        check(10);
        // Polls until the fetch session is cleared and exactly one notification has been posted.
        Backend.waitFor(() -> BlogNotifier.pendingSession == null && shadowOf(manager).size() == 1);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("notificationCount", 0));
        check(18); // once a day
        assertEquals(null, BlogNotifier.pendingSession);
        backend.http.stop();

        RecyclerView list = Robolectric.setupActivity(ActNotificationCenter.class).findViewById(R.id.notification_list);
        // RecyclerView creates its item views only on layout, so getChildAt(0) needs this call
        // first.
        list.layout(0, 0, 1000, 2000);
        assertEquals("Nakshatras: the 27 lunar mansions", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        // The default of -1 tells a missing key apart from a stored 0.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("notificationCount", -1));
    }
}
