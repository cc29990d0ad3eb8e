// Stand-in for com.google.android.youtube.player.YouTubePlayer of the YouTube Android Player API (never published
// to a Maven registry): the player a YouTubePlayerView hands out.
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {

    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 8;

    /**
     * Only DEFAULT here; the library's PlayerStyle also has MINIMAL and CHROMELESS.
     */
    enum PlayerStyle {
        DEFAULT
    }

    enum ErrorReason {
        EMPTY_PLAYLIST
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    /**
     * The library's listener also has onPlaying, onPaused, onStopped and onBuffering; here only
     * seeks can be reported.
     */
    interface PlaybackEventListener {
        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoaded(String videoId);

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();
    }

    void release();

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void cueVideos(List<String> videoIds, int startIndex, int timeMillis);

    void loadVideos(List<String> videoIds, int startIndex, int timeMillis);

    void pause();

    boolean isPlaying();

    int getCurrentTimeMillis();

    int getDurationMillis();

    void seekToMillis(int milliSeconds);

    void setFullscreen(boolean fullscreen);

    int getFullscreenControlFlags();

    void setFullscreenControlFlags(int controlFlags);

    void addFullscreenControlFlag(int controlFlag);

    void setPlayerStyle(PlayerStyle style);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaylistEventListener(PlaylistEventListener listener);
}
