/*
 * Builds the intro pager's pages from two string arrays, the heading and the text at the same
 * index, so the pager shows one page per heading. Each page is inflated on demand in
 * instantiateItem, filled, given its fonts and added to the container, and destroyItem removes it
 * again. Only the last page shows the start button, which calls the activity's goToLogin.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.ui.activity.AppIntroActivity;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * The five intro pages of the consultation: a heading and a text each; the last page has the
 * button that goes on to login.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    private final AppIntroActivity activity;
    public final String[] pages;
    private final String[] texts;

    public IntroPagerAdapter(AppIntroActivity activity) {
        this.activity = activity;
        // The page count comes from the headings array alone, so intro_texts must hold at least as
        // many entries or instantiateItem fails with an index out of range.
        pages = activity.getResources().getStringArray(R.array.intro_headings);
        texts = activity.getResources().getStringArray(R.array.intro_texts);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identities is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.intro_page_item, container, false);
        TextView headingText = page.findViewById(R.id.intro_heading_txt);
        TextView bodyText = page.findViewById(R.id.intro_text_txt);
        Button startButton = page.findViewById(R.id.intro_start_btn);
        headingText.setText(pages[position]);
        bodyText.setText(texts[position]);
        FontUtils.applyFont(activity, headingText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(activity, bodyText, "fonts/OpenSans-Regular.ttf");
        // With five headings only position 4 (length minus one) shows the button; the others use
        // GONE, so the hidden button takes no space.
        startButton.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goToLogin();
            }
        });
        // The pager expects instantiateItem to attach the view itself, which is why inflate was
        // called with attachToRoot set to false.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
