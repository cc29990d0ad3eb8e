/*
 * Computes, once per construction, the pixel places and Paint objects that chart and table views
 * read from public fields. The constructor loads fonts and two preferences, takes the shorter
 * display side as screenWidth, and picks a body size and scale from its width band. It then fills
 * the arrays in a fixed order: computeOffsetLayout, the slot arrays, computeAspectLayout,
 * computeMainLayout, the paints, and last computeChartCells. The fixed-design arrays are (base +
 * constant) * scale. computeMainLayout uses fractions of screenWidth instead, and
 * computeChartCells uses fractions of a square 32 dp narrower, placed through fillPlaces. The
 * static colorByPlanet map and two AppConstants values are written here as well.
 */
package com.zalratec.astrology.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;

import java.util.HashMap;

/**
 * Every field is public and is computed only by the constructor and the private methods it calls.
 * The only other non-private member is the static dpToPx helper. Within this class, a changed
 * screen size or preference therefore takes effect only in a new instance.
 */
public final class ChartLayout {
    /**
     * These static int values start at the numbers shown and are shared by every instance. Nothing
     * in this class writes them, so a change made through the public field holds for every later
     * reader.
     */
    public static int topMargin = 16;
    public static int bottomMargin = 7;
    public static int sidePadding = 36;
    public static int rowHeight = 20;
    public static int columnWidth = 90;
    public static int headerHeight = 20;
    public static int topPadding = 36;
    public static int bottomPadding = 36;
    public static int textPadding = 16;
    public static int linePadding = 16;
    public static int boxPadding = 16;
    public static int strokeGap = 12;
    public static int gridPadding = 12;
    public static int circleSize = 50;
    /**
     * Static, so all instances share one map. Its keys are the texts that R.string.La through
     * R.string.Pl resolve to when the constructor runs, and the values are the matching colour
     * resources. Each construction puts the same thirteen keys again, replacing their colours.
     * Entries with other keys are never removed.
     */
    public static HashMap<String, Integer> colorByPlanet = new HashMap<>();
    /**
     * Copied once from AppUtils.isDataLoaded() near the end of the constructor, after all paints
     * are styled. Later changes to that state are not reflected in an existing instance.
     */
    public boolean dataLoaded = false;
    /**
     * offsetY, offsetX and baseOffset are set by the constructor to 23, 20 and 20.0 for every
     * screen size. This happens just before the layout methods run, unlike the band-dependent
     * values.
     */
    public int offsetY = 0;
    public int offsetX = 0;
    public float baseOffset = 0.0F;
    /**
     * baseX and baseY shift every design coordinate before scaling. A place written as (baseX +
     * 75) * scale lies 77 design units from the left, which is 154 px at scale 2. The constructor
     * sets baseY to 6 before any place is computed.
     */
    public float baseX = 2.0F;
    public float baseY = 4.0F;
    /**
     * Twelve places filled by computeOffsetLayout, each (base + constant) * scale less 16 dp. They
     * sit 16 dp up and to the left of the matching design point.
     */
    public float[] gridX0 = new float[12];
    public float[] gridY0 = new float[12];
    /**
     * These fields start at 16 and 20 and are changed by the constructor's size bands. The paints
     * are sized from dimension resources instead, through local variables of the same names.
     */
    public float headingSize = 16.0F;
    public float bodySize = 20.0F;
    /**
     * Pixels per design unit. At the upper edge of most bands this is about screenWidth / 240: 320
     * gives 1.33, 480 gives 2.0, 720 gives 3.0. Above 1200 px it is exactly that ratio. Every
     * slot, sector, glyph and gridX0/gridY0 place is multiplied by it.
     */
    public float scale = 1.0F;
    /**
     * Set true for every tablet, for phones wider than 480 px and up to 1000 px, and for 320–480
     * px phones with screenHeight in 680–800. Otherwise it is false.
     */
    public boolean isLargeScreen = false;
    /**
     * screenWidth is the shorter display side less 6 px in either orientation. screenHeight is the
     * longer side less 6 px in landscape, but the height less 80 px in portrait.
     */
    public float screenWidth = 0.0F;
    public float screenHeight = 0.0F;
    /**
     * Twelve points filled by computeMainLayout from fractions of screenWidth. gridX1 is measured
     * from a left edge at 15 px and gridY1 from a top edge at 35 px.
     */
    public float[] gridX1 = new float[12];
    public float[] gridY1 = new float[12];
    /**
     * Six places per array, filled by computeOffsetLayout. The numbers in the names run 1 to 12
     * but are declared out of order, so find an array by its name, not its position here.
     */
    public float[] glyphX1 = new float[6];
    public float[] glyphY1 = new float[6];
    public float[] glyphX3 = new float[6];
    public float[] glyphY3 = new float[6];
    public float[] glyphX5 = new float[6];
    public float[] glyphY5 = new float[6];
    public float[] glyphX6 = new float[6];
    public float[] glyphY6 = new float[6];
    public float[] glyphX8 = new float[6];
    public float[] glyphY8 = new float[6];
    public float[] glyphX11 = new float[6];
    public float[] glyphY11 = new float[6];
    public float[] glyphX2 = new float[6];
    public float[] glyphY2 = new float[6];
    public float[] glyphX12 = new float[6];
    public float[] glyphY12 = new float[6];
    public float[] glyphX9 = new float[6];
    public float[] glyphY9 = new float[6];
    public float[] glyphX7 = new float[6];
    public float[] glyphY7 = new float[6];
    public float[] glyphX10 = new float[6];
    public float[] glyphY10 = new float[6];
    public float[] glyphX4 = new float[6];
    public float[] glyphY4 = new float[6];
    /**
     * Six places per array, filled directly in the constructor as (base + constant) * scale, with
     * no dp shift.
     */
    public float[] slotX1 = new float[6];
    public float[] slotY1 = new float[6];
    public float[] slotX2 = new float[6];
    public float[] slotY2 = new float[6];
    public float[] slotX3 = new float[6];
    public float[] slotY3 = new float[6];
    public float[] slotX4 = new float[6];
    public float[] slotY4 = new float[6];
    /**
     * Six places per array, filled by computeAspectLayout in the same unshifted form as the slot
     * arrays. They are declared from 9 down to 10 rather than in numeric order.
     */
    public float[] sectorX9 = new float[6];
    public float[] sectorY9 = new float[6];
    public float[] sectorX8 = new float[6];
    public float[] sectorY8 = new float[6];
    public float[] sectorX7 = new float[6];
    public float[] sectorY7 = new float[6];
    public float[] sectorX6 = new float[6];
    public float[] sectorY6 = new float[6];
    public float[] sectorX5 = new float[6];
    public float[] sectorY5 = new float[6];
    public float[] sectorX4 = new float[6];
    public float[] sectorY4 = new float[6];
    public float[] sectorX3 = new float[6];
    public float[] sectorY3 = new float[6];
    public float[] sectorX2 = new float[6];
    public float[] sectorY2 = new float[6];
    public float[] sectorX1 = new float[6];
    public float[] sectorY1 = new float[6];
    public float[] sectorX12 = new float[6];
    public float[] sectorY12 = new float[6];
    public float[] sectorX11 = new float[6];
    public float[] sectorY11 = new float[6];
    public float[] sectorX10 = new float[6];
    public float[] sectorY10 = new float[6];
    public float[] slotX5 = new float[6];
    public float[] slotY5 = new float[6];
    public float[] slotX6 = new float[6];
    public float[] slotY6 = new float[6];
    public float[] slotX7 = new float[6];
    public float[] slotY7 = new float[6];
    public float[] slotX8 = new float[6];
    public float[] slotY8 = new float[6];
    public float[] slotX9 = new float[6];
    public float[] slotY9 = new float[6];
    public float[] slotX10 = new float[6];
    public float[] slotY10 = new float[6];
    public float[] slotX11 = new float[6];
    public float[] slotY11 = new float[6];
    public float[] slotX12 = new float[6];
    public float[] slotY12 = new float[6];
    /**
     * Forty-eight arrays of twelve values each, filled by computeMainLayout from fractions of
     * screenWidth. They pair up consecutively (01 with 02, 03 with 04, and so on), and several
     * pairs are copies or half-side shifts of others, as described there.
     */
    public float[] pathPoints01 = new float[12];
    public float[] pathPoints02 = new float[12];
    public float[] pathPoints03 = new float[12];
    public float[] pathPoints04 = new float[12];
    public float[] pathPoints05 = new float[12];
    public float[] pathPoints06 = new float[12];
    public float[] pathPoints07 = new float[12];
    public float[] pathPoints08 = new float[12];
    public float[] pathPoints09 = new float[12];
    public float[] pathPoints10 = new float[12];
    public float[] pathPoints11 = new float[12];
    public float[] pathPoints12 = new float[12];
    public float[] pathPoints13 = new float[12];
    public float[] pathPoints14 = new float[12];
    public float[] pathPoints15 = new float[12];
    public float[] pathPoints16 = new float[12];
    public float[] pathPoints17 = new float[12];
    public float[] pathPoints18 = new float[12];
    public float[] pathPoints19 = new float[12];
    public float[] pathPoints20 = new float[12];
    public float[] pathPoints21 = new float[12];
    public float[] pathPoints22 = new float[12];
    public float[] pathPoints23 = new float[12];
    public float[] pathPoints24 = new float[12];
    public float[] pathPoints25 = new float[12];
    public float[] pathPoints26 = new float[12];
    public float[] pathPoints27 = new float[12];
    public float[] pathPoints28 = new float[12];
    public float[] pathPoints29 = new float[12];
    public float[] pathPoints30 = new float[12];
    public float[] pathPoints31 = new float[12];
    public float[] pathPoints32 = new float[12];
    public float[] pathPoints33 = new float[12];
    public float[] pathPoints34 = new float[12];
    public float[] pathPoints35 = new float[12];
    public float[] pathPoints36 = new float[12];
    public float[] pathPoints37 = new float[12];
    public float[] pathPoints38 = new float[12];
    public float[] pathPoints39 = new float[12];
    public float[] pathPoints40 = new float[12];
    public float[] pathPoints41 = new float[12];
    public float[] pathPoints42 = new float[12];
    public float[] pathPoints43 = new float[12];
    public float[] pathPoints44 = new float[12];
    public float[] pathPoints45 = new float[12];
    public float[] pathPoints46 = new float[12];
    public float[] pathPoints47 = new float[12];
    public float[] pathPoints48 = new float[12];
    /**
     * The constructor replaces whiteTextPaint, blackTextPaint, blackFillPaint, blackStrokePaint
     * and centerTextPaint with new Paint objects before styling them. outlinePaint, labelPaint,
     * subLabelPaint, whiteFillPaint and whiteStrokePaint keep the object created here and are only
     * styled.
     */
    public Paint whiteTextPaint = new Paint();
    public Paint blackTextPaint = new Paint();
    public Paint outlinePaint = new Paint();
    public Paint labelPaint = new Paint();
    /**
     * Exactly six entries, created in the constructor. Each uses the planet font at the heading
     * dimension and differs only in colour, so an index of 6 or more is out of bounds.
     */
    public Paint[] planetPaints = new Paint[6];
    /**
     * The constructor gives this paint a style, typeface and size but no colour, so it draws in
     * the Paint default colour.
     */
    public Paint subLabelPaint = new Paint();
    public Paint whiteFillPaint = new Paint();
    public Paint blackFillPaint = new Paint();
    public Paint blackStrokePaint = new Paint();
    public Paint whiteStrokePaint = new Paint();
    /**
     * The shorter display side less 3 px, which is 3 px beyond screenWidth in both orientations.
     */
    public float chartRight = 0.0F;
    public Paint centerTextPaint = new Paint();
    /** Row offsets of the drawn tables in dp: below the heading row, between rows, and above a note icon. */
    public static int cellHeight = 30;
    public static int cellWidth = 24;
    public static int iconGap = 10;
    /**
     * The rasi chart square (ChartView): its top left corner, and where each house's sign number
     * and labels go. The square's side is screenWidth less 32 dp. houseNumberX/Y and
     * southHouseNumberX/Y are in house order from the first; diamondHouseN (six places) and
     * southDiamondHouseN (twelve, label and degree side by side) are the label places of house N
     * of the north style; gridSignN and southGridSignN those of sign N in the south style (a 4 by
     * 4 grid, Pisces top left); crossSignN those of sign N in the east style (Aries top middle).
     */
    public float chartLeft = 2.0F;
    public float chartTop = 2.0F;
    /**
     * These five paints are created here and styled only at the end of computeChartCells, the
     * constructor's last step. Until then they are default Paints.
     */
    public Paint linePaint = new Paint();
    public Paint houseNumberPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint valuePaint = new Paint();
    public Paint notePaint = new Paint();
    /** The size of the table views: the layout's width and height. */
    public float viewWidth = 0.0F;
    public float viewHeight = 0.0F;
    /**
     * Filled by computeChartCells. southHouseNumberX/Y and signLabelX/Y receive copies of the same
     * values, house by house. Since floats are copied, later edits to one array leave the others
     * unchanged.
     */
    public float[] houseNumberX = new float[12];
    public float[] houseNumberY = new float[12];
    public float[] southHouseNumberX = new float[12];
    public float[] southHouseNumberY = new float[12];
    /** The sign number places of PlanetChartView, in house order like houseNumberX/Y. */
    public float[] signLabelX = new float[12];
    public float[] signLabelY = new float[12];
    /**
     * Six places per house. There are two columns and three rows, except houses 2, 6, 8 and 12,
     * which get three columns and two rows.
     */
    public float[] diamondHouse1X = new float[6];
    public float[] diamondHouse1Y = new float[6];
    public float[] diamondHouse2X = new float[6];
    public float[] diamondHouse2Y = new float[6];
    public float[] diamondHouse3X = new float[6];
    public float[] diamondHouse3Y = new float[6];
    public float[] diamondHouse4X = new float[6];
    public float[] diamondHouse4Y = new float[6];
    public float[] diamondHouse5X = new float[6];
    public float[] diamondHouse5Y = new float[6];
    public float[] diamondHouse6X = new float[6];
    public float[] diamondHouse6Y = new float[6];
    public float[] diamondHouse7X = new float[6];
    public float[] diamondHouse7Y = new float[6];
    public float[] diamondHouse8X = new float[6];
    public float[] diamondHouse8Y = new float[6];
    public float[] diamondHouse9X = new float[6];
    public float[] diamondHouse9Y = new float[6];
    public float[] diamondHouse10X = new float[6];
    public float[] diamondHouse10Y = new float[6];
    public float[] diamondHouse11X = new float[6];
    public float[] diamondHouse11Y = new float[6];
    public float[] diamondHouse12X = new float[6];
    public float[] diamondHouse12Y = new float[6];
    /**
     * Twelve places per house, in four columns w / 16 wide and three rows, centred on the same
     * point as the matching diamondHouse array.
     */
    public float[] southDiamondHouse1X = new float[12];
    public float[] southDiamondHouse1Y = new float[12];
    public float[] southDiamondHouse2X = new float[12];
    public float[] southDiamondHouse2Y = new float[12];
    public float[] southDiamondHouse3X = new float[12];
    public float[] southDiamondHouse3Y = new float[12];
    public float[] southDiamondHouse4X = new float[12];
    public float[] southDiamondHouse4Y = new float[12];
    public float[] southDiamondHouse5X = new float[12];
    public float[] southDiamondHouse5Y = new float[12];
    public float[] southDiamondHouse6X = new float[12];
    public float[] southDiamondHouse6Y = new float[12];
    public float[] southDiamondHouse7X = new float[12];
    public float[] southDiamondHouse7Y = new float[12];
    public float[] southDiamondHouse8X = new float[12];
    public float[] southDiamondHouse8Y = new float[12];
    public float[] southDiamondHouse9X = new float[12];
    public float[] southDiamondHouse9Y = new float[12];
    public float[] southDiamondHouse10X = new float[12];
    public float[] southDiamondHouse10Y = new float[12];
    public float[] southDiamondHouse11X = new float[12];
    public float[] southDiamondHouse11Y = new float[12];
    public float[] southDiamondHouse12X = new float[12];
    public float[] southDiamondHouse12Y = new float[12];
    /**
     * Six places per sign, in two columns w / 9 wide and three rows, around the centre of the
     * sign's quarter-side cell.
     */
    public float[] gridSign1X = new float[6];
    public float[] gridSign1Y = new float[6];
    public float[] gridSign2X = new float[6];
    public float[] gridSign2Y = new float[6];
    public float[] gridSign3X = new float[6];
    public float[] gridSign3Y = new float[6];
    public float[] gridSign4X = new float[6];
    public float[] gridSign4Y = new float[6];
    public float[] gridSign5X = new float[6];
    public float[] gridSign5Y = new float[6];
    public float[] gridSign6X = new float[6];
    public float[] gridSign6Y = new float[6];
    public float[] gridSign7X = new float[6];
    public float[] gridSign7Y = new float[6];
    public float[] gridSign8X = new float[6];
    public float[] gridSign8Y = new float[6];
    public float[] gridSign9X = new float[6];
    public float[] gridSign9Y = new float[6];
    public float[] gridSign10X = new float[6];
    public float[] gridSign10Y = new float[6];
    public float[] gridSign11X = new float[6];
    public float[] gridSign11Y = new float[6];
    public float[] gridSign12X = new float[6];
    public float[] gridSign12Y = new float[6];
    /**
     * Twelve places per sign, in four columns w / 17 wide and three rows, around the same cell
     * centre as gridSignN.
     */
    public float[] southGridSign1X = new float[12];
    public float[] southGridSign1Y = new float[12];
    public float[] southGridSign2X = new float[12];
    public float[] southGridSign2Y = new float[12];
    public float[] southGridSign3X = new float[12];
    public float[] southGridSign3Y = new float[12];
    public float[] southGridSign4X = new float[12];
    public float[] southGridSign4Y = new float[12];
    public float[] southGridSign5X = new float[12];
    public float[] southGridSign5Y = new float[12];
    public float[] southGridSign6X = new float[12];
    public float[] southGridSign6Y = new float[12];
    public float[] southGridSign7X = new float[12];
    public float[] southGridSign7Y = new float[12];
    public float[] southGridSign8X = new float[12];
    public float[] southGridSign8Y = new float[12];
    public float[] southGridSign9X = new float[12];
    public float[] southGridSign9Y = new float[12];
    public float[] southGridSign10X = new float[12];
    public float[] southGridSign10Y = new float[12];
    public float[] southGridSign11X = new float[12];
    public float[] southGridSign11Y = new float[12];
    public float[] southGridSign12X = new float[12];
    public float[] southGridSign12Y = new float[12];
    /**
     * Six places per sign in two columns. Signs 1, 4, 7 and 10 use columns w / 9 wide and the rest
     * w / 16. Rows are 0.9 of the usual row spacing.
     */
    public float[] crossSign1X = new float[6];
    public float[] crossSign1Y = new float[6];
    public float[] crossSign2X = new float[6];
    public float[] crossSign2Y = new float[6];
    public float[] crossSign3X = new float[6];
    public float[] crossSign3Y = new float[6];
    public float[] crossSign4X = new float[6];
    public float[] crossSign4Y = new float[6];
    public float[] crossSign5X = new float[6];
    public float[] crossSign5Y = new float[6];
    public float[] crossSign6X = new float[6];
    public float[] crossSign6Y = new float[6];
    public float[] crossSign7X = new float[6];
    public float[] crossSign7Y = new float[6];
    public float[] crossSign8X = new float[6];
    public float[] crossSign8Y = new float[6];
    public float[] crossSign9X = new float[6];
    public float[] crossSign9Y = new float[6];
    public float[] crossSign10X = new float[6];
    public float[] crossSign10Y = new float[6];
    public float[] crossSign11X = new float[6];
    public float[] crossSign11Y = new float[6];
    public float[] crossSign12X = new float[6];
    public float[] crossSign12Y = new float[6];
    /**
     * The Activity given to the constructor. It is kept for resource lookups and for the dp
     * conversions in computeOffsetLayout and computeChartCells.
     */
    Context context;
    /**
     * Loaded once in the constructor through AppUtils. mediumFont and mediumFontAlt are fetched
     * with the same language and weight arguments.
     */
    Typeface mediumFont;
    Typeface regularFont;
    Typeface mediumFontAlt;
    Typeface defaultBoldFont;
    Typeface symbolFont;
    Typeface lightFont;
    Typeface iconFont;
    Typeface planetFont;
    /**
     * Read once from the NotShowPlUnNa key of KundliPref_new, false when the key is missing.
     */
    public boolean hidePlanetNames;
    /** The chart style chosen in the settings (KundliPref_new/ChartStyle): 0 north, 1 south, 2 east Indian. */
    public int chartStyle;
    /**
     * Created in the constructor. housePaint uses the default bold font at the heading dimension
     * and headerPaint the same font at the body dimension. bodyPaint, greyBodyPaint and
     * boldBodyPaint use the planet, light and regular fonts at the body dimension. noteTextPaint
     * uses the icon font at the note dimension, and greyNotePaint the icon font at the body
     * dimension.
     */
    public Paint housePaint;
    public Paint bodyPaint;
    public Paint greyBodyPaint;
    public Paint boldBodyPaint;
    public Paint noteTextPaint;
    public Paint headerPaint;
    public Paint greyNotePaint;

