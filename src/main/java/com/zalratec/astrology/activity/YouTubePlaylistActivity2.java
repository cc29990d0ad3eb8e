/*
 * Collects YouTube video ids from the intent extras, initializes the player view with a key taken
 * from the settings singleton, cues the starting video, and resizes the player and system bars
 * when fullscreen changes. onCreate fills either videoIds or notificationPlaylist and starts
 * initialization. onInitializationSuccess keeps the player, registers this activity as its
 * listener, cues a video and replays any stored configuration. Fullscreen changes reported by the
 * player set fullscreen and layoutMode, which updateLayout reads. When the first cued video ends,
 * the ids after it are loaded once as a playlist.
 */
package com.zalratec.astrology.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubePlayer;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.model.ReportDetails;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Plays the YouTube videos passed in through the intent extras. Tapping the player toggles
 * fullscreen.
 */
public class YouTubePlaylistActivity2 extends YouTubeFailureRecoveryActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, androidx.appcompat.app.AppCompatCallback,
        YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaylistEventListener {

    public int counter = 0;
    /**
     * Holds SCREEN_ORIENTATION_PORTRAIT below API 9 and SCREEN_ORIENTATION_SENSOR_PORTRAIT from
     * API 9 up; onCheckedChanged requests it when its button is checked.
     */
    private static final int landscapeOrientation = Build.VERSION.SDK_INT < 9 ?
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    private YouTubePlayerView playerView;
    private YouTubePlayer player;
    private boolean fullscreen;
    private boolean fromNotification;
    private String apiKey, notificationPlaylist;
    /**
     * Stays null when the activity is opened from a notification, which is why onVideoEnded checks
     * it for null.
     */
    ArrayList<String> videoIds;
    boolean fromSearch;
    /**
     * Must be a valid index into videoIds, because onInitializationSuccess reads
     * videoIds.get(currentIndex) without a bounds check.
     */
    int currentIndex;
    /**
     * Set only when a video is cued on a fresh initialization and cleared after loadVideos, so the
     * rest of the list is handed over at most once.
     */
    boolean playlistLoadPending;

    /**
     * Kept so that a rotation seen before the player exists can be replayed from
     * onInitializationSuccess.
     */
    private Configuration lastConfig;
    /**
     * onFullscreen sets this to 1 in fullscreen and 2 otherwise; updateLayout reads it only on its
     * non-fullscreen branch.
     */
    int layoutMode = 2;

    /**
     * Changes the player view's existing LinearLayout params in place, so the view must sit inside
     * a LinearLayout or the cast throws ClassCastException.
     */
    private void updateLayout() {
        LinearLayout.LayoutParams playerParams =
                (LinearLayout.LayoutParams) playerView.getLayoutParams();

        if (fullscreen) { //FULLSCREEN

            // When in fullscreen, the player should be laid out across the whole screen.
            playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            playerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            // The immersive sticky flag lets the bars show briefly on a swipe and then hide again.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );

            return;

        }else{ //NORMAL (NON-FULLSCREEN)
            // When not in fullscreen, the player wraps the height of its contents.

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (layoutMode == 1){
                // A width of 0 with weight 1 makes the parent size the view from its leftover
                // horizontal space.
                playerParams.width = 0;
                playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                playerParams.weight = 1f;
            }
            else{
                // FILL_PARENT is the older name for MATCH_PARENT; a weight of 0 keeps the view
                // from taking extra space.
                playerParams.width = LinearLayout.LayoutParams.FILL_PARENT;
                playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                playerParams.weight = 0f;
            }
            return;
        }
    }

    // Pauses the player if it has been created.
    @Override
    public final void onLoaded(String videoId) {
        if (player != null){
            player.pause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        setContentView(R.layout.youtube_player_lay);

        // If this value is empty, the player is never initialized below and none of the player
        // callbacks run.
        apiKey = AppSettings2.getInstance().getUserName();
        AppUtils.trackEvent(AppConstants.EVENT_CATEGORY_VIDEO, AppConstants.EVENT_YOUTUBE_PLAYER, null);
        AppUtils.trackAction(AppConstants.EVENT_YOUTUBE_PLAYER, AppConstants.EVENT_ACTION_OPEN);

        // Extras must not be null; a missing "position" key gives index 0.
        currentIndex = extras.getInt("position");

        fromSearch = extras.getBoolean("fromSearch", false);
        fromNotification = extras.getBoolean("fromNotification", false);

        if (!fromNotification) {
            videoIds = new ArrayList<>();
            // The "playlist" extra holds a serializable list of ReportDetails here and a single
            // String in the notification branch.
            ArrayList dataList = (ArrayList) extras.getSerializable("playlist");

            if (dataList != null) {
                // Null entries, and non-search entries without a section or resourceId, are
                // skipped, so videoIds can be shorter than dataList.
                for (int i = 0; i < dataList.size(); i++) {
                    // Search results carry the id under header, while other lists carry it under
                    // section.resourceId.
                    if (fromSearch) {
                        ReportDetails model = (ReportDetails) dataList.get(i);
                        if (model != null) {
                            videoIds.add(model.header.videoId);
                        }
                    } else {
                        ReportDetails model = (ReportDetails) dataList.get(i);
                        if (model != null && model.section != null && model.section.resourceId != null) {
                            videoIds.add(model.section.resourceId.videoId);
                        }
                    }
                }
            }
        } else {
            //Extract playlist String
            notificationPlaylist = extras.getString("playlist");
        }

        playerView = (YouTubePlayerView) findViewById(R.id.player);

        // The player is initialized only when an API key is available.
        if (!TextUtils.isEmpty(apiKey)) {
            playerView.initialize(apiKey, this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change fullscreen; any other orientation just stores the
        // configuration.
        if (newConfig != null) {
            lastConfig = newConfig;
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
        // Runs even when the player or newConfig is null, using the current fullscreen flag.
        updateLayout();
    }

    @Override
    public void onClick(View v) {
        // The player is null until onInitializationSuccess, so this must not run before
        // initialization.
        player.setFullscreen(!fullscreen);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int controlFlags = player.getFullscreenControlFlags();
        // Flag 4 is toggled in the player's fullscreen control flags.
        if (isChecked) {
            setRequestedOrientation(landscapeOrientation);
            // Example: if the flags are 1, checking gives 1 | 4 = 5 and unchecking then gives 5 &
            // ~4 = 1; other bits stay as they are.
            controlFlags |= 4;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            controlFlags &= ~4;
        }
        player.setFullscreenControlFlags(controlFlags);
    }

    @Override
    public void onBackPressed() {
        // The first Back leaves fullscreen and a second Back closes the activity; the flag is
        // cleared here before the player reports the change.
        if (fullscreen) {
            fullscreen = false;
            player.setFullscreen(fullscreen);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final YouTubePlayer.Provider getPlayerProvider() {
        return playerView;
    }

    @Override
    public final void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        player = youTubePlayer;
        // With FULLSCREEN_FLAG_CUSTOM_LAYOUT the player leaves layout changes to the app, which
        // handles them through onFullscreen and updateLayout.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);

        // This class implements several listener interfaces; each cast names the one its setter
        // takes.
        player.setOnFullscreenListener((YouTubePlayer.OnFullscreenListener) this);
        player.setPlayerStateChangeListener((YouTubePlayer.PlayerStateChangeListener) this);

        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        player.setPlaylistEventListener((YouTubePlayer.PlaylistEventListener) this);
        // A restored player keeps its own state, so nothing is cued and playlistLoadPending stays
        // false, meaning no list is loaded when the video ends.
        if (!wasRestored) {
            if (fromNotification) {
                // cueVideo prepares the video without starting playback.
                youTubePlayer.cueVideo(notificationPlaylist);
            } else
            {
                youTubePlayer.cueVideo(videoIds.get(currentIndex));
            }
            playlistLoadPending = true;
        }
        if (lastConfig != null) {
            onConfigurationChanged(lastConfig);
        }

        // Pauses the player when this callback fires while it is playing.
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
           // Pausing on a seek keeps a seek from resuming playback on its own.
           @Override
            public final void onSeekTo(int reason) {
               if (youTubePlayer.isPlaying()) { //if already playing
                   youTubePlayer.pause();
               }
            }
        });
    }

    @Override
    public final void onFullscreen(boolean fullscreen) {
        // Stores the state the player reports so that onBackPressed and onClick toggle from the
        // current value.
        this.fullscreen = fullscreen;
        layoutMode = this.fullscreen ? 1 : 2;
        updateLayout();
    }

    /**
     * This callback and the three below it do nothing; they exist only to satisfy the listener
     * interfaces.
     */
    @Override
    public final void onVideoStarted() {
    }

    @Override
    public final void onError(YouTubePlayer.ErrorReason reason) {
    }

    @Override
    public final void onPrevious() {
    }

    @Override
    public final void onNext() {
    }

    // Hands the video list to the player once, starting from the entry after the current one.
    @Override
    public final void onVideoEnded() {
        // Example: with 4 ids and currentIndex 1, loadVideos gets start index 2 and time 0, so ids
        // 2 and 3 follow. With currentIndex 3, 4 < 4 fails and nothing is loaded.
        if (playlistLoadPending && player != null && videoIds != null && currentIndex + 1 < videoIds.size()) {
            player.loadVideos(videoIds,currentIndex+1, 0);
            playlistLoadPending = false;
        }
    }

    /**
     * These AppCompatCallback methods do nothing; returning null below lets the framework present
     * any action mode itself.
     */
    @Override
    public void onSupportActionModeStarted(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public void onSupportActionModeFinished(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public androidx.appcompat.view.ActionMode onWindowStartingSupportActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        return null;
    }
}
