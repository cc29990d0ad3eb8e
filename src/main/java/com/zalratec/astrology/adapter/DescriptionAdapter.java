/*
 * Lists the items of one prediction group as check boxes and keeps three levels of selection in
 * step: each item's bookmarked flag, the group's expanded flag and the activity's select-all box.
 * Binding installs a change listener first and then sets the checked state, so setting the state
 * while binding also runs that listener. Unchecking an item clears its flag and the group flag and
 * tells the activity's selection handler. Checking so that the whole list counts as selected sets
 * the group flag and tells the handler the other way. The listener must be an
 * ActPrintKundliCategory, which is also cast to BaseActivity2 for its typeface.
 */
package com.zalratec.astrology.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActPrintKundliCategory;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.fragment.CategoryListFragment;
import com.zalratec.astrology.model.PredictionGroup;

import java.util.ArrayList;

public final class DescriptionAdapter extends RecyclerView.Adapter {
    /**
     * Passed to the selection handler with each group-level change and then reset to true, so a
     * false set through setDescriptionVisible applies to one change only.
     */
    boolean descriptionVisible = true;
    PredictionGroup categoryList;
    /**
     * The same list object as categoryList.items, so flags written through it are seen through the
     * group.
     */
    ArrayList<PredictionGroup.PredictionItem> items;
    CategoryListFragment.CategoryClickListener listener;

    public DescriptionAdapter(CategoryListFragment.CategoryClickListener listener, PredictionGroup categoryList) {
        this.categoryList = categoryList;
        this.items = categoryList.items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kundli_category_item_desc_list, parent, false);
        return new CheckViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckViewHolder itemHolder = (CheckViewHolder) holder;
        PredictionGroup.PredictionItem item = items.get(position);
        itemHolder.checkBox.setText(item.text);
        itemHolder.checkBox.setTypeface(((BaseActivity2) listener).normalTypeface);
        // A new listener replaces the one a recycled holder had, so it always refers to this
        // position's item and holder.
        itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    itemHolder.checkBox.setTextColor(((ActPrintKundliCategory) listener).getResources().getColor(R.color.black_87));
                    item.bookmarked = true;
                } else {
                    itemHolder.checkBox.setTextColor(((ActPrintKundliCategory) listener).getResources().getColor(R.color.print_unselected_text_color));
                    item.bookmarked = false;
                    categoryList.expanded = false;
                    ((ActPrintKundliCategory) listener).selectionHandler.onSelectionChanged(false, descriptionVisible);
                    descriptionVisible = true;
                }
                // Runs after either branch; when isAllSelected reports the whole list as selected,
                // the group is marked expanded and the handler is told true.
                if (ActPrintKundliCategory.isAllSelected(items)) {
                    categoryList.expanded = true;
                    ((ActPrintKundliCategory) listener).selectionHandler.onSelectionChanged(true, descriptionVisible);
                    descriptionVisible = true;
                }

                ActPrintKundliCategory activity = (ActPrintKundliCategory) listener;
                // The select-all box is recomputed from every group in the activity's data after
                // each change, so it follows edits made in any group's list.
                if (ActPrintKundliCategory.isAllGroupsSelected(activity.categoryData.predictions)) {
                    activity.selectAllCheckBox.setChecked(true);
                } else {
                    activity.selectAllCheckBox.setChecked(false);
                }
            }
        });

        // An expanded group shows every box checked regardless of item.bookmarked; checking a box
        // that was off marks its item selected through the handler above.
        if (categoryList.expanded) {
            itemHolder.checkBox.setChecked(true);
            itemHolder.checkBox.setTextColor(((ActPrintKundliCategory) listener).getResources().getColor(R.color.black_87));
        } else {
            if (item.bookmarked) {
                itemHolder.checkBox.setTextColor(((ActPrintKundliCategory) listener).getResources().getColor(R.color.black_87));
                itemHolder.checkBox.setChecked(true);
            } else {
                itemHolder.checkBox.setChecked(false);
                itemHolder.checkBox.setTextColor(((ActPrintKundliCategory) listener).getResources().getColor(R.color.print_unselected_text_color));
            }
        }
    }

    /**
     * Stores the flag used by the next group-level selection change and rebinds every row.
     */
    public void setDescriptionVisible(boolean descriptionVisible) {
        this.descriptionVisible = descriptionVisible;
        notifyDataSetChanged();
    }

    public final class CheckViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public CheckViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);

        }
    }
}
