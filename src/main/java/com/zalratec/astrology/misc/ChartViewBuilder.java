/*
 * Builds the Android view for one tab of a chart screen from the chart results held in the
 * AppSession singleton. createTabView picks a builder by chart type. Each builder switches on a
 * tab index and usually on a style index, reads session data through ChartDataProvider, and wraps
 * the custom view in a RelativeLayout, often inside a ScrollView, sized from the ChartLayout
 * screen dimensions. Tabs whose content is not drawn here get a bare View carrying a tag from
 * AppUtils.getTabTag or getTajikTabTag. Several builders also keep the built view and the layout
 * in static fields, so each setXHeight method works only after its tab has been built, and it
 * resizes the most recent one.
 */
package com.zalratec.astrology.misc;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.customviews.basic.DailyInfoView;
import com.zalratec.astrology.customviews.basic.HouseTableView;
import com.zalratec.astrology.customviews.basic.PanchangDetailView;
import com.zalratec.astrology.customviews.basic.PlanetDegreeView;
import com.zalratec.astrology.customviews.basic.PlanetTableView;
import com.zalratec.astrology.customviews.chart.ChartView;
import com.zalratec.astrology.customviews.chart.ChartView2;
import com.zalratec.astrology.customviews.planetlabels.PlanetChartView;
import com.zalratec.astrology.customviews.tables.ChartInfoTableView;
import com.zalratec.astrology.customviews.tables.ColumnTableView;
import com.zalratec.astrology.customviews.tables.HouseSignsView;
import com.zalratec.astrology.customviews.tables.KpCuspalView;
import com.zalratec.astrology.customviews.tables.NakshatraNadiView;
import com.zalratec.astrology.customviews.tables.NotesTableView;
import com.zalratec.astrology.customviews.tables.PlanetDetailView;
import com.zalratec.astrology.customviews.tables.PlanetGridView;
import com.zalratec.astrology.customviews.tables.SummaryTableView;
import com.zalratec.astrology.customviews.dashatable.DashaTableView;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.exception.DataLoadException;
import com.zalratec.astrology.exception.ViewBuildException;
import com.zalratec.astrology.fragment.DasaFragment;
import com.zalratec.astrology.model.BirthDetailData;
import com.zalratec.astrology.model.ChartBundle;
import com.zalratec.astrology.model.ChartData;
import com.zalratec.astrology.model.ChartData2;
import com.zalratec.astrology.model.ChartInfo;
import com.zalratec.astrology.model.DashaData;
import com.zalratec.astrology.model.GeoLocation;
import com.zalratec.astrology.model.HouseContents;
import com.zalratec.astrology.model.HouseData;
import com.zalratec.astrology.model.TajikData;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;
import com.zalratec.astrology.PlanetSection;

/**
 * Has only static members, so each stored view and the layout used by the height setters live in
 * class-wide fields. A later build of the same tab replaces the earlier reference, and from then
 * on the setters resize only the newest view. The builders add views to fresh layouts on every
 * call, except createTajikView, which can hand back its stored container.
 */
public final class ChartViewBuilder {

    /**
     * Planetary-positions table built by createKPView tab 2. It is null until that tab is built,
     * and setKpPlanetaryHeight dereferences it.
     */
    static NotesTableView kpPlanetaryV;
    /**
     * Cuspal-positions table built by createKPView tab 3 and resized by setCuspalHeight. It stays
     * null until that tab has been built at least once.
     */
    static KpCuspalView cuspalView;
    /**
     * Planet-significations table built by createKPView tab 4 and resized by setPlanetSigHeight.
     */
    static ColumnTableView planetSigView;
    /**
     * House-significations table built by createKPView tab 5 and resized by setHouseSigHeight.
     */
    static HouseSignsView houseSigView;
    /**
     * Context from the latest createKPView call. The other builders take their context only as a
     * parameter and do not assign this field.
     */
    static Context context;
    /**
     * Layout from the latest createChartView, createKPView or createTajikView call. Every height
     * setter reads screenWidth from it, and createChartView reads it for all its sizes.
     * createAuxView, createVarShadabalView and createDasaView never assign it, so building only
     * those tabs leaves it null.
     */
    static ChartLayout chartConfig;
    /**
     * Mode-0 PlanetTableView built by chart tab 4 and resized by setBasicChartHeight.
     */
    static PlanetTableView basicChartView;
    /**
     * Typed as View, but it holds the mode-1 PlanetTableView from chart tab 5, which
     * setChartViewHeight resizes. The north, south and east chart diagrams are never stored here.
     */
    static View chartView;
    /**
     * Bhava degree table from chart tab 6, resized by setChalitHeight.
     */
    static View chalitView;
    /**
     * Birth-details table from chart tab 7, resized by setBirthDetailHeight.
     */
    static View birthDetailView;
    /**
     * Panchang view from chart tab 8, resized by setPanchangHeight.
     */
    static View panchangView;
    /**
     * HouseTableView from chart tab 9, resized by setAstakvargaHeight.
     */
    static View astakvargaView;
    /**
     * Tajik planet table from tajik tab 1, resized by setTajikTableHeight.
     */
    static View tajikTableView;
    /**
     * Result of the last createTajikView call that built or tagged something. A later call that
     * builds nothing returns this same object again, so its value carries over between calls.
     */
    static View tajikContainer;


