/*
 * Shows a list of VideoItem entries as thumbnail and title cells, reusing the grid cell layout,
 * and starts VideoPlayerActivity for the tapped one. onBindViewHolder picks the image url, loads
 * it through the shared Volley image loader from VolleySingleton, and sets a click listener. That
 * listener wraps the video in a Bundle under "DATA" and sends the bundle as the "DATA" extra, with
 * "ISRESUME" set to false. The list is held by reference, so getItemCount reads its current size
 * each time.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.VideoItem;
import com.zalratec.astrology.util.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * The strip of videos watched lately on the learn-astrology screen: thumbnail and title, as in its
 * grid; a tap plays the video again, as a tap in the grid does.
 */
public final class RecentVideoAdapter extends RecyclerView.Adapter<RecentVideoAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<VideoItem> videos;

    public RecentVideoAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The video is final so the click listener captures this position's video, not whatever
        // the holder shows later.
        final VideoItem video = videos.get(position);
        // The YouTube thumbnail stands in when the video has no own image.
        String imageUrl = video.thumbnailImageUrl == null || video.thumbnailImageUrl.isEmpty()
                ? "https://img.youtube.com/vi/" + video.videoUrl.trim() + "/0.jpg" : video.thumbnailImageUrl;
        // The shared loader serves cached images; on a recycled cell the new url replaces the
        // former request of that NetworkImageView.
        holder.image.setImageUrl(imageUrl, VolleySingleton.getInstance(context).imageLoader);
        holder.title.setText(video.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The video is stored as a Serializable inside a Bundle, and that bundle, not the
                // video itself, becomes the "DATA" extra.
                data.putSerializable("DATA", video);
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("DATA", data);
                intent.putExtra("ISRESUME", false);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, as its size is read directly.
        return videos.size();
    }

    /**
     * The holder is static, so it keeps no reference to the adapter; each one finds its image and
     * title views once.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final NetworkImageView image;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgSlides);
            title = view.findViewById(R.id.tvTitle);
        }
    }
}
