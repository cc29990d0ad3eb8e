/*
 * Tests the month tab of InputPanchangActivity against a local backend whose address is put into
 * the "app.server" system property once for the whole class. openJanuary2024 forces the month
 * fragment to January 2024, so day positions in the grid are fixed; dayCell finds a day cell by
 * its text. Two of the tests poll the main looper until the activity's calendarData is set, up to
 * 400 rounds of 25 ms, about 10 s. Fragments are reached through pagerAdapter.getFragment, with 0
 * the panchang tab and 1 the month tab.
 */
package com.zalratec.astrology.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The monthly calendar tab of InputPanchangActivity; a day tapped in the month shows its panchang. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class MonthViewFragmentTest {
    private static server.Server backend;

    @BeforeClass
    public static void startServer() throws Exception {
        backend = server.Server.start(0);
        // Set before any activity is built, so every screen in this class reads the test server's
        // address.
        System.setProperty("app.server", backend.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    /** Opens the screen on the month tab and shows January 2024 in it. */
    private static MonthViewFragment openJanuary2024() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPanchangActivity.class)
                .putExtra("ModuleType", 1).putExtra("place", PanchangFragmentTest.newDelhi());
        InputPanchangActivity activity = Robolectric.buildActivity(InputPanchangActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MonthViewFragment month = (MonthViewFragment) activity.pagerAdapter.getFragment(1);
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.JANUARY, 1);
        // The month is filled first, then the day is selected within it.
        month.updateCalendar(day, activity.place);
        month.setSelectedDate(day.getTime());
        return month;
    }

    /** The day cell of the month grid that shows the number. */
    private static TextView dayCell(ViewGroup grid, String number) {
        // The search starts at row 1, as the first-week check does, so child 0 of the grid is
        // never searched.
        for (int row = 1; row < grid.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                TextView cell = (TextView) week.getChildAt(i);
                // Blank cells have empty text, so they never match a number, and the first match
                // wins.
                if (cell.getText().toString().equals(number)) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no day " + number);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aDayTappedInTheMonthShowsItsDateAndPanchang() {
        MonthViewFragment month = openJanuary2024();
        View root = month.getView();
        // 1 January 2024 was a Monday: the grid starts with one empty Sunday cell.
        ViewGroup firstWeek = (ViewGroup) month.calendarView.getChildAt(1);
        // 1 January 2024 falls at index 1, so the week rows start on Sunday.
        assertEquals("", ((TextView) firstWeek.getChildAt(0)).getText().toString());
        assertEquals("1", ((TextView) firstWeek.getChildAt(1)).getText().toString());

        // The new moon of 11 January 2024 came at 17:27 in Delhi, so at sunrise the tithi was
        // already Amavasya, the dark moon.
        dayCell(month.calendarView, "11").performClick();
        assertEquals("11th Jan, 2024", text(root, R.id.english_month_name));
        assertEquals("(Thursday)", text(root, R.id.year_text));
        // Checks which resource ID the moon drawable was created from.
        assertEquals(R.drawable.ic_moon_dark,
                shadowOf(((android.widget.ImageView) root.findViewById(R.id.moon)).getDrawable()).getCreatedFromResId());

        // 22nd, then 12th: the teens take "th" even though they end in 2.
        dayCell(month.calendarView, "22").performClick();
        assertEquals("22nd Jan, 2024", text(root, R.id.english_month_name));
        dayCell(month.calendarView, "12").performClick();
        assertEquals("12th Jan, 2024", text(root, R.id.english_month_name));
    }

    @Test
    public void aDayTappedInTheMonthOpensThePanchangOfThatDay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPanchangActivity.class)
                .putExtra("place", PanchangFragmentTest.newDelhi());
        InputPanchangActivity first = Robolectric.buildActivity(InputPanchangActivity.class, intent).setup().get();
        // calendarData comes from background work, so the looper is idled between sleeps until it
        // is set or the rounds run out.
        for (int i = 0; i < 400 && first.calendarData == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The next day is picked on the panchang tab, which keeps it for that tab.
        ((PanchangFragment) first.pagerAdapter.getFragment(0)).nextDayButton.performClick();
        // A day neither today nor tomorrow is tapped in this month, then its card.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 26 + 3;
        MonthViewFragment month = (MonthViewFragment) first.pagerAdapter.getFragment(1);
        dayCell(month.calendarView, String.valueOf(day)).performClick();
        // Tapping the card at the top starts a new InputPanchangActivity for the selected day.
        month.getView().findViewById(R.id.toppview_container).performClick();

        InputPanchangActivity opened = Robolectric.buildActivity(InputPanchangActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PanchangFragment tab = (PanchangFragment) opened.pagerAdapter.getFragment(0);
        // The date text starts with the zero-padded day, e.g. day 4 gives "04": the month tab's
        // choice wins over the next day picked on the panchang tab.
        assertEquals(String.format("%02d", day), tab.datePickerButton.getText().toString().substring(0, 2));
    }

    @Test
    public void theMonthPageOpenedAgainListsTheFestivalsOfTheMonthItShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPanchangActivity.class)
                .putExtra("ModuleType", 1).putExtra("place", PanchangFragmentTest.newDelhi());
        InputPanchangActivity activity = Robolectric.buildActivity(InputPanchangActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && activity.calendarData == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // the next month is chosen, then the month page is left and opened again: it shows this month
        int month = Calendar.getInstance().get(Calendar.MONTH);
        activity.onDateChosen((month + 1) % 12);
        // Each page change is followed by an idle so the pager can tear down and rebuild the month
        // fragment.
        activity.viewPager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.pagerAdapter.getFragment(1).getView().findViewById(R.id.hindu_calender_recyclerview);
        // Row 0 is created and bound by hand, without waiting for the list to lay out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        // Sections are indexed by the 0-based month: the expected date comes from the current
        // month, not from the next month chosen earlier.
        assertEquals(activity.calendarData.sections.get(month).rows.get(0).date, text(row.itemView, R.id.festival_date));
    }
}
