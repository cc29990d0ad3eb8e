/*
 * Shows past search strings in a RecyclerView with a single row type, and reports a tap on a row
 * to a NotificationClickListener as that row's position. The count is zero while history is null,
 * and binding skips any position outside the list. Each holder sets a Raleway font from assets on
 * its text, using the adapter's context field, so context must be set before rows are created.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.NotificationClickListener;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.List;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    Context context;
    public NotificationClickListener listener;
    private List<String> history;



    @Override
    public final int getItemCount() {
        // A null history list is treated as empty instead of failing.
        if (history == null) {
            return 0;
        }
        return history.size();
    }
    @Override
    public final int getItemViewType(int position) {
       // Every row uses type 0, so onCreateViewHolder always takes its case 0 branch.
       return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_search_history, parent, false);
                break;
        }
        return new HistoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        // Guards against a position past the end of the list; the row then keeps whatever text it
        // had before. A null entry likewise leaves the earlier text in place.
        if (history == null || history.size() <= position) {
            return;
        }
        final String historyText = history.get(position);
        if (historyText != null) {
            historyHolder.text.setText(historyText);
        }
    }


    public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;

        public HistoryViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.history_text);
            TypefaceUtils.applyTextViewTypeface(context, text, "fonts/Raleway-Regular.ttf");

            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // getLayoutPosition is read at tap time, so it reports where the row currently appears
            // on screen, which can differ from its adapter position while updates are pending.
            listener.onItemClick(getLayoutPosition());
        }
    }
}