    /**
     * The Activity's getApplication() must return a KundalisoftwareApplication, since the casts
     * below throw ClassCastException otherwise. Everything is computed here in one pass; no later
     * call refreshes it.
     */
    public ChartLayout(Activity context, Typeface mediumFont) {
        this.context = context;
        this.mediumFont = mediumFont;
        // Fonts are chosen by the application's language field and a weight name, so they follow
        // the language at construction time. This assignment overwrites the mediumFont argument
        // stored just above.
        this.mediumFont = AppUtils.getTypeface(context, ((KundalisoftwareApplication) context.getApplication())
                .language, "Medium");
        this.regularFont = AppUtils.getTypeface(context, ((KundalisoftwareApplication) context.getApplication())
                .language, "Regular");
        this.mediumFontAlt = AppUtils.getTypeface(context, ((KundalisoftwareApplication) context
                .getApplication()).language, "Medium");
        this.defaultBoldFont = AppUtils.getDefaultBoldFont(context);
        this.symbolFont = AppUtils.getSymbolFont(context);
        this.lightFont = AppUtils.getLightFont(context);
        this.iconFont = AppUtils.getIconFont(context);
        this.planetFont = AppUtils.getPlanetFont(context);
        // Both reads supply defaults, so an empty preference file gives chartStyle 0 with names
        // shown.
        SharedPreferences prefs = context.getSharedPreferences("KundliPref_new", Context.MODE_PRIVATE);
        this.hidePlanetNames = prefs.getBoolean("NotShowPlUnNa", false);
        this.chartStyle = prefs.getInt("ChartStyle", 0);
        // getMetrics reports the current size in pixels, so which side counts as width depends on
        // the orientation at construction time.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = context.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // In landscape the sides are swapped so that screenWidth is always the shorter side. A
        // 2400 × 1080 landscape display gives screenWidth 1074, screenHeight 2394 and chartRight
        // 1077.
        if (dm.widthPixels > dm.heightPixels) {
            this.screenWidth = dm.heightPixels - 6;
            this.screenHeight = dm.widthPixels - 6;
            this.chartRight = dm.heightPixels - 3;
        }
        // Portrait, including a square display. Using <= means exactly one of the two blocks runs.
        // A 1080 × 2400 portrait display gives screenWidth 1074, screenHeight 2320 and chartRight
        // 1077.
        if (dm.widthPixels <= dm.heightPixels) {
            this.screenWidth = dm.widthPixels - 6;
            this.screenHeight = dm.heightPixels - 80;
            this.chartRight = dm.widthPixels - 3;
        }
        // The tablet bands compare screenWidth in whole pixels and set bodySize and scale. Some
        // also set headingSize or baseY, though baseY is reset below.
        if (AppUtils.isTablet(context)) {
            // Holds screenWidth in pixels, truncated to an int. The bands below compare it with
            // thresholds from 600 to 1200.
            int dpWidth = (int) this.screenWidth;
            this.isLargeScreen = true;
            // Widths under 600 px take bodySize 18 and scale 2.35.
            if (600 > dpWidth) {
                this.bodySize = 18.0F;
                this.scale = 2.35F;
            }
            if (600 > dpWidth) {
                this.bodySize = 18.0F;
                this.scale = 2.35F;
            }
            // A width of exactly 600 fails 600 < dpWidth, so no bounded band matches. The final
            // else-if catches it and gives scale 600 / 240 = 2.5.
            if (600 < dpWidth && dpWidth <= 720) {
                this.bodySize = 20.0F;
                this.scale = 3.0F;
                this.baseY = 4.0F;
            }
            // For 720–800 px the scale is 3.25, so a 800 px tablet draws design coordinates 3.25
            // times larger.
            if (720 < dpWidth && dpWidth <= 800) {
                this.bodySize = 20.0F;
                this.headingSize = 20.0F;
                this.scale = 3.25F;
                this.baseY = 5.0F;
            }
            // For 800–1000 px the tablet scale is 3.5, lower than the 4.25 the phone bands use for
            // the same widths.
            if (800 < dpWidth && dpWidth <= 1000) {
                this.bodySize = 20.0F;
                this.headingSize = 20.0F;
                this.scale = 3.5F;
                this.baseY = 5.5F;
            }
            // This if and its else-if form one chain. A width above 1000 and up to 1200 takes
            // scale 4.5. Otherwise the else-if runs only for widths above 1200 or exactly 600; for
            // example, 1536 px gives scale 6.4.
            if (1000 < dpWidth && dpWidth <= 1200) {
                this.bodySize = 20.0F;
                this.headingSize = 20.0F;
                this.scale = 4.5F;
            } else if (dpWidth > 1200 || dpWidth == 600) {
                this.bodySize = 20.0F;
                this.headingSize = 20.0F;
                this.scale = this.screenWidth / 240.0F;
            }
        } else {
            // Phones start as not large, and only the bands below set isLargeScreen to true.
            this.isLargeScreen = false;
            // The bands are half-open (lower, upper] and never overlap, so at most one of them
            // assigns. Exactly 320 px falls in the 240–320 band with bodySize 14 and scale 1.33.
            if (this.screenWidth <= 240.0F) {
                this.bodySize = 12.0F;
                this.scale = 1.0F;
            }
            // A 320 × 480 portrait screen gives screenWidth 314, which lands in this band with
            // scale 1.33.
            if (240.0F < this.screenWidth && this.screenWidth <= 320.0F) {
                this.bodySize = 14.0F;
                this.scale = 1.33F;
            }
            // This band alone makes isLargeScreen depend on the height as well as the width.
            if (320.0F < this.screenWidth && this.screenWidth <= 480.0F) {
                this.bodySize = 16.0F;
                this.scale = 2.0F;
                // A 480 × 800 portrait screen gives screenWidth 474 and screenHeight 720, which
                // passes this test and marks the screen large.
                if (680.0F < this.screenHeight && this.screenHeight <= 800.0F)
                    this.isLargeScreen = true;
            }
            // For widths above 480 and up to 540, the scale 2.25 equals 540 / 240 at the upper
            // edge.
            if (480.0F < this.screenWidth && this.screenWidth <= 540.0F) {
                this.bodySize = 18.0F;
                this.scale = 2.25F;
                this.isLargeScreen = true;
            }
            // Same values as the tablet band under 600 px: bodySize 18 and scale 2.35.
            if (540.0F < this.screenWidth && this.screenWidth <= 600.0F) {
                this.bodySize = 18.0F;
                this.scale = 2.35F;
                this.isLargeScreen = true;
            }
            // For 600–720 px the scale is 3.0, equal to 720 / 240 at the upper edge.
            if (600.0F < this.screenWidth && this.screenWidth <= 720.0F) {
                this.bodySize = 20.0F;
                this.scale = 3.0F;
                this.isLargeScreen = true;
            }
            // The baseY of 5 set here does not reach the coordinates, because baseY is reset to 6
            // after the bands.
            if (720.0F < this.screenWidth && this.screenWidth <= 800.0F) {
                this.bodySize = 20.0F;
                this.headingSize = 20.0F;
                this.scale = 3.25F;
                this.baseY = 5.0F;
                this.isLargeScreen = true;
            }
            // The phone scale 4.25 here is higher than the tablet scale 3.5 for the same widths.
            if (800.0F < this.screenWidth && this.screenWidth <= 1000.0F) {
                this.bodySize = 20.0F;
                this.headingSize = 20.0F;
                this.scale = 4.25F;
                this.baseY = 5.75F;
                this.isLargeScreen = true;
            }
            // Phone widths above 1000 px set sizes and scale but leave isLargeScreen false. Above
            // 1200 px the scale is the plain ratio; for example, 1434 px gives 5.975.
            if (1000.0F < this.screenWidth && this.screenWidth <= 1200.0F) {
                this.bodySize = 20.0F;
                this.headingSize = 20.0F;
                this.scale = 4.6F;
            } else if (this.screenWidth > 1200.0F) {
                this.bodySize = 20.0F;
                this.headingSize = 20.0F;
                this.scale = this.screenWidth / 240.0F;
            }
        }
        // Set after every band, so each coordinate computed below uses baseY 6 whatever a band
        // assigned. offsetX, offsetY and baseOffset are likewise fixed values.
        this.baseY = 6.0F;
        this.offsetX = 20;
        this.offsetY = 23;
        this.baseOffset = 20.0F;
        // Must run after scale, baseX and baseY are settled. Every gridX0, gridY0 and glyph value
        // is multiplied out once here and never refreshed.
        computeOffsetLayout();
        // House slot places: x = (baseX + c) * scale and y = (baseY + c) * scale, with no dp
        // shift. At scale 2, slotX1[0] = (2 + 75) × 2 = 154 and slotY1[0] = (6 + 37) × 2 = 86.
        this.slotX1[0] = (this.baseX + 75.0F) * this.scale;
        this.slotX1[1] = (this.baseX + 67.0F) * this.scale;
        this.slotX1[2] = (this.baseX + 92.0F) * this.scale;
        this.slotX1[3] = (this.baseX + 85.0F) * this.scale;
        this.slotX1[4] = (this.baseX + 82.0F) * this.scale;
        this.slotX1[5] = (this.baseX + 65.0F) * this.scale;
        this.slotY1[0] = (this.baseY + 37.0F) * this.scale;
        this.slotY1[1] = (this.baseY + 26.0F) * this.scale;
        this.slotY1[2] = (this.baseY + 22.0F) * this.scale;
        this.slotY1[3] = (this.baseY + 9.0F) * this.scale;
        this.slotY1[4] = (this.baseY + 46.0F) * this.scale;
        this.slotY1[5] = (this.baseY + 9.0F) * this.scale;
        // slotX4, slotX5 and slotX6 use the same x constants (180, 172, 200, 198, 199, 174), and
        // slotX9 to slotX12 share 10, 6, 35, 36, 35, 8. Those houses differ only in y. slotX7
        // matches slotX2 except at index 0.
        this.slotX2[0] = (this.baseX + 133.0F) * this.scale;
        this.slotX2[1] = (this.baseX + 113.0F) * this.scale;
        this.slotX2[2] = (this.baseX + 145.0F) * this.scale;
        this.slotX2[3] = (this.baseX + 143.0F) * this.scale;
        this.slotX2[4] = (this.baseX + 140.0F) * this.scale;
        this.slotX2[5] = (this.baseX + 123.0F) * this.scale;
        this.slotY2[0] = (this.baseY + 32.0F) * this.scale;
        this.slotY2[1] = (this.baseY + 26.0F) * this.scale;
        this.slotY2[2] = (this.baseY + 22.0F) * this.scale;
        this.slotY2[3] = (this.baseY + 9.0F) * this.scale;
        this.slotY2[4] = (this.baseY + 46.0F) * this.scale;
        this.slotY2[5] = (this.baseY + 9.0F) * this.scale;
        this.slotX3[0] = (this.baseX + 188.0F) * this.scale;
        this.slotX3[1] = (this.baseX + 172.0F) * this.scale;
        this.slotX3[2] = (this.baseX + 200.0F) * this.scale;
        this.slotX3[3] = (this.baseX + 198.0F) * this.scale;
        this.slotX3[4] = (this.baseX + 199.0F) * this.scale;
        this.slotX3[5] = (this.baseX + 174.0F) * this.scale;
        this.slotY3[0] = (this.baseY + 37.0F) * this.scale;
        this.slotY3[1] = (this.baseY + 26.0F) * this.scale;
        this.slotY3[2] = (this.baseY + 22.0F) * this.scale;
        this.slotY3[3] = (this.baseY + 9.0F) * this.scale;
        this.slotY3[4] = (this.baseY + 46.0F) * this.scale;
        this.slotY3[5] = (this.baseY + 9.0F) * this.scale;
        this.slotX4[0] = (this.baseX + 180.0F) * this.scale;
        this.slotX4[1] = (this.baseX + 172.0F) * this.scale;
        this.slotX4[2] = (this.baseX + 200.0F) * this.scale;
        this.slotX4[3] = (this.baseX + 198.0F) * this.scale;
        this.slotX4[4] = (this.baseX + 199.0F) * this.scale;
        this.slotX4[5] = (this.baseX + 174.0F) * this.scale;
        // Pairs of houses share y constants: slotY4 with slotY11, and slotY5 with slotY10. slotY6
        // to slotY9 all use 210, 198, 192, 180, 210, 180. slotY1, slotY2, slotY3 and slotY12
        // differ only at index 0 (37, 32, 37, 40).
        this.slotY4[0] = (this.baseY + 100.0F) * this.scale;
        this.slotY4[1] = (this.baseY + 85.0F) * this.scale;
        this.slotY4[2] = (this.baseY + 82.0F) * this.scale;
        this.slotY4[3] = (this.baseY + 72.0F) * this.scale;
        this.slotY4[4] = (this.baseY + 102.0F) * this.scale;
        this.slotY4[5] = (this.baseY + 65.0F) * this.scale;
        this.slotX5[0] = (this.baseX + 180.0F) * this.scale;
        this.slotX5[1] = (this.baseX + 172.0F) * this.scale;
        this.slotX5[2] = (this.baseX + 200.0F) * this.scale;
        this.slotX5[3] = (this.baseX + 198.0F) * this.scale;
        this.slotX5[4] = (this.baseX + 199.0F) * this.scale;
        this.slotX5[5] = (this.baseX + 174.0F) * this.scale;
        this.slotY5[0] = (this.baseY + 155.0F) * this.scale;
        this.slotY5[1] = (this.baseY + 140.0F) * this.scale;
        this.slotY5[2] = (this.baseY + 140.0F) * this.scale;
        this.slotY5[3] = (this.baseY + 120.0F) * this.scale;
        this.slotY5[4] = (this.baseY + 155.0F) * this.scale;
        this.slotY5[5] = (this.baseY + 120.0F) * this.scale;
        this.slotX6[0] = (this.baseX + 180.0F) * this.scale;
        this.slotX6[1] = (this.baseX + 172.0F) * this.scale;
        this.slotX6[2] = (this.baseX + 200.0F) * this.scale;
        this.slotX6[3] = (this.baseX + 198.0F) * this.scale;
        this.slotX6[4] = (this.baseX + 199.0F) * this.scale;
        this.slotX6[5] = (this.baseX + 174.0F) * this.scale;
        this.slotY6[0] = (this.baseY + 210.0F) * this.scale;
        this.slotY6[1] = (this.baseY + 198.0F) * this.scale;
        this.slotY6[2] = (this.baseY + 192.0F) * this.scale;
        this.slotY6[3] = (this.baseY + 180.0F) * this.scale;
        this.slotY6[4] = (this.baseY + 210.0F) * this.scale;
        this.slotY6[5] = (this.baseY + 180.0F) * this.scale;
        this.slotX7[0] = (this.baseX + 123.0F) * this.scale;
        this.slotX7[1] = (this.baseX + 113.0F) * this.scale;
        this.slotX7[2] = (this.baseX + 145.0F) * this.scale;
        this.slotX7[3] = (this.baseX + 143.0F) * this.scale;
        this.slotX7[4] = (this.baseX + 140.0F) * this.scale;
        this.slotX7[5] = (this.baseX + 123.0F) * this.scale;
        this.slotY7[0] = (this.baseY + 210.0F) * this.scale;
        this.slotY7[1] = (this.baseY + 198.0F) * this.scale;
        this.slotY7[2] = (this.baseY + 192.0F) * this.scale;
        this.slotY7[3] = (this.baseY + 180.0F) * this.scale;
        this.slotY7[4] = (this.baseY + 210.0F) * this.scale;
        this.slotY7[5] = (this.baseY + 180.0F) * this.scale;
        this.slotX8[0] = (this.baseX + 75.0F) * this.scale;
        this.slotX8[1] = (this.baseX + 67.0F) * this.scale;
        this.slotX8[2] = (this.baseX + 92.0F) * this.scale;
        this.slotX8[3] = (this.baseX + 85.0F) * this.scale;
        this.slotX8[4] = (this.baseX + 92.0F) * this.scale;
        this.slotX8[5] = (this.baseX + 65.0F) * this.scale;
        this.slotY8[0] = (this.baseY + 210.0F) * this.scale;
        this.slotY8[1] = (this.baseY + 198.0F) * this.scale;
        this.slotY8[2] = (this.baseY + 192.0F) * this.scale;
        this.slotY8[3] = (this.baseY + 180.0F) * this.scale;
        this.slotY8[4] = (this.baseY + 210.0F) * this.scale;
        this.slotY8[5] = (this.baseY + 180.0F) * this.scale;
        this.slotX9[0] = (this.baseX + 10.0F) * this.scale;
        this.slotX9[1] = (this.baseX + 6.0F) * this.scale;
        this.slotX9[2] = (this.baseX + 35.0F) * this.scale;
        this.slotX9[3] = (this.baseX + 36.0F) * this.scale;
        this.slotX9[4] = (this.baseX + 35.0F) * this.scale;
        this.slotX9[5] = (this.baseX + 8.0F) * this.scale;
        this.slotY9[0] = (this.baseY + 210.0F) * this.scale;
        this.slotY9[1] = (this.baseY + 198.0F) * this.scale;
        this.slotY9[2] = (this.baseY + 192.0F) * this.scale;
        this.slotY9[3] = (this.baseY + 180.0F) * this.scale;
        this.slotY9[4] = (this.baseY + 210.0F) * this.scale;
        this.slotY9[5] = (this.baseY + 180.0F) * this.scale;
        this.slotX10[0] = (this.baseX + 10.0F) * this.scale;
        this.slotX10[1] = (this.baseX + 6.0F) * this.scale;
        this.slotX10[2] = (this.baseX + 35.0F) * this.scale;
        this.slotX10[3] = (this.baseX + 36.0F) * this.scale;
        this.slotX10[4] = (this.baseX + 35.0F) * this.scale;
        this.slotX10[5] = (this.baseX + 8.0F) * this.scale;
        this.slotY10[0] = (this.baseY + 155.0F) * this.scale;
        this.slotY10[1] = (this.baseY + 140.0F) * this.scale;
        this.slotY10[2] = (this.baseY + 140.0F) * this.scale;
        this.slotY10[3] = (this.baseY + 120.0F) * this.scale;
        this.slotY10[4] = (this.baseY + 155.0F) * this.scale;
        this.slotY10[5] = (this.baseY + 120.0F) * this.scale;
        this.slotX11[0] = (this.baseX + 10.0F) * this.scale;
        this.slotX11[1] = (this.baseX + 6.0F) * this.scale;
        this.slotX11[2] = (this.baseX + 35.0F) * this.scale;
        this.slotX11[3] = (this.baseX + 36.0F) * this.scale;
        this.slotX11[4] = (this.baseX + 35.0F) * this.scale;
        this.slotX11[5] = (this.baseX + 8.0F) * this.scale;
        this.slotY11[0] = (this.baseY + 100.0F) * this.scale;
        this.slotY11[1] = (this.baseY + 85.0F) * this.scale;
        this.slotY11[2] = (this.baseY + 82.0F) * this.scale;
        this.slotY11[3] = (this.baseY + 72.0F) * this.scale;
        this.slotY11[4] = (this.baseY + 102.0F) * this.scale;
        this.slotY11[5] = (this.baseY + 65.0F) * this.scale;
        this.slotX12[0] = (this.baseX + 10.0F) * this.scale;
        this.slotX12[1] = (this.baseX + 6.0F) * this.scale;
        this.slotX12[2] = (this.baseX + 35.0F) * this.scale;
        this.slotX12[3] = (this.baseX + 36.0F) * this.scale;
        this.slotX12[4] = (this.baseX + 35.0F) * this.scale;
        this.slotX12[5] = (this.baseX + 8.0F) * this.scale;
        this.slotY12[0] = (this.baseY + 40.0F) * this.scale;
        this.slotY12[1] = (this.baseY + 26.0F) * this.scale;
        this.slotY12[2] = (this.baseY + 22.0F) * this.scale;
        this.slotY12[3] = (this.baseY + 9.0F) * this.scale;
        this.slotY12[4] = (this.baseY + 46.0F) * this.scale;
        this.slotY12[5] = (this.baseY + 9.0F) * this.scale;
        // computeAspectLayout reads scale, baseX and baseY, while computeMainLayout reads only
        // screenWidth. They write separate arrays, so their order does not matter, but both must
        // follow the size bands.
        computeAspectLayout();
        computeMainLayout();
        // These locals come from dimension resources and shadow the headingSize and bodySize
        // fields. Every paint below, the AppConstants values and computeChartCells therefore use
        // the resource sizes, not the band values chosen above.
        float headingSize = context.getResources().getDimension(R.dimen.heading_text_size);
        float bodySize = context.getResources().getDimension(R.dimen.body_text_size);
        float noteSize = context.getResources().getDimension(R.dimen.note_text_size);
        // A 2.5 px dark_purple stroke. linePaint, styled in computeChartCells, has the same colour
        // and width and adds anti-aliasing.
        this.outlinePaint.setColor(context.getResources().getColor(R.color.dark_purple));
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.outlinePaint.setStrokeWidth(2.5F);
        // A dark grey of rgb(71, 71, 71) in the regular font. valuePaint later uses the same grey
        // at the body size.
        this.labelPaint.setColor(Color.rgb(71, 71, 71));
        this.labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.labelPaint.setTypeface(this.regularFont);
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setTextSize(headingSize);
        // Thirteen entries, one per abbreviation resource. If two resources resolved to equal
        // text, the later put would leave only its colour.
        colorByPlanet.put(context.getResources().getString(R.string.La), context.getResources().getColor(R.color
                .colorLa));
        colorByPlanet.put(context.getResources().getString(R.string.Su), context.getResources().getColor(R.color
                .colorSu));
        colorByPlanet.put(context.getResources().getString(R.string.Mo), context.getResources().getColor(R.color
                .colorMo));
        colorByPlanet.put(context.getResources().getString(R.string.Ma), context.getResources().getColor(R.color
                .colorMa));
        colorByPlanet.put(context.getResources().getString(R.string.Me), context.getResources().getColor(R.color
                .colorMe));
        colorByPlanet.put(context.getResources().getString(R.string.Ju), context.getResources().getColor(R.color
                .colorJu));
        colorByPlanet.put(context.getResources().getString(R.string.Ve), context.getResources().getColor(R.color
                .colorVe));
        colorByPlanet.put(context.getResources().getString(R.string.Sa), context.getResources().getColor(R.color
                .colorSa));
        colorByPlanet.put(context.getResources().getString(R.string.Ra), context.getResources().getColor(R.color
                .colorRa));
        colorByPlanet.put(context.getResources().getString(R.string.Ke), context.getResources().getColor(R.color
                .colorKe));
        colorByPlanet.put(context.getResources().getString(R.string.Ur), context.getResources().getColor(R.color
                .colorUr));
        colorByPlanet.put(context.getResources().getString(R.string.Ne), context.getResources().getColor(R.color
                .colorNe));
        colorByPlanet.put(context.getResources().getString(R.string.Pl), context.getResources().getColor(R.color
                .colorPl));
        // Six fixed colours at indexes 0 to 5. Every entry uses the planet font and the heading
        // dimension, so only the colour tells them apart.
        this.planetPaints[0] = new Paint();
        this.planetPaints[0].setColor(Color.rgb(165, 42, 42));
        this.planetPaints[0].setStyle(Paint.Style.FILL_AND_STROKE);
        this.planetPaints[0].setTypeface(this.planetFont);
        this.planetPaints[0].setAntiAlias(true);
        this.planetPaints[0].setTextSize(headingSize);
        this.planetPaints[1] = new Paint();
        this.planetPaints[1].setColor(Color.rgb(220, 20, 60));
        this.planetPaints[1].setStyle(Paint.Style.FILL_AND_STROKE);
        this.planetPaints[1].setTypeface(this.planetFont);
        this.planetPaints[1].setAntiAlias(true);
        this.planetPaints[1].setTextSize(headingSize);
        this.planetPaints[2] = new Paint();
        this.planetPaints[2].setColor(Color.rgb(0, 100, 0));
        this.planetPaints[2].setStyle(Paint.Style.FILL_AND_STROKE);
        this.planetPaints[2].setTypeface(this.planetFont);
        this.planetPaints[2].setAntiAlias(true);
        this.planetPaints[2].setTextSize(headingSize);
        this.planetPaints[3] = new Paint();
        this.planetPaints[3].setColor(Color.rgb(139, 0, 139));
        this.planetPaints[3].setStyle(Paint.Style.FILL_AND_STROKE);
        this.planetPaints[3].setTypeface(this.planetFont);
        this.planetPaints[3].setAntiAlias(true);
        this.planetPaints[3].setTextSize(headingSize);
        this.planetPaints[4] = new Paint();
        this.planetPaints[4].setColor(Color.rgb(30, 144, 255));
        this.planetPaints[4].setStyle(Paint.Style.FILL_AND_STROKE);
        this.planetPaints[4].setTypeface(this.planetFont);
        this.planetPaints[4].setAntiAlias(true);
        this.planetPaints[4].setTextSize(headingSize);
        this.planetPaints[5] = new Paint();
        this.planetPaints[5].setColor(Color.rgb(255, 0, 255));
        this.planetPaints[5].setStyle(Paint.Style.FILL_AND_STROKE);
        this.planetPaints[5].setTypeface(this.planetFont);
        this.planetPaints[5].setAntiAlias(true);
        this.planetPaints[5].setTextSize(headingSize);
        // subLabelPaint is styled like labelPaint except that no colour is set.
        this.subLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.subLabelPaint.setTypeface(this.regularFont);
        this.subLabelPaint.setAntiAlias(true);
        this.subLabelPaint.setTextSize(headingSize);
        // Uses the medium font 2 px larger than the heading dimension, the same size as
        // centerTextPaint.
        this.whiteTextPaint = new Paint();
        this.whiteTextPaint.setColor(Color.WHITE);
        this.whiteTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.whiteTextPaint.setTypeface(this.mediumFont);
        this.whiteTextPaint.setAntiAlias(true);
        this.whiteTextPaint.setTextSize(2.0F + headingSize);
        // blackTextPaint, blackFillPaint and blackStrokePaint all draw black medium text at the
        // heading size. Only blackStrokePaint sets an explicit 1 px stroke width.
        this.blackTextPaint = new Paint();
        this.blackTextPaint.setColor(Color.rgb(0, 0, 0));
        this.blackTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.blackTextPaint.setAntiAlias(true);
        this.blackTextPaint.setTypeface(this.mediumFont);
        this.blackTextPaint.setTextSize(headingSize);
        // Static values derived from the heading dimension and truncated to int. A 32 px heading
        // gives chartTextHeight 36 and chartTextOffset 14. Being static, they are overwritten by
        // every construction.
        AppConstants.chartTextHeight = (int) headingSize + 4;
        AppConstants.chartTextOffset = (int) (headingSize / 2.0F) - 2;
        this.blackFillPaint = new Paint();
        this.blackFillPaint.setColor(Color.BLACK);
        this.blackFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.blackFillPaint.setTypeface(this.mediumFont);
        this.blackFillPaint.setAntiAlias(true);
        this.blackFillPaint.setTextSize(headingSize);
        this.blackStrokePaint = new Paint();
        this.blackStrokePaint.setColor(Color.BLACK);
        this.blackStrokePaint.setAntiAlias(true);
        this.blackStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.blackStrokePaint.setTypeface(this.mediumFont);
        this.blackStrokePaint.setStrokeWidth(1.0F);
        this.blackStrokePaint.setTextSize(headingSize);
        // No style is set on housePaint or on any paint down to greyNotePaint, so they keep the
        // default Paint fill style.
        this.housePaint = new Paint();
        this.housePaint.setColor(Color.BLACK);
        this.housePaint.setAntiAlias(true);
        this.housePaint.setTypeface(this.defaultBoldFont);
        this.housePaint.setStrokeWidth(1.0F);
        this.housePaint.setTextSize(headingSize);
        // bodyPaint draws in the planet font and greyBodyPaint in the light font; both use the
        // body dimension.
        this.bodyPaint = new Paint();
        this.bodyPaint.setColor(Color.BLACK);
        this.bodyPaint.setAntiAlias(true);
        this.bodyPaint.setTypeface(this.planetFont);
        this.bodyPaint.setStrokeWidth(1.0F);
        this.bodyPaint.setTextSize(bodySize);
        this.greyBodyPaint = new Paint();
        this.greyBodyPaint.setColor(Color.GRAY);
        this.greyBodyPaint.setAntiAlias(true);
        this.greyBodyPaint.setTypeface(this.lightFont);
        this.greyBodyPaint.setStrokeWidth(1.0F);
        this.greyBodyPaint.setTextSize(bodySize);
        this.boldBodyPaint = new Paint();
        this.boldBodyPaint.setColor(Color.BLACK);
        this.boldBodyPaint.setAntiAlias(true);
        this.boldBodyPaint.setTypeface(this.regularFont);
        this.boldBodyPaint.setStrokeWidth(1.0F);
        this.boldBodyPaint.setTextSize(bodySize);
        // The only paint here sized by the note dimension. It uses the icon font, so its text is
        // expected to be icon glyphs.
        this.noteTextPaint = new Paint();
        this.noteTextPaint.setColor(Color.BLACK);
        this.noteTextPaint.setAntiAlias(true);
        this.noteTextPaint.setTypeface(this.iconFont);
        this.noteTextPaint.setStrokeWidth(1.0F);
        this.noteTextPaint.setTextSize(noteSize);
        // Paint.Align.CENTER makes the x passed to drawText the middle of the text rather than its
        // left end.
        this.centerTextPaint = new Paint();
        this.centerTextPaint.setColor(Color.BLACK);
        this.centerTextPaint.setAntiAlias(true);
        this.centerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.centerTextPaint.setTypeface(this.mediumFont);
        this.centerTextPaint.setStrokeWidth(1.0F);
        this.centerTextPaint.setTextSize(2.0F + headingSize);
        this.centerTextPaint.setTextAlign(Paint.Align.CENTER);
        // Both paints use the white colour resource and FILL_AND_STROKE at the default stroke
        // width, so they draw the same way.
        this.whiteFillPaint.setColor(context.getResources().getColor(R.color.white));
        this.whiteFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.whiteStrokePaint.setColor(context.getResources().getColor(R.color.white));
        this.whiteStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // headerPaint uses the bold font at the body dimension, where housePaint uses it at the
        // heading dimension.
        headerPaint = new Paint();
        headerPaint.setColor(Color.BLACK);
        headerPaint.setAntiAlias(true);
        headerPaint.setTypeface(this.defaultBoldFont);
        headerPaint.setStrokeWidth(1.0F);
        headerPaint.setTextSize(bodySize);
        greyNotePaint = new Paint();
        greyNotePaint.setColor(Color.GRAY);
        greyNotePaint.setAntiAlias(true);
        greyNotePaint.setTypeface(this.iconFont);
        greyNotePaint.setStrokeWidth(1.0F);
        greyNotePaint.setTextSize(bodySize);
        // Captured once at this point; the instance keeps this value afterwards.
        this.dataLoaded = AppUtils.isDataLoaded();
        // Runs last and receives the resource sizes, not the fields. It needs the fonts loaded
        // above and chartLeft/chartTop, which keep their initial value of 2.
        computeChartCells(headingSize, bodySize, noteSize);
    }

