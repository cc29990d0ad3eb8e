/*
 * Drives three library activities: the disclaimer's two answers, the internet information screen
 * started without its extra, and the astro shop's WebView URL for a chosen page index.
 */
package com.zalralor.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalralor.android.R;
import com.zalralor.android.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library screens. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    /**
     * Clicks the button tagged with the answer, checks that the answer is stored as that tag's
     * number (e.g. "1" stores 1), and returns the result code set for the caller.
     */
    private static int answerDisclaimer(String tag) {
        Activity screen = Robolectric.setupActivity(ActDisclaimer.class);
        screen.getWindow().getDecorView().findViewWithTag(tag).performClick();
        // The default of -1 makes a missing entry fail for both answers.
        assertEquals(Integer.parseInt(tag), screen.getSharedPreferences("OjasUserDisclamierPref", 0)
                .getInt(AppConstants.USER_DISCLAIMER_KEY, -1));
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void anAcceptedOrDeclinedDisclaimerIsStoredAndReturned() {
        assertEquals(Activity.RESULT_OK, answerDisclaimer("0"));
        assertEquals(Activity.RESULT_CANCELED, answerDisclaimer("1"));
    }

    @Test
    public void internetInformationWithoutTheExtraSaysItIsDown() {
        Activity screen = Robolectric.setupActivity(ActInternetOnOffInformation.class);
        assertEquals("internet is not working", ((TextView) screen.findViewById(R.id.tvInternetInfo)).getText().toString());
    }

    @Test
    public void theShopOpensTheChosenPageWithThisAppsPartnerCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibActAstroShop.class).putExtra("ASTRO_SHOP_PAGE_INDEX", 2);
        // buildActivity carries the page index in the intent, and setup runs create, start and
        // resume, so the WebView has loaded a URL before the check.
        Activity shop = Robolectric.buildActivity(LibActAstroShop.class, intent).setup().get();
        // not one of the three partner apps: code 0
        assertEquals(AppConstants.ASTRO_SHOP_URLS[2] + "0", shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
