/*
 * Backs a ViewPager with a list of fragments and their tab titles, and builds a custom view for
 * each tab. addFragment appends to both lists together, so index i in one matches index i in the
 * other, and every lookup reads them by page position.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();
    int tabStyle;
    Activity activity;
    Typeface typeface;

    public TabPagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        // The activity must be a BaseActivity2; its highlight typeface and tab style are read once
        // here.
        BaseActivity2 baseActivity2 = (BaseActivity2) activity;
        this.typeface = baseActivity2.highlightTypeface;
        this.tabStyle = baseActivity2.tabStyle;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the layout parameters on the tab layout's root are not
        // applied.
        View tab = LayoutInflater.from(activity).inflate(R.layout.lay_input_kundli_tab_title, null);
        TextView tv = tab.findViewById(R.id.tabtext);
        tv.setText(titles.get(position));
        // The size is in scaled pixels, the unit setTextSize uses by default.
        tv.setTextSize(16);
        tv.setTextColor(activity.getResources().getColor(R.color.black));
        TypefaceUtils.applyTextViewTypeface(activity, tv, "fonts/Raleway-Bold.ttf");
        return tab;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
        // keeping the old ones.
        return POSITION_NONE;
    }


    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
