/*
 * Drives the kundli input flow through Robolectric. kundliOf fills the birth form and answers the
 * place picker with New Delhi. It then clicks proceed and returns the Intent the screen starts, or
 * null if none appears while await polls. Tests that touch an account first call signIn, which
 * starts server.Server, points the app.server system property at it, signs up the account and
 * stores the app's login. backend is static, is shared with KundliSettingsTest and is stopped
 * after each test. Saved charts are checked both through ChartDataProvider.getProfiles and through
 * the lists on HomeInputScreen, ProfileDialogAct and MyKundliActivity.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** A kundli from birth details, and saved charts, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KundliInputTest {
    /**
     * Static, so that KundliSettingsTest can reach the same server through this class. It stays
     * null until signIn first runs, which is why stop() checks it.
     */
    static server.Server backend;

    /** The server with the account ann (pw1), signed in here with the password given. */
    static void signIn(String password) throws Exception {
        // Each call starts a new server and signs the account up on it through post, which always
        // sends pw1. The password given here only goes into the app's stored login, so "bad"
        // leaves the app signing in wrongly while the seeding requests still succeed.
        backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
        post("/as/usersignupV4.asp", "logintype=signup&name=Ann");
        AppUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "ann@mail.example", password, "Ann", true, true);
    }

    /**
     * Sends the credentials of the test account with pw1, followed by form, as the request body.
     * Writing to the output stream turns the request into a POST. Opening the input stream makes
     * the request run, and on an error status it throws an IOException that fails the test.
     */
    static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("us=" + AppUtils.encode("ann@mail.example") + "&pw=pw1&" + form).getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    /**
     * Polls done up to 120 times, idling the main looper and sleeping 25 ms each round, so it
     * waits about 3 seconds at most. It then returns without failing, and callers assert
     * afterwards. Given a supplier that is always false, it simply runs the looper for the full 3
     * seconds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    private Intent kundliOf(String name) throws InterruptedException {
        // Builds a new HomeInputScreen on each call, so the form starts empty.
        return kundliOf(Robolectric.buildActivity(HomeInputScreen.class,
                new Intent().putExtra("ModuleType", 6)).setup().get(), name);
    }

    private Intent kundliOf(HomeInputScreen screen, String name) throws InterruptedException {
        // Runs the looper for the full 3 seconds so the screen's fragments and any loading settle
        // before the form is read.
        await(() -> false);
        View form = screen.addProfileFragment.getView();
        // ids and values are paired by index, so the form gets the name, 25/1/2024 and 07:30:00.
        int[] ids = {R.id.et_full_name, R.id.day_et, R.id.month_et, R.id.year_et, R.id.hour_et, R.id.minute_et, R.id.second_et};
        String[] values = {name, "25", "1", "2024", "7", "30", "0"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        // the place search answers New Delhi
        form.findViewById(R.id.tv_place_picker).performClick();
        // Answers the activity that the place click started, as if it returned RESULT_OK with New
        // Delhi's coordinates and a 5.5 hour zone.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("CityName", "New Delhi").putExtra("Latitude", 28.6139)
                        .putExtra("Longitude", 77.2090).putExtra("TimeZone", 5.5f));
        // Takes the next started activity off the queue, if any, so the one polled for below is
        // the one started by proceed.
        shadowOf(screen).getNextStartedActivity();
        form.findViewById(R.id.btn_proceed).performClick();
        // Waits up to 3 seconds for proceed to start something. A form that is refused starts
        // nothing, and the method then returns null.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void birthDetailsOpenTheirKundli() throws Exception {
        Intent chart = kundliOf("Asha");
        assertEquals("com.zalratec.astrology.activity.OutputMasterActivity", chart.getComponent().getClassName());
        // 2024-01-25 07:30 at Delhi: Makara (10) lagna, Moon in Punarvasu in Karka (4)
        int[] signs = ChartDataProvider.getPlanetSigns(AppSession.getInstance().planetChart);
        // Checks indexes 12 and 1 of getPlanetSigns against the two signs the comment above names.
        assertEquals(10, signs[12]);
        assertEquals(4, signs[1]);
        // The chart just opened was also saved on the device, so it is the first profile read
        // back.
        assertEquals("Asha", new ChartDataProvider().getProfiles(RuntimeEnvironment.getApplication(), 0, 9).get(0).name);
        // A blank name opens no chart, and the count staying at 1 shows that nothing was saved for
        // it either.
        assertNull(kundliOf(" "));
        assertEquals(1, new ChartDataProvider().getProfiles(RuntimeEnvironment.getApplication(), 0, 9).size());
    }

    @Test
    public void twoBirthsFromOneFormAreBothListed() throws Exception {
        // One screen takes both entries, so its form must still work after a proceed.
        HomeInputScreen screen = Robolectric.buildActivity(HomeInputScreen.class,
                new Intent().putExtra("ModuleType", 6)).setup().get();
        kundliOf(screen, "Ravi");
        kundliOf(screen, "Sita");
        // the form's saved charts tab, shown again, lists both
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(0);
        // Idling lets the saved charts tab rebuild its list after the page switch.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) screen.searchFragment.getView().findViewById(R.id.lv_saved_kundli)).getAdapter().getCount());
        ProfileDialogAct act = Robolectric.buildActivity(ProfileDialogAct.class,
                new Intent().putExtra(AppConstants.SOURCE_SCREEN_KEY, AppConstants.MODE_KUNDLI)).setup().get();
        // adapter stays null until the picker has loaded its list.
        await(() -> act.adapter != null);
        assertEquals(2, act.adapter.getItemCount());
    }

    /**
     * Signs in with password and seeds two 1990 Pune charts, Ravi then Sita, into the account
     * through post, which always uses pw1. It then opens the kundli-mode picker and waits up to 3
     * seconds for its adapter. With a wrong password the tests expect adapter to remain null.
     */
    private ProfileDialogAct accountCharts(String password) throws Exception {
        signIn(password);
        for (String person : new String[]{"Name=Ravi&Sex=M&Day=15", "Name=Sita&Sex=F&Day=2"}) {
            post("/as/xml/savechart-xml-v4.asp", person + "&Month=8&Year=1990&Hrs=10&Min=30&Sec=0&Place=Pune"
                    + "&LongDeg=73&LongMin=51&LongEW=E&LatDeg=18&LatMin=31&LatNS=N&Ayanamsa=0&timezone=5.5&DST=0&kphn=0");
        }
        ProfileDialogAct act = Robolectric.buildActivity(ProfileDialogAct.class,
                new Intent().putExtra(AppConstants.SOURCE_SCREEN_KEY, AppConstants.MODE_KUNDLI)).setup().get();
        await(() -> act.adapter != null);
        return act;
    }

    @Test
    public void accountChartsArePagedInAndPicked() throws Exception {
        ProfileDialogAct act = accountCharts("pw1");
        assertEquals(2, act.adapter.getItemCount());
        // Building and binding a view holder by hand for position 1 gives the row of the second
        // seeded chart, Sita, without laying out the list.
        RecyclerView.ViewHolder row = act.adapter.onCreateViewHolder(act.findViewById(R.id.recyclerview), 0);
        act.adapter.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.profile_view_layout).performClick();
        assertEquals("Sita", AppUtils.getSelectedProfile(act).name);
        assertTrue(act.isFinishing());

        // The account's charts are also listed by MyKundliActivity. The cancel button in row 0
        // deletes that chart, and both the list and getProfiles then count one.
        MyKundliActivity kundlis = Robolectric.setupActivity(MyKundliActivity.class);
        ListView list = kundlis.findViewById(R.id.lv_saved_kundli);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.cancelButton).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new ChartDataProvider().getProfiles(act, 0, 40).size());
    }

    @Test
    public void aWrongPasswordListsNoChart() throws Exception {
        ProfileDialogAct act = accountCharts("bad");
        // With a wrong password the picker gets no adapter and no chart reaches the device store.
        assertNull(act.adapter);
        assertEquals(0, new ChartDataProvider().getProfiles(act, 0, 40).size());
    }
}
