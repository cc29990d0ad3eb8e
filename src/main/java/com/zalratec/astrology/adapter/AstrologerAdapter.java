/*
 * Builds each row in code, a 64dp network photo beside three stacked text views, instead of
 * inflating a layout, and fills it from Astrologer2 fields. A tap builds the page path from
 * ASTROLOGER_CHAT_SHOW, a slash and urlText, and hands it to AppUtils.openAstrologerPage. Rows
 * whose urlText is empty or null ignore taps.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.model.Astrologer2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.List;

/**
 * The astrologers of the shop: photo, name, focus areas and experience; a tap opens the
 * astrologer's page of the shop (its url text under ASTROLOGER_CHAT_SHOW), when the list gives one.
 */
public final class AstrologerAdapter extends RecyclerView.Adapter<AstrologerAdapter.ViewHolder> {

    /**
     * Public and held as given, so the caller can replace it; RecyclerView shows the change only
     * after one of its notify methods is called.
     */
    public List<Astrologer2> astrologers;
    private final Activity activity;

    public AstrologerAdapter(Activity activity, FragmentManager fragmentManager, List<Astrologer2> astrologers) {
        this.activity = activity;
        this.astrologers = astrologers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are written in dp and converted to pixels with the screen density, e.g. 8dp at
        // density 2.0 gives 16 pixels; the cast drops any fraction.
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
        // The row is the item view placed directly in the RecyclerView, hence
        // RecyclerView.LayoutParams.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NetworkImageView photo = new NetworkImageView(parent.getContext());
        photo.setLayoutParams(new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
        row.addView(photo);
        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (8 * density), 0, 0, 0);
        TextView name = new TextView(parent.getContext());
        // TextView's default unit for this call is sp.
        name.setTextSize(16);
        TextView focus = new TextView(parent.getContext());
        TextView experience = new TextView(parent.getContext());
        texts.addView(name);
        texts.addView(focus);
        texts.addView(experience);
        row.addView(texts);
        return new ViewHolder(row, photo, name, focus, experience);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Astrologer2 astrologer = astrologers.get(position);
        // The photo is fetched from imageUrl through the image loader of the app-wide
        // VolleySingleton.
        holder.photo.setImageUrl(astrologer.imageUrl, VolleySingleton.getInstance(activity).imageLoader);
        holder.name.setText(astrologer.name);
        holder.focus.setText(astrologer.focusAreas);
        holder.experience.setText(astrologer.experience);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so such rows take the tap but open
                // nothing.
                if (!TextUtils.isEmpty(astrologer.urlText)) {
                    AppUtils.openAstrologerPage(activity, AppConstants.ASTROLOGER_CHAT_SHOW + "/" + astrologer.urlText);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the astrologers
        // arrive.
        return astrologers == null ? 0 : astrologers.size();
    }

    /**
     * Keeps the views created in onCreateViewHolder, so binding needs no view lookups.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final NetworkImageView photo;
        final TextView name, focus, experience;

        ViewHolder(View row, NetworkImageView photo, TextView name, TextView focus, TextView experience) {
            super(row);
            this.photo = photo;
            this.name = name;
            this.focus = focus;
            this.experience = experience;
        }
    }
}
