/*
 * Posted to the main thread by AdConfigFetchTask when a non-empty user name arrives. It reloads
 * the home activity's video fragment config and listeners, and does nothing if the fragment is not
 * ready.
 */
package com.zalratec.astrology.activity;

import com.zalratec.astrology.fragment.YoutubeVideoFragment;

/**
 * Runnable that reloads the video fragment on the main thread.
 */
final class RefreshFragmentRunnable implements Runnable {

    private final HomeActivity homeActivity;

    RefreshFragmentRunnable(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void run() {
        // All three must be non-null: the fragment, the static YoutubeVideoFragment.activity and
        // the recycler view. If any is missing, the reload is skipped.
        if (homeActivity.youtubeFragment != null && YoutubeVideoFragment.activity != null
                && homeActivity.youtubeFragment.videoRecyclerView != null) {
            homeActivity.youtubeFragment.loadConfig();
            homeActivity.youtubeFragment.setupListeners();
        }
    }
}
