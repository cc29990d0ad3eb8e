/*
 * Plays one VideoItem, taken from the launch intent, in an embedded YouTube player, shows its
 * title and a description fetched by a Volley POST, and keeps a per-language watch history with
 * resume positions as JSON through AppUtils. onCreate builds the views through an
 * AppCompatDelegate, starts player initialization and sends the description request;
 * onInitializationSuccess then registers this activity as player listener and cues the video.
 * Fullscreen changes reported by the player and orientation changes both end in
 * updateFullscreenLayout. onPause saves or drops the history entry, onVideoEnded drops it, and
 * onDestroy cancels tagged requests and releases the player.
 */
package com.zalratec.astrology.util;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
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
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.YouTubeFailureRecoveryActivity;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.AppSettings2;
import com.zalratec.astrology.model.VideoItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class VideoPlayerActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, AppCompatCallback,
        YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlayerStateChangeListener {
    /**
     * Requested when the landscape-fullscreen checkbox is checked; SENSOR_PORTRAIT is used from
     * GINGERBREAD on, plain PORTRAIT below it.
     */
    private static final int FULLSCREEN_ORIENTATION =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    private static boolean landscapeAllowed = true;

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private LinearLayout container;

    private YouTubePlayerView playerView;
    private YouTubePlayer youTubePlayer;
    private Button fullscreenButton;
    private CompoundButton landscapeFullscreenCheckbox;
    private View otherViews;

    /**
     * Last value the player reported through onFullscreen; updateFullscreenLayout and onClick read
     * it.
     */
    private boolean isFullscreen;
    private AppCompatDelegate delegate;
    private TextView videoTitleView;
    /**
     * Last non-null configuration seen; onInitializationSuccess replays it so a player created
     * after a rotation still gets the matching fullscreen state.
     */
    private Configuration lastConfiguration;

    VideoItem videoItem;
    private RequestQueue requestQueue;
    TextView descriptionView;
    private TextView titleView;

    /**
     * Shown in onCreate until the description request succeeds or fails; onDestroy also dismisses
     * it.
     */
    MessageProgressDialog progressDialog = null;

    private Typeface typeface;
    /**
     * Copied from the application in onCreate; it selects the history store and is sent with the
     * description request.
     */
    int languageCode = 0;
    /**
     * Scratch copy reloaded from stored JSON on every use; the stored JSON, not this list, carries
     * the history between calls.
     */
    ArrayList<VideoItem> history;

    private boolean resumeFromSaved = false;

    /**
     * Reads the history for languageCode, drops the first entry whose videoId matches ignoring
     * case and writes the list back, storing "" once it is empty. When the stored JSON parses to
     * no list, nothing is written.
     */
    private void removeFromHistory(VideoItem removingVideoItem) {
        String strJson = "";

        strJson = AppUtils.getHistoryJson(VideoPlayerActivity.this, String.valueOf(languageCode));
        // TypeToken keeps the ArrayList<VideoItem> generic type so Gson builds VideoItem elements
        // rather than maps.
        Type type = new TypeToken<ArrayList<VideoItem>>() {
        }.getType();
        Gson gson = new Gson();
        history = gson.fromJson(strJson, type);

        if (history != null && history.size() > 0) {
            for (VideoItem item : history) {
                if (item.videoId.equalsIgnoreCase(removingVideoItem.videoId)) {
                    history.remove(item);
                    if(history.size() > 0){
                        strJson = gson.toJson(history);
                    } else {
                        strJson = "";
                    }
                    AppUtils.saveHistoryJson(VideoPlayerActivity.this, strJson, String.valueOf(languageCode));
                    // The loop must stop right after removing: continuing a for-each over a
                    // modified ArrayList throws ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    /**
     * Fullscreen: immersive-sticky flags hide the status and navigation bars, the player fills the
     * container and the other views are taken out of layout. Otherwise landscape places player and
     * other views side by side, the player sharing width through weight 1, and portrait stacks
     * them with the player at full width and natural height.
     */
    private void updateFullscreenLayout() {

        // Returns without change until onCreate has found the views.
        if (playerView != null) {
            LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            View decorView = getWindow().getDecorView();
            if (isFullscreen) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                otherViews.setVisibility(View.GONE);
            } else {
                // LAYOUT_STABLE alone clears the hide flags set for fullscreen, bringing the
                // system bars back.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                otherViews.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams otherViewsParams = otherViews
                        .getLayoutParams();
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    otherViewsParams.width = 0;
                    playerParams.width = 0;
                    playerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    otherViewsParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerParams.weight = 1;
                    container.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    otherViewsParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    playerParams.weight = 0;
                    otherViewsParams.height = 0;
                    container.setOrientation(LinearLayout.VERTICAL);

                }

                updateButtons();
            }
        }


    }

    /**
     * The landscape-fullscreen checkbox needs a ready player and portrait orientation; the
     * fullscreen button needs only the player.
     */
    private void updateButtons() {

        landscapeFullscreenCheckbox.setEnabled(youTubePlayer != null
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        fullscreenButton.setEnabled(youTubePlayer != null);
    }

    // Player callback; nothing to do here.
    @Override
    public final void onLoaded(String videoId) {
    }

    /**
     * Keeps the player, registers this activity for both player listener interfaces and applies
     * any recorded configuration. player.cueVideo(videoUrl) runs only for a fresh player that was not
     * restored.
     */
    @Override
    public final void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {

        if (player != null) {
            youTubePlayer = player;
            updateButtons();
            // With FULLSCREEN_FLAG_CUSTOM_LAYOUT the player leaves resizing to the app, which is
            // why onFullscreen drives updateFullscreenLayout.
            youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
            youTubePlayer.setOnFullscreenListener((YouTubePlayer.OnFullscreenListener) this);
            youTubePlayer.setPlayerStateChangeListener((YouTubePlayer.PlayerStateChangeListener) this);
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }

        if (!wasRestored && youTubePlayer != null) {
            player.cueVideo(videoItem.videoUrl);
        }

        // Orientation changes that came before the player existed were only recorded; replaying
        // the last one now applies its fullscreen state to the player.
        if (lastConfiguration != null) {
            onConfigurationChanged(lastConfiguration);
        }

        youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onSeekTo(final int seconds) {
                // Keeps the seek target in the item so the next onVideoStarted seeks back to it
                // through seekToMillis.
                videoItem.position = seconds;
            }
        });

    }

    // Fullscreen state changed: hide the toolbar while fullscreen.
    @Override
    public final void onFullscreen(boolean isFullscreen) {

        this.isFullscreen = isFullscreen;
        if (this.isFullscreen) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);

        }
        updateFullscreenLayout();

    }

    // Seeks the player to the saved position of the video.
    @Override
    public final void onVideoStarted() {
        if (youTubePlayer != null) {
            // position is what the intent's item carried or a later onSeekTo value; 0 starts at
            // the beginning.
            youTubePlayer.seekToMillis(videoItem.position);
        }
    }

    // The video ended: it no longer needs a saved position.
    @Override
    public final void onVideoEnded() {
        removeFromHistory(videoItem);
    }

    // The player failed: close the screen.
    @Override
    public final void onError(YouTubePlayer.ErrorReason reason) {
        finish();
    }

    @Override
    public final YouTubePlayer.Provider getPlayerProvider() {
        // The same view that onCreate initializes with the key.
        return playerView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (youTubePlayer != null) {
            // Starts from the current flags so only bit 4 changes; FULLSCREEN_FLAG_CUSTOM_LAYOUT
            // set in onInitializationSuccess stays on.
            int flags = youTubePlayer.getFullscreenControlFlags();
            if (isChecked) {
                setRequestedOrientation(FULLSCREEN_ORIENTATION);
                // flag 4: go fullscreen whenever the device is in landscape
                flags |= 4;
            } else {
                // Unchecking hands orientation back to the sensor and clears bit 4.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                flags &= ~4;
            }
            youTubePlayer.setFullscreenControlFlags(flags);
        }

    }

    @Override
    public void onClick(View v) {

        if (youTubePlayer != null) {
            // isFullscreen changes only through the onFullscreen(boolean) callback, so this toggles from the
            // last reported state.
            youTubePlayer.setFullscreen(!isFullscreen);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);


        // Landscape maps to setFullscreen(true) and portrait to setFullscreen(false); other orientation values leave the
        // player untouched. The layout is updated even for a null configuration.
        if (configuration != null) {
            // onInitializationSuccess also calls this method with the stored configuration, which
            // reassigns the same object.
            lastConfiguration = configuration;

            //update youtube
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (youTubePlayer != null) {
                    youTubePlayer.setFullscreen(true);
                }
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (youTubePlayer != null) {
                    youTubePlayer.setFullscreen(false);
                }
            }
        }

        //update view
        updateFullscreenLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The delegate is created and delegate.installViewFactory() runs before super.onCreate. The layout is then
        // set through the delegate, not through setContentView.
        this.delegate = AppCompatDelegate.create(this, this);
        delegate.installViewFactory();
        super.onCreate(savedInstanceState);
        // The shared queue from VolleySingleton; getDescription adds to it and onDestroy cancels
        // this activity's requests on it.
        this.requestQueue = VolleySingleton.getInstance(this).requestQueue;
        delegate.setContentView(R.layout.lay_play_video);
        if (getIntent().getExtras() != null) {
            // The extras hold a Bundle under "DATA" that in turn holds the VideoItem under "DATA"
            // and the "ISRESUME" flag; with no extras videoItem stays null.
            Bundle data = (Bundle) getIntent().getExtras().get("DATA");
            videoItem = (VideoItem) data.get("DATA");
            resumeFromSaved = data.getBoolean("ISRESUME");
        }
        KundalisoftwareApplication app = ((KundalisoftwareApplication) getApplication());
        languageCode = app.language;
        // Regular face for the current language, passed to the message and progress dialogs.
        typeface = AppUtils.getTypeface(getApplicationContext(), languageCode, "Regular");

        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_action_navigation_arrow_back);
        // Tints the back arrow with color_title before it becomes the toolbar's up indicator.
        drawable.setColorFilter(getResources().getColor(R.color.color_title), PorterDuff.Mode.SRC_ATOP);


        delegate.setSupportActionBar(toolbar);

        delegate.getSupportActionBar().setDisplayShowTitleEnabled(false);

        delegate.getSupportActionBar().setHomeAsUpIndicator(drawable);
        delegate.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        delegate.getSupportActionBar().setHomeAsUpIndicator(drawable);

        // tabs.
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.setVisibility(View.GONE);

        container = (LinearLayout) findViewById(R.id.layout);

        playerView = (YouTubePlayerView) findViewById(R.id.player);
        fullscreenButton = (Button) findViewById(R.id.fullscreen_button);
        landscapeFullscreenCheckbox = (CompoundButton) findViewById(R.id.landscape_fullscreen_checkbox);
        otherViews = findViewById(R.id.other_views);

        // Both controls are live before the player exists; onClick and onCheckedChanged ignore
        // events while youTubePlayer is null.
        landscapeFullscreenCheckbox.setOnCheckedChangeListener(this);
        fullscreenButton.setOnClickListener(this);

        String youTubeKey = AppSettings2.getInstance().getUserName();
        if (!TextUtils.isEmpty(youTubeKey)) {
            // An empty key shows an error, calls finish() and returns before the description
            // request is sent.
            playerView.initialize(youTubeKey, this);
        } else {
            MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater(), this, typeface);
            messageDialog.showMessage(getResources().getString(R.string.server_error_msg));
            finish();
            return;
        }

        descriptionView = (TextView) findViewById(R.id.tvDiscritption);
        titleView = (TextView) findViewById(R.id.tvTitle);
        // Both the title view and the video title view show the item's title.
        titleView.setText(videoItem.title);

        videoTitleView = (TextView) findViewById(R.id.tvVidTitle);
        videoTitleView.setText(videoItem.title);


        // Lays out for the starting orientation; since isFullscreen starts false this also runs
        // updateButtons, which keeps both controls disabled while youTubePlayer is still null.
        updateFullscreenLayout();
        // Reuses an existing dialog instead of creating a second one.
        if (progressDialog == null) {
            progressDialog = new MessageProgressDialog(this, typeface);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing())
            progressDialog.show();
        // The response and error listeners both dismiss the dialog.
        getDescription();

    }

    // Loads the video description from the server into the description view.
    private void getDescription() {
        String url = "https://api2.service.example/learnastrology/videos-description.asp";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response != null && !response.isEmpty()) {
                                try {
                                    if (!TextUtils.isEmpty(response)) {
                                        // StringRequest decodes the body with the charset named in
                                        // the response headers, ISO-8859-1 when none is named;
                                        // turning the characters back into ISO-8859-1 bytes and
                                        // reading them as UTF-8 recovers UTF-8 text sent without a
                                        // charset.
                                        byte[] bytes = response.getBytes("ISO-8859-1");
                                        response = new String(bytes, "UTF-8");

                                        try {
                                            JSONArray arr = new JSONArray(response);
                                            // Only the first array element is read; its field
                                            // holds HTML, rendered by Html.fromHtml. A parse
                                            // failure leaves the description view as it was.
                                            String resultData = arr.getJSONObject(0).getString("VideoDescriptioin");
                                            descriptionView.setText(Html.fromHtml(resultData));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Runs whether or not the body parsed, so the dialog also closes for
                            // empty responses.
                            try {
                                if (progressDialog != null & progressDialog.isShowing())
                                    progressDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    if (progressDialog != null & progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Failures are only logged and the description stays unchanged. NoConnectionError
                // extends NetworkError in Volley, so it has to be tested before NetworkError to
                // keep its own label.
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

            // Form parameters of the request.
            @Override
            public final Map<String, String> getParams() {
                // Volley form-encodes these pairs into the POST body; key comes from
                // AppUtils.getKey and videoid from the item.
                HashMap<String, String> pairs = new HashMap<String, String>();
                pairs.put("key", AppUtils.getKey(VideoPlayerActivity.this));
                pairs.put("languageCode", String.valueOf(languageCode));
                pairs.put("videoid", videoItem.videoId);

                return pairs;
            }

            // Content type of the request body.
            @Override
            public final String getBodyContentType() {
                // Matches the form encoding Volley applies to getParams.
                String contentType = "application/x-www-form-urlencoded; charset=UTF-8";
                return contentType;
            }

        };
        // DefaultRetryPolicy(60000, 1, 1.0f) allows one retry and grows the timeout by timeout *
        // backoff, so the first try waits up to 60000 ms and the retry up to 120000 ms.
        int socketTimeout = 60000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        stringRequest.setShouldCache(true);
        // Tagging with the activity lets onDestroy cancel it with cancelAll(this).
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);


    }

    @Override
    public void onDestroy() {
        // Cancelling first means Volley delivers no late response or error to listeners that touch
        // this activity's views and dialog.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // The player is released only after super.onDestroy has run.
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes the screen; the item still goes on to super.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();


        //save video history
        if (youTubePlayer != null) {

            // onPause runs whenever the screen leaves the foreground, so this is where the resume
            // position is stored; any exception is logged and the pause goes on.
            try {

                int currentPosition = youTubePlayer.getCurrentTimeMillis();
                int duration = youTubePlayer.getDurationMillis();

                // A position is saved only when it is more than 5000 into the video and more than
                // 2000 before the end. For example, 59000 of 60000 removes the entry instead.
                // Units follow youTubePlayer.getCurrentTimeMillis() and getDurationMillis().
                if ((currentPosition > 5000) && ((duration - currentPosition) > 2000)) {
                    String strJson = "";
                    strJson = AppUtils.getHistoryJson(VideoPlayerActivity.this, String.valueOf(languageCode));

                    // No stored history yet: start a one-item list with the current position.
                    if (strJson.isEmpty()) {
                        // first video list
                        videoItem.position = currentPosition;
                        history = new ArrayList<>();
                        history.add(videoItem);
                        Gson gson = new Gson();
                        strJson = gson.toJson(history);

                        AppUtils.saveHistoryJson(VideoPlayerActivity.this, strJson, String.valueOf(languageCode));

                    } else {

                        Type type = new TypeToken<ArrayList<VideoItem>>() {
                        }.getType();
                        Gson gson = new Gson();
                        history = gson.fromJson(strJson, type);

                        boolean isVideoAvailable = false;

                        // A matching entry is removed and appended again with the player's current
                        // position, so it moves to the end of the list; the loop breaks at once
                        // because the list was changed during iteration.
                        if (history != null && history.size() > 0) {
                            for (VideoItem item : history) {
                                if (item.videoId.equalsIgnoreCase(videoItem.videoId)) {
                                    history.remove(item);
                                    item.position = youTubePlayer.getCurrentTimeMillis();
                                    history.add(item);
                                    strJson = gson.toJson(history);
                                    AppUtils.saveHistoryJson(VideoPlayerActivity.this, strJson, String.valueOf(languageCode));
                                    isVideoAvailable = true;
                                    break;
                                }
                            }

                            // A video not yet in the list is appended with currentPosition.
                            if (!isVideoAvailable) {
                                videoItem.position = currentPosition;
                                history.add(videoItem);
                                strJson = gson.toJson(history);
                                AppUtils.saveHistoryJson(VideoPlayerActivity.this, strJson, String.valueOf(languageCode));
                            }
                        }
                    }

                }else if (videoItem != null){
                    // Positions outside the saving window drop any stored entry for this video.
                    removeFromHistory(videoItem);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }



    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onSupportActionModeStarted(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public void onSupportActionModeFinished(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public androidx.appcompat.view.ActionMode onWindowStartingSupportActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        // Returning null lets AppCompatDelegate start the action mode itself.
        return null;
    }
}
