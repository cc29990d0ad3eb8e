/*
 * Pairs fragments and titles by index for a pager; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
 * the page on screen reaches the resumed state.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The tabs of one module of the chart screen: a fragment and a title each.
 */
public final class ModulePagerAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public ModulePagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is the shorter list's size, so a surplus fragment or title is never shown: 4
        // fragments and 3 titles give 3 tabs.
        return Math.min(fragments.size(), titles.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
