/*
 * Runs LearnAstrologyActivity against server.Server. The grid first shows 10 of the 12 lessons and
 * the slider shows 3. The load button shows all 12 and then hides. Tapping a lesson opens
 * VideoPlayerActivity with its title, description and video id. play clicks a grid position and
 * builds the player from the intent the learn screen started. AppSettings2's userName must be
 * non-empty for a lesson to play, and when it is empty the player finishes at once. The server is
 * stopped in finally, so a failed assert still stops it.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.util.VideoPlayerActivity;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learn-astrology course, its paged grid and a lesson played with its description. */
@RunWith(RobolectricTestRunner.class)
public class LearnAstrologyTest {

    private static VideoPlayerActivity play(LearnAstrologyActivity learn, GridView grid, int position) {
        shadowOf(grid).performItemClick(position);
        return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(learn).getNextStartedActivity()).setup().get();
    }

    @Test
    public void lessonsComeTenAtFirstThenAllAndATappedOnePlaysWithItsDescription() throws Exception {
        // The server starts and app.server points at it before the activity is built, so the
        // lessons come from it.
        server.Server backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
        AppSettings2.getInstance().userName = "YOUR_API_KEY";
        try {
            LearnAstrologyActivity learn = Robolectric.buildActivity(LearnAstrologyActivity.class).setup().get();
            GridView grid = learn.findViewById(R.id.gridView);
            // Waits until the grid's adapter is set from the server's answer.
            Backend.waitFor(() -> grid.getAdapter() != null);
            // 12 lessons: 10 at first, the featured three in the slider
            assertEquals(10, grid.getAdapter().getCount());
            assertEquals(3, learn.viewPager.getAdapter().getCount());
            learn.findViewById(R.id.btnLoad).performClick();
            // Load appends the remaining two, and the button is expected to be gone once all 12
            // are shown.
            assertEquals(12, grid.getAdapter().getCount());
            assertEquals(View.GONE, learn.findViewById(R.id.btnLoad).getVisibility());

            // Positions are zero-based, so 2 is the third lesson, hence the title Lesson 3.
            VideoPlayerActivity player = play(learn, grid, 2);
            TextView description = player.findViewById(R.id.tvDiscritption);
            // The description arrives after the player is set up, so the test waits for non-empty
            // text and trims it before comparing.
            Backend.waitFor(() -> description.getText().length() > 0);
            assertEquals("The Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn, Rahu and Ketu.", description.getText().toString().trim());
            assertEquals("Lesson 3: The Nine Planets", ((TextView) player.findViewById(R.id.tvVidTitle)).getText().toString());
            // The player view's first child is a TextView holding the video id.
            assertEquals("LsN3cS5bAv2", ((TextView) ((YouTubePlayerView) player.findViewById(R.id.player)).getChildAt(0)).getText().toString());

            // without the YouTube key the player closes at once
            AppSettings2.getInstance().userName = "";
            // With userName empty, the player for position 0 finishes during setup.
            assertTrue(play(learn, grid, 0).isFinishing());
        } finally {
            backend.stop();
        }
    }
}
