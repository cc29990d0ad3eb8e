/*
 * Plays the YouTube videos whose ids arrive in the launching intent and switches the player
 * between a framed layout and a full-window layout. onCreate collects the ids and starts player
 * initialization. onInitializationSuccess stores the player, registers this activity for its
 * fullscreen, state and playlist callbacks, and cues the selected id. When that first video ends,
 * onVideoEnded hands the rest of the list to the player once. Fullscreen follows the device
 * orientation through onConfigurationChanged and the user through onClick and onBackPressed, while
 * onFullscreen and updateLayout resize the player view and hide or restore the system bars.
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
import com.zalratec.astrology.model.VideoItem;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a playlist of YouTube videos with a custom fullscreen layout.
 */
public class VideoPlayerActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, androidx.appcompat.app.AppCompatCallback, YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaylistEventListener {
    /**
     * Uses sensor-driven portrait where the platform has it; before API 9 only the fixed portrait
     * constant exists, so that one is used instead.
     */
    private static final int portraitOrientation =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    /**
     * Holds video ids in intent order, with null items dropped, so indices here shift against the
     * intent list when it contains nulls; position and loadVideos both index into this list.
     */
    ArrayList<String> playlist;
    /**
     * Index of the video to cue first, read from the intent extras; it must be a valid index into
     * playlist when the player initializes.
     */
    int position;
    private String apiKey;
    private boolean fullscreen;
    /**
     * True from the first cue until onVideoEnded has handed over the rest of the playlist, which
     * keeps that hand-over to a single time.
     */
    boolean needsPlaylistLoad;
    private YouTubePlayer youTubePlayer;
    private YouTubePlayerView playerView;
    public int pageIndex=0;
    /**
     * 1 while fullscreen, 2 otherwise. Only onFullscreen(boolean) changes it, so it can still be 1 after
     * fullscreen is cleared elsewhere.
     */
    int layoutMode = 2;
    /**
     * Latest configuration seen, kept so that a player which initializes after a rotation can be
     * given the matching fullscreen state.
     */
    private Configuration lastConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        setContentView(R.layout.youtube_player_lay);

        apiKey = AppSettings2.getInstance().getUserName();

        AppUtils.trackEvent(AppConstants.VIDEO_EVENT_CATEGORY, AppConstants.VIDEO_PLAYER_EVENT, null);
        AppUtils.trackAction(AppConstants.VIDEO_PLAYER_EVENT, AppConstants.VIDEO_PLAYER_LABEL);

        // Both the position and playlist extras are read from getExtras(), so the activity must be
        // started with an extras bundle.
        position = extras.getInt("position");
        playlist = new ArrayList<>();


