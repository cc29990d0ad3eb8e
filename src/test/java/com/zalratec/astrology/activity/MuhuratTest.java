/*
 * Checks the muhurat tools for a fixed date. Each tool screen is built with a module-type extra,
 * moved to 5 January 2025 and told to show its table, and then its period, lagna or date lists are
 * read directly. Selecting a tab refills the same periods list, so a read after a tab change sees
 * that tab's table. The last test checks that the yearly-dates list survives the screen being
 * recreated.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.MuhuratFragment;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The muhurat tools of 5 January 2025 at New Delhi, and the year's dates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class MuhuratTest {

    private static AstrologerMuhuratHomeActivity tools(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AstrologerMuhuratHomeActivity.class)
                .putExtra(AppConstants.EXTRA_MODULE_TYPE, type);
        AstrologerMuhuratHomeActivity activity = Robolectric.buildActivity(AstrologerMuhuratHomeActivity.class, intent).setup().get();
        // Calendar.set with year, month and day leaves the time of day unchanged. showTable comes
        // after it so the asserted times belong to 5 January.
        activity.selectedDate.set(2025, Calendar.JANUARY, 5);
        activity.showTable();
        return activity;
    }

    private static String period(AstrologerMuhuratHomeActivity activity, int i) {
        // Joins the period's name with its start and end times as AppUtils.formatTime writes them,
        // for example 07:14 am.
        return activity.periods.get(i).name + " " + AppUtils.formatTime(activity.periods.get(i).startTime)
                + " " + AppUtils.formatTime(activity.periods.get(i).endTime);
    }

    @Test
    public void dayPeriodsOfASunday() {
        AstrologerMuhuratHomeActivity activity = tools(17);
        assertEquals(24, activity.periods.size());
        assertEquals("Sun 07:14 am 08:06 am", period(activity, 0));
        // Clicking the first row must add the fragment tagged HOME_INPUT_LANGUAGE. Idling the
        // looper lets that transaction commit before the lookup.
        activity.periodList.getAdapter().getView(0, null, activity.periodList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HOME_INPUT_LANGUAGE"));
        activity.tabLayout.getTabAt(1).select();
        assertEquals("Shubh", activity.periods.get(8).name);
        activity.tabLayout.getTabAt(2).select();
        // On tab 2 the first period lasts 78 minutes, from 4:20 to 5:38 pm.
        assertEquals("Rahu Kaal 04:20 pm 05:38 pm", period(activity, 0));
        activity.tabLayout.getTabAt(5).select();
        assertEquals(12, activity.lagnas.size());
    }

    @Test
    public void panchakAndBhadraOfTheMonth() {
        // Types 181 and 182 both fill panchakBhadraList, each with its own spans for the month.
        var panchak = tools(181).panchakBhadraList;
        // The Moon in Aquarius and Pisces from the 3rd to the 7th, and from the 30th.
        assertEquals(2, panchak.size());
        assertEquals("03 Jan 2025 07 Jan 2025", panchak.get(0).startDate + " " + panchak.get(0).endDate);
        var bhadra = tools(182).panchakBhadraList;
        assertEquals(8, bhadra.size());
        assertEquals("13 Jan 2025 05:06", bhadra.get(3).startDate + " " + bhadra.get(3).startTime);
    }

    @Test
    public void yearlyDatesOfTheKindChosenOnTheHomeScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MuhuratHomeActivity.class)
                .putExtra(AppConstants.EXTRA_MODULE_TYPE, 2);
        ActivityController<MuhuratHomeActivity> controller = Robolectric.buildActivity(MuhuratHomeActivity.class, intent).setup();
        MuhuratHomeActivity activity = controller.get();
        MuhuratFragment page = (MuhuratFragment) activity.adapter.getFragment(activity.viewPager.getCurrentItem());
        RecyclerView dates = page.getView().findViewById(R.id.recyclerView);
        assertEquals(activity.getResources().getStringArray(R.array.griha_pravesh).length, dates.getAdapter().getItemCount());
        // turned, the screen is made again and its page, kept by the system, still lists the dates
        MuhuratHomeActivity again = controller.recreate().get();
        page = (MuhuratFragment) again.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + again.viewPager.getId() + ":" + again.viewPager.getCurrentItem());
        dates = page.getView().findViewById(R.id.recyclerView);
        assertEquals(activity.getResources().getStringArray(R.array.griha_pravesh).length, dates.getAdapter().getItemCount());
    }
}
