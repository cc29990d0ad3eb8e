/*
 * Drives the match-making input screens through Robolectric against one server.Server shared by
 * the whole class. type and pickMumbai fill in a person's name, date, time and place through the
 * screen's own dialogs and a place result. proceed then either shows a validation message, which
 * says and shows read, or starts OutputMatchingMasterActivity once the server answers, which
 * awaitNext polls for. The results land in the MatchDataStore singleton, where the tests check
 * both profiles and the total points.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.CustomTimePickerDialog;
import com.zalratec.astrology.util.MatchDataStore;
import com.zalratec.astrology.util.TimePicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A partner typed in or picked from the saved charts is matched with the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class MatchMakingInputTest {
    /**
     * One server serves every test: it starts before the first and stops after the last.
     */
    private static server.Server backend;

    @BeforeClass
    public static void startServer() throws Exception {
        backend = server.Server.start(0);
        // Screens read the server's base URL from app.server, so it is set before any screen is
        // built.
        System.setProperty("app.server", backend.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth first for a TextView whose text starts with text. Matching by
     * prefix lets longer text that begins with the string count too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        // The loop condition checks instanceof on every pass, so leaf views end the loop without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the form shows the message, in a snackbar after the one before. */
    private static boolean says(MatchMakingInputActivity input, int text) {
        // Advances the main looper's clock by one second so that a message queued behind an
        // earlier snackbar has time to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The resource id becomes the shown string before the search.
        return shows(input.getWindow().getDecorView(), input.getString(text));
    }

    /** The screen started once the server answers. */
    private static Intent awaitNext(MatchMakingInputActivity input) throws InterruptedException {
        // Polls up to 400 times at 20 ms each, about 8 seconds, and returns null if nothing
        // started.
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(20);
            idle();
            next = shadowOf(input).getNextStartedActivity();
        }
        return next;
    }

    /**
     * month is zero-based: the calls with 2 and 10 match the March and November in the comments
     * beside them.
     */
    private static UserProfile2 person(String name, int day, int month, int year, int hour, int minute) {
        UserProfile2 person = new UserProfile2();
        person.name = name;
        person.birthTime.day = day;
        person.birthTime.month = month;
        person.birthTime.year = year;
        person.birthTime.hour = hour;
        person.birthTime.minute = minute;
        // Every person gets the app's default place, which a comment at the call site names as New
        // Delhi.
        person.location = AppUtils.getDefaultPlace();
        return person;
    }

    /** Types a person's name, then picks the date and time in their dialogs. */
    private static void type(MatchMakingInputActivity input, String name, int year, int month, int day, int hour, int minute) {
        ((EditText) input.findViewById(R.id.et_full_name)).setText(name);
        input.findViewById(R.id.tv_date_picker).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 6 is July, matching the 25/07/1992 the result
        // screen shows.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        input.findViewById(R.id.tv_time_picker).performClick();
        CustomTimePickerDialog time = (CustomTimePickerDialog) ShadowDialog.getLatestDialog();
        // This TimePicker also takes seconds, which are set to 0.
        TimePicker picker = time.findViewById(R.id.timePicker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        picker.setCurrentSecond(0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialogs' callbacks update the form.
        idle();
    }

    /** The place search gives Mumbai. */
    private static void pickMumbai(MatchMakingInputActivity input) {
        input.findViewById(R.id.tv_place_picker).performClick();
        // The next started activity is the place search. Its result carries Mumbai's coordinates
        // and a 5.5 hour zone.
        shadowOf(input).receiveResult(shadowOf(input).getNextStartedActivity(), MatchMakingInputActivity.RESULT_OK,
                new Intent().putExtra("CityName", "Mumbai").putExtra("Latitude", 19.076)
                        .putExtra("Longitude", 72.8777).putExtra("TimeZone", 5.5f));
    }

    @Test
    public void fromTheKundliHomeTheBoyIsAskedThenTheGirl() throws Exception {
        // no profile is kept: the kundli home's Matching asks for both
        AppUtils.setMatchMakingHelpShown(RuntimeEnvironment.getApplication());
        // HomeMatchMakingInputScreen is passed to type and pickMumbai, so it is a
        // MatchMakingInputActivity. The boy's proceed starts a second one for the girl, headed
        // girl_details.
        HomeMatchMakingInputScreen boy = Robolectric.buildActivity(HomeMatchMakingInputScreen.class).setup().get();
        type(boy, "Rahul", 1990, 2, 12, 10, 30);
        pickMumbai(boy);
        boy.findViewById(R.id.btn_proceed).performClick();
        HomeMatchMakingInputScreen girl = Robolectric.buildActivity(HomeMatchMakingInputScreen.class,
                shadowOf(boy).getNextStartedActivity()).setup().get();
        assertEquals(girl.getString(R.string.girl_details), ((TextView) girl.findViewById(R.id.tv_enter_details)).getText().toString());
        type(girl, "Priya", 1992, 6, 25, 6, 15);
        pickMumbai(girl);
        girl.findViewById(R.id.btn_proceed).performClick();

        // The girl's proceed waits on the server before starting the result screen.
        assertEquals(OutputMatchingMasterActivity.class.getName(), awaitNext(girl).getComponent().getClassName());
        MatchDataStore store = MatchDataStore.getInstance();
        assertEquals("Rahul", store.boyProfile.name);
        assertEquals("Priya", store.girlProfile.name);
        // Moon of Rahul in Uttara Phalguni (Virgo), of Priya in Krittika (Taurus), as above
        assertEquals(20.0, store.matchResult.getTotalPoints(), 0);
    }

    @Test
    public void aPartnerTypedInIsMatchedAndASavedChartPicked() throws Exception {
        // the user: Rahul, born 12 March 1990 10:30 at New Delhi
        AppUtils.saveUserProfile(RuntimeEnvironment.getApplication(), person("Rahul", 12, 2, 1990, 10, 30));
        // With a user profile already saved, this screen takes only the partner's details.
        AppUtils.setMatchMakingHelpShown(RuntimeEnvironment.getApplication());
        MatchMakingInputActivity input = Robolectric.buildActivity(MatchMakingInputActivity.class).setup().get();
        View proceed = input.findViewById(R.id.btn_proceed);
        // An empty form is refused first with the name message.
        proceed.performClick();
        assertTrue(says(input, R.string.please_enter_name_v));

        // Priya, born 25 July 1992 06:15 at Mumbai
        type(input, "Priya", 1992, 6, 25, 6, 15);
        // the default place does not count
        proceed.performClick();
        assertTrue(says(input, R.string.please_select_birth_place));
        pickMumbai(input);
        // With a place picked the form is complete, so the request goes to the server.
        proceed.performClick();

        Intent next = awaitNext(input);
        assertEquals(OutputMatchingMasterActivity.class.getName(), next.getComponent().getClassName());
        MatchDataStore store = MatchDataStore.getInstance();
        assertEquals("Priya", store.girlProfile.name);
        // Moon of Rahul in Uttara Phalguni (Virgo), of Priya in Krittika (Taurus): 1+0+3+3+5+0+0+8
        assertEquals(20.0, store.matchResult.getTotalPoints(), 0);
        // Two device charts after the match show that the partner was saved alongside the user.
        assertEquals(2, new ChartDataProvider().getProfiles(input, 0, 10).size());

        // the birth details (MatchMakingTest reads the points, the conclusion)
        OutputMatchingMasterActivity result = Robolectric.buildActivity(OutputMatchingMasterActivity.class, next).setup().get();
        View screen = result.getWindow().getDecorView();
        // Reaches the ViewPager as the second child of the first child of the content view, so a
        // change in that layout breaks this path.
        ViewPager pages = (ViewPager) ((ViewGroup) ((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The birth details are on the page after selectedPageIndex.
        pages.setCurrentItem(OutputMatchingMasterActivity.selectedPageIndex + 1);
        idle();
        // The date is written day/month/year and the time in 12-hour form with a lowercase am.
        assertTrue(shows(screen, "Mumbai") && shows(screen, "25/07/1992") && shows(screen, "06:15 am"));

        // a chart kept here only (remark -1): Meera, 3 Nov 1993 21:40, New Delhi
        UserProfile2 meera = person("Meera", 3, 10, 1993, 21, 40);
        meera.gender = "F";
        meera.remark = "-1";
        // Meera is saved on the device as a female chart with remark -1 before the picker opens.
        new ChartDataProvider().saveChart(input, meera);
        // The picker's intent is kept in pick so the result can be delivered back for that same
        // request.
        input.findViewById(R.id.load_saved_btn).performClick();
        Intent pick = shadowOf(input).getNextStartedActivity();
        ProfileDialogAct saved = Robolectric.buildActivity(ProfileDialogAct.class, pick).setup().get();
        // Polls like awaitNext, but for the picker's adapter and for about 2 seconds at most.
        for (int i = 0; i < 100 && saved.adapter == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // One holder is bound to each row in turn, and only the row showing Meera is clicked.
        RecyclerView.ViewHolder row = saved.adapter.onCreateViewHolder(saved.findViewById(R.id.recyclerview), 0);
        for (int i = 0; i < saved.adapter.getItemCount(); i++) {
            saved.adapter.onBindViewHolder(row, i);
            if (shows(row.itemView, "Meera")) {
                row.itemView.findViewById(R.id.profile_view_layout).performClick();
            }
        }
        // Clicking a row finishes the picker.
        assertTrue(saved.isFinishing());
        // The result comes back as RESULT_CANCELED with null data, yet the match below goes ahead
        // with Meera, so the test expects the input screen not to need result data for the pick.
        shadowOf(input).receiveResult(pick, MatchMakingInputActivity.RESULT_CANCELED, null);

        assertEquals(OutputMatchingMasterActivity.class.getName(), awaitNext(input).getComponent().getClassName());
        // Meera replaces Priya as the girl, and the points are computed again.
        assertEquals("Meera", store.girlProfile.name);
        // Moon of Meera in Mrigashira (Gemini): 1+2+1.5+1+5+5+7+8
        assertEquals(30.5, store.matchResult.getTotalPoints(), 0);
    }
}
