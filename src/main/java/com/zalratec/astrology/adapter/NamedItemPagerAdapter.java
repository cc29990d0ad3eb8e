/*
 * Feeds a ViewPager with one SlideFragment per BannerItem. Each item goes to its fragment as a
 * Serializable under "DATA", and the screen name given to the constructor goes under
 * "SCREEN_NAME", so every slide built by one adapter gets the same screen name.
 */
package com.zalratec.astrology.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalratec.astrology.fragment.SlideFragment;
import com.zalratec.astrology.model.BannerItem;

import java.util.List;

public final class NamedItemPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    List<BannerItem> items;
    String screenName;

    public NamedItemPagerAdapter(FragmentManager fm, List<BannerItem> items, String screenName) {
        super(fm);
        this.items = items;
        this.screenName = screenName;
    }

    @Override
    public final Fragment getItem(int pos) {
        SlideFragment fragment = new SlideFragment();
        Bundle bundle = new Bundle();
        // items.get throws if pos is outside the list, so the list must not shrink while the pager
        // is using this adapter.
        bundle.putSerializable("DATA", items.get(pos));
        bundle.putString("SCREEN_NAME", screenName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getCount() {
        // Number of fragments needed to display in the `viewPager`.
        return items.size();
    }
}
