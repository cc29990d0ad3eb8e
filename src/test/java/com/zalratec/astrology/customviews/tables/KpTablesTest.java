package com.zalratec.astrology.customviews.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.misc.ChartViewBuilder;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.ChartLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The KP planetary positions and the tajik planet table of a computed chart list every body, the ascendant first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KpTablesTest {

    private static List<String> drawnTexts(int chartType, int tab) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfile2 profile = new UserProfile2();
        profile.name = "Ann";
        profile.birthTime.year = 1990;
        profile.birthTime.month = 4;
        profile.birthTime.day = 17;
        profile.birthTime.hour = 6;
        profile.birthTime.minute = 45;
        profile.location.latitudeText = "28.6139";
        profile.location.longitudeText = "77.2090";
        profile.location.timeZone = 5.5f;
        profile.location.placeName = "New Delhi";
        ChartBuilder.calculate(profile);
        View table = ChartViewBuilder.createTabView(chartType, tab, RuntimeEnvironment.getApplication(), null, 0, 0,
                new ChartLayout(activity, null), 0);
        final List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        while (table instanceof ViewGroup) {
            table = ((ViewGroup) table).getChildAt(0);
        }
        table.draw(canvas);
        return texts;
    }

    @Test
    public void kpPlanetaryPositionsStartWithTheAscendantAndEndWithPluto() throws Exception {
        List<String> texts = drawnTexts(3, 2);
        // six headings, then per row a title, the degree and four lords
        assertEquals("Ascendant", texts.get(6));
        // Taurus 21 degrees rising: Venus's sign, in Rohini (the Moon's star)
        assertTrue(texts.get(7), texts.get(7).startsWith("21°"));
        assertEquals("Ve", texts.get(8));
        assertEquals("Mo", texts.get(9));
        assertTrue(texts.get(6 + 12 * 6), texts.get(6 + 12 * 6).startsWith("Pluto"));
    }

    @Test
    public void tajikTableShowsTheLagnaThenAllTwelveBodies() throws Exception {
        List<String> texts = drawnTexts(6, 1);
        // three headings, then per row the body, its sign and degree
        assertEquals("La", texts.get(3));
        assertEquals("Su", texts.get(6));
        // the solar return puts the Sun back at its birth longitude, Taurus 2°10'
        assertEquals("Ta", texts.get(7));
        assertEquals("Pl", texts.get(3 + 12 * 3));
    }
}
