/*
 * Lists lagna periods in a RecyclerView, one row per LagnaPeriod showing its name, nature text and
 * icon, and its start and end times. The constructor fetches three typefaces from AppUtils once.
 * onBindViewHolder applies those typefaces on every bind, picks a name colour by position, matches
 * the nature icon against FontUtils constants, and formats the times through AppUtils.formatTime.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.LagnaPeriod;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.FontUtils;

import java.util.List;

public final class LagnaAdapter extends RecyclerView.Adapter<LagnaAdapter.LagnaViewHolder> {

    Activity activity;
    Typeface natureFont, nameFont, timeFont;

    /**
     * getItemCount reads this list directly, so it must be non-null before the RecyclerView first
     * asks for the count.
     */
    List<LagnaPeriod> lagnas;

    public LagnaAdapter(Activity _activity, List<com.zalratec.astrology.model.LagnaPeriod> l) {
        activity = _activity;
        natureFont = AppUtils.getBodyTypeface(activity);
        nameFont = AppUtils.getHeadingTypeface(activity);
        timeFont = AppUtils.getTimeTypeface(activity);
        lagnas = l;
    }

    @Override
    public final int getItemCount() {
        return lagnas.size();
    }

    @Override
    public final LagnaAdapter.LagnaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_lagna_custom_list, parent, false);
        return new LagnaViewHolder(mView);
    }

    @Override
    public final void onBindViewHolder(LagnaViewHolder holder, int position) {
        if (lagnas != null) {
            holder.lagnaName.setText(lagnas.get(position).lagnaName);
            holder.lagnaName.setTypeface(nameFont);
            // name colours repeat in a cycle of three rows
            if (position == 0 || position == 3 || position == 6 || position == 9) {
                holder.lagnaName.setTextColor(activity.getResources().getColor(R.color.dark_sky_blue));

            } else if (position == 1 || position == 4 || position == 7 || position == 10) {
                holder.lagnaName.setTextColor(activity.getResources().getColor(R.color.color_purple));
            } else {
                holder.lagnaName.setTextColor(activity.getResources().getColor(R.color.orange));
            }
            // Matching ignores case; lagnaNatureNum must be non-null because equalsIgnoreCase is
            // called on it.
            if (lagnas.get(position).lagnaNatureNum.equalsIgnoreCase(FontUtils.MOVABLE_NATURE)) {
                holder.natureIcon.setImageResource(R.drawable.movable);
            } else if (lagnas.get(position).lagnaNatureNum.equalsIgnoreCase(FontUtils.FIXED_NATURE)) {
                holder.natureIcon.setImageResource(R.drawable.fixed);
            } else if (lagnas.get(position).lagnaNatureNum.equalsIgnoreCase(FontUtils.COMMON_NATURE)) {
                holder.natureIcon.setImageResource(R.drawable.common);
            }
            holder.lagnaNature.setText(lagnas.get(position).lagnaNature);
            holder.lagnaNature.setTypeface(natureFont);
            // Each "+" in the formatted time is replaced by the tomorrow label and a line break,
            // so a formatted text of "+06:10" shows the label on one line and "06:10" on the next.
            holder.startTime.setText(AppUtils.formatTime(lagnas.get(position).lagnaStart).replace("+", activity.getString(R.string.tomorrow_label) + "\n"));
            holder.startTime.setTypeface(timeFont);
            holder.endTime.setText(AppUtils.formatTime(lagnas.get(position).lagnaEnd).replace("+", activity.getString(R.string.tomorrow_label) + "\n"));
            holder.endTime.setTypeface(timeFont);
            // The heading views get the time typeface on every bind, alongside the time values.
            holder.endTimeHead.setTypeface(timeFont);
            holder.startTimeHead.setTypeface(timeFont);
        }
    }

    /*=====================================================================================
    ================================= LagnaViewHolder ====================================
    ====================================================================================*/

    public final class LagnaViewHolder extends RecyclerView.ViewHolder {
        TextView lagnaName;
        TextView lagnaNature;
        TextView startTime;
        TextView endTime;
        LinearLayout natureLayout;
        ImageView natureIcon;
        TextView startTimeHead, endTimeHead;

        /**
         * Looks up each child view once, so onBindViewHolder works only with these fields.
         */
        public LagnaViewHolder(View itemView) {
            super(itemView);
            lagnaName = (TextView) itemView.findViewById(R.id.tv_lagna_name);
            lagnaNature = (TextView) itemView.findViewById(R.id.tv_lagna_nature);
            startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            endTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            natureLayout = (LinearLayout) itemView.findViewById(R.id.ll_lagna_nature);
            natureIcon = (ImageView) itemView.findViewById(R.id.iv_nature);
            startTimeHead = itemView.findViewById(R.id.tv_start_time_head);
            endTimeHead = itemView.findViewById(R.id.tv_end_time_head);

        }
    }
}
