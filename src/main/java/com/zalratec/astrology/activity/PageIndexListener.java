package com.zalratec.astrology.activity;

import androidx.viewpager.widget.ViewPager;

final class PageIndexListener implements ViewPager.f {
    final OutputMasterActivity activity;

    PageIndexListener(OutputMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int index) {
        activity.currentTab = index;
    }

    @Override
    public final void a(int position, float positionOffset) {
    }

    @Override
    public final void b(int state) {
    }
}
