/*
 * Inflates one page per title in instantiateItem, adds it to the pager and returns the page itself
 * as its key; isViewFromObject compares that key by identity and destroyItem removes it.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;

/**
 * The banners at the top of the astrologer list, one page per banner title.
 */
public final class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> titles;

    public BannerPagerAdapter(Context context, ArrayList<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching to the container, because the page is added once, below.
        View page = LayoutInflater.from(context).inflate(R.layout.banner_page_item, container, false);
        TextView titleText = page.findViewById(R.id.banner_title_txt);
        titleText.setText(titles.get(position));
        FontUtils.applyFont(context, titleText, "fonts/OpenSans-Semibold.ttf");
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
