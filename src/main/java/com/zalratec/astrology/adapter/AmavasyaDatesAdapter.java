/*
 * Binds Festival2 rows to the festival_date_row layout; a tap passes the row's festival and the
 * stored date requests to FestivalAdapter.openFestival, which decides what opens. The static
 * shareDates builds plain text from a heading and the rows and sends it with ACTION_SEND. The
 * activity, the list and the requests are held as given, so later changes to those lists are seen
 * by the adapter.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.DateRequest;
import com.zalratec.astrology.model.Festival2;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a yearly festival or fast list (name and date). A row whose festival has a page opens
 * it in ActFestivalNavratraView, with the request the list was loaded with.
 */
public final class AmavasyaDatesAdapter extends RecyclerView.Adapter<AmavasyaDatesAdapter.DateHolder> {

    Activity activity;
    ArrayList<Festival2> festivals;
    int language;
    ArrayList<DateRequest> dateRequests;

    public AmavasyaDatesAdapter(Activity activity, FragmentManager fragmentManager, ArrayList<Festival2> festivals,
                                int language, ArrayList<DateRequest> dateRequests) {
        this.activity = activity;
        this.festivals = festivals;
        this.language = language;
        this.dateRequests = dateRequests;
    }

    /**
     * Shares a list's heading and its rows ("name: date") as text with the app of the package
     * (e.g. "com.whatsapp"), or through the chooser when the package is null.
     */
    public static void shareDates(Activity activity, String appPackage, String heading, List<Festival2> festivals) {
        // The text is the heading followed by one line per festival in the form "name: date".
        StringBuilder text = new StringBuilder(heading);
        // A null list shares the heading alone.
        if (festivals != null) {
            for (Festival2 festival : festivals) {
                text.append('\n').append(festival.festivalName).append(": ").append(festival.festivalDate);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // With a package set, only that app can receive the intent and no chooser appears; without
        // one, the chooser is titled with the heading.
        if (appPackage != null) {
            intent.setPackage(appPackage);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, heading));
        }
    }

    @Override
    public int getItemCount() {
        // Unlike shareDates, this assumes the list is not null.
        return festivals.size();
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_date_row, parent, false);
        return new DateHolder(view);
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        // Final so that the click listener captures this row's festival rather than looking up a
        // position later.
        final Festival2 festival = festivals.get(position);
        holder.nameView.setText(festival.festivalName);
        holder.dateView.setText(festival.festivalDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FestivalAdapter.openFestival(activity, festival, dateRequests);
            }
        });
    }

    public final class DateHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;

        public DateHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.festival_name);
            dateView = view.findViewById(R.id.festival_date);
            // Fonts are applied once per holder rather than on each bind, since RecyclerView
            // reuses holders.
            TypefaceUtils.applyTextViewTypeface(activity, nameView, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, dateView, "fonts/Raleway-Regular.ttf");
        }
    }
}
