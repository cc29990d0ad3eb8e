/*
 * Shows a paged list of report entries, each a card with a bold title, a description and a network
 * thumbnail, and asks for more pages as the user scrolls. A scroll listener on the RecyclerView
 * calls loadMoreListener when the end comes near. The owner then shows a null placeholder row with
 * addLoadListItem, removes it with removeLoadItem, adds the page with addItems and clears
 * isLoading. Null entries are drawn as a progress row through a second view type. Tapping a card
 * selects it: the row turns light yellow and the YouTubePlaylistActivity held as context is told
 * the new index.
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
import com.zalratec.astrology.model.ReportDetails;

import java.util.ArrayList;
import java.util.List;

public final class DetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller, and may hold null entries that stand for the loading row.
     */
    public List<ReportDetails> items;
    public EndlessScrollListener loadMoreListener;
    /**
     * Set to true when a load is requested; nothing in this class clears it, so the owner must
     * reset it or no further page is requested.
     */
    public boolean isLoading;
    Context context;
    /**
     * Refreshed on every scroll event and read only inside the scroll listener.
     */
    int lastVisible, totalCount;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    int threshold = 5, selectedPosition = 0;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;


    public DetailListAdapter(Context context, RecyclerView recyclerView, List<ReportDetails> dataList) {
        items = dataList;
        this.context = context;
        // The RecyclerView must already have a LinearLayoutManager, since the cast and
        // findLastVisibleItemPosition depend on it.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalCount = items.size();
                lastVisible = layoutManager.findLastVisibleItemPosition();

                // Example: with 20 items and index 15 the last visible one, 20 <= 15 + 5 holds, so
                // a request is made; at index 14 it does not. The isLoading test stops repeat
                // requests while that load runs.
                if (!isLoading && totalCount <= (lastVisible + threshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is attached, which blocks every later check until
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
            return new DetailViewHolder(v);
        } else if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new DetailLoadingViewHolder(v);
        }
        // getItemViewType yields only the two types above, so rows of this adapter never reach
        // this line.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailViewHolder) {
            ReportDetails item = items.get(position);
            // Html.fromHtml renders the b tags, so the title shows bold, and any markup inside the
            // title or description is interpreted too.
            String text = "<b>" + item.section.title + ": </b> " + item.section.description;
            DetailViewHolder currentHolder = (DetailViewHolder) holder;
            currentHolder.titleView.setText(Html.fromHtml(text));
            currentHolder.thumbnail.setImageUrl(item.section.images.thumbnail.url, VolleySingleton.getInstance(context).imageLoader);

            // Both branches set a colour because a recycled card keeps its previous background.
            if (selectedPosition == position) {
                currentHolder.container.setBackgroundColor(context.getResources().getColor(R.color.lightyellow));
            } else {
                currentHolder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            LinearLayout.LayoutParams layoutParams = null;
            // Example: with five entries, position 4 also gets 25 px at the bottom; while the
            // loading row is last, the last report gets none.
            if ((getItemCount() - 1) == position) {
                // the very last item also gets a margin at the bottom
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(25, 25, 25, 25);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(25, 25, 25, 0);
            }

            currentHolder.cardView.setLayoutParams(layoutParams);

        } else if (holder instanceof DetailLoadingViewHolder) {
            DetailLoadingViewHolder loadingViewHolder = (DetailLoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Appends in order and rebinds every row; if the loading row is still present, the new entries
     * land after it.
     */
    public void addItems(ArrayList<ReportDetails> moreItems) {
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
        // Uses List.remove(Object), which drops only the first null, so one call removes one
        // placeholder.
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

    final class DetailLoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public DetailLoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);

        }
    }

    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public NetworkImageView thumbnail;
        public LinearLayout container;
        public CardView cardView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textview);
            // context must be a YouTubePlaylistActivity; its typeface is applied only when its
            // appId is 0.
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
                    // Tapping the card that is already selected does nothing; otherwise the
                    // activity switches first and the full rebind moves the highlight.
                    if (selectedPosition != position) {
                        ((YouTubePlaylistActivity) context).setCurrentIndex(position);
                        selectedPosition = position;
                        DetailListAdapter.this.notifyDataSetChanged();
                    }

                }
            });

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get the current item position
                    int position = getAdapterPosition();
                    // Same selection rule as the thumbnail tap, so a tap on the title behaves
                    // alike.
                    if (selectedPosition != position) {
                        ((YouTubePlaylistActivity) context).setCurrentIndex(position);
                        selectedPosition = position;
                        DetailListAdapter.this.notifyDataSetChanged();
                    }

                }
            });

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get the current item position
                    int position = getAdapterPosition();
                    // Same rule again for the card background, so a tap anywhere on the card
                    // selects it.
                    if (selectedPosition != position) {
                        ((YouTubePlaylistActivity) context).setCurrentIndex(position);
                        selectedPosition = position;
                        DetailListAdapter.this.notifyDataSetChanged();
                    }

                }
            });
        }
    }
}
