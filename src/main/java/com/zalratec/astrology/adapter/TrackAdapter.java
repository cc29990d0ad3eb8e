/*
 * Lists ConsultationSlot entries in a RecyclerView, one row per slot showing its time, location
 * and status text. The two-argument constructor supplies the context and the list; getItemCount
 * reads the list directly. Each holder casts the adapter's context to BaseActivity2 to get its
 * text typeface, so that context must be a BaseActivity2. Binding formats the time through
 * AppUtils.formatTime and prints any exception instead of letting it escape.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.model.ConsultationSlot;
import com.zalratec.astrology.util.AppUtils;

import java.util.List;

public final class TrackAdapter extends RecyclerView.Adapter {

    Context context;
    private List<ConsultationSlot> items;
    /**
     * Holds the slot most recently bound and is overwritten on every bind. It is read only inside
     * onBindViewHolder.
     */
    private ConsultationSlot current;



    /**
     * Leaves both context and items null; the other constructor supplies them.
     */
    public TrackAdapter() {

    }

    /**
     * @param context    instance of context
     * @param itemsList list of track entries to show.
     */
    public TrackAdapter(Context context, List<ConsultationSlot> itemsList) {
        this.context = context;
        items = itemsList;
    }





    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =null;

        // One layout serves every row, whatever the view type.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_track_adapter, parent, false);
        return new TrackViewHolder(view);
    }





    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TrackViewHolder viewHolder = (TrackViewHolder) holder;
        // Location and status are set before the time, so if formatting the time throws, the row
        // keeps those two and only the time is left stale.
        try {
            current = items.get(position);
            viewHolder.locationText.setText(current.location);
            viewHolder.statusText.setText(current.statusDetail);
            viewHolder.timeText.setText(AppUtils.formatTime(current.time));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }






    public final class TrackViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText;
        private TextView locationText;
        private TextView statusText;
        private LinearLayout mainLayout;



        public TrackViewHolder(View view) {

            super(view);
            timeText = (TextView) view.findViewById(R.id.time);
            locationText = (TextView) view.findViewById(R.id.location);
            statusText = (TextView) view.findViewById(R.id.status);
            mainLayout = (LinearLayout) view.findViewById(R.id.llMain);


            // The adapter's context field is used here, not the parent's context; the cast fails
            // with ClassCastException if it is not a BaseActivity2.
            timeText.setTypeface(((BaseActivity2)context).textTypeface);
            locationText.setTypeface(((BaseActivity2)context).textTypeface);
            statusText.setTypeface(((BaseActivity2)context).textTypeface);

        }


    }
}
