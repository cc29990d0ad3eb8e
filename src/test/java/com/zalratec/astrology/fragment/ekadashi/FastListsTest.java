package com.zalratec.astrology.fragment.ekadashi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActFestivalNavratraView;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Jobs F3 and F4: a year's Purnima dates at a place from the server stand-in, then a date's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class FastListsTest {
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    @Test
    public void purnimasOfAYearAtNewDelhiThenThePageOfOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPanchangActivity.class)
                .putExtra("ModuleType", 2).putExtra("place", AppUtils.getDefaultPlace());
        InputPanchangActivity activity = Robolectric.buildActivity(InputPanchangActivity.class, intent).setup().get();
        PurnimaFragment page = (PurnimaFragment) activity.pagerAdapter.getFragment(2);
        await(() -> page.response != null);
        // The year picker's pick.
        page.setYear(2025);
        await(() -> page.response.festivalApiData.get(0).festivalDate.endsWith("2025, Monday"));
        assertEquals("2025", ((TextView) page.getView().findViewById(R.id.tvDatePicker)).getText().toString());
        RecyclerView list = page.getView().findViewById(R.id.my_purnima_recycler_view);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Purnima (Pausha)", page.response.festivalApiData.get(0).festivalName);
        assertEquals("13 Jan 2025, Monday", page.response.festivalApiData.get(0).festivalDate);

        // A tap on a date opens the page of the fast for that year and place.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        ActFestivalNavratraView detail = Robolectric.buildActivity(ActFestivalNavratraView.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView cards = detail.findViewById(R.id.my_nav_view_recycler_view);
        await(() -> cards.getAdapter() != null);
        assertEquals(12, cards.getAdapter().getItemCount());
    }
}
