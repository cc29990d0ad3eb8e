/*
 * Shows a list of notification items as card rows in a RecyclerView, each with a title, a message,
 * a formatted time and an arrow that switches the message between one line and full text.
 * onCreateViewHolder inflates a row, and the holder finds its views and handles clicks.
 * onBindViewHolder fills the row from the item at that position and stores the position as a tag
 * on the arrow and the card. The expanded state is stored on each item as a string, so the arrow's
 * toggle and later binds read the same value.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.listener.NotificationClickListener;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the inner holder, which reads and writes the items' expanded flags directly; a
     * null list shows no rows.
     */
    List<com.zalralor.android.model.NotificationItem> items;
    Context context;
    public NotificationClickListener listener;

    public NotificationAdapter(Context context, List<com.zalralor.android.model.NotificationItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_notification, parent, false);
        return new NotificationViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder viewHolder1 = (NotificationViewHolder) viewHolder;
        // Returns without binding when the list is null or too short for the position.
        if (items == null || items.size() <= position) return;
        com.zalralor.android.model.NotificationItem item = items.get(position);
        if (item == null) return;
        viewHolder1.titleText.setText(item.title);
        // Comparing from the literal means a null flag, or any value other than "true" in any
        // letter case, counts as collapsed.
        boolean expanded = "true".equalsIgnoreCase(item.expanded);
        viewHolder1.messageText.setSingleLine(!expanded);
        viewHolder1.messageText.setText(item.message);
        viewHolder1.dropdownArrow.setImageResource(expanded ? R.drawable.ic_keyboard_arrow_up_black : R.drawable.ic_keyboard_arrow_down_black);
        String time = item.timestamp;
        // The timestamp string is parsed as a long and formatted by AppUtils; a null or empty
        // value writes an empty string, which also clears text a recycled row still shows.
        if (!TextUtils.isEmpty(time))
            viewHolder1.timeText.setText(com.zalratec.astrology.util.AppUtils.formatTime(context, Long.parseLong(time)));
        else
            viewHolder1.timeText.setText("");
        // Row colours alternate by position: for example, rows 0 and 2 get light sky blue and rows
        // 1 and 3 get light orange.
        if (position % 2 == 0)
            viewHolder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.light_sky_blue));
        else
            viewHolder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.light_orange));
        // The arrow's click handler reads this tag to find which item to toggle.
        viewHolder1.dropdownArrow.setTag(position);
        viewHolder1.cardView.setTag(position);
    }


    public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView cardView;
        public TextView titleText;
        public TextView messageText;
        public TextView timeText;
        ImageView dropdownArrow;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            dropdownArrow = (ImageView) itemView.findViewById(R.id.dropdown_arrow_btn);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            messageText = (TextView) itemView.findViewById(R.id.message_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);

            // The context passed to the adapter must be a BaseActivity2, because its typeface is
            // read through a cast here.
            titleText.setTypeface(((com.zalratec.astrology.activity.BaseActivity2) context).typeface);
            messageText.setTypeface(((com.zalratec.astrology.activity.BaseActivity2) context).typeface);
            timeText.setTypeface(((com.zalratec.astrology.activity.BaseActivity2) context).typeface);
            cardView.setOnClickListener(this);
            dropdownArrow.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (v.getId() == R.id.card_view) {
                // The listener receives the holder's current adapter position; a tap while the
                // row has none (NO_POSITION) is ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onNotificationClick(getAdapterPosition());
            } else if (v.getId() == R.id.dropdown_arrow_btn) {
                // the arrow's tag holds the bound position; the expanded state is kept as a "true"/"false" string
                int pos = Integer.parseInt(dropdownArrow.getTag().toString());
                // Flips the item's flag and updates this row's views in place without notifying
                // the adapter; later binds read the same flag, so the state survives recycling.
                if (items.get(pos).expanded.equalsIgnoreCase("true")) {
                    items.get(pos).expanded = "false";
                    messageText.setSingleLine(true);
                    messageText.setText(items.get(pos).message);
                    dropdownArrow.setImageResource(R.drawable.ic_keyboard_arrow_down_black);
                } else {
                    items.get(pos).expanded = "true";
                    messageText.setSingleLine(false);
                    messageText.setText(items.get(pos).message);
                    dropdownArrow.setImageResource(R.drawable.ic_keyboard_arrow_up_black);
                }
            }

        }
    }
}
