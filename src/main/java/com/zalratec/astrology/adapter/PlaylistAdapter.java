/*
 * Backs an AdapterView with one row per ImageItem, showing the item's bitmap and name. The name
 * uses the title typeface of the hosting BaseActivity2.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.model.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaylistAdapter extends BaseAdapter {
    private final Map<YouTubeThumbnailView, com.google.android.youtube.player.YouTubeThumbnailLoader> thumbnailPlayers;
    private final LayoutInflater inflater;
    private final List<ImageItem> playlists;
    private Context context;

    public PlaylistAdapter(Context context, List<ImageItem> playlists) {
        this.playlists = playlists;
        thumbnailPlayers = new HashMap<YouTubeThumbnailView, com.google.android.youtube.player.YouTubeThumbnailLoader>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return playlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageItem item = (ImageItem) playlists.get(position);
        View view = null;
        // convertView is not reused, so every call inflates a new row.
        view = inflater.inflate(R.layout.playlist_item, parent, false);

        TextView name = (TextView) view.findViewById(R.id.playlist_name);

        ImageView imageView = (ImageView) view.findViewById(R.id.playlist_image);
        imageView.setImageBitmap(item.bitmap);

        name.setText(item.name);

        // The context must be a BaseActivity2, or this cast throws ClassCastException.
        name.setTypeface(((BaseActivity2) context).titleTypeface);
        return view;
    }
}
