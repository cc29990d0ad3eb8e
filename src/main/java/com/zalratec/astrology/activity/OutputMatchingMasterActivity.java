package com.zalratec.astrology.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.matching.BoyGirlDetailFragment;
import com.zalratec.astrology.fragment.matching.MatchingConclusionFragment;
import com.zalratec.astrology.fragment.matching.MatchingDetailFragment;
import com.zalratec.astrology.fragment.matching.MatchingInterpretationFragment;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.MatchDataStore;

/**
 * The result of a match (MatchDataStore): one page each for the points of the eight kootas, the
 * text of each koota, the conclusion and the birth details of the two, titled by
 * matching_detail_heading_list, whose index is the page's.
 */
public class OutputMatchingMasterActivity extends BaseActivity2 {

    /** The pages of the kootas' text: Varna, Vasya, Tara, Yoni, Maitri, Gana, Bhakoot, Nadi. */
    public static final int SECTION_1 = 1;
    public static final int SECTION_2 = 2;
    public static final int SECTION_3 = 3;
    public static final int SECTION_4 = 4;
    public static final int SECTION_5 = 5;
    public static final int SECTION_6 = 6;
    public static final int SECTION_7 = 7;
    public static final int SECTION_8 = 8;
    /** The page of the conclusion. */
    public static int selectedPageIndex = 9;
    static final int BIRTH_DETAILS_PAGE = 10;
    /** showBirthDetails' codes of the boy's and the girl's chart. */
    static final int BOY_CHART = 138;
    static final int GIRL_CHART = 139;

    public Typeface primaryTypeface;
    public Typeface secondaryTypeface;
    public Typeface subHeadingTypeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        primaryTypeface = titleTypeface;
        secondaryTypeface = regularTypeface;
        subHeadingTypeface = semiBoldTypeface;

        final String[] titles = getResources().getStringArray(R.array.matching_detail_heading_list);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        content.addView(tabs);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        content.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(content);
        setTitle(R.string.matching);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new MatchingDetailFragment();
                } else if (position <= SECTION_8) {
                    return MatchingInterpretationFragment.newInstance(position, null);
                } else if (position == selectedPageIndex) {
                    return new MatchingConclusionFragment();
                }
                return BoyGirlDetailFragment.newInstance();
            }

            @Override
            public int getCount() {
                return BIRTH_DETAILS_PAGE + 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabs.setupWithViewPager(pager);
    }

    /** Opens the kundli of the boy (138) or the girl (139). */
    public void showBirthDetails(int chart) {
        UserProfile2 profile = chart == BOY_CHART ? MatchDataStore.getInstance().boyProfile
                : MatchDataStore.getInstance().girlProfile;
        new ChartBuilder(profile, AppUtils.isNetworkAvailable(this), this, regularTypeface, 0, 2, false, 0, 0, 0).build();
    }

    /** Shares the link of the match's PDF report; opens it when not shared. */
    public void sharePdf(boolean share) {
        String url = AppUtils.getMarriagePdfUrl(this, languageCode);
        if (share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(intent, getString(R.string.matching)));
        } else {
            AppUtils.openReportsPdf(url, this, languageCode);
        }
    }

    /** The plans are opened when the user chose to buy one. */
    public void onUpgradePlanResult(boolean buyNow, String planKey) {
        if (buyNow) {
            AppUtils.handleUserChoice(this, languageCode, 1006, planKey, "output_matching_master_activity");
        }
    }
}
