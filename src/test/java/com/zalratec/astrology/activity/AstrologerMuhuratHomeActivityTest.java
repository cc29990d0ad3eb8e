package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalratec.astrology.model.MuhuratPeriod;
import com.zalratec.astrology.model.PanchakBhadra;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/** Job F6: the day's muhurat tools for a date and place, computed on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class AstrologerMuhuratHomeActivityTest {

    /** The screen as the home's muhurat group opens it, on Sunday 5 January 2025 at New Delhi. */
    private static AstrologerMuhuratHomeActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AstrologerMuhuratHomeActivity.class)
                .putExtra(AppConstants.EXTRA_MODULE_TYPE, type);
        AstrologerMuhuratHomeActivity activity = Robolectric.buildActivity(AstrologerMuhuratHomeActivity.class, intent).setup().get();
        activity.selectedDate.set(2025, Calendar.JANUARY, 5);
        activity.showTable();
        return activity;
    }

    /** Each period begins where the one before it ends. */
    private static void assertContiguous(List<MuhuratPeriod> periods) {
        for (int i = 1; i < periods.size(); i++) {
            assertEquals(periods.get(i - 1).endTime, periods.get(i).startTime);
        }
    }

    @Test
    public void horasAndChoghadiyasOfASundayFillTheDayAndNight() {
        AstrologerMuhuratHomeActivity activity = open(17);
        assertEquals(24, activity.periods.size());
        assertEquals("Sun", activity.periods.get(0).name);
        assertEquals("Venus", activity.periods.get(1).name);
        assertContiguous(activity.periods);
        // New Delhi: sunrise 07:14, so the night's last hora ends at the next sunrise.
        assertEquals("07:14 am", AppUtils.formatTime(activity.periods.get(0).startTime));
        assertTrue(AppUtils.formatTime(activity.periods.get(23).endTime).startsWith("+07:1"));

        activity.tabLayout.getTabAt(1).select();
        assertEquals(16, activity.periods.size());
        assertEquals("Udveg", activity.periods.get(0).name);
        assertEquals("Udveg", activity.periods.get(7).name);
        assertEquals("Shubh", activity.periods.get(8).name);
        assertContiguous(activity.periods);
        // A tap on a period shows its details.
        activity.periodList.getAdapter().getView(0, null, activity.periodList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HOME_INPUT_LANGUAGE"));
    }

    @Test
    public void rahuKaalLagnaAndDoGhatiFollowTheWeekdayAndSky() {
        AstrologerMuhuratHomeActivity activity = open(31);
        // Sunday: Rahu kaal is the day's eighth part, Yamaganda the fifth.
        assertEquals("04:20 pm", AppUtils.formatTime(activity.periods.get(0).startTime));
        assertEquals("05:38 pm", AppUtils.formatTime(activity.periods.get(0).endTime));
        assertEquals("12:26 pm", AppUtils.formatTime(activity.periods.get(2).startTime));
        activity.tabLayout.getTabAt(5).select();
        assertEquals(12, activity.lagnas.size());
        activity.tabLayout.getTabAt(6).select();
        assertEquals(30, activity.periods.size());
        assertEquals("Rudra", activity.periods.get(0).name);
        assertContiguous(activity.periods);
    }

    @Test
    public void panchakAndBhadraOfTheMonth() {
        AstrologerMuhuratHomeActivity activity = open(181);
        List<PanchakBhadra> panchak = activity.panchakBhadraList;
        // January 2025: the Moon enters Aquarius on the 3rd and leaves Pisces on the 7th, then
        // again from the 30th to 3 February.
        assertEquals(2, panchak.size());
        assertEquals("03 Jan 2025", panchak.get(0).startDate);
        assertEquals("07 Jan 2025", panchak.get(0).endDate);
        assertEquals("03 Feb 2025", panchak.get(1).endDate);
        activity.tabLayout.getTabAt(4).select();
        // Eight Vishti karanas in a lunar month, so 7 to 9 touch a calendar month.
        assertTrue(activity.panchakBhadraList.size() >= 7 && activity.panchakBhadraList.size() <= 9);
    }
}
