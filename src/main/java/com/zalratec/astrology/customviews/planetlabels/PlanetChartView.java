/*
 * Builds and draws a two-part planet chart. The constructor picks one comma-separated sign list
 * from the session's ChartHouses by chart type, splits it, and fills the session's house lists
 * with planet indices; onDraw draws a square outline crossed by a horizontal midline and places
 * labels for the planets in house1 and house2. Element 0 of the split list is the reference sign,
 * and elements 1 to 12 belong to planets 0 to 11. The house lists live in the AppSession
 * singleton, not in the view, so onDraw reads whatever the most recently constructed view left
 * there.
 */
package com.zalratec.astrology.customviews.planetlabels;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zalratec.astrology.model.ChartHouses;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;

public final class PlanetChartView extends View {

    private Canvas canvas;

    /**
     * Display strings indexed by planet number; there must be an entry for every index placed into
     * the house lists, which is 0 to 11 on the split path.
     */
    public String[] labels = null;

    /**
     * Side lengths of the square outline; rowHeight is set equal to columnWidth.
     */
    private float columnWidth, rowHeight;

    ChartLayout layout;

    /**
     * Index into layout.planetPaints. It is reset on every draw and shared by both house loops, so
     * the colors keep cycling from the first half into the second.
     */
    private int colorIndex = 0;



