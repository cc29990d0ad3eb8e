package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;

import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The Hindu, Indian, vrat and monthly calendars at New Delhi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class OtherCalendarsTest {

    /** Row i of the calendar for the year or month that begins on the date. */
    private static String row(Class<? extends CalendarListActivity> screen, int year, int month, int i) {
        CalendarListActivity calendar = Robolectric.buildActivity(screen).setup().get();
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, 1);
        calendar.updateCalendar(date);
        return calendar.rows.get(i).festivalName + " | " + calendar.rows.get(i).festivalDate;
    }

    @Test
    public void yearAndMonthCalendars() {
        assertEquals("Chaitra | 30 Mar - 27 Apr 2025", row(HinduCalendarActivity.class, 2025, 0, 2));
        assertEquals("Chaitra 1946 | 21 Mar - 20 Apr 2024", row(IndianCalendarActivity.class, 2024, 0, 0));
        assertEquals("Makara Sankranti | 14 Jan 2025, Tuesday", row(VratTableActivity.class, 2025, 0, 3));
        assertEquals("Krishna Paksha Pratipada, Pausha | 14 Jan, Tue", row(ActMontlyCalendar.class, 2025, 0, 13));
        // Counted purnimanta, the dark fortnight belongs to the next month.
        AppUtils.setInt(RuntimeEnvironment.getApplication(), "hindumonthkey", 1);
        assertEquals("Krishna Paksha Pratipada, Magha | 14 Jan, Tue", row(ActMontlyCalendar.class, 2025, 0, 13));
    }
}
