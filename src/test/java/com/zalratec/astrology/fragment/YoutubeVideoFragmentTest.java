/*
 * Opens HomeActivity on its fourth tab against a server started for this test and stopped in the
 * finally block, then checks the channel list, a paged search and the no-result dialog through the
 * fragment's fields.
 */
package com.zalratec.astrology.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The video tab lists the channel's videos and searches them a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoFragmentTest {

    @Test
    public void theTabListsTheChannelNewestFirstAndPagesASearch() throws Exception {
        server.Server backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Index 3 picks the fourth tab; the fragment is then found by type among those the
            // manager holds, and get() throws if none is.
            home.selectTab(3);
            YoutubeVideoFragment tab = (YoutubeVideoFragment) home.getSupportFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof YoutubeVideoFragment).findFirst().get();
            // Backend.waitFor polls the condition; eight rows is the whole channel list.
            Backend.waitFor(() -> tab.videoRecyclerView.getAdapter().getItemCount() == 8);
            assertEquals("Moon Sign Predictions for December", tab.videoList.get(0).title);

            // "sign" is in six videos: a page of five, and the list, within five rows of its end, asks for the sixth
            SearchView search = tab.getView().findViewById(R.id.searchETV);
            search.setQuery("sign", true);
            // Waiting on the size alone is not enough: the sixth entry must also be non-null
            // before it is read.
            Backend.waitFor(() -> tab.searchResults.size() == 6 && tab.searchResults.get(5) != null);
            assertEquals(6, tab.totalResults);
            assertEquals("Rahu and Ketu in Your Chart", tab.searchResults.get(5).section.title);
            tab.searchAdapter.loadMoreListener.onLoadMore();
            // A further load-more call, with all six results in, adds no rows.
            assertEquals(6, tab.searchAdapter.getItemCount());

            // a word in no video
            search.setQuery("xyzzy", true);
            // Waits until the latest dialog has a message view before reading it.
            Backend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage) != null);
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage);
            assertEquals(home.getString(R.string.search_not_available), message.getText().toString());
        } finally {
            backend.stop();
        }
    }
}
