// Stand-in for com.google.android.youtube.player.YouTubeApiServiceUtil of the YouTube Android Player API (never
// published to a Maven registry): the player of this stand-in is always there.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {

    private YouTubeApiServiceUtil() {
    }

    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SUCCESS;
    }
}
