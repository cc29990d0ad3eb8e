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
import com.google.android.youtube.player.d_2;
import com.zalralor.android.model.VideoItem;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a playlist of YouTube videos with a custom fullscreen layout.
 */
public class VideoPlayerActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, androidx.appcompat.app.f, d_2.b_2, d_2.e, d_2.g {
    /**
     * SENSOR_PORTRAIT exists only from Gingerbread (API 9), so older releases get the fixed
     * portrait constant instead.
     */
    private static final int portraitOrientation =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    ArrayList<String> playlist;
    int position;
    private String apiKey;
    private boolean fullscreen;
    boolean needsPlaylistLoad;
    private d_2 youTubePlayer;
    private YouTubePlayerView playerView;
    public int pageIndex=0;
    /**
     * 1 while fullscreen, 2 otherwise. Only a(boolean) changes it, so it can still be 1 after
     * fullscreen is cleared elsewhere.
     */
    int layoutMode = 2;
    private Configuration lastConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        setContentView(R.layout.youtube_player_lay);

        apiKey = AppSettings2.getInstance().getUserName();

        AppUtils.trackEvent(AppConstants.VIDEO_EVENT_CATEGORY, AppConstants.VIDEO_PLAYER_EVENT, null);
        AppUtils.trackAction(AppConstants.VIDEO_PLAYER_EVENT, AppConstants.VIDEO_PLAYER_LABEL);

        // A missing key gives 0. The index is applied to the filtered playlist built below, so
        // null items before it shift which video is picked.
        position = extras.getInt("position");
        playlist = new ArrayList<>();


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
        // With an empty key the view is never initialized, so a(d_2, boolean) never runs and
        // youTubePlayer stays null.
        if(!TextUtils.isEmpty(apiKey)){
            playerView.a(apiKey, this);
        }
    }

    // Sets up the player; the selected video is cued only when the player was not restored
    @Override
    public final void a(d_2 player, boolean wasRestored) {

        // Assigned first so the replayed onConfigurationChanged below reaches the player instead
        // of skipping it.
        this.youTubePlayer = player;

        youTubePlayer.g();
        youTubePlayer.a((d_2.b_2) this);
        youTubePlayer.a((d_2.e) this);
        youTubePlayer.a(d_2.f.DEFAULT);
        youTubePlayer.a((d_2.g) this);

        // needsPlaylistLoad is set only here, so a restored player never gets the playlist handed
        // over in c().
        if (!wasRestored) {
            player.a(playlist.get(position));
            needsPlaylistLoad = true;
        }
        // Re-apply the last known configuration to the new player
        if (lastConfiguration != null) {
            onConfigurationChanged(lastConfiguration);
        }

        player.a(new d_2.d_3() {
            @Override
            public void a(int errors) {
                if (player.c()) {
                    player.b();
                }
            }
        });
    }

    @Override
    protected final d_2.h getPlayerProvider() {
        return playerView;
    }

    @Override
    public final void f() {

    }

    @Override
    public final void c() {
        // The flag makes this a one-time handoff. For example, position 2 passes start index 3.
        if (needsPlaylistLoad && youTubePlayer != null) {
            // Pass the playlist on once, starting after the selected entry
            youTubePlayer.b(playlist, position+1);
            needsPlaylistLoad = false;
        }

    }

    @Override
    public final void a() {
        if (youTubePlayer != null) {
            youTubePlayer.b();
        }
    }

    @Override
    public final void b() {

    }

    @Override
    public final void d() {

    }

    @Override
    public final void e() {

    }

    @Override
    public final void a(boolean newFullscreen) {
        this.fullscreen = newFullscreen;
        layoutMode = fullscreen ? 1 : 2;
        updateLayout();

    }

    // Sizes the player view and the system UI for the current fullscreen state
    private void updateLayout() {
        // The cast requires the player view to sit in a LinearLayout, and its params are changed
        // in place.
        LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();

        if (fullscreen) {
            playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            playerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;


            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else {
            // Setting LAYOUT_STABLE alone replaces every hide flag set in the fullscreen branch.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Reached when fullscreen was cleared without a(boolean) running, as onBackPressed
            // does, so layoutMode is still 1 here.
            if (layoutMode == 1) {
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
        if (fullscreen) {
            fullscreen = false;
            youTubePlayer.a(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        youTubePlayer.a(!fullscreen);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the 4 bit is toggled and the other bits read from f() are kept. For example, 3
        // becomes 7 when checked and 7 becomes 3 when unchecked.
        final int currentFlags = youTubePlayer.f();
        final int flags;
        if (isChecked) {
            setRequestedOrientation(portraitOrientation);
            flags = currentFlags | 4;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            flags = currentFlags & ~4;
        }
        youTubePlayer.b(flags);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig != null) {

            // Kept so a player initialized later can replay it.
            lastConfiguration = newConfig;
            // Other orientations leave the player state unchanged. The layout is refreshed either
            // way, even for a null config.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (youTubePlayer != null)
                    youTubePlayer.a(true);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (youTubePlayer != null)
                    youTubePlayer.a(false);
            }
        }
        updateLayout();
    }


}