    /**
     * chartType has to match one of the switch cases for any planets to be placed; layout supplies
     * screenWidth and every coordinate and paint that onDraw uses.
     */
    public PlanetChartView(Context context, int chartType,ChartLayout layout,String[] planetName) {
        super(context);
        this.layout = layout;
        // The chart spans the screen width less 32 dp; if 32 dp converts to 96 px on a 1080 px
        // screen, the square is 984 px.
        columnWidth =  layout.screenWidth - (AppUtils.convertDpToPixel(context, 32));
        rowHeight = columnWidth;
        labels = planetName;
        AppSession session = AppSession.getInstance();
        ChartHouses chartHouses = session.chartHouses;
        // All twelve lists are emptied first because they persist in the session between views;
        // without this, planets from an earlier chart would be drawn again.
        chartHouses.house1.clear();
        chartHouses.house2.clear();
        chartHouses.house3.clear();
        chartHouses.house4.clear();
        chartHouses.house5.clear();
        chartHouses.house6.clear();
        chartHouses.house7.clear();
        chartHouses.house8.clear();
        chartHouses.house9.clear();
        chartHouses.house10.clear();
        chartHouses.house11.clear();
        chartHouses.house12.clear();
        // Nulled so that a chart type matching no case leaves rawSigns null. That skips placement
        // and leaves every house empty, so only the outline and sign labels get drawn.
        chartHouses.rawSigns = null;
        switch (chartType) {
            case AppConstants.SL:
                chartHouses.rawSigns = chartHouses.slSigns.split(",");
                break;
            case AppConstants.TMC:
                chartHouses.rawSigns = chartHouses.tmcSigns.split(",");
                break;
            case AppConstants.FMC:
                chartHouses.rawSigns = chartHouses.fmcSigns.split(",");
                break;
            case AppConstants.DK:
                chartHouses.rawSigns = chartHouses.dkSigns.split(",");
                break;
            case AppConstants.FRS:
                chartHouses.rawSigns = chartHouses.frsSigns.split(",");
                break;
            case AppConstants.SIXTH_CHART:
                chartHouses.rawSigns = chartHouses.sixthChartSigns.split(",");
                break;
            case AppConstants.SC:
                chartHouses.rawSigns = chartHouses.scSigns.split(",");
                break;
            case AppConstants.avamsa:
                chartHouses.rawSigns = chartHouses.avamsaSigns.split(",");
                break;
            case AppConstants.DC:
                chartHouses.rawSigns = chartHouses.dcSigns.split(",");
                break;
            case AppConstants.VC:
                chartHouses.rawSigns = chartHouses.vcSigns.split(",");
                break;
            case AppConstants.ELEVENTH_CHART:
                chartHouses.rawSigns = chartHouses.eleventhChartSigns.split(",");
                break;
            case AppConstants.TC:
                chartHouses.rawSigns = chartHouses.tcSigns.split(",");
                break;
            case AppConstants.THIRTEENTH_CHART:
                chartHouses.rawSigns = chartHouses.thirteenthChartSigns.split(",");
                break;
            case AppConstants.kalamsa:
                chartHouses.rawSigns = chartHouses.kalamsaSigns.split(",");
                break;
            case AppConstants.dchakramsa:
                chartHouses.rawSigns = chartHouses.dchakramsaSigns.split(",");
                break;
            case AppConstants.SARAV:
                chartHouses.rawSigns = chartHouses.saravSigns.split(",");
                break;
        }
        if (chartHouses.rawSigns != null) {
            // houseCount takes the reference sign before either placement path runs.
            chartHouses.houseCount = AppUtils.toInt(chartHouses.rawSigns[0]);
            // Both this path and the general one below read rawSigns[0] through rawSigns[12], so
            // the list needs at least 13 entries. For example, with "4,4,7,…" planet 0 shares sign
            // 4 and goes to house1, while planet 1 goes to house2.
            if (chartType == AppConstants.splitChartType.id) {
                chartHouses.findNextDifferentSign();
                // planets sharing the first sign go to house1, all others to house2
                int bhavRishi = AppUtils.toInt(chartHouses.rawSigns[0]);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[1])
                        ? chartHouses.house1 : chartHouses.house2).add(0);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[2])
                        ? chartHouses.house1 : chartHouses.house2).add(1);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[3])
                        ? chartHouses.house1 : chartHouses.house2).add(2);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[4])
                        ? chartHouses.house1 : chartHouses.house2).add(3);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[5])
                        ? chartHouses.house1 : chartHouses.house2).add(4);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[6])
                        ? chartHouses.house1 : chartHouses.house2).add(5);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[7])
                        ? chartHouses.house1 : chartHouses.house2).add(6);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[8])
                        ? chartHouses.house1 : chartHouses.house2).add(7);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[9])
                        ? chartHouses.house1 : chartHouses.house2).add(8);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[10])
                        ? chartHouses.house1 : chartHouses.house2).add(9);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[11])
                        ? chartHouses.house1 : chartHouses.house2).add(10);
                (bhavRishi == AppUtils.toInt(chartHouses.rawSigns[12])
                        ? chartHouses.house1 : chartHouses.house2).add(11);
                // Returning here skips the general placement, so on this path every planet lands
                // in house1 or house2 and no other house list is filled.
                return;
            }

            // General path: planet i goes to the house given by signsBetween of the reference sign
            // and that planet's sign, rawSigns[i + 1].
            int refSign = AppUtils.toInt(chartHouses.rawSigns[0]);
            chartHouses.addToHouse(0, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[1])));
            chartHouses.addToHouse(1, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[2])));
            chartHouses.addToHouse(2, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[3])));
            chartHouses.addToHouse(3, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[4])));
            chartHouses.addToHouse(4, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[5])));
            chartHouses.addToHouse(5, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[6])));
            chartHouses.addToHouse(6, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[7])));
            chartHouses.addToHouse(7, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[8])));
            chartHouses.addToHouse(8, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[9])));
            chartHouses.addToHouse(9, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[10])));
            chartHouses.addToHouse(10, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[11])));
            chartHouses.addToHouse(11, ChartHouses.signsBetween(refSign, AppUtils.toInt(chartHouses.rawSigns[12])));
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        this.canvas = canvas;
        // Draw the base chart outline
        canvas.drawRect(layout.baseX, layout.baseY, layout.baseX + columnWidth, layout.baseY + rowHeight, layout.outlinePaint);
        // The horizontal line through the middle of the square divides it into the two halves.
        canvas.drawLine(layout.baseX, layout.baseY + (rowHeight / 2), layout.baseX + columnWidth,
                layout.baseY + (rowHeight / 2), layout.outlinePaint);
        // firstSign and nextSign are read from the session at draw time and drawn at label slots 0
        // and 6 of the layout.
        canvas.drawText(String.valueOf(AppSession.getInstance().chartHouses.firstSign), layout.signLabelX[0], layout.signLabelY[0], layout.labelPaint);
        canvas.drawText(String.valueOf(AppSession.getInstance().chartHouses.nextSign), layout.signLabelX[6], layout.signLabelY[6], layout.labelPaint);
        // Draw the planet labels of both halves, cycling through the planet paints
        colorIndex = 0;
        // The increment makes the first planet use paint 1, and after paint 5 the index wraps to
        // 0. With three planets in house1 they get paints 1, 2 and 3, and house2 continues with 4,
        // 5, 0.
        colorIndex++;
        for (int j = 0; j < AppSession.getInstance().chartHouses.house1.size(); j++) {
            int index = AppSession.getInstance().chartHouses.house1.get(j);
            if (colorIndex > 5)
                colorIndex = 0;
            // When hidePlanetNames is set, planets with an index of VISIBLE_PLANET_COUNT or above
            // are skipped. j and colorIndex still advance, so the skipped planet's slot stays
            // empty and its paint is not used by the next planet.
            if (layout.hidePlanetNames ){
                if( index < AppConstants.VISIBLE_PLANET_COUNT){
                    // The first five planets of a house use the glyphX1/glyphY1 slots and later
                    // ones use glyphX3/glyphY3 starting at slot 0; the seventh planet (j 6), for
                    // example, goes to glyphX3[1].
                    if (j < 5) {
                        canvas.drawText(labels[index], layout.glyphX1[j], layout.glyphY1[j], layout.planetPaints[colorIndex]);
                    } else {
                        canvas.drawText(labels[index], layout.glyphX3[j - 5], layout.glyphY3[j - 5], layout.planetPaints[colorIndex]);
                    }
                }

            }else{
                if (j < 5) {
                    canvas.drawText(labels[index], layout.glyphX1[j], layout.glyphY1[j], layout.planetPaints[colorIndex]);
                } else {
                    canvas.drawText(labels[index], layout.glyphX3[j - 5], layout.glyphY3[j - 5], layout.planetPaints[colorIndex]);
                }
            }
            colorIndex++;
        }
        // house2 follows the same rules, using glyphX2/glyphY2 for its first five planets and
        // glyphX12/glyphY12 for the rest.
        for (int j = 0; j < AppSession.getInstance().chartHouses.house2.size(); j++) {
            int index = AppSession.getInstance().chartHouses.house2.get(j);
            if (colorIndex > 5)
                colorIndex = 0;
            if (layout.hidePlanetNames ){
                if( index < AppConstants.VISIBLE_PLANET_COUNT){
                    if (j < 5) {
                        canvas.drawText(labels[index], layout.glyphX2[j], layout.glyphY2[j], layout.planetPaints[colorIndex]);
                    } else {
                        canvas.drawText(labels[index], layout.glyphX12[j - 5], layout.glyphY12[j - 5],
                                layout.planetPaints[colorIndex]);
                    }
                }

            }else{
                if (j < 5) {
                    canvas.drawText(labels[index], layout.glyphX2[j], layout.glyphY2[j], layout.planetPaints[colorIndex]);
                } else {
                    canvas.drawText(labels[index], layout.glyphX12[j - 5], layout.glyphY12[j - 5],
                            layout.planetPaints[colorIndex]);
                }
            }
            colorIndex++;
        }

    }//END onDraw
}//CLASS END
