/*
 * Exercises saving and redrawing the chart on OutputMasterActivity and storing the kundli
 * settings, reusing KundliInputTest's signIn, post, await and static backend. chartShown signs in
 * with the given password, calls ChartBuilderTest.delhi and opens the chart screen. Each test then
 * triggers onNotesRequested, an options menu item or the settings save. It checks AppSession's
 * current chart and profile, the server's stored account, shared preferences or the next started
 * activity. stop() after every test stops the server that the last signIn started.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.misc.ChartBuilderTest;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Saving the chart shown (refused past the plan's limit), its style and ayanamsa, and the kundli settings. */
@RunWith(RobolectricTestRunner.class)
public class KundliSettingsTest {

    @After
    public void stop() {
        // Every test here calls signIn, so backend is always the server started by this test.
        KundliInputTest.backend.stop();
    }

    private OutputMasterActivity chartShown(String password) throws Exception {
        KundliInputTest.signIn(password);
        ChartBuilderTest.delhi(7.5, 0, 0);
        return Robolectric.buildActivity(OutputMasterActivity.class, new Intent().putExtra("ModuleType", 6)).setup().get();
    }

    @Test
    public void theChartIsSavedInTheSignedInAccount() throws Exception {
        // a wrong password: msgcode 4, no chart id
        chartShown("bad").onNotesRequested();
        // An always-false await just runs the looper for 3 seconds, giving the refused save time
        // to finish. Remark -1 marks a chart kept only on the device.
        KundliInputTest.await(() -> false);
        assertEquals("-1", AppSession.getInstance().currentProfile.remark);
        // The first server is stopped before chartShown signs in again on a second server of its
        // own.
        KundliInputTest.backend.stop();
        OutputMasterActivity screen = chartShown("pw1");
        screen.onNotesRequested();
        // On a successful save, the profile's remark becomes the chart id the server returned, 101
        // here.
        KundliInputTest.await(() -> AppSession.getInstance().currentProfile.remark.equals("101"));
        // The server keys accounts by the encoded email, as post sends it, and the first chart
        // stored carries PersonName Asha.
        assertEquals("Asha", KundliInputTest.backend.store.accounts.get(AppUtils.encode("ann@mail.example")).charts.get(0).get("PersonName"));
        // the chart screen opens again on the saved chart, and its notes with it
        Intent again = shadowOf(screen).getNextStartedActivity();
        // Rebuilding the chart screen from the intent it started after saving shows that it goes
        // on to open Notes.
        OutputMasterActivity reopened = Robolectric.buildActivity(OutputMasterActivity.class, again).setup().get();
        assertEquals(Notes.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSaveBeyondThePlansChartLimitShowsThePlanAlert() throws Exception {
        OutputMasterActivity screen = chartShown("pw1");
        // Stores the login again with its last flag false instead of the true that signIn used.
        // The test expects the account to be held to a 10-chart limit after this.
        AppUtils.saveLoginInfo(screen, "ann@mail.example", "pw1", "Ann", true, false);
        // Ten seeded charts reach the limit, so the save below is refused and the server count
        // stays at 10.
        for (int i = 0; i < 10; i++) {
            KundliInputTest.post("/as/xml/savechart-xml-v4.asp", "Name=Chart" + i);
        }
        screen.onNotesRequested();
        KundliInputTest.await(() -> screen.getSupportFragmentManager().findFragmentByTag("PLAN_ALERT") != null);
        View alert = screen.getSupportFragmentManager().findFragmentByTag("PLAN_ALERT").getView();
        assertEquals("Your plan saves up to 10 charts in the cloud. Upgrade to save more.",
                ((TextView) alert.findViewById(R.id.tvthankstext)).getText().toString());
        assertEquals(10, KundliInputTest.backend.store.accounts.get(AppUtils.encode("ann@mail.example")).charts.size());
    }

    @Test
    public void styleAndAyanamsaChosenRedrawTheChart() throws Exception {
        OutputMasterActivity screen = chartShown("pw1");
        // Records the ayanamsa before the change so that await can see when the chart is redrawn.
        double lahiri = AppSession.getInstance().planetChart.ayanamsa;
        // the screen's options menu: chart style (1), ayanamsa (2)
        shadowOf(screen).clickMenuItem(2);
        // Idling brings up the ayanamsa dialog fragment that the menu click opened.
        shadowOf(Looper.getMainLooper()).idle();
        View ayanamsa = screen.getSupportFragmentManager().findFragmentByTag("CHOOSE_AYAN_OUT").getView();
        ((RadioGroup) ayanamsa.findViewById(R.id.radioGroupAyan)).check(R.id.radioRaman);
        ayanamsa.findViewById(R.id.butChooseAyanOk).performClick();
        // Raman is expected to come out 1.415 below lahiri, within 0.001.
        KundliInputTest.await(() -> AppSession.getInstance().planetChart.ayanamsa != lahiri);
        assertEquals(lahiri - 1.415, AppSession.getInstance().planetChart.ayanamsa, 0.001);

        shadowOf(screen).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View style = screen.getSupportFragmentManager().findFragmentByTag("CHOOSE_CHART_STYLE_OUT").getView();
        ((RadioGroup) style.findViewById(R.id.radioGroupChartStyle)).check(R.id.radioSouth);
        style.findViewById(R.id.butChooseChartStyleOk).performClick();
        // South is expected to restart the chart with IsNorthIndian equal to 1. The -1 is only the
        // fallback if the extra is missing.
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("IsNorthIndian", -1));
    }

    @Test
    public void savedSettingsAreThoseOfTheNextKundli() throws Exception {
        KundliInputTest.signIn("pw1");
        // Saving South and ayanamsa position 3 stores ChartStyle 1 in KundliPref_new and then
        // starts HomeActivity.
        PreferencesActivity settings = Robolectric.setupActivity(PreferencesActivity.class);
        ((RadioButton) settings.findViewById(R.id.radioSouth)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.ics_spinner_ayanOptions)).setSelection(3);
        settings.findViewById(R.id.buttonSave).performClick();
        assertEquals(1, settings.getSharedPreferences("KundliPref_new", 0).getInt("ChartStyle", -1));
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // the next kundli's ayanamsa: Raman (3)
        HomeInputScreen input = Robolectric.setupActivity(HomeInputScreen.class);
        // A new input screen reads the saved ayanamsa, so once its fragment is up the spinner
        // starts at position 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((Spinner) input.addProfileFragment.getView().findViewById(R.id.ics_spinner_ayan)).getSelectedItemPosition());
    }
}
