/*
 * Builds a six-page tab screen for one zodiac sign and keeps that sign in step across it. onCreate
 * settles the sign index, sets the typefaces, adds the pages in a fixed order (four period pages,
 * then the personalised and the weekly love page) and opens the page named in the intent. The sign
 * lives both in selectedRashi and in AppUtils' selected index, and onRashiSelected updates both;
 * showTitle reads selectedRashi as an array index, so it has to stay within 0–11. Sharing always
 * goes through shareContent, which acts on whichever page is showing.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TabPagerAdapter;
import com.zalratec.astrology.fragment.details.DetailsFragment;
import com.zalratec.astrology.fragment.details.PersonalisedHoroscopeFragment;
import com.zalratec.astrology.fragment.details.WeeklyLoveFragment;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.Calendar;

/**
 * The horoscopes of a sign, one tab each: daily, weekly, monthly and yearly, the personalised
 * daily horoscope of the user's chart, and the weekly love horoscope. The sign comes from
 * EXTRA_SELECTED_RASHI (the sign grid) or EXTRA_SUB_INDEX (the home list, which also names the
 * tab to open in EXTRA_MODULE_TYPE); a sign chosen on a page is passed on to the other pages.
 */
public class DetailedHoroscope extends BaseActivity3 {
    public int selectedRashi;
    public Calendar horoscopeDate;
    public Typeface headingTypeface;
    public Typeface contentTypeface;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so the field already holds the app language while the base
        // class's onCreate runs.
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        super.onCreate(savedInstanceState);
        regularTypeface = AppUtils.getTypeface(this, languageCode, "Regular");
        headingTypeface = AppUtils.getTypeface(this, languageCode, "Medium");
        contentTypeface = regularTypeface;
        highlightTypeface = headingTypeface;
        // Lookup order is EXTRA_SELECTED_RASHI, else EXTRA_SUB_INDEX, else the index AppUtils last
        // held; an intent carrying only EXTRA_SUB_INDEX 4 gives 4.
        selectedRashi = getIntent().getIntExtra(AppConstants.EXTRA_SELECTED_RASHI,
                getIntent().getIntExtra(AppConstants.EXTRA_SUB_INDEX, AppUtils.getSelectedIndex()));
        // Anything outside 0–11, such as 12 or -1, falls back to the saved sign, since showTitle
        // indexes the sign name array with this value.
        if (selectedRashi < 0 || selectedRashi > 11) {
            selectedRashi = AppUtils.getSavedRashi(this);
        }
        AppUtils.setSelectedIndex(selectedRashi);
        horoscopeDate = Calendar.getInstance();
        setContentView(R.layout.activity_detailed_horoscope);

        String[] titles = getResources().getStringArray(R.array.horoscope_tab_titles);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        // Pages 0–3 are the period pages, each given its period number; titles needs at least six
        // entries for the six pages.
        for (int period = 0; period < 4; period++) {
            pagerAdapter.addFragment(DetailsFragment.newInstance(period), titles[period]);
        }
        pagerAdapter.addFragment(PersonalisedHoroscopeFragment.newInstance(selectedRashi), titles[4]);
        pagerAdapter.addFragment(WeeklyLoveFragment.newInstance(selectedRashi), titles[5]);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // EXTRA_MODULE_TYPE is used as a page index from 0 to 5; without it the first page shows.
        viewPager.setCurrentItem(getIntent().getIntExtra(AppConstants.EXTRA_MODULE_TYPE, 0));
        showTitle();
    }

    private void showTitle() {
        setTitle(getResources().getStringArray(R.array.rasi_full_name_list)[selectedRashi] + " "
                + getResources().getString(R.string.horoscope_title));
    }

    /** A sign chosen on one page: the sign pages show it too. */
    public void onRashiSelected(int rashiIndex) {
        selectedRashi = rashiIndex;
        AppUtils.setSelectedIndex(rashiIndex);
        showTitle();
        // Only the period pages are told the new sign; the personalised and weekly love pages keep
        // the sign they were created with.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment page = pagerAdapter.getFragment(i);
            if (page instanceof DetailsFragment) {
                ((DetailsFragment) page).setRashi(rashiIndex);
            }
        }
    }

    /** MODULE_WHATSAPP shares the shown page with WhatsApp. */
    public void openModule(int module) {
        if (module == AppConstants.MODULE_WHATSAPP) {
            shareContent("com.whatsapp");
        }
    }

    /** Shares the weekly love page (WHATSAPP_WEEKLY_LOVE) with WhatsApp. */
    public void openWhatsAppShare(int module) {
        // The module argument is not read: whatever page is showing gets shared.
        shareContent("com.whatsapp");
    }

    @Override
    protected void shareContent(String whatsApp) {
        // The page on screen picks the text: period pages share on their own, the other two hand
        // over a heading and their prediction text, and any other page shares nothing.
        Fragment page = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (page instanceof DetailsFragment) {
            ((DetailsFragment) page).shareContent(whatsApp);
        } else if (page instanceof PersonalisedHoroscopeFragment) {
            PersonalisedHoroscopeFragment personalised = (PersonalisedHoroscopeFragment) page;
            share(whatsApp, personalised.shareHeading, personalised.predictionText.getText());
        } else if (page instanceof WeeklyLoveFragment) {
            WeeklyLoveFragment weeklyLove = (WeeklyLoveFragment) page;
            share(whatsApp, weeklyLove.shareText, weeklyLove.predictionText.getText());
        }
    }

    private void share(String whatsApp, String heading, CharSequence text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText(this, heading, text.toString()));
        // setPackage sends the intent straight to the named app instead of offering a chooser.
        intent.setPackage(whatsApp);
        startActivity(intent);
    }
}
