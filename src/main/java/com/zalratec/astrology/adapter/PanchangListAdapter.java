/*
 * Lists one calendar section's rows as name and date pairs in a RecyclerView. getItemCount sizes
 * the list from section.rows, and onCreateViewHolder inflates a row whose holder finds both text
 * views and sets their fonts once. onBindViewHolder fills those views and attaches a click
 * handler. A click opens ActFestivalNavratraView only for rows with a non-empty url, passing that
 * url as "festurl" and the shared dateRequests list as "detailapi". The activity both starts that
 * screen and supplies the holders' fonts.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActFestivalNavratraView;
import com.zalratec.astrology.model.Almanac;
import com.zalratec.astrology.model.DateRequest;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;

/**
 * The festivals of one month of the calendar (name and date). A row with a festival page opens it
 * in ActFestivalNavratraView, with the request the calendar was loaded with.
 */
public final class PanchangListAdapter extends RecyclerView.Adapter<PanchangListAdapter.RowHolder> {

    Activity activity;
    Almanac.Section section;
    ArrayList<DateRequest> dateRequests;

    public PanchangListAdapter(Activity activity, Almanac.Section section, ArrayList<DateRequest> dateRequests) {
        this.activity = activity;
        this.section = section;
        this.dateRequests = dateRequests;
    }

    @Override
    public int getItemCount() {
        // A section with no rows list counts as empty, so no position is bound and rows.get below
        // needs no null check.
        return section.rows == null ? 0 : section.rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_date_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // The row is final so the click listener captures this position's row; a rebound holder
        // gets a new listener that replaces the old one.
        final Almanac.Section.Row row = section.rows.get(position);
        holder.nameView.setText(row.name);
        holder.dateView.setText(row.date);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty url means there is no page to open, so the tap is ignored.
                if (row.url != null && !row.url.isEmpty()) {
                    Intent intent = new Intent(activity, ActFestivalNavratraView.class);
                    intent.putExtra("festurl", row.url);
                    // The whole request list goes along with the url, so the festival screen gets
                    // the same requests the calendar was loaded with.
                    intent.putExtra("detailapi", dateRequests);
                    activity.startActivity(intent);
                }
            }
        });
    }

    public final class RowHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;

        public RowHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.festival_name);
            dateView = view.findViewById(R.id.festival_date);
            // Fonts are set once per holder rather than on every bind, since a recycled holder
            // keeps its typeface; the inner class reaches the adapter's activity for this.
            TypefaceUtils.applyTextViewTypeface(activity, nameView, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, dateView, "fonts/Raleway-Regular.ttf");
        }
    }
}
