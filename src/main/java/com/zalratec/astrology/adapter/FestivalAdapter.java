/*
 * Binds each Festival2 to a card with its name, date and HTML-rendered content, plus a nested list
 * of its muhurat entries through a FestivalDetailAdapter. Tapping a card calls openFestival. That
 * method starts ActFestivalNavratraView only when festivalUrl is non-empty, passing the URL and
 * the whole dateRequests list as extras. Each holder gets its nested layout manager and fonts
 * once, and the nested adapter is replaced on every bind.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActFestivalNavratraView;
import com.zalratec.astrology.model.DateRequest;
import com.zalratec.astrology.model.Festival2;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the festival detail page: each festival's name, date and text, then its muhurat boxes
 * (FestivalDetailAdapter). A festival with a page of its own (a day of Navratri) opens it.
 */
public final class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.FestivalHolder> {

    Activity activity;
    List<Festival2> festivals;
    /**
     * Passed unchanged to every festival page opened from this list, under the "detailapi" extra.
     */
    ArrayList<DateRequest> dateRequests;

    public FestivalAdapter(Activity activity, List<Festival2> festivals, ArrayList<DateRequest> dateRequests) {
        this.activity = activity;
        this.festivals = festivals;
        this.dateRequests = dateRequests;
    }

    @Override
    public int getItemCount() {
        return festivals.size();
    }

    @Override
    public FestivalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_card, parent, false);
        return new FestivalHolder(view);
    }

    @Override
    public void onBindViewHolder(FestivalHolder holder, int position) {
        final Festival2 festival = festivals.get(position);
        holder.nameView.setText(festival.festivalName);
        holder.dateView.setText(festival.festivalDate);
        // Null content shows as empty text instead of going through Html.fromHtml.
        holder.contentView.setText(festival.festivalContent == null ? "" : Html.fromHtml(festival.festivalContent));
        if (festival.festivalMuhurat != null) {
            // A fresh FestivalDetailAdapter is built on each bind, so a recycled card shows only
            // this festival's muhurat entries.
            holder.muhuratList.setAdapter(new FestivalDetailAdapter(activity, festival.festivalMuhurat, 0, null));
        } else {
            // Clearing the adapter empties the nested list. Without it, a recycled card would keep
            // the earlier festival's entries.
            holder.muhuratList.setAdapter(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // festival is the final local captured at bind time, so the tap opens the festival
                // this card currently shows.
                FestivalAdapter.openFestival(activity, festival, dateRequests);
            }
        });
    }

    /** Opens the festival's page, when it has one, with the date requests of the list. */
    static void openFestival(Activity activity, Festival2 festival, ArrayList<DateRequest> dateRequests) {
        // A null or empty URL means the festival has no page of its own, and the tap does nothing.
        if (festival.festivalUrl != null && !festival.festivalUrl.isEmpty()) {
            Intent intent = new Intent(activity, ActFestivalNavratraView.class);
            intent.putExtra("festurl", festival.festivalUrl);
            intent.putExtra("detailapi", dateRequests);
            activity.startActivity(intent);
        }
    }

    public final class FestivalHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;
        TextView contentView;
        RecyclerView muhuratList;

        public FestivalHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.festival_name);
            dateView = view.findViewById(R.id.festival_date);
            contentView = view.findViewById(R.id.festival_content);
            muhuratList = view.findViewById(R.id.festival_muhurat_list);
            // Set once per holder because the nested RecyclerView cannot show items without a
            // layout manager.
            muhuratList.setLayoutManager(new LinearLayoutManager(activity));
            // With nested scrolling off, the card's inner list does not take scroll gestures; the
            // outer list scrolls instead.
            muhuratList.setNestedScrollingEnabled(false);
            TypefaceUtils.applyTextViewTypeface(activity, nameView, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, dateView, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, contentView, "fonts/Raleway-Regular.ttf");
        }
    }
}
