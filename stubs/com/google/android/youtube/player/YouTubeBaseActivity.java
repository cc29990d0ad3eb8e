// Stand-in for com.google.android.youtube.player.YouTubeBaseActivity of the YouTube Android Player API (never
// published to a Maven registry): the activity that hosts YouTubePlayerViews.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
