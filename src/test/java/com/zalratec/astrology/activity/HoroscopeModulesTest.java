/*
 * Taps grid cells on two tabs of the kundli home and checks where each tap leads. The weekly love
 * cell opens the horoscope screen on its weekly love page. A yearly cell starts the generic module
 * screen with the Jupiter transit URL as its "url" extra. tap switches the pager to the tab, idles
 * so that tab's fragment exists, then builds the cell's view from the adapter and clicks it
 * directly.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cells of the horoscope tab and of the yearly tab of the kundli home. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeModulesTest {

    /** The screen the cell of the grid on the tab opens. */
    private static Intent tap(HomeActivity home, int tab, int grid, int cell) {
        // The click goes to a view made by the adapter, so the cell's own click listener must
        // carry the action.
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> cells = ((TabPagerAdapter) pager.getAdapter()).getFragment(tab).getView().findViewById(grid);
        cells.getAdapter().getView(cell, null, cells).performClick();
        // Idled again, so a start posted by the click is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theWeeklyLoveCellAndAYearlyPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent love = tap(home, 5, R.id.gridView, 2);
        assertEquals(DetailedHoroscope.class.getName(), love.getComponent().getClassName());
        DetailedHoroscope horoscope = Robolectric.buildActivity(DetailedHoroscope.class, love).setup().get();
        // The title of the page the horoscope screen opened on names the module the cell chose.
        assertEquals("Weekly love", horoscope.pagerAdapter.getPageTitle(horoscope.viewPager.getCurrentItem()).toString());

        // The yearly tab uses a second grid, gridView1; cell 1 is the Jupiter transit page.
        Intent jupiter = tap(home, 6, R.id.gridView1, 1);
        assertEquals(ModuleActivityC.class.getName(), jupiter.getComponent().getClassName());
        assertEquals(home.getString(R.string.jupiter_transit_url), jupiter.getStringExtra("url"));
    }
}
