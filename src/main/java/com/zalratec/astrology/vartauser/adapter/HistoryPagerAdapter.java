/*
 * Supplies a view pager with a fixed list of fragments and their tab titles. getItem and getCount
 * read straight from the list passed in, so the page count is the list's size. getPageTitle looks
 * titles up by position in a string array resource.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalratec.astrology.R;

import java.util.ArrayList;

/**
 * Adapter for View Pager
 */
public final class HistoryPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;
    Activity activity;

    public HistoryPagerAdapter(Activity activity, FragmentManager fragmentManager,
                               ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        this.activity = activity;

    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The title array is re-read from resources on every call. Positions 0 to 2 map to the
        // same index and any other position yields null, so a fourth fragment would get no title.
        // The array must hold at least three entries for those indexes to resolve.
        String[] titles = activity.getResources().getStringArray(R.array.consultation_history_title);

        if (position == 0) {
            return titles[0];
        } else if (position == 1) {
            return titles[1];
        } else if (position == 2) {
            return titles[2];
        } else
            return null;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }
}
