/*
 * Shows a list of report entries as YouTube thumbnail cards, with a progress row for each null
 * entry, and asks a listener for more when the user scrolls near the end. A scroll listener added
 * in the constructor compares the list size with the last visible position and raises isLoading
 * before calling onLoadMore. Each bind inflates a fresh card through createCardView. The card's
 * thumbnail view initializes asynchronously, loads the entry's video thumbnail and then frees its
 * loader through releaseLoader. Tapping a card opens YouTubePlaylistActivity2 with the whole list,
 * the tapped position and a fromSearch flag.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.YouTubePlaylistActivity2;
import com.zalratec.astrology.listener.EndlessScrollListener;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.model.ReportDetails;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * Adapter that shows video search results as YouTube cards.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ReportDetails> videoList;
    /**
     * Recomputed on every scroll event and only kept between calls.
     */
    int totalItemCount, lastVisiblePosition;
    /**
     * Set to true here just before onLoadMore and never reset by this class, so no further load is
     * requested until it is set back to false from outside.
     */
    public boolean isLoading;
    /**
     * May be null; the threshold check still runs and still sets isLoading, but nothing is
     * requested.
     */
    public EndlessScrollListener loadMoreListener;
    Context context;
    /**
     * Number of rows before the end at which a load is requested.
     */
    int visibleThreshold = 5;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * Read from AppSettings2 once, then passed as the key argument of
     * YouTubeThumbnailView.initialize for every card.
     */
    private String language;
    private int fontSize;
    private Typeface typeface;

    @SuppressWarnings("ConstantConditions")
    public SearchResultsAdapter(ArrayList<ReportDetails> videoList, RecyclerView recyclerView,
                                Context context, int fontSize, Typeface typeface) {
        this.videoList = videoList;
        this.context = context;
        this.fontSize = fontSize;
        this.typeface = typeface;
        language = AppSettings2.getInstance().getUserName();
        // The RecyclerView must already have a LinearLayoutManager, otherwise this cast throws and
        // the constructor fails.
        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = SearchResultsAdapter.this.videoList.size();
                        lastVisiblePosition = layoutManager
                                .findLastVisibleItemPosition();
                        // Example: with 20 entries and position 15 last visible, 20 <= 15 + 5
                        // holds and one load is requested; with position 14 last visible it is
                        // not.
                        if (!isLoading && (totalItemCount <=
                                (lastVisiblePosition + visibleThreshold))) {
                            isLoading = true;
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                });
    }

    /**
     * Returns the card at once, before the title and thumbnail are filled; both are set later in
     * the initialization callback.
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
            videoTitle.setTypeface(typeface);
            // A one-element array lets the anonymous listeners share and clear the loader, which
            // exists only once initialization succeeds.
            final YouTubeThumbnailLoader[] loaderHolder = new YouTubeThumbnailLoader[1];
            YouTubeThumbnailLoader.OnThumbnailLoadedListener onInitializedListener =
                    new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView thumbnail, String videoId) {
                    Log.e("", "");
                    // Frees the loader after its single thumbnail, whether that thumbnail loaded
                    // or failed.
                    releaseLoader(loaderHolder);
                }

                @Override
                public void onThumbnailError(YouTubeThumbnailView thumbnail, YouTubeThumbnailLoader.ErrorReason reason) {
                    Log.e("", "");
                    releaseLoader(loaderHolder);
                }
            };
            // Initialization is asynchronous, so videoList is read at the captured position only
            // when it completes, and that position must still be in range then.
            youTubeThumbnailView.initialize(language,
                    new YouTubeThumbnailView.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader player) {
                            loaderHolder[0] = player;
                            try {
                                ReportDetails reportDetails = videoList.get(position);
                                // A null section or header throws here, and the catch releases the
                                // loader.
                                ReportDetails.ReportSection reportSection =
                                        reportDetails.section;
                                videoTitle.setText(reportSection.title);
                                // The entry's videoId is passed to the loader as the video to
                                // show.
                                player.setVideo(reportDetails.header.videoId);
                                // This listener is what later releases the loader once the
                                // thumbnail set just before has loaded or failed.
                                player.setOnThumbnailLoadedListener(onInitializedListener);
                            } catch (Exception ex) {
                                Log.i("Error>>", ex.getMessage());
                                releaseLoader(loaderHolder);
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
                            // Failure gives no loader, so there is nothing to release, and the
                            // card keeps an empty title.
                            Log.e("", "");
                        }
                    });
        } catch (Exception ex) {
            Log.i("", ex.getMessage());
        }
        return convertView;
    }

    /**
     * Nulling the slot makes a second call do nothing, so the error path and both load callbacks
     * can each call it.
     */
    private static void releaseLoader(YouTubeThumbnailLoader[] loaderHolder) {
        if (loaderHolder[0] != null) {
            loaderHolder[0].release();
            loaderHolder[0] = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries stand for the loading row, and every position below getItemCount must be
        // present in the list.
        return (videoList.get(position) == null) ?
                viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_card_view, parent, false);
            return new SearchVideoViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new SearchLoadingViewHolder(view);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            if (viewHolder instanceof SearchVideoViewHolder) {
                ((SearchVideoViewHolder) viewHolder).cardLayout.removeAllViews();
                final View convertView = createCardView(position);
                convertView.setId(position);
                ((SearchVideoViewHolder) viewHolder).cardLayout.addView(convertView);
            } else {
                ((SearchLoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
            }
            // Only the first row gets a 4 dp top margin; every row gets 4 dp left and right
            // margins and no bottom margin.
            if (position == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtils.dpToPx(context, 4), AppUtils.dpToPx(
                        context, 4), AppUtils.dpToPx(context, 4), 0);
                ((SearchVideoViewHolder) viewHolder).cardLayout.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtils.dpToPx(context, 4), 0, AppUtils.dpToPx(context, 4), 0);
                ((SearchVideoViewHolder) viewHolder).cardLayout.setLayoutParams(params);
            }

        } catch (Exception ex) {
            Log.i("TAG", String.valueOf(ex.getMessage()));
        }
    }

    public final class SearchVideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Container that each bind empties and refills with a newly built card.
         */
        public RelativeLayout cardLayout;

        public SearchVideoViewHolder(View cardView) {
            super(cardView);
            cardLayout = (RelativeLayout) cardView.findViewById(R.id.llcardView);
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than at bind time, and ignores
                    // clicks while the row has no adapter position, for example during a removal.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    videoList.get(position);
                    gotoVideoPlayerScreen(position);
                }
            });
        }
    }

    final class SearchLoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public SearchLoadingViewHolder(View view) {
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
            // The whole list goes into the bundle as a Serializable with the tapped index and
            // fromSearch set to true. The result comes back to the Activity under request code
            // 5100.
            Intent intent = new Intent(context, YouTubePlaylistActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("playlist", videoList);
            bundle.putInt("position", position);
            bundle.putBoolean("fromSearch", true);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 5100);
        } catch (Exception e) {
            // Any failure here, including a context that is not an Activity, is only logged, and
            // no screen opens.
            Log.e("", e.getMessage());
        }
    }


}
