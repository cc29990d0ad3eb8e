/*
 * Checks that cell 1 of the grid home opens a web screen whose page follows the saved language.
 * With no language saved it loads the language-0 matching URL. After code 1 is written under ASHL
 * in langPref, a newly built grid leads to the language-1 URL.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The site's match making page in the user's language (the grid home has no matrimony cell). */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class MatchingWebTest {

    /** The page the web screen opened by the cell of the grid home loads. */
    private static String page(HomeScreen grid, int cell) {
        AdapterView<?> cells = grid.findViewById(R.id.grid_item);
        // A fresh cell view is taken from the adapter and clicked. Idling the looper lets the
        // activity the click starts be recorded before it is read.
        cells.getAdapter().getView(cell, null, cells).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SubScreen site = Robolectric.buildActivity(SubScreen.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        return shadowOf((WebView) site.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void theMatchMakingPageFollowsTheLanguage() {
        HomeScreen grid = Robolectric.buildActivity(HomeScreen.class).setup().get();
        assertEquals(AppConstants2.MatchingUrlLanguage0, page(grid, 1));

        // Hindi
        RuntimeEnvironment.getApplication().getSharedPreferences("langPref", 0).edit().putInt("ASHL", 1).commit();
        // Rebuilt after the preference is written, so this grid is created with the Hindi code
        // already in place.
        grid = Robolectric.buildActivity(HomeScreen.class).setup().get();
        assertEquals(AppConstants2.MatchingUrlLanguage1, page(grid, 1));
    }
}
