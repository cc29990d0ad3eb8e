/*
 * Plays a list of YouTube videos above a scrollable list of the same items, while loading more
 * pages of items as the list is scrolled. onCreate reads the item list and the page token from the
 * intent extras and fills videoIds. It then starts the player, which cues those ids. Each scroll
 * past the end sends one request per page token, and onResponse adds the new rows and ids and
 * stores the next token. onNext and onPrevious keep a shared index in step with the player and
 * highlight the matching row. When the player reaches the end of the ids it last loaded, onNext
 * reloads it with the longer list. Fullscreen and orientation changes go through
 * applyLayoutForFullscreen.
 */
package com.zalratec.astrology.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.DetailListAdapter;
import com.zalratec.astrology.adapter.ResultListAdapter;
import com.zalratec.astrology.customcontrols.CustomToast;
import com.zalratec.astrology.listener.EndlessScrollListener;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.model.Horoscope;
import com.zalratec.astrology.model.ReportDetails;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class YouTubePlaylistActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        androidx.appcompat.app.AppCompatCallback,
        com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener, com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener,
        com.google.android.youtube.player.YouTubePlayer.PlaylistEventListener, VolleyCallback {
    /**
     * The locked orientation applied in onCheckedChanged when that option is switched on. Below
     * API 9 plain portrait is used instead of sensor portrait.
     */
    private static final int fullscreenOrientation = Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    /**
     * 1 when the player has reported fullscreen, 2 otherwise. applyLayoutForFullscreen reads it
     * only when not fullscreen.
     */
    int layoutMode = 2;
    ArrayList<Horoscope> popularItems;
    ArrayList<ReportDetails> recentItems;
    /**
     * Ids in the order the player plays them. Items without a video id are skipped, so an index
     * here matches an adapter position only while every item has an id.
     */
    ArrayList<String> videoIds;
    DetailListAdapter playlistAdapter;
    ResultListAdapter popularAdapter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    /**
     * requestedPageToken holds the last token sent. The load-more listeners compare it with
     * nextPageToken so that repeated scroll events cannot request the same page twice.
     */
    String type, orderBy, requestedPageToken, nextPageToken, popularUrl, playlistUrl, playlistId;
    int totalVideos;
    String firstVideoId;
    /**
     * Both counters are static, so they are shared by every instance of this activity, and
     * onCreate resets currentIndex.
     */
    static int currentIndex;
    static int loadedCount;
    public int appId = 0;
    public Typeface typeface;
    private String apiKey;
    private YouTubePlayerView playerView;
    private com.google.android.youtube.player.YouTubePlayer player;
    private Configuration lastConfiguration;
    private boolean fullscreen;
    /**
     * YouTubeBaseActivity is not an AppCompat activity, so this delegate supplies the support
     * toolbar and action bar.
     */
    private androidx.appcompat.app.AppCompatDelegate delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed before super.onCreate inflates anything, so the
        // delegate is created first.
        delegate = androidx.appcompat.app.AppCompatDelegate.create(this, this);
        delegate.installViewFactory();
        super.onCreate(savedInstanceState);

        delegate.setContentView(R.layout.act_youtube_playlist);
        apiKey = AppSettings2.getInstance().getUserName();
        // "#key" in each template is replaced by the API key once. Paging later appends pageToken
        // plus order or playlistId.
        popularUrl = "https://www.googleapis.com/youtube/v3/search?key=#key&channelId=YOUR_CHANNEL_ID&part=snippet,id&maxResults=10"
                .replace("#key", apiKey);
        playlistUrl = "https://www.googleapis.com/youtube/v3/playlistItems?&maxResults=10&part=snippet&key=#key&channelId=YOUR_CHANNEL_ID"
                .replace("#key", apiKey);
        // Reset because the static index would otherwise carry over from an earlier visit.
        currentIndex = 0;


        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        final Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.ic_action_navigation_arrow_back);
        backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setDisplayShowTitleEnabled(false);
        delegate.getSupportActionBar().setHomeAsUpIndicator(backArrow);
        delegate.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        delegate.getSupportActionBar().setHomeAsUpIndicator(backArrow);

        ((TabLayout) findViewById(R.id.tabs)).setVisibility(View.GONE);
        appId = ((KundalisoftwareApplication) getApplication()).language;
        typeface = AppUtils.getTypeface(getApplicationContext(),
                appId, "Regular");

        recyclerView = (RecyclerView) findViewById(R.id.playlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        videoIds = new ArrayList<>();

        // The extras must be present. "type" chooses between the popular branch (Horoscope items)
        // and the recent/playlist branch (ReportDetails items).
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        String title = extras.getString("title");
        totalVideos = extras.getInt("totalvedio");

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        playerView = (YouTubePlayerView) findViewById(R.id.player);

        // With an empty key a toast is shown and finish() is called. finish() does not return, so
        // the rest of onCreate still runs.
        if (!TextUtils.isEmpty(apiKey)) {
            playerView.initialize(apiKey, this);

        } else {
            LayoutInflater layoutInflater = getLayoutInflater();
            new CustomToast(this, layoutInflater, this,
                    typeface).show(getResources().getString(R.string.no_internet));
            finish();
        }

        if (type.equals("popular")) {
            popularItems = (ArrayList<Horoscope>)
                    extras.getSerializable("playlist");
            orderBy = extras.getString("orderby");
            nextPageToken = extras.getString("nexttoken");


            popularAdapter = new ResultListAdapter(this,
                    recyclerView, popularItems);
            recyclerView.setAdapter(popularAdapter);

            // get(0) needs at least one item in the list. firstVideoId later makes onLoaded pause
            // playback.
            Horoscope video = popularItems.get(0);
            if (video.details != null)
                firstVideoId = video.details.videoId;

            playerView = (YouTubePlayerView) findViewById(R.id.player);


            for (int i = 0; i < popularItems.size(); i++) {
                if (popularItems.get(i).details != null)
                    videoIds.add(popularItems.get(i).details.videoId);
            }
            // This is the number of ids in the list the player loads first. onNext() compares
            // currentIndex against it.
            loadedCount = videoIds.size();

            popularAdapter.loadMoreListener = new EndlessScrollListener() {
                @Override
                public void onLoadMore() {
                    // More pages are requested only while the adapter holds fewer rows than the
                    // total passed in as "totalvedio".
                    if (popularAdapter.getItemCount() < totalVideos) {
                        // request the next page only once per page token
                        if (nextPageToken != null && !nextPageToken.equals(requestedPageToken)) {
                            // A loading row is added here. onResponse or onError removes it again.
                            popularAdapter.addLoadListItem();
                            String targetUrl = "";
                            if (type.equals("popular")) {
                                // Example: token "T2" with orderBy "date" appends
                                // "&pageToken=T2&order=date" to popularUrl.
                                targetUrl = popularUrl + "&pageToken=" + nextPageToken + "&order=" + orderBy;
                            } else if (type.equals("recent") ||
                                    type.equals("playlist")) {
                                targetUrl = playlistUrl + "&pageToken=" + nextPageToken + "&playlistId=" + playlistId;

                            }
                            // Request id 0. The reply comes back to onResponse, or to onError if
                            // it fails.
                            AppUtils.sendRequest(YouTubePlaylistActivity.this, targetUrl, 0);
                            // The token is recorded only after sending. onResponse replaces
                            // nextPageToken, which allows the next request.
                            requestedPageToken = nextPageToken;
                        }
                    }
                }
            };
        } else if (type.equals("recent") || type.equals("playlist")) {

            // Items are kept only when they carry section.resourceId, and the video id is taken
            // from there.
            recentItems = (ArrayList<ReportDetails>)
                    extras.getSerializable("playlist1");

            for (int i = 0; i < recentItems.size(); i++) {

                ReportDetails reportdata = recentItems.get(i);
                if (reportdata != null && reportdata.section != null) {
                    if (reportdata.section.resourceId != null)
                        videoIds.add(reportdata.section.resourceId.videoId);
                }

            }
            loadedCount = videoIds.size();

            nextPageToken = extras.getString("nexttoken");
            playlistId = extras.getString("playlistid");
            playlistAdapter = new DetailListAdapter(this,
                    recyclerView, recentItems);
            recyclerView.setAdapter(playlistAdapter);
            // The list must be non-empty here as well, but a null first item or a missing id only
            // leaves firstVideoId unset.
            ReportDetails reportdata = recentItems.get(0);
            if (reportdata != null) {
                if (reportdata.section != null) {
                    if (reportdata.section.resourceId != null)
                        firstVideoId = reportdata.section.resourceId.videoId;
                }
            }
            // Same paging rules as the popular listener, but built on the playlist URL with
            // playlistId.
            playlistAdapter.loadMoreListener = new EndlessScrollListener() {
                @Override
                public void onLoadMore() {
                    if (playlistAdapter.getItemCount() < totalVideos) {
                        // request the next page only once per page token
                        if (nextPageToken != null && !nextPageToken.equals(requestedPageToken)) {
                            playlistAdapter.addLoadListItem();
                            String targetUrl = "";
                            if (type.equals("popular")) {
                                targetUrl = popularUrl + "&pageToken=" + nextPageToken + "&order=" + orderBy;
                            } else if (type.equals("recent") ||
                                    type.equals("playlist")) {
                                targetUrl = playlistUrl + "&pageToken=" + nextPageToken + "&playlistId=" + playlistId;

                            }
                            AppUtils.sendRequest(YouTubePlaylistActivity.this, targetUrl, 0);
                            requestedPageToken = nextPageToken;
                        }
                    }
                }
            };
        }

        // Applies the starting layout before any fullscreen event arrives.
        applyLayoutForFullscreen();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                break;
        }
        // The home case finishes the activity but still returns the superclass result instead of
        // true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on a page reply. It removes the loading row, appends the parsed items to the adapter
     * and their ids to videoIds, and clears isLoading.
     */
    @Override
    public final void onResponse(String response, int networkHitId) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (type.equals("popular")) {

                popularAdapter.removeLoadItem();
                ArrayList<Horoscope> newItems = AppUtils.parseVideoList(jsonObject);

                popularAdapter.addItems(newItems);
                for (int i = 0; i < newItems.size(); i++) {

                    if (newItems.get(i).details != null)
                        videoIds.add(newItems.get(i).details.videoId);

                }

                popularAdapter.isLoading = false;
            } else if (type.equals("recent") || type.equals("playlist")) {
                playlistAdapter.removeLoadItem();
                ArrayList<ReportDetails> newItems1 = AppUtils.parsePlaylistItems(jsonObject);

                playlistAdapter.addItems(newItems1);
                for (int i = 0; i < newItems1.size(); i++) {

                    ReportDetails reportdata = newItems1.get(i);
                    if (reportdata != null && reportdata.section != null) {
                        if (reportdata.section.resourceId != null) {
                            String url = reportdata.section.resourceId.videoId;
                            {
                                videoIds.add(url);
                            }
                        }
                    }

                }
                playlistAdapter.isLoading = false;
            }
            // getString throws when the reply has no nextPageToken, as on the last page. The empty
            // catch then leaves nextPageToken equal to requestedPageToken, so the listeners send
            // no further requests.
            nextPageToken = jsonObject.getString("nextPageToken");
        } catch (Exception e) {
        }
    }

    /**
     * A failed request removes the loading row and clears requestedPageToken, so the next scroll
     * retries the same token.
     */
    @Override
    public final void onError(com.android.volley.VolleyError volleyError) {
        if (type.equals("popular")) {
            popularAdapter.removeLoadItem();
            popularAdapter.isLoading = false;
        } else if (type.equals("recent") || type.equals("playlist")) {
            playlistAdapter.removeLoadItem();
            playlistAdapter.isLoading = false;
        }
        requestedPageToken = null;
    }

    // Player initialized
    @Override
    public final void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubePlayer player, boolean wasRestored) {
        this.player = player;

        // With the custom-layout flag the player leaves resizing to onFullscreen and
        // applyLayoutForFullscreen.
        player.addFullscreenControlFlag(com.google.android.youtube.player.YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        player.setOnFullscreenListener((com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener) this);
        player.setPlayerStateChangeListener((com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener) this);
        player.setPlayerStyle(com.google.android.youtube.player.YouTubePlayer.PlayerStyle.DEFAULT);
        player.setPlaylistEventListener((com.google.android.youtube.player.YouTubePlayer.PlaylistEventListener) this);
        // A restored player already has its own list and position. Otherwise the whole id list is
        // cued from index 0 at time 0 without starting playback.
        if (!wasRestored) {

            player.cueVideos(videoIds, 0, 0);

        }


        // An orientation change that came before the player existed is replayed now, so the
        // fullscreen state matches the screen.
        if (lastConfiguration != null) {
            onConfigurationChanged(lastConfiguration);
        }
        player.setPlaybackEventListener(new com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onSeekTo(int i) {
                // Seeking pauses a video that is playing.
                if (player.isPlaying()) {
                    player.pause();
                }

            }
        });
    }

    @Override
    protected final com.google.android.youtube.player.YouTubePlayer.Provider getPlayerProvider() {
        // This view is the provider that the base class initializes again after a recovery dialog.
        return playerView;
    }

    // Pauses the player once a video has been selected
    @Override
    public final void onLoaded(String videoId) {
        // firstVideoId is set only in onCreate, so once it is set every video that loads is paused
        // as well, not just the first one.
        if (!TextUtils.isEmpty(firstVideoId)) {
            if (player != null) {
                player.pause();
            }
        }

    }

    // Fullscreen state changed
    @Override
    public final void onFullscreen(boolean fullscreen) {
        // The toolbar is hidden in fullscreen and shown again on exit before the layout is
        // reapplied.
        this.fullscreen = fullscreen;

        if (this.fullscreen) {
            layoutMode = 1;
            toolbar.setVisibility(View.GONE);
        } else {
            layoutMode = 2;
            toolbar.setVisibility(View.VISIBLE);
        }
        applyLayoutForFullscreen();
    }

    @Override
    public final void onVideoStarted() {

    }

    @Override
    public final void onVideoEnded() {

    }

    @Override
    public final void onError(com.google.android.youtube.player.YouTubePlayer.ErrorReason reason) {

    }

    // Player moved to the next video of the playlist
    @Override
    public final void onNext() {
        // When the player moves onto the last of the loadedCount ids and more ids have arrived,
        // the player is reloaded with the grown list at that index. For example, with 10 ids
        // loaded first and 20 after one page, moving to index 9 loads the 20-id list from index 9
        // and loadedCount becomes 20.
        if (currentIndex + 2 == loadedCount && videoIds.size() > loadedCount) {
            loadedCount = videoIds.size();
            if (player != null)
                player.loadVideos(videoIds, currentIndex + 1, 0);
        }
        // The index moves after the reload, so currentIndex + 1 above is the position being moved
        // to.
        currentIndex = currentIndex + 1;

        // The row for the new index is highlighted in whichever adapter this activity's type
        // installed.
        if (recyclerView.getAdapter() instanceof ResultListAdapter) {
            ResultListAdapter adapter = (ResultListAdapter) recyclerView.getAdapter();
            adapter.setSelectedPosition(currentIndex);
        } else if (recyclerView.getAdapter() instanceof DetailListAdapter) {

            DetailListAdapter adapter = (DetailListAdapter) recyclerView.getAdapter();
            adapter.setSelectedPosition(currentIndex);

        }
    }

    // Player moved to the previous video of the playlist
    @Override
    public final void onPrevious() {
        // Moves back one with no lower bound, then highlights that row the same way as onNext.
        currentIndex = currentIndex - 1;

        if (recyclerView.getAdapter() instanceof ResultListAdapter) {
            ResultListAdapter adapter = (ResultListAdapter) recyclerView.getAdapter();
            adapter.setSelectedPosition(currentIndex);
        } else if (recyclerView.getAdapter() instanceof DetailListAdapter) {

            DetailListAdapter adapter = (DetailListAdapter) recyclerView.getAdapter();
            adapter.setSelectedPosition(currentIndex);

        }
    }

    /**
     * This loads the whole id list starting at the given index. loadedCount is left unchanged, so
     * onNext() still compares against the count from the last full load.
     */
    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        if (player != null) {
            // Cues without playing, starting at time 0 of the chosen video.
            player.cueVideos(videoIds, currentIndex, 0);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Needs an initialized player. Checking locks the orientation and sets bit 4 of the
        // fullscreen control flags, and unchecking returns to sensor orientation and clears that
        // bit.
        int controlFlags = player.getFullscreenControlFlags();
        if (isChecked) {
            setRequestedOrientation(fullscreenOrientation);
            controlFlags |= 4;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            controlFlags &= ~4;
        }
        player.setFullscreenControlFlags(controlFlags);
    }

    @Override
    public void onClick(View v) {
        // Toggles fullscreen. The player reports the change through onFullscreen, which updates
        // the field.
        player.setFullscreen(!fullscreen);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen and closes the screen only when it is not fullscreen.
        if (fullscreen) {
            fullscreen = false;
            player.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration is kept so that onInitializationSuccess can replay it. Landscape
        // enters fullscreen and portrait leaves it, and any exception is swallowed.
        try {
            if (newConfig != null) {
                lastConfiguration = newConfig;
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (player != null) {
                        player.setFullscreen(true);
                    }
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (player != null) {
                        player.setFullscreen(false);
                    }
                }
            }
            applyLayoutForFullscreen();
        } catch (Exception e) {
        }
    }

    /**
     * The player view's parent must be a LinearLayout, since the params are cast to
     * LinearLayout.LayoutParams. Fullscreen fills the window with the player, hides the list and
     * sets immersive system UI flags.
     */
    private void applyLayoutForFullscreen() {
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) this.playerView.getLayoutParams();
        if (fullscreen) {
            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            recyclerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParamRv = recyclerView.getLayoutParams();

            // Mode 1 puts the player and list side by side with zero widths, and the player takes
            // weight 1. Mode 2 stacks them, with the player full width at its content height and
            // the list height set to 0.
            if (layoutMode == 1) {
                layoutParamRv.width = 0;
                layoutParam.width = 0;
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParamRv.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParam.weight = 1;
            } else {
                layoutParamRv.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParam.weight = 0;
                layoutParamRv.height = 0;
            }
        }
    }

    /**
     * The AppCompatDelegate needs these callbacks, and this screen does nothing on action-mode
     * events.
     */
    @Override
    public void onSupportActionModeStarted(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public void onSupportActionModeFinished(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public androidx.appcompat.view.ActionMode onWindowStartingSupportActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        // Returning null leaves creating the action mode to the delegate.
        return null;
    }


}