    /**
     * The places of the rasi chart (ChartView) and the paints of its lines and numbers and of the
     * drawn tables, from the chart square: side screenWidth less 32 dp at (chartLeft, chartTop).
     */
    private void computeChartCells(float headingSize, float bodySize, float noteSize) {
        // The table views are given the whole area computed from the display metrics, not the
        // chart square.
        viewWidth = screenWidth;
        viewHeight = screenHeight;
        // Side of the chart square. With screenWidth 1074 and 32 dp equal to 88 px, w = 986. h
        // equals w, so the chart stays square.
        float w = screenWidth - AppUtils.dpToPx(context, 32);
        float h = w;
        float l = chartLeft;
        float t = chartTop;
        // Row spacing for placed text is 15 percent more than the heading size, so a 32 px heading
        // puts rows 36.8 px apart.
        float row = headingSize * 1.15F;
        // North: the centre of each house (four diamonds and eight triangles) as parts of the side.
        float[][] north = {{0.5F, 0.25F}, {0.25F, 0.09F}, {0.09F, 0.25F}, {0.25F, 0.5F}, {0.09F, 0.75F},
                {0.25F, 0.91F}, {0.5F, 0.75F}, {0.75F, 0.91F}, {0.91F, 0.75F}, {0.75F, 0.5F}, {0.91F, 0.25F},
                {0.75F, 0.09F}};
        // The sign number sits by the inner corner of each house.
        float[][] number = {{0.5F, 0.44F}, {0.25F, 0.21F}, {0.19F, 0.26F}, {0.42F, 0.51F}, {0.19F, 0.76F},
                {0.25F, 0.82F}, {0.5F, 0.6F}, {0.75F, 0.82F}, {0.78F, 0.76F}, {0.56F, 0.51F}, {0.78F, 0.26F},
                {0.75F, 0.21F}};
        // Lookup tables of the house arrays, so loop index i fills house i + 1. The order of names
        // must match the row order in north and number.
        float[][] northX = new float[][]{diamondHouse1X, diamondHouse2X, diamondHouse3X, diamondHouse4X, diamondHouse5X, diamondHouse6X, diamondHouse7X, diamondHouse8X, diamondHouse9X, diamondHouse10X, diamondHouse11X, diamondHouse12X};
        float[][] northY = new float[][]{diamondHouse1Y, diamondHouse2Y, diamondHouse3Y, diamondHouse4Y, diamondHouse5Y, diamondHouse6Y, diamondHouse7Y, diamondHouse8Y, diamondHouse9Y, diamondHouse10Y, diamondHouse11Y, diamondHouse12Y};
        float[][] southNorthX = new float[][]{southDiamondHouse1X, southDiamondHouse2X, southDiamondHouse3X, southDiamondHouse4X, southDiamondHouse5X, southDiamondHouse6X, southDiamondHouse7X, southDiamondHouse8X, southDiamondHouse9X, southDiamondHouse10X, southDiamondHouse11X, southDiamondHouse12X};
        float[][] southNorthY = new float[][]{southDiamondHouse1Y, southDiamondHouse2Y, southDiamondHouse3Y, southDiamondHouse4Y, southDiamondHouse5Y, southDiamondHouse6Y, southDiamondHouse7Y, southDiamondHouse8Y, southDiamondHouse9Y, southDiamondHouse10Y, southDiamondHouse11Y, southDiamondHouse12Y};
        // Each centre is a fraction of the side. With l = t = 2 and w = 986, house 1 at (0.5,
        // 0.25) lies at x = 2 + 493 = 495 and y = 2 + 246.5 = 248.5.
        for (int i = 0; i < 12; i++) {
            float cx = l + north[i][0] * w;
            float cy = t + north[i][1] * h;
            // Houses 1, 4, 7 and 10 (i divisible by 3) are the four diamonds.
            boolean diamond = i % 3 == 0;
            // Houses 2, 6, 8 and 12 have centres on the top and bottom edges (y fraction 0.09 or
            // 0.91). The side triangles 3, 5, 9 and 11 sit at x 0.09 or 0.91.
            boolean wide = i == 1 || i == 5 || i == 7 || i == 11;
            // Diamonds get columns of w / 9, about 109.6 px for w = 986, and triangles w / 11,
            // about 89.6 px.
            float colWidth = diamond ? w / 9 : w / 11;
            // No diamond is also wide, so this test gives three columns for exactly houses 2, 6, 8
            // and 12 and two columns for the rest. Six places then fill two or three rows.
            fillPlaces(northX[i], northY[i], cx, cy, diamond || !wide ? 2 : 3, colWidth, row);
            // The south-style label places reuse the north house centre, in four columns w / 16
            // wide, about 61.6 px for w = 986.
            fillPlaces(southNorthX[i], southNorthY[i], cx, cy, 4, w / 16, row);
            // Each sign number moves left by a quarter and down by a third of the heading size.
            // With a 32 px heading and w = 986, house 1's number lands at x = 2 + 493 − 8 = 487
            // and y = 2 + 433.84 + 10.67 ≈ 446.5.
            houseNumberX[i] = l + number[i][0] * w - headingSize / 4;
            houseNumberY[i] = t + number[i][1] * h + headingSize / 3;
            // These copies are by value, so each style's number arrays can be changed later
            // without affecting the others.
            southHouseNumberX[i] = houseNumberX[i];
            southHouseNumberY[i] = houseNumberY[i];
            signLabelX[i] = houseNumberX[i];
            signLabelY[i] = houseNumberY[i];
        }
        // South: fixed sign cells of the 4 by 4 grid, column and row of signs 1 to 12.
        int[][] grid = {{1, 0}, {2, 0}, {3, 0}, {3, 1}, {3, 2}, {3, 3}, {2, 3}, {1, 3}, {0, 3}, {0, 2}, {0, 1}, {0, 0}};
        float[][] gridX = new float[][]{gridSign1X, gridSign2X, gridSign3X, gridSign4X, gridSign5X, gridSign6X, gridSign7X, gridSign8X, gridSign9X, gridSign10X, gridSign11X, gridSign12X};
        float[][] gridY = new float[][]{gridSign1Y, gridSign2Y, gridSign3Y, gridSign4Y, gridSign5Y, gridSign6Y, gridSign7Y, gridSign8Y, gridSign9Y, gridSign10Y, gridSign11Y, gridSign12Y};
        float[][] southGridX = new float[][]{southGridSign1X, southGridSign2X, southGridSign3X, southGridSign4X, southGridSign5X, southGridSign6X, southGridSign7X, southGridSign8X, southGridSign9X, southGridSign10X, southGridSign11X, southGridSign12X};
        float[][] southGridY = new float[][]{southGridSign1Y, southGridSign2Y, southGridSign3Y, southGridSign4Y, southGridSign5Y, southGridSign6Y, southGridSign7Y, southGridSign8Y, southGridSign9Y, southGridSign10Y, southGridSign11Y, southGridSign12Y};
        for (int i = 0; i < 12; i++) {
            // The cell centre is (column + 0.5) quarters of the side. With w = 986, sign 1 sits at
            // x = 2 + 1.5 × 246.5 = 371.75 and y = 2 + 0.5 × 246.5 = 125.25.
            float cx = l + (grid[i][0] + 0.5F) * w / 4;
            float cy = t + (grid[i][1] + 0.5F) * h / 4;
            fillPlaces(gridX[i], gridY[i], cx, cy, 2, w / 9, row);
            // Columns w / 17 wide keep twelve places in four columns inside a 246.5 px cell: with
            // w = 986 they are 58 px wide and span 232 px.
            fillPlaces(southGridX[i], southGridY[i], cx, cy, 4, w / 17, row);
        }
        // East: the inner lines of ChartView's cross, then the centre of each sign's cell.
        float x1 = (l + w) / 4 + 61;
        float x2 = (l + w) * 3 / 4 - 61;
        float y1 = (t + h) / 4 + 61;
        float y2 = (t + h) * 3 / 4 - 61;
        float r = l + w;
        float b = t + h;
        // Cell centres between the outer edges (l, t, r, b) and the inner lines. Middle cells use
        // halves and corner cells thirds. In the example, sign 1 is at ((308 + 680) / 2, (2 + 308)
        // / 2) = (494, 155) and sign 4 at (155, 494).
        float[][] cross = {{(x1 + x2) / 2, (t + y1) / 2}, {(l + 2 * x1) / 3, (2 * t + y1) / 3},
                {(2 * l + x1) / 3, (t + 2 * y1) / 3}, {(l + x1) / 2, (y1 + y2) / 2},
                {(2 * l + x1) / 3, (2 * y2 + b) / 3}, {(l + 2 * x1) / 3, (y2 + 2 * b) / 3},
                {(x1 + x2) / 2, (y2 + b) / 2}, {(2 * x2 + r) / 3, (y2 + 2 * b) / 3},
                {(x2 + 2 * r) / 3, (2 * y2 + b) / 3}, {(x2 + r) / 2, (y1 + y2) / 2},
                {(x2 + 2 * r) / 3, (t + 2 * y1) / 3}, {(2 * x2 + r) / 3, (2 * t + y1) / 3}};
        float[][] crossX = new float[][]{crossSign1X, crossSign2X, crossSign3X, crossSign4X, crossSign5X, crossSign6X, crossSign7X, crossSign8X, crossSign9X, crossSign10X, crossSign11X, crossSign12X};
        float[][] crossY = new float[][]{crossSign1Y, crossSign2Y, crossSign3Y, crossSign4Y, crossSign5Y, crossSign6Y, crossSign7Y, crossSign8Y, crossSign9Y, crossSign10Y, crossSign11Y, crossSign12Y};
        for (int i = 0; i < 12; i++) {
            // Signs 1, 4, 7 and 10 (i divisible by 3) take the middle-cell centres from the halves
            // above.
            boolean middle = i % 3 == 0;
            // With w = 986 and a 32 px heading: middle cells get 109.6 px columns, the rest 61.6
            // px, and rows are 33.1 px apart.
            fillPlaces(crossX[i], crossY[i], cross[i][0], cross[i][1], 2, middle ? w / 9 : w / 16, row * 0.9F);
        }
        // These paints are styled here, not in the constructor's paint block. linePaint matches
        // outlinePaint in colour and 2.5 px width.
        linePaint.setColor(context.getResources().getColor(R.color.dark_purple));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.5F);
        linePaint.setAntiAlias(true);
        // Sign numbers draw in grey at 85 percent of the heading size, smaller than the labels
        // around them.
        houseNumberPaint.setColor(Color.GRAY);
        houseNumberPaint.setAntiAlias(true);
        houseNumberPaint.setTypeface(this.regularFont);
        houseNumberPaint.setTextSize(headingSize * 0.85F);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(this.mediumFont);
        textPaint.setTextSize(bodySize);
        // valuePaint shares labelPaint's grey of rgb(71, 71, 71) but uses the body dimension.
        valuePaint.setColor(Color.rgb(71, 71, 71));
        valuePaint.setAntiAlias(true);
        valuePaint.setTypeface(this.regularFont);
        valuePaint.setTextSize(bodySize);
        // notePaint is the only paint here sized by the note dimension, drawn grey in the regular
        // font.
        notePaint.setColor(Color.GRAY);
        notePaint.setAntiAlias(true);
        notePaint.setTypeface(this.regularFont);
        notePaint.setTextSize(noteSize);
    }

    /**
     * Text places (left end, baseline) in rows of columns centred on (cx, cy): as many as the
     * arrays hold, filled row by row.
     */
    private static void fillPlaces(float[] xs, float[] ys, float cx, float cy, int columns, float columnWidth, float rowHeight) {
        // The row count rounds up: 6 places in 2 columns give 3 rows, 12 in 4 give 3, and 6 in 3
        // give 2.
        int rows = (xs.length + columns - 1) / columns;
        for (int k = 0; k < xs.length; k++) {
            int column = k % columns;
            int rowIndex = k / columns;
            // Columns straddle cx, and a tenth of a column is added as left padding. With 2
            // columns of 40 px and cx = 200, column 0 starts at 200 − 40 + 4 = 164 and column 1 at
            // 204.
            xs[k] = cx + (column - columns / 2.0F) * columnWidth + columnWidth * 0.1F;
            // Rows are centred on cy and pushed down a third of a row, since y is a text baseline.
            // Three rows of 23 px at cy = 100 give baselines at about 84.7, 107.7 and 130.7.
            ys[k] = cy + (rowIndex - (rows - 1) / 2.0F) * rowHeight + rowHeight / 3;
        }
    }

    /**
     * Converts dp to px with the display density, and the cast truncates toward zero. 16 dp at
     * density 2.75 gives 44, and 1 dp at density 0.75 gives 0.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Lays out a square of side screenWidth with its left edge at x = 15 and top edge at y = 35,
     * using fixed fractions of the side. scale, baseX and baseY play no part. Each + 0.0F adds
     * nothing to its value. The examples below use screenWidth 480.
     */
    private void computeMainLayout() {
        float width = this.screenWidth;
        try {
            // For size 480 the fractions are: half 240, quarter 120, eighth 60, sixteenth 30,
            // part32 15, part64 7.5 and part128 3.75.
            float size = width - 0.0F;
            float half = size / 2.0F;
            // midX is the vertical centre line, 255 for size 480. gridX1[0] sits one thirty-second
            // of the side to its left, at 240.
            float midX = half + 15.0F;
            float part32 = size / 32.0F;
            float midXLeft = midX - part32;
            float midXLeftPos = midXLeft + 0.0F;
            // gridX1[i] paired with gridY1[i] gives twelve points. For size 480 the first three
            // are (240, 95), (30, 35) and (54.75, 132.5).
            this.gridX1[0] = midXLeftPos;
            this.gridX1[1] = part32 + 15.0F + 0.0F;
            float eighth = size / 8.0F;
            float eighthX = eighth + 15.0F;
            float part128 = size / 128.0F;
            // A chained assignment stores into gridX1[2] and keeps the value for gridX1[4]. The
            // same pattern recurs below wherever a value is reused by a later index or array.
            float gridLeftX = this.gridX1[2] = eighthX - size / 20.0F + part128 + 0.0F;
            float quarter = size / 4.0F;
            float quarterX = quarter + 15.0F;
            float quarterXLeft = quarterX - part32;
            float quarterXLeftPos = quarterXLeft + 0.0F;
            this.gridX1[3] = quarterXLeftPos;
            this.gridX1[4] = gridLeftX;
            float quarterXPos = quarterX + 0.0F;
            this.gridX1[5] = quarterXPos;
            this.gridX1[6] = midXLeftPos;
            // For size 480, threeQuarterX is 375. sevenEighthX is 435, and 427.5 after taking off
            // part64, which gridX1[8] and gridX1[10] share.
            float threeQuarterX = midX + quarter;
            float threeQuarterXPos = threeQuarterX + 0.0F;
            this.gridX1[7] = threeQuarterXPos;
            float sevenEighthX = threeQuarterX + eighth;
            float part64 = size / 64.0F;
            float sevenEighthXInner = sevenEighthX - part64 + 0.0F;
            this.gridX1[8] = sevenEighthXInner;
            float threeQuarterXLeft = threeQuarterX - part32;
            float threeQuarterXLeftPos = threeQuarterXLeft + 0.0F;
            this.gridX1[9] = threeQuarterXLeftPos;
            this.gridX1[10] = sevenEighthXInner;
            this.gridX1[11] = midX + part32 + 0.0F;
            // y values start from 35 rather than 15, so each y is 20 px more than the matching x
            // fraction. For size 480, eighthY is 95 while eighthX is 75.
            float eighthY = eighth + 35.0F;
            this.gridY1[0] = eighthY + 0.0F;
            this.gridY1[1] = 35.0F;
            float sixteenth = size / 16.0F;
            float eighthY16 = eighthY + sixteenth;
            this.gridY1[2] = eighthY16 + part64 + 0.0F;
            float quarterY = quarter + 35.0F;
            float threeEighthY = quarterY + eighth;
            float threeEighthYPos = threeEighthY + 0.0F;
            this.gridY1[3] = threeEighthYPos;
            float halfY = half + 35.0F;
            float fiveEighthY = halfY + eighth;
            float elevenSixteenthY = fiveEighthY + sixteenth;
            this.gridY1[4] = elevenSixteenthY + part64 + 0.0F;
            float threeQuarterY = halfY + quarter;
            float sevenEighthY = threeQuarterY + eighth;
            float part48 = size / 48.0F;
            float sevenEighthYInner = sevenEighthY - part48;
            // gridY1[5] and gridY1[7] share sevenEighthY less part48, 445 for size 480. gridY1[3]
            // and gridY1[9] share threeEighthY, 215.
            float sevenEighthYInnerPos = this.gridY1[5] = sevenEighthYInner + 0.0F;
            this.gridY1[6] = fiveEighthY + 0.0F;
            this.gridY1[7] = sevenEighthYInnerPos;
            float threeQuarterY32 = threeQuarterY + part32;
            // For size 480, gridY1[8] is 395 + 15 + 3.75 = 413.75 and gridY1[10] is 155 + 15 +
            // 3.75 = 173.75.
            float threeQuarterY32Offset = this.gridY1[8] = threeQuarterY32 + part128 + 0.0F;
            this.gridY1[9] = threeEighthYPos;
            float quarterY32Offset = this.gridY1[10] = quarterY + part32 + part128 + 0.0F;
            this.gridY1[11] = 35.0F;
            // Through pathPoints24 the arrays pair up: an odd-numbered array built from the 15 px
            // offset, like gridX1, then an even-numbered one built from the 35 px offset, like
            // gridY1. Read index by index, each pair gives twelve points. For size 480,
            // pathPoints01 holds 240, 240, 165, 165, 195, 195, 292.5, 292.5, 240, 232.5, 262.5,
            // 262.5.
            this.pathPoints01[0] = midXLeftPos;
            this.pathPoints01[1] = midXLeftPos;
            float quarterX16 = quarterX + sixteenth;
            float quarterX16Pos = quarterX16 + 0.0F;
            this.pathPoints01[2] = quarterX16Pos;
            this.pathPoints01[3] = quarterX16Pos;
            float threeEighthX = quarterX + eighth;
            float threeEighthXPos = threeEighthX + 0.0F;
            this.pathPoints01[4] = threeEighthXPos;
            this.pathPoints01[5] = threeEighthXPos;
            float fiveEighthX = midX + eighth;
            float fiveEighthXInner = fiveEighthX - part32 - part64 + 0.0F;
            this.pathPoints01[6] = fiveEighthXInner;
            this.pathPoints01[7] = fiveEighthXInner;
            this.pathPoints01[8] = midXLeftPos;
            // midXLeftInner keeps pathPoints01[9], 232.5 for size 480. pathPoints13 later copies
            // pathPoints01 value for value.
            float midXLeftInner = this.pathPoints01[9] = midXLeft - part64 + 0.0F;
            float midXOffset = midX + part64 + 0.0F;
            this.pathPoints01[10] = midXOffset;
            this.pathPoints01[11] = midXOffset;
            // For size 480, pathPoints02 holds 55, 75, 135, 155, 102.5, 125, 102.5, 125, 185, 215,
            // 135, 155. Together with pathPoints01 its first point is (240, 55).
            float part24 = size / 24.0F;
            this.pathPoints02[0] = part24 + 35.0F + 0.0F;
            float part12 = size / 12.0F;
            this.pathPoints02[1] = part12 + 35.0F + 0.0F;
            float quarterYInner24 = this.pathPoints02[2] = quarterY - part24 + 0.0F;
            this.pathPoints02[3] = quarterY;
            float eighthYOffset64 = this.pathPoints02[4] = eighthY + part64 + 0.0F;
            float eighthY16Pos = eighthY16 + 0.0F;
            this.pathPoints02[5] = eighthY16Pos;
            this.pathPoints02[6] = eighthYOffset64;
            this.pathPoints02[7] = eighthY16Pos;
            float quarterY16 = quarterY + sixteenth;
            float quarterY16Pos = this.pathPoints02[8] = quarterY16 + 0.0F;
            this.pathPoints02[9] = threeEighthYPos;
            this.pathPoints02[10] = quarterYInner24;
            this.pathPoints02[11] = quarterY;
            // pathPoints03 uses the side divided by 28 and by 23, which give 57.86 and 174.13 for
            // size 480. Values come in equal pairs: 95 twice, 135 twice, 131.25 twice.
            float part28 = size / 28.0F;
            float eighthXInner28 = this.pathPoints03[0] = eighthX - part28 + 0.0F;
            this.pathPoints03[1] = eighthXInner28;
            float part23 = size / 23.0F;
            float threeEighthXInner23 = this.pathPoints03[2] = threeEighthX - part23 + 0.0F;
            this.pathPoints03[3] = threeEighthXInner23;
            float eighthX16 = eighthX + sixteenth;
            float eighthX16Inner48 = this.pathPoints03[4] = eighthX16 - part48 + 0.0F;
            this.pathPoints03[5] = eighthX16Inner48;
            this.pathPoints03[6] = quarterXPos;
            this.pathPoints03[7] = quarterXPos;
            float quarterXInner12 = this.pathPoints03[8] = quarterX - part12 + 0.0F;
            this.pathPoints03[9] = quarterXInner12;
            float quarterXInner128 = quarterX - part128 + 0.0F;
            this.pathPoints03[10] = quarterXInner128;
            this.pathPoints03[11] = quarterXInner128;
            // pathPoints04 puts four of its values on the top edge at 35. The others are 57.5, 80
            // and 98.75 for size 480. pathPoints24 repeats it exactly.
            this.pathPoints04[0] = 35.0F;
            float sixteenthY = sixteenth + 35.0F;
            float sixteenthYInner = sixteenthY - part64 + 0.0F;
            this.pathPoints04[1] = sixteenthYInner;
            this.pathPoints04[2] = 35.0F;
            this.pathPoints04[3] = sixteenthYInner;
            float eighthYLeft = eighthY - part32 + 0.0F;
            this.pathPoints04[4] = eighthYLeft;
            float eighthYOffset128 = eighthY + part128 + 0.0F;
            this.pathPoints04[5] = eighthYOffset128;
            this.pathPoints04[6] = 35.0F;
            this.pathPoints04[7] = sixteenthYInner;
            this.pathPoints04[8] = 35.0F;
            this.pathPoints04[9] = sixteenthYInner;
            this.pathPoints04[10] = eighthYLeft;
            this.pathPoints04[11] = eighthYOffset128;
            // The first six values of pathPoints05 lie on the left edge at x = 15. The rest are
            // 52.5, 52.5, 55, 41.25, 75 and 75 for size 480. pathPoints09 repeats this array
            // exactly.
            this.pathPoints05[0] = 15.0F;
            this.pathPoints05[1] = 15.0F;
            this.pathPoints05[2] = 15.0F;
            this.pathPoints05[3] = 15.0F;
            this.pathPoints05[4] = 15.0F;
            this.pathPoints05[5] = 15.0F;
            float sixteenthX = sixteenth + 15.0F;
            float sixteenthXOffset = sixteenthX + part64 + 0.0F;
            this.pathPoints05[6] = sixteenthXOffset;
            this.pathPoints05[7] = sixteenthXOffset;
            float eighthXInner24 = this.pathPoints05[8] = eighthX - part24 + 0.0F;
            float sixteenthXInner = this.pathPoints05[9] = sixteenthX - part128 + 0.0F;
            float eighthXPos = eighthX + 0.0F;
            this.pathPoints05[10] = eighthXPos;
            this.pathPoints05[11] = eighthXPos;
            // For size 480, pathPoints06 holds 65, 85, 125, 145, 185, 201.25, 98.75, 115, 157.5,
            // 177.5, 128.75, 145.
            this.pathPoints06[0] = sixteenthY + 0.0F;
            this.pathPoints06[1] = eighthY - part48 + 0.0F;
            this.pathPoints06[2] = eighthY16Pos;
            float quarterYInner48 = this.pathPoints06[3] = quarterY - part48 + 0.0F;
            this.pathPoints06[4] = quarterY16Pos;
            this.pathPoints06[5] = threeEighthY - part48 - part128 + 0.0F;
            this.pathPoints06[6] = eighthYOffset128;
            this.pathPoints06[7] = eighthY + part24 + 0.0F;
            this.pathPoints06[8] = quarterY + part48 - part64 + 0.0F;
            this.pathPoints06[9] = quarterY16 - part64 + 0.0F;
            this.pathPoints06[10] = eighthY16 + part128 + 0.0F;
            this.pathPoints06[11] = quarterYInner48;
            // For size 480, pathPoints07 holds 120, 120, 45, 45, 75, 75, 172.5, 172.5, 120, 112.5,
            // 142.5, 142.5. pathPoints19 is this array plus half the side.
            this.pathPoints07[0] = quarterXLeftPos;
            this.pathPoints07[1] = quarterXLeftPos;
            float sixteenthXPos = sixteenthX + 0.0F;
            this.pathPoints07[2] = sixteenthXPos;
            this.pathPoints07[3] = sixteenthXPos;
            this.pathPoints07[4] = eighthXPos;
            this.pathPoints07[5] = eighthXPos;
            float threeEighthXInner64 = this.pathPoints07[6] = threeEighthX - part32 - part64 + 0.0F;
            this.pathPoints07[7] = threeEighthXInner64;
            this.pathPoints07[8] = quarterXLeftPos;
            this.pathPoints07[9] = quarterXLeft - part64 + 0.0F;
            float quarterXOffset = this.pathPoints07[10] = quarterX + part64 + 0.0F;
            this.pathPoints07[11] = quarterXOffset;
            // For size 480, pathPoints08 holds 175, 195, 255, 275, 222.5, 245, 222.5, 245, 305,
            // 335, 255, 275. pathPoints20 repeats it exactly.
            float quarterYOffset24 = this.pathPoints08[0] = quarterY + part24 + 0.0F;
            float quarterYOffset12 = this.pathPoints08[1] = quarterY + part12 + 0.0F;
            float doubleQuarterY = quarterY + quarter;
            float doubleQuarterYInner = doubleQuarterY - part24 + 0.0F;
            this.pathPoints08[2] = doubleQuarterYInner;
            this.pathPoints08[3] = doubleQuarterY;
            float threeEighthYOffset = threeEighthY + part64 + 0.0F;
            this.pathPoints08[4] = threeEighthYOffset;
            float threeEighthY16 = threeEighthY + sixteenth + 0.0F;
            this.pathPoints08[5] = threeEighthY16;
            this.pathPoints08[6] = threeEighthYOffset;
            this.pathPoints08[7] = threeEighthY16;
            float doubleQuarterY16 = this.pathPoints08[8] = doubleQuarterY + sixteenth + 0.0F;
            float doubleQuarterY8 = this.pathPoints08[9] = doubleQuarterY + eighth + 0.0F;
            this.pathPoints08[10] = doubleQuarterYInner;
            this.pathPoints08[11] = doubleQuarterY;
            // pathPoints09 copies pathPoints05, so these two x arrays must be changed together.
            this.pathPoints09[0] = 15.0F;
            this.pathPoints09[1] = 15.0F;
            this.pathPoints09[2] = 15.0F;
            this.pathPoints09[3] = 15.0F;
            this.pathPoints09[4] = 15.0F;
            this.pathPoints09[5] = 15.0F;
            this.pathPoints09[6] = sixteenthXOffset;
            this.pathPoints09[7] = sixteenthXOffset;
            this.pathPoints09[8] = eighthXInner24;
            this.pathPoints09[9] = sixteenthXInner;
            this.pathPoints09[10] = eighthXPos;
            this.pathPoints09[11] = eighthXPos;
            // pathPoints10 equals pathPoints06 plus half the side at every index, so 240 more for
            // size 480: 305, 325, 365, 385, 425, 441.25, and so on. The pair 09/10 is therefore
            // pair 05/06 moved down by half the side.
            float halfY16 = halfY + sixteenth;
            this.pathPoints10[0] = halfY16 + 0.0F;
            this.pathPoints10[1] = fiveEighthY - part48 + 0.0F;
            float elevenSixteenthYPos = elevenSixteenthY + 0.0F;
            this.pathPoints10[2] = elevenSixteenthYPos;
            float threeQuarterYInner48 = this.pathPoints10[3] = threeQuarterY - part48 + 0.0F;
            float threeQuarterY16 = threeQuarterY + sixteenth;
            float threeQuarterY16Pos = threeQuarterY16 + 0.0F;
            this.pathPoints10[4] = threeQuarterY16Pos;
            this.pathPoints10[5] = sevenEighthYInner - part128 + 0.0F;
            this.pathPoints10[6] = fiveEighthY + part128 + 0.0F;
            this.pathPoints10[7] = fiveEighthY + part24 + 0.0F;
            this.pathPoints10[8] = threeQuarterY + part48 - part64 + 0.0F;
            this.pathPoints10[9] = threeQuarterY16 - part64 + 0.0F;
            this.pathPoints10[10] = elevenSixteenthY + part128 + 0.0F;
            this.pathPoints10[11] = threeQuarterYInner48;
            // For size 480, pathPoints11 holds 120, 112.5, 168.75, 168.75, 85, 85, 82.5, 75,
            // 63.75, 45, 131.25, 131.25.
            this.pathPoints11[0] = quarterXLeftPos;
            this.pathPoints11[1] = eighthX16 + part64 + 0.0F;
            float quarterX16Offset = this.pathPoints11[2] = quarterX16 + part128 + 0.0F;
            this.pathPoints11[3] = quarterX16Offset;
            float eighthXOffset48 = this.pathPoints11[4] = eighthX + part48 + 0.0F;
            this.pathPoints11[5] = eighthXOffset48;
            this.pathPoints11[6] = eighthX + part64 + 0.0F;
            this.pathPoints11[7] = eighthXPos;
            this.pathPoints11[8] = sixteenthX + part32 + part128 + 0.0F;
            this.pathPoints11[9] = sixteenthXPos;
            this.pathPoints11[10] = quarterXInner128;
            this.pathPoints11[11] = quarterXInner128;
            // For size 480, pathPoints12 holds 410, 425, 465, 485, 465, 485, 435, 449, 465, 485,
            // 466.875, 485. pathPoints16 repeats it exactly.
            float threeQuarterY32Pos = this.pathPoints12[0] = threeQuarterY32 + 0.0F;
            this.pathPoints12[1] = threeQuarterY16Pos;
            float sevenEighthY48 = sevenEighthY + part48;
            float sevenEighthY48Pos = sevenEighthY48 + 0.0F;
            this.pathPoints12[2] = sevenEighthY48Pos;
            float sevenEighthY16 = sevenEighthY + sixteenth + 0.0F;
            this.pathPoints12[3] = sevenEighthY16;
            this.pathPoints12[4] = sevenEighthY48Pos;
            this.pathPoints12[5] = sevenEighthY16;
            float threeQuarterY16Offset = this.pathPoints12[6] = threeQuarterY16 + part48 + 0.0F;
            float part80 = size / 80.0F;
            float sevenEighthYInner80 = this.pathPoints12[7] = sevenEighthY - part80 + 0.0F;
            this.pathPoints12[8] = sevenEighthY48Pos;
            this.pathPoints12[9] = sevenEighthY16;
            float sevenEighthY48Offset = this.pathPoints12[10] = sevenEighthY48 + size / 256.0F + 0.0F;
            this.pathPoints12[11] = sevenEighthY16;
            // pathPoints13 copies pathPoints01 value for value, so the pair 13/14 shares its x
            // values with pair 01/02.
            this.pathPoints13[0] = midXLeftPos;
            this.pathPoints13[1] = midXLeftPos;
            this.pathPoints13[2] = quarterX16Pos;
            this.pathPoints13[3] = quarterX16Pos;
            this.pathPoints13[4] = threeEighthXPos;
            this.pathPoints13[5] = threeEighthXPos;
            this.pathPoints13[6] = fiveEighthXInner;
            this.pathPoints13[7] = fiveEighthXInner;
            this.pathPoints13[8] = midXLeftPos;
            this.pathPoints13[9] = midXLeftInner;
            this.pathPoints13[10] = midXOffset;
            this.pathPoints13[11] = midXOffset;
            // pathPoints14 equals pathPoints02 plus half the side at every index, so 295, 315, 375
            // and so on for size 480. Pair 13/14 is pair 01/02 moved down by half the side.
            this.pathPoints14[0] = halfY + part24 + 0.0F;
            this.pathPoints14[1] = halfY + part12 + 0.0F;
            float threeQuarterYInner24 = this.pathPoints14[2] = threeQuarterY - part24 + 0.0F;
            this.pathPoints14[3] = threeQuarterY;
            float fiveEighthYOffset = this.pathPoints14[4] = fiveEighthY + part64 + 0.0F;
            this.pathPoints14[5] = elevenSixteenthYPos;
            this.pathPoints14[6] = fiveEighthYOffset;
            this.pathPoints14[7] = elevenSixteenthYPos;
            this.pathPoints14[8] = threeQuarterY16Pos;
            this.pathPoints14[9] = sevenEighthY + 0.0F;
            this.pathPoints14[10] = threeQuarterYInner24;
            this.pathPoints14[11] = threeQuarterY;
            // pathPoints15 equals pathPoints11 plus half the side at every index, so 360, 352.5,
            // 408.75 and so on for size 480. With pathPoints16 equal to pathPoints12, pair 15/16
            // is pair 11/12 moved right by half the side.
            this.pathPoints15[0] = threeQuarterXLeftPos;
            float fiveEighthX16 = fiveEighthX + sixteenth;
            this.pathPoints15[1] = fiveEighthX16 + part64 + 0.0F;
            float threeQuarterX16Offset = this.pathPoints15[2] = threeQuarterX + sixteenth + part128 + 0.0F;
            this.pathPoints15[3] = threeQuarterX16Offset;
            float fiveEighthXOffset48 = this.pathPoints15[4] = fiveEighthX + part48 + 0.0F;
            this.pathPoints15[5] = fiveEighthXOffset48;
            this.pathPoints15[6] = fiveEighthX + part64 + 0.0F;
            float fiveEighthXPos = fiveEighthX + 0.0F;
            this.pathPoints15[7] = fiveEighthXPos;
            float midX16 = midX + sixteenth;
            this.pathPoints15[8] = midX16 + part32 + part128 + 0.0F;
            float midX16Pos = midX16 + 0.0F;
            this.pathPoints15[9] = midX16Pos;
            float threeQuarterXInner128 = threeQuarterX - part128 + 0.0F;
            this.pathPoints15[10] = threeQuarterXInner128;
            this.pathPoints15[11] = threeQuarterXInner128;
            // pathPoints16 copies pathPoints12 value for value.
            this.pathPoints16[0] = threeQuarterY32Pos;
            this.pathPoints16[1] = threeQuarterY16Pos;
            this.pathPoints16[2] = sevenEighthY48Pos;
            this.pathPoints16[3] = sevenEighthY16;
            this.pathPoints16[4] = sevenEighthY48Pos;
            this.pathPoints16[5] = sevenEighthY16;
            this.pathPoints16[6] = threeQuarterY16Offset;
            this.pathPoints16[7] = sevenEighthYInner80;
            this.pathPoints16[8] = sevenEighthY48Pos;
            this.pathPoints16[9] = sevenEighthY16;
            this.pathPoints16[10] = sevenEighthY48Offset;
            this.pathPoints16[11] = sevenEighthY16;
            // rightX is the right edge of the square, size + 15 = 495 for size 480. For that size,
            // pathPoints17 alternates 457.5 and 444 three times, then holds 390, 390, 431.25,
            // 427.5, 423 and 405.
            float rightX = size + 15.0F;
            float rightX16 = rightX - sixteenth;
            float rightX16Inner = rightX16 - part64 + 0.0F;
            this.pathPoints17[0] = rightX16Inner;
            float rightX16Inner32 = rightX16 - part32 - part80 + 0.0F;
            this.pathPoints17[1] = rightX16Inner32;
            this.pathPoints17[2] = rightX16Inner;
            this.pathPoints17[3] = rightX16Inner32;
            this.pathPoints17[4] = rightX16Inner;
            this.pathPoints17[5] = rightX16Inner32;
            float threeQuarterX32 = threeQuarterX + part32 + 0.0F;
            this.pathPoints17[6] = threeQuarterX32;
            this.pathPoints17[7] = threeQuarterX32;
            float rightX8Inner = this.pathPoints17[8] = rightX - eighth - part128 + 0.0F;
            this.pathPoints17[9] = sevenEighthXInner;
            float sevenEighthXInner40 = this.pathPoints17[10] = sevenEighthX - size / 40.0F + 0.0F;
            float sevenEighthXInner16 = this.pathPoints17[11] = sevenEighthX - sixteenth + 0.0F;
            // pathPoints18 equals pathPoints22, computed further down, plus half the side at every
            // index. Pair 21/22 is therefore pair 17/18 moved up by half the side.
            this.pathPoints18[0] = halfY16 + part128 + 0.0F;
            this.pathPoints18[1] = fiveEighthY - part64 + 0.0F;
            this.pathPoints18[2] = threeQuarterY32Offset;
            this.pathPoints18[3] = threeQuarterY16 + part128 + 0.0F;
            float fiveEighthY32 = fiveEighthY + part32;
            this.pathPoints18[4] = fiveEighthY32 + 0.0F;
            float threeQuarterYLess16 = threeQuarterY - sixteenth;
            this.pathPoints18[5] = threeQuarterYLess16 + 0.0F;
            this.pathPoints18[6] = threeQuarterYLess16 + part128 + 0.0F;
            float threeQuarterYInner32 = this.pathPoints18[7] = threeQuarterY - part32 + part128 + 0.0F;
            this.pathPoints18[8] = threeQuarterYInner32;
            this.pathPoints18[9] = threeQuarterY + part128 + 0.0F;
            float part96 = size / 96.0F;
            this.pathPoints18[10] = fiveEighthY + part96 + 0.0F;
            this.pathPoints18[11] = fiveEighthY32 + part64 + 0.0F;
            // pathPoints19 equals pathPoints07 plus half the side, and pathPoints20 copies
            // pathPoints08. Pair 19/20 is pair 07/08 moved right by half the side.
            this.pathPoints19[0] = threeQuarterXLeftPos;
            this.pathPoints19[1] = threeQuarterXLeftPos;
            this.pathPoints19[2] = midX16Pos;
            this.pathPoints19[3] = midX16Pos;
            this.pathPoints19[4] = fiveEighthXPos;
            this.pathPoints19[5] = fiveEighthXPos;
            float sevenEighthXInner64 = this.pathPoints19[6] = sevenEighthX - part32 - part64 + 0.0F;
            this.pathPoints19[7] = sevenEighthXInner64;
            this.pathPoints19[8] = threeQuarterXLeftPos;
            this.pathPoints19[9] = threeQuarterXLeft - part64 + 0.0F;
            float threeQuarterXOffset = this.pathPoints19[10] = threeQuarterX + part64 + 0.0F;
            this.pathPoints19[11] = threeQuarterXOffset;
            // pathPoints20 copies pathPoints08 value for value.
            this.pathPoints20[0] = quarterYOffset24;
            this.pathPoints20[1] = quarterYOffset12;
            this.pathPoints20[2] = doubleQuarterYInner;
            this.pathPoints20[3] = doubleQuarterY;
            this.pathPoints20[4] = threeEighthYOffset;
            this.pathPoints20[5] = threeEighthY16;
            this.pathPoints20[6] = threeEighthYOffset;
            this.pathPoints20[7] = threeEighthY16;
            this.pathPoints20[8] = doubleQuarterY16;
            this.pathPoints20[9] = doubleQuarterY8;
            this.pathPoints20[10] = doubleQuarterYInner;
            this.pathPoints20[11] = doubleQuarterY;
            // pathPoints21 copies pathPoints17 value for value.
            this.pathPoints21[0] = rightX16Inner;
            this.pathPoints21[1] = rightX16Inner32;
            this.pathPoints21[2] = rightX16Inner;
            this.pathPoints21[3] = rightX16Inner32;
            this.pathPoints21[4] = rightX16Inner;
            this.pathPoints21[5] = rightX16Inner32;
            this.pathPoints21[6] = threeQuarterX32;
            this.pathPoints21[7] = threeQuarterX32;
            this.pathPoints21[8] = rightX8Inner;
            this.pathPoints21[9] = sevenEighthXInner;
            this.pathPoints21[10] = sevenEighthXInner40;
            this.pathPoints21[11] = sevenEighthXInner16;
            // For size 480, pathPoints22 holds 68.75, 87.5, 173.75, 188.75, 110, 125, 128.75,
            // 143.75, 143.75, 158.75, 100, 117.5.
            this.pathPoints22[0] = sixteenthY + part128 + 0.0F;
            this.pathPoints22[1] = eighthY - part64 + 0.0F;
            this.pathPoints22[2] = quarterY32Offset;
            this.pathPoints22[3] = quarterY16 + part128 + 0.0F;
            float eighthY32 = eighthY + part32;
            this.pathPoints22[4] = eighthY32 + 0.0F;
            float quarterYLess16 = quarterY - sixteenth;
            this.pathPoints22[5] = quarterYLess16 + 0.0F;
            this.pathPoints22[6] = quarterYLess16 + part128 + 0.0F;
            float quarterYInner32 = this.pathPoints22[7] = quarterY - part32 + part128 + 0.0F;
            this.pathPoints22[8] = quarterYInner32;
            this.pathPoints22[9] = quarterY + part128 + 0.0F;
            this.pathPoints22[10] = eighthY + part96 + 0.0F;
            this.pathPoints22[11] = eighthY32 + part64 + 0.0F;
            // pathPoints23 equals pathPoints03 plus half the side at every index, so 297.86,
            // 414.13, 335 and so on for size 480. With pathPoints24 equal to pathPoints04, pair
            // 23/24 is pair 03/04 moved right.
            float fiveEighthXInner28 = this.pathPoints23[0] = fiveEighthX - part28 + 0.0F;
            this.pathPoints23[1] = fiveEighthXInner28;
            float sevenEighthXInner23 = this.pathPoints23[2] = sevenEighthX - part23 + 0.0F;
            this.pathPoints23[3] = sevenEighthXInner23;
            float fiveEighthX16Inner = this.pathPoints23[4] = fiveEighthX16 - part48 + 0.0F;
            this.pathPoints23[5] = fiveEighthX16Inner;
            this.pathPoints23[6] = threeQuarterXPos;
            this.pathPoints23[7] = threeQuarterXPos;
            float threeQuarterXInner12 = this.pathPoints23[8] = threeQuarterX - part12 + 0.0F;
            this.pathPoints23[9] = threeQuarterXInner12;
            this.pathPoints23[10] = threeQuarterXInner128;
            this.pathPoints23[11] = threeQuarterXInner128;
            // pathPoints24 copies pathPoints04 value for value.
            this.pathPoints24[0] = 35.0F;
            this.pathPoints24[1] = sixteenthYInner;
            this.pathPoints24[2] = 35.0F;
            this.pathPoints24[3] = sixteenthYInner;
            this.pathPoints24[4] = eighthYLeft;
            this.pathPoints24[5] = eighthYOffset128;
            this.pathPoints24[6] = 35.0F;
            this.pathPoints24[7] = sixteenthYInner;
            this.pathPoints24[8] = 35.0F;
            this.pathPoints24[9] = sixteenthYInner;
            this.pathPoints24[10] = eighthYLeft;
            this.pathPoints24[11] = eighthYOffset128;
            // From here each pair forms a 3 × 4 block. The first array holds three values k ×
            // size/12 + 7 for consecutive k, each repeated four times. The second holds four
            // values k × size/16 + 35, repeated three times. For size 480, row3, row4 and row5 are
            // 127, 167 and 207.
            float row3 = 3.0F * part12 + 7.0F + 0.0F;
            // The twelve pairs from 25/26 to 47/48 cover the border blocks of this arrangement.
            // They go down the left side (row blocks 3–5, 6–8, 9–11 with columns 0–3), along the
            // bottom (columns 4–7, 8–11, 12–15), up the right side (rows 6–8, 3–5, 0–2) and back
            // along the top (columns 8–11, 4–7, 0–3).
            this.pathPoints25[0] = row3;
            this.pathPoints25[1] = row3;
            this.pathPoints25[2] = row3;
            this.pathPoints25[3] = row3;
            float row4 = 4.0F * part12 + 7.0F + 0.0F;
            this.pathPoints25[4] = row4;
            this.pathPoints25[5] = row4;
            this.pathPoints25[6] = row4;
            this.pathPoints25[7] = row4;
            float row5 = 5.0F * part12 + 7.0F + 0.0F;
            this.pathPoints25[8] = row5;
            this.pathPoints25[9] = row5;
            this.pathPoints25[10] = row5;
            this.pathPoints25[11] = row5;
            // For size 480, col0 to col3 are 35, 65, 95 and 125. Every even-numbered pair partner
            // from here repeats one group of four columns three times.
            float col0 = sixteenth * 0.0F + 35.0F + 0.0F;
            this.pathPoints26[0] = col0;
            float col1 = 1.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints26[1] = col1;
            float col2 = 2.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints26[2] = col2;
            float col3 = 3.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints26[3] = col3;
            this.pathPoints26[4] = col0;
            this.pathPoints26[5] = col1;
            this.pathPoints26[6] = col2;
            this.pathPoints26[7] = col3;
            this.pathPoints26[8] = col0;
            this.pathPoints26[9] = col1;
            this.pathPoints26[10] = col2;
            this.pathPoints26[11] = col3;
            // For size 480, row6, row7 and row8 are 247, 287 and 327. They are used by
            // pathPoints27 and pathPoints37.
            float row6 = 6.0F * part12 + 7.0F + 0.0F;
            this.pathPoints27[0] = row6;
            this.pathPoints27[1] = row6;
            this.pathPoints27[2] = row6;
            this.pathPoints27[3] = row6;
            float row7 = 7.0F * part12 + 7.0F + 0.0F;
            this.pathPoints27[4] = row7;
            this.pathPoints27[5] = row7;
            this.pathPoints27[6] = row7;
            this.pathPoints27[7] = row7;
            float row8 = 8.0F * part12 + 7.0F + 0.0F;
            this.pathPoints27[8] = row8;
            this.pathPoints27[9] = row8;
            this.pathPoints27[10] = row8;
            this.pathPoints27[11] = row8;
            this.pathPoints28[0] = col0;
            this.pathPoints28[1] = col1;
            this.pathPoints28[2] = col2;
            this.pathPoints28[3] = col3;
            this.pathPoints28[4] = col0;
            this.pathPoints28[5] = col1;
            this.pathPoints28[6] = col2;
            this.pathPoints28[7] = col3;
            this.pathPoints28[8] = col0;
            this.pathPoints28[9] = col1;
            this.pathPoints28[10] = col2;
            this.pathPoints28[11] = col3;
            // For size 480, row9, row10 and row11 are 367, 407 and 447. They are shared by
            // pathPoints29, 31, 33 and 35 along the bottom.
            float row9 = 9.0F * part12 + 7.0F + 0.0F;
            this.pathPoints29[0] = row9;
            this.pathPoints29[1] = row9;
            this.pathPoints29[2] = row9;
            this.pathPoints29[3] = row9;
            float row10 = 10.0F * part12 + 7.0F + 0.0F;
            this.pathPoints29[4] = row10;
            this.pathPoints29[5] = row10;
            this.pathPoints29[6] = row10;
            this.pathPoints29[7] = row10;
            float row11 = 11.0F * part12 + 7.0F + 0.0F;
            this.pathPoints29[8] = row11;
            this.pathPoints29[9] = row11;
            this.pathPoints29[10] = row11;
            this.pathPoints29[11] = row11;
            this.pathPoints30[0] = col0;
            this.pathPoints30[1] = col1;
            this.pathPoints30[2] = col2;
            this.pathPoints30[3] = col3;
            this.pathPoints30[4] = col0;
            this.pathPoints30[5] = col1;
            this.pathPoints30[6] = col2;
            this.pathPoints30[7] = col3;
            this.pathPoints30[8] = col0;
            this.pathPoints30[9] = col1;
            this.pathPoints30[10] = col2;
            this.pathPoints30[11] = col3;
            this.pathPoints31[0] = row9;
            this.pathPoints31[1] = row9;
            this.pathPoints31[2] = row9;
            this.pathPoints31[3] = row9;
            this.pathPoints31[4] = row10;
            this.pathPoints31[5] = row10;
            this.pathPoints31[6] = row10;
            this.pathPoints31[7] = row10;
            this.pathPoints31[8] = row11;
            this.pathPoints31[9] = row11;
            this.pathPoints31[10] = row11;
            this.pathPoints31[11] = row11;
            // For size 480, col4 to col7 are 155, 185, 215 and 245. They are used by pathPoints32
            // and pathPoints46.
            float col4 = 4.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints32[0] = col4;
            float col5 = 5.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints32[1] = col5;
            float col6 = 6.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints32[2] = col6;
            float col7 = 7.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints32[3] = col7;
            this.pathPoints32[4] = col4;
            this.pathPoints32[5] = col5;
            this.pathPoints32[6] = col6;
            this.pathPoints32[7] = col7;
            this.pathPoints32[8] = col4;
            this.pathPoints32[9] = col5;
            this.pathPoints32[10] = col6;
            this.pathPoints32[11] = col7;
            this.pathPoints33[0] = row9;
            this.pathPoints33[1] = row9;
            this.pathPoints33[2] = row9;
            this.pathPoints33[3] = row9;
            this.pathPoints33[4] = row10;
            this.pathPoints33[5] = row10;
            this.pathPoints33[6] = row10;
            this.pathPoints33[7] = row10;
            this.pathPoints33[8] = row11;
            this.pathPoints33[9] = row11;
            this.pathPoints33[10] = row11;
            this.pathPoints33[11] = row11;
            // For size 480, col8 to col11 are 275, 305, 335 and 365. They are used by pathPoints34
            // and pathPoints44.
            float col8 = 8.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints34[0] = col8;
            float col9 = 9.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints34[1] = col9;
            float col10 = 10.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints34[2] = col10;
            float col11 = 11.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints34[3] = col11;
            this.pathPoints34[4] = col8;
            this.pathPoints34[5] = col9;
            this.pathPoints34[6] = col10;
            this.pathPoints34[7] = col11;
            this.pathPoints34[8] = col8;
            this.pathPoints34[9] = col9;
            this.pathPoints34[10] = col10;
            this.pathPoints34[11] = col11;
            this.pathPoints35[0] = row9;
            this.pathPoints35[1] = row9;
            this.pathPoints35[2] = row9;
            this.pathPoints35[3] = row9;
            this.pathPoints35[4] = row10;
            this.pathPoints35[5] = row10;
            this.pathPoints35[6] = row10;
            this.pathPoints35[7] = row10;
            this.pathPoints35[8] = row11;
            this.pathPoints35[9] = row11;
            this.pathPoints35[10] = row11;
            this.pathPoints35[11] = row11;
            // For size 480, col12 to col15 are 395, 425, 455 and 485. They serve the four
            // right-hand blocks, pathPoints36, 38, 40 and 42.
            float col12 = 12.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints36[0] = col12;
            float col13 = 13.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints36[1] = col13;
            float col14 = 14.0F * sixteenth + 35.0F + 0.0F;
            this.pathPoints36[2] = col14;
            float col15 = sixteenth * 15.0F + 35.0F + 0.0F;
            this.pathPoints36[3] = col15;
            this.pathPoints36[4] = col12;
            this.pathPoints36[5] = col13;
            this.pathPoints36[6] = col14;
            this.pathPoints36[7] = col15;
            this.pathPoints36[8] = col12;
            this.pathPoints36[9] = col13;
            this.pathPoints36[10] = col14;
            this.pathPoints36[11] = col15;
            // pathPoints37 reuses rows 6–8 with columns 12–15, as the sequence climbs the right
            // side.
            this.pathPoints37[0] = row6;
            this.pathPoints37[1] = row6;
            this.pathPoints37[2] = row6;
            this.pathPoints37[3] = row6;
            this.pathPoints37[4] = row7;
            this.pathPoints37[5] = row7;
            this.pathPoints37[6] = row7;
            this.pathPoints37[7] = row7;
            this.pathPoints37[8] = row8;
            this.pathPoints37[9] = row8;
            this.pathPoints37[10] = row8;
            this.pathPoints37[11] = row8;
            this.pathPoints38[0] = col12;
            this.pathPoints38[1] = col13;
            this.pathPoints38[2] = col14;
            this.pathPoints38[3] = col15;
            this.pathPoints38[4] = col12;
            this.pathPoints38[5] = col13;
            this.pathPoints38[6] = col14;
            this.pathPoints38[7] = col15;
            this.pathPoints38[8] = col12;
            this.pathPoints38[9] = col13;
            this.pathPoints38[10] = col14;
            this.pathPoints38[11] = col15;
            // pathPoints39 reuses rows 3–5, the same values as pathPoints25 on the left side.
            this.pathPoints39[0] = row3;
            this.pathPoints39[1] = row3;
            this.pathPoints39[2] = row3;
            this.pathPoints39[3] = row3;
            this.pathPoints39[4] = row4;
            this.pathPoints39[5] = row4;
            this.pathPoints39[6] = row4;
            this.pathPoints39[7] = row4;
            this.pathPoints39[8] = row5;
            this.pathPoints39[9] = row5;
            this.pathPoints39[10] = row5;
            this.pathPoints39[11] = row5;
            this.pathPoints40[0] = col12;
            this.pathPoints40[1] = col13;
            this.pathPoints40[2] = col14;
            this.pathPoints40[3] = col15;
            this.pathPoints40[4] = col12;
            this.pathPoints40[5] = col13;
            this.pathPoints40[6] = col14;
            this.pathPoints40[7] = col15;
            this.pathPoints40[8] = col12;
            this.pathPoints40[9] = col13;
            this.pathPoints40[10] = col14;
            this.pathPoints40[11] = col15;
            // For size 480, row0, row1 and row2 are 7, 47 and 87. They are shared by pathPoints41,
            // 43, 45 and 47 along the top.
            float row0 = part12 * 0.0F + 7.0F + 0.0F;
            this.pathPoints41[0] = row0;
            this.pathPoints41[1] = row0;
            this.pathPoints41[2] = row0;
            this.pathPoints41[3] = row0;
            float row1 = 1.0F * part12 + 7.0F + 0.0F;
            this.pathPoints41[4] = row1;
            this.pathPoints41[5] = row1;
            this.pathPoints41[6] = row1;
            this.pathPoints41[7] = row1;
            float row2 = part12 * 2.0F + 7.0F + 0.0F;
            this.pathPoints41[8] = row2;
            this.pathPoints41[9] = row2;
            this.pathPoints41[10] = row2;
            this.pathPoints41[11] = row2;
            this.pathPoints42[0] = col12;
            this.pathPoints42[1] = col13;
            this.pathPoints42[2] = col14;
            this.pathPoints42[3] = col15;
            this.pathPoints42[4] = col12;
            this.pathPoints42[5] = col13;
            this.pathPoints42[6] = col14;
            this.pathPoints42[7] = col15;
            this.pathPoints42[8] = col12;
            this.pathPoints42[9] = col13;
            this.pathPoints42[10] = col14;
            this.pathPoints42[11] = col15;
            // pathPoints43 to pathPoints48 pair the top rows with columns 8–11, 4–7 and 0–3. This
            // ends at the block directly above pathPoints25/26.
            this.pathPoints43[0] = row0;
            this.pathPoints43[1] = row0;
            this.pathPoints43[2] = row0;
            this.pathPoints43[3] = row0;
            this.pathPoints43[4] = row1;
            this.pathPoints43[5] = row1;
            this.pathPoints43[6] = row1;
            this.pathPoints43[7] = row1;
            this.pathPoints43[8] = row2;
            this.pathPoints43[9] = row2;
            this.pathPoints43[10] = row2;
            this.pathPoints43[11] = row2;
            this.pathPoints44[0] = col8;
            this.pathPoints44[1] = col9;
            this.pathPoints44[2] = col10;
            this.pathPoints44[3] = col11;
            this.pathPoints44[4] = col8;
            this.pathPoints44[5] = col9;
            this.pathPoints44[6] = col10;
            this.pathPoints44[7] = col11;
            this.pathPoints44[8] = col8;
            this.pathPoints44[9] = col9;
            this.pathPoints44[10] = col10;
            this.pathPoints44[11] = col11;
            this.pathPoints45[0] = row0;
            this.pathPoints45[1] = row0;
            this.pathPoints45[2] = row0;
            this.pathPoints45[3] = row0;
            this.pathPoints45[4] = row1;
            this.pathPoints45[5] = row1;
            this.pathPoints45[6] = row1;
            this.pathPoints45[7] = row1;
            this.pathPoints45[8] = row2;
            this.pathPoints45[9] = row2;
            this.pathPoints45[10] = row2;
            this.pathPoints45[11] = row2;
            this.pathPoints46[0] = col4;
            this.pathPoints46[1] = col5;
            this.pathPoints46[2] = col6;
            this.pathPoints46[3] = col7;
            this.pathPoints46[4] = col4;
            this.pathPoints46[5] = col5;
            this.pathPoints46[6] = col6;
            this.pathPoints46[7] = col7;
            this.pathPoints46[8] = col4;
            this.pathPoints46[9] = col5;
            this.pathPoints46[10] = col6;
            this.pathPoints46[11] = col7;
            this.pathPoints47[0] = row0;
            this.pathPoints47[1] = row0;
            this.pathPoints47[2] = row0;
            this.pathPoints47[3] = row0;
            this.pathPoints47[4] = row1;
            this.pathPoints47[5] = row1;
            this.pathPoints47[6] = row1;
            this.pathPoints47[7] = row1;
            this.pathPoints47[8] = row2;
            this.pathPoints47[9] = row2;
            this.pathPoints47[10] = row2;
            this.pathPoints47[11] = row2;
            this.pathPoints48[0] = col0;
            this.pathPoints48[1] = col1;
            this.pathPoints48[2] = col2;
            this.pathPoints48[3] = col3;
            this.pathPoints48[4] = col0;
            this.pathPoints48[5] = col1;
            this.pathPoints48[6] = col2;
            this.pathPoints48[7] = col3;
            this.pathPoints48[8] = col0;
            this.pathPoints48[9] = col1;
            this.pathPoints48[10] = col2;
            this.pathPoints48[11] = col3;
        } catch (Exception exception) {
            // points not reached keep their previous values
        }
    }

    /**
     * Fills the twelve sector X/Y pairs, six places each, as (base + constant) * scale with no dp
     * shift, like the slot places. It reads scale, baseX and baseY, so it must run after the size
     * bands and after baseY is set to 6.
     */
    private void computeAspectLayout() {
        // At scale 2, with baseX 2 and baseY 6: sectorX1[0] = 107 × 2 = 214 and sectorY1[0] = 41 ×
        // 2 = 82.
        this.sectorX1[0] = (this.baseX + 105.0F) * this.scale;
        this.sectorX1[1] = (this.baseX + 89.0F) * this.scale;
        this.sectorX1[2] = (this.baseX + 122.0F) * this.scale;
        this.sectorX1[3] = (this.baseX + 118.0F) * this.scale;
        this.sectorX1[4] = (this.baseX + 112.0F) * this.scale;
        this.sectorX1[5] = (this.baseX + 95.0F) * this.scale;
        this.sectorY1[0] = (this.baseY + 35.0F) * this.scale;
        this.sectorY1[1] = (this.baseY + 29.0F) * this.scale;
        this.sectorY1[2] = (this.baseY + 25.0F) * this.scale;
        this.sectorY1[3] = (this.baseY + 12.0F) * this.scale;
        this.sectorY1[4] = (this.baseY + 49.0F) * this.scale;
        this.sectorY1[5] = (this.baseY + 12.0F) * this.scale;
        // sectorX2 uses only two distinct offsets, 160 and 180, apart from 165 at index 0.
        this.sectorX2[0] = (this.baseX + 165.0F) * this.scale;
        this.sectorX2[1] = (this.baseX + 160.0F) * this.scale;
        this.sectorX2[2] = (this.baseX + 180.0F) * this.scale;
        this.sectorX2[3] = (this.baseX + 180.0F) * this.scale;
        this.sectorX2[4] = (this.baseX + 160.0F) * this.scale;
        this.sectorX2[5] = (this.baseX + 160.0F) * this.scale;
        this.sectorY2[0] = (this.baseY + 32.0F) * this.scale;
        this.sectorY2[1] = (this.baseY + 16.0F) * this.scale;
        this.sectorY2[2] = (this.baseY + 20.0F) * this.scale;
        this.sectorY2[3] = (this.baseY + 7.0F) * this.scale;
        this.sectorY2[4] = (this.baseY + 43.0F) * this.scale;
        this.sectorY2[5] = (this.baseY + 7.0F) * this.scale;
        this.sectorX3[0] = (this.baseX + 188.0F) * this.scale;
        this.sectorX3[1] = (this.baseX + 167.0F) * this.scale;
        this.sectorX3[2] = (this.baseX + 202.0F) * this.scale;
        this.sectorX3[3] = (this.baseX + 205.0F) * this.scale;
        this.sectorX3[4] = (this.baseX + 205.0F) * this.scale;
        this.sectorX3[5] = (this.baseX + 187.0F) * this.scale;
        this.sectorY3[0] = (this.baseY + 40.0F) * this.scale;
        this.sectorY3[1] = (this.baseY + 57.0F) * this.scale;
        this.sectorY3[2] = (this.baseY + 22.0F) * this.scale;
        this.sectorY3[3] = (this.baseY + 55.0F) * this.scale;
        this.sectorY3[4] = (this.baseY + 38.0F) * this.scale;
        this.sectorY3[5] = (this.baseY + 55.0F) * this.scale;
        // sectorX7, set further down, repeats sectorX1 except at index 0, where it has 95 instead
        // of 105.
        this.sectorX4[0] = (this.baseX + 175.0F) * this.scale;
        this.sectorX4[1] = (this.baseX + 165.0F) * this.scale;
        this.sectorX4[2] = (this.baseX + 197.0F) * this.scale;
        this.sectorX4[3] = (this.baseX + 195.0F) * this.scale;
        this.sectorX4[4] = (this.baseX + 200.0F) * this.scale;
        this.sectorX4[5] = (this.baseX + 167.0F) * this.scale;
        this.sectorY4[0] = (this.baseY + 127.0F) * this.scale;
        this.sectorY4[1] = (this.baseY + 112.0F) * this.scale;
        this.sectorY4[2] = (this.baseY + 112.0F) * this.scale;
        this.sectorY4[3] = (this.baseY + 92.0F) * this.scale;
        this.sectorY4[4] = (this.baseY + 132.0F) * this.scale;
        this.sectorY4[5] = (this.baseY + 92.0F) * this.scale;
        this.sectorX5[0] = (this.baseX + 200.0F) * this.scale;
        this.sectorX5[1] = (this.baseX + 183.0F) * this.scale;
        this.sectorX5[2] = (this.baseX + 202.0F) * this.scale;
        this.sectorX5[3] = (this.baseX + 202.0F) * this.scale;
        this.sectorX5[4] = (this.baseX + 202.0F) * this.scale;
        this.sectorX5[5] = (this.baseX + 175.0F) * this.scale;
        this.sectorY5[0] = (this.baseY + 190.0F) * this.scale;
        this.sectorY5[1] = (this.baseY + 178.0F) * this.scale;
        this.sectorY5[2] = (this.baseY + 180.0F) * this.scale;
        this.sectorY5[3] = (this.baseY + 167.0F) * this.scale;
        this.sectorY5[4] = (this.baseY + 200.0F) * this.scale;
        this.sectorY5[5] = (this.baseY + 167.0F) * this.scale;
        this.sectorX6[0] = (this.baseX + 170.0F) * this.scale;
        this.sectorX6[1] = (this.baseX + 160.0F) * this.scale;
        this.sectorX6[2] = (this.baseX + 180.0F) * this.scale;
        this.sectorX6[3] = (this.baseX + 160.0F) * this.scale;
        this.sectorX6[4] = (this.baseX + 190.0F) * this.scale;
        this.sectorX6[5] = (this.baseX + 165.0F) * this.scale;
        this.sectorY6[0] = (this.baseY + 212.0F) * this.scale;
        this.sectorY6[1] = (this.baseY + 202.0F) * this.scale;
        this.sectorY6[2] = (this.baseY + 200.0F) * this.scale;
        this.sectorY6[3] = (this.baseY + 178.0F) * this.scale;
        this.sectorY6[4] = (this.baseY + 210.0F) * this.scale;
        this.sectorY6[5] = (this.baseY + 189.0F) * this.scale;
        this.sectorX7[0] = (this.baseX + 95.0F) * this.scale;
        this.sectorX7[1] = (this.baseX + 89.0F) * this.scale;
        this.sectorX7[2] = (this.baseX + 122.0F) * this.scale;
        this.sectorX7[3] = (this.baseX + 118.0F) * this.scale;
        this.sectorX7[4] = (this.baseX + 112.0F) * this.scale;
        this.sectorX7[5] = (this.baseX + 95.0F) * this.scale;
        this.sectorY7[0] = (this.baseY + 207.0F) * this.scale;
        this.sectorY7[1] = (this.baseY + 193.0F) * this.scale;
        this.sectorY7[2] = (this.baseY + 187.0F) * this.scale;
        this.sectorY7[3] = (this.baseY + 175.0F) * this.scale;
        this.sectorY7[4] = (this.baseY + 205.0F) * this.scale;
        this.sectorY7[5] = (this.baseY + 175.0F) * this.scale;
        // The last three places of sectorX8 share the offset 46 and differ only in y (175, 215,
        // 185).
        this.sectorX8[0] = (this.baseX + 12.0F) * this.scale;
        this.sectorX8[1] = (this.baseX + 20.0F) * this.scale;
        this.sectorX8[2] = (this.baseX + 37.0F) * this.scale;
        this.sectorX8[3] = (this.baseX + 46.0F) * this.scale;
        this.sectorX8[4] = (this.baseX + 46.0F) * this.scale;
        this.sectorX8[5] = (this.baseX + 46.0F) * this.scale;
        this.sectorY8[0] = (this.baseY + 210.0F) * this.scale;
        this.sectorY8[1] = (this.baseY + 202.0F) * this.scale;
        this.sectorY8[2] = (this.baseY + 197.0F) * this.scale;
        this.sectorY8[3] = (this.baseY + 175.0F) * this.scale;
        this.sectorY8[4] = (this.baseY + 215.0F) * this.scale;
        this.sectorY8[5] = (this.baseY + 185.0F) * this.scale;
        this.sectorX9[0] = (this.baseX + 1.0F) * this.scale;
        this.sectorX9[1] = (this.baseX + 10.0F) * this.scale;
        this.sectorX9[2] = (this.baseX + 35.0F) * this.scale;
        this.sectorX9[3] = (this.baseX + 21.0F) * this.scale;
        this.sectorX9[4] = (this.baseX + 3.0F) * this.scale;
        this.sectorX9[5] = (this.baseX + 8.0F) * this.scale;
        this.sectorY9[0] = (this.baseY + 200.0F) * this.scale;
        this.sectorY9[1] = (this.baseY + 190.0F) * this.scale;
        this.sectorY9[2] = (this.baseY + 164.0F) * this.scale;
        this.sectorY9[3] = (this.baseY + 175.0F) * this.scale;
        this.sectorY9[4] = (this.baseY + 175.0F) * this.scale;
        this.sectorY9[5] = (this.baseY + 170.0F) * this.scale;
        // sectorY10 is not in increasing order (140, 115, 189, 107, 127, 97), so index order says
        // nothing about vertical position within a sector.
        this.sectorX10[0] = (this.baseX + 10.0F) * this.scale;
        this.sectorX10[1] = (this.baseX + 16.0F) * this.scale;
        this.sectorX10[2] = (this.baseX + 35.0F) * this.scale;
        this.sectorX10[3] = (this.baseX + 41.0F) * this.scale;
        this.sectorX10[4] = (this.baseX + 45.0F) * this.scale;
        this.sectorX10[5] = (this.baseX + 18.0F) * this.scale;
        this.sectorY10[0] = (this.baseY + 140.0F) * this.scale;
        this.sectorY10[1] = (this.baseY + 115.0F) * this.scale;
        this.sectorY10[2] = (this.baseY + 189.0F) * this.scale;
        this.sectorY10[3] = (this.baseY + 107.0F) * this.scale;
        this.sectorY10[4] = (this.baseY + 127.0F) * this.scale;
        this.sectorY10[5] = (this.baseY + 97.0F) * this.scale;
        this.sectorX11[0] = (this.baseX + 6.0F) * this.scale;
        this.sectorX11[1] = (this.baseX + 4.0F) * this.scale;
        this.sectorX11[2] = (this.baseX + 21.0F) * this.scale;
        this.sectorX11[3] = (this.baseX + 22.0F) * this.scale;
        this.sectorX11[4] = (this.baseX + 40.0F) * this.scale;
        this.sectorX11[5] = (this.baseX + 2.0F) * this.scale;
        this.sectorY11[0] = (this.baseY + 56.0F) * this.scale;
        this.sectorY11[1] = (this.baseY + 39.0F) * this.scale;
        this.sectorY11[2] = (this.baseY + 56.0F) * this.scale;
        this.sectorY11[3] = (this.baseY + 42.0F) * this.scale;
        this.sectorY11[4] = (this.baseY + 54.0F) * this.scale;
        this.sectorY11[5] = (this.baseY + 24.0F) * this.scale;
        // sectorY12 places 3 and 5 share the offset 8, as sectorY1 places 3 and 5 share 12.
        this.sectorX12[0] = (this.baseX + 45.0F) * this.scale;
        this.sectorX12[1] = (this.baseX + 32.0F) * this.scale;
        this.sectorX12[2] = (this.baseX + 49.0F) * this.scale;
        this.sectorX12[3] = (this.baseX + 46.0F) * this.scale;
        this.sectorX12[4] = (this.baseX + 51.0F) * this.scale;
        this.sectorX12[5] = (this.baseX + 18.0F) * this.scale;
        this.sectorY12[0] = (this.baseY + 32.0F) * this.scale;
        this.sectorY12[1] = (this.baseY + 18.0F) * this.scale;
        this.sectorY12[2] = (this.baseY + 21.0F) * this.scale;
        this.sectorY12[3] = (this.baseY + 8.0F) * this.scale;
        this.sectorY12[4] = (this.baseY + 43.0F) * this.scale;
        this.sectorY12[5] = (this.baseY + 8.0F) * this.scale;
    }

    /**
     * Fills gridX0/gridY0 (twelve places) and the twelve glyph X/Y pairs (six places each) as
     * (base + constant) * scale less a dp margin, mostly 16 dp. AppUtils.convertDpToPixel is
     * called again for every value.
     */
    private void computeOffsetLayout() {
        // At scale 2, with 16 dp as 32 px: gridX0[0] = (2 + 117) × 2 − 32 = 206 and gridY0[0] = (6
        // + 58) × 2 − 32 = 96.
        this.gridX0[0] = (this.baseX + 117.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        // gridX0 indexes 1, 3 and 5 share the offset 58, and indexes 7, 9 and 11 share 170.
        // Indexes 0 and 6 share 117.
        this.gridX0[1] = (this.baseX + 58.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[2] = (this.baseX + 38.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[3] = (this.baseX + 58.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[4] = (this.baseX + 40.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[5] = (this.baseX + 58.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[6] = (this.baseX + 117.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[7] = (this.baseX + 170.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[8] = (this.baseX + 190.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[9] = (this.baseX + 170.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[10] = (this.baseX + 190.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridX0[11] = (this.baseX + 170.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        // gridY0 mirrors its top and bottom: indexes 0 and 10 share 58, 1 and 11 share 40, and 4,
        // 6 and 8 share 175.
        this.gridY0[0] = (this.baseY + 58.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[1] = (this.baseY + 40.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[2] = (this.baseY + 60.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[3] = (this.baseY + 117.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[4] = (this.baseY + 175.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[5] = (this.baseY + 193.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[6] = (this.baseY + 175.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[7] = (this.baseY + 195.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[8] = (this.baseY + 175.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[9] = (this.baseY + 117.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[10] = (this.baseY + 58.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.gridY0[11] = (this.baseY + 40.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX1[0] = (this.baseX + 125.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX1[1] = (this.baseX + 87.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX1[2] = (this.baseX + 117.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX1[3] = (this.baseX + 135.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX1[4] = (this.baseX + 99.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX1[5] = (this.baseX + 99.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY1[0] = (this.baseY + 40.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY1[1] = (this.baseY + 58.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY1[2] = (this.baseY + 76.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY1[3] = (this.baseY + 58.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY1[4] = (this.baseY + 32.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY1[5] = (this.baseY + 94.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        // glyphX2 uses the same x constants as glyphX1; only the y values differ.
        this.glyphX2[0] = (this.baseX + 125.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX2[1] = (this.baseX + 87.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX2[2] = (this.baseX + 117.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX2[3] = (this.baseX + 135.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX2[4] = (this.baseX + 99.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX2[5] = (this.baseX + 99.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY2[0] = (this.baseY + 157.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY2[1] = (this.baseY + 175.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY2[2] = (this.baseY + 193.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY2[3] = (this.baseY + 175.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY2[4] = (this.baseY + 149.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY2[5] = (this.baseY + 162.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX3[0] = (this.baseX + 30.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX3[1] = (this.baseX + 73.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX3[2] = (this.baseX + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX3[3] = (this.baseX + 53.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX3[4] = (this.baseX + 60.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX3[5] = (this.baseX + 80.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY3[0] = (this.baseY + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY3[1] = (this.baseY + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY3[2] = (this.baseY + 15.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY3[3] = (this.baseY + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY3[4] = (this.baseY + 15.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY3[5] = (this.baseY + 15.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        // glyphX4 subtracts 24 dp at indexes 0, 1 and 3 and 16 dp elsewhere, so those three places
        // sit a further 8 dp to the left.
        this.glyphX4[0] = (this.baseX + 150.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphX4[1] = (this.baseX + 190.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphX4[2] = (this.baseX + 145.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX4[3] = (this.baseX + 170.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphX4[4] = (this.baseX + 180.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX4[5] = (this.baseX + 200.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY4[0] = (this.baseY + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY4[1] = (this.baseY + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY4[2] = (this.baseY + 15.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY4[3] = (this.baseY + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY4[4] = (this.baseY + 15.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY4[5] = (this.baseY + 15.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        // glyphX5 and glyphX6 subtract no dp margin, while glyphY5 and glyphY6 still subtract 16
        // dp. Their places are shifted up only.
        this.glyphX5[0] = (this.baseX + 3.0F) * this.scale;
        this.glyphX5[1] = (this.baseX + 8.0F) * this.scale;
        this.glyphX5[2] = (this.baseX + 21.0F) * this.scale;
        this.glyphX5[3] = (this.baseX + 4.0F) * this.scale;
        this.glyphX5[4] = (this.baseX + 4.0F) * this.scale;
        this.glyphX5[5] = (this.baseX + 21.0F) * this.scale;
        this.glyphY5[0] = (this.baseY + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY5[1] = (this.baseY + 85.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY5[2] = (this.baseY + 48.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY5[3] = (this.baseY + 60.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY5[4] = (this.baseY + 42.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY5[5] = (this.baseY + 75.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX6[0] = (this.baseX + 34.0F) * this.scale;
        this.glyphX6[1] = (this.baseX + 58.0F) * this.scale;
        this.glyphX6[2] = (this.baseX + 78.0F) * this.scale;
        this.glyphX6[3] = (this.baseX + 58.0F) * this.scale;
        this.glyphX6[4] = (this.baseX + 20.0F) * this.scale;
        this.glyphX6[5] = (this.baseX + 44.0F) * this.scale;
        this.glyphY6[0] = (this.baseY + 112.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY6[1] = (this.baseY + 97.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY6[2] = (this.baseY + 117.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY6[3] = (this.baseY + 137.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY6[4] = (this.baseY + 125.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY6[5] = (this.baseY + 150.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        // glyphY7 uses the same y constants as glyphY6. glyphX7 differs from glyphX6 both in
        // offsets and in having the 16 dp subtraction.
        this.glyphX7[0] = (this.baseX + 151.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX7[1] = (this.baseX + 175.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX7[2] = (this.baseX + 195.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX7[3] = (this.baseX + 175.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX7[4] = (this.baseX + 147.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX7[5] = (this.baseX + 163.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY7[0] = (this.baseY + 112.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY7[1] = (this.baseY + 97.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY7[2] = (this.baseY + 117.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY7[3] = (this.baseY + 137.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY7[4] = (this.baseY + 125.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY7[5] = (this.baseY + 150.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX8[0] = (this.baseX + 10.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX8[1] = (this.baseX + 20.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX8[2] = (this.baseX + 10.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX8[3] = (this.baseX + 10.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX8[4] = (this.baseX + 20.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX8[5] = (this.baseX + 28.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY8[0] = (this.baseY + 166.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY8[1] = (this.baseY + 186.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY8[2] = (this.baseY + 140.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY8[3] = (this.baseY + 202.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY8[4] = (this.baseY + 153.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY8[5] = (this.baseY + 167.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX9[0] = (this.baseX + 205.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX9[1] = (this.baseX + 200.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX9[2] = (this.baseX + 205.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX9[3] = (this.baseX + 205.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX9[4] = (this.baseX + 200.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX9[5] = (this.baseX + 224.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        // glyphY9 subtracts 24 dp at every index, 8 dp more than the other glyph y arrays.
        this.glyphY9[0] = (this.baseY + 175.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphY9[1] = (this.baseY + 193.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphY9[2] = (this.baseY + 150.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphY9[3] = (this.baseY + 209.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphY9[4] = (this.baseY + 162.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphY9[5] = (this.baseY + 193.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 24);
        this.glyphX10[0] = (this.baseX + 205.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX10[1] = (this.baseX + 185.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX10[2] = (this.baseX + 205.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX10[3] = (this.baseX + 205.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX10[4] = (this.baseX + 195.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX10[5] = (this.baseX + 205.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY10[0] = (this.baseY + 58.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY10[1] = (this.baseY + 72.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY10[2] = (this.baseY + 30.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY10[3] = (this.baseY + 92.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY10[4] = (this.baseY + 43.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY10[5] = (this.baseY + 76.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX11[0] = (this.baseX + 55.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX11[1] = (this.baseX + 40.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX11[2] = (this.baseX + 65.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX11[3] = (this.baseX + 82.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX11[4] = (this.baseX + 24.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX11[5] = (this.baseX + 40.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY11[0] = (this.baseY + 215.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY11[1] = (this.baseY + 200.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY11[2] = (this.baseY + 200.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY11[3] = (this.baseY + 215.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY11[4] = (this.baseY + 215.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY11[5] = (this.baseY + 215.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        // glyphY12 uses the same y constants as glyphY11 (215, 200, 200, 215, 215, 215); only the
        // x values differ.
        this.glyphX12[0] = (this.baseX + 173.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX12[1] = (this.baseX + 150.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX12[2] = (this.baseX + 180.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX12[3] = (this.baseX + 193.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX12[4] = (this.baseX + 138.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphX12[5] = (this.baseX + 157.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY12[0] = (this.baseY + 215.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY12[1] = (this.baseY + 200.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY12[2] = (this.baseY + 200.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY12[3] = (this.baseY + 215.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY12[4] = (this.baseY + 215.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
        this.glyphY12[5] = (this.baseY + 215.0F) * this.scale - AppUtils.convertDpToPixel(this.context, 16);
    }
}
