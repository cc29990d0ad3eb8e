/*
 * Shows a paged list of horoscope entries, each a card with a bold summary title, a description
 * and a preview thumbnail, and asks for more pages as the user scrolls. The RecyclerView's scroll
 * listener calls loadMoreListener when the end comes near. The owner then shows a null placeholder
 * with addLoadListItem, drops it with removeLoadItem, appends the page with addItems and clears
 * isLoading. Null entries are drawn as a progress row through a second view type. Tapping a card
 * selects it: the row turns light yellow and the YouTubePlaylistActivity held as context gets the
 * new index.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.YouTubePlaylistActivity;
import com.zalratec.astrology.listener.EndlessScrollListener;
import com.zalratec.astrology.model.Horoscope;

import java.util.ArrayList;
import java.util.List;

public final class ResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller, and may contain null entries that stand for the loading row.
     */
    public List<Horoscope> items;
    public EndlessScrollListener loadMoreListener;
    /**
     * Becomes true when a page is requested; only the owner clears it, and until then no further
     * request is made.
     */
    public boolean isLoading;
    Context context;
    int lastVisible, totalCount;
    /**
     * Points at the card holder bound most recently; each card bind overwrites it.
     */
    ResultViewHolder currentHolder;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    int threshold = 5, selectedPosition = 0;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;


    public ResultListAdapter(Context context, RecyclerView recyclerView, List<Horoscope> dataList) {
        items = dataList;
        this.context = context;
        // The RecyclerView must already use a LinearLayoutManager, since the cast and
        // findLastVisibleItemPosition rely on it.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalCount = items.size();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Example: 30 items with index 25 last visible gives 30 <= 25 + 5, so one request
                // is made; at index 24 none is. While isLoading is set, further scrolling makes no
                // new request.
                if (!isLoading && totalCount <= (lastVisible + threshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even with no listener attached, which blocks every later check until
                    // isLoading is cleared.
                    isLoading = true;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder added by addLoadListItem.
        return items.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new ResultViewHolder(v);
        } else if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(v);
        }
        // getItemViewType yields only the two types above, so rows of this adapter never reach
        // this line.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultViewHolder) {
            currentHolder = (ResultViewHolder) holder;
            Horoscope item = items.get(position);
            // Html.fromHtml turns the b tags into bold text, and any markup in the summary fields
            // is interpreted as well.
            String text = "<b>" + item.summary.title + ": </b> " + item.summary.description;
            currentHolder.titleView.setText(Html.fromHtml(text));
            currentHolder.thumbnail.setImageUrl(item.summary.thumbnails.preview.url, VolleySingleton.getInstance(context).imageLoader);
            // A colour is set in both branches since recycled cards keep their old background.
            if (selectedPosition == position) {
                currentHolder.container.setBackgroundColor(context.getResources().getColor(R.color.lightyellow));
            } else {
                currentHolder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            LinearLayout.LayoutParams layoutParams = null;
            // Example: with three entries, position 2 gets a 25 px bottom margin as well; when the
            // loading row is last, the last horoscope gets none.
            if ((getItemCount() - 1) == position) {
                // the very last item also gets a margin at the bottom
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(25, 25, 25, 25);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(25, 25, 25, 0);
            }

            currentHolder.cardView.setLayoutParams(layoutParams);

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Appends in order and rebinds every row; entries added while the loading row is present land
     * after it.
     */
    public void addItems(ArrayList<Horoscope> moreItems) {
        for (int i = 0; i < moreItems.size(); i++) {
            items.add(moreItems.get(i));
        }
        notifyDataSetChanged();
    }

    /** Shows the loading row (a null item) at the end while the next page loads. */
    public void addLoadListItem() {
        items.add(null);
        notifyDataSetChanged();
    }

    /** Takes the loading row away again. */
    public void removeLoadItem() {
        // List.remove(Object) drops only the first null, so each call removes one placeholder.
        items.remove(null);
        notifyDataSetChanged();
    }

    /**
     * Sets the currently selected position and refreshes the list.
     *
     * @param position position of the selected item
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);

        }
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public NetworkImageView thumbnail;
        public LinearLayout container;
        public CardView cardView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textview);
            // context must be a YouTubePlaylistActivity; its typeface is used only when its appId
            // is 0.
            if (((YouTubePlaylistActivity) context).appId == 0) {
                titleView.setTypeface(((YouTubePlaylistActivity) context).typeface);
            }
            thumbnail = (NetworkImageView) itemView.findViewById(R.id.imageview);
            container = (LinearLayout) itemView.findViewById(R.id.main_container);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get the current item position
                    int position = getAdapterPosition();
                    // A tap on the already selected card is ignored; otherwise the activity
                    // switches first and the full rebind moves the highlight.
                    if (position != selectedPosition) {
                        ((YouTubePlaylistActivity) context).setCurrentIndex(position);
                        selectedPosition = position;
                        ResultListAdapter.this.notifyDataSetChanged();
                    }

                }
            });

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get the current item position
                    int position = getAdapterPosition();
                    // Same selection rule as the thumbnail, so a tap on the title behaves alike.
                    if (position != selectedPosition) {
                        ((YouTubePlaylistActivity) context).setCurrentIndex(position);
                        selectedPosition = position;
                        ResultListAdapter.this.notifyDataSetChanged();
                    }

                }
            });

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get the current item position
                    int position = getAdapterPosition();
                    // Same rule for the card background, so a tap anywhere on the card selects it.
                    if (position != selectedPosition) {
                        ((YouTubePlaylistActivity) context).setCurrentIndex(position);
                        selectedPosition = position;
                        ResultListAdapter.this.notifyDataSetChanged();
                    }

                }
            });

        }
    }
}
