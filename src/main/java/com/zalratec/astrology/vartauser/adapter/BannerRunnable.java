/*
 * Advances the banner pager by one page per call, on the handler's thread where BannerTimerTask
 * posts it. Its position lives in the adapter's bannerPosition and bannerCount, so runAutoScroll
 * can reset it.
 */
package com.zalratec.astrology.vartauser.adapter;

import androidx.viewpager.widget.ViewPager;

final class BannerRunnable implements Runnable {
  
	final ViewPager pager;
  
	final AstrologerListAdapter adapter;
  
	BannerRunnable(AstrologerListAdapter paramAstrologerListAdapter, ViewPager paramViewPager) {
    adapter = paramAstrologerListAdapter;
    pager = paramViewPager;
  }
  
  @Override
  public final void run() {
    // Example with 3 pages: successive calls show 0, 1, 2, then wrap back to 0. Since
    // runAutoScroll already showed page 0, the first tick stays on it.
    if (adapter.bannerPosition == adapter.bannerCount)
      adapter.bannerPosition = 0; 
    pager.setCurrentItem(adapter.bannerPosition++, true);
  }
}
