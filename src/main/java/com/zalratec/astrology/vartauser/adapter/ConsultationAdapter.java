/*
 * Binds each ConsultationItem to a recharge_history_row_layout row. The holder finds the four text
 * views and sets their fonts once, when a row is created, and onBindViewHolder only fills in the
 * text for the item at that position, so recycled rows keep their fonts.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.ConsultationItem;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;

/**
 * The wallet recharges of the consultation history: what was bought, the talk time it gave and its price.
 */
public final class ConsultationAdapter extends RecyclerView.Adapter<ConsultationAdapter.ConsultationViewHolder> {
    private final Context context;
    private final ArrayList<ConsultationItem> items;

    public ConsultationAdapter(Context context, ArrayList<ConsultationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ConsultationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsultationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_history_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ConsultationViewHolder holder, int position) {
        ConsultationItem item = items.get(position);
        holder.titleText.setText(item.itemTitle);
        holder.descriptionText.setText(item.itemDescription);
        holder.durationText.setText(item.duration);
        // The price is the rs_sign string, a space, then the item's price as stored; a price of
        // "199" shows as the sign followed by " 199".
        holder.priceText.setText(context.getResources().getString(R.string.rs_sign) + " " + item.price);
    }

    /**
     * An inner, non-static class, so it can reach the adapter's context for the fonts.
     */
    final class ConsultationViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, descriptionText, durationText, priceText;

        ConsultationViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.recharge_title_tv);
            descriptionText = view.findViewById(R.id.recharge_description_tv);
            durationText = view.findViewById(R.id.recharge_duration_tv);
            priceText = view.findViewById(R.id.recharge_price_tv);
            // Fonts are set here rather than when binding, since a holder keeps the same views
            // each time it is reused.
            FontUtils.applyFont(context, titleText, "fonts/OpenSans-Semibold.ttf");
            FontUtils.applyFont(context, priceText, "fonts/OpenSans-Bold.ttf");
        }
    }
}
