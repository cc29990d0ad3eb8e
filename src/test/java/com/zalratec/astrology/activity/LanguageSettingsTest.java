package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job A3: changing the app language, and the chart style that goes with it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {

    private static int pref(Activity activity, String file, String key) {
        return activity.getSharedPreferences(file, 0).getInt(key, -1);
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void languageStepStoresTheCodeAndChartStyleThenOpensTheLogin() {
        ActivityFontHolder holder = Robolectric.setupActivity(ActivityFontHolder.class);
        holder.findViewById(R.id.radioTamil).findViewById(R.id.txt).performClick();
        holder.findViewById(R.id.buttonNext).performClick();
        assertEquals(2, pref(holder, "langPref", "ASHL"));
        assertEquals(1, pref(holder, "KundliPref_new", "ChartStyle"));
        assertEquals(LoginHomeActivity.class.getName(), started(holder));
    }

    @Test
    public void preferencesStoreTheCodeOfTheSpinnerPosition() {
        PreferencesActivity preferences = Robolectric.setupActivity(PreferencesActivity.class);
        ((Spinner) preferences.findViewById(R.id.ics_spinner_lang)).setSelection(5);
        ((RadioButton) preferences.findViewById(R.id.radioEast)).setChecked(true);
        preferences.findViewById(R.id.buttonSave).performClick();
        // Position 5 is Marathi, whose code is 9.
        assertEquals(9, pref(preferences, "langPref", "ASHL"));
        assertEquals(2, pref(preferences, "KundliPref_new", "ChartStyle"));
        assertEquals(HomeActivity.class.getName(), started(preferences));
    }

    private static String chooseLanguage(int position) {
        SelectLanguageActivity language = Robolectric.setupActivity(SelectLanguageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) language.findViewById(R.id.langRecyclerView)).findViewHolderForAdapterPosition(position)
                .itemView.performClick();
        language.findViewById(R.id.btnNext).performClick();
        return AppUtils.getCurrentLanguageTopic(language);
    }

    @Test
    public void languageTopicMovesOnlyOnceTheDeviceHasOne() {
        assertEquals("", chooseLanguage(1));
        Robolectric.setupActivity(SelectLanguageActivity.class).getSharedPreferences("TOPICSPREF", Context.MODE_PRIVATE)
                .edit().putString("LanguageTopic", AppUtils.getLanguageTopicName(1)).commit();
        assertEquals(AppUtils.getLanguageTopicName(2), chooseLanguage(2));
    }
}
