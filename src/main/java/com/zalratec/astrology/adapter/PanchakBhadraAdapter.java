/*
 * Binds a list of PanchakBhadra periods into RecyclerView rows, each showing a start and end date
 * and a start and end time. Dates pass through AppUtils.replaceLabels with the altLabels and
 * labels arrays, and times pass through AppUtils.formatTime with their period and are then
 * upper-cased. The context must be a BaseActivity2, whose medium typeface is used for times and
 * semi-bold typeface for dates.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.model.PanchakBhadra;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

public final class PanchakBhadraAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * A raw list, so every element must be a PanchakBhadra, since onBindViewHolder casts each one.
     */
    ArrayList items;
    String[] labels;
    String[] altLabels;
    Typeface timeTypeface;
    Typeface dateTypeface;

    public PanchakBhadraAdapter(Context context, ArrayList items, String[] labels, String[] altLabels) {
        this.context = context;
        this.items = items;
        this.labels = labels;
        this.altLabels = altLabels;
        timeTypeface = ((BaseActivity2) context).mediumTypeface;
        dateTypeface = ((BaseActivity2) context).semiBoldTypeface;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the layout's own parameters apply
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_panchak_bhadra, viewGroup, false);
        return new PanchakHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        PanchakHolder holder = (PanchakHolder) viewHolder;
        // The same element is cast again for each field. Every text and typeface is set on each
        // bind because holders are reused across positions.
        holder.startDateView.setText(AppUtils.replaceLabels(((PanchakBhadra) items.get(i)).startDate, altLabels, labels));
        holder.startDateView.setTypeface(dateTypeface);

        holder.endDateView.setText(AppUtils.replaceLabels(((PanchakBhadra) items.get(i)).endDate, altLabels, labels));
        holder.endDateView.setTypeface(dateTypeface);

        holder.startTimeView.setText(AppUtils.formatTime(((PanchakBhadra) items.get(i)).startTime, ((PanchakBhadra) items.get(i)).startPeriod).toUpperCase());
        holder.startTimeView.setTypeface(timeTypeface);

        holder.endTimeView.setText(AppUtils.formatTime(((PanchakBhadra) items.get(i)).endTime, ((PanchakBhadra) items.get(i)).endPeriod).toUpperCase());
        holder.endTimeView.setTypeface(timeTypeface);

        if (items.size() == 0) {
            holder.startDateView.setText("-");
            holder.endDateView.setText("-");
            holder.startTimeView.setVisibility(View.GONE);
            holder.endTimeView.setVisibility(View.GONE);
        }
    }

    public final class PanchakHolder extends RecyclerView.ViewHolder {
        public TextView startDateView, endDateView, startTimeView, endTimeView;
        public LinearLayout mainLayout;

        /**
         * Looks up the row views once per holder so later binds need no further searches.
         */
        public PanchakHolder(View view) {
            super(view);
            startDateView = view.findViewById(R.id.tv_start_date);
            endDateView = view.findViewById(R.id.tv_end_date);
            startTimeView = view.findViewById(R.id.tv_start_time);
            endTimeView = view.findViewById(R.id.tv_end_time);
            mainLayout = view.findViewById(R.id.ll_main);
        }
    }
}
