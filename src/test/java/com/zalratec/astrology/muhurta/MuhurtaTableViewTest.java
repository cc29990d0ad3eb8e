package com.zalratec.astrology.muhurta;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.misc.ExpandableHeightListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The daily muhurat table: the tasks of the day's horas at New Delhi on Sunday 5 January 2025. */
@RunWith(RobolectricTestRunner.class)
public class MuhurtaTableViewTest {

    private static String[] row(ListAdapter adapter, int position) {
        View row = adapter.getView(position, null, null);
        return new String[]{((TextView) row.findViewById(R.id.tvName)).getText().toString(),
                ((TextView) row.findViewById(R.id.tvValue)).getText().toString(),
                ((TextView) row.findViewById(R.id.tvTime)).getText().toString()};
    }

    @Test
    public void tasksOfTheSundayHoras() {
        Calendar day = Calendar.getInstance();
        day.set(2025, Calendar.JANUARY, 5, 12, 0);
        MuhurtaTableView view = new MuhurtaTableView(RuntimeEnvironment.getApplication(), null,
                "28.6139", "77.2090", "5.5", "Asia/Kolkata", day.getTimeInMillis(), 0);
        ListAdapter table = ((ExpandableHeightListView) view.findViewById(R.id.rvListData)).getAdapter();

        // Seven tasks, in the order their lords first rule an hour from sunrise: Sun, Venus,
        // Mercury, Moon, Saturn, Jupiter, Mars.
        assertEquals(7, table.getCount());
        String[] tasks = new String[7];
        for (int i = 0; i < 7; i++) {
            tasks[i] = row(table, i)[0];
        }
        assertEquals("Government Love Trade Travel Labour Religion Courage", String.join(" ", tasks));

        // Sunrise 07:14 and sunset 17:38 make day horas of 52 minutes: the Sun rules the 8th
        // (13:18 to 14:10), and Venus the 9th, which begins when it ends.
        String[] sun = row(table, 0);
        assertEquals("13:18", sun[1].substring(0, 5));
        assertEquals("14:10", sun[2].substring(0, 5));
        assertEquals(sun[2].split("\n")[0], row(table, 1)[1].split("\n")[0]);
        // Each task shows two of its hours.
        assertEquals(2, sun[1].split("\n").length);
        assertEquals(2, sun[2].split("\n").length);
    }
}
