/*
 * Binds a list of SimpleItem bio entries into RecyclerView rows, each showing a title, an
 * HTML-rendered description and an image. The list is held by reference, so the caller's later
 * edits appear only after the adapter is notified. Each holder looks up its row views and gives
 * them fonts once, and every bind then refills them.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.SimpleItem;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;

/**
 * class to provide the bio of the astrologer.
 */

public final class BioAdapter extends RecyclerView.Adapter<BioAdapter.BioViewHolder> {

    ArrayList<SimpleItem> bios;
    Context context;

    /**
     * Constructor
     */
    public BioAdapter(final Context context, final ArrayList<SimpleItem> bios) {
        this.context = context;
        this.bios = bios;
    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, because a size is never negative; an empty list gives
        // zero rows.
        return (bios.size()) > 0 ? (bios.size()) : 0;
    }

    @Override
    public BioViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        //inflate layout for the bio title and description
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.bio_row_layout, parent, false);
        return new BioViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final BioViewHolder holder, final int position) {
        SimpleItem mItem = new SimpleItem();
        BioViewHolder mHolder = (BioViewHolder) holder;

        mItem = bios.get(position);
        mHolder.titleText.setText(mItem.title);
        // The description is parsed as HTML, so markup such as bold tags is rendered rather than
        // shown as text.
        mHolder.descriptionText.setText(Html.fromHtml(mItem.description));
        // The item's count field is used as a drawable resource id, so it must name an existing
        // resource.
        mHolder.image.setImageResource(mItem.count);
    }

    /**
     * RecyclerView.View_Holder class to hold objects
     */

    public class BioViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView descriptionText;
        ImageView image;

        public BioViewHolder(View itemView) {
            super(itemView);

            //getting the reference of the views from their ids
            titleText = (TextView) itemView.findViewById(R.id.bio_txt);
            descriptionText = (TextView) itemView.findViewById(R.id.bio_desription_txt);
            image = (ImageView) itemView.findViewById(R.id.bio_img);

            //applying custom font
            FontUtils.applyFont(context, titleText, "fonts/OpenSans-Semibold.ttf");
            FontUtils.applyFont(context, descriptionText, "fonts/OpenSans-Regular.ttf");
        }
    }
}
