/*
 * Checks that saving PreferencesActivity stores the chosen language as a code under ASHL in
 * langPref and the chart style under ChartStyle in KundliPref_new, then starts HomeActivity.
 * Position 5 becomes code 9, so spinner positions and stored codes differ.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.Spinner;

import com.zalratec.astrology.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the app language, and the chart style that goes with it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {

    @Test
    public void preferencesStoreTheCodeOfTheChosenLanguageAndTheStyle() {
        PreferencesActivity preferences = Robolectric.setupActivity(PreferencesActivity.class);
        ((Spinner) preferences.findViewById(R.id.ics_spinner_lang)).setSelection(5);
        ((RadioButton) preferences.findViewById(R.id.radioEast)).setChecked(true);
        preferences.findViewById(R.id.buttonSave).performClick();
        // Position 5: Marathi, code 9.
        assertEquals(9, preferences.getSharedPreferences("langPref", 0).getInt("ASHL", 0));
        // East is stored as 2, while South is stored as 1 in KundliSettingsTest.
        assertEquals(2, preferences.getSharedPreferences("KundliPref_new", 0).getInt("ChartStyle", 0));
        assertEquals(HomeActivity.class.getName(), shadowOf(preferences).getNextStartedActivity().getComponent().getClassName());
    }
}
