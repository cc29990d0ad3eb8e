/*
 * Shows each string of dates as one text row in the Raleway Regular font.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.List;

/**
 * The auspicious dates of one muhurat kind, one row each. A null list shows no rows.
 */
public final class MuhuratAdapter extends RecyclerView.Adapter<MuhuratAdapter.DateHolder> {

    Context context;
    List<String> dates;

    public MuhuratAdapter(Context context, List<String> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called while dates is null.
        return dates == null ? 0 : dates.size();
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.muhurat_date_row, parent, false);
        return new DateHolder(view);
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        holder.dateView.setText(dates.get(position));
    }

    public final class DateHolder extends RecyclerView.ViewHolder {
        TextView dateView;

        public DateHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.muhurat_date);
            // The font is set once per holder because it is the same for every row.
            TypefaceUtils.applyTextViewTypeface(context, dateView, "fonts/Raleway-Regular.ttf");
        }
    }
}
