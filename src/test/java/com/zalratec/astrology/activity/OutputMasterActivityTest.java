/*
 * Drives the chart output screen through its pager. Each test fills the shared AppSession chart or
 * profile, builds the screen and picks a screen by number where needed. It then reads a tab by
 * moving the pager and flattening the text of that tab's fragment view. Tests that need the server
 * start it into KundliInputTest's shared field and publish its address as app.server, and the
 * method run after each test stops it. Other checks cover a shared PNG, a chart and its notes
 * saved into the server's account store, and a divisional chart's house signs.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.ModulePagerAdapter;
import com.zalratec.astrology.customviews.chart.ChartView;
import com.zalratec.astrology.misc.ChartBuilderTest;
import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The chart screen's tabs (here the Lal Kitab module), a divisional chart's tab, report tabs, sharing the screen, saving
 * the chart with its notes, and the numerology report of the chart's name and birth date, with the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OutputMasterActivityTest {

    @After
    public void stop() {
        // Only tests that start the server set the shared field; the null check lets the others
        // pass.
        if (KundliInputTest.backend != null) {
            KundliInputTest.backend.stop();
        }
    }

    private static String textOf(View view) {
        // A TextView, or any subclass such as a button, ends the walk with its text plus a
        // newline. Groups append their children's text in depth-first order, and other views add
        // nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static String tab(OutputMasterActivity screen, int index) throws InterruptedException {
        // Moves the pager without smooth scrolling, then waits with a condition that is never
        // true. The text is then taken from the adapter's fragment at the same index.
        screen.pager.setCurrentItem(index, false);
        KundliInputTest.await(() -> false);
        return textOf(((ModulePagerAdapter) screen.pager.getAdapter()).fragments.get(index).getView());
    }

    @Test
    public void lalKitabTabsComeFromTheChart() throws Exception {
        // Clearing the session before reading planetChart gives this test a fresh chart holding
        // only the longitudes set below.
        AppSession.setInstance(null);
        // Makara lagna; sun and mercury in house 1, venus 2, jupiter and saturn 5, moon 7, mars and
        // ketu 4, rahu 10
        AppSettings chart = AppSession.getInstance().planetChart;
        chart.lagnaLongitude = 280;
        chart.sunLongitude = 285;
        chart.moonLongitude = 100;
        chart.marsLongitude = 0;
        chart.mercuryLongitude = 290;
        chart.jupiterLongitude = 40;
        chart.venusLongitude = 300;
        chart.saturnLongitude = 45;
        chart.rahuLongitude = 200;
        chart.ketuLongitude = 20;
        OutputMasterActivity screen = Robolectric.buildActivity(OutputMasterActivity.class,
                new Intent().putExtra("ModuleType", 10)).setup().get();
        // The pager's adapter may still be missing after setup, so the test waits for it before
        // reading tabs.
        KundliInputTest.await(() -> screen.pager.getAdapter() != null);

        assertTrue(tab(screen, 1).contains("Sun: house 1, exalted"));
        assertTrue(tab(screen, 1).contains("Mars: house 4, debilitated"));
        // Index 4 of the split is the fifth line, the one for house 5.
        assertEquals("House 5: Jupiter, Saturn", tab(screen, 2).split("\n")[4]);
        assertEquals("Pitra rin: debt of the ancestors\nSwayam rin: debt of the self\nMatri rin: debt of the mother\n"
                + "Sambandhi rin: debt of the relatives\n", tab(screen, 3));
        assertTrue(tab(screen, 4).startsWith("Dharmi"));
        assertTrue(tab(screen, 5).startsWith("Mars: "));
    }

    /**
     * Searches depth first for the first ChartView, the root included, and returns null when there
     * is none.
     */
    private static ChartView chartIn(View view) {
        if (view instanceof ChartView) {
            return (ChartView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ChartView chart = chartIn(((ViewGroup) view).getChildAt(i));
            if (chart != null) {
                return chart;
            }
        }
        return null;
    }

    @Test
    public void theNavamsaTabDrawsTheNavamsa() throws Exception {
        ChartBuilderTest.delhi(7.5, 0, 0);
        OutputMasterActivity screen = Robolectric.buildActivity(OutputMasterActivity.class).setup().get();
        screen.selectScreen(9);
        KundliInputTest.await(() -> false);
        tab(screen, 5);
        ModulePagerAdapter tabs = (ModulePagerAdapter) screen.pager.getAdapter();
        assertEquals("Navamsa D9", tabs.titles.get(5));
        // Makara lagna at 14 deg: navamsa lagna Vrishabha (2)
        int[] houseSigns = ReflectionHelpers.getField(chartIn(tabs.fragments.get(5).getView()), "houseSigns");
        assertEquals(2, houseSigns[0]);
    }

    @Test
    public void theReportTabsReadTheChart() throws Exception {
        KundliInputTest.backend = server.Server.start(0);
        System.setProperty("app.server", KundliInputTest.backend.baseUrl());
        // delhi returns the chart it builds, so the expected Manglik line can be worked out from
        // the same longitudes.
        AppSettings chart = ChartBuilderTest.delhi(7.5, 0, 0);
        OutputMasterActivity screen = Robolectric.buildActivity(OutputMasterActivity.class).setup().get();
        screen.selectScreen(5);
        KundliInputTest.await(() -> false);
        // Makara lagna: Saturn rules it
        assertEquals("For a Capricorn lagna, ruled by Saturn, the gem is blue sapphire.\n", tab(screen, 1));
        screen.selectScreen(1);
        KundliInputTest.await(() -> false);
        // Whole 30-degree steps give the sign indices. Adding 12 keeps the difference non-negative
        // before the modulo, and adding 1 makes houses run 1 to 12. For example, Mars at 10
        // degrees with the lagna at 280 gives (0 - 9 + 12) % 12 + 1 = 4, which is in the list, so
        // the dosha is present.
        int marsHouse = ((int) (chart.marsLongitude / 30) - (int) (chart.lagnaLongitude / 30) + 12) % 12 + 1;
        assertTrue(tab(screen, 1).startsWith("Manglik dosha: " + (java.util.Arrays.asList(1, 2, 4, 7, 8, 12).contains(marsHouse)
                ? "present" : "absent") + ", Mars is in house " + marsHouse + ".\nKalsarpa dosha: "));
    }

    @Test
    public void theShareIconSharesAPictureOfTheScreen() throws Exception {
        ChartBuilderTest.delhi(7.5, 0, 0);
        OutputMasterActivity screen = Robolectric.buildActivity(OutputMasterActivity.class).setup().get();
        screen.findViewById(R.id.icShare).performClick();
        KundliInputTest.await(() -> false);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The started intent is a chooser; the send intent it wraps sits under EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        android.net.Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must open through the content resolver and decode to a bitmap wider than
        // zero.
        assertTrue(android.graphics.BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(picture)).getWidth() > 0);
    }

    @Test
    public void theChartIsSavedToTheAccountWithItsNotes() throws Exception {
        KundliInputTest.signIn("pw1");
        AppSession.setInstance(null);
        UserProfile2 profile = AppSession.getInstance().currentProfile;
        profile.name = "Ravi";
        profile.birthTime.day = 15;
        profile.birthTime.month = 7;
        profile.birthTime.year = 1990;
        profile.location.placeName = "Pune";
        profile.location.latDeg = "18";
        profile.location.latMin = "31";
        profile.location.latNS = "N";
        profile.location.longDeg = "73";
        profile.location.longMin = "51";
        profile.location.longEW = "E";
        profile.location.timeZone = 5.5f;
        OutputMasterActivity screen = Robolectric.buildActivity(OutputMasterActivity.class,
                new Intent().putExtra("ModuleType", 10)).setup().get();

        screen.onSaveRequested();
        // Saving goes through the server. The wait ends when the profile's remark is filled, and
        // that remark must equal the ChartId of the account's first stored chart.
        KundliInputTest.await(() -> !profile.remark.isEmpty());
        String chartId = KundliInputTest.backend.store.accounts.get(AppUtils.encode("ann@mail.example")).charts.get(0).get("ChartId");
        assertEquals(chartId, profile.remark);

        screen.onNotesRequested();
        Intent notesIntent;
        // Other activities can be started before the notes screen, so intents are taken until one
        // names a class ending in .Notes.
        do {
            notesIntent = shadowOf(screen).getNextStartedActivity();
        } while (!notesIntent.getComponent().getClassName().endsWith(".Notes"));
        Notes notes = Robolectric.buildActivity(Notes.class, notesIntent).setup().get();
        KundliInputTest.await(() -> false);
        ((EditText) notes.findViewById(R.id.etChartNotes)).setText("Born at dawn");
        notes.findViewById(R.id.btnSaveNotes).performClick();
        // Saving the notes finishes the screen. The note must then be in the Notes entry of the
        // first chart stored on the server.
        KundliInputTest.await(notes::isFinishing);
        assertEquals("Born at dawn", KundliInputTest.backend.store.accounts.get(AppUtils.encode("ann@mail.example"))
                .charts.get(0).get("Notes"));
    }

    @Test
    public void theTabsShowTheNumbersOfTheNameAndBirthDate() throws Exception {
        KundliInputTest.backend = server.Server.start(0);
        System.setProperty("app.server", KundliInputTest.backend.baseUrl());
        AppSession.setInstance(null);
        UserProfile2 profile = AppSession.getInstance().currentProfile;
        profile.name = "Ravi";
        profile.birthTime.day = 15;
        profile.birthTime.month = 6;
        profile.birthTime.year = 1990;
        OutputMasterActivity screen = Robolectric.buildActivity(OutputMasterActivity.class).setup().get();
        screen.selectScreen(4);
        // Waits for the server's answer to reach responseModel before any tab is read.
        KundliInputTest.await(() -> screen.responseModel != null);

        // radical 15 -> 6; destiny 1+5 + 7 + 1+9+9+0 = 32 -> 5; name, Chaldean R2 A1 V6 I1 = 10 -> 1
        assertTrue(tab(screen, 0).startsWith("Radical number\n6\nDestiny number\n5\nName number\n1\n"
                + "Name\nRavi\nDate of birth\n15-07-1990\n"));
        assertEquals("Destiny number\n5\nNumber 5 belongs to Mercury: quick, witty and fond of change.\n", tab(screen, 8));
        assertEquals("Career\nGood fields for you: arts, fashion and entertainment.\n", tab(screen, 5));
        // 15 is no special birthday: no tab for it, the categories come after the yantra
        assertEquals(11, ((ModulePagerAdapter) screen.pager.getAdapter()).fragments.size());
        // the yantra of 6, Venus's, is pictured
        tab(screen, 9);
        android.widget.ImageView yantra = ((ModulePagerAdapter) screen.pager.getAdapter()).fragments.get(9).getView().findViewById(R.id.yantraIV);
        // The yantra drawable is awaited before its type is checked.
        KundliInputTest.await(() -> yantra.getDrawable() != null);
        assertTrue(yantra.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
