/*
 * Binds navigation drawer rows from a list of ListItem, and each row shows a title, an icon and,
 * when the item is selected, a separator. Tapping a row passes that item's index field, not its
 * row position, to the drawer fragment's selectItem.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.HomeNavigationDrawerFragment;
import com.zalratec.astrology.misc.ListItem;

import java.util.Collections;
import java.util.List;

public final class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.NavItemHolder> {

    Typeface typeface;
    /**
     * The empty default is replaced by the constructor argument, whose reference is kept, so later
     * changes to that list show after a notify call.
     */
    List<ListItem> items = Collections.emptyList();
    private LayoutInflater inflater;
    HomeNavigationDrawerFragment drawerFragment;

    public NavigationDrawerAdapter(Activity activity, HomeNavigationDrawerFragment drawerFragment, List<ListItem> items, Typeface typeface) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.drawerFragment = drawerFragment;
        this.typeface = typeface;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public NavItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NavItemHolder(this.inflater.inflate(R.layout.custom_recyclerview_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NavItemHolder navItemHolder, int i) {
        ListItem current = this.items.get(i);
        navItemHolder.labelText.setText(current.title);
        navItemHolder.iconView.setImageDrawable(current.icon);
        // Only the selected item shows the separator; the else branch hides it again on a reused
        // row.
        if (current.selected) {
            navItemHolder.separator.setVisibility(View.VISIBLE);


        } else {
            navItemHolder.separator.setVisibility(View.GONE);
        }
    }

    final class NavItemHolder extends RecyclerView.ViewHolder {
        TextView labelText;
        ImageView iconView;
        LinearLayout separator;
        RelativeLayout parentLayout;

        public NavItemHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.listText);
            // The typeface is set once per created holder, not on every bind.
            labelText.setTypeface(typeface);
            iconView = (ImageView) itemView.findViewById(R.id.listIcon);
            separator = (LinearLayout) itemView.findViewById(R.id.viewSeparator);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.llParent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Taps during a pending layout change have no position and are ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The item's index, not its adapter position, decides which screen the
                    // fragment selects.
                    int screenId = items.get(position).index;
                    drawerFragment.selectItem(screenId);
                }
            });
        }
    }
}
