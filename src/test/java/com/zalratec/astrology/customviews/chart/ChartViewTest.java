/*
 * Draws a kundli chart computed for a fixed birth into a bitmap through a recording Canvas, then
 * checks where each planet label landed against the house or sign that the chart data gives it.
 * Recorder turns each drawText call into the middle of the text, as fractions of the chart square,
 * using the layout's chartLeft and chartTop and a side equal to screen width less 32 dp.
 * northHouse maps such a point to a house of the north diamond layout, and the south test maps it
 * to a 4×4 cell. The sign array read afterwards comes from AppSession's planetChart, which
 * ChartBuilder.calculate fills inside draw, so draw must run first. The last test builds the
 * planet label chart on its own thread with every body in one sign.
 */
package com.zalratec.astrology.customviews.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.customviews.planetlabels.PlanetChartView;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.model.ChartHouses;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The rasi chart drawn for a computed kundli puts each planet in its house or sign. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChartViewTest {
    /**
     * Thirteen labels whose index lines up with the sign and degree arrays; index 12, "La", is the
     * lagna, and the tests read signs[12] as the lagna sign.
     */
    static final String[] LABELS = {"Su", "Mo", "Ma", "Me", "Ju", "Ve", "Sa", "Ra", "Ke", "Ur", "Ne", "Pl", "La"};

    /** Records where each text is drawn: its middle, as parts of the chart square. */
    static final class Recorder extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<float[]> places = new ArrayList<>();
        final float left, top, side;

        Recorder(Bitmap bitmap, ChartLayout layout, float side) {
            super(bitmap);
            left = layout.chartLeft;
            top = layout.chartTop;
            this.side = side;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            super.drawText(text, x, y, paint);
            texts.add(text);
            // x is the left end of the text, so adding half its measured width gives its
            // horizontal middle; y is the baseline, so taking off a third of the text size moves
            // it up into the glyphs. Subtracting the chart origin and dividing by side gives 0 to
            // 1 inside the square, e.g. x 100, width 20, left 48, side 624 gives (110 − 48) / 624
            // ≈ 0.10.
            places.add(new float[]{(x + paint.measureText(text) / 2 - left) / side, (y - paint.getTextSize() / 3 - top) / side});
        }
    }

    /** The house (1 to 12) of the north chart at (u, v), parts of the square. */
    static int northHouse(float u, float v) {
        // The inner diamond holds the points whose distance from the centre, |u−0.5| + |v−0.5|, is
        // below 0.5; its two diagonals split it into top 1, left 4, bottom 7 and right 10. For
        // example, (0.5, 0.3) gives 0 + 0.2 < 0.5 with v below both diagonals, so house 1.
        if (Math.abs(u - 0.5) + Math.abs(v - 0.5) < 0.5) {
            return v < u && v < 1 - u ? 1 : u < v && u < 1 - v ? 4 : v > u && v > 1 - u ? 7 : 10;
        }
        // Outside the diamond, the top-left corner (u + v < 0.5) is cut by the line v = u: the
        // part above it is house 2 and the part beside it is house 3.
        if (u + v < 0.5) return v < u ? 2 : 3;
        // In the bottom-left corner the upper triangle (u + v < 1) is house 5 and the lower one is
        // house 6.
        if (v - u > 0.5) return u + v < 1 ? 5 : 6;
        if (u + v > 1.5) return u > v ? 9 : 8;
        // Whatever is left is the top-right corner, e.g. (0.9, 0.05): it lies outside the diamond
        // (0.4 + 0.45), and since u + v = 0.95 < 1, the point is in house 12.
        return u + v < 1 ? 12 : 11;
    }

    private Recorder draw(int style, String png) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfile2 profile = new UserProfile2();
        profile.name = "Ann";
        profile.birthTime.year = 1990;
        profile.birthTime.month = 4;
        profile.birthTime.day = 17;
        profile.birthTime.hour = 6;
        profile.birthTime.minute = 45;
        profile.birthTime.second = 0;
        profile.location.latitudeText = "28.6139";
        profile.location.longitudeText = "77.2090";
        profile.location.timeZone = 5.5f;
        profile.location.placeName = "New Delhi";
        ChartBuilder.calculate(profile);
        ChartLayout layout = new ChartLayout(activity, null);
        int[] signs = ChartDataProvider.getPlanetSigns(AppSession.getInstance().planetChart);
        double[] degrees = ChartDataProvider.getPlanetDegrees(AppSession.getInstance().planetChart);
        ChartView view = new ChartView(activity, LABELS, signs, degrees, style, false, layout, 0, 0);
        // This must equal the side of the square as drawn, or every fraction the Recorder stores
        // is scaled wrongly.
        float side = layout.screenWidth - AppUtils.dpToPx(activity, 32);
        Bitmap bitmap = Bitmap.createBitmap((int) layout.screenWidth + 3, (int) layout.screenHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Recorder canvas = new Recorder(bitmap, layout, side);
        view.draw(canvas);
        // The PNG is written only so the drawing can be looked at; nothing asserts on it.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return canvas;
    }

    @Test
    public void northChartPutsEachPlanetInItsHouseFromTheLagna() throws Exception {
        Recorder canvas = draw(AppConstants.ChartStyle.NORTH, "chart-north.png");
        int[] signs = ChartDataProvider.getPlanetSigns(AppSession.getInstance().planetChart);
        int lagna = signs[12];
        int checked = 0;
        for (int i = 0; i < canvas.texts.size(); i++) {
            float[] p = canvas.places.get(i);
            int planet = java.util.Arrays.asList(LABELS).indexOf(canvas.texts.get(i));
            if (planet < 0 || p[1] > 1) {
                continue; // sign numbers, and the degree table under the chart
            }
            // Houses count from the lagna's sign, e.g. a planet in sign 3 with lagna 2 gives (3 −
            // 2 + 12) % 12 + 1 = 2, and a planet in the lagna's own sign gives 1.
            int house = (signs[planet] - lagna + 12) % 12 + 1;
            assertEquals(LABELS[planet], house, northHouse(p[0], p[1]));
            checked++;
        }
        // Exactly 13 means each label was drawn once inside the square; a label drawn twice or
        // missing fails here.
        assertEquals(13, checked);
    }

    @Test
    public void southChartPutsEachPlanetInTheCellOfItsSign() throws Exception {
        Recorder canvas = draw(AppConstants.ChartStyle.SOUTH, "chart-south.png");
        int[] signs = ChartDataProvider.getPlanetSigns(AppSession.getInstance().planetChart);
        // Cells of signs 1 to 12, Pisces top left, going clockwise.
        int[][] cells = {{1, 0}, {2, 0}, {3, 0}, {3, 1}, {3, 2}, {3, 3}, {2, 3}, {1, 3}, {0, 3}, {0, 2}, {0, 1}, {0, 0}};
        int checked = 0;
        for (int i = 0; i < canvas.texts.size(); i++) {
            float[] p = canvas.places.get(i);
            int planet = java.util.Arrays.asList(LABELS).indexOf(canvas.texts.get(i));
            if (planet < 0 || p[1] > 1) {
                continue;
            }
            // Signs run 1 to 12, so sign − 1 indexes cells; each cell is {column, row} of a 4×4
            // grid.
            int[] cell = cells[signs[planet] - 1];
            // Truncating fraction × 4 gives the column 0 to 3, e.g. 0.3 × 4 = 1.2 becomes column
            // 1.
            assertEquals(LABELS[planet], cell[0], (int) (p[0] * 4));
            assertEquals(LABELS[planet], cell[1], (int) (p[1] * 4));
            checked++;
        }
        // Only a lower bound here, unlike the exact 13 of the north check.
        assertTrue(checked >= 12);
    }

    @Test
    public void horaChartWithEveryPlanetInOneHoraPutsThemAllInTheFirstHalf() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChartLayout layout = new ChartLayout(activity, null);
        ChartHouses houses = AppSession.getInstance().chartHouses;
        // All thirteen bodies are put in sign 4, as comma-separated text, in the shared
        // ChartHouses that the view reads.
        houses.slSigns = "4,4,4,4,4,4,4,4,4,4,4,4,4";
        // made on a thread of its own, so that a chart that never finishes fails the test
        Thread making = new Thread(() -> new PlanetChartView(activity, AppConstants.LabelChartType.PLANETS, layout, LABELS));
        making.setDaemon(true);
        making.start();
        // join waits at most 30 s, so a hung build leaves the thread alive and the next line
        // fails; being a daemon, the thread does not keep the JVM running.
        making.join(30000);
        assertFalse(making.isAlive());
        assertEquals(12, houses.house1.size());
        assertTrue(houses.house2.isEmpty());
    }
}