    /**
     * Entry point for every tab. chartType chooses the builder: 0 chart, 2 dasa tags, 3 KP, 4
     * divisional charts, 5 varga and shadbal, 6 tajik. Type 1 and any unlisted value fall out of
     * the switch and return null. viewPos is the tab index inside the chosen group. Exceptions
     * caught inside the switch are printed and leave v null, so a null result can mean either an
     * unknown tab or a failed build.
     */
    public static View createTabView(int chartType, int viewPos, Context context, Typeface typeface, int numColumns, int selectedLang, ChartLayout chartInf, int selectedVar) throws Exception {
        // Stays null when no case matches, or when a caught exception stops the builder before it
        // returns.
        View v = null;
        switch (chartType) {
            case 0: {
                try {
                    // The arguments are passed by position into createChartView(chartType,
                    // context, viewPos, numColumns, chartInf). This viewPos picks the chart case
                    // there, this numColumns picks the NORTH, SOUTH or EAST style, and
                    // selectedLang arrives as that method's numColumns, which it uses as a
                    // language code. Example: viewPos 10, numColumns 1 and selectedLang 4 build
                    // the south-style chart-with-mansions view for language 4.
                    v = createChartView(viewPos, context, numColumns, selectedLang, chartInf);
                } catch (ViewBuildException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 2: {
                // No try is needed: createDasaView declares no checked exception, and it never
                // returns null, because unknown sub-tabs get a blank untagged View.
                v = createDasaView(viewPos, context, selectedLang, chartInf);
            }
            break;
            case 3: {
                try {
                    // createKPView declares throws Exception, but only ViewBuildException is
                    // caught. Any other failure from its ChartDataProvider calls propagates
                    // through createTabView's own throws clause.
                    v = createKPView(viewPos, context, typeface, chartInf, numColumns, selectedLang);
                } catch (ViewBuildException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4: {
                try {
                    // Every Exception is caught, so any failure on a divisional-chart tab ends as
                    // a null view plus a printed stack trace.
                    v = createAuxView(viewPos, context, numColumns, selectedLang, chartInf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 5: {
                try {
                    // selectedVar reaches createVarShadabalView as the division selector, which
                    // only its tab 2 reads. Exceptions other than DataLoadException propagate.
                    v = createVarShadabalView(viewPos, context, chartInf, numColumns, selectedLang, selectedVar);

                } catch (DataLoadException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 6: {
                // No try: a failure reading tajik data propagates. This is the one builder that
                // can return a view built by an earlier call instead of null.
                v = createTajikView(viewPos, context, chartInf, numColumns, selectedLang, selectedVar);
            }
            break;
        }
        return v;
    }



    /**
     * Builds the main chart tabs. chartType picks the content: cases 0 to 11 and 13 to 19 exist,
     * and 12 or any other value gives null. viewPos picks NORTH, SOUTH or EAST for the diagram
     * cases. numColumns is passed to the views and compared against language codes in case 8. Each
     * data lookup sits in a try that prints the error and keeps the default arrays, so a failed
     * lookup draws zeros instead of aborting the build.
     */
    private static View createChartView(int chartType, Context context, int viewPos, int numColumns, ChartLayout chartInf) throws ViewBuildException {
        // Stored first because every case reads the static chartConfig, not chartInf, for its
        // sizes, and the height setters read it again later.
        ChartViewBuilder.chartConfig = chartInf;
        new ChartDataProvider();
        boolean isLocaleHindi = AppUtils.isHindiLocale(context);
        // Cases 4 to 9 add their table straight into this layout. The diagram cases replace it
        // with a fresh one and wrap that in a ScrollView.
        RelativeLayout rl = new RelativeLayout(context);
        // Cases 13 to 19 return this View with only a tag set.
        View tabTagView = new View(context);
        UserProfile2 profile = AppSession.getInstance().userProfile;
        // context must be the KundalisoftwareApplication instance. Any other Context, such as an
        // Activity, throws ClassCastException here, before any case runs.
        int language = ((KundalisoftwareApplication) context).language;
        AppUtils.getLanguageTypeface(context, language, "Regular");
        switch (chartType) {

            case 0: {
                // Thirteen slots for planet signs and degrees. If a lookup below throws, the
                // arrays keep their zero defaults.
                int chartSize = 13;
                ScrollView sView = null;
                View cv;
                int[] planetsInfo = new int[chartSize];
                double[] fixedStarData = new double[chartSize];
                try {
                    // Both values come from the same planetChart inside one try. If getPlanetSigns
                    // succeeds and getPlanetDegrees throws, planetsInfo holds real signs while
                    // fixedStarData stays all zeros.
                    planetsInfo = ChartDataProvider.getPlanetSigns(AppSession.getInstance().planetChart);
                    fixedStarData = ChartDataProvider.getPlanetDegrees(AppSession.getInstance().planetChart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // viewPos 0, 1 and 2 map to NORTH, SOUTH and EAST. Any other value returns null
                // before anything is added to a parent.
                if (viewPos == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    // The RelativeLayout wraps its content and the ScrollView fills its parent, so
                    // a chart taller than the available space can scroll vertically.
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // This constructor takes degrees, the int 0 and numColumns after the layout.
                    // The short form used by cases 1 and 2 has no degrees and no extra int.
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            planetsInfo, fixedStarData, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartConfig, 0, numColumns);
                    // The width is screenWidth plus 3, cast to int after the addition, so
                    // screenWidth 720.6 gives 723. The height is screenHeight truncated, so 1184.9
                    // gives 1184.
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else if (viewPos == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            planetsInfo, fixedStarData, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartConfig, 0, numColumns);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else if (viewPos == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            planetsInfo, fixedStarData, AppConstants.ChartStyle.EAST, isLocaleHindi, chartConfig, 0, numColumns);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else {
                    return null;
                }
                // Assembled child-first: the chart goes into rl, rl into the ScrollView, and the
                // ScrollView is what the caller receives.
                rl.addView(cv);
                sView.addView(rl);
                return sView;
            }
            // Case 1 draws the d9 divisional signs with the short ChartView constructor, so no
            // degrees are shown.
            case 1: {
                int chartSize = 13;
                int[] planetsInfo = new int[chartSize];

                try {
                    // If vargaCharts or its d9 entry is missing, the exception is caught and all
                    // 13 signs stay 0, which still draws a chart.
                    planetsInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d9);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The style branches below differ only in the ChartStyle constant. A new style
                // needs a branch here and in every sibling case.
                if (viewPos == 0) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartConfig, numColumns);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);
                    return sView;
                } else if (viewPos == 1) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartConfig, numColumns);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);
                    return sView;
                } else if (viewPos == 2) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.EAST, isLocaleHindi, chartConfig, numColumns);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);
                    return sView;
                }
                // Reached only when viewPos is outside 0 to 2.
                return null;

            }
            // Case 2 has the same layout as case 1 but draws house signs from planetChart instead
            // of d9 signs.
            case 2: {
                int chartSize = 13;
                int[] planetsInfo = new int[chartSize];

                try {
                    // A failure leaves the 13-slot zero array in place.
                    planetsInfo = ChartDataProvider.getHouseSigns(AppSession.getInstance().planetChart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (viewPos == 0) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartConfig, numColumns);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);
                    return sView;
                } else if (viewPos == 1) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartConfig, numColumns);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);
                    return sView;
                } else if (viewPos == 2) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.EAST, isLocaleHindi, chartConfig, numColumns);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);
                    return sView;
                }
                // Reached when viewPos is outside 0 to 2.
                return null;
            }
            // Case 3 draws ChartView2 from two 12-entry bhava arrays, one of start degrees and one
            // of middle degrees, plus 13 planet degrees.
            case 3: {
                int chartSize = 12;
                int chartSize2 = 13;
                double[] degreeD1 = new double[chartSize];
                double[] degreeD2 = new double[chartSize];
                double[] fixedStarData = new double[chartSize2];
                try {
                    // All three lookups share one try. If the first throws, the other two are
                    // skipped and every array stays zero-filled. If the second throws, only
                    // degreeD1 holds real values.
                    degreeD1 = ChartDataProvider.getBhavaStartDegrees(AppSession.getInstance().kpData, AppSession.getInstance().planetChart);
                    degreeD2 = ChartDataProvider.getBhavaMidDegrees(AppSession.getInstance().kpData, AppSession.getInstance().planetChart);
                    fixedStarData = ChartDataProvider.getPlanetDegrees(AppSession.getInstance().planetChart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (viewPos == 0) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // The label is element 12 of VarChartPlanets, so that resource array needs at
                    // least 13 entries or ArrayIndexOutOfBoundsException is thrown. This exception
                    // is unchecked and escapes the ViewBuildException catch in createTabView.
                    ChartView2 dcv = new ChartView2(context, context.getResources().getStringArray(R.array.VarChartPlanets), fixedStarData,
                            degreeD1, degreeD2, AppConstants.ChartStyle.NORTH, context.getResources().getStringArray(R.array.VarChartPlanets)[12], isLocaleHindi, chartConfig);
                    dcv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(dcv);
                    sView.addView(rl);
                    return sView;
                } else if (viewPos == 1) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    ChartView2 dcv = new ChartView2(context, context.getResources().getStringArray(R.array.VarChartPlanets), fixedStarData,
                            degreeD1, degreeD2, AppConstants.ChartStyle.SOUTH, context.getResources().getStringArray(R.array.VarChartPlanets)[12], isLocaleHindi, chartConfig);
                    dcv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(dcv);
                    sView.addView(rl);
                    return sView;
                } else if (viewPos == 2) {
                    rl = new RelativeLayout(context);
                    ScrollView sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    ChartView2 dcv = new ChartView2(context, context.getResources().getStringArray(R.array.VarChartPlanets), fixedStarData,
                            degreeD1, degreeD2, AppConstants.ChartStyle.EAST, context.getResources().getStringArray(R.array.VarChartPlanets)[12], isLocaleHindi, chartConfig);
                    dcv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                    rl.addView(dcv);
                    sView.addView(rl);
                    return sView;
                }
                // Reached when viewPos is outside 0 to 2.
                return null;

            }
            // Case 4 builds the planet table in mode 0 and ignores viewPos, so every style index
            // gives the same table.
            case 4: {
                ChartData chartData = null;
                try {
                    // If this throws, chartData stays null and is passed to the table as null.
                    chartData = ChartDataProvider.getChartData(AppSession.getInstance().planetChart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The retrograde and combust marks are fetched outside the try, so a failure there
                // is not swallowed in this method. The reference is kept in basicChartView for
                // setBasicChartHeight.
                basicChartView = new PlanetTableView(context, chartData, 0, chartConfig, ChartDataProvider.getRetrogradeMarks(AppSession.getInstance().planetChart), ChartDataProvider.getCombustMarks(AppSession.getInstance().planetChart), numColumns, context.getResources().getStringArray(R.array.planet_and_lagna_name_list),
                        context.getResources().getStringArray(R.array.rasi_short_name_list), context.getResources().getStringArray(R.array.nakshatra_short_name_list), context
                        .getResources().getStringArray(R.array.nak_lord_short_name_list), context.getResources().getStringArray(R.array.rasi_lord_short_name_list), context
                        .getResources().getString(R.string.degree_sign),
                        context.getResources().getString(R.string.minute_sign),
                        context.getResources().getString(R.string.second_sign),
                        context.getResources().getStringArray(R.array.planet_position_normal_heading_list),
                        context.getResources().getStringArray(R.array.kp_planetary_positions_sub_heading_list),
                        context.getResources().getStringArray(R.array.kp_planet_note_item_list));
                // The table gets the same screenWidth + 3 width as the diagrams.
                // setBasicChartHeight later sets the width back to plain screenWidth.
                basicChartView.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                // rl here is the layout created at the top of the method, not a new one, and no
                // ScrollView is added for table cases.
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(basicChartView);
                return rl;

            }
            // Case 5 uses the same data and resource arrays as case 4, with mode 1 instead of 0.
            // The result goes into the chartView field, which setChartViewHeight resizes.
            case 5: {
                ChartData chartData = null;
                try {
                    // A failure leaves chartData null, exactly as in case 4.
                    chartData = ChartDataProvider.getChartData(AppSession.getInstance().planetChart);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                chartView = new PlanetTableView(context, chartData, 1, chartConfig, ChartDataProvider.getRetrogradeMarks(AppSession.getInstance().planetChart), ChartDataProvider.getCombustMarks(AppSession.getInstance().planetChart), numColumns, context.getResources().getStringArray(R.array.planet_and_lagna_name_list),
                        context.getResources().getStringArray(R.array.rasi_short_name_list), context.getResources().getStringArray(R.array.nakshatra_short_name_list), context
                        .getResources().getStringArray(R.array.nak_lord_short_name_list), context.getResources().getStringArray(R.array.rasi_lord_short_name_list), context
                        .getResources().getString(R.string.degree_sign),
                        context.getResources().getString(R.string.minute_sign),
                        context.getResources().getString(R.string.second_sign),
                        context.getResources().getStringArray(R.array.planet_position_normal_heading_list),
                        context.getResources().getStringArray(R.array.kp_planetary_positions_sub_heading_list),
                        context.getResources().getStringArray(R.array.kp_planet_note_item_list));
                chartView.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(chartView);
                return rl;

            }
            // Case 6 shows the 12 bhava start and middle degrees as a table. If either lookup
            // fails, the arrays are zero-filled.
            case 6: {
                int chartSize = 12;
                double[] degreeD1 = new double[chartSize];
                double[] degreeD2 = new double[chartSize];
                try {
                    // One try covers both calls, so a failure in the first also skips the second.
                    degreeD1 = ChartDataProvider.getBhavaStartDegrees(AppSession.getInstance().kpData, AppSession.getInstance().planetChart);
                    degreeD2 = ChartDataProvider.getBhavaMidDegrees(AppSession.getInstance().kpData, AppSession.getInstance().planetChart);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The table receives short sign names and the chalit heading list. numColumns is
                // passed through as the last argument.
                chalitView = new PlanetDegreeView(context, degreeD1, degreeD2, chartConfig, context.getResources().getStringArray(R.array.rasi_short_name_list),
                        context.getResources().getStringArray(R.array.chalit_bhava_table_heading_list), numColumns);
                chalitView.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(chalitView);
                return rl;
            }
            // Case 7 shows birth details. birthDetailData stays null if getBirthDetails throws,
            // and the view is still built.
            case 7: {
                BirthDetailData birthDetailData = null;
                try {
                    AppSession.getInstance();
                    birthDetailData = ChartDataProvider.getBirthDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The heading list comes first and the top heading string last. The degree, minute
                // and second signs sit between numColumns and chartConfig.
                birthDetailView = new PanchangDetailView(context, birthDetailData, context.getResources().getStringArray(R.array.birth_detail_heading_list), numColumns,
                        context.getResources().getString(R.string.degree_sign),
                        context.getResources().getString(R.string.minute_sign),
                        context.getResources().getString(R.string.second_sign),
                        chartConfig,
                        context.getResources().getStringArray(R.array.year_month_day_short_list),
                        context.getResources().getStringArray(R.array.mangal_dosh_list),
                        context.getResources().getStringArray(R.array.rasi_full_name_list),
                        context.getResources().getStringArray(R.array.Vimshottari_dasa_planets_list),
                        context.getResources().getStringArray(R.array.ayan_list),
                        context.getResources().getString(R.string.birth_detail_top_heading));


                birthDetailView.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(birthDetailView);
                return rl;
            }
            // Case 8 shows the panchang, with numColumns used as a language code. Code 0 passes
            // raw session strings through AppUtils.translate. Codes 1, 2 and 4 to 9 use the
            // resource-backed name lookups. Any other code, for example 3 or 10, leaves paksha,
            // vaara and karan empty and the tithi untranslated.
            case 8: {
                String tPaksha = "";
                String tWeekDay;
                String tVaaraName = "";
                String tKaranName = "";
                if (numColumns == 0) {
                    tPaksha = AppUtils.translate(AppSession.getInstance().panchang.paksha, numColumns);
                } else if (numColumns == 1 || numColumns == 2 || numColumns == 6 || numColumns == 9 || numColumns == 4 || numColumns == 5 || numColumns == 7 || numColumns == 8) {
                    // The same eight-code set appears in four branches of this case. Supporting
                    // another language means changing all four.
                    tPaksha = AppUtils.getPakshaName(context, AppSession.getInstance().panchang.paksha);
                }
                // tWeekDay holds the tithi, not a weekday.
                tWeekDay = AppSession.getInstance().panchang.tithi;
                if (numColumns == 0) {
                    // The value is lowercased only on the translate path. The resource-lookup path
                    // passes the session string unchanged.
                    tWeekDay = tWeekDay.toLowerCase();
                    // "pratipad" in any case gets an "a" appended before translation, so
                    // "Pratipad" becomes "pratipada". Other tithis reach translate lowercased but
                    // otherwise unchanged.
                    if (tWeekDay.equalsIgnoreCase("pratipad")) {
                        tWeekDay = tWeekDay + "a";
                    }
                    tWeekDay = AppUtils.translate(tWeekDay, numColumns);
                } else if (numColumns == 1 || numColumns == 2 || numColumns == 6 || numColumns == 9 || numColumns == 4 || numColumns == 5 || numColumns == 7 || numColumns == 8) {
                    tWeekDay = AppUtils.getTithiName(context, tWeekDay);
                }


                // Writes dayLabel and dayIndex into the shared panchang object in AppSession, both
                // derived from planetChart.dateTime. Other readers of the session see these values
                // from the latest build.
                AppSession.getInstance().panchang.dayLabel = AppUtils.getDayLabel(AppSession.getInstance().planetChart.dateTime);
                AppSession.getInstance().panchang.dayIndex = AppUtils.getDayIndex(AppSession.getInstance().planetChart.dateTime);
                // Built from a space, the open-bracket string, the day index and the close-bracket
                // string. With dayIndex 3 the result is " " + open + "3" + close.
                String vyatipaat = " " + context.getResources().getString(R.string.open_bracket) + String.valueOf(AppSession.getInstance().panchang.dayIndex) + context.getResources().getString(R.string.close_bracket);
                if (numColumns == 0) {
                    tVaaraName = AppUtils.translate(AppSession.getInstance().panchang.vaara, numColumns);
                } else if (numColumns == 1 || numColumns == 2 || numColumns == 6 || numColumns == 9 || numColumns == 4 || numColumns == 5 || numColumns == 7 || numColumns == 8) {
                    tVaaraName = AppUtils.getVaaraName(context, AppSession.getInstance().panchang.vaara);
                }
                if (numColumns == 0) {
                    tKaranName = AppUtils.translate(AppSession.getInstance().panchang.karan, numColumns);
                } else if (numColumns == 1 || numColumns == 2 || numColumns == 6 || numColumns == 9 || numColumns == 4 || numColumns == 5 || numColumns == 7 || numColumns == 8) {
                    tKaranName = AppUtils.getKaranName(context, AppSession.getInstance().panchang.karan);
                }
                // The computed strings go in the order tPaksha, tWeekDay (the tithi), vyatipaat,
                // tVaaraName, tKaranName. Swapping any two would put text in the wrong row.
                panchangView = new DailyInfoView(context, AppSession.getInstance().panchang, context.getResources().getStringArray(R.array.panchang_heading_list),
                        context.getResources().getStringArray(R.array.week_day_sunday_to_saturday_list),
                        context.getResources().getStringArray(R.array.week_day_monday_to_sunday_list),
                        numColumns, chartConfig,
                        context.getResources().getStringArray(R.array.nakshatra_short_name_list),
                        context.getResources().getString(R.string.panchang_top_heading),
                        tPaksha,tWeekDay,vyatipaat,tVaaraName,tKaranName);


                // The same +3 width rule applies, and setPanchangHeight later replaces it with
                // screenWidth.
                panchangView.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(panchangView);
                return rl;
            }
            // Case 9 passes only the layout and headings. HouseTableView receives no chart data
            // from this method.
            case 9: {
                astakvargaView = new HouseTableView(context, chartConfig, context.getResources().getStringArray(R.array.astakvarga_table_heading_list));
                astakvargaView.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(astakvargaView);
                return rl;
            }
            // Case 10 combines planet signs, planet degrees and d9 signs in one ChartView, using
            // the constructor that ends with a byte 0.
            case 10: {
                int chartSize = 13;
                ScrollView sView = null;
                View cv;
                int[] planetsInfo = new int[chartSize];
                double[] fixedStarData = new double[chartSize];
                int[] mansion = new int[chartSize];
                try {
                    planetsInfo = ChartDataProvider.getPlanetSigns(AppSession.getInstance().planetChart);
                    fixedStarData = ChartDataProvider.getPlanetDegrees(AppSession.getInstance().planetChart);
                    // Third lookup in the same try. If it fails, signs and degrees are already
                    // filled and mansion stays all zeros. If an earlier call fails, this one is
                    // skipped.
                    mansion = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (viewPos == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            planetsInfo, fixedStarData, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartConfig, numColumns, mansion, (byte) 0);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else if (viewPos == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            planetsInfo, fixedStarData, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartConfig, numColumns, mansion, (byte) 0);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else if (viewPos == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            planetsInfo, fixedStarData, AppConstants.ChartStyle.EAST, isLocaleHindi, chartConfig, numColumns, mansion, (byte) 0);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else {
                    // An unknown viewPos returns null, as in the other diagram cases.
                    return null;
                }
                rl.addView(cv);
                sView.addView(rl);
                return sView;
            }
            // Case 11 places the d9 signs as the sign array and the D1 planet degrees under the
            // name dignity.
            case 11: {
                int chartSize = 13;
                ScrollView sView = null;
                View cv;
                int[] mansion = new int[chartSize];
                double[] dignity = new double[chartSize];
                try {
                    mansion = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d9);
                    // Runs after the d9 lookup inside the same try, so a d9 failure leaves these
                    // degrees at zero as well.
                    dignity = ChartDataProvider.getPlanetDegrees(AppSession.getInstance().planetChart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (viewPos == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // This constructor takes the degree array last, after numColumns. Case 10's
                    // constructor takes it before the style.
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            mansion, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartConfig, numColumns, dignity);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else if (viewPos == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            mansion, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartConfig, numColumns, dignity);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else if (viewPos == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            mansion, AppConstants.ChartStyle.EAST, isLocaleHindi, chartConfig, numColumns, dignity);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartConfig.screenWidth + 3, (int) chartConfig.screenHeight));
                } else {
                    return null;
                }
                rl.addView(cv);
                sView.addView(rl);
                return sView;
            }
            // Cases 13 to 19 return a bare View tagged by getTabTag. The mapping is 13→20, 14→21,
            // 15→22, 16→25, 17→30, 18→29, 19→31. It is not sequential, so reordering tabs needs
            // this table updated.
            case 13: {
                // chartConfig.dataLoaded is read from the layout stored at the top of this method,
                // and numColumns is passed as the language argument.
                tabTagView.setTag(AppUtils.getTabTag(20, profile, chartConfig.dataLoaded, numColumns));
                return tabTagView;
            }
            case 14: {
                tabTagView.setTag(AppUtils.getTabTag(21, profile, chartConfig.dataLoaded, numColumns));
                return tabTagView;
            }
            case 15: {
                tabTagView.setTag(AppUtils.getTabTag(22, profile, chartConfig.dataLoaded, numColumns));
                return tabTagView;
            }
            case 16: {
                tabTagView.setTag(AppUtils.getTabTag(25, profile, chartConfig.dataLoaded, numColumns));
                return tabTagView;
            }
            case 17: {
                tabTagView.setTag(AppUtils.getTabTag(30, profile, chartConfig.dataLoaded, numColumns));
                return tabTagView;
            }
            case 18: {
                tabTagView.setTag(AppUtils.getTabTag(29, profile, chartConfig.dataLoaded, numColumns));
                return tabTagView;
            }
            case 19: {
                tabTagView.setTag(AppUtils.getTabTag(31, profile, chartConfig.dataLoaded, numColumns));
                return tabTagView;
            }
            // Chart type 12 has no case, so it lands here and returns null, as any unlisted value
            // does.
            default: {
                return null;
            }
        }
    }

    /**
     * Every dasa sub-tab produces a bare View. Tagged ones carry getTabTag(type, profile,
     * dataLoaded, selectedLang), and chartInf contributes only dataLoaded. The typeface lookup
     * result is not kept.
     */
    private static View createDasaView(int subTab, Context context, int selectedLang, ChartLayout chartInf) {
        AppUtils.getTypeface(context, selectedLang, "Regular");
        // Returned untagged for sub-tabs 0 and 23, and for any value outside 1 to 25.
        View returnView = new View(context);
        UserProfile2 profile = AppSession.getInstance().userProfile;
        int tagType;
        switch (subTab) {
            // sub-tabs 1 to 19 use their own index as the tag type
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                tagType = subTab;
                break;
            // Sub-tabs 20 to 22 move to tag types 32 to 34, so sub-tab 21 is tagged with type 33.
            case 20:
                tagType = 32;
                break;
            case 21:
                tagType = 33;
                break;
            case 22:
                tagType = 34;
                break;
            // 24 and 25 map to 26 and 27. Sub-tab 23 has no case and falls to the default.
            case 24:
                tagType = 26;
                break;
            case 25:
                tagType = 27;
                break;
            default:
                return returnView;
        }
        // A null chartInf would throw NullPointerException here, because dataLoaded is read
        // directly.
        returnView.setTag(AppUtils.getTabTag(tagType, profile, chartInf.dataLoaded, selectedLang));
        return returnView;
    }

    /**
     * Builds KP tabs 0 to 13 from AppSession's kpData, kpSignifications and planetChart; any other
     * tab returns null. numColumns picks the chart style only on tabs 0 and 1. The tables use
     * screenWidth without the extra 3 pixels. No lookup here is guarded, so an exception from
     * ChartDataProvider propagates.
     */
    private static View createKPView(int planetTab, Context context, Typeface typeface, ChartLayout chartInf, int numColumns, int selectedLang) throws Exception {
        // Stores context and chartInf in the static fields so that setKpPlanetaryHeight,
        // setCuspalHeight, setPlanetSigHeight and setHouseSigHeight can read screenWidth later.
        ChartViewBuilder.context = context;
        chartConfig = chartInf;
        AppUtils.getTypeface(context, selectedLang, "Regular");
        new ChartDataProvider();
        boolean isLocaleHindi = AppUtils.isHindiLocale(context);
        RelativeLayout rl;
        View returnView;
        switch (planetTab) {
            case 0: {
                // The cusp degrees fill both the start slot and the mid slot of ChartView2.
                // Chart case 3 passes separate bhava start and mid arrays instead.
                double[] planetDegrees = ChartDataProvider.getKpPlanetDegrees(AppSession.getInstance().kpData);
                double[] cuspDegrees = ChartDataProvider.getKpCuspDegrees(AppSession.getInstance().kpData);
                ChartView2 dcv;
                // numColumns 0, 1 and 2 select NORTH, SOUTH and EAST. Any other value returns
                // null.
                if (numColumns == 0) {
                    dcv = new ChartView2(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetDegrees,
                            cuspDegrees, cuspDegrees, AppConstants.ChartStyle.NORTH, context.getResources().getStringArray(R.array.VarChartPlanets)[12], isLocaleHindi, chartInf);
                } else if (numColumns == 1) {
                    dcv = new ChartView2(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetDegrees,
                            cuspDegrees, cuspDegrees, AppConstants.ChartStyle.SOUTH, context.getResources().getStringArray(R.array.VarChartPlanets)[12], isLocaleHindi, chartInf);
                } else if (numColumns == 2) {
                    dcv = new ChartView2(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetDegrees,
                            cuspDegrees, cuspDegrees, AppConstants.ChartStyle.EAST, context.getResources().getStringArray(R.array.VarChartPlanets)[12], isLocaleHindi, chartInf);
                } else {
                    return null;
                }
                // Sized from chartInf directly, which is the same object just stored in
                // chartConfig.
                dcv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                rl = new RelativeLayout(context);
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(dcv);
                return rl;
            }
            case 1: {
                // Planet signs come from kpData, not planetChart. ChartView's last argument is
                // selectedLang here, whereas createChartView passes its numColumns in that
                // position.
                int[] planetsInfo = ChartDataProvider.getKpPlanetSigns(AppSession.getInstance().kpData);
                View cv;
                if (numColumns == 0) {
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, selectedLang);
                } else if (numColumns == 1) {
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, selectedLang);
                } else if (numColumns == 2) {
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets), planetsInfo, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, selectedLang);
                } else {
                    // A style outside 0 to 2 returns null, as on tab 0.
                    return null;
                }
                cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                rl = new RelativeLayout(context);
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(cv);
                return rl;
            }
            case 2: {
                String[] planetsInfo = context.getResources().getStringArray(R.array.kp_planetary_positions_sub_heading_list);
                String[] planets = context.getResources().getStringArray(R.array.planet_and_lagna_name_list);
                // The retrograde and combust marks from planetChart are passed by position right
                // after the planet names, under the local names rasis and nakLordTrue.
                String[] rasis = ChartDataProvider.getRetrogradeMarks(AppSession.getInstance().planetChart);
                String[] nakLordTrue = ChartDataProvider.getCombustMarks(AppSession.getInstance().planetChart);
                // Positions are formatted with sign-lord and star-lord short names and the degree,
                // minute and second strings, and returned as rows of strings.
                String[][] kpplanetInfo = ChartDataProvider.getKpPlanetaryPositions(AppSession.getInstance().kpData, context.getResources().getStringArray(R.array.rasi_lord_short_name_list),
                        context.getResources().getStringArray(R.array.nak_lord_short_name_list), context.getResources().getString(R.string.degree_sign),
                        context.getResources().getString(R.string.minute_sign), context.getResources().getString(R.string.second_sign));
                String planetOpenColor = context.getResources().getString(R.string.left_bracket);
                String planetCloseColor = context.getResources().getString(R.string.right_bracket);
                String[] kpNotesArray = context.getResources().getStringArray(R.array.kp_planet_note_item_list);
                // The left and right bracket strings fill the two slots after the typeface. The
                // notes list comes last.
                kpPlanetaryV = new NotesTableView(context, kpplanetInfo, planetsInfo, planets, rasis, nakLordTrue, typeface, planetOpenColor,
                        planetCloseColor, chartInf, kpNotesArray);
                // Width is screenWidth without the +3, and height is screenHeight until
                // setKpPlanetaryHeight replaces it.
                kpPlanetaryV.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, (int) chartInf.screenHeight));
                rl = new RelativeLayout(context);
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(kpPlanetaryV);

                return rl;
            }

            case 3: {
                // Cusp headings come from the VarKPCuspalPositionsHeading array, and the rows from
                // kpData.
                String[] cuspalsInfo = context.getResources().getStringArray(R.array.VarKPCuspalPositionsHeading);
                String[][] kpplanetInfo = ChartDataProvider.getKpCuspalPositions(AppSession.getInstance().kpData, context.getResources().getStringArray(R.array.rasi_lord_short_name_list),
                        context.getResources().getStringArray(R.array.nak_lord_short_name_list),
                        context.getResources().getString(R.string.degree_sign),
                        context.getResources().getString(R.string.minute_sign),
                        context.getResources().getString(R.string.second_sign));
                String[] kpNotesArray = context.getResources().getStringArray(R.array.kp_planet_note_item_list);

                // Kept in cuspalView so that setCuspalHeight can resize it after layout.
                cuspalView = new KpCuspalView(context, kpplanetInfo, cuspalsInfo, typeface, chartInf, kpNotesArray);
                cuspalView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, (int) chartInf.screenHeight));
                rl = new RelativeLayout(context);
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(cuspalView);
                return rl;
            }
            case 4: {
                String[] planetsInfo = context.getResources().getStringArray(R.array.VarKPPlanetSigHeading);
                // Significations come from kpSignifications, a separate session object from
                // kpData.
                String[] planetSig = ChartDataProvider.getPlanetSignifications(AppSession.getInstance().kpSignifications);
                String[] planets = context.getResources().getStringArray(R.array.VarChartPlanets);
                String[] kpNotesArray = context.getResources().getStringArray(R.array.kp_planet_sig_note_list);
                // The constructor ends with selectedLang. The result is stored in planetSigView
                // for setPlanetSigHeight.
                planetSigView = new ColumnTableView(context, planetSig, planetsInfo, planets, typeface, chartInf, kpNotesArray, selectedLang);
                planetSigView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, (int) chartInf.screenHeight));
                rl = new RelativeLayout(context);
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(planetSigView);
                return rl;
            }
            case 5: {
                String[] planetsInfo = context.getResources().getStringArray(R.array.kp_house_sig_heading_list);
                // House significations also come from kpSignifications, returned as one
                // HouseContents object.
                HouseContents houseContent = ChartDataProvider.getHouseSignifications(AppSession.getInstance().kpSignifications);
                String[] planets = context.getResources().getStringArray(R.array.VarChartPlanets);
                // Kept in houseSigView for setHouseSigHeight.
                houseSigView = new HouseSignsView(context, houseContent, planetsInfo, planets, typeface, chartInf);
                houseSigView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, (int) chartInf.screenHeight));
                rl = new RelativeLayout(context);
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(houseSigView);
                return rl;
            }
            case 6: {
                // Significators arrive as a DashaData array from kpData.
                DashaData[] significators = ChartDataProvider.getSignificators(AppSession.getInstance().kpData);
                String[] planets = context.getResources().getStringArray(R.array.VarChartPlanets);
                String[] titleStrings = context.getResources().getStringArray(R.array.kp_significator_heading_list);
                String comma = context.getResources().getString(R.string.comma);
                String plus = context.getResources().getString(R.string.plus_sign);
                String[] kpNotesArray = context.getResources().getStringArray(R.array.kp_significator_notes_list);
                // Not stored in a field, so no setter can resize this grid later. It is still
                // wrapped in a RelativeLayout.
                returnView = new PlanetGridView(context, significators, planets, titleStrings, comma, plus, isLocaleHindi, kpNotesArray, typeface, chartInf);
                returnView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, (int) chartInf.screenHeight));
                rl = new RelativeLayout(context);
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                rl.addView(returnView);
                return rl;
            }
            case 7: {
                // Tab 7 reads the nakshatra nadi rows as ChartBundle entries from kpData.
                ChartBundle[] chartExt = ChartDataProvider.getNakshatraNadi(AppSession.getInstance().kpData);
                String[] lordInfo = context.getResources().getStringArray(R.array.kp_chart_planet_ext_list);
                String[] titleString = context.getResources().getStringArray(R.array.kp_nakshatra_nadi_heading_list);
                String[] kpNakNadiNotes = context.getResources().getStringArray(R.array.kp_nakshatra_nadi_notes_list);
                returnView = new NakshatraNadiView(context, chartExt, lordInfo, titleString, kpNakNadiNotes, isLocaleHindi, selectedLang, chartInf);
                returnView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, (int) chartInf.screenHeight));
                // Returned without a RelativeLayout wrapper, unlike tabs 0 to 6.
                return returnView;
            }
            case 8: {
                // Tab 8 reads house rows as HouseData from kpData. The comma string is passed
                // under the name cusp.
                HouseData[] tempHouse = ChartDataProvider.getKcil(AppSession.getInstance().kpData);
                String[] lordInfo = context.getResources().getStringArray(R.array.kp_planet_full_name_ext_list);
                String[] headingArray = context.getResources().getStringArray(R.array.kp_kcil_heading_list);
                String cusp = context.getResources().getString(R.string.comma);
                returnView = new PlanetDetailView(context, tempHouse, lordInfo, headingArray, cusp, chartInf);
                // Height is MATCH_PARENT rather than screenHeight, so the table fills whatever
                // height its parent gives it.
                returnView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                return returnView;
            }
            case 9: {
                // Tab 9 reads PlanetSection entries from kpData. The many separator and label
                // strings below are passed to the table in a fixed order.
                PlanetSection[] tempPlanet = ChartDataProvider.getFourStep(AppSession.getInstance().kpData);
                String[] lordInfo = context.getResources().getStringArray(R.array.day_lord_full_name_list);
                String openBracketStr = context.getResources().getString(R.string.left_bracket);
                String closingBracketStr = context.getResources().getString(R.string.right_bracket);
                String commaStr = context.getResources().getString(R.string.comma);
                String colonStr = context.getResources().getString(R.string.colon);
                String conjStr = context.getResources().getString(R.string.conj);
                String aspStr = context.getResources().getString(R.string.asp);
                String curpalStr = context.getResources().getString(R.string.cuspal);
                String plusStr = context.getResources().getString(R.string.plus_sign);
                String[] linesArray = context.getResources().getStringArray(R.array.kp_four_step_notes_list);
                String starLord1str = context.getResources().getString(R.string.four_step_star_lord);
                String subLord1str = context.getResources().getString(R.string.four_step_sub_lord);
                String starLord2str = context.getResources().getString(R.string.four_step_star_lord_of_sub_lord);
                // This is the fully qualified tables.PlanetTableView, a different class from the
                // imported basic.PlanetTableView used by chart tabs 4 and 5, with different
                // constructor arguments.
                returnView = new com.zalratec.astrology.customviews.tables.PlanetTableView(context,  tempPlanet, lordInfo, openBracketStr, closingBracketStr, commaStr, colonStr, conjStr, aspStr, curpalStr,
                        plusStr, linesArray, starLord1str, subLord1str, starLord2str, chartInf, selectedLang);
                returnView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                return returnView;
            }
            case 10: {
                // Tab 10 reads ChartData2 rows from kpData and shows them with the cil headings
                // and notes.
                ChartData2[] tempChartData = ChartDataProvider.getCil(AppSession.getInstance().kpData);
                String[] lordInfo = context.getResources().getStringArray(R.array.kp_cil_heading_list);
                String comma = context.getResources().getString(R.string.comma);
                String[] kpNotesArray = context.getResources().getStringArray(R.array.kp_cil_notes_list);
                returnView = new ChartInfoTableView(context, tempChartData, lordInfo, comma, kpNotesArray, isLocaleHindi,chartInf);
                returnView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                return returnView;
            }
            case 11: {
                // The ruling-planet summary is computed from kpData using full sign-lord and
                // star-lord names.
                ChartInfo cData = ChartDataProvider.getRulingPlanets(AppSession.getInstance().kpData, context.getResources().getStringArray(R.array.rasi_lord_full_name_list),
                        context.getResources().getStringArray(R.array.nakshatra_lord_full_name_list));
                String[] summaryName = context.getResources().getStringArray(R.array.kp_ruling_planets_heading_list);
                // Converts cData.ayanamsa into a display name through AppUtils before the table is
                // built.
                String ayan = AppUtils.getAyanamsaName(context, cData.ayanamsa);
                returnView = new SummaryTableView(context, cData, summaryName, ayan, typeface, chartInf);
                returnView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, (int) chartInf.screenHeight));
                return returnView;
            }
            case 12: {
                // Tab 12 reads miscellaneous KP values as a GeoLocation object, using the same
                // full lord-name arrays as tab 11.
                GeoLocation tempDailyInfo = ChartDataProvider.getKpMisc(AppSession.getInstance().kpData, context.getResources().getStringArray(R.array.rasi_lord_full_name_list),
                        context.getResources().getStringArray(R.array.nakshatra_lord_full_name_list));
                String[] listLabels = context.getResources().getStringArray(R.array.kp_misc_list);
                String deg = context.getResources().getString(R.string.degree_sign);
                String min = context.getResources().getString(R.string.minute_sign);
                String second = context.getResources().getString(R.string.second_sign);
                // This is tables.DailyInfoView, a different class from the imported
                // basic.DailyInfoView used for the panchang.
                returnView = new com.zalratec.astrology.customviews.tables.DailyInfoView(context, tempDailyInfo, listLabels, typeface, deg, min, second, chartInf);
                returnView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth, (int) chartInf.screenHeight));
                return returnView;
            }
            case 13: {
                returnView = new View(context);
                // Tab 13 draws nothing and returns a View tagged with type 23.
                returnView.setTag(AppUtils.getTabTag(23, AppSession.getInstance().userProfile, chartInf.dataLoaded, selectedLang));

                return returnView;
            }
        }
        // Reached for tab numbers outside 0 to 13.
        return null;
    }

    /**
     * Tabs 0 and 2 draw signs from getVarChartSigns, and tabs 1, 3 and 4 return Views tagged with
     * types 9, 7 and 8. Any other tab returns null. chartConfig is not assigned here, so the
     * height setters do not see this chartInf.
     */
    private static View createVarShadabalView(int shadabalMainTab, Context context, ChartLayout chartInf, int numColumns, int selectedLang, int selctedValue) throws Exception {
        AppUtils.getTypeface(context, selectedLang, "Regular");
        boolean isLocaleHindi = AppUtils.isHindiLocale(context);
        UserProfile2 profile = AppSession.getInstance().userProfile;
        String[] planetsList = context.getResources().getStringArray(R.array.VarChartPlanets);
        new ChartDataProvider();

        ScrollView scrollView;
        RelativeLayout rl;
        View returnView;

        switch (shadabalMainTab) {
            case 0: {
                // Tab 0 always passes -1 as the selector. Only tab 2 uses the caller's
                // selctedValue, so the two tabs can show different charts for the same input.
                int[] mansion = ChartDataProvider.getVarChartSigns(AppSession.getInstance().planetChart, -1);
                // numColumns 0, 1 and 2 select NORTH, SOUTH and EAST, and any other value returns
                // null.
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, planetsList,
                            mansion, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, planetsList,
                            mansion, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, planetsList,
                            mansion, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                } else {
                    return null;
                }
                // The chart goes into rl and rl into the ScrollView, which is returned.
                scrollView.addView(rl);
                return scrollView;
            }
            case 1: {
                returnView = new View(context);
                // The tag types do not follow the tab order: tab 1 is 9, tab 3 is 7, tab 4 is 8.
                returnView.setTag(AppUtils.getTabTag(9, profile, chartInf.dataLoaded, selectedLang));
                return returnView;
            }
            case 2: {
                // Same build as tab 0, with the caller-supplied selector deciding which signs are
                // drawn.
                int[] mansion = ChartDataProvider.getVarChartSigns(AppSession.getInstance().planetChart, selctedValue);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, planetsList,
                            mansion, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, planetsList,
                            mansion, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    View cv = new ChartView(context, planetsList,
                            mansion, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                } else {
                    // A style outside 0 to 2 returns null, as on tab 0.
                    return null;
                }
                scrollView.addView(rl);
                return scrollView;
            }
            case 3: {
                returnView = new View(context);
                returnView.setTag(AppUtils.getTabTag(7, profile, chartInf.dataLoaded, selectedLang));
                return returnView;
            }
            case 4: {
                returnView = new View(context);
                returnView.setTag(AppUtils.getTabTag(8, profile, chartInf.dataLoaded, selectedLang));
                return returnView;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Reads AppSession's tajikData once. Tabs 0 and 1 draw from tajikData.chart, tab 2 returns a
     * tag View, and each of these writes tajikContainer, which is always what gets returned. A tab
     * outside 0 to 2 leaves the field as it was, so the result is the previous call's view, or
     * null if none was built yet.
     */
    private static View createTajikView(int tajikTab, Context context, ChartLayout chartInf, int numColumns, int selectedLang, int selectedVar) throws Exception {
        // If tajikData is null, tabs 0 and 1 throw NullPointerException when they read .chart. Tab
        // 2 does not touch it.
        TajikData tajikData = AppSession.getInstance().tajikData;
        AppUtils.getTypeface(context, selectedLang, "Regular");
        boolean isLocaleHindi = AppUtils.isHindiLocale(context);
        // Stores chartInf so that setTajikTableHeight can read screenWidth after tab 1 is built.
        chartConfig = chartInf;
        new ChartDataProvider();
        String[] planetsList = context.getResources().getStringArray(R.array.VarChartPlanets);
        switch (tajikTab) {
            case 0: {
                // Signs come from the tajik chart, not the session's planetChart.
                int[] mansion = ChartDataProvider.getPlanetSigns(tajikData.chart);
                RelativeLayout rl;
                ScrollView scrollView;
                View cv;
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, planetsList, mansion, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, selectedLang);
                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, planetsList, mansion, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, selectedLang);
                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    scrollView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, planetsList, mansion, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, selectedLang);
                } else {
                    // an unknown chart style keeps the previously built view
                    break;
                }
                // Reached only after one of the three style branches has assigned cv, rl and
                // scrollView.
                cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                rl.addView(cv);
                scrollView.addView(rl);
                // The ScrollView becomes the stored container and is returned once the switch
                // ends.
                tajikContainer = scrollView;
                break;
            }
            case 1: {
                RelativeLayout rl = new RelativeLayout(context);
                ScrollView scrollView = new ScrollView(context);
                rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Degrees and signs come from the same tajik chart, so both arrays describe the
                // same planet order.
                double[] degrees = ChartDataProvider.getPlanetDegrees(tajikData.chart);
                int[] mansion = ChartDataProvider.getPlanetSigns(tajikData.chart);
                String[] rasiNames = context.getResources().getStringArray(R.array.rasi_short_name_list);
                String[] headings = context.getResources().getStringArray(R.array.tajik_planet_table_heading_list);
                String deg = context.getResources().getString(R.string.degree_sign);
                String min = context.getResources().getString(R.string.minute_sign);
                String second = context.getResources().getString(R.string.second_sign);
                context.getResources().getString(R.string.munthaBhav);
                // A DashaTableView is used as the tajik planet table. It is stored in
                // tajikTableView for setTajikTableHeight and sized with the +3 width.
                tajikTableView = new DashaTableView(context, degrees, mansion, planetsList, rasiNames, headings, deg, min, second, chartInf);
                tajikTableView.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                rl.addView(tajikTableView);
                scrollView.addView(rl);
                tajikContainer = scrollView;
                break;
            }
            case 2: {
                AppSession.getInstance();
                // Uses getTajikTabTag with selectedVar as its first argument, instead of a fixed
                // type number as getTabTag calls do.
                String tag = AppUtils.getTajikTabTag(selectedVar, AppSession.getInstance().userProfile, chartInf.dataLoaded, selectedLang);
                tajikContainer = new View(context);
                tajikContainer.setTag(tag);
                break;
            }
            default:
                // Leaves tajikContainer unchanged, so the method returns the view from an earlier
                // call.
                break;
        }
        // In the carried-over cases this is the same View object as before, which may already be
        // attached to a parent.
        return tajikContainer;
    }



    /**
     * Tab 0 and tabs 2 to 15 each draw one divisional chart from vargaCharts, in the order d2, d3,
     * d4, d7, d9, d10, d12, d16, d20, d24, d27, d30, d40, d45, d60. Tab 1 draws a PlanetChartView,
     * tab 16 returns a View tagged with type 24, and any other tab returns null. numColumns picks
     * the style, and a value outside 0 to 2 returns null. Nothing is caught here, but
     * createTabView catches every exception from this method.
     */
    private static View createAuxView(int infoTab, Context context, int numColumns, int selectedLang, ChartLayout chartInf) throws Exception {
        AppUtils.getTypeface(context, selectedLang, "Regular");
        boolean isLocaleHindi = AppUtils.isHindiLocale(context);
        new ChartDataProvider();

        RelativeLayout rl;
        ScrollView sView;
        View cv;

        switch (infoTab) {

            case 0: {
                // Tab 0 reads d2. A missing vargaCharts object throws here and, through
                // createTabView, ends as null.
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d2);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // Passes null for the degree array and -1 in the int slot where
                    // createChartView case 0 passes 0, and the language last.
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            case 1: {
                // Tab 1 accepts any of the three style values but always draws the same
                // PlanetChartView. The style is not passed to it.
                if (numColumns == 0 || numColumns == 1 || numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // The label type PLANETS and the planet-name array are the only inputs; no
                    // session data is read on this tab.
                    cv = new PlanetChartView(context, AppConstants.LabelChartType.PLANETS, chartInf, context.getResources().getStringArray(R.array.VarChartPlanets));
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else {
                    return null;
                }
            }
            case 2: {
                // Tab 2 reads d3, so tab index and division do not match numerically: tab 2 is d3,
                // and tab 5 is d9.
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d3);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 3 reads d4 and builds it exactly as tab 0, including the null degrees and -1.
            case 3: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d4);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 4 reads d7 and uses the same three style branches.
            case 4: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d7);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 5 reads d9, the same data as chart cases 1, 10 and 11 in createChartView, but
            // without degrees or mansions.
            case 5: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d9);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 6 reads d10. A style outside 0 to 2 falls to the null return after the branches.
            case 6: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d10);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 7 reads d12.
            case 7: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d12);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 8 reads d16.
            case 8: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d16);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 9 reads d20.
            case 9: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d20);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 10 reads d24.
            case 10: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d24);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 11 reads d27.
            case 11: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d27);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }

            // Tab 12 reads d30.
            case 12: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d30);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 13 reads d40.
            case 13: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d40);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 14 reads d45.
            case 14: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d45);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 15 reads d60, the last division in the sequence. Adding a division means a new
            // case here and a matching tab index in the caller.
            case 15: {
                int[] tempPlanetsAuxInfo = ChartDataProvider.convertVargaSigns(AppSession.getInstance().vargaCharts.d60);
                if (numColumns == 0) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.NORTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 1) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.SOUTH, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;

                } else if (numColumns == 2) {
                    rl = new RelativeLayout(context);
                    sView = new ScrollView(context);
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    sView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    cv = new ChartView(context, context.getResources().getStringArray(R.array.VarChartPlanets),
                            tempPlanetsAuxInfo, null, AppConstants.ChartStyle.EAST, isLocaleHindi, chartInf, -1, selectedLang);
                    cv.setLayoutParams(new ViewGroup.LayoutParams((int) chartInf.screenWidth + 3, (int) chartInf.screenHeight));
                    rl.addView(cv);
                    sView.addView(rl);

                    return sView;
                }
                return null;
            }
            // Tab 16 draws nothing and returns a View tagged with type 24, the last tag built in
            // this method.
            case 16: {
                View returnView = new View(context);
                UserProfile2 profile = AppSession.getInstance().userProfile;
                returnView.setTag(AppUtils.getTabTag(24, profile, chartInf.dataLoaded, selectedLang));
                return returnView;
            }

            // Tab numbers above 16 or below 0 return null, which createTabView passes on
            // unchanged.
            default: {
                return null;
            }
        }
    }

    /**
     * Returns a new DasaFragment on each call, with no arguments and no state from this class.
     */
    public static DasaFragment newFragment() {
        return new DasaFragment();
    }

    /**
     * Call only after createKPView tab 2 has built kpPlanetaryV and set chartConfig; otherwise
     * this throws NullPointerException. The new params are RelativeLayout.LayoutParams, matching
     * the RelativeLayout the table was added to.
     */
    public static void setKpPlanetaryHeight(int height) {
        kpPlanetaryV.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Needs createKPView tab 3 first. The width becomes plain screenWidth, and height is the
     * caller's pixel value.
     */
    public static void setCuspalHeight(int height) {
        cuspalView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Needs createKPView tab 4 first, and resizes the latest significations table.
     */
    public static void setPlanetSigHeight(int height) {
        planetSigView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Needs chart tab 4 first. The width drops the 3 pixels added at build time: screenWidth 720
     * gives 723 when built and 720 after this call.
     */
    public static void setBasicChartHeight(int height) {
        basicChartView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Resizes the mode-1 planet table from chart tab 5, not a chart diagram. It needs that tab
     * built first.
     */
    public static void setChartViewHeight(int height) {
        chartView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Needs chart tab 6 first, and resizes the bhava degree table inside its RelativeLayout.
     */
    public static void setChalitHeight(int height) {
        chalitView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));

    }

    /**
     * Needs chart tab 7 first. If the birth details failed to load, the view still exists and can
     * be resized.
     */
    public static void setBirthDetailHeight(int height) {
        birthDetailView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Needs chart tab 8 first, and like the other chart setters, drops the extra 3 pixels of
     * width.
     */
    public static void setPanchangHeight(int height) {
        panchangView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Needs chart tab 9 first, and resizes the HouseTableView.
     */
    public static void setAstakvargaHeight(int height) {
        astakvargaView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Needs createKPView tab 5 first.
     */
    public static void setHouseSigHeight(int height) {
        houseSigView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }

    /**
     * Needs createTajikView tab 1 first. Building tab 0 or 2 leaves tajikTableView pointing at
     * whatever tab 1 built last.
     */
    public static void setTajikTableHeight(int height) {
        tajikTableView.setLayoutParams(new RelativeLayout.LayoutParams((int) chartConfig.screenWidth, height));
    }
}
