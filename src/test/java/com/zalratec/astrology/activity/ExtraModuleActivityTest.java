/*
 * Builds the TV module against a local server, waits until its list holds the channel's eight
 * videos, taps the second card and replays the started intent into the video player. The player
 * view's first child must then show the id of the tapped video. The server is started and stopped
 * inside the test, and the app reaches it through the app.server system property.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TV module lists the channel's videos and plays from the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class ExtraModuleActivityTest {

    @Test
    public void theTvPlaysTheTappedVideoOfTheChannel() throws Exception {
        server.Server backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
        // The settings' userName is set before the screen is built and read while it loads.
        AppSettings2.getInstance().userName = "YOUR_API_KEY";
        try {
            ExtraModuleActivity tv = Robolectric.buildActivity(ExtraModuleActivity.class).setup().get();
            // The videos arrive asynchronously, so the test waits until the adapter holds all 8.
            Backend.waitFor(() -> tv.adapter.getItemCount() == 8);
            RecyclerView list = (RecyclerView) ((ViewGroup) tv.findViewById(android.R.id.content)).getChildAt(0);
            // Running the looper lays out the RecyclerView. Without it, no view holder exists for
            // the position.
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llcardView).performClick();

            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                    shadowOf(tv).getNextStartedActivity()).setup().get();
            YouTubePlayerView view = player.findViewById(R.id.player);
            // the second newest
            assertEquals("T3nW8cY1bZd", ((TextView) view.getChildAt(0)).getText().toString());
        } finally {
            // Stopped in finally, so a failing assertion does not leave the server running.
            backend.stop();
        }
    }
}
