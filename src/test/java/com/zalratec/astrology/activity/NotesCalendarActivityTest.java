/*
 * Checks the notes calendar. With no notes, the share action starts nothing. A note typed into day
 * 5's row is still there in a newly built screen after the first one finishes, while day 6 stays
 * empty.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** A day's note is kept on the device and comes back after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class NotesCalendarActivityTest {

    private static EditText note(NotesCalendarActivity activity, int day) {
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        // Creates and binds a row outside the RecyclerView's own layout, with view type 0, at
        // position day minus one, so day 5 is position 4. The returned field shows whatever the
        // adapter bound for that day.
        RecyclerView.ViewHolder row = days.getAdapter().createViewHolder(days, 0);
        days.getAdapter().bindViewHolder(row, day - 1);
        return row.itemView.findViewById(R.id.note_text);
    }

    @Test
    public void aNoteComesBackAndAMonthWithoutNotesSharesNothing() {
        NotesCalendarActivity first = Robolectric.buildActivity(NotesCalendarActivity.class).setup().get();
        first.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        assertNull(shadowOf(first).getNextStartedActivity());
        note(first, 5).setText("Call the astrologer");
        first.finish();

        NotesCalendarActivity again = Robolectric.buildActivity(NotesCalendarActivity.class).setup().get();
        assertEquals("Call the astrologer", note(again, 5).getText().toString());
        assertEquals("", note(again, 6).getText().toString());
    }
}
