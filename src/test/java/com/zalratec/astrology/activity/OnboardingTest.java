/*
 * Walks the first-run screens in order: language, chart style, gender, name, date and time, then
 * place. Each step builds the next screen from the intent the previous one started. Choices are
 * made by tapping views and setting field text directly. Each step's result is read back from
 * shared preferences or from the stored profile at the end. The second test checks that an empty
 * name, month 13 and a time without seconds start no next screen.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run steps, from the language to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next intent the given screen started and builds the target screen from it.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void stepsStoreTheBirthProfileAndEndOnTheDashboard() {
        SelectLanguageActivity language = Robolectric.setupActivity(SelectLanguageActivity.class);
        // Signed in: the name step keeps the name only then.
        AppUtils.saveUserProfile(language, new UserProfile());
        // Idling lets work posted while saving the profile run before the language list is
        // touched.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) language.findViewById(R.id.langRecyclerView)).findViewHolderForAdapterPosition(3).itemView.performClick();
        tap(language, R.id.btnNext);
        // The fourth row, Bengali, is code 6.
        assertEquals(6, language.getSharedPreferences("langPref", 0).getInt("ASHL", 0));
        SelectChartTypeActivity chart = next(language, SelectChartTypeActivity.class);
        tap(chart, R.id.southStyleTV);
        tap(chart, R.id.btnNext);
        // Tapping the south style must store 1 under ChartStyle in KundliPref_new.
        assertEquals(1, chart.getSharedPreferences("KundliPref_new", 0).getInt("ChartStyle", 0));
        SelectGenderActivity gender = next(chart, SelectGenderActivity.class);
        tap(gender, R.id.femaleLL);
        tap(gender, R.id.btnNext);
        FullNameActivity name = next(gender, FullNameActivity.class);
        // The name is typed with a trailing space. The final assert expects the stored name
        // without it, so the step trims it.
        type(name, R.id.et_full_name, "Asha Rao ");
        tap(name, R.id.btn_next_full_name);
        DateTimeOfBirthActivity date = next(name, DateTimeOfBirthActivity.class);
        type(date, R.id.tv_date_picker, "05/03/1990");
        type(date, R.id.tv_time_picker, "07:05:09 pm");
        tap(date, R.id.btn_next_date_of_birth);
        PlaceOfBirthActivity place = next(date, PlaceOfBirthActivity.class);
        tap(place, R.id.tv_place_picker);
        // The place picker was started for a result. Handing back city, state and latitude fills
        // the field as "city, state".
        shadowOf(place).receiveResult(shadowOf(place).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("CityName", "Kolkata").putExtra("StateName", "West Bengal").putExtra("Latitude", 22.5726));
        assertEquals("Kolkata, West Bengal", ((TextView) place.findViewById(R.id.tv_place_picker)).getText().toString());
        tap(place, R.id.btn_goto_dashboard);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());

        UserProfile2 profile = AppUtils.getUserProfile2(place);
        // Typing 05/03/1990 at 07:05:09 pm is stored as day 5, month 2, year 1990 and 19:5:9. So
        // the month is kept one below what was typed, and the hour in 24-hour form. The region
        // holds the city.
        assertEquals("F Asha Rao 5/2/1990 19:5:9 Kolkata 22.5726", profile.gender + " " + profile.name + " "
                + profile.birthTime.day + "/" + profile.birthTime.month + "/" + profile.birthTime.year + " "
                + profile.birthTime.hour + ":" + profile.birthTime.minute + ":" + profile.birthTime.second + " "
                + profile.location.region + " " + profile.location.latitudeText);
    }

    @Test
    public void emptyNameAndMistypedDateOrTimeAreRefused() {
        FullNameActivity name = Robolectric.setupActivity(FullNameActivity.class);
        tap(name, R.id.btn_next_full_name);
        assertNull(shadowOf(name).getNextStartedActivity());

        // Month 13, then a time without seconds.
        DateTimeOfBirthActivity date = Robolectric.setupActivity(DateTimeOfBirthActivity.class);
        type(date, R.id.tv_date_picker, "05/13/1990");
        type(date, R.id.tv_time_picker, "07:05:09 pm");
        tap(date, R.id.btn_next_date_of_birth);
        type(date, R.id.tv_date_picker, "05/03/1990");
        type(date, R.id.tv_time_picker, "7:05 pm");
        tap(date, R.id.btn_next_date_of_birth);
        // getNextStartedActivity hands back started intents one at a time, in order. This one null
        // check therefore fails if either of the two taps above started the next screen.
        assertNull(shadowOf(date).getNextStartedActivity());
    }
}
