package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;

import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** Job F5: the Hindu, Indian, vrat and monthly calendars, computed for a year or month at a place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class OtherCalendarsTest {

    private static <T extends CalendarListActivity> T open(Class<T> screen, int year, int month) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, 1);
        activity.updateCalendar(date);
        return activity;
    }

    private static String row(CalendarListActivity calendar, int index) {
        return calendar.rows.get(index).festivalName + " | " + calendar.rows.get(index).festivalDate;
    }

    @Test
    public void yearCalendarsAtNewDelhi() {
        HinduCalendarActivity hindu = open(HinduCalendarActivity.class, 2025, Calendar.JANUARY);
        assertEquals("Magha | 30 Jan - 27 Feb 2025", row(hindu, 0));
        assertEquals("Chaitra | 30 Mar - 27 Apr 2025", row(hindu, 2));
        IndianCalendarActivity indian = open(IndianCalendarActivity.class, 2024, Calendar.JANUARY);
        assertEquals("Chaitra 1946 | 21 Mar - 20 Apr 2024", row(indian, 0));
        VratTableActivity vrat = open(VratTableActivity.class, 2025, Calendar.JANUARY);
        assertEquals("Ekadashi (Shukla Paksha) | 10 Jan 2025, Friday", row(vrat, 0));
        assertEquals("Makara Sankranti | 14 Jan 2025, Tuesday", row(vrat, 3));
    }

    @Test
    public void monthlyCalendarCountsMonthsAsChosen() {
        ActMontlyCalendar month = open(ActMontlyCalendar.class, 2025, Calendar.JANUARY);
        assertEquals(31, month.rows.size());
        assertEquals("Shukla Paksha Purnima, Pausha | 13 Jan, Mon", row(month, 12));
        assertEquals("Krishna Paksha Pratipada, Pausha | 14 Jan, Tue", row(month, 13));
        // Purnimanta months turn at the full moon.
        AppUtils.setInt(month, "hindumonthkey", 1);
        month.updateCalendar(month.calendarDate);
        assertEquals("Krishna Paksha Pratipada, Magha | 14 Jan, Tue", row(month, 13));
    }

    @Test
    public void aPlaceWithoutCoordinatesIsNewDelhi() {
        Place place = new Place();
        place.region = "Nowhere";
        VratTableActivity vrat = open(VratTableActivity.class, 2025, Calendar.JANUARY);
        vrat.place = place;
        vrat.updateCalendar(vrat.calendarDate);
        assertEquals("Ekadashi (Shukla Paksha) | 10 Jan 2025, Friday", row(vrat, 0));
    }
}
