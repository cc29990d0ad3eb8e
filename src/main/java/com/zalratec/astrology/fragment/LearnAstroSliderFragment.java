/*
 * Displays one slide of a video carousel: it reads a VideoItem from the fragment arguments under
 * "DATA", shows its title and description, and loads a still image that is either the item's own
 * imageUrl or, when that is null or empty, a YouTube thumbnail built from the item's video id.
 * Tapping the slide checks whether the YouTube API service is available and then either shows the
 * platform's error dialog or opens VideoPlayerActivity with the same argument bundle. The inflated
 * view is kept in rootView and reused when onCreateView runs again.
 */
package com.zalratec.astrology.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.VideoItem;
import com.zalratec.astrology.util.VideoPlayerActivity;

public final class LearnAstroSliderFragment extends Fragment {
    private int sliderIndex = 0;
    private YouTubeThumbnailView thumbnailView;
    NetworkImageView imageView;
    private TextView titleView, subtitleView;
    private View rootView;
    private VideoItem item;
    private Bundle arguments;
    /**
     * Static, so one loader is shared by every instance of this fragment; this class never assigns
     * it and only releases it in onDestroy.
     */
    public static YouTubeThumbnailLoader youTubePlayer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // A retained rootView may still be attached to the container from an earlier onCreateView,
        // and returning a view that already has a parent throws IllegalStateException, so it is
        // detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.slider_view_learn_astro, container, false);
        } else if ((ViewGroup) rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        arguments = getArguments();
        if (arguments != null) {
            item = (VideoItem) arguments.get("DATA");
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                YouTubeInitializationResult result;
                result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getActivity());
                // When the YouTube service is unavailable, the platform's error dialog is shown
                // if one exists, and the player is not started.
                if (result != YouTubeInitializationResult.SUCCESS) {
                    Dialog errorDialog = result.getErrorDialog(getActivity(), 0);
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                } else {
                    Intent videoPlayerActivity = new Intent(getActivity(), VideoPlayerActivity.class);
                    // The whole argument Bundle is passed rather than the item, so the player gets
                    // a Bundle extra under "DATA" whose own "DATA" entry is the VideoItem.
                    videoPlayerActivity.putExtra("DATA", arguments);
                    startActivity(videoPlayerActivity);
                }
            }
        });

        View v = rootView;
        // videoUrl is used as a bare video id and trimmed, so " abc " and "abc" build the same
        // thumbnail address.
        String imageUrl = "https://img.youtube.com/vi/" + item.videoUrl.trim() + "/0.jpg";
        thumbnailView = (YouTubeThumbnailView) v.findViewById(R.id.thumbnail);
        imageView = (NetworkImageView) v.findViewById(R.id.imgSlides);
        titleView = (TextView) v.findViewById(R.id.tvTitle);
        subtitleView = (TextView) v.findViewById(R.id.tvSubTitle);
        // A non-empty imageUrl on the item replaces the YouTube default.
        if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
            imageUrl = item.imageUrl;
        }
        // Volley's ImageLoader may call onResponse at once with a null bitmap when the image is
        // not cached, then again with the loaded bitmap; errors leave the view as it is.
        VolleySingleton.getInstance(getActivity()).imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                imageView.setImageBitmap(response.getBitmap());

            }

            @Override
            public final void onErrorResponse(VolleyError error) {

            }
        });

        // NetworkImageView also requests the same URL through the same loader, so both this and
        // the listener above set the image.
        imageView.setImageUrl(imageUrl, VolleySingleton.getInstance(getActivity()).imageLoader);
        titleView.setText(item.title);
        subtitleView.setText(item.description);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only released when some code has set the shared loader.
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
    }
}
