package com.zalratec.astrology.listener;

/**
 * Told by a list adapter when its list is scrolled near the end, to load the next page.
 */
public interface EndlessScrollListener {
    void onLoadMore();
}
