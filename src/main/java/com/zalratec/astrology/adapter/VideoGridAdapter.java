/*
 * Fills a grid with video tiles, each showing a thumbnail loaded through Volley and the video's
 * title. getView reuses a recycled cell when one is offered and picks the thumbnail URL: the
 * video's own image, or else a YouTube still built from its videoUrl. It then sizes the cell from
 * the grid's current width. The video list is kept by reference, and the count and items are read
 * from it directly.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.VideoItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Shows YouTube video thumbnails with titles in a grid.
 */
public final class VideoGridAdapter extends BaseAdapter {

    public final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailLoaders;
    private final List<VideoItem> videos;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Holds the URL computed for the cell built most recently; every getView call overwrites it.
     */
    private String imageUrl = "";

    Random random = new Random();


    public VideoGridAdapter(Context context, List<VideoItem> videos) {
        this.videos = videos;
        this.thumbnailLoaders = new HashMap<>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return videos.size();
    }

    @Override
    public final Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {


        VideoItem video = videos.get(position);


        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lay_video_grid, parent, false);
        }

        final NetworkImageView imgSlides = (NetworkImageView) convertView.findViewById(R.id.imgSlides);


        // Fall back to the YouTube thumbnail when the video has no own image
        imageUrl = video.thumbnailImageUrl == null || video.thumbnailImageUrl.isEmpty() ? "https://img.youtube.com/vi/" + video.videoUrl.trim() + "/0.jpg" : video.thumbnailImageUrl;
        imgSlides.setImageUrl(imageUrl, VolleySingleton.getInstance(context).imageLoader);


        int widthdeksp = parent.getWidth();
        // Cell size comes from the parent's width at the time the cell is bound. Example: a width
        // of 1080 gives cells 520 wide (540 minus 20) and 440 tall (540 minus 100).
        // AbsListView.LayoutParams is used because cells live in a list-type parent such as a
        // grid.
        convertView.setLayoutParams(new AbsListView.LayoutParams(widthdeksp / 2 - 20, widthdeksp / 2 - 100));

        final TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

        // The same cell is reused across positions, so both the title and the image are reset on
        // every call.
        tvTitle.setText(video.title);


        return convertView;
    }
}
