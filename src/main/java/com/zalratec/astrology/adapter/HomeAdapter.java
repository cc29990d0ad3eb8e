/*
 * Binds each Group to a row holding its heading and a horizontal RecyclerView of the group's
 * entries. Each bind builds a new HomeHeadingAdapter for the group and copies the current listener
 * into it. listener must therefore be set before rows bind; a later change reaches only rows bound
 * after it.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;

/**
 * The dashboard home's list (HomeFragment): one row per group of HomeMenuFactory, with its heading
 * and its entries side by side (HomeHeadingAdapter). A tap on an entry goes to listener.
 */
public final class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.GroupViewHolder> {

    /**
     * Copied into each row's entry adapter when the row binds, not read at tap time by this class.
     */
    public HomeHeadingAdapter.OnItemClickListener listener;
    private final ArrayList<Group> groups;
    private final Context context;
    private final LayoutInflater inflater;

    public HomeAdapter(ArrayList<Group> groups, Context context) {
        this.groups = groups;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.rv_home_heading, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        Group group = groups.get(position);
        HomeHeadingAdapter entryAdapter = new HomeHeadingAdapter(context, group.entries);
        entryAdapter.listener = listener;
        // A new horizontal layout manager on each bind replaces whatever a recycled holder had.
        holder.entryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.entryList.setAdapter(entryAdapter);
        // groups without a name (the banner, the second reports row) show no heading
        if (group.groupName == null || group.groupName.isEmpty()) {
            // Visibility is set in both branches because holders are reused. A heading hidden for
            // an unnamed group would otherwise stay hidden for a named one.
            holder.headingText.setVisibility(View.GONE);
        } else {
            holder.headingText.setVisibility(View.VISIBLE);
            holder.headingText.setText(group.groupName);
        }
        TypefaceUtils.applyTextViewTypeface(context, holder.headingText, "fonts/Raleway-Light.ttf");
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        RecyclerView entryList;
        TextView headingText;

        GroupViewHolder(View view) {
            super(view);
            entryList = (RecyclerView) view.findViewById(R.id.rvHomeDetails);
            headingText = (TextView) view.findViewById(R.id.tvHeadingName);
        }
    }
}
