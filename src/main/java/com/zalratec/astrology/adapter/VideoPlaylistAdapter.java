/*
 * Shows VideoItem entries as YouTube thumbnail cards, with a progress row for each null entry, and
 * requests more items when the user scrolls near the end. When a RecyclerView is given, a scroll
 * listener posts a short delayed check. That check does nothing while the home screen's search is
 * open, and otherwise calls onLoadMore once it raises isLoading. Each bind builds a new card in
 * createCardView, whose thumbnail loader sets the title, loads one thumbnail and is then released.
 * Tapping a non-null entry sends an analytics event and opens VideoPlayerActivity with the
 * playlist and the tapped position.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.zalratec.astrology.model.VideoItem;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.VideoPlayerActivity;
import com.zalratec.astrology.listener.EndlessScrollListener;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Adapter that shows YouTube video cards and asks for more items when scrolled near the end.
 */
public final class VideoPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<VideoItem> playlist;
    int totalItemCount, lastVisiblePosition;
    /**
     * Only ever set to true in this class, so later loads wait until it is reset from outside.
     */
    boolean isLoading;
    /**
     * May be null; the threshold is then still checked and isLoading still set, but nothing is
     * requested.
     */
    EndlessScrollListener loadMoreListener;
    Context context;
    /**
     * Number of rows before the end at which a load is requested.
     */
    int visibleThreshold = 5;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * Read from AppSettings2 once and passed as the key argument of
     * YouTubeThumbnailView.initialize for every card.
     */
    private String language;

    @SuppressWarnings("ConstantConditions")
    public VideoPlaylistAdapter(ArrayList<VideoItem> playlist, RecyclerView
            recyclerView, Context context) {
        this.playlist = playlist;
        this.context = context;
        language = AppSettings2.getInstance().getUserName();
        // With a null RecyclerView the adapter still binds rows but never requests more.
        if (recyclerView != null) {
            final LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Each scroll event posts its own check to a Handler on the calling
                            // thread's Looper, to run one millisecond later instead of inside the
                            // scroll callback. context must be a HomeActivity for the searchOpen
                            // check.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // no loading more while the search is open
                                    if (((HomeActivity) context).searchOpen)
                                        return;
                                    // Example: with 30 items and position 25 last visible, 30 <=
                                    // 25 + 5 holds, so onLoadMore is called once, and isLoading
                                    // blocks the checks posted by the following scroll events.
                                    totalItemCount = VideoPlaylistAdapter.this.playlist.size();
                                    lastVisiblePosition = layoutManager
                                            .findLastVisibleItemPosition();
                                    if (!isLoading && (totalItemCount <=
                                            (lastVisiblePosition + visibleThreshold))) {
                                        isLoading = true;
                                        if (loadMoreListener != null) {
                                            loadMoreListener.onLoadMore();
                                        }
                                    }
                                }
                            }, 1);

                        }
                    });
        }
    }

    /**
     * Returns the card before the title and thumbnail are filled; both are set when the thumbnail
     * view finishes initializing.
     */
    private View createCardView(final int position) {
        final View convertView = LayoutInflater.from(context).inflate(R.layout.lay_video_card, null,
                false);
        try {
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // YouTubeThumbnailView that loads the thumbnail for the YouTube video
            YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView)
                    convertView.findViewById(R.id.youtube_thumbnail);
            final TextView videoTitle = (TextView) convertView.findViewById(R.id.videofeedtitle);
            // Only logs; the wrapper set on the loader below calls it first and then releases the
            // loader.
            final YouTubeThumbnailLoader.OnThumbnailLoadedListener onInitializedListener =
                    new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView thumbnail, String videoId) {
                    Log.e("", "");
                }

                @Override
                public void onThumbnailError(YouTubeThumbnailView thumbnail, YouTubeThumbnailLoader.ErrorReason reason) {
                    Log.e("", "");
                }
            };


            youTubeThumbnailView.initialize(language,
                    new YouTubeThumbnailView.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView view, final YouTubeThumbnailLoader player) {
                            try {
                                // Read when initialization completes, not when the card is built,
                                // so the position must still be in range then.
                                final VideoItem videoObj = playlist.get(position);
                                if (videoObj != null) {
                                    videoTitle.setText(videoObj.title);
                                    // Registered before setVideo so the load or error callback,
                                    // which releases the loader, is in place when loading starts.
                                    player.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                                        @Override
                                        public void onThumbnailLoaded(YouTubeThumbnailView thumbnail, String videoId) {
                                            onInitializedListener.onThumbnailLoaded(thumbnail, videoId);
                                            player.release();
                                        }

                                        @Override
                                        public void onThumbnailError(YouTubeThumbnailView thumbnail, YouTubeThumbnailLoader.ErrorReason reason) {
                                            onInitializedListener.onThumbnailError(thumbnail, reason);
                                            player.release();
                                        }
                                    });
                                    player.setVideo(videoObj.videoId);
                                } else {
                                    // A null entry gets no thumbnail, and its loader is freed at
                                    // once.
                                    player.release();
                                }
                            } catch (Exception ex) {
                                // Any failure while setting up the thumbnail frees the loader so
                                // it is not left open.
                                player.release();
                                Log.i("Error>>", ex.getMessage());
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
                            // No loader is handed over on failure, so there is nothing to release.
                            Log.e("", "");
                        }
                    });
        } catch (Exception ex) {
            Log.i("", ex.getMessage());
        }
        return convertView;
    }

    @Override
    public int getItemCount() {
        return playlist == null ? 0 : playlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries stand for the loading row.
        return (playlist.get(position) == null) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_card_view, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            if (viewHolder instanceof VideoViewHolder) {
                ((VideoViewHolder) viewHolder).cardLayout.removeAllViews();
                final View convertView = createCardView(position);
                convertView.setId(position);
                ((VideoViewHolder) viewHolder).cardLayout.addView(convertView);
            } else {
                ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
                // Returns early because the margin code below casts to VideoViewHolder and applies
                // only to video rows.
                return;
            }
            // Only the first row gets a 4 dp top margin; every video row gets 4 dp left and right
            // margins and no bottom margin.
            if (position == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtils.dpToPx(context, 4), AppUtils.dpToPx(
                        context, 4), AppUtils.dpToPx(context, 4), 0);
                ((VideoViewHolder) viewHolder).cardLayout.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtils.dpToPx(context, 4), 0, AppUtils.dpToPx(context, 4), 0);
                ((VideoViewHolder) viewHolder).cardLayout.setLayoutParams(params);
            }

        } catch (Exception ex) {
            Log.i("TAG", String.valueOf(ex.getMessage()));
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout cardLayout;

        public VideoViewHolder(View cardView) {
            super(cardView);
            cardLayout = (RelativeLayout) cardView.findViewById(R.id.llcardView);
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at click time and ignores out-of-range values, including
                    // the negative NO_POSITION, as well as null loading entries.
                    int position = getAdapterPosition();
                    if (playlist != null && position >= 0 && playlist.size() > position) {
                        VideoItem videoObj = playlist.get(position);
                        if (videoObj != null)
                            gotoVideoPlayerScreen(position);
                    }
                }
            });
        }
    }

    final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * This method will be use to navigate to video player screen.
     *
     * @param position position of the clicked video
     */
    private void gotoVideoPlayerScreen(int position) {
        try {
            // The analytics event is sent before the screen opens; if anything in this block
            // throws, the catch only logs and no screen opens.
            AppUtils.trackEvent(AppConstants.VIDEO_CATEGORY, AppConstants.VIDEO_CLICK_ACTION);
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            Bundle bundle = new Bundle();
            // The whole playlist travels as a Serializable with the tapped index. The result
            // returns to the Activity context under request code 5100.
            bundle.putSerializable("playlist", playlist);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 5100);
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }


}
