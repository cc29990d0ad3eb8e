/*
 * Shows a list of Muhurat records in a RecyclerView, one row per record with a title and up to
 * eight HTML-formatted value lines. onCreateViewHolder inflates the row layout and builds a
 * FestivalDetailViewHolder, which looks up the nine TextViews once and gives them Raleway fonts
 * from the app's assets. onBindViewHolder then fills those views for the record at the given
 * position and hides any value line whose text is blank. The list passed to the constructor is
 * kept by reference, so the item count and the bound data follow whatever that list holds when the
 * RecyclerView asks.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Muhurat;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder must cast each holder to
 * FestivalDetailViewHolder; the cast holds because onCreateViewHolder only ever creates that type.
 */
public final class FestivalDetailAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and onBindViewHolder both index straight into this list, so it must be non-null
     * before the RecyclerView first asks for the count.
     */
    private List<Muhurat> festivals;
    /**
     * The inner view holder reads this field from its enclosing adapter to load font assets, which
     * is why FestivalDetailViewHolder is an inner, non-static class.
     */
    Context context;
    Typeface font;
    int type;

    public FestivalDetailAdapter(Context context, List<Muhurat> festivals, int type, Typeface font) {
        this.context = context;
        this.festivals = festivals;
        this.type = type;
        this.font = font;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; passing parent still
        // lets the layout params of the row's root apply.
        View viewRecycler = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_detail_adapter, parent, false);
        return new FestivalDetailViewHolder(viewRecycler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FestivalDetailViewHolder) holder).topName.setText(festivals.get(position).title);
        // Each value is trimmed before the emptiness check, so a value of only spaces hides its
        // line, and the field must be non-null or trim throws. Visibility is set in both branches
        // because a recycled holder keeps the state of the row it last showed. Html.fromHtml
        // renders tags in the text, so "<b>Start</b> 06:10" shows Start in bold.
        if (!festivals.get(position).value1.trim().isEmpty()) {
            ((FestivalDetailViewHolder) holder).value1.setVisibility(View.VISIBLE);
            ((FestivalDetailViewHolder) holder).value1.setText(Html.fromHtml(festivals.get(position).value1.trim()));
        } else {
            ((FestivalDetailViewHolder) holder).value1.setVisibility(View.GONE);
        }

        // Same show-or-hide rule as value1, repeated for each field from value2 through value8.
        if (!festivals.get(position).value2.trim().isEmpty()) {
            ((FestivalDetailViewHolder) holder).value2.setVisibility(View.VISIBLE);
            ((FestivalDetailViewHolder) holder).value2.setText(Html.fromHtml(festivals.get(position).value2.trim()));
        } else {
            ((FestivalDetailViewHolder) holder).value2.setVisibility(View.GONE);
        }

        if (!festivals.get(position).value3.trim().isEmpty()) {
            ((FestivalDetailViewHolder) holder).value3.setVisibility(View.VISIBLE);
            ((FestivalDetailViewHolder) holder).value3.setText(Html.fromHtml(festivals.get(position).value3.trim()));
        } else {
            ((FestivalDetailViewHolder) holder).value3.setVisibility(View.GONE);
        }

        if (!festivals.get(position).value4.trim().isEmpty()) {
            ((FestivalDetailViewHolder) holder).value4.setVisibility(View.VISIBLE);
            ((FestivalDetailViewHolder) holder).value4.setText(Html.fromHtml(festivals.get(position).value4.trim()));
        } else {
            ((FestivalDetailViewHolder) holder).value4.setVisibility(View.GONE);
        }

        if (!festivals.get(position).value5.trim().isEmpty()) {
            ((FestivalDetailViewHolder) holder).value5.setVisibility(View.VISIBLE);
            ((FestivalDetailViewHolder) holder).value5.setText(Html.fromHtml(festivals.get(position).value5.trim()));
        } else {
            ((FestivalDetailViewHolder) holder).value5.setVisibility(View.GONE);
        }

        if (!festivals.get(position).value6.trim().isEmpty()) {
            ((FestivalDetailViewHolder) holder).value6.setVisibility(View.VISIBLE);
            ((FestivalDetailViewHolder) holder).value6.setText(Html.fromHtml(festivals.get(position).value6.trim()));
        } else {
            ((FestivalDetailViewHolder) holder).value6.setVisibility(View.GONE);
        }

        if (!festivals.get(position).value7.trim().isEmpty()) {
            ((FestivalDetailViewHolder) holder).value7.setVisibility(View.VISIBLE);
            ((FestivalDetailViewHolder) holder).value7.setText(Html.fromHtml(festivals.get(position).value7.trim()));
        } else {
            ((FestivalDetailViewHolder) holder).value7.setVisibility(View.GONE);
        }

        if (!festivals.get(position).value8.trim().isEmpty()) {
            ((FestivalDetailViewHolder) holder).value8.setVisibility(View.VISIBLE);
            ((FestivalDetailViewHolder) holder).value8.setText(Html.fromHtml(festivals.get(position).value8.trim()));
        } else {
            ((FestivalDetailViewHolder) holder).value8.setVisibility(View.GONE);
        }

    }

    @Override
    public final int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return festivals.size();
    }

    /**
     * Holds one row's title and eight value views, looked up once when the holder is created so
     * that binding does not repeat findViewById.
     */
    public final class FestivalDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView topName;
        public TextView value1;
        public TextView value2;
        public TextView value3;
        public TextView value4;
        public TextView value5;
        public TextView value6;
        public TextView value7;
        public TextView value8;

        public FestivalDetailViewHolder(View itemView) {
            super(itemView);

            // These IDs must exist in the festival_detail_adapter layout; if one is missing,
            // findViewById returns null and onBindViewHolder fails when it sets that view's text.
            topName = (TextView) itemView.findViewById(R.id.muhuratTopName);
            value1 = (TextView) itemView.findViewById(R.id.muhuratValue1);
            value2 = (TextView) itemView.findViewById(R.id.muhuratValue2);
            value3 = (TextView) itemView.findViewById(R.id.muhuratValue3);
            value4 = (TextView) itemView.findViewById(R.id.muhuratValue4);
            value5 = (TextView) itemView.findViewById(R.id.muhuratValue5);
            value6 = (TextView) itemView.findViewById(R.id.muhuratValue6);
            value7 = (TextView) itemView.findViewById(R.id.muhuratValue7);
            value8 = (TextView) itemView.findViewById(R.id.muhuratValue8);

            // Fonts are applied once per holder rather than on every bind, since a recycled holder
            // keeps its typeface: the title gets the semi-bold face and all eight values the
            // regular one.
            TypefaceUtils.applyTextViewTypeface(context,topName, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(context,value1, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTextViewTypeface(context,value2, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTextViewTypeface(context,value3, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTextViewTypeface(context,value4, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTextViewTypeface(context,value5, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTextViewTypeface(context,value6, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTextViewTypeface(context,value7, "fonts/Raleway-Regular.ttf");
            TypefaceUtils.applyTextViewTypeface(context,value8, "fonts/Raleway-Regular.ttf");

        }
    }

}
