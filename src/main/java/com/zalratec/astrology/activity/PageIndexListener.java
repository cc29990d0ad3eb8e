/*
 * Page-change listener that records the index of each newly selected ViewPager page in the
 * activity's currentTab. Scroll progress and scroll-state callbacks are ignored.
 */
package com.zalratec.astrology.activity;

import androidx.viewpager.widget.ViewPager;

final class PageIndexListener implements ViewPager.OnPageChangeListener {
    final OutputMasterActivity activity;

    PageIndexListener(OutputMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int index) {
        activity.currentTab = index;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
