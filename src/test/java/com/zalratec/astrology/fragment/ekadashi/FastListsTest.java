/*
 * Opens InputPanchangActivity with ModuleType 2 at the default place against a server, checks the
 * month tab's festival count and the Purnima tab's list for 2025, then starts the detail screen
 * from that list's first row. await() is the shared wait for each background step.
 */
package com.zalratec.astrology.fragment.ekadashi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActFestivalNavratraView;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The month's festivals, a year's Purnimas at New Delhi, then their page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class FastListsTest {

    /**
     * Each round advances the main looper's clock by 100 ms, running delayed posts, then sleeps 25
     * ms; after 200 rounds it returns without failing, leaving the next assertion to report it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    @Test
    public void purnimasOfAYearThenTheirPage() throws Exception {
        server.Server backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPanchangActivity.class)
                .putExtra("ModuleType", 2).putExtra("place", AppUtils.getDefaultPlace());
        InputPanchangActivity activity = Robolectric.buildActivity(InputPanchangActivity.class, intent).setup().get();
        // Tab 2 holds the Purnima list and tab 1 the month list.
        PurnimaFragment page = (PurnimaFragment) activity.pagerAdapter.getFragment(2);
        await(() -> page.response != null);
        // F2: the month tab lists the month's festivals of the calendar loaded for the year.
        RecyclerView month = activity.pagerAdapter.getFragment(1).getView().findViewById(R.id.hindu_calender_recyclerview);
        // The month list must show exactly the rows of the current month's section in the calendar
        // the activity loaded.
        assertEquals(activity.calendarData.sections.get(activity.currentMonth).rows.size(), month.getAdapter().getItemCount());
        page.setYear(2025);
        // Waits until the first date names 2025, so the earlier response is not read.
        await(() -> page.response.festivalApiData.get(0).festivalDate.contains("2025"));
        RecyclerView list = page.getView().findViewById(R.id.my_purnima_recycler_view);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Purnima (Pausha) 13 Jan 2025, Monday", page.response.festivalApiData.get(0).festivalName
                + " " + page.response.festivalApiData.get(0).festivalDate);

        // The row is created and bound by hand, so clicking it runs the bound click handling
        // without laying out the list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        ActFestivalNavratraView detail = Robolectric.buildActivity(ActFestivalNavratraView.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView cards = detail.findViewById(R.id.my_nav_view_recycler_view);
        // Waits until the detail list has an adapter before counting its cards.
        await(() -> cards.getAdapter() != null);
        assertEquals(12, cards.getAdapter().getItemCount());
        backend.stop();
    }
}
