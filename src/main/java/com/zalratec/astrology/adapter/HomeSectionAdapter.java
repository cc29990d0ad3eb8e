/*
 * Lists the home screen sections vertically, each row holding an optional heading and a horizontal
 * RecyclerView of that section's entries. Each bind builds a fresh HomeItemAdapter over the
 * section's entries and hands it the shared click listener. For taps to reach the cells, the
 * listener must be set before rows are bound.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;

/**
 * This class is populating the list of outer form of the home screen UI.
 * It populates the rows and the Adapter used for Rows' columns.
 */

public final class HomeSectionAdapter extends RecyclerView.Adapter
{

    public ArrayList<Group> sections;
    /**
     * Copied into each new inner adapter at bind time; changing it later does not reach rows
     * already bound.
     */
    public HomeItemAdapter.OnItemClickListener listener;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the adapter made by the most recent bind.
     */
    private HomeItemAdapter adapter;

    public HomeSectionAdapter(ArrayList<Group> sections, Context context)
    {
        this.sections = sections;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        return sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.rv_home_heading, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        // A new inner adapter is made on every bind, so a recycled row never shows the previous
        // section's cells, and the inner adapter parses the stored ads again each time.
        adapter = new HomeItemAdapter(context, sections.get(position).entries);
        adapter.listener = listener;
        sectionViewHolder.innerList.setAdapter(adapter);
        sectionViewHolder.innerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A fixed size lets the inner list skip measuring itself again when its adapter's contents
        // change.
        sectionViewHolder.innerList.setHasFixedSize(true);
        // An empty group name hides the heading; otherwise it is shown with the name.
        if(sections.get(position).groupName.equalsIgnoreCase(""))
        {
            sectionViewHolder.headingText.setVisibility(View.GONE);
        }else
        {
            sectionViewHolder.headingText.setVisibility(View.VISIBLE);
            sectionViewHolder.headingText.setText(sections.get(position).groupName);
        }

        sectionViewHolder.headingText.setTextColor(context.getResources().getColor(R.color.colorBlack));
        TypefaceUtils.applyTextViewTypeface(context,sectionViewHolder.headingText,"fonts/Raleway-Light.ttf");

    }

    //ViewHolder for rows of the Home Screen
    public final class SectionViewHolder extends RecyclerView.ViewHolder
    {

        LinearLayout mainLayout;
        RecyclerView innerList;
        TextView headingText;

        public SectionViewHolder(View view)
        {
            super(view);
            innerList = (RecyclerView) view.findViewById(R.id.rvHomeDetails);
            headingText = (TextView) view.findViewById(R.id.tvHeadingName);
            mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
        }

    }

}
