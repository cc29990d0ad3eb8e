/*
 * These Robolectric tests walk the app's launch path: the splash activity, the sign grid of the
 * horoscope home, and the buttons that lead on from it. Each test builds its activity through
 * Robolectric and reads the intents it started from the activity's shadow. The main looper is
 * advanced by hand, so delayed posts and dialogs run only when a test idles it. The second test
 * depends on a boolean preference that the dialog's checkbox writes and that a second home
 * activity, built later in the same test, reads back.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launch reaches the sign home and the hubs beyond it; the daily notification offer and its choice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theSplashOpensTheSignHomeAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Together with the 200 ms idle below, this pins the splash delay between 2900 and 3100
        // ms: nothing has started after 2900 ms, and the home has started after 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HoroscopeHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must also finish itself once it hands over to the home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFirstSignPickedOffersTheNotificationAndTheChoiceIsKept() {
        HoroscopeHomeActivity home = Robolectric.buildActivity(HoroscopeHomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridViewRashi);
        assertEquals(12, grid.getAdapter().getCount());
        // The click goes to a cell view that the adapter builds fresh (null convertView), not
        // through the GridView's item click, so the listener must sit on the cell itself; position
        // 2 is the third sign.
        grid.getAdapter().getView(2, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While the dialog is up, no sign screen has opened yet: opening waits for the choice in
        // the dialog.
        assertNull(shadowOf(home).getNextStartedActivity());
        ((CheckBox) dialog.findViewById(R.id.cbDoNotShowRasiDialog)).setChecked(true);
        dialog.findViewById(R.id.butChooseAyanCancel).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(2, opened.getIntExtra(AppConstants.EXTRA_SELECTED_RASHI, -1));
        assertTrue(AppUtils.getBooleanPref(home, "DoNotShowRashiDialog", false));
        // Because the default is also false, this passes whether the preference was written as
        // false or never written at all.
        assertEquals(false, AppUtils.getBooleanPref(home, "RashiNotification", false));

        // Asked not to ask again: a new home opens the sign at once.
        HoroscopeHomeActivity again = Robolectric.buildActivity(HoroscopeHomeActivity.class).setup().get();
        GridView grid2 = again.findViewById(R.id.gridViewRashi);
        // There is no idle between the click and the check, so with the preference set the sign
        // must open at once, with no dialog in between.
        grid2.getAdapter().getView(5, null, grid2).performClick();
        assertEquals(5, shadowOf(again).getNextStartedActivity().getIntExtra(AppConstants.EXTRA_SELECTED_RASHI, -1));
    }

    @Test
    public void theSignHomeLeadsOnToTheKundliHomeAndToSignIn() {
        HoroscopeHomeActivity home = Robolectric.buildActivity(HoroscopeHomeActivity.class).setup().get();
        home.findViewById(R.id.btnKundliHome).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes each intent off the queue, so this check sees only the
        // sign-in intent and not the kundli one from before.
        home.findViewById(R.id.btnSignIn).performClick();
        assertEquals(LoginHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
