/*
 * Shows a video list in a RecyclerView built in code, starting from the list kept in AppSession's
 * chartList. Only when that list is null or empty does it request the feed through Volley's shared
 * queue. A parsed result replaces the adapter's playlist and is stored back in AppSession, so
 * later openings in the same session skip the request. A failed request shows a toast and leaves
 * the list as it was.
 */
package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalralor.android.network.VolleySingleton;
import com.zalralor.android.utils.AppInfo;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.VideoPlaylistAdapter;
import com.zalratec.astrology.model.VideoItem;
import com.zalratec.astrology.util.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's TV: the videos of the channel's feed, newest first, as the video tab lists them; a
 * tap plays the list from that video. The list read once is kept for the session.
 */
public class ExtraModuleActivity extends AppCompatActivity {

    static final String CHANNEL_FEED_URL = "https://www.youtube.com/feeds/videos.xml?channel_id=YOUR_CHANNEL_ID";

    VideoPlaylistAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView videoList = new RecyclerView(this);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(videoList);
        setTitle(R.string.app_tv);

        ArrayList<VideoItem> videos = AppSession.getInstance().chartList;
        // A null session list is replaced by an empty one, so the adapter always has a list to
        // show.
        adapter = new VideoPlaylistAdapter(videos != null ? videos : new ArrayList<VideoItem>(), null, this);
        videoList.setAdapter(adapter);
        // An empty list counts as not loaded, so a feed that parsed to nothing is requested again
        // the next time the screen opens.
        if (videos == null || videos.isEmpty()) {
            VolleySingleton.getInstance(this).requestQueue.add(new StringRequest(CHANNEL_FEED_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            List<VideoItem> feed = AppInfo.parseVideoFeed(response);
                            // A null parse result changes nothing and shows no message.
                            if (feed != null) {
                                // The same copied list goes into both the adapter and AppSession,
                                // so the two share one list object.
                                adapter.playlist = new ArrayList<>(feed);
                                AppSession.getInstance().chartList = adapter.playlist;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(ExtraModuleActivity.this, "Could not load videos. Please try again later.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }));
        }
    }
}
