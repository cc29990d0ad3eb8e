/*
 * Shows a screen of astrology learning videos: a video list fetched by a POST request (shown first
 * from Volley's cache when a usable copy exists) is parsed by loadVideos into allVideos. Videos
 * flagged as featured feed a ViewPager slider that a Timer advances every five seconds, and the
 * full list feeds a grid that shows ten items and then grows by six on each press of the load-more
 * button. Tapping a grid item opens the video player if the YouTube service is available, and
 * onResume rebuilds a horizontal strip of recently watched videos from stored JSON. The static
 * currentSlide and slideCount are shared by the timer task, the page-change listener and
 * loadVideos.
 */
package com.zalratec.astrology.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.ItemPagerAdapter;
import com.zalratec.astrology.adapter.RecentVideoAdapter;
import com.zalratec.astrology.adapter.VideoGridAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.VideoItem;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ExpandableGridView;
import com.zalratec.astrology.util.VideoPlayerActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LearnAstrologyActivity extends BaseActivity2 {

   ViewPager viewPager;
    private TabLayout tabLayout;
    ItemPagerAdapter pagerAdapter;
    /**
     * Static, so the value is shared by every instance of this activity; written by the timer's
     * Runnable and by onPageSelected when the user swipes.
     */
    static int currentSlide;
    /**
     * Number of featured pages in the slider, set in loadVideos; stays 0 until a list is parsed,
     * which makes the timer keep asking for page 0.
     */
    static int slideCount;
    private Timer slideTimer;
    ArrayList<VideoItem> recentVideos;
    Bundle selectedBundle;

    private RecyclerView.Adapter recentAdapter;
    private RecyclerView recentRecyclerView;
    private LinearLayoutManager recentLayoutManager;

    /**
     * allVideos holds the whole parsed list, while displayedVideos is the prefix of it that the
     * grid currently shows, so grid positions and allVideos indices match.
     */
    List<VideoItem> allVideos;
    List<VideoItem> displayedVideos;
    VideoGridAdapter gridAdapter;

    MessageProgressDialog progressDialog = null;
    Button loadMoreButton;
    private ScrollView scrollView;

    private RequestQueue requestQueue;
    private Toolbar toolbar;
    private TextView titleText;
    private TextView videoTitleText;
    private TextView resultTitleText;
    private ExpandableGridView gridView;

    public LearnAstrologyActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_lear_astrology);
        requestQueue = com.zalralor.android.network.VolleySingleton.getInstance(LearnAstrologyActivity.this).requestQueue;
        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);

        TabLayout tableLayout = (TabLayout) findViewById(R.id.tabs);
        tableLayout.setVisibility(View.GONE);
        recentRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        titleText = (TextView) findViewById(R.id.tvTitle);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        videoTitleText = (TextView) findViewById(R.id.tvVidTitle);
        resultTitleText = (TextView) findViewById(R.id.tvResTitle);
        loadMoreButton = (Button) findViewById(R.id.btnLoad);
        gridView = (ExpandableGridView) findViewById(R.id.gridView);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Keeps up to three slider pages on each side of the current one alive instead of
        // recreating them when swiping.
        viewPager.setOffscreenPageLimit(3);

        titleText.setText(getResources().getString(R.string.l_astro));
        titleText.setTypeface(titleTypeface);
        videoTitleText.setTypeface(contentTypeface);
        resultTitleText.setTypeface(contentTypeface);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The video section stays hidden until loadVideos succeeds, so an empty or failed load
        // shows no load-more button or heading.
        setVideoSectionVisible(false);

        scrollView.fullScroll(ScrollView.FOCUS_UP);
        gridView.setFocusable(false);

        boolean isNeedToShowProgress = true;
        String url = "https://api2.learning-videos.example/api/learnastrology/video-details.asp?lang="
                + currentLanguageCode;

        // show the cached response first, if there is a usable one
        String key = "1" + "-" + url;
        Cache.Entry entry = VolleySingleton.getInstance(LearnAstrologyActivity.this).requestQueue.getCache().get(key);
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                // A cached body containing this marker is the same failure reply the network path
                // treats as failed authentication, so it is not shown; only other non-empty bodies
                // are rendered and suppress the progress dialog.
                if (!TextUtils.isEmpty(data) && !data.trim().contains("[{\"Result\":\"2\"}]")) {
                    isNeedToShowProgress = false;
                    loadVideos(data);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // With no network the request is skipped and only the message is shown; anything already
        // rendered from the cache stays on screen.
        if (!AppUtils.isNetworkAvailable(LearnAstrologyActivity.this)) {
            MessageDialog messageDailog = new MessageDialog(LearnAstrologyActivity.this, getLayoutInflater(), LearnAstrologyActivity.this, contentTypeface);
            messageDailog.showMessage(getResources().getString(R.string.no_internet));
        } else {
            // Copied into a final local so the anonymous listener can read it; true means nothing
            // was rendered from the cache.
            final boolean finalIsNeedToShowProgress = isNeedToShowProgress;
            if (isNeedToShowProgress) {
                if (progressDialog == null) {
                    progressDialog = new MessageProgressDialog(LearnAstrologyActivity.this, contentTypeface);
                }
                progressDialog.setCanceledOnTouchOutside(false);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();

                }
            }

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (response != null && !response.isEmpty()) {
                        try {
                            if (response.trim().contains("[{\"Result\":\"2\"}]")) {
                                MessageDialog messageDailog = new MessageDialog(LearnAstrologyActivity.this, getLayoutInflater(), LearnAstrologyActivity.this, contentTypeface);
                                messageDailog.showMessage(getResources().getString(R.string.sign_up_validation_authentication_failed));
                            } else {
                                // the cached copy was already shown, so only a fresh load is parsed
                                if (!TextUtils.isEmpty(response) && finalIsNeedToShowProgress) {
                                    // StringRequest decodes the body with the charset from the
                                    // response headers, falling back to ISO-8859-1; turning the
                                    // string back into ISO-8859-1 bytes and decoding those as
                                    // UTF-8 reads the body as UTF-8 when the server names no
                                    // charset.
                                    String data = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                                    loadVideos(data);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // The dialog is dismissed on every response path, including the failure
                        // marker, empty bodies and parse errors.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors only close the dialog and log the error type; the user sees no
                    // message and cached content, if any, stays visible.
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (error instanceof TimeoutError) {
                        VolleyLog.d("TimeoutError: " + error.getMessage());
                    } else if (error instanceof NoConnectionError) {
                        VolleyLog.d("NoConnectionError: " + error.getMessage());
                    } else if (error instanceof AuthFailureError) {
                        VolleyLog.d("AuthFailureError: " + error.getMessage());
                    } else if (error instanceof ServerError) {
                        VolleyLog.d("ServerError: " + error.getMessage());
                    } else if (error instanceof NetworkError) {
                        VolleyLog.d("NetworkError: " + error.getMessage());
                    } else if (error instanceof ParseError) {
                        VolleyLog.d("ParseError: " + error.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("key", AppUtils.getApiKey(LearnAstrologyActivity.this));
                    map.put("languageCode", String.valueOf(currentLanguageCode));
                    return map;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            // 60-second timeout, one retry and a backoff multiplier of 1, so the retry also waits
            // 60 seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            // Caching the response is what lets the next launch render immediately through the
            // cache lookup above.
            stringRequest.setShouldCache(true);
            requestQueue.add(stringRequest);
        }

        loadMoreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both lists are set only by loadVideos, so a tap before any load throws; pressing
                // is possible only after setVideoSectionVisible(true) shows the button.
                int totalVideos = allVideos.size();
                int currentDisplayed = displayedVideos.size();
                if (totalVideos > currentDisplayed) {
                    // Pages of six: with 23 videos and 10 shown, clicks take the grid to 16, then
                    // 22, then the last branch adds the final one to reach 23 and hides the
                    // button.
                    if ((totalVideos - currentDisplayed) >= 6) {
                        for (int i = currentDisplayed; i < currentDisplayed + 6; i++) {
                            VideoItem currentVideo = allVideos.get(i);
                            displayedVideos.add(allVideos.get(i));
                        }
                        gridAdapter.notifyDataSetChanged();
                        // Catches the case where exactly six were left, e.g. 16 shown of 22, so
                        // the button disappears once the last full page is added.
                        if (allVideos.size() == displayedVideos.size()) {
                            loadMoreButton.setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = currentDisplayed; i < allVideos.size(); i++) {
                            VideoItem currentVideo = allVideos.get(i);
                            displayedVideos.add(allVideos.get(i));
                        }
                        gridAdapter.notifyDataSetChanged();
                        loadMoreButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        // advances the featured slider, wrapping back to the first page
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Once the position reaches the last featured page it goes back to the first page.
                if (currentSlide + 1 >= slideCount) {
                    currentSlide = 0;
                    viewPager.setCurrentItem(currentSlide, true);
                } else {
                    // Pre-increment moves on by one from the current position.
                    viewPager.setCurrentItem(++currentSlide, true);
                }

            }
        };

        // First advance after 8 seconds, then every 5 seconds, until onDestroy cancels the timer.
        slideTimer = new Timer();
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 8000, 5000);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                // The position indexes allVideos directly; this is correct because displayedVideos
                // is always a prefix of allVideos in the same order.
                if (allVideos != null) {

                    selectedBundle = new Bundle();
                    VideoItem item = allVideos.get(position);
                    // The item is wrapped in a Bundle under "DATA", and that Bundle is itself put
                    // in the Intent under "DATA"; ISRESUME false goes alongside it.
                    selectedBundle.putSerializable("DATA", (Serializable) item);
                    Intent intent = new Intent(LearnAstrologyActivity.this, VideoPlayerActivity.class);

                    intent.putExtra("DATA", selectedBundle);
                    intent.putExtra("ISRESUME", false);
                    YouTubeInitializationResult result = YouTubeApiServiceUtil
                            .isYouTubeApiServiceAvailable(LearnAstrologyActivity.this);
                    // When the YouTube service is unavailable, its error dialog is shown if one
                    // exists, and the player is not started.
                    if (result != YouTubeInitializationResult.SUCCESS) {
                        Dialog errorDialog = result.getErrorDialog(LearnAstrologyActivity.this,
                                0);
                        if (errorDialog != null) {
                            errorDialog.show();
                        }
                    } else {
                        startActivity(intent);
                    }
                }
            }
        });

        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.advLayout);
        AppUtils.showAdvertisement(this, parentLayout);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the recent strip is rebuilt each time the user comes back, for
        // example after watching a video.
        String json = AppUtils.getRecentVideosJson(LearnAstrologyActivity.this, String.valueOf(currentLanguageCode));

        Type collectionType = new TypeToken<ArrayList<VideoItem>>() {
        }.getType();
        recentVideos = new Gson().fromJson(json, collectionType);
        if (recentVideos != null && recentVideos.size() > 0) {
            resultTitleText.setVisibility(View.VISIBLE);
            recentRecyclerView.setVisibility(View.VISIBLE);
            // Reversed so the last stored entry appears first in the horizontal strip.
            Collections.reverse(recentVideos);
            recentLayoutManager = new LinearLayoutManager(LearnAstrologyActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recentAdapter = new RecentVideoAdapter(LearnAstrologyActivity.this, recentVideos);
            recentRecyclerView.setAdapter(recentAdapter);
            recentRecyclerView.setLayoutManager(recentLayoutManager);
        } else {
            resultTitleText.setVisibility(View.GONE);
            recentRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Toggles the load-more button and the video heading together; setupGridView may hide the
     * button again afterwards when everything already fits.
     */
    private void setVideoSectionVisible(Boolean condition) {
        if (condition) {
            loadMoreButton.setVisibility(View.VISIBLE);
            videoTitleText.setVisibility(View.VISIBLE);
        } else {
            loadMoreButton.setVisibility(View.GONE);
            videoTitleText.setVisibility(View.GONE);
        }

    }

    /**
     * Parses the JSON list into allVideos and rebuilds the slider and grid. Any exception hides the
     * video section and ends the method, so later steps do not run.
     */
    private void loadVideos(String data) {
        try {
            //parsing video list from json here
            Gson gson = new Gson();
            Type collectionType = new TypeToken<ArrayList<VideoItem>>() {
            }.getType();
            allVideos = gson.fromJson(data, collectionType);
            // Shown before the grid is built so that setupGridView's hiding of the button for
            // short lists wins.
            setVideoSectionVisible(true);

            ArrayList<VideoItem> videosForSlider = new ArrayList<>();

            for (VideoItem video : allVideos
                    ) {
                // Only items whose flag equals "1", ignoring case, go to the slider; a null flag
                // throws and falls into the catch below.
                if (video.isFeatured.equalsIgnoreCase("1")) {
                    videosForSlider.add(video);
                }
            }

            pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager(), videosForSlider);
            viewPager.setAdapter(pagerAdapter);

            // Stored in the static field so the timer knows where to wrap.
            slideCount = videosForSlider.size();

            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int pos) {
                }

                @Override
                public void onPageScrolled(int pos, float arg1, int arg2) {
                }

                // Keeps currentSlide in step with manual swipes, so the next timed advance
                // continues from the page the user chose rather than jumping back.
                @Override
                public void onPageSelected(int pos) {
                    try {
                        pagerAdapter.notifyDataSetChanged();
                        currentSlide = pos;
                    } catch (Exception e) {
                    }
                }

            });
            // Ties the tab indicator to the pager so it shows one tab per featured page.
            tabLayout.setupWithViewPager(viewPager);
            setupGridView();
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            gridView.setFocusable(false);
        } catch (Exception ex) {
            setVideoSectionVisible(false);
        }
    }

    private void setupGridView() {
        displayedVideos = new ArrayList<>();
        // More than ten videos: the first ten are shown and the button keeps its visible state;
        // ten or fewer: all are copied and the button is hidden.
        if (allVideos.size() > 10) {
            for (int i = 0; i < 10; i++) {
                VideoItem video = allVideos.get(i);
                displayedVideos.add(video);
            }
        } else {
            // A new list rather than allVideos itself, so the load-more handler can add to
            // displayedVideos without touching allVideos.
            displayedVideos = new ArrayList(allVideos);
            loadMoreButton.setVisibility(View.GONE);
        }
        gridAdapter = new VideoGridAdapter(LearnAstrologyActivity.this, displayedVideos);
        gridView.setAdapter(gridAdapter);
        // Expanded mode, so the grid sits inside the ScrollView at full height instead of
        // scrolling on its own.
        gridView.setExpanded(true);

        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // Keeping the grid unfocusable stops it from grabbing focus and scrolling the page down
        // past the slider.
        gridView.setFocusable(false);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further posts of the slide Runnable after the activity is gone.
        if (slideTimer != null) {
            slideTimer.cancel();
        }

        // Releases every YouTube thumbnail loader the grid adapter created and kept in its map.
        if (gridAdapter != null) {
            for (com.google.android.youtube.player.YouTubeThumbnailLoader loader : gridAdapter.thumbnailLoaders
                    .values()) {
                loader.release();
            }
        }
    }
}
