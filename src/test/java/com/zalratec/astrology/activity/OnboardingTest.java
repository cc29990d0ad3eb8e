package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job A2: the first-run steps, from the language to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void stepsStoreTheBirthProfileAndEndOnTheDashboard() {
        SelectLanguageActivity language = Robolectric.setupActivity(SelectLanguageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = language.findViewById(R.id.langRecyclerView);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        language.findViewById(R.id.btnNext).performClick();
        // Bengali (code 6) brings the east chart style (2) with it.
        assertEquals(6, language.getSharedPreferences("langPref", 0).getInt("ASHL", 0));
        assertEquals(2, language.getSharedPreferences("KundliPref_new", 0).getInt("ChartStyle", 0));
        SelectChartTypeActivity chart = next(language, SelectChartTypeActivity.class);
        chart.findViewById(R.id.southStyleTV).performClick();
        chart.findViewById(R.id.btnNext).performClick();
        assertEquals(1, chart.getSharedPreferences("KundliPref_new", 0).getInt("ChartStyle", 0));
        SelectGenderActivity gender = next(chart, SelectGenderActivity.class);
        gender.findViewById(R.id.femaleLL).performClick();
        gender.findViewById(R.id.btnNext).performClick();
        FullNameActivity name = next(gender, FullNameActivity.class);
        type(name, R.id.et_full_name, "Asha Rao ");
        name.findViewById(R.id.btn_next_full_name).performClick();
        DateTimeOfBirthActivity date = next(name, DateTimeOfBirthActivity.class);
        assertEquals("Asha Rao, when were you born?", ((TextView) date.findViewById(R.id.tv_birth_date)).getText().toString());
        type(date, R.id.tv_date_picker, "05/03/1990");
        type(date, R.id.tv_time_picker, "07:05:09 pm");
        date.findViewById(R.id.btn_next_date_of_birth).performClick();
        PlaceOfBirthActivity place = next(date, PlaceOfBirthActivity.class);
        place.findViewById(R.id.tv_place_picker).performClick();
        Intent search = shadowOf(place).getNextStartedActivityForResult().intent;
        Bundle city = new Bundle();
        city.putString("CityName", "Kolkata");
        city.putString("StateName", "West Bengal");
        city.putDouble("Latitude", 22.5726);
        city.putDouble("Longitude", 88.3639);
        city.putFloat("TimeZone", 5.5f);
        shadowOf(place).receiveResult(search, Activity.RESULT_OK, new Intent().putExtras(city));
        assertEquals("Kolkata, West Bengal", ((TextView) place.findViewById(R.id.tv_place_picker)).getText().toString());
        place.findViewById(R.id.btn_goto_dashboard).performClick();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());

        UserProfile2 profile = AppUtils.getUserProfile2(place);
        assertEquals("F", profile.gender);
        assertEquals("Asha Rao", profile.name);
        assertEquals(1990, profile.birthTime.year);
        assertEquals(2, profile.birthTime.month);
        assertEquals(19, profile.birthTime.hour);
        assertEquals(9, profile.birthTime.second);
        assertEquals("22", profile.location.codeA);
        assertEquals("34", profile.location.codeB);
    }

    @Test
    public void emptyNameAndMistypedDateOrTimeAreRefused() {
        FullNameActivity name = Robolectric.setupActivity(FullNameActivity.class);
        type(name, R.id.et_full_name, "");
        name.findViewById(R.id.btn_next_full_name).performClick();
        assertNull(shadowOf(name).getNextStartedActivity());

        DateTimeOfBirthActivity date = Robolectric.setupActivity(DateTimeOfBirthActivity.class);
        type(date, R.id.tv_date_picker, "05/13/1990");
        type(date, R.id.tv_time_picker, "07:05:09 pm");
        date.findViewById(R.id.btn_next_date_of_birth).performClick();
        type(date, R.id.tv_date_picker, "05/03/1990");
        type(date, R.id.tv_time_picker, "7:05 pm");
        date.findViewById(R.id.btn_next_date_of_birth).performClick();
        assertNull(shadowOf(date).getNextStartedActivity());
        assertEquals(false, AppUtils.getBooleanPref(date, "isDateTimeSet", false));
    }
}