        // A missing playlist extra leaves playlist empty.
        List<VideoItem> lists_ = (ArrayList<VideoItem>)extras.getSerializable("playlist");
          if(lists_ != null){
              for (int i=0; i<lists_.size(); i++) {
                  VideoItem temp = lists_.get(i);
                  if(temp != null){
                      String video_id = temp.videoId;
                      playlist.add(video_id);
                  }
              }
          }
        playerView = (YouTubePlayerView) findViewById(R.id.player);
        // With an empty key the view is never initialized, so onInitializationSuccess never runs and
        // youTubePlayer stays null.
        if(!TextUtils.isEmpty(apiKey)){
            playerView.initialize(apiKey, this);
        }
    }

    // Sets up the player; the selected video is cued only when the player was not restored
    @Override
    public final void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        this.youTubePlayer = player;

        // The custom-layout flag leaves the sizing of the view to this activity, which
        // updateLayout does.
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        youTubePlayer.setOnFullscreenListener((YouTubePlayer.OnFullscreenListener) this);
        youTubePlayer.setPlayerStateChangeListener((YouTubePlayer.PlayerStateChangeListener) this);
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        youTubePlayer.setPlaylistEventListener((YouTubePlayer.PlaylistEventListener) this);

        // needsPlaylistLoad is set only here, so a restored player never gets the playlist handed
        // over in onVideoEnded().
        if (!wasRestored) {
            // cueVideo prepares the video without playing it; with five ids and position 2, the
            // third id is cued.
            player.cueVideo(playlist.get(position));
            needsPlaylistLoad = true;
        }
        // Re-apply the last known configuration to the new player
        if (lastConfiguration != null) {
            onConfigurationChanged(lastConfiguration);
        }

        // Any seek during playback pauses the video, so the user resumes it by hand after seeking.
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onSeekTo(int errors) {
                if (player.isPlaying()) {
                    player.pause();
                }
            }
        });
    }

    @Override
    protected final YouTubePlayer.Provider getPlayerProvider() {
        return playerView;
    }

    @Override
    public final void onNext() {

    }

    @Override
    public final void onVideoEnded() {
        // With five ids and position 2, loadVideos gets the whole list with start index 3 and time
        // 0, so the fourth id plays from its beginning; with position 4 nothing remains, and the
        // flag is still cleared.
        if (needsPlaylistLoad && youTubePlayer != null) {
            // Pass the playlist on once, starting after the selected entry
            if (position + 1 < playlist.size()) {
                youTubePlayer.loadVideos(playlist, position+1, 0);
            }
            needsPlaylistLoad = false;
        }

    }

    @Override
    public final void onLoaded(String videoId) {
        // Pauses every video right after it loads, including each one reached through loadVideos.
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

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
    public final void onFullscreen(boolean newFullscreen) {
        // The player calls this when its fullscreen state changes, including the changes requested
        // from onClick and onConfigurationChanged.
        this.fullscreen = newFullscreen;
        layoutMode = fullscreen ? 1 : 2;
        updateLayout();

    }

    // Sizes the player view and the system UI for the current fullscreen state
    private void updateLayout() {
        // The cast requires the parent of the player view to be a LinearLayout.
        LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();

        if (fullscreen) {
            playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            playerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;


            // Immersive sticky hides the status and navigation bars and lets them reappear only
            // briefly after a swipe.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Reached when fullscreen was cleared without onFullscreen(boolean) running, as onBackPressed
            // does, so layoutMode is still 1 here.
            if (layoutMode == 1) {
                // Zero width with weight 1 lets the parent LinearLayout give the view its share of
                // the leftover width.
                playerParams.width = 0;
                playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                playerParams.weight = 1;
            } else {
                playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                playerParams.weight = 0;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen; only when not fullscreen does it close the activity.
        if (fullscreen) {
            fullscreen = false;
            youTubePlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // youTubePlayer is null until initialization succeeds, so a click needs an initialized
        // player; the new state comes back through onFullscreen.
        youTubePlayer.setFullscreen(!fullscreen);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the 4 bit is toggled and the other bits read from getFullscreenControlFlags() are kept. For example, 3
        // becomes 7 when checked and 7 becomes 3 when unchecked.
        final int currentFlags = youTubePlayer.getFullscreenControlFlags();
        final int flags;
        if (isChecked) {
            // Checked locks the screen to portrait; unchecked hands orientation back to the
            // sensor.
            setRequestedOrientation(portraitOrientation);
            flags = currentFlags | 4;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            flags = currentFlags & ~4;
        }
        youTubePlayer.setFullscreenControlFlags(flags);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig != null) {

            // Stored before the player is checked, so onInitializationSuccess can replay it once a
            // player exists.
            lastConfiguration = newConfig;
            // Only landscape and portrait change fullscreen; any other orientation value leaves it
            // as it is, but the layout is still refreshed below.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (youTubePlayer != null)
                    youTubePlayer.setFullscreen(true);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (youTubePlayer != null)
                    youTubePlayer.setFullscreen(false);
            }
        }
        // Runs even for a null configuration, so the player view is always resized from the
        // current fullscreen flag.
        updateLayout();
    }

    @Override
    public void onSupportActionModeStarted(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public void onSupportActionModeFinished(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public androidx.appcompat.view.ActionMode onWindowStartingSupportActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        // Returning null starts no action mode of its own here.
        return null;
    }


}
