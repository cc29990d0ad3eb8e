/*
 * Feeds a RecyclerView with one logo per entry of images; tapping a logo parses the URL at the
 * same index and opens it through AppUtils.openInChrome. The two arrays are paired by index only,
 * so their orders must match.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.utils.AppUtils;

/**
 * The "in the news" row under the astrologer list: one logo per paper, a tap opens the article
 * of the same index.
 */
public final class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    private final Context context;
    private final int[] images;
    private final String[] urls;

    public NewsListAdapter(Context context, int[] images, String[] urls) {
        this.context = context;
        this.images = images;
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        // The count follows images alone; urls needs at least as many entries, or tapping a later
        // logo throws an index out of range.
        return images.length;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        holder.newsImage.setImageResource(images[position]);
        // The listener is set again on every bind because a holder is reused for other positions;
        // the final position captured here picks the URL.
        holder.newsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openInChrome(context, Uri.parse(urls[position]));
            }
        });
    }

    final class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView newsImage;

        NewsViewHolder(View view) {
            super(view);
            newsImage = view.findViewById(R.id.news_img);
        }
    }
}
