/*
 * Feeds a ViewPager with one LearnAstroSliderFragment per VideoItem, passing each item to its
 * fragment as a Serializable under the key "DATA"; the page count is the size of the list given to
 * the constructor.
 */
package com.zalratec.astrology.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalratec.astrology.fragment.LearnAstroSliderFragment;
import com.zalratec.astrology.model.VideoItem;

import java.util.List;

public final class ItemPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    List<VideoItem> charts;

    public ItemPagerAdapter(FragmentManager fm, List<VideoItem> charts) {
        super(fm);
        this.charts = charts;

    }

    @Override
    public final Fragment getItem(int pos) {
        // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when it
        // holds no fragment for that position yet.
        LearnAstroSliderFragment fragment = new LearnAstroSliderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", charts.get(pos));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getCount() {
        return charts.size();
    }
}
