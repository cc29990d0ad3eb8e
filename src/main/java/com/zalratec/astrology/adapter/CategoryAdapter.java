/*
 * Shows category names as tappable rows, one of which is highlighted as selected. Binding reads
 * selectedIndex: the selected row gets a white background and the highlight typeface, and every
 * other row gets a grey background and the normal typeface. A tap in a holder moves selectedIndex,
 * redraws all rows so the old highlight is cleared, and then reports the index and name to the
 * listener. The listener is also cast to BaseActivity2 for its typefaces, so it must be that
 * activity.
 */
package com.zalratec.astrology.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.fragment.CategoryListFragment;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    int selectedIndex;
    List<String> items;
    CategoryListFragment.CategoryClickListener listener;

    public CategoryAdapter(CategoryListFragment.CategoryClickListener listener, List<String> items) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kundli_category_list_item, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        String name = items.get(position);
        categoryViewHolder.label.setText(name);
        // Both branches set colour and typeface because a recycled holder keeps the look of
        // whatever row it showed before.
        if (selectedIndex == position) {
            categoryViewHolder.background.setBackgroundColor(Color.parseColor("#ffffff"));
            categoryViewHolder.label.setTypeface(((BaseActivity2) listener).highlightTypeface);
        } else {
            categoryViewHolder.background.setBackgroundColor(Color.parseColor("#E7E7E7"));
            categoryViewHolder.label.setTypeface(((BaseActivity2) listener).normalTypeface);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LinearLayout background;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_name);
            background = itemView.findViewById(R.id.item_background);
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A holder being removed or not yet laid out reports NO_POSITION, which would
                    // index items out of range.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedIndex = position;
                    // The whole list is rebound before the listener runs, so both the old and the
                    // new selected rows are redrawn.
                    CategoryAdapter.this.notifyDataSetChanged();
                    listener.onCategoryClick(selectedIndex, items.get(selectedIndex));
                }
            });

        }


    }
}
