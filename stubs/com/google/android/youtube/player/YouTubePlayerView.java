// Stand-in for com.google.android.youtube.player.YouTubePlayerView of the YouTube Android Player API (never
// published to a Maven registry): a view whose player shows the id of the video it was given instead of playing
// it. It keeps the state a player reports (video, playing, position, fullscreen, flags) and tells the listeners of
// a video loaded, a seek and a change of fullscreen.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView videoIdView;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        videoIdView = new TextView(context);
        addView(videoIdView);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored, and the listener is called at once on the calling thread
        // with wasRestored false; the library's view binds to the YouTube service first, calls
        // back later and can report a failure.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private final class Player implements YouTubePlayer {
        private boolean released;
        private boolean playing;
        private boolean fullscreen;
        private int timeMillis;
        // controls orientation (1) and system UI (2), as a new player does
        private int controlFlags = 3;
        private OnFullscreenListener fullscreenListener;
        private PlaybackEventListener playbackListener;
        private PlayerStateChangeListener stateListener;

        private void show(String videoId, int timeMillis, boolean play) {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
            videoIdView.setText(videoId);
            this.timeMillis = timeMillis;
            // Playing is only a flag here: onVideoStarted and onVideoEnded are never called, while
            // the library's player reports them as playback starts and ends.
            playing = play;
            if (stateListener != null) {
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void release() {
            released = true;
            playing = false;
        }

        @Override
        public void cueVideo(String videoId) {
            show(videoId, 0, false);
        }

        @Override
        public void loadVideo(String videoId) {
            show(videoId, 0, true);
        }

        @Override
        public void cueVideos(List<String> videoIds, int startIndex, int timeMillis) {
            showFrom(videoIds, startIndex, timeMillis, false);
        }

        @Override
        public void loadVideos(List<String> videoIds, int startIndex, int timeMillis) {
            showFrom(videoIds, startIndex, timeMillis, true);
        }

        private void showFrom(List<String> videoIds, int startIndex, int timeMillis, boolean play) {
            if (startIndex < 0 || startIndex >= videoIds.size()) {
                if (stateListener != null) {
                    stateListener.onError(ErrorReason.EMPTY_PLAYLIST);
                }
                return;
            }
            show(videoIds.get(startIndex), timeMillis, play);
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            return timeMillis;
        }

        /** Nothing is streamed, so no duration is known. */
        @Override
        public int getDurationMillis() {
            return 0;
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            timeMillis = milliSeconds;
            if (playbackListener != null) {
                playbackListener.onSeekTo(milliSeconds);
            }
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (this.fullscreen != fullscreen) {
                this.fullscreen = fullscreen;
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        @Override
        public int getFullscreenControlFlags() {
            return controlFlags;
        }

        @Override
        public void setFullscreenControlFlags(int controlFlags) {
            this.controlFlags = controlFlags;
        }

        @Override
        public void addFullscreenControlFlag(int controlFlag) {
            controlFlags |= controlFlag;
        }

        /**
         * The style is ignored here, while the library's player changes its controls to match it.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaylistEventListener(PlaylistEventListener listener) {
        }
    }
}
