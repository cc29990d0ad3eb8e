/*
 * One test fetches a search answer from a local test server and fills the search results adapter
 * from it inside a bare activity. It then taps the second result and builds the playlist activity
 * from the intent that the tap started. The server is stopped before parsing, so everything after
 * that works on the fetched JSON string alone. The shown helper reads the current video from the
 * player view, and the test follows it through two onVideoEnded calls.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.SearchResultsAdapter;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A video search result played, the rest of the results handed on when it ends. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayersTest {

    /**
     * Casts the first child of the player view to a TextView and returns its text, which the test
     * compares with video IDs; the player under test must put the current ID there.
     */
    private static String shown(Activity player) {
        return ((TextView) ((YouTubePlayerView) player.findViewById(R.id.player)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aTappedSearchResultPlaysAndTheNextResultsFollowOnce() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl gives the address that the request
        // below is built on.
        server.Server backend = server.Server.start(0);
        String answer = new String(new URL(backend.baseUrl() + "/youtube/v3/search?q=moon+sign").openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        backend.stop();
        AppSettings2.getInstance().userName = "YOUR_API_KEY";
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView results = new RecyclerView(tab);
        results.setLayoutManager(new LinearLayoutManager(tab));
        SearchResultsAdapter adapter = new SearchResultsAdapter(AppUtils.parseSearchResults(new JSONObject(answer)),
                results, tab, 0, null);
        results.setAdapter(adapter);
        tab.setContentView(results);
        // Idling lets the RecyclerView lay out its rows; without a layout pass,
        // findViewHolderForAdapterPosition(1) would return null.
        shadowOf(Looper.getMainLooper()).idle();
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llcardView).performClick();

        // The player is built from the very intent that the tap started, so it receives whatever
        // extras the adapter put in.
        YouTubePlaylistActivity2 player = Robolectric.buildActivity(YouTubePlaylistActivity2.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        // "moon sign": two titles, then two descriptions, each newest first
        assertEquals("N4dS1gZ6kVo", shown(player));
        player.onVideoEnded();
        assertEquals("T3nW8cY1bZd", shown(player));
        player.onVideoEnded();
        // A second end shows the same ID again: the next result is handed on once, and the player
        // does not move past it.
        assertEquals("T3nW8cY1bZd", shown(player));
    }
}
