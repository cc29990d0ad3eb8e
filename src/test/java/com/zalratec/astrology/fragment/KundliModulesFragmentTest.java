/*
 * Saves a place with AppUtils, opens HomeActivity, and compares the tithi card's texts with a
 * panchang that PanchangBuilder builds directly for the same date and coordinates. The expected
 * values are computed when the test runs, so it holds on any day.
 */
package com.zalratec.astrology.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HomeActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.misc.PanchangBuilder;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

/** Today's tithi card on the home tab, for the place last chosen on the panchang screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class KundliModulesFragmentTest {

    @Test
    public void theTithiCardShowsTodaysTithiAtTheSavedPlace() {
        Place varanasi = new Place();
        varanasi.region = "Varanasi";
        // city and state carry the latitude and longitude text here, and province carries the
        // offset: the same strings that are handed to PanchangBuilder below.
        varanasi.city = "25.3176";
        varanasi.state = "82.9739";
        varanasi.province = "5.5";
        varanasi.zone = "Asia/Kolkata";
        varanasi.minutes = 1253405;
        AppUtils.savePlace(RuntimeEnvironment.getApplication(), varanasi);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling lets the home's fragment post its card before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        PanchangData today = new PanchangBuilder(new Date(), "1253405", AppUtils.getLanguageCode(0), "25.3176",
                "82.9739", "5.5", "Asia/Kolkata").buildPanchang();
        // The card shows only the part of the tithi text before the first comma.
        assertEquals(today.getTithi().split(",")[0], ((TextView) home.findViewById(R.id.tithi_name)).getText().toString());
        assertEquals(today.getWeekday(), ((TextView) home.findViewById(R.id.tithi_day_name)).getText().toString());
    }
}
